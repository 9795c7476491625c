/*
 * Robolectric tests of push setup and message handling, with registration and report requests
 * going to a local StubServer. Before every test, setUp clears the static reporter, message store
 * and preference cache by reflection, so nothing carries over from an earlier test in the same
 * JVM. It also writes the stub's address into the mock_config preferences and runs
 * PushBootstrap.init with app id "106"; tearDown stops the stub. The tests cover getting a token,
 * a registration with no answer, showing a message once and reporting its tap, pass-through
 * messages sent out as broadcasts, and push switched off.
 */
package com.dianping.base.push.pushservice;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.calrevex.base.init.AppContext;
import com.calrevex.base.push.PushConfig;
import com.calrevex.base.util.AppEnvironment;
import com.calrevex.stubserver.StubServer;
import com.dianping.base.push.pushservice.dp.DPPushService;
import com.dianping.base.push.pushservice.dp.impl3v8.PassThroughHandler;
import com.xiaomi.push.service.XMPushService;

import android.content.ComponentName;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Registers for push with the app's PushConfig and opens a push message, against the servers'
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushBootstrapTest {
    private Application app;
    private StubServer stub;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The stub is started first, because its hostAndPort is written into mock_host below.
        stub = StubServer.start();
        // a fresh reporter, as in a new process: an earlier test's reporter posts under its own application's settings
        Field reporter = PushReporter.class.getDeclaredField("instance");
        reporter.setAccessible(true);
        reporter.set(null, null);
        // and a fresh message store and push preferences, which an earlier test's application may still hold
        Field store = PushMessageStore.class.getDeclaredField("instance");
        store.setAccessible(true);
        store.set(null, null);
        Field prefs = PushPrefs.class.getDeclaredField("cache");
        prefs.setAccessible(true);
        ((java.util.Map<?, ?>) prefs.get(null)).clear();
        // the push server is reached through the servers' stand-in setting
        app.getSharedPreferences("mock_config", 0).edit().putBoolean("mock_enable", true).putString("mock_host", stub.hostAndPort()).commit();
        AppContext.setContext(app);
        AppEnvironment.init(app);
        // Every test runs against this init with a default PushConfig and app id "106", the id the
        // register test later finds in the request body.
        PushBootstrap.init(app, new PushConfig(), "106");
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    @Test
    public void registerGetsATokenFromTheServerAndTellsTheApp() throws Exception {
        // The answer is queued before registration, so the register request gets this token.
        stub.answer("/pushregister", "{\"token\":\"tok-1\"}");
        // Robolectric only records a started service and never runs it, so DPPushService.register
        // is called directly below to make the request.
        PushBootstrap.registerPushChannels(app);
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(DPPushService.class.getName(), started.getComponent().getClassName());
        // no vendor rom here, so the vendor channels stay off
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, XMPushService.class)));

        // register posts to /pushregister and returns the token from the answer. It also stores
        // the token, so getPushToken returns it, and its last broadcast is ACTION_RECEIVE_TOKEN.
        assertEquals("tok-1", DPPushService.register(app));
        StubServer.RecordedRequest request = stub.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/pushregister", request.path());
        assertEquals("106", new JSONObject(request.body()).getString("appid"));
        assertEquals("tok-1", PushBootstrap.getPushToken(app));
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        assertEquals(DPPushService.ACTION_RECEIVE_TOKEN, broadcasts.get(broadcasts.size() - 1).getAction());
    }

    @Test
    public void registerFailsWithoutAnAnswer() {
        // No answer is queued, so register returns null and the stored token stays the empty
        // string.
        assertNull(DPPushService.register(app));
        assertEquals("", PushBootstrap.getPushToken(app));
    }

    @Test
    public void aMessageIsShownOnceAndItsTapIsReported() throws Exception {
        HWPushMessageReceiver receiver = new HWPushMessageReceiver();
        String msg = "{\"pushmsgid\":\"m1\",\"groupid\":\"g\",\"title\":\"New film\",\"content\":\"Tickets open\",\"url\":\"calrevex://www.movietickets.example/movie?id=1\"}";
        receiver.onPushMsg(app, msg.getBytes("UTF-8"), null);
        // The same message with pushmsgid "m1" arrives twice, yet only one notification is shown.
        receiver.onPushMsg(app, msg.getBytes("UTF-8"), null);

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("New film", shadowOf(shown.get(0)).getContentTitle().toString());
        // The shown message is followed by two reports with statuses 101 and then 102, taken in
        // the order the stub received them.
        assertEquals(101, new JSONObject(stub.takeRequest(5, TimeUnit.SECONDS).body()).getInt("status"));
        assertEquals(102, new JSONObject(stub.takeRequest(5, TimeUnit.SECONDS).body()).getInt("status"));

        // the tap opens HWPushDetailActivity, which reports it and closes
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals("com.dianping.dpmtpush.CLICK_NOTIFICATION", tap.getAction());
        // Creating the activity with the tap intent is enough for it to post the report (status
        // 201, carrying the push's pushmsgid) and finish.
        HWPushDetailActivity detail = Robolectric.buildActivity(HWPushDetailActivity.class, tap).create().get();
        assertTrue(detail.isFinishing());
        JSONObject opened = new JSONObject(stub.takeRequest(5, TimeUnit.SECONDS).body());
        assertEquals(201, opened.getInt("status"));
        assertEquals("m1", opened.getJSONObject("push").getString("pushmsgid"));
    }

    @Test
    public void passThroughMessagesGoToTheAppNotTheTray() throws Exception {
        // A passthrough value of 1 marks a message that has no title or content to show.
        String msg = "{\"pushmsgid\":\"m2\",\"passthrough\":1,\"data\":\"x\"}";
        new HWPushMessageReceiver().onPushMsg(app, msg.getBytes("UTF-8"), null);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        Intent last = broadcasts.get(broadcasts.size() - 1);
        assertEquals(PassThroughHandler.ACTION, last.getAction());
        assertEquals("m2", new JSONObject(last.getStringExtra("message")).getString("pushmsgid"));
        // The pass-through message is still recorded as received in the store.
        assertTrue(PushMessageStore.getInstance(app).isReceived("m2"));
    }

    @Test
    public void switchedOffPushShowsNothing() {
        PushBootstrap.setDpPushEnabled(app, false);
        assertFalse(PushBootstrap.isPushEnabled(app));
        // With DP push switched off, even an empty JSON message passed straight to handleMessage
        // shows no notification.
        PushMessageStore.getInstance(app).handleMessage(new JSONObject());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
    }
}
