package com.meituan.android.movie.tradebase.movielist;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.calrevex.trade.movielist.MovieListActivity;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.TradeServerTest;
import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.android.movie.tradebase.route.MovieRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The movies showing: the router's intent opens the app's MovieListActivity on its first tab,
 * whose list loads the hot movies from the servers' stand-in.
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
}
