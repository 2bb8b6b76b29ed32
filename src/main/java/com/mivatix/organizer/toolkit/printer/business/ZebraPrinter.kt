/*
 * Drives a USB-attached Zebra printer through the AbstractPrinter contract. initialize finds the
 * device on an IO thread, opens a ZebraPrintUseCase and tells its listener whether that connection
 * is up. Both print overloads check USB permission, render each PrintModel to a Bitmap through
 * TaskCallable2, map it to ZPL and write the bytes through the shared printUseCase. usbPrinter and
 * printUseCase are state shared by every method: print fails with NoUsbPrinterConnectedException
 * until initialize has set usbPrinter, and changeConnection clears both for any connection other
 * than "usb".
 */
package com.mivatix.organizer.toolkit.printer.business

import android.graphics.Bitmap
import android.util.Log
import app.callbacks.TaskCallable2
import com.mivatix.organizer.BaseApplication
import com.mivatix.organizer.R
import com.mivatix.organizer.toolkit.log.facade.Logger
import com.mivatix.organizer.toolkit.printer.business.base.AbstractPrinter
import com.mivatix.organizer.toolkit.printer.business.domain.CheckUsbPermissionUseCase
import com.mivatix.organizer.toolkit.printer.business.domain.PreparePrintModelUseCase
import com.mivatix.organizer.toolkit.printer.business.zebra.domain.FindZebraUsbPrinterUseCase
import com.mivatix.organizer.toolkit.printer.business.zebra.domain.ZebraPrintUseCase
import com.mivatix.organizer.toolkit.printer.business.zebra.domain.exceptions.ZebraInitializerException
import com.mivatix.organizer.toolkit.printer.business.zebra.domain.mapper.BitmapToZplMapper
import com.mivatix.organizer.toolkit.printer.data.PrintModel
import com.mivatix.organizer.toolkit.printer.data.PrinterType
import com.mivatix.organizer.toolkit.printer.exceptions.PrintException
import com.zebra.sdk.printer.discovery.DiscoveredPrinterUsb
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class ZebraPrinter(application: BaseApplication) : AbstractPrinter(application) {
    override val layoutId: Int
        get() = R.layout.zebra_printer_layout

    /**
     * Before a printer is found, usbPrinter is null and the template yields "Zebra-null".
     */
    override val printerName: String
        get() = "Zebra-${usbPrinter?.device?.deviceName}"

    private val preparePrintModelUseCase = PreparePrintModelUseCase
    private val checkUsbPermissionUseCase = CheckUsbPermissionUseCase()
    private val findUsbPrinterUseCase = FindZebraUsbPrinterUseCase()
    private val bitmapToZplMapper = BitmapToZplMapper()

    /**
     * Set by initialize and cleared by changeConnection; each print overload checks it before
     * asking for permission.
     */
    var usbPrinter: DiscoveredPrinterUsb? = null
    /**
     * Reused across prints; if initialize did not store one, print opens one on demand and keeps
     * it.
     */
    private var printUseCase: ZebraPrintUseCase? = null

    /**
     * The listener runs on an IO thread, so a caller touching UI must switch threads itself. It
     * gets true only when a printer was found and its connection reports connected. It gets false
     * on a failed connection or a discovery error.
     */
    fun initialize(listener: (printer: Boolean) -> Unit) {
        findUsbPrinterUseCase(application)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(
                { printer ->
                    usbPrinter = printer
                    printer?.let {
                        // The new use case is stored only when its connection is up; otherwise it
                        // is dropped and printUseCase keeps its earlier value.
                        ZebraPrintUseCase(printer).also { printUseCase ->
                            if (printUseCase.connection?.isConnected == true) {
                                this.printUseCase = printUseCase
                                listener.invoke(true)
                            } else {
                                Logger.forTag("ZebraImpl", "initialize.testConnection").apply {
                                    setResult("Failed to establish a good connection with the Zebra printer")
                                    setThrowable(ZebraInitializerException())
                                    logWithLevel(Log.WARN)
                                }
                                listener.invoke(false)
                            }
                        }
                    }
                },
                { throwable ->
                    listener.invoke(false)
                    // The listener has already been told false before this warning is logged.
                    Logger.forTag("ZebraImpl", "initialize.noUsbPrinter").apply {
                        setResult("There is no Zebra printer connected to phone")
                        setThrowable(throwable)
                        logWithLevel(Log.WARN)
                    }
                }
            )
    }

    /**
     * Emits true when the write reports more than zero bytes, so a zero-byte write gives false
     * rather than an error. A null bitmap ends the stream with CouldNotCreateBitmapException.
     */
    fun print(printModel: PrintModel): Observable<Boolean> =
        if (usbPrinter != null) {
            checkUsbPermissionUseCase(application, usbPrinter?.device)
                .flatMap {
                    // The cast is to a nullable Bitmap so that a null render result reaches the
                    // check below as a value.
                    Single.fromCallable { TaskCallable2(2, this, printModel).call() as Bitmap? }
                        .subscribeOn(Schedulers.io())
                        .flatMapObservable { bitmap ->
                            bitmap ?: throw PrintException.CouldNotCreateBitmapException()
                            // usbPrinter is read again because it is a var that changeConnection
                            // can clear after the outer check.
                            usbPrinter?.let { usbPrinter ->
                                val zpl = bitmapToZplMapper(bitmap)
                                // The ZPL is written as raw bytes through the existing use case,
                                // or through a new one that is stored for later prints.
                                zpl.toByteArray()
                                    .let { data ->
                                        (printUseCase ?: ZebraPrintUseCase(usbPrinter)).also { printUseCase = it }
                                            .invoke(data)
                                            .map { bytesWritten -> bytesWritten > 0 }
                                            .toObservable()
                                    }
                            } ?: Observable.error(PrintException.NoUsbPrinterConnectedException())
                        }
                }
        } else {
            Observable.error(PrintException.NoUsbPrinterConnectedException())
        }

    /**
     * All bitmaps are rendered and converted inside flatMap before any label is written. The first
     * render failure throws and errors the whole stream, so nothing is printed. Otherwise one
     * Boolean is emitted per label, in list order, and an empty list completes without emitting.
     */
    fun print(printerModelList: List<PrintModel>): Observable<Boolean> =
        if (usbPrinter != null) {
            checkUsbPermissionUseCase(application, usbPrinter?.device)
                .flatMap {
                    usbPrinter?.let { usbPrinter ->
                        printerModelList.map { printerModel ->
                            // The bitmaps are prepared up front, one at a time
                            val bitmap = Single.fromCallable { TaskCallable2(2, this, printerModel).call() as Bitmap? }
                                .subscribeOn(Schedulers.io())
                                .blockingGet()
                                ?: throw PrintException.CouldNotCreateBitmapException()
                            val zpl = bitmapToZplMapper(bitmap)
                            zpl.toByteArray()
                                .let { data ->
                                    (printUseCase ?: ZebraPrintUseCase(usbPrinter)).also { printUseCase = it }
                                        .invoke(data)
                                        .map { bytesWritten -> bytesWritten > 0 }
                                        .toObservable()
                                        .subscribeOn(Schedulers.io())
                                }
                        }.let { observableList ->
                            // Sends the labels to the printer one after another
                            Observable.concat(observableList)
                        }
                    } ?: Observable.error(PrintException.NoUsbPrinterConnectedException())
                }
        } else {
            Observable.error(PrintException.NoUsbPrinterConnectedException())
        }

    /**
     * printerType is not read. "usb" reruns discovery with a listener that ignores the result. Any
     * other value, null included, closes and forgets the current connection.
     */
    fun changeConnection(printerType: PrinterType?, connection: String?) {
        when (connection) {
            "usb" -> initialize {}
            else -> {
                usbPrinter = null
                printUseCase?.connection?.let {
                    try {
                        // A failing close is logged and swallowed, and the finally block still
                        // drops the connection.
                        it.close()
                    } catch (e: Exception) {
                        Logger.forTag("ZebraPrint", "close").apply {
                            setThrowable(e)
                            logWithLevel(Log.WARN)
                        }
                    } finally {
                        printUseCase?.connection = null
                    }
                }
                // With both fields null, later print calls fail until initialize runs again.
                printUseCase = null
            }
        }
    }

    /**
     * Zebra printers are only reached over USB, so the request is not read: the status is
     * whether the USB connection is open.
     */
    fun requestStatus(request: String): Boolean = printUseCase?.connection?.isConnected == true
}
