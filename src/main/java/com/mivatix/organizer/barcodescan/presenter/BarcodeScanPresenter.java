/*
 * Handles what happens after a ticket code is scanned on the check-in screen, and keeps the
 * screen's stats and participants in step with the signed-in user. processQrCode drops empty and
 * repeated codes, then routes each code by its length. A 10-character code goes straight to
 * checkIn, 11 to 40 characters are parsed as code*timestamp, and anything else as a signed
 * address*itemTypeId*signature*timestamp token whose signer is recovered from a secp256k1
 * signature. A main-looper Handler created in onStart clears the remembered last code, so repeats
 * can only be released after onStart has run. Stream subscriptions are bound to the view lifecycle
 * through AutoDispose, and window-state transitions decide whether the result pop-up is shown or
 * hidden.
 */
package com.mivatix.organizer.barcodescan.presenter;

import app.callbacks.BarcodeScanErrorHandler;
import app.callbacks.BarcodeScanPrintHandler;
import app.callbacks.BarcodeScanResultConsumer;
import app.callbacks.CheckInResultConsumer;
import app.callbacks.EventStatsErrorHandler;
import app.callbacks.MultiCallback;
import app.callbacks.PresenterCallbacks;
import app.callbacks.RemoteConfigValueCallable;
import app.callbacks.StatsLoadedConsumer;
import app.callbacks.SwitchCallback;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.mivatix.organizer.R;
import com.mivatix.organizer.barcodescan.business.BarcodeScanWindowStateBoImpl;
import com.mivatix.organizer.barcodescan.business.exceptions.InvalidAddressUsedToSignHashedMessageException;
import com.mivatix.organizer.barcodescan.business.exceptions.InvalidSignedMessageInHexLengthException;
import com.mivatix.organizer.barcodescan.business.exceptions.InvalidTicketTimeStampException;
import com.mivatix.organizer.barcodescan.business.exceptions.InvalidTokenizedTicketTimeStampException;
import com.mivatix.organizer.barcodescan.business.exceptions.TicketMessageSplitException;
import com.mivatix.organizer.barcodescan.business.exceptions.TicketTokenizedMessageSplitException;
import com.mivatix.organizer.barcodescan.business.model.ReadCheckInQrCodeOutcome;
import com.mivatix.organizer.barcodescan.view.base.AbstractQrCodeScannerActivity;
import com.mivatix.organizer.checkin.business.CheckInBoImpl;
import com.mivatix.organizer.checkin.data.FullCheckInResultModel;
import com.mivatix.organizer.checkin.presenter.CheckInResultPopUpBasePresenter;
import com.mivatix.organizer.checkin.view.CheckInResultPopUpBaseActivity;
import com.mivatix.organizer.checkin.view.CheckInResultPopUpBaseView;
import com.mivatix.organizer.core.business.UserBoImpl;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.core.remoteconfig.FirebaseRemoteConfigHelper;
import com.mivatix.organizer.core.view.BaseActivity;
import com.mivatix.organizer.dialog.view.DialogPrintStatusView;
import com.mivatix.organizer.eventstats.business.EventStatsBoImpl;
import com.mivatix.organizer.eventstats.data.EventStatsModel;
import com.mivatix.organizer.eventstats.presenter.EventStatsPresenter;
import com.mivatix.organizer.participantslist.busines.ParticipantsBoImpl;
import com.mivatix.organizer.syncparticipants.business.SyncParticipantsBoImpl;
import com.mivatix.organizer.toolkit.eventtracking.Event;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.mivatix.organizer.toolkit.log.facade.Logger;
import com.mivatix.organizer.toolkit.printer.business.AppPrinter;
import com.mivatix.organizer.toolkit.printer.eventtracking.PrintEventTracking;
import com.mivatix.organizer.toolkit.printer.exceptions.PrintException;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.SingleSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.internal.operators.single.SingleDoOnError;
import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.internal.operators.single.SingleSubscribeOn;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.SignatureException;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.bouncycastle.asn1.x9.X9IntegerConverter;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.math.ec.ECAlgorithms;
import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.math.ec.ECPointMap;
import org.bouncycastle.math.ec.WNafPreCompInfo;
import org.bouncycastle.math.ec.WNafUtil;
import org.bouncycastle.math.ec.custom.sec.SecP256K1Curve;
import org.bouncycastle.math.ec.endo.ECEndomorphism;
import org.bouncycastle.math.ec.endo.EndoUtil;
import org.bouncycastle.math.ec.endo.GLVEndomorphism;
import org.web3j.crypto.Hash;
import org.web3j.crypto.Sign;
import org.web3j.utils.Assertions;
import org.web3j.utils.Numeric;

/**
 * Overrides lifecycle hooks of CheckInResultPopUpBasePresenter and uses its inherited user,
 * logger, eventTracker and screenEvent fields and its checkIn method.
 */
public final class BarcodeScanPresenter extends CheckInResultPopUpBasePresenter {

    /**
     * Static fields initialise in source order, so this field must stay above the aliases at the
     * bottom of the class, which copy its value when the class loads.
     */
    public static final Locale defaultLocale = EventStatsPresenter.brazilLocale;
    // When false, tokenized tickets are checked in even if the signer address is not a known one.
    public static volatile boolean signatureCheckEnabled;

