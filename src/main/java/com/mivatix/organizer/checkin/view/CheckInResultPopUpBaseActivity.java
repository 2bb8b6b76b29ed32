/*
 * Shows the outcome of one check-in scan as a centred popup, a bottom ticket bar and a card
 * description, choosing icons, texts and colours from the result's CheckInStatus. showResult fills
 * the views, plays three entrance animations and, when the last ends, posts hideTask on the
 * subclass's coordinator layout. hideResult stops the entrance, then either animates the views
 * out, if that posted hide was still due, or hides them at once. Except when an animated view is
 * unbound, both paths end in the subclass's onResultDismissed. onReady and onDetached register and
 * unregister the activity with Navigation.
 */
package com.mivatix.organizer.checkin.view;

import android.animation.Animator;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mivatix.organizer.R;
import com.mivatix.organizer.checkin.data.CheckInStatus;
import com.mivatix.organizer.checkin.data.FullCheckInResultModel;
import com.mivatix.organizer.checkin.presenter.CheckInResultPopUpBasePresenter;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.core.view.BaseActivity;
import com.mivatix.organizer.eventstats.presenter.EventStatsPresenter;
import com.mivatix.organizer.navigation.Navigation;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.mivatix.organizer.toolkit.ui.AnimatorListeners;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class CheckInResultPopUpBaseActivity<P extends CheckInResultPopUpBasePresenter> extends BaseActivity<P, CheckInResultPopUpBaseView>
        implements CheckInResultPopUpBaseView {
    /**
     * Assigned in onCreate, so it is null before that call.
     */
    public LogsImpl log;
    /**
     * Shared singleton; onReady and onDetached add and remove this activity as its controller.
     */
    public final Navigation navigation = Navigation.INSTANCE;

    /**
     * Slot 0 holds the curtain fade, slot 1 the bottom bar slide and slot 2 the result landing,
     * all from showResult; hideResult stops any that are still running.
     */
    public final YoYo.YoYoString[] incomingAnimations = new YoYo.YoYoString[3];
    /**
     * hideResult stops any running entry here before it hides the views directly.
     */
    public final YoYo.YoYoString[] leavingAnimations = new YoYo.YoYoString[3];
    /**
     * Posted on the coordinator layout once the incoming animation ends. hideResult relies on
     * hideTaskDueAt to tell whether this task was still pending.
     */
    public final CheckInResultPopUpHider hideTask = new CheckInResultPopUpHider(this);
    /**
     * Uptime at which the posted hideTask is due, or 0 when none is pending.
     */
    private long hideTaskDueAt;

    /**
     * Static and shared by all instances; it formats day/month/year, a comma, then 24-hour time
     * with seconds.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy',' HH:mm:ss", EventStatsPresenter.brazilLocale);

    // View Helpers
    @BindView(R.id.barcodescan_activity_center_result_parent_layout)
    protected ViewGroup resultLayout;
    /**
     * Second entrance animation, and on the animated hide path the last to leave; its listener is
     * the one that reports dismissal.
     */
    @BindView(R.id.barcodescan_activity_participant_details_info_window)
    ViewGroup bottomTicketDetailsBar;
    /**
     * Fades in as the first entrance animation and fades out in 150 ms on the animated hide path.
     */
    @BindView(R.id.barcodescan_activity_over_surface_curtain)
    protected View blurCurtain;
    //Centered Window Result ViewHolder
    @BindView(R.id.barcodescan_activity_center_result_icon)
    ImageView resultImage;
    @BindView(R.id.barcodescan_activity_center_big_text)
    TextView bigBoldMessage;
    @BindView(R.id.barcodescan_activity_centered_participant_name)
    TextView participantName;
    //Bottom Layout Card Description
    @BindView(R.id.barcodescan_activity_relativelayout_card_description)
    RelativeLayout barcodescanActivityRelativelayoutCardDescription;
    @BindView(R.id.barcodescan_activity_textview_card_desc_name)
    TextView barcodescanActivityTextviewCardDescName;
    @BindView(R.id.barcodescan_activity_textview_card_desc_ingress_type)
    TextView barcodescanActivityTextviewCardDescTicketType;
    @BindView(R.id.barcodescan_activity_textview_card_desc_ingress_message)
    TextView barcodescan_activity_textview_card_desc_Ticket_message;
    @BindView(R.id.barcodescan_activity_textview_card_desc_ingress_code)
    TextView barcodescanActivityTextviewCardDescTicketCode;
    @BindView(R.id.barcodescan_activity_textview_mensagem_ajuda)
    TextView barcodescanActivityTextviewMensagemAjuda;
    @BindView(R.id.barcodescan_activity_layout_description)
    LinearLayout barcodescanActivityLayoutDescription;
    /**
     * Hidden whenever showCheckInDate has no positive ticket sequence to show.
     */
    @BindView(R.id.barcodescan_activity_textview_date_image)
    AppCompatImageView barcodescanActivityImageViewReadTimestamp;
    @BindView(R.id.barcodescan_activity_textview_date_read_qrcode)
    TextView barcodescanActivityTextviewDateReadQrcode;
    /**
     * Hidden at the start of every showResult; setPrintButtonVisible is the only method here that
     * shows it again.
     */
    @BindView(R.id.barcodescan_activity_textview_card_image_print)
    public FloatingActionButton floatingActionButtonPrint;
    /**
     * Besides the print time, its presence gates the read-date text in showCheckInDate.
     */
    @BindView(R.id.barcodescan_activity_textview_time)
    public TextView textViewPrintedTime;
    /**
     * Hidden for ERROR results and made visible again by showCheckInDate.
     */
    @BindView(R.id.ll_checkin_log)
    LinearLayout ll_checkin_log;
    @BindView(R.id.barcodescan_activity_textview_card_desc_image_checkin)
    AppCompatImageView barcodescanActivityTextviewCardDescImageCheckin;

    /**
     * showResult sets this image twice: first OK against everything else, then again per status
     * inside the resultImage switch.
     */
    @BindView(R.id.barcodescan_activity_participant_details_info_ok_or_error_image)
    ImageView participantDetailsOkOrErrorImage;
    @BindView(R.id.barcodescan_activity_participant_details_first_and_last_name)
    TextView participantDetailsFirstAndLastName;
    @BindView(R.id.barcodescan_activity_participant_details_ticket_code)
    TextView participantDetailsTicketCode;
    @BindView(R.id.barcodescan_activity_participant_details_ticket_type_name)
    TextView participantDetailsTicketTypeName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built from getClass(), so the logger is keyed to the concrete subclass, not this base
        // class.
        log = CoreDependenciesProvider.createLogs(getClass());
    }

    @Override
    public final void onDetached() {
        // Final so a subclass cannot skip unregistering from Navigation.
        navigation.removeThisController(this);
    }

    @Override
    public final void onReady() {

        // Final, so every subclass registers itself as the current Navigation controller when
        // ready.
        navigation.setCurrentController(this);
    }

    @Override
    public void showResult(FullCheckInResultModel fullCheckInResultModel) {
        // Each new result starts with the print button hidden.
        setPrintButtonVisible(false);

        // Holds getFullName(); it feeds both the details bar name and the centred participantName.
        String firstName = fullCheckInResultModel.getFullName();

        if (participantDetailsFirstAndLastName != null) {
            // A null or empty name hides the view, so a previous participant's name is not left
            // showing.
            if (TextUtils.isEmpty(firstName)) {
                participantDetailsFirstAndLastName.setVisibility(View.GONE);
            } else {
                participantDetailsFirstAndLastName.setVisibility(View.VISIBLE);
                participantDetailsFirstAndLastName.setText(firstName);
            }
        }
        if (participantDetailsTicketCode != null) {
            participantDetailsTicketCode.setText(fullCheckInResultModel.getTicketId());
        }
        if (participantDetailsTicketTypeName != null) {
            String ticketTypeName = fullCheckInResultModel.getTicketName();
            if (TextUtils.isEmpty(ticketTypeName)) {
                participantDetailsTicketTypeName.setVisibility(View.GONE);
            } else {
                participantDetailsTicketTypeName.setVisibility(View.VISIBLE);
                participantDetailsTicketTypeName.setText(ticketTypeName);
            }
        }
        // Any status other than OK gets the already-used icon here; the switch below may replace
        // it.
        if (participantDetailsOkOrErrorImage != null) {
            if (fullCheckInResultModel.getStatus() == CheckInStatus.OK) {
                participantDetailsOkOrErrorImage.setImageResource(R.drawable.ic_checkin_realizado_48dp);
            } else {
                participantDetailsOkOrErrorImage.setImageResource(R.drawable.ic_checkin_ja_utilizado_48dp);
            }
        }

        if (resultImage != null) {
            // For REQUEST_DENIED and TOKEN_EXPIRED both images keep what was set before; any other
            // unlisted status throws. The detail image is written here without its own null check,
            // so a layout with resultImage must also bind it.
            switch (fullCheckInResultModel.getStatus()) {
                case OK:
                    resultImage.setImageResource(R.drawable.ic_checkin_realizado_48dp);
                    participantDetailsOkOrErrorImage.setImageResource(R.drawable.ic_checkin_realizado_48dp);
                    break;

                case FILTERED:
                    resultImage.setImageResource(R.drawable.ic_icon_alert);
                    participantDetailsOkOrErrorImage.setImageResource(R.drawable.ic_icon_alert);
                    break;

                case DISCARDED:
                case CANCELLED:
                case DUPLICATE:
                case ERROR:
                    resultImage.setImageResource(R.drawable.ic_checkin_ja_utilizado_48dp);
                    participantDetailsOkOrErrorImage.setImageResource(R.drawable.ic_checkin_ja_utilizado_48dp);
                    break;

                case REQUEST_DENIED:
                case TOKEN_EXPIRED:
                    break;

                default:
                    throw new IllegalStateException("Cannot show " + fullCheckInResultModel.getStatus().print() + " as the current barcode scan result");
            }
        }
        if (participantName != null) {
            participantName.setText(firstName);
        }
        if (bigBoldMessage != null) {
            // REQUEST_DENIED and TOKEN_EXPIRED leave the previous big message untouched.
            switch (fullCheckInResultModel.getStatus()) {
                case OK:
                    bigBoldMessage.setText(R.string.barcodescanhistory_performed_successful_checkin);
                    break;

                case FILTERED:
                    bigBoldMessage.setText(R.string.barcodescan_filtered);
                    break;

                case DISCARDED:
                    bigBoldMessage.setText(R.string.barcodescanhistory_error_discarded);
                    break;

                case CANCELLED:
                    bigBoldMessage.setText(R.string.barcodescanhistory_error_cancelled);
                    break;

                case DUPLICATE:
                    bigBoldMessage.setText(R.string.barcodescanhistory_error_duplicate);
                    break;

                case ERROR:
                    bigBoldMessage.setText(R.string.barcodescanhistory_error_invalid);
                    break;

                case REQUEST_DENIED:
                case TOKEN_EXPIRED:
                    break;

                default:
                    throw new IllegalStateException("Cannot show " + fullCheckInResultModel.getStatus().print() + " as the current barcode scan result");
            }
        }

        boolean isSuccess = fullCheckInResultModel.getStatus() == CheckInStatus.OK;
        // All three animated views are needed; without any one of them nothing animates and no
        // automatic hide is scheduled.
        if (blurCurtain != null && bottomTicketDetailsBar != null && resultLayout != null) {
            // Wait after the 220 ms entrance: an OK result stays about 220 + 900 = 1120 ms in
            // total, any other status about 220 + 1700 = 1920 ms.
            final long delay = isSuccess ? 900 : 1700;

            // All three entrance animations start together and last 220 ms.
            incomingAnimations[0] = YoYo.with(Techniques.FadeIn).duration(220)
                    .withListener(new AnimatorListeners.Incoming(blurCurtain))
                    .playOn(blurCurtain);

            incomingAnimations[1] = YoYo.with(Techniques.SlideInUp).duration(220)
                    .withListener(new AnimatorListeners.Incoming(bottomTicketDetailsBar))
                    .playOn(bottomTicketDetailsBar);

            // Only this third animation's listener schedules the hide, so the delay counts from
            // the end of the landing.
            incomingAnimations[2] = YoYo.with(Techniques.Landing).duration(220)
                    .withListener(new AnimatorListeners.Incoming(resultLayout) {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // Schedules the automatic dismissal of the result
                            final View layout = getCoordinatorLayout();
                            if (layout != null) {
                                // Recorded before posting so hideResult can tell a still-pending
                                // task; e.g. uptime 10000 and delay 900 make it due at 10900.
                                hideTaskDueAt = SystemClock.uptimeMillis() + delay;
                                layout.postDelayed(hideTask, delay);
                            }
                        }
                    })
                    .playOn(resultLayout);
        }

        //Bottom Layout Card Description

        if (barcodescanActivityTextviewMensagemAjuda != null) {
            // The help text is hidden as soon as any result is shown.
            barcodescanActivityTextviewMensagemAjuda.setVisibility(View.GONE);
        }

        if (barcodescanActivityRelativelayoutCardDescription != null) {
            barcodescanActivityRelativelayoutCardDescription.setVisibility(View.VISIBLE);
        }

        String name = fullCheckInResultModel.getFullName();
        // Unlike the TextUtils checks above, this needs getFullName() to be non-null.
        if (name.isEmpty()) {
            if (barcodescanActivityTextviewCardDescName != null) {
                barcodescanActivityTextviewCardDescName.setVisibility(View.GONE);
            }
            if (barcodescanActivityTextviewCardDescTicketType != null) {
                barcodescanActivityTextviewCardDescTicketType.setVisibility(View.GONE);
            }
        } else {
            if (barcodescanActivityTextviewCardDescName != null) {
                barcodescanActivityTextviewCardDescName.setVisibility(View.VISIBLE);
            }
            if (barcodescanActivityTextviewCardDescTicketType != null) {
                barcodescanActivityTextviewCardDescTicketType.setVisibility(View.VISIBLE);
            }
        }

        // setSelected(true) is what lets a TextView with marquee ellipsizing scroll a long name.
        if (barcodescanActivityTextviewCardDescName != null) {
            barcodescanActivityTextviewCardDescName.setText(name);
            barcodescanActivityTextviewCardDescName.setSelected(true);
        }

        // The label is always non-blank, so the trim check below never clears it. An empty ticket
        // code still shows the label followed by a space.
        String ticketCode = getString(R.string.barcodescan_ticket_code)
                .concat(" ")
                .concat(fullCheckInResultModel.getTicketId());
        ticketCode = TextUtils.isEmpty(ticketCode.trim()) ? "" : ticketCode;
        if (barcodescanActivityTextviewCardDescTicketCode != null) {
            barcodescanActivityTextviewCardDescTicketCode.setText(ticketCode);
        }

        String ticketType = fullCheckInResultModel.getTicketName();
        // getTicketName() must not be null here. A whitespace-only value is shown as an empty
        // string.
        ticketType = TextUtils.isEmpty(ticketType.trim()) ? "" : ticketType;
        if (barcodescanActivityTextviewCardDescTicketType != null) {
            barcodescanActivityTextviewCardDescTicketType.setText(ticketType);
        }
        // No default branch: REQUEST_DENIED and TOKEN_EXPIRED leave the card icon as it was.
        switch (fullCheckInResultModel.getStatus()) {
            case DUPLICATE:
            case CANCELLED:
            case ERROR:
            case DISCARDED:
                if (barcodescanActivityTextviewCardDescImageCheckin != null) {
                    barcodescanActivityTextviewCardDescImageCheckin.setImageResource(R.drawable.ic_checkin_ja_utilizado_48dp);
                }
                break;
            case FILTERED:
                if (barcodescanActivityTextviewCardDescImageCheckin != null) {
                    barcodescanActivityTextviewCardDescImageCheckin.setImageResource(R.drawable.ic_icon_alert);
                }
                break;
            case OK:
                if (barcodescanActivityTextviewCardDescImageCheckin != null) {
                    barcodescanActivityTextviewCardDescImageCheckin.setImageResource(R.drawable.ic_checkin_realizado_48dp);
                }
                break;

        }
        // Message colour is red_light for the error statuses, tangerine for FILTERED and
        // tealish_three for OK.
        CheckInStatus status = fullCheckInResultModel.getStatus();
        switch (status) {
            case DUPLICATE:
                if (barcodescan_activity_textview_card_desc_Ticket_message != null) {
                    barcodescan_activity_textview_card_desc_Ticket_message.setText(R.string.barcodescanhistory_error_duplicate);
                    barcodescan_activity_textview_card_desc_Ticket_message.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.red_light));
                }
                // Every status except ERROR, TOKEN_EXPIRED and REQUEST_DENIED goes on to
                // showCheckInDate.
                showCheckInDate(fullCheckInResultModel);
                break;

            case CANCELLED:
                if (barcodescan_activity_textview_card_desc_Ticket_message != null) {
                    barcodescan_activity_textview_card_desc_Ticket_message.setText(R.string.barcodescanhistory_error_cancelled);
                    barcodescan_activity_textview_card_desc_Ticket_message.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.red_light));
                }
                showCheckInDate(fullCheckInResultModel);
                break;

            case DISCARDED:
                if (barcodescan_activity_textview_card_desc_Ticket_message != null) {
                    barcodescan_activity_textview_card_desc_Ticket_message.setText(R.string.barcodescanhistory_error_discarded);
                    barcodescan_activity_textview_card_desc_Ticket_message.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.red_light));
                }
                showCheckInDate(fullCheckInResultModel);
                break;

            case FILTERED:
                if (barcodescan_activity_textview_card_desc_Ticket_message != null) {
                    barcodescan_activity_textview_card_desc_Ticket_message.setText(R.string.barcodescan_filtered);
                    barcodescan_activity_textview_card_desc_Ticket_message.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.tangerine));
                }
                showCheckInDate(fullCheckInResultModel);
                break;

            case ERROR:
                if (barcodescan_activity_textview_card_desc_Ticket_message != null) {
                    barcodescan_activity_textview_card_desc_Ticket_message.setText(R.string.barcodescanhistory_error_invalid);
                    barcodescan_activity_textview_card_desc_Ticket_message.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.red_light));
                }
                // ERROR has no date to show, so the read-date text is cleared and the log row
                // hidden.
                if (barcodescanActivityTextviewDateReadQrcode != null) {
                    barcodescanActivityTextviewDateReadQrcode.setText("");
                }
                if (ll_checkin_log != null) {
                    ll_checkin_log.setVisibility(View.GONE);
                }
                break;
            case OK:
                if (barcodescan_activity_textview_card_desc_Ticket_message != null) {
                    barcodescan_activity_textview_card_desc_Ticket_message.setText(R.string.barcodescanhistory_performed_successful_checkin);
                    barcodescan_activity_textview_card_desc_Ticket_message.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.tealish_three));
                }
                showCheckInDate(fullCheckInResultModel);
                break;

            case TOKEN_EXPIRED:
                if (barcodescanActivityTextviewDateReadQrcode != null) {
                    barcodescanActivityTextviewDateReadQrcode.setText("");
                }
                // Passes this view to the presenter; the card message keeps its previous text for
                // this status.
                presenter.bindUserData(this);

                break;
            case REQUEST_DENIED:
                // Only the presenter's loadCurrentUser runs; no card text or date changes here.
                presenter.loadCurrentUser(this);
                break;

            default:
                // Throws for any status not listed above, as the two switches before do.
                throw new IllegalStateException("Cannot show " + fullCheckInResultModel.getStatus().print() + " as the current barcode scan result");
        }
    }

    /**
     * Does nothing when the layout has no print button.
     */
    public final void setPrintButtonVisible(boolean visible) {
        if (floatingActionButtonPrint != null) {
            if (visible) {
                floatingActionButtonPrint.show();
            } else {
                floatingActionButtonPrint.hide();
            }
        }
    }

    /**
     * Called from showResult for the statuses that carry a date. It also posts whether the printed
     * history should show and, if so, fills the print time.
     */
    public final void showCheckInDate(FullCheckInResultModel fullCheckInResultModel) {
        // Forces the log row visible, undoing a hide from an earlier ERROR result.
        if (ll_checkin_log != null && ll_checkin_log.getVisibility() != View.VISIBLE) {
            ll_checkin_log.setVisibility(View.VISIBLE);
        }
        // Timestamp in seconds
        long timestamp = fullCheckInResultModel.getTicketSequence();
        Date date = null;
        // A sequence of zero or less means no date; a positive one is seconds, e.g. 90 becomes
        // 90,000 ms.
        if (timestamp > 0) {
            date = new Date(timestamp * 1000L);
        }

        // True only when the ticket sequence was positive; it drives both views' visibility.
        boolean isRealmDate = date != null;
        if (barcodescanActivityTextviewDateReadQrcode != null) {
            barcodescanActivityTextviewDateReadQrcode.setVisibility(isRealmDate ? View.VISIBLE : View.GONE);
        }
        if (barcodescanActivityImageViewReadTimestamp != null) {
            barcodescanActivityImageViewReadTimestamp.setVisibility(isRealmDate ? View.VISIBLE : View.GONE);
        }
        CheckInStatus status = fullCheckInResultModel.getStatus();
        if (isRealmDate) {
            // Each text is written only if textViewPrintedTime is also bound. OK and DUPLICATE use
            // the check-in-done icon, the failures the already-used icon; unlisted statuses keep
            // the old text.
            switch (status) {
                case OK:
                    if (barcodescanActivityTextviewDateReadQrcode != null && textViewPrintedTime != null) {
                        barcodescanActivityTextviewDateReadQrcode.setText(getString(R.string.check_in_realized_now, dateFormat.format(date)));
                    }
                    if (barcodescanActivityImageViewReadTimestamp != null) {
                        barcodescanActivityImageViewReadTimestamp.setImageResource(R.drawable.ic_checkin_realizado_48dp);
                    }
                    break;
                case DUPLICATE:
                    if (barcodescanActivityTextviewDateReadQrcode != null && textViewPrintedTime != null) {
                        barcodescanActivityTextviewDateReadQrcode.setText(getString(R.string.check_in_realized_on, dateFormat.format(date)));
                    }
                    if (barcodescanActivityImageViewReadTimestamp != null) {
                        barcodescanActivityImageViewReadTimestamp.setImageResource(R.drawable.ic_checkin_realizado_48dp);
                    }
                    break;

                case DISCARDED:
                case ERROR:
                case FILTERED:
                    if (barcodescanActivityTextviewDateReadQrcode != null && textViewPrintedTime != null) {
                        barcodescanActivityTextviewDateReadQrcode.setText(getString(R.string.read_at_time, dateFormat.format(date)));
                    }
                    if (barcodescanActivityImageViewReadTimestamp != null) {
                        barcodescanActivityImageViewReadTimestamp.setImageResource(R.drawable.ic_checkin_ja_utilizado_48dp);
                    }
                    break;

                case CANCELLED:
                    if (barcodescanActivityTextviewDateReadQrcode != null && textViewPrintedTime != null) {
                        barcodescanActivityTextviewDateReadQrcode.setText(getString(R.string.cancelled_at_time, dateFormat.format(date)));
                    }
                    if (barcodescanActivityImageViewReadTimestamp != null) {
                        barcodescanActivityImageViewReadTimestamp.setImageResource(R.drawable.ic_checkin_ja_utilizado_48dp);
                    }
                    break;

            }
        }
        // Every status but CANCELLED shows the print history.
        boolean activityPrintLog = !(status == CheckInStatus.CANCELLED);
        // A new bus is requested and the event posted on every call, with true or false.
        CoreDependenciesProvider.createRxBus().post(new CheckInResultPopUpBaseView.ShowPrintedHistoryEvent(activityPrintLog));
        if (activityPrintLog && textViewPrintedTime != null) {

            long printedTimestamp = fullCheckInResultModel.getTimestamp();
            // This timestamp is used as milliseconds, unlike the ticket sequence; 0 means no print
            // was done.
            if (printedTimestamp == 0) {
                textViewPrintedTime.setText(R.string.print_not_realized);
            } else {
                Date printedDateTimestamp = new Date(printedTimestamp);
                textViewPrintedTime.setText(getString(R.string.print_at_time, dateFormat.format(printedDateTimestamp)));
            }

        }
    }

    /**
     * Tears down the current popup, animating it out only when the automatic hide was still
     * waiting.
     */
    public final void hideResult() {
        // Stops the entrance first so it is not left running under the leaving animations or the
        // forced hide.
        for (YoYo.YoYoString incomingAnimation : incomingAnimations) {
            if (incomingAnimation != null) {
                if (incomingAnimation.isRunning()) {
                    incomingAnimation.stop(false);
                }
            }
        }

        // Returns without calling onResultDismissed when any animated view is unbound.
        if (blurCurtain == null || bottomTicketDetailsBar == null || resultLayout == null) {
            return;
        }

        final View layout = getCoordinatorLayout();
        // Example: due at 10900 and called at 10500 gives true; at 10900 or later gives false, as
        // does 0 when nothing was scheduled.
        boolean hidePending = SystemClock.uptimeMillis() < hideTaskDueAt;
        // Cleared so a second call does not see the same task as pending.
        hideTaskDueAt = 0;
        // removeCallbacks is evaluated before hidePending, so whenever the layout exists the
        // posted task is removed even if it is no longer due.
        boolean couldRemoveCallbacks = layout != null && layout.removeCallbacks(hideTask) && hidePending;
        if (couldRemoveCallbacks) {
            // Durations are 150, 200 and 220 ms; the 220 ms bottom-bar slide ends last, and its
            // listener reports the dismissal.
            YoYo.with(Techniques.FadeOut).duration(150)
                    .withListener(new AnimatorListeners.Leaving(blurCurtain))
                    .playOn(blurCurtain);

            YoYo.with(Techniques.ZoomOut).duration(200)
                    .withListener(new AnimatorListeners.Leaving(resultLayout))
                    .playOn(resultLayout);

            YoYo.with(Techniques.SlideOutDown).duration(220)
                    .withListener(new AnimatorListeners.Leaving(bottomTicketDetailsBar) {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            super.onAnimationEnd(animator);
                            onResultDismissed();
                        }
                    })
                    .playOn(bottomTicketDetailsBar);
        } else {
            // Immediate path: the hide was not pending or the layout is missing.
            for (YoYo.YoYoString leavingAnimations : leavingAnimations) {
                if (leavingAnimations != null) {
                    if (leavingAnimations.isRunning()) {
                        leavingAnimations.stop(false);
                    }
                }
            }

            // Clears view animations, then forces all three views gone without any transition.
            blurCurtain.clearAnimation();
            bottomTicketDetailsBar.clearAnimation();
            resultLayout.clearAnimation();

            blurCurtain.setVisibility(View.GONE);
            bottomTicketDetailsBar.setVisibility(View.GONE);
            resultLayout.setVisibility(View.GONE);

            // Reported straight away since nothing is animating out.
            onResultDismissed();
        }
    }

    /**
     * Host for the delayed hide. Returning null means no automatic hide is scheduled, and
     * hideResult takes the immediate path.
     */
    public abstract CoordinatorLayout getCoordinatorLayout();

    /**
     * Called at the end of both hide paths and by ActivityLeavingListener.
     */
    public abstract void onResultDismissed();

}
