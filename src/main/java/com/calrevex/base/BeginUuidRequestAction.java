/*
 * Stateless singleton Action0 whose call marks a UUID request as in progress through
 * UuidManager.beginRequest; UuidManager.loadUuid attaches it with doOnSubscribe, so the flag is
 * set when the request pipeline is subscribed.
 */
package com.calrevex.base;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action0;

public final class BeginUuidRequestAction implements Action0 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created once in the static initializer and returned by getInstance, unless a patch replaces
     * either step.
     */
    private static BeginUuidRequestAction INSTANCE;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "006a232d4658abfa7bd1e90bdfa51bad", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "006a232d4658abfa7bd1e90bdfa51bad", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new BeginUuidRequestAction();
        }
    }

    public static Action0 getInstance() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "8d9e529ca31a52da173468ceb3c6f5d5", 4611686018427387904L, new Class[0], Action0.class)
                ? (Action0) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "8d9e529ca31a52da173468ceb3c6f5d5", new Class[0], Action0.class) : INSTANCE;
    }

    @Override
    public void call() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "47fb5973f7a940d124f771c3e091fedb", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "47fb5973f7a940d124f771c3e091fedb", new Class[0], Void.TYPE);
        } else {
            // Sets UuidManager's requesting flag to true, which makes later loadUuid calls return
            // early until the flag is cleared.
            UuidManager.beginRequest();
        }
    }
}
