/*
 * Shows the cinemas passed in the launching intent under "merchants" and lets the user phone one
 * or open its page. It is an ActivityDelegate over a host Activity, and initRouteParams builds the
 * whole screen: the layout, a header whose tip is formatted with the cinema count, and a
 * CinemaListAdapter. Two adapter streams are then wired to the static helpers callCinema and
 * navigateToCinema. The wiring goes through CinemaCallAction and CinemaNavigateAction, which hold
 * this delegate and pass it back in.
 */
package com.meituan.android.movie.tradebase.deal;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.common.ActivityDelegate;
import com.meituan.android.movie.tradebase.common.MovieBaseView;
import com.meituan.android.movie.tradebase.deal.indep.view.CinemaListAdapter;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.util.PhoneUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class MerchantListActivity extends ActivityDelegate<MovieBaseView> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Dials the cinema's tel through PhoneUtils, using the host Activity from getActivity();
     * CinemaCallAction calls it for each item of the adapter's observeCancel stream.
     */
    public static void callCinema(MerchantListActivity merchantListActivity, MovieCinema movieCinema) {
        if (PatchProxy.isSupport(new Object[]{merchantListActivity, movieCinema}, null, changeQuickRedirect, true, "5024c1964cadab38d90a7a59c749b684", 4611686018427387904L, new Class[]{MerchantListActivity.class, MovieCinema.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{merchantListActivity, movieCinema}, null, changeQuickRedirect, true, "5024c1964cadab38d90a7a59c749b684", new Class[]{MerchantListActivity.class, MovieCinema.class}, Void.TYPE);
            return;
        }
        // A null cinema throws NullPointerException on the tel field read.
        PhoneUtils.dialPhoneNumber(merchantListActivity.getActivity(), movieCinema.tel);
    }

    /**
     * Starts the intent that MovieRouter builds from the cinema id; CinemaNavigateAction calls it
     * for each item of the adapter's callStream.
     */
    public static void navigateToCinema(MerchantListActivity merchantListActivity, MovieCinema movieCinema) {
        if (PatchProxy.isSupport(new Object[]{merchantListActivity, movieCinema}, null, changeQuickRedirect, true, "6adf0d34d81775b107d6904cd7dd2b8a", 4611686018427387904L, new Class[]{MerchantListActivity.class, MovieCinema.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{merchantListActivity, movieCinema}, null, changeQuickRedirect, true, "6adf0d34d81775b107d6904cd7dd2b8a", new Class[]{MerchantListActivity.class, MovieCinema.class}, Void.TYPE);
            return;
        }
        // startActivity goes through this delegate, not the raw Activity.
        merchantListActivity.startActivity(MovieRouter.poiCinemaIntent(movieCinema.cinemaId));
    }

    /**
     * Passes the host Activity to ActivityDelegate with null as its second argument; the patch
     * check can only follow super because Java requires the super call first.
     */
    public MerchantListActivity(Activity activity) {
        super(activity, null);
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, "df35afa68b6f0384f00f168b33487a81", 6917529027641081856L, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, "df35afa68b6f0384f00f168b33487a81", new Class[]{Activity.class}, Void.TYPE);
        }
    }

    @Override
    public void initRouteParams(Bundle bundle) {
        if (!PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "ee91e7bc83dc41c0261123f0b7cec13c", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            super.initRouteParams(bundle);
            // The layout must be set before findViewById below, or the list lookup finds nothing.
            setContentView(R.layout.movie_activity_merchant_list);
            // getSerializableExtra returns null when the extra is absent, and then list.size() in
            // the header text throws NullPointerException; the extra must be a List of
            // MovieCinema.
            List<MovieCinema> list = (List) getIntent().getSerializableExtra("merchants");
            ListView listView = (ListView) findViewById(R.id.list);
            // The header is inflated with no parent; its tip is the multiple-shop string formatted
            // with the list size, so 3 cinemas feed 3 into the format.
            View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.movie_deal_merchant_list_header, null);
            ((TextView) inflate.findViewById(R.id.tip)).setText(CopyWriterManager.getInstance().getFormattedString(R.string.movie_multiple_shop_general, Integer.valueOf(list.size())));
            // The header goes in before setAdapter, which older ListView versions require, and it
            // shifts adapter rows down by one position in the list.
            listView.addHeaderView(inflate);
            // The adapter gets the same list instance, and its streams below carry the tapped
            // cinema.
            CinemaListAdapter cinemaListAdapter = new CinemaListAdapter(getActivity(), list);
            listView.setAdapter(cinemaListAdapter);
            // Both streams end with a second function from rx.functions.Actions as their error handler,
            // so an error from either stream reaches that function and is not thrown.
            cinemaListAdapter.callStream().retry().subscribe(CinemaNavigateAction.create(this), rx.functions.Actions.empty());
            // retry() resubscribes to the adapter stream after an upstream error, so one failure
            // does not stop later taps from dialing.
            cinemaListAdapter.observeCancel().retry().subscribe(CinemaCallAction.create(this), rx.functions.Actions.empty());
        } else {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "ee91e7bc83dc41c0261123f0b7cec13c", new Class[]{Bundle.class}, Void.TYPE);
        }
    }
}
