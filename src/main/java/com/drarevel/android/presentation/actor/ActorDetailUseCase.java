/*
 * Loads an actor's detail data by starting six repository requests keyed by the actor id in
 * request.ext and zipping their first results into one ActorDetailData. Actor info is forced from
 * the network, and it is the only source whose error fails the whole load; works, news, photos,
 * related actors and honors each fall back to null on error. The constructor gets the repository
 * and login session from the Context, and buildObservable reads the session token, so the
 * constructor must have run its normal branch first.
 */
package com.drarevel.android.presentation.actor;

import android.content.Context;

import com.drarevel.android.common.model.NewsItem;
import com.drarevel.android.common.view.gallery.GalleryItem;
import com.drarevel.android.domain.actor.repository.ActorRepository;
import com.drarevel.android.domain.actor.repository.model.ActorHonor;
import com.drarevel.android.domain.actor.repository.model.ActorInfo;
import com.drarevel.android.domain.actor.repository.model.ActorWork;
import com.drarevel.android.domain.actor.repository.model.PhotoInfo;
import com.drarevel.android.domain.actor.repository.model.RelatedActor;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.request.PagingParams;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.base.request.RequestMode;
import com.drarevel.android.domain.base.usecases.UseCase;
import com.drarevel.android.presentation.base.DefaultSchedulerProvider;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func6;

/**
 * Use case of actor detail
 */
