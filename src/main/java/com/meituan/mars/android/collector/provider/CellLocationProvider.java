/*
 * Finds the phone's serving cell location and checks that its identifiers look usable. The
 * constructor takes the context from LocationCollector and the TelephonyManager from it.
 * getCellLocation tries up to four telephony sources in a fixed order and stops at the first
 * candidate that passes isValidCellLocation. The cell-info list source is turned into a GSM or
 * CDMA location by getCellLocationFromInfos. isValidCellLocation uses getCellType to pick which
 * checks apply, and it records errorCode 9 whenever it rejects a candidate.
 */
package com.meituan.mars.android.collector.provider;

import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import com.meituan.mars.android.collector.LocationCollector;
import com.meituan.mars.android.collector.utils.CellUtils;
import com.meituan.mars.android.collector.utils.ClassLoaderHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * 基站收集器
 *
 */
public class CellLocationProvider {

    /**
     * Static patch hook passed to every PatchProxy check below; when PatchProxy reports support
     * for a method, the dispatched result is returned and the method body is skipped.
     */
    public static ChangeQuickRedirect redirect;
    public TelephonyManager telephonyManager;
    public Context context;
    /**
     * Starts at -1 and is set to 9 by isValidCellLocation on each rejected candidate; nothing here
     * resets it, so it stays 9 after any earlier rejection.
     */
    public int errorCode;

