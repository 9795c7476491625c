/*
 * Drives the expired-token flow through NetErrorUtils, TokenFailTransitActivity and
 * NetErrorRetryHandler, on top of AccountServerTest's server and login helpers. A 401 given to
 * showError or to the handler starts TokenFailTransitActivity, which shows a dialog. Its negative
 * button or the back key reports false to the pending RetryCallback and finishes the activity,
 * while its positive button starts LoginMainActivity. The pending callback lives on
 * TokenFailTransitActivity through setPendingCallback and is set before the activity is built.
 * Every onResult call appends to results, so the size shows how often a result was reported.
 */
package com.drarevel.android.net.utils;

import android.app.Activity;
import android.app.Application;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import com.drarevel.account.AccountManager;
import com.drarevel.account.AccountServerTest;
import com.drarevel.account.LoginMainActivity;
import com.drarevel.account.R;
import com.drarevel.account.view.MovieLoginByPasswordLayout;
import com.drarevel.account.view.MoviePhoneInputWithDeleteForAccount;
import com.drarevel.android.net.netutils.exception.HttpStatusException;
import com.drarevel.android.serviceimpl.cachednet.NetErrorRetryHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Re-login when the token fails: a 401 opens the login-expired screen, whose dialog reports the
 * outcome to the waiting retry callback, or leads to logging in again.
 */
@RunWith(RobolectricTestRunner.class)
public class TokenFailTest extends AccountServerTest {

    /**
     * JUnit makes a new instance per test, so results starts empty in each one.
     */
    private final List<Boolean> results = new ArrayList<>();
    private final NetErrorUtils.RetryCallback callback = new NetErrorUtils.RetryCallback() {
        @Override
        public void onResult(boolean success) {
            results.add(success);
        }
    };

    @Test
    public void unauthorizedOpensTheLoginExpiredScreenAndCancelReportsFailure() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NetErrorUtils.showError(host, new HttpStatusException(401, "unauthorized"));
        // getNextStartedActivity removes the intent it returns, so the test keeps it to build the
        // transit screen from it.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(TokenFailTransitActivity.class.getName(), started.getComponent().getClassName());

        // Set before the activity is built; the last callback test shows that the activity takes
        // the callback pending at that moment.
        TokenFailTransitActivity.setPendingCallback(callback);
        ActivityController<TokenFailTransitActivity> controller = Robolectric.buildActivity(TokenFailTransitActivity.class, started).setup();
        // The dialog is the one shown while setup ran; null would mean the screen showed none.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals("登录状态过期，请重新登录", shadowOf(dialog).getMessage().toString());

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs any posted work, so the callback and finish have happened
        // before the checks.
        ShadowLooper.idleMainLooper();
        assertEquals(1, results.size());
        assertEquals(Boolean.FALSE, results.get(0));
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void anOtherKeyLeavesTheDialogAndBackReportsFailureOnce() {
        TokenFailTransitActivity.setPendingCallback(callback);
        TokenFailTransitActivity activity = Robolectric.buildActivity(TokenFailTransitActivity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A key other than back, sent as a down and up pair, leaves the dialog showing and reports
        // nothing.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
        assertTrue(dialog.isShowing());
        assertTrue(results.isEmpty());

        // Back is sent as both down and up; a single entry in results shows the failure is
        // reported once, not once per event.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
        assertEquals(1, results.size());
        assertEquals(Boolean.FALSE, results.get(0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRejectedTokenOnTheCachedNetOpensThePromptAndLoggingInAgainGoesOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        forget(NetErrorRetryHandler.class); // it keeps the context of the process's first caller
        // The login answer carries token tk6, which the end of the test reads back from
        // AccountManager.
        server.answer("/api/account/v1/userNamePasswdLogin", "{\"success\":true,\"data\":{\"userId\":5,\"userName\":\"film_fan\","
                + "\"nickName\":\"Film Fan\",\"mobile\":\"13800000000\",\"token\":\"tk6\"}}");
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();

        // the cache layer makes the handler (its streams subscribe on an io thread), and hands it the
        // error of a failed request a request's time later; the handler shows it a second after that
        NetErrorRetryHandler handler = NetErrorRetryHandler.getInstance(page);
        // The pause lets the handler's io-thread subscription start before call is made.
        Thread.sleep(200);
        handler.call(new HttpStatusException(401, "login expired"));
        Intent prompt = null;
        // Polls at most 200 times at 25 ms, about five seconds, idling the looper each round so
        // the handler's delayed display can run.
        for (int i = 0; i < 200 && prompt == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
            prompt = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the prompt is started from the application context", prompt);
        assertEquals(TokenFailTransitActivity.class.getName(), prompt.getComponent().getClassName());
        TokenFailTransitActivity transit = Robolectric.buildActivity(TokenFailTransitActivity.class, prompt).setup().get();
        // The positive button reports nothing and opens login instead; the transit screen's next
        // started activity is the login page built below.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        LoginMainActivity login = Robolectric.buildActivity(LoginMainActivity.class, shadowOf(transit).getNextStartedActivity()).setup().get();
        // Finds the password form by id, fills its phone and password fields and submits it the
        // way a user would.
        MovieLoginByPasswordLayout form = (MovieLoginByPasswordLayout) login.findViewById(R.id.content_password);
        ((MoviePhoneInputWithDeleteForAccount) form.findViewById(R.id.phone_editView)).getEditPhoneInput().setText("film_fan");
        ((MoviePhoneInputWithDeleteForAccount) form.findViewById(R.id.password_editView)).getEditPhoneInput().setText("secret123");
        form.findViewById(R.id.login_button).performClick();

        // The login request must have reached the server at that path.
        assertNotNull(next("/api/account/v1/userNamePasswdLogin"));
        waitForLogin();
        assertEquals("tk6", AccountManager.getInstance().getUserInfo().token);
        // A successful login finishes both the login page and the transit screen it came from.
        assertTrue(login.isFinishing());
        assertTrue(transit.isFinishing());
    }

    @Test
    public void aNewerPendingCallbackReplacesTheOlderWhichIsToldFailure() {
        final List<Boolean> older = new ArrayList<>();
        TokenFailTransitActivity.setPendingCallback(new NetErrorUtils.RetryCallback() {
            @Override
            public void onResult(boolean success) {
                older.add(success);
            }
        });
        // Replacing the pending callback at once tells the older one false, and tells the new one
        // nothing.
        TokenFailTransitActivity.setPendingCallback(callback);
        assertEquals(1, older.size());
        assertEquals(Boolean.FALSE, older.get(0));
        assertTrue(results.isEmpty());
        TokenFailTransitActivity activity = Robolectric.buildActivity(TokenFailTransitActivity.class).setup().get();
        // The activity built afterwards holds the newest callback.
        assertEquals(callback, TokenFailTransitActivity.getCallback(activity));
    }

    @Test
    public void otherStatusesShowTheServerMessageAndStartNothing() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NetErrorUtils.showError(host, new HttpStatusException(500, "服务器繁忙"));
        // Only 401 starts the transit screen; a 500 shows the server's message as a toast and
        // starts nothing.
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals("服务器繁忙", ShadowToast.getTextOfLatestToast());
        // isUnauthorized depends on the status alone: 401 counts even with an empty message.
        assertTrue(NetErrorUtils.isUnauthorized(new HttpStatusException(401, "")));
    }
}
