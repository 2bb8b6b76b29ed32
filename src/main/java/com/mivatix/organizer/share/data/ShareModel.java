/*
 * Describes one share option (identifier, icon resource, title) and how to build one.
 */
package com.mivatix.organizer.share.data;

public abstract class ShareModel {

  public static Builder newBuilder() {
    // The presets of 0, 0 and "" mean build only fails if a caller later sets a null title.
    return new AutoValue_ShareModel.Builder().setIdentifier(0)
        .setImageIcon(0)
        .setTitle("");
  }

  public abstract int getIdentifier();

  public abstract int getImageIcon();

  public abstract String getTitle();

  public abstract static class Builder {
    public abstract Builder setIdentifier(int identifier);

    public abstract Builder setTitle(String title);

    public abstract Builder setImageIcon(int image);

    public abstract ShareModel build();
  }
}
