/*
 * Displays a price built in three steps. The number becomes a string, formatWithUnit wraps it in
 * one of two currency-unit strings from CopyWriterManager chosen by priceFormat, and String.format
 * puts that into the priceTextFormat template. highlightText, inherited from AccentTextView, then
 * receives both the bare price and the full text. The double and BigDecimal overloads convert
 * their value and pass it to the String overload. Format, template and strike-through come from
 * XML attributes and can be changed by setters, and getExtraSpan supplies a strike-through span
 * while that flag is set.
 */
package com.meituan.android.movie.tradebase.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.util.TradeUtils;
import com.meituan.android.movie.tradebase.util.guava.Checks;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.math.BigDecimal;

/**
 * The setters only store values, and they take effect on the next setPriceText or getExtraSpan
 * call.
 */
public class MoviePriceTextView extends AccentTextView {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Selects the unit wrapper. Only 0 and 1 are handled by formatWithUnit, and the value read
     * from XML is not range-checked the way setPriceFormat checks it.
     */
    private int priceFormat;
    /**
     * Format string with one %s slot for the unit-wrapped price; it is non-null once construction
     * ends.
     */
    private String priceTextFormat;
    private boolean strikeThrough;

    /**
     * Delegates through the two- and three-argument constructors, which read the attributes; the
     * patch check here runs after that.
     */
    public MoviePriceTextView(Context context) {
        this(context, (AttributeSet)null);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "693ae22872297df9017a5c77b78c1383", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "693ae22872297df9017a5c77b78c1383", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public MoviePriceTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "a9ca3b209b57008677dc93e5401908d7", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "a9ca3b209b57008677dc93e5401908d7", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    public MoviePriceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, patchRedirect, false, "9a3589ef96c687edc903a6fbd8ba11d6", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, patchRedirect, false, "9a3589ef96c687edc903a6fbd8ba11d6", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
        } else {
            // Reads XML attributes using defStyleAttr and no default style resource. Unset
            // attributes fall back to format 0, no template and no strike-through.
            TypedArray priceAttrs = context.obtainStyledAttributes(attrs, R.styleable.MoviePriceTextView, defStyleAttr, 0);
            this.priceFormat = priceAttrs.getInt(R.styleable.MoviePriceTextView_priceFormat, 0);
            this.priceTextFormat = priceAttrs.getString(R.styleable.MoviePriceTextView_priceTextFormat);
            this.strikeThrough = priceAttrs.getBoolean(R.styleable.MoviePriceTextView_strikeThrough, false);
            // An unset template becomes "%s", which passes the unit-wrapped price through
            // unchanged.
            if (this.priceTextFormat == null) {
                this.priceTextFormat = "%s";
            }

            TypedArray movieAttrs = context.obtainStyledAttributes(attrs, R.styleable.MovieAttrs, defStyleAttr, 0);
            // Both arrays go back to the pool here, so nothing may be read from them after this
            // point.
            priceAttrs.recycle();
            movieAttrs.recycle();
        }
    }

    /**
     * The string is shown as given, with no decimal formatting; for example, "35.0" stays "35.0"
     * inside the unit and template.
     */
    @Deprecated
    public void setPriceText(String price) {
        if (PatchProxy.isSupport(new Object[]{price}, this, patchRedirect, false, "c7e3e8b3c219165bab8dfabaabb1b4a2", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{price}, this, patchRedirect, false, "c7e3e8b3c219165bab8dfabaabb1b4a2", new Class[]{String.class}, Void.TYPE);
        } else {
            this.setPriceTextInternal(price);
        }
    }

    public void setPriceText(double price) {
        if (PatchProxy.isSupport(new Object[]{new Double(price)}, this, patchRedirect, false, "69096364065fab12a94ab8b517c50ba6", 4611686018427387904L, new Class[]{Double.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Double(price)}, this, patchRedirect, false, "69096364065fab12a94ab8b517c50ba6", new Class[]{Double.TYPE}, Void.TYPE);
        } else {
            // TradeUtils.formatDecimal turns the number into text before the String path runs.
            String formatted = TradeUtils.formatDecimal(price);
            this.setPriceText(formatted);
        }
    }

    public void setPriceText(BigDecimal price) {
        if (PatchProxy.isSupport(new Object[]{price}, this, patchRedirect, false, "3442d578f10581db9c73b00642d44622", 4611686018427387904L, new Class[]{BigDecimal.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{price}, this, patchRedirect, false, "3442d578f10581db9c73b00642d44622", new Class[]{BigDecimal.class}, Void.TYPE);
        } else {
            // BigDecimal.toString keeps the scale and may use exponent notation: 12.50 shows as
            // "12.50", and a value built from "1E+3" shows as "1E+3". A null price throws
            // NullPointerException here.
            this.setPriceText(price.toString());
        }
    }

    private void setPriceTextInternal(String price) {
        if (PatchProxy.isSupport(new Object[]{price}, this, patchRedirect, false, "d36d95b0ca653ba534603c6feec19698", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{price}, this, patchRedirect, false, "d36d95b0ca653ba534603c6feec19698", new Class[]{String.class}, Void.TYPE);
        } else {
            String priceWithUnit = this.formatWithUnit(price);
            // Example with the template "Total: %s": the price "35" is first wrapped with the unit
            // for the current priceFormat, then put into the template using the locale from
            // TradeUtils. If priceFormat matches neither value, the wrapped text is null and
            // String.format prints it as "null".
            this.highlightText(price, String.format(TradeUtils.getLocale(), this.priceTextFormat, priceWithUnit));
        }

    }

    public String formatPrice(double price) {
        // Returns only the unit-wrapped text, without the template, and leaves the displayed text
        // untouched.
        return PatchProxy.isSupport(new Object[]{new Double(price)}, this, patchRedirect, false, "272deb705a7ed199029b38e7ed7f0546", 4611686018427387904L, new Class[]{Double.TYPE}, String.class) ? (String)PatchProxy.accessDispatch(new Object[]{new Double(price)}, this, patchRedirect, false, "272deb705a7ed199029b38e7ed7f0546", new Class[]{Double.TYPE}, String.class) : this.formatWithUnit(TradeUtils.formatDecimal(price));
    }

    // Returns null when the price format is neither 0 nor 1.
    private String formatWithUnit(String price) {
        // Starts as null and stays null unless a patch answers or priceFormat is 0 or 1.
        String result = null;
        if (PatchProxy.isSupport(new Object[]{price}, this, patchRedirect, false, "796f04a7e57a9f9ad518c60305f2a694", 4611686018427387904L, new Class[]{String.class}, String.class)) {
            result = (String)PatchProxy.accessDispatch(new Object[]{price}, this, patchRedirect, false, "796f04a7e57a9f9ad518c60305f2a694", new Class[]{String.class}, String.class);
        } else if (this.priceFormat == 0) {
            result = CopyWriterManager.getInstance().getFormattedString(R.string.movie_show_price_yuan_drarevel_1, new Object[]{price});
        } else if (this.priceFormat == 1) {
            result = CopyWriterManager.getInstance().getFormattedString(R.string.movie_symbol_yuan_1, new Object[]{price});
        }

        return result;
    }

    /**
     * Replaces the template only, and Checks.checkNotNull guards it against null so that
     * String.format always has a format. The text on screen changes on the next setPriceText call.
     */
    public void setPriceTextFormat(String format) {
        if (PatchProxy.isSupport(new Object[]{format}, this, patchRedirect, false, "50179287de95bd0a8aa821bf4c5af69c", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{format}, this, patchRedirect, false, "50179287de95bd0a8aa821bf4c5af69c", new Class[]{String.class}, Void.TYPE);
        } else {
            this.priceTextFormat = Checks.checkNotNull(format);
        }
    }

    public void setPriceFormat(int priceFormat) {
        boolean valid = true;
        if (PatchProxy.isSupport(new Object[]{new Integer(priceFormat)}, this, patchRedirect, false, "9fb58178c8738a097a665445c994259c", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(priceFormat)}, this, patchRedirect, false, "9fb58178c8738a097a665445c994259c", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // Only 0 and 1 keep valid true; any other value, such as 2, passes false to
            // Checks.checkArgument along with the message below.
            if (priceFormat != 0 && priceFormat != 1) {
                valid = false;
            }

            Checks.checkArgument(valid, "Incorrect type. Must be one of FORMAT_YUAN and FORMAT_CNY");
            this.priceFormat = priceFormat;
        }
    }

    @Override
    public Object getExtraSpan() {
        // A new StrikethroughSpan is built on each call while the flag is on; null means no extra
        // span.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "638450826d1e6ca22627fe589927ffc4", 4611686018427387904L, new Class[0], Object.class) ? PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "638450826d1e6ca22627fe589927ffc4", new Class[0], Object.class) : (Object)(this.strikeThrough ? new StrikethroughSpan() : null);
    }

    public void setStrikeThrough(boolean strikeThrough) {
        // Only stores the flag, which takes effect the next time getExtraSpan is called rather
        // than right away.
        this.strikeThrough = strikeThrough;
    }
}
