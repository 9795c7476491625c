/*
 * Maps each emitted Long to the value DealOrderPresenter.fetchPaymentDetail returns for it and for
 * the presenter captured at construction. call checks PatchProxy first and returns the patch's
 * result when one is supported.
 */
package com.meituan.android.movie.tradebase.dealorder.indep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OrderIdConsumerMapper implements rx.functions.Func1 {


    public static ChangeQuickRedirect patchRedirect;

    /**
     * Final reference set by the constructor and passed as fetchPaymentDetail's first argument.
     */
    private final DealOrderPresenter presenter;

    public static rx.functions.Func1 create(DealOrderPresenter dealOrderPresenter) {
        if (PatchProxy.isSupport(new Object[]{dealOrderPresenter}, null, patchRedirect, true, "12b9ec5d6f0bfa5a8b0497ab9e95043f", 4611686018427387904L, new Class[]{DealOrderPresenter.class}, rx.functions.Func1.class)) {
            return (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{dealOrderPresenter}, null, patchRedirect, true, "12b9ec5d6f0bfa5a8b0497ab9e95043f", new Class[]{DealOrderPresenter.class}, rx.functions.Func1.class);
        }
        return new OrderIdConsumerMapper(dealOrderPresenter);
    }


    public OrderIdConsumerMapper(DealOrderPresenter dealOrderPresenter) {
        this.presenter = dealOrderPresenter;
    }

    @Override
    public Object call(Object obj) {
        // The value must be a Long. A boxed Integer 5, for example, is not a Long, so the cast
        // throws ClassCastException before fetchPaymentDetail runs.
        return PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "5601d19032e281a7bb0a49df3f5702a4", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? (Object) PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "5601d19032e281a7bb0a49df3f5702a4", new Class[]{Object.class}, Object.class) : DealOrderPresenter.fetchPaymentDetail(this.presenter, (Long) obj);
    }

}
