package com.meituan.android.movie.tradebase.show;

import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrevex.base.ViewRoom;
import com.calrevex.stubserver.StubServer;
import com.calrevex.trade.cinema.MovieCinemaDetailActivity;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.TradeServerTest;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.route.MovieRouter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A cinema's detail: the router's intent opens the app's MovieCinemaDetailActivity, which shows
 * the cinema that the servers' stand-in gives.
 */
@RunWith(RobolectricTestRunner.class)
public class CinemaDetailPageTest extends TradeServerTest {
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theCinemaIsShownAndItsRowsHaveRoom() throws Exception {
        server.answer("/mmcs/cinema/v1/cinema.json", "{\"success\":true,\"data\":{\"cinemaId\":12,\"nm\":\"Star\",\"addr\":\"1 Main St\","
                + "\"tel\":\"010-1234，010-5678\",\"roadLeading\":\"Exit B, 200 m north\",\"lat\":39.91,\"lng\":116.40,"
                + "\"featureTags\":[{\"tag\":\"3D glasses\",\"desc\":\"Free 3D glasses\",\"color\":\"#ff9900\"},"
                + "{\"tag\":\"Parking\",\"desc\":\"Two hours free\",\"color\":\"#579daf\",\"url\":\"http://parking.example/12\"}]}}");
        MovieCinema cinema = new MovieCinema();
        cinema.cinemaId = 12;

        MovieCinemaDetailActivity activity = Robolectric.buildActivity(MovieCinemaDetailActivity.class,
                MovieRouter.cinemaDetailIntent(cinema)).setup().get();
        for (int i = 0; i < 50 && activity.cinema == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("Star", activity.cinema.name);
        assertEquals("1 Main St", ((TextView) activity.findViewById(R.id.cinema_address).findViewById(R.id.addr)).getText().toString());
        // the address row (tapped for the map) with its way there, the phone, and a feature's tag and text
        ViewRoom.assertRoom(activity.findViewById(R.id.cinema_address), R.id.address_container, R.id.addr, R.id.road_leading, R.id.phone);
        ViewGroup features = activity.findViewById(R.id.feature_container);
        assertEquals(2, features.getChildCount());
        ViewRoom.assertRoom(features.getChildAt(0), R.id.tag_content, R.id.tag_place_holder);
        // a feature with a link shows its text and the link's arrow
        ViewRoom.assertRoom(features.getChildAt(1), R.id.tag_content, R.id.link_arrow);
        assertEquals("特色", ((TextView) activity.findViewById(R.id.feature_label)).getText().toString());
        ViewRoom.assertRoom(activity.findViewById(R.id.features), R.id.feature_label);
    }

    @Test
    public void theCinemasNoticeIsCountedAsSeenNotAsAClick() throws Exception {
        server.answer("/mmcs/cinema/v1/cinema.json", "{\"success\":true,\"data\":{\"cinemaId\":12,\"nm\":\"Star\",\"poiId\":120,"
                + "\"notice\":\"Hall 3 closed today\"}}");
        server.answer("POST", "/stat", 200, "application/json", "{}");
        Statistics.setMockUri(Uri.parse(server.url("/stat")));
        Statistics.enableMock();
        try {
            MovieCinema cinema = new MovieCinema();
            cinema.cinemaId = 12;
            Robolectric.buildActivity(MovieCinemaDetailActivity.class, MovieRouter.cinemaDetailIntent(cinema)).setup();
            JSONObject record = null;
            for (int i = 0; i < 50 && record == null; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
                record = reported("b_sgrmqpof");
            }

            assertEquals("MODEL_VIEW", record.getString("nm"));
        } finally {
            Statistics.disableMock();
        }
    }

    /** The statistics record of this bid that the page has posted, or null. */
    private JSONObject reported(String bid) throws Exception {
        for (StubServer.RecordedRequest request : server.requests()) {
            if (request.path().equals("/stat")) {
                JSONArray batch = new JSONArray(request.body());
                for (int i = 0; i < batch.length(); i++) {
                    if (bid.equals(batch.getJSONObject(i).optString("val_bid"))) {
                        return batch.getJSONObject(i);
                    }
                }
            }
        }
        return null;
    }
}
