/*
 * Turns a click on the plus button into a call to YPSelectNumberView.onPlusClick with the stored
 * stepper view and the clicked view. Both the factory and onClick first ask PatchProxy whether a
 * patch handles the call. If one does, they return its result and skip their own code.
 */
package com.calbefen.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Click listener for the plus button. It holds the stepper view strongly for as long as the button
 * keeps this listener.
 */
public final class PlusClickListener implements View.OnClickListener {
    /**
     * Public, static and null unless it is set from outside; it is passed to every PatchProxy
     * check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final YPSelectNumberView target;

    public PlusClickListener(YPSelectNumberView view) {
        this.target = view;
    }

    /**
     * Returns a new listener each call. A patch, when installed, may supply a different listener
     * instead.
     */
    public static View.OnClickListener lambdaFactory$(YPSelectNumberView view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true, "1950d5adc8f65bc96dc97d583136cac0", 4611686018427387904L, new Class[]{YPSelectNumberView.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, true, "1950d5adc8f65bc96dc97d583136cac0", new Class[]{YPSelectNumberView.class}, View.OnClickListener.class);
        }
        // Without a patch, a new listener holding view is made on each call; nothing is cached.
        return new PlusClickListener(view);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "a3b0ac309d075140d91e79e0811fec94", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "a3b0ac309d075140d91e79e0811fec94", new Class[]{View.class}, Void.TYPE);
            // A patched call returns here, so onPlusClick is skipped.
            return;
        }
        YPSelectNumberView.onPlusClick(this.target, view);
    }
}
