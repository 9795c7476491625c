/*
 * Fetches hot comment keys by forwarding the wrapped HotCommentKeysRequest to
 * MovieDetailRepository and returning its HotCommentKeys stream. The repository given to the
 * constructor is kept in a field and read on each buildObservable call; no other state is held.
 * Patch checks at the top of both members let a hot-fix replace either one.
 */
package com.drarevel.android.domain.interactors.mediumstudio.shortcomment;

import com.drarevel.android.domain.base.providers.ObservableProvider;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.base.usecases.UseCase;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.MovieDetailRepository;
import com.drarevel.android.domain.repository.mediumstudio.shortcomment.HotCommentKeys;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HotCommentKeysUseCase extends UseCase<MovieDetailRepository.HotCommentKeysRequest, HotCommentKeys> {
    // Set by the Robust hot-fix runtime when a patch replaces methods of this class
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public rx.Observable<? extends HotCommentKeys> buildObservable(UseCaseRequest<MovieDetailRepository.HotCommentKeysRequest> requestRequest) {
        // isSupport and accessDispatch receive the same argument array, hash string and parameter
        // types, which mirror the method's single UseCaseRequest parameter. An edit to the
        // signature has to touch both calls.
        if (PatchProxy.isSupport(new Object[]{requestRequest}, this, changeQuickRedirect, false, "fd5074037ff0c3835b9c3dd3de154d43",
                4611686018427387904L, new Class[]{UseCaseRequest.class}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{requestRequest}, this, changeQuickRedirect, false, "fd5074037ff0c3835b9c3dd3de154d43",
                    new Class[]{UseCaseRequest.class}, rx.Observable.class);
        }
        // The whole UseCaseRequest wrapper goes to the repository, and its stream is returned as is.
        return repository.loadHotCommentKeys(requestRequest);
    }

    private MovieDetailRepository repository;
    /**
     * The repository is injected only through this constructor and there is no setter, so an
     * instance stays tied to the repository it was built with.
     */
    public HotCommentKeysUseCase(ObservableProvider provider,MovieDetailRepository repository) {
        super(provider);
        if (PatchProxy.isSupport(new Object[]{provider, repository}, this, changeQuickRedirect, false, "e9e568f53409dbd351501c85a3545480",
                6917529027641081856L, new Class[]{ObservableProvider.class, MovieDetailRepository.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{provider, repository}, this, changeQuickRedirect, false, "e9e568f53409dbd351501c85a3545480",
                    new Class[]{ObservableProvider.class, MovieDetailRepository.class}, void.class);
        } else {
            this.repository = repository;
        }
    }
}
