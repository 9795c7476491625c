/*
 * Supplies comment pages for PagedUseCase: buildObservable returns the repository's stream as is,
 * and the base class handles the schedulers and the accumulator. Calling execute with a different
 * request object replaces the stored accumulator, so alternating two comment lists on one instance
 * loses the first list's paging state.
 */
package com.drarevel.android.domain.interactors.mediumstudio.moviedetail;

import com.drarevel.android.common.model.MovieComment;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.providers.ObservableProvider;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.base.usecases.PagedUseCase;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.MovieDetailRepository;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.MovieDetailRepository.MovieCommentsRequest;

import rx.Observable;

/**
 * Paged movie comment list. Call execute first, then loadNextPage. Pages pass through
 * PagedUseCase's accumulator.
 */
public class MovieCommentsUseCase extends PagedUseCase<MovieCommentsRequest, MovieComment> {

    private MovieDetailRepository repository;

    public MovieCommentsUseCase(ObservableProvider provider, MovieDetailRepository repository) {
        super(provider);
        this.repository = repository;
    }

    @Override
    public Observable<? extends PageBase<MovieComment>> buildObservable(UseCaseRequest<MovieCommentsRequest> request) {
        // loadNextPage passes the stored request back here.
        return repository.loadCommentList(request);
    }
}
