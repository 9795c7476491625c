/*
 * Wraps an AMap Polyline behind the SDK's PolylineDelegate and IPolyline interfaces, forwarding
 * width, color, dotted style, z-index, visibility and geodesic settings to the wrapped line. Each
 * method with a PatchProxy guard first asks isSupport with the static changeQuickRedirect and, on
 * true, returns accessDispatch's result instead of running its body. The geodesic pair has no such
 * guard, and setPoint and setSegmentColors do nothing. Points are converted between the SDK and
 * AMap LatLng types, cached lazily by getPoints and replaced by setPoints once AMap accepts the
 * new list.
 */
package com.sankuai.meituan.mapsdk.gaodeadapter;

import com.amap.api.maps.model.Polyline;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.interfaces.PolylineDelegate;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class PolylineAdapter implements PolylineDelegate, com.sankuai.meituan.mapsdk.maps.interfaces.IPolyline {
    /**
     * Static hook passed to each PatchProxy check in this class; the isSupport answer chooses
     * between the method body and the dispatched result.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The AMap polyline every call forwards to; assigned only on the constructor's non-dispatched
     * path and never checked for null.
     */
    private Polyline polyline;
    /**
     * SDK-typed copy of the vertices; null until the first successful getPoints or setPoints,
     * after which getPoints returns it without asking AMap again.
     */
    private List<LatLng> points;

    public PolylineAdapter(Polyline polyline) {
        if (PatchProxy.isSupport(new Object[]{polyline}, this, changeQuickRedirect, false, "b47c886d84d9b8f8c5f810ca8cbe1448", 6917529027641081856L, new Class[]{Polyline.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{polyline}, this, changeQuickRedirect, false, "b47c886d84d9b8f8c5f810ca8cbe1448", new Class[]{Polyline.class}, Void.TYPE);
        } else {
            this.polyline = polyline;
        }
    }

    @Override
    public void clear() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "258c14d958ffd5b2b5e7797a600541d5", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "258c14d958ffd5b2b5e7797a600541d5", new Class[0], Void.TYPE);
        } else {
            // Removes the AMap polyline; the adapter keeps its reference and cache, so later
            // getters still call into the removed line.
            polyline.remove();
        }
    }

    @Override
    public String getId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5eadf00e8b50e22715da90b1b22e35f6", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5eadf00e8b50e22715da90b1b22e35f6", new Class[0], String.class);
        }
        return polyline.getId();
    }

    @Override
    public List<LatLng> getPoints() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "095c8a77293069951d47325c96752bbe", 4611686018427387904L, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "095c8a77293069951d47325c96752bbe", new Class[0], List.class);
        }
        // The first call that finds AMap points converts them; e.g. a route with four AMap
        // vertices becomes four new SDK LatLng with matching latitude and longitude, kept in
        // points and returned unchanged by later calls.
        if (points == null) {
            List<com.amap.api.maps.model.LatLng> amapPoints = polyline.getPoints();
            // A null list from AMap is returned as null without caching, so a later call retries
            // the conversion.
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
        if (PatchProxy.isSupport(new Object[]{points}, this, changeQuickRedirect, false, "4dac8aaabdad05361019898f4cd08d29", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{points}, this, changeQuickRedirect, false, "4dac8aaabdad05361019898f4cd08d29", new Class[]{List.class}, Void.TYPE);
            return;
        }
        // Null or empty input is a no-op: the line keeps its shape and the cache is untouched, so
        // this cannot clear the line.
        if (points == null || points.size() == 0) {
            return;
        }
        try {
            // Conversion goes through GaodeConverter one point at a time, keeping the input order,
            // which AMap uses to join the segments.
            List<com.amap.api.maps.model.LatLng> coordinates = new ArrayList<>();
            for (LatLng latLng : points) {
                coordinates.add(GaodeConverter.toAmapLatLng(latLng));
            }
            polyline.setPoints(coordinates);
            // Cached only after polyline.setPoints returns, so a thrown exception leaves the
            // previous cache; the caller's own list object becomes the cache and is what getPoints
            // returns.
            this.points = points;
        } catch (Exception e) {
            // Conversion and AMap failures are printed and swallowed; callers are not told the
            // update was dropped.
            e.printStackTrace();
        }
    }

    @Override
    public boolean isDottedLine() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4d3f153487b02aadac3756d3d533c1d8", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4d3f153487b02aadac3756d3d533c1d8", new Class[0], Boolean.TYPE)).booleanValue();
        }
        return polyline.isDottedLine();
    }

    @Override
    public void setDottedLine(boolean dottedLine) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, for the argument array,
        // while the declared type stays Boolean.TYPE.
        if (PatchProxy.isSupport(new Object[]{new Byte(dottedLine ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "54f0d4b1dbd06a3e63ae5b78853b081a", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(dottedLine ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "54f0d4b1dbd06a3e63ae5b78853b081a", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            polyline.setDottedLine(dottedLine);
        }
    }

    @Override
    public float getWidth() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a2ef4a38dc0404da50c6dc91b2aac19b", 4611686018427387904L, new Class[0], Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a2ef4a38dc0404da50c6dc91b2aac19b", new Class[0], Float.TYPE)).floatValue();
        }
        return polyline.getWidth();
    }

    @Override
    public void setWidth(float width) {
        // The float is boxed for PatchProxy's argument array; the declared parameter type remains
        // Float.TYPE.
        if (PatchProxy.isSupport(new Object[]{new Float(width)}, this, changeQuickRedirect, false, "99be652625362ba11bd3e69873e78efa", 4611686018427387904L, new Class[]{Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Float(width)}, this, changeQuickRedirect, false, "99be652625362ba11bd3e69873e78efa", new Class[]{Float.TYPE}, Void.TYPE);
        } else {
            polyline.setWidth(width);
        }
    }

    @Override
    public int getColor() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b7bb7f7a4d3725fb8c1451a1b2ae0d5d", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b7bb7f7a4d3725fb8c1451a1b2ae0d5d", new Class[0], Integer.TYPE)).intValue();
        }
        return polyline.getColor();
    }

    @Override
    public void setColor(int color) {
        // The int is boxed for PatchProxy's argument array, with Integer.TYPE as its declared
        // type.
        if (PatchProxy.isSupport(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, "bdb3d443e5423d7181b669e7cb50e389", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, "bdb3d443e5423d7181b669e7cb50e389", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            polyline.setColor(color);
        }
    }

    /**
     * Reads AMap's getZIndex; this interface names the getter getZIndexValue, while the setter
     * below keeps setZIndex.
     */
    @Override
    public float getZIndexValue() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f7438ce37c102c189a8a1cdb9bdce595", 4611686018427387904L, new Class[0], Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f7438ce37c102c189a8a1cdb9bdce595", new Class[0], Float.TYPE)).floatValue();
        }
        return polyline.getZIndex();
    }

    @Override
    public void setZIndex(float zIndex) {
        if (PatchProxy.isSupport(new Object[]{new Float(zIndex)}, this, changeQuickRedirect, false, "d494a97e10784fc3fca4e3b7e080b8a7", 4611686018427387904L, new Class[]{Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Float(zIndex)}, this, changeQuickRedirect, false, "d494a97e10784fc3fca4e3b7e080b8a7", new Class[]{Float.TYPE}, Void.TYPE);
        } else {
            polyline.setZIndex(zIndex);
        }
    }

    @Override
    public boolean isVisible() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ee3551ff5d1f4fd341461ee64eba99b5", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ee3551ff5d1f4fd341461ee64eba99b5", new Class[0], Boolean.TYPE)).booleanValue();
        }
        return polyline.isVisible();
    }

    @Override
    public void setVisible(boolean visible) {
        if (PatchProxy.isSupport(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "cd6cc25b48889ab898b8aebef50e5618", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "cd6cc25b48889ab898b8aebef50e5618", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            polyline.setVisible(visible);
        }
    }

    // Not supported by this adapter.
    @Override
    public void setPoint(int index, LatLng point) {
    }

    // Not supported by this adapter.
    @Override
    public void setSegmentColors(int[] colors, int[] indexes) {
    }

    /**
     * No PatchProxy check guards this pair, so each call goes straight to the wrapped polyline.
     */
    @Override
    public boolean isGeodesic() {
        return polyline.isGeodesic();
    }

    @Override
    public void setGeodesic(boolean isGeodesic) {
        polyline.setGeodesic(isGeodesic);
    }
}
