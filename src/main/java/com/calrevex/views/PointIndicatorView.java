/*
 * Draws a horizontal row of round dots that marks one position, with the dot at currentIndex in
 * the selected colour and the others in the normal colour. Each dot shrinks by stepSize pixels for
 * every position it is away from the current one, down to a floor of maxSize minus two steps, and
 * is centred vertically in the measured height. onMeasure reserves width for totalSize full-size
 * dots plus the gaps between them. setSize, setCurrentIndex and next change totalSize or
 * currentIndex and call invalidate so that draw repaints.
 */
package com.calrevex.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.calrevex.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PointIndicatorView extends View {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 当前页脚标
     */
    private int currentIndex;

    private int colorNormal;
    private int colorSelected;

    /**
     * 每个圆点之间的间隔
     */
    private int pointSpace;

    /**
     * Diameter in pixels of the current dot; the other sizes in draw are derived from it.
     */
    private int maxSize;
    /**
     * Number of dots drawn and measured; currentIndex is kept in the range 0 to totalSize minus 1
     * by setCurrentIndex and next.
     */
    private int totalSize;
    /**
     * Pixels a dot loses for each position it is away from currentIndex.
     */
    private int stepSize;
    /**
     * Built once in initPaint from colorNormal and colorSelected, so the colours must be final
     * before initPaint runs.
     */
    private Paint paintNor, paintRed;

    public PointIndicatorView(Context context) {
        super(context);

        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "1f05a49d518e81b241bd68f9c95e20ed", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "1f05a49d518e81b241bd68f9c95e20ed", new Class[]{Context.class}, Void.TYPE);
        } else {
            currentIndex = 0;

            // Defaults: a 4 px gap, 10 px for the largest dot, 5 dots and a 2 px step.
            pointSpace = 4;

            maxSize = 10;
            totalSize = 5;
            stepSize = 2;

            colorNormal = Color.BLACK;
            colorSelected = Color.RED;

            initPaint();

        }
    }

    public PointIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "c501d831c00433870c6152c42b725d36", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "c501d831c00433870c6152c42b725d36", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            currentIndex = 0;

            pointSpace = 4;

            maxSize = 10;
            totalSize = 5;
            stepSize = 2;

            colorNormal = Color.BLACK;
            colorSelected = Color.RED;

            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PointIndicatorView);
            // Index 1 of the styled attributes is read as the normal colour and index 0 as the
            // selected colour; each falls back to the default assigned just above when absent.
            colorNormal = typedArray.getColor(1, colorNormal);
            colorSelected = typedArray.getColor(0, colorSelected);

            // recycle hands the TypedArray back to the system, so it must not be read after this
            // line.
            typedArray.recycle();

            // Runs after the XML colours are read so the paints use them rather than the defaults.
            initPaint();
        }


    }


    private void initPaint() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1657bbe45df3ff048e707711b3985e7e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1657bbe45df3ff048e707711b3985e7e", new Class[0], Void.TYPE);
            return;
        }

        paintNor = new Paint();
        paintNor.setColor(colorNormal);
        paintNor.setAntiAlias(true);

        paintRed = new Paint();
        paintRed.setColor(colorSelected);
        paintRed.setAntiAlias(true);

    }

    @Override
    public void draw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "51c22378ae8e5ba52e40390107f72d27", 4611686018427387904L, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "51c22378ae8e5ba52e40390107f72d27", new Class[]{Canvas.class}, Void.TYPE);
            return;
        }

        super.draw(canvas);
        int h = getMeasuredHeight();
        int left = 0;
        int maxCircle = maxSize;
        for (int i = 0; i < totalSize; i++) {

            // Example with maxSize 10, stepSize 2 and currentIndex 1: the dot sizes are 8, 10, 8
            // and 6, and the fifth dot computes to 4 but is clamped to 6.
            int s = maxSize - stepSize * Math.abs(currentIndex - i);
            if (s < (maxSize - stepSize * 2)) {
                s = maxSize - stepSize * 2;
            }
            // Top and bottom centre the dot vertically: with h 20 and s 8, the dot spans from 6 to
            // 14.
            int top = (h - s) / 2;
            int right = left + s;
            int bottom = (h + s) / 2;

            Rect rect = new Rect(left, top, right, bottom);

            RectF rectF = new RectF(rect);

            if (i == currentIndex) {
                canvas.drawOval(rectF, paintRed);
            } else {
                canvas.drawOval(rectF, paintNor);
            }

            // The next dot starts after this dot's own width plus the gap, so smaller dots sit
            // closer together than the full-size spacing that measureWidth assumes.
            left = right + pointSpace;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, "2b899cb8d94ee1c9ff83027e8f5469ce", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, "2b899cb8d94ee1c9ff83027e8f5469ce", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }

        int widthMeasure = measureWidth(widthMeasureSpec);

        setMeasuredDimension(widthMeasure, heightMeasureSpec);
    }

    private int measureWidth(int measureSpec) {
        if (PatchProxy.isSupport(new Object[]{new Integer(measureSpec)}, this, changeQuickRedirect, false, "b44011310ce715b365e6be0344821788", 4611686018427387904L, new Class[]{Integer.TYPE}, Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{new Integer(measureSpec)}, this, changeQuickRedirect, false, "b44011310ce715b365e6be0344821788", new Class[]{Integer.TYPE}, Integer.TYPE);
        }

        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);

        int width = 0;
        // EXACTLY uses the parent's width as given; the other modes compute the width from the
        // dots.
        if (mode == MeasureSpec.EXACTLY) {
            width = size;
        } else {
            // dots with a gap between each pair, no gap after the last one
            int widthAll = 0;
            // Each pass adds one full-size dot and then a gap, and width keeps the value from
            // before the trailing gap. Five dots of 10 with gaps of 4 give 66, and zero dots give
            // 0.
            for (int i = 0; i < totalSize; i++) {
                width = widthAll + maxSize;
                widthAll = width + pointSpace;
            }
            // AT_MOST caps the computed width at the parent's limit; UNSPECIFIED keeps the
            // computed width.
            if (mode == MeasureSpec.AT_MOST) {
                width = Math.min(width, size);
            }
        }

        return width;
    }

    /**
     * 设置下标长度
     *
     * @param size
     */
    public void setSize(int size) {
        if (PatchProxy.isSupport(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, "1a2d6d5418df094446f06ae3a5ca062b", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, "1a2d6d5418df094446f06ae3a5ca062b", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }

        // Changing the count resets the selection to the first dot. Only invalidate is called
        // here, so no new measure is requested.
        totalSize = size;
        currentIndex = 0;
        invalidate();
    }

    public void setCurrentIndex(int currentIndex) {
        if (PatchProxy.isSupport(new Object[]{new Integer(currentIndex)}, this, changeQuickRedirect, false, "c808fbfff3d05ac70943f90e09a7c468", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(currentIndex)}, this, changeQuickRedirect, false, "c808fbfff3d05ac70943f90e09a7c468", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }

        // With no dots the index is left unchanged and nothing is redrawn; returning here also
        // avoids a modulo by zero.
        if (totalSize == 0) {
            return;
        } else {
            // Wraps the index into range: 7 with 5 dots becomes 2. Java's % keeps the sign, so -1
            // stays -1, and then no dot is drawn in the selected colour.
            this.currentIndex = currentIndex % totalSize;
        }
        invalidate();
    }

    public void next() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "883e1bc805fe67df037ca7ab84b7f011", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "883e1bc805fe67df037ca7ab84b7f011", new Class[0], Void.TYPE);
            return;
        }

        // Advances and wraps around: with 5 dots, index 4 becomes 0.
        currentIndex++;
        if (currentIndex >= totalSize) {
            currentIndex = 0;
        }
        invalidate();
    }

}
