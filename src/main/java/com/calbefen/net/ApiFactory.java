/*
 * Builds typed HTTP service proxies for integer service keys. Each create call first rebuilds the
 * shared Retrofit instance with a base URL chosen from ServerHosts and a stored environment
 * setting. Retrofit then creates the interface, and the result is wrapped in a cache layer backed
 * by the bridge's movie cache store. The call factory and cache store are fetched once in the
 * constructor and reused by every service this instance creates. Cache keys carry the current user
 * id, and the expiry variant also sets a cache timeout.
 */
package com.calbefen.net;

import android.util.Pair;

import com.calbefen.bridge.BridgeFactory;
import com.calbefen.bridge.ContextHolder;
import com.calbefen.util.PreferenceUtil;
import com.calbefen.util.ToastUtil;
import com.calbefen.util.UserManager;
import com.meituan.android.movie.cache.CachePolicy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;

/**
 * Each method here first checks PatchProxy.isSupport against changeQuickRedirect; when that
 * reports a redirect, the call goes to PatchProxy.accessDispatch and its result is returned in
 * place of the method body.
 */
public class ApiFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String className = ApiFactory.class.getSimpleName();
    /**
     * Raw call factory from the net bridge, handed to every Retrofit built here so all services of
     * this factory share it.
     */
    private RawCall.Factory callFactory;
    /**
     * Store given to each CacheBuilder, so cached responses of every service made by this factory
     * go into this one store.
     */
    private com.meituan.android.movie.cache.CacheStore movieCache;
    /**
     * Holds only the Retrofit built for the most recent key; each createService* call replaces it
     * before using it.
     */
    private Retrofit retrofit;

    public ApiFactory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b0f8b67320db4f4b965af029d39fa0b6", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b0f8b67320db4f4b965af029d39fa0b6", new Class[0], Void.TYPE);
            return;
        }
        // Both bridge dependencies are captured once here and reused for the lifetime of this
        // factory.
        this.callFactory = BridgeFactory.getNetBridge().getCallFactory();
        this.movieCache = BridgeFactory.getNetBridge().getMovieCache();
    }

    /**
     * Builds a fresh Retrofit on every call, with Gson conversion and the base URL resolved for
     * this key; nothing is kept per key, so switching keys always rebuilds.
     */
    private void initRetrofit(int serviceKey) {
        if (PatchProxy.isSupport(new Object[]{new Integer(serviceKey)}, this, changeQuickRedirect, false, "defbf85f74c36f563798986517ff87aa", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(serviceKey)}, this, changeQuickRedirect, false, "defbf85f74c36f563798986517ff87aa", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Calls are subscribed on the scheduler from rx.schedulers.Schedulers.io(), so callers need not pick
        // a thread for network work.
        this.retrofit = new Retrofit.Builder().callFactory(this.callFactory).addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(rx.schedulers.Schedulers.io())).addConverterFactory(GsonConverterFactory.create()).baseUrl(getBaseUrl(serviceKey)).build();
    }

    /**
     * ServerHosts gives a pair of hosts for the key, and the int preference ":api" (0 when unset)
     * picks one of them. Example: with ":api" stored as 1 the second host is returned; with
     * nothing stored the first. If the key has no pair, the returned URL stays empty.
     */
    private String getBaseUrl(int serviceKey) {
        if (PatchProxy.isSupport(new Object[]{new Integer(serviceKey)}, this, changeQuickRedirect, false, "fdaef86a9b17e8a4950a81aaca8f75db", 4611686018427387904L, new Class[]{Integer.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(serviceKey)}, this, changeQuickRedirect, false, "fdaef86a9b17e8a4950a81aaca8f75db", new Class[]{Integer.TYPE}, String.class);
        }
        Pair<String, String> hostPair = ServerHosts.getHostPair(serviceKey);
        String envUrl = "";
        int apiEnv = PreferenceUtil.getInstance(ContextHolder.getContext()).getInt(":api", 0);
        if (hostPair != null) {
            // environments 0 and 2 use the first host of the pair, all others the second
            if (apiEnv == 0 || apiEnv == 2) {
                envUrl = (String) hostPair.first;
            } else {
                envUrl = (String) hostPair.second;
            }
        }
        // Logged for every call, including when no host pair was found.
        ToastUtil.log(className, "base url = " + envUrl);
        return envUrl;
    }

    /**
     * Uses CachePolicy.IGNORE_CACHE, so even plain services pass through the cache wrapper in
     * wrapWithCache.
     */
    public <T> T createService(int key, Class<T> clazz) {
        if (PatchProxy.isSupport(new Object[]{new Integer(key), clazz}, this, changeQuickRedirect, false, "c0c39bf939d10a33d3743d3a35187164", 4611686018427387904L, new Class[]{Integer.TYPE, Class.class}, Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{new Integer(key), clazz}, this, changeQuickRedirect, false, "c0c39bf939d10a33d3743d3a35187164", new Class[]{Integer.TYPE, Class.class}, Object.class);
        }
        return (T) createServiceWithPolicy(key, clazz, CachePolicy.IGNORE_CACHE);
    }

    public <T> T createServiceWithPolicy(int key, Class<T> clazz, CachePolicy policy) {
        if (PatchProxy.isSupport(new Object[]{new Integer(key), clazz, policy}, this, changeQuickRedirect, false, "96b0a7a7ae5b1fb98f7bce50497cc2d2", 4611686018427387904L, new Class[]{Integer.TYPE, Class.class, CachePolicy.class}, Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{new Integer(key), clazz, policy}, this, changeQuickRedirect, false, "96b0a7a7ae5b1fb98f7bce50497cc2d2", new Class[]{Integer.TYPE, Class.class, CachePolicy.class}, Object.class);
        }
        // initRetrofit must run first because it sets this.retrofit for this key, which the next
        // line reads. The new CacheKeyGenerator is passed as wrapWithCache's keyGenerator
        // argument, which ends up in setSerializer.
        initRetrofit(key);
        return wrapWithCache(this.retrofit.create(clazz), clazz, policy, new com.meituan.android.movie.cache.CacheKeyGenerator());
    }

    /**
     * Same as createServiceWithPolicy, but the cache entries also get a timeout taken from expiry;
     * expiry must be non-null because its getters are called directly.
     */
    public <T> T createServiceWithExpiry(int key, Class<T> clazz, CachePolicy policy, CacheExpiry expiry) {
        if (PatchProxy.isSupport(new Object[]{new Integer(key), clazz, policy, expiry}, this, changeQuickRedirect, false, "6ffbe36e77539e5518c5b2a07677b5ff", 4611686018427387904L, new Class[]{Integer.TYPE, Class.class, CachePolicy.class, CacheExpiry.class}, Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{new Integer(key), clazz, policy, expiry}, this, changeQuickRedirect, false, "6ffbe36e77539e5518c5b2a07677b5ff", new Class[]{Integer.TYPE, Class.class, CachePolicy.class, CacheExpiry.class}, Object.class);
        }
        // Same required order as in createServiceWithPolicy: the Retrofit for this key must exist
        // before create.
        initRetrofit(key);
        return wrapWithCacheExpiry(this.retrofit.create(clazz), clazz, policy, expiry, new com.meituan.android.movie.cache.CacheKeyGenerator());
    }

    /**
     * Puts the store, policy and serializer on a CacheBuilder and supplies an anonymous
     * CacheConverter for entry keys; wrap(clazz, service) then returns a proxy of the same
     * interface whose calls go through the cache.
     */
    private <T> T wrapWithCache(T service, Class<T> clazz, CachePolicy policy, com.meituan.android.movie.cache.Serializer keyGenerator) {
        if (PatchProxy.isSupport(new Object[]{service, clazz, policy, keyGenerator}, this, changeQuickRedirect, false, "62f1683feb6624d3d095ac33ea7e485c", 4611686018427387904L, new Class[]{Object.class, Class.class, CachePolicy.class, com.meituan.android.movie.cache.Serializer.class}, Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{service, clazz, policy, keyGenerator}, this, changeQuickRedirect, false, "62f1683feb6624d3d095ac33ea7e485c", new Class[]{Object.class, Class.class, CachePolicy.class, com.meituan.android.movie.cache.Serializer.class}, Object.class);
        }
        return (T) new com.meituan.android.movie.cache.CacheBuilder().setCacheStore(this.movieCache).setCachePolicy(policy).setSerializer(keyGenerator).setKeyGenerator(new com.meituan.android.movie.cache.CacheConverter() {
            public ChangeQuickRedirect changeQuickRedirect;

            // cache keys are scoped to the current user
            @Override
            public String convert(com.meituan.android.movie.cache.CacheKey methodCode) {
                if (PatchProxy.isSupport(new Object[]{methodCode}, this, changeQuickRedirect, false, "0e6d2d4af280307630095ecf33fede26", 4611686018427387904L, new Class[]{com.meituan.android.movie.cache.CacheKey.class}, String.class)) {
                    return (String) PatchProxy.accessDispatch(new Object[]{methodCode}, this, changeQuickRedirect, false, "0e6d2d4af280307630095ecf33fede26", new Class[]{com.meituan.android.movie.cache.CacheKey.class}, String.class);
                }
                // Example: if buildKey gives "list" and getUserId gives 42, the entry key is
                // "list42", so the same call made under another user id maps to a different entry.
                return buildKey(methodCode) + UserManager.getInstance().getUserId();
            }
        }).wrap(clazz, service);
    }

    /**
     * Same wrapping as wrapWithCache, plus setTimeout with the duration and unit read from expiry,
     * applied to entries stored through this proxy.
     */
    private <T> T wrapWithCacheExpiry(T service, Class<T> clazz, CachePolicy policy, CacheExpiry expiry, com.meituan.android.movie.cache.Serializer keyGenerator) {
        if (PatchProxy.isSupport(new Object[]{service, clazz, policy, expiry, keyGenerator}, this, changeQuickRedirect, false, "63d4c811a6991049807db34c575a5498", 4611686018427387904L, new Class[]{Object.class, Class.class, CachePolicy.class, CacheExpiry.class, com.meituan.android.movie.cache.Serializer.class}, Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{service, clazz, policy, expiry, keyGenerator}, this, changeQuickRedirect, false, "63d4c811a6991049807db34c575a5498", new Class[]{Object.class, Class.class, CachePolicy.class, CacheExpiry.class, com.meituan.android.movie.cache.Serializer.class}, Object.class);
        }
        // Example: an expiry returning 10 and TimeUnit.MINUTES gives entries a ten-minute timeout.
        return (T) new com.meituan.android.movie.cache.CacheBuilder().setCacheStore(this.movieCache).setCachePolicy(policy).setTimeout(expiry.getExpiryDuration(), expiry.getExpiryUnit()).setSerializer(keyGenerator).setKeyGenerator(new com.meituan.android.movie.cache.CacheConverter() {
            public ChangeQuickRedirect changeQuickRedirect;

            // cache keys are scoped to the current user
            @Override
            public String convert(com.meituan.android.movie.cache.CacheKey methodCode) {
                if (PatchProxy.isSupport(new Object[]{methodCode}, this, changeQuickRedirect, false, "5aa884e0f4d0ea365c4e56fa3cfdc6ff", 4611686018427387904L, new Class[]{com.meituan.android.movie.cache.CacheKey.class}, String.class)) {
                    return (String) PatchProxy.accessDispatch(new Object[]{methodCode}, this, changeQuickRedirect, false, "5aa884e0f4d0ea365c4e56fa3cfdc6ff", new Class[]{com.meituan.android.movie.cache.CacheKey.class}, String.class);
                }
                // Builds the key exactly as wrapWithCache does, so for the same call and user both
                // wrappers produce the same key string.
                return buildKey(methodCode) + UserManager.getInstance().getUserId();
            }
        }).wrap(clazz, service);
    }
}
