/*
 * Fetches the replies to one short comment: a PostRepliesRequest payload is turned into an
 * Observable of PostCommentsReplies by ShortCommentRepository.postCommentsReplies. The provider
 * goes to the UseCase base class, the repository is kept in a field, and buildObservable routes
 * each request either to a Robust patch or to the repository.
 */
package com.drarevel.android.domain.interactors.mediumstudio.shortcomment;

import com.drarevel.android.data.mediumstudio.shortcomment.PostCommentsReplies;
import com.drarevel.android.domain.base.providers.ObservableProvider;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.base.usecases.UseCase;
import com.drarevel.android.domain.repository.mediumstudio.shortcomment.ShortCommentRepository;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.Observable;

// 返回某一条short comment的回复
public class GetPostCommentReplies extends UseCase<ShortCommentRepository.PostRepliesRequest, PostCommentsReplies> {
    /**
     * Static patch hook; with no patch attached, both methods below fall through to their normal
     * bodies.
     */
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Holds the data source that buildObservable calls; it is assigned only in the constructor's
     * unpatched branch.
     */
    private ShortCommentRepository repository;

    public GetPostCommentReplies(ObservableProvider provider, ShortCommentRepository repository) {
        super(provider);
        // A patch here takes over only the assignment below, since the provider has already
        // reached the base class.
        if (PatchProxy.isSupport(new Object[]{provider, repository}, this, changeRedirect, false, "76d8797613e94bb02e09ae59c89f06ad", 6917529027641081856L, new Class[]{ObservableProvider.class, ShortCommentRepository.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{provider, repository}, this, changeRedirect, false, "76d8797613e94bb02e09ae59c89f06ad", new Class[]{ObservableProvider.class, ShortCommentRepository.class}, Void.TYPE);
        } else {
            this.repository = repository;
        }
    }

    @Override
    public Observable<? extends PostCommentsReplies> buildObservable(UseCaseRequest<ShortCommentRepository.PostRepliesRequest> request) {
        // The repository method is named postCommentsReplies, not after this class, so search for
        // that name when tracing the data path; the request goes through without being unwrapped.
        return PatchProxy.isSupport(new Object[]{request}, this, changeRedirect, false, "04de14ad64efc387cd0b4b614da700b1", 4611686018427387904L, new Class[]{UseCaseRequest.class}, Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[]{request}, this, changeRedirect, false, "04de14ad64efc387cd0b4b614da700b1", new Class[]{UseCaseRequest.class}, Observable.class) : repository.postCommentsReplies(request);
    }
}
