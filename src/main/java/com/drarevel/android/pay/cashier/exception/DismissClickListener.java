/*
 * A dialog button listener whose click only dismisses the dialog, by passing it to
 * ExceptionHelper.dismissDialog. It holds no state, so one instance built in the static
 * initializer is shared through getInstance. ExceptionHelper.createErrorDialog attaches it to the
 * positive button of every error dialog.
 */
package com.drarevel.android.pay.cashier.exception;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once when the class is loaded and not replaced afterwards.
     */
    private static DismissClickListener INSTANCE;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "9bd3b24bf079d70449a76450e290e6c1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "9bd3b24bf079d70449a76450e290e6c1", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new DismissClickListener();
        }
    }

    public static DialogInterface.OnClickListener getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "0f7d2133d6fc3c23bd1f1665a253bc7b", 4611686018427387904L, new Class[0], DialogInterface.OnClickListener.class)) {
            return (DialogInterface.OnClickListener) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "0f7d2133d6fc3c23bd1f1665a253bc7b", new Class[0], DialogInterface.OnClickListener.class);
        }
        return INSTANCE;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, "4f66cff125a3dc29a6748de4da026e1d", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, "4f66cff125a3dc29a6748de4da026e1d", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
        } else {
            // The button index in which is passed along, but the dismissal does not depend on it,
            // so any button wired to this listener closes the dialog.
            ExceptionHelper.dismissDialog(dialog, which);
        }
    }
}
