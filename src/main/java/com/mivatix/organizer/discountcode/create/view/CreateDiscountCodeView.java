/*
 * Screen contract for the discount code form; adds nothing to BaseView.
 */
package com.mivatix.organizer.discountcode.create.view;

import com.mivatix.organizer.core.view.BaseView;

public interface CreateDiscountCodeView extends BaseView {}
