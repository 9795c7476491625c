/*
 * Looks up one comment's details: a CommentLookupRequest payload goes in and MovieComment values
 * come out of ShortCommentRepository.getMovieComment. The constructor passes the
 * ObservableProvider to UseCase and stores the repository. buildObservable does no work of its own
 * beyond choosing between a Robust patch and the repository.
 */
package com.drarevel.android.domain.interactors.mediumstudio.shortcomment;

import com.drarevel.android.common.model.MovieComment;
import com.drarevel.android.domain.base.providers.ObservableProvider;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.base.usecases.UseCase;
import com.drarevel.android.domain.repository.mediumstudio.shortcomment.ShortCommentRepository;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.Observable;

/**
 * 查询评论详情
 */
public class GetMovieComment extends UseCase<ShortCommentRepository.CommentLookupRequest, MovieComment> {
    /**
     * Patch hook consulted by every PatchProxy.isSupport call in this class.
     */
    public static ChangeQuickRedirect changeRedirect;

    /**
     * Set only in the unpatched constructor branch; buildObservable relies on it being non-null.
     */
    private ShortCommentRepository repository;

    public GetMovieComment(ObservableProvider provider, ShortCommentRepository repository) {
        super(provider);
        // The base constructor runs before this check, so a patched constructor still gets a
        // configured provider but skips storing the repository.
        if (PatchProxy.isSupport(new Object[]{provider, repository}, this, changeRedirect, false, "7b6ae55ff660848bf25fd852a673cb1b", 6917529027641081856L, new Class[]{ObservableProvider.class, ShortCommentRepository.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{provider, repository}, this, changeRedirect, false, "7b6ae55ff660848bf25fd852a673cb1b", new Class[]{ObservableProvider.class, ShortCommentRepository.class}, Void.TYPE);
        } else {
            this.repository = repository;
        }
    }

    @Override
    public Observable<? extends MovieComment> buildObservable(UseCaseRequest<ShortCommentRepository.CommentLookupRequest> request) {
        // Without a patch, the request is forwarded as is, so any validation of the lookup fields
        // happens in the repository.
        return PatchProxy.isSupport(new Object[]{request}, this, changeRedirect, false, "280b597d175c55ad89347d790891b526", 4611686018427387904L, new Class[]{UseCaseRequest.class}, Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[]{request}, this, changeRedirect, false, "280b597d175c55ad89347d790891b526", new Class[]{UseCaseRequest.class}, Observable.class) : repository.getMovieComment(request);
    }

}
