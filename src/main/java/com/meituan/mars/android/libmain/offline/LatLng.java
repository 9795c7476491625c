/*
 * Holds one latitude/longitude pair, checks the range at construction and offers bitwise equals
 * and hashCode plus a bracketed toString. Every method except the getters first offers its call to
 * PatchProxy with its arguments and a method id. When isSupport answers true, the result of
 * accessDispatch is returned and the body below does not run, so everything said about these
 * bodies holds only on the path that is not dispatched.
 */
package com.meituan.mars.android.libmain.offline;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

/**
 * Immutable coordinate pair; equality and hashing use exact bit patterns, so 0.0 and -0.0 differ
 * and NaN equals NaN.
 */
public final class LatLng implements Serializable {
    /**
     * A fixed value keeps serialised instances readable as long as the two double fields stay as
     * they are.
     */
    private static final long serialVersionUID = 6982596967538963620L;
    /**
     * Static, so all instances share it. It is passed to every PatchProxy call, and nothing in
     * this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private double latitude;
    private double longitude;

    public LatLng(double latitude, double longitude) {
        // The doubles are boxed into the argument array to match the descriptor of two primitive
        // doubles and a void result.
        if (!PatchProxy.isSupport(new Object[]{new Double(latitude), new Double(longitude)}, this, changeQuickRedirect, false, "68260128139f559f694bbd18d41df08c", 6917529027641081856L, new Class[]{Double.TYPE, Double.TYPE}, Void.TYPE)) {
            // Bounds are inclusive: exactly ±90 and ±180 are accepted despite the message. NaN
            // passes, since comparisons with NaN are false.
            if (Math.abs(latitude) > 90.0d || Math.abs(longitude) > 180.0d) {
                throw new IllegalArgumentException("Can't have lat/lon values out of (-90,90)/(-180/180)");
            }
            this.latitude = latitude;
            this.longitude = longitude;
        } else {
            // On this path the range check and the field assignments above do not run in this
            // body.
            PatchProxy.accessDispatch(new Object[]{new Double(latitude), new Double(longitude)}, this, changeQuickRedirect, false, "68260128139f559f694bbd18d41df08c", new Class[]{Double.TYPE, Double.TYPE}, Void.TYPE);
        }
    }

    public double getLatitude() {
        return this.latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public String toFormattedString() {
        // When not dispatched, formatting is left entirely to CoordinateFormatter.formatLatLng.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dda17ed1299254e8ace2769c4610b719", 4611686018427387904L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dda17ed1299254e8ace2769c4610b719", new Class[0], String.class) : CoordinateFormatter.formatLatLng(this);
    }

    public int hashCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "058671ff215dd459380fffb28981c981", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "058671ff215dd459380fffb28981c981", new Class[0], Integer.TYPE)).intValue();
        }
        // Example: for (0.0, 0.0) both bit patterns are 0, giving (0 + 31) * 31 + 0 = 961.
        long latitudeBits = Double.doubleToLongBits(this.latitude);
        long longitudeBits = Double.doubleToLongBits(this.longitude);
        // Uses the same long-folding as Double.hashCode so equal objects hash equally, consistent
        // with equals below.
        return ((((int) (latitudeBits ^ (latitudeBits >>> 32))) + 31) * 31) + ((int) (longitudeBits ^ (longitudeBits >>> 32)));
    }

    public boolean equals(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "cc4d02527417a4f36038c5b1f7c51599", 4611686018427387904L, new Class[]{Object.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "cc4d02527417a4f36038c5b1f7c51599", new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
        } else if (this == obj) {
            return true;
        } else {
            // getClass comparison keeps equals symmetric; the class is final anyway.
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            LatLng other = (LatLng) obj;
            // Comparing bit patterns rather than using == gives the NaN and signed-zero behaviour
            // that hashCode matches.
            if (Double.doubleToLongBits(this.latitude) == Double.doubleToLongBits(other.latitude) && Double.doubleToLongBits(this.longitude) == Double.doubleToLongBits(other.longitude)) {
                return true;
            }
            return false;
        }
    }

    public String toString() {
        // Uses Double's toString, so (39.9, 116.4) prints "(39.9,116.4)" and 0.0001 prints as
        // "1.0E-4".
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9fcc10e45daa5fcd45d67f57c8c2a0c5", 4611686018427387904L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9fcc10e45daa5fcd45d67f57c8c2a0c5", new Class[0], String.class) : new StringBuilder().append("(").append(this.latitude).append(",").append(this.longitude).append(")").toString();
    }
}
