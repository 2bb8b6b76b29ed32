/*
 * Joins BaseRemoteDao with the empty DiscountDao interface and adds no members of its own.
 */
package com.mivatix.organizer.discountcode.discounts.data;

import com.mivatix.organizer.core.data.BaseRemoteDao;

public class DiscountDaoImp extends BaseRemoteDao implements DiscountDao {
}
