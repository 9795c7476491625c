/*
 * Loads a single Movie by delegating to MovieDetailRepository.loadMovie, with a MovieNamedRequest
 * as the UseCase payload. The constructor stores the repository, and buildObservable then forwards
 * each request to it. Both members first check PatchProxy and run their own body only when no
 * patch replaces it.
 */
package com.drarevel.android.domain.interactors.mediumstudio.moviedetail;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.domain.base.providers.ObservableProvider;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.base.usecases.UseCase;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.MovieDetailRepository;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieInfoUseCase extends UseCase<MovieDetailRepository.MovieNamedRequest, Movie> {
    /**
     * Null until a patch is registered; PatchProxy consults it on every guarded call in this
     * class.
     */
    public static ChangeQuickRedirect patchRedirect;
    private MovieDetailRepository repository;

    /**
     * If a patch handles construction, the repository assignment is skipped and the field stays
     * null.
     */
    public MovieInfoUseCase(ObservableProvider observableProvider, MovieDetailRepository repository) {
        super(observableProvider);
        if (PatchProxy.isSupport(new Object[]{observableProvider, repository}, this, patchRedirect, false, "4f66366755414584795e9220072803e6", 6917529027641081856L, new Class[]{ObservableProvider.class, MovieDetailRepository.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{observableProvider, repository}, this, patchRedirect, false, "4f66366755414584795e9220072803e6", new Class[]{ObservableProvider.class, MovieDetailRepository.class}, Void.TYPE);
        } else {
            this.repository = repository;
        }
    }

    @Override
    public rx.Observable<? extends Movie> buildObservable(UseCaseRequest<MovieDetailRepository.MovieNamedRequest> request) {
        // The MovieNamedRequest is not unwrapped here. loadMovie receives the whole UseCaseRequest
        // and decides how to read it, and its Observable of Movie is returned unchanged.
        return PatchProxy.isSupport(new Object[]{request}, this, patchRedirect, false, "d53f3b4c4ef9c7158f07ad31a496de72", 4611686018427387904L, new Class[]{UseCaseRequest.class}, rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[]{request}, this, patchRedirect, false, "d53f3b4c4ef9c7158f07ad31a496de72", new Class[]{UseCaseRequest.class}, rx.Observable.class) : this.repository.loadMovie(request);
    }
}
