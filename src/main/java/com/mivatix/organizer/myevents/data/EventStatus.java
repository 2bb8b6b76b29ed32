/*
 * Lists the lifecycle states of an event. Each SerializedName is the lower-cased constant name, so
 * print output matches the JSON form. forName parses either form, and printPtBr gives a Portuguese
 * label.
 */
package com.mivatix.organizer.myevents.data;

import app.callbacks.MiscHelpers;

import com.google.gson.annotations.SerializedName;

public enum EventStatus {

  @SerializedName("published") PUBLISHED,
  @SerializedName("closed") CLOSED,
  @SerializedName("draft") DRAFT,
  @SerializedName("cancelled") CANCELLED,
  @SerializedName("suspended") SUSPENDED;


  public String print() {
    return name().toLowerCase();
  }

  /**
   * Compares ignoring case, so "Published" and "PUBLISHED" both give PUBLISHED. Null or an unknown
   * name throws IllegalArgumentException.
   */
  public static EventStatus forName(String eventStatus) {
    if (PUBLISHED.name().equalsIgnoreCase(eventStatus)) {
      return PUBLISHED;
    } else if (CLOSED.name().equalsIgnoreCase(eventStatus)) {
      return CLOSED;
    } else if (DRAFT.name().equalsIgnoreCase(eventStatus)) {
      return DRAFT;
    } else if (CANCELLED.name().equalsIgnoreCase(eventStatus)) {
      return CANCELLED;
    } else if (SUSPENDED.name().equalsIgnoreCase(eventStatus)) {
      return SUSPENDED;
    } else {
      throw new IllegalArgumentException(MiscHelpers.concatThree("EventStatus.forName(",
          eventStatus,
          ") could not find any value for the given parameter"));
    }
  }

  public String printPtBr() {
    switch (this) {
      case PUBLISHED: {
        return "Público";
      }
      case CANCELLED: {
        return "Cancelado";
      }
      case DRAFT: {
        return "Rascunho";
      }
      case SUSPENDED: {
        return "Suspenso";
      }
      case CLOSED: {
        return "Encerrado";
      }
      // Reached only if a constant is added without a label of its own here.
      default: {
        throw new IllegalArgumentException("EventStatus.printPtBr(" + name() + ") could not " +
            "recognize the enum");
      }
    }
  }
}
