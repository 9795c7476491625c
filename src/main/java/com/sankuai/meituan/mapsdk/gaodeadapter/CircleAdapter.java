/*
 * Wraps an AMap Circle so the SDK's MapControl interface can drive it, passing each getter and
 * setter straight on to the circle. The code maps the interface's slots onto circle properties,
 * whatever the names suggest: scale is the radius, rotation is the stroke width, type and mode are
 * the stroke color, level is the fill color, pitch is the z-index, and enabled is visibility.
 * Center is the only value with local state. It is read from the circle once and cached, and
 * setCenter refreshes that cache after converting the point through GaodeConverter. Every method,
 * and the constructor, first asks PatchProxy whether to redirect the call; if so, it returns
 * whatever accessDispatch produces and skips its own body.
 */
package com.sankuai.meituan.mapsdk.gaodeadapter;

import com.amap.api.maps.model.Circle;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.interfaces.MapControl;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

public class CircleAdapter implements MapControl {
    /**
     * Static, so one redirect hook is shared by every CircleAdapter instance; this class only
     * hands it to PatchProxy and never reads it itself.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * There is no null check here, so a null circle fails with a NullPointerException on the first
     * call that is passed through rather than redirected.
     */
    private Circle circle;
    // Cached copy of the circle's center, kept in sync by setCenter
    private LatLng center;

