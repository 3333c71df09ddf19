/*
 * Text span that draws its characters over a filled, rounded rectangle. getSize measures the text,
 * stores width, height and descent in fields, and returns the padded width to the layout. draw
 * then reads those stored values, so it relies on getSize having run first for the same text range
 * and paint.
 */
package ru.ralvodex.mz.ui.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.ColorInt;
import android.text.style.ReplacementSpan;

public class RoundedBackgroundSpan extends ReplacementSpan {
    private int textWidth;
    private int textHeight;
    private int fontDescent;
    private final Paint bgPaint = new Paint();
    private final int radius;
    private final int padding;
    private final RectF rect;
    private int bgHeight, bgWidth;

    public RoundedBackgroundSpan(@ColorInt final int color, final int radius, final int padding) {
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(color);
        this.radius = radius;
        this.padding = padding;
        this.rect = new RectF();
    }

    @Override
    public int getSize(final Paint paint, final CharSequence text, final int start, final int end,
                       final Paint.FontMetricsInt fm) {
        // Height comes from the paint's font ascent and descent, not from the glyphs in the range.
        // The fm argument is not modified, so the span does not change the line height.
        textWidth = (int) paint.measureText(text, start, end);
        final Paint.FontMetricsInt metricsInt = paint.getFontMetricsInt();
        textHeight = metricsInt.descent - metricsInt.ascent;
        fontDescent = metricsInt.descent;
        bgHeight = textHeight+(padding*2);
        bgWidth = textWidth+(padding*2);
        return bgWidth;
    }

    @Override
    public void draw(final Canvas canvas, final CharSequence text, final int start, final int end,
                     final float x, final int top, final int y, final int bottom, final Paint paint) {
        // Centers the background on the text's middle. Example: ascent -28, descent 7, padding 4
        // give textHeight 35, bgHeight 43, and bgTop = y - 17 + 7 - 21 = y - 31.
        final int bgTop = (y - textHeight/2 + fontDescent) - bgHeight/2;
        rect.set(x, bgTop, x + bgWidth, bgTop + bgHeight);
        canvas.drawRoundRect(rect, radius, radius, bgPaint);
        // The text keeps baseline y and is centred horizontally in the padded box. For padding 4
        // and textWidth 52, bgWidth is 60 and the text starts at x + 30 - 26 = x + 4; odd widths
        // can shift it by a pixel through integer division.
        canvas.drawText(text, start, end, x + bgWidth/2 - textWidth/2, y, paint);
    }
}
