/*
 * Holds one eagerly created instance, whose subject is shared by every subscriber of
 * observeDialog.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.android.movie.tradebase.orderdetail.model.MovieOrderDialogWrapper;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * The app-wide stream of order dialogs: an order detail page shows the dialogs that are meant for
 * its own order.
 */
public final class OrderDialogManager {

    private static final OrderDialogManager INSTANCE = new OrderDialogManager();

    /**
     * A PublishSubject replays nothing, so a subscriber sees only dialogs emitted after it
     * subscribes.
     */
    private final PublishSubject<MovieOrderDialogWrapper.MovieOrderDialogData> dialogSubject = PublishSubject.create();

    private OrderDialogManager() {
    }

    public static OrderDialogManager getInstance() {
        return INSTANCE;
    }

    public Observable<MovieOrderDialogWrapper.MovieOrderDialogData> observeDialog() {
        // The subject is returned typed as an Observable, so the signature gives callers no
        // onNext.
        return this.dialogSubject;
    }
}
