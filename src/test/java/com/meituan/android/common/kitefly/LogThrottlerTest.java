/*
 * Writes a three-byte throttle record for the catchexception kind into the kitefly cache folder,
 * then checks that a new LogThrottler reading it does not throttle that kind on two calls in a
 * row.
 */
package com.meituan.android.common.kitefly;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertFalse;

/** The log queue's throttle: at most a few exception logs an hour. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogThrottlerTest {
    @Test
    public void exceptionLogsAreSentAgainAfterTheirThrottleRecordIsCutShort() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File record = new File(app.getCacheDir() + "/kitefly", "catchexception_last_report");
        // The kitefly folder may not exist yet, and FileOutputStream would fail without it.
        record.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(record)) {
            out.write(new byte[]{1, 2, 3});
        }
        LogThrottler throttler = new LogThrottler(app, null);
        assertFalse(throttler.isThrottled("catchexception"));
        // The second call checks that the first call's own bookkeeping does not start throttling
        // either.
        assertFalse(throttler.isThrottled("catchexception"));
    }
}
