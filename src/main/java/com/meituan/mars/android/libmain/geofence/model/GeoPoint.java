/*
 * Holds one geographic coordinate in degrees plus an accuracy radius in meters, and rejects
 * coordinates that LocationUtils.locCorrect refuses. Every constructor funnels into the
 * three-argument one, which sets the fields and then checks them. Equality compares latitude and
 * longitude only, so two points that differ only in accuracy are equal.
 */
package com.meituan.mars.android.libmain.geofence.model;

import android.location.Location;

import com.meituan.mars.android.libmain.utils.LocationUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GeoPoint {

    /**
     * Shared by all instances. When PatchProxy.isSupport finds a redirect for a method, that
     * method returns PatchProxy.accessDispatch's result instead of running its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    private double latitude;  // degree，纬度
    private double longitude; // degree, 经度
    /**
     * In meters. It is zero when the point is built from coordinates alone, and GeoPolygon caps it
     * at 200 when measuring distance to edges.
     */
    private double accuracy;  // meter, 精度

    public GeoPoint(double latitude, double longitude) throws IllegalArgumentException {
        // The delegation runs first, so the fields are already set and validated before the patch
        // check below.
        this(latitude, longitude, 0);
        if (PatchProxy.isSupport(new Object[]{new Double(latitude), new Double(longitude)}, this, patchRedirect, false, "7a1643ec69332c94f3343e059cec7393", 6917529027641081856L, new Class[]{Double.TYPE, Double.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Double(latitude), new Double(longitude)}, this, patchRedirect, false, "7a1643ec69332c94f3343e059cec7393", new Class[]{Double.TYPE, Double.TYPE}, Void.TYPE);
        }
    }

    public GeoPoint(Location location) {
        // The float from getAccuracy widens to double. A null location throws NullPointerException
        // here.
        this(location.getLatitude(), location.getLongitude(), location.getAccuracy());
        if (PatchProxy.isSupport(new Object[]{location}, this, patchRedirect, false, "a8ebe164f467ab0f2ddb6e31567b05ab", 6917529027641081856L, new Class[]{Location.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{location}, this, patchRedirect, false, "a8ebe164f467ab0f2ddb6e31567b05ab", new Class[]{Location.class}, Void.TYPE);
        }
    }

    public GeoPoint(double latitude, double longitude, double accuracy) throws IllegalArgumentException {
        if (PatchProxy.isSupport(new Object[]{new Double(latitude), new Double(longitude), new Double(accuracy)}, this, patchRedirect, false, "a813b86eee7a7758087e625019f9689f", 6917529027641081856L, new Class[]{Double.TYPE, Double.TYPE, Double.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Double(latitude), new Double(longitude), new Double(accuracy)}, this, patchRedirect, false, "a813b86eee7a7758087e625019f9689f", new Class[]{Double.TYPE, Double.TYPE, Double.TYPE}, Void.TYPE);
            return;
        }
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        // Validation comes after the assignments because isValid reads the fields. An invalid pair
        // throws, which GeoShape.containsLocation passes on to its caller.
        if (!isValid()) {
            throw new IllegalArgumentException("illegal latitude or longitude");
        }
    }

    public final boolean isValid() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "89320b4ef91cc415c6bdd270c6033211", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "89320b4ef91cc415c6bdd270c6033211", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // The accepted range is whatever LocationUtils.locCorrect decides; accuracy is not
        // checked.
        return LocationUtils.locCorrect(latitude, longitude);
    }

    public double getLatitude() {
        return latitude;
    }

    /*纬度，degree*/
    public final double getLatitudeExact() {
        return latitude;
    }

    /*经度，degree*/
    public final double getLongitude() {
        return longitude;
    }

    /*经度，degree*/
    public double getLongitudeExact() {
        return longitude;
    }

    /*精度，meter*/
    public double getAccuracy() {
        return accuracy;
    }

    @Override
    public boolean equals(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "8b8d0336d3adefb95e4b6ad4a3404c05", 4611686018427387904L, new Class[]{Object.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "8b8d0336d3adefb95e4b6ad4a3404c05", new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
        }
        // The doubles are compared with ==, so 0.0 matches -0.0 and NaN never matches.
        // GeoPolygon.matchesShape uses this test for each vertex.
        return this == obj || (obj instanceof GeoPoint && getLatitude() == ((GeoPoint) obj).getLatitude() && getLongitudeExact() == ((GeoPoint) obj).getLongitudeExact());
    }
}
