/*
 * Declares the ForgotPasswordRemoteDao interface, which has no members.
 */
package com.mivatix.organizer.forgotpassword.data;

public interface ForgotPasswordRemoteDao {
}
