package com.drarevel.android.domain.repository.mediumstudio.moviereleaselist;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.request.Request2;
import com.drarevel.android.domain.repository.mediumstudio.moviereleaselist.model.BigBoxInfo;
import com.drarevel.android.domain.repository.mediumstudio.moviereleaselist.model.UpcomingTrailer;

import java.util.List;

import rx.d;

/**
 * Results are rx.d streams, the RxJava Observable type, so each call yields results only when
 * subscribed.
 */
public interface MovieReleaseListRepository {
    /**
     * Filter payload for getFilteredMovies; onlyWish restricts to wished movies, and keyword may
     * be null.
     */
    class ReleaseFilter {
        public boolean onlyWish;
        public String keyword;
    }

    /**
     * The wildcard lets implementations emit a subclass of BigBoxInfo.
     */
    d<? extends BigBoxInfo> getBigBoxInfo(Request2<Void> request);

    d<PageBase<Movie>> getWillReleaseMovies(Request2<Void> request);

    d<PageBase<Movie>> getHotReleaseMovies(Request2<Void> request);

    d<List<UpcomingTrailer>> getUpcomingTrailers(Request2<Void> request);

    d<List<Movie>> getMovieList(Request2<Void> request);

    /**
     * This is the only list call that takes a request payload; the others use Request2<Void>.
     */
    d<PageBase<Movie>> getFilteredMovies(Request2<ReleaseFilter> request);
}
