/*
 * Fills each row of the my-events list from a BasicEventInfoModel and reports row displays and
 * clicks for tracking. getView inflates or reuses a row and binds its views through the holder. It
 * copies the event's id, access type, banner URL, status, position and model into tags on the card
 * view, sets button visibility from the access type, and starts a background task that sends a
 * display event to the presenter. The click listeners attached at inflation read those tags back
 * at click time through the Clicks helpers, which also open an event after saving its last sync
 * off the main thread. The upcoming flag chooses the shown date, the status indicator and the
 * tracking label.
 */
package com.mivatix.organizer.myevents.view;

import app.callbacks.MyEventsErrorConsumer;
import app.callbacks.MyEventsNavigationCallback;
import app.callbacks.SaveLastSyncCallable;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.collection.LongSparseArray;
import androidx.core.util.Pair;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mivatix.organizer.R;
import com.mivatix.organizer.accesslevel.business.AccessLevelBo;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.myevents.business.MyEventsBoImpl;
import com.mivatix.organizer.myevents.data.BasicEventInfoModel;
import com.mivatix.organizer.myevents.data.DateFormatted;
import com.mivatix.organizer.myevents.data.EventAccessType;
import com.mivatix.organizer.myevents.data.EventStatus;
import com.mivatix.organizer.myevents.presenter.MyEventsPresenter;
import com.mivatix.organizer.toolkit.TextTools;
import com.mivatix.organizer.toolkit.eventtracking.Event;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableDefer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

class MyEventsAdapter extends ArrayAdapter<BasicEventInfoModel> {

    // Per-event flags looked up by event id when an event is opened
    public static final LongSparseArray<Boolean> eventFlags = new LongSparseArray<>();

    public final LayoutInflater inflater;

    public final MyEventsClickListener cardClickListener;
    public final MyEventsClickListener panelClickListener;
    public final MyEventsClickListener checkInClickListener;
    public final MyEventsPresenter presenter;
    public final boolean upcoming;

