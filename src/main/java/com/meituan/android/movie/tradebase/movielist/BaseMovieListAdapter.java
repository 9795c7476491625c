/*
 * Binds movie rows in getView. A row view is inflated once with a cached ViewHolder, and then
 * bindItem fills the poster, name, score and labels, sets the listeners, and hands off to the
 * subclass's bindMovieItem. The click listeners call the static onPreviewClick, onWishClick and
 * onItemClick. These push into PublishSubjects, and for preview and item clicks they also send a
 * click statistic with the 1-based row index. The intent getters return those same subjects, so a
 * subscriber sees only clicks made after it subscribes. All rows share one label array and one
 * drawable builder.
 */
package com.meituan.android.movie.tradebase.movielist;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.bridge.MovieImageLoader;
import com.meituan.android.movie.tradebase.bridge.holder.MovieImageLoaderHolder;
import com.meituan.android.movie.tradebase.common.BaseListAdapter;
import com.meituan.android.movie.tradebase.home.intent.CinemaSelectionSource;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.android.movie.tradebase.movielist.intent.ListInitIntent;
import com.meituan.android.movie.tradebase.movielist.intent.ListRetryIntent;
import com.meituan.android.movie.tradebase.movielist.intent.ListScrollIntent;
import com.meituan.android.movie.tradebase.movielist.intent.ListStatusIntent;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.DrawableLayerBuilder;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.android.movie.tradebase.view.MovieScoreView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * List adapter for movie rows that turns row clicks into Rx streams: item, preview and wish clicks
 * each feed their own subject, exposed through the intent interfaces below. Subclasses supply
 * bindMovieItem to fill the remaining per-row views.
 */