    /**
     * Its transitions return false when refused, and showResult and closeResultPopUp act only when
     * the transition succeeds.
     */
    public final BarcodeScanWindowStateBoImpl windowStateBo;
    /**
     * Taken from checkInBo rather than passed in, so the sync cancelled in onStop is the same
     * instance that the check-in business object holds.
     */
    public final SyncParticipantsBoImpl syncParticipantsBo;
    public final EventStatsBoImpl eventStatsBo;
    public final AppPrinter printer;
    public final ParticipantsBoImpl participantsBo;
    /**
     * Read in updateUi through a callable that runs on the io scheduler, which keeps the remote
     * config fetch off the main thread.
     */
    public final FirebaseRemoteConfigHelper remoteConfigHelper;
    /**
     * Built with the no-argument constructor, so it binds to the Looper of the thread that creates
     * the presenter; onDestroy drops its pending messages.
     */
    public final Handler handler = new Handler();
    /**
     * Last code accepted by processQrCode; the empty string means nothing is remembered, so the
     * next code of any value is taken as new.
     */
    public String lastQrCode = "";
    /**
     * Null until onStart runs; processQrCode checks for null before it schedules the delayed
     * clear.
     */
    public Handler sameCodeHandler;

    public BarcodeScanPresenter(UserBoImpl userBo, BarcodeScanWindowStateBoImpl windowStateBo,
            CheckInBoImpl checkInBo, EventStatsBoImpl eventStatsBo, AppPrinter printer,
            ParticipantsBoImpl participantsBo, FirebaseRemoteConfigHelper remoteConfigHelper) {
        super(userBo, checkInBo);
        this.windowStateBo = windowStateBo;
        this.syncParticipantsBo = checkInBo.syncParticipantsBo;
        this.eventStatsBo = eventStatsBo;
        this.printer = printer;
        this.participantsBo = participantsBo;
        this.remoteConfigHelper = remoteConfigHelper;
    }

