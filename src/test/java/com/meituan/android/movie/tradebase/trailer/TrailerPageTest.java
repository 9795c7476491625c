package com.meituan.android.movie.tradebase.trailer;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.calrevex.trade.trailer.MovieTrailerActivity;
import com.meituan.android.movie.tradebase.TradeServerTest;
import com.meituan.android.movie.tradebase.route.MovieRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Watching a trailer: the router's intent opens the app's MovieTrailerActivity, which lists the
 * movie's trailers from the servers' stand-in under the one it plays.
 */
@RunWith(RobolectricTestRunner.class)
public class TrailerPageTest extends TradeServerTest {
    @Test
    public void theTrailersOfTheMovieAreListed() throws Exception {
        server.answer("/mmdb/movie/42/videos.json",
                "{\"vlist\":[{\"id\":1,\"title\":\"First\",\"url\":\"http://v.example/1.mp4\"},{\"id\":2,\"title\":\"Second\",\"url\":\"http://v.example/2.mp4\"}]}");
        // the player asks which network the device is on: Wi-Fi here
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        Intent intent = MovieRouter.trailerIntent2(42L, 0L);

        MovieTrailerActivity activity = Robolectric.buildActivity(MovieTrailerActivity.class, intent).setup().get();
        for (int i = 0; i < 50 && activity.recyclerView.getAdapter() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // the playing trailer's header, then one row a trailer
        assertEquals(3, activity.recyclerView.getAdapter().getItemCount());
    }
}
