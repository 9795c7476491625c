/*
 * Action1 wrapper that lets an Rx chain over MoviePayOrderService.MoviePayParams call the static
 * MoviePayActivity.showSubmitting with a captured activity. Both call and create defer to
 * PatchProxy.accessDispatch when changeQuickRedirect supports them.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.service.MoviePayOrderService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * Passes emitted MoviePayParams to the activity's showSubmitting.
 */
public final class ServiceCallAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The only state, passed as the first argument on every call, so one action serves a single
     * activity.
     */
    private final MoviePayActivity presenter;

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "6202408b262ea65b2f65f19b82354b97", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "6202408b262ea65b2f65f19b82354b97", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Casts the raw item to the nested MoviePayParams type; an item of any other type
            // throws ClassCastException here.
            MoviePayActivity.showSubmitting(presenter, (MoviePayOrderService.MoviePayParams) obj);
        }
    }

    public ServiceCallAction(MoviePayActivity presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(MoviePayActivity presenter) {
        return !PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "9ac203acd06002eb3c7932f050c8d0bf", 4611686018427387904L, new Class[]{MoviePayActivity.class}, Action1.class) ? new ServiceCallAction(presenter) : (Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "9ac203acd06002eb3c7932f050c8d0bf", new Class[]{MoviePayActivity.class}, Action1.class);
    }
}
