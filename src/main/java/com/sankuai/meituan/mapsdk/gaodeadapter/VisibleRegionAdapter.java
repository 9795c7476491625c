/*
 * Wraps a Gaode VisibleRegion captured at construction and exposes its bounding box and four
 * corners as SDK types. Each value is converted through GaodeConverter only when first requested.
 * Each getter first lets a Robust patch take over through PatchProxy, then checks its own cache
 * field, converts the matching Gaode value if that field is still null, stores it and returns it.
 * Gaode's far corners supply the north accessors and the near corners the south ones. Cached
 * values are never cleared, so an instance always describes the region it was built with.
 */
package com.sankuai.meituan.mapsdk.gaodeadapter;

import com.amap.api.maps.model.VisibleRegion;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.interfaces.VisibleRegionBounds;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;

public class VisibleRegionAdapter implements VisibleRegionBounds {
    // Set by the Robust hot-fix runtime when a patch replaces methods of this class.
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Per-value caches for getBounds and the four corner getters. Each starts null and is filled
     * independently, so asking for one corner converts only that corner.
     */
    private LatLngBounds cachedBounds;
    private LatLng cachedFarLeft;
    private LatLng cachedFarRight;
    private LatLng cachedNearLeft;
    private LatLng cachedNearRight;
    /**
     * Source for every conversion. If it is null, either because null was passed in or because a
     * patch handled the constructor, the first getter that reaches an unfilled cache throws a
     * NullPointerException.
     */
    private VisibleRegion visibleRegion;

    public VisibleRegionAdapter(VisibleRegion visibleRegion) {
        if (PatchProxy.isSupport(new Object[]{visibleRegion}, this, patchRedirect, false, "375439199e21cbb4f8fb994054dd404c", 6917529027641081856L, new Class[]{VisibleRegion.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{visibleRegion}, this, patchRedirect, false, "375439199e21cbb4f8fb994054dd404c", new Class[]{VisibleRegion.class}, Void.TYPE);
        } else {
            this.visibleRegion = visibleRegion;
        }
    }

    @Override
    public LatLngBounds getBounds() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "2a974ca55c1208ba88278dfbf23c038e", 4611686018427387904L, new Class[0], LatLngBounds.class)) {
            return (LatLngBounds) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "2a974ca55c1208ba88278dfbf23c038e", new Class[0], LatLngBounds.class);
        }
        // The null test doubles as the "not yet converted" marker, so a null result from the
        // converter is not cached and the conversion is repeated on the next call.
        if (this.cachedBounds == null) {
            this.cachedBounds = GaodeConverter.toSdkBounds(this.visibleRegion.latLngBounds);
        }
        // Later calls return this same stored object without converting again, so every caller
        // shares one instance.
        return this.cachedBounds;
    }

    @Override
    public LatLng getSouthWest() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "5e336d2e4bded2992a90f661461d491e", 4611686018427387904L, new Class[0], LatLng.class)) {
            return (LatLng) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "5e336d2e4bded2992a90f661461d491e", new Class[0], LatLng.class);
        }
        if (this.cachedNearLeft == null) {
            // Gaode's nearLeft corner is reported as the south-west corner. The other getters pair
            // far with north and right with east in the same way, for example farRight becomes the
            // north-east corner.
            this.cachedNearLeft = GaodeConverter.toSdkLatLng(this.visibleRegion.nearLeft);
        }
        return this.cachedNearLeft;
    }

    @Override
    public LatLng getSouthEast() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "2251a142bb898cb01ebf20e7fc58b141", 4611686018427387904L, new Class[0], LatLng.class)) {
            return (LatLng) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "2251a142bb898cb01ebf20e7fc58b141", new Class[0], LatLng.class);
        }
        if (this.cachedNearRight == null) {
            this.cachedNearRight = GaodeConverter.toSdkLatLng(this.visibleRegion.nearRight);
        }
        return this.cachedNearRight;
    }

    @Override
    public LatLng getNorthWest() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d45f97678d12dbf1da30a12f4fec5b86", 4611686018427387904L, new Class[0], LatLng.class)) {
            return (LatLng) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d45f97678d12dbf1da30a12f4fec5b86", new Class[0], LatLng.class);
        }
        if (this.cachedFarLeft == null) {
            this.cachedFarLeft = GaodeConverter.toSdkLatLng(this.visibleRegion.farLeft);
        }
        return this.cachedFarLeft;
    }

    @Override
    public LatLng getNorthEast() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "1a4c25c01d1deeb3ce5349cf360d8b8d", 4611686018427387904L, new Class[0], LatLng.class)) {
            return (LatLng) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "1a4c25c01d1deeb3ce5349cf360d8b8d", new Class[0], LatLng.class);
        }
        if (this.cachedFarRight == null) {
            this.cachedFarRight = GaodeConverter.toSdkLatLng(this.visibleRegion.farRight);
        }
        return this.cachedFarRight;
    }
}
