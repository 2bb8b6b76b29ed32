/*
 * Print screen: handles a print request and shows printer failure, permission and selection
 * prompts.
 */
package com.mivatix.organizer.core.view;

public interface PrintView
        extends BaseView
{
    void onPrintRequested();

    void showPrinterNotFound();

    void showPaperEmpty();

    void requestUsbPermission();

    void showPrintError();

    void showSelectPrinter();
}
