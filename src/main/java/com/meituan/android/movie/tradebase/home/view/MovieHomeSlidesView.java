/*
 * Shows a horizontal strip of movie posters that stays hidden until setData receives a non-empty
 * list. The view inflates its layout and wires a horizontal RecyclerView to the inner
 * MovieSlidesAdapter. A poster tap travels from MovieClickListener through the adapter into
 * movieClickSubject and out through observeMovieClicks. Taps on the more view come out of
 * observeMoreClicks. Each method runs PatchProxy.accessDispatch in place of its own body when
 * PatchProxy.isSupport is true.
 */
package com.meituan.android.movie.tradebase.home.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.bridge.holder.MovieImageLoaderHolder;
import com.meituan.android.movie.tradebase.common.MovieAutofitTextView;
import com.meituan.android.movie.tradebase.common.RxView;
import com.meituan.android.movie.tradebase.common.SpacingItemDecoration;
import com.meituan.android.movie.tradebase.common.view.DataReceiver;
import com.meituan.android.movie.tradebase.home.intent.MoreClickSource;
import com.meituan.android.movie.tradebase.home.intent.MovieClickSource;
import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.android.movie.tradebase.util.CollectionUtils;
import com.meituan.android.movie.tradebase.util.TradeUtils;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.android.movie.tradebase.view.MovieScoreView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Implements DataReceiver, so a caller pushes movie lists in through setData.
 */
public class MovieHomeSlidesView extends LinearLayout implements DataReceiver<List<Movie>>, MovieClickSource<Movie>, MoreClickSource {
    public static ChangeQuickRedirect changeQuickRedirect;
    private UnLeakRecyclerView hotsRecyclerView;
    private MovieSlidesAdapter slidesAdapter;
    /**
     * The more view, whose clicks feed observeMoreClicks.
     */
    private View hotMoreView;
    /**
     * MovieSlidesAdapter.onMovieClicked pushes every poster click here. As a PublishSubject, it
     * hands each click only to observers that are already subscribed.
     */
    public rx.subjects.PublishSubject<Movie> movieClickSubject;

