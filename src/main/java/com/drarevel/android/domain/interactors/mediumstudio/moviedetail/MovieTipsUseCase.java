/*
 * Turns a Long payload into an Observable of MovieTips by delegating to
 * MovieDetailRepository.loadMovieTips. The constructor saves the repository, and buildObservable
 * forwards the wrapped request to it on each call. PatchProxy guards both members, so a registered
 * hot patch can replace either.
 */
package com.drarevel.android.domain.interactors.mediumstudio.moviedetail;

import com.drarevel.android.domain.base.providers.ObservableProvider;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.base.usecases.UseCase;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.MovieDetailRepository;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.model.MovieTips;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieTipsUseCase extends UseCase<Long, MovieTips> {
    /**
     * Patch hook for this class; when it holds no patch for a member, PatchProxy.isSupport lets
     * that member's own body run.
     */
    public static ChangeQuickRedirect patchRedirect;
    private MovieDetailRepository repository;

    public MovieTipsUseCase(ObservableProvider observableProvider, MovieDetailRepository repository) {
        super(observableProvider);
        // The constructor's own assignment is skipped when a patch handles it.
        if (PatchProxy.isSupport(new Object[]{observableProvider, repository}, this, patchRedirect, false, "b21184871a324224a406e6b5b7c7ae4a", 6917529027641081856L, new Class[]{ObservableProvider.class, MovieDetailRepository.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{observableProvider, repository}, this, patchRedirect, false, "b21184871a324224a406e6b5b7c7ae4a", new Class[]{ObservableProvider.class, MovieDetailRepository.class}, Void.TYPE);
        } else {
            // The repository is kept for buildObservable, which reads this field and no other
            // state.
            this.repository = repository;
        }
    }

    @Override
    public rx.Observable<? extends MovieTips> buildObservable(UseCaseRequest<Long> request) {
        // Unpatched, one call yields exactly the Observable that loadMovieTips returns, with no
        // mapping, caching or error handling added here.
        return PatchProxy.isSupport(new Object[]{request}, this, patchRedirect, false, "91fe738265747528a2b485e5c28868bc", 4611686018427387904L, new Class[]{UseCaseRequest.class}, rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[]{request}, this, patchRedirect, false, "91fe738265747528a2b485e5c28868bc", new Class[]{UseCaseRequest.class}, rx.Observable.class) : this.repository.loadMovieTips(request);
    }
}
