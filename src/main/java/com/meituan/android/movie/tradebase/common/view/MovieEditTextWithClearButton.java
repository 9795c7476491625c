/*
 * Adds a tap-to-clear icon at the right end of an EditText, shown only while the field has focus
 * and holds text. Every constructor loads the default icon and then runs initClearButton, which
 * sizes the icon, builds a blank drawable of the same size, and wires up a touch listener and a
 * TextWatcher. Focus changes, edits and clears all lead to updateClearButton, which swaps the
 * right compound drawable and records the result in clearVisible. onClearTouchEvent reads that
 * flag to decide whether a tap clears the text. Each method first asks PatchProxy whether a
 * replacement is registered and, if so, runs that instead of its own body.
 */
package com.meituan.android.movie.tradebase.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.meituan.android.movie.tradebase.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieEditTextWithClearButton extends EditText {
    /**
     * Read by the PatchProxy.isSupport checks in this class; when one of them reports a redirect,
     * that method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Drawable blankDrawable;
    /**
     * Icon drawn at the right while the clear button is shown. Its intrinsic width also sets the
     * tappable strip in onClearTouchEvent, and it must be non-null before initClearButton runs.
     */
    private Drawable clearDrawable;
    /**
     * Mirrors which drawable updateClearButton last installed, so taps on the blank slot are
     * ignored.
     */
    private boolean clearVisible;

    /**
     * Runs from each constructor after clearDrawable is loaded, and again from setClearButton.
     * setCompoundDrawables, unlike its WithIntrinsicBounds variant, draws each drawable at the
     * bounds it already has. So both drawables get explicit bounds here before updateClearButton
     * installs one of them.
     */
    private void initClearButton() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d67bccbd351a8b16d45f2abc309440f6", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d67bccbd351a8b16d45f2abc309440f6", new Class[0], Void.TYPE);
            return;
        }
        this.clearDrawable.setBounds(0, 0, this.clearDrawable.getIntrinsicWidth(), this.clearDrawable.getIntrinsicHeight());
        // Empty placeholder that keeps the right drawable's space while the clear button is hidden.
        this.blankDrawable = new Drawable() {
            @Override // android.graphics.drawable.Drawable
            public void draw(Canvas canvas) {
            }

            @Override // android.graphics.drawable.Drawable
            public int getOpacity() {
                return 0;
            }

            @Override // android.graphics.drawable.Drawable
            public void setAlpha(int i) {
            }

            @Override // android.graphics.drawable.Drawable
            public void setColorFilter(ColorFilter colorFilter) {
            }
        };
        // Giving the blank drawable the icon's bounds keeps the text area's right inset the same
        // in both states, so the text does not shift when the icon toggles.
        this.blankDrawable.setBounds(this.clearDrawable.getBounds());
        // Sets the starting state; an unfocused or empty field gets the blank drawable.
        updateClearButton();
        // Replaces any touch listener set on this view earlier. Because onClearTouchEvent returns
        // false, the EditText still handles the event itself, for example to place the cursor.
        setOnTouchListener(new View.OnTouchListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnTouchListener
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return !PatchProxy.isSupport(new Object[]{view, motionEvent}, this, changeQuickRedirect, false, "3fdd5995adc8c59a7ae5073398863665", 4611686018427387904L, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE) ? MovieEditTextWithClearButton.this.onClearTouchEvent(motionEvent) : ((Boolean) PatchProxy.accessDispatch(new Object[]{view, motionEvent}, this, changeQuickRedirect, false, "3fdd5995adc8c59a7ae5073398863665", new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)).booleanValue();
            }
        });
        // Each call of initClearButton adds one more watcher, so after setClearButton there are
        // two. Each of them only reruns updateClearButton after every edit.
        addTextChangedListener(new TextWatcher() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable editable) {
                if (!PatchProxy.isSupport(new Object[]{editable}, this, changeQuickRedirect, false, "54520d8280071a02f804c229d4ec9cc1", 4611686018427387904L, new Class[]{Editable.class}, Void.TYPE)) {
                    MovieEditTextWithClearButton.refreshClearButton(MovieEditTextWithClearButton.this);
                } else {
                    PatchProxy.accessDispatch(new Object[]{editable}, this, changeQuickRedirect, false, "54520d8280071a02f804c229d4ec9cc1", new Class[]{Editable.class}, Void.TYPE);
                }
            }

            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });
    }

    /**
     * Hides the icon when the field lacks focus or its text is empty, and shows it otherwise. Only
     * slot 2 (the right drawable) changes. The left, top and bottom drawables are read back and
     * passed through unchanged.
     */
    private void updateClearButton() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9c1f2aec71464d85cfc9e287f7d52df2", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9c1f2aec71464d85cfc9e287f7d52df2", new Class[0], Void.TYPE);
        } else if (!isFocused() || TextUtils.isEmpty(getText().toString())) {
            setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], this.blankDrawable, getCompoundDrawables()[3]);
            this.clearVisible = false;
        } else {
            setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], this.clearDrawable, getCompoundDrawables()[3]);
            this.clearVisible = true;
        }
    }

    public MovieEditTextWithClearButton(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "b78d754a6b365c69ebc8f8d7ed39d502", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "b78d754a6b365c69ebc8f8d7ed39d502", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // The default icon has to be loaded before initClearButton, which reads its intrinsic
        // size.
        this.clearDrawable = getResources().getDrawable(R.drawable.movie_ic_clear_input);
        initClearButton();
    }

    public MovieEditTextWithClearButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "8c9dfd46ab2a322239dfb42abe65ef99", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "8c9dfd46ab2a322239dfb42abe65ef99", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        this.clearDrawable = getResources().getDrawable(R.drawable.movie_ic_clear_input);
        initClearButton();
    }

    public MovieEditTextWithClearButton(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, new Integer(i)}, this, changeQuickRedirect, false, "c55a009371ee7b71cf7660ba76212ab2", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, new Integer(i)}, this, changeQuickRedirect, false, "c55a009371ee7b71cf7660ba76212ab2", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        this.clearDrawable = getResources().getDrawable(R.drawable.movie_ic_clear_input);
        initClearButton();
    }

    /**
     * Static entry point that lets the anonymous TextWatcher reach the private updateClearButton.
     */
    public static void refreshClearButton(MovieEditTextWithClearButton movieEditTextWithClearButton) {
        movieEditTextWithClearButton.updateClearButton();
    }

    /**
     * Calls super first and then refreshes, so the icon appears when focus arrives and is replaced
     * by the blank drawable when focus leaves.
     */
    @Override // android.widget.TextView, android.view.View
    public void onFocusChanged(boolean focused, int i, Rect rect) {
        if (!PatchProxy.isSupport(new Object[]{new Byte(focused ? (byte) 1 : (byte) 0), new Integer(i), rect}, this, changeQuickRedirect, false, "82ca16e1313f30dd10fc0a3091236633", 4611686018427387904L, new Class[]{Boolean.TYPE, Integer.TYPE, Rect.class}, Void.TYPE)) {
            super.onFocusChanged(focused, i, rect);
            updateClearButton();
            return;
        }
        PatchProxy.accessDispatch(new Object[]{new Byte(focused ? (byte) 1 : (byte) 0), new Integer(i), rect}, this, changeQuickRedirect, false, "82ca16e1313f30dd10fc0a3091236633", new Class[]{Boolean.TYPE, Integer.TYPE, Rect.class}, Void.TYPE);
    }

    /**
     * Clears the text only on a finger lift (action 1 is ACTION_UP), only while the icon is shown,
     * and only inside the icon's strip at the right edge. The strip starts at width minus right
     * padding minus icon width. With width 400, padding 20 and a 48 px icon, a lift at x greater
     * than 332 clears. Both paths return false, so this method never consumes the touch.
     */
    public boolean onClearTouchEvent(MotionEvent motionEvent) {
        if (PatchProxy.isSupport(new Object[]{motionEvent}, this, changeQuickRedirect, false, "9b295f8ef5d6486ee956ac3fcd07eefc", 4611686018427387904L, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{motionEvent}, this, changeQuickRedirect, false, "9b295f8ef5d6486ee956ac3fcd07eefc", new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
        if (getCompoundDrawables()[2] != null && motionEvent.getAction() == 1 && this.clearVisible && motionEvent.getX() > (getWidth() - getPaddingRight()) - this.clearDrawable.getIntrinsicWidth()) {
            setText("");
            // The text is now empty, so this installs the blank drawable and resets clearVisible.
            updateClearButton();
            return false;
        }
        return false;
    }

    /**
     * Swaps in the icon with resource id i, and falls back to the default icon if loading throws.
     * The finally block reruns initClearButton so the bounds, blank drawable and listeners match
     * the new icon.
     */
    public void setClearButton(int i) {
        if (!PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "98dd64d470232e3be475805c9ab3b955", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            try {
                this.clearDrawable = getResources().getDrawable(i);
            } catch (Exception unused) {
                this.clearDrawable = getResources().getDrawable(R.drawable.movie_ic_clear_input);
            } finally {
                initClearButton();
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "98dd64d470232e3be475805c9ab3b955", new Class[]{Integer.TYPE}, Void.TYPE);
        }
    }
}
