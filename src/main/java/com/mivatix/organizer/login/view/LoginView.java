/*
 * Login screen view contract, adding nothing beyond BaseView.
 */
package com.mivatix.organizer.login.view;

import com.mivatix.organizer.core.view.BaseView;

public interface LoginView extends BaseView {

}
