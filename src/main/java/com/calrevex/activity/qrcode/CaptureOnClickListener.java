/*
 * Click listener that hands each click, with its view, to the static
 * CaptureActivity.dispatchPhotoClick for the activity it was built with. The create factory makes
 * a new instance unless a PatchProxy patch returns the listener instead, and onClick likewise
 * defers to a patch when one is installed.
 */
package com.calrevex.activity.qrcode;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CaptureOnClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Fixed at construction; the listener keeps this activity reachable for as long as a view
     * holds the listener.
     */
    private final CaptureActivity activity;

    public CaptureOnClickListener(CaptureActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(CaptureActivity activity) {
        return PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "d210c14eb9a28199ef81e83a1b9cf461", 4611686018427387904L, new Class[]{CaptureActivity.class}, View.OnClickListener.class) ? (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "d210c14eb9a28199ef81e83a1b9cf461", new Class[]{CaptureActivity.class}, View.OnClickListener.class) : new CaptureOnClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "bbd22c174d6328ac2f36c4f198e53705", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "bbd22c174d6328ac2f36c4f198e53705", new Class[]{View.class}, Void.TYPE);
        } else {
            // The owning activity travels with the view because the target is a static method and
            // has no instance of its own.
            CaptureActivity.dispatchPhotoClick(activity, v);
        }
    }

}
