/*
 * Static holder for the app-wide location source: setProvider stores a LazyValue and getProvider
 * asks it for the LocationSource2, so the source is built only on the first getProvider call after
 * a provider is set.
 */
package com.calrevex.base;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LocationHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Supplies city, area, address and coordinates, and delivers a CalrevexLocation to the
     * callback passed to requestLocation.
     */
    public interface LocationSource2 {
        String getCityName();

        int getCityId();

        int getAreaId();

        String getAddress();

        void requestLocation(rx.functions.Action1<CalrevexLocation> locationCallback);

        double getLatitude();

        double getLongitude();
    }

    private static LazyValue<LocationSource2> provider;

    public static void setProvider(LazyValue<LocationSource2> provider) {
        if (PatchProxy.isSupport(new Object[]{provider}, null, changeQuickRedirect, true, "032bb586b66b049d796de40f3dd28a4d", 4611686018427387904L, new Class[]{LazyValue.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{provider}, null, changeQuickRedirect, true, "032bb586b66b049d796de40f3dd28a4d", new Class[]{LazyValue.class}, Void.TYPE);
            return;
        }

        // Replacing the provider drops the previously cached source, and later getProvider calls
        // use the new LazyValue.
        LocationHolder.provider = provider;
    }

    public static LocationSource2 getProvider() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "ac308f6148f5186cff981723d1755192", 4611686018427387904L, new Class[0], LocationSource2.class))
            return (LocationSource2) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "ac308f6148f5186cff981723d1755192", new Class[0], LocationSource2.class);

        // Returns null while no provider has been set.
        return provider != null ? provider.getValue() : null;
    }
}