    public CircleAdapter(Circle circle) {
        // The constructor is guarded like the methods: when a redirect is reported, accessDispatch
        // runs instead and the circle field is never assigned.
        if (PatchProxy.isSupport(new Object[]{circle}, this, patchRedirect, false, "ed75d9824684a7377baa04a46236d2ed", 6917529027641081856L, new Class[]{Circle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{circle}, this, patchRedirect, false, "ed75d9824684a7377baa04a46236d2ed", new Class[]{Circle.class}, Void.TYPE);
            return;
        }
        this.circle = circle;
    }

    @Override
    public void clear() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "1b8b5ff63a6cd958c1460a79b032ba41", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "1b8b5ff63a6cd958c1460a79b032ba41", new Class[0], Void.TYPE);
            return;
        }
        // Removes the circle from the map, but the adapter still holds both the circle reference
        // and any cached center afterwards.
        circle.remove();
    }

    @Override
    public String getLabel() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ec8df7900d1704a7d3a19dba11957769", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ec8df7900d1704a7d3a19dba11957769", new Class[0], String.class);
        }
        // The label is the AMap id string of the circle.
        return circle.getId();
    }

    @Override
    public LatLng getCenter() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "bf61c4d6912e5cad886833ae001c4446", 4611686018427387904L, new Class[0], LatLng.class)) {
            return (LatLng) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "bf61c4d6912e5cad886833ae001c4446", new Class[0], LatLng.class);
        }
        // The SDK LatLng is built from the circle's current center only on the first call, and the
        // cached object is returned after that. A center changed on the circle without going
        // through setCenter is therefore not seen here.
        if (center == null) {
            // The latitude and longitude are copied into a separate SDK LatLng, because the AMap
            // and SDK coordinate types are distinct classes.
            center = new LatLng(this.circle.getCenter().latitude, this.circle.getCenter().longitude);
        }
        return center;
    }

    @Override
    public void setCenter(LatLng latLng) {
        if (PatchProxy.isSupport(new Object[]{latLng}, this, patchRedirect, false, "ed0e0632e2d267c4fe022cdcffddf169", 4611686018427387904L, new Class[]{LatLng.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{latLng}, this, patchRedirect, false, "ed0e0632e2d267c4fe022cdcffddf169", new Class[]{LatLng.class}, Void.TYPE);
            return;
        }
        // If the conversion or the circle update throws, the exception is printed and swallowed,
        // the cache keeps its previous value, and the caller gets no signal.
        try {
            this.circle.setCenter(GaodeConverter.toAmapLatLng(latLng));
            // The cache is assigned only after the circle accepted the new center, so it matches
            // the circle whenever this method completes normally. The caller's own object is
            // stored, not a copy.
            this.center = latLng;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public double getScale() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ace16743374a7e75ac0d5eb6dfa96037", 4611686018427387904L, new Class[0], Double.TYPE)) {
            return ((Double) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ace16743374a7e75ac0d5eb6dfa96037", new Class[0], Double.TYPE)).doubleValue();
        }
        // Scale reads the circle's radius, returned as the double AMap provides.
        return this.circle.getRadius();
    }

    @Override
    public void setScale(double scale) {
        if (PatchProxy.isSupport(new Object[]{new Double(scale)}, this, patchRedirect, false, "84a6ed21c3802afbcba3abd44a093354", 4611686018427387904L, new Class[]{Double.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Double(scale)}, this, patchRedirect, false, "84a6ed21c3802afbcba3abd44a093354", new Class[]{Double.TYPE}, Void.TYPE);
            return;
        }
        // The scale goes straight through as the new radius, with no range check in this method.
        this.circle.setRadius(scale);
    }

    @Override
    public float getRotation() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "db0eb4e006e16e3c44d3b6188674f0b2", 4611686018427387904L, new Class[0], Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "db0eb4e006e16e3c44d3b6188674f0b2", new Class[0], Float.TYPE)).floatValue();
        }
        // Rotation reads the stroke width; both are floats, so no conversion is needed.
        return this.circle.getStrokeWidth();
    }

    @Override
    public void setRotation(float rotation) {
        if (PatchProxy.isSupport(new Object[]{new Float(rotation)}, this, patchRedirect, false, "12a60f8dad2fa744624797be8da8b0d4", 4611686018427387904L, new Class[]{Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Float(rotation)}, this, patchRedirect, false, "12a60f8dad2fa744624797be8da8b0d4", new Class[]{Float.TYPE}, Void.TYPE);
            return;
        }
        // The rotation value becomes the stroke width unchanged.
        this.circle.setStrokeWidth(rotation);
    }

    @Override
    public int getType() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "19f83b15d7988bb37b443cfe73a01992", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "19f83b15d7988bb37b443cfe73a01992", new Class[0], Integer.TYPE)).intValue();
        }
        // getType returns the stroke color as an int color value, and setMode below is the
        // matching setter.
        return this.circle.getStrokeColor();
    }

    @Override
    public void setMode(int mode) {
        if (PatchProxy.isSupport(new Object[]{new Integer(mode)}, this, patchRedirect, false, "bc4d18400b49390db76d2f30d5befecd", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(mode)}, this, patchRedirect, false, "bc4d18400b49390db76d2f30d5befecd", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // The mode int is written as the stroke color.
        this.circle.setStrokeColor(mode);
    }

    @Override
    public int getLevel() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "606003fb9d2353747a2feb7138737a6b", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "606003fb9d2353747a2feb7138737a6b", new Class[0], Integer.TYPE)).intValue();
        }
        // getLevel and setLevel read and write the fill color as an int.
        return this.circle.getFillColor();
    }

    @Override
    public void setLevel(int level) {
        if (PatchProxy.isSupport(new Object[]{new Integer(level)}, this, patchRedirect, false, "810b1bfbd640adf75120c22ca733aa74", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(level)}, this, patchRedirect, false, "810b1bfbd640adf75120c22ca733aa74", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        this.circle.setFillColor(level);
    }

    @Override
    public float getPitch() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "7f44b3052d83ad402148e36ae82a0bef", 4611686018427387904L, new Class[0], Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "7f44b3052d83ad402148e36ae82a0bef", new Class[0], Float.TYPE)).floatValue();
        }
        // Pitch reads the circle's z-index, the drawing order among overlays.
        return this.circle.getZIndex();
    }

    @Override
    public void setPitch(float tilt) {
        if (PatchProxy.isSupport(new Object[]{new Float(tilt)}, this, patchRedirect, false, "549f94caf663598576a770ae9c9f0d3b", 4611686018427387904L, new Class[]{Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Float(tilt)}, this, patchRedirect, false, "549f94caf663598576a770ae9c9f0d3b", new Class[]{Float.TYPE}, Void.TYPE);
            return;
        }
        // The tilt value becomes the z-index unchanged.
        this.circle.setZIndex(tilt);
    }

    @Override
    public boolean isEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "6962d19350beaa028a8897817d2098aa", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "6962d19350beaa028a8897817d2098aa", new Class[0], Boolean.TYPE)).booleanValue();
        }
        return this.circle.isVisible();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The boolean is boxed as a Byte holding 1 or 0 for PatchProxy's argument array, while the
        // declared parameter class stays Boolean.TYPE.
        if (PatchProxy.isSupport(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "04b9b1006be7e706cb79974279bca03b", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "04b9b1006be7e706cb79974279bca03b", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Enabled only toggles visibility, so a hidden circle stays on the map, unlike after
        // clear.
        this.circle.setVisible(enabled);
    }

    @Override
    public boolean containsPoint(LatLng latLng) {
        if (PatchProxy.isSupport(new Object[]{latLng}, this, patchRedirect, false, "510d54b204775e451f03862f696b264b", 4611686018427387904L, new Class[]{LatLng.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{latLng}, this, patchRedirect, false, "510d54b204775e451f03862f696b264b", new Class[]{LatLng.class}, Boolean.TYPE)).booleanValue();
        }
        // A failure in conversion or in the containment test is printed and reported as false, so
        // a point that cannot be tested is treated as outside the circle.
        boolean contains;
        try {
            contains = this.circle.contains(GaodeConverter.toAmapLatLng(latLng));
        } catch (Exception e) {
            e.printStackTrace();
            contains = false;
        }
        return contains;
    }
}