public class ActorDetailUseCase extends UseCase<Long, ActorDetailData> {
    /**
     * Static patch hook checked by PatchProxy.isSupport at the top of each method. When it accepts
     * a call, accessDispatch runs instead and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;//in order to initialize service loader
    private ActorRepository repository;
    private ILoginSession loginSession;

    public ActorDetailUseCase(Context context) {
        super(DefaultSchedulerProvider.INSTANCE);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "a1217d8b7c19f93f1b54226ae1ba8865", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "a1217d8b7c19f93f1b54226ae1ba8865", new Class[]{Context.class}, Void.TYPE);
        } else {
            // If the constructor call is dispatched through PatchProxy instead, none of these
            // three fields is assigned here.
            this.context = context;
            // The data-layer singleton for this Context serves as the domain ActorRepository that
            // every request below goes through.
            repository = com.drarevel.android.data.actor.ActorRepository.getInstance(context);
            // The session is resolved from the stored Context, and its token is read on every
            // buildObservable call for the info and works requests.
            loginSession = ServiceProviderLoader.getProvider(this.context, ILoginSession.class);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public Observable<? extends ActorDetailData> buildObservable(UseCaseRequest<Long> request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, "ecddd188cc4412e5dad73cccb86c121e", 4611686018427387904L, new Class[]{UseCaseRequest.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, "ecddd188cc4412e5dad73cccb86c121e", new Class[]{UseCaseRequest.class}, Observable.class);
        }
        // request.ext is the actor id. The paging from the caller's request travels with this info
        // request, not with the works request.
        ActorRepository.ActorInfoRequest actorInfoRequest = new ActorRepository.ActorInfoRequest(request.ext, 0,
                loginSession.getToken());

        ActorRepository.ActorWorkRequest actorWorkRequest = new ActorRepository.ActorWorkRequest(request.ext, loginSession.getToken());
        Observable<ActorDetailData> o;
        ActorRepository.PhotoRequest photoRequest = new ActorRepository.PhotoRequest(request.ext, 0);
        // zip subscribes to all six sources and calls the Func6 with the first item of each, so
        // one ActorDetailData is emitted per set of items. If any source completes without
        // emitting, no ActorDetailData is produced.
        o = Observable.zip(
                repository.getActorInfo(new UseCaseRequest<ActorRepository.ActorInfoRequest>(RequestMode.ForceNetWork, actorInfoRequest, request.paging)),
                repository.getActorWorks(new UseCaseRequest<ActorRepository.ActorWorkRequest>(request.cachePolicy, actorWorkRequest, new PagingParams(20)))
                        .map(new Func1<PageBase<ActorWork>, PageBase<ActorWork>>() {
                            @Override
                            public PageBase<ActorWork> call(PageBase<ActorWork> actorWorks) {
                                return actorWorks;
                            }
                        })
                        .onErrorReturn(new Func1<Throwable, PageBase<ActorWork>>() {
                            @Override
                            public PageBase<ActorWork> call(Throwable throwable) {
                                // Turning an error into a null page keeps the zip alive, and the
                                // combiner then leaves actorWorks null and workTotal 0. Works use
                                // the caller's cache policy and a PagingParams built from 20.
                                return null;
                            }
                        }),
                repository.getActorNews(new UseCaseRequest<Long>(request.ext))
                        .map(new Func1<PageBase<NewsItem>, PageBase<NewsItem>>() {
                            @Override
                            public PageBase<NewsItem> call(PageBase<NewsItem> newsPage) {
                                return newsPage;
                            }
                        })
                        .onErrorReturn(new Func1<Throwable, PageBase<NewsItem>>() {
                            @Override
                            public PageBase<NewsItem> call(Throwable throwable) {
                                // A failed news request also becomes null, and
                                // ActorDetailData.news is set to that null.
                                return null;
                            }
                        }),
                repository.getPhotos(new UseCaseRequest<ActorRepository.PhotoRequest>(photoRequest))
                        .map(new Func1<List<PhotoInfo>, ArrayList<GalleryItem>>() {
                            public ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public ArrayList<GalleryItem> call(List<PhotoInfo> photoInfos) {
                                if (PatchProxy.isSupport(new Object[]{photoInfos}, this, changeQuickRedirect, false, "4ed53fcd45be3a71172588340ff14737", 4611686018427387904L, new Class[]{List.class}, ArrayList.class)) {
                                    return (ArrayList<GalleryItem>) PatchProxy.accessDispatch(new Object[]{photoInfos}, this, changeQuickRedirect, false, "4ed53fcd45be3a71172588340ff14737", new Class[]{List.class}, ArrayList.class);
                                }
                                // A null input gives null rather than an empty list, and an empty
                                // input gives an empty list. Each PhotoInfo becomes one
                                // GalleryItem in the same order, with olink as the full image and
                                // tlink as the preview, so two photos give a two-item list. An
                                // error from getPhotos or from this mapping resumes with a single
                                // null.
                                ArrayList<GalleryItem> photoItems = null;
                                if (photoInfos != null) {
                                    photoItems = new ArrayList<GalleryItem>(photoInfos.size());
                                    GalleryItem galleryItem;
                                    for (PhotoInfo photoInfo : photoInfos) {
                                        galleryItem = new GalleryItem();
                                        galleryItem.imageUrl = photoInfo.olink;
                                        galleryItem.previewUrl = photoInfo.tlink;
                                        photoItems.add(galleryItem);
                                    }
                                }
                                return photoItems;
                            }
                        }).onErrorResumeNext(Observable.just((ArrayList<GalleryItem>) null)),
                repository.getRelatedActors(request).onErrorResumeNext(Observable.just((List<RelatedActor>) null)),
                repository.getActorHonors(request).onErrorResumeNext(Observable.just((ActorHonor) null)),
                new Func6<ActorInfo, PageBase<ActorWork>, PageBase<NewsItem>, ArrayList<GalleryItem>, List<RelatedActor>, ActorHonor, ActorDetailData>() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public ActorDetailData call(ActorInfo actorInfo, PageBase<ActorWork> actorWorks, PageBase<NewsItem> newsItemPageBase,
                                                ArrayList<GalleryItem> photoList, List<RelatedActor> relatedActors, ActorHonor honor) {
                        if (PatchProxy.isSupport(new Object[]{actorInfo, actorWorks, newsItemPageBase, photoList, relatedActors, honor}, this, changeQuickRedirect, false, "4bf3b7f7cbbea7a5cddd6df3ec624b9c", 4611686018427387904L, new Class[]{ActorInfo.class, PageBase.class, PageBase.class, ArrayList.class, List.class, ActorHonor.class}, ActorDetailData.class)) {
                            return (ActorDetailData) PatchProxy.accessDispatch(new Object[]{actorInfo, actorWorks, newsItemPageBase, photoList, relatedActors, honor}, this, changeQuickRedirect, false, "4bf3b7f7cbbea7a5cddd6df3ec624b9c", new Class[]{ActorInfo.class, PageBase.class, PageBase.class, ArrayList.class, List.class, ActorHonor.class}, ActorDetailData.class);
                        }
                        // Copies the six zipped values into a new ActorDetailData. Related actors
                        // and honors arrive as null when their requests failed, because they
                        // resume with Observable.just(null).
                        ActorDetailData actorData = new ActorDetailData();
                        actorData.actorInfo = actorInfo;
                        // A works page is split into its item list and its total. A page holding
                        // 20 works whose getPagingTotal() is 57 gives actorWorks of 20 items and
                        // workTotal 57, while a null page gives null and 0.
                        actorData.actorWorks = actorWorks != null ? actorWorks.getData() : null;
                        actorData.workTotal = actorWorks != null ? actorWorks.getPagingTotal() : 0;
                        actorData.news = newsItemPageBase;
                        actorData.photos = photoList;
                        actorData.relatedActors = relatedActors;
                        actorData.honor = honor;
                        return actorData;
                    }
                });

        // Nothing is combined until a subscriber subscribes to this zipped Observable.
        return o;
    }
}
