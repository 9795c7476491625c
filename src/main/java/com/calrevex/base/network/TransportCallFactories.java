/*
 * Supplies the RawCall.Factory objects that calls go through, each held in a LazyValue whose
 * createValue builds it. There are three: an OkHttp-based factory, an NV network factory, and a
 * routing factory built from the values of the other two holders. getFactory maps a string key to
 * one of these holders, so asking for the routing factory also makes both of the others get built.
 * The OkHttp builder reads AppContext.getContext() for its cache folder, so the app context must
 * be set before the okhttp or routing factory is first requested.
 */
package com.calrevex.base.network;

import android.content.Context;
import android.text.TextUtils;

import com.calrevex.base.LazyValue;
import com.calrevex.base.init.AppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.callfactory.nvnetwork.NVNetworkCallFactory;
import com.sankuai.meituan.retrofit2.callfactory.okhttp.OkHttpCallFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;

/**
 * raw call
 */
public class TransportCallFactories
{
    /**
     * Static redirect slot checked by the static PatchProxy calls below, which pass null as the
     * receiver and true for static. While it stays null, those checks are read here as letting the
     * normal body run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        // When PatchProxy reports support, the static initializer's work is handed to
        // accessDispatch; otherwise the initializer does nothing.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "41400ba27fc2c70cf38863c0e8a18e20", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "41400ba27fc2c70cf38863c0e8a18e20", new Class[0], Void.TYPE);
        }
    }

    /**
     * Holder for the OkHttp-based factory; getFactory("okhttp") returns its value, and the routing
     * builder reads it too.
     */
    private static final LazyValue<RawCall.Factory> okHttpHolder = new LazyValue<RawCall.Factory>() {
        // Per-instance redirect slot for the PatchProxy check in buildOkHttp; each anonymous
        // holder below has its own.
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public RawCall.Factory createValue() {
            // Delegates to buildOkHttp, so its PatchProxy check runs on every creation.
            return buildOkHttp();
        }

        public RawCall.Factory buildOkHttp() {
            // A supported redirect returns the dispatched factory and skips the client setup below
            // entirely.
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a4b998bb4c20d5dbbd6c720b05f69c64", 4611686018427387904L, new Class[0], RawCall.Factory.class)) {
                return (RawCall.Factory) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a4b998bb4c20d5dbbd6c720b05f69c64", new Class[0], RawCall.Factory.class);
            }
            // Copies the default client, so the interceptor and cache added here stay off the
            // shared OkHttpClients instance.
            OkHttpClient client = OkHttpClients.getClient(null).clone();

            // Inserted at index 0, so it runs before UidInterceptor among the network interceptors and sees the
            // response after the later interceptors have handled it.
            client.networkInterceptors().add(0, new Interceptor() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Response intercept(Interceptor.Chain chain) throws IOException {
                    if (PatchProxy.isSupport(new Object[]{chain}, this, changeQuickRedirect, false, "fedc27159315f2005cbf3b9f928f6da0", 4611686018427387904L, new Class[]{Interceptor.Chain.class}, Response.class)) {
                        return (Response) PatchProxy.accessDispatch(new Object[]{chain}, this, changeQuickRedirect, false, "fedc27159315f2005cbf3b9f928f6da0", new Class[]{Interceptor.Chain.class}, Response.class);
                    }
                    // The request is passed on unchanged; only the response is rewritten on the
                    // way back.
                    Request request = chain.request();
                    Response originalResponse = chain.proceed(request);
                    // If the request set Cache-Control, that value replaces the response's header
                    // and the response is tied to this request. Otherwise the response is rebuilt
                    // unchanged.
                    return !TextUtils.isEmpty(request.header("Cache-Control")) ? originalResponse.newBuilder().header("Cache-Control", request.header("Cache-Control")).request(request).build() : originalResponse.newBuilder().build();
                }
            });
            // A null context here would fail at getCacheDir, so creating the value needs
            // AppContext to be set.
            Context context = AppContext.getContext();

