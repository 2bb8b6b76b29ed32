/*
 * Translates the settings enums and value objects of com.obvovan.sdk.lmprinter into the
 * PrinterInfo, LabelInfo and CustomPaperInfo values of com.obvovan.ptouch.sdk. Every function is a
 * top-level internal converter that holds no state, so they can be called in any order. Most are
 * one-to-one enum mappings. Some fold several choices into one value, such as compression into two
 * booleans and print quality plus resolution into one quality. convertCustomPaperSize reuses
 * convertPrinterModel and convertPaperSizeUnit, and the label-size converters return enum ordinals
 * as plain Ints instead of enum constants.
 */
package com.obvovan.sdk.lmprinter

import com.obvovan.ptouch.sdk.CustomPaperInfo
import com.obvovan.ptouch.sdk.LabelInfo
import com.obvovan.ptouch.sdk.PrinterInfo
import com.obvovan.sdk.lmprinter.setting.CustomPaperSize
import com.obvovan.sdk.lmprinter.setting.MWPrintSettings
import com.obvovan.sdk.lmprinter.setting.PJPaperSize
import com.obvovan.sdk.lmprinter.setting.PJPrintSettings
import com.obvovan.sdk.lmprinter.setting.PTPrintSettings
import com.obvovan.sdk.lmprinter.setting.PrintImageSettings
import com.obvovan.sdk.lmprinter.setting.QLPrintSettings
import com.obvovan.sdk.lmprinter.setting.RJPrintSettings
import com.obvovan.sdk.lmprinter.setting.TDPrintSettings

/**
 * Maps each PrinterModel constant to the PrinterInfo.Model constant of the same name. The when is
 * used as an expression over an enum with no else branch, so adding a constant to PrinterModel
 * stops compilation until a matching line is added here.
 */
internal fun convertPrinterModel(printerModel: PrinterModel): PrinterInfo.Model {
    return when (printerModel) {
        PrinterModel.MW_140BT -> PrinterInfo.Model.MW_140BT
        PrinterModel.MW_145BT -> PrinterInfo.Model.MW_145BT
        PrinterModel.MW_260 -> PrinterInfo.Model.MW_260
        PrinterModel.PJ_522 -> PrinterInfo.Model.PJ_522
        PrinterModel.PJ_523 -> PrinterInfo.Model.PJ_523
        PrinterModel.PJ_520 -> PrinterInfo.Model.PJ_520
        PrinterModel.PJ_560 -> PrinterInfo.Model.PJ_560
        PrinterModel.PJ_562 -> PrinterInfo.Model.PJ_562
        PrinterModel.PJ_563 -> PrinterInfo.Model.PJ_563
        PrinterModel.PJ_622 -> PrinterInfo.Model.PJ_622
        PrinterModel.PJ_623 -> PrinterInfo.Model.PJ_623
        PrinterModel.PJ_662 -> PrinterInfo.Model.PJ_662
        PrinterModel.PJ_663 -> PrinterInfo.Model.PJ_663
        PrinterModel.RJ_4030 -> PrinterInfo.Model.RJ_4030
        PrinterModel.RJ_4040 -> PrinterInfo.Model.RJ_4040
        PrinterModel.RJ_3150 -> PrinterInfo.Model.RJ_3150
        PrinterModel.RJ_3050 -> PrinterInfo.Model.RJ_3050
        PrinterModel.QL_580N -> PrinterInfo.Model.QL_580N
        PrinterModel.QL_710W -> PrinterInfo.Model.QL_710W
        PrinterModel.QL_720NW -> PrinterInfo.Model.QL_720NW
        PrinterModel.TD_2020 -> PrinterInfo.Model.TD_2020
        PrinterModel.TD_2120N -> PrinterInfo.Model.TD_2120N
        PrinterModel.TD_2130N -> PrinterInfo.Model.TD_2130N
        PrinterModel.PT_E550W -> PrinterInfo.Model.PT_E550W
        PrinterModel.PT_P750W -> PrinterInfo.Model.PT_P750W
        PrinterModel.TD_4100N -> PrinterInfo.Model.TD_4100N
        PrinterModel.TD_4000 -> PrinterInfo.Model.TD_4000
        PrinterModel.PJ_762 -> PrinterInfo.Model.PJ_762
        PrinterModel.PJ_763 -> PrinterInfo.Model.PJ_763
        PrinterModel.PJ_773 -> PrinterInfo.Model.PJ_773
        PrinterModel.PJ_722 -> PrinterInfo.Model.PJ_722
        PrinterModel.PJ_723 -> PrinterInfo.Model.PJ_723
        PrinterModel.PJ_763MFi -> PrinterInfo.Model.PJ_763MFi
        PrinterModel.MW_145MFi -> PrinterInfo.Model.MW_145MFi
        PrinterModel.MW_260MFi -> PrinterInfo.Model.MW_260MFi
        PrinterModel.PT_P300BT -> PrinterInfo.Model.PT_P300BT
        PrinterModel.PT_E850TKW -> PrinterInfo.Model.PT_E850TKW
        PrinterModel.PT_D800W -> PrinterInfo.Model.PT_D800W
        PrinterModel.PT_P900W -> PrinterInfo.Model.PT_P900W
        PrinterModel.PT_P950NW -> PrinterInfo.Model.PT_P950NW
        PrinterModel.RJ_4030Ai -> PrinterInfo.Model.RJ_4030Ai
        PrinterModel.PT_E800W -> PrinterInfo.Model.PT_E800W
        PrinterModel.RJ_2030 -> PrinterInfo.Model.RJ_2030
        PrinterModel.RJ_2050 -> PrinterInfo.Model.RJ_2050
        PrinterModel.RJ_2140 -> PrinterInfo.Model.RJ_2140
        PrinterModel.RJ_2150 -> PrinterInfo.Model.RJ_2150
        PrinterModel.RJ_3050Ai -> PrinterInfo.Model.RJ_3050Ai
        PrinterModel.RJ_3150Ai -> PrinterInfo.Model.RJ_3150Ai
        PrinterModel.QL_800 -> PrinterInfo.Model.QL_800
        PrinterModel.QL_810W -> PrinterInfo.Model.QL_810W
        PrinterModel.QL_820NWB -> PrinterInfo.Model.QL_820NWB
        PrinterModel.QL_1100 -> PrinterInfo.Model.QL_1100
        PrinterModel.QL_1110NWB -> PrinterInfo.Model.QL_1110NWB
        PrinterModel.QL_1115NWB -> PrinterInfo.Model.QL_1115NWB
        PrinterModel.PT_P710BT -> PrinterInfo.Model.PT_P710BT
        PrinterModel.PT_E500 -> PrinterInfo.Model.PT_E500
        PrinterModel.RJ_4230B -> PrinterInfo.Model.RJ_4230B
        PrinterModel.RJ_4250WB -> PrinterInfo.Model.RJ_4250WB
        PrinterModel.TD_4410D -> PrinterInfo.Model.TD_4410D
        PrinterModel.TD_4420DN -> PrinterInfo.Model.TD_4420DN
        PrinterModel.TD_4510D -> PrinterInfo.Model.TD_4510D
        PrinterModel.TD_4520DN -> PrinterInfo.Model.TD_4520DN
        PrinterModel.TD_4550DNWB -> PrinterInfo.Model.TD_4550DNWB
        PrinterModel.MW_170 -> PrinterInfo.Model.MW_170
        PrinterModel.MW_270 -> PrinterInfo.Model.MW_270
        PrinterModel.PT_P715eBT -> PrinterInfo.Model.PT_P715eBT
        PrinterModel.PT_P910BT -> PrinterInfo.Model.PT_P910BT
        PrinterModel.RJ_3230B -> PrinterInfo.Model.RJ_3230B
        PrinterModel.RJ_3250WB -> PrinterInfo.Model.RJ_3250WB
        PrinterModel.PT_D410 -> PrinterInfo.Model.PT_D410
        PrinterModel.PT_D460BT -> PrinterInfo.Model.PT_D460BT
        PrinterModel.PT_D610BT -> PrinterInfo.Model.PT_D610BT
        PrinterModel.PJ_822 -> PrinterInfo.Model.PJ_822
        PrinterModel.PJ_823 -> PrinterInfo.Model.PJ_823
        PrinterModel.PJ_862 -> PrinterInfo.Model.PJ_862
        PrinterModel.PJ_863 -> PrinterInfo.Model.PJ_863
        PrinterModel.PJ_883 -> PrinterInfo.Model.PJ_883
        PrinterModel.TD_2030A -> PrinterInfo.Model.TD_2030A
        PrinterModel.TD_2125N -> PrinterInfo.Model.TD_2125N
        PrinterModel.TD_2125NWB -> PrinterInfo.Model.TD_2125NWB
        PrinterModel.TD_2135N -> PrinterInfo.Model.TD_2135N
        PrinterModel.TD_2135NWB -> PrinterInfo.Model.TD_2135NWB
    }
}

