/*
 * Abstract result of completing a manual order, exposing only the order id and not the status.
 */
package com.mivatix.organizer.addparticipants.form.data;

public abstract class CompleteManualOrderResultModel {
    public abstract String getOrderId();
}
