/*
 * Names the remote config steps whose outcome logTaskResult reports by name.
 */
package com.mivatix.organizer.core.remoteconfig;

public enum FirebaseTaskType {
   ACTIVATE,
   FETCH,
   ACTIVATE_FETCHED
}
