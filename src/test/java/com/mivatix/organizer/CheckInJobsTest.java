package com.mivatix.organizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import app.callbacks.SaveLastSyncCallable;

import com.mivatix.organizer.checkin.business.CheckInBoImpl;
import com.mivatix.organizer.checkin.data.CheckInLocalDaoImpl;
import com.mivatix.organizer.checkin.data.CheckInStatus;
import com.mivatix.organizer.checkin.data.FullCheckInResultModel;
import com.mivatix.organizer.core.data.UserLocalDaoImpl;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.data.database.SqliteOpenHelperProvider;
import com.mivatix.organizer.core.dependencies.BusinessDependenciesProvider;
import com.mivatix.organizer.login.view.LoginActivity;
import com.mivatix.organizer.myevents.business.MyEventsBoImpl;
import com.mivatix.organizer.serverapi.RetrofitProvider;
import com.mivatix.organizer.syncparticipants.business.SyncParticipantsBoImpl;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 9, 10 (check-in of a ticket code) and 11, as organizer@example.com with event 1001 selected. */
@RunWith(RobolectricTestRunner.class)
public class CheckInJobsTest {
    private UserModel user;

    @Before
    public void logInAndSelectEvent() throws Exception {
        AppTestSupport.startServer();
        // A new process for each test: no Retrofit on the last test's server, no database helpers of its files.
        RetrofitProvider.retrofit = null;
        SqliteOpenHelperProvider.perEventHelpers.clear();
        SqliteOpenHelperProvider.eventsHelper = null;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppTestSupport.runFor(4000);
        ((EditText) login.findViewById(R.id.login_email_edittext)).setText("organizer@example.com");
        ((EditText) login.findViewById(R.id.password_edittext)).setText("organizer123");
        login.findViewById(R.id.login_activity_button_login).performClick();
        UserLocalDaoImpl userLocalDao = new UserLocalDaoImpl(RuntimeEnvironment.getApplication());
        AppTestSupport.runUntil(() -> userLocalDao.loadUser().isSuccess());
        // What My Events does when the event's card is tapped.
        new SaveLastSyncCallable(new MyEventsBoImpl(null, null), 1001L).call();
        user = userLocalDao.loadUser().data.get();
        assertEquals(1001L, user.getSelectedEventId());
    }

    private FullCheckInResultModel checkIn(CheckInBoImpl checkInBo, String ticketCode) {
        AtomicReference<Object> result = new AtomicReference<>();
        checkInBo.observeCheckIn(user, ticketCode).subscribe(result::set, result::set);
        AppTestSupport.runUntil(() -> result.get() != null);
        if (result.get() instanceof Throwable) throw new AssertionError((Throwable) result.get());
        return (FullCheckInResultModel) result.get();
    }

    @Test
    public void checkInOfAKnownCodeShowsTheParticipantThenTheRulesOfTheServer() {
        CheckInBoImpl checkInBo = BusinessDependenciesProvider.createCheckInBo();
        FullCheckInResultModel ok = checkIn(checkInBo, "T1001-0003");
        assertEquals(CheckInStatus.OK, ok.getStatus());
        assertFalse(ok.isFlag());
        assertEquals("Diego Alves", ok.getFullName());
        assertEquals(CheckInStatus.DUPLICATE, checkIn(checkInBo, "T1001-0003").getStatus());
        assertEquals(CheckInStatus.CANCELLED, checkIn(checkInBo, "T1001-0005").getStatus());
        FullCheckInResultModel unknown = checkIn(checkInBo, "T9999-0001");
        assertEquals(CheckInStatus.ERROR, unknown.getStatus());
        assertEquals("T9999-0001", unknown.getTicketId());
    }

    @Test
    public void syncStoresTheParticipantsAndUploadsAnOfflineCheckIn() {
        // The event's dashboard has loaded its stats (ticket types, check-in filter) before the list syncs.
        assertTrue(BusinessDependenciesProvider.createEventStatsBo().downloadEventStats(user).isSuccess());
        SyncParticipantsBoImpl syncBo = BusinessDependenciesProvider.createSyncParticipantsBo();
        assertTrue(syncBo.syncParticipants(user).isSuccess());
        CheckInLocalDaoImpl localDao = new CheckInLocalDaoImpl();
        assertTrue(localDao.findTicketInfo(user, "T1001-0006").isPresent());

        FullCheckInResultModel offline = BusinessDependenciesProvider.createCheckInBo().checkInOffline(user, "T1001-0006", false);
        assertEquals(CheckInStatus.OK, offline.getStatus());
        assertTrue(offline.isFlag());
        assertEquals(1, syncBo.buildUploadData(user).getDataToUpload().size());
        assertTrue(syncBo.syncParticipants(user).isSuccess());
        assertEquals(0, syncBo.buildUploadData(user).getDataToUpload().size());
    }
}
