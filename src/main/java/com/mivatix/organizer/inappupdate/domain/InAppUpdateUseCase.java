/*
 * Domain entry point for in-app updates; it keeps only the repository passed in, as a public final
 * field.
 */
package com.mivatix.organizer.inappupdate.domain;

import com.mivatix.organizer.core.remoteconfig.FirebaseRemoteConfigHelper;
import com.mivatix.organizer.inappupdate.data.repository.InAppUpdateRepositoryImpl;

public final class InAppUpdateUseCase {

    public final InAppUpdateRepositoryImpl repository;

    public InAppUpdateUseCase(InAppUpdateRepositoryImpl repository,
                              FirebaseRemoteConfigHelper remoteConfigHelper) {
        this.repository = repository;
    }

}
