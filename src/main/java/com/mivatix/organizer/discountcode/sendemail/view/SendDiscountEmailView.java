/*
 * Marker view interface for this screen, adding nothing to BaseView.
 */
package com.mivatix.organizer.discountcode.sendemail.view;

import com.mivatix.organizer.core.view.BaseView;

public interface SendDiscountEmailView extends BaseView {
}
