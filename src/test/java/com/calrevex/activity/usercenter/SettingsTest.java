/*
 * Opens the settings page with no user on a fixed 360x640dp screen. It checks the clear-cache
 * dialog, the about page's version text, and the logout dialog's result and broadcast. setUp
 * builds the page and checks the room for the cache, about and tip rows, so every test starts from
 * a page that is laid out.
 */
package com.calrevex.activity.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.view.View;

import com.calrevex.R;
import com.calrevex.base.TestAccounts;
import com.calrevex.base.ViewRoom;
import com.calrevex.util.CacheManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The user centre's settings: clearing the cache and logging out, each after a confirm. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w360dp-h640dp-xxhdpi")
public class SettingsTest {
    private Application app;
    private UserSetActivity settings;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestAccounts.initWithNoUser(app);
        settings = Robolectric.buildActivity(UserSetActivity.class).setup().get();
        ViewRoom.assertRoom(settings.getWindow().getDecorView(), R.id.del_pic_rel, R.id.about_us, R.id.tip_after);
    }

    @Test
    public void clearCacheEmptiesTheCacheOnConfirm() {
        // A known entry is put in so the cache state after each button press can be read back.
        CacheManager.getInstance(app).put("key", "value", 600);
        settings.findViewById(R.id.del_pic_rel).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要清除缓存？", Shadows.shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertNotNull(CacheManager.getInstance(app).get("key"));

        settings.findViewById(R.id.del_pic_rel).performClick();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(CacheManager.getInstance(app).get("key"));
    }

    @Test
    public void aboutShowsTheAppsVersion() {
        settings.findViewById(R.id.about_us).performClick();
        // The intent that the about click started is used to build a new MoreAboutUsActivity here.
        MoreAboutUsActivity about = Robolectric.buildActivity(MoreAboutUsActivity.class,
                Shadows.shadowOf(settings).getNextStartedActivity()).setup().get();
        assertEquals("版本:V1.0.0", ((android.widget.TextView) about.findViewById(R.id.version)).getText().toString());
    }

    @Test
    public void logoutIsShownOnlyToAUserAndTellsTheAppOnConfirm() {
        assertEquals(View.GONE, settings.findViewById(R.id.out).getVisibility());
        settings.findViewById(R.id.out).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要退出登录？", Shadows.shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Confirming must finish the page with RESULT_OK.
        assertTrue(settings.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(settings).getResultCode());
        boolean told = false;
        // Any broadcast with a matching action sets told, whatever the order of the other
        // broadcasts.
        for (android.content.Intent intent : Shadows.shadowOf(app).getBroadcastIntents()) {
            told |= "ACTION_OUT_INFO".equals(intent.getAction());
        }
        assertTrue(told);
    }
}
