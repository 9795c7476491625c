/*
 * Converts map data between the SDK's own model types and the Baidu map SDK's types, so SDK
 * callers can drive a Baidu map. It covers single points and point lists, bounds, camera state,
 * camera updates, polyline, polygon, text and circle options, and heat map builders. LatLngAdapter
 * is the hub: the other converters route coordinates through toBaiduLatLng or toSankuaiLatLng,
 * which pick a coordinate transform from AreaUtil's area type for each point. Each method other
 * than isAnyNull first offers the call to PatchProxy and returns its result when PatchProxy takes
 * the call. Null input mostly yields null, and the four overlay converters also turn any exception
 * into a printed stack trace and a null result.
 */
package com.sankuai.meituan.mapsdk.baiduadapter;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.Gradient;
import com.baidu.mapapi.map.HeatMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.map.WeightedLatLng;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.mapcore.area.AreaUtil;
import com.sankuai.meituan.mapsdk.maps.CameraUpdate;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.HeatOverlayOptions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Holds only static converters and no instance state; the nested classes group them by kind and
 * call back into LatLngAdapter and isAnyNull.
 */
public class MapSdkAdapter {
    /**
     * Redirect handle passed to each PatchProxy check in the outer class's own methods; each
     * nested class declares a field of the same name, which shadows this one inside that class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Public entry for the null check that takes an explicit array. It returns true when the array
     * itself is null or holds any null element, and false for an empty array.
     */
    public static boolean isAnyNull(Object[] params) {
        return hasNullArg(params);
    }

    /**
     * 判断是否有null参数存在，用于参数有效性判断，防止出现NPE
     */
    private static boolean hasNullArg(Object... args) {
        // When PatchProxy reports support for this call, accessDispatch runs it and its result is
        // returned, skipping the body below. The same guard opens the other methods, each with its
        // own key string and its own parameter and return types.
        if(PatchProxy.isSupport(new Object[]{args}, null, changeQuickRedirect, true, "0246a4565fe123107a0b776d7542b1ff", 4611686018427387904L, new Class[]{Object[].class}, Boolean.TYPE)){
            return (boolean)PatchProxy.accessDispatch(new Object[]{args}, null, changeQuickRedirect, true, "0246a4565fe123107a0b776d7542b1ff", new Class[]{Object[].class}, Boolean.TYPE);
        }
        // Starts as true so that both a null array and the first null element found return true;
        // only a full scan with no nulls reaches the assignment to false.
        boolean result = true;
        if (args != null) {
            for (int i = 0; i < args.length; ++i) {
                if (args[i] == null) {
                    return result;
                }
            }
            // Reached only after every element was non-null, which includes an empty array:
            // hasNullArg() called with no arguments returns false.
            result = false;
        }
        return result;
    }

    /**
     * 百度MapStatusUpdate转SDK CameraUpdate
     */
    public static CameraUpdate toCameraUpdate(MapStatusUpdate baiduCameraUpdate) {
        if(PatchProxy.isSupport(new Object[]{baiduCameraUpdate}, null, changeQuickRedirect, true, "791fad2d952d64b52bb75fbb50d9a7eb", 4611686018427387904L, new Class[]{MapStatusUpdate.class}, CameraUpdate.class)){
            return (CameraUpdate)PatchProxy.accessDispatch(new Object[]{baiduCameraUpdate}, null, changeQuickRedirect, true, "791fad2d952d64b52bb75fbb50d9a7eb", new Class[]{MapStatusUpdate.class}, CameraUpdate.class);
        }
        if (baiduCameraUpdate == null) {
            return null;
        }
        // The Baidu update is wrapped first in MapStatusUpdateAdapter and then in the SDK
        // CameraUpdate, so SDK code can hold it; a null update gives null rather than an empty
        // wrapper.
        return new CameraUpdate(new MapStatusUpdateAdapter(baiduCameraUpdate));
    }

