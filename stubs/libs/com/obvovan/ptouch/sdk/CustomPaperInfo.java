// Stand-in for the label-printer SDK's CustomPaperInfo, written from the files in src/main/java/com/obvovan.
package com.obvovan.ptouch.sdk;

/** The dimensions of a custom roll, die-cut or mark roll paper for one printer model. */
public final class CustomPaperInfo {
    /** The kinds of custom paper. */
    private enum Kind {
        ROLL, DIE_CUT, MARK_ROLL
    }

    private final Kind kind;
    private final PrinterInfo.Model model;
    private final Unit unit;
    private final float width;
    private final float length;
    private final float rightMargin;
    private final float leftMargin;
    private final float topMargin;
    private final float bottomMargin;
    private final float gapLength;
    private final float markVerticalOffset;
    private final float markLength;

    private CustomPaperInfo(Kind kind, PrinterInfo.Model model, Unit unit, float width, float length, float rightMargin,
            float leftMargin, float topMargin, float bottomMargin, float gapLength, float markVerticalOffset, float markLength) {
        this.kind = kind;
        this.model = model;
        this.unit = unit;
        this.width = width;
        this.length = length;
        this.rightMargin = rightMargin;
        this.leftMargin = leftMargin;
        this.topMargin = topMargin;
        this.bottomMargin = bottomMargin;
        this.gapLength = gapLength;
        this.markVerticalOffset = markVerticalOffset;
        this.markLength = markLength;
    }

    /** Roll paper has no length: only its width and side and top margins. */
    public static CustomPaperInfo newCustomRollPaper(PrinterInfo.Model model, Unit unit, float width,
            float rightMargin, float leftMargin, float topMargin) {
        return new CustomPaperInfo(Kind.ROLL, model, unit, width, 0f, rightMargin, leftMargin, topMargin, 0f, 0f, 0f, 0f);
    }

    /** Die-cut labels of the given length, separated by gaps of gapLength. */
    public static CustomPaperInfo newCustomDieCutPaper(PrinterInfo.Model model, Unit unit, float width, float length,
            float rightMargin, float leftMargin, float topMargin, float bottomMargin, float gapLength) {
        return new CustomPaperInfo(Kind.DIE_CUT, model, unit, width, length, rightMargin, leftMargin, topMargin,
                bottomMargin, gapLength, 0f, 0f);
    }

    /** Roll paper whose labels are marked by a black mark of markLength at markVerticalOffset. */
    public static CustomPaperInfo newCustomMarkRollPaper(PrinterInfo.Model model, Unit unit, float width, float length,
            float rightMargin, float leftMargin, float topMargin, float bottomMargin, float markVerticalOffset,
            float markLength) {
        return new CustomPaperInfo(Kind.MARK_ROLL, model, unit, width, length, rightMargin, leftMargin, topMargin,
                bottomMargin, 0f, markVerticalOffset, markLength);
    }
}
