package com.drarevel.android.presentation.search;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.drarevel.android.presentation.MockHostTest;
import com.drarevel.android.presentation.activity.MovieSearchActivity;
import com.drarevel.android.presentation.view.TagLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Searching movies: the search screen shows the hot movies from the servers' stand-in as tags
 * (at most six), and a tag opens that movie's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class MovieSearchTest extends MockHostTest {
    @Test
    public void theHotMoviesShowAsAtMostSixTagsAndATagOpensItsMovie() throws Exception {
        StringBuilder movies = new StringBuilder();
        for (int i = 1; i <= 8; i++) {
            movies.append(i > 1 ? "," : "").append("{\"id\":").append(100 + i).append(",\"nm\":\"热映").append(i).append("\"}");
        }
        server.answer("/mmdb/search/movie/hotmovie/list.json", "{\"total\":8,\"data\":[" + movies + "]}");
        MovieSearchActivity activity = Robolectric.buildActivity(MovieSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MovieSearchActivity.class)).setup().get();

        TagLayout tags = null;
        for (int i = 0; i < 100 && (tags == null || tags.getChildCount() == 0); i++) {
            ShadowLooper.idleMainLooper();
            tags = (TagLayout) activity.findViewById(R.id.fl_container);
            Thread.sleep(50);
        }
        assertNotNull(tags);
        assertEquals(6, tags.getChildCount());
        assertEquals("热映1", ((TextView) tags.getChildAt(0)).getText().toString());
        assertEquals(View.VISIBLE, ((View) tags.getParent()).getVisibility());

        tags.getChildAt(2).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertTrue(started.getData().toString(), started.getData().toString().contains("103"));
    }
}
