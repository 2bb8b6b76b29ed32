/*
 * Runs one of two reads on an uploader's SQLite event store for one transport context, as a
 * SynchronizationGuard critical section. Kind 0 answers whether the store holds at least one event
 * row for the context. Any other kind returns, cast to Iterable, what the store's e method yields
 * for a d built from the store and the context.
 */
package app.callbacks;

import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

/**
 * Operations on the {@link SQLiteEventStore} of an {@link Uploader}, run inside a critical section.
 */
public final class EventStoreCriticalSection implements SynchronizationGuard.CriticalSection {
    public final int kind;
    public final Uploader uploader;
    public final TransportContext transportContext;

    public EventStoreCriticalSection(Uploader anUploader, TransportContext transportContext, int kind) {
        this.kind = kind;
        this.uploader     = anUploader;
        this.transportContext = transportContext;
    }

    @Override
    public final Object execute() {
        switch(kind)
        {
            case 0: {
                TransportContext transportContext = this.transportContext;
                SQLiteEventStore sqLiteEventStore = (SQLiteEventStore) uploader.c;
                SQLiteDatabase db = sqLiteEventStore.c();
                // The id lookup and the existence check run in one transaction, so both see the
                // same data. endTransaction in finally always closes it, and commits only when
                // setTransactionSuccessful was reached.
                db.beginTransaction();

                Boolean result;
                try {
                    final Long contextId = SQLiteEventStore.d(db, transportContext);
                    // A context with no id can have no events, so the answer is false without a
                    // second query.
                    if (contextId == null) {
                        result = false;
                    } else {
                        // LIMIT 1 stops at the first matching row. The cursor goes with an a(3)
                        // instance to v, whose result is cast to Boolean.
                        result = (Boolean) SQLiteEventStore.v(
                                sqLiteEventStore
                                        .c()
                                        .rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()}),
                                new com.google.android.datatransport.runtime.scheduling.persistence.a(3));
                    }

                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }

                // getClass() works as a null check here: a null result throws NullPointerException
                // before it can be returned.
                result.getClass();
                return result;
            }
            default: {
               final SQLiteEventStore sqLiteEventStore2
              = (SQLiteEventStore) uploader.c;
               sqLiteEventStore2.getClass();
               return (Iterable) sqLiteEventStore2.e(
                       new com.google.android.datatransport.runtime.scheduling.persistence.d(sqLiteEventStore2, this.transportContext));
            }
        }
    }
}