public abstract class BaseMovieListAdapter<T> extends BaseListAdapter<T>
        implements CinemaSelectionSource<Movie>,
        ListStatusIntent<Movie>,
        ListRetryIntent<Movie>,
        ListScrollIntent<MovieListPresenter.LongRange>,
        ListInitIntent<MovieListPresenter.MovieResult>{

    /**
     * Built once and reused by bindNameLabels for every row.
     */
    private DrawableLayerBuilder drawableBuilder;
    /**
     * Reused on every bind: slot 0 holds the version label and slot 1 the pre-show label, with 0
     * meaning no label in that slot.
     */
    private int[] labelResIds;

    /**
     * These three resource ids are read from the theme in the constructor, and subclasses can read
     * them to style their own views.
     */
    protected int buttonSelectorRes;
    protected int textSelectorRes;
    protected int wishIconRes;

    /**
     * Fetched once at construction and reused for every poster load.
     */
    protected MovieImageLoader imageLoader;

    /**
     * Every row click emits its movie here, and observeCinemaSelection exposes this subject.
     */
    protected PublishSubject<Movie> itemSubject;
    protected PublishSubject<Movie> detailSubject;
    protected PublishSubject<Movie> previewSubject;
    /**
     * Gets one MovieResult per wish click, published by onWishClick.
     */
    protected PublishSubject<MovieListPresenter.MovieResult> wishSubject;

    public BaseMovieListAdapter(Context context){
        // The base adapter starts with a new empty list, so no rows show until items are added.
        super(context, new ArrayList<T>());
        drawableBuilder = new DrawableLayerBuilder(1);
        labelResIds = new int[2];

        // All four subjects exist before any getter can hand them out, so the intent getters never
        // return null.
        previewSubject = PublishSubject.create();
        wishSubject = PublishSubject.create();
        detailSubject = PublishSubject.create();
        itemSubject = PublishSubject.create();

        // Theme attributes may override the button, text and wish icon styling; each falls back to
        // the red purchase defaults when the theme leaves it unset.
        TypedArray ta = context.obtainStyledAttributes(R.styleable.MovieMovieItem);
        buttonSelectorRes = ta.getResourceId(R.styleable.MovieMovieItem_movieMovieItemButtonSelector, R.drawable.movie_purchase_red_button_selector);
        textSelectorRes = ta.getResourceId(R.styleable.MovieMovieItem_movieMovieItemTextSelector, R.color.movie_purchase_red_text_selector);
        wishIconRes = ta.getResourceId(R.styleable.MovieMovieItem_movieMovieItemWishIconSelector, R.drawable.movie_btn_movie_wish_selector);
        // The TypedArray must be recycled once the three ids are read.
        ta.recycle();

        imageLoader = MovieImageLoaderHolder.getLoader();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Views are inflated and looked up only for a fresh row; recycled rows reuse the holder
        // stored in the tag, so the wish styling is applied once per view.
        if (view == null) {
            final ViewHolder holder = new ViewHolder();
            view = inflater.inflate(R.layout.movie_listitem_normal, parent, false);

            holder.posterView = (ImageView)view.findViewById(R.id.image);
            holder.nameView = (TextView)view.findViewById(R.id.name);
            holder.scoreView = (MovieScoreView)view.findViewById(R.id.score_container);
            holder.scmView = (TextView)view.findViewById(R.id.scm);
            holder.timeInfoView = (TextView)view.findViewById(R.id.time_info);
            holder.wishView = (CheckBox) view.findViewById(R.id.wish);
            holder.purchaseView = (TextView)view.findViewById(R.id.movie_pay);
            holder.recentImageLayout = (RelativeLayout)view.findViewById(R.id.movie_recent_image_layout);
            holder.comingPlayView = (ImageView)view.findViewById(R.id.movie_coming_play);
            holder.starsView = (TextView)view.findViewById(R.id.stars);
            holder.showInfoView = (TextView)view.findViewById(R.id.show_info);
            holder.promotionTagView = view.findViewById(R.id.item_promotion_tag);
            holder.itemView = view;

            // These three calls depend only on the theme ids, not on the movie, which is why they
            // can live in the inflate branch instead of bindItem.
            holder.wishView.setBackgroundResource(buttonSelectorRes);
            holder.wishView.setCompoundDrawablesWithIntrinsicBounds(wishIconRes, 0, 0, 0);
            holder.wishView.setTextColor(ContextCompat.getColorStateList(context, textSelectorRes));

            view.setTag(holder);

        }

        // Relies on the view having been built by this method, whose tag is a ViewHolder; any
        // other view would fail this cast.
        ViewHolder holder = (ViewHolder) view.getTag();

        bindItem(position, holder);
        return view;

    }

    /**
     * Runs for every row, including recycled ones, so each branch must reset whatever a previous
     * movie may have set on the same views.
     */
    private void bindItem(final int position, final ViewHolder holder) {
        // getItem's result is cast to Movie, so in practice T must be Movie for rows to bind.
        final Movie movie = (Movie)getItem(position);

        // Only movies with a video URL get the play overlay and a clickable image area; otherwise
        // clicks are switched off so a recycled row keeps no stale preview listener active.
        if(!TextUtils.isEmpty(movie.getVideoUrl())) {
            holder.comingPlayView.setVisibility(View.VISIBLE);
            // A new listener is created on every bind, capturing this movie and position, so a
            // recycled row reports its current movie.
            holder.recentImageLayout.setOnClickListener(PreviewClickListener.create(this, movie, position));
        } else {
            holder.comingPlayView.setVisibility(View.GONE);
            holder.recentImageLayout.setClickable(false);
            holder.recentImageLayout.setFocusable(false);
        }

        // Clears the name's compound drawables before bindNameLabels rebuilds them, so a recycled
        // row shows no old labels if that call returns early.
        holder.nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        imageLoader.loadImage(context, movie.getImg(), "/150.225/", holder.posterView);
        // A null name shows as empty text.
        String movieName = movie.getName() == null ? "" : movie.getName();
        // Called on every bind with the movie's flag, read directly as a field.
        ViewUtils.setVisible(holder.promotionTagView, movie.haspromotionTag);
        holder.nameView.setText(movieName);
        holder.scoreView.setData(movie, MovieScoreView.ScoreSize.SIZE_3);
        holder.scmView.setText(movie.getScm());
        // The listener captures position, movie and holder, and onWishClick uses them to write the
        // movie back and to read the checkbox.
        holder.wishView.setOnClickListener(WishClickListener.create(this, position, movie, holder));

        // Runs after the name drawables were cleared above and before bindMovieItem, so a subclass
        // can still change the labels.
        bindNameLabels(holder, movie);

        bindMovieItem(holder, movie, position);
        // Set after the subclass bind, so this listener replaces any click listener a subclass put
        // on itemView.
        holder.itemView.setOnClickListener(ItemClickListener.create(this, movie, position));
    }

    public static void onPreviewClick(BaseMovieListAdapter adapter, Movie movie, int position, View view) {

        // The subject emits before the statistic is built, so subscribers get the click even if
        // sending the statistic throws.
        adapter.previewSubject.onNext(movie);

        // Example: the third row (position 2) with showst 4 logs index 3 and type 2.
        Map<String, Object> params = new HashMap<>();
        // The logged index is 1-based, so row 0 is reported as 1.
        params.put("index", position + 1);
        params.put("movie_id", movie.getId());
        params.put("module_name", "preview");
        // A showst of 4 is logged as type 2; any other value is logged as 0.
        params.put("type", movie.getShowst() == 4 ? 2 : 0);

        MovieStatistics.sendClick(MovieStatistics.getText(adapter.getContext(), "BID_MOVIE_HOTS_CLICK_PREVIEW"), params);
    }

    /**
     * The position must still be valid in items, or List.set throws IndexOutOfBoundsException.
     */
    public static void onWishClick(
            BaseMovieListAdapter adapter,
            int position, Movie movie, ViewHolder holder, View view) {

        // Writes the captured movie back into its slot and refreshes the list before the wish
        // result is published.
        adapter.items.set(position, movie);
        adapter.notifyDataSetChanged();
        // The result pairs the movie with the checkbox state; nothing here changes the movie's own
        // fields.
        MovieListPresenter.MovieResult result = new MovieListPresenter.MovieResult();
        result.movie = movie;
        // The wish state is read from the checkbox after the click has toggled it, so it is the
        // new state.
        result.wished = holder.wishView.isChecked();
        adapter.wishSubject.onNext(result);
    }

    public static void onItemClick(BaseMovieListAdapter adapter, Movie movie, int position, View view) {
        adapter.itemSubject.onNext(movie);

        Map<String, Object> params = new HashMap<>();
        // The logged index is 1-based, as in onPreviewClick.
        params.put("index", position + 1);
        params.put("movie_id", movie.getId());
        params.put("module_name", "movie_item");
        // Same showst rule as onPreviewClick: 4 logs 2, and any other value logs 0.
        params.put("type", movie.getShowst() == 4 ? 2 : 0);

        // The statistic's label comes from MovieStatistics.getText, using the adapter's context
        // and this key name.
        MovieStatistics.sendClick(MovieStatistics.getText(adapter.getContext(), "BID_MOVIE_HOTS_CLICK_ITEM"), params);

    }

    // Maps a version string such as "IMAX 3D" to its label drawable, or 0 when there is none.
    public int getVersionLabelRes(String version) {
        int res = 0;
        // Null or empty returns 0 without any check. Examples: "IMAX 3D" gives the IMAX label,
        // "3D" the 3D label, "IMAX" the IMAX 2D label, and "2D" stays 0. "3d" alone also stays 0,
        // because both 3D checks are case-sensitive.
        if (!TextUtils.isEmpty(version)) {
            // IMAX with 3D takes priority, then plain 3D, then IMAX alone. Only the last check
            // ignores case, so "imax 3d" gets the IMAX 2D label.
            if (version.contains("IMAX") && version.contains("3D")) {
                res = R.drawable.movie_ic_movie_list_lable_type_imax;
            } else if (version.contains("3D")) {
                res = R.drawable.movie_ic_movie_list_lable_type_3d;
            } else if (version.toUpperCase().contains("IMAX")) {
                res = R.drawable.movie_ic_movie_list_lable_type_imax_2d;
            }
        }
        return res;
    }

    public void bindNameLabels(final BaseMovieListAdapter.ViewHolder holder,
                               final Movie movie) {
        // A null holder or movie leaves the name with the drawables that bindItem already cleared.
        if (holder == null || movie == null) {
            return;
        }
        // Both slots are overwritten on every call, so no label from an earlier row survives in
        // the shared array.
        labelResIds[0] = getVersionLabelRes(movie.getVersion());
        labelResIds[1] = movie.isPreShow() ? R.drawable.movie_advance_watch : 0;

        // Builds one drawable from both label slots; the 5 is passed to the builder, which decides
        // how zero slots are handled.
        LayerDrawable layerDrawable = drawableBuilder.buildFromResources(context, labelResIds, 5);
        holder.nameView.setCompoundDrawablesWithIntrinsicBounds(
                null, null, layerDrawable, null);
    }

    public void bindPurchaseButton(ViewHolder holder, Movie movie) {
        // Movies with at least one showing get the themed purchase button; everything else,
        // including a null movie, gets the blue presale styling.
        if (movie != null && movie.showNum > 0) {
            holder.purchaseView.setBackgroundResource(buttonSelectorRes);
            holder.purchaseView.setTextColor(ContextCompat.getColorStateList(context, textSelectorRes));
            holder.purchaseView.setText(CopyWriterManager.getInstance().getString(R.string.movie_purchase_text));
        } else {
            // The presale branch sets text, background and color together, so a recycled view
            // styled for purchase is fully reset.
            holder.purchaseView.setText(CopyWriterManager.getInstance().getString(R.string.movie_presales_text));
            holder.purchaseView.setBackgroundResource(R.drawable.movie_presales_blue_button_selector);
            holder.purchaseView.setTextColor(ContextCompat.getColorStateList(context, R.color.movie_presales_blue_text_selector));

        }
    }


    /**
     * Called at the end of each bind, after the shared fields and name labels are set.
     */
    public abstract void bindMovieItem(ViewHolder holder, Movie movie, int position);

    /**
     * Every call returns the same subject, so all subscribers share one stream of row clicks.
     */
    @Override
    public Observable<Movie> observeCinemaSelection() {
        return itemSubject;
    }

    @Override
    public Observable<Movie> observeLoad() {
        return detailSubject;
    }

    /**
     * Scroll is not driven by this adapter, so it exposes an Observable from Observable.empty().
     */
    @Override
    public Observable<MovieListPresenter.LongRange> observeScroll() {
        return Observable.empty();
    }

    /**
     * The retry intent carries preview clicks.
     */
    @Override
    public Observable<Movie> observeRetry() {
        return previewSubject;
    }

    /**
     * The init intent carries wish results.
     */
    @Override
    public Observable<MovieListPresenter.MovieResult> observeInit() {
        return wishSubject;
    }

    /**
     * Caches the views found once per inflated row. The fields are public so that subclasses can
     * fill timeInfoView, starsView, showInfoView and purchaseView, which bindItem never touches.
     */
    public static class ViewHolder {
        public ImageView posterView;
        public TextView nameView;
        public MovieScoreView scoreView;
        public TextView scmView;
        public TextView timeInfoView;
        public CheckBox wishView;
        public TextView purchaseView;
        public RelativeLayout recentImageLayout;
        public ImageView comingPlayView;
        public TextView starsView;
        public TextView showInfoView;
        public View promotionTagView;

        /**
         * The whole row view; bindItem sets the row click listener on it.
         */
        public View itemView;
    }
}
