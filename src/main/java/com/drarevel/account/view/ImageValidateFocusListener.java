/*
 * Forwards focus changes on a view to MYImageValidateView.invokeToggleKeyboard. The image validate
 * view and the InputMethodManager it passes along are captured when create builds the listener.
 */
package com.drarevel.account.view;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ImageValidateFocusListener implements View.OnFocusChangeListener {
    public static ChangeQuickRedirect patchRedirect;

    private final MYImageValidateView imageValidateView;
    /**
     * The same InputMethodManager is passed on every focus change, so the caller of create decides
     * which one is used.
     */
    private final InputMethodManager inputMethodManager;

    public ImageValidateFocusListener(MYImageValidateView imageValidateView, InputMethodManager inputMethodManager) {
        this.imageValidateView = imageValidateView;
        this.inputMethodManager = inputMethodManager;
    }

    /**
     * Unless patchRedirect supplies a replacement, returns a new listener holding both arguments.
     */
    public static View.OnFocusChangeListener create(MYImageValidateView imageValidateView, InputMethodManager inputMethodManager) {
        return PatchProxy.isSupport(new Object[]{imageValidateView, inputMethodManager}, null, patchRedirect, true, "b1766d1408689e5e6469474299457cc1", 4611686018427387904L, new Class[]{MYImageValidateView.class, InputMethodManager.class}, View.OnFocusChangeListener.class) ? (View.OnFocusChangeListener) PatchProxy.accessDispatch(new Object[]{imageValidateView, inputMethodManager}, null, patchRedirect, true, "b1766d1408689e5e6469474299457cc1", new Class[]{MYImageValidateView.class, InputMethodManager.class}, View.OnFocusChangeListener.class) : new ImageValidateFocusListener(imageValidateView, inputMethodManager);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // For the argument array, hasFocus is boxed as a Byte holding 1 or 0, while the class
        // array declares Boolean.TYPE. Gaining focus is passed as 1.
        if (PatchProxy.isSupport(new Object[]{v, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "91e3559b96221bc6a414bcb0ccb196fd", 4611686018427387904L, new Class[]{View.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "91e3559b96221bc6a414bcb0ccb196fd", new Class[]{View.class, Boolean.TYPE}, Void.TYPE);
        } else {
            // Both gaining and losing focus are forwarded, and hasFocus tells the two apart.
            MYImageValidateView.invokeToggleKeyboard(imageValidateView, inputMethodManager, v, hasFocus);
        }
    }
}
