/*
 * Empty abstract type that the delete-result Gson adapter reads into and writes out; it declares
 * no members.
 */
package com.mivatix.organizer.discountcode.discounts.data;

public abstract class DeleteDiscountResultModel {
}
