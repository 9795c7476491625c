package com.drarevel.android.domain.repository.mediumstudio.moviereleaselist;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.repository.mediumstudio.moviereleaselist.model.BigBoxInfo;
import com.drarevel.android.domain.repository.mediumstudio.moviereleaselist.model.UpcomingTrailer;

import java.util.List;

import rx.Observable;

/**
 * Results are rx.Observable streams, the RxJava Observable type, so each call yields results only when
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
    Observable<? extends BigBoxInfo> getBigBoxInfo(UseCaseRequest<Void> request);

    Observable<PageBase<Movie>> getWillReleaseMovies(UseCaseRequest<Void> request);

    Observable<PageBase<Movie>> getHotReleaseMovies(UseCaseRequest<Void> request);

    Observable<List<UpcomingTrailer>> getUpcomingTrailers(UseCaseRequest<Void> request);

    Observable<List<Movie>> getMovieList(UseCaseRequest<Void> request);

    /**
     * This is the only list call that takes a request payload; the others use UseCaseRequest<Void>.
     */
    Observable<PageBase<Movie>> getFilteredMovies(UseCaseRequest<ReleaseFilter> request);
}
