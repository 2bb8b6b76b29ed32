// Stand-in for the label-printer SDK's CustomPaperSize, written from the files in src/main/java/com/obvovan.
package com.obvovan.sdk.lmprinter.setting;

/** A custom paper: its kind, unit, width, length, margins, and the gap or mark between labels. */
public class CustomPaperSize {
    public enum PaperKind {
        ROLL, LABEL, MARK_ROLL, BY_FILE
    }

    public enum Unit {
        Inch, Mm
    }

    /** Margins of the printable area. */
    public static final class Margins {
        private final float top;
        private final float left;
        private final float bottom;
        private final float right;

        public Margins(float top, float left, float bottom, float right) {
            this.top = top;
            this.left = left;
            this.bottom = bottom;
            this.right = right;
        }

        public float getTop() {
            return top;
        }

        public float getLeft() {
            return left;
        }

        public float getBottom() {
            return bottom;
        }

        public float getRight() {
            return right;
        }
    }

    private final PaperKind paperKind;
    private final Unit unit;
    private final float width;
    private final float length;
    private final Margins margins;
    private final float gapLength;
    private final float markVerticalOffset;
    private final float markLength;

    public CustomPaperSize(PaperKind paperKind, Unit unit, float width, float length, Margins margins, float gapLength,
            float markVerticalOffset, float markLength) {
        this.paperKind = paperKind;
        this.unit = unit;
        this.width = width;
        this.length = length;
        this.margins = margins;
        this.gapLength = gapLength;
        this.markVerticalOffset = markVerticalOffset;
        this.markLength = markLength;
    }

    public PaperKind getPaperKind() {
        return paperKind;
    }

    public Unit getUnit() {
        return unit;
    }

    public float getWidth() {
        return width;
    }

    public float getLength() {
        return length;
    }

    public Margins getMargins() {
        return margins;
    }

    public float getGapLength() {
        return gapLength;
    }

    public float getMarkVerticalOffset() {
        return markVerticalOffset;
    }

    public float getMarkLength() {
        return markLength;
    }
}
