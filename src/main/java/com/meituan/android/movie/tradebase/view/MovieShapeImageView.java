/*
 * Draws an image view in three layers: the shape background under the image, then the image
 * itself, then the shape border over it. Subclasses change the shape by overriding drawBackground
 * and drawBorder. Those methods read the protected paints and borderWidth, which setBorder and
 * setShapeBackgroundColor keep.
 */
package com.meituan.android.movie.tradebase.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An image with a shaped background under it and a shaped border over it; subclasses draw the
 * shape. The border is borderWidth pixels of borderPaint (none by default), the background is
 * backgroundPaint (transparent by default).
 */
public class MovieShapeImageView extends AppCompatImageView {
    protected float borderWidth;
    protected final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MovieShapeImageView(Context context) {
        this(context, null);
    }

    public MovieShapeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MovieShapeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both paints start transparent, so nothing shows until a setter gives them a colour.
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.TRANSPARENT);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(Color.TRANSPARENT);
    }

    public void setBorder(float width, int color) {
        borderWidth = width;
        borderPaint.setStrokeWidth(width);
        borderPaint.setColor(color);
        // invalidate() makes onDraw run again with the new paint.
        invalidate();
    }

    public void setShapeBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawBackground(canvas);
        super.onDraw(canvas);
        // A zero or negative width skips the border, even if a colour was set.
        if (borderWidth > 0) {
            drawBorder(canvas);
        }
    }

    /** The border's shape; a rectangle here. */
    public void drawBorder(Canvas canvas) {
        // A stroke is centred on its path, so the rect is inset by half the width to keep the
        // whole line inside the view. For example, a 100 px view with a 4 px border gets a rect
        // from 2 to 98.
        float half = borderWidth / 2.0F;
        canvas.drawRect(half, half, getWidth() - half, getHeight() - half, borderPaint);
    }

    /** The background's shape; a rectangle here. */
    public void drawBackground(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), backgroundPaint);
    }
}
