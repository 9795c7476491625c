/*
 * A use case that returns a list of PhotoInfo for an actor photo request. Unlike
 * ActorCountInteractor and ActorInfoInteractor, its constructor takes the ObservableProvider first
 * and the ActorRepository second. The provider goes to the UseCase base class and the repository
 * is kept. buildObservable then hands the request unchanged to getPhotos. PatchProxy is checked
 * first in both methods so that patched code can replace them.
 */
package com.drarevel.android.domain.actor.interactors;

import com.drarevel.android.domain.actor.repository.ActorRepository;
import com.drarevel.android.domain.actor.repository.model.PhotoInfo;
import com.drarevel.android.domain.base.providers.ObservableProvider;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.base.usecases.UseCase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import rx.Observable;

public class ActorPhotoListInteractor extends UseCase<ActorRepository.PhotoRequest, List<PhotoInfo>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ActorRepository repository;

    /**
     * Callers must pass the provider before the repository. Both are different types, so swapping
     * them fails to compile instead of misbehaving.
     */
    public ActorPhotoListInteractor(ObservableProvider observableProvider, ActorRepository actorRepository) {
        super(observableProvider);
        if (PatchProxy.isSupport(new Object[]{observableProvider, actorRepository}, this, changeQuickRedirect, false, "c79173a8669b30bf977d52d86e67feae", 6917529027641081856L, new Class[]{ObservableProvider.class, ActorRepository.class}, Void.TYPE)) {
            // A patched constructor returns before the repository is stored. The patch has to
            // assign it for getPhotos to be reachable later.
            PatchProxy.accessDispatch(new Object[]{observableProvider, actorRepository}, this, changeQuickRedirect, false, "c79173a8669b30bf977d52d86e67feae", new Class[]{ObservableProvider.class, ActorRepository.class}, Void.TYPE);
            return;
        }
        this.repository = actorRepository;
    }

    @Override // com.drarevel.android.domain.base.usecases.UseCase
    public Observable<List<PhotoInfo>> buildObservable(UseCaseRequest<ActorRepository.PhotoRequest> request) {
        // The result is the repository's Observable as-is. Any paging or filtering carried by the
        // PhotoRequest is left to getPhotos.
        return PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, "d2a10487e645853948c0f3f3cb569274", 4611686018427387904L, new Class[]{UseCaseRequest.class}, Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, "d2a10487e645853948c0f3f3cb569274", new Class[]{UseCaseRequest.class}, Observable.class) : this.repository.getPhotos(request);
    }
}
