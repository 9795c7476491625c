/*
 * Loads a single MovieComment for a CommentPairRequest by delegating to
 * ShortCommentRepository.getCommentDetail. The constructor passes the ObservableProvider up to
 * UseCase and keeps the repository that buildObservable uses later. Both members start with a
 * hot-fix check that runs an installed patch in place of the body.
 */
package com.drarevel.android.domain.interactors.mediumstudio.shortcomment;

import com.drarevel.android.common.model.MovieComment;
import com.drarevel.android.domain.base.providers.ObservableProvider;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.base.usecases.UseCase;
import com.drarevel.android.domain.repository.mediumstudio.shortcomment.ShortCommentRepository;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * The second type argument, MovieComment, sets the type of each emitted item. The first is the
 * request payload carried inside UseCaseRequest.
 */
public class MovieCommentUseCase extends UseCase<ShortCommentRepository.CommentPairRequest , MovieComment > {
    // Set by the Robust hot-fix runtime when a patch replaces methods of this class
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The return type is exactly rx.Observable of MovieComment rather than a wildcard, so the repository
     * method must return that exact type.
     */
    @Override
    public rx.Observable<MovieComment> buildObservable(UseCaseRequest<ShortCommentRepository.CommentPairRequest> requestRequest) {
        if (PatchProxy.isSupport(new Object[]{requestRequest}, this, changeQuickRedirect, false, "e4836af588e1684d834cefff7c8a2e31",
                4611686018427387904L, new Class[]{UseCaseRequest.class}, rx.Observable.class)) {
            // The raw rx.Observable cast lets the patch result be returned as an Observable of
            // MovieComment through an unchecked conversion. The element type is not checked here.
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{requestRequest}, this, changeQuickRedirect, false, "e4836af588e1684d834cefff7c8a2e31",
                    new Class[]{UseCaseRequest.class}, rx.Observable.class);
        }
        return repository.getCommentDetail(requestRequest);
    }

    private ShortCommentRepository repository;

    public MovieCommentUseCase(ObservableProvider provider, ShortCommentRepository repository) {
        super(provider);
        // Only the unpatched branch stores repository. On the patched branch the field keeps its
        // default null as far as this body goes.
        if (PatchProxy.isSupport(new Object[]{provider, repository}, this, changeQuickRedirect, false, "b810ccdb81697d6d5dfaf6bda051fac7",
                6917529027641081856L, new Class[]{ObservableProvider.class, ShortCommentRepository.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{provider, repository}, this, changeQuickRedirect, false, "b810ccdb81697d6d5dfaf6bda051fac7",
                    new Class[]{ObservableProvider.class, ShortCommentRepository.class}, void.class);
        } else {
            this.repository = repository;
        }
    }

}
