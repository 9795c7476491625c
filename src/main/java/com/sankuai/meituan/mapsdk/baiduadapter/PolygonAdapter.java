/*
 * Wraps a Baidu map Polygon behind the SDK's IPolygon interface, forwarding points, fill color,
 * z-index, visibility and removal to it and converting coordinates between the Baidu and SDK
 * LatLng types. Stroke width and color go through a cached Stroke that ensureStroke syncs with the
 * polygon before each stroke read or write; each setter builds a new Stroke and carries the other
 * attribute over from that cache. Point containment is computed locally by ray casting over the
 * converted vertex list. Every method first offers the call to PatchProxy and runs its own body
 * only when no patch takes it.
 */
package com.sankuai.meituan.mapsdk.baiduadapter;

import com.baidu.mapapi.map.Polygon;
import com.baidu.mapapi.map.Stroke;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.mapcore.utils.Reflector;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.List;

public class PolygonAdapter implements com.sankuai.meituan.mapsdk.maps.interfaces.IPolygon {
    /**
     * Static patch hook: each method first asks PatchProxy.isSupport with it and, when that
     * succeeds, returns whatever accessDispatch yields instead of running its own body.
     */
    public static ChangeQuickRedirect redirect;
    /**
     * The wrapped Baidu overlay; every read and write below goes straight to it, so it must be
     * non-null from construction onward.
     */
    private Polygon polygon;
    /**
     * Cached copy of the polygon's stroke, kept so a width change can carry over the current color
     * and a color change the current width; ensureStroke refreshes it before each use.
     */
    private Stroke stroke;

