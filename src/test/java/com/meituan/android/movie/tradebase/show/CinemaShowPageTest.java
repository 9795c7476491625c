/*
 * Drives MoviePoiCinemaActivity through Robolectric against the StubServer. answerCinemaAndShows
 * registers a cinema answer and a two-movie show list, and each test builds the activity from
 * MovieRouter's intent and polls the main looper until the loaded data appears. The tests check
 * the cinema fields and the show rows, and the room of the show list, deals, gallery and date
 * strip on a fixed-size screen. They also check that only a show with a member price displays it,
 * and that tapping the location opens CinemaMapActivity, whose menu opens an installed map app and
 * whose map centres on the cinema.
 */
package com.meituan.android.movie.tradebase.show;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrevex.activity.common.CinemaMapActivity;
import com.calrevex.base.ViewRoom;
import com.sankuai.meituan.mapsdk.maps.MapView;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import com.calrevex.trade.cinema.MoviePoiCinemaActivity;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.TradeServerTest;
import com.meituan.android.movie.tradebase.route.MovieRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A cinema's page: the router's intent opens the app's MoviePoiCinemaActivity, whose show page
 * loads the cinema and its showtimes from the servers' stand-in and lists them; its location
 * opens the cinema's map.
 */
@RunWith(RobolectricTestRunner.class)
public class CinemaShowPageTest extends TradeServerTest {
    @Test
    public void theCinemaAndItsShowsAreShown() throws Exception {
        answerCinemaAndShows();
        Intent intent = MovieRouter.poiCinemaIntent(12L);
        // Resolving the intent through the package manager proves the manifest maps it to this
        // activity, not merely that an intent was built.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertEquals(MoviePoiCinemaActivity.class.getName(), target.activityInfo.name);

        MoviePoiCinemaActivity activity = Robolectric.buildActivity(MoviePoiCinemaActivity.class, intent).setup().get();
        LinearLayout showList = activity.findViewById(R.id.show_list);
        // The answers arrive asynchronously, so the test sleeps and drains the main looper up to
        // 50 times, about five seconds, until both the cinema and at least one show row exist. On
        // timeout the loop just ends, and the asserts below report what is missing.
        for (int i = 0; i < 50 && (activity.cinema == null || showList.getChildCount() == 0); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(12L, activity.cinema.cinemaId);
        assertEquals("Star", activity.cinema.name);
        // a cinema that sells tickets shows the first movie's showtimes
        assertTrue(showList.isShown());
        // Two rows because the first movie's date entry holds two plist shows: 20:00 in Hall 1 and
        // 22:30 in Hall 2.
        assertEquals(2, showList.getChildCount());
        assertEquals("20:00", ((TextView) showList.getChildAt(0).findViewById(R.id.start)).getText().toString());
        assertEquals("Hall 2", ((TextView) showList.getChildAt(1).findViewById(R.id.room)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theCinemasSnackDealsHaveRoomUnderItsShows() throws Exception {
        answerCinemaAndShows();
        // Format template for one deal. The first %d is the id and %s the title, reused by %2$s;
        // the next %d is the price, reused by %3$d as the promotion price; %1$d puts the id into
        // the image name. So (31, "Popcorn", 25) gives dealId 31 with price and promotionPrice
        // both 25.
        String deal = "{\"dealId\":%d,\"title\":\"%s\",\"firstTitle\":\"%2$s\",\"secondTitle\":\"for two\",\"price\":%d,\"originPrice\":30,\"promotionPrice\":%3$d,"
                + "\"imageUrl\":\"http://img.example/d%1$d.jpg\",\"recommendTag\":\"Best\",\"promotionTag\":\"Deal\",\"maxNumberPerOrder\":5,\"canBuy\":true,\"curNumber\":9,\"buyButton\":0}";
        server.answer("/goods/queryDealList.json", "{\"success\":true,\"data\":{\"stid\":\"s1\",\"headTitle\":\"Add a snack\",\"dealList\":["
                + String.format(deal, 31, "Popcorn", 25) + "," + String.format(deal, 32, "Cola", 12) + "]}}");
        MoviePoiCinemaActivity activity = Robolectric.buildActivity(MoviePoiCinemaActivity.class, MovieRouter.poiCinemaIntent(12L)).setup().get();
        // Polls until the deal block is visible rather than until the shows load, since the deals
        // come from their own request.
        for (int i = 0; i < 50 && !activity.findViewById(R.id.recommend_target_block).isShown(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The w360dp-h640dp-xxhdpi qualifier fixes the screen size, so these room checks run
        // against a known phone-sized window.
        ViewRoom.assertRoom(activity.getWindow().getDecorView(), R.id.show_list, R.id.recommend_target_block, R.id.location, R.id.images_ecogallery);
        // the movie gallery's posters with their captions
        android.view.ViewGroup gallery = activity.findViewById(R.id.images_ecogallery);
        assertTrue(gallery.getChildCount() >= 2);
        ViewRoom.assertRoom(gallery.getChildAt(0), R.id.image, R.id.text);
        ViewRoom.assertRoom(gallery.getChildAt(1), R.id.image, R.id.text);
        // the snack and card cells' marks; today's date is a discount date and tomorrow's stands beside it
        ViewRoom.assertRoom(activity.findViewById(R.id.below_top_feature_cells_block), R.id.water_mark);
        android.view.ViewGroup dates = activity.findViewById(R.id.show_days_view);
        ViewRoom.assertRoom(dates.getChildAt(0), R.id.day, R.id.show_label);
        assertEquals("优惠", ((TextView) dates.getChildAt(0).findViewById(R.id.show_label)).getText().toString());
        // Exactly two dates, one for each showDate in the movies, and the second's right edge must
        // lie inside the strip, so both fit without scrolling.
        assertTrue(dates.getChildCount() == 2 && dates.getChildAt(1).getRight() <= dates.getWidth());
        // the chosen date stands out from the other
        assertTrue(((TextView) dates.getChildAt(0).findViewById(R.id.day)).getCurrentTextColor()
                != ((TextView) dates.getChildAt(1).findViewById(R.id.day)).getCurrentTextColor());
    }

    @Test
    public void onlyAShowWithAMemberPriceShowsIt() throws Exception {
        answerCinemaAndShows();
        MoviePoiCinemaActivity activity = Robolectric.buildActivity(MoviePoiCinemaActivity.class, MovieRouter.poiCinemaIntent(12L)).setup().get();
        LinearLayout showList = activity.findViewById(R.id.show_list);
        for (int i = 0; i < 50 && showList.getChildCount() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Row 0 is the first plist entry, the only one that carries a member price.
        assertTrue(showList.getChildAt(0).findViewById(R.id.movie_show_view_vip_price).isShown());
        // the second show has no member price
        assertFalse(showList.getChildAt(1).findViewById(R.id.movie_show_view_vip_price).isShown());
    }

    @Test
    public void theCinemasLocationOpensItsMapAtTheCinema() throws Exception {
        answerCinemaAndShows();
        MoviePoiCinemaActivity activity = Robolectric.buildActivity(MoviePoiCinemaActivity.class, MovieRouter.poiCinemaIntent(12L)).setup().get();
        // Only the cinema's load is awaited before the location view is tapped; the shows may
        // still be loading.
        for (int i = 0; i < 50 && activity.cinema == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        activity.findViewById(R.id.location).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The click's intent is captured without being launched, so the test resolves it itself
        // and later builds the map page from it.
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(CinemaMapActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(map, 0).activityInfo.name);
        // A package of this name, with an icon, is installed on the shadow package manager before
        // the map page is built and its menu prepared, so the page can find it as an installed map
        // app.
        android.content.pm.PackageInfo gaode = new android.content.pm.PackageInfo();
        gaode.packageName = "com.autonavi.minimap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gaode);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setApplicationIcon(gaode.packageName, new android.graphics.drawable.ColorDrawable());
        CinemaMapActivity page = Robolectric.buildActivity(CinemaMapActivity.class, map).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The page must accept the intent the location click produced and stay open.
        assertFalse(page.isFinishing());
        // the menu offers the installed map app, which opens at the cinema
        android.view.Menu menu = new android.support.v7.view.menu.MenuBuilder(page);
        page.onCreateOptionsMenu(menu);
        page.onPrepareOptionsMenu(menu);
        android.view.MenuItem app = menu.findItem(R.id.map_abc);
        assertTrue(app.isVisible() && "高德地图".contentEquals(app.getTitle()));
        page.onOptionsItemSelected(app);
        // The chosen item must start an intent aimed at that map app's package.
        assertEquals("com.autonavi.minimap", shadowOf(page).getNextStartedActivity().getPackage());
        LatLng center = ((MapView) page.findViewById(R.id.mt_maps_view)).getMap().getMapCenter();
        // These are the lat and lng from the cinema answer, compared within 1e-6.
        assertEquals(39.91, center.latitude, 1e-6);
        assertEquals(116.40, center.longitude, 1e-6);
        // the name and address go to the marker's view, not to fixed words on the page
        assertNull(page.findViewById(R.id.cinema_name_info));
    }

    /**
     * Registers the two answers every test here needs: the cinema at cinema.json, and a show list
     * of two movies built from one template.
     */
    private void answerCinemaAndShows() {
        server.answer("/mmcs/cinema/v1/cinema.json", "{\"success\":true,\"data\":{\"cinemaId\":12,\"nm\":\"Star\",\"s\":8.8,\"addr\":\"1 Main St\","
                + "\"tel\":\"010-5550100\",\"lat\":39.91,\"lng\":116.40,\"poiId\":120,\"shopId\":121,\"follow\":1,\"callboardInfo\":{\"desc\":\"Hall 3 closed today\"},"
                + "\"saleInfo\":{\"lstPrice\":25,\"title\":\"Snacks\",\"content\":\"Popcorn\"},\"vipInfo\":{\"title\":\"Card\",\"desc\":\"10% off\"}}}");
        // Template for two show entries, where %1$d is the movie number, so movie 1's seqNos are
        // S11 and S12. The first entry has a member price and ticketStatus 0; the second has no
        // member price and ticketStatus 5.
        String plist = "{\"seqNo\":\"S%1$d1\",\"tm\":\"20:00\",\"dt\":\"2026-12-14\",\"th\":\"Hall 1\",\"lang\":\"English\",\"tp\":\"3D\",\"sellPr\":\"39.9\","
                + "\"sellPrSuffix\":\"from\",\"vipPrice\":\"35\",\"vipPriceName\":\"member\",\"ticketStatus\":0,\"showTag\":\"Hot\",\"extraDesc\":\"Laser\",\"enterShowSeat\":1},"
                + "{\"seqNo\":\"S%1$d2\",\"tm\":\"22:30\",\"dt\":\"2026-12-14\",\"th\":\"Hall 2\",\"lang\":\"English\",\"tp\":\"2D\",\"sellPr\":\"29.9\","
                + "\"sellPrSuffix\":\"from\",\"vipPrice\":\"\",\"vipPriceName\":\"member\",\"ticketStatus\":5,\"showTag\":\"Late\",\"extraDesc\":\"Dolby\",\"enterShowSeat\":1}";
        // Movie template: %1$d gives the id 41 or 42, a score of 8.1 or 8.2 and the name Teaser 1
        // or Teaser 2. Each movie has two show dates with the same plist, and only the first date
        // is marked preferential.
        String movie = "{\"id\":4%1$d,\"nm\":\"Teaser %1$d\",\"img\":\"http://img.example/4%1$d.jpg\",\"sc\":8.%1$d,\"dur\":120,\"ver\":\"3D\",\"desc\":\"120 min | Drama\","
                + "\"shows\":[{\"showDate\":\"2026-12-14\",\"hasShow\":1,\"preferential\":1,\"plist\":[" + plist + "]},{\"showDate\":\"2026-12-15\",\"hasShow\":1,\"plist\":[" + plist + "]}]}";
        // the shows are on the app's today and tomorrow
        java.util.Calendar day = com.meituan.android.movie.tradebase.bridge.holder.MovieTimeProviderHolder.getProvider().today();
        // today is formatted before day is advanced, because add changes this same Calendar, which
        // then gives tomorrow.
        String today = com.meituan.android.movie.tradebase.util.MovieDateFormatter.formatCalendarDate(day);
        day.add(java.util.Calendar.DATE, 1);
        // Replacing the template's dates with the app's today and tomorrow keeps the first date in
        // the strip on today, whatever day the test runs.
        server.answer("/mmcs/show/v2/cinema/shows.json", ("{\"success\":true,\"data\":{\"cinemaId\":12,\"cinemaName\":\"Star\",\"sell\":true,\"selectedMovieSeq\":1,"
                + "\"modeSwitchThreshold\":1,\"tips\":\"Arrive early\",\"movies\":[" + String.format(movie, 1) + "," + String.format(movie, 2) + "]}}")
                .replace("2026-12-15", com.meituan.android.movie.tradebase.util.MovieDateFormatter.formatCalendarDate(day)).replace("2026-12-14", today));
    }
}