    /**
     * SDK LatLngBounds转百度LatLngBounds
     */
    public static LatLngBounds toBaiduBounds(com.sankuai.meituan.mapsdk.maps.model.LatLngBounds smtLatLngBounds) {
        if(PatchProxy.isSupport(new Object[]{smtLatLngBounds}, null, changeQuickRedirect, true, "3181b8e4ec19e9f893ace953aa9101b2", 4611686018427387904L, new Class[]{com.sankuai.meituan.mapsdk.maps.model.LatLngBounds.class}, LatLngBounds.class)){
            return (LatLngBounds)PatchProxy.accessDispatch(new Object[]{smtLatLngBounds}, null, changeQuickRedirect, true, "3181b8e4ec19e9f893ace953aa9101b2", new Class[]{com.sankuai.meituan.mapsdk.maps.model.LatLngBounds.class}, LatLngBounds.class);
        }
        // The explicit null test must come first, because the corner fields of a null bounds are
        // read to build the hasNullArg arguments before the call runs; a missing southwest or
        // northeast corner also gives null.
        if (smtLatLngBounds == null || hasNullArg(smtLatLngBounds, smtLatLngBounds.southwest, smtLatLngBounds.northeast)) {
            return null;
        }
        // Each corner goes through toBaiduLatLng separately, so each corner gets the transform
        // chosen by its own area type.
        LatLng baiduSouthwest = LatLngAdapter.toBaiduLatLng(smtLatLngBounds.southwest);
        LatLng baiduNortheast = LatLngAdapter.toBaiduLatLng(smtLatLngBounds.northeast);
        // Both converted corners are fed to the Baidu bounds builder, which produces the result,
        // instead of being passed positionally as toSankuaiBounds does.
        LatLngBounds baiduLatLngBounds = new LatLngBounds.Builder().include(baiduSouthwest).include(baiduNortheast).build();
        return baiduLatLngBounds;
    }

    /**
     * 百度LatLngBounds转SDK LatLngBounds
     */
    public static com.sankuai.meituan.mapsdk.maps.model.LatLngBounds toSankuaiBounds(LatLngBounds baiduLatLngBounds) {
        if(PatchProxy.isSupport(new Object[]{baiduLatLngBounds}, null, changeQuickRedirect, true, "c244b85e34265f1e53525c03ce35f791", 4611686018427387904L, new Class[]{LatLngBounds.class}, com.sankuai.meituan.mapsdk.maps.model.LatLngBounds.class)){
            return (com.sankuai.meituan.mapsdk.maps.model.LatLngBounds)PatchProxy.accessDispatch(new Object[]{baiduLatLngBounds}, null, changeQuickRedirect, true, "c244b85e34265f1e53525c03ce35f791", new Class[]{LatLngBounds.class}, com.sankuai.meituan.mapsdk.maps.model.LatLngBounds.class);
        }
        // Same ordering reason as in toBaiduBounds: the whole bounds is tested before its corners
        // are read for hasNullArg.
        if (baiduLatLngBounds == null || hasNullArg(baiduLatLngBounds, baiduLatLngBounds.southwest, baiduLatLngBounds.northeast)) {
            return null;
        }
        // Corners go back through toSankuaiLatLng, the reverse direction of the conversion in
        // toBaiduBounds.
        com.sankuai.meituan.mapsdk.maps.model.LatLng smtSouthwest = LatLngAdapter.toSankuaiLatLng(baiduLatLngBounds.southwest);
        com.sankuai.meituan.mapsdk.maps.model.LatLng smtNortheast = LatLngAdapter.toSankuaiLatLng(baiduLatLngBounds.northeast);
        // The SDK bounds are built directly from the converted southwest and northeast corners, in
        // that order.
        com.sankuai.meituan.mapsdk.maps.model.LatLngBounds smtBounds = new com.sankuai.meituan.mapsdk.maps.model.LatLngBounds(smtSouthwest, smtNortheast);
        return smtBounds;
    }

