/*
 * Converts map values between the SDK's own model types and the AMap (com.amap.api) types:
 * coordinates, bounds and camera positions go in both directions, while weighted points, overlay
 * options and the location style go from SDK to AMap only. Each method first asks
 * PatchProxy.isSupport whether the call is redirected through the shared changeQuickRedirect
 * field; if so it returns PatchProxy.accessDispatch's result, otherwise it runs its own
 * conversion. The compound converters build on the single-point ones, with toAmapLatLng feeding
 * the collection, bounds, weighted-point and options converters, and hasNull guarding several
 * entry points. Most conversions catch any exception, print its stack trace and return null, so a
 * caller gets null rather than a partly built object.
 */
package com.sankuai.meituan.mapsdk.gaodeadapter;

import android.text.TextUtils;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.TextOptions;
import com.amap.api.maps.model.WeightedLatLng;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.CameraUpdate;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class GaodeConverter {

    /**
     * Shared by every method of this class: it is passed to each PatchProxy.isSupport and
     * accessDispatch call, and those calls decide whether a method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // null check function
    private static boolean hasNull(Object... src) {
        // Returns true when the array itself is null or any element is null, and false for an
        // array with no nulls; for example hasNull(a, null) is true, hasNull(a, b) is false, and
        // an empty array gives false.
        if(PatchProxy.isSupport(new Object[]{src}, null, changeQuickRedirect, true, "", 4611686018427387904L, new Class[]{Object[].class}, Boolean.TYPE)) {
            return (Boolean)PatchProxy.accessDispatch(new Object[]{src}, null, changeQuickRedirect, true, "", new Class[]{Object[].class}, Boolean.TYPE);
        } else {
            if (src != null) {
                Object[] array = src;
                int length = src.length;

                for(int i = 0; i < length; ++i) {
                    Object aSrc = array[i];
                    // The scan stops at the first null, so later elements are never read.
                    if (aSrc == null) {
                        return true;
                    }
                }

                return false;
            } else {
                // A null array counts as containing a null.
                return true;
            }
        }
    }

    // latlng转高德latlng
    public static com.amap.api.maps.model.LatLng toAmapLatLng(LatLng sdkLatLng) {
        if(PatchProxy.isSupport(new Object[]{sdkLatLng}, null, changeQuickRedirect, true, "", 4611686018427387904L, new Class[]{LatLng.class}, com.amap.api.maps.model.LatLng.class)) {
            return (com.amap.api.maps.model.LatLng)PatchProxy.accessDispatch(new Object[]{sdkLatLng}, null, changeQuickRedirect, true, "", new Class[]{LatLng.class}, com.amap.api.maps.model.LatLng.class);
        } else if (sdkLatLng == null) {
            return null;
        } else {
            // Latitude and longitude are handed to the AMap constructor as they are; this method
            // applies no offset or conversion of its own.
            com.amap.api.maps.model.LatLng gaodeLatLng = new com.amap.api.maps.model.LatLng(sdkLatLng.latitude, sdkLatLng.longitude);
            return gaodeLatLng;
        }
    }

    // 高德latlng转latlng
    public static LatLng toSdkLatLng(com.amap.api.maps.model.LatLng gaodeLatlng) {
        if(PatchProxy.isSupport(new Object[]{gaodeLatlng}, null, changeQuickRedirect, true, "", 4611686018427387904L, new Class[]{com.amap.api.maps.model.LatLng.class}, LatLng.class)) {
            return (LatLng)PatchProxy.accessDispatch(new Object[]{gaodeLatlng}, null, changeQuickRedirect, true, "", new Class[]{com.amap.api.maps.model.LatLng.class}, LatLng.class);
        } else if (gaodeLatlng == null) {
            return null;
        } else {
            // Mirror of toAmapLatLng: the two coordinates are copied into a new SDK LatLng, and a
            // null input has already returned null above.
            LatLng sdkLatLng = new LatLng(gaodeLatlng.latitude, gaodeLatlng.longitude);
            return sdkLatLng;
        }
    }

    // latlngs转高德latlngs
    public static Collection<com.amap.api.maps.model.LatLng> toAmapLatLngs(Collection<LatLng> sdkLatLngs) {
        if(PatchProxy.isSupport(new Object[]{sdkLatLngs}, null, changeQuickRedirect, true, "", 4611686018427387904L, new Class[]{Collection.class}, Collection.class)) {
            return (Collection)PatchProxy.accessDispatch(new Object[]{sdkLatLngs}, null, changeQuickRedirect, true, "", new Class[]{Collection.class}, Collection.class);
        } else if (hasNull(new Object[]{})) {
            return null;
        } else {
            try {
                // The result keeps the source iteration order, and each element goes through
                // toAmapLatLng, so a null element becomes a null entry rather than being dropped:
                // [a, null, b] yields [a', null, b'].
                Collection result = new ArrayList();
                Iterator iterator = sdkLatLngs.iterator();

                while(iterator.hasNext()) {
                    LatLng temp = (LatLng)iterator.next();
                    result.add(toAmapLatLng(temp));
                }

                return result;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Converts one SDK weighted point by running its latLng through toAmapLatLng and copying its
     * intensity; a null argument returns null, and any exception while building the AMap point is
     * printed and also yields null.
     */
    public static WeightedLatLng toAmapWeightedLatLng(com.sankuai.meituan.mapsdk.maps.model.WeightedLatLng weightedLatLng) {
        if(PatchProxy.isSupport(new Object[]{weightedLatLng}, null, changeQuickRedirect, true, "", 4611686018427387904L, new Class[]{com.sankuai.meituan.mapsdk.maps.model.WeightedLatLng.class}, WeightedLatLng.class)) {
            return (WeightedLatLng)PatchProxy.accessDispatch(new Object[]{weightedLatLng}, null, changeQuickRedirect, true, "", new Class[]{com.sankuai.meituan.mapsdk.maps.model.WeightedLatLng.class}, WeightedLatLng.class);
        } else if (weightedLatLng == null) {
            return null;
        } else {
            try {
                WeightedLatLng result = new WeightedLatLng(toAmapLatLng(weightedLatLng.latLng), weightedLatLng.intensity);
                return result;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Builds an ArrayList in source order by running every element through toAmapWeightedLatLng,
     * so null elements come out as null entries; a null collection returns null before any
     * iteration, and a failure partway through returns null instead of a partial list.
     */
    public static Collection<WeightedLatLng> toAmapWeightedLatLngs(Collection<com.sankuai.meituan.mapsdk.maps.model.WeightedLatLng> sdkWeightedLatLngs) {
        if(PatchProxy.isSupport(new Object[]{sdkWeightedLatLngs}, null, changeQuickRedirect, true, "", 4611686018427387904L, new Class[]{Collection.class}, Collection.class)) {
            return (Collection)PatchProxy.accessDispatch(new Object[]{sdkWeightedLatLngs}, null, changeQuickRedirect, true, "", new Class[]{Collection.class}, Collection.class);
        } else if (sdkWeightedLatLngs == null) {
            return null;
        } else {
            try {
                Collection result = new ArrayList();
                Iterator iterator = sdkWeightedLatLngs.iterator();

                while(iterator.hasNext()) {
                    com.sankuai.meituan.mapsdk.maps.model.WeightedLatLng temp = (com.sankuai.meituan.mapsdk.maps.model.WeightedLatLng)iterator.next();
                    result.add(toAmapWeightedLatLng(temp));
                }

                return result;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    // latlngbounds
    public static LatLngBounds toSdkBounds(com.amap.api.maps.model.LatLngBounds gaodeBounds) {
        if(PatchProxy.isSupport(new Object[]{gaodeBounds}, null, changeQuickRedirect, true, "", 4611686018427387904L, new Class[]{com.amap.api.maps.model.LatLngBounds.class}, LatLngBounds.class)) {
            return (LatLngBounds)PatchProxy.accessDispatch(new Object[]{gaodeBounds}, null, changeQuickRedirect, true, "", new Class[]{com.amap.api.maps.model.LatLngBounds.class}, LatLngBounds.class);
        } else if (gaodeBounds == null || hasNull(new Object[]{gaodeBounds.northeast, gaodeBounds.southwest})) {
            return null;
        } else {
            try {
                // Corner coordinates are copied directly instead of through toSdkLatLng, and the
                // SDK constructor receives the southwest corner first, then the northeast.
                LatLng sw = new LatLng(gaodeBounds.southwest.latitude, gaodeBounds.southwest.longitude);
                LatLng ne = new LatLng(gaodeBounds.northeast.latitude, gaodeBounds.northeast.longitude);
                LatLngBounds mBounds = new LatLngBounds(sw, ne);
                return mBounds;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Converts SDK bounds to AMap bounds under the same null rules as toSdkBounds, but each corner
     * goes through toAmapLatLng; the AMap constructor likewise receives southwest before
     * northeast.
     */
    public static com.amap.api.maps.model.LatLngBounds toAmapBounds(LatLngBounds latLngBounds) {
        if(PatchProxy.isSupport(new Object[]{latLngBounds}, null, changeQuickRedirect, true, "", 4611686018427387904L, new Class[]{LatLngBounds.class}, com.amap.api.maps.model.LatLngBounds.class)) {
            return (com.amap.api.maps.model.LatLngBounds)PatchProxy.accessDispatch(new Object[]{latLngBounds}, null, changeQuickRedirect, true, "", new Class[]{LatLngBounds.class}, com.amap.api.maps.model.LatLngBounds.class);
        } else if (latLngBounds == null || hasNull(new Object[]{latLngBounds.northeast, latLngBounds.southwest})) {
            return null;
        } else {
            try {
                com.amap.api.maps.model.LatLng sw = toAmapLatLng(latLngBounds.southwest);
                com.amap.api.maps.model.LatLng ne = toAmapLatLng(latLngBounds.northeast);
                com.amap.api.maps.model.LatLngBounds mBounds = new com.amap.api.maps.model.LatLngBounds(sw, ne);
                return mBounds;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    // cameraposition
    public static CameraPosition toSdkCameraPosition(com.amap.api.maps.model.CameraPosition gaodePosition) {
        if(PatchProxy.isSupport(new Object[]{gaodePosition}, null, changeQuickRedirect, true, "", 4611686018427387904L, new Class[]{com.amap.api.maps.model.CameraPosition.class}, CameraPosition.class)) {
            return (CameraPosition)PatchProxy.accessDispatch(new Object[]{gaodePosition}, null, changeQuickRedirect, true, "", new Class[]{com.amap.api.maps.model.CameraPosition.class}, CameraPosition.class);
        } else if (hasNull(new Object[]{gaodePosition})) {
            return null;
        } else {
            try {
                LatLng target = new LatLng(gaodePosition.target.latitude, gaodePosition.target.longitude);
                // Zoom, tilt and bearing are copied unchanged and passed in the order target,
                // zoom, tilt, bearing.
                CameraPosition mPos = new CameraPosition(target, gaodePosition.zoom, gaodePosition.tilt, gaodePosition.bearing);
                return mPos;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    // 高德cameraupdate -> cameraupdate
    public static CameraUpdate toSdkCameraUpdate(com.amap.api.maps.CameraUpdate gaodeCameraUpdate) {
        // A non-null AMap update is wrapped in a CameraUpdateWrapper and handed to the SDK
        // CameraUpdate constructor; the wrapper's getValue returns that same AMap object, and
        // nothing in the update is copied or inspected. A null update returns null.
        return PatchProxy.isSupport(new Object[]{gaodeCameraUpdate}, null, changeQuickRedirect, true, "", 4611686018427387904L, new Class[]{com.amap.api.maps.CameraUpdate.class}, CameraUpdate.class)?(CameraUpdate)PatchProxy.accessDispatch(new Object[]{gaodeCameraUpdate}, null, changeQuickRedirect, true, "", new Class[]{com.amap.api.maps.CameraUpdate.class}, CameraUpdate.class):(gaodeCameraUpdate != null?new CameraUpdate(new CameraUpdateWrapper(gaodeCameraUpdate)):null);
    }

    /**
     * Converts an SDK camera position to AMap by copying the target's coordinates along with zoom,
     * tilt and bearing. A null argument returns null, but there is no try block here, so a null
     * target throws a NullPointerException out to the caller.
     */
    public static com.amap.api.maps.model.CameraPosition toAmapCameraPosition(CameraPosition sdkCameraPosition) {
        if(PatchProxy.isSupport(new Object[]{sdkCameraPosition}, null, changeQuickRedirect, true, "", 4611686018427387904L, new Class[]{CameraPosition.class}, com.amap.api.maps.model.CameraPosition.class)) {
            return (com.amap.api.maps.model.CameraPosition)PatchProxy.accessDispatch(new Object[]{sdkCameraPosition}, null, changeQuickRedirect, true, "", new Class[]{CameraPosition.class}, com.amap.api.maps.model.CameraPosition.class);
        } else if (hasNull(new Object[]{sdkCameraPosition})) {
            return null;
        } else {
            com.amap.api.maps.model.LatLng latLng = new com.amap.api.maps.model.LatLng(sdkCameraPosition.target.latitude, sdkCameraPosition.target.longitude);
            com.amap.api.maps.model.CameraPosition gaodePos = new com.amap.api.maps.model.CameraPosition(latLng, sdkCameraPosition.zoom, sdkCameraPosition.tilt, sdkCameraPosition.bearing);
            return gaodePos;
        }
    }

    // markeroptions
    public static MarkerOptions toAmapMarkerOptions(com.sankuai.meituan.mapsdk.maps.model.MarkerOptions sdkMarkerOptions) {
        if(PatchProxy.isSupport(new Object[]{sdkMarkerOptions}, null, changeQuickRedirect, true, "", 4611686018427387904L, new Class[]{com.sankuai.meituan.mapsdk.maps.model.MarkerOptions.class}, MarkerOptions.class)) {
            return (MarkerOptions)PatchProxy.accessDispatch(new Object[]{sdkMarkerOptions}, null, changeQuickRedirect, true, "", new Class[]{com.sankuai.meituan.mapsdk.maps.model.MarkerOptions.class}, MarkerOptions.class);
        } else if (hasNull(new Object[0])) {
            return null;
        } else {
            try {
                // Optional fields are set only when the source has a value, so unset fields keep
                // whatever a fresh AMap MarkerOptions holds.
                MarkerOptions result = new MarkerOptions();
                if (sdkMarkerOptions.getIcon() != null) {
                    // The icon is rebuilt from its bitmap through
                    // BitmapDescriptorFactory.fromBitmap, giving AMap a new descriptor rather than
                    // the SDK object.
                    result.icon(BitmapDescriptorFactory.fromBitmap(sdkMarkerOptions.getIcon().getBitmap()));
                }

                if (sdkMarkerOptions.getPosition() != null) {
                    result.position(toAmapLatLng(sdkMarkerOptions.getPosition()));
                }

                // A value of -1.0F on either axis marks an unset anchor; the anchor is passed only
                // when both U and V differ from it, so U = 0.5 with V = -1.0 leaves the AMap
                // anchor untouched.
                if (sdkMarkerOptions.getAnchorU() != -1.0F && sdkMarkerOptions.getAnchorV() != -1.0F) {
                    result.anchor(sdkMarkerOptions.getAnchorU(), sdkMarkerOptions.getAnchorV());
                }

                if (!TextUtils.isEmpty(sdkMarkerOptions.getSnippet())) {
                    result.snippet(sdkMarkerOptions.getSnippet());
                }

                // The title is set in both branches, so a null or empty SDK title reaches AMap as
                // an empty string instead of staying unset.
                if (!TextUtils.isEmpty(sdkMarkerOptions.getTitle())) {
                    result.title(sdkMarkerOptions.getTitle());
                } else {
                    result.title("");
                }

                // These flags and the z-index are copied unconditionally from the SDK options.
                result.draggable(sdkMarkerOptions.isDraggable());
                result.visible(sdkMarkerOptions.isVisible());
                result.zIndex(sdkMarkerOptions.getZIndex());
                result.infoWindowEnable(sdkMarkerOptions.isInfoWindowEnable());
                // Only the vertical info-window offset is carried over; the horizontal offset is
                // always 0.
                result.setInfoWindowOffset(0, sdkMarkerOptions.getInfoWindowOffsetY());
                return result;
            } catch (Exception e) {
                // A null sdkMarkerOptions fails at its first getter and ends here, returning null,
                // as does any other conversion error.
                e.printStackTrace();
                return null;
            }
        }
    }

    // polylineoptions
    public static PolylineOptions toAmapPolylineOptions(com.sankuai.meituan.mapsdk.maps.model.PolylineOptions sdkPolylineOptions) {
        if(PatchProxy.isSupport(new Object[]{sdkPolylineOptions}, null, changeQuickRedirect, true, "", 4611686018427387904L, new Class[]{com.sankuai.meituan.mapsdk.maps.model.PolylineOptions.class}, PolylineOptions.class)) {
            return (PolylineOptions)PatchProxy.accessDispatch(new Object[]{sdkPolylineOptions}, null, changeQuickRedirect, true, "", new Class[]{com.sankuai.meituan.mapsdk.maps.model.PolylineOptions.class}, PolylineOptions.class);
        } else if (hasNull(new Object[0])) {
            return null;
        } else {
            try {
                PolylineOptions result = new PolylineOptions();
                // Points are added one by one in source order, each through toAmapLatLng; a null
                // point list adds nothing, leaving the polyline with no points.
                if (sdkPolylineOptions.getPoints() != null) {
                    Iterator iterator = sdkPolylineOptions.getPoints().iterator();

                    while(iterator != null && iterator.hasNext()) {
                        LatLng sdkLatLng = (LatLng)iterator.next();
                        com.amap.api.maps.model.LatLng gaodeLatLng = toAmapLatLng(sdkLatLng);
                        result.add(gaodeLatLng);
                    }
                }

                // Style values are copied as they are, including the use-texture flag, which is
                // set even when no custom texture follows.
                result.setDottedLine(sdkPolylineOptions.isDottedLine());
                result.visible(sdkPolylineOptions.isVisible());
                result.width(sdkPolylineOptions.getWidth());
                result.color(sdkPolylineOptions.getColor());
                result.zIndex(sdkPolylineOptions.getZIndex());
                result.geodesic(sdkPolylineOptions.isGeodesic());
                result.setUseTexture(sdkPolylineOptions.isUseTexture());
                // A custom texture is copied only when both the descriptor and its bitmap are
                // non-null; otherwise no texture is set on the AMap options.
                if (sdkPolylineOptions.getCustomTexture() != null && sdkPolylineOptions.getCustomTexture().getBitmap() != null) {
                    result.setCustomTexture(BitmapDescriptorFactory.fromBitmap(sdkPolylineOptions.getCustomTexture().getBitmap()));
                }

                return result;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    // circleoptions
    public static CircleOptions toAmapCircleOptions(com.sankuai.meituan.mapsdk.maps.model.CircleOptions sdkCircleOptions) {
        if(PatchProxy.isSupport(new Object[]{sdkCircleOptions}, null, changeQuickRedirect, true, "", 4611686018427387904L, new Class[]{com.sankuai.meituan.mapsdk.maps.model.CircleOptions.class}, CircleOptions.class)) {
            return (CircleOptions)PatchProxy.accessDispatch(new Object[]{sdkCircleOptions}, null, changeQuickRedirect, true, "", new Class[]{com.sankuai.meituan.mapsdk.maps.model.CircleOptions.class}, CircleOptions.class);
        } else if (hasNull(new Object[0])) {
            return null;
        } else {
            try {
                CircleOptions result = new CircleOptions();
                // A missing center is left unset rather than passed on as null; radius, stroke,
                // fill, z-index and visibility are then copied as they are.
                if (sdkCircleOptions.getCenter() != null) {
                    result.center(toAmapLatLng(sdkCircleOptions.getCenter()));
                }

                result.radius(sdkCircleOptions.getRadius());
                result.strokeWidth(sdkCircleOptions.getStrokeWidth());
                result.strokeColor(sdkCircleOptions.getStrokeColor());
                result.fillColor(sdkCircleOptions.getFillColor());
                result.zIndex(sdkCircleOptions.getZIndex());
                result.visible(sdkCircleOptions.isVisible());
                return result;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    // polygonoptions
    public static PolygonOptions toAmapPolygonOptions(com.sankuai.meituan.mapsdk.maps.model.PolygonOptions polygonOptions) {
        if(PatchProxy.isSupport(new Object[]{polygonOptions}, null, changeQuickRedirect, true, "", 4611686018427387904L, new Class[]{com.sankuai.meituan.mapsdk.maps.model.PolygonOptions.class}, PolygonOptions.class)) {
            return (PolygonOptions)PatchProxy.accessDispatch(new Object[]{polygonOptions}, null, changeQuickRedirect, true, "", new Class[]{com.sankuai.meituan.mapsdk.maps.model.PolygonOptions.class}, PolygonOptions.class);
        } else if (hasNull(new Object[0])) {
            return null;
        } else {
            try {
                PolygonOptions result = new PolygonOptions();
                // Vertices go through toAmapLatLng in source order; a null point list leaves the
                // polygon without vertices.
                if (polygonOptions.getPoints() != null) {
                    Iterator iterator = polygonOptions.getPoints().iterator();

                    while(iterator != null && iterator.hasNext()) {
                        LatLng sdkLatLng = (LatLng)iterator.next();
                        com.amap.api.maps.model.LatLng gaodeLatlng = toAmapLatLng(sdkLatLng);
                        result.add(gaodeLatlng);
                    }
                }

                // Stroke, fill, z-index and visibility are copied straight from the SDK options.
                result.strokeWidth(polygonOptions.getStrokeWidth());
                result.visible(polygonOptions.isVisible());
                result.strokeColor(polygonOptions.getStrokeColor());
                result.fillColor(polygonOptions.getFillColor());
                result.zIndex(polygonOptions.getZIndex());
                result.visible(polygonOptions.isVisible());
                return result;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Converts SDK text options by chaining the unconditional fields (visibility, z-index,
     * rotation, background colour, attached object, font colour and font size) onto a new AMap
     * TextOptions, then setting position, typeface and text only when they are non-null. A null
     * argument skips the whole block and reaches the final return null, and any exception during
     * conversion is printed and yields null.
     */
    public static TextOptions toAmapTextOptions(com.sankuai.meituan.mapsdk.maps.model.TextOptions sdkTextOptions) {
        if (PatchProxy.isSupport(new Object[]{sdkTextOptions}, null, changeQuickRedirect,true, "", 4611686018427387904L, new Class[] {com.sankuai.meituan.mapsdk.maps.model.TextOptions.class},
                TextOptions.class)){
            return (TextOptions) PatchProxy.accessDispatch(new Object[]{sdkTextOptions}, null, changeQuickRedirect,
                    true, "", new Class[]{com.sankuai.meituan.mapsdk.maps.model.TextOptions.class}, TextOptions.class);
        } else {
            if (sdkTextOptions != null){
                try{
                    TextOptions textOptions = new TextOptions()
                            .visible(sdkTextOptions.isVisible())
                            .zIndex(sdkTextOptions.getZIndex()).rotate(sdkTextOptions.getRotate())
                            .backgroundColor(sdkTextOptions.getBackgroundColor())
                            .setObject(sdkTextOptions.getObject()).fontColor(sdkTextOptions.getFontColor())
                            .fontSize(sdkTextOptions.getFontSize());
                    // The position goes through toAmapLatLng; a null position skips the call
                    // instead of passing null on.
                    if (sdkTextOptions.getPosition() != null) {
                        textOptions.position(toAmapLatLng(sdkTextOptions.getPosition()));
                    }
                    if (sdkTextOptions.getTypeface() != null){
                        textOptions.typeface(sdkTextOptions.getTypeface());
                    }
                    if (sdkTextOptions.getText() != null){
                        textOptions.text(sdkTextOptions.getText());
                    }
                    return textOptions;
                }catch (Exception e){
                    e.printStackTrace();
                    return null;
                }
            }
        }
        // Reached only when sdkTextOptions is null, because every other path has already returned.
        return null;
    }

    /**
     * Converts the SDK location style to AMap. Anchor, radius fill colour, stroke colour and
     * stroke width are copied without checks; unlike toAmapMarkerOptions, the anchor has no -1
     * sentinel test.
     */
    public static MyLocationStyle toAmapMyLocationStyle(com.sankuai.meituan.mapsdk.maps.model.MyLocationStyle myLocationStyle) {
        if(PatchProxy.isSupport(new Object[]{myLocationStyle}, null, changeQuickRedirect, true, "", 4611686018427387904L, new Class[]{com.sankuai.meituan.mapsdk.maps.model.MyLocationStyle.class}, MyLocationStyle.class)) {
            return (MyLocationStyle)PatchProxy.accessDispatch(new Object[]{myLocationStyle}, null, changeQuickRedirect, true, "", new Class[]{com.sankuai.meituan.mapsdk.maps.model.MyLocationStyle.class}, MyLocationStyle.class);
        } else if (myLocationStyle != null) {
            try {
                MyLocationStyle result = new MyLocationStyle();
                result.anchor(myLocationStyle.getAnchorU(), myLocationStyle.getAnchorV());
                result.radiusFillColor(myLocationStyle.getRadiusFillColor());
                result.strokeColor(myLocationStyle.getStrokeColor());
                result.strokeWidth(myLocationStyle.getStrokeWidth());
                int type;
                // SDK location types 0 to 3 map to AMap values 4 to 7 in the same order, so 2
                // becomes 6; any other value, negatives included, falls back to 4, the same as
                // type 0.
                switch(myLocationStyle.getMyLocationType()) {
                    case 0:
                        type = 4;
                        break;
                    case 1:
                        type = 5;
                        break;
                    case 2:
                        type = 6;
                        break;
                    case 3:
                        type = 7;
                        break;
                    default:
                        type = 4;
                    }

                result.myLocationType(type);
                // The icon is rebuilt from its bitmap only when both the icon and its bitmap
                // exist; otherwise no icon is set on the AMap style.
                if (myLocationStyle.getMyLocationIcon() != null && myLocationStyle.getMyLocationIcon().getBitmap() != null) {
                    result.myLocationIcon(BitmapDescriptorFactory.fromBitmap(myLocationStyle.getMyLocationIcon().getBitmap()));
                }

                return result;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            // A null style returns null with no conversion attempted.
            return null;
        }
    }
}
