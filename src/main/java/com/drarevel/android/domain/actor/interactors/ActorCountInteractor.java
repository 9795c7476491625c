/*
 * A use case that yields an actor's work count as an Integer stream. The ObservableProvider is
 * handed to the UseCase base class, and the repository is kept for buildObservable. That method
 * passes the whole request, unchanged, to the repository's getActorWorkCount and returns the
 * repository's Observable. Both the constructor and buildObservable let PatchProxy substitute
 * patched code when one is installed.
 */
package com.drarevel.android.domain.actor.interactors;

import com.drarevel.android.domain.actor.repository.ActorRepository;
import com.drarevel.android.domain.base.providers.ObservableProvider;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.base.usecases.UseCase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public class ActorCountInteractor extends UseCase<ActorRepository.ActorWorkRequest, Integer> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ActorRepository repository;

    public ActorCountInteractor(ActorRepository repository, ObservableProvider observableProvider) {
        // Java requires the super call before anything else, so the base class receives the
        // provider even when a patch later takes over the constructor.
        super(observableProvider);
        if (PatchProxy.isSupport(new Object[]{repository, observableProvider}, this, changeQuickRedirect, false, "2667216c662025cafa53a315fbe67911", 6917529027641081856L, new Class[]{ActorRepository.class, ObservableProvider.class}, Void.TYPE)) {
            // A patched constructor returns here without storing the repository. buildObservable
            // then relies on the patch to have set it.
            PatchProxy.accessDispatch(new Object[]{repository, observableProvider}, this, changeQuickRedirect, false, "2667216c662025cafa53a315fbe67911", new Class[]{ActorRepository.class, ObservableProvider.class}, Void.TYPE);
            return;
        }
        this.repository = repository;
    }

    @Override // com.drarevel.android.domain.base.usecases.UseCase
    public Observable<Integer> buildObservable(UseCaseRequest<ActorRepository.ActorWorkRequest> request) {
        // With no patch, the result is exactly the repository's Observable. This class adds no
        // mapping, filtering or error handling of its own.
        return PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, "ffdee1516ef718541ed3cf01e5f52024", 4611686018427387904L, new Class[]{UseCaseRequest.class}, Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, "ffdee1516ef718541ed3cf01e5f52024", new Class[]{UseCaseRequest.class}, Observable.class) : this.repository.getActorWorkCount(request);
    }
}
