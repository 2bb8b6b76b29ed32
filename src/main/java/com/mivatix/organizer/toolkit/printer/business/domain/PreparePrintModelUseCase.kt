/*
 * Converts a PrintModel into a ReadyToPrintModel: ticketCode is encoded as a QR bitmap and stored
 * with the ticket code and the three text lines. The result is logged at debug level. createQrCode
 * asks the QRGen writer for a square matrix and paints it pixel by pixel into a black-on-white
 * bitmap.
 */
package com.mivatix.organizer.toolkit.printer.business.domain

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.mivatix.organizer.toolkit.log.facade.Logger
import com.mivatix.organizer.toolkit.printer.data.PrintModel
import com.mivatix.organizer.toolkit.printer.data.ReadyToPrintModel
import net.glxn.qrgen.android.QRCode
import net.glxn.qrgen.core.exception.QRGenerationException

object PreparePrintModelUseCase {

    fun prepare(printModel: PrintModel): ReadyToPrintModel {
        // Declared as non-null String, so a null ticket code from the model throws here before any
        // encoding.
        val ticketCode: String = printModel.ticketCode
        val qrCode = createQrCode(ticketCode)
        val readyToPrintModel = ReadyToPrintModel.builder()
            .setQrCode(qrCode)
            .setTicketCode(ticketCode)
            .setTextTop(printModel.textTop)
            .setTextCenter(printModel.textCenter)
            .setTextBottom(printModel.textBottom)
            .build()
        val logger = Logger.forTag("PreparePrintModel", "execute")
        logger.setResult(readyToPrintModel.toString())
        logger.logDebug()

        return readyToPrintModel
    }

    private fun createQrCode(valueToBeEncoded: String?): Bitmap? {
        val qrCode = QRCode(valueToBeEncoded)

        // Intended pixel width
        val defaultWidth = 350
        val defaultHeight = defaultWidth
        val foregroundColor = Color.BLACK
        val backgroundColor = Color.WHITE

        val hints = qrCode.hints
        var newMargin = 0

        // Margin 0 asks the writer for no quiet zone around the code.
        hints[EncodeHintType.MARGIN] = newMargin

        // Only till the bitmap is generated, that we catch the exceptions
        val bitmap = try {
            val content = qrCode.text
            val writer = qrCode.qrWriter
            // The matrix can come back larger than 350 by 350 when the content needs more modules,
            // so the bitmap size is read from the matrix. An empty ticket code makes ZXing throw
            // IllegalArgumentException, which the catch below does not handle.
            val matrix = writer.encode(
                content, BarcodeFormat.QR_CODE,
                defaultWidth, defaultHeight, hints
            )
            val defaultBitmapWidth = matrix.width
            val defaultBitmapHeight = matrix.height
            val pixels = IntArray(defaultBitmapWidth * defaultBitmapHeight)
            for (y in 0 until defaultBitmapHeight) {
                // Pixels are stored row by row: pixel (x, y) lands at y * width + x, e.g. with
                // width 350 the pixel (2, 1) is index 352.
                val offset = y * defaultBitmapWidth
                for (x in 0 until defaultBitmapWidth) {
                    pixels[offset + x] = if (matrix[x, y]) foregroundColor else backgroundColor
                }
            }

            val bitmap = Bitmap.createBitmap(defaultBitmapWidth, defaultBitmapHeight, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, defaultBitmapWidth, 0, 0, defaultBitmapWidth, defaultBitmapHeight)
            bitmap

        } catch (e: WriterException) {
            // Only WriterException is wrapped here, and prepare does not catch the resulting
            // QRGenerationException.
            throw QRGenerationException(
                "Failed to create QR image from text due to underlying exception",
                e
            )
        }

        return bitmap
    }

}
