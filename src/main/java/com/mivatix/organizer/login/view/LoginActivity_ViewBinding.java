/*
 * Binds LoginActivity's views to its fields and wires three debounced click listeners, then undoes
 * all of it in unbind. The constructor looks each id up under source with Utils.findRequiredView
 * or findRequiredViewAsType, which fail with the given description when a view is missing or of
 * the wrong type. The three clicked views are kept in fields so unbind can detach their listeners.
 * unbind works once only: it clears target, and a second call throws IllegalStateException.
 */
package com.mivatix.organizer.login.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageSwitcher;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.mivatix.organizer.R;
import com.mivatix.organizer.login.view.guielements.PasswordLayout;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; that null is the marker unbind checks to reject a second call.
   */
  public LoginActivity target;

  public View loginButtonView;
  public View facebookLoginButtonView;
  public View forgotPasswordView;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The same view fills the loginButton field and receives the click listener, so the
    // description names both.
    view = Utils.findRequiredView(source, R.id.login_activity_button_login, "field 'loginButton' and method 'onUserRequestedLogin'");
    target.loginButton = Utils.castView(view, R.id.login_activity_button_login, "field 'loginButton'", Button.class);
    loginButtonView = view;
    view.setOnClickListener(new LoginActivity_ViewBinding$1(target));
    view = Utils.findRequiredView(source, R.id.login_activity_button_login_facebook, "field 'loginButtonFacebook' and method 'onFacebookLoginClicked'");
    target.loginButtonFacebook = Utils.castView(view, R.id.login_activity_button_login_facebook, "field 'loginButtonFacebook'", Button.class);
    facebookLoginButtonView = view;
    view.setOnClickListener(new LoginActivity_ViewBinding$2(target));
    target.blueBackground = Utils.findRequiredViewAsType(source, R.id.login_activity_blue_background, "field 'blueBackground'", ImageView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.login_activity_logo, "field 'logo'", ImageSwitcher.class);
    target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.login_activity_password_layout, "field 'passwordLayout'", PasswordLayout.class);
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.login_email_edittext, "field 'editEmail'", EditText.class);
    target.emailContainer = Utils.findRequiredView(source, R.id.login_activity_email, "field 'emailContainer'");
    target.credentialsForm = Utils.findRequiredViewAsType(source, R.id.login_activity_parent_of_form, "field 'credentialsForm'", ViewGroup.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.login_activity_progress, "field 'progress'", CircularProgressView.class);
    target.progressFacebook = Utils.findRequiredViewAsType(source, R.id.login_activity_progress_facebook, "field 'progressFacebook'", CircularProgressView.class);
    target.parentRelativeLayout = Utils.findRequiredView(source, R.id.login_activity_parent_of_all, "field 'parentRelativeLayout'");
    target.qrcodeLoginContainer = Utils.findRequiredViewAsType(source, R.id.login_activity_wrapper_button_qrcode_login, "field 'qrcodeLoginContainer'", ViewGroup.class);
    target.loginButtons = Utils.findRequiredViewAsType(source, R.id.login_activity_buttons_layout, "field 'loginButtons'", ViewGroup.class);
    target.loginButtonContainer = Utils.findRequiredViewAsType(source, R.id.login_activity_wrapper_button_login, "field 'loginButtonContainer'", ViewGroup.class);
    // Forgot password has a click handler but no field, so the view is only stored for unbind.
    view = Utils.findRequiredView(source, R.id.login_activity_forgot_password, "method 'onForgotPasswordClicked'");
    forgotPasswordView = view;
    view.setOnClickListener(new LoginActivity_ViewBinding$3(target));
  }

  @Override
  public final void unbind() {
    LoginActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginButton = null;
    target.loginButtonFacebook = null;
    target.blueBackground = null;
    target.logo = null;
    target.passwordLayout = null;
    target.editEmail = null;
    target.emailContainer = null;
    target.credentialsForm = null;
    target.progress = null;
    target.progressFacebook = null;
    target.parentRelativeLayout = null;
    target.qrcodeLoginContainer = null;
    target.loginButtons = null;
    target.loginButtonContainer = null;

    // Listeners are removed so the views stop holding listener objects that reference the
    // activity.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    facebookLoginButtonView.setOnClickListener(null);
    facebookLoginButtonView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
  }
}
