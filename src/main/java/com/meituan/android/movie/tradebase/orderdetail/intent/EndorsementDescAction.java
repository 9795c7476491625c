/*
 * Bridges an RxJava Action1 callback to the presenter: each emitted value is cast to
 * MovieTicketEndorsementDesc and passed, with the stored presenter, to the static
 * OrderDetailPresenter.showEndorseDesc. create wraps a presenter in a new instance. create and
 * call both consult PatchProxy first and run dispatched code in place of the body when it reports
 * support.
 */
package com.meituan.android.movie.tradebase.orderdetail.intent;

import com.meituan.android.movie.tradebase.orderdetail.bean.MovieTicketEndorsementDesc;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class EndorsementDescAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final OrderDetailPresenter presenter;

    public EndorsementDescAction(OrderDetailPresenter orderDetailPresenter) {
        this.presenter = orderDetailPresenter;
    }

    public static Action1 create(OrderDetailPresenter orderDetailPresenter) {
        return PatchProxy.isSupport(new Object[]{orderDetailPresenter}, null, changeQuickRedirect, true, "fa6dcb56adb9d1059d161765908638c0", 4611686018427387904L, new Class[]{OrderDetailPresenter.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{orderDetailPresenter}, null, changeQuickRedirect, true, "fa6dcb56adb9d1059d161765908638c0", new Class[]{OrderDetailPresenter.class}, Action1.class) : new EndorsementDescAction(orderDetailPresenter);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "abb61b718f64aa0f54d567ce991cee0d", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "abb61b718f64aa0f54d567ce991cee0d", new Class[]{Object.class}, Void.TYPE);
        } else {
            // A null emission casts without error and reaches showEndorseDesc as null. A value of
            // any other type throws ClassCastException, because the raw Action1 leaves this cast
            // as the only type check.
            OrderDetailPresenter.showEndorseDesc(this.presenter, (MovieTicketEndorsementDesc) obj);
        }
    }
}
