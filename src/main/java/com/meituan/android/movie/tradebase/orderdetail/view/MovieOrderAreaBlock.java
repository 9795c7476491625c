/*
 * Cinema card for a seat order: it shows name, address, an optional phone icon and an optional
 * distance, and exposes two click streams. setData stores the order and refreshView fills the
 * views, caching the order's cinema in a field. Clicks on the text area emit the order's current
 * cinema. Clicks on the phone icon emit the cached cinema's telephone with spaces turned into
 * slashes. Both streams read state at click time, so setData must have bound an order with a
 * cinema before clicks arrive. The views are looked up in initViews, and refreshView uses them, so
 * initViews must have run before setData.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.bridge.holder.MovieAppContextHolder;
import com.meituan.android.movie.tradebase.common.RxView;
import com.meituan.android.movie.tradebase.common.view.TemplateLayout;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.android.movie.tradebase.seatorder.model.NodeCinema;
import com.meituan.android.movie.tradebase.util.TradeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

public class MovieOrderAreaBlock extends TemplateLayout {

    public static ChangeQuickRedirect patchRedirect;
    private TextView addressView;

    private TextView cinemaNameView;

    private TextView distanceView;

    private ViewGroup locationLayout;

    private ImageView phoneView;

    /**
     * Set only when refreshView sees a cinema; a later order without one hides the card but leaves
     * this value in place. The phone-click handler reads it.
     */
    private NodeCinema cinema;

    private LinearLayout textLayout;

    /**
     * Whatever setData last received, null included; getClickedCinema reads it at click time.
     */
    private MovieSeatOrder seatOrder;

    public MovieOrderAreaBlock(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "0b7c01d1f8088857d865f6dad3c228d0", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "0b7c01d1f8088857d865f6dad3c228d0", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public MovieOrderAreaBlock(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, patchRedirect, false, "e15334f5ef161cbf26fa906113f9e4d5", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, patchRedirect, false, "e15334f5ef161cbf26fa906113f9e4d5", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    public MovieOrderAreaBlock(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, new Integer(defStyleAttr)}, this, patchRedirect, false, "1793a2fb487f711289f96076eb23f627", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, new Integer(defStyleAttr)}, this, patchRedirect, false, "1793a2fb487f711289f96076eb23f627", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
        }
    }

    @Override
    public void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "01d6303df3707e223a769476ea9a3e62", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "01d6303df3707e223a769476ea9a3e62", new Class[0], Void.TYPE);
            return;
        }
        // Width -1 is MATCH_PARENT; height is the fixed dimension resource, which replaces any
        // layout params set before this call.
        setLayoutParams(new ViewGroup.LayoutParams(-1, getResources().getDimensionPixelOffset(R.dimen.movie_area_block_height)));
        inflate(getContext(), R.layout.movie_order_area_block, this);
        this.textLayout = (LinearLayout) super.findViewById(R.id.area_block_text_layout);
        this.cinemaNameView = (TextView) super.findViewById(R.id.area_block_cinema_name);
        this.addressView = (TextView) super.findViewById(R.id.area_block_address);
        this.distanceView = (TextView) super.findViewById(R.id.area_block_distance);
        this.locationLayout = (ViewGroup) super.findViewById(R.id.area_block_location_layout);
        this.phoneView = (ImageView) super.findViewById(R.id.area_block_phone);
    }

    /**
     * A null order or one without a cinema hides the whole card through refreshView.
     */
    public void setData(MovieSeatOrder movieSeatOrder) {
        if (PatchProxy.isSupport(new Object[]{movieSeatOrder}, this, patchRedirect, false, "eee4d3e4d29c9de7548846417917a1cf", 4611686018427387904L, new Class[]{MovieSeatOrder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieSeatOrder}, this, patchRedirect, false, "eee4d3e4d29c9de7548846417917a1cf", new Class[]{MovieSeatOrder.class}, Void.TYPE);
            return;
        }
        this.seatOrder = movieSeatOrder;
        refreshView();
    }

    private void refreshView() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "9b8dc1b019cbda456085199bdda03f64", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "9b8dc1b019cbda456085199bdda03f64", new Class[0], Void.TYPE);
        } else if (this.seatOrder != null && this.seatOrder.getCinema() != null) {
            setVisibility(0);
            this.cinema = this.seatOrder.getCinema();
            this.cinemaNameView.setText(this.cinema.getName());
            this.locationLayout.setVisibility(0);
            // The phone icon is GONE when the telephone is null or empty, so the phone-click
            // stream cannot fire for such a cinema.
            this.phoneView.setVisibility(TextUtils.isEmpty(this.cinema.getTelephone()) ? 8 : 0);
            this.addressView.setText(this.cinema.getAddress());
            // The distance is shown only when both app-context coordinates are positive; for
            // example, a longitude of 0.0 hides the distance view and ends the refresh here.
            if (MovieAppContextHolder.getAppContext().getLng() <= 0.0d || MovieAppContextHolder.getAppContext().getLat() <= 0.0d) {
                this.distanceView.setVisibility(8);
                return;
            }
            // The distance text comes from TradeUtils, given the cinema's latitude and longitude.
            this.distanceView.setText(TradeUtils.formatDistanceTo(this.cinema.getLat(), this.cinema.getLng()));
        } else {
            setVisibility(8);
        }
    }

    /**
     * Listens only on the text area, not on the whole card or the phone icon, with the same 400 ms
     * throttle.
     */
    public rx.Observable<NodeCinema> init() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e12fb4353ca0e734e9dab0e6be5e888b", 4611686018427387904L, new Class[0], rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e12fb4353ca0e734e9dab0e6be5e888b", new Class[0], rx.Observable.class) : RxView.clicks(this.textLayout).throttleFirst(400L, TimeUnit.MILLISECONDS).map(event -> getClickedCinema(this, event));
    }

    // Maps a click on the text area to the order's cinema.
    public static NodeCinema getClickedCinema(MovieOrderAreaBlock block, Void event) {
        if (PatchProxy.isSupport(new Object[]{block, event}, null, patchRedirect, true, "60f6d1b02fb09c9ebe30c6bf16e261ee", 4611686018427387904L, new Class[]{MovieOrderAreaBlock.class, Void.class}, NodeCinema.class)) {
            return (NodeCinema) PatchProxy.accessDispatch(new Object[]{block, event}, null, patchRedirect, true, "60f6d1b02fb09c9ebe30c6bf16e261ee", new Class[]{MovieOrderAreaBlock.class, Void.class}, NodeCinema.class);
        }
        // Assumes a non-null order has been bound; the card is hidden otherwise. It returns the
        // cinema of that order at click time.
        return block.seatOrder.getCinema();
    }

    public rx.Observable<String> observePhoneClicks() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "337a18c69df686f3a745a851dbaab18a", 4611686018427387904L, new Class[0], rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "337a18c69df686f3a745a851dbaab18a", new Class[0], rx.Observable.class) : RxView.clicks(this.phoneView).throttleFirst(400L, TimeUnit.MILLISECONDS).flatMap(new rx.functions.Func1<Void, rx.Observable<String>>() {
            // Instance field of this anonymous function, separate from the class's static
            // patchRedirect; the patch check below consults this one.
            public ChangeQuickRedirect patchRedirect;

            @Override
            public rx.Observable<String> call(Void aVoid) {
                if (PatchProxy.isSupport(new Object[]{aVoid}, this, patchRedirect, false, "8e0e3ee6b9bbe419382162cb58d7aa20", 4611686018427387904L, new Class[]{Void.class}, rx.Observable.class)) {
                    return (rx.Observable) PatchProxy.accessDispatch(new Object[]{aVoid}, this, patchRedirect, false, "8e0e3ee6b9bbe419382162cb58d7aa20", new Class[]{Void.class}, rx.Observable.class);
                }
                // Uses the cinema cached by refreshView rather than re-reading the order.
                String telephone = MovieOrderAreaBlock.this.cinema.getTelephone();
                if (!TextUtils.isEmpty(telephone)) {
                    // Every space becomes a slash, e.g. "12 34" becomes "12/34".
                    telephone = telephone.replace(' ', '/');
                }
                // A null or empty telephone is emitted unchanged.
                return rx.Observable.just(telephone);
            }
        });
    }
}