    public CellLocationProvider() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "e156b691c1494c83910d5000e23be25a", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "e156b691c1494c83910d5000e23be25a", new Class[0], Void.TYPE);
            return;
        }
        this.telephonyManager = null;
        this.context = null;
        this.errorCode = -1;
        this.context = LocationCollector.getContext();
        // "phone" is the telephony system service name; a null manager makes getCellLocation
        // return null at once.
        this.telephonyManager = (TelephonyManager) this.context.getSystemService("phone");
    }

    /**
     * Returns 9 for an unavailable cell or a null location, 1 for GSM, and otherwise 2 once the
     * CDMA location class loads; the location's own class is not checked, so every non-GSM
     * location gets 2 when that class exists.
     */
    public int getCellType(CellLocation cellLocation, Context context) {
        if (PatchProxy.isSupport(new Object[]{cellLocation, context}, this, redirect, false, "b674bee6d0facb6e5f3ce0c5a128fbcf", 4611686018427387904L, new Class[]{CellLocation.class, Context.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{cellLocation, context}, this, redirect, false, "b674bee6d0facb6e5f3ce0c5a128fbcf", new Class[]{CellLocation.class, Context.class}, Integer.TYPE)).intValue();
        } else if (CellUtils.isCellUnavailable(context) || cellLocation == null) {
            return 9;
        } else {
            if (cellLocation instanceof GsmCellLocation) {
                return 1;
            }
            try {
                Class.forName("android.telephony.cdma.CdmaCellLocation");
                return 2;
            } catch (Exception e) {
                CellUtils.log(e);
                // If the CDMA class cannot be loaded, the type falls back to 9, which
                // isValidCellLocation accepts without checks.
                return 9;
            }
        }
    }

    public CellLocation getCellLocation() {
        // Holds the latest candidate across every stage, so a stage that fails or returns null
        // keeps the previous candidate for the next validity check.
        CellLocation cellLocation = null;
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "e054db972db66485ac8c88030207ab4e", 4611686018427387904L, new Class[0], CellLocation.class)) {
            return (CellLocation) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "e054db972db66485ac8c88030207ab4e", new Class[0], CellLocation.class);
        }
        CellUtils.log("cgi|get sim1");
        if (this.telephonyManager == null) {
            return null;
        }
        // Any failure here is swallowed and the candidate stays null, so the cell-info list is
        // tried next.
        try {
            cellLocation = this.telephonyManager.getCellLocation();
        } catch (Exception e) {
        }
        if (isValidCellLocation(cellLocation)) {
            CellUtils.log("cgi|sim1#1");
            return cellLocation;
        }
        // Stage two: the all-cell-info list is fetched by reflection and converted; a missing
        // method is logged apart from other failures.
        try {
            cellLocation = getCellLocationFromInfos((List) ClassLoaderHelper.invokeMethod(this.telephonyManager, "getAllCellInfo"));
        } catch (NoSuchMethodException e2) {
            CellUtils.log("cgi|sim1 ⊗ getAllCellInfo", true, "e");
        } catch (Exception e3) {
            CellUtils.log(e3);
        }
        if (isValidCellLocation(cellLocation)) {
            CellUtils.log("cgi|sim1#2");
            return cellLocation;
        }
        // Stage three calls getCellLocationExt with argument 1 by reflection; a null result leaves
        // the earlier candidate in place.
        try {
            Object a = ClassLoaderHelper.invokeMethod(this.telephonyManager, "getCellLocationExt", 1);
            if (a != null) {
                cellLocation = (CellLocation) a;
            }
        } catch (NoSuchMethodException e4) {
            CellUtils.log("cgi|sim1 ⊗ getCellLocationExt", true, "e");
        } catch (Exception e5) {
            CellUtils.log(e5);
        }
        if (isValidCellLocation(cellLocation)) {
            CellUtils.log("cgi|sim1#3");
            return cellLocation;
        }
        // Stage four calls getCellLocationGemini with argument 1, in the same way as stage three.
        try {
            Object a2 = ClassLoaderHelper.invokeMethod(this.telephonyManager, "getCellLocationGemini", 1);
            if (a2 != null) {
                cellLocation = (CellLocation) a2;
            }
        } catch (NoSuchMethodException e6) {
            CellUtils.log("cgi|sim1 ⊗ getCellLocationGemini", true, "e");
        } catch (Exception e7) {
            CellUtils.log(e7);
        }
        // The last candidate is returned whether or not it passes; only the log line differs, so
        // callers may receive an invalid or null location.
        if (!isValidCellLocation(cellLocation)) {
            return cellLocation;
        }
        CellUtils.log("cgi|sim1#4");
        return cellLocation;
    }

    /**
     * Null is invalid; other results depend on the type from getCellType, and each rejection also
     * sets errorCode to 9 and logs a warning.
     */
    private boolean isValidCellLocation(CellLocation cellLocation) {
        if (PatchProxy.isSupport(new Object[]{cellLocation}, this, redirect, false, "3465c09660afee9baa36b21f52be3816", 4611686018427387904L, new Class[]{CellLocation.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{cellLocation}, this, redirect, false, "3465c09660afee9baa36b21f52be3816", new Class[]{CellLocation.class}, Boolean.TYPE)).booleanValue();
        } else if (cellLocation == null) {
            return false;
        } else {
            boolean valid = false;
            switch (getCellType(cellLocation, this.context)) {
                case 1:
                    GsmCellLocation gsmCellLocation = (GsmCellLocation) cellLocation;
                    // GSM passes only when lac is 1..65535 and cid is not -1, 0 or 65535 and is
                    // below 268435455; for example lac 4660 with cid 12345 passes, but cid 65535
                    // fails.
                    if (gsmCellLocation.getLac() == -1) {
                        valid = false;
                    } else if (gsmCellLocation.getLac() == 0) {
                        valid = false;
                    } else if (gsmCellLocation.getLac() > 65535) {
                        valid = false;
                    } else if (gsmCellLocation.getCid() == -1) {
                        valid = false;
                    } else if (gsmCellLocation.getCid() == 0) {
                        valid = false;
                    } else if (gsmCellLocation.getCid() == 65535) {
                        valid = false;
                    } else if (gsmCellLocation.getCid() >= 268435455) {
                        valid = false;
                    } else {
                        valid = true;
                    }
                    // Cids 8, 10 and 33 are only logged as fake; they do not change the validity
                    // result.
                    switch (gsmCellLocation.getCid()) {
                        case 8:
                        case 10:
                        case 33:
                            CellUtils.log("cgi|fake");
                            break;
                    }
                    break;
                case 2:
                    try {
                        // CDMA passes when system id is above 0 and network and base station ids
                        // are 0 or more; each value is read by reflection.
                        if (ClassLoaderHelper.invokeIntMethod(cellLocation, "getSystemId") > 0 && ClassLoaderHelper.invokeIntMethod(cellLocation, "getNetworkId") >= 0 && ClassLoaderHelper.invokeIntMethod(cellLocation, "getBaseStationId") >= 0) {
                            valid = true;
                            break;
                        } else {
                            valid = false;
                            break;
                        }
                    } catch (Exception e) {
                        // A reflection failure counts as valid, so such a location is accepted
                        // rather than rejected.
                        CellUtils.log(e);
                        valid = true;
                        break;
                    }
                default:
                    // Type 9, from an unavailable cell, is accepted here without any field checks.
                    valid = true;
                    break;
            }
            if (!valid) {
                this.errorCode = 9;
                CellUtils.log("cgi|illegal", true, "w");
            }
            return valid;
        }
    }

    /**
     * Applies the same lac and cid limits as the GSM branch of isValidCellLocation, without the
     * fake-cid logging; a null cell is invalid.
     */
    public boolean isValidNeighboringCell(NeighboringCellInfo neighboringCellInfo) {
        if (PatchProxy.isSupport(new Object[]{neighboringCellInfo}, this, redirect, false, "ce6165a6870984525bae31263d306477", 4611686018427387904L, new Class[]{NeighboringCellInfo.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{neighboringCellInfo}, this, redirect, false, "ce6165a6870984525bae31263d306477", new Class[]{NeighboringCellInfo.class}, Boolean.TYPE)).booleanValue();
        } else if (neighboringCellInfo == null) {
            return false;
        } else {
            if (neighboringCellInfo.getLac() == -1) {
                return false;
            }
            if (neighboringCellInfo.getLac() == 0) {
                return false;
            }
            if (neighboringCellInfo.getLac() > 65535) {
                return false;
            }
            if (neighboringCellInfo.getCid() == -1) {
                return false;
            }
            if (neighboringCellInfo.getCid() == 0) {
                return false;
            }
            if (neighboringCellInfo.getCid() == 65535) {
                return false;
            }
            if (neighboringCellInfo.getCid() >= 268435455) {
                return false;
            }
            return true;
        }
    }

    /**
     * Builds a cell location from the first usable CellInfo entry (read via reflection).
     * Entries that fail are logged and skipped; if none succeeds, the last partial result
     * matching the last seen cell type is returned.
     */
    private CellLocation getCellLocationFromInfos(List<?> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, redirect, false, "8f734027721e853b8537915f9cd38097", 4611686018427387904L, new Class[]{List.class}, CellLocation.class)) {
            return (CellLocation) PatchProxy.accessDispatch(new Object[]{list}, this, redirect, false, "8f734027721e853b8537915f9cd38097", new Class[]{List.class}, CellLocation.class);
        }
        // A null or empty list, such as a null result from getAllCellInfo, gives null.
        if (list == null || list.isEmpty()) {
            return null;
        }
        // Classes are loaded through the system class loader for each entry, so if any of the four
        // is missing, every entry fails, is logged and is skipped.
        ClassLoader systemClassLoader = ClassLoader.getSystemClassLoader();
        GsmCellLocation gsmCellLocation = null;
        CdmaCellLocation cdmaCellLocation = null;
        // 1 = GSM, 2 = WCDMA, 3 = LTE, 4 = CDMA, 0 = other
        int cellType = 0;
        for (int i = 0; i < list.size(); i++) {
            Object cellInfo = list.get(i);
            if (cellInfo == null) {
                continue;
            }
            try {
                Class<?> gsmClass = systemClassLoader.loadClass("android.telephony.CellInfoGsm");
                Class<?> wcdmaClass = systemClassLoader.loadClass("android.telephony.CellInfoWcdma");
                Class<?> lteClass = systemClassLoader.loadClass("android.telephony.CellInfoLte");
                Class<?> cdmaClass = systemClassLoader.loadClass("android.telephony.CellInfoCdma");
                if (gsmClass.isInstance(cellInfo)) {
                    cellType = 1;
                } else if (wcdmaClass.isInstance(cellInfo)) {
                    cellType = 2;
                } else if (lteClass.isInstance(cellInfo)) {
                    cellType = 3;
                } else if (cdmaClass.isInstance(cellInfo)) {
                    cellType = 4;
                } else {
                    cellType = 0;
                }
                // Entries of an unknown type are skipped, and cellType is left at 0.
                if (cellType <= 0) {
                    continue;
                }
                Object typedCellInfo = null;
                if (cellType == 1) {
                    typedCellInfo = gsmClass.cast(cellInfo);
                } else if (cellType == 2) {
                    typedCellInfo = wcdmaClass.cast(cellInfo);
                } else if (cellType == 3) {
                    typedCellInfo = lteClass.cast(cellInfo);
                } else if (cellType == 4) {
                    typedCellInfo = cdmaClass.cast(cellInfo);
                }
                // An entry without a cell identity is skipped, and any location built from an
                // earlier entry is kept.
                Object cellIdentity = ClassLoaderHelper.invokeMethod(typedCellInfo, "getCellIdentity");
                if (cellIdentity == null) {
                    continue;
                }
                int systemId = 0;
                int networkId = 0;
                int baseStationId = 0;
                int lac = 0;
                int cid = 0;
                if (cellType == 4) {
                    // The CDMA object is stored before its fields are read, so a read failure
                    // leaves an empty CdmaCellLocation that the final return can yield.
                    CdmaCellLocation cdma = new CdmaCellLocation();
                    cdmaCellLocation = cdma;
                    systemId = ClassLoaderHelper.invokeIntMethod(cellIdentity, "getSystemId");
                    networkId = ClassLoaderHelper.invokeIntMethod(cellIdentity, "getNetworkId");
                    baseStationId = ClassLoaderHelper.invokeIntMethod(cellIdentity, "getBasestationId");
                    int longitude = ClassLoaderHelper.invokeIntMethod(cellIdentity, "getLongitude");
                    // Argument order is base station id, latitude, longitude, system id, network
                    // id; longitude is read first, and latitude is read inline.
                    cdma.setCellLocationData(baseStationId, ClassLoaderHelper.invokeIntMethod(cellIdentity, "getLatitude"), longitude, systemId, networkId);
                } else if (cellType == 3) {
                    // LTE tracking area code and cell identity are stored as the lac and cid of a
                    // GsmCellLocation, so they go through the GSM range checks.
                    lac = ClassLoaderHelper.invokeIntMethod(cellIdentity, "getTac");
                    cid = ClassLoaderHelper.invokeIntMethod(cellIdentity, "getCi");
                    gsmCellLocation = new GsmCellLocation();
                    gsmCellLocation.setLacAndCid(lac, cid);
                } else {
                    // GSM and WCDMA identities both supply lac and cid directly.
                    lac = ClassLoaderHelper.invokeIntMethod(cellIdentity, "getLac");
                    cid = ClassLoaderHelper.invokeIntMethod(cellIdentity, "getCid");
                    gsmCellLocation = new GsmCellLocation();
                    gsmCellLocation.setLacAndCid(lac, cid);
                }
                if (cellType == 1) {
                    CellUtils.log("gsm@", Integer.valueOf(lac), "&", Integer.valueOf(cid));
                } else if (cellType == 2) {
                    CellUtils.log("wcdma@", Integer.valueOf(lac), "&", Integer.valueOf(cid));
                } else if (cellType == 3) {
                    CellUtils.log("lte@", Integer.valueOf(lac), "&", Integer.valueOf(cid));
                } else if (cellType == 4) {
                    CellUtils.log("cdma@", Integer.valueOf(systemId), "&", Integer.valueOf(networkId), "&", Integer.valueOf(baseStationId));
                }
                // Returns on the first entry whose identity is read in full; the CDMA result is
                // chosen only when that entry is CDMA.
                return cellType != 4 ? gsmCellLocation : cdmaCellLocation;
            } catch (Exception e) {
                CellUtils.log(e);
            }
        }
        // Reached only when no entry returned; cellType is whatever the last classified entry set,
        // so type 4 yields the CDMA object and any other value yields the GSM one, which may be
        // null.
        return cellType != 4 ? gsmCellLocation : cdmaCellLocation;
    }
}
