/*
 * Builds data-access objects. Only the network DAO reads the application, so only it requires
 * dataDependenciesFactory to be set.
 */
package com.mivatix.organizer.core.dependencies;

import com.mivatix.organizer.core.data.NetworkAccessibilityDaoImpl;
import com.mivatix.organizer.participantslist.data.ParticipantsLocalDaoImpl;

public abstract class DataDependenciesProvider {

    public static DataDependenciesFactoryImpl dataDependenciesFactory;

    public static NetworkAccessibilityDaoImpl createNetworkAccessibilityDao() {
        return new NetworkAccessibilityDaoImpl(dataDependenciesFactory.theApplication);
    }

    public static ParticipantsLocalDaoImpl createParticipantsLocalDao() {
        // Built without the application, so it works even before the data factory is assigned.
        return new ParticipantsLocalDaoImpl();
    }
}
