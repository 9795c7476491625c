/*
 * Process-wide cache from approximate locations to AddressResults. Each Location is reduced to a
 * SimpleLocation whose equals treats coordinates within 0.0001 and accuracy within 10 as the same
 * point. Both the list and the map are static, so every instance shares them. SimpleLocation does
 * not override hashCode, so the map finds an entry only by the very key object stored. For that
 * reason, get first scans the list with the fuzzy equals and then looks up the matched stored
 * object.
 */
package com.meituan.mars.android.libmain.geocode;

import android.location.Location;

import com.meituan.mars.android.libmain.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationAddressCache {
    private static volatile LocationAddressCache instance = null;

    private static CopyOnWriteArrayList<SimpleLocation> cachedLocations = new CopyOnWriteArrayList<>();
    private static Map<SimpleLocation, AddressResult> cachedResults = new HashMap<>();

    public LocationAddressCache() {
    }

    /**
     * Lazy singleton with double-checked locking. volatile makes the fully built instance visible
     * to other threads.
     */
    public static LocationAddressCache getInstance() {
        if (instance == null) {
            synchronized (LocationAddressCache.class) {
                if (instance == null) {
                    instance = new LocationAddressCache();
                }
            }
        }
        return instance;
    }

    public static class SimpleLocation {
        private double latitude;
        private double longitude;
        private float accuracy;

        /**
         * A null location becomes 0,0,0, so it matches any other null location or any point near
         * the origin with small accuracy.
         */
        public SimpleLocation(Location location) {
            if (location == null) {
                LogUtils.d("LocationAddressCache SimpleLoc location is null!");
                latitude = 0.0;
                longitude = 0.0;
                accuracy = 0.0f;
            } else {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                accuracy = location.getAccuracy();
            }
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public float getAccuracy() {
            return accuracy;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof SimpleLocation) {
                SimpleLocation target = (SimpleLocation) obj;
                if (isCloseDouble(latitude, target.getLatitude())
                        && isCloseDouble(longitude, target.getLongitude())
                        && isCloseFloat(accuracy, target.getAccuracy())
                        ) {
                    return true;
                }
            }
            return false;
        }

        private boolean isCloseDouble(double value, double other) {
            return Math.abs(value - other) < 0.0001 ? true : false;
        }

        private boolean isCloseFloat(float value, float other) {
            // Accuracy 15 and 24 differ by 9, so they are close. Accuracy 15 and 25 differ by
            // exactly 10, so they are not.
            return Math.abs(value - other) < 10.f ? true : false;
        }
    }

    /**
     * If the list is empty, the request is always added. Otherwise it is appended as soon as any
     * cached point differs from it, so it is skipped only when it equals every cached point. For
     * example, with cache {A}, a point near A is skipped, but with cache {A, B} the same point is
     * appended because it differs from B.
     */
    public synchronized void put(Location location, AddressResult result) {
        SimpleLocation request = new SimpleLocation(location);
        if (cachedLocations.isEmpty()) {
            cachedLocations.add(request);
            cachedResults.put(request, result);
        } else {
            // 遇到第一个与请求不同的缓存点时才加入缓存
            for (SimpleLocation existLoc : cachedLocations) {
                if (!request.equals(existLoc)) {
                    cachedLocations.add(request);
                    cachedResults.put(request, result);
                    return;
                }
            }
        }
    }

    /**
     * Returns the result of the first matching point in insertion order, or null when no cached
     * point is close enough.
     */
    public synchronized AddressResult get(Location location) {
        SimpleLocation request = new SimpleLocation(location);
        for (SimpleLocation existLoc : cachedLocations) {
            if (request.equals(existLoc)) {
                try {
                    return cachedResults.get(existLoc);
                } catch (Exception e) {
                    LogUtils.log(LocationAddressCache.class, e);
                    return null;
                }
            }
        }
        return null;
    }
}
