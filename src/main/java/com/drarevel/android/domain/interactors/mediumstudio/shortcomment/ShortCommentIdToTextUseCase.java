package com.drarevel.android.domain.interactors.mediumstudio.shortcomment;

import com.drarevel.android.domain.base.providers.ObservableProvider;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.base.usecases.UseCase;
import com.drarevel.android.domain.repository.mediumstudio.shortcomment.ShortCommentRepository;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Maps a comment id, given as a Long in UseCaseRequest, to the comment's text as a String.
 */
public class ShortCommentIdToTextUseCase extends UseCase<Long, String> {
    // Set by the Robust hot-fix runtime when a patch replaces methods of this class
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns exactly rx.Observable of String, so getCommentContent must produce that exact type.
     */
    @Override
    public rx.Observable<String> buildObservable(UseCaseRequest<Long> requestRequest) {
        // When a Robust patch covers this method, its observable is returned and the repository is
        // skipped.
        if (PatchProxy.isSupport(new Object[]{requestRequest}, this, changeQuickRedirect, false, "b816bb073bc69e02fb451a520115d221",
                4611686018427387904L, new Class[]{UseCaseRequest.class}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{requestRequest}, this, changeQuickRedirect, false, "b816bb073bc69e02fb451a520115d221",
                    new Class[]{UseCaseRequest.class}, rx.Observable.class);
        }
        return repository.getCommentContent(requestRequest);
    }

    private ShortCommentRepository repository;
    /**
     * The provider goes to UseCase; the repository supplies the comment text.
     */
    public ShortCommentIdToTextUseCase(ObservableProvider provider, ShortCommentRepository repository) {
        // Runs first in every case, so the provider is set even under a constructor patch.
        super(provider);
        if (PatchProxy.isSupport(new Object[]{provider, repository}, this, changeQuickRedirect, false, "475b086c1c29c6f2fd0579f6ca9bb637",
                6917529027641081856L, new Class[]{ObservableProvider.class, ShortCommentRepository.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{provider, repository}, this, changeQuickRedirect, false, "475b086c1c29c6f2fd0579f6ca9bb637",
                    new Class[]{ObservableProvider.class, ShortCommentRepository.class}, void.class);
        } else {
            // Assigned only on the unpatched path; a constructor patch leaves this null unless it
            // sets it.
            this.repository = repository;
        }
    }

}
