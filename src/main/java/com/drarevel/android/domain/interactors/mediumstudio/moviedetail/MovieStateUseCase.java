package com.drarevel.android.domain.interactors.mediumstudio.moviedetail;

import com.drarevel.android.domain.base.providers.ObservableProvider;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.base.usecases.UseCase;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.MovieDetailRepository;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.MovieDetailRepository.MovieFlagRequest;

import rx.Observable;

/**
 * Queries one Boolean flag for a MovieFlagRequest through the repository's queryFlag and passes
 * each emission on unchanged; subscription on the IO scheduler and delivery on the main scheduler
 * come from the inherited execute.
 */
public class MovieStateUseCase extends UseCase<MovieFlagRequest, Boolean> {

    private MovieDetailRepository repository;

    public MovieStateUseCase(ObservableProvider provider, MovieDetailRepository repository) {
        super(provider);
        this.repository = repository;
    }

    @Override
    public Observable<? extends Boolean> buildObservable(UseCaseRequest<MovieFlagRequest> request) {
        // Whatever the repository emits, including null, reaches subscribers.
        return repository.queryFlag(request);
    }
}
