/*
 * Loads a movie's actors and stamps each non-null MovieActors with the request's ext value as its
 * movieId, so the result carries which request produced it; the anonymous mapper captures the
 * request, hence the final parameter.
 */
package com.drarevel.android.domain.interactors.mediumstudio.moviedetail;

import com.drarevel.android.domain.base.providers.ObservableProvider;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.base.usecases.UseCase;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.MovieDetailRepository;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.model.MovieActors;

import rx.Observable;
import rx.functions.Func1;

public class MovieActorsUseCase extends UseCase<Long, MovieActors> {

    private MovieDetailRepository repository;

    public MovieActorsUseCase(ObservableProvider provider, MovieDetailRepository repository) {
        super(provider);
        this.repository = repository;
    }

    @Override
    public Observable<MovieActors> buildObservable(final UseCaseRequest<Long> request) {
        return repository.loadMovieActors(request)
                .map(new Func1<MovieActors, MovieActors>() {
                    @Override
                    public MovieActors call(MovieActors movieActors) {
                        // Null emissions pass through unchanged instead of failing on the
                        // assignment.
                        if(movieActors != null){
                            // ext must hold a Long; any other type throws ClassCastException,
                            // which map turns into onError.
                            movieActors.movieId = (Long) request.ext;
                        }
                        return movieActors;
                    }
                });
    }
}
