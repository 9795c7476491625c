/*
 * Checks whether a movie's stored flag, read through MovieDetailRepository.queryFlag, equals the
 * flag value carried in the request's ext. buildObservable exposes that check as an Observable of
 * Boolean for the UseCase base class. execute runs the same query itself, subscribing on the
 * provider's IO scheduler and delivering the result on its main scheduler to the given callbacks.
 * The repository is set once in the constructor and shared by both paths. Each method and callback
 * first lets PatchProxy hand the call to a hot patch if one is installed.
 */
package com.drarevel.android.domain.search.vertical;

import com.drarevel.android.domain.base.providers.ObservableProvider;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.base.usecases.UseCase;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.MovieDetailRepository;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class MovieDetailStatusUseCase extends UseCase<MovieDetailRepository.MovieFlagRequest, Boolean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once by the constructor; both buildObservable and execute query it.
     */
    private MovieDetailRepository repository;

    public MovieDetailStatusUseCase(ObservableProvider provider, MovieDetailRepository repository) {
        // Java requires super(provider) to come first, so the inherited provider is set even when
        // a patch takes over the rest of the constructor.
        super(provider);

        if (PatchProxy.isSupport(new Object[]{provider, repository}, this, changeQuickRedirect, false, "ef1f52d4e17e14ccacc73a4f12b874bc", 6917529027641081856L, new Class[]{ObservableProvider.class, MovieDetailRepository.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{provider, repository}, this, changeQuickRedirect, false, "ef1f52d4e17e14ccacc73a4f12b874bc", new Class[]{ObservableProvider.class, MovieDetailRepository.class}, Void.TYPE);
            // Returning here skips the assignment below, so a patch that replaces the constructor
            // is responsible for setting repository.
            return;
        }

        this.repository = repository;
    }

    // Emits whether the stored flag matches the one carried by the request.
    @Override
    public Observable<? extends Boolean> buildObservable(final UseCaseRequest<MovieDetailRepository.MovieFlagRequest> request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, "0e06603e58d04ab10c224a93bdd71592", 4611686018427387904L, new Class[]{UseCaseRequest.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, "0e06603e58d04ab10c224a93bdd71592", new Class[]{UseCaseRequest.class}, Observable.class);
        }

        // Each value that queryFlag emits is mapped one to one; errors and completion pass through
        // the map unchanged.
        return repository.queryFlag(request).map(new Func1<Boolean, Boolean>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Boolean call(Boolean aBoolean) {
                if (PatchProxy.isSupport(new Object[]{aBoolean}, this, changeQuickRedirect, false, "8d57a1a035e4f0e375b15159800c4f47", 4611686018427387904L, new Class[]{Boolean.class}, Boolean.class)) {
                    return (Boolean) PatchProxy.accessDispatch(new Object[]{aBoolean}, this, changeQuickRedirect, false, "8d57a1a035e4f0e375b15159800c4f47", new Class[]{Boolean.class}, Boolean.class);
                }

                // Example: with request.ext.enabled true, an emitted true maps to true and an
                // emitted false maps to false.
                return request.ext.enabled == aBoolean ? true : false;
            }
        });
    }

    /**
     * Runs the query directly rather than through buildObservable and repeats the comparison in
     * the success callback; the Subscription from subscribe is not returned to the caller.
     */
    public void execute(
            final UseCaseRequest<MovieDetailRepository.MovieFlagRequest> request,
            final Action1<Boolean> onSuccess,
            final Action1<Throwable> onError) {

        if (PatchProxy.isSupport(new Object[]{request, onSuccess, onError}, this, changeQuickRedirect, false, "66ace8489e342714533fa8c671884281", 4611686018427387904L, new Class[]{UseCaseRequest.class, Action1.class, Action1.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{request, onSuccess, onError}, this, changeQuickRedirect, false, "66ace8489e342714533fa8c671884281", new Class[]{UseCaseRequest.class, Action1.class, Action1.class}, Void.TYPE);
            return;
        }

        // Query work runs on the IO scheduler and both callbacks run on the main scheduler, so
        // onSuccess and onError may touch UI state.
        this.repository.queryFlag(request)
                .subscribeOn(this.provider.getIoScheduler())
                .observeOn(this.provider.getMainScheduler())
                .subscribe(new Action1<Boolean>() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void call(Boolean enabled) {
                        if (PatchProxy.isSupport(new Object[]{enabled}, this, changeQuickRedirect, false, "a3768a66dd19629e152795103a7bc61b", 4611686018427387904L, new Class[]{Boolean.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{enabled}, this, changeQuickRedirect, false, "a3768a66dd19629e152795103a7bc61b", new Class[]{Boolean.class}, Void.TYPE);
                            return;
                        }

                        // onSuccess receives true when the emitted flag equals request.ext.enabled
                        // and false otherwise; it is called without a null check, so it must be
                        // non-null.
                        if (request.ext.enabled == enabled) {
                            onSuccess.call(true);
                        } else {
                            onSuccess.call(false);
                        }
                    }
                }, new Action1<Throwable>() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void call(Throwable throwable) {
                        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "14fce41d1b55c61c5f303666d5a24566", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "14fce41d1b55c61c5f303666d5a24566", new Class[]{Throwable.class}, Void.TYPE);
                            return;
                        }

                        // onError is optional; when it is null, a failure ends here instead of
                        // being passed on.
                        if (onError != null) {
                            onError.call(throwable);
                        }
                    }
                });
    }
}
