/*
 * Use case that takes no request payload and yields a BigBoxInfo by handing the whole
 * UseCaseRequest straight to the release-list repository's getBigBoxInfo. The ObservableProvider
 * is only passed on to the UseCase base class.
 */
package com.drarevel.android.domain.interactors.mediumstudio.moviereleaselist;

import com.drarevel.android.domain.base.providers.ObservableProvider;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.base.usecases.UseCase;
import com.drarevel.android.domain.repository.mediumstudio.moviereleaselist.MovieReleaseListRepository;
import com.drarevel.android.domain.repository.mediumstudio.moviereleaselist.model.BigBoxInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BigBoxInfoUseCase extends UseCase<Void, BigBoxInfo> {
    /**
     * Patch hook: when PatchProxy.isSupport finds a replacement registered here, each method below
     * dispatches to it through accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private MovieReleaseListRepository repository;

    public BigBoxInfoUseCase(ObservableProvider observableProvider,
                             MovieReleaseListRepository repository) {
        super(observableProvider);
        // On the patched path the repository field is not assigned here, because only the else
        // branch stores it.
        if (PatchProxy.isSupport(new Object[]{observableProvider, repository}, this, changeQuickRedirect, false, "d1ba60495f56dc4dc6301f0946e6e601", 6917529027641081856L, new Class[]{ObservableProvider.class, MovieReleaseListRepository.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{observableProvider, repository}, this, changeQuickRedirect, false, "d1ba60495f56dc4dc6301f0946e6e601", new Class[]{ObservableProvider.class, MovieReleaseListRepository.class}, Void.TYPE);
        } else {
            this.repository = repository;
        }
    }

    @Override
    public rx.Observable<? extends BigBoxInfo> buildObservable(UseCaseRequest<Void> request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, "02a85a9ab20c5fb582af041ff9cc5a93", 4611686018427387904L, new Class[]{UseCaseRequest.class}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, "02a85a9ab20c5fb582af041ff9cc5a93", new Class[]{UseCaseRequest.class}, rx.Observable.class);
        }
        // The repository's observable is returned as is, with no caching or mapping, and the
        // request with its Void payload is forwarded unchanged.
        return repository.getBigBoxInfo(request);
    }
}
