/*
 * Exposes a Baidu Circle overlay through the shared MapControl interface by mapping each generic
 * property onto a circle attribute. Scale maps to radius, rotation to outline width, type and mode
 * to outline color, level to fill color, pitch to z-index, and enabled to visibility. Outline
 * reads and writes go through initStroke, which leaves a cached Stroke that is never null
 * afterwards. Setters can therefore rebuild a Stroke from the other half of the old one. Lookups
 * that may fail fall back to an empty label, a null center or a false containment answer.
 */
package com.sankuai.meituan.mapsdk.baiduadapter;

import com.baidu.mapapi.map.Circle;
import com.baidu.mapapi.map.Stroke;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.mapcore.utils.Reflector;
import com.sankuai.meituan.mapsdk.maps.MapUtils;
import com.sankuai.meituan.mapsdk.maps.interfaces.MapControl;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

public class CircleAdapter implements MapControl {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The wrapped overlay; every call reaches it directly, so it must be non-null.
     */
    private Circle circle;
    /**
     * Last known outline, filled by initStroke and replaced by setRotation and setMode.
     */
    private Stroke stroke;

    public CircleAdapter(Circle circle) {
        if (PatchProxy.isSupport(new Object[]{circle}, this, changeQuickRedirect, false, "906e4216c6539c64ca11200f0ade8cd8", 6917529027641081856L, new Class[]{Circle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{circle}, this, changeQuickRedirect, false, "906e4216c6539c64ca11200f0ade8cd8", new Class[]{Circle.class}, Void.TYPE);
            return;
        }
        this.circle = circle;
    }

    @Override
    public void clear() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e507406cf2e3dc281e68baf90cd717d3", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e507406cf2e3dc281e68baf90cd717d3", new Class[0], Void.TYPE);
        } else {
            circle.remove();
        }
    }

    @Override
    public String getLabel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ce9f85c6ec9c71328b85e5c202d80c79", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ce9f85c6ec9c71328b85e5c202d80c79", new Class[0], String.class);
        }
        // Reads the Circle field named p by reflection; any failure, including a missing field or
        // a value that is not a String, yields an empty string.
        try {
            return (String) Reflector.forObject(circle).getField("p");
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public LatLng getCenter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "afbc01ed5d8e730c57f35447b420bcc0", 4611686018427387904L, new Class[0], LatLng.class)) {
            return (LatLng) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "afbc01ed5d8e730c57f35447b420bcc0", new Class[0], LatLng.class);
        }
        LatLng latLng = null;
        // A NullPointerException while reading or converting the center becomes a null result
        // instead of propagating.
        try {
            return MapSdkAdapter.LatLngAdapter.toSankuaiLatLng(circle.getCenter());
        } catch (NullPointerException e) {
            return latLng;
        }
    }

    @Override
    public void setCenter(LatLng latLng) {
        if (PatchProxy.isSupport(new Object[]{latLng}, this, changeQuickRedirect, false, "52ca801173671bd12e2a3788a605704f", 4611686018427387904L, new Class[]{LatLng.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{latLng}, this, changeQuickRedirect, false, "52ca801173671bd12e2a3788a605704f", new Class[]{LatLng.class}, Void.TYPE);
        } else if (latLng != null) {
            circle.setCenter(MapSdkAdapter.LatLngAdapter.toBaiduLatLng(latLng));
        }
    }

    @Override
    public double getScale() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a73babaa49133a2c920e30e115cb2758", 4611686018427387904L, new Class[0], Double.TYPE)) {
            return ((Double) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a73babaa49133a2c920e30e115cb2758", new Class[0], Double.TYPE)).doubleValue();
        }
        return circle.getRadius();
    }

    @Override
    public void setScale(double v) {
        if (PatchProxy.isSupport(new Object[]{new Double(v)}, this, changeQuickRedirect, false, "7dac3f4c61c754f9020e13974a0c491e", 4611686018427387904L, new Class[]{Double.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Double(v)}, this, changeQuickRedirect, false, "7dac3f4c61c754f9020e13974a0c491e", new Class[]{Double.TYPE}, Void.TYPE);
        } else {
            // The radius is truncated toward zero, so 120.9 becomes 120.
            circle.setRadius((int) v);
        }
    }

    @Override
    public float getRotation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "83ccf2ccbca635e4db344cc11d96f917", 4611686018427387904L, new Class[0], Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "83ccf2ccbca635e4db344cc11d96f917", new Class[0], Float.TYPE)).floatValue();
        }
        // For a circle with no stroke of its own and none cached, initStroke installs the default,
        // so this read then returns 5.
        initStroke();
        return circle.getStroke().strokeWidth;
    }

    @Override
    public void setRotation(float v) {
        if (PatchProxy.isSupport(new Object[]{new Float(v)}, this, changeQuickRedirect, false, "a7a234c6407a3023d7a44198ca01d793", 4611686018427387904L, new Class[]{Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Float(v)}, this, changeQuickRedirect, false, "a7a234c6407a3023d7a44198ca01d793", new Class[]{Float.TYPE}, Void.TYPE);
            return;
        }
        // initStroke has made the cached stroke non-null, so its color can be carried over; for
        // example, 3.7 gives width 3 with the old color.
        initStroke();
        stroke = new Stroke((int) v, stroke.color);
        circle.setStroke(stroke);
    }

    @Override
    public int getType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "649ecaac351d46f06f7e7261cb41ab0b", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "649ecaac351d46f06f7e7261cb41ab0b", new Class[0], Integer.TYPE)).intValue();
        }
        // Outline color is reported as the type; for a circle that had no stroke, this is the
        // default color set by initStroke.
        initStroke();
        return circle.getStroke().color;
    }

    @Override
    public void setMode(int mode) {
        if (PatchProxy.isSupport(new Object[]{new Integer(mode)}, this, changeQuickRedirect, false, "e969c3140903034a5c04850b2412ab56", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(mode)}, this, changeQuickRedirect, false, "e969c3140903034a5c04850b2412ab56", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // The mode value becomes the new outline color, and the cached width is kept.
        initStroke();
        stroke = new Stroke(stroke.strokeWidth, mode);
        circle.setStroke(stroke);
    }

    @Override
    public int getLevel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "18b6c7cdae4d4a10f299c1549d843f2d", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "18b6c7cdae4d4a10f299c1549d843f2d", new Class[0], Integer.TYPE)).intValue();
        }
        // Fill color is reported as the level, and setLevel writes the value back unchanged.
        return circle.getFillColor();
    }

    @Override
    public void setLevel(int level) {
        if (PatchProxy.isSupport(new Object[]{new Integer(level)}, this, changeQuickRedirect, false, "9ce363c6b1ca20012dfcca2362b19d11", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(level)}, this, changeQuickRedirect, false, "9ce363c6b1ca20012dfcca2362b19d11", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            circle.setFillColor(level);
        }
    }

    @Override
    public float getPitch() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7ec20261cac8dff335596b84db4e1e3f", 4611686018427387904L, new Class[0], Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7ec20261cac8dff335596b84db4e1e3f", new Class[0], Float.TYPE)).floatValue();
        }
        // Pitch carries the z-index, and setPitch truncates it, so 2.9 stores 2.
        return circle.getZIndex();
    }

    @Override
    public void setPitch(float v) {
        if (PatchProxy.isSupport(new Object[]{new Float(v)}, this, changeQuickRedirect, false, "6d2ffc21d31db71d4d1c27f7efce61ab", 4611686018427387904L, new Class[]{Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Float(v)}, this, changeQuickRedirect, false, "6d2ffc21d31db71d4d1c27f7efce61ab", new Class[]{Float.TYPE}, Void.TYPE);
        } else {
            circle.setZIndex((int) v);
        }
    }

    @Override
    public boolean isEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9fd2abd5a308959dd052ef5d9daf5928", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9fd2abd5a308959dd052ef5d9daf5928", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // The enabled state is the circle's visibility.
        return circle.isVisible();
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "d33edfce817f6b455a7dc77e7167fbb1", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "d33edfce817f6b455a7dc77e7167fbb1", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            circle.setVisible(enabled);
        }
    }

    @Override
    public boolean containsPoint(LatLng latLng) {
        if (PatchProxy.isSupport(new Object[]{latLng}, this, changeQuickRedirect, false, "948c33e39e1913ca43b6a7f44904abcd", 4611686018427387904L, new Class[]{LatLng.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{latLng}, this, changeQuickRedirect, false, "948c33e39e1913ca43b6a7f44904abcd", new Class[]{LatLng.class}, Boolean.TYPE)).booleanValue();
        }
        // The point counts as inside when its distance from the center is at most the radius: with
        // radius 100, a distance of exactly 100 gives true and 100.1 gives false. If getCenter or
        // the distance calculation throws a NullPointerException, the answer is false.
        try {
            return MapUtils.calculateLineDistance(getCenter(), latLng) <= getScale();
        } catch (NullPointerException e) {
            return false;
        }
    }

    // Keeps the cached stroke in sync with the circle, creating a default one if none is set.
    private void initStroke() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "985c193d9cb2b191f38123e13d5f9a2b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "985c193d9cb2b191f38123e13d5f9a2b", new Class[0], Void.TYPE);
            return;
        }
        // There are three cases. With nothing cached and no circle stroke, a width-5 default is
        // installed on both. A circle stroke always wins and refreshes the cache. A cached stroke
        // with no circle stroke is kept as it is. In every case stroke is non-null on return.
        if (stroke == null && circle.getStroke() == null) {
            stroke = new Stroke(5, -16777216);
            circle.setStroke(stroke);
        } else if (circle.getStroke() != null) {
            stroke = circle.getStroke();
        }
    }
}
