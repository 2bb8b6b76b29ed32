package com.mivatix.organizer.core.business;

/**
 * Responsible for user data and login operations.
 */
public interface UserBo {
}
