/*
 * Acts as the RxJava Func1 a stream applies to each OrderRequest, returning whatever
 * SeatOrderPayPresenter.createDealOrderSource yields for the bound presenter. Both create and call
 * consult PatchProxy first, and a reported redirect replaces the instance or result with what
 * accessDispatch returns.
 */
package com.meituan.android.movie.tradebase.pay.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Maps each OrderRequest to its deal order source through SeatOrderPayPresenter.
 */
public final class PayRequestMapper implements rx.functions.Func1 {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Fixed at construction, so every request mapped by one instance goes to the same presenter.
     */
    private final SeatOrderPayPresenter presenter;

    public PayRequestMapper(SeatOrderPayPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Func1 create(SeatOrderPayPresenter presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, patchRedirect, true, "f358d34f7cf5b90ba5308511185c0945", 4611686018427387904L, new Class[]{SeatOrderPayPresenter.class}, rx.functions.Func1.class)) {
            return (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{presenter}, null, patchRedirect, true, "f358d34f7cf5b90ba5308511185c0945", new Class[]{SeatOrderPayPresenter.class}, rx.functions.Func1.class);
        } else {
            return new PayRequestMapper(presenter);
        }
    }

    @Override
    public Object call(Object request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, patchRedirect, false, "63347988199ce3eacae8fbd23510064f", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{request}, this, patchRedirect, false, "63347988199ce3eacae8fbd23510064f", new Class[]{Object.class}, Object.class);
        } else {
            return SeatOrderPayPresenter.createDealOrderSource(presenter, (SeatOrderPayPresenter.OrderRequest) request);
        }
    }
}
