// Stand-in for the label-printer SDK's ValidatePrintSettingsIssue, written from the files in src/main/java/com/obvovan.
package com.obvovan.sdk.lmprinter.setting;

/** A problem found in print settings. */
public class ValidatePrintSettingsIssue {
    /** How serious the problem is. */
    public enum Rank {
        Error, Warning, Notice
    }
}
