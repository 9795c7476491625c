/*
 * Exercises the cinema map page under Robolectric, always opened with the same intent: a view link
 * with a MovieCinema extra for a cinema at 39.91, 116.41. mapOf drains the main looper, then takes
 * the BaiduMap out of the page's map view, so tests call it after setup to act on overlays and map
 * status. The tests cover the action bar's title, the locate key, the navigation item and the back
 * key. They also cover the info window that a marker tap opens when no map app is installed, and
 * the link a marker tap leads to once a Baidu map package is installed.
 */
package com.calrevex.activity.common;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.baidu.mapapi.map.AbstractMapView;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.calrevex.R;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.sankuai.meituan.mapsdk.maps.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/** A cinema's map, opened by the link the cinema page's router builds: a tap on its pin, with no map app to guide the way, shows the pin's info window. */
@RunWith(RobolectricTestRunner.class)
public class CinemaMapPinTest {
    /** The map's action bar shows its title, a back key that closes the page and 导航, which says when no map app can guide. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theActionBarShowsTheTitleTheBackKeyAndNavigation() {
        // visible() attaches the window, so views get sizes and screen positions, which the layout
        // checks below need.
        CinemaMapActivity page = Robolectric.buildActivity(CinemaMapActivity.class, mapLink()).setup().visible().get();
        // the map takes the room under the bar
        com.calrevex.base.ViewRoom.assertRoom(page.getWindow().getDecorView(), R.id.mt_maps_view);
        // The bar is the framework's own action bar, found by the platform id action_bar in the
        // android package, not by an app id.
        android.widget.Toolbar bar = (android.widget.Toolbar) page.findViewById(page.getResources().getIdentifier("action_bar", "id", "android"));
        assertEquals("影院地图", bar.getTitle().toString());
        // the key back to my position lies over the map below the bar, with a picture, and centres the map on me
        android.widget.ImageView toMe = (android.widget.ImageView) page.findViewById(R.id.btnToBack);
        com.calrevex.base.ViewRoom.assertRoom(page.getWindow().getDecorView(), R.id.btnToBack);
        int[] key = new int[2], under = new int[2];
        toMe.getLocationOnScreen(key);
        bar.getLocationOnScreen(under);
        // The key's top must be at or below the bar's bottom (bar top plus height), so the bar
        // does not cover it.
        org.junit.Assert.assertTrue(key[1] >= under[1] + bar.getHeight());
        toMe.performClick();
        // The map centre must match CityLocation's latitude within 0.001 degrees, about 110 m.
        assertEquals(com.zenvovia.CityLocation.getLatitude(), mapOf(page).getMapStatus().target.latitude, 0.001);
        assertEquals("导航", bar.getMenu().findItem(R.id.menu_map_navigation).getTitle().toString());
        bar.getMenu().performIdentifierAction(R.id.menu_map_navigation, 0);
        assertEquals("您还没有安装地图应用", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The back key has no app id, so it is found as the bar's ImageButton child; clicking
        // every such child must finish the page.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof android.widget.ImageButton) bar.getChildAt(i).performClick();
        }
        org.junit.Assert.assertTrue(page.isFinishing());
    }

    @Test
    public void aTapOnThePinShowsItsInfoWindow() {
        // No visible() here: marker clicks go through the map object, so the window need not be
        // attached.
        BaiduMap map = mapOf(Robolectric.buildActivity(CinemaMapActivity.class, mapLink()).setup().get());
        for (Overlay pin : map.getOverlays()) {
            // Every Marker overlay is clicked and each click must return false; other overlay
            // kinds are skipped.
            if (pin instanceof Marker) assertFalse(map.performMarkerClick((Marker) pin));
        }
        assertNotNull(map.getInfoWindow());
    }

    @Test
    public void theBaiduLinkOfThePinLeadsToTheCinemasLatitudeThenLongitude() {
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        // Registers a package with the Baidu map name, with an icon set for it, so the page finds
        // an installed map app; a marker tap then opens a dialog whose positive button is pressed
        // below.
        Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(baidu);
        Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).setApplicationIcon(baidu.packageName, new android.graphics.drawable.ColorDrawable());
        CinemaMapActivity page = Robolectric.buildActivity(CinemaMapActivity.class, mapLink()).setup().get();
        BaiduMap map = mapOf(page);
        for (Overlay pin : map.getOverlays()) {
            if (pin instanceof Marker) map.performMarkerClick((Marker) pin);
        }
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // The started activity's data link carries location as "lat,lng": index 0 must be the
        // latitude 39.91 and index 1 the longitude 116.41, each within 0.01.
        String[] location = Shadows.shadowOf(page).getNextStartedActivity().getData().getQueryParameter("location").split(",");
        assertEquals(39.91, Double.parseDouble(location[0]), 0.01);
        assertEquals(116.41, Double.parseDouble(location[1]), 0.01);
    }

    /** The link that the cinema page's router builds for the cinema Star at 39.91, 116.41. */
    private static Intent mapLink() {
        MovieCinema cinema = new MovieCinema();
        cinema.cinemaId = 12;
        cinema.name = "Star";
        cinema.addr = "1 Main St";
        cinema.lat = 39.91;
        cinema.lng = 116.41;
        // The cinemaId travels both in the link's query and in the extra; the name, address and
        // coordinates travel only in the extra.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("calrevex://com.calrevex.movie/map?cinemaId=12")).putExtra("movieCinema", cinema);
    }

    /** The map that the opened page shows, once the page has settled. */
    private static BaiduMap mapOf(CinemaMapActivity page) {
        ShadowLooper.idleMainLooper();
        // Casts the MapView's first child to AbstractMapView to reach its BaiduMap, so this
        // depends on that child order.
        return ((AbstractMapView) ((MapView) page.findViewById(R.id.mt_maps_view)).getChildAt(0)).getMap();
    }
}
