/*
 * Shows a vertical block with one cinema from a list and, when there are several, a view-more row
 * labelled with the count. Data enters through setData or bindCinemas. These store the list in
 * cinemas and push a new CinemaItemView into cinemaSubject. observePayment, observeCancel and
 * observeOrderRefresh flatMap that subject, so they must be subscribed before a bind to see its
 * item view. viewMoreClicks and observeOrderRefresh map view-more clicks to whatever list is
 * stored at click time, through static helpers that the Func1 classes call.
 */
package com.meituan.android.movie.tradebase.deal.indep.view;

import com.meituan.android.movie.tradebase.common.RxView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.dealorder.intent.PaymentIntent;
import com.meituan.android.movie.tradebase.dealorder.intent.CancelIntent;
import com.meituan.android.movie.tradebase.dealorder.intent.OrderRefreshIntent;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.util.LayoutUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class DealCinemasView extends LinearLayout implements OrderRefreshIntent<List<MovieCinema>>, PaymentIntent<MovieCinema>, CancelIntent<MovieCinema> {
    /**
     * Every method asks PatchProxy.isSupport with this redirect first; when it reports support,
     * accessDispatch runs and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the last list given to bindCinemas, which may be null or empty; the click mappers read
     * it only when a click arrives.
     */
    private List<MovieCinema> cinemas;
    /**
     * Emits each CinemaItemView built by bindCinemas. As a PublishSubject it does not replay, so a
     * subscriber added after a bind misses that item view.
     */
    private rx.subjects.PublishSubject<CinemaItemView> cinemaSubject;
    private TextView viewMoreText;
    private View viewMore;

    public DealCinemasView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "831db09eae61fa5e511690830c9128c8", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "831db09eae61fa5e511690830c9128c8", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        this.cinemaSubject = rx.subjects.PublishSubject.create();
        initView();
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9b0353cc2663c307368b6b170e8a665a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9b0353cc2663c307368b6b170e8a665a", new Class[0], Void.TYPE);
            return;
        }
        // 2 is LinearLayout.SHOW_DIVIDER_MIDDLE, so dividers are drawn only between children;
        // orientation 1 is vertical.
        setShowDividers(2);
        setDividerDrawable(getResources().getDrawable(R.drawable.movie_divider_horizontal));
        setBackgroundColor(getResources().getColor(android.R.color.white));
        setOrientation(1);
        // The layout must be inflated into this view before the findViewById lookups below, which
        // search its children.
        inflate(getContext(), R.layout.movie_block_deal_order_detail_cinemas, this);
        this.viewMoreText = (TextView) findViewById(R.id.view_more_text);
        // 0 is View.VISIBLE; whether the whole row shows is decided later in bindCinemas through
        // viewMore.
        this.viewMoreText.setVisibility(0);
        this.viewMore = findViewById(R.id.view_more);
    }

    public void setData(List<MovieCinema> cinemas) {
        if (PatchProxy.isSupport(new Object[]{cinemas}, this, changeQuickRedirect, false, "1bb6fd49fc5badd011f1de74347671a8", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cinemas}, this, changeQuickRedirect, false, "1bb6fd49fc5badd011f1de74347671a8", new Class[]{List.class}, Void.TYPE);
        } else if (cinemas.size() == 0) {
            // An empty list hides the whole block (8 is View.GONE) and never reaches bindCinemas.
            // A null list throws here because size is called on it.
            setVisibility(8);
        } else {
            // -1 is passed as the selected id, so unless some cinema has id -1, the first cinema
            // is shown.
            bindCinemas(-1, cinemas);
        }
    }

    // Shows the cinema whose id matches selectedCinemaId, or the first cinema when none matches.
    public void bindCinemas(long selectedCinemaId, List<MovieCinema> cinemas) {
        if (PatchProxy.isSupport(new Object[]{new Long(selectedCinemaId), cinemas}, this, changeQuickRedirect, false, "d070df5b32a53bdaaace779f43886515", 4611686018427387904L, new Class[]{Long.TYPE, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(selectedCinemaId), cinemas}, this, changeQuickRedirect, false, "d070df5b32a53bdaaace779f43886515", new Class[]{Long.TYPE, List.class}, Void.TYPE);
            return;
        }
        // The list is stored before the empty check, so after a null or empty bind the click
        // mappers return that null or empty value.
        this.cinemas = cinemas;
        View emptyView;
        if (cinemas == null || cinemas.size() <= 0) {
            // For null or empty input, a placeholder replaces the merchant slot and view-more is
            // hidden. No item view is emitted, so the payment and cancel streams get nothing new.
            emptyView = LayoutInflater.from(getContext()).inflate(R.layout.movie_deal_merchant_empty, null);
            LayoutUtils.replaceViewStub(findViewById(R.id.merchant_item), emptyView);
            this.viewMore.setVisibility(8);
            return;
        }
        int i;
        // Example: ids [5, 9, 12] with selectedCinemaId 9 show the second cinema; with -1 the loop
        // finds no match and the first stays.
        MovieCinema showedCinema = cinemas.get(0);
        for (i = 0; i < cinemas.size(); i++) {
            if (cinemas.get(i).cinemaId == selectedCinemaId) {
                showedCinema = cinemas.get(i);
                break;
            }
        }
        // View-more appears only with two or more cinemas, yet its label is still set for a single
        // one.
        if (cinemas.size() > 1) {
            this.viewMore.setVisibility(0);
        } else {
            this.viewMore.setVisibility(8);
        }
        // The label is formatted with the list size, for example 3 for three cinemas.
        this.viewMoreText.setText(CopyWriterManager.getInstance().getFormattedString(R.string.movie_deal_order_cinemas_view_more, Integer.valueOf(cinemas.size())));
        CinemaItemView itemView = new CinemaItemView(getContext());
        itemView.setData(showedCinema);
        // Subscribers receive the new item view before replaceViewStub places it in the layout.
        this.cinemaSubject.onNext(itemView);
        LayoutUtils.replaceViewStub(findViewById(R.id.merchant_item), itemView);
    }

    /**
     * This is static so that CinemasGetter can call it. The Void click value is ignored and the
     * field's current value is returned.
     */
    public static List getCinemas(DealCinemasView view, Void ignored) {
        return PatchProxy.isSupport(new Object[]{view, ignored}, null, changeQuickRedirect, true, "6322369d308071f92229475240dbed90", 4611686018427387904L, new Class[]{DealCinemasView.class, Void.class}, List.class) ? (List) PatchProxy.accessDispatch(new Object[]{view, ignored}, null, changeQuickRedirect, true, "6322369d308071f92229475240dbed90", new Class[]{DealCinemasView.class, Void.class}, List.class) : view.cinemas;
    }

    /**
     * throttleFirst passes the first click and drops others within 400 ms of it; clicks at 0, 150
     * and 450 ms yield two emissions.
     */
    public rx.Observable<List<MovieCinema>> viewMoreClicks() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "64ab9afbe840f6962230151da57b0463", 4611686018427387904L, new Class[0], rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "64ab9afbe840f6962230151da57b0463", new Class[0], rx.Observable.class) : RxView.clicks(this.viewMore).throttleFirst(400, TimeUnit.MILLISECONDS).map(CinemasGetter.of(this));
    }

    /**
     * flatMap merges the payment streams of every item view emitted so far, not only the latest
     * one.
     */
    @Override
    public rx.Observable<MovieCinema> observePayment() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ff9bcde9248d126b4944aa4569515fb3", 4611686018427387904L, new Class[0], rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ff9bcde9248d126b4944aa4569515fb3", new Class[0], rx.Observable.class) : this.cinemaSubject.flatMap(SelectedCinemaFunc.a());
    }

    /**
     * Follows the same pattern as observePayment, built from each item view's observeCancel
     * through the shared ClickedCinemaFunc.
     */
    @Override
    public rx.Observable<MovieCinema> observeCancel() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b1c37d3b5944fde7b4ac6594fa193ef5", 4611686018427387904L, new Class[0], rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b1c37d3b5944fde7b4ac6594fa193ef5", new Class[0], rx.Observable.class) : this.cinemaSubject.flatMap(ClickedCinemaFunc.a());
    }

    /**
     * Returns clicks on viewMore throttled to one per 400 ms window and delivered on the Android
     * main thread.
     */
    public static rx.Observable debouncedClicks(DealCinemasView view, CinemaItemView itemView) {
        return PatchProxy.isSupport(new Object[]{view, itemView}, null, changeQuickRedirect, true, "9ec0e34bd61c29bb86d620a90dcaf4f8", 4611686018427387904L, new Class[]{DealCinemasView.class, CinemaItemView.class}, rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[]{view, itemView}, null, changeQuickRedirect, true, "9ec0e34bd61c29bb86d620a90dcaf4f8", new Class[]{DealCinemasView.class, CinemaItemView.class}, rx.Observable.class) : RxView.clicks(view.viewMore).throttleFirst(400L, TimeUnit.MILLISECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * For each item view the subject emits, subscribes to debouncedClicks and maps every click
     * that passes the throttle to the stored cinema list via CinemaListFunc.
     */
    @Override
    public rx.Observable<List<MovieCinema>> observeOrderRefresh() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "abb17a6b1ce1d881af6bca52f0d688fe", 4611686018427387904L, new Class[0], rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "abb17a6b1ce1d881af6bca52f0d688fe", new Class[0], rx.Observable.class) : this.cinemaSubject.flatMap(DebouncedClickFunc.of(this)).map(CinemaListFunc.of(this));
    }

    /**
     * Gives the same result as getCinemas; this one backs CinemaListFunc.
     */
    public static List getCinemaData(DealCinemasView view, Void ignored) {
        return PatchProxy.isSupport(new Object[]{view, ignored}, null, changeQuickRedirect, true, "d1a815276293de23d15847bf57643d23", 4611686018427387904L, new Class[]{DealCinemasView.class, Void.class}, List.class) ? (List) PatchProxy.accessDispatch(new Object[]{view, ignored}, null, changeQuickRedirect, true, "d1a815276293de23d15847bf57643d23", new Class[]{DealCinemasView.class, Void.class}, List.class) : view.cinemas;
    }
}
