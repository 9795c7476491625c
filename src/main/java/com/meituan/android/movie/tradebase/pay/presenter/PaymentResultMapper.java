package com.meituan.android.movie.tradebase.pay.presenter;

import com.meituan.android.movie.tradebase.service.MoviePayOrderService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Maps the pay params to an order stream by calling SeatOrderPayPresenter, for use where a mapping
 * function is expected.
 */
public final class PaymentResultMapper implements rx.functions.Func1 {

    public static ChangeQuickRedirect patchRedirect;
    private final SeatOrderPayPresenter presenter;

    public PaymentResultMapper(SeatOrderPayPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Static factory, patchable through PatchProxy.
     */
    public static rx.functions.Func1 create(SeatOrderPayPresenter presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, patchRedirect, true, "669ed89e595dad3df8b9b0199623055b", 4611686018427387904L, new Class[]{SeatOrderPayPresenter.class}, rx.functions.Func1.class)) {
            return (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{presenter}, null, patchRedirect, true, "669ed89e595dad3df8b9b0199623055b", new Class[]{SeatOrderPayPresenter.class}, rx.functions.Func1.class);
        } else {
            return new PaymentResultMapper(presenter);
        }
    }

    @Override
    public Object call(Object object) {
        if (PatchProxy.isSupport(new Object[]{object}, this, patchRedirect, false, "fc28ec2c8bf4ac7bc01d3804c59d4a64", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{object}, this, patchRedirect, false, "fc28ec2c8bf4ac7bc01d3804c59d4a64", new Class[]{Object.class}, Object.class);
        } else {
            // The input must be MoviePayParams or the cast throws. The return value is whatever
            // requestOrder returns.
            return SeatOrderPayPresenter.requestOrder(presenter, (MoviePayOrderService.MoviePayParams) object);
        }
    }
}
