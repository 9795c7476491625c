/*
 * Adapts SNSRepository.loadHybirdHeader to the UseCase base. The constructor passes the
 * ObservableProvider to the superclass first, as Java requires, and then lets PatchProxy divert
 * the rest of construction. buildObservable likewise checks for a patch before forwarding the
 * whole request wrapper to the repository. The repository reference is set once in the constructor
 * and only read afterwards.
 */
package com.drarevel.android.domain.interactors.sns;

import com.drarevel.android.domain.base.providers.ObservableProvider;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.base.usecases.UseCase;
import com.drarevel.android.domain.repository.sns.SNSRepository;
import com.drarevel.android.domain.repository.sns.model.HybirdHeader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

/**
 * Use case that loads a HybirdHeader for a Long key carried in UseCaseRequest.
 */
public class HeaderInteractor extends UseCase<Long, HybirdHeader> {
    /**
     * Class-wide patch hook consulted by both PatchProxy checks below; because it is static, one
     * assignment affects every instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private SNSRepository repository;

    public HeaderInteractor(ObservableProvider observableProvider, SNSRepository repository) {

        super(observableProvider);
        Object[] objArr = {observableProvider, repository};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;

        // Hand over to an installed hot-fix patch, if any
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ff2dee700560bc1d575efc5559108ebc", 6917529027641081856L, new Class[]{ObservableProvider.class, SNSRepository.class}, Void.TYPE)) {
            Object[] objArr2 = {observableProvider, repository};
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "ff2dee700560bc1d575efc5559108ebc", new Class[]{ObservableProvider.class, SNSRepository.class}, Void.TYPE);
            return;
        }

        // Skipped when a patch handles construction, which leaves repository null.
        this.repository = repository;
    }

    @Override
    public Observable<? extends HybirdHeader> buildObservable(UseCaseRequest<Long> request) {
        Object[] objArr = {request};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;

        // Hand over to an installed hot-fix patch, if any
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "57434754ef4aef38b6817a6dc0dadd15", 4611686018427387904L, new Class[]{UseCaseRequest.class}, Observable.class)) {
            Object[] objArr2 = {request};
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            // The patched result is cast to a raw Observable, so the declared HybirdHeader element
            // type is not checked at this point.
            return (Observable) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "57434754ef4aef38b6817a6dc0dadd15", new Class[]{UseCaseRequest.class}, Observable.class);
        }

        return this.repository.loadHybirdHeader(request);
    }
}
