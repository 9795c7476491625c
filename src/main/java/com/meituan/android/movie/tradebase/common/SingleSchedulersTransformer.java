/*
 * Shared RxJava 1 Single.Transformer that passes each Single to
 * RxSchedulers.applySingleSchedulers, so work is subscribed on the io scheduler and results arrive
 * on the Android main thread. Like the Observable transformer, it is one stateless instance, built
 * in the static initializer and returned by getInstance.
 */
package com.meituan.android.movie.tradebase.common;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Single 线程调度
 */
public final class SingleSchedulersTransformer implements rx.Single.Transformer {
    public static ChangeQuickRedirect patchRedirect;
    private static SingleSchedulersTransformer INSTANCE;

    static {
        // INSTANCE stays null if this redirect branch runs, and getInstance then returns null.
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "cfedf99f5aaecc516b4f3fb13dc0ad35", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "cfedf99f5aaecc516b4f3fb13dc0ad35", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new SingleSchedulersTransformer();
        }
    }

    public static rx.Single.Transformer getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "dee858a03dac8a241502337083fa5c96", 4611686018427387904L, new Class[0], rx.Single.Transformer.class)) {
            return (rx.Single.Transformer) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "dee858a03dac8a241502337083fa5c96", new Class[0], rx.Single.Transformer.class);
        }
        return INSTANCE;
    }

    @Override
    public Object call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "2f9ff86736f47e8849492aae235d10a2", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "2f9ff86736f47e8849492aae235d10a2", new Class[]{Object.class}, Object.class);
        }
        return RxSchedulers.applySingleSchedulers((rx.Single) obj);
    }
}
