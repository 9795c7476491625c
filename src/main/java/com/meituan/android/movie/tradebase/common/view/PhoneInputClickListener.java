/*
 * Click listener that forwards each click to MoviePhoneInputWithDelete.onEditIconClick. It passes
 * along the input widget and the InputMethodManager captured at creation. Callers obtain it
 * through create. Both create and onClick defer to PatchProxy first, so an installed redirect
 * replaces either the construction or the click handling.
 */
package com.meituan.android.movie.tradebase.common.view;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PhoneInputClickListener implements View.OnClickListener {
    /**
     * Static redirect handle passed to each PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Input widget the click acts on, fixed for the life of this listener.
     */
    private final MoviePhoneInputWithDelete phoneInput;
    /**
     * Keyboard service handed to the static handler on every click.
     */
    private final InputMethodManager inputManager;

    public PhoneInputClickListener(MoviePhoneInputWithDelete moviePhoneInputWithDelete, InputMethodManager inputMethodManager) {
        this.phoneInput = moviePhoneInputWithDelete;
        this.inputManager = inputMethodManager;
    }

    public static View.OnClickListener create(MoviePhoneInputWithDelete moviePhoneInputWithDelete, InputMethodManager inputMethodManager) {
        return PatchProxy.isSupport(new Object[]{moviePhoneInputWithDelete, inputMethodManager}, null, changeRedirect, true, "f8ce6e8d8e8a1d03c9cf08c7b0178b33", 4611686018427387904L, new Class[]{MoviePhoneInputWithDelete.class, InputMethodManager.class}, View.OnClickListener.class) ? (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{moviePhoneInputWithDelete, inputMethodManager}, null, changeRedirect, true, "f8ce6e8d8e8a1d03c9cf08c7b0178b33", new Class[]{MoviePhoneInputWithDelete.class, InputMethodManager.class}, View.OnClickListener.class) : new PhoneInputClickListener(moviePhoneInputWithDelete, inputMethodManager);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeRedirect, false, "0b2fa1da679bb9665653389099033faf", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeRedirect, false, "0b2fa1da679bb9665653389099033faf", new Class[]{View.class}, Void.TYPE);
        } else {
            // The clicked view is passed together with both captured values; the static handler
            // alone decides the effect of the click.
            MoviePhoneInputWithDelete.onEditIconClick(this.phoneInput, this.inputManager, view);
        }
    }
}
