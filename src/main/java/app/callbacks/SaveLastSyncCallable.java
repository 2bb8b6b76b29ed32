/*
 * Stores a timestamp in the user's shared preferences and returns it wrapped in an Observable.
 * call() builds a fresh UserLocalDaoImpl on the application from DataDependenciesProvider. It
 * writes the value as a long under the key held in that object's selectedEventIdKey field and
 * commits synchronously.
 */
package app.callbacks;

import android.content.SharedPreferences;

import com.mivatix.organizer.core.data.UserLocalDaoImpl;
import com.mivatix.organizer.core.dependencies.DataDependenciesFactoryImpl;
import com.mivatix.organizer.core.dependencies.DataDependenciesProvider;
import com.mivatix.organizer.myevents.business.MyEventsBoImpl;

import io.reactivex.Observable;

import java.util.concurrent.Callable;

public final class SaveLastSyncCallable
        implements Callable {
    public final MyEventsBoImpl manager;
    public final long timestamp;

    public SaveLastSyncCallable(MyEventsBoImpl myEventsBoImpl, long j) {
        this.manager = myEventsBoImpl;
        this.timestamp = j;
    }

    @Override
    public Object call() {
        MyEventsBoImpl myEventsBoImpl = this.manager;
        myEventsBoImpl.getClass();
        DataDependenciesFactoryImpl dataDependenciesFactoryImpl = DataDependenciesProvider.dataDependenciesFactory;
        UserLocalDaoImpl userLocalDaoImpl = new UserLocalDaoImpl(dataDependenciesFactoryImpl.theApplication);
        SharedPreferences.Editor editor = ((SharedPreferences) userLocalDaoImpl.preferences.getValue()).edit();
        String str = userLocalDaoImpl.selectedEventIdKey;
        long j2 = this.timestamp;
        editor.putLong(str, j2);
        // commit() writes to storage before returning, so the value is saved before the Observable
        // is built; its boolean result is ignored.
        editor.commit();
        // call() returns an Observable rather than the long itself; it emits the stored value
        // once.
        return Observable.just(j2);
    }
}
