// Stand-in for the label-printer SDK's PJPaperSize, written from the files in src/main/java/com/obvovan.
package com.obvovan.sdk.lmprinter.setting;

/** The paper size of a PJ printer. */
public class PJPaperSize {
    public enum PaperSize {
        A4, Legal, Letter, A5P, A5L, Custom
    }

    private final PaperSize paperSize;

    public PJPaperSize(PaperSize paperSize) {
        this.paperSize = paperSize;
    }

    public PaperSize getPaperSize() {
        return paperSize;
    }
}
