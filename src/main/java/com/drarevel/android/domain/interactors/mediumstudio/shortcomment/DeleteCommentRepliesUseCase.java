package com.drarevel.android.domain.interactors.mediumstudio.shortcomment;

import com.drarevel.android.data.mediumstudio.shortcomment.DeleteCommentsReplies;
import com.drarevel.android.domain.base.providers.ObservableProvider;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.base.usecases.UseCase;
import com.drarevel.android.domain.repository.mediumstudio.shortcomment.ShortCommentRepository;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Use case for deleting comment replies; it forwards the whole UseCaseRequest wrapper to the repository
 * and emits the repository's DeleteCommentsReplies result.
 */
public class DeleteCommentRepliesUseCase extends UseCase<ShortCommentRepository.DeleteRepliesRequest, DeleteCommentsReplies> {
    // Set by the Robust hot-fix runtime when a patch replaces methods of this class
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public rx.Observable<? extends DeleteCommentsReplies> buildObservable(UseCaseRequest<ShortCommentRepository.DeleteRepliesRequest> requestRequest) {
        // If a Robust patch claims this method, the patched result replaces the repository call
        // below.
        if (PatchProxy.isSupport(new Object[]{requestRequest}, this, changeQuickRedirect, false, "21e24ca55816f8dcec3b4f8209e592b8",
                4611686018427387904L, new Class[]{UseCaseRequest.class}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{requestRequest}, this, changeQuickRedirect, false, "21e24ca55816f8dcec3b4f8209e592b8",
                    new Class[]{UseCaseRequest.class}, rx.Observable.class);
        }
        // The repository method named deleteCommentsReplies is the one bound here, taking the
        // full UseCaseRequest rather than its inner request.
        return repository.deleteCommentsReplies(requestRequest);
    }

    private ShortCommentRepository repository;

    /**
     * The provider goes to UseCase before the patch check, so it is set even when a patch replaces
     * this constructor body.
     */
    public DeleteCommentRepliesUseCase(ObservableProvider provider, ShortCommentRepository repository) {
        super(provider);
        if (PatchProxy.isSupport(new Object[]{provider, repository}, this, changeQuickRedirect, false, "57d8b450ca0a09ab10294da3ee62264c",
                6917529027641081856L, new Class[]{ObservableProvider.class, ShortCommentRepository.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{provider, repository}, this, changeQuickRedirect, false, "57d8b450ca0a09ab10294da3ee62264c",
                    new Class[]{ObservableProvider.class, ShortCommentRepository.class}, void.class);
        } else {
            // Only assigned when no patch is active; a constructor patch that skips this leaves
            // repository null for buildObservable.
            this.repository = repository;
        }
    }

}
