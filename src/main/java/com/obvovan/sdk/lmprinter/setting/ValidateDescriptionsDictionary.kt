/*
 * Maps numeric print-setting validation codes to a rank (Error, Warning or Notice) and an English
 * message. Messages that contain %s are format templates, and the caller fills in the values.
 * Lookup is a plain map read and returns null for any code without an entry. The table is fixed
 * when the class loads and is never changed afterwards.
 */
package com.obvovan.sdk.lmprinter.setting

/**
 * The class has no instance members. Everything lives in the companion object, so an instance adds
 * nothing over calling the companion directly.
 */
class ValidateDescriptionsDictionary {

    companion object {
        private val descriptionsDictionary =
            mapOf(
                Pair(
                    1,
                    Pair(
                        ValidatePrintSettingsIssue.Rank.Error,
                        "%s does not support %s. Unable to print."
                    )
                ),
                Pair(
                    2,
                    Pair(
                        ValidatePrintSettingsIssue.Rank.Warning,
                        "%s does not support %s in compress. %s will be used instead."
                    )
                ),
                Pair(
                    3,
                    Pair(
                        ValidatePrintSettingsIssue.Rank.Warning,
                        "halftoneThreshold is 0. which is out of range. A blank page will be printed."
                    )
                ),
                Pair(
                    4,
                    Pair(
                        ValidatePrintSettingsIssue.Rank.Notice,
                        "halftoneThreshold value is very low. Most colors will be printed WHITE. Images may be extremely bright. Colored text may disappear. Default value is 128."
                    )
                ),
                Pair(
                    5,
                    Pair(
                        ValidatePrintSettingsIssue.Rank.Notice,
                        "halftoneThreshold value is very high. Most colors will be printed BLACK. Images may be extremely dark. Colored text should be printed. Default value is 128."
                    )
                ),
                Pair(
                    6,
                    Pair(
                        ValidatePrintSettingsIssue.Rank.Error,
                        "numCopies is 0. Unable to print."
                    )
                ),
                Pair(
                    7,
                    Pair(
                        ValidatePrintSettingsIssue.Rank.Error,
                        "scaleValue is 0 or a negative number. Unable to print."
                    )
                ),
                Pair(
                    8,
                    Pair(
                        ValidatePrintSettingsIssue.Rank.Notice,
                        "scaleValue is valid only when scaleMode is BRLMPrintSettingsScaleValue."
                    )
                ),
                Pair(
                    9,
                    Pair(
                        ValidatePrintSettingsIssue.Rank.Warning,
                        "autoCutForEachPageCount is 0. It will be ignored."
                    )
                ),
                Pair(
                    10,
                    Pair(
                        ValidatePrintSettingsIssue.Rank.Notice,
                        "autoCutForEachPageCount will be ignored because the value is greater than the number of pages that will be printed."
                    )
                ),
                Pair(
                    11,
                    Pair(
                        ValidatePrintSettingsIssue.Rank.Notice,
                        "autoCutForEachPageCount is valid only when autocut is YES."
                    )
                ),
                Pair(
                    12,
                    Pair(
                        ValidatePrintSettingsIssue.Rank.Error,
                        "%s does not support AutoCut. It will be ignored."
                    )
                ),
                Pair(
                    13,
                    Pair(
                        ValidatePrintSettingsIssue.Rank.Error,
                        "%s does not support cutAtEnd. It will be ignored."
                    )
                ),
                Pair(
                    16,
                    Pair(
                        ValidatePrintSettingsIssue.Rank.Warning,
                        "%s does not support cutmarkPrint. It will be ignored."
                    )
                ),
                Pair(
                    17,
                    Pair(
                        ValidatePrintSettingsIssue.Rank.Warning,
                        "%s does not support %s in resolution. Normal will be used."
                    )
                ),
                Pair(
                    18,
                    Pair(
                        ValidatePrintSettingsIssue.Rank.Notice,
                        "qualityPolicy\u00a0is valid only when resolution\u00a0is Normal."
                    )
                ),
                Pair(
                    19,
                    Pair(
                        ValidatePrintSettingsIssue.Rank.Warning,
                        "%s does not support halfCut. It will be ignored."
                    )
                ),
                Pair(
                    20,
                    Pair(
                        ValidatePrintSettingsIssue.Rank.Warning,
                        "HalfCut will be ignored because AutoCut has priority."
                    )
                ),
                Pair(
                    21,
                    Pair(
                        ValidatePrintSettingsIssue.Rank.Notice,
                        "If\u00a0both\u00a0chainPrint and AutoCut are enabled, the last page will be cut at the\u00a0beginning of\u00a0the next print\u00a0or manual feed."
                    )
                ),
                Pair(
                    22,
                    Pair(
                        ValidatePrintSettingsIssue.Rank.Warning,
                        "autoCut is disabled for specialTapePrint."
                    )
                ),
                Pair(
                    23,
                    Pair(
                        ValidatePrintSettingsIssue.Rank.Warning,
                        "halfCut is disabled for specialTapePrint."
                    )
                ),
                Pair(
                    24,
                    Pair(
                        ValidatePrintSettingsIssue.Rank.Warning,
                        "%s does not support peelLabel. It will be ignored."
                    )
                ),
                Pair(
                    25,
                    Pair(
                        ValidatePrintSettingsIssue.Rank.Error,
                        "customPaperSize width is too large."
                    )
                ),
                Pair(
                    26,
                    Pair(
                        ValidatePrintSettingsIssue.Rank.Error,
                        "customPaper width is too large."
                    )
                ),
                Pair(
                    27,
                    Pair(
                        ValidatePrintSettingsIssue.Rank.Notice,
                        "No horizontal margins. hAlignment will be ignored."
                    )
                ),
                Pair(
                    28,
                    Pair(
                        ValidatePrintSettingsIssue.Rank.Notice,
                        "halftoneThreshold is valid only when halftone is Threshold."
                    )
                ),
                Pair(
                    29,
                    Pair(
                        ValidatePrintSettingsIssue.Rank.Error,
                        "customPaper width must be a multiple of 8."
                    )
                )
            )

        /**
         * Returns the rank and message format for a validation code, or null if the code is unknown.
         */
        @JvmStatic
        fun getErrorRankAndDescriptionMessage(validateErrorCode: Int) =
            descriptionsDictionary[validateErrorCode]
    }
}
