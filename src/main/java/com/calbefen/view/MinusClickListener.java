/*
 * Forwards a click on the minus button to the static YPSelectNumberView.onMinusClick, passing the
 * stepper this listener was built for together with the clicked view. Callers create it with
 * lambdaFactory$. Both the factory and onClick first ask PatchProxy, through changeQuickRedirect,
 * whether a patch takes over.
 */
package com.calbefen.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Click listener for the minus button. It holds the stepper view strongly for as long as the
 * button keeps this listener.
 */
public final class MinusClickListener implements View.OnClickListener {
    /**
     * This field is static and shared by all instances, and each PatchProxy check in this class
     * reads it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final YPSelectNumberView target;

    public MinusClickListener(YPSelectNumberView view) {
        this.target = view;
    }

    /**
     * Returns a new listener each call. A patch, when installed, may supply a different listener
     * instead.
     */
    public static View.OnClickListener lambdaFactory$(YPSelectNumberView view) {
        // When a patch supports this factory, the patch's dispatched listener is returned and no
        // MinusClickListener is created.
        if (PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true, "87488e30969c602093303b7c86a8477b", 4611686018427387904L, new Class[]{YPSelectNumberView.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, true, "87488e30969c602093303b7c86a8477b", new Class[]{YPSelectNumberView.class}, View.OnClickListener.class);
        }
        return new MinusClickListener(view);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "c9a0895f2072b16d8db4dc3c3af50c2a", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            // A patched onClick runs in place of the forward below, so onMinusClick is skipped.
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "c9a0895f2072b16d8db4dc3c3af50c2a", new Class[]{View.class}, Void.TYPE);
            return;
        }
        // The stepper goes first and the clicked view second, matching the order of onMinusClick's
        // parameters.
        YPSelectNumberView.onMinusClick(this.target, view);
    }
}
