// Stand-in for the label-printer SDK's QLPrintSettings, written from the app's callers and the files in src/main/java/com/obvovan.
package com.obvovan.sdk.lmprinter.setting;

/** Settings of the QL (label) printers. */
public class QLPrintSettings {
    public enum LabelSize {
        W17H54, W17H87, W23H23, W29H42, W29H90, W38H90, W39H48, W52H29, W62H29, W62H100, W12, W29,
        W38, W50, W62, W60H86, W54H29, W12DIA, W24DIA, W58DIA, W54, W62RB, W62H60, W62H75,
        DTEdge_W90, DTEdge_W102, DTEdge_W102H51, DTEdge_W102H152, W102, W102H51, W102H152, W103,
        W103H164
    }
}
