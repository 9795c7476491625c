/*
 * Wraps SNSRepository.cancelCollected as a UseCase over a CollectRequest that emits a Boolean. It
 * mirrors FlagInteractor, which sends the same request type to setCollected. Construction and
 * buildObservable each give PatchProxy the first chance to run a patch via the static
 * changeQuickRedirect hook, and return early if it does. Only otherwise is the repository stored
 * or called, and no state other than that reference is kept.
 */
package com.drarevel.android.domain.interactors.sns;

import com.drarevel.android.domain.base.providers.ObservableProvider;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.base.usecases.UseCase;
import com.drarevel.android.domain.repository.sns.SNSRepository;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public class ReverseFlagInteractor extends UseCase<SNSRepository.CollectRequest, Boolean> {
    /**
     * Shared hook for all instances; both methods pass it to PatchProxy.isSupport and, if
     * supported, to accessDispatch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private SNSRepository repository;

    public ReverseFlagInteractor(ObservableProvider observableProvider, SNSRepository repository) {
        super(observableProvider);

        Object[] objArr = {observableProvider, repository};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;

        // Hand over to an installed hot-fix patch, if any
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7df37cf423072b2e754baa3e0d17b527", 6917529027641081856L, new Class[]{ObservableProvider.class, SNSRepository.class}, Void.TYPE)) {
            Object[] objArr2 = {observableProvider, repository};
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "7df37cf423072b2e754baa3e0d17b527", new Class[]{ObservableProvider.class, SNSRepository.class}, Void.TYPE);
            return;
        }
        // Not reached when a patch handled construction, so repository then stays null.
        this.repository = repository;
    }

    @Override
    public Observable<Boolean> buildObservable(UseCaseRequest<SNSRepository.CollectRequest> request) {

        Object[] objArr = {request};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;

        // Hand over to an installed hot-fix patch, if any
        if (PatchProxy
                .isSupport(objArr, this, changeQuickRedirect2, false, "dc15cdfceec96e328afa6187c10a7886", 4611686018427387904L, new Class[]{UseCaseRequest.class}, Observable.class)) {
            Object[] objArr2 = {request};
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            return (Observable) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "dc15cdfceec96e328afa6187c10a7886", new Class[]{UseCaseRequest.class}, Observable.class);
        }
        // Forwards the whole wrapper, as FlagInteractor does, so the two classes differ only in
        // the repository method they call.
        return this.repository.cancelCollected(request);
    }
}
