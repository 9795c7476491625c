/*
 * Submits a new short comment and yields the id assigned to it. An AddCommentRequest payload goes
 * through ShortCommentRepository.addComment, which returns the Long emitted here. The constructor
 * hands the provider to UseCase and stores the repository, and buildObservable either dispatches
 * to a Robust patch or calls the repository.
 */
package com.drarevel.android.domain.interactors.mediumstudio.shortcomment;

import com.drarevel.android.domain.base.providers.ObservableProvider;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.base.usecases.UseCase;
import com.drarevel.android.domain.repository.mediumstudio.shortcomment.ShortCommentRepository;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.Observable;

/**
 * 发表评论，返回评论 id
 */
public class GetShortCommentId extends UseCase<ShortCommentRepository.AddCommentRequest, Long> {
    /**
     * Shared static patch hook; when empty, every call here takes the normal path.
     */
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Assigned once, in the unpatched constructor branch.
     */
    private ShortCommentRepository repository;

    public GetShortCommentId(ObservableProvider provider, ShortCommentRepository repository) {
        super(provider);
        // The provider reaches the base class before this check, so only the repository field
        // depends on the branch taken.
        if (PatchProxy.isSupport(new Object[]{provider, repository}, this, changeRedirect, false, "bd17f8cff993cfd37be76076a41c3391", 6917529027641081856L, new Class[]{ObservableProvider.class, ShortCommentRepository.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{provider, repository}, this, changeRedirect, false, "bd17f8cff993cfd37be76076a41c3391", new Class[]{ObservableProvider.class, ShortCommentRepository.class}, Void.TYPE);
        } else {
            this.repository = repository;
        }
    }

    @Override
    public Observable<? extends Long> buildObservable(UseCaseRequest<ShortCommentRepository.AddCommentRequest> request) {
        // Despite the getter-style class name, this path calls addComment, so each request it
        // receives is a comment submission.
        return PatchProxy.isSupport(new Object[]{request}, this, changeRedirect, false, "213371bb54f519a7714ceed4a92d4d96", 4611686018427387904L, new Class[]{UseCaseRequest.class}, Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[]{request}, this, changeRedirect, false, "213371bb54f519a7714ceed4a92d4d96", new Class[]{UseCaseRequest.class}, Observable.class) : repository.addComment(request);
    }
}
