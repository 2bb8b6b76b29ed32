// Stand-in for the label-printer SDK's PrintImageSettings, written from the app's callers and the files in src/main/java/com/obvovan.
package com.obvovan.sdk.lmprinter.setting;

/** The image settings shared by every printer family. */
public interface PrintImageSettings {
    enum Orientation {
        Portrait, Landscape
    }

    enum Rotation {
        Rotate0, Rotate90, Rotate180, Rotate270
    }

    enum ScaleMode {
        Original, FitToPage, FitToPaper, Scale
    }

    enum Halftone {
        Threshold, PatternDither, ErrorDiffusion
    }

    enum HorizontalAlignment {
        Left, Center, Right
    }

    enum VerticalAlignment {
        Top, Middle, Bottom
    }

    enum CompressMode {
        NONE, AUTO, PACKBITS
    }

    enum PrintQuality {
        Best, Fast
    }

    enum Resolution {
        High, Normal, Low
    }
}
