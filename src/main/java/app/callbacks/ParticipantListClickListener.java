/*
 * Click handler for one row of the participant list, with three behaviours picked by the variant:
 * 0 toggles check-in or check-out, 1 flips the row's selection, and any other value starts
 * printing for a checked-in participant. Each branch reads the row position from the view holder
 * and looks the item up through the outer adapter's data provider, doing nothing when the provider
 * or item is null. The check and print paths go through the fragment's adapter and callback, cast
 * to ParticipantsListActivity, to reach its ParticipantsListPresenter. A row is marked pending
 * before a check action starts and the adapter is refreshed afterwards.
 */
package app.callbacks;

import android.content.Context;
import android.os.Build;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.util.DialogUtils;
import com.h6ah4i.android.widget.advrecyclerview.utils.RecyclerViewAdapterUtils;
import com.mivatix.organizer.R;
import com.mivatix.organizer.accesslevel.business.AccessLevelBo;
import com.mivatix.organizer.myevents.data.EventAccessType;
import com.mivatix.organizer.participantslist.adapters.ParticipantsListAdapter;
import com.mivatix.organizer.participantslist.data.AbstractParticipantsListDataProvider;
import com.mivatix.organizer.participantslist.data.ParticipantModel;
import com.mivatix.organizer.participantslist.data.ParticipantsListDataProvider;
import com.mivatix.organizer.participantslist.presenter.CheckInResultConsumer;
import com.mivatix.organizer.participantslist.presenter.ParticipantsListPresenter;
import com.mivatix.organizer.participantslist.view.ParticipantsListActivity;
import com.mivatix.organizer.participantslist.view.ParticipantsListFragment;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.mivatix.organizer.toolkit.permissions.AppRuntimePermissions;
import com.mivatix.organizer.toolkit.permissions.Permission;
import com.mivatix.organizer.toolkit.permissions.RuntimePermissions;

import java.util.Date;

public final class ParticipantListClickListener implements View.OnClickListener {
    public final int variant;
    /**
     * The position is read from this holder on each click rather than stored, so it reflects the
     * row's current place in the adapter.
     */
    public final ParticipantsListAdapter.ParticipantListViewHolder holder;

    public ParticipantListClickListener(ParticipantsListAdapter.ParticipantListViewHolder participantListViewHolder, int i) {
        this.variant = i;
        this.holder = participantListViewHolder;
    }

