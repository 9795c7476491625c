/*
 * Opens the wish list screen against one answered page of two movies and checks that both names
 * show and that both title rows carry an end drawable. The movie JSON is one format template
 * filled twice with different ids, release flags, show states and version strings.
 */
package com.drarevel.android.presentation.mediumstudio.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.drarevel.android.presentation.MockHostTest;
import com.drarevel.android.presentation.ScreenTexts;
import com.drarevel.android.presentation.mediumstudio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The wish list: the user's wished movies from the servers' stand-in are listed by name, a 3D and an
 * IMAX movie with their format icons after the name.
 */
@RunWith(RobolectricTestRunner.class)
public class WishListTest extends MockHostTest {
    @Test
    public void theWishedMoviesAreListed() throws Exception {
        // The template slots in order are id, name, globalReleased, preShow, showst and ver. The
        // first movie gets version 3D and the second IMAX 2D, the two cases the icon count below
        // expects.
        String movie = "{\"id\":%d,\"nm\":\"%s\",\"enm\":\"Wish\",\"img\":\"w.png\",\"cat\":\"剧情\",\"desc\":\"主演：甲\",\"dur\":120,"
                + "\"globalReleased\":%b,\"movieType\":0,\"preShow\":%b,\"proScore\":8.1,\"pubDesc\":\"下周上映\",\"sc\":8.2,\"showst\":%d,"
                + "\"ver\":\"%s\",\"videourl\":\"v.mp4\",\"wish\":1200}";
        server.answer("/mmdb/v1/wish/mine.json", "{\"paging\":{\"hasMore\":false,\"offset\":0,\"limit\":10,\"total\":2},\"data\":["
                + String.format(movie, 31, "想看一", true, false, 3, "3D") + "," + String.format(movie, 32, "想看二", false, true, 4, "IMAX 2D") + "]}");
        UserMovieListWishActivity activity = Robolectric.buildActivity(UserMovieListWishActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserMovieListWishActivity.class)).setup().get();

        List<String> texts = ScreenTexts.waitFor(activity.getWindow().getDecorView(), "想看二");
        assertTrue(texts + " " + server.requests(), texts.contains("想看一") && texts.contains("想看二"));
        ArrayList<View> views = new ArrayList<>();
        // Both names share the prefix 想看, so one text search collects every view that shows either
        // movie.
        activity.getWindow().getDecorView().findViewsWithText(views, "想看", View.FIND_VIEWS_WITH_TEXT);
        int withIcon = 0;
        for (View view : views) {
            // Index 2 of getCompoundDrawables is the end (right) drawable. Only views with id
            // title are counted, so other views that match the text are skipped.
            if (view.getId() == R.id.title && ((TextView) view).getCompoundDrawables()[2] != null) {
                withIcon++;
            }
        }
        assertEquals("the 3D and the IMAX movie show their format icons", 2, withIcon);
    }
}