/**
 * Maps Portrait to PORTRAIT and Landscape to LANDSCAPE; the exhaustive when fails to compile if a
 * new orientation is added without a mapping.
 */
internal fun convertOrientation(orientation: PrintImageSettings.Orientation): PrinterInfo.Orientation {
    return when (orientation) {
        PrintImageSettings.Orientation.Portrait -> PrinterInfo.Orientation.PORTRAIT
        PrintImageSettings.Orientation.Landscape -> PrinterInfo.Orientation.LANDSCAPE
    }
}

/**
 * Maps each of the four rotation steps to the PrinterInfo.Rotation constant with the same name, so
 * Rotate90 stays Rotate90.
 */
internal fun convertRotation(rotation: PrintImageSettings.Rotation): PrinterInfo.Rotation {
    return when (rotation) {
        PrintImageSettings.Rotation.Rotate0 -> PrinterInfo.Rotation.Rotate0
        PrintImageSettings.Rotation.Rotate90 -> PrinterInfo.Rotation.Rotate90
        PrintImageSettings.Rotation.Rotate180 -> PrinterInfo.Rotation.Rotate180
        PrintImageSettings.Rotation.Rotate270 -> PrinterInfo.Rotation.Rotate270
    }
}

/**
 * Maps each ScaleMode constant to the PrinterInfo.PrintMode constant of matching meaning, for
 * example FitToPaper to FIT_TO_PAPER.
 */
internal fun convertScaleMode(scaleMode: PrintImageSettings.ScaleMode): PrinterInfo.PrintMode {
    return when (scaleMode) {
        PrintImageSettings.ScaleMode.Original -> PrinterInfo.PrintMode.ORIGINAL
        PrintImageSettings.ScaleMode.FitToPage -> PrinterInfo.PrintMode.FIT_TO_PAGE
        PrintImageSettings.ScaleMode.FitToPaper -> PrinterInfo.PrintMode.FIT_TO_PAPER
        PrintImageSettings.ScaleMode.Scale -> PrinterInfo.PrintMode.SCALE
    }
}

/**
 * Maps each of the three halftone methods to the matching PrinterInfo.Halftone constant, whose
 * names are upper case and written without separators.
 */
