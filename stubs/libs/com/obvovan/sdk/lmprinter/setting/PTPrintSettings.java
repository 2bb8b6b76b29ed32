// Stand-in for the label-printer SDK's PTPrintSettings, written from the app's callers and the files in src/main/java/com/obvovan.
package com.obvovan.sdk.lmprinter.setting;

/** Settings of the PT (tape) printers. */
public class PTPrintSettings {
    public enum LabelSize {
        W3_5, W6, W9, W12, W18, W24, W36, HS_W6, HS_W9, HS_W12, HS_W18, HS_W24, FLE_W21H45, HS3_W5,
        HS3_W9, HS3_W11, HS3_W21, HS3_W31
    }
}
