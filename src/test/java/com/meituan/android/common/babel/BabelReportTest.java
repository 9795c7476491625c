/*
 * Starts a local StubServer, points the static mock hosts of BabelClient and LogUploader at it and
 * turns on DebugConfig's mock switch, then inits BabelClient and reports one event. The upload
 * leaves from a queue rather than inside report(), so the test polls the server's recorded
 * requests until one hits the kitefly upload path. setUp and tearDown share the server field, and
 * the static switches are set before init.
 */
package com.meituan.android.common.babel;

import android.app.Application;

import com.calrevex.stubserver.StubServer;
import com.meituan.android.common.kitefly.DebugConfig;
import com.meituan.android.common.kitefly.LogUploader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * A library report (the update download's result) goes through babel and kitefly's queue to the
 * report server, here the servers' stand-in reached through the log library's mock route.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BabelReportTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // Both BabelClient and LogUploader read a static mock host, so both must carry the
        // server's host and port, or the upload could leave for another host.
        BabelClient.mockHost = server.hostAndPort();
        LogUploader.mockHost = BabelClient.mockHost;
        DebugConfig.mockEnabled = true;
    }

    @After
    public void tearDown() {
        // mockEnabled is static and outlives this test, so it is turned off before the server
        // stops.
        DebugConfig.mockEnabled = false;
        server.stop();
    }

    @Test
    public void reportIsUploaded() throws Exception {
        server.answer("/api/kitefly/upload", "{\"status\":200}");
        Application app = RuntimeEnvironment.getApplication();
        BabelClient.init(app);
        Map<String, Object> details = new HashMap<>();
        details.put("result", 1);
        BabelClient.report("update-downloadmanager", "update-downloadmanager", details);

        StubServer.RecordedRequest request = null;
        // Polls in 200 ms slices for up to 15 seconds and skips requests to other paths. The loop
        // ends on the first request to the upload path, or leaves request null on timeout.
        long end = System.currentTimeMillis() + 15000;
        while (request == null && System.currentTimeMillis() < end) {
            StubServer.RecordedRequest next = server.takeRequest(200, TimeUnit.MILLISECONDS);
            if (next != null && "/api/kitefly/upload".equals(next.path())) {
                request = next;
            }
        }
        // If nothing reached the upload path, the failure message lists every request the server
        // saw.
        assertNotNull(server.requests().toString(), request);
        assertEquals("POST", request.method());
        assertEquals("report.upload.example", request.header("MKOriginHost"));
    }
}
