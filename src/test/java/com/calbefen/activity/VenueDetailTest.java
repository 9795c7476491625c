package com.calbefen.activity;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.calbefen.R;
import com.calrevex.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A venue's detail, opened by the venue link that a show's page uses: it loads the venue and the
 * shows on there from the servers' stand-in and shows the venue's name and address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HiddenColorShadow.class)
public class VenueDetailTest {
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = StubServer.start();
        System.setProperty("mock_host", server.hostAndPort());
    }

    @After
    public void stop() {
        System.clearProperty("mock_host");
        server.stop();
    }

    private List<String> paths() {
        List<String> paths = new ArrayList<>();
        for (StubServer.RecordedRequest request : server.requests()) paths.add(request.path());
        return paths;
    }

    /** The venue's page, opened by its link, once it has asked for the venue's shows. */
    private MyTheatreDetailActivity openVenue() throws InterruptedException {
        server.answer("/myshow/ajax/shop/performances", "{\"code\":\"200\",\"data\":[]}");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("calrevex://com.calrevex.movie/dramatheater?theaterid=3"))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MyTheatreDetailActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        MyTheatreDetailActivity venue = Robolectric.buildActivity(MyTheatreDetailActivity.class, intent).setup().get();
        for (int i = 0; i < 300 && !paths().contains("/myshow/ajax/shop/performances"); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return venue;
    }

    @Test
    public void theVenueLinkShowsTheVenueAndItsShows() throws Exception {
        server.answer("/myshow/ajax/shop/detail", "{\"code\":\"200\",\"data\":{\"shopName\":\"City Hall\",\"address\":\"1 Park Road\","
                + "\"postUrl\":\"//img.example/p.jpg\"}}");
        MyTheatreDetailActivity venue = openVenue();
        ShadowLooper.idleMainLooper();
        assertTrue(paths().toString(), paths().contains("/myshow/ajax/shop/detail"));
        assertTrue(paths().toString(), paths().contains("/myshow/ajax/shop/performances"));
        boolean venueAsked = false;
        for (StubServer.RecordedRequest request : server.requests()) {
            venueAsked |= request.path().equals("/myshow/ajax/shop/detail") && String.valueOf(request.query()).contains("shopId=3");
        }
        assertTrue("the venue is asked for by its id", venueAsked);
        assertEquals("City Hall", ((TextView) venue.findViewById(R.id.tv_theater_name)).getText().toString());
        assertEquals("1 Park Road", ((TextView) venue.findViewById(R.id.tv_theater_address)).getText().toString());
    }

    @Test
    public void aVenueWithoutAPosterListsItsShows() throws Exception {
        server.answer("/myshow/ajax/shop/detail", "{\"code\":\"200\",\"data\":{\"shopName\":\"City Hall\",\"address\":\"1 Park Road\"}}");
        openVenue();
        assertTrue("the venue's shows are asked for: " + paths(), paths().contains("/myshow/ajax/shop/performances"));
    }
}
