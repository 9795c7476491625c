/*
 * Loads a user's list of short comments one page at a time as PageBase<UserShortComment> values.
 * It extends PagedUseCase with a Void payload, so the typed request carries no data of its own and
 * the repository receives the bare UseCaseRequest. The constructor forwards the provider and
 * stores the repository; buildObservable checks for a Robust patch, then calls
 * getUserShortComments.
 */
package com.drarevel.android.domain.interactors.mediumstudio.shortcomment;

import com.drarevel.android.data.mediumstudio.shortcomment.UserShortComment;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.providers.ObservableProvider;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.base.usecases.PagedUseCase;
import com.drarevel.android.domain.repository.mediumstudio.shortcomment.ShortCommentRepository;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.Observable;

/**
 * 获取用户的评论列表
 */
public class GetUserShortComments extends PagedUseCase<Void,UserShortComment> {

    /**
     * Static patch hook checked at the start of both methods.
     */
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Source of the pages; set only when the constructor is not patched.
     */
    private ShortCommentRepository repository;

    public GetUserShortComments(ObservableProvider observableProvider, ShortCommentRepository repository) {
        super(observableProvider);
        // super(observableProvider) has already run, so a patched constructor leaves this field to
        // the patch.
        if (PatchProxy.isSupport(new Object[]{observableProvider, repository}, this, changeRedirect, false, "4f521e0607100822d0cfa575d7167247", 6917529027641081856L, new Class[]{ObservableProvider.class, ShortCommentRepository.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{observableProvider, repository}, this, changeRedirect, false, "4f521e0607100822d0cfa575d7167247", new Class[]{ObservableProvider.class, ShortCommentRepository.class}, Void.TYPE);
        } else {
            this.repository = repository;
        }
    }

    @Override
    public Observable<? extends PageBase<UserShortComment>> buildObservable(UseCaseRequest<Void> request) {
        // Early-return form of the same patch check the other use cases write as a ternary.
        if (PatchProxy.isSupport(new Object[]{request}, this, changeRedirect, false, "e3358ba1ead57a8783098518e3fbfad1", 4611686018427387904L, new Class[]{UseCaseRequest.class}, Observable.class)) {
            // Unchecked cast narrows the patch's Object result to the paged Observable type.
            return ((Observable<? extends PageBase<UserShortComment>>) PatchProxy.accessDispatch(new Object[]{request}, this, changeRedirect, false, "e3358ba1ead57a8783098518e3fbfad1", new Class[]{UseCaseRequest.class}, Observable.class));
        }
        // Whatever the repository needs beyond the Void payload must come from the UseCaseRequest
        // itself.
        return repository.getUserShortComments(request);
    }
}
