/*
 * Shared wiring for the trade tests. start() launches a StubServer, sets the app context, gives
 * AccountManager a proxy AccountHost, stores the server's host and port under mock_host and turns
 * on mocking in MockCallFactory; stop() turns mocking off and stops the server. FACADE builds each
 * Retrofit service over an OkHttp call factory wrapped by MockCallFactory, with RxJava call
 * adapters and a Gson converter. Calls to the fixed base URL therefore pass through the mock
 * wrapper that start() switches on.
 */
package com.meituan.android.movie.tradebase;

import android.app.Application;

import com.calrevex.base.init.AppContext;
import com.calrevex.base.network.MockCallFactory;
import com.calrevex.stubserver.StubServer;
import com.calrevex.trade.MovieGsonFactory;
import com.drarevel.account.AccountHost;
import com.drarevel.account.AccountManager;
import com.google.gson.Gson;
import com.meituan.android.movie.cache.CachePolicy;
import com.meituan.android.movie.tradebase.bridge.IMovieRetrofitFacade;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import com.sankuai.meituan.retrofit2.callfactory.okhttp.OkHttpCallFactory;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;
import com.squareup.okhttp.OkHttpClient;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Proxy;

/**
 * What the trade tests share: the servers' stand-in reached through the setting mock_host, the
 * account host that the app's start-up gives (no user), and a facade for the trade services. The
 * app's TradeRetrofitServiceFacade is not in the build yet (its NetworkClient leans on the
 * platform's fingerprint classes), so the facade here builds each service as NetworkClient does:
 * the app's host, the mock-wrapped call factory, the module's Gson.
 */
public final class TradeStub {
    /**
     * Nothing is shared between services: every forRetrofitService call builds a new OkHttpClient
     * and a new Retrofit.
     */
    public static final IMovieRetrofitFacade FACADE = new IMovieRetrofitFacade() {
        @Override
        public void init(android.content.Context context) {
        }

        @Override
        public <T> T forRetrofitService(Class<T> cls, CachePolicy cachePolicy) {
            // Uses the module's Gson from MovieGsonFactory when none is given.
            return forRetrofitService(cls, cachePolicy, MovieGsonFactory.getGson());
        }

        @Override
        public <T> T forRetrofitService(Class<T> cls, CachePolicy cachePolicy, Gson gson) {
            return new Retrofit.Builder()
                    .callFactory(MockCallFactory.wrap(OkHttpCallFactory.create(new OkHttpClient())))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .baseUrl("http://api.movietickets.example")
                    .build().create(cls);
        }
    };

    private TradeStub() {
    }

    public static StubServer start() throws IOException {
        StubServer server = StubServer.start();
        final Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        // The proxy answers every AccountHost method by its return type alone. A Context gets the
        // application, boolean gets false, and long, int and double get a zero of the matching
        // type. String gets an empty string and any other type gets null.
        AccountManager.getInstance().init((AccountHost) Proxy.newProxyInstance(AccountHost.class.getClassLoader(),
                new Class<?>[]{AccountHost.class}, (proxy, method, args) -> {
                    Class<?> type = method.getReturnType();
                    if (type == android.content.Context.class) {
                        return app;
                    }
                    if (type == boolean.class) {
                        return false;
                    }
                    if (type == long.class || type == int.class || type == double.class) {
                        // The casts to Object keep each branch boxed as its own type; without them
                        // the conditional would promote 0 to a long or a double.
                        return type == long.class ? (Object) 0L : type == int.class ? (Object) 0 : (Object) 0d;
                    }
                    return type == String.class ? "" : null;
                }));
        // commit() writes the preference synchronously, so mock_host is already stored when
        // mocking is switched on on the next line.
        app.getSharedPreferences("mock_config", 0).edit().putString("mock_host", server.hostAndPort()).commit();
        MockCallFactory.setMockEnabled(true);
        return server;
    }

    public static void stop(StubServer server) {
        // Reverses start(): mocking goes off before the server stops.
        MockCallFactory.setMockEnabled(false);
        server.stop();
    }
}
