/*
 * Runs a StubServer that answers POST /stat and drives Statistics through its mock switch and mock
 * URI. One test registers a page through the lifecycle callbacks and writes an event on a channel.
 * Another counts records written while the mock is off as pending and sees them sent once it is
 * on. The last passes web records through JsToNative. findRecord reads posted batches as JSON
 * arrays until one holds the wanted val_bid, and stores each batch in lastBatch for lookups that
 * follow. tearDown turns the mock off and waits for the shared reporter executor before stopping
 * the server.
 */
package com.meituan.android.common.statistics;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;

import com.calrevex.stubserver.StubServer;
import com.meituan.android.common.statistics.entity.EventInfo;
import com.meituan.android.common.statistics.entity.EventName;
import com.meituan.android.common.statistics.utils.AppUtil;

import org.json.JSONArray;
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
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Page and event statistics: pages registered by the lifecycle callbacks, events written by
 * channels, posted to the report address of the mock route.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatisticsTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // The method, path, status, content type and body to answer with.
        server.answer("POST", "/stat", 200, "application/json", "{}");
    }

    @After
    public void tearDown() throws Exception {
        Statistics.disableMock();
        // the process has one reporter thread: a post still going to this server ends before it stops,
        // or it may wait out its read timeout there and hold up the next test's posts
        Field reporter = Statistics.class.getDeclaredField("sReporter");
        reporter.setAccessible(true);
        ((ExecutorService) reporter.get(null)).submit(() -> { }).get(15, TimeUnit.SECONDS);
        server.stop();
    }

    @Test
    public void pageEventIsReportedWithItsPageAndChannel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Registered before the activity is built, so the callbacks see its creation.
        app.registerActivityLifecycleCallbacks(new StatisticsActivityLifecycleCallbacks());
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        // The page key ties the page name and the vallab below to this activity; the event is
        // written with the same key.
        String pageKey = AppUtil.generatePageInfoKey(activity);
        Statistics.addPageInfo(pageKey, "c_movie_home");
        Map<String, Object> vallab = new HashMap<>();
        vallab.put("city_id", 10);
        Statistics.setVallab(pageKey, vallab);
        Statistics.setUUID("ABCDEF0123456789ABCDEF0123456789");
        Statistics.setMockUri(Uri.parse(server.url("/stat")));
        Statistics.enableMock();

        EventInfo event = new EventInfo();
        event.nm = EventName.MGE;
        event.val_bid = "b_buy";
        event.event_type = "click";
        // Written on the movie channel: the record's category is the channel name, page_name and
        // val_cid both come from addPageInfo, and page_lab comes from setVallab.
        Statistics.getChannel("movie").writeEvent(pageKey, event);

        JSONObject record = findRecord("b_buy");
        assertEquals("MGE", record.getString("nm"));
        assertEquals("movie", record.getString("category"));
        assertEquals("c_movie_home", record.getString("page_name"));
        assertEquals("c_movie_home", record.getString("val_cid"));
        assertEquals(10, record.getJSONObject("page_lab").getInt("city_id"));
        assertEquals("ABCDEF0123456789ABCDEF0123456789", record.getString("uuid"));
    }

    @Test
    public void recordsWaitWhileNoReportAddressIsSetAndGoOutTogether() throws Exception {
        Statistics.disableMock();
        // Pending records may not start at zero, so the check is relative to this count.
        int before = Statistics.pendingCount();
        Statistics.getChannel("rediantong").writeModelClick("page", "b_first", null, "c_one");
        Statistics.getChannel("rediantong").writeModelView("page", "b_second", null);
        assertEquals(before + 2, Statistics.pendingCount());
        // No post may arrive within 200 ms while the mock is off.
        assertNull(server.takeRequest(200, TimeUnit.MILLISECONDS));

        Statistics.setMockUri(Uri.parse(server.url("/stat")));
        Statistics.enableMock();
        JSONObject first = findRecord("b_first");
        assertEquals("CLICK", first.getString("nm"));
        assertEquals("c_one", first.getString("val_cid"));
        // b_second is looked up in the same batch that held b_first, which shows the two went out
        // together.
        assertNotNull(findRecordIn(lastBatch, "b_second"));
    }

    @Test
    public void webPageRecordsGoThroughTheBridgeAndBadOnesAreRefused() throws Exception {
        Statistics.setMockUri(Uri.parse(server.url("/stat")));
        Statistics.enableMock();
        String answer = Statistics.JsToNative("{\"category\":\"movie\",\"nm\":\"model_view\",\"val_bid\":\"b_web\",\"val_lab\":{\"k\":\"v\"}}");
        // The lower-case nm given by the page comes back as the MODEL_VIEW kind, and an unknown nm
        // falls back to MGE.
        assertEquals("MODEL_VIEW", new JSONObject(answer).getString("nm"));
        assertEquals("MGE", new JSONObject(Statistics.JsToNative("{\"nm\":\"no_such_kind\",\"val_bid\":\"b_other\"}")).getString("nm"));
        JSONObject record = findRecord("b_web");
        assertEquals("v", record.getJSONObject("val_lab").getString("k"));
        // Input that is not JSON is refused with null.
        assertNull(Statistics.JsToNative("not json"));
    }

    /**
     * Set by findRecord to the last batch it read; null until findRecord first runs.
     */
    private JSONArray lastBatch;

    /** Reads the posted batches until one holds a record of this bid. */
    private JSONObject findRecord(String bid) throws Exception {
        // Reads up to 10 batches, waiting up to 5 seconds for each. No request fails the
        // assertNotNull, and 10 batches without the bid end in the AssertionError below.
        for (int i = 0; i < 10; i++) {
            StubServer.RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
            assertNotNull("no report for " + bid, request);
            assertEquals("POST", request.method());
            lastBatch = new JSONArray(request.body());
            JSONObject record = findRecordIn(lastBatch, bid);
            if (record != null) {
                return record;
            }
        }
        throw new AssertionError("no record of " + bid);
    }

    private static JSONObject findRecordIn(JSONArray batch, String bid) throws Exception {
        for (int i = 0; i < batch.length(); i++) {
            // optString does not throw on records without val_bid, so those records are skipped.
            if (bid.equals(batch.getJSONObject(i).optString("val_bid"))) {
                return batch.getJSONObject(i);
            }
        }
        return null;
    }
}
