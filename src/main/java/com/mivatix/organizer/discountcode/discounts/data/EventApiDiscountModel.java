/*
 * AutoValue value in which every property is nullable, so readers must null-check each getter. It
 * declares no builder or factory method of its own.
 */
package com.mivatix.organizer.discountcode.discounts.data;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class EventApiDiscountModel {

    @Nullable
    public abstract Long getMaxLimit();

    @Nullable
    public abstract String getTitle();

    @Nullable
    public abstract Long getCount();

    @Nullable
    public abstract String getCurrency();

    @Nullable
    public abstract Long getTotal();

    @Nullable
    public abstract String getCouponCode();

    /**
     * Typed as `Object`, so callers must cast both this value and `getTicket()` themselves.
     */
    @Nullable
    public abstract Object getEvent();

    @Nullable
    public abstract Object getTicket();

}
