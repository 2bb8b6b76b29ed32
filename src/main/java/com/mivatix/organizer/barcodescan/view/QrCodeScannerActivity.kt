/*
 * Camera screen that scans check-in QR codes. onCreate finds the views, attaches numbered click
 * handlers and requests the CameraX provider future, and the presenter is built from the
 * dependency providers. processScan binds preview, capture and analysis use cases to the back
 * camera, and frames go to ImageScanConsumer. Camera use cases are unbound in onPause, and
 * onResume unbinds them and registers a MultiActionRunnable on the provider future. Whenever the
 * presenter's window state is not SCANNING, touches and the back key close the result pop-up
 * instead of acting normally. The overridden view methods show results, play beeps, report printer
 * and network problems and request USB permission.
 */
package com.mivatix.organizer.barcodescan.view

import app.callbacks.MultiActionRunnable
import app.callbacks.QrCodeScannerClickListener

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Bundle
import android.util.Log
import android.util.Size
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.resolutionselector.AspectRatioStrategy
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat

import butterknife.ButterKnife
import butterknife.Unbinder

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.common.util.concurrent.ListenableFuture
import com.mivatix.organizer.R
import com.mivatix.organizer.barcodescan.presenter.BarcodeScanPresenter
import com.mivatix.organizer.barcodescan.business.BarcodeScanWindowState
import com.mivatix.organizer.barcodescan.view.base.AbstractQrCodeScannerActivity
import com.mivatix.organizer.barcodescan.view.widget.CornerPointsOverlayView
import com.mivatix.organizer.checkin.data.CheckInStatus
import com.mivatix.organizer.checkin.data.FullCheckInResultModel
import com.mivatix.organizer.core.dependencies.BusinessDependenciesProvider
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider
import com.mivatix.organizer.dialog.DialogType
import com.mivatix.organizer.dialog.showConfirmDialog
import com.mivatix.organizer.dialog.showMessageDialog
import com.mivatix.organizer.dialog.view.DialogPrintStatus
import com.mivatix.organizer.myevents.data.EventAccessType
import com.mivatix.organizer.navigation.Navigation
import com.mivatix.organizer.toolkit.eventtracking.Event
import com.mivatix.organizer.toolkit.log.facade.Logger
import com.mivatix.organizer.toolkit.printer.UsbPermissionBroadcastReceiver
import com.mivatix.organizer.toolkit.sounds.TwoSoundsBeepManager

import me.zhanghai.android.materialprogressbar.MaterialProgressBar

/**
 * Many fields are public lateinit so other classes, such as BarcodeScanResultHandler, can reach
 * the views; reading one before onCreate assigns it throws UninitializedPropertyAccessException.
 */
class QrCodeScannerActivity : AbstractQrCodeScannerActivity() {

    /**
     * Created in onCreate; showResult uses it to play the success or failure sound.
     */
    lateinit var beepManager: TwoSoundsBeepManager
    /**
     * Null until onCreate binds; onDestroy unbinds it only when it was set.
     */
    var butterKnifeUnbinder: Unbinder? = null

    //Referências para views

    var multipleCheckInMenuItem: MenuItem? = null
    /**
     * Set only when the launching intent carries the access-type extra; otherwise it stays null.
     */
    var eventAccessType: EventAccessType? = null
    /**
     * Read only together with the access type; when null, the multiple check-in toast shows a
     * fixed fallback text instead.
     */
    var instanceName: String? = null

    /**
     * Result of bindToLifecycle in processScan; stays null while cameraProvider is null.
     */
    var camera: Camera? = null

    lateinit var previewView: PreviewView
    /**
     * Every use goes through a safe call, so unbinding and binding do nothing while this is null.
     */
    var cameraProvider: ProcessCameraProvider? = null

    /**
     * Assigned in onCreate and read in onResume, which the activity lifecycle always runs
     * afterwards.
     */
    lateinit var mCameraProviderFuture: ListenableFuture<ProcessCameraProvider>

