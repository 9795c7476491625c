/*
 * Carries the server's city list in the data of a Result. updateData() prepares it once before
 * caching, and getCityByName() later searches it by prefix. Both return quietly when there is no
 * data.
 */
package com.calrevex.base.city;

import android.support.annotation.Keep;

import com.calrevex.model.City;
import com.calrevex.net.my.model.Result;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * The server's list of cities.
 */
@Keep
public class MYCityResponse extends Result<List<City>> implements Serializable {

    public List<City> getCityList() {
        return getData();
    }

    /**
     * Sorts the cities and works out each one's group key and initials, so that the list is
     * ready to show once cached.
     */
    public void updateData() {
        List<City> cities = getData();
        if (cities == null) {
            return;
        }
        for (City city : cities) {
            // The return values are discarded; these calls are made only for what City does inside
            // them.
            city.getFirstCode();
            city.getInitials();
        }
        // Sorts the data list itself in place, by City's natural order, so getCityByName scans
        // cities in sorted order.
        Collections.sort(cities);
    }

    /**
     * The city whose name the given name starts with ("上海市" finds "上海"); null with none.
     */
    public City getCityByName(String name) {
        List<City> cities = getData();
        if (cities == null || name == null) {
            return null;
        }
        // The first city in list order whose name prefixes the argument wins, so when two names
        // both match, the one sorted earlier is returned.
        for (City city : cities) {
            // Null or empty city names are skipped, because an empty name would be a prefix of
            // every argument.
            if (city.cityname != null && city.cityname.length() > 0 && name.startsWith(city.cityname)) {
                return city;
            }
        }
        return null;
    }
}