    @Override
    public final void onClick(View view) {
        ParticipantsListAdapter.ParticipantListViewHolder participantListViewHolder = this.holder;
        switch (this.variant) {
            case 0:
                {
                    int stability = ParticipantsListAdapter.ParticipantListViewHolder.swipeDefaultFlags;
                    // The same index is used for both the outer adapter and the fragment's adapter
                    // further down.
                    int adapterPosition = participantListViewHolder.getAdapterPosition();
                    ParticipantsListAdapter adapter = participantListViewHolder.outerAdapter;
                    ParticipantsListDataProvider dataProvider = adapter.dataProvider;
                    // A missing provider or item ends the click with no change and no refresh.
                    if (dataProvider != null && dataProvider.getItem(adapterPosition) != null) {
                        // Checking out is only allowed for some access types
                        if (((ParticipantsListDataProvider.ParticipantsListData) dataProvider.getItem(adapterPosition)).participant.getCheckIn()) {
                            // For a participant already checked in, the access type is taken from
                            // the adapter's optional filter; if it is not in checkOutAccessTypes a
                            // dialog is shown, when the fragment exists, and the row is left
                            // untouched.
                            EventAccessType type = (EventAccessType) adapter.optionalFilter.get();
                            if (!AccessLevelBo.checkOutAccessTypes.contains(type)) {
                                ParticipantsListFragment fragment = adapter.fragment;
                                if (fragment != null) {
                                    fragment.showCheckOutNotAllowedDialog();
                                }
                                return;
                            }
                        }
                        ((ParticipantsListDataProvider.ParticipantsListData) dataProvider.getItem(adapterPosition)).pending = true;
                        ParticipantsListFragment fragment = adapter.fragment;
                        if (fragment != null) {
                            RecyclerView recyclerView = RecyclerViewAdapterUtils.getParentRecyclerView(view);
                            if (recyclerView != null) {
                                recyclerView.findContainingItemView(view);
                            }
                            ParticipantsListAdapter fragmentAdapter = fragment.adapter;
                            if (fragmentAdapter != null) {
                                ParticipantsListDataProvider fragmentDataProvider = fragmentAdapter.dataProvider;
                                if (fragmentDataProvider != null && fragmentDataProvider.getItem(adapterPosition) != null) {
                                    // The participant is fetched again through the fragment's
                                    // adapter, so both adapters must resolve the same position to
                                    // a non-null item for the action to run.
                                    ParticipantModel participant = ((ParticipantsListDataProvider.ParticipantsListData) fragment.adapter.dataProvider.getItem(adapterPosition)).participant;
                                    ParticipantsListFragment.Callback callback = fragment.callback;
                                    boolean checkedIn = participant.getCheckIn();
                                    String ticketCode = participant.getTicketCode();
                                    // Joins first and last name with one space, e.g. "A" and "B"
                                    // give "A B"; a null part becomes the text "null" through
                                    // string concatenation.
                                    String fullName = participant.getFirstName() + " " + participant.getLastName();
                                    // The fragment's callback is cast to ParticipantsListActivity,
                                    // so any other callback type fails here with
                                    // ClassCastException.
                                    ParticipantsListActivity activity = (ParticipantsListActivity) callback;
                                    // The current check-in state picks the action: not checked in
                                    // means check-in, with flag 1 passed to the three consumers,
                                    // and checked in means check-out, with flag 0.
                                    if (!checkedIn) {
                                        ParticipantsListPresenter presenter = (ParticipantsListPresenter) activity.presenter;
                                        LogsImpl logs = presenter.logs;
                                        // The method name and ticket code are set on
                                        // presenter.logs before log(4) is called, so the entry
                                        // describes this action.
                                        logs.setMethodName("checkIn");
                                        logs.putParam("ticketCode", ticketCode);
                                        logs.log(4);
                                        // One Date is created and handed to all three consumers,
                                        // so success, result and error handling share the same
                                        // timestamp.
                                        Date date = new Date();
                                        // performCheckAction gets a success consumer, a
                                        // CheckInResultConsumer and an error consumer; the first
                                        // two carry the ticket code, row position, date and full
                                        // name, the error consumer the ticket code and date.
                                        presenter.performCheckAction(activity,
                                                new ParticipantsListConsumer4(presenter, activity, ticketCode, adapterPosition, date, fullName, 1),
                                                new CheckInResultConsumer(presenter, activity, ticketCode, adapterPosition, date, fullName, 1),
                                                new ParticipantsListErrorConsumer(presenter, ticketCode, date, activity, 1));
                                    } else {
                                        ParticipantsListPresenter presenter = (ParticipantsListPresenter) activity.presenter;
                                        LogsImpl logs = presenter.logs;
                                        logs.setMethodName("checkOut");
                                        logs.putParam("ticketCode", ticketCode);
                                        logs.log(4);
                                        Date date = new Date();
                                        // Same sequence as check-in, but logged as "checkOut" and
                                        // with flag 0 for every consumer.
                                        presenter.performCheckAction(activity,
                                                new ParticipantsListConsumer4(presenter, activity, ticketCode, adapterPosition, date, fullName, 0),
                                                new CheckInResultConsumer(presenter, activity, ticketCode, adapterPosition, date, fullName, 0),
                                                new ParticipantsListErrorConsumer(presenter, ticketCode, date, activity, 0));
                                    }
                                }
                            }
                        }
                        // Rebinds all rows, not just this one, whenever the item exists, even when
                        // the fragment was null.
                        adapter.notifyDataSetChanged();
                    }
                    return;
                }
            // Variant 1 toggles selection only when the adapter has a fragment attached.
            case 1:
                {
                    int stability = ParticipantsListAdapter.ParticipantListViewHolder.swipeDefaultFlags;
                    int adapterPosition = participantListViewHolder.getAdapterPosition();
                    ParticipantsListAdapter adapter = participantListViewHolder.outerAdapter;
                    if (adapter.fragment != null) {
                        ParticipantsListDataProvider dataProvider = adapter.dataProvider;
                        if (dataProvider != null) {
                            AbstractParticipantsListDataProvider.Data data = dataProvider.getItem(adapterPosition);
                            if (data != null) {
                                ParticipantsListDataProvider.ParticipantsListData listData = (ParticipantsListDataProvider.ParticipantsListData) data;
                                // Inverting the flag means two clicks restore the original state;
                                // notifyItemChanged then redraws only this row.
                                listData.selected = !listData.selected;
                                adapter.notifyItemChanged(adapterPosition);
                            }
                        }
                    }
                    return;
                }
            // The print path continues only when both the outer adapter and the fragment's adapter
            // resolve the position to a participant.
            default:
                {
                    int stability = ParticipantsListAdapter.ParticipantListViewHolder.swipeDefaultFlags;
                    int adapterPosition = participantListViewHolder.getAdapterPosition();
                    ParticipantsListAdapter adapter = participantListViewHolder.outerAdapter;
                    ParticipantsListDataProvider dataProvider = adapter.dataProvider;
                    if (dataProvider != null && dataProvider.getItem(adapterPosition) != null) {
                        ParticipantsListFragment fragment = adapter.fragment;
                        if (fragment != null) {
                            ParticipantsListAdapter fragmentAdapter = fragment.adapter;
                            if (fragmentAdapter != null) {
                                ParticipantsListDataProvider fragmentDataProvider = fragmentAdapter.dataProvider;
                                if (fragmentDataProvider != null && fragmentDataProvider.getItem(adapterPosition) != null) {
                                    ParticipantModel participant = ((ParticipantsListDataProvider.ParticipantsListData) fragment.adapter.dataProvider.getItem(adapterPosition)).participant;
                                    // A checked-in participant goes on to the permission check;
                                    // otherwise the dialog below is shown instead.
                                    if (participant.getCheckIn()) {
                                        ParticipantsListFragment.Callback callback = fragment.callback;
                                        String ticketCode = participant.getTicketCode();
                                        ParticipantsListActivity activity = (ParticipantsListActivity) callback;
                                        ParticipantsListPresenter presenter = (ParticipantsListPresenter) activity.presenter;
                                        // getClass() throws NullPointerException here if the
                                        // presenter is null, before any of its fields are read.
                                        presenter.getClass();
                                        // The permissions object is fetched on every print click
                                        // but consulted only below SDK 29.
                                        RuntimePermissions permissions = presenter.participantsBo.getRuntimePermissions(activity);
                                        int sdkInt = Build.VERSION.SDK_INT;
                                        LogsImpl logs = presenter.logs;
                                        // From SDK 29 up, onScanPermissionGranted is called
                                        // directly with the row position and ticket code; below 29
                                        // WRITE_EXTERNAL_STORAGE must be granted first.
                                        if (sdkInt >= 29) {
                                            StaticHelpers.logMessage(logs, "checkPermission",
                                                    "Api Level >= 30, call onScanPermissionGranted()", 4);
                                            activity.onScanPermissionGranted(adapterPosition, ticketCode);
                                        } else {
                                            Permission permission = Permission.WRITE_EXTERNAL_STORAGE;
                                            // The cast assumes getRuntimePermissions returned an
                                            // AppRuntimePermissions.
                                            AppRuntimePermissions appPermissions = (AppRuntimePermissions) permissions;
                                            // When the permission is missing, only a request is
                                            // made; onScanPermissionGranted is not called from
                                            // this click, so the scan does not start here.
                                            if (!appPermissions.isGranted(permission)) {
                                                StaticHelpers.logMessage(logs, "checkPermission", "Requesting permission", 3);
                                                appPermissions.requestPermissions(permission);
                                            } else {
                                                StaticHelpers.logMessage(logs, "checkPermission", "Calling onScanPermissionGranted()", 4);
                                                activity.onScanPermissionGranted(adapterPosition, ticketCode);
                                            }
                                        }
                                    } else {
                                        // Printing requires the participant to be checked in first
                                        MaterialDialog.Builder builder = new MaterialDialog.Builder(fragment.getActivity());
                                        // The dialog has a single OK button and uses
                                        // default_color_primary for the title, content and button
                                        // text.
                                        builder.title(R.string.dialog_title_need_check_in_to_print);
                                        builder.content(R.string.dialog_message_need_check_in_to_print);
                                        Context context = builder.getContext();
                                        // The button label is the platform's stock OK string read
                                        // from the builder's context, so it follows the device
                                        // language.
                                        builder.positiveText(context.getText(android.R.string.ok));
                                        builder.titleColorRes(R.color.default_color_primary);
                                        builder.contentColorRes(R.color.default_color_primary);
                                        builder.positiveColor(DialogUtils.getActionTextStateList(context, R.color.default_color_primary));
                                        // cancelable(true) lets the user dismiss the dialog
                                        // without pressing OK.
                                        builder.cancelable(true);
                                        // build() creates the dialog and show() displays it at
                                        // once; no reference to it is kept.
                                        builder.build().show();
                                    }
                                }
                            }
                        }
                    }
                    return;
                }
        }
    }
}