    public PolygonAdapter(Polygon polygon) {
        if (PatchProxy.isSupport(new Object[]{polygon}, this, redirect, false, "e715d079987a28a3fcbc1de5963a581b", 6917529027641081856L, new Class[]{Polygon.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{polygon}, this, redirect, false, "e715d079987a28a3fcbc1de5963a581b", new Class[]{Polygon.class}, Void.TYPE);
        } else {
            this.polygon = polygon;
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IPolygon
    public void remove() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "d724834d90f164b4616fdcca700c0748", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "d724834d90f164b4616fdcca700c0748", new Class[0], Void.TYPE);
        } else {
            this.polygon.remove();
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IPolygon
    public String getId() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "fb91215d5946ad2e20ba3c3fddab7d87", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "fb91215d5946ad2e20ba3c3fddab7d87", new Class[0], String.class);
        }
        try {
            // read the hidden field "p" of the Baidu polygon by reflection
            return (String) Reflector.forObject(this.polygon).getField("p");
        } catch (Exception e) {
            // Any reflection failure, such as a missing field or a value that is not a String,
            // yields an empty string rather than an exception.
            return "";
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IPolygon
    public List<LatLng> getPoints() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "3fa8f777e3cd4d7dfb557b645f838306", 4611686018427387904L, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "3fa8f777e3cd4d7dfb557b645f838306", new Class[0], List.class);
        }
        List<com.baidu.mapapi.model.LatLng> points = this.polygon.getPoints();
        // A null point list is passed through as null instead of an empty list, so callers such as
        // contains must check for it.
        if (points == null) {
            return null;
        }
        return MapSdkAdapter.LatLngAdapter.toSankuaiLatLngs(points);
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IPolygon
    public void setPoints(List<LatLng> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, redirect, false, "ae9ccc7976dba2d8d72399a48464ddd7", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, redirect, false, "ae9ccc7976dba2d8d72399a48464ddd7", new Class[]{List.class}, Void.TYPE);
        } else if (list != null && list.size() != 0) {
            List<com.baidu.mapapi.model.LatLng> baiduLatLngs = MapSdkAdapter.LatLngAdapter.toBaiduLatLngs(list);
            this.polygon.setPoints(baiduLatLngs);
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IPolygon
    public float getStrokeWidth() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "9e988fb4345485f390051ca059b7c603", 4611686018427387904L, new Class[0], Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "9e988fb4345485f390051ca059b7c603", new Class[0], Float.TYPE)).floatValue();
        }
        // Installs the default stroke on a polygon that had none, so the read below has a stroke
        // to return.
        ensureStroke();
        // Stroke holds its width as an int, widened here, so the result is always whole, e.g. 3.0
        // after setStrokeWidth(3.8).
        return this.polygon.getStroke().strokeWidth;
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IPolygon
    public void setStrokeWidth(float width) {
        if (PatchProxy.isSupport(new Object[]{new Float(width)}, this, redirect, false, "71dae7e5855561ef597b0db9d2e63e16", 4611686018427387904L, new Class[]{Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Float(width)}, this, redirect, false, "71dae7e5855561ef597b0db9d2e63e16", new Class[]{Float.TYPE}, Void.TYPE);
            return;
        }
        // Refreshing the cache first means the color copied into the new stroke comes from the
        // polygon's current stroke when it has one.
        ensureStroke();
        // The stroke is rebuilt rather than edited; the cast truncates toward zero, so 3.8 becomes
        // 3 and 0.5 becomes 0.
        this.stroke = new Stroke((int) width, this.stroke.color);
        this.polygon.setStroke(this.stroke);
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IPolygon
    public int getStrokeColor() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "fb3c8f77194dbf3f31e9939ada4a748c", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "fb3c8f77194dbf3f31e9939ada4a748c", new Class[0], Integer.TYPE)).intValue();
        }
        ensureStroke();
        return this.polygon.getStroke().color;
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IPolygon
    public void setStrokeColor(int color) {
        if (PatchProxy.isSupport(new Object[]{new Integer(color)}, this, redirect, false, "1f71a90337c683930965b14698e6c166", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(color)}, this, redirect, false, "1f71a90337c683930965b14698e6c166", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Same pattern as setStrokeWidth: sync the cache, then keep its width and swap only the
        // color.
        ensureStroke();
        this.stroke = new Stroke(this.stroke.strokeWidth, color);
        this.polygon.setStroke(this.stroke);
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IPolygon
    public int getFillColor() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "de2a950c75fd90d47701cb9a8f2aa179", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "de2a950c75fd90d47701cb9a8f2aa179", new Class[0], Integer.TYPE)).intValue();
        }
        return this.polygon.getFillColor();
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IPolygon
    public void setFillColor(int color) {
        if (PatchProxy.isSupport(new Object[]{new Integer(color)}, this, redirect, false, "4df5a4caf96f35d489c4a7432d4c02e9", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(color)}, this, redirect, false, "4df5a4caf96f35d489c4a7432d4c02e9", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            this.polygon.setFillColor(color);
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IPolygon
    public float getZIndex() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "bf4554e88177fcc05c19076e4590dff9", 4611686018427387904L, new Class[0], Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "bf4554e88177fcc05c19076e4590dff9", new Class[0], Float.TYPE)).floatValue();
        }
        return this.polygon.getZIndex();
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IPolygon
    public void setZIndex(float zIndex) {
        if (PatchProxy.isSupport(new Object[]{new Float(zIndex)}, this, redirect, false, "fabc656414f09fec8c37859187d7b46f", 4611686018427387904L, new Class[]{Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Float(zIndex)}, this, redirect, false, "fabc656414f09fec8c37859187d7b46f", new Class[]{Float.TYPE}, Void.TYPE);
        } else {
            // Baidu takes an integer z-index, so fractional values are truncated: 2.9 is stored as
            // 2, and getZIndex then reports 2.0.
            this.polygon.setZIndex((int) zIndex);
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IPolygon
    public boolean isVisible() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "524abd083616543837fc5b68af029838", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "524abd083616543837fc5b68af029838", new Class[0], Boolean.TYPE)).booleanValue();
        }
        return this.polygon.isVisible();
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IPolygon
    public void setVisible(boolean visible) {
        // The boolean reaches PatchProxy boxed as a Byte of 1 or 0, while the declared parameter
        // type stays boolean.
        if (PatchProxy.isSupport(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, redirect, false, "4a775d06c5211153577f1b1db89a471a", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, redirect, false, "4a775d06c5211153577f1b1db89a471a", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            this.polygon.setVisible(visible);
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IPolygon
    public boolean contains(LatLng latLng) {
        boolean inside = false;
        if (PatchProxy.isSupport(new Object[]{latLng}, this, redirect, false, "6653af91129e37cf1732a43cc300d93f", 4611686018427387904L, new Class[]{LatLng.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{latLng}, this, redirect, false, "6653af91129e37cf1732a43cc300d93f", new Class[]{LatLng.class}, Boolean.TYPE)).booleanValue();
        }
        List<LatLng> points = getPoints();
        // Fewer than three vertices cannot enclose an area, and a null point or null point list
        // also answers false.
        if (points == null || points.size() < 3 || latLng == null) {
            return false;
        }
        // ray casting: toggle on every edge crossed west of the point
        int previous = points.size() - 1;
        for (int i = 0; i < points.size(); i++) {
            // An edge counts only if it straddles the point's latitude; using < at one end and >=
            // at the other counts a vertex lying exactly on that latitude once, not twice. The
            // longitude test skips edges lying wholly east of the point.
            if ((points.get(i).latitude < latLng.latitude && points.get(previous).latitude >= latLng.latitude || points.get(previous).latitude < latLng.latitude && points.get(i).latitude >= latLng.latitude) && (points.get(i).longitude <= latLng.longitude || points.get(previous).longitude <= latLng.longitude)) {
                // Interpolates the edge's longitude at the point's latitude; the straddle test
                // guarantees the two latitudes differ, so the division is never by zero. Example
                // with (lat,lng) square (0,0),(0,2),(2,2),(2,0) and point (1,1): the edge from
                // (2,0) to (0,0) crosses at longitude 0 < 1 and toggles, the edge from (0,2) to
                // (2,2) fails the longitude test, so the result is true.
                if (points.get(i).longitude + ((latLng.latitude - points.get(i).latitude) / (points.get(previous).latitude - points.get(i).latitude)) * (points.get(previous).longitude - points.get(i).longitude) < latLng.longitude) {
                    inside = !inside;
                }
            }
            // previous trails i, so the first pass pairs the last vertex with the first and closes
            // the ring.
            previous = i;
        }
        return inside;
    }

    /**
     * Brings the cached stroke in line with the polygon: if neither has one, a default of width 5
     * is installed on both; if the polygon has one, it replaces the cache; if only the cache
     * exists, nothing changes.
     */
    private void ensureStroke() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "93af568e427805d594abbd2448e457c6", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "93af568e427805d594abbd2448e457c6", new Class[0], Void.TYPE);
        } else if (this.stroke == null && this.polygon.getStroke() == null) {
            this.stroke = new Stroke(5, -16777216);
            this.polygon.setStroke(this.stroke);
        } else if (this.polygon.getStroke() != null) {
            this.stroke = this.polygon.getStroke();
        }
    }
}
