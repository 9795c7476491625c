/*
 * A stateless predicate singleton used by dealClicks. It passes only non-null orders, so a tap
 * made before any order is set is dropped before refundJumpUrl is read.
 */
package com.meituan.android.movie.tradebase.deal.indep.view;

import com.meituan.android.movie.tradebase.deal.model.MovieDealOrder;

import rx.functions.Func1;

public final class NonNullOrderFunc implements Func1<MovieDealOrder, Boolean> {
    private static final NonNullOrderFunc INSTANCE = new NonNullOrderFunc();

    public static Func1<MovieDealOrder, Boolean> getInstance() {
		return INSTANCE;
	}

	@Override
	public Boolean call(MovieDealOrder p1) {
		return CouponGenerateFailedView.hasOrder(p1);
	}

}
