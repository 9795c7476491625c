/*
 * Draws a white circle whose radius anim grows over 400 ms from 0 to the distance between the
 * start point and the farthest view corner, and a black bar whose opacity and bounds drawShader
 * sets. onDraw paints from these fields, so each setter only stores values and invalidates.
 * setVisible with anything but VISIBLE zeroes the radius and alpha, so the view starts blank when
 * shown again.
 */
package com.calrevex.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The mask of the poster transition: a circle that grows from the poster's centre until it covers
 * the screen, and the shadow under the poster while it flies.
 */
public class RealAnimView extends View {

    private static final int DURATION = 400;

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shaderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float centerX;
    private float centerY;
    private float radius;
    private int shaderAlpha;
    private int shaderX;
    private int shaderY;
    private int shaderWidthPx;
    private int shaderHeightPx;
    /**
     * Thickness of the bar drawn below the rectangle given to drawShader.
     */
    private int shaderSize;

    public RealAnimView(Context context) {
        this(context, null);
    }

    public RealAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(Color.WHITE);
        shaderPaint.setColor(Color.BLACK);
    }

    /**
     * Grows the circle from (x, y) over the screen; the overlay is drawn above it.
     */
    public void anim(int x, int y, View overlay, Object owner) {
        centerX = x;
        centerY = y;
        setVisibility(VISIBLE);
        // The radius that covers the view is the distance to the farthest corner: from (100, 300)
        // in a 1080×1920 view that is hypot(980, 1620), about 1893.
        float max = (float) Math.hypot(Math.max(x, getWidth() - x), Math.max(y, getHeight() - y));
        ValueAnimator animator = ValueAnimator.ofFloat(0, max);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame stores the radius and redraws; only setVisible changes it otherwise.
                radius = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void drawShader(int alpha, int x, int y, int width, int height, int shaderWidth) {
        shaderAlpha = alpha;
        shaderX = x;
        shaderY = y;
        shaderWidthPx = width;
        shaderHeightPx = height;
        shaderSize = shaderWidth;
        invalidate();
    }

    public void setVisible(int visibility) {
        if (visibility != VISIBLE) {
            radius = 0;
            shaderAlpha = 0;
        }
        setVisibility(visibility);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (radius > 0) {
            canvas.drawCircle(centerX, centerY, radius, maskPaint);
        }
        if (shaderAlpha > 0) {
            // An alpha above 255 is clamped, since setAlpha takes values from 0 to 255.
            shaderPaint.setAlpha(Math.min(255, shaderAlpha));
            // The bar sits just under the given rectangle, with the same left edge and width,
            // running from its bottom edge down shaderSize pixels.
            canvas.drawRect(shaderX, shaderY + shaderHeightPx, shaderX + shaderWidthPx,
                    shaderY + shaderHeightPx + shaderSize, shaderPaint);
        }
    }
}
