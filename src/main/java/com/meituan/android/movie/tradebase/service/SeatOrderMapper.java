/*
 * Maps each String emitted by an RxJava stream to the result of
 * MoviePayOrderService.requestSubmitSeatOrder. It sends that String along with a service, a
 * MovieSeatSelection and three strings captured when the mapper is built. The factory of makes one
 * new mapper per call. Both of and call first check PatchProxy and run a registered patch in place
 * of the local body.
 */
package com.meituan.android.movie.tradebase.service;

import com.meituan.android.movie.tradebase.seat.model.MovieSeatSelection;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SeatOrderMapper implements rx.functions.Func1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The three string fields are passed to requestSubmitSeatOrder in first, second, third order,
     * matching the constructor's parameter order.
     */
    private final String firstKey;
    private final MoviePayOrderService payService;
    private final MovieSeatSelection seatOrder;
    private final String secondKey;
    private final String thirdKey;

    /**
     * Stores all five arguments as given, null included; nothing is checked here.
     */
    public SeatOrderMapper(MoviePayOrderService payService, MovieSeatSelection seatOrder, String firstKey, String secondKey, String thirdKey) {
        this.payService = payService;
        this.seatOrder = seatOrder;
        this.firstKey = firstKey;
        this.secondKey = secondKey;
        this.thirdKey = thirdKey;
    }

    public static rx.functions.Func1 of(MoviePayOrderService payService, MovieSeatSelection seatOrder, String firstKey, String secondKey, String thirdKey) {
        return PatchProxy.isSupport(new Object[]{payService, seatOrder, firstKey, secondKey, thirdKey}, null, patchRedirect, true, "7e43dfad70b45819fa31b7b0a8f8a0d8", 4611686018427387904L, new Class[]{MoviePayOrderService.class, MovieSeatSelection.class, String.class, String.class, String.class}, rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{payService, seatOrder, firstKey, secondKey, thirdKey}, null, patchRedirect, true, "7e43dfad70b45819fa31b7b0a8f8a0d8", new Class[]{MoviePayOrderService.class, MovieSeatSelection.class, String.class, String.class, String.class}, rx.functions.Func1.class) : new SeatOrderMapper(payService, seatOrder, firstKey, secondKey, thirdKey);
    }

    @Override
    public Object call(Object x) {
        // The emitted String goes last, after the three stored strings; a non-String item throws
        // ClassCastException before the request is made.
        return PatchProxy.isSupport(new Object[]{x}, this, patchRedirect, false, "82bee2251ea6ba9e50d03c5a12fe0b84", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? (Object) PatchProxy.accessDispatch(new Object[]{x}, this, patchRedirect, false, "82bee2251ea6ba9e50d03c5a12fe0b84", new Class[]{Object.class}, Object.class) : MoviePayOrderService.requestSubmitSeatOrder(this.payService, this.seatOrder, this.firstKey, this.secondKey, this.thirdKey, (String) x);
    }
}
