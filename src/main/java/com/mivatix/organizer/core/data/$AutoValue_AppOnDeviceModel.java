/*
 * Immutable pair of app version and device name that rejects nulls on construction and bases
 * equality and hashing on both strings.
 */
package com.mivatix.organizer.core.data;

abstract class $AutoValue_AppOnDeviceModel extends AppOnDeviceModel {

  public final String appVersion;
  public final String deviceName;

  public $AutoValue_AppOnDeviceModel(
      String appVersion,
      String deviceName) {
    if (appVersion == null) {
      throw new NullPointerException("Null appVersion");
    }
    this.appVersion = appVersion;
    if (deviceName == null) {
      throw new NullPointerException("Null deviceName");
    }
    this.deviceName = deviceName;
  }

  @Override
  public final String getAppVersion() {
    return appVersion;
  }

  @Override
  public final String getDeviceName() {
    return deviceName;
  }

  @Override
  public final String toString() {
    return "AppOnDeviceModel{"
        + "appVersion=" + appVersion + ", "
        + "deviceName=" + deviceName
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AppOnDeviceModel) {
      AppOnDeviceModel that = (AppOnDeviceModel) o;
      // Equal to any AppOnDeviceModel whose getters return equal strings.
      return (this.appVersion.equals(that.getAppVersion()))
           && (this.deviceName.equals(that.getDeviceName()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Multiply-then-XOR mixing over both strings, in the same order as equals; the products
    // overflow and wrap as Java int arithmetic does.
    int h = 1;
    h *= 1000003;
    h ^= this.appVersion.hashCode();
    h *= 1000003;
    h ^= this.deviceName.hashCode();
    return h;
  }

  /**
   * Declares only the two string fields, with no setters or build method here.
   */
  public static final class Builder extends AppOnDeviceModel.Builder {
    public String appVersion;
    public String deviceName;
  }

}
