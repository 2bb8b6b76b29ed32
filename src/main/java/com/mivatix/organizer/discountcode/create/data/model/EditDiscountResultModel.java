/*
 * Abstract result with an integer status and a text message, serialized by the edit-result Gson
 * adapter.
 */
package com.mivatix.organizer.discountcode.create.data.model;

public abstract class EditDiscountResultModel {

    public abstract int status();
    public abstract String message();
}
