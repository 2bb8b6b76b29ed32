// Stand-in for the label-printer SDK's MWPrintSettings, written from the app's callers and the files in src/main/java/com/obvovan.
package com.obvovan.sdk.lmprinter.setting;

/** Settings of the MW (mobile) printers. */
public class MWPrintSettings {
    public enum PaperSize {
        A6, A7
    }
}
