/*
 * Focus listener that passes each focus change to MoviePhoneInputWithDelete.toggleKeyboard along
 * with the InputMethodManager captured at creation. Unlike the click and touch listeners, it holds
 * no reference to the input widget; the view comes from the callback argument. A PatchProxy
 * redirect, when installed, replaces either create or onFocusChange.
 */
package com.meituan.android.movie.tradebase.common.view;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PhoneInputFocusListener implements View.OnFocusChangeListener {
    /**
     * Static redirect handle passed to each PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Only captured state; shared by every focus change this listener receives.
     */
    private final InputMethodManager inputManager;

    public PhoneInputFocusListener(InputMethodManager inputMethodManager) {
        this.inputManager = inputMethodManager;
    }

    public static View.OnFocusChangeListener create(InputMethodManager inputMethodManager) {
        return PatchProxy.isSupport(new Object[]{inputMethodManager}, null, changeRedirect, true, "e4a71a6a95a6a090ec50aa067be9782f", 4611686018427387904L, new Class[]{InputMethodManager.class}, View.OnFocusChangeListener.class) ? (View.OnFocusChangeListener) PatchProxy.accessDispatch(new Object[]{inputMethodManager}, null, changeRedirect, true, "e4a71a6a95a6a090ec50aa067be9782f", new Class[]{InputMethodManager.class}, View.OnFocusChangeListener.class) : new PhoneInputFocusListener(inputMethodManager);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // For the redirect argument array the flag is boxed as a Byte of 1 or 0, while the Class
        // array still declares Boolean.TYPE; hasFocus true becomes Byte 1, false becomes Byte 0.
        if (PatchProxy.isSupport(new Object[]{view, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, "b2b56a82e85352dda18f729e2735d6db", 4611686018427387904L, new Class[]{View.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, "b2b56a82e85352dda18f729e2735d6db", new Class[]{View.class, Boolean.TYPE}, Void.TYPE);
        } else {
            // Both gaining and losing focus reach the same helper; the flag decides which way the
            // keyboard is toggled.
            MoviePhoneInputWithDelete.toggleKeyboard(this.inputManager, view, hasFocus);
        }
    }
}
