// Stand-in for the label-printer SDK's LabelInfo, written from the app's callers and the files in src/main/java/com/obvovan.
package com.obvovan.ptouch.sdk;

/** The label kinds of each printer family; a label is chosen by its ordinal (PrinterInfo.labelNameIndex). */
public final class LabelInfo {
    private LabelInfo() {
    }

    public enum PT {
        W3_5, W6, W9, W12, W18, W24, W36, HS_W6, HS_W9, HS_W12, HS_W18, HS_W24, FLE_W21H45, HS3_W5,
        HS3_W9, HS3_W11, HS3_W21, HS3_W31
    }

    public enum QL700 {
        W17H54, W17H87, W23H23, W29H42, W29H90, W38H90, W39H48, W52H29, W62H29, W62H100, W12, W29,
        W38, W50, W62, W60H86, W54H29, W12DIA, W24DIA, W58DIA, W54, UNSUPPORT, W62RB, W62H60, W62H75
    }

    public enum QL1100 {
        W17H54, W17H87, W23H23, W29H42, W29H90, W38H90, W39H48, W52H29, W62H29, W62H100, W102,
        W102H51, W102H152, W103, W103H164, W12DIA, W24DIA, W58DIA, UNSUPPORT
    }

    public enum QL1115 {
        W17H54, W17H87, W23H23, W29H42, W29H90, W38H90, W39H48, W52H29, W62H29, W62H100, W12, W29,
        W38, W50, W54, W62, W102, W102H51, W102H152, W103, W103H164, DT_W90, DT_W102, DT_W102H51,
        DT_W102H152, W12DIA, W24DIA, W58DIA, UNSUPPORT
    }
}
