/*
 * Declares the LoginBo interface, which has no members.
 */
package com.mivatix.organizer.login.business;

public interface LoginBo {
}
