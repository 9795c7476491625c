/*
 * Formats a latitude and longitude as one "lat,lng" string. A single NumberFormat is built once in
 * the static initializer and shared by both methods. It rounds half-up to at most six fraction
 * digits. formatLatLng only unpacks the LatLng and delegates to formatCoordinates.
 */
package com.meituan.mars.android.libmain.offline;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.math.RoundingMode;
import java.text.NumberFormat;

public final class CoordinateFormatter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static NumberFormat formatter;

    static {
        // PatchProxy.isSupport decides whether accessDispatch runs in place of the body; the same
        // guard opens every method in these files.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "1052a7b4af59616d4c82df24ca17a893", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "1052a7b4af59616d4c82df24ca17a893", new Class[0], Void.TYPE);
        } else {
            // The number instance follows the default locale, so decimal and grouping symbols come
            // from it; no minimum fraction digits are set, so trailing zeros are dropped.
            formatter = NumberFormat.getNumberInstance();
            formatter.setMaximumFractionDigits(6);
            formatter.setRoundingMode(RoundingMode.HALF_UP);
        }
    }

    public static String formatLatLng(LatLng latLng) {
        return PatchProxy.isSupport(new Object[]{latLng}, null, changeQuickRedirect, true, "b313b7a75e468901796c2f4caf092618", 4611686018427387904L, new Class[]{LatLng.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{latLng}, null, changeQuickRedirect, true, "b313b7a75e468901796c2f4caf092618", new Class[]{LatLng.class}, String.class) : formatCoordinates(latLng.getLatitude(), latLng.getLongitude());
    }

    public static String formatCoordinates(double latitude, double longitude) {
        // Example: (39.1234567, 116.5) gives "39.123457,116.5"; the builder capacity of 25 is only
        // an initial size.
        return PatchProxy.isSupport(new Object[]{new Double(latitude), new Double(longitude)}, null, changeQuickRedirect, true, "5f1bd45db6a88cfae70e3177efa749fd", 4611686018427387904L, new Class[]{Double.TYPE, Double.TYPE}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{new Double(latitude), new Double(longitude)}, null, changeQuickRedirect, true, "5f1bd45db6a88cfae70e3177efa749fd", new Class[]{Double.TYPE, Double.TYPE}, String.class) : new StringBuilder(25).append(formatter.format(latitude)).append(",").append(formatter.format(longitude)).toString();
    }
}
