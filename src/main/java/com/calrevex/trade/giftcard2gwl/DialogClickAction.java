/*
 * Dialog button listener that forwards every click, with the dialog and the index of the pressed
 * button, to GiftCardPage.onDialogDismiss. It holds no state, so one shared instance is handed out
 * for all dialogs.
 */
package com.calrevex.trade.giftcard2gwl;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DialogClickAction implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built once when the class loads. The private constructor means no other instance is created
     * in this class.
     */
    private static final DialogClickAction INSTANCE = new DialogClickAction();

    private DialogClickAction() {
    }

    /**
     * Hands back the shared INSTANCE unless a patch dispatch supplies a different listener.
     */
    public static DialogInterface.OnClickListener getInstance() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "02c64064fbdf065d253bb3edb27de570", 4611686018427387904L, new Class[0], DialogInterface.OnClickListener.class) ? (DialogInterface.OnClickListener) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "02c64064fbdf065d253bb3edb27de570", new Class[0], DialogInterface.OnClickListener.class) : INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The int index is boxed into an Integer because PatchProxy takes arguments as an Object
        // array. Integer.TYPE still records that the real parameter is a primitive int.
        if (PatchProxy.isSupport(new Object[]{dialogInterface, new Integer(i)}, this, changeQuickRedirect, false, "1ad0bdf2aa25de099a41a4d14767b196", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialogInterface, new Integer(i)}, this, changeQuickRedirect, false, "1ad0bdf2aa25de099a41a4d14767b196", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        GiftCardPage.onDialogDismiss(dialogInterface, i);
    }
}
