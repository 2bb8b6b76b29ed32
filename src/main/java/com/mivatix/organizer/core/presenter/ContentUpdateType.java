/*
 * Names the kinds of content refresh, and print gives the lowercased constant name, such as
 * first_download.
 */
package com.mivatix.organizer.core.presenter;

public enum ContentUpdateType {

	FIRST_DOWNLOAD,
	AUTO_UPDATE_ON_START,
	UPDATE_ON_SWIPE_REFRESH,
	PERIODICAL_UPDATE;

	public final String print() {
		return name().toLowerCase();
	}
}
