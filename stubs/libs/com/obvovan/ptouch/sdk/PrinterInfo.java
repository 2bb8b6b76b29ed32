// Stand-in for the label-printer SDK's PrinterInfo, written from the app's callers and the files in src/main/java/com/obvovan.
package com.obvovan.ptouch.sdk;

/** The settings a Printer prints with: which printer, where it is, and how labels are printed. */
public class PrinterInfo implements Cloneable {
    /** How the printer is reached. */
    public enum Port {
        USB, NET
    }

    /** The outcome of an operation on the printer. */
    public enum ErrorCode {
        ERROR_NONE, ERROR_NO_ADDRESS, ERROR_COMMUNICATION_ERROR, ERROR_PAPER_EMPTY, ERROR_COVER_OPEN,
        ERROR_NO_CASSETTE, ERROR_CHANGE_CASSETTE
    }

    public enum Model {
        MW_140BT, MW_145BT, MW_260, PJ_522, PJ_523, PJ_520, PJ_560, PJ_562, PJ_563, PJ_622, PJ_623,
        PJ_662, PJ_663, RJ_4030, RJ_4040, RJ_3150, RJ_3050, QL_580N, QL_710W, QL_720NW, TD_2020,
        TD_2120N, TD_2130N, PT_E550W, PT_P750W, TD_4100N, TD_4000, PJ_762, PJ_763, PJ_773, PJ_722,
        PJ_723, PJ_763MFi, MW_145MFi, MW_260MFi, PT_P300BT, PT_E850TKW, PT_D800W, PT_P900W,
        PT_P950NW, RJ_4030Ai, PT_E800W, RJ_2030, RJ_2050, RJ_2140, RJ_2150, RJ_3050Ai, RJ_3150Ai,
        QL_800, QL_810W, QL_820NWB, QL_1100, QL_1110NWB, QL_1115NWB, PT_P710BT, PT_E500, RJ_4230B,
        RJ_4250WB, TD_4410D, TD_4420DN, TD_4510D, TD_4520DN, TD_4550DNWB, MW_170, MW_270,
        PT_P715eBT, PT_P910BT, RJ_3230B, RJ_3250WB, PT_D410, PT_D460BT, PT_D610BT, PJ_822, PJ_823,
        PJ_862, PJ_863, PJ_883, TD_2030A, TD_2125N, TD_2125NWB, TD_2135N, TD_2135NWB
    }

    public enum Orientation {
        PORTRAIT, LANDSCAPE
    }

    public enum Rotation {
        Rotate0, Rotate90, Rotate180, Rotate270
    }

    public enum PrintMode {
        ORIGINAL, FIT_TO_PAGE, FIT_TO_PAPER, SCALE
    }

    public enum Halftone {
        THRESHOLD, PATTERNDITHER, ERRORDIFFUSION
    }

    public enum Align {
        LEFT, CENTER, RIGHT
    }

    public enum VAlign {
        TOP, MIDDLE, BOTTOM
    }

    public enum PrintQuality {
        NORMAL, DOUBLE_SPEED, HIGH_RESOLUTION, LOW_RESOLUTION
    }

    public enum PjPaperKind {
        PJ_ROLL, PJ_CUT_PAPER, PJ_PERFORATED_ROLL
    }

    public enum PjRollCase {
        PJ_ROLLCASE_OFF, PJ_ROLLCASE_ON, PJ_ROLLCASE_WITH_ANTICURL, PJ_ROLLCASE_SHORT_FEED,
        PJ_ROLLCASE_KEEP_PRINTER_SETTING
    }

    public enum PjFeedMode {
        PJ_FEED_MODE_FREE, PJ_FEED_MODE_FIXEDPAGE, PJ_FEED_MODE_ENDOFPAGE,
        PJ_FEED_MODE_ENDOFPAGERETRACT
    }

    public enum PaperSize {
        A6, A7, A4, LEGAL, LETTER, A5, A5_LANDSCAPE, CUSTOM
    }

    /** The model this stand-in takes until one is set: the QL label printer the app configures. */
    public Model printerModel = Model.QL_810W;
    public Port port = Port.NET;
    public String ipAddress = "";
    public String workPath = "";
    public int numberOfCopies = 1;
    public PaperSize paperSize;
    public Orientation orientation;
    public Align align;
    public VAlign valign;
    public PrintMode printMode;
    public PrintQuality printQuality;
    /** Ordinal of the label kind in the LabelInfo enum of the model's family. */
    public int labelNameIndex;

    PrinterInfo copy() {
        try {
            return (PrinterInfo) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
