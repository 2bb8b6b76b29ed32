// Stand-in for pin-edittext-field's LinePinField, written from the app's callers.
package com.poovam.pinedittextfield;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.util.AttributeSet;

/** A PinField drawn as one underline per digit, with the typed digits shown as dots above them. */
public class LinePinField extends PinField {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LinePinField(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(null);
        setCursorVisible(false);
        linePaint.setStrokeWidth(2f * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final float left = getPaddingLeft();
        final float width = getWidth() - getPaddingLeft() - getPaddingRight();
        final float fieldWidth = width / numberOfFields;
        final float gap = fieldWidth * 0.15f;
        final float lineY = getHeight() - getPaddingBottom() - linePaint.getStrokeWidth();
        final float dotRadius = Math.min(fieldWidth / 6f, getTextSize() / 3f);
        final float dotY = (getPaddingTop() + lineY) / 2f;
        final Editable text = getText();
        final int typed = text == null ? 0 : text.length();

        linePaint.setColor(highlightPaintColor);
        dotPaint.setColor(getCurrentTextColor());
        for (int i = 0; i < numberOfFields; i++) {
            float start = left + i * fieldWidth;
            canvas.drawLine(start + gap, lineY, start + fieldWidth - gap, lineY, linePaint);
            if (i < typed) canvas.drawCircle(start + fieldWidth / 2f, dotY, dotRadius, dotPaint);
        }
    }
}
