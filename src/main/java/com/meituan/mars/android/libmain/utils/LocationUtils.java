/*
 * Static helpers that need no instance. They check coordinates and shift WGS-84 to GCJ-02, decode
 * little-endian fields, and read connectivity, permission, process and mock-location state, where
 * errors give false or an empty result. The address part keeps a concurrent map from a geohash to
 * five address strings. loadGeoHash fills it from the SQLite table, addGeoHashFromGears writes a
 * server answer to both map and table, and addRegeo2Location copies the stored strings into fixes
 * that lack them.
 */
package com.meituan.mars.android.libmain.utils;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.meituan.mars.android.libmain.MtLocation;
import com.meituan.mars.android.libmain.locator.gears.cache.GeohashDbHelper;
import com.meituan.mars.android.libmain.offline.GeoHash;

import java.net.NetworkInterface;
import java.util.Calendar;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Checks and conversions of the location library: valid fixes, the map datum shift inside China,
 * distances, network and permission state, the little-endian fields of the offline data files,
 * and the cache of addresses per geohash cell that fills in fixes without one.
 */
public class LocationUtils {

    /** The precision of the address cells. */
    private static final int ADDRESS_PRECISION = 6;
    /**
     * The key is the geohash at ADDRESS_PRECISION. Each value holds five strings in the order of
     * ADDRESS_KEYS and ADDRESS_COLUMNS. It is concurrent, so reads and writes from any thread need
     * no lock.
     */
    private static final Map<String, String[]> addresses = new ConcurrentHashMap<>();
    /**
     * Bundle keys of the location extras, index for index with ADDRESS_COLUMNS. Reordering one
     * array without the other swaps fields between the map, the table and the fixes.
     */
    private static final String[] ADDRESS_KEYS = {MtLocation.GEARS_ADDRESS, MtLocation.GEARS_COUNTRY,
            MtLocation.GEARS_PROVINCE, MtLocation.GEARS_CITY, MtLocation.GEARS_DISTRICT};
    private static final String[] ADDRESS_COLUMNS = {GeohashDbHelper.COLUMN_ADDRESS_FULL_INFO, GeohashDbHelper.COLUMN_COUNTRY,
            GeohashDbHelper.COLUMN_PROVINCE, GeohashDbHelper.COLUMN_CITY, GeohashDbHelper.COLUMN_DISTRICT};

    // ---- fixes and coordinates

    public static boolean locCorrect(double latitude, double longitude) {
        // NaN or exactly (0, 0) counts as no fix. Otherwise latitude must lie within ±90 and
        // longitude within ±180, both inclusive, so (90, 180) passes and (45, 181) fails.
        if (Double.isNaN(latitude) || Double.isNaN(longitude)) {
            return false;
        }
        if (latitude == 0.0 && longitude == 0.0) {
            return false;
        }
        return latitude >= -90.0 && latitude <= 90.0 && longitude >= -180.0 && longitude <= 180.0;
    }

    public static boolean locCorrect(Location location) {
        // A null fix gives false rather than a NullPointerException.
        return location != null && locCorrect(location.getLatitude(), location.getLongitude());
    }

    /** A fix with usable coordinates. */
    public static boolean isValidLocation(Location location) {
        return locCorrect(location);
    }

    /** Whether the point lies outside the rough box of mainland China (no datum shift there). */
    public static boolean outOfChina(double latitude, double longitude) {
        // The comparisons are strict, so a point lying exactly on an edge counts as inside.
        return longitude < 72.004 || longitude > 137.8347 || latitude < 0.8293 || latitude > 55.8271;
    }

