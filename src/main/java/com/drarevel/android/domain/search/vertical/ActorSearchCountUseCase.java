/*
 * Use case that counts an actor's works by delegating to ActorRepository.getActorWorkCount. It
 * passes the request through unchanged and returns that Observable of Integer. The repository
 * arrives through the constructor and is stored for buildObservable. Both methods check PatchProxy
 * first; when a redirect is installed, the call goes there instead of the local body.
 */
package com.drarevel.android.domain.search.vertical;

import com.drarevel.android.domain.actor.repository.ActorRepository;
import com.drarevel.android.domain.base.providers.ObservableProvider;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.base.usecases.UseCase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public class ActorSearchCountUseCase extends UseCase<ActorRepository.ActorWorkRequest, Integer> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ActorRepository actorRepository;


    public ActorSearchCountUseCase(ObservableProvider observableProvider, ActorRepository actorRepository) {
        super(observableProvider);
        // If PatchProxy dispatches this constructor, the else branch is skipped and
        // actorRepository is left unassigned.
        if (PatchProxy.isSupport(new Object[]{observableProvider, actorRepository}, this, changeQuickRedirect, false, "2c216ec907100dc616455ea73e776f19", 6917529027641081856L, new Class[]{ObservableProvider.class, ActorRepository.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{observableProvider, actorRepository}, this, changeQuickRedirect, false, "2c216ec907100dc616455ea73e776f19", new Class[]{ObservableProvider.class, ActorRepository.class}, Void.TYPE);
        } else {
            this.actorRepository = actorRepository;
        }
    }

    @Override
    public Observable<? extends Integer> buildObservable(UseCaseRequest<ActorRepository.ActorWorkRequest> request) {
        // Nothing is mapped or validated here. Whatever the repository's Observable emits,
        // including errors, reaches the subscriber unchanged.
        return PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, "e6ea482afbbee638dc6e80f16b8d7567", 4611686018427387904L, new Class[]{UseCaseRequest.class}, Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, "e6ea482afbbee638dc6e80f16b8d7567", new Class[]{UseCaseRequest.class}, Observable.class) : actorRepository.getActorWorkCount(request);
    }
}
