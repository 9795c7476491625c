/*
 * Unit tests of CinemaFilterParams. They check which fields toQueryMap() turns into query entries
 * and in what form, when isDefault() holds, and what clearDistrictAndArea() resets. Every filter
 * value is a MovieSubItem made by item(int), which sets only an id.
 */
package com.meituan.android.movie.tradebase.cinema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Map;

/** The rules by which a cinema list filter becomes the list request's query. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CinemaFilterParamsTest {

    private static MovieSubItem item(int id) {
        MovieSubItem item = new MovieSubItem();
        item.id = id;
        return item;
    }

    @Test
    public void onlyTheFiltersThatAreSetGoIntoTheQuery() {
        CinemaFilterParams params = new CinemaFilterParams();
        params.brand = item(5);
        params.district = item(12);
        // Two time ranges with ids 1 and 2 are expected as the single value [1,2].
        params.timeRanges = Arrays.asList(item(1), item(2));
        Map<String, String> query = params.toQueryMap();
        assertEquals("5", query.get("brandId"));
        assertEquals("12", query.get("districtId"));
        assertEquals("[1,2]", query.get("timeRanges"));
        // Unset fields such as sort add no entry, so the map holds exactly the three keys that
        // were set.
        assertEquals(3, query.size());
    }

    @Test
    public void sortIdsMapToDistanceAndPriceOnly() {
        CinemaFilterParams params = new CinemaFilterParams();
        params.sort = item(1);
        assertEquals("distance", params.toQueryMap().get("sort"));
        params.sort = item(2);
        assertEquals("price", params.toQueryMap().get("sort"));
        // Sort id 3 maps to neither name, and the sort key is then left out rather than sent
        // empty.
        params.sort = item(3);
        assertFalse(params.toQueryMap().containsKey("sort"));
    }

    @Test
    public void anAllItemCountsAsNoFilter() {
        CinemaFilterParams params = new CinemaFilterParams();
        assertTrue(params.isDefault());
        // A hall type with id -1, the All item, still counts as no filter. The test also expects
        // isDefault() to ignore sort, since id 2 leaves the params default. A service with id 7 is
        // a real filter.
        params.hallType = item(-1);
        params.sort = item(2);
        assertTrue(params.isDefault());
        params.service = item(7);
        assertFalse(params.isDefault());
    }

    @Test
    public void districtAndAreaAreClearedTogether() {
        CinemaFilterParams params = new CinemaFilterParams();
        params.district = item(3);
        params.area = item(4);
        // line is set so the test can show that the clear leaves it untouched.
        params.line = item(9);
        params.clearDistrictAndArea();
        assertNull(params.district);
        assertNull(params.area);
        assertEquals(9, params.line.id);
    }
}
