/*
 * Builds typed Retrofit service proxies for a numbered API host and wraps each in a response
 * cache. The constructor takes the shared call factory and cache store once. Each createApi call
 * first rebuilds the retrofit field for the requested host, with the base URL chosen by the ":api"
 * environment preference. It then creates the service from that field and wraps it with a
 * CacheBuilder whose keys end in the current user id. Because retrofit is overwritten on every
 * call, initRetrofit must run immediately before retrofit.create within the same createApi call.
 */
package com.calrevex.net.my;

import android.util.Pair;

import com.calrevex.base.network.CallFactoryProvider;
import com.calrevex.base.network.DramaCache;
import com.calrevex.base.network.MovieIoScheduler;
import com.calrevex.base.init.AppContext;
import com.calrevex.base.UserAccount;
import com.calrevex.util.CommonUtil;
import com.calbefen.util.PreferenceUtil;
import com.meituan.android.movie.cache.CacheBuilder;
import com.meituan.android.movie.cache.CacheConverter;
import com.meituan.android.movie.cache.CacheKey;
import com.meituan.android.movie.cache.CacheKeyGenerator;
import com.meituan.android.movie.cache.CacheStore;
import com.meituan.android.movie.cache.CachePolicy;
import com.meituan.android.movie.cache.Serializer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;

public class ApiServiceFactory {
    /**
     * Each method first asks PatchProxy.isSupport whether this redirect takes the call; if it
     * does, the result of accessDispatch is used and the method's own body does not run.
     */
    public static ChangeQuickRedirect patchRedirect;
    private static String TAG;
    /**
     * Shared by every Retrofit this instance builds, so all hosts go through the same call
     * factory.
     */
    private RawCall.Factory callFactory;
    /**
     * One cache store backs every wrapped service from this factory; entries are told apart only
     * by the generated keys.
     */
    private CacheStore responseCache;
    /**
     * Replaced on each createApi call, so it always reflects the host index of the most recent
     * call.
     */
    private Retrofit retrofit;

