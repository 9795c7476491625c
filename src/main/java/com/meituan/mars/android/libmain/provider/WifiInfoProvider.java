/*
 * Wraps WifiManager for the location request: it starts scans, caches their results with the
 * boot-relative time they arrived, and turns scan results and the current connection into JSON. A
 * scan takes two steps: startScan asks the system, and onScanResultsAvailable later stores the
 * results in lastResults and lastScanTime. getScanResults serves that cache and reads the system
 * directly only while the cache is empty. System calls are wrapped so that a missing service, a
 * missing permission or a failure gives false, null or an empty list instead of throwing.
 */
package com.meituan.mars.android.libmain.provider;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.telephony.TelephonyManager;

import com.meituan.mars.android.libmain.updater.UpdaterPrefs;
import com.meituan.mars.android.libmain.utils.LocationUtils;
import com.meituan.mars.android.libmain.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The Wi-Fi access points that the phone sees, the one it is connected to, and their form in the
 * location request and the offline log. Scans are asked for on a timer (WifiTrigger) and their
 * results kept when the system announces them.
 */
public final class WifiInfoProvider {

    /** Thirty seconds between scans unless the remote config sets "wifi_scan_interval". */
    private static final long DEFAULT_SCAN_INTERVAL = 30 * 1000L;

    /**
     * Lazily created per-process instance; volatile for the double-checked locking in getInstance.
     */
    private static volatile WifiInfoProvider instance;

    private final Context context;
    private final WifiManager wifiManager;
    /**
     * Null until the first non-empty direct read or the first announced scan; the list is replaced
     * as a whole, and callers always get copies.
     */
    private volatile List<ScanResult> lastResults;
    private volatile long lastScanTime;

    private WifiInfoProvider(Context context) {
        this.context = context;
        this.wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }

    public static WifiInfoProvider getInstance(Context context) {
        if (instance == null) {
            synchronized (WifiInfoProvider.class) {
                if (instance == null) {
                    Context app = context.getApplicationContext() == null ? context : context.getApplicationContext();
                    instance = new WifiInfoProvider(app);
                }
            }
        }
        return instance;
    }

    public long getScanInterval() {
        SharedPreferences prefs = UpdaterPrefs.getPreferences(context);
        // The stored value is read with getLong, which matches how UpdaterPrefs.applyConfig stores
        // whole numbers outside its int keys; e.g. a stored 60000 gives one minute between scans.
        long interval = prefs == null ? DEFAULT_SCAN_INTERVAL : prefs.getLong("wifi_scan_interval", DEFAULT_SCAN_INTERVAL);
        // A zero or negative value, and a missing preferences file, fall back to 30 seconds.
        return interval > 0 ? interval : DEFAULT_SCAN_INTERVAL;
    }

    public boolean isWifiConnected() {
        return LocationUtils.isWifiConnected(context);
    }

    public boolean isWifiEnabled() {
        try {
            return wifiManager != null && wifiManager.isWifiEnabled();
        } catch (Exception e) {
            return false;
        }
    }

