/*
 * Maps each tap, a Void event, to the order currently stored in the owning
 * CouponGenerateFailedView. Because it holds the view and not the order, the order is read at tap
 * time, not at subscription.
 */
package com.meituan.android.movie.tradebase.deal.indep.view;

import com.meituan.android.movie.tradebase.deal.model.MovieDealOrder;

import rx.functions.Func1;

public final class OrderExtractFunc implements Func1<Void, MovieDealOrder> {
    private final CouponGenerateFailedView owner;

    public OrderExtractFunc(CouponGenerateFailedView owner) {
        this.owner = owner;
    }

    public static Func1<Void, MovieDealOrder> create(CouponGenerateFailedView owner) {
		return new OrderExtractFunc(owner);
	}

	@Override
	public MovieDealOrder call(Void p1) {
		return CouponGenerateFailedView.extractOrder(owner, p1);
	}

}
