/*
 * Holds a snapshot of a visible map region: four corner LatLng values and their LatLngBounds,
 * fixed once by the constructor and exposed through the VisibleRegionBounds getters. equals,
 * hashCode and toString all cover the same five fields. Two snapshots with equal corners and
 * bounds therefore compare equal and hash alike.
 */
package com.sankuai.meituan.mapsdk.baiduadapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.interfaces.VisibleRegionBounds;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;

/**
 * 功能说明：
 * 百度地图可视区域对象。
 * 保存四个点的信息及其边界。
 */

public class VisibleRegionAdapter implements VisibleRegionBounds {
    /**
     * Robust hook passed to every PatchProxy.isSupport call in this class.
     */
    public static ChangeQuickRedirect redirect;

    private LatLng farLeft;
    private LatLng farRight;
    private LatLng nearLeft;
    private LatLng nearRight;
    private LatLngBounds latLngBounds;

    public VisibleRegionAdapter(LatLng nearLeft, LatLng nearRight, LatLng farLeft, LatLng farRight,
            LatLngBounds latLngBounds) {
        // When a patch handles the constructor, the body below is skipped. The fields then stay
        // null unless the patch assigns them.
        if (PatchProxy.isSupport(new Object[]{nearLeft, nearRight, farLeft, farRight, latLngBounds}, this, redirect, false, "9e745a8a23598f5c35989205995e570a", 6917529027641081856L, new Class[]{LatLng.class, LatLng.class, LatLng.class, LatLng.class, LatLngBounds.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{nearLeft, nearRight, farLeft, farRight, latLngBounds}, this, redirect, false, "9e745a8a23598f5c35989205995e570a", new Class[]{LatLng.class, LatLng.class, LatLng.class, LatLng.class, LatLngBounds.class}, Void.TYPE);
            return;
        }
        this.nearLeft = nearLeft;
        this.nearRight = nearRight;
        this.farLeft = farLeft;
        this.farRight = farRight;
        this.latLngBounds = latLngBounds;
    }

    @Override
    public boolean equals(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, redirect, false, "930d53fc6d8407a77c4ac97588625843", 4611686018427387904L, new Class[]{Object.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{o}, this, redirect, false, "930d53fc6d8407a77c4ac97588625843", new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
        }
        if (this == o) {
            return true;
        }
        // Uses a getClass comparison rather than instanceof, so an object of any other class,
        // subclasses included, is never equal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        VisibleRegionAdapter that = (VisibleRegionAdapter) o;

        // Fields are dereferenced without null checks, so a snapshot built with a null corner or
        // null bounds throws NullPointerException here.
        if (!farLeft.equals(that.farLeft)) {
            return false;
        }
        if (!farRight.equals(that.farRight)) {
            return false;
        }
        if (!nearLeft.equals(that.nearLeft)) {
            return false;
        }
        if (!nearRight.equals(that.nearRight)) {
            return false;
        }
        return latLngBounds.equals(that.latLngBounds);
    }

    @Override
    public int hashCode() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "214e400e8be71fd38715121acb1d5725", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "214e400e8be71fd38715121acb1d5725", new Class[0], Integer.TYPE)).intValue();
        }
        // Folds the same five fields with multiplier 31, in the order equals checks them, so equal
        // snapshots get equal hashes. A null field throws here as well.
        int result = farLeft.hashCode();
        result = 31 * result + farRight.hashCode();
        result = 31 * result + nearLeft.hashCode();
        result = 31 * result + nearRight.hashCode();
        result = 31 * result + latLngBounds.hashCode();
        return result;
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "1d8b176c6bada73fb2593187de840161", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "1d8b176c6bada73fb2593187de840161", new Class[0], String.class);
        }
        return "VisibleRegion{" +
                "farLeft=" + farLeft +
                ", farRight=" + farRight +
                ", nearLeft=" + nearLeft +
                ", nearRight=" + nearRight +
                ", latLngBounds=" + latLngBounds +
                '}';
    }

    @Override
    public LatLngBounds getBounds() {
        return latLngBounds;
    }

    @Override
    public LatLng getNorthWest() {
        // The near-left corner is reported as north-west and near-right as north-east; the getters
        // below report farLeft as south-west and farRight as south-east.
        return nearLeft;
    }

    @Override
    public LatLng getNorthEast() {
        return nearRight;
    }

    @Override
    public LatLng getSouthWest() {
        return farLeft;
    }

    @Override
    public LatLng getSouthEast() {
        return farRight;
    }
}
