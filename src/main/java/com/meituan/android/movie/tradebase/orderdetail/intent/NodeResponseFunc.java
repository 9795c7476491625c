/*
 * Provides one shared, stateless RxJava Func1 that maps a NodeResponse to the value of
 * OrderDetailPresenter.isReloadNotNeeded for it. It holds no presenter, so a single instance,
 * built in the static initializer, serves every caller through getInstance. Unlike the
 * presenter-bound functions in this package, it has no create factory and no instance fields.
 */
package com.meituan.android.movie.tradebase.orderdetail.intent;

import com.meituan.android.movie.tradebase.seatorder.model.NodeResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Func1;

public final class NodeResponseFunc implements Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned once during class loading. If a patch takes over the static initializer, it is not
     * assigned there, and getInstance then returns whatever this field holds unless getInstance is
     * patched too.
     */
    private static NodeResponseFunc INSTANCE;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "5fdcf59648adf515f6a268cf2ebbd3c8", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "5fdcf59648adf515f6a268cf2ebbd3c8", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new NodeResponseFunc();
        }
    }

    public static Func1 getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "758e23512efca27c78de102b91362176", 4611686018427387904L, new Class[0], Func1.class)) {
            return (Func1) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "758e23512efca27c78de102b91362176", new Class[0], Func1.class);
        }
        return INSTANCE;
    }

    /**
     * The input must be a NodeResponse or null; any other type throws ClassCastException before
     * isReloadNotNeeded runs.
     */
    @Override
    public Object call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "fedaa1beac6dc9d32f9e5424673c2683", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "fedaa1beac6dc9d32f9e5424673c2683", new Class[]{Object.class}, Object.class);
        }
        return OrderDetailPresenter.isReloadNotNeeded((NodeResponse) obj);
    }
}
