/*
 * Abstract check out result that exposes a status and an integer code.
 */
package com.mivatix.organizer.checkin.data;

public abstract class CheckOutResultModel {
    public abstract CheckOutStatus getStatus();

    public abstract int getCode();
}
