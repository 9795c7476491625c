/*
 * Drives the tips area of the movie detail page through two parallel loads per movie. load fills a
 * named movie request and sends it to an internal SimpleViewModel wrapping MovieInfoUseCase, whose
 * state stream is returned and whose data is exposed by getMovieObservable, while MovieTipsUseCase
 * runs directly and pushes its result into a BehaviorSubject exposed by getTipsObservable. The
 * constructor must complete initDependencies before load is called, since load dereferences the
 * request, session and use cases it creates.
 */
package com.drarevel.android.presentation.mediumstudio.moviedetail.viewmodel;

import android.content.Context;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.interactors.mediumstudio.moviedetail.MovieInfoUseCase;
import com.drarevel.android.domain.interactors.mediumstudio.moviedetail.MovieTipsUseCase;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.MovieDetailRepository;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.model.MovieTips;
import com.drarevel.android.presentation.base.DefaultSchedulerProvider;
import com.drarevel.android.presentation.base.viewmodel.EmptyOrNormalTransformer;
import com.drarevel.android.presentation.base.viewmodel.SimpleViewModel;
import com.drarevel.android.presentation.base.viewmodel.ViewModelApi;
import com.drarevel.android.presentation.mediumstudio.dataimpl.MovieDetailRepositoryFactory;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.functions.Action1;

public class MovieTipsViewModel extends MovieDetailBaseViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public ILoginSession loginSession;
    public UseCaseRequest<MovieDetailRepository.MovieNamedRequest> movieRequest;
    /**
     * Owns the movie info load; getViewModel and reset both act on this same instance.
     */
    public SimpleViewModel<MovieDetailRepository.MovieNamedRequest, Movie> tipsViewModel;
    public MovieTipsUseCase tipsInteractor;
    /**
     * BehaviorSubject replays its latest value, so a view that subscribes after tips arrived still
     * receives them; it is created before initDependencies runs.
     */
    public rx.subjects.BehaviorSubject<MovieTips> tipsSubject;

    public MovieTipsViewModel(StateProvider stateProvider, Context context) {
        super(stateProvider);

        // super(stateProvider) has already run; a patch that handles the constructor leaves
        // tipsSubject and every dependency unset.
        if (PatchProxy.isSupport(new Object[]{stateProvider, context}, this, changeQuickRedirect, false,
                "d0a8af24404ffc4fce167be9f84bae5d", 6917529027641081856L, new Class[]{StateProvider.class,
                        Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{stateProvider, context}, this, changeQuickRedirect, false,
                    "d0a8af24404ffc4fce167be9f84bae5d", new Class[]{StateProvider.class, Context.class}, Void.TYPE);
            return;
        }

        tipsSubject = rx.subjects.BehaviorSubject.create();
        initDependencies(context);
    }

    private void initDependencies(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false,
                "e1e9aa77e4951865c4e102370c3a3a1b", 4611686018427387904L, new Class[]{Context.class},
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false,
                    "e1e9aa77e4951865c4e102370c3a3a1b", new Class[]{Context.class}, Void.TYPE);
            return;
        }

        this.context = context;
        loginSession = (ILoginSession) ServiceProviderLoader.getProvider(context, ILoginSession.class);
        // One request object is created here and reused by every load, which rewrites its fields
        // each time.
        MovieDetailRepository.MovieNamedRequest request = new MovieDetailRepository.MovieNamedRequest();
        movieRequest = new UseCaseRequest<>(request);
        // The movie info and tips use cases each receive the repository returned by their own
        // factory call.
        tipsViewModel = new SimpleViewModel<>(new MovieInfoUseCase(
                DefaultSchedulerProvider.INSTANCE, MovieDetailRepositoryFactory.create(context)));
        tipsInteractor = new MovieTipsUseCase(DefaultSchedulerProvider.INSTANCE,
                MovieDetailRepositoryFactory.create(context));
    }

    @Override
    public Observable<Boolean> load(final UseCaseRequest<Long> request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false,
                "b05b6947180ddb98eb4af292cb1003ad", 4611686018427387904L, new Class[]{UseCaseRequest.class},
                Observable.class)) {
            return (Observable<Boolean>) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect,
                    false, "b05b6947180ddb98eb4af292cb1003ad", new Class[]{UseCaseRequest.class}, Observable.class);
        }

        // The session token goes into the request's title field and the movie id comes from the
        // caller's request; both are read again on every call, so a changed login is picked up on
        // the next load.
        movieRequest.ext.title = loginSession.getToken();
        movieRequest.ext.movieId = request.ext;
        // The caller's cache policy is set on the shared request before it is passed on, so the
        // info load caches the same way the caller asked.
        tipsViewModel.load(movieRequest.setCachePolicy(request.cachePolicy));

        // The tips load is independent of the state stream returned below; its outcome only
        // reaches getTipsObservable subscribers.
        tipsInteractor.execute(request)
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleTips((MovieTips) o);
                    }

                    public void handleTips(MovieTips tips) {
                        if (PatchProxy.isSupport(new Object[]{tips}, this, changeQuickRedirect, false,
                                "7b71230c609dd4ef126d5057e5525775", 4611686018427387904L,
                                new Class[]{MovieTips.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{tips}, this, changeQuickRedirect, false,
                                    "7b71230c609dd4ef126d5057e5525775", new Class[]{MovieTips.class}, Void.TYPE);
                            return;
                        }
                        tipsSubject.onNext(tips);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable throwable) {
                        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false,
                                "0ed56992536220ce7dccbf909d75e083", 4611686018427387904L,
                                new Class[]{Throwable.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false,
                                    "0ed56992536220ce7dccbf909d75e083", new Class[]{Throwable.class}, Void.TYPE);
                            return;
                        }
                        // Errors are published as a null value with onNext rather than onError,
                        // because onError would terminate the subject and later loads could no
                        // longer publish tips; subscribers must treat null as no tips.
                        tipsSubject.onNext(null);
                    }
                });

        // The returned stream reports the info load's state after EmptyOrNormalTransformer and
        // does not reflect whether tips loaded.
        return tipsViewModel.observeState().compose(new EmptyOrNormalTransformer());
    }

    public Observable<Movie> getMovieObservable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "4298c0b45b4a029f7a94cc643d9f8ef6", 4611686018427387904L, new Class[0], Observable.class)) {
            return (Observable<Movie>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "4298c0b45b4a029f7a94cc643d9f8ef6", new Class[0], Observable.class);
        }

        return tipsViewModel.observeData();
    }

    public Observable<MovieTips> getTipsObservable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "9775b7abe49f2df6b5a43fddcaaf0107", 4611686018427387904L, new Class[0], Observable.class)) {
            return (Observable<MovieTips>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "9775b7abe49f2df6b5a43fddcaaf0107", new Class[0], Observable.class);
        }

        // asObservable hides the subject, so callers can subscribe but cannot push values into it.
        return tipsSubject.asObservable();
    }

    @Override
    public ViewModelApi getViewModel() {
        return tipsViewModel;
    }

    @Override
    public void reset() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "2e052a106f7465a6f0f81c5f18a9b1b1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "2e052a106f7465a6f0f81c5f18a9b1b1", new Class[0], Void.TYPE);
            return;
        }

        // Only the info view model is disposed; tipsSubject keeps its last value, so subscribers
        // after reset still see the previous tips.
        tipsViewModel.dispose();
    }
}
