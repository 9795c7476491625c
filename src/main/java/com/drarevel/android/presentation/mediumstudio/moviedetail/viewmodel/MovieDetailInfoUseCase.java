/*
 * Loads what a movie detail header needs in one emission: the actors, the movie from a
 * caller-supplied observable, and the gallery photos converted to GalleryItem objects.
 * buildObservable starts the actors and gallery use cases for the movie id in the request, zips
 * their first results with the movie, and delivers a MovieDetailInfo on the main scheduler.
 * Failures in actors or gallery become null fields instead of failing the whole load, while the
 * movie stream is passed through without an error guard. The actors request object is created once
 * and reused by every call.
 */
package com.drarevel.android.presentation.mediumstudio.moviedetail.viewmodel;

import android.content.Context;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.view.gallery.GalleryItem;
import com.drarevel.android.domain.base.providers.ObservableProvider;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.base.usecases.UseCase;
import com.drarevel.android.domain.interactors.mediumstudio.gallery.GalleryPhotoInfosUseCase;
import com.drarevel.android.domain.interactors.mediumstudio.moviedetail.MovieActorsUseCase;
import com.drarevel.android.domain.repository.mediumstudio.gallery.PhotoGalleryRepository;
import com.drarevel.android.domain.repository.mediumstudio.gallery.model.PhotoInfo;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.model.MovieActors;
import com.drarevel.android.presentation.base.DefaultSchedulerProvider;
import com.drarevel.android.presentation.mediumstudio.dataimpl.GalleryRepositoryFactory;
import com.drarevel.android.presentation.mediumstudio.dataimpl.MovieDetailRepositoryFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func3;