internal fun convertHalftone(halftone: PrintImageSettings.Halftone): PrinterInfo.Halftone {
    return when (halftone) {
        PrintImageSettings.Halftone.Threshold -> PrinterInfo.Halftone.THRESHOLD
        PrintImageSettings.Halftone.PatternDither -> PrinterInfo.Halftone.PATTERNDITHER
        PrintImageSettings.Halftone.ErrorDiffusion -> PrinterInfo.Halftone.ERRORDIFFUSION
    }
}

/**
 * Maps horizontal image alignment to PrinterInfo.Align. convertPaperPosition also returns this
 * type, so the two results share the same three constants.
 */
internal fun convertHorizontalAlignment(hAlign: PrintImageSettings.HorizontalAlignment): PrinterInfo.Align {
    return when (hAlign) {
        PrintImageSettings.HorizontalAlignment.Left -> PrinterInfo.Align.LEFT
        PrintImageSettings.HorizontalAlignment.Center -> PrinterInfo.Align.CENTER
        PrintImageSettings.HorizontalAlignment.Right -> PrinterInfo.Align.RIGHT
    }
}

/**
 * Maps vertical image alignment to PrinterInfo.VAlign: Top to TOP, Middle to MIDDLE, Bottom to
 * BOTTOM.
 */
internal fun convertVerticalAlignment(vAlign: PrintImageSettings.VerticalAlignment): PrinterInfo.VAlign {
    return when (vAlign) {
        PrintImageSettings.VerticalAlignment.Top -> PrinterInfo.VAlign.TOP
        PrintImageSettings.VerticalAlignment.Middle -> PrinterInfo.VAlign.MIDDLE
        PrintImageSettings.VerticalAlignment.Bottom -> PrinterInfo.VAlign.BOTTOM
    }
}

/**
 * Returns the raw-mode flag for a compress mode, and is read together with
 * convertCompressModeToMode9. NONE gives raw true with mode9 false, PACKBITS gives raw false with
 * mode9 true, and AUTO gives false for both. No input makes both flags true.
 */
internal fun convertCompressModeToRawMode(compress: PrintImageSettings.CompressMode): Boolean {
    return when (compress) {
        PrintImageSettings.CompressMode.NONE -> true
        PrintImageSettings.CompressMode.AUTO -> false
        PrintImageSettings.CompressMode.PACKBITS -> false
    }
}

/**
 * Returns the mode9 flag for a compress mode. Only PACKBITS sets it, so this flag and the raw-mode
 * flag each select one of the two explicit modes.
 */
internal fun convertCompressModeToMode9(compress: PrintImageSettings.CompressMode): Boolean {
    return when (compress) {
        PrintImageSettings.CompressMode.NONE -> false
        PrintImageSettings.CompressMode.AUTO -> false
        PrintImageSettings.CompressMode.PACKBITS -> true
    }
}

/**
 * Maps quality alone, with no resolution: Best becomes NORMAL and Fast becomes DOUBLE_SPEED. These
 * are the same two results convertPrintQualityAndResolution gives at Normal resolution.
 */
internal fun convertPrintQuality(printQuality: PrintImageSettings.PrintQuality): PrinterInfo.PrintQuality {
    return when (printQuality) {
        PrintImageSettings.PrintQuality.Best -> PrinterInfo.PrintQuality.NORMAL
        PrintImageSettings.PrintQuality.Fast -> PrinterInfo.PrintQuality.DOUBLE_SPEED
    }
}

/**
 * Merges print quality and resolution into one PrinterInfo.PrintQuality, and the result is
 * nullable. Resolution is checked first, and quality only counts at Normal. High or Low resolution
 * gives HIGH_RESOLUTION or LOW_RESOLUTION whatever the quality. Normal with Best gives NORMAL, and
 * Normal with Fast gives DOUBLE_SPEED.
 */
internal fun convertPrintQualityAndResolution(printQuality: PrintImageSettings.PrintQuality, resolution: PrintImageSettings.Resolution): PrinterInfo.PrintQuality? {
    // The High case is tested first with no check on printQuality, so (Fast, High) yields
    // HIGH_RESOLUTION and not DOUBLE_SPEED.
    return if (resolution == PrintImageSettings.Resolution.High) {
        PrinterInfo.PrintQuality.HIGH_RESOLUTION
    } else if (resolution == PrintImageSettings.Resolution.Normal && printQuality == PrintImageSettings.PrintQuality.Best) {
        PrinterInfo.PrintQuality.NORMAL
    } else if (resolution == PrintImageSettings.Resolution.Normal && printQuality == PrintImageSettings.PrintQuality.Fast) {
        PrinterInfo.PrintQuality.DOUBLE_SPEED
    } else if (resolution == PrintImageSettings.Resolution.Low) {
        PrinterInfo.PrintQuality.LOW_RESOLUTION
    } else {
        // Reached only when none of the branches above matches the pair, and callers must handle
        // the null this returns.
        null
    }
}

/**
 * Maps the PJ paper type to PrinterInfo.PjPaperKind, with each constant taking the PJ_ prefix and
 * an upper-case name, for example PerforatedRoll to PJ_PERFORATED_ROLL.
 */
internal fun convertPaperTypePJ(paperType: PJPrintSettings.PaperType): PrinterInfo.PjPaperKind {
    return when (paperType) {
        PJPrintSettings.PaperType.Roll -> PrinterInfo.PjPaperKind.PJ_ROLL
        PJPrintSettings.PaperType.CutPaper -> PrinterInfo.PjPaperKind.PJ_CUT_PAPER
        PJPrintSettings.PaperType.PerforatedRoll -> PrinterInfo.PjPaperKind.PJ_PERFORATED_ROLL
    }
}

/**
 * Turns the PJ paper insertion position into the same PrinterInfo.Align type used for horizontal
 * image alignment, mapping Left, Center and Right by name.
 */
