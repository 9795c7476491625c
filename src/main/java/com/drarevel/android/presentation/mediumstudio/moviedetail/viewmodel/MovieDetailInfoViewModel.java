/*
 * Loads the main detail info for a movie page through a SimpleViewModel backed by
 * MovieDetailInfoUseCase, which is built from the movie stream and context passed in. load starts
 * the view model and returns its state stream through NotLoadingTransformer. On the first check,
 * the base class binds that same view model to the StateLayout. observeMovieDetail exposes the
 * loaded data, and reset disposes the view model.
 */
package com.drarevel.android.presentation.mediumstudio.moviedetail.viewmodel;

import android.content.Context;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.presentation.base.DefaultSchedulerProvider;
import com.drarevel.android.presentation.base.viewmodel.SimpleViewModel;
import com.drarevel.android.presentation.base.viewmodel.NotLoadingTransformer;
import com.drarevel.android.presentation.base.viewmodel.ViewModelApi;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieDetailInfoViewModel extends MovieDetailBaseViewModel {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This is the only view model returned by getViewModel; it is public and non-final, so
     * replacing it after the first check would leave the StateLayout bound to the old instance.
     */
    public SimpleViewModel<Long, MovieDetailInfoUseCase.MovieDetailInfo> dataViewModel;

    /**
     * movieRx is passed to the use case as given; the movie id arrives later in the request given
     * to load.
     */
    public MovieDetailInfoViewModel(StateProvider stateProvider,
                                    Context context,
                                    rx.Observable<Movie> movieRx) {
        super(stateProvider);
        // On a redirect dataViewModel is never created, so getViewModel returns null.
        if (PatchProxy.isSupport(new Object[]{stateProvider, context, movieRx}, this, changeQuickRedirect, false, "c8fdc7ef74c0048c5b598d4a1c0cc8d0", 6917529027641081856L, new Class[]{StateProvider.class, Context.class, rx.Observable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{stateProvider, context, movieRx}, this, changeQuickRedirect, false, "c8fdc7ef74c0048c5b598d4a1c0cc8d0", new Class[]{StateProvider.class, Context.class, rx.Observable.class}, Void.TYPE);
            return;
        }
        // Created after super() returns, so getViewModel() stays null until this runs and
        // check must not be called from the base constructor.
        dataViewModel = new SimpleViewModel<Long, MovieDetailInfoUseCase.MovieDetailInfo>(new MovieDetailInfoUseCase(DefaultSchedulerProvider.INSTANCE, movieRx, context));
    }

    @Override
    public rx.Observable<Boolean> load(UseCaseRequest<Long> param) {
        if (PatchProxy.isSupport(new Object[]{param}, this, changeQuickRedirect, false, "c21bf35d472961dbc5cf25274f85961d", 4611686018427387904L, new Class[]{UseCaseRequest.class}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{param}, this, changeQuickRedirect, false, "c21bf35d472961dbc5cf25274f85961d", new Class[]{UseCaseRequest.class}, rx.Observable.class);
        }
        // Unlike the comment section, no movie id is stored; the request goes straight to the view
        // model.
        dataViewModel.load(param);
        return dataViewModel.observeState().compose(new NotLoadingTransformer());
    }

    @Override
    public ViewModelApi getViewModel() {
        return dataViewModel;
    }

    @Override
    public void reset() {
        // Disposing the data view model is the only cleanup, since this class registers nothing
        // else.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "58e1a59142039fa4f5efd4ee0fb16157", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "58e1a59142039fa4f5efd4ee0fb16157", new Class[0], Void.TYPE);
            return;
        }
        dataViewModel.dispose();
    }

    public rx.Observable<MovieDetailInfoUseCase.MovieDetailInfo> observeMovieDetail() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "09ac2764c20f902aebf3a0546beea385", 4611686018427387904L, new Class[0], rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "09ac2764c20f902aebf3a0546beea385", new Class[0], rx.Observable.class);
        }
        // Comes from the same view model whose state load returns, so the data follows the same
        // load calls.
        return dataViewModel.observeData();
    }
}
