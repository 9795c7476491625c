/*
 * Static helpers that measure and format distances from coordinate strings to the device position,
 * plus formatting, dp conversion, MD5, cache directory, status bar colour, dialog and margin
 * utilities. A distance request flows from formatDistanceTo through parseDistanceTo, which sends
 * one "lat,lng" entry to parseSingleDistance or several ';'-separated entries to minDistanceTo.
 * Each entry is checked by isValidLatLng and measured by haversineDistance, then formatDistance
 * turns the metres into text. Float.MAX_VALUE is the shared "no distance" value along that path,
 * and formatDistance maps it to an empty string. Every method first asks PatchProxy.isSupport with
 * changeQuickRedirect and, when it returns true, returns what PatchProxy.accessDispatch gives
 * instead of running its own body.
 */
package com.meituan.android.movie.tradebase.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.bridge.holder.MovieAppContextHolder;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Util methods
 */
public final class TradeUtils {

    /**
     * Shared "0.##" formatter used by formatDecimal. It is assigned only in the static initializer
     * below.
     */
    private static DecimalFormat decimalFormat;
    /**
     * Passed to every PatchProxy.isSupport and PatchProxy.accessDispatch call in this class. It
     * decides whether a method body runs or its call is routed through PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        // When this guard is taken, the else branch is skipped and decimalFormat is not assigned
        // by this block, so formatDecimal depends on the normal branch having run.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "6eeaecbbec1519e030af81838af85682", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "6eeaecbbec1519e030af81838af85682", new Class[0], Void.TYPE);
        } else {
            decimalFormat = new DecimalFormat("0.##");
        }
    }

    public static Locale getLocale() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "92da00ff256b02f7ced2f85848d24958", 4611686018427387904L, new Class[0], Locale.class)) {
            return (Locale) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "92da00ff256b02f7ced2f85848d24958", new Class[0], Locale.class);
        }
        // From API 24 the display-category default locale is used. Older releases have only the
        // single default locale.
        return Build.VERSION.SDK_INT >= 24 ? Locale.getDefault(Locale.Category.DISPLAY) : Locale.getDefault();
    }

    public static String formatDistanceTo(double lat, double lng) {
        if (PatchProxy.isSupport(new Object[]{new Double(lat), new Double(lng)}, null, changeQuickRedirect, true, "b9e874fd4bb0735b7df0f2832ce8a302", 4611686018427387904L, new Class[]{Double.TYPE, Double.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Double(lat), new Double(lng)}, null, changeQuickRedirect, true, "b9e874fd4bb0735b7df0f2832ce8a302", new Class[]{Double.TYPE, Double.TYPE}, String.class);
        }
        // Joins the target into one "lat,lng" entry and measures it against the position held by
        // the app context. An unknown result becomes the empty string in formatDistance.
        return formatDistance(parseDistanceTo(String.valueOf(lat) + "," + lng, MovieAppContextHolder.getAppContext().getLat(), MovieAppContextHolder.getAppContext().getLng()));
    }

    /**
     * Returns the number followed by its unit, for example 850 metres gives "850m" and 12345 gives
     * "12km". Float.MAX_VALUE, the unknown-distance value, becomes "".
     */
    private static String formatDistance(float distance) {
        if (PatchProxy.isSupport(new Object[]{new Float(distance)}, null, changeQuickRedirect, true, "170367777a58fb76f7a6048ff5d0d554", 4611686018427387904L, new Class[]{Float.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Float(distance)}, null, changeQuickRedirect, true, "170367777a58fb76f7a6048ff5d0d554", new Class[]{Float.TYPE}, String.class);
        } else if (distance == Float.MAX_VALUE) {
            return "";
        } else {
            String[] formatDistanceParts = formatDistanceParts(Double.valueOf((double) distance));
            return formatDistanceParts[1] + formatDistanceParts[0];
        }
    }

