/*
 * Every static method here hands off to one cached vendor factory, picked by MapsInitializer's
 * current map type and built by reflection from a fixed class name. The cache is keyed by that
 * type, so a change of map type swaps in a new factory on the next call.
 */
package com.sankuai.meituan.mapsdk.maps;

import android.graphics.Point;

import com.sankuai.meituan.mapsdk.mapcore.utils.Reflector;
import com.sankuai.meituan.mapsdk.maps.interfaces.ICameraUpdateFactory;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;

/**
 * Makes camera moves of the vendor that MapsInitializer names.
 */
public class CameraUpdateFactory {
    /**
     * Guarded by the class lock through factory(); it is only replaced together with factoryType.
     */
    private static ICameraUpdateFactory factory;
    /**
     * Starts at a value that is no real map type; the factory == null test is what forces the
     * first build.
     */
    private static int factoryType = Integer.MIN_VALUE;

    /**
     * Type 2 loads the Baidu class and type 0 the Gaode class. Every other type, 1 included,
     * throws IllegalStateException, and so does every builder method below.
     */
    static synchronized ICameraUpdateFactory factory() {
        int type = MapsInitializer.getMapType();
        if (factory == null || factoryType != type) {
            String name;
            if (type == 2) {
                name = "com.sankuai.meituan.mapsdk.baiduadapter.BaiduCameraUpdateFactory";
            } else if (type == 0) {
                name = "com.sankuai.meituan.mapsdk.gaodeadapter.GaodeCameraUpdateFactory";
            } else {
                // Thrown before anything is cached, so the old factory and factoryType stay as
                // they were.
                throw new IllegalStateException("no camera updates for mapType=" + type);
            }
            factory = (ICameraUpdateFactory) Reflector.newInstance(name, new Class[0]);
            // A null from Reflector means the adapter class could not be made, for example when
            // its module is absent from the build.
            if (factory == null) {
                throw new IllegalArgumentException("please check target module exist");
            }
            // Recorded only after a successful build, so a failed build is retried on the next
            // call.
            factoryType = type;
        }
        return factory;
    }

    /**
     * Each builder below forwards its arguments unchanged and returns whatever the current vendor
     * factory makes.
     */
    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        return factory().newCameraPosition(cameraPosition);
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return factory().newLatLng(latLng);
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return factory().newLatLngBounds(bounds, padding);
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return factory().newLatLngBounds(bounds, width, height, padding);
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return factory().newLatLngZoom(latLng, zoom);
    }

    public static CameraUpdate scrollBy(float xPixel, float yPixel) {
        return factory().scrollBy(xPixel, yPixel);
    }

    public static CameraUpdate zoomTo(float zoom) {
        return factory().zoomTo(zoom);
    }

    public static CameraUpdate zoomIn() {
        return factory().zoomIn();
    }

    public static CameraUpdate zoomOut() {
        return factory().zoomOut();
    }

    public static CameraUpdate zoomBy(float amount) {
        return factory().zoomBy(amount);
    }

    public static CameraUpdate zoomBy(float amount, Point focus) {
        return factory().zoomBy(amount, focus);
    }
}
