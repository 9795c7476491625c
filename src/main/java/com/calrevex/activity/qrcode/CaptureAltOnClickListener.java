/*
 * Click listener that forwards clicks to the static CaptureActivity.dispatchBackClick together
 * with the activity it was built for. The create factory builds a new instance unless a PatchProxy
 * patch supplies the listener, and onClick also runs a patch in place of its body when one is
 * installed.
 */
package com.calrevex.activity.qrcode;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CaptureAltOnClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Held for the listener's lifetime, so a registered listener keeps this activity reachable.
     */
    private final CaptureActivity activity;

    public CaptureAltOnClickListener(CaptureActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(CaptureActivity activity) {
        return PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "c474fbdcec7136f9ce853ca3b273608d", 4611686018427387904L, new Class[]{CaptureActivity.class}, View.OnClickListener.class) ? (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "c474fbdcec7136f9ce853ca3b273608d", new Class[]{CaptureActivity.class}, View.OnClickListener.class) : new CaptureAltOnClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "1e67370efb1346b33ba1ee766b75b3e1", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "1e67370efb1346b33ba1ee766b75b3e1", new Class[]{View.class}, Void.TYPE);
        } else {
            // Passes both the owning activity and the clicked view, so the static handler knows
            // which screen the click came from.
            CaptureActivity.dispatchBackClick(activity, v);
        }
    }

}
