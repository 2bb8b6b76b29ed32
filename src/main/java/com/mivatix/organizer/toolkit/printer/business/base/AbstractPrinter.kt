/*
 * Renders a ReadyToPrintModel into a printable bitmap through a layout that the subclass names
 * with layoutId. Construction inflates that layout and binds its views with ButterKnife, and
 * inflateLayout repeats both steps on a fresh tree. createBitmap2 puts the QR code in the left
 * image and shows each of three slots as text or as a barcode of the ticket code. It then draws
 * the view into a bitmap. The bound views are shared state that every call rewrites.
 */
package com.mivatix.organizer.toolkit.printer.business.base

import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import butterknife.BindView
import butterknife.ButterKnife
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.mivatix.organizer.BaseApplication
import com.mivatix.organizer.R
import com.mivatix.organizer.serverapi.AutoValueGson_AutoValueAdapterFactory
import com.mivatix.organizer.toolkit.log.facade.Logger
import com.mivatix.organizer.toolkit.printer.BarcodeWriter
import com.mivatix.organizer.toolkit.printer.business.domain.CreateBitmapFromLayoutUseCase
import com.mivatix.organizer.toolkit.printer.data.ReadyToPrintModel
import java.io.ByteArrayOutputStream

abstract class AbstractPrinter(@JvmField val application: BaseApplication) {

    /**
     * ButterKnife fills these in init and in inflateLayout. Reading one before binding throws
     * UninitializedPropertyAccessException, and after inflateLayout they point at the new view
     * tree.
     */
    @BindView(R.id.printer_layout_text_top)
    lateinit var textTop: AppCompatTextView
    @BindView(R.id.printer_layout_text_center)
    lateinit var textCenter: AppCompatTextView
    @BindView(R.id.printer_layout_text_bottom)
    lateinit var textBottom: AppCompatTextView
    @BindView(R.id.printer_layout_image_top)
    lateinit var imageTop: AppCompatImageView
    @BindView(R.id.printer_layout_image_center)
    lateinit var imageCenter: AppCompatImageView
    @BindView(R.id.printer_layout_image_bottom)
    lateinit var imageBottom: AppCompatImageView
    @BindView(R.id.printer_layout_left_image)
    lateinit var leftImage: ImageView
    @JvmField
    val gson: Gson = GsonBuilder().registerTypeAdapterFactory(AutoValueGson_AutoValueAdapterFactory()).create()
    val createBitmapUseCase: CreateBitmapFromLayoutUseCase = CreateBitmapFromLayoutUseCase()
    val barcodeWriter: BarcodeWriter
    @JvmField
    val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(application)
    /**
     * Root of the inflated layout; createBitmap2 draws whatever tree this holds when it is called.
     */
    var layoutView: View

    abstract val printerName: String
    @get:LayoutRes
    abstract val layoutId: Int

    init {
        barcodeWriter = BarcodeWriter()
        layoutView = LayoutInflater.from(application).inflate(layoutId, null)
        ButterKnife.bind(this, layoutView)
    }

    /**
     * Replaces the tree and rebinds all seven view fields, so any text, images and visibility set
     * earlier are lost.
     */
    fun inflateLayout() {
        layoutView = LayoutInflater.from(application).inflate(layoutId, null)
        ButterKnife.bind(this, layoutView)
    }

