/*
 * Copies a GeneralPrintSettings object into a PrinterInfo from the com.obvovan.ptouch.sdk library,
 * translating each settings enum into the PrinterInfo enum or integer code that the library
 * expects. A caller invokes transferSettings once, passing the settings and the PrinterInfo to
 * fill. It first checks and copies eleven required values, throwing IllegalArgumentException at
 * the first null one, then copies the optional values that are present. The private converters are
 * pure when-mappings that transferSettings calls. The only shared state is the PrinterInfo
 * argument. Several settings write the same PrinterInfo field, so the order of steps in
 * transferSettings decides which value ends up on it.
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
 * Keeps no state of its own: the class body holds only the companion object, and the PrinterInfo
 * argument is the only object that transferSettings changes.
 */
class TransferPrintSettings {

    companion object {
        @Throws(IllegalArgumentException::class)
        private fun raiseException(): Unit {
            throw IllegalArgumentException()
        }

        /**
         * Maps each PrinterModel constant one to one onto PrinterInfo.Model, with only underscore
         * placement differing. convertCustomPaperSize also calls it, because the CustomPaperInfo
         * factories need the library's model value.
         */
        private fun convertPrinterModel(printerModel: PrinterModel): PrinterInfo.Model {
            return when (printerModel) {
                PrinterModel.MW140BT -> PrinterInfo.Model.MW_140BT
                PrinterModel.MW145BT -> PrinterInfo.Model.MW_145BT
                PrinterModel.MW260 -> PrinterInfo.Model.MW_260
                PrinterModel.PJ522 -> PrinterInfo.Model.PJ_522
                PrinterModel.PJ523 -> PrinterInfo.Model.PJ_523
                PrinterModel.PJ520 -> PrinterInfo.Model.PJ_520
                PrinterModel.PJ560 -> PrinterInfo.Model.PJ_560
                PrinterModel.PJ562 -> PrinterInfo.Model.PJ_562
                PrinterModel.PJ563 -> PrinterInfo.Model.PJ_563
                PrinterModel.PJ622 -> PrinterInfo.Model.PJ_622
                PrinterModel.PJ623 -> PrinterInfo.Model.PJ_623
                PrinterModel.PJ662 -> PrinterInfo.Model.PJ_662
                PrinterModel.PJ663 -> PrinterInfo.Model.PJ_663
                PrinterModel.RJ4030 -> PrinterInfo.Model.RJ_4030
                PrinterModel.RJ4040 -> PrinterInfo.Model.RJ_4040
                PrinterModel.RJ3150 -> PrinterInfo.Model.RJ_3150
                PrinterModel.RJ3050 -> PrinterInfo.Model.RJ_3050
                PrinterModel.QL580N -> PrinterInfo.Model.QL_580N
                PrinterModel.QL710W -> PrinterInfo.Model.QL_710W
                PrinterModel.QL720NW -> PrinterInfo.Model.QL_720NW
                PrinterModel.TD2020 -> PrinterInfo.Model.TD_2020
                PrinterModel.TD2120N -> PrinterInfo.Model.TD_2120N
                PrinterModel.TD2130N -> PrinterInfo.Model.TD_2130N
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
                PrinterModel.MW145MFi -> PrinterInfo.Model.MW_145MFi
                PrinterModel.MW260MFi -> PrinterInfo.Model.MW_260MFi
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
                PrinterModel.MW170 -> PrinterInfo.Model.MW_170
                PrinterModel.MW270 -> PrinterInfo.Model.MW_270
                PrinterModel.PT_P715eBT -> PrinterInfo.Model.PT_P715eBT
                PrinterModel.PT_P910BT -> PrinterInfo.Model.PT_P910BT
                PrinterModel.RJ_3230B -> PrinterInfo.Model.RJ_3230B
                PrinterModel.RJ_3250WB -> PrinterInfo.Model.RJ_3250WB
            }
        }

        /**
         * Only A6 and A7 exist for MW. The result goes to printerInfo.paperSize, where a later PJ
         * size or custom paper definition in transferSettings replaces it.
         */
        private fun convertPaperSizeMW(paperSize: MWPrintSettings.PaperSize): PrinterInfo.PaperSize {
            return when (paperSize) {
                MWPrintSettings.PaperSize.A6 -> PrinterInfo.PaperSize.A6
                MWPrintSettings.PaperSize.A7 -> PrinterInfo.PaperSize.A7
            }
        }

        /**
         * Portrait and Landscape map to the two PrinterInfo orientation constants of the same
         * meaning.
         */
        private fun convertOrientation(orientation: PrintImageSettings.Orientation): PrinterInfo.Orientation {
            return when (orientation) {
                PrintImageSettings.Orientation.Portrait -> PrinterInfo.Orientation.PORTRAIT
                PrintImageSettings.Orientation.Landscape -> PrinterInfo.Orientation.LANDSCAPE
            }
        }

        /**
         * The same CompressMode also drives raw mode in convertCompressModeToRawMode. Mode9 is
         * true only for Off.
         */
        private fun convertCompressModeToMode9(compress: PrintImageSettings.CompressMode): Boolean {
            return when (compress) {
                PrintImageSettings.CompressMode.Auto -> false
                PrintImageSettings.CompressMode.On -> false
                PrintImageSettings.CompressMode.Off -> true
            }
        }

        /**
         * Raw mode is true only for Auto. Taken with mode9: Auto gives rawMode true and mode9
         * false, On gives both false, and Off gives rawMode false and mode9 true.
         */
        private fun convertCompressModeToRawMode(compress: PrintImageSettings.CompressMode): Boolean {
            return when (compress) {
                PrintImageSettings.CompressMode.Auto -> true
                PrintImageSettings.CompressMode.On -> false
                PrintImageSettings.CompressMode.Off -> false
            }
        }

        /**
         * Fixed is the one name that changes, becoming SCALE. transferSettings writes scaleValue
         * whichever mode is chosen.
         */
        private fun convertScaleMode(scaleMode: PrintImageSettings.ScaleMode): PrinterInfo.PrintMode {
            return when (scaleMode) {
                PrintImageSettings.ScaleMode.Original -> PrinterInfo.PrintMode.ORIGINAL
                PrintImageSettings.ScaleMode.FitToPage -> PrinterInfo.PrintMode.FIT_TO_PAGE
                PrintImageSettings.ScaleMode.FitToPaper -> PrinterInfo.PrintMode.FIT_TO_PAPER
                PrintImageSettings.ScaleMode.Fixed -> PrinterInfo.PrintMode.SCALE
            }
        }

        /**
         * Only the halftone method is chosen here. printerInfo.thresholdingValue is written
         * separately from halftoneThreshold, even when the method is not Threshold.
         */
        private fun convertHalftone(halftone: PrintImageSettings.Halftone): PrinterInfo.Halftone {
            return when (halftone) {
                PrintImageSettings.Halftone.Threshold -> PrinterInfo.Halftone.THRESHOLD
                PrintImageSettings.Halftone.PatternDither -> PrinterInfo.Halftone.PATTERNDITHER
                PrintImageSettings.Halftone.ErrorDiffusion -> PrinterInfo.Halftone.ERRORDIFFUSION
            }
        }

        /**
         * Reads the enum nested inside the PJPaperSize wrapper. Custom only yields CUSTOM here.
         * The wrapper's customPaperSize dot dimensions are copied later in transferSettings.
         */
        private fun convertPaperSizePJ(paperSize: PJPaperSize): PrinterInfo.PaperSize {
            return when (paperSize.paperSize) {
                PJPaperSize.PaperSize.A4 -> PrinterInfo.PaperSize.A4
                PJPaperSize.PaperSize.Legal -> PrinterInfo.PaperSize.LEGAL
                PJPaperSize.PaperSize.Letter -> PrinterInfo.PaperSize.LETTER
                PJPaperSize.PaperSize.A5 -> PrinterInfo.PaperSize.A5
                PJPaperSize.PaperSize.Custom -> PrinterInfo.PaperSize.CUSTOM
            }
        }

        /**
         * Returns null only for Auto, which the caller takes as "leave paper settings alone".
         * Every other kind converts the model and unit, then calls a different CustomPaperInfo
         * factory. Roll paper passes the width and the right, left and top margins in that order,
         * with no length, bottom margin or gap.
         */
        private fun convertCustomPaperSize(customPaperSize: CustomPaperSize, printerModel: PrinterModel): CustomPaperInfo? {
            return when (customPaperSize.paperKind) {
                CustomPaperSize.PaperKind.Continuous -> {
                    val model = convertPrinterModel(printerModel)
                    val unit = convertPaperSizeUnit(customPaperSize.unit)
                    CustomPaperInfo.newCustomRollPaper(
                        model,
                        unit,
                        customPaperSize.width,
                        customPaperSize.margins.right,
                        customPaperSize.margins.left,
                        customPaperSize.margins.top)
                }
                // Die-cut labels also pass the label length, the bottom margin and gapLength, in
                // that order after the top margin.
                CustomPaperSize.PaperKind.DieCut -> {
                    val model = convertPrinterModel(printerModel)
                    val unit = convertPaperSizeUnit(customPaperSize.unit)
                    CustomPaperInfo.newCustomDieCutPaper(
                        model,
                        unit,
                        customPaperSize.width,
                        customPaperSize.length,
                        customPaperSize.margins.right,
                        customPaperSize.margins.left,
                        customPaperSize.margins.top,
                        customPaperSize.margins.bottom,
                        customPaperSize.gapLength)
                }
                // Mark roll paper passes the length and all four margins, then the mark's vertical
                // offset and the mark length.
                CustomPaperSize.PaperKind.MarkContinuous -> {
                    val model = convertPrinterModel(printerModel)
                    val unit = convertPaperSizeUnit(customPaperSize.unit)
                    CustomPaperInfo.newCustomMarkRollPaper(
                        model,
                        unit,
                        customPaperSize.width,
                        customPaperSize.length,
                        customPaperSize.margins.right,
                        customPaperSize.margins.left,
                        customPaperSize.margins.top,
                        customPaperSize.margins.bottom,
                        customPaperSize.markVerticalOffset,
                        customPaperSize.markLength)
                }
                CustomPaperSize.PaperKind.Auto -> {
                    null
                }
            }
        }

        /**
         * The target type is written fully qualified because an unqualified Unit in Kotlin refers
         * to kotlin.Unit, the function return type used throughout this class.
         */
        private fun convertPaperSizeUnit(unit: CustomPaperSize.Unit): com.obvovan.ptouch.sdk.Unit {
            return when (unit) {
                CustomPaperSize.Unit.Inch -> com.obvovan.ptouch.sdk.Unit.Inch
                CustomPaperSize.Unit.Mm -> com.obvovan.ptouch.sdk.Unit.Mm
            }
        }

        /**
         * Returns the ordinal of a LabelInfo.PT constant, not the constant itself, because
         * labelNameIndex is an Int. The value therefore follows the declaration order of
         * LabelInfo.PT.
         */
        private fun convertLabelSizePT(labelSize: PTPrintSettings.LabelSize): Int {
            return when (labelSize) {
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
            }
        }

        /**
         * Cases draw on three enums, LabelInfo.QL1100, QL700 and QL1115. Each result is the
         * ordinal within its own enum, so the integer alone does not record which of the three
         * enums it came from.
         */
        private fun convertLabelSizeQL(labelSize: QLPrintSettings.LabelSize): Int {
            return when (labelSize) {
                QLPrintSettings.LabelSize.QL1100_W17H54 -> LabelInfo.QL1100.W17H54.ordinal
                QLPrintSettings.LabelSize.QL1100_W17H87 -> LabelInfo.QL1100.W17H87.ordinal
                QLPrintSettings.LabelSize.QL1100_W23H23 -> LabelInfo.QL1100.W23H23.ordinal
                QLPrintSettings.LabelSize.QL1100_W29H42 -> LabelInfo.QL1100.W29H42.ordinal
                QLPrintSettings.LabelSize.QL1100_W29H90 -> LabelInfo.QL1100.W29H90.ordinal
                QLPrintSettings.LabelSize.QL1100_W38H90 -> LabelInfo.QL1100.W38H90.ordinal
                QLPrintSettings.LabelSize.QL1100_W39H48 -> LabelInfo.QL1100.W39H48.ordinal
                QLPrintSettings.LabelSize.QL1100_W52H29 -> LabelInfo.QL1100.W52H29.ordinal
                QLPrintSettings.LabelSize.QL1100_W62H29 -> LabelInfo.QL1100.W62H29.ordinal
                QLPrintSettings.LabelSize.QL1100_W62H100 -> LabelInfo.QL1100.W62H100.ordinal
                QLPrintSettings.LabelSize.QL1100_W60H86 -> LabelInfo.QL1100.W60H86.ordinal
                QLPrintSettings.LabelSize.QL700_W54H29 -> LabelInfo.QL700.W54H29.ordinal
                QLPrintSettings.LabelSize.QL1100_W102H51 -> LabelInfo.QL1100.W102H51.ordinal
                QLPrintSettings.LabelSize.QL1100_W102H152 -> LabelInfo.QL1100.W102H152.ordinal
                QLPrintSettings.LabelSize.QL1100_W103H164 -> LabelInfo.QL1100.W103H164.ordinal
                QLPrintSettings.LabelSize.QL1100_W12 -> LabelInfo.QL1100.W12.ordinal
                QLPrintSettings.LabelSize.QL1100_W29 -> LabelInfo.QL1100.W29.ordinal
                QLPrintSettings.LabelSize.QL1100_W38 -> LabelInfo.QL1100.W38.ordinal
                QLPrintSettings.LabelSize.QL1100_W50 -> LabelInfo.QL1100.W50.ordinal
                QLPrintSettings.LabelSize.QL1100_W54 -> LabelInfo.QL1100.W54.ordinal
                QLPrintSettings.LabelSize.QL1100_W62 -> LabelInfo.QL1100.W62.ordinal
                QLPrintSettings.LabelSize.QL700_W62RB -> LabelInfo.QL700.W62RB.ordinal
                QLPrintSettings.LabelSize.QL1100_W102 -> LabelInfo.QL1100.W102.ordinal
                QLPrintSettings.LabelSize.QL1100_W103 -> LabelInfo.QL1100.W103.ordinal
                QLPrintSettings.LabelSize.QL1115_DT_W90 -> LabelInfo.QL1115.DT_W90.ordinal
                QLPrintSettings.LabelSize.QL1115_DT_W102 -> LabelInfo.QL1115.DT_W102.ordinal
                QLPrintSettings.LabelSize.QL1115_DT_W102H51 -> LabelInfo.QL1115.DT_W102H51.ordinal
                QLPrintSettings.LabelSize.QL1115_DT_W102H152 -> LabelInfo.QL1115.DT_W102H152.ordinal
            }
        }

        /**
         * Considered maps to MIDDLE. Top and Bottom keep their names.
         */
        private fun convertVerticalAlignment(vAlign: PrintImageSettings.VerticalAlignment): PrinterInfo.VAlign {
            return when (vAlign) {
                PrintImageSettings.VerticalAlignment.Top -> PrinterInfo.VAlign.TOP
                PrintImageSettings.VerticalAlignment.Considered -> PrinterInfo.VAlign.MIDDLE
                PrintImageSettings.VerticalAlignment.Bottom -> PrinterInfo.VAlign.BOTTOM
            }
        }

        /**
         * Left, Center and Right map to the PrinterInfo.Align constants of the same name.
         * convertPaperPosition also produces this Align type.
         */
        private fun convertHorizontalAlignment(hAlign: PrintImageSettings.HorizontalAlignment): PrinterInfo.Align {
            return when (hAlign) {
                PrintImageSettings.HorizontalAlignment.Left -> PrinterInfo.Align.LEFT
                PrintImageSettings.HorizontalAlignment.Center -> PrinterInfo.Align.CENTER
                PrintImageSettings.HorizontalAlignment.Right -> PrinterInfo.Align.RIGHT
            }
        }

        /**
         * The three roll case states map by name, with WITH_ANTICURL becoming
         * PJ_ROLLCASE_WITH_ANTICURL.
         */
        private fun convertRollCasePJ(rollCase: PJPrintSettings.RollCase): PrinterInfo.PjRollCase {
            return when (rollCase) {
                PJPrintSettings.RollCase.OFF -> PrinterInfo.PjRollCase.PJ_ROLLCASE_OFF
                PJPrintSettings.RollCase.ON -> PrinterInfo.PjRollCase.PJ_ROLLCASE_ON
                PJPrintSettings.RollCase.WITH_ANTICURL -> PrinterInfo.PjRollCase.PJ_ROLLCASE_WITH_ANTICURL
            }
        }

        /**
         * Shifts the signed level up by five into 0..10. For example Neg5 gives 0, Neg2 gives -2 +
         * 5 = 3, Pos0 gives 5 and Pos5 gives 10. NotSpecified gives 65535, outside that range.
         */
        private fun convertDensityPJ(density: PJPrintSettings.Density): Int {
            return when (density) {
                PJPrintSettings.Density.Neg5 -> 0
                PJPrintSettings.Density.Neg4 -> 1
                PJPrintSettings.Density.Neg3 -> 2
                PJPrintSettings.Density.Neg2 -> 3
                PJPrintSettings.Density.Neg1 -> 4
                PJPrintSettings.Density.Pos0 -> 5
                PJPrintSettings.Density.Pos1 -> 6
                PJPrintSettings.Density.Pos2 -> 7
                PJPrintSettings.Density.Pos3 -> 8
                PJPrintSettings.Density.Pos4 -> 9
                PJPrintSettings.Density.Pos5 -> 10
                PJPrintSettings.Density.NotSpecified -> 65535
            }
        }

        /**
         * Keeps the signed level as is, -5..5, so NEG_3 gives -3. NotSpecified gives 65535.
         * transferSettings writes the result to rjDensity, the same field that TD density uses.
         */
        private fun convertDensityRJ(density: RJPrintSettings.Density): Int {
            return when (density) {
                RJPrintSettings.Density.NEG_5 -> -5
                RJPrintSettings.Density.NEG_4 -> -4
                RJPrintSettings.Density.NEG_3 -> -3
                RJPrintSettings.Density.NEG_2 -> -2
                RJPrintSettings.Density.NEG_1 -> -1
                RJPrintSettings.Density.ZERO -> 0
                RJPrintSettings.Density.POS_1 -> 1
                RJPrintSettings.Density.POS_2 -> 2
                RJPrintSettings.Density.POS_3 -> 3
                RJPrintSettings.Density.POS_4 -> 4
                RJPrintSettings.Density.POS_5 -> 5
                RJPrintSettings.Density.NotSpecified -> 65535
            }
        }

        /**
         * Produces the same numbers as the RJ converter, -5..5 and 65535 for NotSpecified, despite
         * the mixed constant naming (ZERO and Pos1). The result also goes to rjDensity.
         */
        private fun convertDensityTD(density: TDPrintSettings.Density): Int {
            return when (density) {
                TDPrintSettings.Density.NEG_5 -> -5
                TDPrintSettings.Density.NEG_4 -> -4
                TDPrintSettings.Density.NEG_3 -> -3
                TDPrintSettings.Density.NEG_2 -> -2
                TDPrintSettings.Density.NEG_1 -> -1
                TDPrintSettings.Density.ZERO -> 0
                TDPrintSettings.Density.Pos1 -> 1
                TDPrintSettings.Density.Pos2 -> 2
                TDPrintSettings.Density.Pos3 -> 3
                TDPrintSettings.Density.Pos4 -> 4
                TDPrintSettings.Density.Pos5 -> 5
                TDPrintSettings.Density.NotSpecified -> 65535
            }
        }

        /**
         * The codes are not in speed order: FAST gives 0, STANDARD 1, HIGH 2 and LOW 3.
         */
        private fun convertPrintSpeedPJ(printSpeed: PJPrintSettings.PrintSpeed): Int {
            return when (printSpeed) {
                PJPrintSettings.PrintSpeed.FAST -> 0
                PJPrintSettings.PrintSpeed.STANDARD -> 1
                PJPrintSettings.PrintSpeed.HIGH -> 2
                PJPrintSettings.PrintSpeed.LOW -> 3
            }
        }

        /**
         * Reuses PrinterInfo.Align for the paper insertion position. transferSettings writes the
         * result to paperPosition, not to align.
         */
        private fun convertPaperPosition(paperInsertionPosition: PJPrintSettings.PaperInsertionPosition): PrinterInfo.Align {
            return when (paperInsertionPosition) {
                PJPrintSettings.PaperInsertionPosition.Left -> PrinterInfo.Align.LEFT
                PJPrintSettings.PaperInsertionPosition.Center -> PrinterInfo.Align.CENTER
                PJPrintSettings.PaperInsertionPosition.Right -> PrinterInfo.Align.RIGHT
            }
        }

        /**
         * Fixed becomes PJ_FEED_MODE_FIXEDPAGE. The other three modes map by name.
         */
        private fun convertFeedModePJ(feedMode: PJPrintSettings.FeedMode): PrinterInfo.PjFeedMode {
            return when (feedMode) {
                PJPrintSettings.FeedMode.Free -> PrinterInfo.PjFeedMode.PJ_FEED_MODE_FREE
                PJPrintSettings.FeedMode.Fixed -> PrinterInfo.PjFeedMode.PJ_FEED_MODE_FIXEDPAGE
                PJPrintSettings.FeedMode.EndOfPage -> PrinterInfo.PjFeedMode.PJ_FEED_MODE_ENDOFPAGE
                PJPrintSettings.FeedMode.EndOfPageRetract -> PrinterInfo.PjFeedMode.PJ_FEED_MODE_ENDOFPAGERETRACT
            }
        }

        /**
         * Roll and cut-sheet paper map to the two PjPaperKind values.
         */
        private fun convertPaperTypePJ(paperType: PJPrintSettings.PaperType): PrinterInfo.PjPaperKind {
            return when (paperType) {
                PJPrintSettings.PaperType.ROLL -> PrinterInfo.PjPaperKind.PJ_ROLL
                PJPrintSettings.PaperType.CUT_PAPER -> PrinterInfo.PjPaperKind.PJ_CUT_PAPER
            }
        }

        /**
         * Resolution is checked first. High gives HIGH_RESOLUTION and Low gives LOW_RESOLUTION
         * whatever the quality; only Normal looks at the quality. For example, Normal with Best
         * gives NORMAL and Normal with Fast gives DOUBLE_SPEED. Any other pair yields null, which
         * transferSettings may turn into an exception.
         */
        private fun convertPrintQualityAndResolution(printQuality: PrintImageSettings.PrintQuality, resolution: PrintImageSettings.Resolution): PrinterInfo.PrintQuality? {
            return if (resolution == PrintImageSettings.Resolution.High) {
                PrinterInfo.PrintQuality.HIGH_RESOLUTION
            } else if (resolution == PrintImageSettings.Resolution.Normal && printQuality == PrintImageSettings.PrintQuality.Best) {
                PrinterInfo.PrintQuality.NORMAL
            } else if (resolution == PrintImageSettings.Resolution.Normal && printQuality == PrintImageSettings.PrintQuality.Fast) {
                PrinterInfo.PrintQuality.DOUBLE_SPEED
            } else if (resolution == PrintImageSettings.Resolution.Low) {
                PrinterInfo.PrintQuality.LOW_RESOLUTION
            } else {
                null
            }
        }

        /**
         * Fills printerInfo in place and returns nothing. Required values come first, in a fixed
         * order. After them, each optional value is written only when it is non-null, so a null
         * setting keeps whatever printerInfo already held. Where two settings target one field,
         * the one written later wins.
         */
        @JvmStatic
        @Throws(IllegalArgumentException::class)
        fun transferSettings(settings: GeneralPrintSettings, printerInfo: PrinterInfo) {
            // The elvis throws before anything is written when no model is set. The non-null
            // printerModel is also what the custom paper lambda below captures.
            val printerModel = settings.printerModel ?: return raiseException()
            printerInfo.printerModel = convertPrinterModel(printerModel)

            // Each required value is written before the next one is checked. A throw on, say,
            // halftone therefore leaves the model, orientation, copies, scale mode and scale value
            // already changed on printerInfo.
            val printOrientation = settings.printOrientation
            if (printOrientation != null) {
                printerInfo.orientation = convertOrientation(printOrientation)
            } else {
                return raiseException()
            }

            val numCopies = settings.numCopies
            if (numCopies != null) {
                // The copy count is narrowed with toInt to fit PrinterInfo's Int field.
                printerInfo.numberOfCopies = numCopies.toInt()
            } else {
                return raiseException()
            }

            val scaleMode = settings.scaleMode
            if (scaleMode != null) {
                printerInfo.printMode = convertScaleMode(scaleMode)
            } else {
                return raiseException()
            }

            val scaleValue = settings.scaleValue
            if (scaleValue != null) {
                // Written for every scale mode, not only for Fixed (SCALE).
                printerInfo.scaleValue = scaleValue.toFloat()
            } else {
                return raiseException()
            }

            val halftone = settings.halftone
            if (halftone != null) {
                printerInfo.halftone = convertHalftone(halftone)
            } else {
                return raiseException()
            }

            val halftoneThreshold = settings.halftoneThreshold
            if (halftoneThreshold != null) {
                // The threshold is stored even when the chosen halftone is a dither mode.
                printerInfo.thresholdingValue = halftoneThreshold.toInt()
            } else {
                return raiseException()
            }

            val hAlignment = settings.hAlignment
            if (hAlignment != null) {
                printerInfo.align = convertHorizontalAlignment(hAlignment)
            } else {
                return raiseException()
            }

            val vAlignment = settings.vAlignment
            if (vAlignment != null) {
                printerInfo.valign = convertVerticalAlignment(vAlignment)
            } else {
                return raiseException()
            }

            val skipStatusCheck = settings.skipStatusCheck
            if (skipStatusCheck != null) {
                // Copied as is. It is required, so a missing value throws here like the other
                // required settings.
                printerInfo.skipStatusCheck = skipStatusCheck
            } else {
                return raiseException()
            }

            val compress = settings.compress
            if (compress != null) {
                // compress is the last required value. Its second use, mode9, is written near the
                // end of this function from the same setting.
                printerInfo.rawMode = convertCompressModeToRawMode(compress)
            } else {
                return raiseException()
            }

            // Optional settings start here: a null one leaves the matching printerInfo field
            // untouched.
            val paperSizeMW = settings.paperSizeMW
            if (paperSizeMW != null) {
                printerInfo.paperSize = convertPaperSizeMW(paperSizeMW)
            }

            val paperSizePJ = settings.paperSizePJ
            // Written after the MW size, so a PJ size wins when both are present.
            if (paperSizePJ != null) {
                printerInfo.paperSize = convertPaperSizePJ(paperSizePJ)
            }

            // Applies a custom paper definition to the printer info
            val setCustomPaperInfo: (CustomPaperSize, PrinterInfo) -> Unit = { customPaperSize, info ->
                val customPaperInfo = convertCustomPaperSize(customPaperSize, printerModel)
                if (customPaperInfo != null) {
                    // useCustomPaperSize chooses between registering the definition with the
                    // library's check and removing it. paperSize becomes CUSTOM in both cases.
                    if (customPaperSize.useCustomPaperSize) {
                        info.setCustomPaperWithCheck(customPaperInfo)
                    } else {
                        info.removeCustomPaper(customPaperInfo)
                    }
                    // This overrides any MW or PJ paper size set above. It is skipped when the
                    // kind is Auto, because the conversion then returns null.
                    info.paperSize = PrinterInfo.PaperSize.CUSTOM
                }
                Unit
            }

            // RJ is applied before TD, so when both are present TD's definition is the last one
            // set or removed.
            val customPaperSizeRJ = settings.customPaperSizeRJ
            if (customPaperSizeRJ != null) {
                setCustomPaperInfo(customPaperSizeRJ, printerInfo)
            }

            val customPaperSizeTD = settings.customPaperSizeTD
            if (customPaperSizeTD != null) {
                setCustomPaperInfo(customPaperSizeTD, printerInfo)
            }

            // PT is written before QL, so a QL label size wins when both are given.
            val labelSizePT = settings.labelSizePT
            if (labelSizePT != null) {
                printerInfo.labelNameIndex = convertLabelSizePT(labelSizePT)
            }

            val labelSizeQL = settings.labelSizeQL
            if (labelSizeQL != null) {
                printerInfo.labelNameIndex = convertLabelSizeQL(labelSizeQL)
            }

            // Carbon copy paper is a plain Boolean copy to pjCarbon.
            val usingCarbonCopyPaperPJ = settings.usingCarbonCopyPaperPJ
            if (usingCarbonCopyPaperPJ != null) {
                printerInfo.pjCarbon = usingCarbonCopyPaperPJ
            }

            // PJ density has its own field, pjDensity, on the 0..10 scale from convertDensityPJ.
            val densityPJ = settings.densityPJ
            if (densityPJ != null) {
                printerInfo.pjDensity = convertDensityPJ(densityPJ)
            }

            // RJ and TD both write rjDensity. TD is written after RJ, so it wins when both are
            // set.
            val densityRJ = settings.densityRJ
            if (densityRJ != null) {
                printerInfo.rjDensity = convertDensityRJ(densityRJ)
            }

            val densityTD = settings.densityTD
            if (densityTD != null) {
                printerInfo.rjDensity = convertDensityTD(densityTD)
            }

            // Feed mode goes to pjFeedMode as one of four PjFeedMode values.
            val feedModePJ = settings.feedModePJ
            if (feedModePJ != null) {
                printerInfo.pjFeedMode = convertFeedModePJ(feedModePJ)
            }

            // The integer code from convertPrintSpeedPJ goes to pjSpeed.
            val printSpeedPJ = settings.printSpeedPJ
            if (printSpeedPJ != null) {
                printerInfo.pjSpeed = convertPrintSpeedPJ(printSpeedPJ)
            }

            val paperInsertionPositionPJ = settings.paperInsertionPositionPJ
            if (paperInsertionPositionPJ != null) {
                // The insertion position is stored in paperPosition, separate from the image
                // alignment written earlier.
                printerInfo.paperPosition = convertPaperPosition(paperInsertionPositionPJ)
            }

            settings.customPaperSizeRJ?.let {
                // The RJ custom width and length are copied in the CustomPaperSize's own unit,
                // with no unit conversion, and toInt drops any fractional part. TD's custom size
                // does not feed these fields.
                printerInfo.customPaperWidth = it.width.toInt()
                printerInfo.customPaperLength = it.length.toInt()
            }

            // Runs after the RJ copy, so a PJ custom size overrides the width and length. It also
            // sets customFeed, and it applies only when the PJPaperSize carries a customPaperSize.
            settings.paperSizePJ?.let {
                it.customPaperSize?.let { customPaperSize ->
                    printerInfo.customPaperWidth = customPaperSize.widthDots
                    printerInfo.customPaperLength = customPaperSize.lengthDots
                    printerInfo.customFeed = customPaperSize.feedDots
                }
            }

            val rollCasePJ = settings.rollCasePJ
            if (rollCasePJ != null) {
                // The roll case setting goes to rollPrinterCase as one of three PjRollCase values.
                printerInfo.rollPrinterCase = convertRollCasePJ(rollCasePJ)
            }

            // RJ and then TD write rjDensity a second time from the same settings in the same
            // order, so the field ends with the value it had after the first pair.
            val densityRJSetting = settings.densityRJ
            if (densityRJSetting != null) {
                printerInfo.rjDensity = convertDensityRJ(densityRJSetting)
            }

            val densityTDSetting = settings.densityTD
            if (densityTDSetting != null) {
                printerInfo.rjDensity = convertDensityTD(densityTDSetting)
            }

            val rotate180degreesRJ = settings.rotate180degreesRJ
            if (rotate180degreesRJ != null) {
                // The 180-degree rotation flag is copied as is to rotate180.
                printerInfo.rotate180 = rotate180degreesRJ
            }

            // RJ and TD share peelMode. TD is written after RJ, so it wins when both are set.
            val peelLabelRJ = settings.peelLabelRJ
            if (peelLabelRJ != null) {
                printerInfo.peelMode = peelLabelRJ
            }

            val peelLabelTD = settings.peelLabelTD
            if (peelLabelTD != null) {
                printerInfo.peelMode = peelLabelTD
            }

            // PT, QL and TD all write isAutoCut in that order, so the last non-null one wins.
            val autoCutPT = settings.autoCutPT
            if (autoCutPT != null) {
                printerInfo.isAutoCut = autoCutPT
            }

            val autoCutQL = settings.autoCutQL
            if (autoCutQL != null) {
                printerInfo.isAutoCut = autoCutQL
            }

            val autoCutTD = settings.autoCutTD
            if (autoCutTD != null) {
                printerInfo.isAutoCut = autoCutTD
            }

            // Chain printing is stored inverted: chainPrintPT true gives isCutAtEnd false. When it
            // is set, the QL and TD cut-at-end flags are ignored even if present.
            val chainPrintPT = settings.chainPrintPT
            if (chainPrintPT != null) {
                printerInfo.isCutAtEnd = !chainPrintPT
            } else {
                // Reached only when chainPrintPT is null. TD is written after QL, so its value
                // wins when both are set.
                val cutAtEndQL = settings.cutAtEndQL
                if (cutAtEndQL != null) {
                    printerInfo.isCutAtEnd = cutAtEndQL
                }
                val cutAtEndTD = settings.cutAtEndTD
                if (cutAtEndTD != null) {
                    printerInfo.isCutAtEnd = cutAtEndTD
                }
            }

            val specialTapePrintPT = settings.specialTapePrintPT
            if (specialTapePrintPT != null) {
                // The special tape flag is copied as is to isSpecialTape.
                printerInfo.isSpecialTape = specialTapePrintPT
            }

            val halfCutPT = settings.halfCutPT
            if (halfCutPT != null) {
                // The half cut flag is copied as is to isHalfCut.
                printerInfo.isHalfCut = halfCutPT
            }

            // compress passed the required check at the top, so this branch always runs and mode9
            // is always written.
            val compressMode = settings.compress
            if (compressMode != null) {
                printerInfo.mode9 = convertCompressModeToMode9(compressMode)
            }

            // Resolution settings are consulted only when a print quality is given. A resolution
            // without a quality is not used.
            val printQuality = settings.printQuality
            if (printQuality != null) {
                val resolutionPT = settings.resolutionPT
                if (resolutionPT != null) {
                    printerInfo.printQuality = convertPrintQualityAndResolution(printQuality, resolutionPT)
                }

                // Written after PT, so the QL resolution decides the result when both are present.
                val resolutionQL = settings.resolutionQL
                if (resolutionQL != null) {
                    printerInfo.printQuality = convertPrintQualityAndResolution(printQuality, resolutionQL)
                }

                // This reads the field, not a local. If neither resolution is set, any quality
                // printerInfo already held lets the call pass. It throws when the conversion gave
                // null, or when nothing was set and the field was already null.
                if (printerInfo.printQuality == null) {
                    return raiseException()
                }
            }

            val printDashLinePJ = settings.printDashLinePJ
            if (printDashLinePJ != null) {
                // The dash line flag is copied as is to dashLine.
                printerInfo.dashLine = printDashLinePJ
            }

            val cutmarkPrintPT = settings.cutmarkPrintPT
            if (cutmarkPrintPT != null) {
                // The cut mark flag is copied as is to isCutMark.
                printerInfo.isCutMark = cutmarkPrintPT
            }

            // Six model-specific work paths share workPath. They are written in the order MW, PJ,
            // PT, QL, RJ, TD, so the last non-null one wins.
            val workPathMW = settings.workPathMW
            if (workPathMW != null) {
                printerInfo.workPath = workPathMW
            }

            val workPathPJ = settings.workPathPJ
            if (workPathPJ != null) {
                printerInfo.workPath = workPathPJ
            }

            val workPathPT = settings.workPathPT
            if (workPathPT != null) {
                printerInfo.workPath = workPathPT
            }

            val workPathQL = settings.workPathQL
            if (workPathQL != null) {
                printerInfo.workPath = workPathQL
            }

            val workPathRJ = settings.workPathRJ
            if (workPathRJ != null) {
                printerInfo.workPath = workPathRJ
            }

            val workPathTD = settings.workPathTD
            if (workPathTD != null) {
                printerInfo.workPath = workPathTD
            }

            // Paper kind goes to pjPaperKind as roll or cut paper.
            val paperTypePJ = settings.paperTypePJ
            if (paperTypePJ != null) {
                printerInfo.pjPaperKind = convertPaperTypePJ(paperTypePJ)
            }

            // forceVanishingMarginPT is stored in the field named banishMargin.
            val forceVanishingMarginPT = settings.forceVanishingMarginPT
            if (forceVanishingMarginPT != null) {
                printerInfo.banishMargin = forceVanishingMarginPT
            }
        }
    }
}
