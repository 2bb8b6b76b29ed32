/*
 * Routes taps on the scanner screen's controls to navigation, flashlight and event-tracking
 * actions. The action code given at construction decides which of these happens. One instance is
 * made per control, and onClick reads and writes state held on QrCodeScannerActivity and its
 * BarcodeScanPresenter, such as the flashlight flag, the camera and the toggle button. The
 * flashlight branch flips the presenter's flag before it touches the camera, so the flag records
 * the request even when the torch is not changed.
 */
package app.callbacks

import android.content.Intent
import android.view.View
import com.mivatix.organizer.R
import com.mivatix.organizer.barcodescan.presenter.BarcodeScanPresenter
import com.mivatix.organizer.barcodescan.view.BarCodeScanFastActivity
import com.mivatix.organizer.barcodescan.view.QrCodeScannerActivity
import com.mivatix.organizer.core.domain.model.Optional
import com.mivatix.organizer.myevents.data.EventAccessType
import com.mivatix.organizer.navigation.Navigation
import com.mivatix.organizer.ticketcodeinput.view.TicketCodeInputActivity
import com.mivatix.organizer.toolkit.eventtracking.Event
import com.mivatix.organizer.toolkit.log.LogsImpl
import com.mivatix.organizer.toolkit.log.facade.Logger

/**
 * action should be one of the companion constants; any other value opens the fast barcode scan.
 */
class QrCodeScannerClickListener(
    val activity: QrCodeScannerActivity,
    val action: Int
) : View.OnClickListener {
    /**
     * The clicked view is never read; only action decides the outcome.
     */
    override fun onClick(v: View?) {
        when(action){
            CLICK_LISTENER_BACK_ARROW-> {
                Navigation.navigateBack(activity)
            }
            CLICK_LISTENER_MANAGE_GUEST -> {
                // A null eventAccessType throws NullPointerException here, before any navigation
                // starts.
                val spot: EventAccessType = activity.eventAccessType!!
                val safeSource = Optional.of(activity.instanceName)
                Navigation.openGuestsManagement(activity, spot, safeSource)
            }
            CLICK_LISTENER_FLASH_ICON -> {
                // The presenter must be a BarcodeScanPresenter or the cast throws
                // ClassCastException; the code-input branch makes the same cast.
                val scanPresenter = activity.presenter as BarcodeScanPresenter
                scanPresenter.windowStateBo.flashlightClicked = !scanPresenter.windowStateBo.flashlightClicked
                val eventTracking =Event("Clicou em lanterna via ícone")
                eventTracking.putBoolean("Lanterna ligada", scanPresenter.windowStateBo.flashlightClicked)
                // The event carries the flag's new value, so a press that turns it from false to
                // true is tracked as true.
                scanPresenter.trackEvent(eventTracking)


                if (scanPresenter.windowStateBo.flashlightClicked) {
                    try {
                        // The torch is switched only when a flash unit exists and the current
                        // torch state is the opposite of the request; otherwise the button icon is
                        // left as it is.
                        if (activity.camera!!.cameraInfo.hasFlashUnit()) {
                            val torchState = activity.camera!!.cameraInfo.torchState.value
                            // 0: torch is off
                            if (torchState == 0) {
                                activity.camera!!.cameraControl.enableTorch(true)
                                activity.flashToggleButton.setImageResource(R.mipmap.flashon_icon)
                            }
                        }
                    } catch (e: Throwable) {
                        // Any failure, including a null camera, is logged under this tag and
                        // swallowed, leaving the flag flipped and the icon unchanged.
                        val logs: LogsImpl = Logger.forTag("QrCodeScannerActivity", "turnFlashlightOn")
                        logs.setThrowable(e)
                        logs.log(5)
                    }
                } else {
                    try {
                        if (activity.camera!!.cameraInfo.hasFlashUnit()) {
                            val torchState = activity.camera!!.cameraInfo.torchState.value
                            // 1: torch is on
                            if (torchState == 1) {
                                activity.camera!!.cameraControl.enableTorch(false)
                                activity.flashToggleButton.setImageResource(R.mipmap.flashover_icon)
                            }
                        }
                    } catch (e: Throwable) {
                        val logs: LogsImpl = Logger.forTag("QrCodeScannerActivity", "turnFlashlightOff")
                        logs.setThrowable(e)
                        logs.log(5)
                    }
                }
            }
            CLICK_LISTENER_INPUT_THE_CODE -> {
                val eventTracking = Event("Clicou em digitar código")
                (activity.presenter as BarcodeScanPresenter).trackEvent(eventTracking)
                // The result returns to the activity's onActivityResult with request code 100.
                activity.startActivityForResult(Intent(activity, TicketCodeInputActivity::class.java), 100)
            }
            else -> { //Fast barcode scan
                val source: EventAccessType? = activity.eventAccessType // may be null
                val safeSource = Optional.of(activity.instanceName)


                val intent = Intent(activity, BarCodeScanFastActivity::class.java)
                // The access type and the instance name are added as extras only when present, so
                // the fast scan screen must cope with either key being absent.
                if (source != null) {
                    intent.putExtra("com.mivatix.organizer.navigation.keyAccessType", source.name)
                }
                if (safeSource.isPresent()) {
                    intent.putExtra("com.mivatix.organizer.navigation.keyNameOfInstance", safeSource.get() as String)
                }
                Navigation.launch(intent, activity)
                // The fade transition applies to the launch just started, so it has to come after
                // Navigation.launch.
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
        }
    }

    /**
     * Action codes run from 0 to 3; every other integer falls through to the fast-scan branch.
     */
    companion object {
        const val CLICK_LISTENER_BACK_ARROW = 0
        const val CLICK_LISTENER_MANAGE_GUEST = 1
        const val CLICK_LISTENER_FLASH_ICON = 2
        const val CLICK_LISTENER_INPUT_THE_CODE = 3
    }
}
