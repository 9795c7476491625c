/*
 * Single shared RxJava 1 Observable.Transformer that hands each Observable to
 * RxSchedulers.applyObservableSchedulers. Work is subscribed on the io scheduler and emissions
 * arrive on the Android main thread. The instance is created once in the static initializer and
 * returned by getInstance; it holds no state, so one instance serves every stream.
 */
package com.meituan.android.movie.tradebase.common;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Observable 线程调度
 */
public final class ObservableSchedulersTransformer implements rx.Observable.Transformer {
    public static ChangeQuickRedirect patchRedirect;
    private static ObservableSchedulersTransformer INSTANCE;

    static {
        // If the redirect branch runs, INSTANCE is never assigned and getInstance returns null.
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "d37964f126d45cc2b3064cde305502fb", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "d37964f126d45cc2b3064cde305502fb", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new ObservableSchedulersTransformer();
        }
    }

    public static rx.Observable.Transformer getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "2bb99999efb4f3d15224a1c5c77e2696", 4611686018427387904L, new Class[0], rx.Observable.Transformer.class)) {
            return (rx.Observable.Transformer) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "2bb99999efb4f3d15224a1c5c77e2696", new Class[0], rx.Observable.Transformer.class);
        }
        return INSTANCE;
    }

    @Override
    public Object call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "2e00f9e0e3eaba0be0c780df2953b329", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "2e00f9e0e3eaba0be0c780df2953b329", new Class[]{Object.class}, Object.class);
        }
        return RxSchedulers.applyObservableSchedulers((rx.Observable) obj);
    }
}
