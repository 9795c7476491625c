/*
 * Loads edit-comment tips through MovieDetailRepository rather than the short-comment repository,
 * returning whatever EditCommentTips stream it gives for the wrapped EditCommentRequest. The
 * constructor gives the ObservableProvider to UseCase and keeps the repository, which
 * buildObservable calls later. Each of the two members first lets a matching hot-fix patch take
 * over.
 */
package com.drarevel.android.domain.interactors.mediumstudio.shortcomment;

import com.drarevel.android.data.mediumstudio.shortcomment.EditCommentTips;
import com.drarevel.android.domain.base.providers.ObservableProvider;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.base.usecases.UseCase;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.MovieDetailRepository;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EditCommentTipsUseCase extends UseCase<MovieDetailRepository.EditCommentRequest, EditCommentTips> {
    // Set by the Robust hot-fix runtime when a patch replaces methods of this class
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public rx.Observable<? extends EditCommentTips> buildObservable(UseCaseRequest<MovieDetailRepository.EditCommentRequest> requestRequest) {
        // On the patched path the result of accessDispatch is returned directly, so the repository
        // is not called at all.
        if (PatchProxy.isSupport(new Object[]{requestRequest}, this, changeQuickRedirect, false, "d2e3790d2bf8f35479eb2fc43ee78e7f",
                4611686018427387904L, new Class[]{UseCaseRequest.class}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{requestRequest}, this, changeQuickRedirect, false, "d2e3790d2bf8f35479eb2fc43ee78e7f",
                    new Class[]{UseCaseRequest.class}, rx.Observable.class);
        }
        // The UseCaseRequest wrapper is handed over whole, and the repository's EditCommentTips stream
        // is returned as is.
        return repository.loadEditCommentTips(requestRequest);
    }

    private MovieDetailRepository repository;
    public EditCommentTipsUseCase(ObservableProvider provider,MovieDetailRepository repository) {
        super(provider);
        // Only the unpatched branch assigns repository. When a patch handles construction, this
        // body leaves the field at its default null.
        if (PatchProxy.isSupport(new Object[]{provider, repository}, this, changeQuickRedirect, false, "ba74bbb0a61d5d2166ede7a550e5b1b6",
                6917529027641081856L, new Class[]{ObservableProvider.class, MovieDetailRepository.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{provider, repository}, this, changeQuickRedirect, false, "ba74bbb0a61d5d2166ede7a550e5b1b6",
                    new Class[]{ObservableProvider.class, MovieDetailRepository.class}, void.class);
        } else {
            this.repository = repository;
        }
    }
}
