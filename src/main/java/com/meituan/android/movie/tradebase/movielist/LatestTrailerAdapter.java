/*
 * RecyclerView adapter for a strip of trailer rows, showing at most 20 entries. onCreateViewHolder
 * and onBindViewHolder hand off to createHolder and bindHolder, which inflate the row and fill in
 * its name, origin name and image. Each bind installs a TrailerClickListener, which calls the
 * static onTrailerClick. That method packs the movie id and video id into a LongRange and pushes
 * it into clickSubject, the stream that observeScroll exposes. Every non-trivial method first asks
 * PatchProxy.isSupport; when that returns true, the result comes from PatchProxy.accessDispatch
 * and the method's own body is skipped.
 */
package com.meituan.android.movie.tradebase.movielist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.bridge.MovieImageLoader;
import com.meituan.android.movie.tradebase.model.MovieLatestTrailer;
import com.meituan.android.movie.tradebase.movielist.intent.ListScrollIntent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

public class LatestTrailerAdapter
    extends RecyclerView.Adapter implements ListScrollIntent<MovieListPresenter.LongRange> {

    /**
     * Shared by every PatchProxy check in this class, including the static onTrailerClick, which
     * passes null instead of this.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Can be null when the constructor's obj is null, because casting null succeeds. getItemCount
     * returns 0 in that case, so bindHolder is never asked for a row.
     */
    private List<MovieLatestTrailer> trailers;
    private MovieImageLoader imageLoader;
    private Context context;

    /**
     * A PublishSubject, so a subscriber receives only the clicks emitted after it subscribes.
     * Earlier taps are not replayed.
     */
    public PublishSubject<MovieListPresenter.LongRange> clickSubject;

    public LatestTrailerAdapter(Context context, Object obj, MovieImageLoader movieImageLoader) {
        if (PatchProxy.isSupport(new Object[]{context, obj, movieImageLoader}, this, changeQuickRedirect, false,
                "3659435a430487f73d4170ce7e53dca8", 6917529027641081856L,
                new Class[]{Context.class, Object.class, MovieImageLoader.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, obj, movieImageLoader}, this, changeQuickRedirect, false, "3659435a430487f73d4170ce7e53dca8", new Class[]{Context.class, Object.class, MovieImageLoader.class}, Void.TYPE);
            return;
        }
        this.clickSubject = PublishSubject.create();
        this.context = context;
        this.imageLoader = movieImageLoader;
        // The raw List cast is unchecked. A non-List obj throws ClassCastException and falls back
        // to an empty list, while a List holding other element types passes here and fails later
        // in bindHolder's get.
        try {
            this.trailers = (List) obj;
        } catch (Exception unused) {
            this.trailers = new ArrayList();
        }
    }

    public LatestTrailerViewHolder createHolder(ViewGroup viewGroup, int size) {
        if (PatchProxy.isSupport(new Object[]{viewGroup, new Integer(size)}, this, changeQuickRedirect, false, "85356f50f168fd58642b1f6f13c26466", 4611686018427387904L, new Class[]{ViewGroup.class, Integer.TYPE}, LatestTrailerViewHolder.class)) {
            return (LatestTrailerViewHolder) PatchProxy.accessDispatch(new Object[]{viewGroup, new Integer(size)}, this, changeQuickRedirect, false, "85356f50f168fd58642b1f6f13c26466", new Class[]{ViewGroup.class, Integer.TYPE}, LatestTrailerViewHolder.class);
        }
        // The row is inflated with attachToRoot false because RecyclerView attaches the item view
        // itself.
        return new LatestTrailerViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.movie_list_item_latest_trailer, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vVar, int i) {
        bindHolder((LatestTrailerViewHolder) vVar, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int size) {
        return createHolder(viewGroup, size);
    }

    public void bindHolder(LatestTrailerViewHolder latestTrailerViewHolder, int i) {
        if (PatchProxy.isSupport(new Object[]{latestTrailerViewHolder, new Integer(i)}, this, changeQuickRedirect, false, "c0f2f5e42dd1bd59b0be1a7e4c888578", 4611686018427387904L, new Class[]{LatestTrailerViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{latestTrailerViewHolder, new Integer(i)}, this, changeQuickRedirect, false, "c0f2f5e42dd1bd59b0be1a7e4c888578", new Class[]{LatestTrailerViewHolder.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Index i is below getItemCount, which never exceeds trailers.size(), so this get stays in
        // range.
        MovieLatestTrailer movieLatestTrailer = this.trailers.get(i);
        latestTrailerViewHolder.nameView.setText(movieLatestTrailer.getMovieName());
        latestTrailerViewHolder.trailerNameView.setText(movieLatestTrailer.getOriginName());
        this.imageLoader.loadImage(this.context, movieLatestTrailer.getImg(), "/270.150/", latestTrailerViewHolder.imageView);
        // A new listener is built on every bind so that a recycled row reports the trailer it now
        // shows, not the one it showed before.
        latestTrailerViewHolder.itemView.setOnClickListener(TrailerClickListener.create(this, movieLatestTrailer));
    }

    /**
     * Static and given the adapter explicitly, so TrailerClickListener can call it without holding
     * an inner-class reference.
     */
    public static void onTrailerClick(LatestTrailerAdapter latestTrailerAdapter, MovieLatestTrailer movieLatestTrailer, View view) {
        if (PatchProxy.isSupport(new Object[]{latestTrailerAdapter, movieLatestTrailer, view}, null, changeQuickRedirect, true, "3ee16832956f3ce3143d8eeda23d5cad", 4611686018427387904L, new Class[]{LatestTrailerAdapter.class, MovieLatestTrailer.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{latestTrailerAdapter, movieLatestTrailer, view}, null, changeQuickRedirect, true, "3ee16832956f3ce3143d8eeda23d5cad", new Class[]{LatestTrailerAdapter.class, MovieLatestTrailer.class, View.class}, Void.TYPE);
            return;
        }
        MovieListPresenter.LongRange longRange = new MovieListPresenter.LongRange();
        // LongRange is used as a pair here: start carries the movie id and end carries the video
        // id.
        longRange.start = movieLatestTrailer.getMovieId();
        longRange.end = movieLatestTrailer.getVideoId();
        latestTrailerAdapter.clickSubject.onNext(longRange);
    }

    @Override
    public int getItemCount() {
        // Cap of 20 rows. For example, 35 trailers give 20, 7 trailers give 7, and a null list
        // gives 0.
        int i = 20;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e12506f6dce799107a7be6888daad12d", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e12506f6dce799107a7be6888daad12d", new Class[0], Integer.TYPE)).intValue();
        }
        if (this.trailers != null) {
            if (this.trailers.size() <= 20) {
                i = this.trailers.size();
            }
            return i;
        }
        return 0;
    }

    /**
     * Consumers of ListScrollIntent receive the click pairs from onTrailerClick through this
     * stream.
     */
    @Override
    public Observable<MovieListPresenter.LongRange> observeScroll() {
        return this.clickSubject;
    }

    /**
     * Looks up the three child views once per inflated row so that bindHolder can set them without
     * searching again.
     */
    public static class LatestTrailerViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView imageView;
        public TextView trailerNameView;

        public LatestTrailerViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.name);
            imageView = (ImageView) view.findViewById(R.id.image);
            trailerNameView = (TextView) view.findViewById(R.id.trailer_name);
        }
    }
}
