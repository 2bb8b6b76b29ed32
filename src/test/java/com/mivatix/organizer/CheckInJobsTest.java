package com.mivatix.organizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;



import com.mivatix.organizer.checkin.business.CheckInCheckOutBoImpl;
import com.mivatix.organizer.checkin.data.CheckInLocalDaoImpl;
import com.mivatix.organizer.checkin.data.CheckOutStatus;
import com.mivatix.organizer.checkin.data.EnumCheckInOrCheckOut;
import com.mivatix.organizer.checkin.data.FullCheckOutResultModel;
import com.mivatix.organizer.checkin.data.CheckInStatus;
import com.mivatix.organizer.checkin.data.FullCheckInResultModel;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.dependencies.BusinessDependenciesProvider;
import com.mivatix.organizer.syncparticipants.business.SyncParticipantsBoImpl;

import io.reactivex.Observable;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Check-ins and sync (the scanner's check-ins are ScannerJobsTest's), as organizer@example.com with event 1001 selected. */
@RunWith(RobolectricTestRunner.class)
public class CheckInJobsTest {
    private UserModel user;

    @Before
    public void logInAndSelectEvent() throws Exception {
        AppTestSupport.startServer();
        user = AppTestSupport.logInAndSelectEvent1001();
        // Every test relies on event 1001 being the selected event.
        assertEquals(1001L, user.getSelectedEventId());
    }

    /**
     * Both the value and the error land in the same reference, so the first one to arrive ends the
     * wait. A Throwable is rethrown as an AssertionError. An Observable that emits nothing leaves
     * runUntil to give up.
     */
    private static Object await(Observable<?> answer) {
        AtomicReference<Object> result = new AtomicReference<>();
        answer.subscribe(result::set, result::set);
        AppTestSupport.runUntil(() -> result.get() != null);
        if (result.get() instanceof Throwable) throw new AssertionError((Throwable) result.get());
        return result.get();
    }

    /** What the event's dashboard and then the participant list do first: load the stats, sync the participants. */
    private SyncParticipantsBoImpl loadStatsAndSync() {
        assertTrue(BusinessDependenciesProvider.createEventStatsBo().downloadEventStats(user).isSuccess());
        SyncParticipantsBoImpl syncBo = BusinessDependenciesProvider.createSyncParticipantsBo();
        // Sync runs after the stats download, and the returned object is reused so a test can sync
        // again and inspect the upload queue.
        assertTrue(syncBo.syncParticipants(user).isSuccess());
        return syncBo;
    }

    private EnumCheckInOrCheckOut storedOperation(String ticketCode) {
        // The two get calls fail the test when the ticket or its check-in details are not stored.
        return new CheckInLocalDaoImpl().findTicketInfo(user, ticketCode).get().getDetails().get().getOperation();
    }

    @Test
    public void syncStoresTheParticipantsAndUploadsAnOfflineCheckIn() {
        SyncParticipantsBoImpl syncBo = loadStatsAndSync();
        // Sync stored the ticket locally, which the offline check-in below needs.
        assertTrue(new CheckInLocalDaoImpl().findTicketInfo(user, "TK10010006").isPresent());

        FullCheckInResultModel offline = BusinessDependenciesProvider.createCheckInBo().checkInOffline(user, "TK10010006", false);
        assertEquals(CheckInStatus.OK, offline.getStatus());
        assertTrue(offline.isFlag());
        // The offline check-in is queued: exactly one item waits for upload.
        assertEquals(1, syncBo.buildUploadData(user).getDataToUpload().size());
        // the upload carries the check-in's stored time in seconds, whole
        long stored = new CheckInLocalDaoImpl().findTicketInfo(user, "TK10010006").get().getDetails().get().getFirstValue();
        assertEquals(stored, syncBo.buildUploadData(user).getDataToUpload().get(0).getTimeInSeconds());
        // A second sync uploads the queued check-in, and the queue is empty afterwards.
        assertTrue(syncBo.syncParticipants(user).isSuccess());
        assertEquals(0, syncBo.buildUploadData(user).getDataToUpload().size());
    }

    @Test
    public void participantListChecksOutAndInAgain() {
        loadStatsAndSync();
        // This ticket arrives from the server already checked in, so checking it out comes first.
        assertEquals(EnumCheckInOrCheckOut.CHECK_IN, storedOperation("TK10010001"));
        CheckInCheckOutBoImpl checkInCheckOutBo = BusinessDependenciesProvider.createCheckInCheckOutBo();
        FullCheckOutResultModel out = (FullCheckOutResultModel) await(checkInCheckOutBo.checkOutInBackground(user, "TK10010001"));
        assertEquals(CheckOutStatus.OK, out.getStatus());
        assertEquals(EnumCheckInOrCheckOut.CHECK_OUT, storedOperation("TK10010001"));
        // Checking in again restores the stored operation to CHECK_IN.
        assertEquals(CheckInStatus.OK, ((FullCheckInResultModel) await(checkInCheckOutBo.checkIn(user, "TK10010001"))).getStatus());
        assertEquals(EnumCheckInOrCheckOut.CHECK_IN, storedOperation("TK10010001"));
    }
}
