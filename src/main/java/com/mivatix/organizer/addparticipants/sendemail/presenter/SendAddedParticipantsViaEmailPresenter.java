/*
 * Presenter for the send-by-email screen. It keeps the typed e-mail in a BehaviorSubject that
 * starts at a random placeholder, together with the remote DAO and event id it is given. On each
 * start it listens on the shared event bus for EmailValidationEvent and debounces them by 250 ms.
 * It hands the remaining events, on the main thread, to a DispatchHandler bound to the view, and
 * the subscription's life is tied to the view's lifecycle.
 */
package com.mivatix.organizer.addparticipants.sendemail.presenter;

import app.callbacks.DispatchHandler;

import com.mivatix.organizer.addparticipants.sendemail.data.SendAddedParticipantsViaEmailRemoteDaoImpl;
import com.mivatix.organizer.addparticipants.sendemail.view.SendAddedParticipantsViaEmailView;
import com.mivatix.organizer.core.business.UserBoImpl;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.toolkit.bugreport.BugReporter;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

public final class SendAddedParticipantsViaEmailPresenter extends BasePresenter<SendAddedParticipantsViaEmailView> {

    /**
     * Random per process so typed text cannot collide with it; marks an e-mail field the user has
     * not touched yet.
     */
    public static final String placeholder = UUID.randomUUID().toString();

    /**
     * The typed e-mail, starting at the placeholder.
     */
    public final BehaviorSubject emailSubject = BehaviorSubject.createDefault(SendAddedParticipantsViaEmailPresenter.placeholder);
    /**
     * Bug reporter tagged with this class; the error consumer writes its logs through this
     * instance.
     */
    public final BugReporter bugReporter = CoreDependenciesProvider.getBugReporter(SendAddedParticipantsViaEmailPresenter.class);
    public final SendAddedParticipantsViaEmailRemoteDaoImpl remoteDao;
    public final String eventId;

    public SendAddedParticipantsViaEmailPresenter(UserBoImpl userBo, SendAddedParticipantsViaEmailRemoteDaoImpl remoteDao, String eventId) {
        super(userBo);
        this.remoteDao = remoteDao;
        this.eventId = eventId;
    }

    /**
     * No-op: this screen draws nothing from the user model.
     */
    @Override
    public final void updateUi(UserModel user, SendAddedParticipantsViaEmailView view) {}

    @Override
    public final void onStart(SendAddedParticipantsViaEmailView view) {
        // The base start runs first, before the event subscription is built.
        super.onStart(view);
        // Debounce keeps only the last event of a burst. Events at 0, 100 and 200 ms produce one
        // emission about 250 ms after the third, which limits how often validation reaches the
        // view while the user types.
        Flowable emailValidations = CoreDependenciesProvider.getEventBus()
            .observe(SendAddedParticipantsViaEmailView.EmailValidationEvent.class)
            .debounce(250L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());

        // AutoDispose scopes the subscription to the view's lifecycle. Made in onStart, it is
        // disposed at the matching stop event, so repeated starts do not pile up subscriptions.
        AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view))
            .apply(emailValidations)
            .subscribe(new DispatchHandler(view, 2));
    }
}
