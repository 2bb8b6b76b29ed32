/*
 * Three outcomes of checking an email and password locally before any network request.
 */
package com.mivatix.organizer.login.business;

public enum CredentialsLocalValidationResult { BAD_EMAIL, BAD_PASSWORD, ALL_OK }
