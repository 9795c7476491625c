/*
 * Loads the photo types and photo lists for a movie id through the GalleryService network
 * interface, unwrapping each response into a plain domain list. One shared instance is built
 * lazily from the application context. Its constructor resolves the INetService provider once, and
 * every load then asks that service for a GalleryService configured with a policy string and a
 * cache expiry. Photo types use the forced network policy with zero expiry, while photo lists use
 * the caller's cache policy with a half-hour expiry.
 */
package com.drarevel.android.data.mediumstudio.gallery;

import android.content.Context;

import com.drarevel.android.data.mediumstudio.gallery.model.PhotoInfosWrap;
import com.drarevel.android.data.mediumstudio.gallery.model.PhotoTypesWrap;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.base.request.RequestMode;
import com.drarevel.android.domain.repository.mediumstudio.gallery.PhotoGalleryRepository;
import com.drarevel.android.domain.repository.mediumstudio.gallery.model.PhotoInfo;
import com.drarevel.android.domain.repository.mediumstudio.gallery.model.PhotoType;
import com.drarevel.android.service.net.CacheExpiry;
import com.drarevel.android.service.net.INetService;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class GalleryRepository implements PhotoGalleryRepository {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully constructed
     * object to other threads.
     */
    private static volatile GalleryRepository instance;

    private Context context;
    private INetService netService;

    /**
     * When a Robust patch is registered for this method, PatchProxy answers the call instead.
     * Otherwise the first call builds the instance under the class lock, and the second null check
     * stops two threads that both passed the first check from creating two instances. The
     * application context is kept rather than the one passed in, so the shared instance does not
     * hold an Activity. Contexts passed on later calls are ignored.
     */
    public static GalleryRepository getInstance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "be8518fab4cc80d4629adeac5b62b1cd", 4611686018427387904L, new Class[]{Context.class}, GalleryRepository.class)) {
            return (GalleryRepository) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "be8518fab4cc80d4629adeac5b62b1cd", new Class[]{Context.class}, GalleryRepository.class);
        }
        if (instance == null) {
            synchronized (GalleryRepository.class) {
                if (instance == null) {
                    instance = new GalleryRepository(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * The constructor is public, so callers may build separate instances beside the shared one.
     * The net service provider is resolved here once and reused by every load.
     */
    public GalleryRepository(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "352522c174140dad1958d3458ccf624c", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "352522c174140dad1958d3458ccf624c", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        this.context = context;
        netService = (INetService) ServiceProviderLoader.getProvider(context, INetService.class);
    }

    /**
     * Asks the net service for a GalleryService bound to the given policy and expiry strings.
     */
    private GalleryService createService(String policy, String expiry) {
        return PatchProxy.isSupport(new Object[]{policy, expiry}, this, changeQuickRedirect, false, "b6bd4b34fcf9eacab0c0c38abc43fee0", 4611686018427387904L, new Class[]{String.class, String.class}, GalleryService.class) ? (GalleryService) PatchProxy.accessDispatch(new Object[]{policy, expiry}, this, changeQuickRedirect, false, "b6bd4b34fcf9eacab0c0c38abc43fee0", new Class[]{String.class, String.class}, GalleryService.class) : netService.create(GalleryService.class, policy, expiry);
    }

    /**
     * Always uses the forced network policy with zero expiry and does not consult the request's
     * cachePolicy. request.ext.photoId fills the movieId path, and request.ext.offset fills the
     * subjectType query. A null response maps to a null list; a non-null wrapper yields its types
     * field, which may itself be null.
     */
    @Override
    public Observable<List<PhotoType>> loadPhotoTypes(UseCaseRequest<PhotoRequestBase> request) {
        return PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, "7a8e3bcf32bbac7c0fb52eb3e3ae9981", 4611686018427387904L, new Class[]{UseCaseRequest.class}, Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, "7a8e3bcf32bbac7c0fb52eb3e3ae9981", new Class[]{UseCaseRequest.class}, Observable.class) :
                createService(RequestMode.ForceNetWork.getValue(), CacheExpiry.ZERO)
                        .getMoviePhotoTypeList(request.ext.photoId, request.ext.offset)
                        .map(new Func1<PhotoTypesWrap, List<PhotoType>>() {
                            @Override
                            public List<PhotoType> call(PhotoTypesWrap photoTypesWrap) {
                                return photoTypesWrap != null ? photoTypesWrap.types : null;
                            }
                        });
    }

    /**
     * Uses the request's own cache policy with a half-hour expiry. photoId, type and offset from
     * request.ext fill movieId, type and subjectType, in that order. A null wrapper maps to null;
     * otherwise its photos field is returned unchanged.
     */
    @Override
    public Observable<List<PhotoInfo>> loadPhotoInfos(UseCaseRequest<PhotoInfoRequest> request) {
        return PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, "6ce22d8da374c07a766677ff7edfdb97", 4611686018427387904L, new Class[]{UseCaseRequest.class}, Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, "6ce22d8da374c07a766677ff7edfdb97", new Class[]{UseCaseRequest.class}, Observable.class) :
                createService(request.cachePolicy.getValue(), CacheExpiry.HALF_HOUR)
                        .getMoviePhotoListByType(request.ext.photoId, request.ext.type, request.ext.offset)
                        .map(new Func1<PhotoInfosWrap, List<PhotoInfo>>() {
                            @Override
                            public List<PhotoInfo> call(PhotoInfosWrap photoInfosWrap) {
                                return photoInfosWrap != null ? photoInfosWrap.photos : null;
                            }
                        });
    }
}
