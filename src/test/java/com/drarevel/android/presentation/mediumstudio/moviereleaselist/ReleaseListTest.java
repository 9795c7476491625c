package com.drarevel.android.presentation.mediumstudio.moviereleaselist;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.presentation.MockHostTest;
import com.calrevex.base.ViewRoom;
import com.drarevel.android.presentation.ScreenTexts;
import com.drarevel.android.presentation.mediumstudio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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

    @Test
    public void aFailedComingListLeavesTheShowingTabOpen() throws Exception {
        server.answer("/mmdb/movie/v3/list/hot.json", "{\"data\":{\"hot\":[{\"id\":11,\"nm\":\"热映一\"},{\"id\":12,\"nm\":\"热映二\"}],\"movieIds\":[11,12]}}");
        // the coming list is not answered, so the stand-in answers it with 404
        MovieReleaseListActivity activity = Robolectric.buildActivity(MovieReleaseListActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("calrevex://com.calrevex.movie/movie/releaselist"))).setup().visible().get();

        List<String> texts = ScreenTexts.waitFor(activity.getWindow().getDecorView(), "热映二");
        assertTrue(texts + " " + server.requests(), texts.contains("热映一") && texts.contains("热映二"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theComingTabsRowsEachTakeTheirOwnRoomUnderThePagesOneBar() throws Exception {
        String movie = "{\"id\":%d,\"nm\":\"%s\",\"img\":\"http://img.example/%1$d.jpg\",\"comingTitle\":\"下周\",\"rt\":\"2026-12-2%1$d\",\"wish\":30%1$d}";
        server.answer("/mmdb/movie/v3/list/hot.json", "{\"data\":{\"hot\":[" + String.format(movie, 1, "热映一") + "," + String.format(movie, 2, "热映二") + "],\"movieIds\":[1,2]}}");
        server.answer("/mmdb/movie/v2/list/rt/order/coming.json", "{\"data\":{\"coming\":[" + String.format(movie, 3, "待映一") + "," + String.format(movie, 4, "待映二") + "],\"movieIds\":[3,4]}}");
        String wished = movie.replace("http://img.example/%1$d.jpg", server.url("/c.png"));
        server.answer("/mmdb/movie/v1/list/wish/order/coming.json", "{\"data\":{\"coming\":[" + String.format(wished, 5, "期待一") + "," + String.format(wished, 6, "期待二") + "]}}");
        // the trailers' picture, served in the size that they ask for
        com.calrevex.stubserver.ServedImages.servePng(server, 120, 180, "t.png@630w_354h_1e_1c_1l");
        // the most wished's posters, in the cover's size (107x149 dp)
        com.calrevex.stubserver.ServedImages.servePng(server, 120, 180, "c.png@321w_447h_1e_1c_1l");
        String trailer = "{\"movieId\":%d,\"movieName\":\"%s\",\"originName\":\"%2$s预告\",\"name\":\"%2$s预告\",\"img\":\"" + server.url("/t.png") + "\",\"url\":\"http://video.example/%1$d.mp4\",\"videoId\":1%1$d,\"wish\":9}";
        server.answer("/mmdb/movie/lp/list.json", "{\"data\":[" + String.format(trailer, 3, "待映一") + "," + String.format(trailer, 4, "待映二") + "]}");
        MovieReleaseListActivity activity = Robolectric.buildActivity(MovieReleaseListActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("calrevex://com.calrevex.movie/movie/releaselist"))).setup().visible().get();
        // the page's own bar is the only one
        assertNull(activity.getSupportActionBar());
        ((android.support.v4.view.ViewPager) activity.findViewById(R.id.vp_movie_list)).setCurrentItem(1, false);
        ViewGroup list = null;
        for (int i = 0; i < 100 && (list == null || list.getChildCount() < 5 || server.requests().stream().noneMatch(r -> r.path().startsWith("/t.png"))
                || server.requests().stream().noneMatch(r -> r.path().startsWith("/c.png"))); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            for (android.support.v4.app.Fragment tab : activity.getSupportFragmentManager().getFragments()) {
                if (tab instanceof UpcomingMovieListFragment) list = tab.getView().findViewById(R.id.compat_pull_to_refresh_content);
            }
        }
        ViewRoom.assertRoom(activity.getWindow().getDecorView(), R.id.actionbar, R.id.vp_movie_list);
        // the trailers' title, the trailers, the most wished's title and the most wished each take a part of the list
        for (int i = 0; i < 4; i++) {
            View row = list.getChildAt(i);
            assertTrue(i + ": " + row.getHeight() + " of " + list.getHeight(), row.getHeight() > 0 && row.getBottom() < list.getHeight());
        }
        ViewRoom.assertRoom(list.getChildAt(1), R.id.rv_hot_movie_content, R.id.iv_trailer_avator);
        ViewRoom.assertRoom(list.getChildAt(3), R.id.upcoming_expect_movie);
        // the trailers and the most wished show side by side, each most wished with a poster's cover
        for (ViewGroup row : new ViewGroup[]{list.getChildAt(1).findViewById(R.id.rv_hot_movie_content), list.getChildAt(3).findViewById(R.id.upcoming_expect_movie)}) {
            assertTrue(row.getChildCount() + " of " + row.getWidth(), row.getChildCount() >= 2 && row.getChildAt(1).getLeft() < row.getWidth());
        }
        View poster = ((ViewGroup) list.getChildAt(3).findViewById(R.id.upcoming_expect_movie)).getChildAt(1).findViewById(R.id.movie_cover_poster);
        String asked = "/c.png@" + poster.getWidth() + "w_" + poster.getHeight() + "h_1e_1c_1l";
        assertTrue(asked + " " + server.requests(), server.requests().stream().anyMatch(r -> r.path().equals(asked)));
    }

    @Test
    public void theShowingTabsHeaderShowsTheTotalBoxOffice() throws Exception {
        server.answer("/mmdb/movie/v3/list/hot.json", "{\"data\":{\"hot\":[{\"id\":11,\"nm\":\"热映一\"},{\"id\":12,\"nm\":\"热映二\"}],\"movieIds\":[11,12]}}");
        server.answer("/mmdb/movie/v2/list/rt/order/coming.json", "{\"data\":{\"coming\":[{\"id\":21,\"nm\":\"待映一\",\"comingTitle\":\"下周\"}],\"movieIds\":[21]}}");
        server.answer("/history/date/box.json", "{\"totalBox\":\"12.3亿\"}");
        MovieReleaseListActivity activity = Robolectric.buildActivity(MovieReleaseListActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("calrevex://com.calrevex.movie/movie/releaselist"))).setup().get();
        List<String> texts = ScreenTexts.waitFor(activity.getWindow().getDecorView(), "12.3亿");
        assertTrue(texts + " " + server.requests(), texts.contains("12.3亿"));
    }
}
