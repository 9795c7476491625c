/*
 * A stateless mapping singleton in dealClicks that pulls refundJumpUrl from an order. It runs
 * after the null filter, because a null order would throw here.
 */
package com.meituan.android.movie.tradebase.deal.indep.view;

import com.meituan.android.movie.tradebase.deal.model.MovieDealOrder;

import rx.functions.Func1;

public final class RefundUrlFunc implements Func1<MovieDealOrder, String> {
    private static final RefundUrlFunc INSTANCE = new RefundUrlFunc();

    public static Func1<MovieDealOrder, String> getInstance() {
		return INSTANCE;
	}

	@Override
	public String call(MovieDealOrder p1) {
		return CouponGenerateFailedView.getRefundJumpUrl(p1);
	}

}
