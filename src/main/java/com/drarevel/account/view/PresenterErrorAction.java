/*
 * Shared Action1 that hands any Throwable it receives to PhoneRegisterStep1Layout.reportError, for
 * use as an RxJava error callback. One instance is built when the class loads and getInstance
 * returns it, and each method first defers to PatchProxy when a replacement is registered.
 */
package com.drarevel.account.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class PresenterErrorAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only in the static block, so if a patch takes over that block this stays null and
     * getInstance returns null unless the patched getInstance supplies one.
     */
    private static PresenterErrorAction INSTANCE;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "0a49b4f174c89d845bd986f2961f728c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "0a49b4f174c89d845bd986f2961f728c", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new PresenterErrorAction();
        }
    }

    public static Action1 getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "5e47f4f7f5aad9e7f75ae0658fcab570", 4611686018427387904L, new Class[0], Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "5e47f4f7f5aad9e7f75ae0658fcab570", new Class[0], Action1.class);
        }
        return INSTANCE;
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "c2f420bc5f0e1e3da720801bb9b0b8d0", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "c2f420bc5f0e1e3da720801bb9b0b8d0", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The cast assumes a Throwable; any other value raises ClassCastException here.
        PhoneRegisterStep1Layout.reportError((Throwable) obj);
    }
}
