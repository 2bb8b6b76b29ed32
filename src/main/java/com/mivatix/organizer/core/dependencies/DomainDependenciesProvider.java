package com.mivatix.organizer.core.dependencies;

import com.mivatix.organizer.core.domain.GetAppAccessTokenUseCase;

/**
 * Creating the use case reads no factory field, so it does not depend on setup order.
 */
public abstract class DomainDependenciesProvider {

    public static DomainDependenciesFactoryImpl domainDependenciesFactory;

    public static GetAppAccessTokenUseCase createGetAppAccessTokenUseCase() {
        return new GetAppAccessTokenUseCase();
    }

    /**
     * Makes the domain factory from the running application where the start has not made it yet.
     */
    public static void initialize() {
        if (domainDependenciesFactory == null) {
            domainDependenciesFactory = new DomainDependenciesFactoryImpl(BusinessDependenciesProvider.businessDependenciesFactory.theApplication);
        }
    }
}
