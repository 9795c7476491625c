/*
 * Each refit measures the current text with a copy of the view's paint, starting from maxTextSize
 * and stepping down one pixel until the text fits the padded width or the size reaches
 * minTextSize. Refits follow text, width and ceiling changes, and each one restarts from the
 * ceiling, so text that gets shorter grows back.
 */
package com.meituan.android.movie.tradebase.common;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * A one-line text view that shrinks its text until it fits its width, from the largest size down
 * to a floor of 8sp.
 */
public class MovieAutofitTextView extends AppCompatTextView {
    private float maxTextSize;
    private final float minTextSize;
    private final Paint measurePaint = new Paint();

    public MovieAutofitTextView(Context context) {
        this(context, null);
    }

    public MovieAutofitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The size from XML or the theme becomes the first ceiling.
        this.maxTextSize = getTextSize();
        this.minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, context.getResources().getDisplayMetrics());
        setSingleLine();
    }

    /** The largest size in pixels. */
    public void setMaxTextSize(float size) {
        this.maxTextSize = size;
        refit(getWidth());
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refit(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            refit(w);
        }
    }

    private void refit(int width) {
        // Before layout the width is 0, so nothing is measured until onSizeChanged reports a real
        // width.
        int available = width - getPaddingLeft() - getPaddingRight();
        if (available <= 0 || maxTextSize <= 0) {
            return;
        }
        String text = getText().toString();
        float size = maxTextSize;
        measurePaint.set(getPaint());
        measurePaint.setTextSize(size);
        // With a 40px ceiling, a 16px floor and text needing 300px in a 250px gap, the size falls
        // 1px per pass until it fits, stopping at 16px at the latest.
        while (size > minTextSize && measurePaint.measureText(text) > available) {
            size -= 1;
            measurePaint.setTextSize(size);
        }
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
