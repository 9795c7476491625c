/*
 * Implements the SNS repository by turning use-case requests into calls on a SnsService built from
 * the network service. It also keeps per-news collect status, approve status and approve count in
 * a private SharedPreferences file. Reads use the caller's cache policy, while the collect and
 * approve writes force the network with zero expiry. Header loads pass through
 * applyNewsDetailState, which stores the state when the response came from the network and
 * restores it onto the entity when it did not. The preference file is therefore the state shared
 * between header loads and the write methods, with each key being a fixed prefix followed by the
 * news id.
 */
package com.drarevel.android.data.sns;

import android.content.Context;
import android.content.SharedPreferences;

import com.drarevel.android.common.model.NewsItem;
import com.drarevel.android.data.sns.model.HybirdHeaderWrap;
import com.drarevel.android.data.sns.model.SuccessWrap;
import com.drarevel.android.domain.base.Checks;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.request.PagingParams;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.base.request.RequestMode;
import com.drarevel.android.domain.repository.sns.SNSRepository;
import com.drarevel.android.domain.repository.sns.model.SNSMovie;
import com.drarevel.android.service.net.CacheExpiry;
import com.drarevel.android.service.net.INetService;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class SnsRepositoryImpl implements SNSRepository {
    /**
     * Every method first asks PatchProxy.isSupport with this field; when it answers true the call
     * is handed to PatchProxy.accessDispatch and the body below is skipped, so the bodies run only
     * while no redirect is supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private INetService netService;
    /**
     * Null until getSharedPreferences first runs, so read it only through that method.
     */
    private SharedPreferences sharedPreferences;
    private Context context;
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile SnsRepositoryImpl instance;

    /**
     * Returns one process-wide instance built from the application context; once it exists, later
     * calls ignore their context argument.
     */
    public static SnsRepositoryImpl getInstance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "3d71822f8bb5ff5d4d908e8c69fc2be6", 4611686018427387904L, new Class[]{Context.class}, SnsRepositoryImpl.class)) {
            return (SnsRepositoryImpl) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "3d71822f8bb5ff5d4d908e8c69fc2be6", new Class[]{Context.class}, SnsRepositoryImpl.class);
        }
        if (instance == null) {
            synchronized (SnsRepositoryImpl.class) {
                // Checked again under the class lock because two threads can both pass the first
                // check; only the first to take the lock constructs.
                if (instance == null) {
                    instance = new SnsRepositoryImpl(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Public, so instances built here bypass the singleton, though they still share state through
     * the same preference file.
     */
    public SnsRepositoryImpl(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "850775f57df170174003914dadd71253", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "850775f57df170174003914dadd71253", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // Keeps the application context rather than the caller's, so an Activity passed in is not
        // retained by this long-lived object.
        this.context = context.getApplicationContext();
        this.netService = (INetService) ServiceProviderLoader.getProvider(context.getApplicationContext(), INetService.class);
    }

    /**
     * Builds a fresh SnsService per call so each request can choose its own cache policy and
     * expiry strings.
     */
    private SnsService createService(String cache, String expiry) {
        return PatchProxy.isSupport(new Object[]{cache, expiry}, this, changeQuickRedirect, false, "1237ee7dcdb99f754b9f6f63bdd50391", 4611686018427387904L, new Class[]{String.class, String.class}, SnsService.class) ? (SnsService) PatchProxy.accessDispatch(new Object[]{cache, expiry}, this, changeQuickRedirect, false, "1237ee7dcdb99f754b9f6f63bdd50391", new Class[]{String.class, String.class}, SnsService.class) : netService.create(SnsService.class, cache, expiry);
    }

    @Override
    public Observable<HybirdHeaderWrap> loadHybirdHeader(UseCaseRequest<Long> request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, "89c12be6d20fa4a3630a5c25b8cf234a", 4611686018427387904L, new Class[]{UseCaseRequest.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, "89c12be6d20fa4a3630a5c25b8cf234a", new Class[]{UseCaseRequest.class}, Observable.class);
        }
        // The header read honours the caller's cache policy with CacheExpiry.FIFTEEN_MINUTES and
        // always sends the version query as yes.
        return createService(request.cachePolicy.getValue(), CacheExpiry.FIFTEEN_MINUTES)
                .getNewsDetailHeader(request.ext, "yes")
                .map(new Func1<HybirdHeaderWrap, HybirdHeaderWrap>() {
                    @Override
                    public HybirdHeaderWrap call(HybirdHeaderWrap hybirdHeaderWrap) {
                        // A wrap without an entity becomes null, so the doOnNext step and
                        // applyNewsDetailState only ever see null or a wrap whose entity is
                        // non-null, which applyNewsDetailState needs before reading entity.id.
                        return hybirdHeaderWrap == null || hybirdHeaderWrap.entity == null ? null : hybirdHeaderWrap;
                    }
                }).doOnNext(new Action1() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    // Runs as a side effect before the item reaches the subscriber, so the entity
                    // the caller receives already carries the stored collect, approve count and
                    // approve values.
                    @Override
                    public void call(Object o) {
                        applyHeader((HybirdHeaderWrap) o);
                    }

                    public void applyHeader(HybirdHeaderWrap hybirdHeaderWrap) {
                        if (PatchProxy.isSupport(new Object[]{hybirdHeaderWrap}, this, changeQuickRedirect, false, "f03bc824f41674f1abba1a76f6777f1a", 4611686018427387904L, new Class[]{HybirdHeaderWrap.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{hybirdHeaderWrap}, this, changeQuickRedirect, false, "f03bc824f41674f1abba1a76f6777f1a", new Class[]{HybirdHeaderWrap.class}, Void.TYPE);
                        } else {
                            applyNewsDetailState(hybirdHeaderWrap);
                        }
                    }
                });
    }

    /**
     * Sends the approve action with add when ext.collected is true and remove otherwise, passing
     * ext.content as the token, the fixed up type 2 and the news id as item id.
     */
    @Override
    public Observable<Boolean> setCollected(UseCaseRequest<CollectRequest> request) {
        return PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, "63a98b88953c2bc2a5214923eab7a589", 4611686018427387904L, new Class[]{UseCaseRequest.class}, Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, "63a98b88953c2bc2a5214923eab7a589", new Class[]{UseCaseRequest.class}, Observable.class) : createService(RequestMode.ForceNetWork.getValue(), CacheExpiry.ZERO)
                .doSNSApproveAction(request.ext.collected?"add":"remove", request.ext.content, 2, request.ext.newsId).map(new Func1<SuccessWrap, Boolean>() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public Boolean call(SuccessWrap successWrap) {
                        if (PatchProxy.isSupport(new Object[]{successWrap}, this, changeQuickRedirect, false, "4cafb246ff780f5decf474d466d8ecf0", 4611686018427387904L, new Class[]{SuccessWrap.class}, Boolean.class)) {
                            return (Boolean) PatchProxy.accessDispatch(new Object[]{successWrap}, this, changeQuickRedirect, false, "4cafb246ff780f5decf474d466d8ecf0", new Class[]{SuccessWrap.class}, Boolean.class);
                        }
                        // The approve flag is saved whenever any response arrives, whatever its
                        // success value; a false flag removes the key rather than storing false.
                        if (successWrap != null) {
                            putBooleanValue(getSharedPreferences(), "my_news_op_approve_status", request.ext.newsId, request.ext.collected);
                        }
                        // A null response maps to false instead of failing the stream.
                        return successWrap != null ? successWrap.success : false;
                    }
                });
    }

    /**
     * Goes both ways: ext.collected true posts a collect, false sends the delete with ext.content
     * as the token header; both use like type 2.
     */
    @Override
    public Observable<Boolean> cancelCollected(UseCaseRequest<CollectRequest> request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, "de945a77a88731690f4ea0929b1bb0bf", 4611686018427387904L, new Class[]{UseCaseRequest.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, "de945a77a88731690f4ea0929b1bb0bf", new Class[]{UseCaseRequest.class}, Observable.class);
        }
        SnsService service = createService(RequestMode.ForceNetWork.getValue(), CacheExpiry.ZERO);
        Observable<SuccessWrap> req = request.ext.collected ? service.collect(request.ext.newsId, 2) : service.unCollect(request.ext.newsId, 2, request.ext.content);
        return req.map(new Func1<SuccessWrap, Boolean>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Boolean call(SuccessWrap successWrap) {
                if (PatchProxy.isSupport(new Object[]{successWrap}, this, changeQuickRedirect, false, "0e39137633268504ca524bdc5b652236", 4611686018427387904L, new Class[]{SuccessWrap.class}, Boolean.class)) {
                    return (Boolean) PatchProxy.accessDispatch(new Object[]{successWrap}, this, changeQuickRedirect, false, "0e39137633268504ca524bdc5b652236", new Class[]{SuccessWrap.class}, Boolean.class);
                }
                // Here the collect flag is stored only when success is true, so a failed request
                // leaves the stored state as it was.
                if (successWrap != null && successWrap.success) {
                    putBooleanValue(getSharedPreferences(), "my_news_op_collect_status", request.ext.newsId, request.ext.collected);
                }
                return successWrap != null ? successWrap.success : false;
            }
        });
    }

    private void applyNewsDetailState(HybirdHeaderWrap hybirdHeaderWrap) {
        if (PatchProxy.isSupport(new Object[]{hybirdHeaderWrap}, this, changeQuickRedirect, false, "09a9f2f9c7b19b32b937da97decedb43", 4611686018427387904L, new Class[]{HybirdHeaderWrap.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{hybirdHeaderWrap}, this, changeQuickRedirect, false, "09a9f2f9c7b19b32b937da97decedb43", new Class[]{HybirdHeaderWrap.class}, Void.TYPE);
            return;
        }
        // Null reaches here when the header map dropped a wrap without an entity; a non-null wrap
        // is known to have a non-null entity.
        if (hybirdHeaderWrap == null) {
            return;
        }

        long id = hybirdHeaderWrap.entity.id;
        // A network response is written to the preferences, while a non-network one gets the last
        // stored collect flag and approve count copied over it, so collect changes saved by
        // cancelCollected after that copy was taken still show.
        if (hybirdHeaderWrap.originFromNet) {
            if (!Checks.isEmpty(hybirdHeaderWrap.entity.movies)) {
                Map<Long, Integer> wishCountMap = new HashMap<>();
                for (SNSMovie movie : hybirdHeaderWrap.entity.movies) {
                    if (movie.wish != 0) {
                        wishCountMap.put(movie.id, movie.wish);
                    }
                }
            }
            // Example: news 42 with collect true stores my_news_op_collect_status42 as true; with
            // upCount 0 the key my_news_op_approve_count42 is removed instead of written.
            putBooleanValue(getSharedPreferences(), "my_news_op_collect_status", id, hybirdHeaderWrap.entity.collect);
            putIntValue(getSharedPreferences(), "my_news_op_approve_count", id, hybirdHeaderWrap.entity.upCount);
        } else {
            hybirdHeaderWrap.entity.collect = getBooleanValue(getSharedPreferences(), "my_news_op_collect_status", id);
            hybirdHeaderWrap.entity.upCount = getIntValue(getSharedPreferences(), "my_news_op_approve_count", id);
        }
        // The approve flag is never taken from the response; it always comes from what
        // setCollected stored, for network and non-network headers alike.
        hybirdHeaderWrap.entity.isApprove = getBooleanValue(getSharedPreferences(), "my_news_op_approve_status", id);
    }

    /**
     * Passes ext.pageIndex as the type path segment and ext.cursorId as the target id, plus the
     * paging timestamp, offset and limit, and returns the service's observable unchanged under the
     * caller's cache policy with CacheExpiry.HALF_HOUR.
     */
    @Override
    public Observable<? extends PageBase<NewsItem>> loadNewsList(UseCaseRequest<NewsListRequest> request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, "2e95fcae6132957301782669885634a3", 4611686018427387904L, new Class[]{UseCaseRequest.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, "2e95fcae6132957301782669885634a3", new Class[]{UseCaseRequest.class}, Observable.class);
        }
        NewsListRequest ext = request.ext;
        PagingParams paging = request.paging;
        SnsService service = createService(request.cachePolicy.getValue(), CacheExpiry.HALF_HOUR);
        return service.getNewsSimpleList(ext.pageIndex, ext.cursorId, paging.getTimestamp(), paging.getOffset(), paging.getLimit());
    }


    /**
     * Values of zero or below are removed rather than stored; because getIntValue defaults to 0, a
     * count of -3 written here reads back as 0.
     */
    private void putIntValue(SharedPreferences sp, String key, long id, int value) {
        if (PatchProxy.isSupport(new Object[]{sp, key, new Long(id), new Integer(value)}, this, changeQuickRedirect, false, "8f8f307a8ce3ed7d6e2e3dc67b87db9d", 4611686018427387904L, new Class[]{SharedPreferences.class, String.class, Long.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{sp, key, new Long(id), new Integer(value)}, this, changeQuickRedirect, false, "8f8f307a8ce3ed7d6e2e3dc67b87db9d", new Class[]{SharedPreferences.class, String.class, Long.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        SharedPreferences.Editor editor = sp.edit();
        if (value <= 0) {
            editor.remove(key + id);
        } else {
            editor.putInt(key + id, value);
        }
        // apply updates the in-memory map at once and writes to disk asynchronously, so a read
        // right after already sees the new value.
        editor.apply();
    }

    /**
     * Reads the key formed by prefix plus id, giving 0 when it is absent.
     */
    private int getIntValue(SharedPreferences sp, String key, long id) {
        return PatchProxy.isSupport(new Object[]{sp, key, new Long(id)}, this, changeQuickRedirect, false, "b4f2f615647e403a889ce6f52e79dd9c", 4611686018427387904L, new Class[]{SharedPreferences.class, String.class, Long.TYPE}, Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[]{sp, key, new Long(id)}, this, changeQuickRedirect, false, "b4f2f615647e403a889ce6f52e79dd9c", new Class[]{SharedPreferences.class, String.class, Long.TYPE}, Integer.TYPE)).intValue() : sp.getInt(key + id, 0);
    }

    /**
     * Only true is stored; false removes the key, which getBooleanValue reads back as false, so
     * the file holds entries only for news whose flag is set.
     */
    private void putBooleanValue(SharedPreferences sp, String key, long id, boolean value) {
        if (PatchProxy.isSupport(new Object[]{sp, key, new Long(id), new Byte(value ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "f4957527943081a405971dbd5dc4c552", 4611686018427387904L, new Class[]{SharedPreferences.class, String.class, Long.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{sp, key, new Long(id), new Byte(value ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "f4957527943081a405971dbd5dc4c552", new Class[]{SharedPreferences.class, String.class, Long.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        SharedPreferences.Editor editor = sp.edit();
        if (!value) {
            editor.remove(key + id);
        } else {
            editor.putBoolean(key + id, true);
        }
        editor.apply();
    }

    private boolean getBooleanValue(SharedPreferences sp, String key, long id) {
        return PatchProxy.isSupport(new Object[]{sp, key, new Long(id)}, this, changeQuickRedirect, false, "8651317c6349e3b79036adc7dde53307", 4611686018427387904L, new Class[]{SharedPreferences.class, String.class, Long.TYPE}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{sp, key, new Long(id)}, this, changeQuickRedirect, false, "8651317c6349e3b79036adc7dde53307", new Class[]{SharedPreferences.class, String.class, Long.TYPE}, Boolean.TYPE)).booleanValue() : sp.getBoolean(key + id, false);
    }

    /**
     * Opens the private my_sns_news_sp file on the first call and reuses the same object
     * afterwards.
     */
    private SharedPreferences getSharedPreferences() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c5ab378a0854ced2132f74ab33a75bc3", 4611686018427387904L, new Class[0], SharedPreferences.class)) {
            return (SharedPreferences) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c5ab378a0854ced2132f74ab33a75bc3", new Class[0], SharedPreferences.class);
        }
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences("my_sns_news_sp", Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }

}
