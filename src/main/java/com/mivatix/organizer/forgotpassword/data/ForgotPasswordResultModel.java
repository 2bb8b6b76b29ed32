package com.mivatix.organizer.forgotpassword.data;

/**
 * Server answer to a password reset request.
 */
public abstract class ForgotPasswordResultModel {

    /**
     * True when the server accepted the request and sent the reset e-mail.
     */
    public abstract boolean isSuccess();
}
