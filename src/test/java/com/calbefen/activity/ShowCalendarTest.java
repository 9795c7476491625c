package com.calbefen.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.calbefen.R;
import com.calbefen.adapter.HotShowAdapter;
import com.calbefen.chooseseat.YPShowChooseSeatActivity;
import com.calbefen.model.show.Drama;
import com.calbefen.view.calendar.entity.DPInfo;
import com.calrevex.base.ViewRoom;
import com.calrevex.stubserver.StubServer;
import com.zenvovia.bridge.DramaBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The show calendar, opened by its link as the home feed opens it: a picked day lists the shows on
 * that day from the servers' stand-in; a day that cannot be picked (before today) loads nothing.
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
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aPickedDayListsItsShows() throws Exception {
        String path = "/myshow/ajax/performances/0;st=0;p=1;s=15;sd=2030-5-20";
        server.answer(path, "{\"code\":\"200\",\"data\":[" + SEATED_SHOW + "," + UNSEATED_SHOW + "],\"paging\":{\"hasMore\":false}}");
        Intent link = DramaBridge.dramaCalendarIntent().setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(DramaCalendarActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        DramaCalendarActivity calendar = Robolectric.buildActivity(DramaCalendarActivity.class, link).setup().get();
        assertNull("the list's footer holds no other page's views", calendar.findViewById(R.id.btn_query_mobile));
        ViewRoom.assertRoom(calendar.getWindow().getDecorView(), R.id.pink_actionbar, R.id.month_calendar);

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
        assertEquals("the shows are listed", 2, list.getAdapter().getCount() - list.getFooterViewsCount());
        int asked = 0;
        for (StubServer.RecordedRequest each : server.requests()) {
            if (each.path().startsWith("/myshow/ajax/performances/")) asked++;
        }
        assertEquals("only the day that can be picked is asked for", 1, asked);
        // a show's row and its buy key have room in the list
        ViewRoom.assertRoom(list, R.id.tv_title, R.id.btn_buy_ticket);

        // a seated show's buy key opens the choice of its sessions
        server.answer("/myshow/ajax/performance/11;detail=1", "{\"code\":\"200\",\"data\":" + SEATED_SHOW + "}");
        server.answer("/myshow/ajax/v2/performance/11/shows/1", "{\"code\":\"200\",\"data\":[{\"showId\":21,\"name\":\"Evening\",\"startTimeDateFormatted\":\"05-20\"},"
                + "{\"showId\":22,\"name\":\"Night\",\"startTimeDateFormatted\":\"05-21\"}]}");
        list.getAdapter().getView(0, null, list).findViewById(R.id.btn_buy_ticket).performClick();
        Intent buy = started(calendar, "calrevex").setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(YPShowChooseSeatActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(buy, 0).activityInfo.name);
        Robolectric.buildActivity(YPShowChooseSeatActivity.class, buy).setup();
        waitFor("/myshow/ajax/v2/performance/11/shows/1");
        assertTrue(paths().toString(), paths().contains("/myshow/ajax/performance/11;detail=1"));
    }

    @Test
    public void aDayPickedWhileAnotherLoadsListsItsOwnShows() throws Exception {
        server.answer("/myshow/ajax/performances/0;st=0;p=1;s=15;sd=2030-5-20", "{\"code\":\"200\",\"data\":[" + SEATED_SHOW + "," + UNSEATED_SHOW + "],\"paging\":{\"hasMore\":false}}");
        server.answer("/myshow/ajax/performances/0;st=0;p=1;s=15;sd=2030-5-21", "{\"code\":\"200\",\"data\":[" + UNSEATED_SHOW + "],\"paging\":{\"hasMore\":false}}");
        DramaCalendarActivity calendar = Robolectric.buildActivity(DramaCalendarActivity.class).setup().get();
        calendar.onDatePicked(day(2030, 5, "20", true));
        calendar.onDatePicked(day(2030, 5, "21", true)); // the 20th's shows are still on their way
        ListView list = (ListView) calendar.findViewById(R.id.listview_show);
        for (int i = 0; i < 300 && list.getAdapter().getCount() - list.getFooterViewsCount() != 1; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals("the 21st's one show is listed", 1, list.getAdapter().getCount() - list.getFooterViewsCount());
    }

    @Test
    public void aRowReusedForAShowWithAMarkShowsTheMark() {
        Drama unmarked = new Drama();
        unmarked.dramaname = "Folk Night";
        unmarked.seatType = 0;
        Drama marked = new Drama();
        marked.dramaname = "Spring Concert";
        marked.seatType = 0;
        marked.generalmark = "8.6";
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        HotShowAdapter adapter = new HotShowAdapter(RuntimeEnvironment.getApplication(), new ArrayList<>(Arrays.asList(unmarked, marked)), null, null);
        View row = adapter.getView(0, null, list);
        assertEquals(View.GONE, row.findViewById(R.id.scoreView).getVisibility());
        assertEquals(View.VISIBLE, adapter.getView(1, row, list).findViewById(R.id.scoreView).getVisibility());
    }
}
