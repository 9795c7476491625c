/*
 * Binds a PayPresenter into an RxJava Action1 whose call forwards each emitted Boolean to
 * MoviePayActivity.showUnionPayLoading. The factory and call both run through PatchProxy before
 * their plain bodies.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * @this {@link PayPresenter}
 */
public final class FlagCallback implements Action1 {


    public static ChangeQuickRedirect quickRedirect;
    /**
     * Cast to MoviePayActivity on every call, so it must be one for the plain path to work.
     */
    private final PayPresenter handler;

    public FlagCallback(PayPresenter handler) {
        this.handler = handler;
    }

    /**
     * A new callback is returned unless a patch supplies one.
     */
    public static Action1 create(PayPresenter handler) {
        if(PatchProxy.isSupport(new Object[]{handler}, null, quickRedirect, true, "cd395856d38c26864ebada1d95ec6bbb", 4611686018427387904L, new Class[]{PayPresenter.class}, Action1.class)){
            return (Action1)PatchProxy.accessDispatch(new Object[]{handler}, null, quickRedirect, true, "cd395856d38c26864ebada1d95ec6bbb", new Class[]{PayPresenter.class}, Action1.class);
        }else {
            return new FlagCallback(handler);
        }
    }

    @Override
    public void call(Object o) {
        // A patch that supports this call replaces it, so showUnionPayLoading is skipped.
        if(PatchProxy.isSupport(new Object[]{o}, this, quickRedirect, false, "276a1cb70a7a061447b90cbbaccedd2b", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{o}, this, quickRedirect, false, "276a1cb70a7a061447b90cbbaccedd2b", new Class[]{Object.class}, Void.TYPE);
        }else {
            // A non-Boolean item throws ClassCastException; null reaches showUnionPayLoading as is.
            MoviePayActivity.showUnionPayLoading((MoviePayActivity) handler, (Boolean) o);
        }
    }
}
