package com.drarevel.android.net.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.drarevel.android.net.netutils.exception.HttpStatusException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
 * outcome to the waiting retry callback.
 */
@RunWith(RobolectricTestRunner.class)
public class TokenFailTest {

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
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(TokenFailTransitActivity.class.getName(), started.getComponent().getClassName());

        TokenFailTransitActivity.setPendingCallback(callback);
        ActivityController<TokenFailTransitActivity> controller = Robolectric.buildActivity(TokenFailTransitActivity.class, started).setup();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals("登录状态过期，请重新登录", shadowOf(dialog).getMessage().toString());

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, results.size());
        assertEquals(Boolean.FALSE, results.get(0));
        assertTrue(controller.get().isFinishing());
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
        TokenFailTransitActivity.setPendingCallback(callback);
        assertEquals(1, older.size());
        assertEquals(Boolean.FALSE, older.get(0));
        assertTrue(results.isEmpty());
        TokenFailTransitActivity activity = Robolectric.buildActivity(TokenFailTransitActivity.class).setup().get();
        assertEquals(callback, TokenFailTransitActivity.getCallback(activity));
    }

    @Test
    public void otherStatusesShowTheServerMessageAndStartNothing() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NetErrorUtils.showError(host, new HttpStatusException(500, "服务器繁忙"));
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals("服务器繁忙", ShadowToast.getTextOfLatestToast());
        assertTrue(NetErrorUtils.isUnauthorized(new HttpStatusException(401, "")));
    }
}
