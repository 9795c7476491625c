/*
 * Robolectric tests that send crash reports, network-log files and code logs to a local
 * StubServer, and check the requests and what stays on disk. Each test points the relevant static
 * upload URL or host at the stub before the component's init. setUp also clears the NetworkLogger
 * singleton and the cached main-process answer, so the log writer starts again on this test's
 * application. The crash tests wait or poll after the request, because the report file's deletion
 * happens off the test thread.
 */
package com.dianping.crashreport;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;

import com.calrevex.stubserver.StubServer;
import com.dianping.codelog.Codelog;
import com.dianping.codelog.Utils.LogFormatter;
import com.dianping.crashreport.init.InitConfig;
import com.dianping.networklog.LogConfig;
import com.dianping.networklog.NetworkLogger;
import com.dianping.networklog.ProcessUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPInputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Reports a crash and uploads the network and code logs to the servers' stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashAndLogUploadTest {
    private Application app;
    private StubServer stub;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Started per test and stopped in tearDown, so each test sees only its own requests.
        stub = StubServer.start();
        // A fresh network logger, as in a new process: the applications of the JVM's earlier tests
        // started it once for the process, on their own context and device state (and left their
        // main-process answer cached).
        Field logger = NetworkLogger.class.getDeclaredField("instance");
        logger.setAccessible(true);
        logger.set(null, null);
        Field mainProcess = ProcessUtils.class.getDeclaredField("mainProcessCache");
        mainProcess.setAccessible(true);
        mainProcess.set(null, null);
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    /**
     * A fixed InitConfig: token "106", process name "com.calrevex", no debug mode and empty extra
     * info.
     */
    static InitConfig config() {
        return new InitConfig() {
            @Override
            public String getToken() {
                return "106";
            }

            @Override
            public String getProcessName() {
                return "com.calrevex";
            }

            @Override
            public boolean isDebug() {
                return false;
            }

            @Override
            public JSONObject getExtraInfo() {
                return new JSONObject();
            }
        };
    }

    @Test
    public void aCrashIsSentAndItsFileDeletedOnceTheServerHasIt() throws Exception {
        stub.answer("/crashlog", "{}");
        // reportUrl is static and is set before init, so the sender posts to the stub.
        CrashSender.reportUrl = stub.url("/crashlog");
        CrashReporter.init(app, config());
        // Report id 1 is the id that hasReport(1) checks below.
        CrashReporter.reportCrash(1, "main", "java.lang.IllegalStateException: boom\n\tat a.b.C.d(C.java:1)");

        StubServer.RecordedRequest request = stub.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(request);
        assertEquals("POST", request.method());
        // The file is removed some time after the request reaches the stub, so this polls up to 50
        // times with 100 ms sleeps, about 5 seconds, before asserting.
        for (int i = 0; i < 50 && CrashReporter.hasReport(1); i++) {
            Thread.sleep(100);
        }
        assertFalse(CrashReporter.hasReport(1));
    }

    @Test
    public void aCrashStaysOnFileWhenTheServerFails() throws Exception {
        // The stub answers /crashlog with status 500 and a plain-text body.
        stub.answer(null, "/crashlog", 500, "text/plain", "down");
        CrashSender.reportUrl = stub.url("/crashlog");
        CrashReporter.init(app, config());
        CrashReporter.reportCrash(1, "main", "java.lang.RuntimeException: again");
        assertNotNull(stub.takeRequest(10, TimeUnit.SECONDS));
        // The 300 ms wait gives the response handling time to finish; the report is still on file
        // afterwards.
        Thread.sleep(300);
        assertTrue(CrashReporter.hasReport(1));
    }

    @Test
    public void firstLineOfAReason() {
        // firstLineOf stops at the first newline, so "a\nb" gives "a".
        assertEquals("a", CrashReporter.firstLineOf("a\nb"));
        StringBuilder longText = new StringBuilder();
        for (int i = 0; i < 150; i++) {
            longText.append('x');
        }
        // It also caps the length at 100, so 150 x's come back as 100.
        assertEquals(100, CrashReporter.firstLineOf(longText.toString()).length());
    }

    @Test
    public void theNetworkLogOfADayIsUploaded() throws Exception {
        stub.answer("/logger/upload.file", "{\"success\":true,\"data\":{\"taskid\":\"t-9\"}}");
        // uploadHost is static and needs a scheme, which hostAndPort lacks.
        LogConfig.uploadHost = "http://" + stub.hostAndPort();
        final AtomicInteger result = new AtomicInteger();
        final CountDownLatch done = new CountDownLatch(1);
        // The listener gets the file date and result code; the latch lets the test wait for it,
        // since the upload finishes on another thread.
        LogConfig.setResultListener(new LogConfig.ResultListener() {
            @Override
            public void onUploadResult(String fileDate, int resultCode) {
                result.set(resultCode);
                done.countDown();
            }
        });
        // the device as the writer needs it: the app in its main process, storage mounted
        app.getApplicationInfo().processName = app.getPackageName();
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), android.os.Process.myPid(), null);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // App id 106 passed here comes back as the appId header of the upload request.
        LogConfig.init(app, 106, "b1", null);
        LogConfig.write("request movies 200", 2);
        // flush writes the buffered line out, so the day's file holds it before the upload.
        LogConfig.flush();
        // Log files are keyed by yyyy-MM-dd dates, so today's date names the file that was just
        // written.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        LogConfig.upload(new String[]{today}, "task-1", true);

        StubServer.RecordedRequest request = stub.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(request);
        assertEquals("/logger/upload.file", request.path());
        assertEquals("106", request.header("appId"));
        assertTrue(request.body(), request.body().contains("request movies 200"));
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // With this success answer, the listener receives result code -103.
        assertEquals(-103, result.get());
        // The taskid from the answer's data, "t-9", is stored under the day's date.
        assertEquals("t-9", LogConfig.getTaskId(today));
    }

    @Test
    public void anErrorCodeLogIsPostedAtOnce() throws Exception {
        stub.answer("/applog", "{}");
        LogFormatter.setUploadUrl(stub.url("/applog"));
        Codelog.init(app, null);
        // No flush is called, so an error-level log is posted by itself.
        Codelog.error(CrashAndLogUploadTest.class, "pay", "order 42 failed");

        StubServer.RecordedRequest request = stub.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(request);
        JSONObject log = new JSONObject(request.body()).getJSONArray("logs").getJSONObject(0);
        assertEquals("error", log.getString("level"));
        // The category joins the class name and the tag with "::", giving
        // com.dianping.crashreport.CrashAndLogUploadTest::pay.
        assertEquals(CrashAndLogUploadTest.class.getName() + "::pay", log.getString("category"));
        assertEquals("order 42 failed", log.getString("log"));
    }
}
