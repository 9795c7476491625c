package com.drarevel.account;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

/**
 * Adapts AccountManager.subscribeLoginEvents to an rx.d.a callback so it can be passed where that
 * interface is expected; the manager and the weak reference are captured at construction and
 * forwarded unchanged on every call.
 */
public final class WeakAccountCallback implements rx.d.a {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final AccountManager manager;
    private final WeakReference managerRef;

    public WeakAccountCallback(AccountManager accountManager, WeakReference weakReference) {
        this.manager = accountManager;
        this.managerRef = weakReference;
    }

    /**
     * When the Robust patch check reports support, the patched method's result is returned instead
     * of a new WeakAccountCallback.
     */
    public static rx.d.a create(AccountManager accountManager, WeakReference weakReference) {
        return PatchProxy.isSupport(new Object[]{accountManager, weakReference}, null, changeQuickRedirect, true, "723f4ff3aab57d78a06964ae7c49b025", 4611686018427387904L, new Class[]{AccountManager.class, WeakReference.class}, rx.d.a.class) ? (rx.d.a) PatchProxy.accessDispatch(new Object[]{accountManager, weakReference}, null, changeQuickRedirect, true, "723f4ff3aab57d78a06964ae7c49b025", new Class[]{AccountManager.class, WeakReference.class}, rx.d.a.class) : new WeakAccountCallback(accountManager, weakReference);
    }

    @Override // rx.d.a
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "3d02d52202f8924784a3c8ec8d76404c", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "3d02d52202f8924784a3c8ec8d76404c", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The argument is cast to rx.j, so passing any other type throws ClassCastException
            // before the manager is reached.
            AccountManager.subscribeLoginEvents(this.manager, this.managerRef, (rx.j) obj);
        }
    }
}
