/*
 * Handles clicks on the event tools screen; mode, fixed at construction, picks the action. Every
 * mode does nothing while the fragment holds no activity. Mode 0 leads to adding orders. For a
 * draft event it shows an error dialog, unless one is already held. Otherwise it takes one of
 * three routes, depending on whether event stats are cached and whether participants were already
 * synced during the business object's lifetime. Mode 1 opens the share screen with the event info.
 * Any other mode tracks an analytics event and then opens the discount list.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mivatix.organizer.R;
import com.mivatix.organizer.addparticipants.choosetickets.view.ChooseTicketsActivity;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.core.exceptions.UnexpectedCacheContentException;
import com.mivatix.organizer.core.view.BaseActivity;
import com.mivatix.organizer.discountcode.discounts.view.DiscountListActivity;
import com.mivatix.organizer.eventstats.business.EventStatsBoImpl;
import com.mivatix.organizer.eventstats.data.EventStatsModel;
import com.mivatix.organizer.eventstats.presenter.EventStatsPresenter;
import com.mivatix.organizer.eventstats.view.EventsStatsActivity;
import com.mivatix.organizer.myevents.data.BasicEventInfoModel;
import com.mivatix.organizer.myevents.data.EventAccessType;
import com.mivatix.organizer.myevents.data.EventStatus;
import com.mivatix.organizer.navigation.Navigation;
import com.mivatix.organizer.share.view.ShareActivity;
import com.mivatix.organizer.toolkit.eventtracking.AppEventTracker;
import com.mivatix.organizer.toolkit.eventtracking.Event;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.mivatix.organizer.tools.ToolsFragment;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.internal.operators.observable.ObservableObserveOn;

public final class EventToolsClickListener implements View.OnClickListener {

    /**
     * 0 is add order, 1 is share, and any other value opens discount codes.
     */
    public final int mode;
    public final ToolsFragment fragment;

    public EventToolsClickListener(ToolsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // fragment.activity is an Optional; when it is empty, the click is ignored.
                if (fragment.activity.isPresent()) {
                    if (fragment.eventInfo.getStatus() == EventStatus.DRAFT) {
                        // The held activity must be an EventsStatsActivity, or the cast throws.
                        EventsStatsActivity activity = (EventsStatsActivity) (ToolsFragment.ActivityApi) fragment.activity.get();
                        // Orders cannot be added to a draft event; show the error dialog once
                        if (!activity.errorDialog.isPresent()) {
                            MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
                            builder.title(R.string.error_dialog_add_order_disallowed_title);
                            builder.content(R.string.error_add_order_disallowed);
                            builder.positiveText(android.R.string.ok);
                            builder.positiveColorRes(R.color.default_color_primary);
                            // EventStatsCallback2 kind 5 handles any button. The dialog ignores
                            // back presses and outside touches, so a button press is the only way
                            // to close it.
                            builder.onAny(new EventStatsCallback2(activity, 5));
                            builder.cancelable(false);
                            builder.canceledOnTouchOutside(false);
                            MaterialDialog dialog = builder.build();
                            // While errorDialog stays present, later clicks skip building another
                            // dialog.
                            activity.errorDialog = new Optional<>(dialog);
                            dialog.show();
                        }
                    } else {
                        EventsStatsActivity activity = (EventsStatsActivity) (ToolsFragment.ActivityApi) fragment.activity.get();
                        EventStatsPresenter presenter = (EventStatsPresenter) activity.presenter;
                        EventStatsBoImpl eventStatsBo = presenter.eventStatsBo;
                        boolean hasCachedStats = eventStatsBo.cachedStats.isPresent();
                        LogsImpl logs = presenter.logs;
                        // The three routes are: no cached stats goes through the participants
                        // loading screen; cached and already synced goes straight to choose
                        // tickets; cached but not yet synced runs a participant sync first.
                        if (!hasCachedStats) {
                            logs.beginCall("prepareToGoToChooseTickets");
                            logs.setCondition("noStatsYet");
                            // The exception is only attached to the log entry and is never thrown.
                            logs.setThrowable(new UnexpectedCacheContentException("Was expecting a cached event stats object"));
                            logs.setResult("Going to the choose tickets screen via participants loading screen");
                            logs.logWithLevel(5);
                            activity.openLoadingParticipants(0);
                        } else if (eventStatsBo.performedSyncDuringBoLifetime) {
                            LogHelper.logCall(logs, "prepareToGoToChooseTickets", "performedSyncDuringBoLifetime",
                                    "Navigating on to choose-tickets directly", 3);
                            Navigation.startWithTrail(new Intent(activity, ChooseTicketsActivity.class), activity);
                        } else {
                            logs.beginCall("prepareToGoToChooseTickets");
                            logs.logWithLevel(3);
                            EventStatsModel model = (EventStatsModel) eventStatsBo.cachedStats.get();
                            // The subscription is bound to the activity's lifecycle through
                            // AutoDispose. Success goes to EventStatsCallback kind 2, and errors
                            // go to EventStatsErrorConsumer kind 15 together with the cached
                            // model.
                            ObservableObserveOn observable = eventStatsBo.syncParticipants(model);
                            ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity))
                                    .apply(observable)).subscribe(new EventStatsCallback(presenter, activity, 2),
                                    new EventStatsErrorConsumer(presenter, model, activity, 15));
                        }
                    }
                }
                break;
            case 1:
                if (fragment.activity.isPresent()) {
                    EventsStatsActivity activity = (EventsStatsActivity) fragment.activity.get();
                    BasicEventInfoModel eventInfo = fragment.eventInfo;
                    Intent intent = new Intent(activity, ShareActivity.class);
                    // The share screen receives the event info under this exact key.
                    intent.putExtra("com.mivatix.organizer.navigation.keyShareEvent", eventInfo);
                    Navigation.startWithTrail(intent, activity);
                }
                break;
            default:
                if (fragment.activity.isPresent()) {
                    // The event is tracked before navigating. The access level falls back to
                    // VIEW_ONLY when the fragment has no access type.
                    Event event = new Event("Abriu tela de c\u00f3digos de desconto");
                    event.addProperty("N\u00edvel de acesso",
                            (fragment.accessType.isPresent() ? (EventAccessType) fragment.accessType.get() : EventAccessType.VIEW_ONLY).printPtBr());
                    // The id is cast to int before tracking, so a value outside the int range
                    // would not keep its value.
                    event.addIntProperty((int) fragment.eventInfo.getId(), "ID do evento");
                    AppEventTracker.getInstance().track(event);
                    Activity activity = (BaseActivity) fragment.activity.get();
                    Navigation.startWithTrail(new Intent(activity, DiscountListActivity.class), activity);
                    // Called right after starting the activity, so the fade transition replaces
                    // the default one for this navigation.
                    activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
        }
    }
}
