/*
 * Marker view type, adding nothing to `BaseView`, that ties the discount list presenter to its
 * activity.
 */
package com.mivatix.organizer.discountcode.discounts.view;

import com.mivatix.organizer.core.view.BaseView;

public interface DiscountListView extends BaseView {

}