    /**
     * One listener per clickable view is built here and shared by every row: the card, the panel
     * button and the check-in button, each with its own mode value. The listeners hold no row
     * data; that comes from the tags set in getView.
     */
    public MyEventsAdapter(MyEventsActivity context, List<BasicEventInfoModel> objects, MyEventsPresenter presenter, boolean upcoming) {
        super(context, R.layout.myevents_list_row, objects);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.upcoming = upcoming;
        this.presenter = presenter;
        this.cardClickListener = new MyEventsClickListener(context, presenter, 0);
        this.panelClickListener = new MyEventsClickListener(context, presenter, 1);
        this.checkInClickListener = new MyEventsClickListener(context, presenter, 2);
    }

    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent) {
        final BasicEventInfoModel item = getItem(position);
        ViewHolder holder;
        // convertView is either a recycled row or null. Only a fresh row is inflated, bound and
        // given listeners, so those steps run once per row view, while the data binding below runs
        // on every call.
        if (convertView == null) {
            // Inflated without a parent, so the row is not attached here; the ListView adds it.
            convertView = inflater.inflate(R.layout.myevents_list_row, null);

            holder = new ViewHolder();
            ButterKnife.bind(holder, convertView);

            holder.parentInsetClickable.setOnClickListener(cardClickListener);
            holder.panelButton.setOnClickListener(panelClickListener);
            holder.checkInButton.setOnClickListener(checkInClickListener);

            // The holder is kept in the row's plain tag so a recycled row gets its views back
            // without new lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A null item leaves the row's views as they were.
        if (item != null) {
            holder.title.setText(item.getName());
            holder.title.setSelected(true);
            getPosition(item);
            // Tags are keyed by resource ids. They are rewritten on every bind because a recycled
            // row's card still carries the previous event's tags.
            holder.parentInsetClickable.setTag(R.string.myevents_tag_for_saving_event_id, item.getId());
            holder.parentInsetClickable.setTag(R.string.myevents_tag_for_saving_access_type, item.getAccessType());
            holder.parentInsetClickable.setTag(R.string.myevents_tag_for_saving_banner_url, item.getBannerUrl());
            holder.parentInsetClickable.setTag(R.string.myevents_tag_for_saving_status, item.getStatus());
            holder.parentInsetClickable.setTag(R.string.myevents_tag_for_saving_position, position);
            holder.parentInsetClickable.setTag(R.string.myevents_tag_event, item);
            // Held in a final array so the anonymous task below can read them. Index 0 drives the
            // panel button and index 1 the check-in button.
            final boolean[] flags = {false, false};
            final EventAccessType accessType = item.getAccessType();
            // Each button follows its own set membership, checked separately, so the two
            // visibilities do not depend on each other.
            flags[0] = AccessLevelBo.viewOnlyAccess.contains(accessType);
            flags[1] = AccessLevelBo.allAccess.contains(accessType);
            holder.panelButton.setVisibility(flags[0] ? View.VISIBLE : View.GONE);
            holder.checkInButton.setVisibility(flags[1] ? View.VISIBLE : View.GONE);
            final EventStatus eventStatus = item.getStatus();
            // CANCELLED shares the closed label. Any status not listed shows the unknown label.
            switch (eventStatus) {
                case PUBLISHED:
                    holder.eventStatus.setText(R.string.myevents_event_status_published);
                    break;
                case DRAFT:
                    holder.eventStatus.setText(R.string.myevents_event_status_draft);
                    break;
                case CLOSED:
                    holder.eventStatus.setText(R.string.myevents_event_status_closed);
                    break;
                case CANCELLED:
                    holder.eventStatus.setText(R.string.myevents_event_status_closed);
                    break;
                case SUSPENDED:
                    holder.eventStatus.setText(R.string.myevents_event_status_suspended);
                    break;
                default:
                    holder.eventStatus.setText(R.string.myevents_event_status_unknown);
            }
            int eventStatusDrawable;
            // A draft gets the draft indicator on either tab. Any other status takes the tab's
            // indicator: published on upcoming and closed on past. For example, a CLOSED event in
            // the upcoming list gets the published indicator.
            if (eventStatus == EventStatus.DRAFT) {
                eventStatusDrawable = R.drawable.myevents_list_row_draft_status_indicator;
            } else if (upcoming) {
                eventStatusDrawable = R.drawable.myevents_list_row_published_status_indicator;
            } else {
                eventStatusDrawable = R.drawable.myevents_list_row_closed_status_indicator;
            }
            holder.eventStatusIndicator.setBackgroundResource(eventStatusDrawable);
            final DateFormatted formattedDate;
            // Upcoming rows show the end date and past rows the start date. Both go through the
            // same formatter, which supplies the day number and month acronym.
            if (upcoming) {
                formattedDate = TextTools.formatEventDate(item.getEndTime());
            } else {
                formattedDate = TextTools.formatEventDate(item.getStartTime());
            }
            holder.dayOfMonth.setText(formattedDate.getDayInMonth());
            holder.monthAcronym.setText(formattedDate.getMonthAcronym());
            // Banner and location are only set while the adapter has a context, which
            // formatLocation also takes.
            if (getContext() != null) {
                // A null or empty URL shows the bundled placeholder instead of loading an image.
                if (!TextUtils.isEmpty(item.getBannerUrl()))
                    holder.banner.setImageURI(Uri.parse(item.getBannerUrl()));
                else
                    holder.banner.setActualImageResource(R.drawable.placeholder_blue);
                final String location = TextTools.formatLocation(item.getVenue(), item.getCity(), item.getStateAcronym(), getContext());
                holder.location.setText(location);
                holder.location.setSelected(true);
            }

            // Label of the tracked display event, one per tab.
            final String eventLabel = upcoming ? "Exibiu card do evento aba próximos" : "Exibiu card do evento aba passados";

            // Runs on every bind of a non-null item, so a row scrolled back into view reports
            // again. The item, position and flags it reads are the values captured by this bind.
            final AsyncTask task = new AsyncTask() {
                @Override
                protected Object doInBackground(Object[] params) {
                    final Event event = new Event((String) params[0]);
                    event.putString("ID do evento", String.valueOf(item.getId()));
                    event.putString("Nível de acesso", item.getAccessType().printPtBr());
                    event.putString("Status do evento", item.getStatus().printPtBr());
                    // putInt takes the value before the key, unlike putString.
                    event.putInt(position, "Posição na lista");
                    event.putBoolean("Mostra botão vendas", flags[0]);
                    event.putBoolean("Mostra botão checkin", flags[1]);
                    final BasePresenter presenter = MyEventsAdapter.this.presenter;
                    // No event is sent when the adapter has no presenter.
                    if (null != presenter)
                        presenter.trackEvent(event);
                    return null;
                }
            };
            // The label arrives as params[0] in doInBackground.
            task.execute(eventLabel);
        }
        return convertView;
    }

    /**
     * Field ids here must match the lookups in the binding class. The fields are package-visible
     * so that class can assign and clear them.
     */
    public static final class ViewHolder {
        @BindView(R.id.myevents_list_row_banner)
        SimpleDraweeView banner;
        @BindView(R.id.myevents_list_row_title)
        TextView title;
        @BindView(R.id.myevents_list_row_parent_card_view)
        ViewGroup parentInsetClickable;
        @BindView(R.id.myevents_list_row_status_indicator)
        View eventStatusIndicator;
        @BindView(R.id.myevents_list_row_status_label)
        TextView eventStatus;
        @BindView(R.id.myevents_list_row_location)
        TextView location;
        @BindView(R.id.myevents_list_row_month_acronym)
        TextView monthAcronym;
        @BindView(R.id.myevents_list_row_day_of_month)
        TextView dayOfMonth;
        @BindView(R.id.myevents_list_row_button_panel)
        Button panelButton;
        @BindView(R.id.myevents_list_row_button_checkin)
        Button checkInButton;
    }

    /**
     * Static helpers for click handling. They find the card from a clicked view, read back the
     * tags getView stored, open an event and report a click.
     */
    public static abstract class Clicks {
        public static Optional<View> findParentCard(View view) {
            // The search starts at the parent, so the view passed in is never itself matched. It
            // climbs until it meets a View with the card id, or a parent that is not a View, and
            // returns empty in that second case. For example, from the panel button inside the
            // card it returns the card.
            ViewParent possibleView = view.getParent();
            while (null != possibleView) {
                if (possibleView instanceof View) {
                    view = (View) possibleView;
                    if (view.getId() == R.id.myevents_list_row_parent_card_view) {
                        return new Optional<>(view);
                    }
                } else {
                    break;
                }
                possibleView = possibleView.getParent();
            }
            return Optional.EMPTY;
        }

        public static Optional<EventAccessType> getAccessType(View view) {
            // Empty when the tag is missing or of another type, so callers check presence before
            // using the value.
            final Object tag = view.getTag(R.string.myevents_tag_for_saving_access_type);
            if (tag instanceof EventAccessType) {
                final EventAccessType value = (EventAccessType) tag;
                return new Optional<>(value);
            }
            return Optional.EMPTY;
        }

        public static Optional<BasicEventInfoModel> getEvent(View view) {
            final Object tag = view.getTag(R.string.myevents_tag_event);
            if (tag instanceof BasicEventInfoModel) {
                final BasicEventInfoModel value = (BasicEventInfoModel) tag;
                return new Optional<>(value);
            }
            return Optional.EMPTY;
        }

        public static Optional<Long> getEventId(View view) {
            // Empty when the tag is missing or is not a Long.
            final Object tag = view.getTag(R.string.myevents_tag_for_saving_event_id);
            if (tag instanceof Long) {
                final Long value = (Long) tag;
                return new Optional<>(value);
            }
            return Optional.EMPTY;
        }

        /**
         * Follows the same steps as openEvent, but logs another call name and passes mode 1 to the
         * navigation callback and code 3 to the error consumer.
         */
        public static void openCheckInStats(MyEventsActivity context, MyEventsPresenter presenter, long id, EventAccessType accessType, String bannerUrl, BasicEventInfoModel event) {
            Boolean cachedFlag = eventFlags.get(id);
            // Only a stored true gives an empty transition array. A false or a missing entry gives
            // null, and the callback decides what each means.
            Pair<View, String>[] elementsToAnimate = null != cachedFlag && cachedFlag ? new Pair[0] : null;
            LogsImpl logs = presenter.logger;
            logs.beginCall("onSelectedEventCheckInStats");
            logs.addNamedParameter("selectedEventId", String.valueOf(id));
            logs.logWithLevel(Log.INFO);
            MyEventsBoImpl myEventsBo = presenter.eventsBo;
            // The deferred callable runs when subscribed, on the io scheduler, and its results are
            // delivered on the main thread to the navigation callback.
            Observable observable = new ObservableDefer<>(new SaveLastSyncCallable(myEventsBo, id))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            ((ObservableSubscribeProxy) BasePresenter.autoDispose(context).apply(observable))
                    .subscribe(new MyEventsNavigationCallback(context, accessType, bannerUrl, event, elementsToAnimate, 1),
                            new MyEventsErrorConsumer(presenter, 3));
        }

        /**
         * Logs the selected id, then saves the last sync for it off the main thread and hands the
         * result to the navigation callback with mode 0. Errors go to the presenter's error
         * consumer with code 2.
         */
        public static void openEvent(MyEventsActivity context, MyEventsPresenter presenter, long id, EventAccessType accessType, String bannerUrl, BasicEventInfoModel event) {
            Boolean cachedFlag = eventFlags.get(id);
            Pair<View, String>[] elementsToAnimate = null != cachedFlag && cachedFlag ? new Pair[0] : null;
            LogsImpl logs = presenter.logger;
            logs.beginCall("onSelectedEvent");
            logs.addNamedParameter("selectedEventId", String.valueOf(id));
            logs.logWithLevel(Log.INFO);
            MyEventsBoImpl myEventsBo = presenter.eventsBo;
            Observable observable = new ObservableDefer<>(new SaveLastSyncCallable(myEventsBo, id))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            ((ObservableSubscribeProxy) BasePresenter.autoDispose(context).apply(observable))
                    .subscribe(new MyEventsNavigationCallback(context, accessType, bannerUrl, event, elementsToAnimate, 0),
                            new MyEventsErrorConsumer(presenter, 2));
        }

        /**
         * Fills the caller's event with the same keys the display tracking uses. Id and access
         * type are always added, while status and position are added only when the view's tags
         * hold values of the right type. On a view without the card tags those two keys are left
         * out.
         */
        public static void trackClick(MyEventsPresenter presenter, View view, long id, EventAccessType accessType, Event event) {
            event.putString("ID do evento", String.valueOf(id));
            event.putString("Nível de acesso", accessType.printPtBr());
            final Object statusTag = view.getTag(R.string.myevents_tag_for_saving_status);
            final Optional<EventStatus> status;
            if (statusTag instanceof EventStatus)
                status = new Optional<>((EventStatus) statusTag);
            else
                status = Optional.EMPTY;
            if (status.isPresent())
                event.putString("Status do evento", status.get().printPtBr());
            final Object positionTag = view.getTag(R.string.myevents_tag_for_saving_position);
            Optional<Integer> position = Optional.EMPTY;
            if (positionTag instanceof Integer)
                position = new Optional<>((Integer) positionTag);
            if (position.isPresent())
                event.putInt(position.get(), "Posição na lista");
            // Unlike the display tracking, presenter is used here without a null check.
            presenter.trackEvent(event);
        }
    }
}
