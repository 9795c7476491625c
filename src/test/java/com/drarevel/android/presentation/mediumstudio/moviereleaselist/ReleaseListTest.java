package com.drarevel.android.presentation.mediumstudio.moviereleaselist;

import android.content.Intent;
import android.net.Uri;

import com.drarevel.android.presentation.MockHostTest;
import com.drarevel.android.presentation.ScreenTexts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Release lists: the screen, opened by its link, shows the movies now showing, loaded from the
 * servers' stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ReleaseListTest extends MockHostTest {
    @Test
    public void theShowingTabListsTheHotMovies() throws Exception {
        server.answer("/mmdb/movie/v3/list/hot.json", "{\"data\":{\"hot\":[{\"id\":11,\"nm\":\"热映一\"},{\"id\":12,\"nm\":\"热映二\"}],\"movieIds\":[11,12]}}");
        // the coming tab is built beside it
        server.answer("/mmdb/movie/v2/list/rt/order/coming.json", "{\"data\":{\"coming\":[{\"id\":21,\"nm\":\"待映一\",\"comingTitle\":\"下周\"}],\"movieIds\":[21]}}");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("calrevex://com.calrevex.movie/movie/releaselist"))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MovieReleaseListActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        MovieReleaseListActivity activity = Robolectric.buildActivity(MovieReleaseListActivity.class, link).setup().get();

        List<String> texts = ScreenTexts.waitFor(activity.getWindow().getDecorView(), "热映二");
        assertTrue(texts + " " + server.requests(), texts.contains("热映一") && texts.contains("热映二"));
        // the list below the action bar and the tabs has room for its rows
        assertTrue(activity.findViewById(com.drarevel.android.presentation.mediumstudio.R.id.vp_movie_list).getHeight() > 0);
    }
}
