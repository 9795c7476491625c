package com.zenvovia.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calbefen.base.AbstractBaseActivity;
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The shows tab: it loads the show categories, makes a page for each and lists the shows of the
 * first one, all from the servers' stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseShowsTest {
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

    private static void collectTexts(View view, List<String> out) {
        if (view instanceof TextView) out.add(String.valueOf(((TextView) view).getText()));
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), out);
        }
    }

    @Test
    public void theShowsTabListsTheShowsOfTheFirstCategory() throws Exception {
        server.answer("/myshow/ajax/performance/navigation",
                "{\"code\":\"200\",\"data\":[{\"categoryId\":1,\"categoryName\":\"Concerts\"},{\"categoryId\":2,\"categoryName\":\"Plays\"}]}");
        server.answer("/myshow/ajax/performances/1;st=0;p=1;s=20",
                "{\"code\":\"200\",\"data\":[{\"performanceId\":11,\"name\":\"Spring Concert\",\"shopName\":\"City Hall\",\"priceRange\":\"80-380\",\"seatType\":1,\"inventoryCount\":\"6\",\"modular_type\":\"0\"}],"
                        + "\"paging\":{\"hasMore\":false}}");
        AbstractBaseActivity host = Robolectric.buildActivity(AbstractBaseActivity.class).setup().get();
        ShowFragment shows = new ShowFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, shows).commitNow();

        RecyclerView list = null;
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
            list = shows.getView() == null ? null : findList(shows.getView());
            if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 1) break;
        }
        List<String> paths = new ArrayList<>();
        for (StubServer.RecordedRequest request : server.requests()) paths.add(request.path());
        assertTrue(paths.toString(), paths.contains("/myshow/ajax/performance/navigation"));
        assertNotNull("the first category's page is made", list);
        List<String> texts = new ArrayList<>();
        collectTexts(shows.getView(), texts);
        assertTrue(texts.toString(), texts.contains("Concerts"));
        assertTrue(paths.toString(), paths.contains("/myshow/ajax/performances/1;st=0;p=1;s=20"));
        assertTrue("the show is listed", list.getAdapter().getItemCount() > 1);
        texts.clear();
        collectTexts(list, texts);
        assertTrue(texts.toString(), texts.contains("Spring Concert"));
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView && view.getId() == com.calbefen.R.id.listview_show) return (RecyclerView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
