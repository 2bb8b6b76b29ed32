/*
 * Declares an empty interface; it requires nothing of its implementers.
 */
package com.mivatix.organizer.discountcode.discounts.business;

public interface DiscountBo {
}
