/*
 * Base class for the trade tests that run against a StubServer. Before each test it starts a new
 * server, installs TradeStub.FACADE and registers a new login session; after each test it clears
 * any signed-in user and stops the server. Subclasses drive a presenter through view(...), a proxy
 * page that records the first argument of each show call in shown. They then poll await(...) until
 * the presenter has called the named method.
 */
package com.meituan.android.movie.tradebase;

import android.os.Looper;

import com.calrevex.stubserver.StubServer;
import com.drarevel.account.AccountManager;
import com.drarevel.account.model.MYUserInfo;
import com.drarevel.android.calrevex.medium.services.UserSessionProvider;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ProviderRegistry;
import com.meituan.android.movie.tradebase.bridge.holder.MovieRetrofitFacadeHolder;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The trade tests that talk to the servers' stand-in (TradeStub) with the trade services' facade set;
 * signIn() has a user signed in until the test ends; view(...) stands in for a presenter's page and
 * await(...) waits for what the presenter shows on it.
 */
public abstract class TradeServerTest {
    protected StubServer server;
    /**
     * Keyed by method name; a later call to the same method overwrites the earlier value.
     */
    protected final Map<String, Object> shown = new ConcurrentHashMap<>();
    /**
     * Set only by signIn(), so stopServer() clears the account only when a test has signed a user
     * in.
     */
    private boolean signedIn;

    @Before
    public void startServer() throws Exception {
        server = TradeStub.start();
        // Installed before any service is built, so the services the code under test asks for are
        // built by TradeStub.FACADE.
        MovieRetrofitFacadeHolder.setFacade(TradeStub.FACADE);
        // the app's login session, as in a new process (an earlier test may have put its own in the registry)
        UserSessionProvider session = new UserSessionProvider();
        session.init(RuntimeEnvironment.getApplication());
        ProviderRegistry.putProvider(ILoginSession.class, session, null);
    }

    @After
    public void stopServer() {
        if (signedIn) {
            AccountManager.getInstance().setUserInfo(null);
        }
        TradeStub.stop(server);
    }

    /** The user leaves the page for another screen and comes back to it. */
    protected static void comeBack(android.app.Activity activity) {
        // Calls the lifecycle callbacks in the order the platform uses for leaving a screen and
        // returning to it: pause, stop, restart, start, resume.
        android.app.Instrumentation lifecycle = new android.app.Instrumentation();
        lifecycle.callActivityOnPause(activity);
        lifecycle.callActivityOnStop(activity);
        lifecycle.callActivityOnRestart(activity);
        lifecycle.callActivityOnStart(activity);
        lifecycle.callActivityOnResume(activity);
    }

    /** Signs user 3 in. */
    protected void signIn() {
        MYUserInfo user = new MYUserInfo();
        user.userId = 3;
        user.token = "t";
        user.userName = "Ann";
        // the stored user is read first, so the signed-in user set here stays
        AccountManager.getInstance().getUserInfo();
        AccountManager.getInstance().setUserInfo(user);
        signedIn = true;
    }

    /** The page: the named stream emits the value once (a press, a choice); the others stay idle; each show method records its first argument. */
    protected <T> T view(Class<T> type, String stream, Object value) {
        return type.cast(Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> {
                    // This check comes first, so the named stream emits even when it also returns
                    // Observable; every other stream never emits, and the presenter never reacts
                    // to it.
                    if (method.getName().equals(stream)) {
                        return rx.Observable.just(value);
                    }
                    if (method.getReturnType() == rx.Observable.class) {
                        return rx.Observable.never();
                    }
                    // The presenter is given this test class as its host class.
                    if (method.getName().equals("getHostClass")) {
                        return getClass();
                    }
                    // Any other call with arguments counts as a show call; calls without arguments
                    // are not recorded and return null.
                    if (args != null && args.length >= 1) {
                        shown.put(method.getName(), args[0]);
                    }
                    return null;
                }));
    }

    protected Object await(String name) throws InterruptedException {
        // Makes up to 250 rounds, each idling the main looper so posted work runs and then
        // sleeping 20 ms, about five seconds in all. It returns null if the method was never
        // called by then.
        for (int i = 0; i < 250 && !shown.containsKey(name); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return shown.get(name);
    }
}
