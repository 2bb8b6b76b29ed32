/*
 * Declares the ShareBo interface, which has no members.
 */
package com.mivatix.organizer.share.business;

public interface ShareBo {
}
