package com.calbefen.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calbefen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A show's detail page, opened by the show's id as the list opens it: it loads the show and its
 * sessions from the servers' stand-in and shows the show's name.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowDetailTest extends ShowServerTest {
    private static final String SHOW = "{\"code\":\"200\",\"data\":{\"performanceId\":11,\"name\":\"Spring Concert\","
            + "\"shopName\":\"City Hall\",\"priceRange\":\"80-380\",\"seatType\":1,"
            + "\"inventoryCount\":\"6\"}}";
    private void waitFor(String path) throws InterruptedException {
        for (int i = 0; i < 200 && !paths().contains(path); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    @Test
    public void theDetailShowsTheShowAndLoadsItsSessions() throws Exception {
        server.answer("/myshow/ajax/performance/11;detail=1", SHOW);
        server.answer("/myshow/ajax/v2/performance/11/shows/1", "{\"code\":\"200\",\"data\":[]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DramaDetailActivity.class).putExtra("dramaid", "11");
        DramaDetailActivity detail = Robolectric.buildActivity(DramaDetailActivity.class, intent).setup().get();

        waitFor("/myshow/ajax/v2/performance/11/shows/1");
        assertTrue(paths().toString(), paths().contains("/myshow/ajax/performance/11;detail=1"));
        assertTrue(paths().toString(), paths().contains("/myshow/ajax/v2/performance/11/shows/1"));
        TextView name = (TextView) detail.findViewById(R.id.movie_detail_name_chinese);
        for (int i = 0; i < 150 && name.getText().length() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Spring Concert", name.getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.common_loading_view).getVisibility());
    }
}
