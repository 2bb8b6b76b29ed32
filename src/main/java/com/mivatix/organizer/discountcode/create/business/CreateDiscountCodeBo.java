/*
 * Declares no members; CreateDiscountCodeBoImpl implements it, and this interface's class object
 * is the tag for that implementation's logger.
 */
package com.mivatix.organizer.discountcode.create.business;

public interface CreateDiscountCodeBo {


}
