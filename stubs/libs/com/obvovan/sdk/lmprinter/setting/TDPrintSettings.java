// Stand-in for the label-printer SDK's TDPrintSettings, written from the app's callers and the files in src/main/java/com/obvovan.
package com.obvovan.sdk.lmprinter.setting;

/** Settings of the TD (desktop label) printers. */
public class TDPrintSettings {
    public enum Density {
        DensityM5, DensityM4, DensityM3, DensityM2, DensityM1, Density0, DensityP1, DensityP2,
        DensityP3, DensityP4, DensityP5, Device
    }
}
