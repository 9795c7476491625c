/*
 * Hands out DramaApi service proxies through one lazily created shared instance, which owns a
 * single ApiServiceFactory. Each getter is bound to a fixed host index (0, 1, 3, 4 or 5) and
 * delegates to that factory. The plain getters ignore the cache, while the getCached variants pass
 * a caller's policy and timeout. Every call rebuilds Retrofit and returns a new proxy instead of
 * reusing an earlier one.
 */
package com.calrevex.net.my;

import com.calrevex.base.LazyValue;
import com.meituan.android.movie.cache.CachePolicy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DramaApiProvider {
    public static ChangeQuickRedirect patchRedirect;
    private static String simpleName;
    /**
     * Set once in the static initializer. The DramaApiProvider inside is only built when getValue
     * is first called.
     */
    private static LazyValue<DramaApiProvider> instanceHolder;
    /**
     * Public, so outside code can read it or swap in another factory; every getter goes through
     * whatever this field holds at call time.
     */
    public ApiServiceFactory apiFactory;

    static {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "ec8e9cd553436a505cd9385ac850df4a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "ec8e9cd553436a505cd9385ac850df4a", new Class[0], Void.TYPE);
        } else {
            simpleName = DramaApiProvider.class.getSimpleName();
            // Lazily created shared instance
            instanceHolder = new LazyValue() {
                public ChangeQuickRedirect patchRedirect;

                @Override
                public Object createValue() {
                    // The LazyValue hook simply forwards to createInstance, which builds the
                    // provider unless a patch redirect supplies it.
                    return createInstance();
                }

                public DramaApiProvider createInstance() {
                    return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "515db4322af83af5ce586f0da3c0f94b", 4611686018427387904L, new Class[0], DramaApiProvider.class) ? (DramaApiProvider) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "515db4322af83af5ce586f0da3c0f94b", new Class[0], DramaApiProvider.class) : new DramaApiProvider();
                }
            };
        }
    }

    public DramaApiProvider() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "fa437563a39d094f9850546440fc8954", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "fa437563a39d094f9850546440fc8954", new Class[0], Void.TYPE);
        } else {
            // The factory's constructor pulls the shared call factory and cache, so creating the
            // provider touches those providers too.
            this.apiFactory = new ApiServiceFactory();
        }
    }

    public static DramaApiProvider getInstance() {
        // The first call creates the provider through instanceHolder; later calls return what
        // LazyValue keeps.
        return PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "4848483d10e5c445dae0908fd1bf1922", 4611686018427387904L, new Class[0], DramaApiProvider.class) ? (DramaApiProvider) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "4848483d10e5c445dae0908fd1bf1922", new Class[0], DramaApiProvider.class) : instanceHolder.getValue();
    }

    public DramaApi getDramaApi1() {
        // Host index 1 with the cache ignored; getApiService routes here.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "6451347611e3577e5a484b016812e34f", 4611686018427387904L, new Class[0], DramaApi.class) ? (DramaApi) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "6451347611e3577e5a484b016812e34f", new Class[0], DramaApi.class) : this.apiFactory.createApi(1, DramaApi.class);
    }

    public DramaApi getCachedDramaApi1(CachePolicy cachePolicy, CacheConfig cacheConfig) {
        // Same host 1 as getDramaApi1, but responses are cached under cachePolicy with
        // cacheConfig's timeout. cacheConfig must be non-null.
        return PatchProxy.isSupport(new Object[]{cachePolicy, cacheConfig}, this, patchRedirect, false, "87bfdb8ed3b6134fd4ce1bf22e209319", 4611686018427387904L, new Class[]{CachePolicy.class, CacheConfig.class}, DramaApi.class) ? (DramaApi) PatchProxy.accessDispatch(new Object[]{cachePolicy, cacheConfig}, this, patchRedirect, false, "87bfdb8ed3b6134fd4ce1bf22e209319", new Class[]{CachePolicy.class, CacheConfig.class}, DramaApi.class) : this.apiFactory.createApi(1, DramaApi.class, cachePolicy, cacheConfig);
    }

    public DramaApi getDramaApi0() {
        // Host index 0, cache ignored.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "06c425189a8da42b2dbd2c0acf9c6c71", 4611686018427387904L, new Class[0], DramaApi.class) ? (DramaApi) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "06c425189a8da42b2dbd2c0acf9c6c71", new Class[0], DramaApi.class) : this.apiFactory.createApi(0, DramaApi.class);
    }

    public DramaApi getDramaApi3() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "09b8db3581b2bb7801d664b8ae4124ef", 4611686018427387904L, new Class[0], DramaApi.class)) {
            return (DramaApi) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "09b8db3581b2bb7801d664b8ae4124ef", new Class[0], DramaApi.class);
        }
        // Host index 3, cache ignored.
        return this.apiFactory.createApi(3, DramaApi.class);
    }

    public DramaApi getCachedDramaApi5(CachePolicy cachePolicy, CacheConfig cacheConfig) {
        // Host index 5 is reachable only through this cached form; cacheConfig must be non-null.
        return PatchProxy.isSupport(new Object[]{cachePolicy, cacheConfig}, this, patchRedirect, false, "c1c46fc1b6bedb0085f328d9f8c5cc98", 4611686018427387904L, new Class[]{CachePolicy.class, CacheConfig.class}, DramaApi.class) ? (DramaApi) PatchProxy.accessDispatch(new Object[]{cachePolicy, cacheConfig}, this, patchRedirect, false, "c1c46fc1b6bedb0085f328d9f8c5cc98", new Class[]{CachePolicy.class, CacheConfig.class}, DramaApi.class) : this.apiFactory.createApi(5, DramaApi.class, cachePolicy, cacheConfig);
    }

    public DramaApi getDramaApi4() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f3ac0d9fa6a7e45256c579f71157f372", 4611686018427387904L, new Class[0], DramaApi.class)) {
            return (DramaApi) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f3ac0d9fa6a7e45256c579f71157f372", new Class[0], DramaApi.class);
        }
        // Host index 4, cache ignored.
        return this.apiFactory.createApi(4, DramaApi.class);
    }

    /**
     * The app's own service (constants, menus, notices under gwapp/api): host pair 1, cache
     * ignored.
     */
    public DramaApi getApiService() {
        return getDramaApi1();
    }
}