    static {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "6331f5dfb80dd52e9a26e3d7737f44a0", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "6331f5dfb80dd52e9a26e3d7737f44a0", new Class[0], Void.TYPE);
        } else {
            TAG = ApiServiceFactory.class.getSimpleName();
        }
    }

    public ApiServiceFactory() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "1257002f49816755c8ca7a7a2f23006d", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "1257002f49816755c8ca7a7a2f23006d", new Class[0], Void.TYPE);
            return;
        }
        // Both dependencies come from process-wide providers, so two factories built in turn share
        // the same call factory and cache.
        this.callFactory = CallFactoryProvider.getCallFactory();
        this.responseCache = DramaCache.getCache();
    }

    private void initRetrofit(int hostIndex) {
        if (PatchProxy.isSupport(new Object[]{new Integer(hostIndex)}, this, patchRedirect, false, "d4b680b966ccb5caf9fd14231ad57d63", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(hostIndex)}, this, patchRedirect, false, "d4b680b966ccb5caf9fd14231ad57d63", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        Retrofit.Builder builder = new Retrofit.Builder();
        // Calls are adapted to RxJava on the IO scheduler from MovieIoScheduler, and bodies are
        // converted with Gson. The base URL is resolved on every rebuild, so a changed ":api"
        // preference applies to the next service created.
        this.retrofit = builder.callFactory(this.callFactory).addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(MovieIoScheduler.getIoScheduler())).addConverterFactory(GsonConverterFactory.create()).baseUrl(getBaseUrl(hostIndex)).build();
    }

    // Environments 0 and 2 use the first host of the pair, any other the second
    private String getBaseUrl(int hostIndex) {
        int apiEnv;
        if (PatchProxy.isSupport(new Object[]{new Integer(hostIndex)}, this, patchRedirect, false, "7cc3980a719f64673d75cfcd3ba4034b", 4611686018427387904L, new Class[]{Integer.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(hostIndex)}, this, patchRedirect, false, "7cc3980a719f64673d75cfcd3ba4034b", new Class[]{Integer.TYPE}, String.class);
        }
        // If no pair exists for this index, baseUrl stays empty and the empty string is what gets
        // logged and returned.
        Pair hostPair = ApiHosts.getHostPair(hostIndex);
        String baseUrl = "";
        PreferenceUtil preferenceUtil = PreferenceUtil.getInstance(AppContext.getContext());
        // An unset preference reads as 0, so the first host is used. For example, ":api" = 2 also
        // picks first, while 1 or 3 picks second.
        apiEnv = preferenceUtil.getInt(":api", 0);
        if (hostPair != null) {
            if (apiEnv == 0 || 2 == apiEnv) {
                baseUrl = (String) hostPair.first;
            } else {
                baseUrl = (String) hostPair.second;
            }
        }
        CommonUtil.log(TAG, "base url = " + baseUrl);
        return baseUrl;
    }

    public <T> T createApi(int hostIndex, Class<T> cls) {
        // The two-argument form always ignores the cache, passing CachePolicy.IGNORE_CACHE to the
        // three-argument overload.
        return PatchProxy.isSupport(new Object[]{new Integer(hostIndex), cls}, this, patchRedirect, false, "026ddc8a43eab795523c6b6ed6fbc969", 4611686018427387904L, new Class[]{Integer.TYPE, Class.class}, Object.class) ? (T) PatchProxy.accessDispatch(new Object[]{new Integer(hostIndex), cls}, this, patchRedirect, false, "026ddc8a43eab795523c6b6ed6fbc969", new Class[]{Integer.TYPE, Class.class}, Object.class) : createApi(hostIndex, cls, CachePolicy.IGNORE_CACHE);
    }

    public <T> T createApi(int hostIndex, Class<T> cls, CachePolicy cachePolicy) {
        if (PatchProxy.isSupport(new Object[]{new Integer(hostIndex), cls, cachePolicy}, this, patchRedirect, false, "781e438a7b24c98e1cbdc9646c1dd84e", 4611686018427387904L, new Class[]{Integer.TYPE, Class.class, CachePolicy.class}, Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{new Integer(hostIndex), cls, cachePolicy}, this, patchRedirect, false, "781e438a7b24c98e1cbdc9646c1dd84e", new Class[]{Integer.TYPE, Class.class, CachePolicy.class}, Object.class);
        }
        // Must come before this.retrofit.create, which reads the instance just built for
        // hostIndex.
        initRetrofit(hostIndex);
        // A fresh CacheKeyGenerator is passed as the serializer, and no timeout is set, so how
        // long entries last is left to the cache library.
        return createCachedApi(this.retrofit.create(cls), cls, cachePolicy, new CacheKeyGenerator());
    }

    public <T> T createApi(int hostIndex, Class<T> cls, CachePolicy cachePolicy, CacheConfig cacheConfig) {
        if (PatchProxy.isSupport(new Object[]{new Integer(hostIndex), cls, cachePolicy, cacheConfig}, this, patchRedirect, false, "72aa0dc5546636efeaa7c68fb6e04a04", 4611686018427387904L, new Class[]{Integer.TYPE, Class.class, CachePolicy.class, CacheConfig.class}, Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{new Integer(hostIndex), cls, cachePolicy, cacheConfig}, this, patchRedirect, false, "72aa0dc5546636efeaa7c68fb6e04a04", new Class[]{Integer.TYPE, Class.class, CachePolicy.class, CacheConfig.class}, Object.class);
        }
        initRetrofit(hostIndex);
        // Same as the overload above, but the cacheConfig duration and unit become the cache
        // timeout.
        return createCachedApi(this.retrofit.create(cls), cls, cachePolicy, cacheConfig, new CacheKeyGenerator());
    }

    // Cache keys are suffixed with the current user id
    private <T> T createCachedApi(T t, Class<T> cls, CachePolicy cachePolicy, final Serializer serializer) {
        // The builder stores into the shared responseCache with the caller's policy. wrap then
        // returns a proxy implementing cls that delegates to the Retrofit service t.
        return PatchProxy.isSupport(new Object[]{t, cls, cachePolicy, serializer}, this, patchRedirect, false, "5c10df1f3f181dfcda0e0accfe8f3da0", 4611686018427387904L, new Class[]{Object.class, Class.class, CachePolicy.class, Serializer.class}, Object.class) ? (T) PatchProxy.accessDispatch(new Object[]{t, cls, cachePolicy, serializer}, this, patchRedirect, false, "5c10df1f3f181dfcda0e0accfe8f3da0", new Class[]{Object.class, Class.class, CachePolicy.class, Serializer.class}, Object.class) : (T) new CacheBuilder().setCacheStore(this.responseCache).setCachePolicy(cachePolicy).setSerializer(serializer).setKeyGenerator(new CacheConverter() {
            public ChangeQuickRedirect patchRedirect;

            @Override
            public String convert(CacheKey cacheKey) {
                // The user id is read at each key conversion rather than captured once. After an
                // account switch, the same proxy therefore reads and writes under the new user's
                // keys.
                return PatchProxy.isSupport(new Object[]{cacheKey}, this, patchRedirect, false, "e79e8e49b094289d10d39d80b5845349", 4611686018427387904L, new Class[]{CacheKey.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{cacheKey}, this, patchRedirect, false, "e79e8e49b094289d10d39d80b5845349", new Class[]{CacheKey.class}, String.class) : buildKey(cacheKey) + UserAccount.getInstance().getUserId();
            }
        }).wrap(cls, t);
    }

    private <T> T createCachedApi(T t, Class<T> cls, CachePolicy cachePolicy, CacheConfig cacheConfig, final Serializer serializer) {
        // cacheConfig is dereferenced directly, so passing null throws NullPointerException before
        // any proxy is built.
        return PatchProxy.isSupport(new Object[]{t, cls, cachePolicy, cacheConfig, serializer}, this, patchRedirect, false, "4c799fda91f1e53514968e4e3341591e", 4611686018427387904L, new Class[]{Object.class, Class.class, CachePolicy.class, CacheConfig.class, Serializer.class}, Object.class) ? (T) PatchProxy.accessDispatch(new Object[]{t, cls, cachePolicy, cacheConfig, serializer}, this, patchRedirect, false, "4c799fda91f1e53514968e4e3341591e", new Class[]{Object.class, Class.class, CachePolicy.class, CacheConfig.class, Serializer.class}, Object.class) : (T) new CacheBuilder().setCacheStore(this.responseCache).setCachePolicy(cachePolicy).setTimeout(cacheConfig.getCacheDuration(), cacheConfig.getCacheTimeUnit()).setSerializer(serializer).setKeyGenerator(new CacheConverter() {
            public ChangeQuickRedirect patchRedirect;

            @Override
            public String convert(CacheKey cacheKey) {
                // As in the other overload, the key is buildKey's result for the request followed
                // by the current user id.
                return PatchProxy.isSupport(new Object[]{cacheKey}, this, patchRedirect, false, "b607dea8b52506336f1534cc59eece90", 4611686018427387904L, new Class[]{CacheKey.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{cacheKey}, this, patchRedirect, false, "b607dea8b52506336f1534cc59eece90", new Class[]{CacheKey.class}, String.class) : buildKey(cacheKey) + UserAccount.getInstance().getUserId();
            }
        }).wrap(cls, t);
    }
}
