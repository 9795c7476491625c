/*
 * A stateless predicate singleton that is the last filter in dealClicks. It keeps only refund URLs
 * that are neither null nor empty, as judged by TextUtils.isEmpty.
 */
package com.meituan.android.movie.tradebase.deal.indep.view;

import rx.functions.Func1;

public final class NotEmptyStringFunc implements Func1<String, Boolean> {
    private static final NotEmptyStringFunc INSTANCE = new NotEmptyStringFunc();

    public static Func1<String, Boolean> getInstance() {
		return INSTANCE;
	}

	@Override
	public Boolean call(String p1) {
		return CouponGenerateFailedView.isNotEmpty(p1);
	}

}
