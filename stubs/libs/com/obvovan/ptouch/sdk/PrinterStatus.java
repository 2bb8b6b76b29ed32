// Stand-in for the label-printer SDK's PrinterStatus, written from the app's callers.
package com.obvovan.ptouch.sdk;

/** The state a printer reported. */
public class PrinterStatus {
    public PrinterInfo.ErrorCode errorCode = PrinterInfo.ErrorCode.ERROR_NONE;
}