    private static String[] formatDistanceParts(Double distance) {
        String[] parts;
        if (PatchProxy.isSupport(new Object[]{distance}, null, changeQuickRedirect, true, "afdf8370448084c2017fc9a47d8e0dd7", 4611686018427387904L, new Class[]{Double.class}, String[].class)) {
            return (String[]) PatchProxy.accessDispatch(new Object[]{distance}, null, changeQuickRedirect, true, "afdf8370448084c2017fc9a47d8e0dd7", new Class[]{Double.class}, String[].class);
        }
        // Index 0 holds the unit and index 1 holds the number. "km" is the default unit and is
        // kept by the two kilometre branches.
        parts = new String[]{"km", null};
        // A negative distance gives two empty parts, so formatDistance returns "".
        if (distance.doubleValue() < 0.0d) {
            parts = new String[]{"", ""};
        } else if (distance.doubleValue() <= 1000.0d) {
            parts[0] = "m";
            parts[1] = new DecimalFormat("0").format(distance);
        } else if (distance.doubleValue() > 1000.0d && distance.doubleValue() < 10000.0d) {
            parts[1] = new DecimalFormat("0.1").format(distance.doubleValue() / 1000.0d);
        } else if (distance.doubleValue() >= 10000.0d) {
            parts[1] = new DecimalFormat("0").format(distance.doubleValue() / 1000.0d);
        }
        return parts;
    }

