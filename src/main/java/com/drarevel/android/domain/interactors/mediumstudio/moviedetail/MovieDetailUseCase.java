/*
 * Emits a Long count for a MovieStateRequest by forwarding the request to the repository's
 * loadCount; it yields no detail object, only that count, scheduled by the inherited execute.
 */
package com.drarevel.android.domain.interactors.mediumstudio.moviedetail;

import com.drarevel.android.domain.base.providers.ObservableProvider;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.base.usecases.UseCase;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.MovieDetailRepository;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.MovieDetailRepository.MovieStateRequest;

import rx.Observable;

public class MovieDetailUseCase extends UseCase<MovieStateRequest, Long> {

    /**
     * Required; buildObservable dereferences it without a check.
     */
    private MovieDetailRepository repository;

    public MovieDetailUseCase(ObservableProvider provider, MovieDetailRepository repository) {
        super(provider);
        this.repository = repository;
    }

    @Override
    public Observable<Long> buildObservable(UseCaseRequest<MovieStateRequest> request) {
        return repository.loadCount(request);
    }
}
