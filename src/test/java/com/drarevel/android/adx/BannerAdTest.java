/*
 * Tests BannerAdController against the stub server, with only mock_host set and no account setup.
 * load builds a controller for one position on a plain activity. It records every hasData the
 * listener reports in results and polls until one result arrives. The tests then check the count,
 * the flag, the view's visibility and the position id sent.
 */
package com.drarevel.android.adx;

import android.app.Activity;
import android.view.View;

import com.calrevex.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Ads: a banner position loads its adverts from the servers' stand-in and reports whether it has
 * any; a position with none reports so and stays hidden.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerAdTest {
    private StubServer server;
    /**
     * Holds one entry per onResult call, in order. Its size shows how many times the listener
     * fired.
     */
    private final List<Boolean> results = new ArrayList<>();
    private BannerAdController controller;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        System.setProperty("mock_host", server.hostAndPort());
    }

    @After
    public void tearDown() {
        System.clearProperty("mock_host");
        server.stop();
    }

    private AdvertBannerView load(long position) throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        controller = new BannerAdController(host, position);
        // The listener is set before build, so the first load's result is recorded.
        AdvertBannerView view = controller.setLoadListener(new BannerAdController.LoadListener() {
            @Override
            public void onResult(boolean hasData) {
                results.add(hasData);
            }
        }).build();
        await(1);
        return view;
    }

    private void await(int count) throws InterruptedException {
        // Runs up to 100 rounds of 50 ms, about 5 seconds, and stops early once count results are
        // in. On timeout the caller's size check fails.
        for (int i = 0; i < 100 && results.size() < count; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    @Test
    public void aPositionWithAdvertsReportsThemAndShows() throws Exception {
        server.answer("/api/position/detail", "{\"success\":true,\"data\":[{\"positionId\":1045,\"config\":["
                + "{\"adId\":1,\"image\":\"http://img.example/a.png\",\"link\":\"http://ad.example/a\"}]}]}");
        AdvertBannerView view = load(1045);
        // The recorded requests are the failure message, showing what reached the server if no
        // result came.
        assertEquals(server.requests().toString(), 1, results.size());
        assertTrue(results.get(0));
        assertEquals(View.VISIBLE, view.getVisibility());
        // The position goes out as positionIds=1045.
        assertTrue(server.requests().toString(), server.requests().toString().contains("positionIds=1045"));
    }

    @Test
    public void aPositionWithoutAdvertsReportsNone() throws Exception {
        server.answer("/api/position/detail", "{\"success\":true,\"data\":[]}");
        load(7);
        assertEquals(server.requests().toString(), 1, results.size());
        // An empty data array is reported as false, not by skipping the callback.
        assertEquals(Boolean.FALSE, results.get(0));
    }

    @Test
    public void loadingAgainAfterAPositionWithoutAdvertsReportsAgain() throws Exception {
        server.answer("/api/position/detail", "{\"success\":true,\"data\":[]}");
        load(7);
        // A second load on the same controller must report again. await(2) waits for the second
        // entry in the shared list.
        controller.loadBanner();
        await(2);
        assertEquals(server.requests().toString(), 2, results.size());
        assertEquals(Boolean.FALSE, results.get(1));
    }
}
