/*
 * Wraps each subclass's buildObservable result so that work subscribes on the provider's IO
 * scheduler and results arrive on its main scheduler; PagedUseCase overrides execute but keeps the
 * same scheduler pairing.
 */
package com.drarevel.android.domain.base.usecases;

import com.drarevel.android.domain.base.providers.ObservableProvider;
import com.drarevel.android.domain.base.request.UseCaseRequest;

import rx.Observable;

/**
 * Base for single-shot loads. Subclasses supply buildObservable, and execute applies the
 * provider's schedulers to it.
 */
public abstract class UseCase<P, R> {
    protected ObservableProvider provider;

    public UseCase(ObservableProvider provider) {
        this.provider = provider;
    }

    /**
     * Callers that use buildObservable directly get neither scheduler hop.
     */
    public Observable<? extends R> execute(UseCaseRequest<P> request) {
        return buildObservable(request)
                .subscribeOn(provider.getIoScheduler())
                .observeOn(provider.getMainScheduler());
    }

    public abstract Observable<? extends R> buildObservable(UseCaseRequest<P> request);
}
