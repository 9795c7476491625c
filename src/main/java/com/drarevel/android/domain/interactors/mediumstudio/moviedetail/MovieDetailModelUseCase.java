/*
 * Adapts MovieDetailRepository.loadMovieData into a UseCase whose payload is a MovieToggleRequest
 * and whose Observable emits MovieFlags. The repository is captured once at construction, and
 * buildObservable reads it on each call. PatchProxy guards both members, so a registered patch can
 * replace either body.
 */
package com.drarevel.android.domain.interactors.mediumstudio.moviedetail;

import com.drarevel.android.data.mediumstudio.moviedetail.model.MovieFlags;
import com.drarevel.android.domain.base.providers.ObservableProvider;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.base.usecases.UseCase;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.MovieDetailRepository;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieDetailModelUseCase extends UseCase<MovieDetailRepository.MovieToggleRequest, MovieFlags> {
    /**
     * A hot patch registered here takes over both the constructor and buildObservable.
     */
    public static ChangeQuickRedirect patchRedirect;
    private MovieDetailRepository repository;

    /**
     * The ObservableProvider goes to the UseCase base class and is not kept here.
     */
    public MovieDetailModelUseCase(ObservableProvider observableProvider, MovieDetailRepository repository) {
        super(observableProvider);
        if (PatchProxy.isSupport(new Object[]{observableProvider, repository}, this, patchRedirect, false, "f8e2b3ccc1ec02444d5e0610ee9220be", 6917529027641081856L, new Class[]{ObservableProvider.class, MovieDetailRepository.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{observableProvider, repository}, this, patchRedirect, false, "f8e2b3ccc1ec02444d5e0610ee9220be", new Class[]{ObservableProvider.class, MovieDetailRepository.class}, Void.TYPE);
        } else {
            // This runs only when no patch handles construction, so a patched constructor leaves
            // the field null.
            this.repository = repository;
        }
    }

    @Override
    public rx.Observable<? extends MovieFlags> buildObservable(UseCaseRequest<MovieDetailRepository.MovieToggleRequest> request) {
        // Unpatched, the full UseCaseRequest is forwarded to loadMovieData, not just its
        // MovieToggleRequest payload, and the repository's Observable is returned directly. The
        // raw rx.Observable cast on the patched path lets the patch's Object result fit the
        // declared return type.
        return PatchProxy.isSupport(new Object[]{request}, this, patchRedirect, false, "d1297696f9accb089314898f9bf79ba4", 4611686018427387904L, new Class[]{UseCaseRequest.class}, rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[]{request}, this, patchRedirect, false, "d1297696f9accb089314898f9bf79ba4", new Class[]{UseCaseRequest.class}, rx.Observable.class) : this.repository.loadMovieData(request);
    }
}