    /**
     * Delegates to the two-argument constructor first. Inflation and subject creation are
     * therefore finished before the PatchProxy check here runs.
     */
    public MovieHomeSlidesView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "e01cd7a2ada18416d72f9451ed377dc8", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "e01cd7a2ada18416d72f9451ed377dc8", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public MovieHomeSlidesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "d62020dd1c22f9d09a1ac5c2c6b8d181", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "d62020dd1c22f9d09a1ac5c2c6b8d181", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        // Inflating with this view as root attaches the layout's children directly to this
        // LinearLayout, where initViews then looks them up.
        inflate(context, R.layout.movie_layout_home_slides_view, this);
        initViews();
        // The subject is set right after initViews, so it exists before setData can bind any
        // poster and attach a click listener.
        this.movieClickSubject = rx.subjects.PublishSubject.create();
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d9c4fe346b6c7b657e11273a5ebb251e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d9c4fe346b6c7b657e11273a5ebb251e", new Class[0], Void.TYPE);
            return;
        }
        this.hotMoreView = super.findViewById(R.id.movie_main_hot_more);
        this.hotsRecyclerView = (UnLeakRecyclerView) super.findViewById(R.id.hots_recycle_view);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL and reverseLayout is false, so posters
        // run in list order along one row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), 0, false);
        this.hotsRecyclerView.setLayoutManager(linearLayoutManager);
        // Puts a 10 dp gap between items through SpacingItemDecoration, after converting the gap
        // to pixels with TradeUtils.dpToPx.
        this.hotsRecyclerView.addItemDecoration(new SpacingItemDecoration(TradeUtils.dpToPx(getContext(), 10.0f)));
        // The adapter starts with an empty list, so the recycler shows nothing until setData
        // supplies movies.
        this.slidesAdapter = new MovieSlidesAdapter(getContext());
        this.hotsRecyclerView.setAdapter(this.slidesAdapter);
        // 8 is View.GONE, so the strip takes no space until setData shows it.
        setVisibility(8);
    }

    @Override
    public void setData(List<Movie> data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "08fb7fc30a22a6a8f43e075ab72aa801", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "08fb7fc30a22a6a8f43e075ab72aa801", new Class[]{List.class}, Void.TYPE);
        } else if (CollectionUtils.isEmpty(data)) {
            setVisibility(8);
        } else {
            this.slidesAdapter.setMovieList(data);
            setVisibility(0);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "84df4be50b77d3882a2a83cf683a7f00", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "84df4be50b77d3882a2a83cf683a7f00", new Class[0], Void.TYPE);
            return;
        }
        super.onDetachedFromWindow();
        // Runs the recycler's detach handling directly after this view's own, but only while the
        // recycler still reports itself attached. UnLeakRecyclerView's public onDetachedFromWindow
        // simply calls RecyclerView's.
        if (this.hotsRecyclerView.isAttachedToWindow()) {
            this.hotsRecyclerView.onDetachedFromWindow();
        }
    }

    /**
     * Returns View's own attached state unless PatchProxy dispatches the call.
     */
    @Override
    public boolean isAttachedToWindow() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d60f37f6f4541105faa20536748cfcb8", 4611686018427387904L, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d60f37f6f4541105faa20536748cfcb8", new Class[0], Boolean.TYPE)).booleanValue() : super.isAttachedToWindow();
    }

    @Override // com.meituan.android.movie.tradebase.home.intent.MovieClickSource
    public Observable<Movie> observeMovieClicks() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4c521de2d2a3031dc3f91fc618ce4ad1", 4611686018427387904L, new Class[0], Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4c521de2d2a3031dc3f91fc618ce4ad1", new Class[0], Observable.class);
        }
        // throttleFirst passes the first click and drops the rest for 400 ms, so clicks at 0, 150
        // and 500 ms emit the ones at 0 and 500. observeOn then delivers each emission to
        // subscribers on the Android main thread.
        return this.movieClickSubject.throttleFirst(400L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread());
    }

    @Override // com.meituan.android.movie.tradebase.home.intent.MoreClickSource
    public Observable<Void> observeMoreClicks() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "968c2388df30e69d6d2dc464eb1bd857", 4611686018427387904L, new Class[0], Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "968c2388df30e69d6d2dc464eb1bd857", new Class[0], Observable.class);
        }
        // Applies the same 400 ms first-click throttle to the stream RxView.clicks builds for
        // hotMoreView. Each emission is typed Void and carries no data.
        return RxView.clicks(this.hotMoreView).throttleFirst(400L, TimeUnit.MILLISECONDS);
    }

    /**
     * Caches the five child views of one poster item. They are looked up once, when the holder is
     * created, so binding never searches the item again.
     */
    public class MovieViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView nameView;
        public MovieAutofitTextView scoreView;
        public View tagLeftView;
        public View promotionTagView;

        MovieViewHolder(View itemView) {
            super(itemView);
            this.imageView = (ImageView) itemView.findViewById(R.id.movie_image);
            this.nameView = (TextView) itemView.findViewById(R.id.movie_name);
            this.scoreView = (MovieAutofitTextView) itemView.findViewById(R.id.movie_score_view);
            this.tagLeftView = itemView.findViewById(R.id.movie_tag_left);
            this.promotionTagView = itemView.findViewById(R.id.promotion_tag);
        }
    }

    /**
     * Inner adapter that reaches the enclosing view through outerView to publish clicks. After
     * construction, its private list changes only through setMovieList.
     */
    public class MovieSlidesAdapter extends RecyclerView.Adapter<MovieViewHolder> {
        public ChangeQuickRedirect changeQuickRedirect;
        private Context context;
        private List<Movie> movieList;

        /**
         * Bind and create both delegate to the public bindMovieViewHolder and
         * createMovieViewHolder.
         */
        @Override // android.support.v7.widget.RecyclerView.Adapter
        public void onBindViewHolder(MovieViewHolder holder, int position) {
            bindMovieViewHolder(holder, position);
        }

        @Override // android.support.v7.widget.RecyclerView.Adapter
        public MovieViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createMovieViewHolder(parent, viewType);
        }

        /**
         * Starts with a new empty ArrayList by way of the two-argument constructor. The PatchProxy
         * check here runs only after that constructor has finished.
         */
        public MovieSlidesAdapter(Context context) {
            this(context, new ArrayList());
            if (PatchProxy.isSupport(new Object[]{MovieHomeSlidesView.this, context}, this, changeQuickRedirect, false, "4cda1873a8ed758c39dc4916921af3cc", 6917529027641081856L, new Class[]{MovieHomeSlidesView.class, Context.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{MovieHomeSlidesView.this, context}, this, changeQuickRedirect, false, "4cda1873a8ed758c39dc4916921af3cc", new Class[]{MovieHomeSlidesView.class, Context.class}, Void.TYPE);
            }
        }

        /**
         * Keeps the given list itself rather than a copy.
         */
        public MovieSlidesAdapter(Context context, List<Movie> movies) {
            if (PatchProxy.isSupport(new Object[]{MovieHomeSlidesView.this, context, movies}, this, changeQuickRedirect, false, "424dceb8b5ca34e82d3a6721190e6779", 6917529027641081856L, new Class[]{MovieHomeSlidesView.class, Context.class, List.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{MovieHomeSlidesView.this, context, movies}, this, changeQuickRedirect, false, "424dceb8b5ca34e82d3a6721190e6779", new Class[]{MovieHomeSlidesView.class, Context.class, List.class}, Void.TYPE);
                return;
            }
            this.context = context;
            this.movieList = movies;
        }

        public void setMovieList(List<Movie> movies) {
            if (PatchProxy.isSupport(new Object[]{movies}, this, changeQuickRedirect, false, "a612668e0e27dde6c678f9be975805aa", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{movies}, this, changeQuickRedirect, false, "a612668e0e27dde6c678f9be975805aa", new Class[]{List.class}, Void.TYPE);
                return;
            }
            // A null list is swapped for an empty one, so getItemCount and binding never see null.
            if (movies == null) {
                movies = new ArrayList<>();
            }
            // The caller's list is stored as it is, so later changes to it show up only after
            // another notify.
            this.movieList = movies;
            // notifyDataSetChanged rebinds every visible item, because the whole list may differ.
            notifyDataSetChanged();
        }

        public MovieViewHolder createMovieViewHolder(ViewGroup parent, int viewType) {
            if (PatchProxy.isSupport(new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, "f00ca396376b1ed8f4b930da8e462820", 4611686018427387904L, new Class[]{ViewGroup.class, Integer.TYPE}, MovieViewHolder.class)) {
                return (MovieViewHolder) PatchProxy.accessDispatch(new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, "f00ca396376b1ed8f4b930da8e462820", new Class[]{ViewGroup.class, Integer.TYPE}, MovieViewHolder.class);
            }
            // Inflating against parent with attachToRoot false gives the item its layout params
            // but leaves adding the view to RecyclerView.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_list_item_movie_pager, parent, false);
            return new MovieViewHolder(view);
        }

        public void bindMovieViewHolder(MovieViewHolder holder, int position) {
            if (PatchProxy.isSupport(new Object[]{holder, Integer.valueOf(position)}, this, changeQuickRedirect, false, "0d5ef9e0614623cb3b49e3feaa847ead", 4611686018427387904L, new Class[]{MovieViewHolder.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{holder, Integer.valueOf(position)}, this, changeQuickRedirect, false, "0d5ef9e0614623cb3b49e3feaa847ead", new Class[]{MovieViewHolder.class, Integer.TYPE}, Void.TYPE);
                return;
            }
            Movie movie = this.movieList.get(position);
            // Writes a one-based rank back onto the Movie object itself, so the item at position 0
            // gets position 1.
            movie.position = position + 1;
            ImageView imageView = holder.imageView;
            // The image comes from the loader held by MovieImageLoaderHolder. The call passes this
            // adapter's context, the movie's image value and the fixed "/174.244/" argument.
            MovieImageLoaderHolder.getLoader().loadImage(this.context, movie.getImg(), "/174.244/", imageView);
            holder.nameView.setText(movie.getName());
            bindScore(holder.scoreView, movie);
            // The left tag shows only when getShowst() is 4 and showNum is zero or less. showst 4
            // with showNum 3, or any other showst, hides it. Holders are reused, so both branches
            // must set the visibility.
            if (movie.getShowst() == 4 && movie.showNum <= 0) {
                holder.tagLeftView.setVisibility(0);
            } else {
                holder.tagLeftView.setVisibility(8);
            }
            // A fresh listener on each bind replaces the one left on a reused holder. A tap
            // therefore always reports the movie shown at that moment.
            holder.itemView.setOnClickListener(MovieClickListener.createClickListener(this, movie));
            // Promotion tag visibility is set on every bind, for the same reuse reason as the left
            // tag.
            ViewUtils.setVisible(holder.promotionTagView, movie.haspromotionTag);
        }

        /**
         * Called by MovieClickListener. The movie goes into the enclosing view's movieClickSubject
         * and reaches observeMovieClicks subscribers after the 400 ms throttle.
         */
        public void onMovieClicked(MovieSlidesAdapter adapter, Movie movie, View v) {
            if (PatchProxy.isSupport(new Object[]{adapter, movie, v}, null, changeQuickRedirect, true, "6831de43b32a13666ac907b604546c85", 4611686018427387904L, new Class[]{MovieSlidesAdapter.class, Movie.class, View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{adapter, movie, v}, null, changeQuickRedirect, true, "6831de43b32a13666ac907b604546c85", new Class[]{MovieSlidesAdapter.class, Movie.class, View.class}, Void.TYPE);
            } else {
                adapter.outerView().movieClickSubject.onNext(movie);
            }
        }

        @Override // android.support.v7.widget.RecyclerView.Adapter
        public int getItemCount() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4dbf3597bf5f43d67f92d07ef2a83f02", 4611686018427387904L, new Class[0], Integer.TYPE)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4dbf3597bf5f43d67f92d07ef2a83f02", new Class[0], Integer.TYPE)).intValue();
            }
            // A null list, which the two-argument constructor can store, counts as zero items.
            if (this.movieList != null) {
                return this.movieList.size();
            }
            return 0;
        }

        private void bindScore(MovieAutofitTextView scoreView, Movie movie) {
            if (PatchProxy.isSupport(new Object[]{scoreView, movie}, this, changeQuickRedirect, false, "f9a42b24284521c24c9516db869335bd", 4611686018427387904L, new Class[]{MovieAutofitTextView.class, Movie.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{scoreView, movie}, this, changeQuickRedirect, false, "f9a42b24284521c24c9516db869335bd", new Class[]{MovieAutofitTextView.class, Movie.class}, Void.TYPE);
            } else {
                // The score string comes from MovieScoreView.getScoreInfo and is handed to
                // ViewUtils.setTextOrGone together with the score view.
                ViewUtils.setTextOrGone(scoreView, MovieScoreView.getScoreInfo(movie).scoreText);
            }
        }

        /**
         * Returns the enclosing MovieHomeSlidesView, whose movieClickSubject onMovieClicked
         * publishes to.
         */
        private MovieHomeSlidesView outerView() {
            return MovieHomeSlidesView.this;
        }
    }
}
