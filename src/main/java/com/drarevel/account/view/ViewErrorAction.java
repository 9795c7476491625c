/*
 * Shared Action1 that forwards each Throwable to RegisterStep2View.handleError, which reports it
 * and may show a toast; observeProfile attaches it with doOnError. One instance is created when
 * the class loads and returned by getInstance, and every method defers to PatchProxy when a
 * replacement is registered.
 */
package com.drarevel.account.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class ViewErrorAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only in the static block; when a patch replaces that block it is left null.
     */
    private static ViewErrorAction INSTANCE;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "26fb070221da4377f15ffcd1dc02f626", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "26fb070221da4377f15ffcd1dc02f626", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new ViewErrorAction();
        }
    }

    public static Action1 getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "a43f3e8163a1c14691cc64d0c4890a39", 4611686018427387904L, new Class[0], Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "a43f3e8163a1c14691cc64d0c4890a39", new Class[0], Action1.class);
        }
        return INSTANCE;
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "d35a3c47a5c08b946e882ce43930e06e", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "d35a3c47a5c08b946e882ce43930e06e", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // A non-Throwable value fails the cast with ClassCastException before reaching
        // handleError.
        RegisterStep2View.handleError((Throwable) obj);
    }
}
