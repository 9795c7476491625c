/*
 * Checks crash capture: an uncaught exception handed to the default handler that Snare.init
 * installs reaches the app's EventListener as one event, and CrashLimitInterceptor accepts five
 * reports of a kind and refuses the sixth. Each test starts by clearing the static state of Snare,
 * SnareCore and CrashHandler through reflection. The default handler is put back after each test,
 * so later tests in the JVM keep theirs.
 */
package com.meituan.snare;

import android.app.Application;
import android.content.Context;

import com.meituan.snare.core.CrashHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Crash capture: the app's listener hears of an uncaught exception, within the daily limit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SnareTest {

    /**
     * The default handler found before the test, put back by restoreHandler.
     */
    private Thread.UncaughtExceptionHandler previous;

    @Before
    public void freshCrashCapture() throws Exception {
        // As in a new process: the applications of the JVM's earlier tests registered their own
        // entries, installed the hooks and left their handlers as the default uncaught handler.
        previous = Thread.getDefaultUncaughtExceptionHandler();
        // Cleared before init, so the handler the test reads back can only be one installed during
        // the test.
        Thread.setDefaultUncaughtExceptionHandler(null);
        set(Snare.class, "entry", null);
        set(SnareCore.class, "initialized", false);
        set(SnareCore.class, "appContext", null);
        set(SnareCore.class, "handlers", new ArrayList<SnareHandlerEntry>());
        set(CrashHandler.class, "defaultHandler", null);
        set(CrashHandler.class, "exceptionListener", null);
    }

    @After
    public void restoreHandler() {
        Thread.setDefaultUncaughtExceptionHandler(previous);
    }

    /**
     * Static fields only: with a null target, Field.set throws on an instance field.
     */
    private static void set(Class<?> owner, String name, Object value) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    @Test
    public void uncaughtExceptionReachesTheAppsListener() {
        Application app = RuntimeEnvironment.getApplication();
        final List<CrashEvent> events = new ArrayList<>();
        Snare.init(new SnareConfig.Builder(app, new EventListener() {
            @Override
            public void onEvent(CrashEvent event) {
                events.add(event);
            }
        }).build());

        // Read after init, so this is the handler init installed.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Called directly instead of throwing, so no thread dies and the listener runs on the
        // test's thread before the assertions.
        handler.uncaughtException(Thread.currentThread(), new IllegalStateException("boom in checkout"));

        // One crash gives exactly one event, of type 1, whose content carries the exception's
        // message.
        assertEquals(1, events.size());
        assertEquals(1, events.get(0).getType());
        assertTrue(events.get(0).getContent().contains("boom in checkout"));
        assertEquals(36, events.get(0).getId().length());
    }

    @Test
    public void atMostFiveReportsOfAKindADay() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        SnareHandlerEntry entry = new SnareHandlerEntry.Builder(context, null).setName("limit").build();
        CrashLimitInterceptor limit = new CrashLimitInterceptor();
        Throwable crash = new RuntimeException("again");
        for (int i = 0; i < 5; i++) {
            assertTrue("report " + (i + 1), limit.handleCrash(1, Thread.currentThread(), crash, entry));
            // the window counts from the first report's time on: a report in its very millisecond starts it again
            Thread.sleep(2);
        }
        // The sixth report of type 1 within the window is refused, and the entry's lastStatus
        // records the count it stopped at.
        assertFalse(limit.handleCrash(1, Thread.currentThread(), crash, entry));
        assertTrue(entry.lastStatus.get().contains("count:5"));
        // Kinds are counted apart: type 2 passes on its first report, while type 7 is refused even
        // on its first.
        assertTrue(limit.handleCrash(2, Thread.currentThread(), crash, entry));
        assertFalse(limit.handleCrash(7, Thread.currentThread(), crash, entry));
    }
}
