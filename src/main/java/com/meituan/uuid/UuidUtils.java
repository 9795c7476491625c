/*
 * Static helpers that read, make, validate and spread the uuid. getUuid, getOrCreateUuid and
 * saveAllUuid work on this app's UuidStore, while getUuidByPackage and saveAllUuid reach other
 * packages' content providers through MTCommonDataProvider.buildUri. The class remembers the first
 * application context it is given. getUuidByPackage depends on that context, so it answers null
 * until some call that passes a context has run. Valid always means 32 to 64 hex digits.
 */
package com.meituan.uuid;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Binder;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Where a uuid can come from: this app's store, the uuid providers of the other packages that
 * share it, the backup copies that those packages were given, and one derived from the device.
 */
public final class UuidUtils {

    static final String BACKUP_PREFS = "uuid_backup";
    /**
     * Both uuids this class makes are 32 uppercase hex digits and so pass, as does anything up to
     * 64 digits. Hyphens, as in a raw UUID string, fail.
     */
    private static final Pattern VALID = Pattern.compile("[0-9A-Fa-f]{32,64}");
    /**
     * Set once by remember and read by getUuidByPackage, which takes no context of its own.
     */
    private static volatile Context appContext;

    private UuidUtils() {
    }

    public static boolean isValidUuid(String uuid) {
        return !TextUtils.isEmpty(uuid) && VALID.matcher(uuid).matches();
    }

    /** The uuid in this app's store, or "" when none is stored. */
    public static String getUuid(Context context) {
        remember(context);
        return UuidStore.getInstance().getUuid(context);
    }

    /** The master uuid of this app: the stored one when it is valid, else null. */
    public static String getMasterUuid(Context context) {
        String uuid = getUuid(context);
        return isValidUuid(uuid) ? uuid : null;
    }

    /** The stored uuid, or a new one made and stored now. */
    public static synchronized String getOrCreateUuid(Context context) {
        String uuid = getUuid(context);
        if (isValidUuid(uuid)) {
            return uuid;
        }
        // randomUUID gives 36 characters with four hyphens; removing them leaves 32 hex digits,
        // uppercased with a fixed locale.
        uuid = UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.US);
        UuidStore.getInstance().saveUuid(context, uuid);
        return uuid;
    }

    /** Asks the uuid provider of another package for its uuid; null when it has none. */
    public static String getUuidByPackage(String packageName) {
        Context context = appContext;
        if (context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MTCommonDataProvider.buildUri(packageName, 1), null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // The value is returned as the provider gives it, without an isValidUuid check.
                return cursor.getString(cursor.getColumnIndex("uuid"));
            }
        } catch (Exception e) {
            // that package has no uuid provider
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /** The copy of a package's uuid that it gave this app through saveAllUuid. */
    public static String getBackupUuid(Context context, String packageName) {
        return context.getSharedPreferences(BACKUP_PREFS, Context.MODE_PRIVATE).getString(packageName, null);
    }

    /** A uuid derived from the device's Android id; null when the device gives none. */
    public static String getFixedUuid(Context context) {
        try {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(androidId)) {
                return null;
            }
            // MD5 gives 16 bytes, so the result is 32 hex digits and passes isValidUuid; the same
            // Android id always gives the same uuid.
            byte[] digest = MessageDigest.getInstance("MD5").digest(("uuid:" + androidId).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking to 0..255 formats each byte as exactly two digits; for example, 0x0A
                // becomes "0A".
                sb.append(String.format(Locale.US, "%02X", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure, such as a missing digest or encoding, gives null instead of an
            // exception.
            return null;
        }
    }

    /** A caller of this app's uuid provider is trusted when it is this app or a package of the shared list. */
    public static boolean isCallerTrusted(ContentProvider provider) {
        // Reads the binder calling uid, so this must run inside a provider call; outside one it is
        // this process's own uid, which answers true.
        int uid = Binder.getCallingUid();
        if (uid == Process.myUid()) {
            return true;
        }
        Context context = provider.getContext();
        if (context == null) {
            return false;
        }
        // A uid can carry several packages, and one of them on the installed shared list is
        // enough.
        String[] callers = context.getPackageManager().getPackagesForUid(uid);
        if (callers == null) {
            return false;
        }
        // The config and the installed list are read fresh on each check, so a config change
        // applies at once.
        List<String> trusted = PackageListUtils.getPackageList(context, PackageListUtils.loadPackageConfig(context));
        for (String caller : callers) {
            if (trusted.contains(caller)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Writes only this app's store and, unlike saveAllUuid, makes no isValidUuid check first.
     */
    public static void saveSelfUuid(Context context, String uuid) {
        UuidStore.getInstance().saveUuid(context, uuid);
    }

    /** Stores the uuid here and hands a backup copy to each package of the shared list. */
    public static void saveAllUuid(Context context, String uuid) {
        // An invalid uuid is ignored, so none of it reaches the store or other packages.
        if (!isValidUuid(uuid)) {
            return;
        }
        remember(context);
        UuidStore.getInstance().saveUuid(context, uuid);
        // apply writes this app's own backup entry asynchronously, keyed by its package name.
        context.getSharedPreferences(BACKUP_PREFS, Context.MODE_PRIVATE).edit().putString(context.getPackageName(), uuid).apply();
        for (String pkg : PackageListUtils.getPackageList(context, PackageListUtils.loadPackageConfig(context))) {
            // Skips this app so that the uuid isn't sent to its own provider.
            if (pkg.equals(context.getPackageName())) {
                continue;
            }
            // A failure for one package is swallowed, so the remaining packages still get the
            // uuid.
            try {
                ContentValues values = new ContentValues();
                values.put("uuid", uuid);
                context.getContentResolver().update(MTCommonDataProvider.buildUri(pkg, 3), values, null, null);
            } catch (Exception e) {
                // that package has no uuid provider
            }
        }
    }

    /**
     * Keeps the application context rather than the given one, so the static field holds no
     * shorter-lived context.
     */
    private static void remember(Context context) {
        if (appContext == null && context != null) {
            appContext = ContextUtils.getAppContext(context);
        }
    }
}
