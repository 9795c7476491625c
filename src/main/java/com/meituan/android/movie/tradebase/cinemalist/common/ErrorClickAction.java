/*
 * Turns an Rx Action0 into the loading layout's error-state click listener; a click hands the
 * action and the clicked layout to FilterViewFactory.runErrorAction, which runs the action.
 */
package com.meituan.android.movie.tradebase.cinemalist.common;

import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;

public final class ErrorClickAction implements MovieLoadingLayoutBase.OnErrorLayoutClickListener {

    private final rx.functions.Action0 errorAction;

    public ErrorClickAction(rx.functions.Action0 errorAction) {
        this.errorAction = errorAction;
    }

    public static MovieLoadingLayoutBase.OnErrorLayoutClickListener create(rx.functions.Action0 errorAction) {
        return new ErrorClickAction(errorAction);
    }

    @Override
    public void onClick(MovieLoadingLayoutBase layout) {
        // The stored action must be non-null, or the click throws a NullPointerException.
        FilterViewFactory.runErrorAction(errorAction, layout);
    }
}
