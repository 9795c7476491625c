/*
 * Exposes MovieDetailRepository.loadMovieDetailBox as a UseCase that takes a Long payload and
 * emits MovieDetailBox values through an rx Observable. The constructor passes the
 * ObservableProvider up to UseCase and keeps the repository, and buildObservable later reads that
 * repository. Before running its own body, each member asks PatchProxy whether a hot patch
 * replaces it, and runs its own code only when no patch does.
 */
package com.drarevel.android.domain.interactors.mediumstudio.moviedetail;

import com.drarevel.android.domain.base.providers.ObservableProvider;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.base.usecases.UseCase;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.MovieDetailRepository;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.model.MovieDetailBox;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieDetailBoxUseCase extends UseCase<Long, MovieDetailBox> {
    /**
     * Static hook that every PatchProxy.isSupport call in this class checks; while it holds no
     * patch for a member, that member's own code runs.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Assigned only in the constructor's unpatched branch, and the only data source
     * buildObservable uses.
     */
    private MovieDetailRepository repository;

    public MovieDetailBoxUseCase(ObservableProvider observableProvider, MovieDetailRepository repository) {
        super(observableProvider);
        // The super call has to come first, as Java requires. If a patch claims the constructor,
        // the assignment below is skipped and repository keeps its default null.
        if (PatchProxy.isSupport(new Object[]{observableProvider, repository}, this, patchRedirect, false, "6d5757b2a26ba524eaa996bc1c26ba0d", 6917529027641081856L, new Class[]{ObservableProvider.class, MovieDetailRepository.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{observableProvider, repository}, this, patchRedirect, false, "6d5757b2a26ba524eaa996bc1c26ba0d", new Class[]{ObservableProvider.class, MovieDetailRepository.class}, Void.TYPE);
        } else {
            this.repository = repository;
        }
    }

    @Override
    public rx.Observable<? extends MovieDetailBox> buildObservable(UseCaseRequest<Long> request) {
        // With no patch active this is a plain pass-through of the UseCaseRequest wrapper to
        // loadMovieDetailBox.
        return PatchProxy.isSupport(new Object[]{request}, this, patchRedirect, false, "0c71052c691ad5a66a5d4de70693df1a", 4611686018427387904L, new Class[]{UseCaseRequest.class}, rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[]{request}, this, patchRedirect, false, "0c71052c691ad5a66a5d4de70693df1a", new Class[]{UseCaseRequest.class}, rx.Observable.class) : this.repository.loadMovieDetailBox(request);
    }
}
