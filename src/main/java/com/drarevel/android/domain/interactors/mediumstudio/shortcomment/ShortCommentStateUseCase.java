/*
 * Records a vote on a short comment: the wrapped CommentVoteRequest goes to
 * ShortCommentRepository.updateCommentVote, and the resulting Boolean stream is returned.
 * ShortCommentFlagUseCase instead calls updateCommentState with a CommentFlagRequest, though both
 * emit Boolean. The constructor stores the repository for that call, and both members first check
 * for a hot-fix patch.
 */
package com.drarevel.android.domain.interactors.mediumstudio.shortcomment;

import com.drarevel.android.domain.base.providers.ObservableProvider;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.base.usecases.UseCase;
import com.drarevel.android.domain.repository.mediumstudio.shortcomment.ShortCommentRepository;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ShortCommentStateUseCase extends UseCase<ShortCommentRepository.CommentVoteRequest, Boolean> {
    // Set by the Robust hot-fix runtime when a patch replaces methods of this class
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public rx.Observable<? extends Boolean> buildObservable(UseCaseRequest<ShortCommentRepository.CommentVoteRequest> requestRequest) {
        // When a patch is active, its returned object is cast to a raw rx.Observable and returned.
        // A result that is not an Observable throws a ClassCastException.
        if (PatchProxy.isSupport(new Object[]{requestRequest}, this, changeQuickRedirect, false, "fa98ea25e5c0976b2d38e78609228912",
                4611686018427387904L, new Class[]{UseCaseRequest.class}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{requestRequest}, this, changeQuickRedirect, false, "fa98ea25e5c0976b2d38e78609228912",
                    new Class[]{UseCaseRequest.class}, rx.Observable.class);
        }
        return repository.updateCommentVote(requestRequest);
    }

    private ShortCommentRepository repository;
    public ShortCommentStateUseCase(ObservableProvider provider,ShortCommentRepository repository) {
        super(provider);
        // This patch check runs after super(provider), and only the unpatched branch sets
        // repository.
        if (PatchProxy.isSupport(new Object[]{provider, repository}, this, changeQuickRedirect, false, "9e63244a9c2d7ebf9e23ee5069bf3228",
                6917529027641081856L, new Class[]{ObservableProvider.class, ShortCommentRepository.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{provider, repository}, this, changeQuickRedirect, false, "9e63244a9c2d7ebf9e23ee5069bf3228",
                    new Class[]{ObservableProvider.class, ShortCommentRepository.class}, void.class);
        } else {
            this.repository = repository;
        }
    }
}
