/*
 * Wraps an AMap Polygon so the SDK's PolygonDelegate and IPolygon interfaces can drive it,
 * forwarding each getter and setter to the wrapped polygon. The last four methods (remove,
 * getStrokeWidth, setStrokeWidth and contains) only call their PolygonDelegate counterparts. Apart
 * from those four, each method first asks PatchProxy.isSupport with the static
 * changeQuickRedirect; when that answers true, it uses PatchProxy.accessDispatch's result and
 * skips its own body. Vertex lists are converted between the SDK LatLng and AMap LatLng types and
 * cached in the points field, which getPoints fills lazily and setPoints replaces after a
 * successful update.
 */
package com.sankuai.meituan.mapsdk.gaodeadapter;

import com.amap.api.maps.model.Polygon;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.interfaces.PolygonDelegate;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class PolygonAdapter implements PolygonDelegate, com.sankuai.meituan.mapsdk.maps.interfaces.IPolygon {
    /**
     * Static hook handed to every PatchProxy check in this class; the isSupport answer decides
     * whether a method's own body runs or the dispatched result is used instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The AMap polygon that every call forwards to; it is assigned only on the constructor's
     * non-dispatched path, and no method here checks it for null.
     */
    private Polygon polygon;
    /**
     * Vertices cached in SDK LatLng form; null until getPoints converts the polygon's points or
     * setPoints succeeds, and after that getPoints returns it without reading the polygon again.
     */
    private List<LatLng> points;

    public PolygonAdapter(Polygon polygon) {
        if (PatchProxy.isSupport(new Object[]{polygon}, this, changeQuickRedirect, false, "63dc8d84be022710e1fab911ebb7c9fe", 6917529027641081856L, new Class[]{Polygon.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{polygon}, this, changeQuickRedirect, false, "63dc8d84be022710e1fab911ebb7c9fe", new Class[]{Polygon.class}, Void.TYPE);
        } else {
            // Only the reference is kept; all styling and geometry stay in the AMap object and are
            // read back from it on demand.
            this.polygon = polygon;
        }
    }

    @Override
    public void clear() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c6129f5fc789f9aa6c0d4661300963ba", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c6129f5fc789f9aa6c0d4661300963ba", new Class[0], Void.TYPE);
        } else {
            // Removes the AMap polygon; remove() below reaches this same path, and the adapter
            // keeps its reference and cached points afterward.
            polygon.remove();
        }
    }

    @Override
    public String getId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d958d3a7356ad7a191724d3e2da1f1a4", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d958d3a7356ad7a191724d3e2da1f1a4", new Class[0], String.class);
        }
        return polygon.getId();
    }

    @Override
    public List<LatLng> getPoints() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b6737bb027c2656544a8ab1760314f3b", 4611686018427387904L, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b6737bb027c2656544a8ab1760314f3b", new Class[0], List.class);
        }
        // Only the first call that finds AMap points converts them; e.g. a polygon with three AMap
        // vertices yields a three-element list of new SDK LatLng with the same latitude and
        // longitude, stored in points and returned as-is by later calls.
        if (points == null) {
            List<com.amap.api.maps.model.LatLng> amapPoints = polygon.getPoints();
            // A null from AMap is passed on and points stays null, so the next call tries the
            // conversion again.
            if (amapPoints == null) {
                return null;
            }
            points = new ArrayList<>();
            for (com.amap.api.maps.model.LatLng amapPoint : amapPoints) {
                points.add(new LatLng(amapPoint.latitude, amapPoint.longitude));
            }
        }
        return points;
    }

    @Override
    public void setPoints(List<LatLng> points) {
        if (PatchProxy.isSupport(new Object[]{points}, this, changeQuickRedirect, false, "6e0d5842b17da6cacfab697732c85608", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{points}, this, changeQuickRedirect, false, "6e0d5842b17da6cacfab697732c85608", new Class[]{List.class}, Void.TYPE);
            return;
        }
        // A null or empty list is ignored, so the polygon keeps its vertices and the cache is
        // unchanged; setPoints with an empty list cannot clear the shape.
        if (points == null || points.size() == 0) {
            return;
        }
        try {
            // Sized to the input, because the loop adds exactly one AMap LatLng per SDK point, in
            // the same order.
            List<com.amap.api.maps.model.LatLng> coordinates = new ArrayList<>(points.size());
            for (LatLng latLng : points) {
                coordinates.add(GaodeConverter.toAmapLatLng(latLng));
            }
            polygon.setPoints(coordinates);
            // Assigned only after polygon.setPoints returns, so a failure in conversion or in AMap
            // leaves the cache matching the old shape; the caller's list object itself becomes the
            // cache and is what getPoints hands back.
            this.points = points;
        } catch (Exception e) {
            // Any exception from conversion or from AMap is printed and swallowed, and the caller
            // gets no signal that the points were not applied.
            e.printStackTrace();
        }
    }

    @Override
    public float getWidth() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a6bbf2ca14652da8560379238ba39d69", 4611686018427387904L, new Class[0], Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a6bbf2ca14652da8560379238ba39d69", new Class[0], Float.TYPE)).floatValue();
        }
        // Width here means the AMap stroke width; getStrokeWidth and setStrokeWidth route through
        // this pair.
        return polygon.getStrokeWidth();
    }

    @Override
    public void setWidth(float width) {
        // The float is boxed into the argument array handed to PatchProxy, while the declared
        // parameter type stays Float.TYPE.
        if (PatchProxy.isSupport(new Object[]{new Float(width)}, this, changeQuickRedirect, false, "da3117d4a2375a5250a8e31f06fbf964", 4611686018427387904L, new Class[]{Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Float(width)}, this, changeQuickRedirect, false, "da3117d4a2375a5250a8e31f06fbf964", new Class[]{Float.TYPE}, Void.TYPE);
        } else {
            polygon.setStrokeWidth(width);
        }
    }

    @Override
    public int getStrokeColor() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6ae8693970766b03ec345c6a7d553009", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6ae8693970766b03ec345c6a7d553009", new Class[0], Integer.TYPE)).intValue();
        }
        return polygon.getStrokeColor();
    }

    @Override
    public void setStrokeColor(int color) {
        if (PatchProxy.isSupport(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, "031ceeb45650952628936314608436b5", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, "031ceeb45650952628936314608436b5", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            polygon.setStrokeColor(color);
        }
    }

    @Override
    public int getFillColor() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ae369564e99542274691fbb2d2647341", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ae369564e99542274691fbb2d2647341", new Class[0], Integer.TYPE)).intValue();
        }
        return polygon.getFillColor();
    }

    @Override
    public void setFillColor(int color) {
        if (PatchProxy.isSupport(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, "e5f6416cf1a7a92a62dd642be37dcfef", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, "e5f6416cf1a7a92a62dd642be37dcfef", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            polygon.setFillColor(color);
        }
    }

    @Override
    public float getZIndex() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "012772db0e2998d7e685cc519e473251", 4611686018427387904L, new Class[0], Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "012772db0e2998d7e685cc519e473251", new Class[0], Float.TYPE)).floatValue();
        }
        return polygon.getZIndex();
    }

    @Override
    public void setZIndex(float zIndex) {
        if (PatchProxy.isSupport(new Object[]{new Float(zIndex)}, this, changeQuickRedirect, false, "9c4d325b7c7ad41da8108f88919443dc", 4611686018427387904L, new Class[]{Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Float(zIndex)}, this, changeQuickRedirect, false, "9c4d325b7c7ad41da8108f88919443dc", new Class[]{Float.TYPE}, Void.TYPE);
        } else {
            polygon.setZIndex(zIndex);
        }
    }

    @Override
    public boolean isVisible() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7eab8658dbaaf6d53931c1789e850004", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7eab8658dbaaf6d53931c1789e850004", new Class[0], Boolean.TYPE)).booleanValue();
        }
        return polygon.isVisible();
    }

    @Override
    public void setVisible(boolean visible) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, in the argument array, while
        // the declared parameter type stays Boolean.TYPE.
        if (PatchProxy.isSupport(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "5f3f7f870c11a4757159055e31e40bdf", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "5f3f7f870c11a4757159055e31e40bdf", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            polygon.setVisible(visible);
        }
    }

    @Override
    public boolean containsPoint(LatLng latLng) {
        if (PatchProxy.isSupport(new Object[]{latLng}, this, changeQuickRedirect, false, "1b9495c1a174c1a29eb21f194c91105e", 4611686018427387904L, new Class[]{LatLng.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{latLng}, this, changeQuickRedirect, false, "1b9495c1a174c1a29eb21f194c91105e", new Class[]{LatLng.class}, Boolean.TYPE)).booleanValue();
        }
        try {
            // The point is converted with GaodeConverter before AMap's hit test; any exception is
            // printed and falls through to false, the same answer as a point outside.
            return polygon.contains(GaodeConverter.toAmapLatLng(latLng));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void remove() {
        // IPolygon's remove goes through clear, so the patch check and polygon.remove live in one
        // place.
        clear();
    }

    @Override
    public float getStrokeWidth() {
        // IPolygon's stroke width is the same value as getWidth, so both names read one AMap
        // property.
        return getWidth();
    }

    @Override
    public void setStrokeWidth(float width) {
        setWidth(width);
    }

    @Override
    public boolean contains(LatLng latLng) {
        // Alias for containsPoint, so it shares that method's false-on-exception behaviour.
        return containsPoint(latLng);
    }
}
