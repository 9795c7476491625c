/*
 * Base class for the account tests that run against a local StubServer. Before each test it starts
 * the server and sets the mock_host system property to its host and port. It then clears the
 * AccountManager and AccountApi singletons so they are rebuilt for that host, and initialises a
 * fresh manager. After each test it logs out and stops the server. Subclasses drive the screens
 * and call next or waitForLogin, which idle the Robolectric main looper between polls so that
 * queued main-thread work runs while the test waits.
 */
package com.drarevel.account;

import com.calrevex.base.UserAccount;
import com.calrevex.base.init.AccountConfig;
import com.calrevex.stubserver.StubServer;
import com.drarevel.account.model.MYUserInfo;
import com.drarevel.account.net.AccountApi;
import com.drarevel.account.utils.PreferenceUtils;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceProviderLoader;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/**
 * The account tests that talk to the servers' stand-in: the setting mock_host points at it, the
 * token counts as just refreshed, and the account part runs with the app's own host (its debug switch
 * on in the debuggable build).
 */
public abstract class AccountServerTest {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        com.meituan.mars.android.libmain.LocationTest.forgetLocation(); // location built on this test's app
        server = StubServer.start();
        // The property must be set before the singletons are cleared and rebuilt, so that the new
        // AccountApi client is built against this server's address.
        System.setProperty("mock_host", server.hostAndPort());
        // A fresh account part, as in a new process, with the host that the app's start gives it (the
        // JVM's earlier tests left their login waiters, a client built under their hosts, and the
        // app's login facade on the old part).
        forget(AccountManager.class);
        // Once the static field is nulled, the next getInstance call builds a new object.
        // UserAccount is pointed at that new manager straight after, so it does not keep the
        // manager from an earlier test.
        forget(AccountApi.class);
        UserAccount.getInstance().userManager = AccountManager.getInstance();
        // Written before init, so the new manager already finds a current refresh time when it
        // starts.
        PreferenceUtils.putLong(RuntimeEnvironment.getApplication(), "my_account_token_refresh", System.currentTimeMillis());
        AccountManager.getInstance().init(new AccountConfig(null));
    }

    /**
     * Nulls a private static field named instance by reflection. It throws NoSuchFieldException
     * for a class without that field, so it works only on singletons that keep their object there.
     */
    protected static void forget(Class<?> singleton) throws ReflectiveOperationException {
        Field instance = singleton.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void stopServer() {
        // Logs out while mock_host is still set and the server is still running, so any request
        // made on logout still reaches it.
        AccountManager.getInstance().logout();
        System.clearProperty("mock_host");
        server.stop();
    }

    /** The next request of the path to reach the stand-in (others, like a token renewal, pass), or null. */
    protected StubServer.RecordedRequest next(String path) throws InterruptedException {
        // Runs up to 200 rounds of idling the looper and waiting 50 ms on the queue, about 10
        // seconds in all. Requests for other paths are taken and dropped, so a later call cannot
        // find a request skipped here.
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            StubServer.RecordedRequest request = server.takeRequest(50, TimeUnit.MILLISECONDS);
            if (request != null && request.path().equals(path)) {
                return request;
            }
        }
        return null;
    }

    /**
     * Runs at most 200 rounds of 25 ms, about 5 seconds, and returns quietly on timeout. Callers
     * must assert the login state themselves.
     */
    protected static void waitForLogin() throws InterruptedException {
        for (int i = 0; i < 200 && !AccountManager.getInstance().isLoggedIn(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
    }

    /**
     * Signs user 3 (token t3, nick 影迷) in: as in a fresh process, the app's account holder and login
     * session hold this account part.
     */
    protected static void signInUser3() throws InterruptedException {
        MYUserInfo user = new MYUserInfo();
        user.userId = 3;
        user.token = "t3";
        user.nickName = "影迷";
        // The user is saved before UserAccount and the login session provider are pointed at this
        // manager, so both are set up with the stored account already present. waitForLogin then
        // polls until isLoggedIn is true.
        AccountManager.getInstance().saveUserInfo(user);
        UserAccount.getInstance().userManager = AccountManager.getInstance();
        ServiceProviderLoader.getProvider(RuntimeEnvironment.getApplication(), ILoginSession.class).init(RuntimeEnvironment.getApplication());
        waitForLogin();
    }
}
