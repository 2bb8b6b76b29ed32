package app.callbacks;

import android.os.CancellationSignal;

import com.mivatix.organizer.core.data.database.PerEventDbConstants;
import com.mivatix.organizer.participantslist.adapters.ParticipantsListAdapter;
import com.mivatix.organizer.participantslist.data.ParticipantModel;
import com.mivatix.organizer.participantslist.presenter.ParticipantsListPresenter;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Local participant queries run on subscription. Kind 28 looks up the row of one ticket code for
 * the list adapter (cancellable), kind 29 counts the participants of one tab for the presenter.
 */
public final class QueryOnSubscribe implements ObservableOnSubscribe {

    public final Object target;
    public final String filter;
    public final Object argument;
    public final int kind;

    public QueryOnSubscribe(Object target, String filter, Object argument, int kind) {
        this.target = target;
        this.filter = filter;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        switch (kind) {
            case 28: {
                ParticipantsListAdapter adapter = (ParticipantsListAdapter) target;
                // Runs on the subscribing thread; argument must be the CancellationSignal for kind
                // 28, and the user is loaded again on each lookup.
                ParticipantModel participant = adapter.participantsLocalDao.findParticipantWithSignal(
                        adapter.queryType, adapter.userLocalDao.loadUser(), filter, (CancellationSignal) argument);
                // A ticket no longer in this tab gives no row, so nothing is emitted for it.
                if (participant != null) {
                    emitter.onNext(participant);
                }
                break;
            }
            default: {
                ParticipantsListPresenter presenter = (ParticipantsListPresenter) target;
                // A null filter is passed as "", so the counting query never gets null.
                int count = presenter.getParticipantsCountUseCase.countParticipants(filter == null ? "" : filter,
                        (PerEventDbConstants.ParticipantsQueryType) argument, presenter.user, false,
                        PerEventDbConstants.defaultFiltering);
                // Emitted as an Integer; ParticipantsViewConsumer accepts any Number.
                emitter.onNext(count);
                break;
            }
        }
        // Both kinds complete after at most one value, so a subscriber sees a single row or count,
        // or none.
        emitter.onComplete();
    }
}
