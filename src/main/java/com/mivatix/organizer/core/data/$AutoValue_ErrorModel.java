/*
 * Immutable error value made of an int code and a non-null message, with field-based equality, a
 * mixed hash and a Builder that refuses to build until both are set.
 */
package com.mivatix.organizer.core.data;

abstract class $AutoValue_ErrorModel extends ErrorModel {

  public final int code;
  public final String message;

  public $AutoValue_ErrorModel(
      int code,
      String message) {
    this.code = code;
    if (message == null) {
      throw new NullPointerException("Null message");
    }
    this.message = message;
  }

  @Override
  public final String toString() {
    return "ErrorModel{"
        + "code=" + code + ", "
        + "message=" + message
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ErrorModel) {
      $AutoValue_ErrorModel that = ($AutoValue_ErrorModel) o;
      return (this.code == that.code)
           && (this.message.equals(that.message));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int h = 1;
    h *= 1000003;
    // The code is folded in directly as its int value; for example, code 0 leaves h at 1000003
    // before the second multiply.
    h ^= this.code;
    h *= 1000003;
    h ^= this.message.hashCode();
    return h;
  }

  public static final class Builder extends ErrorModel.Builder {
    /**
     * Boxed so that null marks a value not yet given.
     */
    public Integer code;
    public String message;

    public final ErrorModel build() {
      // With neither value set, the exception message reads "Missing required properties: code
      // message".
      String missing = "";
      if (this.code == null) {
        missing += " code";
      }
      if (this.message == null) {
        missing += " message";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ErrorModel(
          this.code,
          this.message);
    }
  }

}
