/*
 * Adapts an RxJava Transformer so that a stream given to compose is rewritten by a static
 * OrderDetailFragment helper, with the fragment fixed at construction. Before building or
 * applying, PatchProxy may redirect the call through patchRedirect.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Transformer that wraps a source observable with the fragment's loading binding via
 * applyPermissionCheck.
 */
public final class ResultMapper implements rx.Observable.Transformer {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The fragment passed as the static helper's first argument on every call.
     */
    private final OrderDetailFragment presenter;

    public ResultMapper(OrderDetailFragment orderDetailFragment) {
        this.presenter = orderDetailFragment;
    }

    /**
     * Returns a new transformer unless a redirect provides one; a separate instance is made on
     * each call.
     */
    public static rx.Observable.Transformer create(OrderDetailFragment orderDetailFragment) {
        if (PatchProxy.isSupport(new Object[]{orderDetailFragment}, null, patchRedirect, true, "4ba9aee0dc8098516d45993eeedbc629", 4611686018427387904L, new Class[]{OrderDetailFragment.class}, rx.Observable.Transformer.class)) {
            return (rx.Observable.Transformer) PatchProxy.accessDispatch(new Object[]{orderDetailFragment}, null, patchRedirect, true, "4ba9aee0dc8098516d45993eeedbc629", new Class[]{OrderDetailFragment.class}, rx.Observable.Transformer.class);
        }
        return new ResultMapper(orderDetailFragment);
    }

    @Override
    public Object call(Object value) {
        // When a redirect exists, its result becomes the transformed observable and the fragment
        // helper is not called.
        if (PatchProxy.isSupport(new Object[]{value}, this, patchRedirect, false, "26931411feb138d8ac6124dcf596adee", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{value}, this, patchRedirect, false, "26931411feb138d8ac6124dcf596adee", new Class[]{Object.class}, Object.class);
        }
        // The input must be an rx.Observable observable; the result is whatever observable the fragment
        // returns.
        return OrderDetailFragment.applyPermissionCheck(this.presenter, (rx.Observable) value);
    }
}
