/*
 * Abstract discount-code type read from the wrapper's "discount_code" entry, with an empty
 * Builder.
 */
package com.mivatix.organizer.discountcode.create.data.model;

public abstract class CreateDiscountCodeResultModel {

    public abstract static class Builder {
    }
}
