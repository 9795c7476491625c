package com.meituan.android.movie.tradebase.common;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Rx 辅助类，rx 线程调度
 */
public final class RxSchedulers {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Returns a shared stateless instance, so the same transformer can be used with any T.
     */
    public static <T> rx.d.c<T, T> observableTransformer() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "dadf810d46ebab58364f6564ed249e28", 4611686018427387904L, new Class[0], rx.d.c.class)) {
            return (rx.d.c) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "dadf810d46ebab58364f6564ed249e28", new Class[0], rx.d.c.class);
        }
        return ObservableSchedulersTransformer.getInstance();
    }

    public static rx.d applyObservableSchedulers(rx.d observable) {
        if (PatchProxy.isSupport(new Object[]{observable}, null, patchRedirect, true, "eaa172ffa76d8297ced658cc684cda1d", 4611686018427387904L, new Class[]{rx.d.class}, rx.d.class)) {
            return (rx.d) PatchProxy.accessDispatch(new Object[]{observable}, null, patchRedirect, true, "eaa172ffa76d8297ced658cc684cda1d", new Class[]{rx.d.class}, rx.d.class);
        }
        // subscribeOn moves the upstream work to io and observeOn sends the results to the main
        // thread, so callbacks can touch views.
        return observable.b(rx.schedulers.a.d()).a(rx.android.schedulers.a.a());
    }

    public static rx.h applySingleSchedulers(rx.h single) {
        if (PatchProxy.isSupport(new Object[]{single}, null, patchRedirect, true, "a9e4d5cdb612a310262f74d4510f92a3", 4611686018427387904L, new Class[]{rx.h.class}, rx.h.class)) {
            return (rx.h) PatchProxy.accessDispatch(new Object[]{single}, null, patchRedirect, true, "a9e4d5cdb612a310262f74d4510f92a3", new Class[]{rx.h.class}, rx.h.class);
        }
        // Same io and main-thread pairing as applyObservableSchedulers, but for Single.
        return single.b(rx.schedulers.a.d()).a(rx.android.schedulers.a.a());
    }

    public static <T> rx.h.b<T, T> singleTransformer() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "ecf21108dc423745237f9ece090743d6", 4611686018427387904L, new Class[0], rx.h.b.class)) {
            return (rx.h.b) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "ecf21108dc423745237f9ece090743d6", new Class[0], rx.h.b.class);
        }
        return SingleSchedulersTransformer.getInstance();
    }
}
