package com.mivatix.organizer.forgotpassword.data;

/**
 * Body of the password reset request: the e-mail of the account. The field lives in the value
 * subclass.
 */
public abstract class ForgotPasswordUploadModel {

    /**
     * A null email throws NullPointerException from the value constructor.
     */
    public static ForgotPasswordUploadModel create(String email) {
        return new AutoValue_ForgotPasswordUploadModel(email);
    }
}
