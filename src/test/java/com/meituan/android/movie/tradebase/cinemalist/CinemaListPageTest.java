/*
 * Robolectric tests of CinemaListFragment, hosted in a bare AppCompatActivity. openCityList()
 * answers the stub server's cinema, hot-movie, filter-item and image paths, adds the fragment and
 * polls until the list shows content and the item and image requests have gone out. The tests then
 * check the cinemas and the filter bar's titles, panels and layout at a fixed screen size.
 * choose(...) opens a title's panel, runs a choice and waits for the cinemas request that follows.
 * pickRow(...) finds a panel row by its name.
 */
package com.meituan.android.movie.tradebase.cinemalist;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calrevex.base.ViewRoom;
import com.calrevex.stubserver.ServedImages;
import com.calrevex.trade.cinema.CinemaListFragment;
import com.drarevel.android.presentation.ScreenTexts;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.TradeServerTest;
import com.meituan.android.movie.tradebase.cinema.PromotionCinemaListAdapter;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.cinema.MovieSubItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Browsing the city's cinemas: the app's CinemaListFragment, as the movies-and-cinemas tab holds
 * it, pages the cinemas in from the servers' stand-in; its filter bar names its titles and offers
 * the server's choices.
 */
@RunWith(RobolectricTestRunner.class)
public class CinemaListPageTest extends TradeServerTest {
    /**
     * The fixed size and density, together with native graphics, mean the widths and ellipsis
     * counts checked below come from real text measurement.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theCinemasOfTheCityAreListed() throws Exception {
        View page = openCityList();
        ListView list = page.findViewById(R.id.pull_to_refresh_content);
        // The ListView has header views, so its adapter is a HeaderViewListAdapter; unwrapping it
        // gives an adapter that counts cinemas only.
        PromotionCinemaListAdapter adapter = (PromotionCinemaListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();

        // Two cinemas are served, Star (id 7) and Moon (id 8), so item 1 is Moon.
        assertEquals(2, adapter.getCount());
        assertEquals("Moon", ((MovieCinema) adapter.getItem(1)).name);
        // the filter bar names its titles; the brand title opens the server's brands
        assertEquals(page.getContext().getString(R.string.movie_filter_area), ((TextView) page.findViewById(R.id.movie_filter_area)).getText().toString());
        assertEquals(page.getContext().getString(R.string.movie_filter_special_effects),
                ((TextView) page.findViewById(R.id.movie_filter_special_effects)).getText().toString());
        TextView brand = page.findViewById(R.id.movie_filter_brand);
        assertEquals(page.getContext().getString(R.string.movie_filter_brand), brand.getText().toString());
        // the hot movies' slides keep their posters' size: the filter bar and a cinema are on the first screen
        ViewRoom.assertRoom(page, R.id.movie_image, R.id.movie_filter_special_effects);
        // A last visible position at or past the header count means at least one cinema row is on
        // screen below the headers.
        assertTrue(list.getLastVisiblePosition() >= list.getHeaderViewsCount());
        // the filter bar spans the list; the slides wrap their posters, two side by side; each title's own word reads whole beside its arrow
        assertEquals(list.getWidth(), ((View) page.findViewById(R.id.movie_filter_area).getParent()).getWidth());
        // Two getParent() steps lead from a poster image up to the container that holds the
        // slides.
        ViewGroup slides = (ViewGroup) page.findViewById(R.id.movie_image).getParent().getParent();
        assertTrue(slides.getChildCount() == 2 && slides.getChildAt(1).getRight() <= slides.getWidth());
        for (int title : new int[]{R.id.movie_filter_area, R.id.movie_filter_nearest, R.id.movie_filter_brand, R.id.movie_filter_time_range, R.id.movie_filter_special_effects}) {
            // getEllipsisCount(0) is the number of characters cut from the first line, so 0 means
            // the title's first line shows whole. The resource entry name labels any failure.
            assertEquals(page.getResources().getResourceEntryName(title), 0, ((TextView) page.findViewById(title)).getLayout().getEllipsisCount(0));
        }
        // long names chosen for area, brand and time range from their panels: the sort and effects titles still read whole, the bar fits
        choose(page, R.id.movie_filter_area, () -> pickRow(page.findViewById(R.id.groupList), "Haidian Zhongguancun"));
        choose(page, R.id.movie_filter_brand, () -> pickRow(page.findViewById(R.id.list), "Bona International Cinema"));
        choose(page, R.id.movie_filter_time_range, () -> {
            ((ViewGroup) page.findViewById(R.id.time_range_group)).getChildAt(1).performClick();
            page.findViewById(R.id.confirm).performClick();
        });
        // Each chosen name replaces the default text of its title, and the three are joined with
        // spaces for a single comparison.
        assertEquals("Haidian Zhongguancun Bona International Cinema Evening after ten", ((TextView) page.findViewById(R.id.movie_filter_area)).getText() + " "
                + brand.getText() + " " + ((TextView) page.findViewById(R.id.movie_filter_time_range)).getText());
        for (int title : new int[]{R.id.movie_filter_nearest, R.id.movie_filter_special_effects}) {
            TextView view = page.findViewById(title);
            // Index 2 of getCompoundDrawables() is the right-hand drawable, the title's arrow,
            // which must still be set.
            assertTrue(page.getResources().getResourceEntryName(title), view.getLayout().getEllipsisCount(0) == 0 && view.getCompoundDrawables()[2] != null);
        }
        // The effects title is the last in the bar, so its right edge within the list's width
        // means the bar does not overflow.
        assertTrue(page.findViewById(R.id.movie_filter_special_effects).getRight() <= list.getWidth());
        brand.performClick();
        // Tapping the brand title again must show both served brand names.
        List<String> texts = ScreenTexts.waitFor(page, "Bona International Cinema");
        assertTrue(texts.toString(), texts.contains("Wanda") && texts.contains("Bona International Cinema"));
    }

    /** Opens the title's panel, makes the choice in it and waits for the list to reload for it. */
    private void choose(View page, int title, Runnable choice) throws Exception {
        page.findViewById(title).performClick();
        ShadowLooper.idleMainLooper();
        // Confirms that the title tap really opened a panel before the choice runs.
        assertTrue(page.findViewById(R.id.filter_dialog_parent).isShown());
        // The number of cinemas requests made so far is the baseline. The loop below waits up to
        // 50 rounds of 100 ms, about five seconds, for that number to grow.
        long asked = server.requests().stream().filter(r -> r.path().endsWith("/cinemas.json")).count();
        choice.run();
        for (int n = 0; n < 50 && server.requests().stream().filter(r -> r.path().endsWith("/cinemas.json")).count() == asked; n++) {
            Thread.sleep(100);
        }
        // Five more rounds of sleeping and idling give the answer time to arrive and the main
        // looper's posted work time to run.
        for (int n = 0; n < 5; n++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
    }

    private static void pickRow(ListView rows, String name) {
        int i = 0;
        // Walks the rows from 0 until a name matches. A name that is not in the list ends in an
        // exception rather than a failed assertion.
        while (!name.equals(((MovieSubItem) rows.getItemAtPosition(i)).name)) {
            i++;
        }
        // A new row view is built from the adapter for the click, and i is passed as both the
        // position and the id.
        rows.performItemClick(rows.getAdapter().getView(i, null, rows), i, i);
    }

    @Test
    public void theDistrictTabOpensItsPanel() throws Exception {
        View page = openCityList();
        page.findViewById(R.id.movie_filter_area).performClick();
        // Both tabs of the area panel must be laid out with room.
        ViewRoom.assertRoom(page, R.id.filter_district_layout, R.id.filter_subway_layout);
        page.findViewById(R.id.filter_subway_layout).performClick();
        // waitFor returns the screen's texts once the given text appears, so the other subway line
        // must be among them.
        assertTrue(ScreenTexts.waitFor(page, "Line 2").contains("Line 1"));
        page.findViewById(R.id.filter_district_layout).performClick();
        assertTrue(ScreenTexts.waitFor(page, "Haidian Zhongguancun").contains("Chaoyang"));
    }

    @Test
    public void theEffectsPanelOpensOverAnotherAndHasRoom() throws Exception {
        View page = openCityList();
        page.findViewById(R.id.movie_filter_brand).performClick();
        ShadowLooper.idleMainLooper();
        // the effects panel, opened over the brand panel, stays and shows its choices and its keys; a tap below it closes it
        page.findViewById(R.id.movie_filter_special_effects).performClick();
        ViewRoom.assertRoom(page, R.id.filter_dialog_parent, R.id.service_group, R.id.hall_group, R.id.show_type_group, R.id.reset, R.id.confirm,
                R.id.block_filter_bottom);
        assertTrue(page.findViewById(R.id.filter_dialog_parent).isShown());
        // block_filter_bottom lies below the open panel; tapping it must hide the panel container.
        page.findViewById(R.id.block_filter_bottom).performClick();
        assertFalse(page.findViewById(R.id.filter_dialog_parent).isShown());
    }

    /** The city's cinema list with its filter choices loaded from the stand-in; gives the laid-out page. */
    private View openCityList() throws Exception {
        // Both cinemas carry the fields a row shows; item 1, Moon, is the one the first test reads
        // back.
        server.answer("/mmcs/cinema/v1/select/cinemas.json", "{\"success\":true,\"data\":{\"cinemas\":["
                + "{\"id\":7,\"nm\":\"Star\",\"addr\":\"1 Main St\",\"sellPrice\":\"29.9\",\"distance\":\"1.2km\",\"lat\":39.91,\"lng\":116.40,\"showTimes\":\"20:00 | 22:30\"},"
                + "{\"id\":8,\"nm\":\"Moon\",\"addr\":\"2 Side St\",\"sellPrice\":\"35\",\"distance\":\"3.4km\",\"lat\":39.95,\"lng\":116.45,\"showTimes\":\"19:00\"}]}}");
        ServedImages.servePng(server, 120, 180, "174.244/p.png");
        // %<d reuses the previous argument, so one id fills the id, the name's number and the
        // score's decimal. For example, id 1 gives Movie 1 with score 8.1.
        String movie = "{\"id\":%d,\"nm\":\"Movie %<d\",\"img\":\"" + server.url("/w.h/p.png") + "\",\"sc\":8.%<d,\"ver\":\"IMAX 3D\",\"preShow\":true,\"haspromotionTag\":true}";
        server.answer("/mmdb/movie/v3/list/hot.json", "{\"success\":true,\"data\":{\"hot\":[" + String.format(movie, 1) + "," + String.format(movie, 2) + "],\"movieIds\":[1,2]}}");
        // Every filter group has the same shape: an All item with id -1 over two sub-items, whose
        // ids and names String.format fills in order.
        String item = "{\"id\":-1,\"name\":\"All\",\"count\":2,\"subItems\":[{\"id\":%d,\"name\":\"%s\",\"count\":1},{\"id\":%d,\"name\":\"%s\",\"count\":1}]}";
        server.answer("/mmcs/cinema/v1/select/items.json", "{\"success\":true,\"data\":{\"brand\":" + String.format(item, 1, "Wanda", 2, "Bona International Cinema")
                + ",\"district\":" + String.format(item, 3, "Chaoyang", 4, "Haidian Zhongguancun") + ",\"subway\":" + String.format(item, 5, "Line 1", 6, "Line 2")
                + ",\"hallType\":" + String.format(item, 7, "IMAX", 8, "Dolby") + ",\"service\":" + String.format(item, 9, "Snacks", 10, "Parking")
                + ",\"showType\":" + String.format(item, 11, "3D", 12, "2D") + ",\"timeRanges\":" + String.format(item, 13, "Morning", 14, "Evening after ten") + "}}");
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup(), so it is in force when the activity's views and the
        // fragment's layouts are created.
        controller.get().setTheme(R.style.MovieTradeTheme);
        AppCompatActivity activity = controller.setup().get();
        // commitNow() adds the fragment synchronously, so its list can be found on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CinemaListFragment()).commitNow();
        ListView list = activity.findViewById(R.id.pull_to_refresh_content);
        PromotionCinemaListAdapter adapter = (PromotionCinemaListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // Polls up to 50 rounds of 100 ms until the adapter is in its content state and both the
        // filter items and a poster image have been requested. On timeout it returns anyway, and
        // the tests' assertions report what is missing.
        for (int i = 0; i < 50 && !(adapter.isContentState() && server.requests().stream().anyMatch(r -> r.path().endsWith("/items.json"))
                && server.requests().stream().anyMatch(r -> r.path().endsWith("/p.png"))); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity.getWindow().getDecorView();
    }
}
