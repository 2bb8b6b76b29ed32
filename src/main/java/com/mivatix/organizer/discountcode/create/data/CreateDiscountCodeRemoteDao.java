/*
 * Declares an empty interface with no members for implementers to provide.
 */
package com.mivatix.organizer.discountcode.create.data;

public interface CreateDiscountCodeRemoteDao {
}
