/*
 * A list row showing a cinema's name, address and distance, with two tap streams: one for taps
 * anywhere on the row and one for taps on the call button. Both streams drop repeated taps within
 * 400 ms. Each surviving tap is mapped to whatever cinema setData last stored, so a row reused for
 * another position reports its new cinema. Child views are looked up once in initView, called from
 * the constructor. setData must run before either stream emits, or the taps map to null.
 */
package com.meituan.android.movie.tradebase.deal.indep.view;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.common.RxView;
import com.meituan.android.movie.tradebase.common.view.DataReceiver;
import com.meituan.android.movie.tradebase.dealorder.intent.CancelIntent;
import com.meituan.android.movie.tradebase.dealorder.intent.PaymentIntent;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

public class CinemaItemView
        extends RelativeLayout
        implements DataReceiver<MovieCinema>, PaymentIntent<MovieCinema>, CancelIntent<MovieCinema> {
    /**
     * Static and shared by all rows; every PatchProxy.isSupport call in this class receives it
     * when deciding whether to reroute the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Last cinema given to setData; the static getters read it on each tap, and it stays null
     * until setData runs.
     */
    public MovieCinema cinema;

    private TextView distanceText;
    private TextView nameText;
    private TextView addressText;

    /**
     * Taps on this child alone feed observeCancel, while taps on the row itself feed
     * observePayment.
     */
    private View callButton;

    public CinemaItemView(Context context) {
        super(context);
        // If a patch takes over the constructor, initView is skipped and every child view field
        // stays null.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false,
                "4e6e834b83fe4f1c8faede116e93320f", 6917529027641081856L, new Class[]{Context.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false,
                    "4e6e834b83fe4f1c8faede116e93320f", new Class[]{Context.class}, void.class);
            return;
        }
        initView();
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "62d5aa169744cc46ddd2d0c818fe4ea8", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "62d5aa169744cc46ddd2d0c818fe4ea8", new Class[0], void.class);
            return;
        }
        // Inflates the row layout with this view as the root, so the children are attached here
        // and the findViewById calls below can reach them.
        inflate(getContext(), R.layout.movie_item_merchant, this);
        setId(R.id.merchant_item);
        nameText = (TextView) findViewById(R.id.merchant_name);
        addressText = (TextView) findViewById(R.id.merchant_address);
        distanceText = (TextView) findViewById(R.id.distance);
        callButton = findViewById(R.id.call_button);
    }

    @Override
    public void setData(MovieCinema data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false,
                "889e1af0ba52089b9b24ed44710d0701", 4611686018427387904L, new Class[]{MovieCinema.class},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false,
                    "889e1af0ba52089b9b24ed44710d0701", new Class[]{MovieCinema.class}, void.class);
            return;
        }
        // The cinema is stored before the texts are set; data must not be null, since its fields
        // are read straight away.
        cinema = data;
        ViewUtils.setTextOrGone(nameText, cinema.name);
        ViewUtils.setTextOrGone(addressText, cinema.addr);
        ViewUtils.setTextOrGone(distanceText, cinema.distanceText);
    }

    /**
     * Reached through ItemCinemaMapper for row taps; the click value is unused, and the result is
     * the view's current cinema rather than one captured when the stream was built.
     */
    public static MovieCinema getCinema(CinemaItemView view, Void click) {
        if (PatchProxy.isSupport(new Object[]{view, click}, null, changeQuickRedirect, true,
                "0d95cbd70966fef245cb8d757de13946", 4611686018427387904L,
                new Class[]{CinemaItemView.class, Void.class}, MovieCinema.class)) {
            return (MovieCinema) PatchProxy.accessDispatch(new Object[]{view, click}, null, changeQuickRedirect,
                    true, "0d95cbd70966fef245cb8d757de13946", new Class[]{CinemaItemView.class, Void.class},
                    MovieCinema.class);
        }
        return view.cinema;
    }

    @Override
    public rx.Observable<MovieCinema> observePayment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "540c62c49753493a30865c101e7a70dc", 4611686018427387904L, new Class[0], rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "540c62c49753493a30865c101e7a70dc", new Class[0], rx.Observable.class);
        }
        // throttleFirst lets the first tap through and drops the rest until 400 ms have passed;
        // taps at 0, 150 and 450 ms emit at 0 and 450.
        return RxView.clicks(this).throttleFirst(400L, TimeUnit.MILLISECONDS).map(ItemCinemaMapper.create(this));
    }

    /**
     * Same result as getCinema, but reached through CallCinemaMapper from the call-button stream.
     */
    public static MovieCinema getCinemaOnTap(CinemaItemView view, Void click) {
        if (PatchProxy.isSupport(new Object[]{view, click}, null, changeQuickRedirect, true,
                "959778bed805afe420330b777444997a", 4611686018427387904L,
                new Class[]{CinemaItemView.class, Void.class}, MovieCinema.class)) {
            return (MovieCinema) PatchProxy.accessDispatch(new Object[]{view, click}, null, changeQuickRedirect,
                    true, "959778bed805afe420330b777444997a", new Class[]{CinemaItemView.class, Void.class},
                    MovieCinema.class);
        }
        return view.cinema;
    }

    @Override
    public rx.Observable<MovieCinema> observeCancel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "1312fe3cdb837576b81149952b6e3838", 4611686018427387904L, new Class[0], rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "1312fe3cdb837576b81149952b6e3838", new Class[0], rx.Observable.class);
        }
        // Uses the same 400 ms throttling as observePayment, but listens only to callButton, which
        // initView must have set.
        return RxView.clicks(callButton).throttleFirst(400L, TimeUnit.MILLISECONDS).map(CallCinemaMapper.create(this));
    }

}
