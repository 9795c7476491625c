/*
 * Paged movie-list use case that loads the first page together with two side lists. It fires three
 * repository calls (hot-release movies, upcoming trailers and a movie list) and zips them. Only
 * the page goes on to the caller, while the two side lists are stored in public fields. A failure
 * in either side list becomes null and is ignored, but a failure in the hot-release call fails the
 * whole result. Later pages use the inherited id-group paging.
 */
package com.drarevel.android.domain.interactors.mediumstudio.moviereleaselist;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.providers.ObservableProvider;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.repository.mediumstudio.moviereleaselist.MovieReleaseListRepository;
import com.drarevel.android.domain.repository.mediumstudio.moviereleaselist.model.UpcomingTrailer;
import com.drarevel.utils.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.functions.Func1;
import rx.functions.Func3;

public class MovieListWithTrailersUseCase extends PagedMovieListUseCase {
    public static ChangeQuickRedirect changeQuickRedirect;

    public List<UpcomingTrailer> trailers;  //最新期待预告片
    public List<Movie> movies;

    public MovieListWithTrailersUseCase(ObservableProvider observableProvider, MovieReleaseListRepository repository) {
        super(observableProvider, repository);
        if (PatchProxy.isSupport(new Object[]{observableProvider, repository}, this, changeQuickRedirect, false, "8b5a56a067049f3301a2189aa2f9eb34", 6917529027641081856L, new Class[]{ObservableProvider.class, MovieReleaseListRepository.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{observableProvider, repository}, this, changeQuickRedirect, false, "8b5a56a067049f3301a2189aa2f9eb34", new Class[]{ObservableProvider.class, MovieReleaseListRepository.class}, Void.TYPE);
        } else {
            // Wrapped for synchronized access because the zip callback that writes them may run
            // off the main thread, ahead of observeOn in execute.
            trailers = Collections.synchronizedList(new ArrayList<UpcomingTrailer>());
            movies = Collections.synchronizedList(new ArrayList<Movie>());
        }
    }

    @Override
    public rx.Observable<? extends PageBase<Movie>> buildObservable(UseCaseRequest<Void> request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, "8d6d85983a76e2327c44822aaf5c7d29", 4611686018427387904L, new Class[]{UseCaseRequest.class}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, "8d6d85983a76e2327c44822aaf5c7d29", new Class[]{UseCaseRequest.class}, rx.Observable.class);
        }
        // This source has no error fallback, so an error here ends the zipped observable with that
        // error.
        rx.Observable<? extends PageBase<Movie>> hotReleaseMovies = repository.getHotReleaseMovies(request);
        // An error becomes a single null emission, so zip still receives one item from this source
        // and the page is not lost.
        rx.Observable<? extends List<UpcomingTrailer>> upcomingTrailers = repository.getUpcomingTrailers(request).onErrorResumeNext(new Func1<Throwable, rx.Observable<? extends List<UpcomingTrailer>>>() {
            @Override
            public rx.Observable<? extends List<UpcomingTrailer>> call(Throwable throwable) {
                return rx.Observable.just((List<UpcomingTrailer>) null);
            }
        });
        // Same fallback as for trailers: a failure yields null, and the stored movies field is
        // then left as it was.
        rx.Observable<? extends List<Movie>> movieList = repository.getMovieList(request).onErrorResumeNext(new Func1<Throwable, rx.Observable<? extends List<Movie>>>() {
            @Override
            public rx.Observable<? extends List<Movie>> call(Throwable throwable) {
                return rx.Observable.just((List<Movie>) null);
            }
        });
        // zip pairs the first item of each source, and if any source completes without emitting,
        // nothing is emitted at all.
        return rx.Observable.zip(hotReleaseMovies, upcomingTrailers, movieList, new Func3<PageBase<Movie>, List<UpcomingTrailer>, List<Movie>, PageBase<Movie>>() {

            @Override
            public PageBase<Movie> call(PageBase<Movie> moviePage, List<UpcomingTrailer> upcomingTrailers, List<Movie> movies) {
                // A null or empty list keeps the previous contents, so the fields hold the last
                // non-empty result rather than always the current one.
                if (!CollectionUtils.isEmpty(upcomingTrailers)) {
                    MovieListWithTrailersUseCase.this.trailers.clear();
                    MovieListWithTrailersUseCase.this.trailers.addAll(upcomingTrailers);
                }
                if (!CollectionUtils.isEmpty(movies)) {
                    MovieListWithTrailersUseCase.this.movies.clear();
                    MovieListWithTrailersUseCase.this.movies.addAll(movies);
                }
                // The page passes through unchanged, and execute then maps it through the
                // accumulator.
                return moviePage;
            }
        });
    }
}
