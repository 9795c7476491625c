/*
 * List adapter over MovieCinema rows that also serves as a source of cinema selections.
 * getItemView binds each row and installs a listener built by CinemaCardClickListener.create.
 * onItemClicked, a static handler given the adapter explicitly, publishes the cinema on
 * clickSubject and sends a click statistic, and observeCinemaSelection exposes that subject. Every
 * method first asks PatchProxy for a replacement and, when one is supported, dispatches to it and
 * skips its own body.
 */
package com.meituan.android.movie.tradebase.cinema;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.movie.tradebase.bridge.MovieBatchesImageManager;
import com.meituan.android.movie.tradebase.cinema.view.PromotionCinemaItemView;
import com.meituan.android.movie.tradebase.common.BaseStatusListAdapter;
import com.meituan.android.movie.tradebase.home.intent.CinemaSelectionSource;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * Cinema list that also acts as a selection source: each row click is pushed to clickSubject and
 * logged.
 */
public class PromotionCinemaListAdapter extends BaseStatusListAdapter<MovieCinema> implements CinemaSelectionSource<MovieCinema> {
    /**
     * Passed to every PatchProxy call in this class; public and static so it can be assigned from
     * outside.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Handed only to newly created item views, so changing it later does not reach views that
     * already exist.
     */
    public MovieBatchesImageManager batchesImageManager;
    /**
     * A PublishSubject delivers only clicks made after a subscriber subscribes; earlier clicks are
     * not replayed.
     */
    public rx.subjects.PublishSubject<MovieCinema> clickSubject;

    public PromotionCinemaListAdapter(Context context, MovieBatchesImageManager batchesImageManager) {
        // super(context) must run first in Java, so the base adapter is set up even when
        // PatchProxy takes over the rest of construction.
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, batchesImageManager}, this, changeQuickRedirect, false, "8b1587594ff70c45ac0ff9d3652f2531", 6917529027641081856L, new Class[]{Context.class, MovieBatchesImageManager.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, batchesImageManager}, this, changeQuickRedirect, false, "8b1587594ff70c45ac0ff9d3652f2531", new Class[]{Context.class, MovieBatchesImageManager.class}, Void.TYPE);
            return;
        }
        // The subject is created before any row can be bound, so clicks are never published to a
        // null subject. It is not created when a patch handles construction.
        this.clickSubject = rx.subjects.PublishSubject.create();
        this.batchesImageManager = batchesImageManager;
    }

    @Override
    public View getItemView(View convertView, ViewGroup parent, MovieCinema data, int position) {
        if (PatchProxy.isSupport(new Object[]{convertView, parent, data, Integer.valueOf(position)}, this, changeQuickRedirect, false, "53181ea33ff751912ec73c17b7b0e8bc", 4611686018427387904L, new Class[]{View.class, ViewGroup.class, MovieCinema.class, Integer.TYPE}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{convertView, parent, data, Integer.valueOf(position)}, this, changeQuickRedirect, false, "53181ea33ff751912ec73c17b7b0e8bc", new Class[]{View.class, ViewGroup.class, MovieCinema.class, Integer.TYPE}, View.class);
        }
        // The cast requires every convertView to be a PromotionCinemaItemView; a view of any other
        // type throws ClassCastException.
        PromotionCinemaItemView cinemaItemView = (PromotionCinemaItemView) convertView;
        if (cinemaItemView == null) {
            // The image manager is set only on newly created views; recycled views keep the one
            // they were given.
            cinemaItemView = new PromotionCinemaItemView(parent.getContext(), null);
            cinemaItemView.setBatchesImageManager(this.batchesImageManager);
        }
        // The listener is replaced on every bind so that a recycled view reports its current
        // cinema and position.
        cinemaItemView.setOnClickListener(CinemaCardClickListener.create(this, data, position));
        cinemaItemView.setData(data);
        return cinemaItemView;
    }

    /**
     * Static and given the adapter explicitly, so a listener object can call it with the adapter
     * it captured.
     */
    public static void onItemClicked(PromotionCinemaListAdapter adapter, MovieCinema cinema, int position, View itemView) {
        if (PatchProxy.isSupport(new Object[]{adapter, cinema, Integer.valueOf(position), itemView}, null, changeQuickRedirect, true, "00678b72e361182293a96737841b6248", 4611686018427387904L, new Class[]{PromotionCinemaListAdapter.class, MovieCinema.class, Integer.TYPE, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{adapter, cinema, Integer.valueOf(position), itemView}, null, changeQuickRedirect, true, "00678b72e361182293a96737841b6248", new Class[]{PromotionCinemaListAdapter.class, MovieCinema.class, Integer.TYPE, View.class}, Void.TYPE);
            return;
        }
        // Subscribers are notified before the click statistic is sent.
        adapter.clickSubject.onNext(cinema);
        // The keys type, poi_id and cinema_id come straight from the cinema's mark, poiId and
        // cinemaId fields.
        Map<String, Object> val = new HashMap();
        val.put("type", cinema.mark);
        val.put("poi_id", cinema.poiId);
        // The logged index is 1-based: row position 0 is sent as 1.
        val.put("index", Integer.valueOf(position + 1));
        val.put("cinema_id", cinema.cinemaId);
        // The event name is resolved through MovieStatistics.getText with the adapter's context
        // before the values are sent.
        MovieStatistics.sendClick(MovieStatistics.getText(adapter.getContext(), "BID_MOVIE_MIAN_CLICK_CINEMA_ITEM"), val);
    }

    @Override
    public rx.Observable<MovieCinema> observeCinemaSelection() {
        // Callers observe the same subject that onItemClicked feeds.
        return this.clickSubject;
    }
}
