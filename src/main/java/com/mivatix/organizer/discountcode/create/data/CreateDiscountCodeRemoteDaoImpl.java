/*
 * Remote data-access class for discount-code creation that declares nothing of its own, so all its
 * behaviour comes from BaseRemoteDao.
 */
package com.mivatix.organizer.discountcode.create.data;

import com.mivatix.organizer.core.data.BaseRemoteDao;

public final class CreateDiscountCodeRemoteDaoImpl extends BaseRemoteDao {
}