internal fun convertPaperPosition(paperInsertionPosition: PJPrintSettings.PaperInsertionPosition): PrinterInfo.Align {
    return when (paperInsertionPosition) {
        PJPrintSettings.PaperInsertionPosition.Left -> PrinterInfo.Align.LEFT
        PJPrintSettings.PaperInsertionPosition.Center -> PrinterInfo.Align.CENTER
        PJPrintSettings.PaperInsertionPosition.Right -> PrinterInfo.Align.RIGHT
    }
}

/**
 * Maps each of the five PJ roll case settings to its PjRollCase constant, with each name taking
 * the PJ_ROLLCASE_ prefix. KeepPrinterSetting has its own constant and is not treated as Off.
 */
internal fun convertRollCasePJ(rollCase: PJPrintSettings.RollCase): PrinterInfo.PjRollCase {
    return when (rollCase) {
        PJPrintSettings.RollCase.Off -> PrinterInfo.PjRollCase.PJ_ROLLCASE_OFF
        PJPrintSettings.RollCase.On -> PrinterInfo.PjRollCase.PJ_ROLLCASE_ON
        PJPrintSettings.RollCase.OnWithAntiCurl -> PrinterInfo.PjRollCase.PJ_ROLLCASE_WITH_ANTICURL
        PJPrintSettings.RollCase.ShortFeed -> PrinterInfo.PjRollCase.PJ_ROLLCASE_SHORT_FEED
        PJPrintSettings.RollCase.KeepPrinterSetting -> PrinterInfo.PjRollCase.PJ_ROLLCASE_KEEP_PRINTER_SETTING
    }
}

/**
 * Maps each of the four PJ feed modes to the PjFeedMode constant that has the same name in upper
 * case without separators, for example EndOfPageRetract to PJ_FEED_MODE_ENDOFPAGERETRACT.
 */
internal fun convertFeedModePJ(feedMode: PJPrintSettings.FeedMode): PrinterInfo.PjFeedMode {
    return when (feedMode) {
        PJPrintSettings.FeedMode.Free -> PrinterInfo.PjFeedMode.PJ_FEED_MODE_FREE
        PJPrintSettings.FeedMode.FixedPage -> PrinterInfo.PjFeedMode.PJ_FEED_MODE_FIXEDPAGE
        PJPrintSettings.FeedMode.EndOfPage -> PrinterInfo.PjFeedMode.PJ_FEED_MODE_ENDOFPAGE
        PJPrintSettings.FeedMode.EndOfPageRetract -> PrinterInfo.PjFeedMode.PJ_FEED_MODE_ENDOFPAGERETRACT
    }
}

/**
 * Returns PJ density as an index from 0 to 10, not as a signed level. The scale is shifted by five
 * against the RJ and TD converters, so DensityM5 is 0 here and -5 there, and Density0 is 5 here
 * and 0 there.
 */
internal fun convertDensityPJ(density: PJPrintSettings.Density): Int {
    return when (density) {
        PJPrintSettings.Density.DensityM5 -> 0
        PJPrintSettings.Density.DensityM4 -> 1
        PJPrintSettings.Density.DensityM3 -> 2
        PJPrintSettings.Density.DensityM2 -> 3
        PJPrintSettings.Density.DensityM1 -> 4
        PJPrintSettings.Density.Density0 -> 5
        PJPrintSettings.Density.DensityP1 -> 6
        PJPrintSettings.Density.DensityP2 -> 7
        PJPrintSettings.Density.DensityP3 -> 8
        PJPrintSettings.Density.DensityP4 -> 9
        PJPrintSettings.Density.DensityP5 -> 10
        // Device is the one value outside the 0 to 10 range. It returns 65535, the same number the
        // RJ and TD converters use for Device.
        PJPrintSettings.Density.Device -> 65535
    }
}

/**
 * Returns RJ density as a signed level from -5 to 5, where the suffix number is the value and M
 * makes it negative, so DensityM3 gives -3 and DensityP2 gives 2. Device gives 65535.
 */
internal fun convertDensityRJ(density: RJPrintSettings.Density): Int {
    return when (density) {
        RJPrintSettings.Density.DensityM5 -> -5
        RJPrintSettings.Density.DensityM4 -> -4
        RJPrintSettings.Density.DensityM3 -> -3
        RJPrintSettings.Density.DensityM2 -> -2
        RJPrintSettings.Density.DensityM1 -> -1
        RJPrintSettings.Density.Density0 -> 0
        RJPrintSettings.Density.DensityP1 -> 1
        RJPrintSettings.Density.DensityP2 -> 2
        RJPrintSettings.Density.DensityP3 -> 3
        RJPrintSettings.Density.DensityP4 -> 4
        RJPrintSettings.Density.DensityP5 -> 5
        RJPrintSettings.Density.Device -> 65535
    }
}

/**
 * Uses the same signed scale from -5 to 5 as convertDensityRJ, with Device giving 65535. Only the
 * PJ converter uses the shifted scale from 0 to 10.
 */
internal fun convertDensityTD(density: TDPrintSettings.Density): Int {
    return when (density) {
        TDPrintSettings.Density.DensityM5 -> -5
        TDPrintSettings.Density.DensityM4 -> -4
        TDPrintSettings.Density.DensityM3 -> -3
        TDPrintSettings.Density.DensityM2 -> -2
        TDPrintSettings.Density.DensityM1 -> -1
        TDPrintSettings.Density.Density0 -> 0
        TDPrintSettings.Density.DensityP1 -> 1
        TDPrintSettings.Density.DensityP2 -> 2
        TDPrintSettings.Density.DensityP3 -> 3
        TDPrintSettings.Density.DensityP4 -> 4
        TDPrintSettings.Density.DensityP5 -> 5
        TDPrintSettings.Density.Device -> 65535
    }
}

