/*
 * Touch listener that forwards each touch event to MoviePhoneInputWithDelete.onInputTouch with the
 * input widget and InputMethodManager captured at creation. It returns that helper's boolean as
 * its own result. Callers obtain it through create. A PatchProxy redirect, when installed,
 * replaces either the construction or the touch handling, including the returned value.
 */
package com.meituan.android.movie.tradebase.common.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PhoneInputTouchListener implements View.OnTouchListener {
    /**
     * Static redirect handle passed to each PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Input widget the touch logic acts on, fixed at creation.
     */
    private final MoviePhoneInputWithDelete phoneInput;
    /**
     * Keyboard service handed to the static handler on every touch event.
     */
    private final InputMethodManager inputManager;

    public PhoneInputTouchListener(MoviePhoneInputWithDelete moviePhoneInputWithDelete, InputMethodManager inputMethodManager) {
        this.phoneInput = moviePhoneInputWithDelete;
        this.inputManager = inputMethodManager;
    }

    public static View.OnTouchListener create(MoviePhoneInputWithDelete moviePhoneInputWithDelete, InputMethodManager inputMethodManager) {
        return PatchProxy.isSupport(new Object[]{moviePhoneInputWithDelete, inputMethodManager}, null, changeRedirect, true, "8980174beb7f3fd0b844c2553ee16cee", 4611686018427387904L, new Class[]{MoviePhoneInputWithDelete.class, InputMethodManager.class}, View.OnTouchListener.class) ? (View.OnTouchListener) PatchProxy.accessDispatch(new Object[]{moviePhoneInputWithDelete, inputMethodManager}, null, changeRedirect, true, "8980174beb7f3fd0b844c2553ee16cee", new Class[]{MoviePhoneInputWithDelete.class, InputMethodManager.class}, View.OnTouchListener.class) : new PhoneInputTouchListener(moviePhoneInputWithDelete, inputMethodManager);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // A redirected result comes back as a boxed Boolean and is unwrapped. Otherwise the
        // helper's result is returned directly. Under View.OnTouchListener, returning true marks
        // the event as consumed, so the view's own touch handling is skipped.
        return PatchProxy.isSupport(new Object[]{view, motionEvent}, this, changeRedirect, false, "dec083c884fbcf19084e9ee4c1725f75", 4611686018427387904L, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{view, motionEvent}, this, changeRedirect, false, "dec083c884fbcf19084e9ee4c1725f75", new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)).booleanValue() : MoviePhoneInputWithDelete.onInputTouch(this.phoneInput, this.inputManager, view, motionEvent);
    }
}
