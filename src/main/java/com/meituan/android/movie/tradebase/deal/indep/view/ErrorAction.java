/*
 * A shared, stateless Rx error callback. It casts the value to Throwable and passes it to
 * DealOrderHeaderView.handleError, and one instance serves every subscriber.
 */
package com.meituan.android.movie.tradebase.deal.indep.view;

import rx.functions.Action1;

public final class ErrorAction implements Action1 {
    private static final ErrorAction INSTANCE = new ErrorAction();

    public static Action1 getInstance() {
        return INSTANCE;
    }

	@Override
	public void call(Object p1) {
        Throwable throwable = (Throwable)p1;
		DealOrderHeaderView.handleError(throwable);
	}

}
