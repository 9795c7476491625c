/*
 * loadPackageConfig reads the raw comma-separated list from preferences, and getPackageList turns
 * it into installed package names. UuidUtils calls them in that order both to check callers and to
 * send backups.
 */
package com.meituan.uuid;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The packages that share one uuid: the list that the app's config names (comma separated, kept in
 * the "uuid_package_config" preferences), of which only the installed ones count.
 */
public final class PackageListUtils {

    static final String PREFS = "uuid_package_config";
    static final String KEY_PACKAGES = "packages";

    /** The list used when the config names no installed package. */
    public static final List<String> defaultPackages = Collections.unmodifiableList(Arrays.asList("com.calrevex"));

    private PackageListUtils() {
    }

    public static String loadPackageConfig(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Returns "" when nothing was ever stored, and getPackageList turns that into an empty
        // list.
        return prefs.getString(KEY_PACKAGES, "");
    }

    /** The installed packages of the config, in its order, as a list that the caller may change. */
    public static List<String> getPackageList(Context context, String config) {
        List<String> packages = new ArrayList<>();
        if (TextUtils.isEmpty(config)) {
            return packages;
        }
        PackageManager pm = context.getPackageManager();
        // Names are trimmed, empties and repeats are skipped, and a name is kept only if the
        // package manager knows it. For example, " a, b,,a ,c" with b not installed gives [a, c].
        for (String name : config.split(",")) {
            String pkg = name.trim();
            if (pkg.length() == 0 || packages.contains(pkg)) {
                continue;
            }
            try {
                pm.getPackageInfo(pkg, 0);
                packages.add(pkg);
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
        }
        return packages;
    }
}
