/*
 * Order-detail block for unpaid orders, inflated from its own layout and wired mainly for
 * navigation. fillData ignores the order it receives and only paints the inherited ticket info
 * area; no texts are set here. Two click streams come out of it. Taps on the ticket info area map
 * to the order's movie through reload(), and taps on the cinema name row map to the order's cinema
 * through observe(). Both are throttled to one click per 400 ms window, and both read the
 * inherited order at click time. The share, load, refund and order-fetch streams are empty.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxView;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.android.movie.tradebase.seatorder.model.NodeCinema;
import com.meituan.android.movie.tradebase.seatorder.model.NodeMovie;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class UnpaidBlockView extends OrderDetailView {
    /**
     * Static hook checked by every PatchProxy.isSupport call in this class; a reported redirect
     * sends the call through accessDispatch and skips the local body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public UnpaidBlockView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "0d4d1f904c95407ef55939b6b54da1e0", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "0d4d1f904c95407ef55939b6b54da1e0", new Class[]{Context.class}, Void.TYPE);
        }
    }

    @Override // com.meituan.android.movie.tradebase.orderdetail.view.OrderDetailView
    public View init() {
        // Inflates the unpaid layout with this view as the root and returns this view; there is no
        // initViews override here, so only views bound by the superclass are used.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "51444756f691ce5e6dcc2e62cd5c91fc", 4611686018427387904L, new Class[0], View.class) ? (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "51444756f691ce5e6dcc2e62cd5c91fc", new Class[0], View.class) : inflate(getContext(), R.layout.movie_order_detail_unpaid_block, this);
    }

    @Override // com.meituan.android.movie.tradebase.orderdetail.view.OrderDetailView
    public void fillData(MovieSeatOrder movieSeatOrder) {
        if (PatchProxy.isSupport(new Object[]{movieSeatOrder}, this, changeQuickRedirect, false, "700d20cce7ddec4b747969a72702d1d8", 4611686018427387904L, new Class[]{MovieSeatOrder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieSeatOrder}, this, changeQuickRedirect, false, "700d20cce7ddec4b747969a72702d1d8", new Class[]{MovieSeatOrder.class}, Void.TYPE);
        } else {
            // The order argument is unused; only the background of the inherited ticketInfoLayout
            // changes, taking the movie_color_ffffffff color resource.
            this.ticketInfoLayout.setBackgroundColor(getResources().getColor(R.color.movie_color_ffffffff));
        }
    }

    @Override
    public Observable<Bitmap> getShareBitmap() {
        // This block offers no share image; the stream completes without emitting.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "65f5c825f08cba5c661879ff0faf3e24", 4611686018427387904L, new Class[0], Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "65f5c825f08cba5c661879ff0faf3e24", new Class[0], Observable.class) : Observable.empty();
    }

    @Override
    public Observable<NodeMovie> reload() {
        // Taps on the ticket info area pass throttleFirst, so only the first tap in each 400 ms
        // window goes through; each kept tap maps to the order's movie through UnpaidMovieMapper.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2228c9504d0af21cb39f1349f530fc46", 4611686018427387904L, new Class[0], Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2228c9504d0af21cb39f1349f530fc46", new Class[0], Observable.class) : RxView.clicks(this.ticketInfoLayout).throttleFirst(400L, TimeUnit.MILLISECONDS).map(UnpaidMovieMapper.create(this));
    }

    public static NodeMovie toMovie(UnpaidBlockView unpaidBlockView, Void event) {
        // The click value is ignored; the movie comes from whichever order the view holds when the
        // click arrives.
        return PatchProxy.isSupport(new Object[]{unpaidBlockView, event}, null, changeQuickRedirect, true, "083cb0a4d46c63981b8ef1638a07d783", 4611686018427387904L, new Class[]{UnpaidBlockView.class, Void.class}, NodeMovie.class) ? (NodeMovie) PatchProxy.accessDispatch(new Object[]{unpaidBlockView, event}, null, changeQuickRedirect, true, "083cb0a4d46c63981b8ef1638a07d783", new Class[]{UnpaidBlockView.class, Void.class}, NodeMovie.class) : unpaidBlockView.order.getMovie();
    }

    @Override
    public Observable<NodeCinema> observe() {
        // Same pattern as reload(), but on the cinema name row: taps at 0, 300 and 500 ms emit at
        // 0 and 500, each mapped to the cinema through UnpaidCinemaMapper.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "350c2f57e60c6f219a9917985b2ba7c3", 4611686018427387904L, new Class[0], Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "350c2f57e60c6f219a9917985b2ba7c3", new Class[0], Observable.class) : RxView.clicks(this.cinemaNameLayout).throttleFirst(400L, TimeUnit.MILLISECONDS).map(UnpaidCinemaMapper.create(this));
    }

    public static NodeCinema toCinema(UnpaidBlockView unpaidBlockView, Void event) {
        // Reads the inherited order at call time and ignores the click value.
        return PatchProxy.isSupport(new Object[]{unpaidBlockView, event}, null, changeQuickRedirect, true, "2800f9cf5c2a9e0a881426fe67f3ad63", 4611686018427387904L, new Class[]{UnpaidBlockView.class, Void.class}, NodeCinema.class) ? (NodeCinema) PatchProxy.accessDispatch(new Object[]{unpaidBlockView, event}, null, changeQuickRedirect, true, "2800f9cf5c2a9e0a881426fe67f3ad63", new Class[]{UnpaidBlockView.class, Void.class}, NodeCinema.class) : unpaidBlockView.order.getCinema();
    }

    @Override
    public Observable<Bitmap> fetchRefund() {
        // No refund stream for this block; it completes at once.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6a63c085f579a511415e12a6d328f755", 4611686018427387904L, new Class[0], Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6a63c085f579a511415e12a6d328f755", new Class[0], Observable.class) : Observable.empty();
    }

    @Override
    public Observable<Bitmap> load() {
        // No image load for this block; the stream completes without emitting.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7898f58d4c9fd8a02f35ec48ba17d654", 4611686018427387904L, new Class[0], Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7898f58d4c9fd8a02f35ec48ba17d654", new Class[0], Observable.class) : Observable.empty();
    }

    @Override
    public Observable<Void> fetchOrder() {
        // No order-fetch trigger for this block; the stream completes at once.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2435a77acc860c78626540cc4ab5ff41", 4611686018427387904L, new Class[0], Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2435a77acc860c78626540cc4ab5ff41", new Class[0], Observable.class) : Observable.empty();
    }
}
