/*
 * Forwards clicks on the endorsement dialog's agree button to EndorseDescDialog.onAgreeClick,
 * which dismisses that dialog. The factory builds one listener per dialog. Both the factory and
 * onClick first defer to an installed Robust patch when PatchProxy reports one.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class EndorseAgreeClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The dialog to dismiss. It is fixed at construction and passed back to the static handler,
     * since the listener holds no other state.
     */
    private final EndorseDescDialog dialog;

    public EndorseAgreeClickListener(EndorseDescDialog endorseDescDialog) {
        this.dialog = endorseDescDialog;
    }

    public static View.OnClickListener newAgreeClickListener(EndorseDescDialog endorseDescDialog) {
        if (PatchProxy.isSupport(new Object[]{endorseDescDialog}, null, changeQuickRedirect, true, "70156f703afdbe8010d3f24121826da7", 4611686018427387904L, new Class[]{EndorseDescDialog.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{endorseDescDialog}, null, changeQuickRedirect, true, "70156f703afdbe8010d3f24121826da7", new Class[]{EndorseDescDialog.class}, View.OnClickListener.class);
        }
        return new EndorseAgreeClickListener(endorseDescDialog);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "4e03f5e5bff4d03e2494eacbd5c77471", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "4e03f5e5bff4d03e2494eacbd5c77471", new Class[]{View.class}, Void.TYPE);
        } else {
            // Passes the clicked view along even though the unpatched handler uses only the
            // dialog.
            EndorseDescDialog.onAgreeClick(this.dialog, view);
        }
    }
}