    /**
     * latLngs holds one "lat,lng" entry or several joined by ';', for example
     * "31.2,121.4;31.3,121.5". lat and lng are the device position. An empty or null string gives
     * Float.MAX_VALUE.
     */
    public static float parseDistanceTo(String latLngs, double lat, double lng) {
        if (PatchProxy.isSupport(new Object[]{latLngs, new Double(lat), new Double(lng)}, null, changeQuickRedirect, true, "7b0c10c299fe773a0267dd6a347fe5c0", 4611686018427387904L, new Class[]{String.class, Double.TYPE, Double.TYPE}, Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{latLngs, new Double(lat), new Double(lng)}, null, changeQuickRedirect, true, "7b0c10c299fe773a0267dd6a347fe5c0", new Class[]{String.class, Double.TYPE, Double.TYPE}, Float.TYPE)).floatValue();
        } else if (TextUtils.isEmpty(latLngs)) {
            return Float.MAX_VALUE;
        } else {
            String[] split = latLngs.split(";");
            // Several entries give the nearest one's distance. A single entry is measured directly
            // without the array step.
            return split.length > 1 ? minDistanceTo(split, lat, lng) : parseSingleDistance(latLngs, lat, lng);
        }
    }

    /**
     * Returns metres from the device position (lat, lng) to one "lat,lng" entry, or
     * Float.MAX_VALUE when the entry cannot be used.
     */
    public static float parseSingleDistance(String latLng, double lat, double lng) {
        if (PatchProxy.isSupport(new Object[]{latLng, new Double(lat), new Double(lng)}, null, changeQuickRedirect, true, "7114b2a0bd58505644de1761069184b6", 4611686018427387904L, new Class[]{String.class, Double.TYPE, Double.TYPE}, Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{latLng, new Double(lat), new Double(lng)}, null, changeQuickRedirect, true, "7114b2a0bd58505644de1761069184b6", new Class[]{String.class, Double.TYPE, Double.TYPE}, Float.TYPE)).floatValue();
        }
        // Both the device position lat and lng must be positive. Anything else is treated as unknown
        // and gives Float.MAX_VALUE, the value that means there is no distance.
        String[] split = latLng.split(",");
        float f = Float.MAX_VALUE;
        if (lat > 0.0d && lng > 0.0d) {
            try {
                // isValidLatLng has already parsed both parts, so the Double.valueOf calls below
                // repeat that parse. The catch still returns the unknown value if parsing fails.
                if (isValidLatLng(latLng)) {
                    // The device position is the first point and the entry is the second. The
                    // result is narrowed from double to float.
                    return (float) haversineDistance(lat, lng, Double.valueOf(split[0]).doubleValue(), Double.valueOf(split[1]).doubleValue());
                }
                return Float.MAX_VALUE;
            } catch (NumberFormatException unused) {
                return f;
            }
        }
        return Float.MAX_VALUE;
    }

    /**
     * Each entry is measured separately. Invalid ones become Float.MAX_VALUE and so lose to any
     * valid distance. If every entry is invalid, the minimum is Float.MAX_VALUE.
     */
    public static float minDistanceTo(String[] latLngs, double lat, double lng) {
        if (PatchProxy.isSupport(new Object[]{latLngs, new Double(lat), new Double(lng)}, null, changeQuickRedirect, true, "36daf4e1b75a98091e7bcda0b8fb4e6b", 4611686018427387904L, new Class[]{String[].class, Double.TYPE, Double.TYPE}, Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{latLngs, new Double(lat), new Double(lng)}, null, changeQuickRedirect, true, "36daf4e1b75a98091e7bcda0b8fb4e6b", new Class[]{String[].class, Double.TYPE, Double.TYPE}, Float.TYPE)).floatValue();
        } else if (lat <= 0.0d || lng <= 0.0d) {
            return Float.MAX_VALUE;
        } else {
            float[] distances = new float[latLngs.length];
            for (int i = 0; i < distances.length; i++) {
                distances[i] = parseSingleDistance(latLngs[i], lat, lng);
            }
            return minValue(distances);
        }
    }

    /**
     * values must hold at least one element, because values[0] is read before the loop. On a tie
     * the first of the equal values is kept, since only a strictly smaller value replaces it.
     */
    public static float minValue(float[] values) {
        if (PatchProxy.isSupport(new Object[]{values}, null, changeQuickRedirect, true, "18f6ca1167510db568881fd9edf3c467", 4611686018427387904L, new Class[]{float[].class}, Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{values}, null, changeQuickRedirect, true, "18f6ca1167510db568881fd9edf3c467", new Class[]{float[].class}, Float.TYPE)).floatValue();
        }
        int length = values.length;
        int smallestIndex = 0;
        float smallest = values[0];
        for (int i = 1; i < length; i++) {
            if (smallest > values[i]) {
                smallest = values[i];
                smallestIndex = i;
            }
        }
        return values[smallestIndex];
    }

    /**
     * Needs at least two comma-separated parts with a non-empty first and second part that both
     * parse as doubles. Parts after the second are ignored. A parse failure is caught and gives
     * false.
     */
    private static boolean isValidLatLng(String latLng) {
        if (PatchProxy.isSupport(new Object[]{latLng}, null, changeQuickRedirect, true, "d70dd2dbc9658b985b0a2b082de0d2be", 4611686018427387904L, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{latLng}, null, changeQuickRedirect, true, "d70dd2dbc9658b985b0a2b082de0d2be", new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        boolean z = false;
        if (latLng == null) {
            return false;
        }
        String[] split = latLng.split(",");
        if (split.length >= 2 && !TextUtils.equals("", split[0]) && !TextUtils.equals("", split[1])) {
            try {
                return hasNonZeroCoordinate(Double.valueOf(split[0]), Double.valueOf(split[1]));
            } catch (Exception unused) {
                return z;
            }
        }
        return false;
    }

    /**
     * Only the exact pair 0,0 is rejected. For example "0,5" passes, while "0,0" gives false.
     */
    private static boolean hasNonZeroCoordinate(double lat, double lng) {
        if (PatchProxy.isSupport(new Object[]{new Double(lat), new Double(lng)}, null, changeQuickRedirect, true, "45f645c0189dad83f5f6657f0b5657e9", 4611686018427387904L, new Class[]{Double.TYPE, Double.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Double(lat), new Double(lng)}, null, changeQuickRedirect, true, "45f645c0189dad83f5f6657f0b5657e9", new Class[]{Double.TYPE, Double.TYPE}, Boolean.TYPE)).booleanValue();
        }
        return (lat == 0.0d && lng == 0.0d) ? false : true;
    }

    /**
     * Great-circle distance in metres by the haversine formula: 2R·asin(√(sin²(Δlat/2) + cos
     * lat1·cos lat2·sin²(Δlng/2))). The order of the longitudes does not matter because the
     * difference is squared.
     */
    public static double haversineDistance(double lat1, double lng1, double lat2, double lng2) {
        if (PatchProxy.isSupport(new Object[]{new Double(lat1), new Double(lng1), new Double(lat2), new Double(lng2)}, null, changeQuickRedirect, true, "6d2173fa56e04ec6bf677d0fa4e9b7a9", 4611686018427387904L, new Class[]{Double.TYPE, Double.TYPE, Double.TYPE, Double.TYPE}, Double.TYPE)) {
            return ((Double) PatchProxy.accessDispatch(new Object[]{new Double(lat1), new Double(lng1), new Double(lat2), new Double(lng2)}, null, changeQuickRedirect, true, "6d2173fa56e04ec6bf677d0fa4e9b7a9", new Class[]{Double.TYPE, Double.TYPE, Double.TYPE, Double.TYPE}, Double.TYPE)).doubleValue();
        }
        double radLat1 = toRadians(lat1);
        double radLat2 = toRadians(lat2);
        double deltaLng = toRadians(lng1) - toRadians(lng2);
        // This is the latitude term of the formula. The longitude term is added inside the square
        // root below.
        double sinHalfDeltaLatSquared = Math.pow(Math.sin((radLat1 - radLat2) / 2.0d), 2.0d);
        // Earth radius in metres
        return Math.round(Math.asin(Math.sqrt(Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(deltaLng / 2.0d), 2.0d) + sinHalfDeltaLatSquared)) * 2.0d * 6378137.0d * 10000.0d) / 10000L;
    }

    private static double toRadians(double degrees) {
        if (PatchProxy.isSupport(new Object[]{new Double(degrees)}, null, changeQuickRedirect, true, "ca07aa46f70e149f390e57d17c938044", 4611686018427387904L, new Class[]{Double.TYPE}, Double.TYPE)) {
            return ((Double) PatchProxy.accessDispatch(new Object[]{new Double(degrees)}, null, changeQuickRedirect, true, "ca07aa46f70e149f390e57d17c938044", new Class[]{Double.TYPE}, Double.TYPE)).doubleValue();
        }
        // Degrees times π over 180, so 180 degrees gives π and 90 gives π/2.
        return (3.141592653589793d * degrees) / 180;
    }

    public static int dpToPx(Context context, float dp) {
        if (PatchProxy.isSupport(new Object[]{context, new Float(dp)}, null, changeQuickRedirect, true, "c01ad08c31cd49edfab6472491f7fa26", 4611686018427387904L, new Class[]{Context.class, Float.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{context, new Float(dp)}, null, changeQuickRedirect, true, "c01ad08c31cd49edfab6472491f7fa26", new Class[]{Context.class, Float.TYPE}, Integer.TYPE)).intValue();
        }
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel. For example
        // 10 dp at density 2.75 is 27.5, plus 0.5 is 28.0, which gives 28.
        return (int) ((dp * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    public static String formatDecimal(double value) {
        if (PatchProxy.isSupport(new Object[]{new Double(value)}, null, changeQuickRedirect, true, "de1b53d7309dd39c3dbc1ba61724dca9", 4611686018427387904L, new Class[]{Double.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Double(value)}, null, changeQuickRedirect, true, "de1b53d7309dd39c3dbc1ba61724dca9", new Class[]{Double.TYPE}, String.class);
        }
        // Keeps at most two decimals and drops trailing zeros, for example 3.14159 gives "3.14",
        // 2.50 gives "2.5" and 2.0 gives "2". Rounding is half-even.
        return decimalFormat.format(value);
    }

    public static boolean isPhoneNumber(String phone) {
        if (PatchProxy.isSupport(new Object[]{phone}, null, changeQuickRedirect, true, "1e4285a1cebd6e6cf222772abc4ad1df", 4611686018427387904L, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{phone}, null, changeQuickRedirect, true, "1e4285a1cebd6e6cf222772abc4ad1df", new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        } else if (phone.length() == 11) {
            // With the length fixed at 11, finding eleven digits means every character is a digit,
            // so "138a1234567" is rejected.
            return Pattern.compile("(\\d{11})").matcher(phone).find();
        } else {
            return false;
        }
    }

    /**
     * Copies by serializing t to JSON with Gson and parsing it back as t's runtime class. Only
     * what Gson writes is copied, so transient fields come back with default values. t must not be
     * null, because t.getClass() is called.
     */
    @Deprecated
    public static <T> T deepCopy(T t) {
        if (PatchProxy.isSupport(new Object[]{t}, null, changeQuickRedirect, true, "7270786e564c1e5cdab9426949c336eb", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{t}, null, changeQuickRedirect, true, "7270786e564c1e5cdab9426949c336eb", new Class[]{Object.class}, Object.class);
        }
        Gson gson = new Gson();
        return (T) gson.fromJson(gson.toJson(t), t.getClass());
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        if (PatchProxy.isSupport(new Object[]{context, packageName}, null, changeQuickRedirect, true, "b9105fb044f9fe91c3beb63dc1f5c10c", 4611686018427387904L, new Class[]{Context.class, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, packageName}, null, changeQuickRedirect, true, "b9105fb044f9fe91c3beb63dc1f5c10c", new Class[]{Context.class, String.class}, Boolean.TYPE)).booleanValue();
        }
        try {
            // Any exception from the package lookup, including a missing package, is treated as
            // not installed. A normal return means the package exists.
            context.getPackageManager().getPackageInfo(packageName, 1);
        } catch (Exception unused) {
            return false;
        }
        return true;
    }

    /**
     * Returns the MD5 of the UTF-8 bytes of text as 32 lowercase hex characters. Any failure is
     * rethrown unchecked as a RuntimeException.
     */
    public static String md5(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, null, changeQuickRedirect, true, "27d40ba07f197916fe24b8ae7aa76697", 4611686018427387904L, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{text}, null, changeQuickRedirect, true, "27d40ba07f197916fe24b8ae7aa76697", new Class[]{String.class}, String.class);
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // toHexString sign-extends negative bytes, for example -102 gives "ffffff9a".
                // Keeping the last two characters yields "9a", and a one-character result such as
                // "5" is padded to "05".
                String hexString = Integer.toHexString(b);
                if (hexString.length() == 1) {
                    sb.append('0').append(hexString.charAt(hexString.length() - 1));
                } else {
                    sb.append(hexString.substring(hexString.length() - 2));
                }
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static File getCacheDirectory(Context context, String dirName) throws IOException {
        if (PatchProxy.isSupport(new Object[]{context, dirName}, null, changeQuickRedirect, true, "6e5ee4d46398b0919768a4e6411e9d7b", 4611686018427387904L, new Class[]{Context.class, String.class}, File.class)) {
            return (File) PatchProxy.accessDispatch(new Object[]{context, dirName}, null, changeQuickRedirect, true, "6e5ee4d46398b0919768a4e6411e9d7b", new Class[]{Context.class, String.class}, File.class);
        }
        // The external cache is preferred. The internal cache directory is used when no external
        // one is available.
        File externalCacheDir = context.getExternalCacheDir();
        if (externalCacheDir == null) {
            externalCacheDir = context.getCacheDir();
        }
        File file = new File(externalCacheDir, dirName);
        // If the directory already exists it is reused. Otherwise it and any missing parents are
        // created, and if creation fails, for example because a plain file has that name, an
        // IOException is thrown.
        if (file.isDirectory() || file.mkdirs()) {
            return file;
        }
        throw new IOException("Can not make a directory from either external or internal storage.");
    }

    public static void setStatusBarColorDarkened(Window window, float factor, int color) {
        if (PatchProxy.isSupport(new Object[]{window, new Float(factor), new Integer(color)}, null, changeQuickRedirect, true, "6f57d9622365e2e96ff345cae0c97e0f", 4611686018427387904L, new Class[]{Window.class, Float.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{window, new Float(factor), new Integer(color)}, null, changeQuickRedirect, true, "6f57d9622365e2e96ff345cae0c97e0f", new Class[]{Window.class, Float.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            // The colour is darkened by factor before it is applied, for example factor 0.8 keeps
            // 80% of the brightness.
            setStatusBarColor(window, darkenColor(color, factor));
        }
    }

    public static void setStatusBarColor(Window window, int color) {
        if (PatchProxy.isSupport(new Object[]{window, new Integer(color)}, null, changeQuickRedirect, true, "6b24d6424928789f71b623910198887e", 4611686018427387904L, new Class[]{Window.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{window, new Integer(color)}, null, changeQuickRedirect, true, "6b24d6424928789f71b623910198887e", new Class[]{Window.class, Integer.TYPE}, Void.TYPE);
        } else if (window != null && Build.VERSION.SDK_INT >= 21) {
            window.setStatusBarColor(color);
        }
    }

    public static int darkenColor(int color, float factor) {
        if (PatchProxy.isSupport(new Object[]{new Integer(color), new Float(factor)}, null, changeQuickRedirect, true, "0d0a7d7c420bfbff58fb478c82334d40", 4611686018427387904L, new Class[]{Integer.TYPE, Float.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(color), new Float(factor)}, null, changeQuickRedirect, true, "0d0a7d7c420bfbff58fb478c82334d40", new Class[]{Integer.TYPE, Float.TYPE}, Integer.TYPE)).intValue();
        }
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Only the HSV value channel is scaled, so hue and saturation stay the same. A factor below 1
        // darkens. For example, 0.8 gives 80% of the brightness.
        hsv[2] = hsv[2] * factor;
        // HSVToColor without an alpha argument returns a fully opaque colour, so any alpha in the
        // input colour is dropped.
        return Color.HSVToColor(hsv);
    }

    public static void showConfirmDialog(Activity activity, String title, String message, boolean finishOnDismiss) {
        if (PatchProxy.isSupport(new Object[]{activity, title, message, new Byte(finishOnDismiss ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "1a38332f394f9f37411a92269f5f8958", 4611686018427387904L, new Class[]{Activity.class, String.class, String.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, title, message, new Byte(finishOnDismiss ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "1a38332f394f9f37411a92269f5f8958", new Class[]{Activity.class, String.class, String.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // The dismiss listener runs on every dismissal, not only on the confirm button. With finishOnDismiss
        // set, the activity is finished however the dialog is closed.
        new android.support.v7.app.AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton(CopyWriterManager.getInstance().getString(R.string.movie_confirm), TradeUtils::dismissDialog).setOnDismissListener((DialogInterface.OnDismissListener) dialog -> finishActivityOnConfirm(finishOnDismiss, activity, dialog)).show();
    }

    public static void dismissDialog(DialogInterface dialogInterface, int which) {
        if (PatchProxy.isSupport(new Object[]{dialogInterface, new Integer(which)}, null, changeQuickRedirect, true, "24f0c0a9625ace3f9d62c2313c7dcb94", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialogInterface, new Integer(which)}, null, changeQuickRedirect, true, "24f0c0a9625ace3f9d62c2313c7dcb94", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Dismissing here also runs the dismiss listener set in showConfirmDialog, which may
        // finish the activity.
        dialogInterface.dismiss();
    }

    public static void finishActivityOnConfirm(boolean finishOnDismiss, Activity activity, DialogInterface dialogInterface) {
        if (PatchProxy.isSupport(new Object[]{new Byte(finishOnDismiss ? (byte) 1 : (byte) 0), activity, dialogInterface}, null, changeQuickRedirect, true, "cab1c8f154a90faa414c59c86d053321", 4611686018427387904L, new Class[]{Boolean.TYPE, Activity.class, DialogInterface.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(finishOnDismiss ? (byte) 1 : (byte) 0), activity, dialogInterface}, null, changeQuickRedirect, true, "cab1c8f154a90faa414c59c86d053321", new Class[]{Boolean.TYPE, Activity.class, DialogInterface.class}, Void.TYPE);
        } else if (finishOnDismiss) {
            // activity must not be null when finishOnDismiss is true.
            activity.finish();
        }
    }

    public static void showTipDialog(Activity activity, String message, boolean finishOnDismiss) {
        if (PatchProxy.isSupport(new Object[]{activity, message, new Byte(finishOnDismiss ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "e25c97630d1a7fbfc6997c6690891c9d", 4611686018427387904L, new Class[]{Activity.class, String.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, message, new Byte(finishOnDismiss ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "e25c97630d1a7fbfc6997c6690891c9d", new Class[]{Activity.class, String.class, Boolean.TYPE}, Void.TYPE);
        } else {
            // The title comes from the movie_tip resource. finishOnDismiss decides whether the activity finishes
            // when the dialog closes.
            showConfirmDialog(activity, activity.getString(R.string.movie_tip), message, finishOnDismiss);
        }
    }

    public static void showAlertDialog(Activity activity, String title, String message, String buttonText) {
        if (PatchProxy.isSupport(new Object[]{activity, title, message, buttonText}, null, changeQuickRedirect, true, "4e4dd042f5e4c20c3a361678b3df0c1b", 4611686018427387904L, new Class[]{Activity.class, String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, title, message, buttonText}, null, changeQuickRedirect, true, "4e4dd042f5e4c20c3a361678b3df0c1b", new Class[]{Activity.class, String.class, String.class, String.class}, Void.TYPE);
        } else if (activity instanceof AppCompatActivity) {
            new android.support.v7.app.AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton(buttonText, TradeUtils::dismissAlertDialog).show();
        } else {
            new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton(buttonText, TradeUtils::onDismissClick).show();
        }
    }

    public static void dismissAlertDialog(DialogInterface dialogInterface, int which) {
        if (PatchProxy.isSupport(new Object[]{dialogInterface, new Integer(which)}, null, changeQuickRedirect, true, "09bb0320c5a5fd108752bbf0480795ca", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialogInterface, new Integer(which)}, null, changeQuickRedirect, true, "09bb0320c5a5fd108752bbf0480795ca", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Button handler for the support dialog built in showAlertDialog.
        dialogInterface.dismiss();
    }

    public static void onDismissClick(DialogInterface dialogInterface, int which) {
        if (PatchProxy.isSupport(new Object[]{dialogInterface, new Integer(which)}, null, changeQuickRedirect, true, "7204a7ca876b44510fb828e04d00774d", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialogInterface, new Integer(which)}, null, changeQuickRedirect, true, "7204a7ca876b44510fb828e04d00774d", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Button handler for the framework dialog built in showAlertDialog.
        dialogInterface.dismiss();
    }

    public static void setViewMargins(View view, int left, int top, int right, int bottom) {
        if (PatchProxy.isSupport(new Object[]{view, new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, null, changeQuickRedirect, true, "4edc23b18925b0e3c77a99a1d6772293", 4611686018427387904L, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, null, changeQuickRedirect, true, "4edc23b18925b0e3c77a99a1d6772293", new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams != null) {
                if (layoutParams instanceof RelativeLayout.LayoutParams) {
                    applyMargins(view, (RelativeLayout.LayoutParams) layoutParams, left, top, right, bottom);
                } else if (layoutParams instanceof LinearLayout.LayoutParams) {
                    applyMargins(view, (LinearLayout.LayoutParams) layoutParams, left, top, right, bottom);
                } else if (layoutParams instanceof FrameLayout.LayoutParams) {
                    applyMargins(view, (FrameLayout.LayoutParams) layoutParams, left, top, right, bottom);
                }
            }
        }
    }

    // A margin of -3 leaves the current value unchanged
    private static void applyMargins(View view, ViewGroup.MarginLayoutParams marginLayoutParams, int left, int top, int right, int bottom) {
        if (PatchProxy.isSupport(new Object[]{view, marginLayoutParams, new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, null, changeQuickRedirect, true, "5d7ff87bf2c93950aa71bdc05003ec35", 4611686018427387904L, new Class[]{View.class, ViewGroup.MarginLayoutParams.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, marginLayoutParams, new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, null, changeQuickRedirect, true, "5d7ff87bf2c93950aa71bdc05003ec35", new Class[]{View.class, ViewGroup.MarginLayoutParams.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else if (view != null) {
            // Each side is handled on its own, so for example (-3, 8, -3, 0) changes only the top
            // and bottom margins.
            if (left != -3) {
                marginLayoutParams.leftMargin = left;
            }
            if (top != -3) {
                marginLayoutParams.topMargin = top;
            }
            if (right != -3) {
                marginLayoutParams.rightMargin = right;
            }
            if (bottom != -3) {
                marginLayoutParams.bottomMargin = bottom;
            }
            // The changed params are set back on the view so that it is laid out again with the
            // new margins.
            view.setLayoutParams(marginLayoutParams);
        }
    }

    /**
     * Chooses a text by the time left: 24 hours or more gives "", 3 to 24 hours gives whole hours,
     * 0 to 3 hours gives whole minutes, and up to one hour past gives the minutes elapsed.
     * Anything earlier gives "". The long casts only widen the int values and do not change them.
     */
    public static String formatCountdown(int remainingMillis, boolean singleLine) {
        if (PatchProxy.isSupport(new Object[]{new Integer(remainingMillis), new Byte(singleLine ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "5446c293fdd454a9165a9e10de7cf685", 4611686018427387904L, new Class[]{Integer.TYPE, Boolean.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(remainingMillis), new Byte(singleLine ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "5446c293fdd454a9165a9e10de7cf685", new Class[]{Integer.TYPE, Boolean.TYPE}, String.class);
        } else if (((long) remainingMillis) >= 86400000) {
            return "";
        } else {
            if (((long) remainingMillis) >= 10800000) {
                if (singleLine) {
                    // Whole hours are truncated, for example 19,800,000 ms (5 h 30 min) /
                    // 3,600,000 gives 5.
                    return CopyWriterManager.getInstance().getFormattedString(R.string.movie_order_countdown_first_singleLine, Long.valueOf((long) (remainingMillis / 3600000)));
                }
                return CopyWriterManager.getInstance().getFormattedString(R.string.movie_order_countdown_first, Long.valueOf((long) (remainingMillis / 3600000)));
            } else if (((long) remainingMillis) < 10800000 && remainingMillis >= 0) {
                if (singleLine) {
                    // Whole minutes are truncated, for example 125,000 ms / 60,000 gives 2.
                    return CopyWriterManager.getInstance().getFormattedString(R.string.movie_order_countdown_second_singleLine, Long.valueOf((long) (remainingMillis / 60000)));
                }
                return CopyWriterManager.getInstance().getFormattedString(R.string.movie_order_countdown_second, Long.valueOf((long) (remainingMillis / 60000)));
            } else if (((long) remainingMillis) >= 0 || ((long) remainingMillis) < -3600000) {
                return "";
            } else {
                // singleLine chooses the single-line form of each string resource.
                if (singleLine) {
                    // The negated value counts minutes elapsed, for example -90,000 ms gives 1 and
                    // -3,600,000 ms gives 60.
                    return CopyWriterManager.getInstance().getFormattedString(R.string.movie_order_countdown_second_has_show_singleLine, Long.valueOf((long) ((-remainingMillis) / 60000)));
                }
                return CopyWriterManager.getInstance().getFormattedString(R.string.movie_order_countdown_second_has_show, Long.valueOf((long) ((-remainingMillis) / 60000)));
            }
        }
    }
}
