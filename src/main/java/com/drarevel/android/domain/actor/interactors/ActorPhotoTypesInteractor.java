/*
 * A use case that returns the list of PhotoType for a request whose payload is a bare Long rather
 * than a request class. Like ActorPhotoListInteractor, it takes the provider before the
 * repository, gives the provider to the UseCase base class and keeps the repository.
 * buildObservable passes the whole UseCaseRequest<Long> to getPhotoTypes. PatchProxy is consulted
 * first in both methods.
 */
package com.drarevel.android.domain.actor.interactors;

import com.drarevel.android.domain.actor.repository.ActorRepository;
import com.drarevel.android.domain.actor.repository.model.PhotoType;
import com.drarevel.android.domain.base.providers.ObservableProvider;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.base.usecases.UseCase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import rx.Observable;

public class ActorPhotoTypesInteractor extends UseCase<Long, List<PhotoType>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ActorRepository repository;

    public ActorPhotoTypesInteractor(ObservableProvider observableProvider, ActorRepository actorRepository) {
        super(observableProvider);
        if (PatchProxy.isSupport(new Object[]{observableProvider, actorRepository}, this, changeQuickRedirect, false, "e82cc116ed5db61fa70328c6291385f5", 6917529027641081856L, new Class[]{ObservableProvider.class, ActorRepository.class}, Void.TYPE)) {
            // On a patched construction the return skips the repository assignment, so the patch
            // must set it.
            PatchProxy.accessDispatch(new Object[]{observableProvider, actorRepository}, this, changeQuickRedirect, false, "e82cc116ed5db61fa70328c6291385f5", new Class[]{ObservableProvider.class, ActorRepository.class}, Void.TYPE);
            return;
        }
        this.repository = actorRepository;
    }

    @Override // com.drarevel.android.domain.base.usecases.UseCase
    public Observable<List<PhotoType>> buildObservable(UseCaseRequest<Long> request) {
        // The Long is not unwrapped here. The repository receives the full UseCaseRequest, and the
        // Observable it returns is handed back unchanged.
        return PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, "52de5c4fefdd571dc8863e72a16d8e3b", 4611686018427387904L, new Class[]{UseCaseRequest.class}, Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, "52de5c4fefdd571dc8863e72a16d8e3b", new Class[]{UseCaseRequest.class}, Observable.class) : this.repository.getPhotoTypes(request);
    }
}
