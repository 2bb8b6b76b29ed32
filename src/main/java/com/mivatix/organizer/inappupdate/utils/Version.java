/*
 * Parses dotted numeric version strings such as 1.4.2 and orders them part by part after removing
 * any "-OP LOCAL" text.
 */
package com.mivatix.organizer.inappupdate.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Version implements Comparable<Version> {

  public final String version;

  public Version(String version) {
    // Removal happens before validation, so "2.1-OP LOCAL" is accepted as 2.1; a null argument
    // throws NullPointerException here.
    this.version = version.replaceAll("-OP LOCAL", "");

    final Pattern pattern = Pattern.compile("[0-9]+(\\.[0-9]+)*");
    final Matcher matcher = pattern.matcher(this.version);
    // Rejects anything other than digit groups joined by single dots, such as "", "1." or "v1".
    if (!matcher.matches()) {
      throw new IllegalArgumentException("Invalid version format");
    }
  }

  @Override
  public final int compareTo(Version that) {
    if (that == null)
      return 1;

    final String[] thisParts = this.version.split("\\.");
    final String[] thatParts = that.version.split("\\.");
    final int length = Math.max(thisParts.length, thatParts.length);

    for (int i = 0; i < length; i++) {
      // Missing parts count as 0, so 1.2 equals 1.2.0, and parts compare as numbers, so 1.10 ranks
      // above 1.9; a part too large for int makes parseInt throw.
      final int thisPart = i < thisParts.length ? Integer.parseInt(thisParts[i]) : 0;
      final int thatPart = i < thatParts.length ? Integer.parseInt(thatParts[i]) : 0;

      if (thisPart < thatPart) {
        return -1;
      }

      if (thisPart > thatPart) {
        return 1;
      }
    }

    return 0;
  }

}
