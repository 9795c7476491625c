/*
 * Binds Movie rows for an adapter built on BaseMovieListAdapter, choosing the purchase button's
 * look, label, side text and click handler from the movie's getShowst value. The static click
 * handlers onBuyClick and onPurchaseClick share one body: push the movie into the adapter's
 * detailSubject, then send a buy-button click statistic. Every method and the constructor first
 * check PatchProxy.isSupport and let PatchProxy.accessDispatch handle the call when it answers
 * true.
 */
package com.meituan.android.movie.tradebase.movielist;

import android.content.Context;
import android.view.View;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.StringUtils;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class MovieListAdapter extends BaseMovieListAdapter<Movie> {
    public static ChangeQuickRedirect redirect;

    public MovieListAdapter(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, redirect, false, "00a52675f75b2e686c325c4a367757d9", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, redirect, false, "00a52675f75b2e686c325c4a367757d9", new Class[]{Context.class}, Void.TYPE);
        }
    }

    @Override // com.meituan.android.movie.tradebase.movielist.BaseMovieListAdapter
    public void bindMovieItem(BaseMovieListAdapter.ViewHolder holder, Movie movie, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, movie, new Integer(position)}, this, redirect, false, "b867070169cb9ce79371d810ffcb6818", 4611686018427387904L, new Class[]{BaseMovieListAdapter.ViewHolder.class, Movie.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, movie, new Integer(position)}, this, redirect, false, "b867070169cb9ce79371d810ffcb6818", new Class[]{BaseMovieListAdapter.ViewHolder.class, Movie.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // 8 and 0 are View.GONE and View.VISIBLE: the wish view is always hidden and the purchase
        // view shown, then hidden again only in the final branch.
        holder.wishView.setVisibility(8);
        holder.purchaseView.setVisibility(0);
        bindShowInfo(holder, movie.getDesc());
        // Only show states 4 and 3 keep the button; every other value hides it and shows
        // getShowInfo text instead.
        if (movie.getShowst() == 4) {
            bindPurchaseButton(holder, movie);
            bindText(holder, movie.showTimeInfo);
            holder.purchaseView.setOnClickListener(MovieItemClickListener.create(this, movie, position));
        } else if (movie.getShowst() == 3) {
            // This branch styles the button itself with the base adapter's buttonSelectorRes and
            // textSelectorRes and takes its label from CopyWriterManager rather than a fixed
            // string.
            holder.purchaseView.setBackgroundResource(buttonSelectorRes);
            holder.purchaseView.setTextColor(android.support.v4.content.ContextCompat.getColorStateList(this.context, textSelectorRes));
            holder.purchaseView.setText(CopyWriterManager.getInstance().getString(R.string.movie_purchase_text));
            // boxInfo wins when it has content; StringUtils.isEmptyOrNullString sends null or
            // empty values to getShowInfo.
            bindText(holder, StringUtils.isEmptyOrNullString(movie.boxInfo) ? movie.getShowInfo() : movie.boxInfo);
            holder.purchaseView.setOnClickListener(MovieItemActionListener.create(this, movie, position));
        } else {
            holder.purchaseView.setVisibility(8);
            bindText(holder, movie.getShowInfo());
        }
    }

    /**
     * Emits the movie on detailSubject first, then reports the click; index is 1-based, so
     * position 0 is sent as 1, and type is 2 for show state 4 and 0 otherwise.
     */
    public static void onBuyClick(MovieListAdapter adapter, Movie movie, int position, View view) {
        if (PatchProxy.isSupport(new Object[]{adapter, movie, new Integer(position), view}, null, redirect, true, "3724ec832e14625389a33485f60ca94c", 4611686018427387904L, new Class[]{MovieListAdapter.class, Movie.class, Integer.TYPE, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{adapter, movie, new Integer(position), view}, null, redirect, true, "3724ec832e14625389a33485f60ca94c", new Class[]{MovieListAdapter.class, Movie.class, Integer.TYPE, View.class}, Void.TYPE);
            return;
        }
        adapter.detailSubject.onNext(movie);
        Map<String, Object> evtComponent = new HashMap<>();
        evtComponent.put("index", Integer.valueOf(position + 1));
        evtComponent.put("movie_id", movie.getId());
        evtComponent.put("module_name", "buy_btn");
        // With position 4 and show state 3, the map holds index 5, the movie id, buy_btn and type
        // 0.
        evtComponent.put("type", Integer.valueOf(movie.getShowst() == 4 ? 2 : 0));
        MovieStatistics.sendClick(MovieStatistics.getText(adapter.getContext(), "BID_MOVIE_HOTS_CLICK_BUY_BTN"), evtComponent);
    }

    /**
     * Same steps and event data as onBuyClick, including the buy_btn module name and the same
     * statistic key.
     */
    public static void onPurchaseClick(MovieListAdapter adapter, Movie movie, int position, View view) {
        if (PatchProxy.isSupport(new Object[]{adapter, movie, new Integer(position), view}, null, redirect, true, "ecac318fa68542d111d1b941a4fd8be1", 4611686018427387904L, new Class[]{MovieListAdapter.class, Movie.class, Integer.TYPE, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{adapter, movie, new Integer(position), view}, null, redirect, true, "ecac318fa68542d111d1b941a4fd8be1", new Class[]{MovieListAdapter.class, Movie.class, Integer.TYPE, View.class}, Void.TYPE);
            return;
        }
        adapter.detailSubject.onNext(movie);
        Map<String, Object> evtComponent = new HashMap<>();
        evtComponent.put("index", Integer.valueOf(position + 1));
        evtComponent.put("movie_id", movie.getId());
        evtComponent.put("module_name", "buy_btn");
        evtComponent.put("type", Integer.valueOf(movie.getShowst() == 4 ? 2 : 0));
        MovieStatistics.sendClick(MovieStatistics.getText(adapter.getContext(), "BID_MOVIE_HOTS_CLICK_BUY_BTN"), evtComponent);
    }

    /**
     * All three branches of bindMovieItem route their side text here, so scmView is its single
     * target.
     */
    private void bindText(BaseMovieListAdapter.ViewHolder holder, String text) {
        if (PatchProxy.isSupport(new Object[]{holder, text}, this, redirect, false, "900e0d9c3f34b623d4ac5f910224cad1", 4611686018427387904L, new Class[]{BaseMovieListAdapter.ViewHolder.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, text}, this, redirect, false, "900e0d9c3f34b623d4ac5f910224cad1", new Class[]{BaseMovieListAdapter.ViewHolder.class, String.class}, Void.TYPE);
        } else {
            ViewUtils.setTextOrGone(holder.scmView, text);
        }
    }

    /**
     * Hides the stars and showInfo views for every row, leaving only the description in
     * timeInfoView.
     */
    private void bindShowInfo(BaseMovieListAdapter.ViewHolder holder, String text) {
        if (PatchProxy.isSupport(new Object[]{holder, text}, this, redirect, false, "a8704bf6b1b099993070bed43a928666", 4611686018427387904L, new Class[]{BaseMovieListAdapter.ViewHolder.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, text}, this, redirect, false, "a8704bf6b1b099993070bed43a928666", new Class[]{BaseMovieListAdapter.ViewHolder.class, String.class}, Void.TYPE);
            return;
        }
        holder.starsView.setVisibility(8);
        holder.showInfoView.setVisibility(8);
        ViewUtils.setTextOrGone(holder.timeInfoView, text);
    }
}
