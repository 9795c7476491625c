/*
 * Fetches actor data for the domain layer: each method builds an ActorService through the shared
 * INetService with a request mode and a CacheExpiry, calls one endpoint and, where needed, maps
 * the response wrapper to the domain type. Follow state crosses methods: getActorWorkCount saves
 * the server's state through SyncManager under the actor id, and getActorInfo reads that record
 * back to override followState. Every method first asks PatchProxy whether to dispatch the call
 * elsewhere, and runs its own body only when it does not. Callers normally share one instance from
 * getInstance, which holds the application context.
 */
package com.drarevel.android.data.actor;

import android.content.Context;

import com.drarevel.android.common.model.NewsItem;
import com.drarevel.android.data.actor.model.PhotoInfosWrap;
import com.drarevel.android.data.actor.model.PhotoTypesWrap;
import com.drarevel.android.data.actor.model.RelatedActorList;
import com.drarevel.android.data.actor.model.StateWrap;
import com.drarevel.android.data.sync.SyncManager;
import com.drarevel.android.data.sync.data.ActorFollowSyncData;
import com.drarevel.android.domain.actor.repository.ActorRepository.ActorInfoRequest;
import com.drarevel.android.domain.actor.repository.ActorRepository.ActorWorkRequest;
import com.drarevel.android.domain.actor.repository.ActorRepository.PhotoRequest;
import com.drarevel.android.domain.actor.repository.model.ActorHonor;
import com.drarevel.android.domain.actor.repository.model.ActorInfo;
import com.drarevel.android.domain.actor.repository.model.ActorWork;
import com.drarevel.android.domain.actor.repository.model.PhotoInfo;
import com.drarevel.android.domain.actor.repository.model.PhotoType;
import com.drarevel.android.domain.actor.repository.model.RelatedActor;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.request.RequestMode;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.service.net.CacheExpiry;
import com.drarevel.android.service.net.INetService;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class ActorRepository implements com.drarevel.android.domain.actor.repository.ActorRepository {
    /**
     * Shared by the PatchProxy.isSupport and accessDispatch calls in this class's own methods; the
     * anonymous mappers declare their own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Declared volatile so a thread that sees a non-null instance in the unlocked check also sees
     * it fully constructed.
     */
    private static volatile ActorRepository instance;
    /**
     * Set once in the constructor; createService relies on it for every request.
     */
    private INetService netService;

    public static ActorRepository getInstance(Context context) {
        // If PatchProxy reports support for this call, its dispatched result is returned and the
        // singleton logic below is skipped.
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "73c786985b0ca9b00ef49bc0ebd77466", 4611686018427387904L, new Class[]{Context.class}, ActorRepository.class)) {
            return (ActorRepository) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "73c786985b0ca9b00ef49bc0ebd77466", new Class[]{Context.class}, ActorRepository.class);
        }
        // Double-checked locking: the outer check avoids taking the lock once the instance exists,
        // and the inner check stops two threads that both saw null from each building one.
        if (instance == null) {
            synchronized (ActorRepository.class) {
                if (instance == null) {
                    // The application context is stored instead of the caller's, so the long-lived
                    // singleton does not keep an Activity alive.
                    instance = new ActorRepository(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public ActorRepository(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "1447d79a4bde52739ef2e740a861f2fe", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "1447d79a4bde52739ef2e740a861f2fe", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // Kept for the SyncManager lookups in the response mappers, which reach it through
        // getContext.
        this.context = context;
        netService = (INetService) ServiceProviderLoader.getProvider(context, INetService.class);
    }

    /**
     * Every endpoint call goes through here: mode is a RequestMode value and token is a
     * CacheExpiry value, both handed unchanged to netService.create together with the ActorService
     * interface.
     */
    private ActorService createService(String mode,String token) {
        if (PatchProxy.isSupport(new Object[]{mode, token}, this, changeQuickRedirect, false, "3e872cd315a6a0a72537964d2c714015", 4611686018427387904L, new Class[]{String.class, String.class}, ActorService.class)) {
            return (ActorService) PatchProxy.accessDispatch(new Object[]{mode, token}, this, changeQuickRedirect, false, "3e872cd315a6a0a72537964d2c714015", new Class[]{String.class, String.class}, ActorService.class);
        }
        return netService.create(ActorService.class, mode, token);
    }

    @Override
    public Observable<ActorInfo> getActorInfo(UseCaseRequest<ActorInfoRequest> request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, "38b1b0b1dcc4799a94eab769b9634168", 4611686018427387904L, new Class[]{UseCaseRequest.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, "38b1b0b1dcc4799a94eab769b9634168", new Class[]{UseCaseRequest.class}, Observable.class);
        }
        // Always forces a network request with zero expiry, ignoring request.cachePolicy, then
        // merges the locally stored follow state into the response.
        return createService(RequestMode.ForceNetWork.getValue(), CacheExpiry.ZERO).getActorInfo(request.ext.actorId, request.ext.infoType,request.ext.name).map(new Func1<ActorInfo, ActorInfo>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public ActorInfo call(ActorInfo actorInfo) {
                if (PatchProxy.isSupport(new Object[]{actorInfo}, this, changeQuickRedirect, false, "5c7511b06cf34023dbede0c18c173ed7", 4611686018427387904L, new Class[]{ActorInfo.class}, ActorInfo.class)) {
                    return (ActorInfo) PatchProxy.accessDispatch(new Object[]{actorInfo}, this, changeQuickRedirect, false, "5c7511b06cf34023dbede0c18c173ed7", new Class[]{ActorInfo.class}, ActorInfo.class);
                }
                // A locally synced follow state overrides the one from the server
                ActorFollowSyncData data = SyncManager.getInstance(ActorRepository.getContext(ActorRepository.this)).load(ActorFollowSyncData.class, ((ActorInfoRequest) request.ext).actorId + "");
                // The record is looked up by the actor id turned into a string; with no local
                // record the server's followState is kept, otherwise true becomes 1 and false
                // becomes 0.
                if (data != null) {
                    actorInfo.followState = data.isFollow ? 1 : 0;
                }
                return actorInfo;
            }
        });
    }

    @Override
    public Observable<ActorHonor> getActorHonors(UseCaseRequest<Long> request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, "34904b3e7a4b04dcb1eedebb16801339", 4611686018427387904L, new Class[]{UseCaseRequest.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, "34904b3e7a4b04dcb1eedebb16801339", new Class[]{UseCaseRequest.class}, Observable.class);
        }
        // Uses the caller's cachePolicy with a half-hour expiry and returns the honors response
        // unchanged.
        return createService(request.cachePolicy.getValue(), CacheExpiry.HALF_HOUR).getActorHonor(request.ext);
    }

    @Override
    public Observable<? extends PageBase<ActorWork>> getActorWorks(UseCaseRequest<ActorWorkRequest> request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, "86955196aba50f6c97f5f67cb4c248a3", 4611686018427387904L, new Class[]{UseCaseRequest.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, "86955196aba50f6c97f5f67cb4c248a3", new Class[]{UseCaseRequest.class}, Observable.class);
        }
        // Paging comes from request.paging offset and limit; request.ext.sortType is passed as
        // both the token query parameter and the token header of ActorService.getActorWorks.
        return createService(request.cachePolicy.getValue(), CacheExpiry.HALF_HOUR).getActorWorks(request.ext.actorId, request.paging.getOffset(), request.paging.getLimit(),request.ext.sortType,request.ext.sortType);
    }

    @Override
    public Observable<? extends PageBase<NewsItem>> getActorNews(UseCaseRequest<Long> request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, "9ec0a6a52a256d55c7103537854e9df6", 4611686018427387904L, new Class[]{UseCaseRequest.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, "9ec0a6a52a256d55c7103537854e9df6", new Class[]{UseCaseRequest.class}, Observable.class);
        }
        // Always asks for news type 1 for the actor id with timestamp 0, offset 0 and limit 10, so
        // only the first ten items are requested whatever paging the request carries.
        return createService(request.cachePolicy.getValue(), CacheExpiry.FIVE_MINUTES).getSimpleNews(1, request.ext, 0, 0, 10);
    }

    @Override
    public Observable<Integer> getActorWorkCount(UseCaseRequest<ActorWorkRequest> request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, "6f00a6ff6d24fbdcfe64eeba44739eb9", 4611686018427387904L, new Class[]{UseCaseRequest.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, "6f00a6ff6d24fbdcfe64eeba44739eb9", new Class[]{UseCaseRequest.class}, Observable.class);
        }
        // Posts to the follow-state endpoint with the actor id as both path and form field,
        // request.ext.sortType as the token field and needAuthorization true, always over the
        // network with zero expiry.
        return createService(RequestMode.ForceNetWork.getValue(),CacheExpiry.ZERO).doActorFollow(request.ext.actorId,request.ext.actorId,request.ext.sortType,true).map(new Func1<StateWrap, Integer>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Integer call(StateWrap wrap) {
                if (PatchProxy.isSupport(new Object[]{wrap}, this, changeQuickRedirect, false, "f588cc6adc1086b83354fc269348a0c7", 4611686018427387904L, new Class[]{StateWrap.class}, Integer.class)) {
                    return (Integer) PatchProxy.accessDispatch(new Object[]{wrap}, this, changeQuickRedirect, false, "f588cc6adc1086b83354fc269348a0c7", new Class[]{StateWrap.class}, Integer.class);
                }
                // A null response yields 0 and saves nothing, leaving any earlier local record in
                // place.
                if (wrap != null) {
                    // Remember the new follow state locally so later info requests reflect it
                    ActorFollowSyncData data = new ActorFollowSyncData(request.ext.actorId, wrap.state != 0);
                    SyncManager.getInstance(getContext(ActorRepository.this)).save(data);
                    // Example: state 1 saves isFollow true and returns 1, so a later getActorInfo
                    // for this actor reports followState 1; state 0 saves false and returns 0.
                    return wrap.state;
                }
                return 0;
            }
        });
    }

    @Override
    public Observable<List<PhotoType>> getPhotoTypes(UseCaseRequest<Long> request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, "fc194152bbb0ce06bb2cf75a1b98359b", 4611686018427387904L, new Class[]{UseCaseRequest.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, "fc194152bbb0ce06bb2cf75a1b98359b", new Class[]{UseCaseRequest.class}, Observable.class);
        }
        // Photo types always bypass the cache; a null wrapper maps to a null list rather than an
        // error.
        return createService(RequestMode.ForceNetWork.getValue(), CacheExpiry.ZERO).getCelebrityPhotoTypes(request.ext).map(new Func1<PhotoTypesWrap, List<PhotoType>>() {
            @Override
            public List<PhotoType> call(PhotoTypesWrap photoTypesWrap) {
                return photoTypesWrap != null ? photoTypesWrap.types : null;
            }
        });
    }

    @Override
    public Observable<List<PhotoInfo>> getPhotos(UseCaseRequest<PhotoRequest> request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, "e1b88e429bf8a53aabd60a18a250ff73", 4611686018427387904L, new Class[]{UseCaseRequest.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, "e1b88e429bf8a53aabd60a18a250ff73", new Class[]{UseCaseRequest.class}, Observable.class);
        }
        // Photos of one type use the caller's cachePolicy with half-hour expiry; the wrapper is
        // unwrapped to its photos list, or null when the response is null.
        return createService(request.cachePolicy.getValue(), CacheExpiry.HALF_HOUR).getCelebrityPhotoListByType(request.ext.actorId, request.ext.photoType).map(new Func1<PhotoInfosWrap, List<PhotoInfo>>() {
            @Override
            public List<PhotoInfo> call(PhotoInfosWrap photoInfosWrap) {
                return photoInfosWrap != null ? photoInfosWrap.photos : null;
            }
        });
    }

    @Override
    public Observable<List<RelatedActor>> getRelatedActors(UseCaseRequest<Long> request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, "d73032c20f1913dcc73c74028caf3ac5", 4611686018427387904L, new Class[]{UseCaseRequest.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, "d73032c20f1913dcc73c74028caf3ac5", new Class[]{UseCaseRequest.class}, Observable.class);
        }
        // Related actors are unwrapped from RelatedActorList.relations the same way, giving null
        // when the response itself is null.
        return createService(request.cachePolicy.getValue(), CacheExpiry.HALF_HOUR).getActorRelatedActor(request.ext).map(new Func1<RelatedActorList, List<RelatedActor>>() {
            @Override
            public List<RelatedActor> call(RelatedActorList relatedActorList) {
                return relatedActorList != null ? relatedActorList.relations : null;
            }
        });
    }

    /**
     * Application context set in the constructor and read only through getContext.
     */
    private Context context;

    /**
     * Static accessor used by the anonymous mappers in getActorInfo and getActorWorkCount to reach
     * the context that SyncManager.getInstance needs.
     */
    public static Context getContext(ActorRepository actorRepository) {
        return actorRepository.context;
    }
}