    /**
     * WGS-84 {lat, lng} to the GCJ-02 datum that maps in China use; points outside China are kept.
     * Null for input that isn't a pair.
     */
    public static double[] gps2Mars(double[] latLng) {
        // A short array gives null, not an exception. A point outside the box comes back in a new
        // array, so the caller's array is never changed.
        if (latLng == null || latLng.length < 2) {
            return null;
        }
        double lat = latLng[0];
        double lng = latLng[1];
        if (outOfChina(lat, lng)) {
            return new double[]{lat, lng};
        }
        final double a = 6378245.0;
        final double ee = 0.00669342162296594323;
        // Both offsets are taken from the point's distance to latitude 35 and longitude 105.
        double dLat = transformLat(lng - 105.0, lat - 35.0);
        double dLng = transformLng(lng - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - ee * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // The raw offsets are divided by lengths that depend on latitude through magic; the
        // longitude one also uses cos(radLat). Adding the results to the input gives the shifted
        // pair.
        dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * Math.PI);
        dLng = (dLng * 180.0) / (a / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[]{lat + dLat, lng + dLng};
    }

    private static double transformLat(double x, double y) {
        // x is the longitude offset and y the latitude offset; sqrt(|x|) keeps the term defined
        // for points west of 105.
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLng(double x, double y) {
        // Same shape as transformLat with different weights; gps2Mars passes it the same two
        // offsets.
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }

    /** The distance in metres between two points. */
    public static double meterDistanceBetweenPoints(double lat1, double lng1, double lat2, double lng2) {
        float[] results = new float[1];
        // distanceBetween writes the distance into results[0] as a float, so the returned double
        // carries only float precision.
        Location.distanceBetween(lat1, lng1, lat2, lng2, results);
        return results[0];
    }

    public static boolean isSameDay(long time1, long time2) {
        // Uses the device's default time zone, so two instants near midnight can fall on the same
        // day in one zone and not in another. Comparing the year as well keeps the same
        // day-of-year in different years apart.
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    // ---- fields of the offline data files (little-endian, as the collector's codec writes them)

    public static int getIntFrom4Ba(byte[] ba) {
        // Byte 0 is the least significant, so {0x01, 0x02, 0x00, 0x00} gives 513. Arrays shorter
        // than 4 throw ArrayIndexOutOfBoundsException, and extra bytes are ignored.
        return (ba[0] & 0xff) | (ba[1] & 0xff) << 8 | (ba[2] & 0xff) << 16 | (ba[3] & 0xff) << 24;
    }

    public static short getShortFrom2Ba(byte[] ba) {
        // {0xff, 0xff} gives -1 because the cast to short keeps the sign bit.
        return (short) ((ba[0] & 0xff) | (ba[1] & 0xff) << 8);
    }

    public static long getLongFrom8Ba(byte[] ba) {
        long value = 0;
        // Walks from the last byte down, shifting each earlier byte in below it, so ba[7] ends up
        // highest; it needs 8 bytes.
        for (int i = 7; i >= 0; i--) {
            value = (value << 8) | (ba[i] & 0xff);
        }
        return value;
    }

    /** Six bytes as "aa:bb:cc:dd:ee:ff". */
    public static String getMacFrom6Ba(byte[] ba) {
        // 17 is six pairs plus five colons. {0x00, 0x1a, 0x2b, 0x3c, 0x4d, 0x5e} gives
        // "00:1a:2b:3c:4d:5e", in lower case; fewer than six bytes throw.
        StringBuilder sb = new StringBuilder(17);
        for (int i = 0; i < 6; i++) {
            if (i > 0) {
                sb.append(':');
            }
            sb.append(String.format("%02x", ba[i] & 0xff));
        }
        return sb.toString();
    }

    public static String ba2hex(byte[] ba) {
        // {0x0a, (byte) 0xff} gives "0aff"; masking with 0xff keeps a negative byte from printing
        // as ffffffff.
        StringBuilder sb = new StringBuilder(ba.length * 2);
        for (byte b : ba) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    public static byte[] hex2ba(String hex) {
        // Reads pairs of hex digits, so "0aff" gives {0x0a, (byte) 0xff}. An odd last digit is
        // dropped, and a non-hex pair throws NumberFormatException.
        byte[] ba = new byte[hex.length() / 2];
        for (int i = 0; i < ba.length; i++) {
            ba[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return ba;
    }

    // ---- network and device state

    private static NetworkInfo activeNetwork(Context context) {
        // A null context or any exception from the system service gives null, which the callers
        // below treat as not connected.
        if (context == null) {
            return null;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Exception e) {
            LogUtils.log(LocationUtils.class, e);
            return null;
        }
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isMobileDataConnAndNoWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Only one active network is reported, so a mobile type here means Wi-Fi is not the active
        // one.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /** Wi-Fi, or a mobile link of 3G or faster. */
    public static boolean isHighSpeedNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return false;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return false;
        }
        // The listed subtypes and UNKNOWN count as slow. Every other mobile subtype counts as
        // fast, including any subtype not named here.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                return false;
            default:
                return true;
        }
    }

    /** Whether a VPN carries the traffic (a tun or ppp interface is up). */
    public static boolean checkVPNConnected(Context context) {
        try {
            // Only interface names and their up state are checked; any exception while listing
            // gives false.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                String name = nif.getName();
                if (nif.isUp() && name != null && (name.startsWith("tun") || name.startsWith("ppp"))) {
                    return true;
                }
            }
        } catch (Exception e) {
            LogUtils.log(LocationUtils.class, e);
        }
        return false;
    }

    /** The location permissions that the app lacks, comma separated; "" when it has them. */
    public static String checkLocateLackPermission(Context context) {
        StringBuilder sb = new StringBuilder();
        // A null context also yields "", the same result as when all permissions are granted.
        if (context != null) {
            String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.READ_PHONE_STATE};
            for (String permission : permissions) {
                // Checked against this process's pid and uid. Each missing permission adds its
                // short name, so lacking fine location and Wi-Fi state gives
                // "ACCESS_FINE_LOCATION,ACCESS_WIFI_STATE".
                if (context.checkPermission(permission, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                    if (sb.length() > 0) {
                        sb.append(',');
                    }
                    sb.append(permission.substring(permission.lastIndexOf('.') + 1));
                }
            }
        }
        return sb.toString();
    }

    public static boolean isAppRunningInBackground(Context context) {
        try {
            // A null context throws inside the try and gives false. A process missing from the
            // list also gives false.
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am == null || am.getRunningAppProcesses() == null) {
                return false;
            }
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    // Any importance other than foreground, visible included, counts as
                    // background.
                    return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        } catch (Exception e) {
            LogUtils.log(LocationUtils.class, e);
        }
        return false;
    }

    /** Whether the fix comes from a mock provider, or mock locations are allowed on the device. */
    public static boolean isMockGps(Context context, Location location) {
        // From API 18 the fix's own mock flag is checked first. The global allow-mock setting is
        // read only below API 23, so on 23 and above only that flag counts.
        if (location != null && Build.VERSION.SDK_INT >= 18 && location.isFromMockProvider()) {
            return true;
        }
        try {
            return context != null && Build.VERSION.SDK_INT < 23
                    && Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION, 0) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isBuildConfigDebug(Context context) {
        try {
            // Reads the debuggable flag of the running app's ApplicationInfo.
            return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    /** The device state that decides whether locating can work, for failure reports. */
    public static String getKeyInfoFingerprint(Context context) {
        if (context == null) {
            return "";
        }
        // The result is semicolon-separated key=value pairs, for example
        // "lackperm=;gps=1;network=0;net=WIFI;vpn=0;bg=0;os=29;". The gps and network pairs are
        // left out when the location service is missing or throws.
        StringBuilder sb = new StringBuilder();
        sb.append("lackperm=").append(checkLocateLackPermission(context));
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (lm != null) {
                sb.append(";gps=").append(lm.isProviderEnabled(LocationManager.GPS_PROVIDER) ? 1 : 0);
                sb.append(";network=").append(lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? 1 : 0);
            }
        } catch (Exception e) {
            LogUtils.log(LocationUtils.class, e);
        }
        NetworkInfo info = activeNetwork(context);
        sb.append(";net=").append(info == null || !info.isConnected() ? "none" : info.getTypeName());
        sb.append(";vpn=").append(checkVPNConnected(context) ? 1 : 0);
        sb.append(";bg=").append(isAppRunningInBackground(context) ? 1 : 0);
        sb.append(";os=").append(Build.VERSION.SDK_INT).append(';');
        return sb.toString();
    }

    // ---- addresses per geohash cell

    /** Reads the stored addresses into memory. */
    public static void loadGeoHash(Context context) {
        if (context == null) {
            return;
        }
        GeohashDbHelper helper = new GeohashDbHelper(context);
        Cursor cursor = null;
        try {
            SQLiteDatabase db = helper.getReadableDatabase();
            // Column 0 is the key and columns 1 to 5 follow ADDRESS_COLUMNS, so cursor index i + 1
            // fills values[i].
            String[] columns = new String[ADDRESS_COLUMNS.length + 1];
            columns[0] = GeohashDbHelper.COLUMN_GEOHASH_KEY;
            System.arraycopy(ADDRESS_COLUMNS, 0, columns, 1, ADDRESS_COLUMNS.length);
            cursor = db.query(GeohashDbHelper.TABLE_NAME, columns, null, null, null, null, null);
            while (cursor.moveToNext()) {
                String[] values = new String[ADDRESS_COLUMNS.length];
                for (int i = 0; i < values.length; i++) {
                    values[i] = cursor.getString(i + 1);
                }
                if (cursor.getString(0) != null) {
                    // Rows add to or replace map entries, and nothing is cleared first, so entries
                    // added earlier stay unless the table holds the same key. An error partway
                    // through keeps the rows already read.
                    addresses.put(cursor.getString(0), values);
                }
            }
        } catch (Exception e) {
            LogUtils.log(LocationUtils.class, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            helper.close();
        }
    }

    /** Keeps the address of a fix that the location server answered, for its geohash cell. */
    public static void addGeoHashFromGears(Context context, Location location) {
        // Needs a valid fix with extras. A fix whose five address strings are all null or empty is
        // ignored, leaving any known address for its cell untouched.
        if (context == null || !isValidLocation(location) || location.getExtras() == null) {
            return;
        }
        Bundle extras = location.getExtras();
        String[] values = new String[ADDRESS_KEYS.length];
        boolean any = false;
        for (int i = 0; i < values.length; i++) {
            values[i] = extras.getString(ADDRESS_KEYS[i]);
            any |= values[i] != null && values[i].length() > 0;
        }
        if (!any) {
            return;
        }
        String hash = GeoHash.encode(location.getLatitude(), location.getLongitude(), ADDRESS_PRECISION).getHash();
        // The map is updated before the table, so the address is used at once even if the database
        // write then fails.
        addresses.put(hash, values);
        try (GeohashDbHelper helper = new GeohashDbHelper(context)) {
            SQLiteDatabase db = helper.getWritableDatabase();
            ContentValues row = new ContentValues();
            row.put(GeohashDbHelper.COLUMN_GEOHASH_KEY, hash);
            for (int i = 0; i < values.length; i++) {
                row.put(ADDRESS_COLUMNS[i], values[i]);
            }
            // Deleting then inserting keeps one row per geohash, and the newest answer for a cell
            // replaces the old one.
            db.delete(GeohashDbHelper.TABLE_NAME, GeohashDbHelper.COLUMN_GEOHASH_KEY + " = ?", new String[]{hash});
            db.insert(GeohashDbHelper.TABLE_NAME, null, row);
        } catch (Exception e) {
            LogUtils.log(LocationUtils.class, e);
        }
    }

    /** Fills in the address of a fix without one from the address known for its cell. */
    public static void addRegeo2Location(Location location) {
        if (!isValidLocation(location)) {
            return;
        }
        // Looks up the fix's cell at the same precision used when storing; a fix in a cell never
        // stored is left as it is.
        String[] values = addresses.get(GeoHash.encode(location.getLatitude(), location.getLongitude(), ADDRESS_PRECISION).getHash());
        if (values == null) {
            return;
        }
        Bundle extras = location.getExtras() == null ? new Bundle() : location.getExtras();
        for (int i = 0; i < values.length; i++) {
            // Only missing keys are filled, so an address the fix already carries wins. Stored
            // empty strings are still copied, because only null values are skipped.
            if (values[i] != null && extras.getString(ADDRESS_KEYS[i]) == null) {
                extras.putString(ADDRESS_KEYS[i], values[i]);
            }
        }
        // Set back because a new Bundle is made when the fix had no extras.
        location.setExtras(extras);
    }
}
