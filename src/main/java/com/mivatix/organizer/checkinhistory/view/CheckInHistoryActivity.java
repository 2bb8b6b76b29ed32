/*
 * Drives the screen that shows the most recent check-in. It shows either an empty state stamped
 * with the current time, or the result icon, message, participant details and check-in time for
 * one FullCheckInResultModel. Views are bound by ButterKnife in onCreate through optional lookups,
 * so most updates check for null first. Date formatting and printing go to the
 * CheckInHistoryPresenter built in createPresenter. A print tap goes through PrintClickListener,
 * which may request storage permission with code 3. onRequestPermissionsResult then prints or
 * offers help, and showDialog turns each DialogType into opening settings, printer selection or a
 * print retry.
 */
package com.mivatix.organizer.checkinhistory.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivatix.organizer.R;
import com.mivatix.organizer.checkin.business.CheckInBoImpl;
import com.mivatix.organizer.checkin.data.CheckInStatus;
import com.mivatix.organizer.checkin.data.FullCheckInResultModel;
import com.mivatix.organizer.checkinhistory.business.CheckInHistoryBoImpl;
import com.mivatix.organizer.checkinhistory.data.CheckInHistoryLocalDaoImpl;
import com.mivatix.organizer.checkinhistory.presenter.CheckInHistoryPresenter;
import com.mivatix.organizer.core.business.UserBoImpl;
import com.mivatix.organizer.core.dependencies.BusinessDependenciesProvider;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.core.view.BaseActivity;
import com.mivatix.organizer.dialog.DialogContract;
import com.mivatix.organizer.dialog.DialogType;
import com.mivatix.organizer.dialog.DialogUtils;
import com.mivatix.organizer.eventstats.business.EventStatsBoImpl;
import com.mivatix.organizer.navigation.Navigation;
import com.mivatix.organizer.participantslist.busines.ParticipantsBoImpl;
import com.mivatix.organizer.toolkit.printer.business.AppPrinter;

import permissions.dispatcher.PermissionUtils;

/**
 * Implements DialogContract so it can pass itself to DialogUtils as the receiver for dialog
 * results, and CheckInHistoryView so BaseActivity can type its view against it.
 */
public class CheckInHistoryActivity extends BaseActivity<CheckInHistoryPresenter, CheckInHistoryView> implements CheckInHistoryView, DialogContract {

    /**
     * Shared Navigation singleton used for printer selection and for the onReady/onDetached
     * lifecycle routing.
     */
    public final Navigation navigation = Navigation.INSTANCE;

    /**
     * Empty-state label whose text carries the current time whenever showNoCheckInsState runs.
     */
    @BindView(R.id.barcodescanhistory_activity_textview_no_checkins_timestamp)
    TextView noCheckInsTimestamp;

    @BindView(R.id.barcodescanhistory_activity_textview_last_scan_timestamp)
    TextView lastUpdatedWhen;

    @BindView(R.id.barcodescanhistory_activity_no_checkins_notice)
    ViewGroup noCheckInsNotice;

    @BindView(R.id.barcodescanhistory_activity_data_in_the_center)
    ViewGroup dataInTheCenter;

    @BindView(R.id.barcodescanhistory_activity_coordinator_layout)
    CoordinatorLayout coordinatorLayout;

    @BindView(R.id.barcodescanhistory_activity_toolbar)
    Toolbar toolbar;

    @BindView(R.id.barcodescanhistory_activity_parent_relative_layout_under_toolbar)
    ViewGroup parentLayout;

    @BindView(R.id.barcodescanhistory_activity_participant_details_info_window)
    View infoWindow;

    @BindView(R.id.barcodescanhistory_activity_center_big_text)
    TextView resultMessage;

    @BindView(R.id.barcodescanhistory_activity_centered_participant_name)
    TextView participantName;

    @BindView(R.id.barcodescanhistory_activity_center_image)
    ImageView imageInCenter;

    @BindView(R.id.barcodescanhistory_activity_participant_details_first_and_last_name)
    TextView participantDetailsFirstAndLastName;