/**
 * Only A6 and A7 exist for MW, and each maps to the PrinterInfo.PaperSize constant of the same
 * name.
 */
internal fun convertPaperSizeMW(paperSize: MWPrintSettings.PaperSize): PrinterInfo.PaperSize {
    return when (paperSize) {
        MWPrintSettings.PaperSize.A6 -> PrinterInfo.PaperSize.A6
        MWPrintSettings.PaperSize.A7 -> PrinterInfo.PaperSize.A7
    }
}

/**
 * Two naming schemes share one integer scale. Level1 to Level4 give the same values as High,
 * MidHigh, Mid and MidLow, from 0 to 3, so Level2 and MidHigh both give 1.
 */
internal fun convertPrintSpeedPJ(printSpeed: PJPrintSettings.PrintSpeed): Int {
    return when (printSpeed) {
        PJPrintSettings.PrintSpeed.Level1, PJPrintSettings.PrintSpeed.High -> 0
        PJPrintSettings.PrintSpeed.Level2, PJPrintSettings.PrintSpeed.MidHigh -> 1
        PJPrintSettings.PrintSpeed.Level3, PJPrintSettings.PrintSpeed.Mid -> 2
        PJPrintSettings.PrintSpeed.Level4, PJPrintSettings.PrintSpeed.MidLow -> 3
        // Level5 and Level6, which give 4 and 5, have no named counterpart, so the named scheme
        // cannot reach these two speeds.
        PJPrintSettings.PrintSpeed.Level5 -> 4
        PJPrintSettings.PrintSpeed.Level6 -> 5
        // Device gives -1, unlike the PJ density converter, where Device gives 65535.
        PJPrintSettings.PrintSpeed.Device -> -1
    }
}

/**
 * Reads the nested paperSize enum inside the PJPaperSize object. A5P maps to the portrait A5 and
 * A5L to A5_LANDSCAPE. Custom only returns the CUSTOM constant and carries no dimensions.
 */
internal fun convertPaperSizePJ(paperSize: PJPaperSize): PrinterInfo.PaperSize {
    return when (paperSize.paperSize) {
        PJPaperSize.PaperSize.A4 -> PrinterInfo.PaperSize.A4
        PJPaperSize.PaperSize.Legal -> PrinterInfo.PaperSize.LEGAL
        PJPaperSize.PaperSize.Letter -> PrinterInfo.PaperSize.LETTER
        PJPaperSize.PaperSize.A5P -> PrinterInfo.PaperSize.A5
        PJPaperSize.PaperSize.A5L -> PrinterInfo.PaperSize.A5_LANDSCAPE
        PJPaperSize.PaperSize.Custom -> PrinterInfo.PaperSize.CUSTOM
    }
}

/**
 * Written with the full package name because a bare Unit here resolves to Kotlin's built-in Unit
 * type and not to the SDK's unit enum.
 */
internal fun convertPaperSizeUnit(unit: CustomPaperSize.Unit): com.obvovan.ptouch.sdk.Unit {
    return when (unit) {
        CustomPaperSize.Unit.Inch -> com.obvovan.ptouch.sdk.Unit.Inch
        CustomPaperSize.Unit.Mm -> com.obvovan.ptouch.sdk.Unit.Mm
    }
}

/**
 * Chooses a CustomPaperInfo factory by paper kind and passes the model and unit through the two
 * converters above. The factories take different sets of fields, so which fields matter depends on
 * the kind. BY_FILE returns null and builds no object.
 */
internal fun convertCustomPaperSize(customPaperSize: CustomPaperSize, printerModel: PrinterModel): CustomPaperInfo? {
    return when (customPaperSize.paperKind) {
        // Roll paper takes only width plus right, left and top margins, in that order. Length,
        // bottom margin, gap and mark fields are ignored for ROLL.
        CustomPaperSize.PaperKind.ROLL -> CustomPaperInfo.newCustomRollPaper(convertPrinterModel(printerModel), convertPaperSizeUnit(customPaperSize.unit), customPaperSize.width, customPaperSize.margins.right, customPaperSize.margins.left, customPaperSize.margins.top)
        // Die-cut labels add length, bottom margin and gapLength to the roll arguments. The
        // margins are passed right, left, top, bottom, so right comes before left here as well.
        CustomPaperSize.PaperKind.LABEL -> CustomPaperInfo.newCustomDieCutPaper(convertPrinterModel(printerModel), convertPaperSizeUnit(customPaperSize.unit), customPaperSize.width, customPaperSize.length, customPaperSize.margins.right, customPaperSize.margins.left, customPaperSize.margins.top, customPaperSize.margins.bottom, customPaperSize.gapLength)
        // Mark-roll paper takes the same dimensions as LABEL but passes markVerticalOffset and
        // markLength instead of gapLength.
        CustomPaperSize.PaperKind.MARK_ROLL -> CustomPaperInfo.newCustomMarkRollPaper(convertPrinterModel(printerModel), convertPaperSizeUnit(customPaperSize.unit), customPaperSize.width, customPaperSize.length, customPaperSize.margins.right, customPaperSize.margins.left, customPaperSize.margins.top, customPaperSize.margins.bottom, customPaperSize.markVerticalOffset, customPaperSize.markLength)
        // BY_FILE makes no CustomPaperInfo here, and callers must cope with the null result.
        CustomPaperSize.PaperKind.BY_FILE -> null
    }
}

/**
 * Returns the ordinal of the same-named LabelInfo.PT constant, not the constant itself. The Int
 * comes from the declaration order in LabelInfo.PT, so reordering that enum changes every returned
 * value.
 */
