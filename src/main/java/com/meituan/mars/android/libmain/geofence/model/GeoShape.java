/*
 * Abstract base for geofence shapes. Subclasses supply the point test, self-validation and shape
 * comparison. This class turns an Android Location into a GeoPoint and routes equals to
 * matchesShape.
 */
package com.meituan.mars.android.libmain.geofence.model;

import android.location.Location;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class GeoShape {
    public static ChangeQuickRedirect patchRedirect;

    public GeoShape() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8086b8d2e90fa995c57c036673ce84ab", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8086b8d2e90fa995c57c036673ce84ab", new Class[0], Void.TYPE);
        }
    }

    /**
     * In GeoPolygon, skipDistance false also accepts points whose capped accuracy reaches an edge.
     */
    public abstract boolean containsPoint(GeoPoint point, boolean skipDistance);

    public abstract boolean isValid();

    /**
     * 判断形状是否相等
     */
    public abstract boolean matchesShape(Object obj);

    public boolean containsLocation(Location location, boolean filter) {
        if (PatchProxy.isSupport(new Object[]{location, new Byte(filter ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "09234fae6110630ae97b403c5fc7588e", 4611686018427387904L, new Class[]{Location.class, Boolean.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{location, new Byte(filter ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "09234fae6110630ae97b403c5fc7588e", new Class[]{Location.class, Boolean.TYPE}, Boolean.TYPE)).booleanValue();
        }
        // Building the GeoPoint validates the coordinates, so a bad location throws
        // IllegalArgumentException instead of returning false. filter is passed on as
        // skipDistance.
        return containsPoint(new GeoPoint(location), filter);
    }

    @Override
    public boolean equals(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "4305c4c440f52f2cea472e7cab85b022", 4611686018427387904L, new Class[]{Object.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "4305c4c440f52f2cea472e7cab85b022", new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
        }
        // Equality is decided entirely by the subclass's matchesShape.
        return matchesShape(obj);
    }

}
