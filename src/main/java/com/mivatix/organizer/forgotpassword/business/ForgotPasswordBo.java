/*
 * Declares the ForgotPasswordBo interface, which has no members.
 */
package com.mivatix.organizer.forgotpassword.business;

public interface ForgotPasswordBo {
}
