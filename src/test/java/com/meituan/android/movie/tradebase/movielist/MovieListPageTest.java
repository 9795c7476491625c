package com.meituan.android.movie.tradebase.movielist;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calrevex.base.ViewRoom;
import com.calrevex.stubserver.ServedImages;
import com.calrevex.trade.movielist.MovieListActivity;
import com.calrevex.trade.trailer.MovieTrailerActivity;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.TradeServerTest;
import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.android.movie.tradebase.route.MovieRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The movies showing: the router's intent opens the app's MovieListActivity on its first tab,
 * whose list loads the hot movies from the servers' stand-in. The home feed's "more" of the movies
 * coming opens its second tab: a presale movie there offers presale, another one the wish button.
 */
@RunWith(RobolectricTestRunner.class)
public class MovieListPageTest extends TradeServerTest {
    @Test
    public void theMoviesShowingAreListed() throws Exception {
        server.answer("/mmdb/movie/v3/list/hot.json",
                "{\"success\":true,\"data\":{\"hot\":[{\"id\":1,\"nm\":\"One\"},{\"id\":2,\"nm\":\"Two\"}],\"movieIds\":[1,2]}}");
        Intent intent = MovieRouter.hotListIntent();
        assertEquals(MovieListActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);

        MovieListActivity activity = Robolectric.buildActivity(MovieListActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.pull_to_refresh_content);
        for (int i = 0; i < 50 && list.getAdapter().getCount() < 2; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        ListAdapter adapter = list.getAdapter();
        assertEquals("One", ((Movie) adapter.getItem(0)).getName());
        assertEquals("Two", ((Movie) adapter.getItem(1)).getName());
    }

    /** Once the page is closed, its lists' taps (the movies showing, the movies coming) are no longer listened to. */
    @Test
    public void theClosedPageStopsListeningToItsList() throws Exception {
        server.answer("/mmdb/movie/v3/list/hot.json",
                "{\"success\":true,\"data\":{\"hot\":[{\"id\":1,\"nm\":\"One\"},{\"id\":2,\"nm\":\"Two\"}],\"movieIds\":[1,2]}}");
        for (Intent intent : new Intent[]{MovieRouter.hotListIntent(), MovieListActivity.getUpcomingIntent()}) {
            org.robolectric.android.controller.ActivityController<MovieListActivity> page = Robolectric.buildActivity(MovieListActivity.class, intent).setup();
            ListAdapter shown = ((ListView) page.get().findViewById(R.id.pull_to_refresh_content)).getAdapter();
            BaseMovieListAdapter<?> adapter = (BaseMovieListAdapter<?>) (shown instanceof android.widget.WrapperListAdapter ? ((android.widget.WrapperListAdapter) shown).getWrappedAdapter() : shown);
            assertTrue(adapter.detailSubject.hasObservers());
            shadowOf(Looper.getMainLooper()).idle();

            page.pause().stop().destroy();
            assertFalse(adapter.itemSubject.hasObservers() || adapter.detailSubject.hasObservers() || adapter.previewSubject.hasObservers());
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aPresaleMovieComingSoonOffersPresaleAndItsRowsKeepTheirPostersSize() throws Exception {
        // the stand-in serves a 120x180 poster in the sizes that the rows (150.225) and the trailers (270.150) ask for
        ServedImages.servePng(server, 120, 180, "150.225/p.png", "270.150/p.png");
        String poster = server.url("/w.h/p.png");
        String movie = "{\"id\":%d,\"nm\":\"%s\",\"img\":\"" + poster + "\",\"sc\":0,\"snum\":0,\"scm\":\"%2$s soon\",\"ver\":\"IMAX 3D\","
                + "\"preShow\":true,\"showst\":%d,\"showNum\":0,\"desc\":\"Starring %2$s\",\"rt\":\"2026-12-2%1$d\",\"wish\":30%1$d,\"wishst\":0,"
                + "\"videourl\":\"http://video.example/%1$d.mp4\",\"haspromotionTag\":true}";
        server.answer("/mmdb/movie/v2/list/rt/order/coming.json", "{\"success\":true,\"data\":{\"coming\":[" + String.format(movie, 1, "Dawn", 4)
                + "," + String.format(movie, 2, "Dusk", 1).replace("http://video.example/2.mp4", "") + "],\"movieIds\":[1,2]}}");
        server.answer("/mmdb/movie/v1/list/wish/order/coming.json", "{\"success\":true,\"data\":{\"coming\":[" + String.format(movie, 3, "Noon", 4)
                + "," + String.format(movie, 4, "Dusk Two", 1) + "]}}");
        server.answer("/mmdb/movie/lp/list.json", "{\"success\":true,\"data\":{\"movies\":[{\"movieId\":1,\"movieName\":\"Dawn\",\"originName\":\"Dawn trailer\","
                + "\"img\":\"" + poster + "\",\"videoId\":11},{\"movieId\":2,\"movieName\":\"Dusk\",\"originName\":\"Dusk trailer\",\"img\":\"" + poster + "\",\"videoId\":12}]}}");

        MovieListActivity activity = Robolectric.buildActivity(MovieListActivity.class, MovieListActivity.getUpcomingIntent()).setup().get();
        ListView list = activity.findViewById(R.id.pull_to_refresh_content);
        for (int i = 0; i < 50 && list.getAdapter().getCount() < 9; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        ListAdapter adapter = list.getAdapter();
        java.util.List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(adapter.getItem(i) instanceof Movie ? ((Movie) adapter.getItem(i)).getName() : null);
        }
        int dawn = names.indexOf("Dawn");
        int dusk = names.indexOf("Dusk");
        assertTrue(names.toString(), dawn > 0 && dusk > dawn && names.contains("Noon") && names.contains("Dusk Two"));
        TextView presale = adapter.getView(dawn, null, list).findViewById(R.id.movie_pay);
        assertEquals(activity.getString(R.string.movie_presales_text), presale.getText().toString());
        assertEquals(android.view.View.VISIBLE, adapter.getView(dusk, null, list).findViewById(R.id.wish).getVisibility());
        assertEquals("Starring Dusk", ((TextView) adapter.getView(dusk, null, list).findViewById(R.id.stars)).getText().toString());
        // once the posters are in, the trailers and the first most wished row are whole on the first screen
        for (int i = 0; i < 50 && server.requests().stream().filter(r -> r.path().endsWith("/p.png")).count() < 2; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.setSelection(0);
        ViewRoom.assertRoom(list, R.id.image);
        // the latest trailers show side by side
        android.view.ViewGroup trailers = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof android.support.v7.widget.RecyclerView) trailers = (android.view.ViewGroup) list.getChildAt(i);
        }
        assertTrue(trailers.getChildAt(0).getWidth() + " of " + trailers.getWidth(), trailers.getChildCount() >= 2 && trailers.getChildAt(0).getWidth() < trailers.getWidth() / 2);
        View row = list.getChildAt(names.indexOf("Noon") - list.getFirstVisiblePosition());
        assertTrue(row.getBottom() + " of " + list.getHeight(), row.getBottom() <= list.getHeight());
        ViewRoom.assertRoom(row, R.id.image, R.id.name, R.id.movie_pay);
        // a tap on the poster of a movie with a video opens its trailer; one without a video takes no tap
        list.setSelection(dawn);
        shadowOf(Looper.getMainLooper()).idle();
        View dawnPoster = list.getChildAt(dawn - list.getFirstVisiblePosition()).findViewById(R.id.image);
        int[] xy = new int[2];
        dawnPoster.getLocationInWindow(xy);
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            activity.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, xy[0] + dawnPoster.getWidth() / 2, xy[1] + dawnPoster.getHeight() / 2, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        Intent trailer = shadowOf(activity).getNextStartedActivity();
        assertEquals(MovieTrailerActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(trailer, 0).activityInfo.name);
        assertEquals("1", trailer.getData().getQueryParameter("movieId"));
        assertFalse(adapter.getView(dusk, null, list).findViewById(R.id.movie_recent_image_layout).isClickable());
        // a signed-out tap on the wish button asks for login
        adapter.getView(dusk, null, list).findViewById(R.id.wish).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.drarevel.account.LoginMainActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(login, 0).activityInfo.name);
    }
}
