package com.meituan.android.movie.tradebase.trailer;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.calrevex.base.ViewRoom;

import com.calrevex.trade.trailer.MovieTrailerActivity;
import com.meituan.android.movie.player.widget.MoviePlayerWidget;
import com.meituan.android.movie.player.widget.StatusOverlay;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.TradeServerTest;
import com.meituan.android.movie.tradebase.route.MovieRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Watching a trailer: the router's intent opens the app's MovieTrailerActivity, which lists the
 * movie's trailers from the servers' stand-in under the one it plays.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class TrailerPageTest extends TradeServerTest {
    /** Opens the trailers of movie 42 on Wi-Fi and waits for the list. */
    private MovieTrailerActivity open() throws Exception {
        String trailer = "{\"id\":%d,\"movieId\":42,\"movieName\":\"Teaser\",\"title\":\"%s\",\"image\":\"http://img.example/t.jpg\",\"url\":\"http://v.example/1.mp4\","
                + "\"duration\":95,\"playCount\":1200,\"type\":%d,\"typeDesc\":\"%s\",\"wishCount\":3400}";
        server.answer("/mmdb/movie/42/videos.json",
                "{\"vlist\":[" + String.format(trailer, 1, "First", 1, "") + "," + String.format(trailer, 2, "Second", 2, "花絮") + "]}");
        // the player asks which network the device is on: Wi-Fi here
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        Intent intent = MovieRouter.trailerIntent(42L, 0L);

        MovieTrailerActivity activity = Robolectric.buildActivity(MovieTrailerActivity.class, intent).setup().get();
        for (int i = 0; i < 50 && activity.recyclerView.getAdapter() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void theTrailersOfTheMovieAreListed() throws Exception {
        MovieTrailerActivity activity = open();
        // the playing trailer's header, then one row a trailer
        assertEquals(3, activity.recyclerView.getAdapter().getItemCount());
        // the player's keys; the header's movie, which opens the movie's detail; the playing row's hint and the other row's play tag
        View page = activity.getWindow().getDecorView();
        ViewRoom.assertRoom(page, R.id.movie_player_play_icon, R.id.movie_player_to_full_screen);
        View header = activity.recyclerView.getChildAt(0);
        ViewRoom.assertRoom(header, R.id.movie_relevant_movie_block, R.id.movie_name, R.id.movie_wish_count);
        header.findViewById(R.id.movie_relevant_movie_block).performClick();
        assertTrue(MovieRouter.movieDetailIntent(42L, "Teaser").filterEquals(shadowOf(activity).getNextStartedActivity()));
        ViewRoom.assertRoom(activity.recyclerView.getChildAt(1), R.id.movie_trailer_playing_hint);
        ViewRoom.assertRoom(activity.recyclerView.getChildAt(2), R.id.movie_trailer_play_tag);
    }

    /** On Wi-Fi the first trailer plays without an error; one that the player can't open shows the error instead of loading for ever. */
    @Test
    public void onWifiTheTrailerPlaysAndOneThatCannotPlayShowsTheError() throws Exception {
        assertEquals(StatusOverlay.OverlayState.ERRORTIP, overlay(open()).getState());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://v.example/1.mp4"), new ShadowMediaPlayer.MediaInfo(95000, 0));
        assertNotEquals(StatusOverlay.OverlayState.ERRORTIP, overlay(open()).getState());
    }

    private static StatusOverlay overlay(MovieTrailerActivity activity) {
        for (int i = 0; i < activity.playerView.getChildCount(); i++) {
            if (activity.playerView.getChildAt(i) instanceof MoviePlayerWidget) {
                return ((MoviePlayerWidget) activity.playerView.getChildAt(i)).statusOverlay;
            }
        }
        return null;
    }

    /** A tap on another trailer plays it in the same player: one video and one set of controls. */
    @Test
    public void anotherTrailerPlaysInTheSamePlayer() throws Exception {
        MovieTrailerActivity activity = open();
        activity.recyclerView.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.playerView.getChildCount());
        assertTrue(activity.playerView.getChildAt(1) instanceof MoviePlayerWidget);
    }

    /** The trailer has ended: a tap on the player's "play again" keeps the page open. */
    @Test
    public void playAgainKeepsThePageOpen() throws Exception {
        MovieTrailerActivity activity = open();
        MoviePlayerWidget controls = null;
        for (int i = 0; i < activity.playerView.getChildCount(); i++) {
            if (activity.playerView.getChildAt(i) instanceof MoviePlayerWidget) {
                controls = (MoviePlayerWidget) activity.playerView.getChildAt(i);
            }
        }
        controls.showComplete();
        controls.statusOverlay.performClick();
        assertFalse(activity.isFinishing());
    }
}
