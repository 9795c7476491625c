/*
 * Turns each SeatOrderRequest that reaches an RxJava operator into whatever
 * OrderDetailPresenter.queryRedEnvelopFloat returns for the presenter it holds. Unless it is
 * patched, create builds a new instance on each call, and call then forwards every element it
 * receives. No state is shared beyond the presenter reference, which is fixed at construction.
 */
package com.meituan.android.movie.tradebase.orderdetail.intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Func1;

/**
 * Adapts an Rx function to OrderDetailPresenter.queryRedEnvelopFloat, holding the presenter so
 * the call can reach its members.
 */
public final class DetailMapFunc implements Func1 {
    /**
     * PatchProxy checks this before each method body; when isSupport holds, the value from
     * accessDispatch replaces the body's own result.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final OrderDetailPresenter presenter;

    public DetailMapFunc(OrderDetailPresenter orderDetailPresenter) {
        this.presenter = orderDetailPresenter;
    }

    /**
     * With no patch, each call to create returns a separate instance bound to the given presenter.
     */
    public static Func1 create(OrderDetailPresenter orderDetailPresenter) {
        if (PatchProxy.isSupport(new Object[]{orderDetailPresenter}, null, changeQuickRedirect, true, "1bf6758c58c4943b72a2f98b48d40bfe", 4611686018427387904L, new Class[]{OrderDetailPresenter.class}, Func1.class)) {
            return (Func1) PatchProxy.accessDispatch(new Object[]{orderDetailPresenter}, null, changeQuickRedirect, true, "1bf6758c58c4943b72a2f98b48d40bfe", new Class[]{OrderDetailPresenter.class}, Func1.class);
        }
        return new DetailMapFunc(orderDetailPresenter);
    }

    /**
     * Any input that is not a SeatOrderRequest fails the cast with ClassCastException before the
     * presenter is reached, and a null is cast and passed on unchanged.
     */
    @Override
    public Object call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "4342f6113e4785a171f814dfe34a9bb6", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "4342f6113e4785a171f814dfe34a9bb6", new Class[]{Object.class}, Object.class);
        }
        return OrderDetailPresenter.queryRedEnvelopFloat(this.presenter, (OrderDetailPresenter.SeatOrderRequest) obj);
    }
}
