/*
 * Supplies only the raw page source for the paged base. buildObservable returns the repository's
 * page stream, while PagedUseCase adds scheduling, runs every page through its accumulator and, in
 * execute, requires a non-null paging field on the request. Because loadNextPage replays the
 * stored request, this method is called repeatedly with the same request object.
 */
package com.drarevel.android.domain.interactors.mediumstudio.mine;

import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.providers.ObservableProvider;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.base.usecases.PagedUseCase;
import com.drarevel.android.domain.repository.mediumstudio.mine.WishMovieRepository;
import com.drarevel.android.domain.repository.mediumstudio.mine.WishMovieRepository.WishMovieRequest;
import com.drarevel.android.domain.repository.mediumstudio.mine.model.WishMovie;

import rx.Observable;

/**
 * Paged wish-movie list. Call execute to start, then loadNextPage to fetch more. Each page passes
 * through PagedUseCase's accumulator.
 */
public class WishMoviesUseCase extends PagedUseCase<WishMovieRequest, WishMovie> {

    private WishMovieRepository repository;

    public WishMoviesUseCase(ObservableProvider provider, WishMovieRepository repository) {
        super(provider);
        this.repository = repository;
    }

    @Override
    public Observable<? extends PageBase<WishMovie>> buildObservable(UseCaseRequest<WishMovieRequest> request) {
        return repository.loadWishMovies(request);
    }
}
