/*
 * Builds network service objects for the trade module. A caller gets the shared facade from
 * getInstance, then calls forRetrofitService with an interface type. That request goes to the
 * facade's NetworkClient together with the cache policy, a Gson and the TradeResponseCodec
 * singleton as serializer. The two-argument overload fills in the Gson from MovieGsonFactory. init
 * is empty, so no Context set-up is needed before use. Each method first lets a replacement
 * registered in changeQuickRedirect take over.
 */
package com.calrevex.trade.network;

import android.content.Context;

import com.calrevex.base.LazyValue;
import com.calrevex.base.network.NetworkClient;
import com.calrevex.trade.MovieGsonFactory;
import com.google.gson.Gson;
import com.meituan.android.movie.cache.CachePolicy;
import com.meituan.android.movie.tradebase.bridge.IMovieRetrofitFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TradeRetrofitServiceFacade implements IMovieRetrofitFacade {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static LazyValue<TradeRetrofitServiceFacade> FACADE_PROVIDER;
    /**
     * Per-instance client that creates every service this facade returns.
     */
    public NetworkClient mFacade;

    public TradeRetrofitServiceFacade() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5b2c04303ff295b5a414d9ade1befd2b", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5b2c04303ff295b5a414d9ade1befd2b", new Class[0], Void.TYPE);
            return;
        }
        // Assigned only on the non-replaced path; both forRetrofitService overloads dereference
        // it, so they need it non-null.
        this.mFacade = new NetworkClient();
    }

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "ac1a4eb346d1ed2004d73f47b346d8ba", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "ac1a4eb346d1ed2004d73f47b346d8ba", new Class[0], Void.TYPE);
        } else {
            // Its createValue builds a plain facade; getInstance returns whatever this provider
            // yields.
            FACADE_PROVIDER = new LazyValue() {
                public ChangeQuickRedirect patchRedirect;

                @Override
                public Object createValue() {
                    return createInstance();
                }

                public TradeRetrofitServiceFacade createInstance() {
                    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8aab37f311b53c19e031921c92b152f6", 4611686018427387904L, new Class[0], TradeRetrofitServiceFacade.class)) {
                        return (TradeRetrofitServiceFacade) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8aab37f311b53c19e031921c92b152f6", new Class[0], TradeRetrofitServiceFacade.class);
                    }
                    return new TradeRetrofitServiceFacade();
                }
            };
        }
    }

    public static TradeRetrofitServiceFacade getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "d2a0cd0c314eee17195847bd70d1ab9e", 4611686018427387904L, new Class[0], TradeRetrofitServiceFacade.class)) {
            return (TradeRetrofitServiceFacade) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "d2a0cd0c314eee17195847bd70d1ab9e", new Class[0], TradeRetrofitServiceFacade.class);
        }
        return FACADE_PROVIDER.getValue();
    }

    @Override
    public void init(Context context) {
    }

    @Override
    public <T> T forRetrofitService(Class<T> cls, CachePolicy cachePolicy) {
        if (PatchProxy.isSupport(new Object[]{cls, cachePolicy}, this, changeQuickRedirect, false, "1f97d01d95b266cc1c6f51910e7f2cd6", 4611686018427387904L, new Class[]{Class.class, CachePolicy.class}, Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{cls, cachePolicy}, this, changeQuickRedirect, false, "1f97d01d95b266cc1c6f51910e7f2cd6", new Class[]{Class.class, CachePolicy.class}, Object.class);
        }
        // Supplies the default Gson so both overloads share the three-argument path.
        return forRetrofitService(cls, cachePolicy, MovieGsonFactory.getGson());
    }

    @Override
    public <T> T forRetrofitService(Class<T> cls, CachePolicy cachePolicy, Gson gson) {
        if (PatchProxy.isSupport(new Object[]{cls, cachePolicy, gson}, this, changeQuickRedirect, false, "392fb5ef8bb0c410898d5455f91eceed", 4611686018427387904L, new Class[]{Class.class, CachePolicy.class, Gson.class}, Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{cls, cachePolicy, gson}, this, changeQuickRedirect, false, "392fb5ef8bb0c410898d5455f91eceed", new Class[]{Class.class, CachePolicy.class, Gson.class}, Object.class);
        }
        // Passing the codec singleton makes TradeResponseCodec the serializer for these services,
        // so a write of an ApiResult that reports failure through it throws. The cast to T is
        // unchecked and relies on getService returning an instance of cls.
        return (T) this.mFacade.getService(cls, cachePolicy, TradeResponseCodec.getInstance(), gson);
    }
}
