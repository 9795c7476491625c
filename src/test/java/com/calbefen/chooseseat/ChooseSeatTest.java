package com.calbefen.chooseseat;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.calbefen.R;
import com.calbefen.activity.ShowServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Choosing a session of a seated show: the page loads the show and its sessions from the servers'
 * stand-in and lays the sessions out a page a day, in date order.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseSeatTest extends ShowServerTest {
    @Test
    public void theSessionsArePagedByDay() throws Exception {
        server.answer("/myshow/ajax/performance/11;detail=1", "{\"code\":\"200\",\"data\":{\"performanceId\":11,\"name\":\"Spring Concert\","
                + "\"seatType\":1,\"inventoryCount\":\"6\"}}");
        server.answer("/myshow/ajax/v2/performance/11/shows/1", "{\"code\":\"200\",\"data\":["
                + "{\"showId\":22,\"name\":\"Night\",\"startTimeDateFormatted\":\"12-25\"},"
                + "{\"showId\":21,\"name\":\"Evening\",\"startTimeDateFormatted\":\"12-24\"},"
                + "{\"showId\":23,\"name\":\"Late\",\"startTimeDateFormatted\":\"12-24\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YPShowChooseSeatActivity.class)
                .putExtra(YPShowChooseSeatActivity.EXTRA_DRAMA_ID, "11");
        YPShowChooseSeatActivity choose = Robolectric.buildActivity(YPShowChooseSeatActivity.class, intent).setup().get();

        ViewPager days = (ViewPager) choose.findViewById(R.id.choose_seat_date_pager);
        for (int i = 0; i < 300 && days.getAdapter() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(paths().toString(), paths().contains("/myshow/ajax/performance/11;detail=1"));
        assertNotNull("the sessions are laid out", days.getAdapter());
        assertEquals(2, days.getAdapter().getCount());
        assertEquals("12-24", days.getAdapter().getPageTitle(0));
        assertEquals("12-25", days.getAdapter().getPageTitle(1));
    }

    @Test
    public void aShowWithoutSessionsSaysSo() throws Exception {
        server.answer("/myshow/ajax/performance/12;detail=1", "{\"code\":\"200\",\"data\":{\"performanceId\":12,\"name\":\"Quiet Show\","
                + "\"seatType\":1,\"inventoryCount\":\"0\"}}");
        server.answer("/myshow/ajax/v2/performance/12/shows/1", "{\"code\":\"200\",\"data\":[]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YPShowChooseSeatActivity.class)
                .putExtra(YPShowChooseSeatActivity.EXTRA_DRAMA_ID, "12");
        YPShowChooseSeatActivity choose = Robolectric.buildActivity(YPShowChooseSeatActivity.class, intent).setup().get();

        for (int i = 0; i < 300 && !paths().contains("/myshow/ajax/v2/performance/12/shows/1"); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        List<String> texts = new ArrayList<>();
        collectTexts(choose.findViewById(R.id.common_loading_view), texts);
        assertTrue(texts.toString(), texts.contains(choose.getString(R.string.choose_seat_no_play)));
        assertEquals(null, ((ViewPager) choose.findViewById(R.id.choose_seat_date_pager)).getAdapter());
    }

    @Test
    public void aPickedSessionLoadsItsAreasAndAsksForALoginBeforeTheSeats() throws Exception {
        server.answer("/myshow/ajax/performance/11;detail=1", "{\"code\":\"200\",\"data\":{\"performanceId\":11,\"name\":\"Spring Concert\","
                + "\"seatType\":1,\"inventoryCount\":\"6\"}}");
        server.answer("/myshow/ajax/v2/performance/11/shows/1", "{\"code\":\"200\",\"data\":[{\"showId\":21,\"performanceId\":11,\"startTimeDateFormatted\":\"12-24\"}]}");
        server.answer("/myshow/ajax/show/21/areas", "{\"code\":\"200\",\"data\":[{\"name\":\"Circle\",\"sareaId\":5,\"remainStock\":8}]}");
        server.answer("/myshow/ajax/v2/show/21/tickets", "{\"code\":\"200\",\"data\":[]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YPShowChooseSeatActivity.class)
                .putExtra(YPShowChooseSeatActivity.EXTRA_DRAMA_ID, "11");
        YPShowChooseSeatActivity choose = Robolectric.buildActivity(YPShowChooseSeatActivity.class, intent).setup().get();
        ViewPager days = (ViewPager) choose.findViewById(R.id.choose_seat_date_pager);
        for (int i = 0; i < 300 && days.getChildCount() == 0; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        android.widget.ListView sessions = (android.widget.ListView) days.getChildAt(0);
        sessions.getAdapter().getView(0, null, sessions).performClick();

        Intent login = null;
        for (int i = 0; i < 300 && login == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
            login = org.robolectric.Shadows.shadowOf(choose).getNextStartedActivity();
        }
        assertTrue(paths().toString(), paths().contains("/myshow/ajax/show/21/areas"));
        assertTrue(paths().toString(), paths().contains("/myshow/ajax/v2/show/21/tickets"));
        assertNotNull("a login is asked for before the seats", login);
        assertEquals("com.drarevel.android.intent.action.login", login.getAction());
        assertEquals(null, choose.getSupportFragmentManager().findFragmentByTag("lock_seat"));
    }

    private static void collectTexts(android.view.View view, List<String> out) {
        if (view instanceof android.widget.TextView) out.add(String.valueOf(((android.widget.TextView) view).getText()));
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), out);
        }
    }
}
