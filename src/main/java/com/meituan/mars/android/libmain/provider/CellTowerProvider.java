/*
 * Reads the cells the phone sees through TelephonyManager.getAllCellInfo and turns each GSM,
 * WCDMA, LTE or CDMA entry into a CellInfo that carries a key built from its ids. It also writes
 * lists of these cells as JSON. getCellInfos is the entry point: it asks the system, converts each
 * entry in toCell, and moves the registered cell to the front. getCellKeys builds on getCellInfos,
 * while fillCellInfo and fillCellTowers take any such list and write it into a request object. The
 * only state shared between calls is the time of the last successful read.
 */
package com.meituan.mars.android.libmain.provider;

import android.content.Context;
import android.os.SystemClock;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.TelephonyManager;

import com.meituan.mars.android.libmain.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The cell towers that the phone sees now, read from the telephony service (none without the
 * location permission), and their form in the location request and the offline log.
 */
public final class CellTowerProvider {

    /**
     * One instance per process, created lazily under the class lock; volatile so the
     * double-checked null test never sees a half-built object.
     */
    private static volatile CellTowerProvider instance;

    private final Context context;
    /**
     * Set only when getAllCellInfo returned a list, even an empty one, so it marks reads that
     * reached the system rather than reads that found cells.
     */
    private volatile long lastScanTime;

    private CellTowerProvider(Context context) {
        this.context = context;
    }

    public static CellTowerProvider getInstance(Context context) {
        if (instance == null) {
            synchronized (CellTowerProvider.class) {
                if (instance == null) {
                    // The application context is kept so the singleton does not hold on to an
                    // Activity; the passed context is used only when it has no application
                    // context.
                    Context app = context.getApplicationContext() == null ? context : context.getApplicationContext();
                    instance = new CellTowerProvider(app);
                }
            }
        }
        return instance;
    }

    /** The cells seen now, the serving cell first; empty when none can be read. */
    public ArrayList<CellInfo> getCellInfos() {
        ArrayList<CellInfo> cells = new ArrayList<>();
        List<android.telephony.CellInfo> infos;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A missing service gives null here, which is then handled like a read that found
            // nothing.
            infos = tm == null ? null : tm.getAllCellInfo();
        } catch (SecurityException e) {
            // Without the location permission the system throws SecurityException; the caller gets
            // an empty list and lastScanTime keeps its old value.
            LogUtils.d("CellTowerProvider no permission: " + e.getMessage());
            return cells;
        } catch (Exception e) {
            LogUtils.log(CellTowerProvider.class, e);
            return cells;
        }
        if (infos == null) {
            return cells;
        }
        lastScanTime = SystemClock.elapsedRealtime();
        for (android.telephony.CellInfo info : infos) {
            CellInfo cell = toCell(info);
            if (cell != null) {
                // Each registered cell is inserted at index 0, so cells A (not registered), B
                // (registered), C come out as B, A, C; with two registered cells, the later one
                // ends up first.
                if (info.isRegistered()) {
                    cells.add(0, cell);
                } else {
                    cells.add(cell);
                }
            }
        }
        return cells;
    }

    /** The boot-relative time of the last read of the cells; 0 before any. */
    public long getLastScanTime() {
        return lastScanTime;
    }

    /** The keys of the cells seen now (ids joined by '_'). */
    public String[] getCellKeys() {
        ArrayList<CellInfo> cells = getCellInfos();
        String[] keys = new String[cells.size()];
        for (int i = 0; i < keys.length; i++) {
            // The mac field holds the key that toCell built, e.g. "4100_23071" for area 4100 and
            // cell 23071.
            keys[i] = cells.get(i).mac;
        }
        return keys;
    }

    /**
     * Returns null for any entry kind other than the four handled here, and getCellInfos then
     * drops that entry.
     */
    private static CellInfo toCell(android.telephony.CellInfo info) {
        CellInfo cell = new CellInfo();
        if (info instanceof CellInfoGsm) {
            CellIdentityGsm id = ((CellInfoGsm) info).getCellIdentity();
            cell.radioType = "gsm";
            cell.lac = id.getLac();
            cell.cid = id.getCid();
            cell.rssi = ((CellInfoGsm) info).getCellSignalStrength().getDbm();
        } else if (info instanceof CellInfoWcdma) {
            CellIdentityWcdma id = ((CellInfoWcdma) info).getCellIdentity();
            cell.radioType = "wcdma";
            cell.lac = id.getLac();
            cell.cid = id.getCid();
            cell.rssi = ((CellInfoWcdma) info).getCellSignalStrength().getDbm();
        } else if (info instanceof CellInfoLte) {
            CellIdentityLte id = ((CellInfoLte) info).getCellIdentity();
            cell.radioType = "lte";
            // LTE has no LAC or CID, so the tracking area code and cell identity fill the same
            // fields; this keeps the key and the JSON in one shape.
            cell.lac = id.getTac();
            cell.cid = id.getCi();
            cell.rssi = ((CellInfoLte) info).getCellSignalStrength().getDbm();
        } else if (info instanceof CellInfoCdma) {
            CellIdentityCdma id = ((CellInfoCdma) info).getCellIdentity();
            cell.radioType = "cdma";
            cell.sid = id.getSystemId();
            cell.nid = id.getNetworkId();
            cell.bid = id.getBasestationId();
            cell.rssi = ((CellInfoCdma) info).getCellSignalStrength().getDbm();
        } else {
            return null;
        }
        // CDMA cells are keyed by system, network and base station ids, all others by area and
        // cell id; e.g. sid 13824, nid 2, bid 5001 give "13824_2_5001".
        cell.mac = "cdma".equals(cell.radioType) ? cell.sid + "_" + cell.nid + "_" + cell.bid : cell.lac + "_" + cell.cid;
        return cell;
    }

    /** Puts the cells under "cell_towers" of the request; true when there was one. */
    public boolean fillCellInfo(JSONObject holder, List<CellInfo> cells) {
        fillCellTowers(holder, cells);
        // The array is written even for a null or empty list, as an empty "cell_towers"; the
        // return value only reports whether any cell was passed in.
        return cells != null && !cells.isEmpty();
    }

    /** Puts the cells, as objects of their ids and signal, under "cell_towers". */
    public void fillCellTowers(JSONObject root, List<CellInfo> cells) {
        JSONArray array = new JSONArray();
        if (cells != null) {
            for (CellInfo cell : cells) {
                // A tower that fails to serialize is logged and skipped, and the rest of the list
                // is still written.
                try {
                    JSONObject tower = new JSONObject();
                    tower.put("radio_type", cell.radioType);
                    if ("cdma".equals(cell.radioType)) {
                        tower.put("sid", cell.sid);
                        tower.put("nid", cell.nid);
                        tower.put("bid", cell.bid);
                    } else {
                        tower.put("lac", cell.lac);
                        tower.put("cid", cell.cid);
                    }
                    // The signal goes out under "rss", unlike the "signal_strength" key used for
                    // Wi-Fi access points.
                    tower.put("rss", cell.rssi);
                    array.put(tower);
                } catch (JSONException e) {
                    LogUtils.log(CellTowerProvider.class, e);
                }
            }
        }
        try {
            // Replaces any earlier "cell_towers" value in root.
            root.put("cell_towers", array);
        } catch (JSONException e) {
            LogUtils.log(CellTowerProvider.class, e);
        }
    }
}
