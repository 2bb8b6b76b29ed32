/*
 * Marker view type for the forgot-password screen; it adds nothing to BaseView.
 */
package com.mivatix.organizer.forgotpassword.view;

import com.mivatix.organizer.core.view.BaseView;

public interface ForgotPasswordView extends BaseView {
}
