// Stand-in for the label-printer SDK's PJPrintSettings, written from the app's callers and the files in src/main/java/com/obvovan.
package com.obvovan.sdk.lmprinter.setting;

/** Settings of the PJ (page) printers. */
public class PJPrintSettings {
    public enum PaperType {
        Roll, CutPaper, PerforatedRoll
    }

    public enum PaperInsertionPosition {
        Left, Center, Right
    }

    public enum RollCase {
        Off, On, OnWithAntiCurl, ShortFeed, KeepPrinterSetting
    }

    public enum FeedMode {
        Free, FixedPage, EndOfPage, EndOfPageRetract
    }

    public enum Density {
        DensityM5, DensityM4, DensityM3, DensityM2, DensityM1, Density0, DensityP1, DensityP2,
        DensityP3, DensityP4, DensityP5, Device
    }

    public enum PrintSpeed {
        Level1, High, Level2, MidHigh, Level3, Mid, Level4, MidLow, Level5, Level6, Device
    }
}
