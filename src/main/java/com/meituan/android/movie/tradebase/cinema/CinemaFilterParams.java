/*
 * Holds the filter choices for a cinema list and turns them into request parameters. Each field
 * holds one chosen sub-item, or null when nothing is chosen. toQueryMap writes only the non-null
 * choices into a string map. isDefault tells whether the listed choices are still unset. The two
 * clear methods drop pairs of choices together.
 */
package com.meituan.android.movie.tradebase.cinema;

import com.google.gson.JsonArray;
import com.meituan.android.movie.tradebase.util.CollectionUtils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CinemaFilterParams implements Serializable {

    public MovieSubItem brand;

    public MovieSubItem district;

    public MovieSubItem area;

    public MovieSubItem line;

    public MovieSubItem station;

    public MovieSubItem service;

    public MovieSubItem hallType;

    public MovieSubItem showType;

    public MovieSubItem sort;

    public List<MovieSubItem> timeRanges;

    /**
     * Builds a fresh map on each call, adding a key only for non-null choices, so an empty filter
     * yields an empty map; ids are turned into strings by concatenation.
     */
    public Map<String, String> toQueryMap() {
        Map<String, String> map = new HashMap<>();

        if (null != brand) {
            map.put("brandId", "" + brand.id);
        }
        if (null != district) {
            map.put("districtId", "" + district.id);
        }
        if (null != area) {
            map.put("areaId", "" + area.id);
        }
        if (null != line) {
            map.put("lineId", "" + line.id);
        }
        if (null != station) {
            map.put("stationId", "" + station.id);
        }
        if (null != service) {
            map.put("serviceId", "" + service.id);
        }
        if (null != hallType) {
            map.put("hallType", "" + hallType.id);
        }
        if (null != showType) {
            map.put("showType", "" + showType.id);
        }
        if (null != sort) {
            // Only sort ids 1 and 2 map to a value; any other id leaves "sort" out of the map.
            if (sort.id == 1) {
                map.put("sort", "distance");
            } else if (sort.id == 2) {
                map.put("sort", "price");
            }
        }
        // Time ranges go out as one JSON array string of ids, so ids 2 and 5 become "[2,5]"; a
        // null or empty list adds no key.
        if (!CollectionUtils.isEmpty(timeRanges)) {
            JsonArray jsonElements = new JsonArray();
            for (MovieSubItem item : timeRanges) {
                jsonElements.add(item.id);
            }
            map.put("timeRanges", jsonElements.toString());
        }
        return map;
    }


    /**
     * Returns false as soon as a listed choice is non-null with an id other than -1, so null and
     * -1 both count as unset.
     */
    public boolean isDefault() {
        for (MovieSubItem subItem : Arrays.asList(area, brand, district, hallType, service, service, station, showType)) {
            if (null != subItem && subItem.id != -1) {
                return false;
            }
        }
        return true;
    }

    public void clearDistrictAndArea() {
        district = null;
        area = null;
    }

    public void clearLineAndStation() {
        line = null;
        station = null;
    }

}
