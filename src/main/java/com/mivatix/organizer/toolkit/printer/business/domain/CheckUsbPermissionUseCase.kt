package com.mivatix.organizer.toolkit.printer.business.domain

import android.hardware.usb.UsbDevice
import app.callbacks.TicketsCallable
import com.mivatix.organizer.BaseApplication
import io.reactivex.Observable

/**
 * Emits true when the app already holds the USB permission for the device; fails otherwise
 * (the check itself is TicketsCallable kind 10).
 */
class CheckUsbPermissionUseCase {

    operator fun invoke(context: BaseApplication, device: UsbDevice?): Observable<Any> =
        Observable.defer { TicketsCallable(10, device, context).call() as Observable<Any> }
}
