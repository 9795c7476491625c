/*
 * Binds a list of cinemas to CinemaItemView rows and turns taps on those rows into two hot
 * streams. A tap anywhere on a row reaches callSubject through CinemaCallAction and onCallClicked.
 * A tap on the call button reaches cinemaSelectSubject through CinemaSelectAction and
 * onCinemaSelected. observeCancel and callStream expose the two subjects. Subscriptions are
 * attached only when a row is first created; recycled rows are only rebound, so the cinema each
 * tap reports comes from the row's current data.
 */
package com.meituan.android.movie.tradebase.deal.indep.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.dealorder.intent.CancelIntent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class CinemaListAdapter extends BaseAdapter implements CancelIntent<MovieCinema> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * May be null; getCount then reports 0 and getItem returns null.
     */
    public List<MovieCinema> cinemas;
    private Activity activity;

    /**
     * Pixel size of R.dimen.movie_padding_horizontal, read once in the constructor and applied to
     * the left and right of each new row.
     */
    private int horizontalPadding;

    /**
     * Fed by call-button taps; a PublishSubject delivers only to subscribers present at the time,
     * so taps before anyone subscribes to observeCancel are lost.
     */
    public rx.subjects.PublishSubject<MovieCinema> cinemaSelectSubject;

    /**
     * Fed by taps anywhere on a row and exposed through callStream, with the same no-replay
     * behaviour.
     */
    public rx.subjects.PublishSubject<MovieCinema> callSubject;

    /**
     * activity must not be null, because its resources are read here and it is the context for
     * every row this adapter creates.
     */
    public CinemaListAdapter(Activity activity, List<MovieCinema> cinemas) {
        // If a patch handles the constructor, none of the fields below are set.
        if (PatchProxy.isSupport(new Object[]{activity, cinemas}, this, changeQuickRedirect, false,
                "4a7dbcb3cb0d3b3de5c80a28c6dadf34", 6917529027641081856L, new Class[]{Activity.class, List.class},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{activity, cinemas}, this, changeQuickRedirect, false,
                    "4a7dbcb3cb0d3b3de5c80a28c6dadf34", new Class[]{Activity.class, List.class}, void.class);
            return;
        }
        // The subjects are created before any row exists, so every row's subscription pushes into
        // these same two instances.
        cinemaSelectSubject = rx.subjects.PublishSubject.create();
        callSubject = rx.subjects.PublishSubject.create();
        horizontalPadding = activity.getResources().getDimensionPixelOffset(R.dimen.movie_padding_horizontal);
        this.activity = activity;
        this.cinemas = cinemas;
    }

    @Override
    public int getCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "74730a89c95fae19a54bef147235aa96", 4611686018427387904L, new Class[0], int.class)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "74730a89c95fae19a54bef147235aa96", new Class[0], int.class);
        }
        return cinemas != null ? cinemas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false,
                "18c8fe9019856d88a6528e779038ff49", 4611686018427387904L, new Class[]{int.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false,
                    "18c8fe9019856d88a6528e779038ff49", new Class[]{int.class}, Object.class);
        }
        // With a non-null list, a position outside 0 to size minus 1 throws
        // IndexOutOfBoundsException from List.get.
        return cinemas != null ? cinemas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an id does not follow its cinema if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), convertView, parent}, this,
                changeQuickRedirect, false, "41caf6852794b4020182d18a3fe8d36e", 4611686018427387904L,
                new Class[]{int.class, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position), convertView, parent}, this,
                    changeQuickRedirect, false, "41caf6852794b4020182d18a3fe8d36e",
                    new Class[]{int.class, View.class, ViewGroup.class}, View.class);
        }
        // A new row gets padding, a white background, its data and both subscriptions exactly
        // once; a recycled row only has its data rebound in the else branch.
        if (convertView == null) {
            CinemaItemView cinemaItemView = new CinemaItemView(activity);
            cinemaItemView.setPadding(horizontalPadding, 0, horizontalPadding, 0);
            cinemaItemView.setBackgroundColor(Color.WHITE);
            // This cinema is captured by both actions as their null fallback and is not updated
            // when the row is later recycled.
            MovieCinema movieCinema = (MovieCinema) getItem(position);
            cinemaItemView.setData(movieCinema);
            // retry() resubscribes to the click stream after any error, so later taps keep
            // arriving; Actions.empty() is supplied as the error callback. Call-button taps end up
            // in cinemaSelectSubject.
            cinemaItemView.observeCancel().retry().subscribe(CinemaSelectAction.create(this, movieCinema), rx.functions.Actions.empty());
            // Row taps, mapped by ItemCinemaMapper, go to CinemaCallAction and end up in
            // callSubject.
            cinemaItemView.observePayment().retry().subscribe(CinemaCallAction.create(this, movieCinema), rx.functions.Actions.empty());
            return cinemaItemView;
        } else {
            // The cast holds because every row this adapter creates is a CinemaItemView and it
            // declares a single view type.
            CinemaItemView cinemaItemView = (CinemaItemView) convertView;
            cinemaItemView.setData((MovieCinema) getItem(position));
            return cinemaItemView;
        }
    }

    // The emitted cinema is the one currently bound to the (possibly recycled) item view.
    public static void onCinemaSelected(CinemaListAdapter adapter, MovieCinema cinema, MovieCinema clicked) {
        if (PatchProxy.isSupport(new Object[]{adapter, cinema, clicked}, null, changeQuickRedirect, true,
                "81b4cf369ba412510bbdc78eb468d474", 4611686018427387904L,
                new Class[]{CinemaListAdapter.class, MovieCinema.class, MovieCinema.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{adapter, cinema, clicked}, null, changeQuickRedirect, true,
                    "81b4cf369ba412510bbdc78eb468d474",
                    new Class[]{CinemaListAdapter.class, MovieCinema.class, MovieCinema.class}, void.class);
            return;
        }
        // A null clicked value falls back to the cinema captured when the row was created.
        adapter.cinemaSelectSubject.onNext(clicked != null ? clicked : cinema);
    }

    public static void onCallClicked(CinemaListAdapter adapter, MovieCinema cinema, MovieCinema clicked) {
        if (PatchProxy.isSupport(new Object[]{adapter, cinema, clicked}, null, changeQuickRedirect, true,
                "9a9a2881e9082f09c5e5e5b9ffd73993", 4611686018427387904L,
                new Class[]{CinemaListAdapter.class, MovieCinema.class, MovieCinema.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{adapter, cinema, clicked}, null, changeQuickRedirect, true,
                    "9a9a2881e9082f09c5e5e5b9ffd73993",
                    new Class[]{CinemaListAdapter.class, MovieCinema.class, MovieCinema.class}, void.class);
            return;
        }
        // Uses the same fallback as onCinemaSelected, but the value goes to callSubject.
        adapter.callSubject.onNext(clicked != null ? clicked : cinema);
    }

    @Override
    public rx.Observable<MovieCinema> observeCancel() {
        // Returns the call-button subject directly as a hot stream, so only taps after subscribing
        // arrive.
        return cinemaSelectSubject;
    }

    public rx.Observable<MovieCinema> callStream() {
        // Returns the row-tap subject directly, with the same hot behaviour.
        return callSubject;
    }
}
