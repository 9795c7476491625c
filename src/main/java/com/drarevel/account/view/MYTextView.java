/*
 * A TextView that turns styled attributes into a pressed/enabled text color list and a
 * state-dependent rounded background. The two-argument constructor and setMovieStateStyle both run
 * readAttributes to fill the fields and then applyStyle, which reads those fields, so that order
 * must hold. applyStyle builds its colors through getMovieTextColorSelector or
 * createTextColorList, and its background through getMovieDrawableSelector, which makes one
 * GradientDrawable per state via createShapeDrawable. Every method first asks PatchProxy whether a
 * replacement is registered on patchRedirect; if one is, the call goes to accessDispatch and the
 * method's own body is skipped.
 */
package com.drarevel.account.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.drarevel.account.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MYTextView extends TextView {
    /**
     * Static hook read by every PatchProxy check in this class, so it is shared by all instances.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Filled from defaultSettingsEnable, which defaults to true; when true, applyStyle centers the
     * text.
     */
    private boolean centerText;

    /**
     * Each pressed value falls back to its normal value when the attribute is missing, so an unset
     * pressed state looks like the normal one.
     */
    private int normalRadius, pressedRadius;
    private int normalStrokeWidth, pressedStrokeWidth;
    private int normalStrokeColor, pressedStrokeColor;
    private int normalSolidColor, pressedSolidColor;
    private int normalTextColor, pressedTextColor;

    /**
     * When both text colors are zero, applyStyle uses the pressed/normal selector instead of the
     * enabled/disabled list.
     */
    private int enableTextColor, unEnableTextColor;
    /**
     * If any of these or the normal/pressed solid colors is non-zero, getMovieDrawableSelector
     * builds a new background.
     */
    private int enableSolidColor, unEnableSolidColor;

    /**
     * Stays -1 when the attribute is missing; createShapeDrawable applies only values inside
     * GradientDrawable's RECTANGLE..RING range.
     */
    private int shapeType;

    /**
     * No attributes are read and applyStyle never runs here, so the view keeps plain TextView text
     * colors and background.
     */
    public MYTextView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "898d12d3e300418b4a5de721b12f2bb5", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "898d12d3e300418b4a5de721b12f2bb5", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public MYTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "5a651183f237cd82a0652a52af0a7f54", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "5a651183f237cd82a0652a52af0a7f54", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            // The TypedArray is recycled only after readAttributes has copied every value into
            // fields, because applyStyle uses those fields later.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MYTextView);
            readAttributes(a);
            a.recycle();
            applyStyle();
        }
    }

    private void readAttributes(TypedArray a) {
        if (PatchProxy.isSupport(new Object[]{a}, this, patchRedirect, false, "2058073bd0124f29cae0685cdee1810a", 4611686018427387904L, new Class[]{TypedArray.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{a}, this, patchRedirect, false, "2058073bd0124f29cae0685cdee1810a", new Class[]{TypedArray.class}, Void.TYPE);
        } else {
            // The movie* values feed a chain of defaults: with movieRadius at 8px and neither
            // normalRadius nor pressedRadius set, normalRadius becomes 8 and pressedRadius copies
            // it, giving 8.
            centerText = a.getBoolean(R.styleable.MYTextView_defaultSettingsEnable, true);

            int movieRadius = a.getDimensionPixelOffset(R.styleable.MYTextView_movieRadius, 0);
            int movieStrokeWidth = a.getDimensionPixelOffset(R.styleable.MYTextView_movieStrokeWidth, 0);
            int movieStrokeColor = a.getColor(R.styleable.MYTextView_movieStrokeColor, 0);

            normalRadius = a.getDimensionPixelOffset(R.styleable.MYTextView_normalRadius, movieRadius);
            pressedRadius = a.getDimensionPixelOffset(R.styleable.MYTextView_pressedRadius, normalRadius);

            normalStrokeWidth = a.getDimensionPixelOffset(R.styleable.MYTextView_normalStrokeWidth, movieStrokeWidth);
            pressedStrokeWidth = a.getDimensionPixelOffset(R.styleable.MYTextView_pressedStrokeWidth, normalStrokeWidth);

            normalStrokeColor = a.getColor(R.styleable.MYTextView_normalStrokeColor, movieStrokeColor);
            pressedStrokeColor = a.getColor(R.styleable.MYTextView_pressedStrokeColor, normalStrokeColor);

            normalSolidColor = a.getColor(R.styleable.MYTextView_normalSolidColor, 0);
            pressedSolidColor = a.getColor(R.styleable.MYTextView_pressedSolidColor, normalSolidColor);

            normalTextColor = a.getColor(R.styleable.MYTextView_normalTextColor, 0);
            pressedTextColor = a.getColor(R.styleable.MYTextView_pressedTextColor, normalTextColor);

            // These four default to the field's current value rather than 0, so a later
            // setMovieStateStyle call that leaves them out keeps the colors read earlier.
            enableTextColor = a.getColor(R.styleable.MYTextView_enableTextColor, enableTextColor);
            unEnableTextColor = a.getColor(R.styleable.MYTextView_unEnableTextColor, unEnableTextColor);

            enableSolidColor = a.getColor(R.styleable.MYTextView_enableSolidColor, enableSolidColor);
            unEnableSolidColor = a.getColor(R.styleable.MYTextView_unEnableSolidColor, unEnableSolidColor);

            // -1 is outside the shape range, so the drawable keeps GradientDrawable's default
            // shape.
            shapeType = a.getInt(R.styleable.MYTextView_shapeType, -1);
        }
    }

    private void applyStyle() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b7858b54698a185991e6412396ecf40d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b7858b54698a185991e6412396ecf40d", new Class[0], Void.TYPE);
        } else {
            // Gravity is only ever set, never reset, so a restyle that turns centerText off leaves
            // an earlier CENTER in place.
            if (centerText) {
                setGravity(Gravity.CENTER);
            }

            // Zero means unset here, so a color configured as fully transparent 0x00000000 cannot
            // be told apart from a missing one.
            if (enableTextColor == 0 && unEnableTextColor == 0) {
                setTextColor(getMovieTextColorSelector());
            } else {
                // The disabled color is also passed as the fallback entry, which the list uses
                // when neither enabled entry matches.
                setTextColor(createTextColorList(enableTextColor, unEnableTextColor, unEnableTextColor));
            }

            // setBackground exists from API 16; older platforms need the deprecated
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                setBackground(getMovieDrawableSelector());
            } else {
                //noinspection deprecation
                setBackgroundDrawable(getMovieDrawableSelector());
            }
        }
    }

    /**
     * Only forwards to TextView; the color list and background selector follow the new state
     * through the view's drawable state.
     */
    @Override
    public void setEnabled(boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{enabled ? (byte) 1 : (byte) 0}, this, patchRedirect, false, "209125a2e8cab4c06ba26d81313a4834", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{enabled ? (byte) 1 : (byte) 0}, this, patchRedirect, false, "209125a2e8cab4c06ba26d81313a4834", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            super.setEnabled(enabled);
        }
    }

    /**
     * style is a style resource id; every attribute is read again from it, so unset ones return to
     * their defaults, apart from the four enable/unEnable colors noted above.
     */
    public void setMovieStateStyle(int style) {
        if (PatchProxy.isSupport(new Object[]{style}, this, patchRedirect, false, "809c1c7885425bd9eb57b1c8a2c7b779", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{style}, this, patchRedirect, false, "809c1c7885425bd9eb57b1c8a2c7b779", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            TypedArray a = getContext().obtainStyledAttributes(style, R.styleable.MYTextView);
            readAttributes(a);
            a.recycle();

            applyStyle();
        }
    }

    /**
     * When both pressed and normal text colors are zero, the view's current colors are returned
     * unchanged. Otherwise the pressed entry is checked first and the empty state set catches
     * everything else; for example, normalTextColor red with no pressedTextColor gives red in both
     * entries.
     */
    public ColorStateList getMovieTextColorSelector() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b9ed5566316268c591b30c3009ef8e72", 4611686018427387904L, new Class[0], ColorStateList.class) ? (ColorStateList) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b9ed5566316268c591b30c3009ef8e72", new Class[0], ColorStateList.class) : (normalTextColor == 0 && pressedTextColor == 0) ? getTextColors() : new ColorStateList(new int[][]{
                new int[]{android.R.attr.state_pressed},
                new int[0]
        }, new int[]{
                pressedTextColor,
                normalTextColor
        });
    }

    /**
     * ColorStateList takes the first state set that matches, so the enabled entry wins over the
     * disabled one, and the empty fallback entry must stay last.
     */
    private static ColorStateList createTextColorList(int enabledColor, int disabledColor, int defaultColor) {
        if (PatchProxy.isSupport(new Object[]{enabledColor, disabledColor, defaultColor}, null, patchRedirect, true, "c0c697719199c79be96e621983c216c7", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, ColorStateList.class)) {
            return (ColorStateList) PatchProxy.accessDispatch(new Object[]{enabledColor, disabledColor, defaultColor}, null, patchRedirect, true, "c0c697719199c79be96e621983c216c7", new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, ColorStateList.class);
        } else {
            final int[] colors = {
                    enabledColor, disabledColor, defaultColor
            };

            final int[][] states = {
                    new int[]{android.R.attr.state_enabled},
                    new int[]{-android.R.attr.state_enabled},
                    new int[]{}
            };

            return new ColorStateList(states, colors);

        }
    }

    /**
     * With all four solid colors zero the existing background, such as one set in XML, is kept.
     * Otherwise a StateListDrawable takes the first entry that matches. So for an enabled view
     * that is not pressed, the normal shape is drawn only while enableSolidColor is zero.
     */
    private Drawable getMovieDrawableSelector() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e34965a5af0a2c1a3f41adfe3a12c7b8", 4611686018427387904L, new Class[0], Drawable.class)) {
            return (Drawable) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e34965a5af0a2c1a3f41adfe3a12c7b8", new Class[0], Drawable.class);
        } else if (normalSolidColor == 0 && pressedSolidColor == 0 && enableSolidColor == 0 && unEnableSolidColor == 0) {
            // no solid colors configured: keep the current background
            return getBackground();
        } else {
            StateListDrawable drawable = new StateListDrawable();

            // The pressed entry is always added and checked first, even when its values all equal
            // the normal ones.
            drawable.addState(new int[]{android.R.attr.state_pressed}, getPressedShapeDrawable());
            if (unEnableSolidColor != 0) {
                drawable.addState(new int[]{-android.R.attr.state_enabled}, getUnEnableShapeDrawable());
            }
            if (enableSolidColor != 0) {
                drawable.addState(new int[]{android.R.attr.state_enabled}, getEnableShapeDrawable());
            }
            // The empty state set matches any state, so this entry has to come after all the
            // others.
            drawable.addState(new int[]{}, getNormalShapeDrawable());

            return drawable;
        }
    }

    /**
     * Only the pressed shape uses its own stroke width, stroke color and radius.
     */
    private Drawable getPressedShapeDrawable() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "1f3fc2f2649784e61f3dda04422e3e3f", 4611686018427387904L, new Class[0], Drawable.class) ? (Drawable) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "1f3fc2f2649784e61f3dda04422e3e3f", new Class[0], Drawable.class) : createShapeDrawable(pressedStrokeWidth, pressedStrokeColor, pressedRadius, pressedSolidColor);
    }

    private Drawable getNormalShapeDrawable() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "12b76ffc25d3af497f46f713d9b8e8c2", 4611686018427387904L, new Class[0], Drawable.class) ? (Drawable) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "12b76ffc25d3af497f46f713d9b8e8c2", new Class[0], Drawable.class) : createShapeDrawable(normalStrokeWidth, normalStrokeColor, normalRadius, normalSolidColor);
    }

    /**
     * enableSolidColor is used for both the stroke and the fill, with normal width and radius, so
     * the border has the same color as the fill.
     */
    private Drawable getEnableShapeDrawable() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "3b98892ddd628904fa336836ef7cff1f", 4611686018427387904L, new Class[0], Drawable.class) ? (Drawable) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "3b98892ddd628904fa336836ef7cff1f", new Class[0], Drawable.class) : createShapeDrawable(normalStrokeWidth, enableSolidColor, normalRadius, enableSolidColor);
    }

    /**
     * Like the enabled shape: unEnableSolidColor colors both the stroke and the fill.
     */
    private Drawable getUnEnableShapeDrawable() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b87cdb07fc5c7cc7fdffa15cbc63904d", 4611686018427387904L, new Class[0], Drawable.class) ? (Drawable) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b87cdb07fc5c7cc7fdffa15cbc63904d", new Class[0], Drawable.class) : createShapeDrawable(normalStrokeWidth, unEnableSolidColor, normalRadius, unEnableSolidColor);
    }

    /**
     * A new GradientDrawable is built on each call, so every state entry owns its own instance and
     * changing one does not affect the others.
     */
    private Drawable createShapeDrawable(int strokeWidth, int strokeColor, int cornerRadius, int solidColor) {
        if (PatchProxy.isSupport(new Object[]{strokeWidth, strokeColor, cornerRadius, solidColor}, this, patchRedirect, false, "26b1008f5000a792bac396b0d9a8b533", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Drawable.class)) {
            return (Drawable) PatchProxy.accessDispatch(new Object[]{strokeWidth, strokeColor, cornerRadius, solidColor}, this, patchRedirect, false, "26b1008f5000a792bac396b0d9a8b533", new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Drawable.class);
        } else {
            GradientDrawable drawable = new GradientDrawable();

            drawable.setStroke(strokeWidth, strokeColor);
            drawable.setCornerRadius(cornerRadius);
            drawable.setColor(solidColor);

            // RECTANGLE through RING spans GradientDrawable's four shape constants, so the -1
            // default and any other out-of-range int are ignored.
            if (shapeType >= GradientDrawable.RECTANGLE && shapeType <= GradientDrawable.RING) {
                drawable.setShape(shapeType);
            }

            return drawable;
        }
    }
}
