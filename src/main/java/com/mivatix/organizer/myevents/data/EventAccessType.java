/*
 * Lists the access levels a user can have on an event, each with three string forms. The
 * SerializedName values are what Gson reads and writes as JSON. print gives the lower-case
 * constant name, and printPtBr gives a Portuguese label. forName parses the constant name, not the
 * JSON value.
 */
package com.mivatix.organizer.myevents.data;

import app.callbacks.MiscHelpers;

import com.google.gson.annotations.SerializedName;

public enum EventAccessType {

  @SerializedName("owner") OWNER,
  @SerializedName("manager") MANAGER,
  /**
   * JSON "read-only" maps to VIEW_ONLY, but print gives "view_only". For this constant and for the
   * other renamed ones, the JSON form and the print form differ.
   */
  @SerializedName("read-only") VIEW_ONLY,
  @SerializedName("checkin") CHECK_IN,
  @SerializedName("checkin-manager") CHECKIN_COORDINATOR,
  @SerializedName("pdv") LOCAL_VENDOR;

  public String print() {
    // For example, CHECKIN_COORDINATOR gives "checkin_coordinator", not its JSON value
    // "checkin-manager".
    return name().toLowerCase();
  }

  /**
   * Matches the constant name ignoring case, so "view_only" and "VIEW_ONLY" both return VIEW_ONLY,
   * while "read-only" throws. A null input matches no constant and also throws
   * IllegalArgumentException.
   */
  public static EventAccessType forName(String accessType) {
    if (OWNER.name().equalsIgnoreCase(accessType)) {
      return OWNER;
    } else if (MANAGER.name().equalsIgnoreCase(accessType)) {
      return MANAGER;
    } else if (VIEW_ONLY.name().equalsIgnoreCase(accessType)) {
      return VIEW_ONLY;
    } else if (CHECK_IN.name().equalsIgnoreCase(accessType)) {
      return CHECK_IN;
    } else if (LOCAL_VENDOR.name().equalsIgnoreCase(accessType)) {
      return LOCAL_VENDOR;
    } else if (CHECKIN_COORDINATOR.name().equalsIgnoreCase(accessType)) {
      return CHECKIN_COORDINATOR;
    } else {
      throw new IllegalArgumentException(MiscHelpers.concatThree("EventAccessType.forName(",
          accessType,
          ") could not find any value for the given parameter"));
    }
  }

  public String printPtBr() {
    switch (this) {
      case OWNER: {
        return "Proprietário";
      }
      case MANAGER: {
        return "Gerente";
      }
      case VIEW_ONLY: {
        return "Visualização";
      }
      case CHECK_IN: {
        return "Checkin";
      }
      case LOCAL_VENDOR: {
        return "PDV";
      }
      case CHECKIN_COORDINATOR: {
        return "Coordenador de checkin";
      }
      // Reached only if a constant is added without a label of its own here.
      default: {
        throw new IllegalArgumentException("EventAccessType.printPtBr(" + name() + ") could not " +
            "recognize the enum");
      }
    }
  }
}
