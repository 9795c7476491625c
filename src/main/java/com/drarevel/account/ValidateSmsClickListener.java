/*
 * Click listener for the not-received-SMS text on ValidateSmsActivity; it calls the activity's
 * showHelp, which opens the call-phone dialog. The factory and onClick each let a Robust patch in
 * patchRedirect take the call first.
 */
package com.drarevel.account;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 帮助
 */
public final class ValidateSmsClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Activity given at construction and held for as long as the view keeps this listener.
     */
    private final ValidateSmsActivity activity;

    public static View.OnClickListener createListener(ValidateSmsActivity activity) {
        // Returns a new listener on each call unless a patch answers.
        return PatchProxy.isSupport(new Object[]{activity}, null, patchRedirect, true, "24761135ec0d851bbb0aa45e1cb5dc05", 4611686018427387904L, new Class[]{ValidateSmsActivity.class}, View.OnClickListener.class) ? (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{activity}, null, patchRedirect, true, "24761135ec0d851bbb0aa45e1cb5dc05", new Class[]{ValidateSmsActivity.class}, View.OnClickListener.class) : new ValidateSmsClickListener(activity);
    }

    public ValidateSmsClickListener(ValidateSmsActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "bebd0b4fab6ab99b1fa2dbc2e57b5a3c", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "bebd0b4fab6ab99b1fa2dbc2e57b5a3c", new Class[]{View.class}, Void.TYPE);
        } else {
            activity.showHelp(view);
        }
    }
}
