/*
 * Adapts a Baidu Polyline to the SDK's IPolyline interface, forwarding points, width, color,
 * z-index, visibility and removal to the wrapped Baidu object. Coordinates pass through
 * MapSdkAdapter.LatLngAdapter in each direction, and float width and z-index are narrowed to int.
 * The geodesic flag lives only in this object, while the dotted style is taken once from the
 * options at construction. Methods with code first ask PatchProxy.isSupport whether the call is
 * redirected, boxing primitive arguments as Byte, Float or Integer for that check, and run their
 * own code only when it is not.
 */
package com.sankuai.meituan.mapsdk.baiduadapter;

import com.baidu.mapapi.map.Polyline;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.interfaces.IPolyline;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.PolylineOptions;

import java.util.List;

public class BaiduPolyline implements IPolyline {

    /**
     * Static and shared by all instances; passed to every PatchProxy check here and never assigned
     * in this class.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Set once by the constructor on the non-redirected path; every forwarding method below reads
     * it.
     */
    private Polyline polyline;

    /**
     * Starts false and changes only through setGeodesic.
     */
    private boolean geodesic;

    public BaiduPolyline(Polyline polyline, PolylineOptions options) {
        // options is read on the non-redirected path, so a null options argument throws
        // NullPointerException there.
        if (PatchProxy.isSupport(new Object[]{polyline, options}, this, patchRedirect, false, "b79466c4e9a048d7e83d8681600ff83a", 6917529027641081856L, new Class[]{Polyline.class, PolylineOptions.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{polyline, options}, this, patchRedirect, false, "b79466c4e9a048d7e83d8681600ff83a", new Class[]{Polyline.class, PolylineOptions.class}, Void.TYPE);
        } else {
            this.polyline = polyline;
            // Only ever turns dotting on: when isDottedLine is false, the Baidu polyline keeps
            // whatever dotted setting it already had.
            if (options.isDottedLine()) {
                this.polyline.setDottedLine(true);
            }
        }
    }

    @Override
    public void setSegmentColors(int[] segmentColors, int[] segmentPositions) {

    }

    @Override
    public void setPoint(int index, LatLng latLng) {

    }

    @Override
    public void clear() {
        if (!PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "6f15af89a535f1a4cb65db05c3872d06", 4611686018427387904L, new Class[0], Void.TYPE)) {
            // Removes the wrapped line from the Baidu map; the reference itself stays in this
            // wrapper.
            polyline.remove();
        } else {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "6f15af89a535f1a4cb65db05c3872d06", new Class[0], Void.TYPE);
        }
    }

    @Override
    public String getId() {
        // The id is the wrapped object's hashCode as a decimal string, recomputed on each call: a
        // hash of 12345 gives "12345" and -7 gives "-7".
        return (!PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "1441c6ef98d74161fecccc67310fdbdf", 4611686018427387904L, new Class[0], String.class)) ? String.valueOf(polyline.hashCode()) : (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "1441c6ef98d74161fecccc67310fdbdf", new Class[0], String.class);
    }

    @Override
    public List<LatLng> getPoints() {
        // Baidu points are converted to SDK LatLng objects on every call through LatLngAdapter.
        return (!PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "0e630d741cda8253ad3c8009bb50ce8d", 4611686018427387904L, new Class[0], List.class)) ? MapSdkAdapter.LatLngAdapter.toSankuaiLatLngs(polyline.getPoints()) : (List) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "0e630d741cda8253ad3c8009bb50ce8d", new Class[0], List.class);
    }

    @Override
    public void setPoints(List<LatLng> points) {
        if (!PatchProxy.isSupport(new Object[]{points}, this, patchRedirect, false, "a1d4acd1522c004e116061916b0dc405", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            // The SDK points are converted to Baidu LatLng objects before the Baidu polyline
            // receives them.
            polyline.setPoints(MapSdkAdapter.LatLngAdapter.toBaiduLatLngs(points));
        } else {
            PatchProxy.accessDispatch(new Object[]{points}, this, patchRedirect, false, "a1d4acd1522c004e116061916b0dc405", new Class[]{List.class}, Void.TYPE);
        }
    }

    @Override
    public boolean isGeodesic() {
        // The answer is the geodesic state last given to setGeodesic. It is kept apart from the
        // dotted state.
        return (!PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "3d0377d258bc330d9b2e694666c3d6e3", 4611686018427387904L, new Class[0], Boolean.TYPE)) ? geodesic : ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "3d0377d258bc330d9b2e694666c3d6e3", new Class[0], Boolean.TYPE)).booleanValue();
    }

    @Override
    public void setGeodesic(boolean isGeodesic) {
        // The boolean is boxed as a Byte of 1 or 0 for the PatchProxy check. The value is never
        // passed to the Baidu polyline, so it changes what isGeodesic reports but not how the line
        // is drawn.
        if (!PatchProxy.isSupport(new Object[]{new Byte(isGeodesic ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "08e731b1f99f4b2aa7e2912dc24357ab", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            // Records the geodesic state without touching the dotted flag.
            geodesic = isGeodesic;
        } else {
            PatchProxy.accessDispatch(new Object[]{new Byte(isGeodesic ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "08e731b1f99f4b2aa7e2912dc24357ab", new Class[]{Boolean.TYPE}, Void.TYPE);
        }
    }

    @Override
    public float getWidth() {
        return (!PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "617707e34fcdaeba4de66d47c55d4293", 4611686018427387904L, new Class[0], Float.TYPE)) ? polyline.getWidth() : ((Float) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "617707e34fcdaeba4de66d47c55d4293", new Class[0], Float.TYPE)).floatValue();
    }

    @Override
    public void setWidth(float width) {

        if (!PatchProxy.isSupport(new Object[]{new Float(width)}, this, patchRedirect, false, "98527048f8c8af46aea548f2affad515", 4611686018427387904L, new Class[]{Float.TYPE}, Void.TYPE)) {
            // The cast truncates toward zero, so setWidth(3.7f) hands 3 to Baidu and
            // setWidth(0.9f) hands 0. getWidth then reads back the Baidu value, not the float
            // given here.
            polyline.setWidth((int) width);
        } else {
            PatchProxy.accessDispatch(new Object[]{new Float(width)}, this, patchRedirect, false, "98527048f8c8af46aea548f2affad515", new Class[]{Float.TYPE}, Void.TYPE);
        }
    }

    @Override
    public int getColor() {
        return (!PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "798f0c9c04c19141d4af32c106e3b2e8", 4611686018427387904L, new Class[0], Integer.TYPE)) ? polyline.getColor() : ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "798f0c9c04c19141d4af32c106e3b2e8", new Class[0], Integer.TYPE)).intValue();
    }

    @Override
    public void setColor(int color) {

        if (!PatchProxy.isSupport(new Object[]{new Integer(color)}, this, patchRedirect, false, "ed6901b00816608f9e1b8e17d1e282d0", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            // The color int is passed through unchanged, and getColor reads back whatever the
            // Baidu object holds.
            polyline.setColor(color);
        } else {
            PatchProxy.accessDispatch(new Object[]{new Integer(color)}, this, patchRedirect, false, "ed6901b00816608f9e1b8e17d1e282d0", new Class[]{Integer.TYPE}, Void.TYPE);
        }
    }

    @Override
    public float getZIndexValue() {
        return (!PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d8ce00eb058eaaa1771a69dc77ab4c0c", 4611686018427387904L, new Class[0], Float.TYPE)) ? polyline.getZIndex() : ((Float) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d8ce00eb058eaaa1771a69dc77ab4c0c", new Class[0], Float.TYPE)).floatValue();
    }

    @Override
    public void setZIndex(float zIndex) {

        if (!PatchProxy.isSupport(new Object[]{new Float(zIndex)}, this, patchRedirect, false, "39fa1133ab2546bc78de5ae18a3af74c", 4611686018427387904L, new Class[]{Float.TYPE}, Void.TYPE)) {
            // Same truncation as setWidth: a z-index of 2.9f becomes 2 and -1.5f becomes -1, so
            // values that differ only after the point land on the same Baidu level.
            polyline.setZIndex((int) zIndex);
        } else {
            PatchProxy.accessDispatch(new Object[]{new Float(zIndex)}, this, patchRedirect, false, "39fa1133ab2546bc78de5ae18a3af74c", new Class[]{Float.TYPE}, Void.TYPE);
        }
    }

    @Override
    public boolean isVisible() {
        return (!PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ccf41a3b750c94d6f13408589bdbbee9", 4611686018427387904L, new Class[0], Boolean.TYPE)) ? polyline.isVisible() : ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ccf41a3b750c94d6f13408589bdbbee9", new Class[0], Boolean.TYPE)).booleanValue();
    }

    @Override
    public void setVisible(boolean visible) {
        if (!PatchProxy.isSupport(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "5cc9ca6ba744b6bdf14d7485a433f75b", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            // Forwarded directly; isVisible reads the Baidu object's state back rather than a
            // stored copy.
            polyline.setVisible(visible);
        } else {
            PatchProxy.accessDispatch(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "5cc9ca6ba744b6bdf14d7485a433f75b", new Class[]{Boolean.TYPE}, Void.TYPE);
        }
    }
}
