/*
 * Abstract check in result that exposes a status and an integer code.
 */
package com.mivatix.organizer.checkin.data;

public abstract class CheckInResultModel {
    public abstract CheckInStatus getStatus();

    public abstract int getCode();

}