    @Override
    public final void onStart(CheckInResultPopUpBaseView view) {
        super.onStart(view);
        // Forgets the last scanned code so the same code can be read again
        sameCodeHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public final void handleMessage(Message msg) {
                // The message can arrive up to five seconds after it was sent, when the view may
                // already be gone; in that case it is dropped and lastQrCode keeps its value.
                if (isViewNoLongerAcceptingCalls()) {
                    return;
                }
                logger.beginCall("handleMessage");
                logger.logWithLevel(3);
                // Clearing lets processQrCode treat the same code as new again: scanning ABC twice
                // queues this message, and a third scan of ABC five seconds later is checked in
                // again.
                lastQrCode = "";
            }
        };
        listenToEvent(CheckInResultPopUpBaseView.ShowPrintedHistoryEvent.class, view).subscribe(new SwitchCallback(view, 10));
    }

    @Override
    public final void onStop(CheckInResultPopUpBaseView view) {
        // Cancelled before super.onStop, so a participant sync started by loadParticipants does
        // not keep running while the screen is stopped.
        syncParticipantsBo.cancelSync();
        super.onStop(view);
    }

    @Override
    public final void updateUi(UserModel userIncoming, CheckInResultPopUpBaseView view) {
        // Stored before the streams are built, so resetToScanning later loads stats for this same
        // user.
        user = userIncoming;
        loadParticipants(userIncoming, view);

        ObservableObserveOn observeFilters = eventStatsBo.observeFilters(userIncoming);
        ObservableFilter presentFilters = new ObservableFilter<>(observeFilters, new MultiCallback(19));
        ObservableMap filterStats = new ObservableMap<>(presentFilters, new MultiCallback(20));
        ObservableObserveOn observeStatsRefresh = eventStatsBo.observeStatsRefresh(userIncoming);
        ObservableFilter refreshFilter = new ObservableFilter<>(observeStatsRefresh, new MultiCallback(21));
        ObservableFilter notLoadingFilter = new ObservableFilter<>(refreshFilter, new MultiCallback(22));
        // concat subscribes to the refresh stream only after the filter stream completes, so
        // refresh results always follow filter results. Both go to BarcodeScanResultConsumer, and
        // errors go to BarcodeScanPrintHandler.
        Observable loadOptionalStats = Observable.concat(filterStats,
                new ObservableMap<>(notLoadingFilter, new MultiCallback(23)));
        ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view)).apply(loadOptionalStats))
                .subscribe(new BarcodeScanResultConsumer(this, view, 0), new BarcodeScanPrintHandler(this, 1));

        // Local stats go to CheckInResultConsumer together with the incoming user. This runs apart
        // from the concatenated stream above, and both are disposed with the view.
        ObservableObserveOn observeLocalStats = eventStatsBo.observeLocalStats(userIncoming);
        ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view)).apply(observeLocalStats))
                .subscribe(new CheckInResultConsumer(view, userIncoming, 0), new BarcodeScanPrintHandler(this, 3));

        FirebaseRemoteConfigHelper remoteConfigHelper = this.remoteConfigHelper;
        SingleFromCallable remoteConfigCallable = new SingleFromCallable<>(new RemoteConfigValueCallable(remoteConfigHelper, 3));
        // SingleDoOnError runs MultiCallback(6) on a failure before the error reaches
        // BarcodeScanPrintHandler, and SingleSubscribeOn moves the callable onto the io scheduler.
        SingleSubscribeOn fetchRemoteConfig = new SingleSubscribeOn<>(new SingleDoOnError<>(remoteConfigCallable, new MultiCallback(6)), Schedulers.io());
        ((SingleSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view)).apply(fetchRemoteConfig))
                .subscribe(new MultiCallback(24), new BarcodeScanPrintHandler(this, 0));
    }

    /**
     * Records the start time before subscribing, so the same timestamp reaches both
     * LoadResultConsumer and BarcodeScanErrorHandler, however the sync ends.
     */
    public final void loadParticipants(UserModel user, CheckInResultPopUpBaseView view) {
        final long startTime = System.currentTimeMillis();
        final ObservableObserveOn sync = this.syncParticipantsBo.syncAsync(user);
        ((ObservableSubscribeProxy) BasePresenter.autoDispose(view).apply(sync))
                .subscribe(new LoadResultConsumer(this, view, startTime, 0), new BarcodeScanErrorHandler(this, startTime, view));
    }

    public final void showResult(FullCheckInResultModel data, CheckInResultPopUpBaseView view) {
        if (isViewNoLongerAcceptingCalls()) {
            return;
        }
        // The result is shown only when the window state accepts the move to showing a result.
        // Otherwise a Throwable is built purely for the log record and nothing is thrown.
        if (this.windowStateBo.switchToShowingResult()) {
            view.showResult(data);
        } else {
            LogsImpl logs = Logger.forClass(BarcodeScanPresenter.class, "toShowingResultState");
            logs.setThrowable(new Throwable("windowStateBo.toShowingResultState() returned false, check-in result not shown"));
            logs.logWithLevel(5);
        }
    }

    /**
     * Takes seconds since the epoch and accepts ages of 0 to 15 whole minutes, with the difference
     * truncated toward zero. A stamp 959 seconds old is 15 minutes and passes, while 960 seconds
     * is 16 and fails. A stamp 59 seconds in the future gives 0 minutes and passes, while 60
     * seconds ahead gives -1 and fails. A value in milliseconds looks far in the future and is
     * rejected.
     */
    public static boolean isTimestampValid(long sourceTimestamp) {
        final long NOW_UTC_TIMESTAMP_IN_SEC = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        final long MINUTES = TimeUnit.SECONDS.toMinutes(NOW_UTC_TIMESTAMP_IN_SEC - sourceTimestamp);
        return MINUTES >= 0 && MINUTES <= 15;
    }

    /**
     * Logs the failure, sends it to event tracking when PrintEventTracking allows, posts a dialog
     * status event, and then picks the activity message from the PrintException code.
     */
    public final void handlePrintError(Throwable throwable, AbstractQrCodeScannerActivity activity) {
        logger.beginCall("print");
        logger.setThrowable(throwable);
        logger.logCall();

        if (PrintEventTracking.isReportable(throwable)) {
            Event event = new Event("Impress\u00e3o de etiqueta falhou");
            PrintEventTracking.trackPrinterError(event, activity, throwable);
            eventTracker.track(event);
        }

        // Posted for every error, reportable or not, before the specific message is chosen.
        postEvent(new DialogPrintStatusView.EventDialogPrintStatusView(3));

        if (throwable instanceof PrintException) {
            // Codes 1 and 2 share the offline message. Code 4 and any other unlisted code fall
            // through to the generic failure, as does any throwable that is not a PrintException.
            switch (((PrintException) throwable).code) {
                case 0:
                    activity.showNoPrinterSelected();
                    break;
                case 1:
                case 2:
                    activity.showPrinterOffline();
                    break;
                case 3:
                    activity.showPrinterNotConnected();
                    break;
                case 5:
                    activity.showOutOfPaper();
                    break;
                default:
                    activity.showPrintFailure();
            }
        } else {
            activity.showPrintFailure();
        }
    }

    public final void refreshCheckInHistory(CheckInResultPopUpBaseView view) {
        // One start time is shared by the load consumer and the error handler; observeUserContent
        // receives the result consumer, the load consumer and the error handler in that order.
        final long START_TIME = System.currentTimeMillis();

        observeUserContent(
                view,
                new BarcodeScanResultConsumer(this, view, 1),
                new LoadResultConsumer(this, view, START_TIME, 1),
                new BarcodeScanErrorHandler(this, view, START_TIME)
        );
    }

    /**
     * Returns SAME_CODE_REPEATED for an empty code or one equal to lastQrCode, ERROR when parsing
     * or verification fails, and READ_SUCCESSFULLY once checkIn has been called. A new code
     * replaces lastQrCode before any parsing, so a code that fails is still treated as a repeat if
     * it is scanned again straight away.
     */
    public final ReadCheckInQrCodeOutcome processQrCode(CheckInResultPopUpBaseView view, String qrCode) {
        Context context = (BaseActivity) view;
        // TextUtils.isEmpty also covers null; such input is reported as a repeat and leaves
        // lastQrCode untouched.
        if(TextUtils.isEmpty(qrCode)) {
            logger.beginCall(context.getString(R.string.log_parameter_check_in_verify_code));
            logger.setExtraInfo("same QRCODE");
            logger.logWithLevel(3);
            return ReadCheckInQrCodeOutcome.SAME_CODE_REPEATED;
        }
        if (TextUtils.isEmpty(lastQrCode)) {
            lastQrCode = qrCode;
        } else if (lastQrCode.equals(qrCode)) {
            // The clear is queued only if none is pending, so further repeats within the five
            // seconds do not push the reset back. A first scan queues nothing, so a code stays
            // remembered until a different code arrives or a repeat starts the timer.
            if (this.sameCodeHandler != null && !this.sameCodeHandler.hasMessages(0)) {
                this.sameCodeHandler.sendEmptyMessageDelayed(0, TimeUnit.SECONDS.toMillis(5));
            }
            logger.beginCall(context.getString(R.string.log_parameter_check_in_verify_code));
            logger.setExtraInfo("same QRCODE");
            logger.logWithLevel(3);
            return ReadCheckInQrCodeOutcome.SAME_CODE_REPEATED;
        } else {
            lastQrCode = qrCode;
        }
        // Routing uses length alone. Exactly 10 characters is a bare ticket code, 11 to 40 is the
        // plain code*timestamp form, and fewer than 10 or more than 40 is the signed form. A
        // 9-character code therefore goes to the tokenized parser and fails its four-field split.
        if (qrCode.length() == 10) {
            checkIn(view, qrCode);
            return ReadCheckInQrCodeOutcome.READ_SUCCESSFULLY;
        } else {
            try {
                if (qrCode.length() < 10 || qrCode.length() > 40) {
                    return processTokenizedTicketMessage(view, qrCode) ? ReadCheckInQrCodeOutcome.READ_SUCCESSFULLY : ReadCheckInQrCodeOutcome.ERROR;
                }
                return processTicketMessage(view, qrCode) ? ReadCheckInQrCodeOutcome.READ_SUCCESSFULLY : ReadCheckInQrCodeOutcome.ERROR;
            } catch (UnsupportedEncodingException | SignatureException | IllegalArgumentException | ArithmeticException e) {
                logger.beginCall(context.getString(R.string.log_parameter_check_in_verify_code));
                logger.setResult("Error in processing");
                logger.setThrowable(e);
                logger.logWithLevel(5);
                return ReadCheckInQrCodeOutcome.ERROR;
            }
        }
    }

    /**
     * Expects at least two '*'-separated fields, the code and then a timestamp in seconds; fields
     * after the second are ignored. For code*T, the code is checked in if T lies within the last
     * 15 minutes.
     */
    public final boolean processTicketMessage(CheckInResultPopUpBaseView view, String qrCode) {
        Context context = (BaseActivity) view;
        Throwable throwable;
        LogsImpl logs;
        // split takes a regex, so the star is escaped. Trailing empty fields are dropped, so
        // "abc*" yields one element and fails the length check.
        final String[] messageArray = qrCode.split("\\*");
        if (messageArray.length < 2) {
            throwable = new TicketMessageSplitException("The array does not have enough elements");
            logs = Logger.forTag("BarcodeScanPresenter", context.getString(R.string.log_parameter_process_ticket_message));
            logs.setThrowable(throwable);
            logs.setResult("Error");
            logs.logWithLevel(5);
            return false;
        }
        final String ticketCode = messageArray[0].trim();
        // Not guarded here; a non-numeric field propagates as NumberFormatException to the catch
        // in processQrCode.
        final long packetTimestamp = Long.parseLong(messageArray[1].trim());
        if (!isTimestampValid(packetTimestamp)) {
            throwable = new InvalidTicketTimeStampException("Bad timestamp");
            logs = Logger.forTag("BarcodeScanPresenter", context.getString(R.string.log_parameter_process_ticket_message));
            logs.setThrowable(throwable);
            logs.setResult("Error");
            logs.logWithLevel(5);
            return false;
        }
        checkIn(view, ticketCode);
        return true;
    }

    /**
     * Expects address*itemTypeId*signature*timestamp. It rebuilds a JSON object from the first two
     * fields, recovers the public key that signed it, turns that key into a checksummed address
     * and compares it with two fixed addresses. The address field only feeds the signed JSON and
     * is never compared with the recovered address. On success the item type id is what is passed
     * to checkIn.
     */
    public final boolean processTokenizedTicketMessage(CheckInResultPopUpBaseView view, String qrCode) throws UnsupportedEncodingException, SignatureException {
        Context context = (BaseActivity) view;
        final Throwable throwable;
        final LogsImpl logs;
        final String[] messageArray = qrCode.split("\\*");
        if (messageArray.length < 4) {
            throwable = new TicketTokenizedMessageSplitException("The array does not have enough elements");
            logs = Logger.forTag("BarcodeScanPresenter", context.getString(R.string.log_parameter_process_ticket_message_tokenized));
            logs.setThrowable(throwable);
            logs.setResult("Error");
            logs.logWithLevel(5);
            return false;
        }
        final String address = messageArray[0].trim();
        final String normalizedItemTypeId = messageArray[1].trim();
        final String messageToCheckSignOfZIns = messageArray[2].trim();
        final long packetTimestamp = Long.parseLong(messageArray[3].trim());
        // Gson keeps insertion order, so the text is {"address":"...","ItemTypeId":"..."}. Adding
        // the two properties in the other order changes the hash, and no signature would match.
        JsonObject originalJson = new JsonObject();
        originalJson.addProperty("address", address);
        originalJson.addProperty("ItemTypeId", normalizedItemTypeId);
        if (!isTimestampValid(packetTimestamp)) {
            throwable = new InvalidTokenizedTicketTimeStampException("Bad timestamp");
            logs = Logger.forTag("BarcodeScanPresenter", context.getString(R.string.log_parameter_process_ticket_message_tokenized));
            logs.setThrowable(throwable);
            logs.setResult("Error");
            logs.logWithLevel(5);
            return false;
        }
        String originalMessage = originalJson.toString();
        String message = messageToCheckSignOfZIns;
        // The 0x prefix is optional. The first 130 hex characters remaining are read as r, s and
        // v, and anything after them is ignored.
        if (messageToCheckSignOfZIns.startsWith("0x")) {
            message = messageToCheckSignOfZIns.substring(2);
        }
        // 130 hex characters is 65 bytes: 32 for r, 32 for s and one recovery byte v.
        if (message.length() < 130) {
            final Throwable throwable2 = new InvalidSignedMessageInHexLengthException("Message = " + message + ", original = " + originalMessage);
            final LogsImpl logs2 = Logger.forTag("BarcodeScanPresenter", context.getString(R.string.log_parameter_process_ticket_message_tokenized));
            logs2.setThrowable(throwable2);
            logs2.setResult("Error");
            logs2.logWithLevel(5);
            return false;
        }
        // Characters 0-63 are r, 64-127 are s and 128-129 are v; for example, a trailing "1c"
        // gives v = 28.
        final String r = message.substring(0, 64);
        final String s = message.substring(64, 128);
        final String v = message.substring(128, 130);

        // Recovers the signer's public key from the signature over the prefixed message hash
        byte[] messageHash = Hash.sha3(originalMessage.getBytes("UTF-8"));
        byte[] rBytes;
        byte[] sBytes;
        // Only the first byte of v is used; the two hex characters of v convert to exactly one
        // byte.
        Sign.SignatureData signatureData = new Sign.SignatureData(Numeric.hexStringToByteArray(v)[0],
                rBytes = Numeric.hexStringToByteArray(r), sBytes = Numeric.hexStringToByteArray(s));
        // The prefix ends with the hash length as decimal text, "32" for the 32-byte sha3 output.
        // The bytes hashed are therefore the prefix, "32", and then the hash of the JSON, not the
        // JSON itself.
        byte[] prefix = "\u0019Ethereum Signed Message:\n".concat(String.valueOf(messageHash.length)).getBytes();
        byte[] prefixedMessage = new byte[prefix.length + messageHash.length];
        System.arraycopy(prefix, 0, prefixedMessage, 0, prefix.length);
        System.arraycopy(messageHash, 0, prefixedMessage, prefix.length, messageHash.length);
        byte[] prefixedHash = Hash.sha3(prefixedMessage);
        Assertions.verifyPrecondition(rBytes.length == 32, "r must be 32 bytes");
        Assertions.verifyPrecondition(sBytes.length == 32, "s must be 32 bytes");
        // Headers 27 to 34 are accepted and become recovery ids 0 to 7. For example, v = 28 gives
        // recId 1, which selects the odd-y point at x = r.
        int header = signatureData.getV()[0] & 0xff;
        if (header < 27 || header > 34) {
            throw new SignatureException("Header byte out of range: " + header);
        }
        BigInteger sigR = new BigInteger(1, rBytes);
        BigInteger sigS = new BigInteger(1, sBytes);
        int recId = header - 27;
        Assertions.verifyPrecondition(recId >= 0, "recId must be positive");
        Assertions.verifyPrecondition(sigR.signum() >= 0, "r must be positive");
        Assertions.verifyPrecondition(sigS.signum() >= 0, "s must be positive");
        Assertions.verifyPrecondition(prefixedHash != null, "message cannot be null");
        ECDomainParameters curveParams = new ECDomainParameters(Sign.CURVE_PARAMS.getCurve(), Sign.CURVE_PARAMS.getG(), Sign.CURVE_PARAMS.getN(), Sign.CURVE_PARAMS.getH());
        BigInteger order = curveParams.getN();
        // Each pair of recovery ids adds one more curve order to r: ids 0 and 1 use x = r, ids 2
        // and 3 use x = r + n, and so on. An x at or above the field prime q cannot be a point, so
        // the key stays null and a SignatureException follows.
        BigInteger pointX = sigR.add(BigInteger.valueOf(recId / 2L).multiply(order));
        BigInteger publicKey;
        if (pointX.compareTo(SecP256K1Curve.q) < 0) {
            boolean yBit = (recId & 1) == 1;
            ECCurve curve = curveParams.getCurve();
            // For the 256-bit field the buffer is (256 + 7) / 8 + 1 = 33 bytes, one prefix byte
            // followed by x. Prefix 2 selects the even y and prefix 3 the odd y.
            byte[] compressedPoint = new X9IntegerConverter().integerToBytes(pointX, (curve.getFieldSize() + 7) / 8 + 1);
            compressedPoint[0] = (byte) (yBit ? 3 : 2);
            ECPoint point = curve.decodePoint(compressedPoint);
            // R is used only when n times R is the point at infinity; otherwise the key is null.
            if (point.multiply(order).isInfinity()) {
                // The key is Q = r^-1 (sR - eG), computed as (-e r^-1)G + (s r^-1)R. eInv holds -e
                // mod n; for example, with n = 7 and e = 3 it is 4.
                BigInteger e = new BigInteger(1, prefixedHash);
                BigInteger eInv = BigInteger.ZERO.subtract(e).mod(order);
                BigInteger rInv = sigR.modInverse(order);
                BigInteger srInv = rInv.multiply(sigS).mod(order);
                BigInteger eInvrInv = rInv.multiply(eInv).mod(order);
                ECPoint generator = curveParams.getG();
                ECCurve generatorCurve = generator.getCurve();
                // importPoint needs both points on the same curve. A mismatch raises
                // IllegalArgumentException, which processQrCode turns into ERROR.
                if (!generatorCurve.equals(point.getCurve())) {
                    throw new IllegalArgumentException("Point must be on the same curve");
                }
                ECPoint importedPoint = generatorCurve.importPoint(point);
                ECPoint sum;
                // This branch is for binary Koblitz curves; a prime-field curve goes on to the
                // endomorphism check below.
                if (generatorCurve instanceof ECCurve.AbstractF2m && ((ECCurve.AbstractF2m) generatorCurve).isKoblitz()) {
                    sum = generator.multiply(eInvrInv).add(importedPoint.multiply(srInv));
                    ECAlgorithms.validatePoint(sum);
                } else {
                    ECEndomorphism endomorphism = generatorCurve.getEndomorphism();
                    // With a GLV endomorphism each scalar k is split into halves k1 + k2 lambda of
                    // about half the bit length. That gives four shorter (point, scalar) pairs: G,
                    // its mapped image, R and its mapped image, all multiplied in one pass.
                    if (endomorphism instanceof GLVEndomorphism) {
                        GLVEndomorphism glvEndomorphism = (GLVEndomorphism) endomorphism;
                        ECPoint[] points = {generator, importedPoint};
                        BigInteger[] scalars = {eInvrInv, srInv};
                        BigInteger curveOrder = points[0].getCurve().getOrder();
                        BigInteger[] splitScalars = new BigInteger[4];
                        int splitIndex = 0;
                        for (int i = 0; i < 2; i++) {
                            BigInteger[] parts = glvEndomorphism.decomposeScalar(scalars[i].mod(curveOrder));
                            splitScalars[splitIndex++] = parts[0];
                            splitScalars[splitIndex++] = parts[1];
                        }
                        // negated records the sign of each half. The halves are made positive
                        // here, and the sign is applied later by choosing between the positive and
                        // negated precomputed tables.
                        boolean[] negated = new boolean[4];
                        WNafPreCompInfo[] infos = new WNafPreCompInfo[4];
                        byte[][] wnafs = new byte[4][];
                        ECPointMap pointMap = glvEndomorphism.getPointMap();
                        for (int i = 0; i < 2; i++) {
                            int first = i << 1;
                            int second = first + 1;
                            BigInteger firstScalar = splitScalars[first];
                            negated[first] = firstScalar.signum() < 0;
                            firstScalar = firstScalar.abs();
                            BigInteger secondScalar = splitScalars[second];
                            negated[second] = secondScalar.signum() < 0;
                            secondScalar = secondScalar.abs();
                            // Both halves of a pair share one window width, chosen from the longer
                            // of their bit lengths and capped at 8. The mapped point reuses the
                            // base point's table through the point map instead of computing its
                            // own.
                            int minWidth = WNafUtil.getWindowSize(Math.max(firstScalar.bitLength(), secondScalar.bitLength()),
                                    8);
                            ECPoint basePoint = points[i];
                            WNafPreCompInfo baseInfo = WNafUtil.precompute(basePoint, minWidth, true);
                            WNafPreCompInfo mappedInfo = WNafUtil.precomputeWithPointMap(EndoUtil.mapPoint(glvEndomorphism, basePoint), pointMap, baseInfo, true);
                            // The digit widths are capped at 8 so that every wNAF digit has a
                            // matching entry in the precomputed tables.
                            int baseWidth = Math.min(8, baseInfo.getWidth());
                            int mappedWidth = Math.min(8, mappedInfo.getWidth());
                            infos[first] = baseInfo;
                            infos[second] = mappedInfo;
                            wnafs[first] = WNafUtil.generateWindowNaf(baseWidth, firstScalar);
                            wnafs[second] = WNafUtil.generateWindowNaf(mappedWidth, secondScalar);
                        }
                        // Shorter digit strings act as if padded with zeros at the top, so the
                        // loop runs over the longest one.
                        int maxLength = 0;
                        for (int i = 0; i < 4; i++) {
                            maxLength = Math.max(maxLength, wnafs[i].length);
                        }
                        // Reference identity matters here. step starts as this exact object and
                        // only changes when a non-zero digit adds a table point, so the == test
                        // below means the column had no digits.
                        ECPoint infinity = infos[0].getPreComp()[0].getCurve().getInfinity();
                        sum = infinity;
                        int zeroes = 0;
                        // Interleaves the four digit strings from the most significant column
                        // down, making sum = 2 sum + step for each column. Runs of empty columns
                        // are counted and applied as one timesPow2; three empty columns followed
                        // by a non-empty one give sum times 2^3, then twicePlus.
                        for (int bit = maxLength - 1; bit >= 0; bit--) {
                            ECPoint step = infinity;
                            for (int i = 0; i < 4; i++) {
                                byte[] wnaf = wnafs[i];
                                byte digit;
                                if (bit < wnaf.length) {
                                    digit = wnaf[bit];
                                } else {
                                    digit = 0;
                                }
                                if (digit != 0) {
                                    int magnitude = Math.abs(digit);
                                    WNafPreCompInfo info = infos[i];
                                    // wNAF digits are odd and the tables hold P, 3P, 5P and so on,
                                    // so |digit| >>> 1 is the index: digit 5 picks entry 2, which
                                    // is 5P. The positive table is used when the digit's sign
                                    // matches the half's sign; for example, digit -3 on a negated
                                    // half adds +3P.
                                    step = step.add((digit < 0 == negated[i] ? info.getPreComp() : info.getPreCompNeg())[magnitude >>> 1]);
                                }
                            }
                            if (step == infinity) {
                                zeroes++;
                            } else {
                                if (zeroes > 0) {
                                    sum = sum.timesPow2(zeroes);
                                    zeroes = 0;
                                }
                                sum = sum.twicePlus(step);
                            }
                        }
                        // Empty columns at the low end still owe their doublings, which are
                        // applied after the loop.
                        if (zeroes > 0) {
                            sum = sum.timesPow2(zeroes);
                        }
                    } else {
                        // Without a GLV endomorphism, the library's combined two-scalar
                        // multiplication produces the same sum.
                        sum = ECAlgorithms.sumOfTwoMultiplies(generator, eInvrInv, importedPoint, srInv);
                    }
                    ECAlgorithms.validatePoint(sum);
                }
                byte[] encodedPoint;
                // The point at infinity encodes as a single byte. Nothing is left once the first
                // byte is dropped, so the key becomes zero.
                if (sum.isInfinity()) {
                    encodedPoint = new byte[1];
                } else {
                    ECPoint normalized = sum.normalize();
                    byte[] xBytes = normalized.getXCoord().getEncoded();
                    byte[] yBytes = normalized.getYCoord().getEncoded();
                    encodedPoint = new byte[xBytes.length + yBytes.length + 1];
                    // Uncompressed encoding is the byte 4, a 32-byte x and a 32-byte y, 65 bytes
                    // in all. Dropping the first byte below leaves the 64-byte key.
                    encodedPoint[0] = 4;
                    System.arraycopy(xBytes, 0, encodedPoint, 1, xBytes.length);
                    System.arraycopy(yBytes, 0, encodedPoint, xBytes.length + 1, yBytes.length);
                }
                publicKey = new BigInteger(1, Arrays.copyOfRange(encodedPoint, 1, encodedPoint.length));
            } else {
                publicKey = null;
            }
        } else {
            publicKey = null;
        }
        if (publicKey == null) {
            throw new SignatureException("Could not recover public key from signature");
        }

        // Derives the checksummed address of the recovered public key
        String publicKeyHex = publicKey.toString(16);
        // BigInteger.toString(16) drops leading zeros, so the hex is padded back to 128
        // characters. A key whose first byte is 0x0a prints 127 characters and gets one zero in
        // front.
        StringBuilder addressBuilder = new StringBuilder("0x");
        String publicKeyNoPrefix = Numeric.cleanHexPrefix(publicKeyHex);
        if (publicKeyNoPrefix.length() < 128) {
            int padding = 128 - publicKeyNoPrefix.length();
            publicKeyNoPrefix = new String(new char[padding]).replace("\0", String.valueOf('0')) + publicKeyNoPrefix;
        }
        // The address is the last 40 hex characters, that is the last 20 bytes, of the hash of the
        // 64 key bytes.
        String publicKeyHash = Numeric.toHexString(Hash.sha3(Numeric.hexStringToByteArray(publicKeyNoPrefix)));
        String lowercaseAddress = Numeric.cleanHexPrefix(addressBuilder.append(publicKeyHash.substring(publicKeyHash.length() - 40)).toString()).toLowerCase();
        // For the mixed-case checksum, the lowercase address without 0x is hashed as ASCII text.
        // Each address character is upper-cased when the hash nibble at the same position is 8 or
        // more, and digits stay as they are. A nibble of c (12) turns a into A, while a nibble of
        // 3 leaves it.
        String addressHash = Numeric.cleanHexPrefix(Numeric.toHexString(Hash.sha3(lowercaseAddress.getBytes(StandardCharsets.UTF_8))));
        StringBuilder checksumBuilder = new StringBuilder(lowercaseAddress.length() + 2);
        checksumBuilder.append("0x");
        for (int i = 0; i < lowercaseAddress.length(); i++) {
            if (Integer.parseInt(String.valueOf(addressHash.charAt(i)), 16) >= 8) {
                checksumBuilder.append(String.valueOf(lowercaseAddress.charAt(i)).toUpperCase());
            } else {
                checksumBuilder.append(lowercaseAddress.charAt(i));
            }
        }
        final String ANSWER = checksumBuilder.toString();

        boolean checkSign;
        // The recovered address must equal one of the two fixed addresses exactly, letter case
        // included, so the checksum casing above has to be reproduced correctly.
        if ("0x72C8fB32D8BCf8a1c315D8B2Ece6D404D7d1B35b".equals(ANSWER) || "0x06007b3FA3aEcD50fe993542945F65d9aA686046".equals(ANSWER)) {
            checkSign = true;
        } else {
            checkSign = false;
        }
        // A mismatch is logged whatever signatureCheckEnabled says, so a check-in that goes ahead
        // despite the mismatch still leaves a record.
        if (!checkSign) {
            final Throwable theFourth = new InvalidAddressUsedToSignHashedMessageException("Problem with address, recoveredAddress = " + ANSWER);
            final LogsImpl LOG = Logger.forTag("BarcodeScanPresenter", context.getString(R.string.log_parameter_process_ticket_message_tokenized));
            LOG.setThrowable(theFourth);
            LOG.setResult("Error");
            LOG.logWithLevel(5);
        }
        // Read after logging. When false, a mismatched signer still reaches checkIn; when true,
        // the mismatch returns false and processQrCode reports ERROR.
        if (!signatureCheckEnabled) {
            checkSign = true;
        }
        if (!checkSign) {
            return false;
        }
        checkIn(view, normalizedItemTypeId);
        return true;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data, Context context,
            CheckInResultPopUpBaseView view) {
        super.onActivityResult(requestCode, resultCode, data, context, view);
        // Only requestCode 100 with RESULT_OK (-1) and a non-null intent is handled. Dashes are
        // stripped from the returned code, so AB-CD-EF-GH-IJ becomes a 10-character code that goes
        // through the repeat filter and is then checked in directly.
        if (requestCode == 100 && resultCode == -1 && data != null) {
            String ticketCode = data.getStringExtra("com.mivatix.organizer.navigation.keyTicketCode");
            if (ticketCode != null) {
                processQrCode(view, ticketCode.replace("-", ""));
            }
        }
    }

    @Override
    public final void onAfterResume(CheckInResultPopUpBaseView view) {
        // The elapsed-time text from formatTimeSinceStart is added to the pending screen event
        // before it is tracked; with no event, nothing is sent.
        if (screenEvent.isPresent()) {
            screenEvent.get().putString("Tempo de dura\u00e7\u00e3o em segundos", formatTimeSinceStart());
            Event event = screenEvent.get();
            eventTracker.track(event);
        }
    }

    @Override
    public final void onDestroy(CheckInResultPopUpBaseView view) {
        super.onDestroy(view);
        // Both handlers drop their queued messages, so the delayed clear of lastQrCode cannot run
        // after destruction. sameCodeHandler is null if onStart never ran.
        handler.removeCallbacksAndMessages(null);
        if (sameCodeHandler != null) {
            sameCodeHandler.removeCallbacksAndMessages(null);
        }
    }

    public final void closeResultPopUp(CheckInResultPopUpBaseView view) {
        if (isViewNoLongerAcceptingCalls()) {
            return;
        }
        // The pop-up is hidden only when the window state accepts the move back to its start
        // state. The view must be a CheckInResultPopUpBaseActivity, or the cast fails.
        if (windowStateBo.backToStartState()) {
            ((CheckInResultPopUpBaseActivity) view).hideResult();
        }
    }

    /**
     * Returns the window state to start whether or not the transition is accepted. Cached stats,
     * when present, settle the print button and the method ends. Otherwise stats are loaded with a
     * limit of 45, and the start time is passed to both callbacks.
     */
    public final void resetToScanning(AbstractQrCodeScannerActivity view) {
        if (isViewNoLongerAcceptingCalls()) {
            return;
        }
        windowStateBo.backToStartState();

        Optional<EventStatsModel> statsOptional = eventStatsBo.cachedStats;

        if (statsOptional.isPresent()) {
            if (statsOptional.get().isMeetingRoom()) {
                // The button is only ever made visible here, so stats that are not a meeting room
                // leave its current visibility unchanged.
                view.setPrintButtonVisible(true);
            }
            return;
        }

        final long START_TIME = System.currentTimeMillis();
        final ObservableObserveOn load = eventStatsBo.loadStatsWithTimeout(user, 45);

        ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view)).apply(load))
                .subscribe(new StatsLoadedConsumer(this, START_TIME, view, 0), new EventStatsErrorHandler(this, START_TIME));
    }

    @Override
    public final boolean isAddParticipantsPresenter() {
        return true;
    }

    // The names below are the forms the callbacks use for the locale above.
    public static final Locale LOCALE = defaultLocale;
    public static final Locale locale = defaultLocale;
    public static final Locale brazilLocale = defaultLocale;
}
