/*
 * Converts map model objects between the app's own mapsdk types and the Tencent map SDK types, in
 * both directions, with one static method per kind of object. Each method first asks PatchProxy
 * whether a replacement is registered and, if so, returns the dispatched result instead of running
 * its body. Many methods return null for null input, and several print and swallow any exception
 * raised while building the target object, so callers must handle a null result. Shared helpers
 * keep the conversions consistent: invertBearing flips the camera bearing in both directions,
 * toTencentLatLng and toMeituanLatLng convert single points, and containsNull does the null
 * checks.
 */
package com.sankuai.meituan.mapsdk.tencentadapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.CameraUpdate;
import com.sankuai.meituan.mapsdk.maps.model.WeightedLatLng;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.CircleOptions;
import com.tencent.tencentmap.mapsdk.maps.model.HeatDataNode;
import com.tencent.tencentmap.mapsdk.maps.model.HeatOverlayOptions;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;
import com.tencent.tencentmap.mapsdk.maps.model.PolygonOptions;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class MapModelConverter {
    /**
     * Redirect handle passed to every PatchProxy check in the static methods below; the anonymous
     * color mapper in the heat overlay conversion has its own handle.
     */
    public static ChangeQuickRedirect changeRedirect;

    /**
     * Wraps the Tencent update in a CameraUpdateWrapper so that the app-side CameraUpdate can hold
     * it as an ObjectProvider; a null update gives null rather than an empty wrapper.
     */
    public static CameraUpdate toMeituanCameraUpdate(com.tencent.tencentmap.mapsdk.maps.CameraUpdate update) {
        // This is the same check every method here starts with: if PatchProxy reports a redirect,
        // the dispatched value is cast and returned and the code below is skipped.
        if (PatchProxy.isSupport(new Object[]{update}, null, changeRedirect, true, "",
                                 4611686018427387904L, new Class[]{com.tencent.tencentmap.mapsdk.maps.CameraUpdate.class}, CameraUpdate.class)) {
            return (CameraUpdate)PatchProxy.accessDispatch(new Object[]{update}, null, changeRedirect, true, "",
                    new Class[]{com.tencent.tencentmap.mapsdk.maps.CameraUpdate.class}, CameraUpdate.class);
        }
        return update != null ? new CameraUpdate(new CameraUpdateWrapper(update)) : null;
    }


    /**
     * Builds a Tencent camera position from the app-side one, copying zoom and tilt as they are
     * and inverting the bearing.
     */
    public static CameraPosition toTencentCameraPosition(com.sankuai.meituan.mapsdk.maps.model.CameraPosition position) {
        if (PatchProxy.isSupport(new Object[]{position}, null, changeRedirect, true, "",
                                 4611686018427387904L, new Class[]{com.sankuai.meituan.mapsdk.maps.model.CameraPosition.class}, CameraPosition.class)) {
            return (CameraPosition)PatchProxy.accessDispatch(new Object[]{position}, null, changeRedirect, true, "",
                    new Class[]{com.sankuai.meituan.mapsdk.maps.model.CameraPosition.class}, CameraPosition.class);
        }
        // containsNull wraps this single argument in a one-element array, so a null position
        // yields true here; only the position itself is checked.
        if (containsNull(position)) {
            return null;
        }
        LatLng target = new LatLng(position.target.latitude, position.target.longitude);
        return new CameraPosition(target, position.zoom, position.tilt, invertBearing(position.bearing));
    }

    /**
     * Reverse of toTencentCameraPosition; applying the same bearing inversion again restores the
     * bearing, e.g. 90 becomes 270 and then 90 again.
     */
    public static com.sankuai.meituan.mapsdk.maps.model.CameraPosition toMeituanCameraPosition(CameraPosition position) {
        if (PatchProxy.isSupport(new Object[]{position}, null, changeRedirect, true, "",
                                 4611686018427387904L, new Class[]{CameraPosition.class}, com.sankuai.meituan.mapsdk.maps.model.CameraPosition.class)) {
            return (com.sankuai.meituan.mapsdk.maps.model.CameraPosition)PatchProxy.accessDispatch(new Object[]{position}, null, changeRedirect, true, "",
                    new Class[]{CameraPosition.class}, com.sankuai.meituan.mapsdk.maps.model.CameraPosition.class);
        }
        if (containsNull(position)) {
            return null;
        }
        // Any exception while building the app-side objects is printed and turned into a null
        // result.
        try {
            com.sankuai.meituan.mapsdk.maps.model.LatLng latLng = new com.sankuai.meituan.mapsdk.maps.model.LatLng(position.target.latitude, position.target.longitude);
            return new com.sankuai.meituan.mapsdk.maps.model.CameraPosition(latLng, position.zoom, position.tilt, invertBearing(position.bearing));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Converts between the two bearing conventions as 360 minus the bearing, so 90 becomes 270 and
     * 30 becomes 330.
     */
    private static float invertBearing(float bearing) {
        if (PatchProxy.isSupport(new Object[]{new Float(bearing)}, null, changeRedirect, true, "",
                                 4611686018427387904L, new Class[]{Float.TYPE}, Float.TYPE)) {
            return (float)PatchProxy.accessDispatch(new Object[]{new Float(bearing)}, null, changeRedirect, true, "",
                    new Class[]{Float.TYPE}, Float.TYPE);
        }
        // Zero is kept as 0 rather than becoming 360, which names the same direction; an input of
        // 360 becomes 0.
        if (bearing != 0) {
            bearing = 360 - bearing;
        }
        return bearing;
    }


    /**
     * Copies latitude and longitude into a Tencent LatLng; a null input, or an exception from the
     * constructor, gives null.
     */
    public static LatLng toTencentLatLng(com.sankuai.meituan.mapsdk.maps.model.LatLng latLng) {
        if (PatchProxy.isSupport(new Object[]{latLng}, null, changeRedirect, true, "",
                                 4611686018427387904L, new Class[]{com.sankuai.meituan.mapsdk.maps.model.LatLng.class}, LatLng.class)) {
            return (LatLng)PatchProxy.accessDispatch(new Object[]{latLng}, null, changeRedirect, true, "",
                    new Class[]{com.sankuai.meituan.mapsdk.maps.model.LatLng.class}, LatLng.class);
        }
        if (latLng != null) {
            try {
                return new LatLng(latLng.latitude, latLng.longitude);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * Copies each marker setting that is present into a fresh Tencent MarkerOptions; a missing
     * icon, position, anchor, snippet or title is simply not set.
     */
    public static MarkerOptions toTencentMarkerOptions(com.sankuai.meituan.mapsdk.maps.model.MarkerOptions mtMarkerOptions) {
        if (PatchProxy.isSupport(new Object[]{mtMarkerOptions}, null, changeRedirect, true, "",
                                 4611686018427387904L, new Class[]{com.sankuai.meituan.mapsdk.maps.model.MarkerOptions.class}, MarkerOptions.class)) {
            return (MarkerOptions)PatchProxy.accessDispatch(new Object[]{mtMarkerOptions}, null, changeRedirect, true, "",
                    new Class[]{com.sankuai.meituan.mapsdk.maps.model.MarkerOptions.class}, MarkerOptions.class);
        }
        if (containsNull(new Object[]{})) {
            return null;
        }
        // A null mtMarkerOptions throws on the first getter, and the catch below turns that into a
        // null result.
        try {
            MarkerOptions markerOptions = new MarkerOptions();
            if (mtMarkerOptions.getIcon() != null) {
                // The icon's bitmap is rewrapped through the Tencent BitmapDescriptorFactory
                // because Tencent's icon setter takes its own descriptor type.
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(mtMarkerOptions.getIcon().getBitmap()));
            }
            if (mtMarkerOptions.getPosition() != null) {
                markerOptions.position(toTencentLatLng(mtMarkerOptions.getPosition()));
            }
            // A value of -1 in either anchor coordinate counts as unset, so the anchor is copied
            // only when both are given; e.g. (0.5, 1) is copied but (0.5, -1) is not.
            if (mtMarkerOptions.getAnchorU() != -1 && mtMarkerOptions.getAnchorV() != -1) {
                markerOptions.anchor(mtMarkerOptions.getAnchorU(), mtMarkerOptions.getAnchorV());
            }
            // TextUtils.isEmpty is true for both null and the empty string, so neither is copied.
            if (!TextUtils.isEmpty(mtMarkerOptions.getSnippet())) {
                markerOptions.snippet(mtMarkerOptions.getSnippet());
            }
            if (!TextUtils.isEmpty(mtMarkerOptions.getTitle())) {
                markerOptions.title(mtMarkerOptions.getTitle());
            }
            // These four settings are copied without any unset check.
            markerOptions.draggable(mtMarkerOptions.isDraggable());
            markerOptions.visible(mtMarkerOptions.isVisible());
            markerOptions.zIndex(mtMarkerOptions.getZIndex());
            markerOptions.infoWindowEnable(mtMarkerOptions.isInfoWindowEnable());
            return markerOptions;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Copies a circle's center, radius, stroke, fill, z-index and visibility into a Tencent
     * CircleOptions.
     */
    public static CircleOptions toTencentCircleOptions(com.sankuai.meituan.mapsdk.maps.model.CircleOptions circleOptions) {
        if (PatchProxy.isSupport(new Object[]{circleOptions}, null, changeRedirect, true, "",
                                 4611686018427387904L, new Class[]{com.sankuai.meituan.mapsdk.maps.model.CircleOptions.class}, CircleOptions.class)) {
            return (CircleOptions)PatchProxy.accessDispatch(new Object[]{circleOptions}, null, changeRedirect, true, "",
                    new Class[]{com.sankuai.meituan.mapsdk.maps.model.CircleOptions.class}, CircleOptions.class);
        }
        if (containsNull(new Object[]{})) {
            return null;
        }
        try {
            CircleOptions tencentOptions = new CircleOptions();
            // Without a center, the Tencent options keep whatever center they were created with.
            if (circleOptions.getCenter() != null) {
                tencentOptions.center(new LatLng(circleOptions.getCenter().latitude, circleOptions.getCenter().longitude));
            }
            tencentOptions.radius(circleOptions.getRadius());
            tencentOptions.strokeWidth(circleOptions.getStrokeWidth());
            tencentOptions.strokeColor(circleOptions.getStrokeColor());
            // The cast drops the fraction, so a z-index of 2.7 becomes 2 and -1.5 becomes -1.
            tencentOptions.zIndex((int) circleOptions.getZIndex());
            tencentOptions.fillColor(circleOptions.getFillColor());
            tencentOptions.visible(circleOptions.isVisible());
            return tencentOptions;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds a Tencent polyline from the app-side one: the points, then either an arrow texture or
     * a dash pattern, then line type, width, color and optional per-segment colors.
     */
    public static PolylineOptions toTencentPolylineOptions(com.sankuai.meituan.mapsdk.maps.model.PolylineOptions mtPolylineOptions) {
        if (PatchProxy.isSupport(new Object[]{mtPolylineOptions}, null, changeRedirect, true, "",
                                 4611686018427387904L, new Class[]{com.sankuai.meituan.mapsdk.maps.model.PolylineOptions.class}, PolylineOptions.class)) {
            return (PolylineOptions)PatchProxy.accessDispatch(new Object[]{mtPolylineOptions}, null, changeRedirect, true, "",
                    new Class[]{com.sankuai.meituan.mapsdk.maps.model.PolylineOptions.class}, PolylineOptions.class);
        }
        if (containsNull(new Object[]{})) {
            return null;
        }
        try {
            PolylineOptions polylineOptions = new PolylineOptions();
            polylineOptions.zIndex((int) mtPolylineOptions.getZIndex());
            polylineOptions.visible(mtPolylineOptions.isVisible());
            if (mtPolylineOptions.getPoints() != null) {
                // Each point is copied into a new Tencent LatLng in list order.
                for (com.sankuai.meituan.mapsdk.maps.model.LatLng latlng : mtPolylineOptions.getPoints()) {
                    polylineOptions.add(new LatLng(latlng.latitude, latlng.longitude));
                }
            }
            // A custom texture is used only when texture use is also enabled; its bitmap then
            // becomes the arrow texture and no dash pattern is set.
            if (mtPolylineOptions.isUseTexture() && mtPolylineOptions.getCustomTexture() != null) {
                polylineOptions.arrow(true);
                polylineOptions.arrowTexture(BitmapDescriptorFactory.fromBitmap(mtPolylineOptions.getCustomTexture().getBitmap()));
            } else {
                // Line type 1 or the dotted flag gives a dash pattern of alternating lengths 30
                // and 15.
                if (mtPolylineOptions.getLineType() == 1 || mtPolylineOptions.isDottedLine()) {
                    List<Integer> pattern = new ArrayList<>();
                    pattern.add(30);
                    pattern.add(15);
                    polylineOptions.pattern(pattern);
                }
            }
            // The line type is copied even when the pattern above was chosen from it.
            polylineOptions.setLineType(mtPolylineOptions.getLineType());
            polylineOptions.width(mtPolylineOptions.getWidth());
            polylineOptions.color(mtPolylineOptions.getColor());
            // Each color gets an index equal to its own position, so for colors [red, green, blue]
            // the arrays passed are colorInts [red, green, blue] and colorIndex [0, 1, 2].
            if (mtPolylineOptions.getColorValues() != null) {
                final Integer[] colorValue = mtPolylineOptions.getColorValues().toArray(new Integer[mtPolylineOptions.getColorValues().size()]);
                final int[] colorIndex = new int[colorValue.length];
                for (int i = 0; i < colorValue.length; i++) {
                    colorIndex[i] = i;
                }
                final int[] colorInts = new int[colorValue.length];
                for (int i = 0; i < colorValue.length; i++) {
                    // Unboxing a null element in the color list throws here, and the catch makes
                    // the whole conversion return null.
                    colorInts[i] = colorValue[i];
                }
                polylineOptions.colors(colorInts, colorIndex);
            }
            return polylineOptions;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Copies points, stroke, fill, visibility and z-index into a Tencent PolygonOptions; the
     * z-index is truncated to int as it is for circles.
     */
    public static PolygonOptions toTencentPolygonOptions(com.sankuai.meituan.mapsdk.maps.model.PolygonOptions polygonOptions) {
        if (PatchProxy.isSupport(new Object[]{polygonOptions}, null, changeRedirect, true, "",
                                 4611686018427387904L, new Class[]{com.sankuai.meituan.mapsdk.maps.model.PolygonOptions.class}, PolygonOptions.class)) {
            return (PolygonOptions)PatchProxy.accessDispatch(new Object[]{polygonOptions}, null, changeRedirect, true, "",
                    new Class[]{com.sankuai.meituan.mapsdk.maps.model.PolygonOptions.class}, PolygonOptions.class);
        }
        if (containsNull(new Object[]{})) {
            return null;
        }
        try {
            PolygonOptions tencentOptions = new PolygonOptions();
            // A null point list leaves the polygon with no points rather than failing.
            if (polygonOptions.getPoints() != null) {
                for (com.sankuai.meituan.mapsdk.maps.model.LatLng latlng : polygonOptions.getPoints()) {
                    tencentOptions.add(new LatLng(latlng.latitude, latlng.longitude));
                }
            }
            tencentOptions.strokeWidth(polygonOptions.getStrokeWidth());
            tencentOptions.visible(polygonOptions.isVisible());
            tencentOptions.zIndex((int) polygonOptions.getZIndex());
            tencentOptions.fillColor(polygonOptions.getFillColor());
            tencentOptions.strokeColor(polygonOptions.getStrokeColor());
            return tencentOptions;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Builds Tencent heat overlay options from three parts: the radius, a color mapper built from
     * the app's color stops, and a node list built from weighted or plain points.
     */
    public static HeatOverlayOptions toTencentHeatOverlayOptions(com.sankuai.meituan.mapsdk.maps.model.HeatOverlayOptions options) {
        if (PatchProxy.isSupport(new Object[]{options}, null, changeRedirect, true, "",
                                 4611686018427387904L, new Class[]{com.sankuai.meituan.mapsdk.maps.model.HeatOverlayOptions.class}, HeatOverlayOptions.class)) {
            return (HeatOverlayOptions)PatchProxy.accessDispatch(new Object[]{options}, null, changeRedirect, true, "",
                    new Class[]{com.sankuai.meituan.mapsdk.maps.model.HeatOverlayOptions.class}, HeatOverlayOptions.class);
        }
        if (containsNull(new Object[]{})) {
            return null;
        }
        try {
            HeatOverlayOptions heatOverlayOptions = new HeatOverlayOptions();
            heatOverlayOptions.radius(options.getRadius());
            // A final local so the anonymous mapper below can read the options.
            final com.sankuai.meituan.mapsdk.maps.model.HeatOverlayOptions finalOptions = options;
            heatOverlayOptions.colorMapper(new HeatOverlayOptions.IColorMapper() {
                // Separate redirect handle for this anonymous mapper's own patch check.
                public ChangeQuickRedirect changeQuickRedirect;
                // These initializers read the colors and start points once, when the mapper is
                // created inside the try; a null start-points array throws there and the method
                // returns null.
                public int[] colors = finalOptions.getColors();
                public float[] startPoints = finalOptions.getStartPoints();
                public int count = startPoints.length;

                @Override
                public int colorForValue(double intensity) {
                    if (PatchProxy.isSupport(new Object[]{new Double(intensity)}, this, changeQuickRedirect, false, "",
                                             4611686018427387904L, new Class[]{double.class}, Integer.TYPE)) {
                        return (int) PatchProxy.accessDispatch(new Object[]{new Double(intensity)}, this, changeQuickRedirect, false, "",
                                                               new Class[]{double.class}, Integer.TYPE);
                    }
                    // Two square roots give the fourth root, which lifts small intensities: 0.0625
                    // becomes 0.5 and 0.0016 becomes 0.2.
                    double itt = Math.sqrt(Math.sqrt(intensity));
                    int r = 0, g = 0, b = 0;
                    float alpha = 1.0f;
                    float head = startPoints[0], tail = startPoints[count - 1];
                    // Below the first stop, the first color fades: with head 0.2 and itt 0.1,
                    // alpha is 0.1 / 0.2 / 3, about 0.17.
                    if (itt < head) {
                        r = Color.red(colors[0]);
                        g = Color.green(colors[0]);
                        b = Color.blue(colors[0]);
                        alpha = (float) itt / head / 3.0f;
                    } else if (itt > tail) {
                        r = Color.red(colors[count - 1]);
                        g = Color.green(colors[count - 1]);
                        b = Color.blue(colors[count - 1]);
                    } else {
                        int c1 = 0;
                        int c2 = 0;
                        // Finds the first pair of stops that strictly encloses itt; c1 and c2 then
                        // index both the colors and the start points.
                        for (int i = 0; i < (count - 1); i++) {
                            if (itt > startPoints[i] && itt < startPoints[i + 1]) {
                                c1 = i;
                                c2 = i + 1;
                                break;
                            }
                        }
                        int color1 = colors[c1];
                        int color2 = colors[c2];
                        float p1 = startPoints[c1];
                        float p2 = startPoints[c2];
                        // Fraction of the way from stop c1 to stop c2: with stops 0.2 and 0.6 and
                        // itt 0.5, p is 0.3 / 0.4 = 0.75.
                        float p = (float) (itt * 1.0 - p1) / (p2 - p1);
                        int rDiff = Color.red(color2) - Color.red(color1);
                        int gDiff = Color.green(color2) - Color.green(color1);
                        int bDiff = Color.blue(color2) - Color.blue(color1);
                        // Each channel moves linearly from color1 toward color2 by p, and the int
                        // cast truncates, so 10 + 45 * 0.75 = 43.75 gives 43.
                        r = (int) (Color.red(color1) + rDiff * p);
                        g = (int) (Color.green(color1) + gDiff * p);
                        b = (int) (Color.blue(color1) + bDiff * p);
                        // Alpha follows p but never drops below 0.3, so colors near the lower stop
                        // stay visible; p of 0.75 gives alpha 0.75.
                        alpha = p < 0.3 ? 0.3f : p;
                    }
                    // Alpha is scaled to the 0 to 255 range and truncated, so 0.75 gives 191.
                    return Color.argb((int) (255 * alpha), r, g, b);
                }
            });
            List<HeatDataNode> dataList = new ArrayList<>();
            // Weighted data takes priority over plain data; each weighted intensity is multiplied
            // by 100, and each plain point gets 100, the same as a weight of 1.
            if (options.getWeightedData() != null) {
                for (WeightedLatLng weightedLatLng : options.getWeightedData()) {
                    dataList.add(new HeatDataNode(toTencentLatLng(weightedLatLng.latLng), weightedLatLng.intensity * 100));
                }
            } else if (options.getData() != null) {
                for (com.sankuai.meituan.mapsdk.maps.model.LatLng latLng : options.getData()) {
                    dataList.add(new HeatDataNode(toTencentLatLng(latLng), 100));
                }
            }
            heatOverlayOptions.nodes(dataList);
            return heatOverlayOptions;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Takes Tencent bounds and returns app-side bounds with both corners copied; null bounds or a
     * null corner yields null.
     */
    public static com.sankuai.meituan.mapsdk.maps.model.LatLngBounds toTencentLatLngBounds(LatLngBounds latLngBounds) {
        if (PatchProxy.isSupport(new Object[]{latLngBounds}, null, changeRedirect, true, "",
                                 4611686018427387904L, new Class[]{LatLngBounds.class}, com.sankuai.meituan.mapsdk.maps.model.LatLngBounds.class)) {
            return (com.sankuai.meituan.mapsdk.maps.model.LatLngBounds)PatchProxy.accessDispatch(new Object[]{latLngBounds}, null, changeRedirect, true, "",
                    new Class[]{LatLngBounds.class}, com.sankuai.meituan.mapsdk.maps.model.LatLngBounds.class);
        }
        if (latLngBounds == null || containsNull(latLngBounds.northeast, latLngBounds.southwest)) {
            return null;
        }
        try {
            com.sankuai.meituan.mapsdk.maps.model.LatLng southwest = new com.sankuai.meituan.mapsdk.maps.model.LatLng(latLngBounds.southwest.latitude, latLngBounds.southwest.longitude);
            com.sankuai.meituan.mapsdk.maps.model.LatLng northeast = new com.sankuai.meituan.mapsdk.maps.model.LatLng(latLngBounds.northeast.latitude, latLngBounds.northeast.longitude);
            // The app-side constructor is given southwest first, then northeast.
            return new com.sankuai.meituan.mapsdk.maps.model.LatLngBounds(southwest, northeast);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Takes app-side bounds and returns Tencent bounds with both corners copied; there is no catch
     * here, so an exception from a constructor reaches the caller.
     */
    public static LatLngBounds toMeituanLatLngBounds(com.sankuai.meituan.mapsdk.maps.model.LatLngBounds latLngBounds) {
        if (PatchProxy.isSupport(new Object[]{latLngBounds}, null, changeRedirect, true, "",
                                 4611686018427387904L, new Class[]{com.sankuai.meituan.mapsdk.maps.model.LatLngBounds.class}, LatLngBounds.class)) {
            return (LatLngBounds)PatchProxy.accessDispatch(new Object[]{latLngBounds}, null, changeRedirect, true, "",
                    new Class[]{com.sankuai.meituan.mapsdk.maps.model.LatLngBounds.class}, LatLngBounds.class);
        }
        if (latLngBounds == null || containsNull(latLngBounds.northeast, latLngBounds.southwest)) {
            return null;
        }
        LatLng southwest = new LatLng(latLngBounds.southwest.latitude, latLngBounds.southwest.longitude);
        LatLng northeast = new LatLng(latLngBounds.northeast.latitude, latLngBounds.northeast.longitude);
        return new LatLngBounds(southwest, northeast);
    }

    /**
     * Plain copy of latitude and longitude; null in gives null out, with no catch.
     */
    public static com.sankuai.meituan.mapsdk.maps.model.LatLng toMeituanLatLng(LatLng latLng) {
        if (PatchProxy.isSupport(new Object[]{latLng}, null, changeRedirect, true, "",
                                 4611686018427387904L, new Class[]{LatLng.class}, com.sankuai.meituan.mapsdk.maps.model.LatLng.class)) {
            return (com.sankuai.meituan.mapsdk.maps.model.LatLng)PatchProxy.accessDispatch(new Object[]{latLng}, null, changeRedirect, true, "",
                    new Class[]{LatLng.class}, com.sankuai.meituan.mapsdk.maps.model.LatLng.class);
        }
        if (latLng == null) {
            return null;
        }
        return new com.sankuai.meituan.mapsdk.maps.model.LatLng(latLng.latitude, latLng.longitude);
    }

    /**
     * Copies an app-side location style into Tencent's; the icon is set only when both the
     * descriptor and its bitmap exist.
     */
    public static MyLocationStyle toTencentMyLocationStyle(com.sankuai.meituan.mapsdk.maps.model.MyLocationStyle mtMyLocationStyle) {
        if (PatchProxy.isSupport(new Object[]{mtMyLocationStyle}, null, changeRedirect, true, "",
                                 4611686018427387904L, new Class[]{com.sankuai.meituan.mapsdk.maps.model.MyLocationStyle.class}, MyLocationStyle.class)) {
            return (MyLocationStyle)PatchProxy.accessDispatch(new Object[]{mtMyLocationStyle}, null, changeRedirect, true, "",
                    new Class[]{com.sankuai.meituan.mapsdk.maps.model.MyLocationStyle.class}, MyLocationStyle.class);
        }
        if (mtMyLocationStyle == null) {
            return null;
        }
        try {
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            if (mtMyLocationStyle.getMyLocationIcon() != null && mtMyLocationStyle.getMyLocationIcon().getBitmap() != null) {
                myLocationStyle.icon(BitmapDescriptorFactory.fromBitmap(mtMyLocationStyle.getMyLocationIcon().getBitmap()));
            }
            // Anchor, colors, width and location type are copied without checks through the
            // chained setters; stroke width is truncated to int, so 2.5 becomes 2.
            myLocationStyle.anchor(mtMyLocationStyle.getAnchorU(), mtMyLocationStyle.getAnchorV())
            .fillColor(mtMyLocationStyle.getRadiusFillColor())
            .strokeColor(mtMyLocationStyle.getStrokeColor())
            .strokeWidth((int)mtMyLocationStyle.getStrokeWidth())
            .myLocationType(mtMyLocationStyle.getMyLocationType());
            return myLocationStyle;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Converts each Tencent point in order through toMeituanLatLng, so a null element becomes a
     * null entry; a null list throws in the loop and the catch returns null.
     */
    public static List<com.sankuai.meituan.mapsdk.maps.model.LatLng> toMeituanLatLngList(List<LatLng> linkedLatLngPoints){
        if (PatchProxy.isSupport(new Object[]{linkedLatLngPoints}, null, changeRedirect, true, "",
                                 4611686018427387904L, new Class[]{List.class}, List.class)) {
            return (List)PatchProxy.accessDispatch(new Object[]{linkedLatLngPoints}, null, changeRedirect, true, "",
                    new Class[]{List.class}, List.class);
        }
        if (containsNull(new Object[]{})) {
            return null;
        }
        try {
            List<com.sankuai.meituan.mapsdk.maps.model.LatLng> result = new ArrayList<>();
            for (LatLng latlng : linkedLatLngPoints) {
                result.add(toMeituanLatLng(latlng));
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    
    /*
     * 1.传入的参数为null 2.传入参数的完整性
     */
    private static boolean containsNull(Object... params) {
        if (PatchProxy.isSupport(new Object[]{params}, null, changeRedirect, true, "",
                                 4611686018427387904L, new Class[]{Object[].class}, boolean.class)) {
            return (boolean)PatchProxy.accessDispatch(new Object[]{params}, null, changeRedirect, true, "",
                    new Class[]{Object[].class}, boolean.class);
        }
        // A null array counts as containing null, while an empty array contains nothing and gives
        // false.
        if (params == null) {
            return true;
        }
        // Returns true at the first null found; e.g. (northeast, null) is true.
        for (Object o : params) {
            if (o == null) {
                return true;
            }
        }
        return false;
    }

}
