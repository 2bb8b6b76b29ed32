/*
 * Sends printing, discovery, status and printer-selection requests to a Brother or a Zebra
 * backend, chosen by the current printer type. That type starts from the cached default and is
 * written back to the cache when it is set through the setters. Each call chooses its branch at
 * once, under the instance lock. The returned Observable runs its work on the io scheduler and
 * delivers on the main thread.
 */
package com.mivatix.organizer.toolkit.printer.business

import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager

import com.mivatix.organizer.BaseApplication
import com.mivatix.organizer.toolkit.printer.data.PrintModel
import com.mivatix.organizer.toolkit.printer.data.PrinterType.Brand as PrinterBrand
import com.mivatix.organizer.toolkit.printer.data.PrinterModel
import com.mivatix.organizer.toolkit.printer.data.PrinterType
import com.mivatix.organizer.toolkit.printer.data.PrinterTypeCache
import com.mivatix.organizer.toolkit.printer.exceptions.PrintException

import app.callbacks.BrotherPrinterHandler
import app.callbacks.DispatchCallable
import app.callbacks.PrintTask
import app.callbacks.PrinterTaskCallable
import app.callbacks.TicketsCallable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AppPrinter(application: BaseApplication) {
  @JvmField val brotherPrinter: BrotherPrinter = BrotherPrinter(application)
  @JvmField val zebraPrinter: ZebraPrinter = ZebraPrinter(application)
  /**
   * This is a public field, so writing to it directly changes the brand for later calls without
   * updating the cache or initializing Zebra.
   */
  @JvmField
  var printerType: PrinterType = PrinterTypeCache.defaultPrinterType

  @Synchronized
  fun setPrinterType(printerType: PrinterType) {
    this.printerType = printerType
    PrinterTypeCache.defaultPrinterType = printerType

    // Brother needs no setup here. Picking Zebra initializes the Zebra printer with an empty
    // completion block, and it does so again on every call with Zebra.
    when (printerType.brand) {
      PrinterBrand.BROTHER -> {}
      PrinterBrand.ZEBRA -> zebraPrinter.initialize {}
    }
  }

  val printerName: String?
    get() {
      when (printerType.brand) {
        PrinterBrand.BROTHER -> return "Brother"
        PrinterBrand.ZEBRA -> return "Zebra"
      }

      // Reached only for brands other than Brother and Zebra.
      return null
    }

  @Synchronized
  fun discoverPrinters(): Observable<PrinterModel> {
    when (printerType.brand) {
      PrinterBrand.BROTHER -> return brotherPrinter.loadDefaultPrinter()

      // Zebra needs no search: an attached USB printer yields one model with port "usb", and
      // otherwise the stream fails with NoUsbPrinterConnectedException.
      PrinterBrand.ZEBRA -> return if (zebraPrinter.usbPrinter != null) {
        Observable.just(PrinterModel.builder().setPort("usb").build())
      } else {
        Observable.error(PrintException.NoUsbPrinterConnectedException())
      }

      else -> return Observable.empty()
    }
  }

  @Synchronized
  fun getUsbDevice(usbManager: UsbManager): UsbDevice? {
    when (printerType.brand) {
      // Brother asks its printer object to look up the device through the given UsbManager, while
      // Zebra returns the device of its attached USB printer, or null.
      PrinterBrand.BROTHER -> return brotherPrinter.printer.getUsbDevice(usbManager)

      PrinterBrand.ZEBRA -> return if (zebraPrinter.usbPrinter != null) {
        zebraPrinter.usbPrinter!!.device
      } else {
        null
      }

      else -> return null
    }
  }

  @Synchronized
  fun print(model: PrintModel): Observable<*> {
    when (printerType.brand) {
      // defer builds and calls PrintTask only on subscription, which puts it on the io thread. The
      // flag passed is 0 for Brother and 1 for Zebra.
      PrinterBrand.BROTHER -> return Observable.defer { PrintTask(this, model, 0).call() as Observable<*> }
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())

      PrinterBrand.ZEBRA -> return Observable.defer { PrintTask(this, model, 1).call() as Observable<*> }
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())

      else -> return Observable.empty<Any>()
    }
  }

  @Synchronized
  fun printData(model: PrintModel, ipAddress: String): Observable<*> {
    when (printerType.brand) {
      PrinterBrand.BROTHER -> return Observable.defer { DispatchCallable(this, model, ipAddress, 0).call() as Observable<*> }
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())

      // The ipAddress is used only by the Brother path. Zebra prints the model over its own
      // connection.
      PrinterBrand.ZEBRA -> return Observable.defer { zebraPrinter.print(model) }
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())

      else -> return Observable.empty<Any>()
    }
  }

  @Synchronized
  fun printList(model: List<PrintModel>): Observable<*> {
    when (printerType.brand) {
      // The whole list goes to a single PrinterTaskCallable, with the same brand flags and
      // scheduling as print.
      PrinterBrand.BROTHER -> return Observable.defer { PrinterTaskCallable(this, model, 0).call() as Observable<*> }
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())

      PrinterBrand.ZEBRA -> return Observable.defer { PrinterTaskCallable(this, model, 1).call() as Observable<*> }
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())

      else -> return Observable.empty<Any>()
    }
  }

  /**
   * Unlike discoverPrinters, the Zebra case completes empty instead of failing when no USB printer
   * is attached.
   */
  @Synchronized
  fun observeDiscoveredPrinters(): Observable<*> {
    when (printerType.brand) {
      // Brother searches the network for printers of its model; Zebra only replays the USB port
      // once or completes empty.
      PrinterBrand.BROTHER -> return Observable.just(0L)
            .flatMap(BrotherPrinterHandler(brotherPrinter, 0) as io.reactivex.functions.Function<Long, Observable<Any>>)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())

      PrinterBrand.ZEBRA -> return if (zebraPrinter.usbPrinter != null) {
        Observable.just(PrinterModel.builder().setPort("usb").build())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
      } else {
        Observable.empty<Any>()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
      }

      else -> return Observable.empty<Any>()
    }
  }

  @Synchronized
  fun queryStatus(model: PrinterModel): Observable<*> {
    when (printerType.brand) {
      PrinterBrand.BROTHER -> {
        // The model is turned into JSON on the calling thread. The status request itself runs on
        // the io scheduler once the stream is subscribed.
        val request = brotherPrinter.gson.toJson(model)
        return Observable.fromCallable { brotherPrinter.requestStatus(request) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
      }

      PrinterBrand.ZEBRA -> {
        val request = zebraPrinter.gson.toJson(model)
        return Observable.fromCallable { zebraPrinter.requestStatus(request) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
      }

      else -> return Observable.empty<Any>()
    }
  }

  /**
   * Stores the chosen printer as the default of the current brand (as JSON under the printer's
   * name); the stored value is read back when printing.
   */
  @Synchronized
  fun selectPrinter(model: PrinterModel): Observable<*> {
    when (printerType.brand) {
      // Both brands pass 0 to TicketsCallable; only the target printer and its JSON differ.
      PrinterBrand.BROTHER -> return Observable.fromCallable(TicketsCallable(0, brotherPrinter, brotherPrinter.gson.toJson(model)))
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())

      PrinterBrand.ZEBRA -> return Observable.fromCallable(TicketsCallable(0, zebraPrinter, zebraPrinter.gson.toJson(model)))
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())

      else -> return Observable.empty<Any>()
    }
  }

  @Synchronized
  fun setPrinterTypeAndAddress(printerType: PrinterType, address: String?) {
    this.printerType = printerType
    PrinterTypeCache.defaultPrinterType = printerType

    // Unlike setPrinterType, this also applies the address, which may be null: Brother
    // reconfigures its printer and Zebra changes its connection.
    when (printerType.brand) {
      PrinterBrand.BROTHER -> brotherPrinter.configurePrinter(printerType, address)
      PrinterBrand.ZEBRA -> zebraPrinter.changeConnection(printerType, address)
    }
  }

  companion object {
    /**
     * The one printer of the process, made on the first getInstance call.
     */
    @JvmField
    var instance: AppPrinter? = null

    /**
     * Creation is lazy and runs under the companion lock. Once an instance exists, the application
     * argument is ignored.
     */
    @JvmStatic
    @Synchronized
    fun getInstance(application: BaseApplication): AppPrinter =
        instance ?: AppPrinter(application).also { instance = it }
  }
}
