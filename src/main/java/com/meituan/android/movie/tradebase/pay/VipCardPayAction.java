/*
 * Captures a PayPresenter together with a MovieSuperVipCardPay as an RxJava Action0 whose
 * argument-free call opens the card link through MoviePayActivity.openSuperVipCardLink. Both
 * values are fixed when create runs, and the factory and call each check PatchProxy before their
 * plain bodies.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.pay.model.MovieSuperVipCardPay;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action0;

/**
 * @this {@link PayPresenter}
 */
public final class VipCardPayAction implements Action0 {

    public static ChangeQuickRedirect quickRedirect;
    private final PayPresenter handler;
    /**
     * The same reference is passed on every run of call, so the action always uses the value
     * captured at creation.
     */
    private final MovieSuperVipCardPay pay;

    public VipCardPayAction(PayPresenter handler, MovieSuperVipCardPay pay) {
        this.handler = handler;
        this.pay = pay;
    }

    /**
     * Both arguments are stored without checks; a null pay reaches openSuperVipCardLink unchanged.
     */
    public static Action0 create(PayPresenter handler, MovieSuperVipCardPay pay) {
        if(PatchProxy.isSupport(new Object[]{handler, pay}, null, quickRedirect, true, "67737c03cb0e5c2ca5dbc0499095cf12", 4611686018427387904L, new Class[]{PayPresenter.class, MovieSuperVipCardPay.class}, Action0.class)){
            return (Action0)PatchProxy.accessDispatch(new Object[]{handler, pay}, null, quickRedirect, true, "67737c03cb0e5c2ca5dbc0499095cf12", new Class[]{PayPresenter.class, MovieSuperVipCardPay.class}, Action0.class);
        }else {
            return new VipCardPayAction(handler, pay);
        }
    }

    @Override
    public void call() {
        if(PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "7bfa5bc0572d0347ec06f6fdf0babc15", 4611686018427387904L, new Class[0], Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "7bfa5bc0572d0347ec06f6fdf0babc15", new Class[0], Void.TYPE);
        }else {
            // The presenter must be a MoviePayActivity, or the cast throws ClassCastException
            // before the link is opened.
            MoviePayActivity.openSuperVipCardLink((MoviePayActivity) handler, pay);
        }
    }
}
