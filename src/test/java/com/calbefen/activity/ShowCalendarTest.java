package com.calbefen.activity;

import android.widget.ListView;

import com.calbefen.R;
import com.calbefen.view.calendar.entity.DPInfo;
import com.calrevex.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The show calendar: a picked day lists the shows on that day from the servers' stand-in; a day
 * that cannot be picked (before today) loads nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowCalendarTest extends ShowServerTest {
    private static DPInfo day(int year, int month, String day, boolean canSelect) {
        DPInfo info = new DPInfo();
        info.year = year;
        info.month = month;
        info.strG = day;
        info.canSelect = canSelect;
        return info;
    }

    @Test
    public void aPickedDayListsItsShows() throws Exception {
        String path = "/myshow/ajax/performances/0;st=0;p=1;s=15;sd=2030-5-20";
        server.answer(path, "{\"code\":\"200\",\"data\":[{\"performanceId\":11,\"name\":\"Spring Concert\",\"dramaname\":\"Spring Concert\","
                + "\"seatType\":1,\"inventoryCount\":\"6\"}],\"paging\":{\"hasMore\":false}}");
        DramaCalendarActivity calendar = Robolectric.buildActivity(DramaCalendarActivity.class).setup().get();

        calendar.onDatePicked(day(2029, 1, "1", false));
        calendar.onDatePicked(day(2030, 5, "20", true));
        StubServer.RecordedRequest request = null;
        for (int i = 0; i < 300 && (request == null || !request.path().startsWith("/myshow/ajax/performances/")); i++) {
            ShadowLooper.idleMainLooper();
            request = server.takeRequest(20, TimeUnit.MILLISECONDS);
        }
        assertNotNull("the day's shows are asked for", request);
        assertEquals(path, request.path());
        ListView list = (ListView) calendar.findViewById(R.id.listview_show);
        for (int i = 0; i < 100 && list.getAdapter().getCount() <= list.getFooterViewsCount(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue("the show is listed", list.getAdapter().getCount() > list.getFooterViewsCount());
        int asked = 0;
        for (StubServer.RecordedRequest each : server.requests()) {
            if (each.path().startsWith("/myshow/ajax/performances/")) asked++;
        }
        assertEquals("only the day that can be picked is asked for", 1, asked);
    }
}
