/*
 * Feeds camera frames to an ML Kit barcode scanner restricted to QR codes and passes each result
 * to the scanner activity. A new scanner client is created for every frame and closed when that
 * frame's task completes. Found barcodes go to a result handler, failures and completion go to
 * listener objects, and the completion listener runs on the main executor. The same object also
 * acts as an RxJava Consumer that hides a text view.
 */
package com.mivatix.organizer.barcodescan.view

import app.callbacks.MultiEventListener

import android.view.View

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.core.content.ContextCompat

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.mivatix.organizer.barcodescan.view.base.AbstractQrCodeScannerActivity

import io.reactivex.functions.Consumer

/**
 * The activity is held as the base type but cast to concrete subclasses in each method, so each
 * method works only with the matching activity type.
 */
class ImageScanConsumer(@JvmField val activity: AbstractQrCodeScannerActivity) : Consumer<Any?>, ImageAnalysis.Analyzer {
    override fun analyze(image: ImageProxy) = processScan(image)

    /**
     * Needed because ImageProxy.image is marked experimental by CameraX.
     */
    @androidx.annotation.OptIn(markerClass = [androidx.camera.core.ExperimentalGetImage::class])
    fun processScan(imageProxy: ImageProxy) {
        val scannerActivity = activity as QrCodeScannerActivity
        // A frame without a backing image throws here, before any scanning.
        val image = imageProxy.image!!
        val rotationDegrees = imageProxy.imageInfo.rotationDegrees
        val inputImage = InputImage.fromMediaImage(image, rotationDegrees)
        // 256 is the QR code barcode format
        val options = BarcodeScannerOptions.Builder().setBarcodeFormats(256).build()
        val scanner = BarcodeScanning.getClient(options)
        // Listeners are chained on the one task, and the close step runs last once the task
        // finishes, whether it succeeded or failed.
        scanner.process(inputImage)
            .addOnSuccessListener { barcodes -> BarcodeScanResultHandler(scannerActivity)(barcodes) }
            .addOnFailureListener(MultiEventListener(scannerActivity, 27) as OnFailureListener)
            .addOnCompleteListener(
                ContextCompat.getMainExecutor(scannerActivity.applicationContext),
                MultiEventListener(imageProxy, 28) as OnCompleteListener<List<Barcode>>
            )
            .addOnCompleteListener { scanner.close() }
    }

    /**
     * Only hides the text view; the received value is ignored, and a non-BarCodeScanFastActivity
     * host throws ClassCastException.
     */
    @Throws(Exception::class)
    override fun accept(first: Any?) {
        (activity as BarCodeScanFastActivity)
            .mTextViewQrCode!!
            .visibility = View.INVISIBLE
    }
}