internal fun convertLabelSizePT(labelSize: PTPrintSettings.LabelSize): Int{
    return when (labelSize){
        PTPrintSettings.LabelSize.W3_5 -> LabelInfo.PT.W3_5.ordinal
        PTPrintSettings.LabelSize.W6 -> LabelInfo.PT.W6.ordinal
        PTPrintSettings.LabelSize.W9 -> LabelInfo.PT.W9.ordinal
        PTPrintSettings.LabelSize.W12 -> LabelInfo.PT.W12.ordinal
        PTPrintSettings.LabelSize.W18 -> LabelInfo.PT.W18.ordinal
        PTPrintSettings.LabelSize.W24 -> LabelInfo.PT.W24.ordinal
        PTPrintSettings.LabelSize.W36 -> LabelInfo.PT.W36.ordinal
        PTPrintSettings.LabelSize.HS_W6 -> LabelInfo.PT.HS_W6.ordinal
        PTPrintSettings.LabelSize.HS_W9 -> LabelInfo.PT.HS_W9.ordinal
        PTPrintSettings.LabelSize.HS_W12 -> LabelInfo.PT.HS_W12.ordinal
        PTPrintSettings.LabelSize.HS_W18 -> LabelInfo.PT.HS_W18.ordinal
        PTPrintSettings.LabelSize.HS_W24 -> LabelInfo.PT.HS_W24.ordinal
        PTPrintSettings.LabelSize.FLE_W21H45 -> LabelInfo.PT.FLE_W21H45.ordinal
        PTPrintSettings.LabelSize.HS3_W5 -> LabelInfo.PT.HS3_W5.ordinal
        PTPrintSettings.LabelSize.HS3_W9 -> LabelInfo.PT.HS3_W9.ordinal
        PTPrintSettings.LabelSize.HS3_W11 -> LabelInfo.PT.HS3_W11.ordinal
        PTPrintSettings.LabelSize.HS3_W21 -> LabelInfo.PT.HS3_W21.ordinal
        PTPrintSettings.LabelSize.HS3_W31 -> LabelInfo.PT.HS3_W31.ordinal
    }
}

/**
 * Returns a LabelInfo ordinal for a QL label size and picks the table by testing modelName for
 * substrings. QL_5, QL_7 and QL_8 names use QL700. QL_110 and QL_1110 names use QL1100. QL_1115
 * names use QL1115. Any other name throws IllegalArgumentException. For example, "QL_1110NWB" does
 * not contain "QL_110" but does contain "QL_1110", so the second group catches it.
 */
