/*
 * Keeps one lazily created holder whose ApiFactory builds DramaApi services for fixed service
 * keys: 1 for the remote API, 0 for the default and cached APIs, 4 for the alternate one.
 * getInstance returns the value held by a LazyValue, which creates the holder through
 * createInstance. Each getter asks the shared factory for a new proxy, so every call rebuilds the
 * factory's Retrofit for its key and returns a new service object.
 */
package com.calbefen.net;

import com.calbefen.util.LazyValue;
import com.meituan.android.movie.cache.CachePolicy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DramaApiHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Creates the holder through createInstance when first needed; getInstance only reads through
     * it.
     */
    private static final LazyValue<DramaApiHolder> instanceHolder;
    private static final String className = DramaApiHolder.class.getSimpleName();

    static {

        instanceHolder = new LazyValue<DramaApiHolder>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public DramaApiHolder createInstance() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "63efb2827deda20d7ad24dfd2ebe1148", 4611686018427387904L, new Class[0], DramaApiHolder.class)) {
                    return (DramaApiHolder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "63efb2827deda20d7ad24dfd2ebe1148", new Class[0], DramaApiHolder.class);
                }
                return new DramaApiHolder();
            }
        };
    }

    /**
     * Public and read by every getter below, so replacing it changes which factory all later
     * services come from.
     */
    public ApiFactory apiFactory;

    public DramaApiHolder() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b970ab81a9cd74085f826583b05ce0e9", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b970ab81a9cd74085f826583b05ce0e9", new Class[0], Void.TYPE);
        } else {
            this.apiFactory = new ApiFactory();
        }
    }

    public static DramaApiHolder getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "f3d6a44080980f65a31292ed8691f356", 4611686018427387904L, new Class[0], DramaApiHolder.class)) {
            return (DramaApiHolder) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "f3d6a44080980f65a31292ed8691f356", new Class[0], DramaApiHolder.class);
        }
        return instanceHolder.getValue();
    }

    /**
     * Key 1, with the IGNORE_CACHE policy that createService applies.
     */
    public DramaApi getRemoteApi() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a1ba57d2a66af177d685bc6fe1ecfc95", 4611686018427387904L, new Class[0], DramaApi.class)) {
            return (DramaApi) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a1ba57d2a66af177d685bc6fe1ecfc95", new Class[0], DramaApi.class);
        }
        return this.apiFactory.createService(1, DramaApi.class);
    }

    /**
     * Key 0, with the IGNORE_CACHE policy that createService applies.
     */
    public DramaApi getDefaultApi() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "23c73f240f8074163432921670bacf55", 4611686018427387904L, new Class[0], DramaApi.class)) {
            return (DramaApi) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "23c73f240f8074163432921670bacf55", new Class[0], DramaApi.class);
        }
        return this.apiFactory.createService(0, DramaApi.class);
    }

    /**
     * The only getter that takes a caller's cache policy: key 0, with cachePolicy and expire
     * passed on to createServiceWithExpiry; expire must be non-null, since the factory calls its
     * getters.
     */
    public DramaApi getCachedApi(CachePolicy cachePolicy, CacheExpiry expire) {
        if (PatchProxy.isSupport(new Object[]{cachePolicy, expire}, this, changeQuickRedirect, false, "46b0af9a3cfc4b6109a6672753d6064c", 4611686018427387904L, new Class[]{CachePolicy.class, CacheExpiry.class}, DramaApi.class)) {
            return (DramaApi) PatchProxy.accessDispatch(new Object[]{cachePolicy, expire}, this, changeQuickRedirect, false, "46b0af9a3cfc4b6109a6672753d6064c", new Class[]{CachePolicy.class, CacheExpiry.class}, DramaApi.class);
        }
        return this.apiFactory.createServiceWithExpiry(0, DramaApi.class, cachePolicy, expire);
    }

    /**
     * Key 4; its base URL comes from the ServerHosts pair for that key, picked by the same ":api"
     * setting as the other keys.
     */
    public DramaApi getAltApi() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ee720eaf45f1e6c20629c424c9eefa02", 4611686018427387904L, new Class[0], DramaApi.class)) {
            return (DramaApi) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ee720eaf45f1e6c20629c424c9eefa02", new Class[0], DramaApi.class);
        }
        return this.apiFactory.createService(4, DramaApi.class);
    }
}
