/*
 * Updates a short comment's state by giving the wrapped CommentFlagRequest to
 * ShortCommentRepository.updateCommentState and returning the Boolean stream it produces. The
 * repository is supplied once through the constructor and reused on every buildObservable call. A
 * hot-fix patch can take over either member through PatchProxy before its own body runs.
 */
package com.drarevel.android.domain.interactors.mediumstudio.shortcomment;

import com.drarevel.android.domain.base.providers.ObservableProvider;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.base.usecases.UseCase;
import com.drarevel.android.domain.repository.mediumstudio.shortcomment.ShortCommentRepository;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ShortCommentFlagUseCase extends UseCase<ShortCommentRepository.CommentFlagRequest, Boolean> {
    // Set by the Robust hot-fix runtime when a patch replaces methods of this class
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public rx.Observable<? extends Boolean> buildObservable(UseCaseRequest<ShortCommentRepository.CommentFlagRequest> requestRequest) {
        // If a patch covers buildObservable, updateCommentState is never called.
        if (PatchProxy.isSupport(new Object[]{requestRequest}, this, changeQuickRedirect, false, "e1f7eea2be17d10fdd9a65863570003b",
                4611686018427387904L, new Class[]{UseCaseRequest.class}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{requestRequest}, this, changeQuickRedirect, false, "e1f7eea2be17d10fdd9a65863570003b",
                    new Class[]{UseCaseRequest.class}, rx.Observable.class);
        }
        // This method adds no mapping or error handling of its own to the repository stream.
        return repository.updateCommentState(requestRequest);
    }

    private ShortCommentRepository repository;
    /**
     * A patch that handles construction skips the assignment below, so the field keeps its default
     * null.
     */
    public ShortCommentFlagUseCase(ObservableProvider provider,ShortCommentRepository repository) {
        super(provider);
        if (PatchProxy.isSupport(new Object[]{provider, repository}, this, changeQuickRedirect, false, "63057350140f4b45fc1edcefda1b10f4",
                6917529027641081856L, new Class[]{ObservableProvider.class, ShortCommentRepository.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{provider, repository}, this, changeQuickRedirect, false, "63057350140f4b45fc1edcefda1b10f4",
                    new Class[]{ObservableProvider.class, ShortCommentRepository.class}, void.class);
        } else {
            this.repository = repository;
        }
    }
}
