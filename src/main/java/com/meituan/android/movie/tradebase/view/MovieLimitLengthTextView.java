/*
 * Truncates the displayed text to a configurable length while keeping the full text for getText.
 * setText stores the text it receives, then passes to TextView either that text or its first
 * limitLength - 1 characters followed by "...". A limit of 0 or less turns truncation off.
 */
package com.meituan.android.movie.tradebase.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieLimitLengthTextView extends TextView {

    public static ChangeQuickRedirect patchRedirect;

    /**
     * Read from the limitLenght attribute, defaulting to 0, which means no limit.
     */
    protected int limitLength;

    /**
     * The full text from the latest setText, returned by getText even when the display is
     * shortened.
     */
    protected CharSequence text;

    public MovieLimitLengthTextView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "a38a3ff28e17af14c51a7947c0829970", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "a38a3ff28e17af14c51a7947c0829970", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public MovieLimitLengthTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "5e43a08e94cdd0c47e96141e0a5c859a", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "5e43a08e94cdd0c47e96141e0a5c859a", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    public MovieLimitLengthTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyle}, this, patchRedirect, false, "649b3e8c27c155c1169575fbe4225c86", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyle}, this, patchRedirect, false, "649b3e8c27c155c1169575fbe4225c86", new Class[]{Context.class, AttributeSet.class, int.class}, Void.TYPE);
        } else {
            Resources.Theme theme = context.getTheme();
            TypedArray arr = theme.obtainStyledAttributes(attrs, R.styleable.MovieLimitLengthTextView, defStyle, 0);
            limitLength = arr.getInteger(R.styleable.MovieLimitLengthTextView_limitLenght, 0);
        }
    }

    /**
     * Applies from the next setText; text already shown is not truncated again.
     */
    public void setLimitLength(int limitLength) {
        this.limitLength = limitLength;
    }

    public int getLimitLength() {
        return limitLength;
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        if (PatchProxy.isSupport(new Object[]{text, type}, this, patchRedirect, false, "82c5280cc7cf21c62bd06828b398ffa0", 4611686018427387904L, new Class[]{CharSequence.class, TextView.BufferType.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{text, type}, this, patchRedirect, false, "82c5280cc7cf21c62bd06828b398ffa0", new Class[]{CharSequence.class, TextView.BufferType.class}, Void.TYPE);
        } else {
            // Any setText the TextView constructor makes runs while limitLength is still 0, so
            // that text passes through untouched.
            this.text = text;
            if ((limitLength > 0) && text.length() > limitLength) {
                // The shown text is limitLength - 1 characters plus three dots: with a limit of 5,
                // "abcdefgh" shows as "abcd...", which is seven characters.
                super.setText(text.subSequence(0, limitLength - 1) + "...", type);
            } else {
                super.setText(text, type);
            }
        }
    }

    @Override
    public CharSequence getText() {
        // Returns the stored full text, not what TextView shows.
        return this.text;
    }
}
