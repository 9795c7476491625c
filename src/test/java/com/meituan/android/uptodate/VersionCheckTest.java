/*
 * Calls VersionInfoDownloadTask.fetchVersionInfo directly against a StubServer whose host and port
 * are stored under mock_host in the mock_config preferences. The tests then check how the answer
 * is read and what the query carries. setUp clears UpdatePreferences' singleton first, so it is
 * rebuilt for this test's application. The tests cover a newer version, a stored param that is
 * sent once and then cleared, and a server error or an answer without versioninfo giving null.
 */
package com.meituan.android.uptodate;

import android.app.Application;
import android.content.Context;

import com.calrevex.stubserver.StubServer;
import com.meituan.android.uptodate.download.VersionInfoDownloadTask;
import com.meituan.android.uptodate.model.VersionInfo;
import com.meituan.android.uptodate.util.UpdatePreferences;
import com.meituan.android.uptodate.util.UpdateUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The update check: a debug check asks the servers' stand-in (setting mock_host) for the newest
 * version and reads its answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VersionCheckTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        app = RuntimeEnvironment.getApplication();
        // the update preferences of this application, not of an earlier test's one that they may still hold
        Field preferences = UpdatePreferences.class.getDeclaredField("instance");
        preferences.setAccessible(true);
        preferences.set(null, null);
        // commit writes synchronously, unlike apply, so the host is stored before the first fetch.
        app.getSharedPreferences("mock_config", Context.MODE_PRIVATE).edit().putString("mock_host", server.hostAndPort()).commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void newerVersionIsRead() throws Exception {
        server.answer("/appupdate/check", "{\"versioninfo\":{\"isUpdated\":true,\"versioncode\":120,\"versionname\":\"1.2.0\","
                + "\"changeLog\":\"faster seats\",\"forceupdate\":1,\"appurl\":\"http://127.0.0.1/app.apk\"}}");
        // 110 must appear in the query as type and calrevex as appkey. The seventh argument is
        // false here, whereas storedParamIsSentOnceWhenTheCacheIsCleared passes true.
        VersionInfo info = new VersionInfoDownloadTask(app, 110, app.getPackageName(), "calrevex", 0L, 0L, false, true).fetchVersionInfo();

        assertTrue(info.isUpdated);
        assertEquals("1.2.0", info.versionname);
        assertEquals(1, info.forceupdate);
        StubServer.RecordedRequest request = server.takeRequest(1, TimeUnit.SECONDS);
        assertTrue(request.query(), request.query().contains("appkey=calrevex"));
        assertTrue(request.query(), request.query().contains("type=110"));
    }

    @Test
    public void storedParamIsSentOnceWhenTheCacheIsCleared() throws Exception {
        server.answer("/appupdate/check", "{\"versioninfo\":{\"isUpdated\":false}}");
        UpdateUtils.storeParam(app, "1.1.9");
        new VersionInfoDownloadTask(app, 110, app.getPackageName(), "calrevex", 0L, 0L, true, true).fetchVersionInfo();
        // The stored value goes out as the param query argument and is then cleared from storage.
        assertTrue(server.takeRequest(1, TimeUnit.SECONDS).query().contains("param=1.1.9"));
        assertEquals("", UpdateUtils.getStoredParam(app));
    }

    @Test
    public void failedCheckGivesNoVersion() {
        // Both a 500 with a plain-text body and a 200 whose JSON lacks versioninfo must give null
        // rather than throw.
        server.answer(null, "/appupdate/check", 500, "text/plain", "down");
        assertNull(new VersionInfoDownloadTask(app, 110, app.getPackageName(), "calrevex", 0L, 0L, false, true).fetchVersionInfo());
        server.answer("/appupdate/check", "{}");
        assertNull(new VersionInfoDownloadTask(app, 110, app.getPackageName(), "calrevex", 0L, 0L, false, true).fetchVersionInfo());
    }
}
