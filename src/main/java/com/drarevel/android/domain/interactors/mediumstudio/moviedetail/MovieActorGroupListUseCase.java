/*
 * Loads the actor groups for a request keyed by a Long parameter, passing the request straight to
 * the repository's loadActorGroups without touching the result; unlike MovieActorsUseCase, nothing
 * is copied from the request onto the emitted object.
 */
package com.drarevel.android.domain.interactors.mediumstudio.moviedetail;

import com.drarevel.android.domain.base.providers.ObservableProvider;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.base.usecases.UseCase;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.MovieDetailRepository;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.model.MovieActorGroupList;

import rx.Observable;

public class MovieActorGroupListUseCase extends UseCase<Long, MovieActorGroupList> {

    private MovieDetailRepository repository;

    public MovieActorGroupListUseCase(ObservableProvider provider, MovieDetailRepository repository) {
        super(provider);
        this.repository = repository;
    }

    /**
     * Threading comes only from the inherited execute.
     */
    @Override
    public Observable<? extends MovieActorGroupList> buildObservable(UseCaseRequest<Long> request) {
        return repository.loadActorGroups(request);
    }
}
