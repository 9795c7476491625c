/*
 * Builds Retrofit service proxies and wraps each one in a cache layer. Each proxy's calls use a
 * shared raw call factory, an RxJava adapter bound to an I/O scheduler, and the caller's Gson. A
 * process-wide client comes from getInstance through a LazyValue. getService fixes the base URL
 * and defers to createService, which builds the Retrofit proxy and hands it to applyCache. The
 * call factory and cache store are read once in the constructor and shared by every service this
 * client creates, and cache keys are made per user at lookup time.
 */
package com.calrevex.base.network;

import com.google.gson.Gson;
import com.meituan.android.movie.cache.CacheBuilder;
import com.meituan.android.movie.cache.CacheConverter;
import com.meituan.android.movie.cache.CacheKey;
import com.meituan.android.movie.cache.CachePolicy;
import com.meituan.android.movie.cache.CacheStore;
import com.meituan.android.movie.cache.Serializer;
import com.calrevex.base.LazyValue;
import com.calrevex.base.UserAccount;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;

public final class NetworkClient {

    /**
     * Patch hook used by every method in this class. When PatchProxy.isSupport reports a patch,
     * accessDispatch runs in place of the method's own body and supplies its result.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shared client holder. getInstance reads it only through getValue, so LazyValue, not class
     * loading, decides when the constructor runs.
     */
    private static LazyValue<NetworkClient> instance;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "60bf1ffc5c9b3fc09adb635527164571", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "60bf1ffc5c9b3fc09adb635527164571", new Class[0], Void.TYPE);
        } else {
            instance = new LazyValue<NetworkClient>() {

                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public NetworkClient createValue() {
                    // Without a patch this simply runs the constructor, which pulls in the call
                    // factory and cache store.
                    return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "86ea119946b6d0210774f7477bf28202", 4611686018427387904L, new Class[0], NetworkClient.class) ? (NetworkClient) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "86ea119946b6d0210774f7477bf28202", new Class[0], NetworkClient.class) : new NetworkClient();
                }
            };
        }
    }

    public static NetworkClient getInstance() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "e50c6e611f149958846acb39394f7e60", 4611686018427387904L, new Class[0], NetworkClient.class) ? (NetworkClient) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "e50c6e611f149958846acb39394f7e60", new Class[0], NetworkClient.class) : instance.getValue();
    }

    /**
     * Transport for every Retrofit instance built by this client, taken from RawCallFactories at
     * construction.
     */
    private RawCall.Factory rawCallFactory;
    /**
     * Store given to every CacheBuilder in applyCache, so all services made by one client share
     * this single cache.
     */
    private CacheStore cache;

    public NetworkClient() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "423ee563847d6e8c3b4034ce5aa3cd95", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "423ee563847d6e8c3b4034ce5aa3cd95", new Class[0], Void.TYPE);
        } else {
            rawCallFactory = RawCallFactories.getCallFactory();
            cache = MovieCacheHolder.getCache();
        }
    }

    /**
     * Same as createService with the fixed API host as base URL. serviceClass must be an interface
     * that Retrofit can proxy.
     */
    public <T> T getService(Class<T> serviceClass, CachePolicy policy, Serializer serializer, Gson gson) {
        return PatchProxy.isSupport(new Object[]{serviceClass, policy, serializer, gson}, this, changeQuickRedirect, false, "4481a6e8210f477900b88d5957a642f2", 4611686018427387904L, new Class[]{Class.class, CachePolicy.class, Serializer.class, Gson.class}, Object.class) ? (T) PatchProxy.accessDispatch(new Object[]{serviceClass, policy, serializer, gson}, this, changeQuickRedirect, false, "4481a6e8210f477900b88d5957a642f2", new Class[]{Class.class, CachePolicy.class, Serializer.class, Gson.class}, Object.class) : createService("https://api.movietickets.example", serviceClass, policy, serializer, gson);
    }

    /**
     * A new Retrofit is built on every call, so callers should keep the returned proxy rather than
     * call this per request. The RxJava adapter gets MovieIoScheduler's scheduler, and the
     * converter uses the caller's gson, so different services can decode with different Gson
     * setups.
     */
    public <T> T createService(String baseUrl, Class<T> serviceClass, CachePolicy policy, Serializer serializer, Gson gson) {
        return PatchProxy.isSupport(new Object[]{baseUrl, serviceClass, policy, serializer, gson}, this, changeQuickRedirect, false, "88d8ea2a447b36edfe52c58b3853d4ba", 4611686018427387904L, new Class[]{String.class, Class.class, CachePolicy.class, Serializer.class, Gson.class}, Object.class) ? (T) PatchProxy.accessDispatch(new Object[]{baseUrl, serviceClass, policy, serializer, gson}, this, changeQuickRedirect, false, "88d8ea2a447b36edfe52c58b3853d4ba", new Class[]{String.class, Class.class, CachePolicy.class, Serializer.class, Gson.class}, Object.class) : applyCache(new Retrofit.Builder().
                callFactory(rawCallFactory).
                addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(MovieIoScheduler.getIoScheduler())).
                addConverterFactory(GsonConverterFactory.create(gson)).
                baseUrl(baseUrl).
                build().create(serviceClass), serviceClass, policy, serializer);
    }

    /**
     * Configures a CacheBuilder over this client's store with the caller's policy and serializer,
     * then returns whatever wrap yields for klass around the Retrofit delegate. klass must be the
     * type the delegate implements.
     */
    private <T> T applyCache(T delegate, Class<T> klass, CachePolicy policy, Serializer serializer) {
        return PatchProxy.isSupport(new Object[]{delegate, klass, policy, serializer}, this, changeQuickRedirect, false, "322871396c5b5d4c1258cb5b56d69b19", 4611686018427387904L, new Class[]{Object.class, Class.class, CachePolicy.class, Serializer.class}, Object.class) ? (T) PatchProxy.accessDispatch(new Object[]{delegate, klass, policy, serializer}, this, changeQuickRedirect, false, "322871396c5b5d4c1258cb5b56d69b19", new Class[]{Object.class, Class.class, CachePolicy.class, Serializer.class}, Object.class) : new CacheBuilder()
                .setCacheStore(this.cache)
                .setPolicy(policy)
                .setSerializer(serializer)
                .setKeyGenerator(new CacheConverter() {

                    public ChangeQuickRedirect changeQuickRedirect;

                    // cache entries are kept apart per user
                    @Override
                    public String convert(CacheKey key) {
                        // The user id is read on every key conversion, so a change of user affects
                        // the next lookup without rebuilding the service. It is appended directly
                        // to buildKey's result, with no separator.
                        return PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, "0345e944c096ec26e8127d32afae4ddb", 4611686018427387904L, new Class[]{CacheKey.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, "0345e944c096ec26e8127d32afae4ddb", new Class[]{CacheKey.class}, String.class) : buildKey(key) + UserAccount.getInstance().getUserId();
                    }
                })
                .wrap(klass, delegate);
    }
}
