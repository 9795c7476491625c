/*
 * Acts as an RxJava error callback that hands each Throwable, together with the presenter given at
 * creation, to OrderDetailPresenter.onExhibitionsError. create returns a new bound instance, and
 * call forwards its argument without doing anything else.
 */
package com.meituan.android.movie.tradebase.orderdetail.intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

public final class ThrowableAction implements Action1 {
    /**
     * PatchProxy reads this before each body; a supported patch dispatches instead, and the
     * original code is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final OrderDetailPresenter presenter;

    public ThrowableAction(OrderDetailPresenter orderDetailPresenter) {
        this.presenter = orderDetailPresenter;
    }

    public static Action1 create(OrderDetailPresenter orderDetailPresenter) {
        if (PatchProxy.isSupport(new Object[]{orderDetailPresenter}, null, changeQuickRedirect, true, "1c9a1537d1b5d0f2411fe0042719ced4", 4611686018427387904L, new Class[]{OrderDetailPresenter.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{orderDetailPresenter}, null, changeQuickRedirect, true, "1c9a1537d1b5d0f2411fe0042719ced4", new Class[]{OrderDetailPresenter.class}, Action1.class);
        }
        return new ThrowableAction(orderDetailPresenter);
    }

    /**
     * Only a Throwable or null may arrive here; any other type throws ClassCastException before
     * onExhibitionsError is reached.
     */
    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "53cc64b176d4d23604b5bfb0cdfb4628", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "53cc64b176d4d23604b5bfb0cdfb4628", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        OrderDetailPresenter.onExhibitionsError(this.presenter, (Throwable) obj);
    }
}
