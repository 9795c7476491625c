/*
 * Robolectric tests of AccountManager's login flow and third-party sign-in. Before every test, the
 * shared manager is initialised with a fresh token-refresh time, and afterwards it logs out, so no
 * stored user reaches the next test. observeLoginState opens the login screen when no user is
 * logged in, and completes once saveUserInfo stores a user; notifyLoginRequired fails it instead.
 * Other tests cover a stored user surviving a new manager, the logout event, and the sign-in
 * platforms offered. They also check Weibo's and WeChat's sign-in answers.
 */
package com.drarevel.account;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrevex.base.UserAccount;
import com.calrevex.base.init.AccountConfig;
import com.calrevex.wxapi.WXEntryActivity;
import com.drarevel.account.auth.AuthItem;
import com.drarevel.account.auth.AuthLoginActivity;
import com.drarevel.account.auth.AuthManager;
import com.drarevel.account.auth.AuthPlatform;
import com.drarevel.account.exception.AuthException;
import com.drarevel.account.model.MYUserInfo;
import com.drarevel.account.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account part as the program uses it: a screen asks for the logged-in user, the login screen
 * opens, the saved user completes the request, logout clears it; third-party sign-in offers only
 * what is installed, and Weibo's sign-in ends in its not-installed answer.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {

    /**
     * Reassigned in one test after the singleton is reset, so tearDown logs out whichever manager
     * is current.
     */
    private AccountManager manager;

    @Before
    public void initAccount() {
        Application app = RuntimeEnvironment.getApplication();
        // the token was refreshed just now, so init sends no request
        PreferenceUtils.putLong(app, "my_account_token_refresh", System.currentTimeMillis());
        manager = AccountManager.getInstance();
        manager.init(new AccountConfig(null));
    }

    @After
    public void logoutAgain() {
        manager.logout();
    }

    /**
     * Builds a minimal user whose token is "t" plus the id, so 7 gives "t7".
     */
    private static MYUserInfo user(long id, String mobile) {
        MYUserInfo user = new MYUserInfo();
        user.userId = id;
        user.mobile = mobile;
        user.token = "t" + id;
        return user;
    }

    @Test
    public void aLoginRequestOpensTheLoginScreenAndTheSavedUserCompletesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<MYUserInfo> users = new ArrayList<>();
        List<Throwable> errors = new ArrayList<>();
        // With nobody logged in, subscribing starts the login screen; users and errors collect
        // what the request ends with.
        manager.observeLoginState(activity).subscribe(users::add, errors::add);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the login action opens a screen of this app", started);
        assertEquals("com.drarevel.android.intent.action.login", started.getAction());
        // The login action resolves through the manifest to LoginMainActivity.
        assertEquals(LoginMainActivity.class.getName(),
                activity.getPackageManager().resolveActivity(started, 0).activityInfo.name);

        LoginMainActivity login = Robolectric.buildActivity(LoginMainActivity.class, started).setup().get();
        assertFalse(login.isFinishing());

        manager.saveUserInfo(user(7, "13800000000"));
        // The saved user reaches the subscriber through the main looper, so idling it delivers
        // exactly one user.
        ShadowLooper.idleMainLooper();

        assertTrue(errors.isEmpty());
        assertEquals(1, users.size());
        assertEquals(7, users.get(0).userId);
        assertTrue(manager.isLoggedIn());
        // getRequestParams carries the user id as text under "user", so id 7 gives "7".
        assertEquals("7", manager.getRequestParams().get("user"));
    }

    @Test
    public void aUserStoredBeforeAColdStartGoesWithTheRequests() throws Exception {
        manager.saveUserInfo(user(9, "13700000000"));
        // Resetting the singleton imitates a cold start: the next getInstance builds a new
        // manager, which UserAccount is pointed at before init reads the stored user.
        AccountServerTest.forget(AccountManager.class); // a new process
        manager = AccountManager.getInstance();
        UserAccount.getInstance().userManager = manager;
        manager.init(new AccountConfig(null));

        assertEquals("9", manager.getRequestParams().get("user"));
    }

    @Test
    public void leavingTheLoginScreenFailsTheRequest() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Throwable> errors = new ArrayList<>();
        manager.observeLoginState(activity).subscribe(u -> { }, errors::add);

        // notifyLoginRequired ends the pending request with one AccountException and no user.
        manager.notifyLoginRequired();

        assertEquals(1, errors.size());
        assertTrue(errors.get(0) instanceof AccountManager.AccountException);
    }

    @Test
    public void logoutClearsTheStoredUserAndTellsTheListeners() {
        manager.saveUserInfo(user(8, "13900000000"));
        ShadowLooper.idleMainLooper();
        List<Integer> codes = new ArrayList<>();
        // The subscription starts after the save has been handled, so only the logout's event is
        // counted.
        manager.observeEvents().subscribe(e -> codes.add(e.code));

        manager.logout();

        assertFalse(manager.isLoggedIn());
        assertEquals(1, codes.size());
        // Logout sends exactly one event, with code 12.
        assertEquals(12, (int) codes.get(0));
    }

    @Test
    public void updatingTheUserNeedsALogin() {
        try {
            // With no logged-in user this throws IllegalStateException; the AssertionError is
            // reached only if it does not.
            manager.updateLoggedInUser(user(9, "1"));
            throw new AssertionError("only a logged-in user can be updated");
        } catch (IllegalStateException expected) {
            assertFalse(manager.isLoggedIn());
        }
    }

    @Test
    public void thirdPartySignInOffersNoAppThatIsNotInstalled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // getAvailableHooks leaves out platforms whose app is not installed, and neither the
        // WeChat nor the QQ app is installed here.
        AuthItem[] items = AuthManager.getInstance().getAvailableHooks(activity);
        List<AuthPlatform> offered = new ArrayList<>();
        for (AuthItem item : items) {
            offered.add(item.getProvider());
        }
        assertFalse(offered.contains(AuthPlatform.WEIXIN));
        assertFalse(offered.contains(AuthPlatform.QQ));
    }

    @Test
    public void weiboSignInAlwaysEndsInItsNotInstalledAnswer() throws Exception {
        // Three rounds show that the same answer comes back every time, not just on the first
        // sign-in.
        for (int round = 0; round < 3; round++) {
            LoginMainActivity login = Robolectric.buildActivity(LoginMainActivity.class,
                    new Intent("com.drarevel.android.intent.action.login")).setup().get();
            List<AuthItem> offered = Arrays.asList(AuthManager.getInstance().getAvailableHooks(login));
            ViewGroup icons = (ViewGroup) login.findViewById(R.id.ll_container);
            // The icons in ll_container follow the order of getAvailableHooks, so the Weibo hook's
            // index is also its icon's index.
            icons.getChildAt(offered.indexOf(AuthManager.getInstance().findHook(AuthPlatform.WEIBO))).performClick();
            ShadowLooper.idleMainLooper();
            ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
            AuthLoginActivity auth = Robolectric.buildActivity(AuthLoginActivity.class, signIn.intent).setup().get();
            // Polls up to 100 times, sleeping 25 ms and advancing the main looper by 25 ms each
            // time, until AuthLoginActivity finishes.
            for (int i = 0; i < 100 && !auth.isFinishing(); i++) { // Weibo's own screen comes and goes
                Thread.sleep(25);
                ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
            }
            assertTrue("round " + round + " ends", auth.isFinishing());

            // Hands the auth screen's result code and intent back to the login screen, which shows
            // the toast checked below.
            shadowOf(login).receiveResult(signIn.intent, shadowOf(auth).getResultCode(), shadowOf(auth).getResultIntent());
            TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textView1);
            assertEquals("Weibo is not installed", toast.getText().toString());
        }
    }

    @Test
    public void weChatEntryWithNoAnswerReportsACancelledSignIn() {
        Application app = RuntimeEnvironment.getApplication();
        // An empty intent carries no WeChat response to handle.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup().get();

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent last = sent.get(sent.size() - 1);
        assertEquals("com.drarevel.account.action.for.authcode.weixin", last.getAction());
        // The broadcast reports failure: result is false, and its AuthException carries the
        // my_auth_cancel message.
        assertFalse(last.getBooleanExtra("result", true));
        AuthException error = (AuthException) last.getSerializableExtra("exception");
        assertEquals(app.getString(R.string.my_auth_cancel), error.getMessage());
        assertTrue(entry.isFinishing());
    }
}
