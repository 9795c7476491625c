/*
 * Turns a share-button click into an Observable of the status view's capture bitmap, delegating
 * call to OrderDetailStatusView.shareBitmapFrom; load uses it in flatMap.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

public final class ShareButtonBitmapFunc implements rx.functions.Func1 {
    private final OrderDetailStatusView view;

    public ShareButtonBitmapFunc(OrderDetailStatusView view) {
        this.view = view;
    }

    public static rx.functions.Func1 of(OrderDetailStatusView view) {
        return new ShareButtonBitmapFunc(view);
    }

    @Override
    public Object call(Object object) {
        return OrderDetailStatusView.shareBitmapFrom(view, (Void) object);
    }
}
