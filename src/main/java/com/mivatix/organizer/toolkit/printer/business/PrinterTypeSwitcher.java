/*
 * Applies a printer choice given as a flag: true selects the Zebra USB type and false the Brother
 * QL_810W, and either way the type is stored on the AppPrinter and as PrinterTypeCache's default.
 * For Brother it also reconfigures the shared BrotherPrinter while holding that object's lock, the
 * monitor its synchronized methods use. It picks USB or network by whether the SDK finds an
 * attached USB device.
 */
package com.mivatix.organizer.toolkit.printer.business;

import android.content.Context;
import android.hardware.usb.UsbManager;

import com.obvovan.ptouch.sdk.LabelInfo;
import com.obvovan.ptouch.sdk.PrinterInfo;
import com.mivatix.organizer.toolkit.printer.data.PrinterType;
import com.mivatix.organizer.toolkit.printer.data.PrinterTypeCache;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PrinterTypeSwitcher implements Function1<Boolean, Unit> {

    public final AppPrinter appPrinter;

    public PrinterTypeSwitcher(AppPrinter appPrinter) {
        this.appPrinter = appPrinter;
    }

    @Override
    public final Unit invoke(Boolean isZebra) {
        // isZebra is unboxed here, so it must not be null.
        if (isZebra) {
            PrinterType printerType = new PrinterType(PrinterType.Brand.ZEBRA, PrinterType.Model.ZEBRA_VIA_USB);
            appPrinter.printerType = printerType;
            PrinterTypeCache.defaultPrinterType = printerType;
        } else {
            PrinterType printerType = new PrinterType(PrinterType.Brand.BROTHER, PrinterType.Model.QL_810W);
            appPrinter.printerType = printerType;
            PrinterTypeCache.defaultPrinterType = printerType;
            BrotherPrinter brotherPrinter = appPrinter.brotherPrinter;
            synchronized (brotherPrinter) {
                // printerType is always QL_810W in this branch, so only the first case runs.
                switch (printerType.model) {
                    case QL_810W:
                        brotherPrinter.printerInfo.printerModel = PrinterInfo.Model.QL_810W;
                        break;
                    default:
                        break;
                }
                // Use USB when a printer is attached, otherwise the network
                UsbManager usbManager = (UsbManager) brotherPrinter.application.getSystemService(Context.USB_SERVICE);
                // When the SDK finds no attached USB device, the network port is used.
                if (brotherPrinter.printer.getUsbDevice(usbManager) == null) {
                    brotherPrinter.printerInfo.port = PrinterInfo.Port.NET;
                } else {
                    brotherPrinter.printerInfo.port = PrinterInfo.Port.USB;
                }
                // Same fixed label settings as BrotherPrinter.configurePrinter, pushed to the
                // printer at the end.
                PrinterInfo printerInfo = brotherPrinter.printerInfo;
                printerInfo.paperSize = PrinterInfo.PaperSize.CUSTOM;
                printerInfo.orientation = PrinterInfo.Orientation.LANDSCAPE;
                printerInfo.valign = PrinterInfo.VAlign.MIDDLE;
                printerInfo.align = PrinterInfo.Align.CENTER;
                printerInfo.printMode = PrinterInfo.PrintMode.ORIGINAL;
                printerInfo.labelNameIndex = LabelInfo.QL700.W29H90.ordinal();
                printerInfo.printQuality = PrinterInfo.PrintQuality.DOUBLE_SPEED;
                brotherPrinter.printer.setPrinterInfo(printerInfo);
            }
        }
        // Function1 needs a return value; Unit.INSTANCE stands for none.
        return Unit.INSTANCE;
    }
}
