/*
 * Defines what a show screen view must offer. It inherits many intent and loading interfaces,
 * exposes two rx Observables of ShowOptions as inputs, and receives results and failures through
 * show methods taking a cinema, a cinema list, a show list, deals or a Throwable. Only the
 * contract is declared here.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.cinema.model.MovieCinemaList;
import com.meituan.android.movie.tradebase.cinema.model.MovieCinemaShowList;
import com.meituan.android.movie.tradebase.common.HostClassProvider;
import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.android.movie.tradebase.model.PList;
import com.meituan.android.movie.tradebase.model.Show;
import com.meituan.android.movie.tradebase.show.intent.CinemaIntents;
import com.meituan.android.movie.tradebase.show.intent.CinemaRefreshIntent;
import com.meituan.android.movie.tradebase.show.intent.ClickIntent;
import com.meituan.android.movie.tradebase.show.intent.DealIntents;
import com.meituan.android.movie.tradebase.show.intent.Loadable;
import com.meituan.android.movie.tradebase.show.intent.MovieRefreshIntent;
import com.meituan.android.movie.tradebase.show.intent.PagedIntents;
import com.meituan.android.movie.tradebase.show.intent.MutablePair;
import com.meituan.android.movie.tradebase.show.intent.PreInfoIntent;
import com.meituan.android.movie.tradebase.show.intent.SuperVipIntent;
import com.meituan.android.movie.tradebase.show.intent.VipIntent;

import java.util.List;

/**
 * Because all these intent interfaces are combined, any implementation must provide every one of
 * them. Loadable is typed to PList, paging to MovieCinema, and movie refresh to a MutablePair of
 * Show and Integer.
 */
public interface ShowView
        extends HostClassProvider, Loadable<PList>, PagedIntents<MovieCinema>, MovieRefreshIntent<MutablePair<Show, Integer>>, ClickIntent<Movie>, CinemaIntents, PreInfoIntent, CinemaRefreshIntent, DealIntents, SuperVipIntent, VipIntent {

    rx.Observable<ShowOptions> getShowListStream();

    rx.Observable<ShowOptions> getShowStream();

    void showCinema(MovieCinema movieCinema);

    void showCinemaList(MovieCinemaList movieCinemaList);

    void showCinemaShows(MovieCinemaShowList movieCinemaShowList);

    void showDeals(List<MovieDeal> list);

    /**
     * Four separate error callbacks, general, load, page and refresh, let an implementation
     * present each kind of failure differently.
     */
    void showError(Throwable error);

    void showLoadError(Throwable error);

    void showPageError(Throwable error);

    void showRefreshError(Throwable error);
}