    /**
     * Returns a 990 by qrCodeHeight bitmap of the filled layout, or null when drawing, encoding or
     * decoding fails. A slot whose value equals the marker string shows a barcode instead of text.
     */
    fun createBitmap2(model: ReadyToPrintModel, qrCodeHeight: Int): Bitmap? {
        val type = model.textTop
        val integrator = model.textCenter
        val description = model.textBottom
        val qrCode = model.qrCode
        leftImage.setImageBitmap(qrCode)
        val ticketCode = model.ticketCode

        val logger = Logger.forClass(javaClass, "createBitmapFromPrintModel")
        logger.addParameter(ticketCode)

        val resources = application.resources
        // getDimension gives pixels as a float, and toInt truncates, e.g. 120.75 becomes 120.
        val barcodeHeight = resources.getDimension(R.dimen.brother_printer_barcode_height).toInt()
        val barcodeWidth = resources.getDimension(R.dimen.brother_printer_barcode_width).toInt()

        // With the literal on the left, a null value goes to the text branch. Example: textTop
        // equal to the marker, with plain center and bottom text, gives a barcode on top and text
        // below. Every barcode slot encodes ticketCode, not its own value.
        if ("COM.MIVATIX.ORGANIZER.PRINTER.VAL_LINE_BARCODE" == type) {
            logger.setExtraInfo("Showing barcode at the top")
            logger.logDebug()
            textTop.visibility = android.view.View.GONE
            imageTop.visibility = android.view.View.VISIBLE
            imageTop.setImageBitmap(barcodeWriter.createBarcodeBitmap(barcodeHeight, barcodeWidth, ticketCode))
        } else {
            logger.setExtraInfo("Showing text at the top")
            logger.addNamedParameter("textTop", type)
            logger.logDebug()
            textTop.text = type
            textTop.visibility = android.view.View.VISIBLE
            imageTop.visibility = android.view.View.GONE
        }

        if ("COM.MIVATIX.ORGANIZER.PRINTER.VAL_LINE_BARCODE" == integrator) {
            logger.setExtraInfo("Showing barcode in the center")
            logger.logDebug()
            textCenter.visibility = android.view.View.GONE
            imageCenter.visibility = android.view.View.VISIBLE
            imageCenter.setImageBitmap(barcodeWriter.createBarcodeBitmap(barcodeHeight, barcodeWidth, ticketCode))
        } else {
            logger.setExtraInfo("Showing text in the center")
            logger.addNamedParameter("textCenter", integrator)
            logger.logDebug()
            textCenter.visibility = android.view.View.VISIBLE
            textCenter.text = integrator
            imageCenter.visibility = android.view.View.GONE
        }

        if ("COM.MIVATIX.ORGANIZER.PRINTER.VAL_LINE_BARCODE" == description) {
            logger.setExtraInfo("Showing barcode at the bottom")
            logger.logDebug()
            textBottom.visibility = android.view.View.GONE
            imageBottom.visibility = android.view.View.VISIBLE
            imageBottom.setImageBitmap(barcodeWriter.createBarcodeBitmap(barcodeHeight, barcodeWidth, ticketCode))
        } else {
            logger.setExtraInfo("Showing text at the bottom")
            logger.addNamedParameter("textBottom", description)
            logger.logDebug()
            textBottom.text = description
            textBottom.visibility = android.view.View.VISIBLE
            imageBottom.visibility = android.view.View.GONE
        }

        val view: View = this.layoutView

        // Draws the layout into a 990px wide bitmap and re-decodes it after a JPEG round trip.
        return try {
            // The measured size is not kept: layout then forces the view into 990 by qrCodeHeight.
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            // A zero or negative qrCodeHeight makes createBitmap throw, which ends in null.
            // ARGB_8888 takes 4 bytes per pixel, e.g. height 400 needs 990 * 400 * 4 = 1,584,000
            // bytes.
            val bitmap = Bitmap.createBitmap(990, qrCodeHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            view.layout(0, 0, 990, qrCodeHeight)
            view.draw(canvas)

            val outputStream = ByteArrayOutputStream()
            // JPEG at quality 70 is lossy and drops the alpha channel, so the result differs from
            // the drawn bitmap.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, outputStream)

            val byteArray = outputStream.toByteArray()
            // decodeByteArray returns null when it cannot decode, which gives a null result
            // without any exception.
            BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
        } catch (e: Exception) {
            val logger1 = Logger.forTag("BitmapFromLayout", "execute")
            logger1.setThrowable(e)
            logger1.logError()
            null
        }
    }

}