    /** Whether the phone's mobile network is roaming. */
    public boolean isRoaming() {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm != null && tm.isNetworkRoaming();
        } catch (Exception e) {
            return false;
        }
    }

    public void startScan() {
        try {
            // No scan is requested while Wi-Fi is off; the results arrive later through
            // onScanResultsAvailable, not from this call.
            if (wifiManager != null && wifiManager.isWifiEnabled()) {
                wifiManager.startScan();
            }
        } catch (Exception e) {
            LogUtils.log(WifiInfoProvider.class, e);
        }
    }

    /** Keeps the results of the scan that the system just announced. */
    public void onScanResultsAvailable() {
        // Replaces the cache even with an empty list, so a scan that found nothing clears the old
        // access points, and getScanResults won't read the system again.
        lastResults = readScanResults();
        lastScanTime = SystemClock.elapsedRealtime();
    }

    /** The boot-relative time of the last scan's results; 0 before any. */
    public long getLastScanTime() {
        return lastScanTime;
    }

    /** The access points of the last scan; empty when none can be read. */
    public ArrayList<ScanResult> getScanResults() {
        List<ScanResult> results = lastResults;
        if (results == null) {
            results = readScanResults();
            // An empty first read is not cached, so the next call reads the system again; a
            // non-empty one stays cached until the next announced scan.
            if (!results.isEmpty()) {
                lastResults = results;
                lastScanTime = SystemClock.elapsedRealtime();
            }
        }
        // Returns a copy, so callers can sort or filter it without touching the cache.
        return new ArrayList<>(results);
    }

    private List<ScanResult> readScanResults() {
        try {
            List<ScanResult> results = wifiManager == null ? null : wifiManager.getScanResults();
            // A null from the system becomes an empty list, so this method never returns null.
            return results == null ? new ArrayList<ScanResult>() : results;
        } catch (SecurityException e) {
            LogUtils.d("WifiInfoProvider no permission: " + e.getMessage());
        } catch (Exception e) {
            LogUtils.log(WifiInfoProvider.class, e);
        }
        return new ArrayList<>();
    }

    /** The access point that the phone is connected to; null when not on Wi-Fi. */
    public WifiInfo getConnectionInfo() {
        // The connection is checked first, so when the phone is off Wi-Fi the system is not asked
        // for connection info at all.
        if (!isWifiConnected() || wifiManager == null) {
            return null;
        }
        try {
            return wifiManager.getConnectionInfo();
        } catch (Exception e) {
            return null;
        }
    }

    /** The names of the networks that the phone remembers; null when they can't be read. */
    public JSONArray getMemAccessPoints() {
        try {
            List<WifiConfiguration> configured = wifiManager == null ? null : wifiManager.getConfiguredNetworks();
            if (configured == null || configured.isEmpty()) {
                // An empty list also gives null, the same answer as a failed read.
                return null;
            }
            JSONArray array = new JSONArray();
            for (WifiConfiguration config : configured) {
                // Entries without an SSID are skipped; the others are added in the order the
                // system lists them.
                if (config.SSID != null) {
                    array.put(config.SSID);
                }
            }
            return array;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Puts the access points under "wifi_towers" of the request and the connected one under
     * "connected_wifi"; true when there was one.
     */
    public boolean fillWifiInfo(JSONObject holder, List<ScanResult> results, WifiInfo connected, boolean enabled) {
        fillWifiTowers(holder, results);
        try {
            // The connected entry is written only when it has a BSSID, but the return value below
            // counts any non-null connection.
            if (connected != null && connected.getBSSID() != null) {
                JSONObject wifi = new JSONObject();
                wifi.put("mac_address", connected.getBSSID());
                wifi.put("ssid", connected.getSSID());
                wifi.put("signal_strength", connected.getRssi());
                holder.put("connected_wifi", wifi);
            }
        } catch (JSONException e) {
            LogUtils.log(WifiInfoProvider.class, e);
        }
        // An empty scan with no connection gives false, while a single scan result alone gives
        // true.
        return (results != null && !results.isEmpty()) || connected != null;
    }

    /** Puts the access points, as their MAC, name and signal, under "wifi_towers". */
    public void fillWifiTowers(JSONObject root, List<ScanResult> results) {
        JSONArray array = new JSONArray();
        if (results != null) {
            for (ScanResult result : results) {
                try {
                    JSONObject wifi = new JSONObject();
                    wifi.put("mac_address", result.BSSID);
                    wifi.put("ssid", result.SSID);
                    // level is the signal strength in dBm, e.g. -65.
                    wifi.put("signal_strength", result.level);
                    array.put(wifi);
                } catch (JSONException e) {
                    LogUtils.log(WifiInfoProvider.class, e);
                }
            }
        }
        try {
            // Written even when results is null or every entry failed, as an empty array, and it
            // replaces any earlier "wifi_towers".
            root.put("wifi_towers", array);
        } catch (JSONException e) {
            LogUtils.log(WifiInfoProvider.class, e);
        }
    }
}
