/*
 * Handles the barcodes detected in a camera frame. It takes the first barcode, logs its raw text
 * and draws its corner points on the activity's overlay. Unless a check-in is already running,
 * text that is missing or shorter than ten characters shows a temporary invalid-code message.
 * Longer text has its hyphens removed and goes to the presenter's processQrCode, whose outcome
 * decides whether an error or the code itself is shown. It changes the activity's views directly,
 * so calls belong on the main thread.
 */
package com.mivatix.organizer.barcodescan.view

import android.util.Log
import android.view.View

import androidx.lifecycle.Lifecycle

import com.google.mlkit.vision.barcode.common.Barcode
import com.mivatix.organizer.R
import com.mivatix.organizer.barcodescan.business.exceptions.QrCodeTooShortOrNullException
import com.mivatix.organizer.barcodescan.business.model.ReadCheckInQrCodeOutcome
import com.mivatix.organizer.barcodescan.presenter.BarcodeScanPresenter
import com.mivatix.organizer.barcodescan.view.exceptions.ShownInvalidQrCodeException
import com.mivatix.organizer.toolkit.log.facade.Logger
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

/**
 * Implements the function type (List<Barcode>) -> Unit, so an instance can be passed as a plain
 * callback; it holds only the activity and keeps no state between calls.
 */
internal class BarcodeScanResultHandler(private val activity: QrCodeScannerActivity) : (List<Barcode>) -> Unit {

    override fun invoke(barcodes: List<Barcode>) {
        // An empty detection list returns at once, so nothing is logged and the progress bar and
        // text view keep their current state.
        if (barcodes.isEmpty()) return

        activity.getString(R.string.log_parameter_process_result)
        barcodes.joinToString(transform = ProcessResultTransform)

        // Only the first barcode is used; any other barcodes in the same frame are ignored.
        val barcode: Barcode = barcodes[0]

        val text = barcode.rawValue

        Logger.forTag(
            QrCodeScannerActivity::class.java.simpleName,
            "onQrCodeRead"
        ).setMessage("$text")
            // every log entry is kept as a breadcrumb of the crash reports
            .logWithLevel(Log.INFO)

        activity.cornerPointsOverlayView.setPoints(barcode.cornerPoints)
        val corners = barcode.cornerPoints
        corners?.reverse()

        activity.run {
            if (!(presenter as BarcodeScanPresenter).checkInInProgress) {
                // return@run leaves only the run block, so the final progress-bar line below is
                // skipped, which is why the bar is hidden here.
                if (corners == null) {
                    materialProgressBarOnReadQrCode.visibility = View.GONE
                    return@run
                }
                // Length is checked before hyphens are removed: "ABC-123" (7 characters) is
                // rejected here, while eleven hyphens pass this check and become an empty code
                // below.
                if (text == null || text.length < 10) {
                    mTextViewQrCode.visibility = View.VISIBLE
                    mTextViewQrCode.text = getString(R.string.invalid_qrcode)
                    Logger.forTag(
                        QrCodeScannerActivity::class.java.simpleName,
                        "onQrCodeRead"
                    ).setThrowable(QrCodeTooShortOrNullException("Bad string: $text"))
                        .logWithLevel(Log.WARN)

                    // Hide the message again after three seconds, unless the screen stops first
                    val on = Observable.just(0).delay(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                    // delay emits on RxJava's computation scheduler, so the observeOn above moves
                    // the visibility change back to the main thread before it touches the view.
                    AutoDispose.autoDisposable<Int>(AndroidLifecycleScopeProvider.from(activity, Lifecycle.Event.ON_STOP))
                        .apply(on)
                        .subscribe { mTextViewQrCode.visibility = View.INVISIBLE }

                } else {
                    // Example: "ABCDE-FGHIJ" becomes "ABCDEFGHIJ", which has ten characters and is
                    // then displayed by the else-if branch.
                    val qrCode = text.replace("-", "")
                    buttonGoToLegacyScreen.visibility = View.GONE
                    val outcome = (presenter as BarcodeScanPresenter).processQrCode(this, qrCode)

                    // An empty code after hyphen removal gets the same message and warning log as
                    // an ERROR outcome from the presenter.
                    if (qrCode.isEmpty() || outcome == ReadCheckInQrCodeOutcome.ERROR) {
                        mTextViewQrCode.text = getString(R.string.invalid_or_expired_qrcode)
                        Logger.forTag(
                            QrCodeScannerActivity::class.java.simpleName,
                            "onQrCodeReadException"
                        ).setThrowable(ShownInvalidQrCodeException("Scan result is ${outcome.name}, text is $text"))
                            .logWithLevel(Log.WARN)
                    } else if (qrCode.length == 10) {
                        // Only a full ten-character code is shown
                        mTextViewQrCode.text = qrCode
                    }
                }
            }

            // Runs after every branch above except the missing-corners return, and also when a
            // check-in is already in progress.
            materialProgressBarOnReadQrCode.visibility = View.GONE
        }
    }
}
