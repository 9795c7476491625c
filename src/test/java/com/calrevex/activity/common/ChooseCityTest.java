/*
 * Drives the city page under Robolectric on a fixed 360x640dp screen. A shared helper fills the
 * app cache with a two-city list under the city-list key before the page is built, so the page's
 * list comes from that cache. One test types a filter that no city matches, then checks the
 * visible tip texts and where the tip lies in the window. The other taps the first city row with
 * real touch events, then checks the saved city id, that the page finishes and that a
 * setting-change broadcast went out.
 */
package com.calrevex.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.calrevex.R;
import com.calrevex.base.TestAccounts;
import com.calrevex.base.ViewRoom;
import com.calrevex.base.city.MYCityResponse;
import com.calrevex.model.City;
import com.calrevex.net.KeyUtils;
import com.calrevex.util.CacheManager;
import com.calrevex.util.LocationHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Choosing a city: the list comes from the cached city list; a picked city is saved and announced, a filter with no match says so. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w360dp-h640dp-xxhdpi")
public class ChooseCityTest {

    /** The city page on a cached list of two cities. */
    private static CitySettingActivity openWithCachedCities(Application app) {
        // The accounts are set up and the cache is filled before buildActivity, because setup()
        // runs the page's create and resume, which read them.
        TestAccounts.initWithNoUser(app);
        MYCityResponse cities = new MYCityResponse();
        List<City> list = new ArrayList<>();
        list.add(new City("21", "sh", "Shanghai", "", "sh"));
        list.add(new City("11", "bj", "Beijing", "", "bj"));
        cities.setData(list);
        cities.updateData();
        // The key must be the one the page looks up: KeyUtils.joinKeys over the list name and an
        // empty second part.
        CacheManager.getInstance(app).put(KeyUtils.joinKeys("YP_CITY_LIST", ""), cities, 600);
        CitySettingActivity page = Robolectric.buildActivity(CitySettingActivity.class).setup().visible().get();
        // Drains work posted to the main looper during setup, so the list is filled before a test
        // reads any view.
        ShadowLooper.idleMainLooper();
        return page;
    }

    /** A filter that no city matches says so, its tip on the screen below the search list. */
    @Test
    public void aFilterWithNoMatchSaysSo() {
        CitySettingActivity page = openWithCachedCities(RuntimeEnvironment.getApplication());
        // The box is tapped before typing, in the order a user would do it; the text change then
        // drives the filter.
        page.findViewById(R.id.city_search_edit).performClick();
        ((EditText) page.findViewById(R.id.city_search_edit)).setText("zzz");
        // Lets the filter's posted results reach the views before they are read.
        ShadowLooper.idleMainLooper();
        ViewGroup tip = (ViewGroup) page.findViewById(R.id.city_loading_no_data);
        List<String> texts = new ArrayList<>();
        // Only children that are TextViews and return true from isShown() are counted, so hidden
        // texts stay out; the assert below then demands exactly one visible text.
        for (int i = 0; i < tip.getChildCount(); i++) {
            if (tip.getChildAt(i) instanceof TextView && tip.getChildAt(i).isShown()) {
                texts.add(((TextView) tip.getChildAt(i)).getText().toString());
            }
        }
        assertEquals(Collections.singletonList("搜索无结果"), texts);
        ViewRoom.assertRoom(page.getWindow().getDecorView(), R.id.city_loading_no_data);
        int[] xy = new int[2];
        tip.getLocationInWindow(xy);
        // The tip's bottom edge, its window y plus its height, must not pass the decor's height,
        // which is 640dp times 3, or 1920 px, at xxhdpi.
        assertTrue("the tip on the screen at " + xy[1], xy[1] + tip.getHeight() <= page.getWindow().getDecorView().getHeight());
    }

    @Test
    public void pickedCityIsSavedAndAnnounced() {
        Application app = RuntimeEnvironment.getApplication();
        CitySettingActivity page = openWithCachedCities(app);
        ExpandableListView list2 = (ExpandableListView) page.findViewById(R.id.city_expandable_listview);
        // a later visit: the first tap on a city's row, as a finger gives it on the screen, picks it
        City shown = null;
        android.view.View row = null;
        // Walks the visible rows from the first visible position and skips group headers until it
        // finds a child row; the loop has no upper bound, so a city row must be on screen.
        for (int i = 0; shown == null; i++) {
            long at = list2.getExpandableListPosition(list2.getFirstVisiblePosition() + i);
            if (ExpandableListView.getPackedPositionType(at) == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
                // getChildAt(i) counts from the first visible row, so it matches the flat position
                // first-visible + i that was packed above.
                row = list2.getChildAt(i);
                shown = (City) list2.getExpandableListAdapter().getChild(ExpandableListView.getPackedPositionGroup(at), ExpandableListView.getPackedPositionChild(at));
            }
        }
        int[] xy = new int[2];
        row.getLocationInWindow(xy);
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            // A DOWN then an UP at the row's centre in window coordinates, both at time 0, make a
            // tap; sending them to the decor view takes the normal touch path instead of calling a
            // click listener directly.
            page.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, xy[0] + row.getWidth() / 2, xy[1] + row.getHeight() / 2, 0));
        }
        // Advances the looper by one second, so work that the tap posts with a delay of up to a
        // second also runs.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);

        assertEquals(shown.cityid, LocationHelper.getCityId(app));
        assertTrue(page.isFinishing());
        boolean announced = false;
        // The |= keeps the flag true once a matching action is found, whatever the order of the
        // other broadcasts.
        for (Intent intent : Shadows.shadowOf(app).getBroadcastIntents()) {
            announced |= "change_setting_change".equals(intent.getAction());
        }
        assertTrue(announced);
    }
}
