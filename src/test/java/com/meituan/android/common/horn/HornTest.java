package com.meituan.android.common.horn;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.calrevex.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Remote config: a subscribed key gets its config from the config server (here the servers'
 * stand-in, through Horn's mock route), and the kept one when the server has none.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HornTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("HORN_DEBUG", Context.MODE_PRIVATE).edit().putBoolean("horn_mock", true).commit();
        app.getSharedPreferences("mock_config", Context.MODE_PRIVATE).edit().putString("mock_host", server.hostAndPort()).commit();
        // Horn keeps the first context and its preferences for the process: an earlier test's
        // Application (the app's start-up inits Horn) would hold them, so this test starts anew.
        forget(Horn.class, "initialized", "context", "preferences");
        forget(HornManager.class, "instance");
        Horn.init(app);
        Horn.getContext().getSharedPreferences("HORN_DEBUG", Context.MODE_PRIVATE).edit().putBoolean("horn_mock", true).commit();
        Horn.loadDebugFlags(Horn.getContext());
        Horn.getContext().getSharedPreferences("mock_config", Context.MODE_PRIVATE).edit().putString("mock_host", server.hostAndPort()).commit();
    }

    private static void forget(Class<?> owner, String... fields) throws ReflectiveOperationException {
        for (String name : fields) {
            java.lang.reflect.Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, field.getType() == boolean.class ? (Object) false : null);
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void subscribedKeyGetsItsConfigFromTheServer() throws Exception {
        server.answer("/horn", "{\"calrevex_agreement_url\":\"https://agreement.example/terms\"}");
        Answer answer = new Answer();
        Horn.subscribe("calrevex_params_online", answer);

        assertTrue(answer.latch.await(10, TimeUnit.SECONDS));
        assertTrue(answer.hasData);
        assertEquals("{\"calrevex_agreement_url\":\"https://agreement.example/terms\"}", answer.data);
        StubServer.RecordedRequest request = server.takeRequest(1, TimeUnit.SECONDS);
        assertEquals("/horn", request.path());
        assertTrue(request.query(), request.query().contains("key=calrevex_params_online"));
    }

    @Test
    public void keptConfigAnswersWhenTheServerHasNone() throws Exception {
        server.answer("/horn", "{\"v\":1}");
        Answer first = new Answer();
        Horn.subscribe("kept_key", first);
        assertTrue(first.latch.await(10, TimeUnit.SECONDS));

        server.clear();
        Answer second = new Answer();
        Horn.subscribe("kept_key", second);
        assertTrue(second.latch.await(10, TimeUnit.SECONDS));
        assertTrue(second.hasData);
        assertEquals("{\"v\":1}", second.data);

        Answer none = new Answer();
        Horn.subscribe("never_fetched_key", none);
        assertTrue(none.latch.await(10, TimeUnit.SECONDS));
        assertFalse(none.hasData);
        assertNull(none.data);
    }

    @Test
    public void alarmTicksFireAPollerOncePerItsPollTicks() throws Exception {
        server.answer("/horn", "{\"pollTicks\":2}");
        Answer answer = new Answer();
        Horn.subscribe("polled_key", answer);
        assertTrue(answer.latch.await(10, TimeUnit.SECONDS));

        final AtomicInteger fired = new AtomicInteger();
        HornAlarmManager.ConfigPoller poller = new HornAlarmManager.ConfigPoller();
        set(poller, "key", "polled_key");
        set(poller, "callback", new EventListener() {
            @Override
            public void onEvent(int event, String extra, Map<String, Object> attachments) {
                fired.incrementAndGet();
            }
        });
        HornAlarmManager.getListeners().put("polled_key", poller);
        try {
            HornAlarmManager.AlarmReceiver receiver = new HornAlarmManager().new AlarmReceiver();
            receiver.onReceive(app, new Intent("horn.alarm"));
            assertEquals(0, fired.get());
            receiver.onReceive(app, new Intent("horn.alarm"));
            assertEquals(1, fired.get());
        } finally {
            HornAlarmManager.getListeners().remove("polled_key");
        }
    }

    private static void set(Object owner, String name, Object value) throws ReflectiveOperationException {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }

    static class Answer implements ChangeListener {
        final CountDownLatch latch = new CountDownLatch(1);
        volatile boolean hasData;
        volatile String data;

        @Override
        public void onChanged(boolean hasData, String data) {
            this.hasData = hasData;
            this.data = data;
            latch.countDown();
        }
    }
}