    lateinit var toolbar: Toolbar
    private lateinit var coordinatorLayout: CoordinatorLayout
    lateinit var cornerPointsOverlayView: CornerPointsOverlayView
    lateinit var flashToggleButton: ImageButton
    /**
     * Shown by clearResult when a new read starts and hidden by the handler, showResultDetails and
     * showError.
     */
    lateinit var materialProgressBarOnReadQrCode: MaterialProgressBar
    lateinit var buttonGoToLegacyScreen: TextView
    /**
     * Shows either the invalid-code message or the ten-character code written by
     * BarcodeScanResultHandler.
     */
    lateinit var mTextViewQrCode: TextView
    lateinit var linearLayoutPrinterHistory: LinearLayout

    /**
     * Prepares the screen for a new read: the legacy-screen link is hidden while the progress bar
     * and code text become visible.
     */
    override fun clearResult() {
        buttonGoToLegacyScreen.visibility = View.GONE
        materialProgressBarOnReadQrCode.visibility = View.VISIBLE
        mTextViewQrCode.visibility = View.VISIBLE
    }

    /**
     * Declared nullable to match the base class, but it is non-null once onCreate has run.
     */
    override fun getCoordinatorLayout(): CoordinatorLayout? {
        return coordinatorLayout
    }

    /**
     * Each call builds fresh business objects and helpers from the dependency providers.
     */
    override fun createPresenter() = BarcodeScanPresenter(
        BusinessDependenciesProvider.createUserBo(),
        BusinessDependenciesProvider.createBarcodeScanWindowStateBo(),
        BusinessDependenciesProvider.createCheckInBo(),
        BusinessDependenciesProvider.createEventStatsBo(),
        CoreDependenciesProvider.createAppPrinter(),
        BusinessDependenciesProvider.createParticipantsBo(),
        CoreDependenciesProvider.createFirebaseRemoteConfigHelper()
    )