    /**
     * overlay的各种参数转换
     */
    public static class OverlayAdapter {
        /**
         * Shadows the outer handle for the PatchProxy checks of the overlay converters.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * SDK PolylineOptions转百度图层PolylineOptions
         */
        public static PolylineOptions toBaiduPolyline(
                com.sankuai.meituan.mapsdk.maps.model.PolylineOptions polyline) {
            // Builds Baidu polyline options field by field from the SDK options. It returns null
            // for a null input, and also when any exception is thrown during conversion, after
            // printing its stack trace.
            if(PatchProxy.isSupport(new Object[]{polyline}, null, changeQuickRedirect, true, "233aa046138bafc561227e6ebbdca93f", 4611686018427387904L, new Class[]{com.sankuai.meituan.mapsdk.maps.model.PolylineOptions.class}, PolylineOptions.class)){
                return (PolylineOptions)PatchProxy.accessDispatch(new Object[]{polyline}, null, changeQuickRedirect, true, "233aa046138bafc561227e6ebbdca93f", new Class[]{com.sankuai.meituan.mapsdk.maps.model.PolylineOptions.class}, PolylineOptions.class);
            }
            if (isAnyNull(new Object[]{polyline})) {
                return null;
            }

            try {
                PolylineOptions polylineOverlay = new PolylineOptions();
                // The float z-index is cast to int, which drops the fraction toward zero: 2.7
                // becomes 2 and -1.5 becomes -1.
                polylineOverlay.zIndex((int) polyline.getZIndex());
                polylineOverlay.visible(polyline.isVisible());
                // Points are set only when the SDK list is non-null; an empty list is copied as an
                // empty Baidu list. Each element goes through toBaiduLatLng, so a null element
                // becomes a null entry in the same position.
                if (polyline.getPoints() != null) {
                    // LatLng 设置
                    List<LatLng> mPoints = new ArrayList<LatLng>();
                    List<com.sankuai.meituan.mapsdk.maps.model.LatLng> points = polyline.getPoints();
                    for (com.sankuai.meituan.mapsdk.maps.model.LatLng latLng : points) {
                        LatLng point = LatLngAdapter.toBaiduLatLng(latLng);
                        mPoints.add(point);
                    }
                    polylineOverlay.points(mPoints);
                }

                // 纹理设置
                if (polyline.isUseTexture() && polyline.getCustomTexture() != null) {
                    // A texture is applied only when texture use is switched on and a custom
                    // texture is set; its bitmap is handed to BitmapDescriptorFactory.fromBitmap.
                    polylineOverlay.customTexture(BitmapDescriptorFactory.fromBitmap(polyline.getCustomTexture().getBitmap()));
                }

                // Width is truncated to a whole number by the int cast, so 4.9 becomes 4.
                polylineOverlay.width((int) polyline.getWidth());

                polylineOverlay.color(polyline.getColor());

                // Color values reach colorsValues only when non-null; the single color above is
                // set in either case.
                if (polyline.getColorValues() != null) {
                    polylineOverlay.colorsValues(polyline.getColorValues());
                }
                return polylineOverlay;
            } catch (Exception e) {
                // Any exception, including a NullPointerException from a getter, is printed and
                // swallowed, so the caller sees null instead of a thrown error.
                e.printStackTrace();
            }
            return null;
        }

