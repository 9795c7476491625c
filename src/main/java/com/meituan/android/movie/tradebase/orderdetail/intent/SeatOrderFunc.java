/*
 * Maps each MovieSeatOrder in an RxJava chain to the value
 * OrderDetailPresenter.queryEndorsementDesc produces for the held presenter. create supplies a new
 * instance bound to one presenter, and call forwards every element along with it. The presenter
 * reference is the only state the instance holds.
 */
package com.meituan.android.movie.tradebase.orderdetail.intent;

import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Func1;

public final class SeatOrderFunc implements Func1 {
    /**
     * PatchProxy consults this before every method; when isSupport is true, accessDispatch runs
     * instead and the original body below it does not.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once by the constructor and passed as the first argument to queryEndorsementDesc.
     */
    private final OrderDetailPresenter presenter;

    public SeatOrderFunc(OrderDetailPresenter orderDetailPresenter) {
        this.presenter = orderDetailPresenter;
    }

    public static Func1 create(OrderDetailPresenter orderDetailPresenter) {
        if (PatchProxy.isSupport(new Object[]{orderDetailPresenter}, null, changeQuickRedirect, true, "a95514bad982bed6ad28c2cc04269e27", 4611686018427387904L, new Class[]{OrderDetailPresenter.class}, Func1.class)) {
            return (Func1) PatchProxy.accessDispatch(new Object[]{orderDetailPresenter}, null, changeQuickRedirect, true, "a95514bad982bed6ad28c2cc04269e27", new Class[]{OrderDetailPresenter.class}, Func1.class);
        }
        return new SeatOrderFunc(orderDetailPresenter);
    }

    /**
     * A patched result comes straight from accessDispatch without the MovieSeatOrder cast, so the
     * input type is enforced only on the unpatched path.
     */
    @Override
    public Object call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "725151bc7b8eab1bc6d7aaadb46f8696", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "725151bc7b8eab1bc6d7aaadb46f8696", new Class[]{Object.class}, Object.class);
        }
        // Input must be a MovieSeatOrder; whatever queryEndorsementDesc returns becomes the emitted
        // value.
        return OrderDetailPresenter.queryEndorsementDesc(this.presenter, (MovieSeatOrder) obj);
    }
}
