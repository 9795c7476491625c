/*
 * Converts a longitude/latitude pair into Baidu coordinates with the Baidu map SDK's
 * CoordinateConverter, and the method called picks the source system; a BD09 pair can also be
 * turned into WGS84 in two steps. Each method takes longitude before latitude and returns a new
 * two-element array in the same order: index 0 is longitude and index 1 is latitude. Every
 * conversion builds its own converter, so the methods share no state besides the
 * changeQuickRedirect field checked at the start of each call.
 */
package com.sankuai.meituan.mapsdk.baiduadapter;

import com.baidu.mapapi.model.LatLng;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.CoordinateConverter;

public class CoordinateTransform {

    /**
     * Static hook that every method here consults through PatchProxy.isSupport; when that check
     * succeeds, PatchProxy.accessDispatch supplies the result and the normal body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 国测局坐标系　(googleMap, AMap) to 百度
     */
    public static double[] fromCommon(double lng, double lat) {
        // The arguments are boxed into an Object array next to a Class array naming their
        // primitive types; accessDispatch receives the same arrays, and its result is cast to
        // double[].
        if (PatchProxy.isSupport(new Object[]{new Double(lng), new Double(lat)}, null, changeQuickRedirect, true, "de7fdb4198417d2a9804796d3082c740", 4611686018427387904L, new Class[]{Double.TYPE, Double.TYPE}, double[].class)) {
            return (double[]) PatchProxy.accessDispatch(new Object[]{new Double(lng), new Double(lat)}, null, changeQuickRedirect, true, "de7fdb4198417d2a9804796d3082c740", new Class[]{Double.TYPE, Double.TYPE}, double[].class);
        } else {
            com.baidu.mapapi.utils.CoordinateConverter coordinateConverter = new com.baidu.mapapi.utils.CoordinateConverter();
            coordinateConverter.from(com.baidu.mapapi.utils.CoordinateConverter.CoordType.COMMON);
            // The Baidu LatLng constructor takes latitude first, so the parameters are swapped
            // here and swapped back when the result array is built.
            coordinateConverter.coord(new LatLng(lat, lng));

            LatLng latLng = coordinateConverter.convert();
            // Example: fromCommon(lng, lat) yields {converted longitude, converted latitude},
            // never latitude first.
            return new double[]{latLng.longitude, latLng.latitude};
        }
    }

    /**
     * 百度 bd09　to 百度　Baidu
     */
    public static double[] fromBd09(double lng, double lat) {
        if (PatchProxy.isSupport(new Object[]{new Double(lng), new Double(lat)}, null, changeQuickRedirect, true, "f3f637abf005229351ba56835f1cb307", 4611686018427387904L, new Class[]{Double.TYPE, Double.TYPE}, double[].class)) {
            return (double[]) PatchProxy.accessDispatch(new Object[]{new Double(lng), new Double(lat)}, null, changeQuickRedirect, true, "f3f637abf005229351ba56835f1cb307", new Class[]{Double.TYPE, Double.TYPE}, double[].class);
        } else {
            com.baidu.mapapi.utils.CoordinateConverter coordinateConverter = new com.baidu.mapapi.utils.CoordinateConverter();
            // The steps are the same as in fromCommon; only the source type handed to from()
            // differs, here BD09LL.
            coordinateConverter.from(com.baidu.mapapi.utils.CoordinateConverter.CoordType.BD09LL);
            coordinateConverter.coord(new LatLng(lat, lng));

            LatLng latLng = coordinateConverter.convert();
            return new double[]{latLng.longitude, latLng.latitude};
        }
    }

    /**
     * wgs84 gps to Baidu
     */
    public static double[] fromGps(double lng, double lat) {
        if (PatchProxy.isSupport(new Object[]{new Double(lng), new Double(lat)}, null, changeQuickRedirect, true, "3d93b6f0d108aa4ea8828aba61f8e06b", 4611686018427387904L, new Class[]{Double.TYPE, Double.TYPE}, double[].class)) {
            return (double[]) PatchProxy.accessDispatch(new Object[]{new Double(lng), new Double(lat)}, null, changeQuickRedirect, true, "3d93b6f0d108aa4ea8828aba61f8e06b", new Class[]{Double.TYPE, Double.TYPE}, double[].class);
        } else {
            com.baidu.mapapi.utils.CoordinateConverter coordinateConverter = new com.baidu.mapapi.utils.CoordinateConverter();
            // The source type is GPS; input and output order match fromCommon.
            coordinateConverter.from(com.baidu.mapapi.utils.CoordinateConverter.CoordType.GPS);
            coordinateConverter.coord(new LatLng(lat, lng));

            LatLng latLng = coordinateConverter.convert();
            return new double[]{latLng.longitude, latLng.latitude};
        }
    }

    /**
     * Baidu to WGS84
     */
    public static double[] bd09ToWgs84(double lng, double lat) {
        if (PatchProxy.isSupport(new Object[]{new Double(lng), new Double(lat)}, null, changeQuickRedirect, true, "10ff916c140ef79c9c1f1188e4586064", 4611686018427387904L, new Class[]{Double.TYPE, Double.TYPE}, double[].class)) {
            return (double[]) PatchProxy.accessDispatch(new Object[]{new Double(lng), new Double(lat)}, null, changeQuickRedirect, true, "10ff916c140ef79c9c1f1188e4586064", new Class[]{Double.TYPE, Double.TYPE}, double[].class);
        } else {
            // gcj holds {longitude, latitude} from fromBd09, so gcj[0] and gcj[1] reach
            // gcj02towgs84 in that order, and the array it returns is passed back as is.
            double[] gcj = fromBd09(lng, lat);
            return CoordinateConverter.gcj02towgs84(gcj[0], gcj[1]);
        }
    }

}
