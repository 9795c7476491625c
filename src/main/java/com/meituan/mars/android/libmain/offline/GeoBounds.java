/*
 * Holds a longitude/latitude box built from two corner points, sorting each axis so the min fields
 * always get the smaller value and the max fields the larger, whatever the argument order. equals
 * and hashCode both work on the bit patterns of the same four bounds, so boxes built from swapped
 * corners are equal and hash alike. toString prints two opposite corners through LatLng.
 */
package com.meituan.mars.android.libmain.offline;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

/**
 * 坐标外包围信息
 */
public final class GeoBounds implements Serializable {
    /**
     * Passed to every PatchProxy check in this class; no code here assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    //the max lng of station constellation
    private double maxLng;
    //the min lat of station constellation
    private double minLat;
    //the max lat of station constellation
    private double maxLat;
    //the min lng of station constellation
    private double minLng;

    /**
     * 构造函数
     *
     * @param lng1 第一组坐标的经度
     * @param lat1 第一组坐标的纬度
     * @param lng2 第二组坐标的经度
     * @param lat2 第二组坐标的纬度
     */
    public GeoBounds(final double lng1, final double lat1, final double lng2, final double lat2) {
        // When PatchProxy reports a replacement for this constructor, the call goes to
        // accessDispatch and returns early, leaving all four bounds at their default 0.0.
        if (PatchProxy.isSupport(new Object[]{new Double(lng1), new Double(lat1), new Double(lng2), new Double(lat2)}, this, changeQuickRedirect, false, "ca4a9537598beec01760db98904a80cd", 6917529027641081856L, new Class[]{Double.TYPE, Double.TYPE, Double.TYPE, Double.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Double(lng1), new Double(lat1), new Double(lng2), new Double(lat2)}, this, changeQuickRedirect, false, "ca4a9537598beec01760db98904a80cd", new Class[]{Double.TYPE, Double.TYPE, Double.TYPE, Double.TYPE}, Void.TYPE);
            return;
        }
        // Each bound is the min or max of the two inputs, so GeoBounds(116.5, 40.1, 116.3, 39.9)
        // gives minLng 116.3, maxLng 116.5, minLat 39.9 and maxLat 40.1.
        this.minLat = Math.min(lat1, lat2);
        this.maxLng = Math.max(lng1, lng2);
        this.maxLat = Math.max(lat1, lat2);
        this.minLng = Math.min(lng1, lng2);
    }

    @Override
    public int hashCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "11d9a5057e0db22f4a6d50d0d92402ab", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "11d9a5057e0db22f4a6d50d0d92402ab", new Class[0], Integer.TYPE);
        }
        // Each double's 64-bit pattern is folded to 32 bits by XORing its high and low halves,
        // then mixed with the multiplier 31 in the order maxLng, maxLat, minLng, minLat; these are
        // exactly the fields equals compares.
        final int prime = 31;
        int result = 1;
        long temp;
        temp = Double.doubleToLongBits(maxLng);
        result = prime * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(maxLat);
        result = prime * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(minLng);
        result = prime * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(minLat);
        result = prime * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "c4738401709f6101aae85033516c5758", 4611686018427387904L, new Class[]{Object.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "c4738401709f6101aae85033516c5758", new Class[]{Object.class}, Boolean.TYPE);
        }
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final GeoBounds other = (GeoBounds) obj;
        // Comparing doubleToLongBits rather than using == treats NaN as equal to NaN and 0.0 as
        // different from -0.0, which keeps equals consistent with hashCode.
        if (Double.doubleToLongBits(maxLng) != Double.doubleToLongBits(other.maxLng)) {
            return false;
        }
        if (Double.doubleToLongBits(maxLat) != Double.doubleToLongBits(other.maxLat)) {
            return false;
        }
        if (Double.doubleToLongBits(minLng) != Double.doubleToLongBits(other.minLng)) {
            return false;
        }
        if (Double.doubleToLongBits(minLat) != Double.doubleToLongBits(other.minLat)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0c963da06da35b00c9c170f78d653ca4", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0c963da06da35b00c9c170f78d653ca4", new Class[0], String.class);
        }
        // Builds LatLng objects from (minLat, maxLng) and (maxLat, minLng) and joins their
        // formatted strings with an arrow.
        return new LatLng(minLat, maxLng).toFormattedString() + " --> "
                + new LatLng(maxLat, minLng).toFormattedString();
    }

    /**
     * A fixed serial version lets serialized boxes be read back as long as the field set stays
     * compatible.
     */
    private static final long serialVersionUID = -3785278961434383333L;
}
