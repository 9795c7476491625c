/*
 * Click listener that closes a MovieOrderBaseDialog. It holds the dialog it was built for and, on
 * click, passes that dialog and the clicked view to MovieOrderBaseDialog.dismissOnClose.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DialogCloseClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final MovieOrderBaseDialog dialog;

    public DialogCloseClickListener(MovieOrderBaseDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Static factory that bindTitleViews uses for the close view. If PatchProxy.isSupport reports
     * a redirect, accessDispatch supplies the listener; otherwise a plain instance is built.
     */
    public static View.OnClickListener create(MovieOrderBaseDialog dialog) {
        return PatchProxy.isSupport(new Object[]{dialog}, null, patchRedirect, true, "fe75b18dcf91eea48d72f50b5cf51d66",
                4611686018427387904L, new Class[]{MovieOrderBaseDialog.class},
                View.OnClickListener.class) ? (View.OnClickListener) PatchProxy
                .accessDispatch(new Object[]{dialog}, null, patchRedirect, true,
                        "fe75b18dcf91eea48d72f50b5cf51d66",
                        new Class[]{MovieOrderBaseDialog.class}, View.OnClickListener.class)
                : new DialogCloseClickListener(dialog);
    }

    @Override
    public void onClick(final View v) {
        // Same redirect check as in create, but for this instance. The dismiss path below runs
        // only when no redirect takes the call.
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "0318992a1556e4a4512a5c5103e5bdac", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "0318992a1556e4a4512a5c5103e5bdac", new Class[]{View.class}, Void.TYPE);
        } else {
            MovieOrderBaseDialog.dismissOnClose(this.dialog, v);
        }
    }
}