    /**
     * setContentView must come before every findViewById; each !! throws a NullPointerException if
     * the layout lacks that id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qr_code_scanner)

        butterKnifeUnbinder = ButterKnife.bind(this)

        coordinatorLayout = findViewById<CoordinatorLayout>(R.id.qr_code_scan_activity_coordinator_layout)!!
        toolbar = findViewById<Toolbar>(R.id.qr_code_scan_activity_toolbar)!!
        cornerPointsOverlayView =
            findViewById<CornerPointsOverlayView>(R.id.barcodescan_activity_pointsOverlayView)!!
        val bottomInstructionsBar =
            findViewById<ViewGroup>(R.id.barcodescan_activity_bottom_instructions_bar)!!
        flashToggleButton =
            findViewById<ImageButton>(R.id.barcodescan_activity_image_button_flash_toggle)!!
        materialProgressBarOnReadQrCode = findViewById<MaterialProgressBar>(R.id.barcodescan_activity_progress_circle)!!
        mTextViewQrCode = findViewById<TextView>(R.id.barcodescan_activity_textview_qrcode)!!

        val openParticipantsListButton: Button = findViewById<Button>(
            R.id.barcodescan_activity_button_open_participants_list
        )!!

        val printerHistoryButton: FloatingActionButton =
            findViewById<FloatingActionButton>(R.id.barcodescan_activity_textview_card_image_print)!!
        linearLayoutPrinterHistory =
            findViewById<LinearLayout>(R.id.barcodescan_activity_linearlayout_printer_history)!!
        previewView = findViewById<PreviewView>(R.id.previewView)!!
        // getInstance returns a future; the provider itself is not yet available here, which is
        // why onResume waits on it with a listener.
        mCameraProviderFuture = ProcessCameraProvider.getInstance(this.applicationContext)
        beepManager = TwoSoundsBeepManager(this)

        val intent = intent
        if (intent != null) {
            // The instance name is read only when this extra is present, so an intent with just
            // the name leaves both fields null.
            val eventAccessTypeStr = intent.getStringExtra("com.mivatix.organizer.navigation.keyAccessType")
            if (eventAccessTypeStr != null) {
                eventAccessType = EventAccessType.forName(eventAccessTypeStr)
                instanceName = intent.getStringExtra("com.mivatix.organizer.navigation.keyNameOfInstance")
            }
        }

        // The toolbar must be set as the support action bar first; otherwise supportActionBar is
        // null and the run block below is skipped.
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        actionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_close_blue)
            setTitle(R.string.barcodescan_title)
        }

        // Each button gets a QrCodeScannerClickListener with its own index: 0 for printer history,
        // 1 for the participants list, 2 for the flash toggle, 3 for manual code entry and 4 for
        // the legacy-screen link.
        printerHistoryButton.setOnClickListener(
            QrCodeScannerClickListener(
                this,
                0
            )
        )
        openParticipantsListButton.setOnClickListener(
            QrCodeScannerClickListener(
                this,
                1
            )
        )
        flashToggleButton.setOnClickListener(
            QrCodeScannerClickListener(
                this,
                2
            )
        )
        findViewById<Button>(R.id.barcodescan_activity_button_enter_code)!!.setOnClickListener(
            QrCodeScannerClickListener(
                this,
                3
            )
        )
        // Assigned here, after the other views, yet still within onCreate, so clearResult and the
        // result handler can rely on it later.
        buttonGoToLegacyScreen = findViewById<TextView>(
            R.id.barcodescan_activity_button_go_to_legacy_screen
        )!!
        buttonGoToLegacyScreen.setOnClickListener(
            QrCodeScannerClickListener(
                this,
                4
            )
        )
    }

    /**
     * While a result is showing, every touch event of a gesture (down, move and up) calls
     * closeResultPopUp and returns true, so no child view receives it.
     */
    override fun dispatchTouchEvent(e: MotionEvent): Boolean {
        return if ((presenter as BarcodeScanPresenter).windowStateBo.state != BarcodeScanWindowState.SCANNING) {
            (presenter as BarcodeScanPresenter).closeResultPopUp(this)
            true
        } else {
            super.dispatchTouchEvent(e)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.barcodescan, menu)
        // Stored so showTicketStatus can toggle it; until the menu is created the field is null
        // and that safe call does nothing.
        multipleCheckInMenuItem = menu.findItem(R.id.action_multiple_check_in_instances)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            item.itemId == R.id.action_multiple_check_in_instances -> {
                // The toast joins the localized label with the instance name, or with a fixed
                // fallback literal while the name is still null.
                val toast = Toast.makeText(
                    this,
                    getString(R.string.multiple_check_in) + ": " +
                            (instanceName ?: "Atualizando..."),
                    Toast.LENGTH_LONG
                )
                // Centers the toast on screen with no offset.
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show()
                true
            }
            // Opens the check-in history and records a tracking event through the presenter; both
            // branches return true to consume the selection.
            item.itemId == R.id.barcodescan_menu_action_history -> {
                Navigation.openCheckInHistory(this)
                val event = Event("Clicou em ver \u00faltimo checkin c\u00e2mera")
                (presenter as BarcodeScanPresenter).trackEvent(event)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // ButterKnife bindings are released after super.onDestroy so the views are not referenced
        // after teardown.
        if (butterKnifeUnbinder != null) {
            butterKnifeUnbinder!!.unbind()
        }
    }

    override fun onPause() {
        super.onPause()
        // Releases every bound use case so the camera is freed while the screen is not in front.
        cameraProvider?.unbindAll()
    }

    override fun onResume() {
        super.onResume()
        // Unbinds first so the listener's work starts without any use cases left bound. The
        // listener runs on the main executor when the future completes, or soon after if it is
        // already done, and each resume registers another one.
        cameraProvider?.unbindAll()
        mCameraProviderFuture.addListener(
            MultiActionRunnable(
                this,
                14
            ),
            ContextCompat.getMainExecutor(this.applicationContext)
        )
    }

    override fun onBackPressed() {
        // Uses the same window-state rule as dispatchTouchEvent: back only leaves the screen while
        // in SCANNING.
        if ((presenter as BarcodeScanPresenter).windowStateBo.state !=
            BarcodeScanWindowState.SCANNING
        ) {
            (presenter as BarcodeScanPresenter).closeResultPopUp(this)
        } else {
            super.onBackPressed()
        }
    }

    override fun getScreenName(): String {
        return getString(R.string.screen_name_camera)
    }

    override fun showResult(checkInResultModel: FullCheckInResultModel) {
        super.showResult(checkInResultModel)
        // OK plays the success sound; every other status plays the failure sound, with the flag
        // true only for FILTERED. For example, FILTERED leads to playFailure(true).
        val isOk = checkInResultModel.status == CheckInStatus.OK
        val isFiltered = checkInResultModel.status == CheckInStatus.FILTERED
        if (isOk) {
            beepManager.playSuccess()
        } else {
            beepManager.playFailure(isFiltered)
        }
    }

    override fun showResultDetails(checkInResultModel: FullCheckInResultModel) {
        Logger.forTag(
            QrCodeScannerActivity::class.java.simpleName, "onAttemptResult"
        )
            .setResult(checkInResultModel.status.print())
            .logWithLevel(Log.DEBUG)
        (presenter as BarcodeScanPresenter).showResult(checkInResultModel, this)
        // After the presenter shows the result, the progress bar, code text and corner overlay are
        // cleared; invalidate forces the overlay to redraw without its corners.
        materialProgressBarOnReadQrCode.visibility = View.INVISIBLE
        mTextViewQrCode.visibility = View.INVISIBLE
        cornerPointsOverlayView.setCorners(null)
        cornerPointsOverlayView.invalidate()
    }

    override fun showTicketStatus(ticketFilteringEnabled: Boolean, showSwitchInstances: Boolean) {
        val actionBar = supportActionBar
        // Shows the filtering notice when filtering is on, and otherwise sets the empty-string
        // resource so no stale subtitle remains.
        actionBar?.setSubtitle(
            if (ticketFilteringEnabled)
                R.string.filtering_enabled
            else
                R.string.empty_string
        )
        multipleCheckInMenuItem?.isVisible = showSwitchInstances
    }

    /**
     * Builds preview, capture and analysis use cases and binds all three to the back camera with
     * this activity as lifecycle owner.
     */
    fun processScan() {
        Logger.forTag(QrCodeScannerActivity::class.java.simpleName, "processScan")
            .logWithLevel(Log.INFO)


        // Asks for 16:9 and lets CameraX fall back to another ratio when the device cannot provide
        // it.
        val preview =
            Preview.Builder()
                .setResolutionSelector(
                    ResolutionSelector.Builder()
                        .setAspectRatioStrategy(AspectRatioStrategy.RATIO_16_9_FALLBACK_AUTO_STRATEGY)
                        .build()
                )
                .build()
        preview.setSurfaceProvider(previewView.surfaceProvider)


        // KEEP_ONLY_LATEST drops frames that arrive while the analyzer is busy. The resolution
        // aims at 2160x4096 and tries the closest higher size first, then the closest lower one,
        // and prefers resolution over frame rate.
        val imageAnalysis =
            ImageAnalysis.Builder()
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .setResolutionSelector(
                    ResolutionSelector.Builder()
                        .setAspectRatioStrategy(AspectRatioStrategy.RATIO_16_9_FALLBACK_AUTO_STRATEGY)
                        .setResolutionStrategy(
                            ResolutionStrategy(Size(2160, 4096), ResolutionStrategy.FALLBACK_RULE_CLOSEST_HIGHER_THEN_LOWER)
                        )
                        .setAllowedResolutionMode(ResolutionSelector.PREFER_HIGHER_RESOLUTION_OVER_CAPTURE_RATE)
                        .build()
                )
                .build()

        // Capture is tuned for image quality rather than latency.
        val imageCapture = ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
            .build()

        // The analyzer runs on the main executor, so frame analysis shares the UI thread with view
        // updates.
        imageAnalysis.setAnalyzer(ContextCompat.getMainExecutor(applicationContext), ImageScanConsumer(this))
        val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
        // bindToLifecycle is reached only through the safe call, so camera stays null when no
        // provider is set.
        camera =
            cameraProvider?.bindToLifecycle(
                this,
                cameraSelector,
                preview,
                imageCapture,
                imageAnalysis
            )
    }

    override fun setPrintEnabled(enabled: Boolean) {
        // GONE rather than INVISIBLE, so the printer history row takes no space when printing is
        // disabled.
        linearLayoutPrinterHistory.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    override fun showMessage(qrCodeData: String) {
        // textViewPrintedTime is accessed with a safe call, so nothing happens when it is null;
        // otherwise qrCodeData fills the print_at_time format.
        textViewPrintedTime?.text = getString(R.string.print_at_time, qrCodeData)
    }

    override fun showSlowInternet() {
        // Network problems are reported as snackbars in the coordinator layout rather than as
        // dialogs.
        showSnackbar(R.string.slow_internet, coordinatorLayout)
    }

    override fun showPrinterNotFound() {
        // Printer problems use modal dialogs, each with its own DialogType.
        showMessageDialog(getString(R.string.no_wifi_connection),
            getString(R.string.printer_not_found), this, this,
            DialogType.NOT_FOUND
        )
    }

    override fun showNetworkError() {
        showSnackbar(R.string.network_error, coordinatorLayout)
    }

    override fun showError() {
        materialProgressBarOnReadQrCode.visibility = View.INVISIBLE
        mTextViewQrCode.visibility = View.INVISIBLE
    }

    override fun requestUsbPermission() {
        // Permission is requested only when the USB service exists, a printer device is found and
        // permission is not yet granted; otherwise nothing happens.
        val manager = getSystemService(Context.USB_SERVICE) as UsbManager?
        if (manager != null) {
            // search for device
            val device: UsbDevice? = CoreDependenciesProvider.createAppPrinter().getUsbDevice(manager)

            if (device != null && !manager.hasPermission(device)) {
                // setClass makes the broadcast explicit, so the system's answer reaches
                // UsbPermissionBroadcastReceiver.
                val permissionIntent = Intent("com.mivatix.organizer.USB_PERMISSION")
                permissionIntent.setClass(
                    applicationContext,
                    UsbPermissionBroadcastReceiver::class.java
                )
                // FLAG_MUTABLE lets the system add the device and grant result to the intent.
                // FLAG_UPDATE_CURRENT replaces extras of an existing pending intent with request
                // code 0.
                val permissionPendingIntent =
                    PendingIntent.getBroadcast(
                        this,
                        0,
                        permissionIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                    )
                manager.requestPermission(device, permissionPendingIntent)
            }
        }

    }

    override fun showPrintError() {
        showMessageDialog(
            getString(R.string.could_not_print),
            getString(R.string.printer_does_not_work), this, this,
            DialogType.GENERIC_ERROR
        )
    }

    override fun showSelectPrinter() {
        // Unlike the message dialogs, this one offers a confirm and a cancel button.
        showConfirmDialog(
            getString(R.string.no_printer_selected),
            getString(R.string.select_printer_to_print),
            getString(R.string.select_print), getString(R.string.cancel), this, this,
            DialogType.SELECT_PRINTER
        )
    }

    override fun showPaperEmpty() {
        showMessageDialog(
            getString(R.string.printer_paper_empty),
            getString(R.string.reset_printer_paper), this, this,
            DialogType.PAPER_EMPTY
        )
    }

    override fun showPrintStatusDialog() {
        // The dialog gets an empty arguments bundle and is shown under the tag
        // "QrCodeScannerActivity".
        val arguments = Bundle()
        val dialogFragment = DialogPrintStatus()
        dialogFragment.arguments = arguments
        dialogFragment.show(supportFragmentManager, "QrCodeScannerActivity")
    }

    /**
     * Returns the presenter to scanning, which the touch and back-key checks compare against.
     */
    override fun onResultDismissed() {
        (presenter as BarcodeScanPresenter).resetToScanning(this)
    }

    companion object {

        internal const val DEFAULT_INDEX = 0
    }
}
