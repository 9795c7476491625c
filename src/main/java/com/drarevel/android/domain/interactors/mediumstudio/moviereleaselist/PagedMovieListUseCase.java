/*
 * Base for movie-list use cases that simulate paging on top of a first response. execute builds
 * the subclass's first-page observable, runs it on the I/O scheduler, delivers on the main
 * scheduler and maps each page through a shared MovieListPageAccumulator. loadNextPage then asks
 * getFilteredMovies for the accumulator's current id group and maps the answer through the same
 * accumulator, so every emitted page holds all movies so far. execute must run before
 * loadNextPage, and each execute restarts the accumulation.
 */
package com.drarevel.android.domain.interactors.mediumstudio.moviereleaselist;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.domain.base.Checks;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.providers.ObservableProvider;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.base.usecases.PagedUseCase;
import com.drarevel.android.domain.repository.mediumstudio.moviereleaselist.MovieReleaseListRepository;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class PagedMovieListUseCase extends PagedUseCase<Void, Movie> {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected MovieReleaseListRepository repository;
    /**
     * Created on the first execute and reused afterwards; its state is what links execute to
     * loadNextPage.
     */
    private MovieListPageAccumulator accumulator;

    public PagedMovieListUseCase(ObservableProvider observableProvider,
                                 MovieReleaseListRepository repository) {
        super(observableProvider);
        if (PatchProxy.isSupport(new Object[]{observableProvider, repository}, this, changeQuickRedirect, false, "0cbbe3581c343c9b0087bbb98c584d9d", 6917529027641081856L, new Class[]{ObservableProvider.class, MovieReleaseListRepository.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{observableProvider, repository}, this, changeQuickRedirect, false, "0cbbe3581c343c9b0087bbb98c584d9d", new Class[]{ObservableProvider.class, MovieReleaseListRepository.class}, Void.TYPE);
        } else {
            this.repository = repository;
        }
    }

    /**
     * Its value goes into ReleaseFilter.onlyWish on every next-page request, and subclasses may
     * override the false default.
     */
    public boolean isRefresh() {
        return false; //default
    }

    @Override
    public rx.Observable<? extends PageBase<Movie>> execute(UseCaseRequest<Void> request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, "a3f10f1b73a5b35dc9f8c9e213efa80b", 4611686018427387904L, new Class[]{UseCaseRequest.class}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, "a3f10f1b73a5b35dc9f8c9e213efa80b", new Class[]{UseCaseRequest.class}, rx.Observable.class);
        }
        // The accumulator is created lazily, so loadNextPage before any execute fails the null
        // check.
        if (accumulator == null) {
            accumulator = new MovieListPageAccumulator(request);
        } else {
            // reset clears counters, movies and groups but keeps the request given at creation, so
            // the page size and cache policy of the first execute also apply to later runs.
            accumulator.reset();
        }
        // Because observeOn comes before map, the accumulator is updated on the main scheduler.
        return buildObservable(request).subscribeOn(provider.getIoScheduler()).observeOn(provider.getMainScheduler()).map(accumulator);
    }

    @Override
    public rx.Observable<? extends PageBase<Movie>> loadNextPage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9c5f3c7fffe2229ec6ad125b172674e3", 4611686018427387904L, new Class[0], rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9c5f3c7fffe2229ec6ad125b172674e3", new Class[0], rx.Observable.class);
        }

        Checks.requireNonNull(accumulator, "You need call execute() first!");
        // There is no next page once index reaches pageCount, which happens at once when the first
        // page had no ids.
        if (!accumulator.hasNext()) {
            // Past the last page callers receive an error rather than an empty observable.
            return rx.Observable.error(new NotExecutedException());
        } else {
            // The group is read when loadNextPage is called, not at subscription; index only moves
            // when the response passes through the accumulator.
            String idGroup = accumulator.currentIdGroup();
            MovieReleaseListRepository.ReleaseFilter releaseFilter = new MovieReleaseListRepository.ReleaseFilter();
            releaseFilter.keyword = idGroup;
            releaseFilter.onlyWish = isRefresh();
            UseCaseRequest<MovieReleaseListRepository.ReleaseFilter> paginator = new UseCaseRequest<>(releaseFilter);
            // The next-page request carries no paging of its own and copies only the cache policy
            // from the request kept in the accumulator.
            paginator.setCachePolicy(accumulator.request.cachePolicy);
            return repository.getFilteredMovies(paginator).subscribeOn(provider.getIoScheduler()).observeOn(provider.getMainScheduler()).map(accumulator);
        }
    }

}
