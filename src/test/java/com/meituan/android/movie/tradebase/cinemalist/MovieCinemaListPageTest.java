/*
 * Robolectric tests of MovieCinemaListActivity for movie 42. openMovieCinemas() answers the movie,
 * show-day, cinema and filter-item paths on the stub server and launches the activity with
 * MovieRouter's intent. It then polls until the presenter's adapter shows content and its filter
 * info has arrived. The tests read the presenter's adapter, check the header, day tabs and rows
 * for room, and tap the header's targets to compare the intents they start. Others open the filter
 * panels, or load another day after the activity has been paused and resumed.
 */
package com.meituan.android.movie.tradebase.cinemalist;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calrevex.base.ViewRoom;
import com.calrevex.trade.cinema.MovieCinemaListActivity;
import com.drarevel.android.presentation.ScreenTexts;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.TradeServerTest;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.cinema.view.MovieCinemaItemView;
import com.meituan.android.movie.tradebase.route.MovieRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cinemas that show a movie: the router's intent opens the app's MovieCinemaListActivity,
 * whose page loads the movie's cinemas from the servers' stand-in and lists them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MovieCinemaListPageTest extends TradeServerTest {
    @Test
    public void theCinemasOfTheMovieAreListedAndTheirRowsHaveRoom() throws Exception {
        Intent intent = MovieRouter.cinemaListIntent(42L);
        // Resolving the intent through the package manager shows that the manifest maps it to
        // MovieCinemaListActivity.
        assertEquals(MovieCinemaListActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);

        MovieCinemaListActivity activity = openMovieCinemas();

        assertEquals(2, activity.presenter.cinemaListAdapter.getCount());
        assertEquals("Moon", ((MovieCinema) activity.presenter.cinemaListAdapter.getItem(1)).name);
        // Takes the first request whose path ends in /movie/cinemas.json; get() throws if there is
        // none, so a missing request fails the test here.
        String query = server.requests().stream().filter(r -> r.path().endsWith("/movie/cinemas.json")).findFirst().get().query();
        assertTrue(query, query.contains("movieId=42"));
        View page = activity.getWindow().getDecorView();
        ListView list = page.findViewById(R.id.pull_to_refresh_content);
        // Scrolls back to the top so the header views are laid out for the room checks below.
        list.setSelection(0);
        // the movie's header: its names, its IMAX 3D mark and the score feature that the movie's state picks
        ViewRoom.assertRoom(page, R.id.movie_name, R.id.english_name, R.id.movie_feature_layout, R.id.imax3d_icon);
        ViewRoom.assertRoom(page.findViewById(R.id.movie_feature_layout), R.id.score, R.id.scored_count, R.id.score_tag);
        // its targets open the trailer, the detail (the info and its arrow), and for a signed-out user the sign-in (wish, score)
        ViewRoom.assertRoom(page, R.id.trailer_icon, R.id.arrow, R.id.released_wish, R.id.released_wish_text);
        ViewRoom.assertRoom(page.findViewById(R.id.score_layout), R.id.score, R.id.score_text);
        // the chosen one of the two dates stands out from the other
        android.view.ViewGroup days = page.findViewById(R.id.show_days);
        // Exactly two show days are served, so exactly two day tabs are expected.
        assertTrue(days.getChildCount() == 2 && ((TextView) days.getChildAt(0).findViewById(R.id.day)).getCurrentTextColor()
                != ((TextView) days.getChildAt(1).findViewById(R.id.day)).getCurrentTextColor());
        Intent detail = MovieRouter.movieDetailIntent(42L, "");
        // Targets and expected intents line up by index. A null entry accepts any started
        // activity; these are the wish and score targets, which the existing comment above says
        // open the sign-in for a signed-out user.
        Intent[] opens = {MovieRouter.trailerIntent(42L, 0L), detail, detail, null, null};
        int[] targets = {R.id.trailer_layout, R.id.movie_information_layout_right, R.id.arrow, R.id.released_wish_layout, R.id.score_layout};
        for (int i = 0; i < targets.length; i++) {
            ViewRoom.assertRoom(page, targets[i]);
            page.findViewById(targets[i]).performClick();
            // getNextStartedActivity() takes the next started intent off the shadow's queue, so
            // each tap is matched to its own intent; it is null if the tap started nothing.
            Intent started = shadowOf(activity).getNextStartedActivity();
            // filterEquals compares action, data, type, class and categories but not extras.
            assertTrue(i + " " + started, opens[i] == null ? started != null : opens[i].filterEquals(started));
        }
        // each cinema's row with its offers' marks
        list.setSelection(list.getHeaderViewsCount());
        // Idling lets the list lay out its rows once the selection has moved to the first cinema.
        ShadowLooper.idleMainLooper();
        int rows = 0;
        for (int row = 0; row < list.getChildCount(); row++) {
            // Only MovieCinemaItemView children are counted, which skips the headers; both served
            // cinemas must be on screen with room for every mark.
            if (list.getChildAt(row) instanceof MovieCinemaItemView) {
                ViewRoom.assertRoom(list.getChildAt(row), R.id.name, R.id.movie_cinema_address, R.id.distance, R.id.price_block, R.id.icon_discount,
                        R.id.icon_promotion, R.id.icon_coupon, R.id.icon_card_prom, R.id.icon_star, R.id.recent_shows);
                rows++;
            }
        }
        assertEquals(2, rows);
    }

    @Test
    public void theFeatureAndTimeFiltersShowTheServersChoices() throws Exception {
        View page = openMovieCinemas().getWindow().getDecorView();
        // the feature panel: its groups under their headings
        page.findViewById(R.id.movie_filter_special_effects).performClick();
        ViewRoom.assertRoom(page, R.id.service_title, R.id.hall_title, R.id.show_type_title, R.id.hall_group);
        // The hall group's heading is compared with a fixed literal string.
        assertEquals("影厅类型", ((TextView) page.findViewById(R.id.hall_title)).getText().toString());
        page.findViewById(R.id.movie_filter_time_range).performClick();
        // Waits until the time-range panel shows Evening, then expects both served ranges among
        // the screen's texts.
        List<String> texts = ScreenTexts.waitFor(page, "Evening");
        assertTrue(texts.toString(), texts.contains("Morning") && texts.contains("Evening"));
    }

    /** Back on the list from another screen, another day still loads that day's cinemas. */
    @Test
    public void backOnTheListAnotherDayStillLoadsItsCinemas() throws Exception {
        MovieCinemaListActivity activity = openMovieCinemas();
        comeBack(activity);
        // The cinemas answer is replaced before the second day is tapped. A list holding only Sun
        // therefore shows that a new request was made after coming back.
        server.answer("/mmcs/cinema/v1/select/movie/cinemas.json", "{\"success\":true,\"data\":{\"cinemas\":[{\"id\":9,\"nm\":\"Sun\"}]}}");
        ((android.view.ViewGroup) activity.findViewById(R.id.show_days)).getChildAt(1).performClick();
        // Polls up to 50 rounds of 100 ms until the adapter holds exactly one cinema.
        for (int i = 0; i < 50 && activity.presenter.cinemaListAdapter.getCount() != 1; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Sun", ((MovieCinema) activity.presenter.cinemaListAdapter.getItem(0)).name);
    }

    /** The cinemas of the movie 42, opened by the router's intent, once the stand-in's cinemas and filter choices are shown. */
    private MovieCinemaListActivity openMovieCinemas() throws InterruptedException {
        // The movie answer fills the header: both names, versions including IMAX 3D, a score, a
        // count and a video URL.
        server.answer("/mmdb/movie/v5/42.json", "{\"success\":true,\"data\":{\"movie\":{\"id\":42,\"nm\":\"Teaser\",\"enm\":\"Teaser EN\","
                + "\"img\":\"http://img.example/42.jpg\",\"cat\":\"Drama\",\"ver\":\"2D/IMAX 3D\",\"rt\":\"2026-12-01\",\"globalReleased\":true,"
                + "\"sc\":8.6,\"vd\":\"http://video.example/42.mp4\",\"snum\":1200,\"wish\":3400,\"videourl\":\"http://video.example/42.mp4\"}}}");
        server.answer("/mmcs/show/v1/movie/showdays.json", "{\"success\":true,\"data\":{\"dates\":[{\"date\":\"2026-12-14\"},{\"date\":\"2026-12-15\"}]}}");
        // Every cinema carries prices, labels and all five promotion tags, so each mark the row
        // checks look for has data.
        String cinema = "{\"id\":%d,\"nm\":\"%s\",\"addr\":\"%s\",\"distance\":\"1.2km\",\"sellPrice\":\"29.9\",\"referencePrice\":\"45\",\"mark\":1,"
                + "\"labels\":[{\"name\":\"IMAX\",\"color\":\"#ff9900\"},{\"name\":\"Snacks\",\"color\":\"#579daf\"}],"
                + "\"promotion\":{\"platformActivityTag\":\"Off\",\"merchantActivityTag\":\"Gift\",\"cardPromotionTag\":\"Card\",\"couponPromotionTag\":\"Coupon\",\"starActivityTag\":\"Star\"},"
                + "\"showTimes\":\"20:00 | 22:30\"}";
        server.answer("/mmcs/cinema/v1/select/movie/cinemas.json", "{\"success\":true,\"data\":{\"cinemas\":["
                + String.format(cinema, 7, "Star", "1 Main St") + "," + String.format(cinema, 8, "Moon", "2 Side St") + "]}}");
        String item = "{\"id\":-1,\"name\":\"All\",\"count\":2,\"subItems\":[{\"id\":%d,\"name\":\"%s\",\"count\":1},{\"id\":%d,\"name\":\"%s\",\"count\":1}]}";
        server.answer("/mmcs/cinema/v1/select/items.json", "{\"success\":true,\"data\":{\"brand\":" + String.format(item, 1, "Wanda", 2, "Bona")
                + ",\"district\":" + String.format(item, 3, "Chaoyang", 4, "Haidian") + ",\"subway\":" + String.format(item, 5, "Line 1", 6, "Line 2")
                + ",\"hallType\":" + String.format(item, 7, "IMAX", 8, "Dolby") + ",\"service\":" + String.format(item, 9, "Snacks", 10, "Parking")
                + ",\"showType\":" + String.format(item, 11, "3D", 12, "2D") + ",\"timeRanges\":" + String.format(item, 13, "Morning", 14, "Evening") + "}}");
        // Launching with the router's intent means the activity reads movie 42 from its extras, as
        // it would on a real launch.
        MovieCinemaListActivity activity = Robolectric.buildActivity(MovieCinemaListActivity.class, MovieRouter.cinemaListIntent(42L)).setup().get();
        // Polls up to 50 rounds of 100 ms until the adapter shows content and the presenter holds
        // its filter info; it returns even on timeout.
        for (int i = 0; i < 50 && !(activity.presenter.cinemaListAdapter.isContentState() && activity.presenter.filterInfo != null); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }
}
