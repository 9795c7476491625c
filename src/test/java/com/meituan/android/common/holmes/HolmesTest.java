/*
 * Seeds a preferences file with a city value, starts StubServer answering the report path and
 * points HolmesContext's report URL at it. Each test then delivers CONFIG, whose one instant
 * command reads that preference, and inspects the POST that follows. One test binds HolmesService
 * with the push flag and passes the config through the binder. The other gives HolmesIntentService
 * a base URL, to which it appends the session id and the device uuid before fetching the config.
 * reportBody is the shared wait-and-check for the report.
 */
package com.meituan.android.common.holmes;

import android.app.Application;
import android.content.Intent;

import com.calrevex.stubserver.StubServer;
import com.meituan.android.common.holmes.service.HolmesIntentService;
import com.meituan.android.common.holmes.service.HolmesService;
import com.meituan.uuid.UuidManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Remote diagnosis: a diagnosis config reaches HolmesService (pushed) or is fetched by
 * HolmesIntentService from the servers' stand-in; its instant commands run and their data is
 * reported there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HolmesTest {
    /**
     * Enabled, with request id r7 and one instant_sp command whose args name the holmes_sp file
     * and its city key, which setUp fills. A report therefore carries "r7" and the stored city.
     */
    private static final String CONFIG = "{\"enabled\":true,\"requestId\":\"r7\","
            + "\"instant\":[{\"name\":\"instant_sp\",\"args\":{\"spFileName\":\"holmes_sp\",\"spKey\":\"city\"}}]}";
    private Application app;
    private StubServer stub;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the value is on disk before any command can read it.
        app.getSharedPreferences("holmes_sp", 0).edit().putString("city", "Shanghai").commit();
        stub = StubServer.start();
        stub.answer("/holmes/report", "{}");
        HolmesContext.setReportUrl(stub.url("/holmes/report"));
    }

    @After
    public void tearDown() {
        // setReportUrl is static, so the URL is cleared here to keep it out of later tests.
        HolmesContext.setReportUrl(null);
        stub.stop();
    }

    private String reportBody() throws InterruptedException {
        // Waits up to 10 seconds; a null result fails with "nothing reported" before the method
        // and path are checked.
        StubServer.RecordedRequest request = stub.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull("nothing reported", request);
        assertEquals("POST", request.method());
        assertEquals("/holmes/report", request.path());
        return request.body();
    }

    @Test
    public void pushedConfigRunsItsCommandsAndReports() throws Exception {
        HolmesService service = Robolectric.buildService(HolmesService.class).create().get();
        // A bind intent without from_push gets a null binder; only the push intent below gets one.
        assertNull(service.onBind(new Intent()));
        Intent fromPush = new Intent().putExtra("from_push", true);
        // asInterface wraps the IBinder returned for the push intent, and sendLog hands it the
        // config string.
        IHolmesBinder binder = IHolmesBinder.BinderStub.asInterface(service.onBind(fromPush));
        binder.sendLog(CONFIG);

        String body = reportBody();
        assertTrue(body, body.contains("\"r7\""));
        assertTrue(body, body.contains("Shanghai"));
        // The report must also carry this process's session id, the same value the second test
        // puts in the config path.
        assertTrue(body, body.contains(HolmesContext.getSessionId()));
    }

    @Test
    public void intentServiceFetchesTheConfigForThisSessionAndDevice() throws Exception {
        String uuid = UuidManager.getInstance().getUuid(app);
        // Stubbed before the service runs, at the exact path /holmes/config/<session>/<uuid> that
        // it builds, so the fetch receives CONFIG.
        stub.answer("/holmes/config/" + HolmesContext.getSessionId() + "/" + uuid, CONFIG);
        Intent intent = new Intent(app, HolmesIntentService.class).putExtra("from", 1)
                .putExtra("data", "{\"url\":\"" + stub.url("/holmes/config") + "\"}");
        // handleIntent runs the service's intent handling on this thread, so the fetch has been
        // sent by the time takeRequest is called.
        Robolectric.buildIntentService(HolmesIntentService.class, intent).create().handleIntent();

        // The fetch is taken first because the report can only follow once the config has arrived.
        StubServer.RecordedRequest fetch = stub.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull("config not fetched", fetch);
        assertEquals("/holmes/config/" + HolmesContext.getSessionId() + "/" + uuid, fetch.path());
        String body = reportBody();
        assertTrue(body, body.contains("Shanghai"));
    }
}
