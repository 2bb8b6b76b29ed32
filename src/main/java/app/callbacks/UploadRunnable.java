/*
 * Runnable that performs one upload attempt for a transport context through the datatransport
 * Uploader. It first passes a DispatchHandler over the event store to the guard's r method, then
 * checks connectivity. Without an active, connected network it hands an UploadRescheduler to r;
 * otherwise it calls the uploader directly with the attempt number. If the guard throws
 * SynchronizationException, the job goes to the JobInfoScheduler with the attempt number raised by
 * one.
 */
package app.callbacks;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoScheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.Objects;

public final class UploadRunnable implements Runnable {
    public final Uploader uploader;
    public final TransportContext transportContext;
    public final int attemptNumber;
    public final Runnable callback;

    public UploadRunnable(Uploader uploader, TransportContext transportContext, int i, Runnable runnable) {
        this.uploader = uploader;
        this.transportContext = transportContext;
        this.attemptNumber = i;
        this.callback = runnable;
    }

    @Override
    public final void run() {
        Uploader uploader = this.uploader;
        TransportContext transportContext = this.transportContext;
        int i = this.attemptNumber;
        Runnable runnable = this.callback;
        SynchronizationGuard synchronizationGuard = uploader.f;
        try {
            EventStore eventStore = uploader.c;
            // Fails with NullPointerException before the guard is used if the uploader has no
            // event store; the callback still runs via finally.
            Objects.requireNonNull(eventStore);
            ((SQLiteEventStore) synchronizationGuard).r(new DispatchHandler(eventStore, 12));
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) uploader.a.getSystemService("connectivity")).getActiveNetworkInfo();
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                ((SQLiteEventStore) synchronizationGuard).r(new UploadRescheduler(i, uploader, transportContext));
            } else {
                uploader.a(transportContext, i);
            }
        } catch (SynchronizationException unused) {
            ((JobInfoScheduler) uploader.d).a(transportContext, i + 1, false);
        } finally {
            // The completion callback runs on every exit, whether the upload ran, was rescheduled,
            // or threw.
            runnable.run();
        }
    }
}
