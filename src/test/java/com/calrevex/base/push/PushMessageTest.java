/*
 * Robolectric tests that a pass-through push message handed to PassThroughHandler ends up as a
 * shown notification, and that tapping it opens the web page its url names. Each test first resets
 * the push module's static state, initialises the account module and gives the handler a JSON
 * message, then polls the shadow NotificationManager until a notification appears.
 */
package com.calrevex.base.push;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.calrevex.base.TestAccounts;
import com.calrevex.base.knb.KNBActivity;
import com.dianping.base.push.pushservice.HWPushDetailActivity;
import com.dianping.base.push.pushservice.PushBootstrap;
import com.dianping.base.push.pushservice.PushMessageStore;
import com.dianping.base.push.pushservice.dp.impl3v8.PassThroughHandler;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

import java.lang.reflect.Field;

/** A pushed message that the push service hands on reaches the app's receiver and is shown as a notification. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushMessageTest {

    @Before
    public void freshPush() throws Exception {
        // As in a new process: the JVM's earlier tests left the message store of their own
        // application (whose notification manager they post to) and the app's push switch.
        Field store = PushMessageStore.class.getDeclaredField("instance");
        // The instance field is private, so it is made accessible before being cleared.
        store.setAccessible(true);
        // A null target sets the static field, so the store held over from an earlier test is
        // dropped.
        store.set(null, null);
        // pushSwitch is cleared too, so an earlier test's value does not carry over.
        PushBootstrap.pushSwitch = null;
    }

    @Test
    public void passedThroughMessageIsShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestAccounts.initWithNoUser(app);
        // The message has only an id, a title and content, and goes straight to the handler.
        PassThroughHandler.handle(app, new JSONObject().put("pushmsgid", "m1").put("title", "Tonight").put("content", "Tickets on sale"));

        ShadowNotificationManager notifications = Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // The notification need not be posted at once: each round idles the main looper, then
        // sleeps 50 ms of real time, for at most 100 rounds or about 5 s.
        for (int i = 0; i < 100 && notifications.size() == 0; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // Exactly one notification, whose title and content are the message's.
        assertEquals(1, notifications.size());
        Notification shown = notifications.getAllNotifications().get(0);
        assertEquals("Tonight", Shadows.shadowOf(shown).getContentTitle().toString());
        assertEquals("Tickets on sale", Shadows.shadowOf(shown).getContentText().toString());
    }

    /** Tapping a pushed message's notification opens the web page that its link names. */
    @Test
    public void tappedNotificationOpensItsPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestAccounts.initWithNoUser(app);
        // The url field holds the data string of the app's own web-screen intent for the page, the
        // same form that webLinkOpensTheWebScreen builds.
        String link = KNBActivity.buildWebIntent(app, "https://m.movieapp.example/news/1").getDataString();
        PassThroughHandler.handle(app, new JSONObject().put("pushmsgid", "m2").put("title", "News")
                .put("content", "Tickets on sale").put("url", link));

        ShadowNotificationManager notifications = Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        for (int i = 0; i < 100 && notifications.size() == 0; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // The notification's contentIntent is a PendingIntent; its shadow gives back the intent
        // that a tap would send.
        Intent tap = Shadows.shadowOf(notifications.getAllNotifications().get(0).contentIntent).getSavedIntent();
        // That intent opens HWPushDetailActivity, which in turn starts the next screen.
        HWPushDetailActivity detail = Robolectric.buildActivity(HWPushDetailActivity.class, tap).setup().get();
        Intent opened = Shadows.shadowOf(detail).getNextStartedActivity();
        // The started intent resolves through the manifest to the web screen.
        assertEquals(KNBActivity.class.getName(), app.getPackageManager().resolveActivity(opened, 0).activityInfo.name);
        KNBActivity page = Robolectric.buildActivity(KNBActivity.class, opened).setup().get();
        // The web fragment's url argument is the page address that was given to buildWebIntent.
        assertEquals("https://m.movieapp.example/news/1", page.getSupportFragmentManager()
                .findFragmentById(com.calrevex.R.id.content_layout).getArguments().getString("url"));
    }
}
