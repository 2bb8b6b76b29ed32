/*
 * Abstract app-and-device value whose device id is just the device name; its Builder declares
 * nothing.
 */
package com.mivatix.organizer.core.data;

public abstract class AppOnDeviceModel {

  public abstract String getAppVersion();

  public abstract String getDeviceName();

  public static abstract class Builder {

  }


  public final String getDeviceId() {
    return getDeviceName();
  }
}
