/*
 * Holds an immutable share option made of an identifier, a title and an icon resource. Equality
 * and hashing are based on all three values. A nested builder refuses to build while any of the
 * three is unset.
 */
package com.mivatix.organizer.share.data;

final class AutoValue_ShareModel extends ShareModel {

  public final int identifier;

  public final String title;

  public final int imageIcon;

  public AutoValue_ShareModel(int identifier, String title, int imageIcon) {
    this.identifier = identifier;
    this.title = title;
    this.imageIcon = imageIcon;
  }

  @Override
  public final int getIdentifier() {
    return identifier;
  }

  @Override
  public final int getImageIcon() {
    return imageIcon;
  }

  @Override
  public final String getTitle() {
    return title;
  }

  @Override
  public final String toString() {
    return "ShareModel{"
        + "identifier=" + identifier + ", "
        + "title=" + title + ", "
        + "imageIcon=" + imageIcon
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ShareModel) {
      ShareModel that = (ShareModel) o;
      // Compares against any ShareModel through its getters, not only this class. It assumes title
      // is non-null, which build guarantees.
      return (this.identifier == that.getIdentifier())
           && (this.title.equals(that.getTitle()))
           && (this.imageIcon == that.getImageIcon());
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Mixes the fields by repeatedly multiplying by 1000003 and XORing the next field. For
    // example, identifier 1 gives 1 * 1000003 = 1000003, then XOR 1 = 1000002. Equal objects
    // therefore hash equally.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= identifier;
    h$ *= 1000003;
    h$ ^= title.hashCode();
    h$ *= 1000003;
    h$ ^= imageIcon;
    return h$;
  }

  public static final class Builder extends ShareModel.Builder {

    /**
     * The fields are boxed so that null can mark a property that was never set.
     */
    public Integer identifier;

    public String title;

    public Integer imageIcon;

    @Override
    public final ShareModel.Builder setIdentifier(int identifier) {
      this.identifier = identifier;
      return this;
    }

    @Override
    public final ShareModel.Builder setTitle(String title) {
      this.title = title;
      return this;
    }

    @Override
    public final ShareModel.Builder setImageIcon(int imageIcon) {
      this.imageIcon = imageIcon;
      return this;
    }

    @Override
    public final ShareModel build() {
      // Collects the name of each unset property, each with a leading space. For example, with
      // title and imageIcon unset the message reads "Missing required properties: title
      // imageIcon".
      String missing = "";
      if (this.identifier == null) {
        missing += " identifier";
      }
      if (this.title == null) {
        missing += " title";
      }
      if (this.imageIcon == null) {
        missing += " imageIcon";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ShareModel(
          this.identifier,
          this.title,
          this.imageIcon);
    }
  }

}
