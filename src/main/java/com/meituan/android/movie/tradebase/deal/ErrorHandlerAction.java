/*
 * Casts its argument to Throwable and hands it to RecommendDealsView.handleError; getInstance
 * returns one shared instance, which holds no state.
 */
package com.meituan.android.movie.tradebase.deal;

import rx.functions.Action1;

public final class ErrorHandlerAction implements Action1 {

    private static final ErrorHandlerAction INSTANCE = new ErrorHandlerAction();

    public ErrorHandlerAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(final Object e) {
        RecommendDealsView.handleError((Throwable) e);
    }
}
