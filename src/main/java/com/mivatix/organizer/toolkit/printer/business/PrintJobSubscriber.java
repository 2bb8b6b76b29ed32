/*
 * Runs a print job on a BrotherPrinter when the Observable wrapping it is subscribed. SINGLE mode
 * prints one PrintModel; any other mode prints a List<PrintModel> in order. Each model is
 * prepared, drawn into a bitmap with a margin of 275 and sent through the shared Printer. Its
 * error code becomes either true on the emitter or a PrintException with a numeric code: 0 for
 * paper or cassette errors, 4 for cover open, 1 for no address, 2 when communication cannot start,
 * -1 otherwise. Communication opens once per job and always ends in finally, before the emitter
 * completes.
 */
package com.mivatix.organizer.toolkit.printer.business;

import android.graphics.Bitmap;

import com.obvovan.ptouch.sdk.Printer;
import com.obvovan.ptouch.sdk.PrinterInfo;
import com.obvovan.ptouch.sdk.PrinterStatus;
import com.mivatix.organizer.toolkit.printer.data.PrintModel;
import com.mivatix.organizer.toolkit.printer.data.ReadyToPrintModel;
import com.mivatix.organizer.toolkit.printer.exceptions.PrintException;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

public final class PrintJobSubscriber implements ObservableOnSubscribe<Boolean> {

    /**
     * Must be a PrintModel in SINGLE mode and a List<PrintModel> otherwise, since subscribe casts
     * it by mode.
     */
    public final Object payload;
    public final int mode;
    public final BrotherPrinter brotherPrinter;

    /**
     * Package-private so BrotherPrinter can pick the mode; any value other than SINGLE is handled
     * as a list.
     */
    static final int SINGLE = 0, MULTIPLE = 1;

    public PrintJobSubscriber(BrotherPrinter brotherPrinter, Object payload, int mode) {
        this.mode = mode;
        this.brotherPrinter = brotherPrinter;
        this.payload = payload;
    }

    @Override
    public final void subscribe(ObservableEmitter<Boolean> emitter) {
        switch (mode) {
            case SINGLE: {
                PrintModel printModel = (PrintModel) payload;
                Printer printer = brotherPrinter.printer;
                try {
                    // A false return means no connection; the error then carries code 2 and the
                    // configured ipAddress.
                    if (printer.startCommunication()) {
                        // inflateLayout runs before every prepare and render, in both modes.
                        brotherPrinter.inflateLayout();
                        ReadyToPrintModel preparePpintModel = brotherPrinter.printModelUseCase.prepare(printModel);
                        int brotherPrinterMargin = 275;
                        Bitmap bitmap = brotherPrinter.createBitmap2(preparePpintModel, brotherPrinterMargin);
                        PrinterStatus status = printer.printImage(bitmap);
                        // Built before the code is checked, so every error branch reports the
                        // model and the SDK error code name.
                        StringBuilder errorMessage = new StringBuilder();
                        errorMessage.append("Brother printer exception on try print [PrintModel]")
                                .append("\n")
                                .append(printModel)
                                .append(" - The SDK native error cause is ").append(status.errorCode.name());
                        switch (status.errorCode) {
                            case ERROR_NONE:
                                emitter.onNext(true);
                                break;
                            case ERROR_PAPER_EMPTY:
                            case ERROR_CHANGE_CASSETTE:
                            case ERROR_NO_CASSETTE:
                                emitter.onError(new PrintException.OtherPrintException(errorMessage.toString(), 0));
                                break;
                            case ERROR_COVER_OPEN:
                                emitter.onError(new PrintException.OtherPrintException(errorMessage.toString(), 4));
                                break;
                            case ERROR_NO_ADDRESS:
                                emitter.onError(new PrintException.BrotherPrintException(errorMessage.toString(), 1));
                                break;
                            default:
                                emitter.onError(new PrintException.BrotherPrintException(errorMessage.toString(), -1));
                                break;
                        }
                    } else {
                        final String message = "Brother printer exception, printer not found: " + printer.getPrinterInfo().ipAddress;
                        emitter.onError(new PrintException.BrotherPrintException(message, 2));
                    }

                } catch (Throwable throwable) {
                    // Any exception from preparing, drawing or printing reaches onError. The
                    // emitter ignores the onComplete that follows an error, so subscribers see
                    // either true and then completion, or only the error.
                    emitter.onError(throwable);
                } finally {
                    printer.endCommunication();
                    emitter.onComplete();
                }

                break;
            }
            default: {
                List<PrintModel> printModelList = (List<PrintModel>) payload;
                Printer printer = brotherPrinter.printer;
                try {
                    if (printer.startCommunication()) {
                        // Models print in list order, and the loop stops at the first error: with
                        // three models and a cover-open error on the second, only the first is
                        // printed and the error has code 4. An empty list prints nothing but still
                        // emits true.
                        for (int i = 0; i < printModelList.size(); i++) {
                            brotherPrinter.inflateLayout();
                            ReadyToPrintModel preparePpintModel = brotherPrinter.printModelUseCase.prepare(printModelList.get(i));
                            int brotherPrinterMargin = 275;
                            Bitmap bitmap = brotherPrinter.createBitmap2(preparePpintModel, brotherPrinterMargin);
                            PrinterStatus status = printer.printImage(bitmap);
                            StringBuilder errorMessage = new StringBuilder();
                            errorMessage.append("Brother printer exception on try print [PrintModel]")
                                    .append("\n")
                                    .append(printModelList.get(i).toString())
                                    .append(" - ")
                                    .append("The SDK native error cause is ")
                                    .append(status.errorCode.name());
                            if (status.errorCode != PrinterInfo.ErrorCode.ERROR_NONE) {
                                switch (status.errorCode) {
                                    case ERROR_PAPER_EMPTY:
                                    case ERROR_CHANGE_CASSETTE:
                                    case ERROR_NO_CASSETTE:
                                        emitter.onError(new PrintException.OtherPrintException(errorMessage.toString(), 0));
                                        break;
                                    case ERROR_COVER_OPEN:
                                        emitter.onError(new PrintException.OtherPrintException(errorMessage.toString(), 4));
                                        break;
                                    case ERROR_NO_ADDRESS:
                                        emitter.onError(new PrintException.BrotherPrintException(errorMessage.toString(), 1));
                                        break;
                                    default:
                                        emitter.onError(new PrintException.BrotherPrintException(errorMessage.toString(), -1));
                                        break;
                                }
                                // This break leaves the for loop, not only the switch.
                                break;
                            }
                        }
                        // Runs after the loop in every case; once onError has been called, the
                        // emitter discards it, so a failed batch still shows only the error.
                        emitter.onNext(true);
                    } else {
                        final String message = "Brother printer exception, printer not found: " + printer.getPrinterInfo().ipAddress;
                        emitter.onError(new PrintException.BrotherPrintException(message, 2));
                    }

                } catch (Throwable throwable) {
                    emitter.onError(throwable);
                } finally {
                    printer.endCommunication();
                    emitter.onComplete();
                }

                break;
            }
        }
    }
}
