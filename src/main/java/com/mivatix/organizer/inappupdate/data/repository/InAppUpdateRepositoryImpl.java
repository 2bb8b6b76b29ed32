/*
 * Gathers what in-app updates need: a Play Core AppUpdateManager created from the given activity,
 * the remote config helper and the user preference repository. The class only builds these; they
 * are public final fields, so callers use them directly.
 */
package com.mivatix.organizer.inappupdate.data.repository;

import android.app.Activity;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.mivatix.organizer.core.remoteconfig.FirebaseRemoteConfigHelper;

public final class InAppUpdateRepositoryImpl {

    public final AppUpdateManager appUpdateManager;
    public final FirebaseRemoteConfigHelper remoteConfigHelper;
    public final UserUpdatePreferenceRepositoryImpl userUpdatePreferenceRepository;

    public InAppUpdateRepositoryImpl(Activity activity,
                                     FirebaseRemoteConfigHelper remoteConfigHelper,
                                     UserUpdatePreferenceRepositoryImpl userUpdatePreferenceRepository) {
        appUpdateManager = AppUpdateManagerFactory.create(activity);
        this.remoteConfigHelper = remoteConfigHelper;
        this.userUpdatePreferenceRepository = userUpdatePreferenceRepository;
    }

}
