/*
 * Renders one string with a single substring emphasized. The substring gets its own pixel size
 * and, optionally, its own color, and the rest of the text can get another color. The constructor
 * reads sizes and colors from the MovieCustomTextView styleable. The normal size becomes the
 * view's own text size, while the accent size is kept in a field as pixels. highlightText later
 * builds a SpannableString from the stored size and colors, plus any span a subclass returns from
 * getExtraSpan. Colors and the accent size set afterwards take effect only on the next
 * highlightText call; a new normal size resizes the view at once.
 */
package com.meituan.android.movie.tradebase.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.util.StringUtils;
import com.meituan.android.movie.tradebase.util.guava.Checks;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AccentTextView extends AppCompatTextView {

    /**
     * Static redirect handed to every PatchProxy.isSupport call in this class. When that call
     * returns true, the matching accessDispatch runs and the local body is skipped through the
     * return that follows.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Accent size already converted to pixels by setAccentTextSizeInUnit, and truncated to int
     * when the AbsoluteSizeSpan is built.
     */
    private float accentTextSize;
    /**
     * A value equal to Color.TRANSPARENT means no color span is added, so that part of the text
     * keeps the view's own color. A fully transparent color therefore cannot be applied through
     * these fields.
     */
    private int accentTextColor;
    private int normalTextColor;

    /**
     * Delegates down to the three-argument constructor first, so the attributes are already read
     * when the PatchProxy check here runs; the check has no return because nothing follows it.
     */
    public AccentTextView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "d5d71a706b2bf084f20aa816d0be78da", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "d5d71a706b2bf084f20aa816d0be78da", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public AccentTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "46290ba21ae86a95122a8fd2ba87f6e6", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "46290ba21ae86a95122a8fd2ba87f6e6", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    /**
     * If PatchProxy takes the call, the return skips all attribute reading, and the size and color
     * fields keep their default of 0.
     */
    public AccentTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "abfc00ca7a30c2ad7dc8aaaaa6ef29eb", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "abfc00ca7a30c2ad7dc8aaaaa6ef29eb", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
            return;
        }


        // defStyleAttr is used as the default style attribute, and no default style resource is
        // given.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MovieCustomTextView, defStyleAttr, 0);
        // Both sizes fall back to getTextSize(), the pixel size the superclass already applied
        // from XML, so an unset accent size matches the normal text.
        float attrsAccentTextSize = a.getDimension(R.styleable.MovieCustomTextView_accentTextSize, getTextSize());
        float attrsNormalTextSize = a.getDimension(R.styleable.MovieCustomTextView_normalTextSize, getTextSize());

        accentTextColor = a.getColor(R.styleable.MovieCustomTextView_customAccentTextColor, Color.TRANSPARENT);
        normalTextColor = a.getColor(R.styleable.MovieCustomTextView_customNormalTextColor, Color.TRANSPARENT);

        // getDimension returns pixels, so both sizes go through COMPLEX_UNIT_PX, which applies no
        // second conversion.
        setNormalTextSizeInUnit(TypedValue.COMPLEX_UNIT_PX, attrsNormalTextSize);
        setAccentTextSizeInUnit(TypedValue.COMPLEX_UNIT_PX, attrsAccentTextSize);

        // Done after the last read; the TypedArray must not be used after recycling.
        a.recycle();
    }

    /**
     * Only stores the colors; the text already shown is not restyled until highlightText runs
     * again.
     */
    public void setTextColors(int normalTextColor, int accentTextColor) {
        this.normalTextColor = normalTextColor;
        this.accentTextColor = accentTextColor;
    }

    /**
     * Both values are taken as sp by the single-value setters it calls, normal size first.
     */
    public void setTextSizes(float normalTextSize, float accentTextSize) {
        if (PatchProxy.isSupport(new Object[]{new Float(normalTextSize), new Float(accentTextSize)}, this, changeQuickRedirect, false, "14e3277ccad0e8cb7054385fc2245f83", 4611686018427387904L, new Class[]{Float.TYPE, Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Float(normalTextSize), new Float(accentTextSize)}, this, changeQuickRedirect, false, "14e3277ccad0e8cb7054385fc2245f83", new Class[]{Float.TYPE, Float.TYPE}, Void.TYPE);
            return;
        }
        setNormalTextSize(normalTextSize);
        setAccentTextSize(accentTextSize);
    }

    public void setNormalTextSize(float normalTextSize) {
        if (PatchProxy.isSupport(new Object[]{new Float(normalTextSize)}, this, changeQuickRedirect, false, "2e82a4d2a42f3c8921b396844c6250dd", 4611686018427387904L, new Class[]{Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Float(normalTextSize)}, this, changeQuickRedirect, false, "2e82a4d2a42f3c8921b396844c6250dd", new Class[]{Float.TYPE}, Void.TYPE);
            return;
        }
        setNormalTextSizeInUnit(TypedValue.COMPLEX_UNIT_SP, normalTextSize);
    }

    public void setNormalTextSizeInUnit(int unit, float normalTextSize) {
        if (PatchProxy.isSupport(new Object[]{new Integer(unit), new Float(normalTextSize)}, this, changeQuickRedirect, false, "acd3c45dc2c6a3469e1740a08eda8ca9", 4611686018427387904L, new Class[]{Integer.TYPE, Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(unit), new Float(normalTextSize)}, this, changeQuickRedirect, false, "acd3c45dc2c6a3469e1740a08eda8ca9", new Class[]{Integer.TYPE, Float.TYPE}, Void.TYPE);
            return;
        }
        // Negative sizes fail the check before the view is touched; zero passes.
        Checks.checkArgument(normalTextSize >= 0, "Normal text size must be positive.", new Object[0]);

        // The normal size is simply the TextView's own text size, so it covers all text outside
        // the accent span.
        setTextSize(unit, normalTextSize);
    }

    public void setAccentTextSize(float accentTextSize) {
        if (PatchProxy.isSupport(new Object[]{new Float(accentTextSize)}, this, changeQuickRedirect, false, "d618175fdb40fc130365d765e37927fe", 4611686018427387904L, new Class[]{Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Float(accentTextSize)}, this, changeQuickRedirect, false, "d618175fdb40fc130365d765e37927fe", new Class[]{Float.TYPE}, Void.TYPE);
            return;
        }
        setAccentTextSizeInUnit(TypedValue.COMPLEX_UNIT_SP, accentTextSize);
    }

    public void setAccentTextSizeInUnit(int unit, float accentTextSize) {
        if (PatchProxy.isSupport(new Object[]{new Integer(unit), new Float(accentTextSize)}, this, changeQuickRedirect, false, "9c41db113891fa58eaa384ff0e48656b", 4611686018427387904L, new Class[]{Integer.TYPE, Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(unit), new Float(accentTextSize)}, this, changeQuickRedirect, false, "9c41db113891fa58eaa384ff0e48656b", new Class[]{Integer.TYPE, Float.TYPE}, Void.TYPE);
            return;
        }
        // Same rule as for the normal size: negative values fail, zero passes.
        Checks.checkArgument(accentTextSize >= 0, "Accent text size must be positive.", new Object[0]);

        // Converted once with the current display metrics: 18 sp with a scaledDensity of 2 is
        // stored as 36 px. Later metric changes do not update the stored value.
        this.accentTextSize = TypedValue.applyDimension(unit, accentTextSize, getResources().getDisplayMetrics());
    }

    /**
     * Styles the first occurrence of highlight inside fullText. For fullText "Total 3 tickets" and
     * highlight "3", start is 6 and end is 7, so only "3" gets the accent size and color. A null
     * or empty fullText does nothing and leaves the previous text in place.
     */
    public void highlightText(String highlight, String fullText) {
        if (PatchProxy.isSupport(new Object[]{highlight, fullText}, this, changeQuickRedirect, false, "d43d2d311a925e7bb3a51f159f52ee74", 4611686018427387904L, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{highlight, fullText}, this, changeQuickRedirect, false, "d43d2d311a925e7bb3a51f159f52ee74", new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }
        if (!StringUtils.isEmptyOrNullString(fullText)) {
            try {
                SpannableString spannableString = new SpannableString(fullText);

                // If highlight does not occur, indexOf returns -1 and setSpan rejects the negative
                // start. If highlight is null, the next line throws. In both cases the catch below
                // shows fullText unstyled.
                int accentStartPosition = fullText.indexOf(highlight);
                int accentEndPosition = accentStartPosition + highlight.length();

                // AbsoluteSizeSpan(int) works in pixels, matching the stored accentTextSize; any
                // fraction is dropped by the cast.
                spannableString.setSpan(new AbsoluteSizeSpan((int) accentTextSize),
                        accentStartPosition, accentEndPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // getExtraSpan is called twice, and the object applied is the one from the second
                // call.
                if (getExtraSpan() != null) {
                    spannableString.setSpan(getExtraSpan(), accentStartPosition, accentEndPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (!(normalTextColor == Color.TRANSPARENT)) {
                    // The normal color covers the text before and after the accent range, and the
                    // trailing span is inclusive at both ends.
                    spannableString.setSpan(new ForegroundColorSpan(normalTextColor),
                            0, accentStartPosition, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                    spannableString.setSpan(new ForegroundColorSpan(normalTextColor),
                            accentEndPosition, fullText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
                if (!(accentTextColor == Color.TRANSPARENT)) {
                    spannableString.setSpan(new ForegroundColorSpan(accentTextColor),
                            accentStartPosition, accentEndPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                setText(spannableString);
            } catch (Exception ignore) {
                setText(fullText);
            }
        }
    }

    /**
     * Hook for a subclass to add one more span over the accent range; returning null, as here,
     * adds nothing.
     */
    public Object getExtraSpan() {
        return null;
    }
}
