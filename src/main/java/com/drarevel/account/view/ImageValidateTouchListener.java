/*
 * Forwards touch events on a view to MYImageValidateView.invokeCodeInputTouch, passing the image
 * validate view and InputMethodManager captured by create, and returns its answer to the
 * framework.
 */
package com.drarevel.account.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ImageValidateTouchListener implements View.OnTouchListener {
    public static ChangeQuickRedirect patchRedirect;

    private final MYImageValidateView imageValidateView;
    /**
     * Passed unchanged with every forwarded touch.
     */
    private final InputMethodManager inputMethodManager;

    public ImageValidateTouchListener(MYImageValidateView imageValidateView, InputMethodManager inputMethodManager) {
        this.imageValidateView = imageValidateView;
        this.inputMethodManager = inputMethodManager;
    }

    public static View.OnTouchListener create(MYImageValidateView imageValidateView, InputMethodManager inputMethodManager) {
        // Unless patchRedirect supplies a replacement, returns a new listener holding both
        // arguments.
        return PatchProxy.isSupport(new Object[]{imageValidateView, inputMethodManager}, null, patchRedirect, true, "aada369c6a34c93d1b4e5dd4b56692af", 4611686018427387904L, new Class[]{MYImageValidateView.class, InputMethodManager.class}, View.OnTouchListener.class) ? (View.OnTouchListener) PatchProxy.accessDispatch(new Object[]{imageValidateView, inputMethodManager}, null, patchRedirect, true, "aada369c6a34c93d1b4e5dd4b56692af", new Class[]{MYImageValidateView.class, InputMethodManager.class}, View.OnTouchListener.class) : new ImageValidateTouchListener(imageValidateView, inputMethodManager);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Under Android's OnTouchListener contract, returning true consumes the event so the
        // view's own touch handling is skipped, and returning false lets it run. On the patched
        // path the Boolean from accessDispatch is unboxed, so a patch must return a non-null
        // Boolean.
        return PatchProxy.isSupport(new Object[]{v, event}, this, patchRedirect, false, "f5d91f4f7ee069280975abc8f0e96a27", 4611686018427387904L, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{v, event}, this, patchRedirect, false, "f5d91f4f7ee069280975abc8f0e96a27", new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)).booleanValue() : MYImageValidateView.invokeCodeInputTouch(imageValidateView, inputMethodManager, v, event);
    }
}
