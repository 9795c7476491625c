/*
 * Wraps a PayPresenter as an RxJava Transformer that hands a whole Observable to
 * PayPresenter.subscribeResult and returns that method's result. Both create and call first check
 * the Robust patch hook.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Unlike its siblings, this type implements rx.Observable.Transformer and receives a whole rx.Observable stream rather than
 * single items.
 */
public final class DealTransformFunc implements rx.Observable.Transformer {

    /**
     * Static and shared across instances. It decides whether create and call run patched code or
     * their own bodies.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * There is no cast to MoviePayActivity here, so any PayPresenter implementation works with
     * this transformer.
     */
    private final PayPresenter presenter;

    public DealTransformFunc(PayPresenter payPresenter) {
        this.presenter = payPresenter;
    }

    public static rx.Observable.Transformer create(PayPresenter payPresenter) {
        // This is a static factory. When a patch claims it, the returned Transformer comes from
        // the patch rather than from a new instance.
        return PatchProxy.isSupport(new Object[]{payPresenter}, null, patchRedirect, true, "806b8049737c1de4d372375276e999df", 4611686018427387904L, new Class[]{PayPresenter.class}, rx.Observable.Transformer.class) ? (rx.Observable.Transformer) PatchProxy.accessDispatch(new Object[]{payPresenter}, null, patchRedirect, true, "806b8049737c1de4d372375276e999df", new Class[]{PayPresenter.class}, rx.Observable.Transformer.class) : new DealTransformFunc(payPresenter);
    }

    @Override
    public final Object call(Object value) {
        // When used through compose, the argument is the upstream Observable. A non-Observable
        // argument fails the cast.
        return PatchProxy.isSupport(new Object[]{value}, this, patchRedirect, false, "b6dd842d27f9aa2de8e43f048def9f32", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? (Object) PatchProxy.accessDispatch(new Object[]{value}, this, patchRedirect, false, "b6dd842d27f9aa2de8e43f048def9f32", new Class[]{Object.class}, Object.class) : PayPresenter.subscribeResult(this.presenter, (rx.Observable) value);
    }
}
