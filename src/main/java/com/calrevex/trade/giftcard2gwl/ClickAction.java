/*
 * Adapts a view click into a call on GiftCardPage. The page gets the listener through create, and
 * each click passes the bound presenter and the clicked view to GiftCardPage.startScanFor.
 */
package com.calrevex.trade.giftcard2gwl;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ClickAction implements View.OnClickListener {
    /**
     * Robust hot-patch hook shared by both methods. When a patch has been installed on it,
     * PatchProxy.isSupport reports true and the call is handed to the patch instead of the body
     * written here.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final GiftCardPage presenter;

    public ClickAction(GiftCardPage presenter) {
        this.presenter = presenter;
    }

    /**
     * Unless a patch answers first, each call builds a new listener tied to the given presenter,
     * so two calls never share an instance.
     */
    public static View.OnClickListener create(GiftCardPage presenter) {
        return PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "0a0133ac356735f020f855439bf0da68", 4611686018427387904L, new Class[]{GiftCardPage.class}, View.OnClickListener.class) ? (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "0a0133ac356735f020f855439bf0da68", new Class[]{GiftCardPage.class}, View.OnClickListener.class) : new ClickAction(presenter);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "1dd82ad5f18ff48ee830431dfa05752c", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "1dd82ad5f18ff48ee830431dfa05752c", new Class[]{View.class}, Void.TYPE);
            // Returning here makes the patched code replace the original body rather than run
            // before it.
            return;
        }
        GiftCardPage.startScanFor(this.presenter, view);
    }
}
