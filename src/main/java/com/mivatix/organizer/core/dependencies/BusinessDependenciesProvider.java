/*
 * Builds business objects with static methods, wiring each to new data-access objects, use cases
 * and other business objects. Nothing is cached: every call constructs a whole new object graph,
 * so two calls never share a sync, stats or DAO object. The application context comes from two
 * static fields, DataDependenciesProvider.dataDependenciesFactory and this class's
 * businessDependenciesFactory, and each must be assigned before any method that reads it runs. The
 * lower group of methods only forwards to the create methods under the names callers use.
 */
package com.mivatix.organizer.core.dependencies;

import com.google.gson.GsonBuilder;
import com.mivatix.organizer.TheApplication;
import com.mivatix.organizer.accesslog.accessloglist.business.AccessLogListBoImpl;
import com.mivatix.organizer.accesslog.accessloglist.data.AccessLogListLocalDaoImp;
import com.mivatix.organizer.addparticipants.choosetickets.business.ChooseTicketsBoImp;
import com.mivatix.organizer.addparticipants.choosetickets.data.ChooseTicketsRemoteDaoImp;
import com.mivatix.organizer.addparticipants.detailview.business.OrderBoImpl;
import com.mivatix.organizer.barcodescan.business.BarcodeScanWindowStateBoImpl;
import com.mivatix.organizer.checkin.business.CheckInBoImpl;
import com.mivatix.organizer.checkin.business.CheckInCheckOutBoImpl;
import com.mivatix.organizer.checkin.data.CheckInCheckOutLocalDaoImpl;
import com.mivatix.organizer.checkin.data.CheckInCheckOutRemoteDaoImpl;
import com.mivatix.organizer.checkin.data.CheckInLocalDaoImpl;
import com.mivatix.organizer.checkin.data.CheckInRemoteDaoImpl;
import com.mivatix.organizer.configcheckin.data.ConfigCheckInLocalDaoImpl;
import com.mivatix.organizer.core.business.UserBoImpl;
import com.mivatix.organizer.core.data.UserLocalDaoImpl;
import com.mivatix.organizer.discountcode.discounts.business.DiscountBoImp;
import com.mivatix.organizer.discountcode.discounts.data.DiscountDaoImpl;
import com.mivatix.organizer.discountcode.discounts.domain.GetDiscountsServiceUseCase;
import com.mivatix.organizer.eventstats.business.EventStatsBoImpl;
import com.mivatix.organizer.eventstats.data.EventStatsLocalDaoImpl;
import com.mivatix.organizer.eventstats.data.EventStatsRemoteDaoImpl;
import com.mivatix.organizer.loadingparticipants.business.LoadingParticipantsBo;
import com.mivatix.organizer.loadingparticipants.data.LoadingParticipantsRemoteDao;
import com.mivatix.organizer.participantform.busines.ParticipantFormBoImpl;
import com.mivatix.organizer.participantform.data.ParticipantFormLocalDaoImpl;
import com.mivatix.organizer.participantform.data.ParticipantFormRemoteDaoImpl;
import com.mivatix.organizer.participantslist.busines.ParticipantsBoImpl;
import com.mivatix.organizer.participantslist.data.ParticipantsLocalDaoImpl;
import com.mivatix.organizer.selfcheckin.access.business.SelfCheckInActivationBoImpl;
import com.mivatix.organizer.serverapi.AutoValueGson_AutoValueAdapterFactory;
import com.mivatix.organizer.syncparticipants.business.SyncParticipantsBoImpl;
import com.mivatix.organizer.syncparticipants.data.SyncLocalDaoImpl;
import com.mivatix.organizer.syncparticipants.data.SyncRemoteDaoImpl;
import com.mivatix.organizer.syncparticipants.data.file.LastSyncTimestampDaoImpl;

public abstract class BusinessDependenciesProvider {

    /**
     * In this class only createEventStatsBo reads it, and DomainDependenciesProvider.initialize
     * reads it too. While it is null, those calls and every method that reaches createEventStatsBo
     * throw NullPointerException.
     */
    public static BusinessDependenciesFactoryImpl businessDependenciesFactory;

