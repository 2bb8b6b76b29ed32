/*
 * Declares an empty interface; implementing it adds no methods to provide.
 */
package com.mivatix.organizer.discountcode.discounts.data;

public interface DiscountDao {
}
