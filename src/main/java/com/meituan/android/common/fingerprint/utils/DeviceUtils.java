/*
 * Static helpers that read device facts from Android APIs and from files under /proc and /sys.
 * Most helpers turn a missing value or a failure into an empty string, zero or a fallback value
 * instead of throwing, so each fingerprint field can be read on its own. The screen and
 * first-launch helpers have no try block, so they throw on a null context.
 */
package com.meituan.android.common.fingerprint.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.util.regex.Pattern;

/**
 * Device facts that FingerprintManager puts into the fingerprint.
 */
public final class DeviceUtils {
    /**
     * The version of this fingerprint library, sent as the fingerprint's version.
     */
    public static final String LIB_VERSION = "1.0";

    /**
     * Private, so the class is used only through its static methods.
     */
    private DeviceUtils() {
    }

    /**
     * Null-safe chain: a null manager, a null connection info or a null address each give an empty
     * string, so the caller never gets null.
     */
    public static String getWifiMac(WifiManager wifiManager) {
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        String mac = info == null ? null : info.getMacAddress();
        return mac == null ? "" : mac;
    }

    /**
     * The screen density in dots per inch.
     */
    public static int getDeviceInt(Context context) {
        // Reads densityDpi from the current resources, so the value follows the display
        // configuration at the time of the call.
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    /**
     * The screen size in pixels, "width*height".
     */
    public static String getDevicePixels(Context context) {
        // For example, widthPixels 1080 and heightPixels 1920 give "1080*1920".
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }

    /**
     * The kernel version, as the system reports it.
     */
    public static String getKernelVersion() {
        String version = System.getProperty("os.version");
        // A missing os.version property gives an empty string rather than null.
        return version == null ? "" : version;
    }

    /**
     * The baseband (radio firmware) version.
     */
    public static String getInfo() {
        String radio = Build.getRadioVersion();
        // A null radio version becomes an empty string.
        return radio == null ? "" : radio;
    }

    /**
     * The CPU's hardware name: the "Hardware" line of /proc/cpuinfo, else Build.HARDWARE.
     */
    public static String getCpuStyle() {
        // Declared outside the try so the finally block can close it however the loop ends.
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/cpuinfo"));
            String line;
            while ((line = reader.readLine()) != null) {
                int colon = line.indexOf(':');
                // Only a line whose text before the first colon is "Hardware", ignoring case and
                // surrounding spaces, counts; "Hardware : abc" returns "abc". colon > 0 skips
                // lines with no colon or a leading one.
                if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("Hardware")) {
                    return line.substring(colon + 1).trim();
                }
            }
        } catch (Throwable ignore) {
        } finally {
            // A failure to close is swallowed so that it cannot replace the value already being
            // returned.
            if (reader != null) {
                try {
                    reader.close();
                } catch (Throwable ignore) {
                }
            }
        }
        // Reached when the file has no Hardware line or could not be read; a null Build.HARDWARE
        // becomes an empty string.
        return Build.HARDWARE == null ? "" : Build.HARDWARE;
    }

    /**
     * The number of CPU cores: the cpuN entries of /sys/devices/system/cpu, else what the runtime
     * reports.
     */
    public static int getCpuCoreCount() {
        try {
            // Matches whole names such as cpu0 or cpu7, so entries like cpufreq or cpuidle are not
            // counted; cpu0 through cpu7 give 8.
            final Pattern cpu = Pattern.compile("cpu[0-9]+");
            File[] cores = new File("/sys/devices/system/cpu/").listFiles(new FileFilter() {
                @Override
                public boolean accept(File file) {
                    return cpu.matcher(file.getName()).matches();
                }
            });
            // A null listing, from a missing or unreadable directory, or an empty one falls
            // through to the runtime count.
            if (cores != null && cores.length > 0) {
                return cores.length;
            }
        } catch (Throwable ignore) {
        }
        // Also reached when the listing throws; availableProcessors is at least one, so the result
        // is never zero.
        return Runtime.getRuntime().availableProcessors();
    }

    /**
     * The time of the app's first launch, as FingerprintManager stored it on its first use.
     */
    public static long getFirstLaunchTime(Context context) {
        // Only reads the value and gives 0 when no firstLaunchTime has been stored yet.
        return context.getSharedPreferences("", Context.MODE_PRIVATE).getLong("firstLaunchTime", 0L);
    }

    /**
     * When the app was first installed.
     */
    public static long getInstallTime(Context context) {
        try {
            // Any failure, including a missing package or a null context, gives 0 instead of an
            // exception.
            return packageInfo(context).firstInstallTime;
        } catch (Throwable th) {
            return 0L;
        }
    }

    /**
     * The app's version name.
     */
    public static String getAppVersion(Context context) {
        try {
            String name = packageInfo(context).versionName;
            // A null versionName and any failed lookup both give an empty string.
            return name == null ? "" : name;
        } catch (Throwable th) {
            return "";
        }
    }

    /**
     * Declared to throw Exception so that both callers catch every failure of this lookup in one
     * place.
     */
    private static PackageInfo packageInfo(Context context) throws Exception {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    }
}
