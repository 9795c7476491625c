/*
 * Wraps a PayPresenter as an RxJava Action1 that forwards each emitted PayInfo to
 * MoviePayActivity.showCouponLoading on the same presenter viewed as an activity. The create
 * factory and call each let PatchProxy take over first when quickRedirect reports support.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.pay.intent.PayInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * @this {@link PayPresenter}
 */
public final class IntentResultCallback implements Action1 {

    public static ChangeQuickRedirect quickRedirect;
    private final PayPresenter handler;

    public IntentResultCallback(PayPresenter handler) {
        this.handler = handler;
    }

    /**
     * Each call builds a separate callback holding the given presenter; nothing is cached.
     */
    public static Action1 create(PayPresenter handler) {
        if(PatchProxy.isSupport(new Object[]{handler}, null, quickRedirect, true, "35c9634404d00361d7244f9ba8d614d9", 4611686018427387904L, new Class[]{PayPresenter.class}, Action1.class)){
            return (Action1)PatchProxy.accessDispatch(new Object[]{handler}, null, quickRedirect, true, "35c9634404d00361d7244f9ba8d614d9", new Class[]{PayPresenter.class}, Action1.class);
        }else {
            return new IntentResultCallback(handler);
        }
    }

    @Override
    public void call(Object o) {
        // When PatchProxy.isSupport is true, the item goes to the patch and showCouponLoading is
        // not called.
        if(PatchProxy.isSupport(new Object[]{o}, this, quickRedirect, false, "6fd59f7bb485121aaf07c96c4f549a2b", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{o}, this, quickRedirect, false, "6fd59f7bb485121aaf07c96c4f549a2b", new Class[]{Object.class}, Void.TYPE);
        }else {
            // The cast throws ClassCastException if the stream emits something other than a
            // PayInfo; null passes the cast unchanged.
            MoviePayActivity.showCouponLoading((MoviePayActivity) handler, (PayInfo) o);
        }
    }
}
