/*
 * Wraps SNSRepository.setCollected as a UseCase that takes a CollectRequest and emits a Boolean.
 * ReverseFlagInteractor is its counterpart and sends the same request type to cancelCollected. The
 * constructor and buildObservable both first ask PatchProxy, through the shared static
 * changeQuickRedirect, whether a patch is installed for them; if so they delegate the whole call
 * and skip their own body. Otherwise the constructor stores the repository and buildObservable
 * returns the repository's Observable unchanged.
 */
package com.drarevel.android.domain.interactors.sns;

import com.drarevel.android.domain.base.providers.ObservableProvider;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.base.usecases.UseCase;
import com.drarevel.android.domain.repository.sns.SNSRepository;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public class FlagInteractor extends UseCase<SNSRepository.CollectRequest, Boolean> {
    /**
     * Static hook slot read by every PatchProxy check in this class; each method copies it into a
     * local before checking and again before dispatching.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private SNSRepository repository;

    public FlagInteractor(ObservableProvider observableProvider, SNSRepository repository) {

        super(observableProvider);
        Object[] objArr = {observableProvider, repository};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;

        // Hand over to an installed hot-fix patch, if any
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1c1ce14f8975895437cdc7a50cbb54be", 6917529027641081856L, new Class[]{ObservableProvider.class, SNSRepository.class}, Void.TYPE)) {
            Object[] objArr2 = {observableProvider, repository};
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "1c1ce14f8975895437cdc7a50cbb54be", new Class[]{ObservableProvider.class, SNSRepository.class}, Void.TYPE);
            return;
        }
        // Reached only when no patch took the constructor; on the early-return path, repository
        // keeps its default null.
        this.repository = repository;
    }

    @Override
    public Observable<Boolean> buildObservable(UseCaseRequest<SNSRepository.CollectRequest> request) {

        Object[] objArr = {request};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;

        // Hand over to an installed hot-fix patch, if any
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a09cd3428b902526bf375953bbd5109b", 4611686018427387904L, new Class[]{UseCaseRequest.class}, Observable.class)) {
            Object[] objArr2 = {request};
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            return (Observable) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "a09cd3428b902526bf375953bbd5109b", new Class[]{UseCaseRequest.class}, Observable.class);
        }
        // Passes the whole UseCaseRequest wrapper, not just the payload, so the repository sees every
        // request option.
        return this.repository.setCollected(request);
    }
}