            // A 10 MB response cache (10485760 = 10 × 1024 × 1024 bytes) in the "responses" folder
            // under the app cache directory. AppContext must be set before first use.
            client.setCache(new Cache(new File(context.getCacheDir(), "responses"), 10485760));
            // UrlRoutingCallFactory copies this client again, but the copies share the cache and
            // the interceptor added above.
            return UrlRoutingCallFactory.newInstance(client);
        }
    };

    /**
     * Hands out the holder itself, so callers decide when getValue builds the factory.
     */
    public static LazyValue<RawCall.Factory> getOkHttpHolder() {
        return okHttpHolder;
    }

    /**
     * Holder for the NV network factory; getFactory("nvnetwork") and the routing builder both read
     * it.
     */
    private static final LazyValue<RawCall.Factory> nvNetworkHolder = new LazyValue<RawCall.Factory>() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public RawCall.Factory createValue() {
            return buildNvNetwork();
        }

        public RawCall.Factory buildNvNetwork() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "72d21bf8f65d1c857f46b71b23b14d13", 4611686018427387904L, new Class[0], RawCall.Factory.class)) {
                return (RawCall.Factory) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "72d21bf8f65d1c857f46b71b23b14d13", new Class[0], RawCall.Factory.class);
            }
            // Wraps whatever NvNetworkProvider.getNetwork() returns; unlike the okhttp builder,
            // this path has no client copy, interceptor or cache.
            return NVNetworkCallFactory.create(NvNetworkProvider.getNetwork());
        }
    };

    public static LazyValue<RawCall.Factory> getNvNetworkHolder() {
        return nvNetworkHolder;
    }

    /**
     * Holder for the combined factory, returned for a null key and for "oknv".
     */
    private static final LazyValue<RawCall.Factory> routingHolder = new LazyValue<RawCall.Factory>() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public RawCall.Factory createValue() {
            return buildRouting();
        }

        // Calling getValue on both other holders here means the first routing request builds all
        // three factories.
        public RawCall.Factory buildRouting() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "38ae8412f827d69e6462e51f00faa064", 4611686018427387904L, new Class[0], RawCall.Factory.class)) {
                return (RawCall.Factory) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "38ae8412f827d69e6462e51f00faa064", new Class[0], RawCall.Factory.class);
            }

            // The casts depend on the okhttp holder producing an OkHttpCallFactory subclass and
            // the nvnetwork holder producing an NVNetworkCallFactory. Changing either builder's
            // return type breaks this.
            NvRoutingCallFactory nvRouting = NvRoutingCallFactory.newInstance((OkHttpCallFactory)okHttpHolder.getValue(), (NVNetworkCallFactory)nvNetworkHolder.getValue());
            // Turns NV on in the delegate for requests that do not match nvPrefixes.
            nvRouting.setUseNVNetwork(true);
            // The concrete NvRoutingCallFactory is returned typed only as RawCall.Factory.
            return nvRouting;
        }
    };

    /**
     * A null key and "oknv" return the same routing instance. Unknown keys throw, and there is no
     * space before "not" in the message.
     */
    public static RawCall.Factory getFactory(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, null, changeQuickRedirect, true, "faffb794b20a6f9abca02ad269b68566", 4611686018427387904L, new Class[]{String.class}, RawCall.Factory.class)) {
            return (RawCall.Factory) PatchProxy.accessDispatch(new Object[]{key}, null, changeQuickRedirect, true, "faffb794b20a6f9abca02ad269b68566", new Class[]{String.class}, RawCall.Factory.class);
        }
        // The null check must come first, since key.equals below would throw a
        // NullPointerException for a null key.
        if (key == null) {
            return routingHolder.getValue();
        } else if (key.equals("okhttp")) {
            // Matching is exact and case-sensitive through String.equals.
            return okHttpHolder.getValue();
        } else if (key.equals("nvnetwork")) {
            return nvNetworkHolder.getValue();
        } else if (key.equals("oknv")) {
            return routingHolder.getValue();
        } else {
            // For example, key "OkHttp" fails every equals check and throws with the message
            // "key:OkHttpnot supported".
            throw new IllegalArgumentException("key:" + key + "not supported");
        }
    }
}
