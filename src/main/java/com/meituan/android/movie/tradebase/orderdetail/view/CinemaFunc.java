/*
 * Maps a click event to the cinema of the order shown by the wrapped status view, delegating call
 * to OrderDetailStatusView.extractCinema, which ignores the Void argument.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

public final class CinemaFunc implements rx.functions.Func1 {
    private final OrderDetailStatusView view;

    public CinemaFunc(OrderDetailStatusView view) {
        this.view = view;
    }

    public static rx.functions.Func1 of(OrderDetailStatusView view) {
        return new CinemaFunc(view);
    }

    @Override
    public Object call(Object object) {
        return OrderDetailStatusView.extractCinema(view, (Void) object);
    }
}
