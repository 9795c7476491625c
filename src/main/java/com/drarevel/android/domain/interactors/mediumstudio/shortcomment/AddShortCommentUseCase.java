/*
 * Adds a short comment by handing the wrapped CreateCommentRequest to ShortCommentRepository and
 * returning the repository's Long stream as this use case's result. The constructor passes the
 * ObservableProvider to UseCase and stores the repository. buildObservable reads that stored
 * field, so construction must finish before the method is used. Both members first ask PatchProxy
 * whether a hot-fix patch covers them, and hand control to the patch when one does.
 */
package com.drarevel.android.domain.interactors.mediumstudio.shortcomment;

import com.drarevel.android.domain.base.providers.ObservableProvider;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.base.usecases.UseCase;
import com.drarevel.android.domain.repository.mediumstudio.shortcomment.ShortCommentRepository;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AddShortCommentUseCase extends UseCase<ShortCommentRepository.CreateCommentRequest, Long> {
    // Set by the Robust hot-fix runtime when a patch replaces methods of this class
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public rx.Observable<? extends Long> buildObservable(UseCaseRequest<ShortCommentRepository.CreateCommentRequest> requestRequest) {
        // When isSupport reports a patch for this method, accessDispatch runs it and its Object
        // result is cast to a raw rx.Observable. A patch that returns anything else fails here
        // with a ClassCastException.
        if (PatchProxy.isSupport(new Object[]{requestRequest}, this, changeQuickRedirect, false, "3cb4c36289677142964e9a9ce36799e0",
                4611686018427387904L, new Class[]{UseCaseRequest.class}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{requestRequest}, this, changeQuickRedirect, false, "3cb4c36289677142964e9a9ce36799e0",
                    new Class[]{UseCaseRequest.class}, rx.Observable.class);
        }
        return repository.addShortComment(requestRequest);
    }

    private ShortCommentRepository repository;

    public AddShortCommentUseCase(ObservableProvider provider, ShortCommentRepository repository) {
        super(provider);
        // Java requires super(provider) to run first, so the base class is already set up before
        // this patch check.
        if (PatchProxy.isSupport(new Object[]{provider, repository}, this, changeQuickRedirect, false, "a1dc6613eff368b9f1b1492b19a58aad",
                6917529027641081856L, new Class[]{ObservableProvider.class, ShortCommentRepository.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{provider, repository}, this, changeQuickRedirect, false, "a1dc6613eff368b9f1b1492b19a58aad",
                    new Class[]{ObservableProvider.class, ShortCommentRepository.class}, void.class);
        } else {
            this.repository = repository;
        }
    }

}
