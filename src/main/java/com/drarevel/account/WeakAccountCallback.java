package com.drarevel.account;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

/**
 * Adapts AccountManager.subscribeLoginEvents to an rx.Observable.OnSubscribe callback so it can be passed where that
 * interface is expected; the manager and the weak reference are captured at construction and
 * forwarded unchanged on every call.
 */
public final class WeakAccountCallback implements rx.Observable.OnSubscribe {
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
    public static rx.Observable.OnSubscribe create(AccountManager accountManager, WeakReference weakReference) {
        return PatchProxy.isSupport(new Object[]{accountManager, weakReference}, null, changeQuickRedirect, true, "723f4ff3aab57d78a06964ae7c49b025", 4611686018427387904L, new Class[]{AccountManager.class, WeakReference.class}, rx.Observable.OnSubscribe.class) ? (rx.Observable.OnSubscribe) PatchProxy.accessDispatch(new Object[]{accountManager, weakReference}, null, changeQuickRedirect, true, "723f4ff3aab57d78a06964ae7c49b025", new Class[]{AccountManager.class, WeakReference.class}, rx.Observable.OnSubscribe.class) : new WeakAccountCallback(accountManager, weakReference);
    }

    @Override // rx.Observable.OnSubscribe
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "3d02d52202f8924784a3c8ec8d76404c", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "3d02d52202f8924784a3c8ec8d76404c", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The argument is cast to rx.Subscriber, so passing any other type throws ClassCastException
            // before the manager is reached.
            AccountManager.onLoginSubscribe(this.manager, this.managerRef, (rx.Subscriber) obj);
        }
    }
}
