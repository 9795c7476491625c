package com.calrevex.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.ExpandableListView;

import com.calrevex.R;
import com.calrevex.base.TestAccounts;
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
import java.util.List;

/** Choosing a city: the list comes from the cached city list; a picked city is saved and announced. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChooseCityTest {

    @Test
    public void pickedCityIsSavedAndAnnounced() {
        Application app = RuntimeEnvironment.getApplication();
        TestAccounts.initWithNoUser(app);
        MYCityResponse cities = new MYCityResponse();
        List<City> list = new ArrayList<>();
        list.add(new City("21", "sh", "Shanghai", "", "sh"));
        list.add(new City("11", "bj", "Beijing", "", "bj"));
        cities.setData(list);
        cities.updateData();
        CacheManager.getInstance(app).put(KeyUtils.joinKeys("YP_CITY_LIST", ""), cities, 600);

        CitySettingActivity page = Robolectric.buildActivity(CitySettingActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ExpandableListView list2 = (ExpandableListView) page.findViewById(R.id.city_expandable_listview);
        int group = list2.getExpandableListAdapter().getGroupCount() - 1;
        City shown = (City) list2.getExpandableListAdapter().getChild(group, 0);
        page.onChildClick(list2, null, group, 0, 0);
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);

        assertEquals(shown.cityid, LocationHelper.getCityId(app));
        assertTrue(page.isFinishing());
        boolean announced = false;
        for (Intent intent : Shadows.shadowOf(app).getBroadcastIntents()) {
            announced |= "change_setting_change".equals(intent.getAction());
        }
        assertTrue(announced);
    }
}
