/*
 * A use case that returns an actor's details as an ActorInfo stream. The constructor takes the
 * repository first and the ObservableProvider second, gives the provider to the UseCase base class
 * and keeps the repository. buildObservable forwards the request to getActorInfo without changing
 * it. Before their own logic, both methods ask PatchProxy whether patched code should run instead.
 */
package com.drarevel.android.domain.actor.interactors;

import com.drarevel.android.domain.actor.repository.ActorRepository;
import com.drarevel.android.domain.actor.repository.model.ActorInfo;
import com.drarevel.android.domain.base.providers.ObservableProvider;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.base.usecases.UseCase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

/**
 * Use case that loads an actor's info through the repository's getActorInfo call.
 */
public class ActorInfoInteractor extends UseCase<ActorRepository.ActorInfoRequest, ActorInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ActorRepository repository;

    public ActorInfoInteractor(ActorRepository repository, ObservableProvider observableProvider) {
        // The super call has to come first in a Java constructor, so the provider reaches the base
        // class even on a patched path.
        super(observableProvider);
        if (PatchProxy.isSupport(new Object[]{repository, observableProvider}, this, changeQuickRedirect, false, "f2e7c0c767bec3f26d49ac755484e023", 6917529027641081856L, new Class[]{ActorRepository.class, ObservableProvider.class}, Void.TYPE)) {
            // When the patch handles construction, the return skips storing the repository. The
            // later getActorInfo call then depends on the patch having set it.
            PatchProxy.accessDispatch(new Object[]{repository, observableProvider}, this, changeQuickRedirect, false, "f2e7c0c767bec3f26d49ac755484e023", new Class[]{ActorRepository.class, ObservableProvider.class}, Void.TYPE);
            return;
        }
        this.repository = repository;
    }

    @Override // com.drarevel.android.domain.base.usecases.UseCase
    public Observable<? extends ActorInfo> buildObservable(UseCaseRequest<ActorRepository.ActorInfoRequest> request) {
        // The declared type is Observable of some ActorInfo subtype. The patched branch casts the
        // dispatcher's result to a raw Observable, so its element type goes unchecked here.
        return PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, "93b412f1ba2bff3e1775366dc2ec7745", 4611686018427387904L, new Class[]{UseCaseRequest.class}, Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, "93b412f1ba2bff3e1775366dc2ec7745", new Class[]{UseCaseRequest.class}, Observable.class) : this.repository.getActorInfo(request);
    }
}