    /**
     * Pairs a remote DAO with a local DAO and a last-sync timestamp store; the local DAO and the
     * timestamp store are both bound to the application taken from the data factory.
     */
    public static SyncParticipantsBoImpl createSyncParticipantsBo() {
        SyncRemoteDaoImpl remoteDao = new SyncRemoteDaoImpl();
        SyncLocalDaoImpl localDao = new SyncLocalDaoImpl(DataDependenciesProvider.dataDependenciesFactory.theApplication);
        LastSyncTimestampDaoImpl lastSyncTimestampDao = new LastSyncTimestampDaoImpl(DataDependenciesProvider.dataDependenciesFactory.theApplication);
        return new SyncParticipantsBoImpl(remoteDao, localDao, lastSyncTimestampDao);
    }

    /**
     * Differs from createSyncParticipantsBo only in the remote DAO class. The local DAO and the
     * timestamp store are built the same way from the data factory's application.
     */
    public static LoadingParticipantsBo createLoadingParticipantsBo() {
        LoadingParticipantsRemoteDao remoteDao = new LoadingParticipantsRemoteDao();
        SyncLocalDaoImpl syncLocalDao = new SyncLocalDaoImpl(DataDependenciesProvider.dataDependenciesFactory.theApplication);
        LastSyncTimestampDaoImpl lastSyncTimestampDao = new LastSyncTimestampDaoImpl(DataDependenciesProvider.dataDependenciesFactory.theApplication);
        return new LoadingParticipantsBo(remoteDao, syncLocalDao, lastSyncTimestampDao);
    }

    public static DiscountBoImp createDiscountBo() {
        // Builds its own event stats object, which in turn builds its own sync object, so this
        // method needs both the data and the business factory set.
        EventStatsBoImpl eventStatsBo = createEventStatsBo();
        ChooseTicketsBoImp chooseTicketsBo = new ChooseTicketsBoImp(new ChooseTicketsRemoteDaoImp(), new ConfigCheckInLocalDaoImpl());
        // The discounts service use case is a shared static instance, while
        // DomainDependenciesProvider makes a new access token use case on each call.
        DiscountDaoImpl discountDao = new DiscountDaoImpl(GetDiscountsServiceUseCase.INSTANCE, DomainDependenciesProvider.createGetAppAccessTokenUseCase());
        return new DiscountBoImp(eventStatsBo, chooseTicketsBo, discountDao);
    }

    /**
     * The user DAO needs the data factory set, and the event stats step below also needs the
     * business factory.
     */
    public static ParticipantsBoImpl createParticipantsBo() {
        UserLocalDaoImpl userLocalDao = new UserLocalDaoImpl(DataDependenciesProvider.dataDependenciesFactory.theApplication);
        ParticipantsLocalDaoImpl participantsLocalDao = DataDependenciesProvider.createParticipantsLocalDao();
        new ParticipantFormRemoteDaoImpl();
        ParticipantFormBoImpl participantFormBo = new ParticipantFormBoImpl(new ParticipantFormLocalDaoImpl());
        EventStatsBoImpl eventStatsBo = createEventStatsBo();

        return new ParticipantsBoImpl(userLocalDao, participantsLocalDao, participantFormBo, eventStatsBo);
    }

    /**
     * The sync object made here and the one made inside createEventStatsBo are two separate
     * instances, so one call yields two sync objects.
     */
    public static CheckInBoImpl createCheckInBo() {
        CheckInRemoteDaoImpl checkInRemoteDaoImpl = new CheckInRemoteDaoImpl();
        CheckInLocalDaoImpl checkInLocalDaoImpl = new CheckInLocalDaoImpl();
        SyncParticipantsBoImpl syncParticipantsBo = BusinessDependenciesProvider.createSyncParticipantsBo();

        EventStatsBoImpl eventStatsBo = createEventStatsBo();

        return new CheckInBoImpl(checkInRemoteDaoImpl, checkInLocalDaoImpl, syncParticipantsBo, eventStatsBo);
    }


