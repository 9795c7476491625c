/*
 * Applies the threading used for network streams: work done on subscription runs on the io
 * scheduler and results are delivered on the Android main thread, with AsyncTransformer exposing
 * this as a reusable transformer.
 */
package com.drarevel.account.net.common;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AsyncTransformers {

    public static ChangeQuickRedirect redirect;

    /**
     * The result is the shared AsyncTransformer, cast unchecked to any element type; it never
     * changes the element type, so the cast holds.
     */
    public static <T> rx.Observable.Transformer<T, T> asyncTransformer() {
        return PatchProxy.isSupport(new Object[0], null, redirect, true, "10e2300830f21e8f28a62c32b7d351c2", 4611686018427387904L, new Class[0], rx.Observable.Transformer.class) ? (rx.Observable.Transformer) PatchProxy.accessDispatch(new Object[0], null, redirect, true, "10e2300830f21e8f28a62c32b7d351c2", new Class[0], rx.Observable.Transformer.class) : AsyncTransformer.getInstance();
    }

    /**
     * subscribeOn sets where the source subscribes and does its work regardless of its place in
     * the chain, while observeOn moves only the events after it, so anything chained after this
     * call runs on the main thread.
     */
    private static rx.Observable applyIoMainSchedulers(rx.Observable observable) {
        return PatchProxy.isSupport(new Object[]{observable}, null, redirect, true, "32c8ab1cc2305a82cec8bd12d823be9c", 4611686018427387904L, new Class[]{rx.Observable.class}, rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[]{observable}, null, redirect, true, "32c8ab1cc2305a82cec8bd12d823be9c", new Class[]{rx.Observable.class}, rx.Observable.class) : observable.subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Public bridge called by AsyncTransformer.call.
     */
    public static rx.Observable applyAsync(rx.Observable observable) {
        return applyIoMainSchedulers(observable);
    }
}
