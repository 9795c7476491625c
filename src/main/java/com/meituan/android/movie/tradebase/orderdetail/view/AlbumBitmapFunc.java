/*
 * Turns a click event into an Observable of the status view's capture bitmap: call casts its
 * argument to Void and delegates to OrderDetailStatusView.albumBitmapFrom, for use in flatMap.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

public final class AlbumBitmapFunc implements rx.functions.Func1 {
    private final OrderDetailStatusView view;

    public AlbumBitmapFunc(OrderDetailStatusView view) {
        this.view = view;
    }

    public static rx.functions.Func1 of(OrderDetailStatusView view) {
        return new AlbumBitmapFunc(view);
    }

    @Override
    public Object call(Object object) {
        return OrderDetailStatusView.albumBitmapFrom(view, (Void) object);
    }
}
