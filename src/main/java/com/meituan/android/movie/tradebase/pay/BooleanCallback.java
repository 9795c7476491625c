/*
 * Adapts a PayPresenter into an RxJava Action1 that hands each emitted Boolean to
 * MoviePayActivity.onDiscountCardChanged, casting the presenter to MoviePayActivity on the way.
 * Both the create factory and call first ask PatchProxy.isSupport whether quickRedirect redirects
 * them, and they fall through to their plain bodies only when it does not.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * @this {@link PayPresenter}
 */
public final class BooleanCallback implements Action1 {

    /**
     * Shared by every instance and by both methods; PatchProxy reads it to decide whether a call
     * is redirected.
     */
    public static ChangeQuickRedirect quickRedirect;
    private final PayPresenter handler;

    public BooleanCallback(PayPresenter handler) {
        this.handler = handler;
    }

    public static Action1 create(PayPresenter handler) {
        if(PatchProxy.isSupport(new Object[]{handler}, null, quickRedirect, true, "252366f43b875c659359530407758564", 4611686018427387904L, new Class[]{PayPresenter.class}, Action1.class)){
            return (Action1)PatchProxy.accessDispatch(new Object[]{handler}, null, quickRedirect, true, "252366f43b875c659359530407758564", new Class[]{PayPresenter.class}, Action1.class);
        }else {
            return new BooleanCallback(handler);
        }
    }

    @Override
    public void call(Object o) {
        // With a patch active, the whole body is replaced and onDiscountCardChanged is not called.
        if(PatchProxy.isSupport(new Object[]{o}, this, quickRedirect, false, "040abc2e8aa101157314aa5559237ecd", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{o}, this, quickRedirect, false, "040abc2e8aa101157314aa5559237ecd", new Class[]{Object.class}, Void.TYPE);
        }else {
            // The presenter must really be a MoviePayActivity, and the item must be a Boolean or
            // null, or this line throws ClassCastException.
            MoviePayActivity.onDiscountCardChanged((MoviePayActivity) handler, (Boolean) o);
        }
    }
}