    @BindView(R.id.barcodescanhistory_activity_participant_details_ticket_code)
    TextView participantDetailsTicketCode;

    @BindView(R.id.barcodescanhistory_activity_participant_details_ticket_type_name)
    TextView participantDetailsTicketTypeName;

    @BindView(R.id.barcodescanhistory_activity_participant_details_info_ok_or_error_image)
    ImageView participantDetailsOkOrErrorImage;

    /**
     * Print control; it receives a fresh PrintClickListener each time a result is shown.
     */
    @BindView(R.id.barcodescanhistory_activity_participant_details_print_image)
    View printCredentials;

    public static final int DEFAULT_REQUEST_CODE = 0;

    @Override
    public void onCreate(final @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.barcodescanhistory_activity);
        // Binding must follow setContentView, because the bindings look views up in the inflated
        // layout.
        ButterKnife.bind(this);
        // The toolbar has to be installed as the action bar first, so that getSupportActionBar on
        // the next line returns it rather than nothing.
        this.setSupportActionBar(this.toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final @NonNull String[] permissions, final @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 3 is the request code PrintClickListener uses when it asks for storage permission,
        // so only that request is handled here.
        if (requestCode == 3) {
            // Prints only when every requested permission was granted.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                ((CheckInHistoryPresenter) this.presenter).printTicket(this);
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, CheckInHistoryActivityPermissionsDispatcher.storagePermissions)) {
                // No rationale to show after a refusal means the system will not ask again, so the
                // user is offered a dialog of type PERMISSION, which showDialog maps to this app's
                // settings page.
                DialogUtils.showConfirmDialog(
                        this.getString(R.string.permission_necessary),
                        this.getString(R.string.without_permission_to_write),
                        this.getString(R.string.settings),
                        this.getString(R.string.cancel),
                        this,
                        this,
                        DialogType.PERMISSION);
            } else {
                // The user refused but can still be asked again, so a snackbar explaining that
                // printing needs the permission is enough.
                this.showSnackbar(R.string.without_permission_to_write, this.coordinatorLayout);
            }
        }
    }

    /**
     * Falls back to the empty state before reporting, so no stale result stays on screen beside
     * the error.
     */
    public void showGenericError() {
        this.showNoCheckInsState();
        this.showSnackbar(R.string.barcodescanhistory_generic_error, this.coordinatorLayout);
    }

    public void showNoCheckInsState() {
        if (this.noCheckInsNotice != null) {
            this.noCheckInsNotice.setVisibility(View.VISIBLE);
        }
        if (this.noCheckInsTimestamp != null) {
            this.noCheckInsTimestamp.setVisibility(View.VISIBLE);
            // The presenter splits the millisecond time into parts; entries 0 and 1 fill the two
            // placeholders of the "never updated" string.
            final String[] dateAndTime = this.presenter.formatDateAndTime(System.currentTimeMillis());
            final String updatedWhen = this.getString(R.string.barcodescanhistory_never_updated, dateAndTime[0], dateAndTime[1]);
            this.noCheckInsTimestamp.setText(updatedWhen);
        }
        // Hides the result block, its message and the details window, so only the empty-state
        // notice stays visible.
        if (this.dataInTheCenter != null) {
            this.dataInTheCenter.setVisibility(View.GONE);
        }
        if (this.resultMessage != null) {
            this.resultMessage.setVisibility(View.GONE);
        }
        if (this.infoWindow != null) {
            this.infoWindow.setVisibility(View.GONE);
        }
        if (this.parentLayout != null) {
            this.parentLayout.setBackgroundResource(R.color.white_eight);
        }
    }


    /**
     * Switches the screen from the empty state to a result: it picks the icon and message by
     * status, then fills the name, ticket details, check-in time and status icon, and wires the
     * print control.
     */
    public void showCheckInResult(final @NonNull FullCheckInResultModel lastCheckInResultModel) {
        if (this.noCheckInsNotice != null) {
            this.noCheckInsNotice.setVisibility(View.GONE);
        }
        if (this.noCheckInsTimestamp != null) {
            this.noCheckInsTimestamp.setVisibility(View.GONE);
        }

        if (this.dataInTheCenter != null) {
            this.dataInTheCenter.setVisibility(View.VISIBLE);
        }
        if (this.parentLayout != null) {
            this.parentLayout.setBackgroundResource(R.color.barcodescanhistory_background);
        }

        // OK gets the success icon; DUPLICATE, DISCARDED, ERROR and CANCELLED share one other icon
        // but each has its own message.
        switch (lastCheckInResultModel.getStatus()) {
            case OK:
                if (this.imageInCenter != null) {
                    this.imageInCenter.setImageResource(R.drawable.ic_checkin_realizado_48dp);
                }
                if (this.resultMessage != null) {
                    this.resultMessage.setVisibility(View.VISIBLE);
                    this.resultMessage.setText(R.string.barcodescanhistory_performed_successful_checkin);
                }
                break;
            case DUPLICATE:
                if (this.imageInCenter != null) {
                    this.imageInCenter.setImageResource(R.drawable.ic_checkin_ja_utilizado_48dp);
                }
                if (this.resultMessage != null) {
                    this.resultMessage.setVisibility(View.VISIBLE);
                    this.resultMessage.setText(R.string.barcodescanhistory_error_duplicate);
                }
                break;
            case DISCARDED:
                if (this.imageInCenter != null) {
                    this.imageInCenter.setImageResource(R.drawable.ic_checkin_ja_utilizado_48dp);
                }
                if (this.resultMessage != null) {
                    this.resultMessage.setVisibility(View.VISIBLE);
                    this.resultMessage.setText(R.string.barcodescanhistory_error_discarded);
                }
                break;
            case ERROR:
                if (this.imageInCenter != null) {
                    this.imageInCenter.setImageResource(R.drawable.ic_checkin_ja_utilizado_48dp);
                }
                if (this.resultMessage != null) {
                    this.resultMessage.setVisibility(View.VISIBLE);
                    this.resultMessage.setText(R.string.barcodescanhistory_error_invalid);
                }
                break;
            case CANCELLED:
                if (this.imageInCenter != null) {
                    this.imageInCenter.setImageResource(R.drawable.ic_checkin_ja_utilizado_48dp);
                }
                if (this.resultMessage != null) {
                    this.resultMessage.setVisibility(View.VISIBLE);
                    this.resultMessage.setText(R.string.barcodescanhistory_error_cancelled);
                }
                break;

            default:
                // Any other status throws; by this point the empty state is already hidden and the
                // result block shown.
                throw new IllegalStateException("Cannot show filtered, nor token/access expired as the last barcode scan result");
        }

        if (this.participantName != null) {
            // Joins first and last name with one space; a null part is concatenated as the text
            // "null".
            this.participantName.setText(lastCheckInResultModel.getFirstName() + " " + lastCheckInResultModel.getLastName());
        }

        if (this.infoWindow != null) {
            this.infoWindow.setVisibility(View.VISIBLE);
        }

        if (this.participantDetailsFirstAndLastName != null) {
            this.participantDetailsFirstAndLastName.setText(lastCheckInResultModel.getFirstName() + " " + lastCheckInResultModel.getLastName());
        }

        if (this.participantDetailsTicketCode != null) {
            this.participantDetailsTicketCode.setText(lastCheckInResultModel.getTicketId());
        }

        if (this.participantDetailsTicketTypeName != null) {
            this.participantDetailsTicketTypeName.setText(lastCheckInResultModel.getTicketName());
        }

        // The seconds timestamp is scaled by the long 1000L, so the product is computed as a long:
        // 1,700,000,000 s becomes 1,700,000,000,000 ms instead of overflowing an int.
        if (this.lastUpdatedWhen != null) {
            // the check-in timestamp is in seconds
            final String[] dateAndTime = this.presenter.formatDateAndTime(lastCheckInResultModel.getTimestamp() * 1000L);
            final String updatedWhen = this.getString(R.string.barcodescanhistory_last_updated_when, dateAndTime[0], dateAndTime[1]);
            this.lastUpdatedWhen.setText(updatedWhen);
        }

        if (this.participantDetailsOkOrErrorImage != null) {
            this.participantDetailsOkOrErrorImage.setVisibility(View.VISIBLE);
            // Only OK gets the success mark; every other status that reaches this point gets the
            // red close icon.
            if (lastCheckInResultModel.getStatus() == CheckInStatus.OK) {
                this.participantDetailsOkOrErrorImage.setImageResource(R.drawable.ic_checkin_realizado_48dp);
            } else {
                this.participantDetailsOkOrErrorImage.setImageResource(R.drawable.ic_close_red);
            }
        }

        // Attaching the listener here means the print control reacts only once a result has been
        // shown.
        this.printCredentials.setOnClickListener(new PrintClickListener(this));
    }

    /**
     * Shows or removes the print control; GONE also frees its layout space.
     */
    public void setPrintButtonVisible(final boolean show) {
        if (this.printCredentials != null) {
            this.printCredentials.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Passes DialogType.GENERIC_ERROR, the type that showDialog maps to a print retry.
     */
    public void showPrintError() {
        DialogUtils.showMessageDialog(
                this.getString(R.string.could_not_print),
                this.getString(R.string.printer_does_not_work),
                this,
                this,
                DialogType.GENERIC_ERROR);
    }

    // #####################################
    // DialogContract
    // #####################################

    @Override
    public void showDialog(final DialogType type) {
        // Runs the follow-up action for the dialog type it is given.
        switch (type) {
            case PERMISSION:
                // Opens this app's system details page, where the storage permission can be
                // granted by hand; any exception, such as no activity handling the intent, is
                // printed and otherwise ignored.
                try {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // A "package" URI with this app's package name selects which app's details
                    // page opens.
                    Uri uri = Uri.fromParts("package", this.getPackageName(), null);
                    intent.setData(uri);
                    this.startActivity(intent);
                } catch (final Exception exception) {
                    exception.printStackTrace();
                }
                break;
            case SELECT_PRINTER:
                this.navigation.goToPrinterSelection(this);
                break;
            case GENERIC_ERROR:
                // retry printing
                ((CheckInHistoryPresenter) this.presenter).printTicket(this);
                break;

            // Any other dialog type needs no follow-up here.
            default:
        }
    }

    // #################################
    // BaseActivity
    // #################################

    @Override
    public BasePresenter createPresenter() {
        // Builds a new local DAO and history business object on each call; the other dependencies
        // come from the providers and go into the presenter in constructor order.
        UserBoImpl userBo = BusinessDependenciesProvider.provideUserBo();
        CheckInHistoryLocalDaoImpl checkInHistoryLocalDao = new CheckInHistoryLocalDaoImpl();
        CheckInHistoryBoImpl checkInHistoryBo = new CheckInHistoryBoImpl(checkInHistoryLocalDao);
        AppPrinter printer = CoreDependenciesProvider.provideAppPrinter();
        ParticipantsBoImpl participantsBo = BusinessDependenciesProvider.provideParticipantsBo();
        CheckInBoImpl checkInBo = BusinessDependenciesProvider.provideCheckInBo();
        EventStatsBoImpl eventStatsBo = BusinessDependenciesProvider.provideEventStatsBo();
        return new CheckInHistoryPresenter(userBo, checkInHistoryBo, printer, participantsBo, checkInBo, eventStatsBo);
    }

    @Override
    public String getScreenName() {
        return this.getString(R.string.screen_name_last_check_in);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the slide-to-the-right animation replaces the default
        // closing transition.
        this.overridePendingTransition(R.anim.slide_back_to_the_right, R.anim.exit_to_right);
    }

    @Override
    public void onDetached() {
        // Lifecycle routing is left to the shared Navigation instance, here and in onReady.
        this.navigation.navigateOnDetached(this);
    }

    @Override
    public void onReady() {
        this.navigation.navigateOnReady(this);
    }
}
