/*
 * Builds the OkHttp clients the app shares, each held in a LazyValue whose createValue runs a
 * builder. okDefaultHolder builds the root client; the base and statistics holders return bare
 * clones of it. The holmes holder clones the root and then sets protocols and two application
 * interceptors, and the default holder clones the holmes client and adds a network interceptor.
 * Builders call getValue on the holder they start from, so asking for a derived client first
 * builds the clients it depends on. getClient exposes three of the clients by key, and two getters
 * expose holders directly.
 */
package com.calrevex.base.network;

import com.calrevex.base.LazyValue;
import com.calrevex.base.init.AppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Protocol;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * http client
 */
public class OkHttpClients
{
    /**
     * Class-level redirect field for the PatchProxy guards on the static block and on getClient.
     * Each anonymous holder has its own field of the same name for its builder's guard.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "450fa8e962bd6d5801fb63e86fa2d7a9", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "450fa8e962bd6d5801fb63e86fa2d7a9", new Class[0], Void.TYPE);
        }
    }

    /**
     * Root client that the others derive from. It uses DefaultClientHandler and sets each of the
     * three timeouts (connect, read, write) to 60 seconds.
     */
    private static final LazyValue<OkHttpClient> okDefaultHolder = new LazyValue<OkHttpClient>() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public OkHttpClient createValue() {
            // Only forwards; the PatchProxy guard lives in buildOkDefault, and every holder below
            // splits createValue and its builder the same way.
            return buildOkDefault();
        }

        public OkHttpClient buildOkDefault() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d1cfd2d5cf487de969250c4b6b9ab7dc", 4611686018427387904L, new Class[0], OkHttpClient.class)) {
                return (OkHttpClient) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d1cfd2d5cf487de969250c4b6b9ab7dc", new Class[0], OkHttpClient.class);
            }
            OkHttpClient client = new OkHttpClient();
            client.setCookieHandler(new DefaultClientHandler());
            client.setConnectTimeout(60L, TimeUnit.SECONDS);
            client.setWriteTimeout(60L, TimeUnit.SECONDS);
            client.setReadTimeout(60L, TimeUnit.SECONDS);

            return client;
        }
    };

    /**
     * Hands out the holder rather than the client, so the caller decides when getValue triggers
     * the build.
     */
    public static LazyValue<OkHttpClient> getOkDefaultHolder() {
        return okDefaultHolder;
    }

    private static final LazyValue<OkHttpClient> baseClientHolder = new LazyValue<OkHttpClient>() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public OkHttpClient createValue() {
            return buildBase();
        }

        public OkHttpClient buildBase() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c9b5c600103bb3d9d8cc043789e2d3a7", 4611686018427387904L, new Class[0], OkHttpClient.class)) {
                return (OkHttpClient) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c9b5c600103bb3d9d8cc043789e2d3a7", new Class[0], OkHttpClient.class);
            }
            // Calls getValue on the root holder, so the root is built first if it has not been
            // built already; nothing is changed on the clone.
            return okDefaultHolder.getValue().clone();
        }
    };

    private static final LazyValue<OkHttpClient> holmesClientHolder = new LazyValue<OkHttpClient>() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public OkHttpClient createValue() {
            return buildHolmes();
        }

        public OkHttpClient buildHolmes() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fd8867deceef976dd0018e559deecab9", 4611686018427387904L, new Class[0], OkHttpClient.class)) {
                return (OkHttpClient) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fd8867deceef976dd0018e559deecab9", new Class[0], OkHttpClient.class);
            }

            OkHttpClient client = okDefaultHolder.getValue().clone();
            // Protocols are limited to HTTP/1.1 and SPDY/3, so HTTP/2 is not offered. OkHttp
            // rejects a protocol list that lacks HTTP_1_1, so that entry must stay.
            List<Protocol> list = new ArrayList<>();
            list.add(Protocol.HTTP_1_1);
            list.add(Protocol.SPDY_3);
            client.setProtocols(list);
            // Both added to the application interceptors, ContextInterceptor after the holmes
            // interceptor.
            client.interceptors().add(new com.meituan.android.common.holmes.network.ResponseInterceptor());
            // AppContext.getContext() is read once, when this client is first built, and that
            // context is what the interceptor receives.
            client.interceptors().add(new ContextInterceptor(AppContext.getContext()));

            return client;
        }
    };

    /**
     * Public, and also used by the default holder's builder, so either path can trigger the holmes
     * build.
     */
    public static LazyValue<OkHttpClient> getHolmesHolder() {
        return holmesClientHolder;
    }

    private static final LazyValue<OkHttpClient> defaultClientHolder = new LazyValue<OkHttpClient>() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public OkHttpClient createValue() {
            return buildDefault();
        }

        // Built on the holmes client, so it keeps its protocols and interceptors, and adds
        // UidInterceptor as a network interceptor.
        public OkHttpClient buildDefault() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "662ee475dd897be46d6a9920aa064549", 4611686018427387904L, new Class[0], OkHttpClient.class)) {
                return (OkHttpClient) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "662ee475dd897be46d6a9920aa064549", new Class[0], OkHttpClient.class);
            }

            // Because of this call, the first getClient(null) builds the root client, then the
            // holmes client, then this one, in that order.
            OkHttpClient client = getHolmesHolder().getValue().clone();
			// Unlike the application interceptors added on the holmes client, network interceptors
			// run for each request that actually goes over the network. That includes redirect and
			// retry hops, and excludes responses served from the cache.
			client.networkInterceptors().add(new UidInterceptor());

            return client;
        }
    };

    private static final LazyValue<OkHttpClient> statisticsClientHolder = new LazyValue<OkHttpClient>() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public OkHttpClient createValue() {
            return buildStatistics();
        }

        public OkHttpClient buildStatistics() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "76b1b20695a96f602440dbac7adf828d", 4611686018427387904L, new Class[0], OkHttpClient.class)) {
                return (OkHttpClient) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "76b1b20695a96f602440dbac7adf828d", new Class[0], OkHttpClient.class);
            }
            // Same recipe as the base client, a bare clone of the root; it is the client getClient
            // returns for "statistics".
            return okDefaultHolder.getValue().clone();
        }
    };

    public static OkHttpClient getClient(String key) {
        if (PatchProxy.isSupport(new Object[] {key}, null, changeQuickRedirect, true, "a1b8cd1d4381d954157189055d9e47d2", 4611686018427387904L, new Class[]{String.class}, OkHttpClient.class)) {
            return (OkHttpClient) PatchProxy.accessDispatch(new Object[] {key}, null, changeQuickRedirect, true, "a1b8cd1d4381d954157189055d9e47d2", new Class[]{String.class}, OkHttpClient.class);
        }
        // Keys are matched with case-sensitive equals. null gives the default client, "okdefault"
        // the root and "statistics" the statistics clone; "Statistics" or any other string throws
        // IllegalArgumentException.
        if (key == null)
            return defaultClientHolder.getValue();
        else if (key.equals("okdefault"))
            return okDefaultHolder.getValue();
        else if (key.equals("statistics"))
            return statisticsClientHolder.getValue();
        else
            throw new IllegalArgumentException("key:" + key + "not supported");
    }
}