    /**
     * Same wiring as createCheckInBo, with the check-in/check-out DAO classes in place of the
     * check-in-only ones.
     */
    public static CheckInCheckOutBoImpl createCheckInCheckOutBo() {
        CheckInCheckOutRemoteDaoImpl checkInRemoteDaoImpl = new CheckInCheckOutRemoteDaoImpl();
        CheckInCheckOutLocalDaoImpl checkInLocalDaoImpl = new CheckInCheckOutLocalDaoImpl();
        SyncParticipantsBoImpl syncParticipantsBo = BusinessDependenciesProvider.createSyncParticipantsBo();

        EventStatsBoImpl eventStatsBo = createEventStatsBo();

        return new CheckInCheckOutBoImpl(checkInRemoteDaoImpl, checkInLocalDaoImpl, syncParticipantsBo, eventStatsBo);
    }

    /**
     * Each call creates its own sync object through createSyncParticipantsBo, so the data factory
     * must be set as well as businessDependenciesFactory.
     */
    public static EventStatsBoImpl createEventStatsBo() {
        EventStatsRemoteDaoImpl remoteDao = new EventStatsRemoteDaoImpl();
        EventStatsLocalDaoImpl localDao = new EventStatsLocalDaoImpl();
        SyncParticipantsBoImpl syncParticipantsBo = createSyncParticipantsBo();

        // Taken from the business factory, not the data factory the sync DAOs above use, so both
        // fields must refer to an application.
        TheApplication application = businessDependenciesFactory.theApplication;
        return new EventStatsBoImpl(remoteDao, localDao, syncParticipantsBo, application);
    }

    public static BarcodeScanWindowStateBoImpl createBarcodeScanWindowStateBo() {
        return new BarcodeScanWindowStateBoImpl();
    }

    public static SelfCheckInActivationBoImpl createSelfCheckInActivationBo() {

        new GsonBuilder().registerTypeAdapterFactory(new AutoValueGson_AutoValueAdapterFactory()).create();

        // Mode 0 is Context.MODE_PRIVATE in the Android SharedPreferences API. This line throws if
        // the data factory is not set.
        DataDependenciesProvider.dataDependenciesFactory.theApplication.getSharedPreferences("path_prefs_scan_self", 0);

        return new SelfCheckInActivationBoImpl();
    }

    public static UserBoImpl createUserBo() {
        UserLocalDaoImpl dao = new UserLocalDaoImpl(DataDependenciesProvider.dataDependenciesFactory.theApplication);
        return new UserBoImpl(dao);
    }

    /**
     * The access-log DAO and the business object each get their own ParticipantFormLocalDaoImpl,
     * and the participants DAO comes fresh from DataDependenciesProvider.
     */
    public static AccessLogListBoImpl createAccessLogListBo() {
        AccessLogListLocalDaoImp accessLogListLocalDaoImp = new AccessLogListLocalDaoImp(new ParticipantFormLocalDaoImpl(),DataDependenciesProvider.dataDependenciesFactory.theApplication);
        return new AccessLogListBoImpl(accessLogListLocalDaoImp, DataDependenciesProvider.createParticipantsLocalDao(), new ParticipantFormLocalDaoImpl());
    }

    /**
     * Needs no factory field to be set, because ParticipantsLocalDaoImpl is built without the
     * application.
     */
    public static OrderBoImpl createOrderBo(){
        return new OrderBoImpl(DataDependenciesProvider.createParticipantsLocalDao());
    }

    // The names below are the forms the callers use for the factory methods above.

    public static UserBoImpl getUserBo() {
        // Each alias below returns a new object, not a shared one, and needs the same factory
        // fields as the create method it calls.
        return createUserBo();
    }

    public static UserBoImpl provideUserBo() {
        return createUserBo();
    }

    public static UserBoImpl userBo() {
        return createUserBo();
    }

    public static EventStatsBoImpl getEventStatsBo() {
        return createEventStatsBo();
    }

    public static EventStatsBoImpl provideEventStatsBo() {
        return createEventStatsBo();
    }

    public static CheckInBoImpl provideCheckInBo() {
        return createCheckInBo();
    }

    public static ParticipantsBoImpl provideParticipantsBo() {
        return createParticipantsBo();
    }

    public static AccessLogListBoImpl provideAccessLogListBo() {
        return createAccessLogListBo();
    }

    public static SyncParticipantsBoImpl syncParticipantsBo() {
        return createSyncParticipantsBo();
    }

    public static BarcodeScanWindowStateBoImpl barcodeScanWindowStateBo() {
        return createBarcodeScanWindowStateBo();
    }
}