        /**
         * SDK PolygonOptions转百度图层PolygonOptions
         */
        public static PolygonOptions toBaiduPolygon(
                com.sankuai.meituan.mapsdk.maps.model.PolygonOptions polygon) {
            // Follows the same pattern as toBaiduPolyline but has no leading null check. A null
            // polygon throws NullPointerException inside the try, so it also ends with a printed
            // stack trace and a null result.
            if(PatchProxy.isSupport(new Object[]{polygon}, null, changeQuickRedirect, true, "db646a79d1adeefe13baefd196f648b2", 4611686018427387904L, new Class[]{com.sankuai.meituan.mapsdk.maps.model.PolygonOptions.class}, PolygonOptions.class)){
                return (PolygonOptions)PatchProxy.accessDispatch(new Object[]{polygon}, null, changeQuickRedirect, true, "db646a79d1adeefe13baefd196f648b2", new Class[]{com.sankuai.meituan.mapsdk.maps.model.PolygonOptions.class}, PolygonOptions.class);
            }
            PolygonOptions polygonOverlay;
            try {
                polygonOverlay = new PolygonOptions();
                // Visibility, fill color and an int-truncated z-index are set in one chain; points
                // follow only if the SDK list is non-null, each converted through toBaiduLatLng.
                polygonOverlay.visible(polygon.isVisible()).fillColor(polygon.getFillColor())
                        .zIndex((int) polygon.getZIndex());
                if (polygon.getPoints() != null) {
                    // LatLng 设置
                    List<LatLng> mPoints = new ArrayList<LatLng>();
                    List<com.sankuai.meituan.mapsdk.maps.model.LatLng> points = polygon.getPoints();
                    for (com.sankuai.meituan.mapsdk.maps.model.LatLng latLng : points) {
                        LatLng point = LatLngAdapter.toBaiduLatLng(latLng);
                        mPoints.add(point);
                    }
                    polygonOverlay.points(mPoints);
                }
                // Stroke width is cast to int before the Baidu Stroke is built, so a width of 2.5
                // with color c becomes Stroke(2, c).
                polygonOverlay.stroke(new Stroke((int) polygon.getStrokeWidth(), polygon.getStrokeColor()));
                return polygonOverlay;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * SDK TextOptions转百度图层TextOptions
         */
        public static TextOptions toBaiduText(com.sankuai.meituan.mapsdk.maps.model.TextOptions text) {
            // Copies z-index (cast to int), visibility, background and font colors, font size,
            // rotation, text and typeface, then the converted position. Like the polygon converter
            // it has no leading null check, so a null input is caught below and yields null.
            if(PatchProxy.isSupport(new Object[]{text}, null, changeQuickRedirect, true, "24d747fabc3112734ba6ef9d86f3bbe0", 4611686018427387904L, new Class[]{com.sankuai.meituan.mapsdk.maps.model.TextOptions.class}, TextOptions.class)){
                return (TextOptions)PatchProxy.accessDispatch(new Object[]{text}, null, changeQuickRedirect, true, "24d747fabc3112734ba6ef9d86f3bbe0", new Class[]{com.sankuai.meituan.mapsdk.maps.model.TextOptions.class}, TextOptions.class);
            }
            TextOptions textOptions;
            try {
                textOptions = new TextOptions();
                textOptions.zIndex((int) text.getZIndex())
                        .visible(text.isVisible())
                        .bgColor(text.getBackgroundColor())
                        .fontColor(text.getFontColor())
                        .fontSize(text.getFontSize())
                        .rotate(text.getRotate())
                        .text(text.getText())
                        .typeface(text.getTypeface());

                // The position is converted last, through toBaiduLatLng; any exception raised here
                // is caught below, like those from the chain above.
                textOptions.position(LatLngAdapter.toBaiduLatLng(text.getPosition()));
                return textOptions;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * SDK CircleOptions转百度图层CircleOptions
         */
        public static CircleOptions toBaiduCircle(com.sankuai.meituan.mapsdk.maps.model.CircleOptions circle) {
            // Converts the circle center through toBaiduLatLng and copies fill color and
            // visibility. A null input throws inside the try and so returns null after the stack
            // trace is printed.
            if(PatchProxy.isSupport(new Object[]{circle}, null, changeQuickRedirect, true, "a8056e151edc1ffb448c6d0ed408507d", 4611686018427387904L, new Class[]{com.sankuai.meituan.mapsdk.maps.model.CircleOptions.class}, CircleOptions.class)){
                return (CircleOptions)PatchProxy.accessDispatch(new Object[]{circle}, null, changeQuickRedirect, true, "a8056e151edc1ffb448c6d0ed408507d", new Class[]{com.sankuai.meituan.mapsdk.maps.model.CircleOptions.class}, CircleOptions.class);
            }
            CircleOptions circleOptions;
            try {
                circleOptions = new CircleOptions();
                // Radius and z-index are both truncated by int casts, so a radius of 99.9 becomes
                // 99 and a z-index of 3.5 becomes 3.
                circleOptions.center(LatLngAdapter.toBaiduLatLng(circle.getCenter()))
                        .fillColor(circle.getFillColor())
                        .visible(circle.isVisible())
                        .radius((int) circle.getRadius())
                        .zIndex((int) circle.getZIndex());
                // The stroke is built the same way as for polygons, with the width cast to int.
                circleOptions.stroke(new Stroke((int) circle.getStrokeWidth(), circle.getStrokeColor()));
                return circleOptions;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * 热力图参数转换
     */
    public static class HeatMapAdapter {
        /**
         * Shadows the outer handle for the heat map PatchProxy check.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        public static HeatMap.Builder toHeatMapBuilder(HeatOverlayOptions options) {
            // Builds a Baidu HeatMap.Builder from SDK heat overlay options and returns the builder
            // without calling build, so the caller finishes it.
            if(PatchProxy.isSupport(new Object[]{options}, null, changeQuickRedirect, true, "950532070f8978ae14e19541f195636d", 4611686018427387904L, new Class[]{HeatOverlayOptions.class}, HeatMap.Builder.class)){
                return (HeatMap.Builder)PatchProxy.accessDispatch(new Object[]{options}, null, changeQuickRedirect, true, "950532070f8978ae14e19541f195636d", new Class[]{HeatOverlayOptions.class}, HeatMap.Builder.class);
            }
            if (isAnyNull(new Object[]{options})) {
                return null;
            }
            HeatMap.Builder builder = new HeatMap.Builder();
            // The gradient is made from the SDK colors and start points exactly as given; how they
            // pair up is left to Gradient.
            builder.gradient(new Gradient(options.getColors(), options.getStartPoints()));
            builder.radius(options.getRadius());
            // Plain points and weighted points are each set only when the SDK list is non-null, so
            // the options can carry either, both or neither.
            if (options.getData() != null) {
                List<LatLng> data = new ArrayList<>();
                for (LatLng latLng : LatLngAdapter.toBaiduLatLngs(options.getData())) {
                    // Each converted point is copied into a fresh LatLng. An element that
                    // converted to null would throw here, so the data list must hold no null
                    // points.
                    data.add(new LatLng(latLng.latitude, latLng.longitude));
                }
                builder.data(data);
            }
            if (options.getWeightedData() != null) {
                List<WeightedLatLng> weightData = new ArrayList<>();
                for (WeightedLatLng latLng : LatLngAdapter.toBaiduWeightedLatLngs(options.getWeightedData())) {
                    // Weighted points are likewise rebuilt from the converted point and its
                    // intensity; a null element in the input reaches this line as null and throws
                    // when its fields are read.
                    weightData.add(new WeightedLatLng(latLng.latLng, latLng.intensity));
                }
                builder.weightedData(weightData);
            }
            return builder;
        }

    }

    /**
     * 地图位置,视野，缩放处理类
     */
    public static class MapStatusAdapter {
        /**
         * Shadows the outer handle for the camera state converters.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * 百度MapStatus的target 转SDK LatLng
         */
        public static com.sankuai.meituan.mapsdk.maps.model.LatLng toSankuaiLatLng(MapStatus mapStatus) {
            if(PatchProxy.isSupport(new Object[]{mapStatus}, null, changeQuickRedirect, true, "9ddc99bbcfef82f0a2091f58c0a71e7a", 4611686018427387904L, new Class[]{MapStatus.class}, com.sankuai.meituan.mapsdk.maps.model.LatLng.class)){
                // Reads only the target of a Baidu map status and converts it to an SDK point,
                // ignoring zoom, overlook and rotation; a missing status or target gives null.
                return (com.sankuai.meituan.mapsdk.maps.model.LatLng)PatchProxy.accessDispatch(new Object[]{mapStatus}, null, changeQuickRedirect, true, "9ddc99bbcfef82f0a2091f58c0a71e7a", new Class[]{MapStatus.class}, com.sankuai.meituan.mapsdk.maps.model.LatLng.class);
            }
            if (mapStatus == null || mapStatus.target == null) {
                return null;
            }
            return LatLngAdapter.toSankuaiLatLng(mapStatus.target);
        }

        /**
         * 百度MapStatus转SDK CameraPosition
         */
        public static CameraPosition toCameraPosition(MapStatus mapStatus) {
            if(PatchProxy.isSupport(new Object[]{mapStatus}, null, changeQuickRedirect, true, "c02ee7a32b383c6c1c4b391dc8d2b7fd", 4611686018427387904L, new Class[]{MapStatus.class}, CameraPosition.class)){
                return (CameraPosition)PatchProxy.accessDispatch(new Object[]{mapStatus}, null, changeQuickRedirect, true, "c02ee7a32b383c6c1c4b391dc8d2b7fd", new Class[]{MapStatus.class}, CameraPosition.class);
            }
            if (mapStatus == null || mapStatus.target == null) {
                return null;
            }
            // The target is converted first, while zoom and rotate pass through unchanged. Round
            // trip with toMapStatus: an overlook of -45 gives a tilt of 45 × 40 / 45 = 40.
            com.sankuai.meituan.mapsdk.maps.model.LatLng latlng = LatLngAdapter.toSankuaiLatLng(mapStatus.target);

            // The overlook is taken as an absolute value and scaled by 40/45, since toMapStatus
            // stores the tilt as a negative overlook scaled by 45/40.
            return new CameraPosition(latlng, mapStatus.zoom, Math.abs(mapStatus.overlook) * 40 / 45.0f, mapStatus.rotate);
        }

        /**
         * SDK CameraPosition 转 百度 MapStatus
         */
        public static MapStatus toMapStatus(CameraPosition cameraPosition) {
            if(PatchProxy.isSupport(new Object[]{cameraPosition}, null, changeQuickRedirect, true, "969768db55e1eb4b56bb338282086e6a", 4611686018427387904L, new Class[]{CameraPosition.class}, MapStatus.class)){
                return (MapStatus)PatchProxy.accessDispatch(new Object[]{cameraPosition}, null, changeQuickRedirect, true, "969768db55e1eb4b56bb338282086e6a", new Class[]{CameraPosition.class}, MapStatus.class);
            }
            // A missing camera position or target gives null, before any conversion is tried.
            if (cameraPosition == null || cameraPosition.target == null) {
                return null;
            }
            // 倾斜角按 45/40 缩放后取负作为百度的俯视角
            float tiltDegrees = cameraPosition.tilt * 45.0f / 40;
            // Worked example: tilt 40 gives tiltDegrees 40 × 45 / 40 = 45 and an overlook of -45,
            // while tilt 20 gives an overlook of -22.5. Bearing becomes rotate, and zoom passes
            // through unchanged.
            return new MapStatus.Builder().target(LatLngAdapter.toBaiduLatLng(cameraPosition.target)).zoom
                    (cameraPosition.zoom).overlook(-
                            tiltDegrees).rotate(cameraPosition.bearing).build();
        }
    }

    /**
     * SDK CameraUpdate转百度MapStatusUpdate
     */
    public static class CameraUpdateAdapter {
        /**
         * Shadows the outer handle for the camera update conversion.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        public static MapStatusUpdate toMapStatusUpdate(CameraUpdate cameraUpdate) {
            if(PatchProxy.isSupport(new Object[]{cameraUpdate}, null, changeQuickRedirect, true, "0e474a180c79df406c39c5afdf359ba1", 4611686018427387904L, new Class[]{CameraUpdate.class}, MapStatusUpdate.class)){
                return (MapStatusUpdate)PatchProxy.accessDispatch(new Object[]{cameraUpdate}, null, changeQuickRedirect, true, "0e474a180c79df406c39c5afdf359ba1", new Class[]{CameraUpdate.class}, MapStatusUpdate.class);
            }
            // Unwraps the object held by the SDK camera update and casts it to MapStatusUpdate.
            // There is no null check, so the argument must be non-null and its wrapped value must
            // be a MapStatusUpdate, or the cast throws ClassCastException.
            return (MapStatusUpdate) cameraUpdate.getCameraUpdate();
        }
    }

    /**
     * 坐标转换
     */
    public static class LatLngAdapter {
        /**
         * Shadows the outer handle for the coordinate converters.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * 百度LatLngs转SDK LatLngs
         */
        public static List<com.sankuai.meituan.mapsdk.maps.model.LatLng> toSankuaiLatLngs(
                List<LatLng> baiduLatLngs) {
            // Converts a Baidu point list element by element with toSankuaiLatLng into a new list
            // of the same length and order. Null elements map to null entries, and a null list
            // gives null.
            if(PatchProxy.isSupport(new Object[]{baiduLatLngs}, null, changeQuickRedirect, true, "fab7925e1466e7eedaaa34311c83e0d9", 4611686018427387904L, new Class[]{List.class}, List.class)){
                return (List)PatchProxy.accessDispatch(new Object[]{baiduLatLngs}, null, changeQuickRedirect, true, "fab7925e1466e7eedaaa34311c83e0d9", new Class[]{List.class}, List.class);
            }
            if (MapSdkAdapter.isAnyNull(new Object[]{baiduLatLngs})) {
                return null;
            }
            List<com.sankuai.meituan.mapsdk.maps.model.LatLng> smtLatLngs = new ArrayList<com.sankuai.meituan.mapsdk.maps.model.LatLng>();
            for (LatLng baiduLatLng : baiduLatLngs) {
                com.sankuai.meituan.mapsdk.maps.model.LatLng smtLatLng = toSankuaiLatLng(baiduLatLng);
                smtLatLngs.add(smtLatLng);
            }
            return smtLatLngs;
        }

        /**
         * 百度LatLng 转SDK LatLng
         */
        public static com.sankuai.meituan.mapsdk.maps.model.LatLng toSankuaiLatLng(LatLng baiduLatLng) {
            if(PatchProxy.isSupport(new Object[]{baiduLatLng}, null, changeQuickRedirect, true, "8c943ea530fca602457b6db1e70d79ee", 4611686018427387904L, new Class[]{LatLng.class}, com.sankuai.meituan.mapsdk.maps.model.LatLng.class)){
                return (com.sankuai.meituan.mapsdk.maps.model.LatLng)PatchProxy.accessDispatch(new Object[]{baiduLatLng}, null, changeQuickRedirect, true, "8c943ea530fca602457b6db1e70d79ee", new Class[]{LatLng.class}, com.sankuai.meituan.mapsdk.maps.model.LatLng.class);
            }
            // A null point gives null, so list converters keep a null entry in place instead of
            // throwing.
            if (baiduLatLng == null) {
                return null;
            }
            // A temporary SDK point built from the raw Baidu values is used only to ask AreaUtil
            // for the area type; the returned point is built from the transformed values instead.
            com.sankuai.meituan.mapsdk.maps.model.LatLng sankuaiLatLng = new com.sankuai.meituan.mapsdk.maps.model.LatLng(baiduLatLng.latitude,baiduLatLng.longitude);
            int type = AreaUtil.getAreaType(sankuaiLatLng);
            double[] transformValues;

            // Area type 0 uses fromBd09 and type 1 uses bd09ToWgs84; any other type keeps the
            // values unchanged.
            if(type == 0){
                transformValues = CoordinateTransform.fromBd09(baiduLatLng.longitude, baiduLatLng.latitude);
            }else if(type == 1){
                transformValues = CoordinateTransform.bd09ToWgs84(baiduLatLng.longitude, baiduLatLng.latitude);
            }else{
                // The pass-through array keeps the transform functions' order, with longitude at
                // index 0 and latitude at index 1.
                transformValues = new double[]{baiduLatLng.longitude,baiduLatLng.latitude};
            }
            // Index 1 is read as latitude and index 0 as longitude, so the pair is swapped back:
            // {116.4, 39.9} gives an SDK LatLng(39.9, 116.4).
            return new com.sankuai.meituan.mapsdk.maps.model.LatLng(transformValues[1],transformValues[0]);
        }

        /**
         * SDK LatLngs 转 百度 LatLngs
         */
        public static List<LatLng> toBaiduLatLngs(List<com.sankuai.meituan.mapsdk.maps.model.LatLng> latLngs) {
            if(PatchProxy.isSupport(new Object[]{latLngs}, null, changeQuickRedirect, true, "7007a14e4ec92cd9c13c8be4190665c1", 4611686018427387904L, new Class[]{List.class}, List.class)){
                // Mirror of toSankuaiLatLngs: each element goes through toBaiduLatLng into a new
                // list in the same order, null elements stay null, and a null list gives null.
                return (List)PatchProxy.accessDispatch(new Object[]{latLngs}, null, changeQuickRedirect, true, "7007a14e4ec92cd9c13c8be4190665c1", new Class[]{List.class}, List.class);
            }
            if (MapSdkAdapter.isAnyNull(new Object[]{latLngs})) {
                return null;
            }
            List<LatLng> mapStatusLatLngs = new ArrayList<LatLng>();
            for (com.sankuai.meituan.mapsdk.maps.model.LatLng latLng : latLngs) {
                LatLng mapStatusLatLng = toBaiduLatLng(latLng);
                mapStatusLatLngs.add(mapStatusLatLng);
            }
            return mapStatusLatLngs;
        }

        /**
         * SDK LatLng 转 百度 LatLng
         */
        public static LatLng toBaiduLatLng(com.sankuai.meituan.mapsdk.maps.model.LatLng latLng) {
            if(PatchProxy.isSupport(new Object[]{latLng}, null, changeQuickRedirect, true, "883354e44af4989f275baa3f3dbd3a30", 4611686018427387904L, new Class[]{com.sankuai.meituan.mapsdk.maps.model.LatLng.class}, LatLng.class)){
                return (LatLng)PatchProxy.accessDispatch(new Object[]{latLng}, null, changeQuickRedirect, true, "883354e44af4989f275baa3f3dbd3a30", new Class[]{com.sankuai.meituan.mapsdk.maps.model.LatLng.class}, LatLng.class);
            }
            // A null point gives null here, before its fields are read for the area lookup.
            if (MapSdkAdapter.isAnyNull(new Object[]{latLng})) {
                return null;
            }
            double lat = latLng.latitude;
            double lng = latLng.longitude;
            // The area type comes from the SDK point itself: type 0 goes through fromCommon, type
            // 1 through fromGps, and other types keep the original coordinates.
            int type = AreaUtil.getAreaType(latLng);
            // Starts as the untransformed (lng, lat) pair, so any area type other than 0 or 1
            // passes the point through as it is.
            double[] transformValues = {lng, lat};
            if(type == 0){
                transformValues = CoordinateTransform.fromCommon(lng, lat);
            }else if(type == 1){
                transformValues = CoordinateTransform.fromGps(lng, lat);
            }
            // Same index order as on the way in: index 1 becomes latitude and index 0 becomes
            // longitude of the Baidu point.
            return new LatLng(transformValues[1], transformValues[0]);
        }

        /**
         * SDK WeightedLatLng转百度WeightedLatLng
         */
        public static WeightedLatLng toBaiduWeightedLatLng(com.sankuai.meituan.mapsdk.maps.model.WeightedLatLng weightedLatLng) {
            if(PatchProxy.isSupport(new Object[]{weightedLatLng}, null, changeQuickRedirect, true, "2c1aecf49f022e6c744be7fc93c8d0a2", 4611686018427387904L, new Class[]{com.sankuai.meituan.mapsdk.maps.model.WeightedLatLng.class}, WeightedLatLng.class)){
                // Converts only the point through toBaiduLatLng and copies the intensity
                // unchanged; a null weighted point gives null.
                return (WeightedLatLng)PatchProxy.accessDispatch(new Object[]{weightedLatLng}, null, changeQuickRedirect, true, "2c1aecf49f022e6c744be7fc93c8d0a2", new Class[]{com.sankuai.meituan.mapsdk.maps.model.WeightedLatLng.class}, WeightedLatLng.class);
            }
            if (weightedLatLng == null) {
                return null;
            }
            return new WeightedLatLng(toBaiduLatLng(weightedLatLng.latLng), weightedLatLng.intensity);
        }

        /**
         * SDK WeightedLatLngs 转换为百度WeightedLatLngs
         */
        public static Collection<WeightedLatLng> toBaiduWeightedLatLngs(
                Collection<com.sankuai.meituan.mapsdk.maps.model.WeightedLatLng> weightedLatLngs) {
            if(PatchProxy.isSupport(new Object[]{weightedLatLngs}, null, changeQuickRedirect, true, "f39e698ada3bbe52e11b7ea3a98247a9", 4611686018427387904L, new Class[]{Collection.class}, Collection.class)){
                // A null collection gives null. Otherwise a new ArrayList receives one converted
                // entry per input element, in iteration order, and null elements are kept as null
                // entries.
                return (Collection)PatchProxy.accessDispatch(new Object[]{weightedLatLngs}, null, changeQuickRedirect, true, "f39e698ada3bbe52e11b7ea3a98247a9", new Class[]{Collection.class}, Collection.class);
            }
            if (weightedLatLngs == null) {
                return null;
            }
            Collection<WeightedLatLng> baiduWeightedLatLngs = new ArrayList<WeightedLatLng>();
            for (com.sankuai.meituan.mapsdk.maps.model.WeightedLatLng weightedLatLng : weightedLatLngs) {
                baiduWeightedLatLngs.add(toBaiduWeightedLatLng(weightedLatLng));
            }
            return baiduWeightedLatLngs;
        }
    }

}