internal fun convertLabelSizeQL(labelSize: QLPrintSettings.LabelSize, modelName: String): Int {
    // The patterns hold no regex metacharacters, so containsMatchIn is a plain substring test.
    // They are compiled again on every call.
    val ptnQL5 = Regex("QL_5")
    val ptnQL7 = Regex("QL_7")
    val ptnQL8 = Regex("QL_8")
    val ptnQL110 = Regex("QL_110")
    val ptnQL1110 = Regex("QL_1110")
    val ptnQL1115 = Regex("QL_1115")
    return when {
        // The first group is tested before the others. Because "QL_8" matches all of QL_800,
        // QL_810W and QL_820NWB, those three models share one table here.
        ptnQL5.containsMatchIn(modelName) ||
        ptnQL7.containsMatchIn(modelName) || 
        ptnQL8.containsMatchIn(modelName) ->{
            when (labelSize) {
                QLPrintSettings.LabelSize.W17H54 -> LabelInfo.QL700.W17H54.ordinal
                QLPrintSettings.LabelSize.W17H87 -> LabelInfo.QL700.W17H87.ordinal
                QLPrintSettings.LabelSize.W23H23 -> LabelInfo.QL700.W23H23.ordinal
                QLPrintSettings.LabelSize.W29H42 -> LabelInfo.QL700.W29H42.ordinal
                QLPrintSettings.LabelSize.W29H90 -> LabelInfo.QL700.W29H90.ordinal
                QLPrintSettings.LabelSize.W38H90 -> LabelInfo.QL700.W38H90.ordinal
                QLPrintSettings.LabelSize.W39H48 -> LabelInfo.QL700.W39H48.ordinal
                QLPrintSettings.LabelSize.W52H29 -> LabelInfo.QL700.W52H29.ordinal
                QLPrintSettings.LabelSize.W62H29 -> LabelInfo.QL700.W62H29.ordinal
                QLPrintSettings.LabelSize.W62H100 -> LabelInfo.QL700.W62H100.ordinal
                QLPrintSettings.LabelSize.W12 -> LabelInfo.QL700.W12.ordinal
                QLPrintSettings.LabelSize.W29 -> LabelInfo.QL700.W29.ordinal
                QLPrintSettings.LabelSize.W38 -> LabelInfo.QL700.W38.ordinal
                QLPrintSettings.LabelSize.W50 -> LabelInfo.QL700.W50.ordinal
                QLPrintSettings.LabelSize.W62 -> LabelInfo.QL700.W62.ordinal
                QLPrintSettings.LabelSize.W60H86 -> LabelInfo.QL700.W60H86.ordinal
                QLPrintSettings.LabelSize.W54H29 -> LabelInfo.QL700.W54H29.ordinal
                QLPrintSettings.LabelSize.W12DIA -> LabelInfo.QL700.W12DIA.ordinal
                QLPrintSettings.LabelSize.W24DIA -> LabelInfo.QL700.W24DIA.ordinal
                QLPrintSettings.LabelSize.W58DIA -> LabelInfo.QL700.W58DIA.ordinal
                // W54 and W62RB are allowed only when modelName contains "QL_8". For a QL_5 or
                // QL_7 name they give the UNSUPPORT ordinal, and no exception is thrown.
                QLPrintSettings.LabelSize.W54 -> {
                    if(ptnQL8.containsMatchIn(modelName))
                        LabelInfo.QL700.W54.ordinal
                    else
                        LabelInfo.QL700.UNSUPPORT.ordinal
                }
                QLPrintSettings.LabelSize.W62RB -> {
                    if(ptnQL8.containsMatchIn(modelName))
                        LabelInfo.QL700.W62RB.ordinal
                    else
                        LabelInfo.QL700.UNSUPPORT.ordinal
                }
                // W62H60 and W62H75 need "QL_800" or "QL_820" in the name, which is narrower than
                // the QL_8 test. A name such as "QL_810W" therefore gets UNSUPPORT for these sizes
                // even though it gets W54.
                QLPrintSettings.LabelSize.W62H60 -> {
                    if(Regex("QL_800").containsMatchIn(modelName) || Regex("QL_820").containsMatchIn(modelName))
                        LabelInfo.QL700.W62H60.ordinal
                    else
                        LabelInfo.QL700.UNSUPPORT.ordinal
                }
                QLPrintSettings.LabelSize.W62H75 -> {
                    if(Regex("QL_800").containsMatchIn(modelName) || Regex("QL_820").containsMatchIn(modelName))
                        LabelInfo.QL700.W62H75.ordinal
                    else
                        LabelInfo.QL700.UNSUPPORT.ordinal
                }
                // DTEdge sizes are not mapped in this group. They return UNSUPPORT, as does the
                // else below, so sizes not listed in this group also come back as UNSUPPORT rather
                // than raising an error.
                QLPrintSettings.LabelSize.DTEdge_W90 -> LabelInfo.QL700.UNSUPPORT.ordinal
                QLPrintSettings.LabelSize.DTEdge_W102 -> LabelInfo.QL700.UNSUPPORT.ordinal
                QLPrintSettings.LabelSize.DTEdge_W102H51 -> LabelInfo.QL700.UNSUPPORT.ordinal
                QLPrintSettings.LabelSize.DTEdge_W102H152 -> LabelInfo.QL700.UNSUPPORT.ordinal
                else -> {
                    LabelInfo.QL700.UNSUPPORT.ordinal
                }
            }
        }
        // This group is reached only when none of QL_5, QL_7 or QL_8 occurs in the name, and
        // "QL_1115" matches neither pattern here, so QL_1115 names fall through to the next group.
        ptnQL110.containsMatchIn(modelName) ||
        ptnQL1110.containsMatchIn(modelName) ->{
            when (labelSize) {
                QLPrintSettings.LabelSize.W17H54 -> LabelInfo.QL1100.W17H54.ordinal
                QLPrintSettings.LabelSize.W17H87 -> LabelInfo.QL1100.W17H87.ordinal
                QLPrintSettings.LabelSize.W23H23 -> LabelInfo.QL1100.W23H23.ordinal
                QLPrintSettings.LabelSize.W29H42 -> LabelInfo.QL1100.W29H42.ordinal
                QLPrintSettings.LabelSize.W29H90 -> LabelInfo.QL1100.W29H90.ordinal
                QLPrintSettings.LabelSize.W38H90 -> LabelInfo.QL1100.W38H90.ordinal
                QLPrintSettings.LabelSize.W39H48 -> LabelInfo.QL1100.W39H48.ordinal
                QLPrintSettings.LabelSize.W52H29 -> LabelInfo.QL1100.W52H29.ordinal
                QLPrintSettings.LabelSize.W62H29 -> LabelInfo.QL1100.W62H29.ordinal
                QLPrintSettings.LabelSize.W62H100 -> LabelInfo.QL1100.W62H100.ordinal
                // These six continuous widths return ordinals from LabelInfo.QL700, not QL1100,
                // while the sizes around them use QL1100. The Int returned therefore comes from
                // the declaration order of QL700.
                QLPrintSettings.LabelSize.W12 -> LabelInfo.QL700.W12.ordinal
                QLPrintSettings.LabelSize.W29 -> LabelInfo.QL700.W29.ordinal
                QLPrintSettings.LabelSize.W38 -> LabelInfo.QL700.W38.ordinal
                QLPrintSettings.LabelSize.W50 -> LabelInfo.QL700.W50.ordinal
                QLPrintSettings.LabelSize.W54 -> LabelInfo.QL700.W54.ordinal
                QLPrintSettings.LabelSize.W62 -> LabelInfo.QL700.W62.ordinal
                QLPrintSettings.LabelSize.W102 -> LabelInfo.QL1100.W102.ordinal
                QLPrintSettings.LabelSize.W102H51 -> LabelInfo.QL1100.W102H51.ordinal
                QLPrintSettings.LabelSize.W102H152 -> LabelInfo.QL1100.W102H152.ordinal
                QLPrintSettings.LabelSize.W103 -> LabelInfo.QL1100.W103.ordinal
                QLPrintSettings.LabelSize.W103H164 -> LabelInfo.QL1100.W103H164.ordinal
                QLPrintSettings.LabelSize.W12DIA -> LabelInfo.QL1100.W12DIA.ordinal
                QLPrintSettings.LabelSize.W24DIA -> LabelInfo.QL1100.W24DIA.ordinal
                QLPrintSettings.LabelSize.W58DIA -> LabelInfo.QL1100.W58DIA.ordinal
                // DTEdge sizes and the QL_8-only sizes listed below give the QL1100 UNSUPPORT
                // ordinal in this group. Because of the else branch, label sizes added later also
                // end up as UNSUPPORT here unless they are mapped explicitly.
                QLPrintSettings.LabelSize.DTEdge_W90 -> LabelInfo.QL1100.UNSUPPORT.ordinal
                QLPrintSettings.LabelSize.DTEdge_W102 -> LabelInfo.QL1100.UNSUPPORT.ordinal
                QLPrintSettings.LabelSize.DTEdge_W102H51 -> LabelInfo.QL1100.UNSUPPORT.ordinal
                QLPrintSettings.LabelSize.DTEdge_W102H152 -> LabelInfo.QL1100.UNSUPPORT.ordinal
                QLPrintSettings.LabelSize.W60H86 -> LabelInfo.QL1100.UNSUPPORT.ordinal
                QLPrintSettings.LabelSize.W54H29 -> LabelInfo.QL1100.UNSUPPORT.ordinal
                QLPrintSettings.LabelSize.W62RB -> LabelInfo.QL1100.UNSUPPORT.ordinal
                QLPrintSettings.LabelSize.W62H60 -> LabelInfo.QL1100.UNSUPPORT.ordinal
                QLPrintSettings.LabelSize.W62H75 -> LabelInfo.QL1100.UNSUPPORT.ordinal
                else -> {
                    LabelInfo.QL1100.UNSUPPORT.ordinal
                }
            }
        }
        // The last model test comes before the else that throws. Any name matching none of the six
        // patterns, such as a PT or TD model name, ends in IllegalArgumentException instead of an
        // UNSUPPORT ordinal.
        ptnQL1115.containsMatchIn(modelName)->{
            when (labelSize) {
                QLPrintSettings.LabelSize.W17H54 -> LabelInfo.QL1115.W17H54.ordinal
                QLPrintSettings.LabelSize.W17H87 -> LabelInfo.QL1115.W17H87.ordinal
                QLPrintSettings.LabelSize.W23H23 -> LabelInfo.QL1115.W23H23.ordinal
                QLPrintSettings.LabelSize.W29H42 -> LabelInfo.QL1115.W29H42.ordinal
                QLPrintSettings.LabelSize.W29H90 -> LabelInfo.QL1115.W29H90.ordinal
                QLPrintSettings.LabelSize.W38H90 -> LabelInfo.QL1115.W38H90.ordinal
                QLPrintSettings.LabelSize.W39H48 -> LabelInfo.QL1115.W39H48.ordinal
                QLPrintSettings.LabelSize.W52H29 -> LabelInfo.QL1115.W52H29.ordinal
                QLPrintSettings.LabelSize.W62H29 -> LabelInfo.QL1115.W62H29.ordinal
                QLPrintSettings.LabelSize.W62H100 -> LabelInfo.QL1115.W62H100.ordinal
                QLPrintSettings.LabelSize.W12 -> LabelInfo.QL1115.W12.ordinal
                QLPrintSettings.LabelSize.W29 -> LabelInfo.QL1115.W29.ordinal
                QLPrintSettings.LabelSize.W38 -> LabelInfo.QL1115.W38.ordinal
                QLPrintSettings.LabelSize.W50 -> LabelInfo.QL1115.W50.ordinal
                QLPrintSettings.LabelSize.W54 -> LabelInfo.QL1115.W54.ordinal
                QLPrintSettings.LabelSize.W62 -> LabelInfo.QL1115.W62.ordinal
                QLPrintSettings.LabelSize.W102 -> LabelInfo.QL1115.W102.ordinal
                QLPrintSettings.LabelSize.W102H51 -> LabelInfo.QL1115.W102H51.ordinal
                QLPrintSettings.LabelSize.W102H152 -> LabelInfo.QL1115.W102H152.ordinal
                QLPrintSettings.LabelSize.W103 -> LabelInfo.QL1115.W103.ordinal
                QLPrintSettings.LabelSize.W103H164 -> LabelInfo.QL1115.W103H164.ordinal
                // Only this group maps the four DTEdge sizes to real entries. They become the
                // DT_-prefixed constants of LabelInfo.QL1115, while the other two groups return
                // UNSUPPORT for them.
                QLPrintSettings.LabelSize.DTEdge_W90 -> LabelInfo.QL1115.DT_W90.ordinal
                QLPrintSettings.LabelSize.DTEdge_W102 -> LabelInfo.QL1115.DT_W102.ordinal
                QLPrintSettings.LabelSize.DTEdge_W102H51 -> LabelInfo.QL1115.DT_W102H51.ordinal
                QLPrintSettings.LabelSize.DTEdge_W102H152 -> LabelInfo.QL1115.DT_W102H152.ordinal
                QLPrintSettings.LabelSize.W12DIA -> LabelInfo.QL1115.W12DIA.ordinal
                QLPrintSettings.LabelSize.W24DIA -> LabelInfo.QL1115.W24DIA.ordinal
                QLPrintSettings.LabelSize.W58DIA -> LabelInfo.QL1115.W58DIA.ordinal
                // The sizes limited to QL_8 models in the first group have no QL1115 entry. They
                // return UNSUPPORT, as does the else, so only sizes listed explicitly above map to
                // usable ordinals.
                QLPrintSettings.LabelSize.W60H86 -> LabelInfo.QL1115.UNSUPPORT.ordinal
                QLPrintSettings.LabelSize.W54H29 -> LabelInfo.QL1115.UNSUPPORT.ordinal
                QLPrintSettings.LabelSize.W62RB -> LabelInfo.QL1115.UNSUPPORT.ordinal
                QLPrintSettings.LabelSize.W62H60 -> LabelInfo.QL1115.UNSUPPORT.ordinal
                QLPrintSettings.LabelSize.W62H75 -> LabelInfo.QL1115.UNSUPPORT.ordinal
                else -> {
                    LabelInfo.QL1115.UNSUPPORT.ordinal
                }
            }
        }
        else -> throw IllegalArgumentException("Undeveloped model")
    }
    }
