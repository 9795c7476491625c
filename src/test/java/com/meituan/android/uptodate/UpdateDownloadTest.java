/*
 * Runs UpdateManager's download against a StubServer on a plain Robolectric Application. setUp
 * resets the singletons, takes a fresh manager and records each listener event type. offerUrl
 * shows a version whose apk url points at the server and starts the download, and waitFor drives
 * the main looper until an event arrives. The tests cover a good download with its file and
 * install intent, a 404 that fails, and a resumed download whose server sends the whole file.
 * tearDown releases the manager and stops the server so the next test starts clean.
 */
package com.meituan.android.uptodate;

import android.app.Application;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.calrevex.stubserver.StubServer;
import com.meituan.android.downloadmanager.DownloadManager;
import com.meituan.android.downloadmanager.util.DownloadUtil;
import com.meituan.android.uptodate.interfac.UpdateListener;
import com.meituan.android.uptodate.model.VersionInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The update download: the offered version's apk is fetched from the servers' stand-in through
 * DownloadManager and offered for install; a failed fetch is told to the update dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdateDownloadTest {
    private StubServer server;
    /**
     * A copy-on-write list, so the test thread can scan it while events are being added.
     */
    private final List<Integer> events = new CopyOnWriteArrayList<>();
    private UpdateManager manager;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // Mounted external storage lets getExternalFilesDir work; the tests still fall back to
        // filesDir/update when it returns null.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        // Must run before getInstance, which would otherwise hand back the previous test's
        // manager.
        startFresh();
        manager = UpdateManager.getInstance(app);
        manager.setUpdateListener(new UpdateListener() {
            @Override
            public void onUpdateEvent(int type, VersionInfo info) {
                events.add(type);
            }

            @Override
            public boolean showInstallTip() {
                return true;
            }

            @Override
            public void onDownloadProgress(long downloaded, long total) {
            }
        });
    }

    /** A fresh manager and install provider's paths, as a new process has: an earlier test's application may still hold them. */
    public static void startFresh() throws Exception {
        // Clearing the static instance makes the next getInstance build a manager bound to the
        // current Application.
        Field instance = UpdateManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // FileProvider caches its path strategies by authority in sCache. Clearing it makes the
        // provider resolve paths against this test's directories.
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
    }

    @After
    public void tearDown() {
        // The listener is removed before release so nothing from this manager reaches the events
        // list after the test.
        manager.removeUpdateListener();
        manager.release();
        server.stop();
    }

    private void offer(String path) {
        offerUrl(server.url(path));
    }

    private void offerUrl(String url) {
        VersionInfo info = new VersionInfo();
        info.isUpdated = true;
        info.versionname = "1.2.0";
        info.appurl = url;
        // The manager is shown the version before startDownload runs.
        manager.showUpdate(info, "calrevex");
        manager.startDownload(false, "uuid-1");
    }

    private void waitFor(int type) throws InterruptedException {
        // Waits at most ten seconds, draining the main looper every 20 ms so callbacks posted
        // there can run. It returns silently on timeout, leaving the caller's asserts to report
        // what was missing.
        long end = System.currentTimeMillis() + 10000;
        while (!events.contains(type) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void downloadedApkIsOfferedForInstall() throws Exception {
        // A 9-byte body served as an apk at this path.
        server.answer(null, "/app-120.apk", 200, "application/vnd.android.package-archive", "apk bytes");
        offer("/app-120.apk");
        waitFor(UpdateListener.TYPE_DOWNLOADED);

        assertEquals(Integer.valueOf(UpdateListener.TYPE_UPDATE_FOUND), events.get(0));
        assertTrue(events.toString(), events.contains(UpdateListener.TYPE_DOWNLOAD_DONE));
        assertTrue(events.toString(), events.contains(UpdateListener.TYPE_DOWNLOADED));
        assertFalse(events.contains(UpdateListener.TYPE_DOWNLOAD_FAILED));
        Application app = RuntimeEnvironment.getApplication();
        File dir = app.getExternalFilesDir("update");
        // The same directory choice the test makes elsewhere: external files/update if it exists,
        // otherwise filesDir/update.
        File apk = new File(dir == null ? new File(app.getFilesDir(), "update") : dir, "app-120.apk");
        assertEquals("apk bytes", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        manager.install(app);
        assertFalse(events.toString(), events.contains(UpdateListener.TYPE_INSTALL_FAILED));
        // The install intent's data must be a content uri from this provider authority.
        assertEquals("the installer reads the apk from the app's provider", "com.calrevex.update.fileprovider",
                shadowOf(app).getNextStartedActivity().getData().getAuthority());
        List<StubServer.RecordedRequest> requests = server.requests();
        // The expected requests are a HEAD first, then a GET with a range from byte 0, since
        // nothing had been downloaded before.
        assertEquals("HEAD", requests.get(0).method());
        assertEquals("bytes=0-", requests.get(1).header("Range"));
    }

    @Test
    public void missingApkFailsTheDownload() throws Exception {
        server.answer(null, "/app-121.apk", 404, "text/plain", "gone");
        offer("/app-121.apk");
        waitFor(UpdateListener.TYPE_DOWNLOAD_FAILED);

        assertTrue(events.toString(), events.contains(UpdateListener.TYPE_DOWNLOAD_FAILED));
        assertFalse(events.contains(UpdateListener.TYPE_DOWNLOADED));
    }

    @Test
    public void resumedDownloadThatTheServerSendsWholeIsSavedWhole() throws Exception {
        // This server can resume (its HEAD answer has a Content-Range) but answers the ranged GET
        // with the whole apk (200).
        final ServerSocket raw = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        // A minimal HTTP server on a free loopback port. It reads the request line, skips headers
        // up to the blank line, then answers HEAD with headers only and any other request with the
        // full 9-byte body, while still sending a Content-Range. Closing raw makes accept throw,
        // which ends the thread.
        new Thread(() -> {
            while (true) {
                try (Socket socket = raw.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    String request = in.readLine();
                    for (String line = request; line != null && !line.isEmpty(); line = in.readLine()) {
                    }
                    String head = "HTTP/1.1 200 OK\r\nContent-Length: 9\r\nContent-Range: bytes 0-8/9\r\nConnection: close\r\n\r\n";
                    socket.getOutputStream().write((request.startsWith("HEAD") ? head : head + "apk bytes").getBytes(StandardCharsets.UTF_8));
                } catch (IOException closed) {
                    return;
                }
            }
        }).start();
        // Clearing DownloadManager's singleton means no state is left over from earlier tests.
        Field instance = DownloadManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Application app = RuntimeEnvironment.getApplication();
        File dir = app.getExternalFilesDir("update");
        String url = "http://127.0.0.1:" + raw.getLocalPort() + "/app-122.apk";
        // The apk path is where DownloadUtil places this url's file under the update directory, so
        // the leftover file written below is the one the download resumes.
        File apk = new File(DownloadUtil.getFilePath((dir == null ? new File(app.getFilesDir(), "update") : dir).getAbsolutePath(), url));
        // an earlier download stopped after 4 of the 9 bytes
        Files.write(apk.toPath(), "apk \0\0\0\0\0".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(DownloadUtil.getStateFilePath(app, url)).toPath(),
                "{\"breakPointBytes\":4,\"totalBytes\":9,\"isComplete\":false}".getBytes(StandardCharsets.UTF_8));
        try {
            offerUrl(url);
            waitFor(UpdateListener.TYPE_DOWNLOADED);
        } finally {
            // Closed in finally so the server thread exits even when waiting throws.
            raw.close();
        }

        assertTrue(events.toString(), events.contains(UpdateListener.TYPE_DOWNLOADED));
        // The saved file must hold the nine sent bytes, not the four kept bytes followed by the
        // full body.
        assertEquals("apk bytes", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }
}