public class MovieDetailInfoUseCase extends UseCase<Long, MovieDetailInfoUseCase.MovieDetailInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Observable<Movie> movieObservable;
    private MovieActorsUseCase movieDetailInteractor;
    private GalleryPhotoInfosUseCase galleryInteractor;
    /**
     * Shared request for the actors use case, created with id 0; buildObservable overwrites its id
     * and cache policy at the start of every call.
     */
    private UseCaseRequest<Long> photoRequest;

    public MovieDetailInfoUseCase(ObservableProvider rxProxy, Observable<Movie> movieObservable, Context context) {
        super(rxProxy);
        // Java has already run super(rxProxy); when PatchProxy reports a replacement for this
        // constructor it runs instead, and the fields below stay null.
        if (PatchProxy.isSupport(new Object[]{rxProxy, movieObservable, context}, this, changeQuickRedirect, false,
                "e5b30908050ca30a67879c8b7f706d05", 6917529027641081856L, new Class[]{ObservableProvider.class,
                        Observable.class, Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{rxProxy, movieObservable, context}, this, changeQuickRedirect, false,
                    "e5b30908050ca30a67879c8b7f706d05", new Class[]{ObservableProvider.class, Observable.class,
                            Context.class}, Void.TYPE);
            return;
        }
        movieDetailInteractor = new MovieActorsUseCase(DefaultSchedulerProvider.INSTANCE,
                MovieDetailRepositoryFactory.create(context));
        galleryInteractor = new GalleryPhotoInfosUseCase(DefaultSchedulerProvider.INSTANCE,
                GalleryRepositoryFactory.create(context));
        photoRequest = new UseCaseRequest<>(0L);
        this.movieObservable = movieObservable;
    }

    @Override
    public Observable<? extends MovieDetailInfo> buildObservable(UseCaseRequest<Long> request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false,
                "3946101224a875f430a217e9bf32a3ad", 4611686018427387904L, new Class[]{UseCaseRequest.class},
                Observable.class)) {
            return (Observable<? extends MovieDetailInfo>) PatchProxy.accessDispatch(new Object[]{request}, this,
                    changeQuickRedirect, false, "3946101224a875f430a217e9bf32a3ad", new Class[]{UseCaseRequest.class},
                    Observable.class);
        }

        // Copies the caller's cache policy and movie id into the shared photoRequest before it
        // goes to the actors use case; a later call overwrites both values.
        photoRequest.setCachePolicy(request.cachePolicy).setExt(request.ext);

        Observable<MovieActors> actorsObservable = (Observable<MovieActors>) movieDetailInteractor.execute(photoRequest);
        // Unlike the actors call, the gallery use case gets a new request on each call, holding
        // the movie id and two zero values, and its PhotoInfo list is mapped to gallery items.
        Observable<ArrayList<GalleryItem>> galleryObservable = galleryInteractor.execute(new UseCaseRequest<>(
                new PhotoGalleryRepository.PhotoInfoRequest(request.ext, 0, 0))).map(new Func1<List<PhotoInfo>, ArrayList<GalleryItem>>() {
            @Override
            public ArrayList<GalleryItem> call(List<PhotoInfo> photoInfos) {
                if (PatchProxy.isSupport(new Object[]{photoInfos}, this, changeQuickRedirect, false,
                        "5b48608cf26ed39e8a3116c3fe960b88", 4611686018427387904L, new Class[]{List.class},
                        ArrayList.class)) {
                    return (ArrayList<GalleryItem>) PatchProxy.accessDispatch(new Object[]{photoInfos}, this,
                            changeQuickRedirect, false, "5b48608cf26ed39e8a3116c3fe960b88", new Class[]{List.class},
                            ArrayList.class);
                }

                // A null list maps to a null result rather than an empty list, so
                // MovieDetailInfo.photos can be null even when the gallery call succeeds.
                if (photoInfos == null) {
                    return null;
                }

                // Sized to the input so the loop never grows it; each PhotoInfo becomes one
                // GalleryItem in the same order, with olink as imageUrl, tlink as previewUrl and
                // the same id. Three photos in give three items out.
                ArrayList<GalleryItem> photoList = new ArrayList<>(photoInfos.size());
                GalleryItem galleryItem;
                for (PhotoInfo photoInfo : photoInfos) {
                    galleryItem = new GalleryItem();
                    galleryItem.imageUrl = photoInfo.olink;
                    galleryItem.previewUrl = photoInfo.tlink;
                    galleryItem.id = photoInfo.id;
                    photoList.add(galleryItem);
                }
                return photoList;
            }
        });

        // zip waits for one value from each source and pairs them by position; onErrorResumeNext
        // turns an actors or gallery error into a single null, so that slot is still filled.
        // Example: actors fails, movie emits M, gallery emits two items, giving
        // MovieDetailInfo(null, M, those two items). An error from movieObservable is not caught
        // and fails the zip.
        return Observable.zip(actorsObservable.onErrorResumeNext(Observable.just((MovieActors) null)),
                movieObservable, galleryObservable.onErrorResumeNext(Observable.just((ArrayList<GalleryItem>) null)),
                new Func3<MovieActors, Movie, ArrayList<GalleryItem>, MovieDetailInfo>() {
                    @Override
                    public MovieDetailInfo call(MovieActors movieActors, Movie movie, ArrayList<GalleryItem> galleryItems) {
                        if (PatchProxy.isSupport(new Object[]{movieActors, movie, galleryItems}, this,
                                changeQuickRedirect, false, "735b3d0fd157ab9b3eeaed062cc7a69f",
                                4611686018427387904L, new Class[]{MovieActors.class, Movie.class, ArrayList.class},
                                MovieDetailInfo.class)) {
                            return (MovieDetailInfo) PatchProxy.accessDispatch(new Object[]{movieActors, movie,
                                            galleryItems}, this, changeQuickRedirect, false,
                                    "735b3d0fd157ab9b3eeaed062cc7a69f", new Class[]{MovieActors.class, Movie.class,
                                            ArrayList.class}, MovieDetailInfo.class);
                        }

                        return new MovieDetailInfo(movieActors, movie, galleryItems);
                    }
                }
        ).observeOn(DefaultSchedulerProvider.INSTANCE.getMainScheduler());
    }

    public static class MovieDetailInfo {
        public final MovieActors actors;
        public final Movie movie;
        public final ArrayList<GalleryItem> photos;

        public MovieDetailInfo(MovieActors actors, Movie movie, ArrayList<GalleryItem> photos) {
            this.actors = actors;
            this.movie = movie;
            this.photos = photos;
        }
    }
}
