/*
 * A replacement span that draws its text at a fixed paint size and color. The text can sit on a
 * background drawable with padding, and room is reserved for left and right margins. The nested
 * Builder holds defaults, passes paddings, margins and radius through TradeUtils.dpToPx, loads the
 * drawable and hands everything to the constructor. getSize reports the width the layout must
 * reserve, and draw paints exactly into that width, so both must use the same size, paddings and
 * margins. When no drawable was loaded, padding and the vertical offset are dropped and only the
 * margins remain.
 */
package com.meituan.android.movie.tradebase.common.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.util.TradeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DrawableTextSpan extends ReplacementSpan {

    /**
     * Setters return the builder for chaining. build reads the current values each time, so one
     * builder can produce several spans.
     */
    public static final class Builder {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * build passes this value as the span's baselineOffset argument, so it raises the
         * background and text in draw.
         */
        private float radius;
        /**
         * Given directly to Paint.setTextSize, which works in pixels; build does not convert it,
         * so the default 14 means 14 px.
         */
        private float textSize;
        /**
         * If this id cannot be resolved, build leaves the span without a drawable.
         */
        private int drawableRes;
        private int textColor;
        private int[] paddings; // left, top, right, bottom
        private int[] margins; // left, right
        private Context context;

        public Builder(Context context) {
            if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "1dd2401b817d2f9469c49ac17345a446", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "1dd2401b817d2f9469c49ac17345a446", new Class[]{Context.class}, Void.TYPE);
                return;
            }
            // radius is not set here and stays 0, so by default the text is not shifted up.
            textSize = 14;
            drawableRes = R.drawable.movie_drawable_transparent;
            textColor = Color.GRAY;
            paddings = new int[]{4, 2, 4, 2}; // 左右8，上下4
            margins = new int[]{3, 3};
            this.context = context;
        }

        /**
         * Equivalent to the constructor; when PatchProxy supports the call, its dispatch result is
         * returned instead.
         */
        public static Builder create(Context context) {
            if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "88fff9bfe7188550e54db96129d145aa", 4611686018427387904L, new Class[]{Context.class}, Builder.class)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "88fff9bfe7188550e54db96129d145aa", new Class[]{Context.class}, Builder.class);
            }
            return new Builder(context);
        }

        public Builder setTextSize(float textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setDrawableRes(int drawableRes) {
            this.drawableRes = drawableRes;
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder setPaddings(int left, int top, int right, int bottom) {
            if (PatchProxy.isSupport(new Object[]{new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, "37e76fa5e9a738a4a4fd9a37169ef5b7", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Builder.class)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, "37e76fa5e9a738a4a4fd9a37169ef5b7", new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Builder.class);
            }
            // A new array on each call. Spans already built hold their own converted arrays and
            // are unaffected.
            this.paddings = new int[]{left, top, right, bottom};
            return this;
        }

        /**
         * x and y become the left and right margins, not horizontal and vertical values.
         */
        public Builder setMargins(int x, int y) {
            if (PatchProxy.isSupport(new Object[]{new Integer(x), new Integer(y)}, this, changeQuickRedirect, false, "30a915eca9b33e20314b25d39fb7a5c4", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, Builder.class)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{new Integer(x), new Integer(y)}, this, changeQuickRedirect, false, "30a915eca9b33e20314b25d39fb7a5c4", new Class[]{Integer.TYPE, Integer.TYPE}, Builder.class);
            }
            this.margins = new int[]{x, y};
            return this;
        }

        public Builder setRadius(float radius) {
            this.radius = radius;
            return this;
        }

        public DrawableTextSpan build() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "af4d2352610e1046b75e012520783e69", 4611686018427387904L, new Class[0], DrawableTextSpan.class)) {
                return (DrawableTextSpan) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "af4d2352610e1046b75e012520783e69", new Class[0], DrawableTextSpan.class);
            }
            // Fresh arrays, so a span never shares arrays with the builder that made it.
            int[] paddingsPx = new int[4];
            int[] marginsPx = new int[2];

            for (int i = 0; i < paddings.length; i++) {
                paddingsPx[i] = TradeUtils.dpToPx(context, paddings[i]);
            }

            for (int i = 0; i < margins.length; i++) {
                marginsPx[i] = TradeUtils.dpToPx(context, margins[i]);
            }

            // Resources.getDrawable(int) throws NotFoundException for an unknown id. That case is
            // swallowed and the span is built with a null drawable.
            Drawable drawable = null;
            try {
                drawable = context.getResources().getDrawable(drawableRes);
            } catch (Resources.NotFoundException ignore) {
            }

            // The converted radius fills the baselineOffset parameter.
            return new DrawableTextSpan(textSize, textColor, drawable, paddingsPx, marginsPx, TradeUtils.dpToPx(context, radius));
        }
    }

    /**
     * Static redirect used by every PatchProxy check in this class; when a check returns true,
     * dispatch replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // 背景drawable
    private Drawable drawable;

    // 背景与文字的纵向偏移，px
    private int baselineOffset;

    // 字体大小
    private float textSize;

    // 字体颜色
    private int textColor;

    // 背景drawable的内边距
    private int[] paddings; // left, top, right, bottom

    // 背景drawable的外边距
    private int[] margins; // left, right

    /**
     * Stores the arrays as given. paddings needs four entries and margins two, because draw and
     * getSize index them directly.
     */
    public DrawableTextSpan(float textSize, int textColor, Drawable drawable, int[] paddings, int[] margins, int baselineOffset) throws IllegalArgumentException {
        if (PatchProxy.isSupport(new Object[]{new Float(textSize), new Integer(textColor), drawable, paddings, margins, new Integer(baselineOffset)}, this, changeQuickRedirect, false, "86f025a0bb12ed85352b8d9a30f6a398", 6917529027641081856L, new Class[]{float.class, int.class, Drawable.class, int[].class, int[].class, int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Float(textSize), new Integer(textColor), drawable, paddings, margins, new Integer(baselineOffset)}, this, changeQuickRedirect, false, "86f025a0bb12ed85352b8d9a30f6a398", new Class[]{float.class, int.class, Drawable.class, int[].class, int[].class, int.class}, Void.TYPE);
            return;
        }
        this.textSize = textSize;
        this.textColor = textColor;
        this.drawable = drawable;
        this.paddings = paddings;
        this.margins = margins;
        this.baselineOffset = baselineOffset;

    }

    /**
     * Sum of the left and right margins in pixels. getSize counts it whether or not there is a
     * drawable.
     */
    public int getHorizontalMargin() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4facf88c66e4f6d3d5fd286f553b9f32", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4facf88c66e4f6d3d5fd286f553b9f32", new Class[0], Integer.TYPE)).intValue();
        }
        return margins[0] + margins[1];
    }

    /**
     * Sets this span's size on the shared paint before measuring, so the width matches draw. The
     * width is the text's ink bounds plus horizontal padding (only with a drawable) plus both
     * margins. Bounds width 30, paddings 8 and 8 and margins 6 and 6 give 58, or 42 without a
     * drawable. fm is left untouched.
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (PatchProxy.isSupport(new Object[]{paint, text, new Integer(start), new Integer(end), fm}, this, changeQuickRedirect, false, "99a620213c17f3b311172bf3c96a2d71", 4611686018427387904L, new Class[]{Paint.class, CharSequence.class, Integer.TYPE, Integer.TYPE, Paint.FontMetricsInt.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{paint, text, new Integer(start), new Integer(end), fm}, this, changeQuickRedirect, false, "99a620213c17f3b311172bf3c96a2d71", new Class[]{Paint.class, CharSequence.class, Integer.TYPE, Integer.TYPE, Paint.FontMetricsInt.class}, Integer.TYPE)).intValue();
        }
        Rect bounds = new Rect();
        paint.setTextSize(textSize);
        paint.getTextBounds(text.toString(), start, end, bounds);
        int width = bounds.width() + getDrawableHorizontalPadding() + getHorizontalMargin();
        return width;
    }

    /**
     * Padding counts only when there is a background to pad; indexes 0 and 2 are left and right.
     */
    private int getDrawableHorizontalPadding() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b89e5a85645eb115b4c0d591661eeef8", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b89e5a85645eb115b4c0d591661eeef8", new Class[0], Integer.TYPE)).intValue();
        } else if (drawable != null) {
            return paddings[0] + paddings[2];
        } else {
            return 0;
        }
    }

    /**
     * Sets size and color on the paint on every draw, since the paint passed in may have changed
     * since getSize.
     */
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (PatchProxy.isSupport(new Object[]{canvas, text, new Integer(start), new Integer(end), new Float(x), new Integer(top), new Integer(y), new Integer(bottom), paint}, this, changeQuickRedirect, false, "306d21bc96454fe0f3bf20a047c08a5c", 4611686018427387904L, new Class[]{Canvas.class, CharSequence.class, Integer.TYPE, Integer.TYPE, Float.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Paint.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas, text, new Integer(start), new Integer(end), new Float(x), new Integer(top), new Integer(y), new Integer(bottom), paint}, this, changeQuickRedirect, false, "306d21bc96454fe0f3bf20a047c08a5c", new Class[]{Canvas.class, CharSequence.class, Integer.TYPE, Integer.TYPE, Float.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Paint.class}, Void.TYPE);
            return;
        }
        paint.setTextSize(textSize);
        paint.setColor(textColor);

        if (drawable != null) {
            Rect bounds = new Rect();
            paint.getTextBounds(text.toString(), start, end, bounds);
            // Example: x 0, baseline y 40, bounds top -20, bottom 5 and width 30, paddings 8, 4,
            // 8, 4, margins 6 and 6, offset 0. These give left 6, top 16, right 52, bottom 49. The
            // right margin then fills 52 to 58, the width getSize reported.
            Rect drawableRect = new Rect(
                    (int) x + margins[0],
                    bounds.top + y - paddings[1] - baselineOffset,
                    (int) (bounds.width() + x + getDrawableHorizontalPadding()) + margins[0],
                    bounds.bottom + y + paddings[3] - baselineOffset
            );

            drawable.setBounds(drawableRect);
            drawable.draw(canvas);
            // Text starts inside the left padding (14 in the example above) and shares the
            // background's upward shift by baselineOffset.
            canvas.drawText(text, start, end, paddings[0] + x + margins[0], y - baselineOffset, paint);

        } else {
            // Without a background, only the left margin moves the text and the baseline stays at
            // y.
            canvas.drawText(text, start, end, x + margins[0], y, paint);
        }
    }
}
