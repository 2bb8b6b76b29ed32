/*
 * Immutable value base for PrinterModel, holding identifier, name, default flag and port. The
 * constructor rejects null strings. equals and hashCode cover all four fields, including port,
 * which PrinterModel has no getter for. The nested Builder collects the fields in nullable slots,
 * and build() reports every unset one before it creates the concrete AutoValue_PrinterModel.
 */
package com.mivatix.organizer.toolkit.printer.data;

@SuppressWarnings("ALL")
abstract class $AutoValue_PrinterModel extends PrinterModel {

  public final String identifier;

  public final String name;

  public final boolean isDefault;

  public final String port;

  /**
   * The null checks run in field order. If several arguments are null, the exception names only
   * the first one, starting with identifier.
   */
  public $AutoValue_PrinterModel(
      String identifier,
      String name,
      boolean isDefault,
      String port) {
    if (identifier == null) {
      throw new NullPointerException("Null identifier");
    }
    this.identifier = identifier;
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    this.isDefault = isDefault;
    if (port == null) {
      throw new NullPointerException("Null port");
    }
    this.port = port;
  }

  @androidx.annotation.NonNull
  @Override
  public final String getIdentifier() {
    return identifier;
  }

  @androidx.annotation.NonNull
  @Override
  public final String getName() {
    return name;
  }

  @Override
  public final boolean isDefault() {
    return isDefault;
  }

  @Override
  public final String toString() {
    return "PrinterModel{"
        + "identifier=" + identifier + ", "
        + "name=" + name + ", "
        + "isDefault=" + isDefault + ", "
        + "port=" + port
        + "}";
  }

  /**
   * PrinterModel has no port getter, so the other object is cast to this generated class to read
   * its port field. This requires that any PrinterModel compared here be of that class.
   */
  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PrinterModel) {
      PrinterModel that = (PrinterModel) o;
      return (this.identifier.equals(that.getIdentifier()))
           && (this.name.equals(that.getName()))
           && (this.isDefault == that.isDefault())
           && (this.port.equals((($AutoValue_PrinterModel) that).port));
    }
    return false;
  }

  /**
   * Each step multiplies by 1000003 and then XORs in one field's hash. Multiplication wraps on int
   * overflow. The values 1231 and 1237 are the same ones Boolean.hashCode uses for true and false.
   */
  @Override
  public final int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= identifier.hashCode();
    h$ *= 1000003;
    h$ ^= name.hashCode();
    h$ *= 1000003;
    h$ ^= isDefault ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= port.hashCode();
    return h$;
  }

  /**
   * isDefault is a boxed Boolean so that null can mean "not set". PrinterModel.builder() pre-fills
   * every field, so build() only complains if a field is later set to null.
   */
  public static final class Builder extends PrinterModel.Builder {
    public String identifier;
    public String name;
    public Boolean isDefault;
    public String port;
    Builder() {
    }
    @Override
    public final PrinterModel.Builder setIdentifier(String identifier) {
      if (identifier == null) {
        throw new NullPointerException("Null identifier");
      }
      this.identifier = identifier;
      return this;
    }
    @Override
    public final PrinterModel.Builder setName(String name) {
      if (name == null) {
        throw new NullPointerException("Null name");
      }
      this.name = name;
      return this;
    }
    /**
     * The flag can only be switched to true here. A false value comes only from the default that
     * builder() places in the field.
     */
    @Override
    public final PrinterModel.Builder setIsDefault() {
      this.isDefault = true;
      return this;
    }
    /**
     * Unlike the other setters, this one accepts null. A null port is then caught by build()
     * rather than at the call.
     */
    @Override
    public final PrinterModel.Builder setPort(String port) {
      this.port = port;
      return this;
    }
    /**
     * All missing names are collected into one message before anything is thrown. For example,
     * with identifier and port null the message reads "Missing required properties: identifier
     * port".
     */
    @Override
    public final PrinterModel build() {
      String missing = "";
      if (this.identifier == null) {
        missing += " identifier";
      }
      if (this.name == null) {
        missing += " name";
      }
      if (this.isDefault == null) {
        missing += " isDefault";
      }
      if (this.port == null) {
        missing += " port";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // isDefault is unboxed here. The check above guarantees that it is non-null.
      return new AutoValue_PrinterModel(
          this.identifier,
          this.name,
          this.isDefault,
          this.port);
    }
  }

}
