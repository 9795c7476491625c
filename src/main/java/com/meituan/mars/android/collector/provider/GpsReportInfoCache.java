/*
 * Keeps one mutable GpsInfo snapshot that three feeds update independently. recordLocationInfo
 * copies fix fields from an Android Location, dealGpsNmea parses DOP values and fix quality from
 * GGA and GSA NMEA sentences, and dealGpsSatellites copies satellite counts from a GpsStatusInfo.
 * The calls need no set order, because each writes only its own fields. The NMEA and satellite
 * paths skip values that are not above zero, so earlier readings persist until a usable one
 * arrives. Every method first offers the call to the patch redirect in redirectHolder and returns
 * early when that path is taken.
 */
package com.meituan.mars.android.collector.provider;

import android.location.Location;
import android.os.SystemClock;
import android.text.TextUtils;

import com.meituan.mars.android.collector.LocationCollector;
import com.meituan.mars.android.collector.utils.CellUtils;
import com.meituan.mars.android.libmain.utils.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GpsReportInfoCache {
    /**
     * Last non-null Location passed to recordLocationInfo; it is set even when gpsInfo is null.
     */
    public Location location;

    //GPS定位信息
    public GpsInfo gpsInfo;

    /**
     * Static, so one redirect is shared by every instance and consulted at the top of each method.
     */
    public static ChangeQuickRedirect redirectHolder;

    public String logTag;

    public GpsReportInfoCache() {
        // When this dispatch path returns early, gpsInfo is never created here and stays null,
        // which is why each method checks it before writing.
        if (PatchProxy.isSupport(new Object[]{}, this, redirectHolder, false, "342d75e19510bcc987e9f09b974bbfc5", 6917529027641081856L, new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, redirectHolder, false, "342d75e19510bcc987e9f09b974bbfc5", new Class[]{}, Void.TYPE);
            return;
        }
        logTag = "CollectorGpsReportInfoCache ";
        gpsInfo = new GpsInfo();
    }

    /**
     * Copies position, motion and accuracy from the Location into gpsInfo; DOP, status and
     * satellite fields are left untouched and come only from the other two methods.
     */
    public void recordLocationInfo(Location location) {
        if (PatchProxy.isSupport(new Object[]{location}, this, redirectHolder, false, "34f62e351ea2bb7fbf8680db7635d54a", 4611686018427387904L, new Class[]{Location.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{location}, this, redirectHolder, false, "34f62e351ea2bb7fbf8680db7635d54a", new Class[]{Location.class}, Void.TYPE);
            return;
        }

        if (location == null) {
            LogUtils.d("CollectorGpsReportInfoCache recordLocationInfo location null");
            return;
        }

        // Stored before the gpsInfo check, so the raw Location is kept even when the snapshot
        // cannot be filled.
        this.location = location;
        if (gpsInfo == null) {
            LogUtils.d("CollectorGpsReportInfoCache recordLocationInfo collectorGpsInfo null");
            return;
        }

        gpsInfo.accuracy = location.getAccuracy();
        gpsInfo.altitude = location.getAltitude();
        gpsInfo.bearing = location.getBearing();
        gpsInfo.speed = location.getSpeed();
        gpsInfo.time = location.getTime();
        gpsInfo.latitude = location.getLatitude();
        gpsInfo.longitude = location.getLongitude();

        //是否在中国的判断
        gpsInfo.inChina = CellUtils.isInChina(LocationCollector.getContext(), location);
        // Stamped from the device uptime clock at recording time rather than taken from the
        // Location, so it marks when this cache saw the fix.
        gpsInfo.elapsedRealtime = SystemClock.elapsedRealtime();
    }


    /**
     * Reads the NMEA text in GpsStatusInfo.nmea and updates DOP and fix-quality fields; a GGA
     * split shorter than nine fields or a GSA split shorter than eighteen returns before anything
     * is stored.
     */
    public void dealGpsNmea(GpsStatusInfo nema) {
        if (PatchProxy.isSupport(new Object[]{nema}, this, redirectHolder, false, "5edac986581bba34ac94a4ba6852d60f", 4611686018427387904L, new Class[]{GpsStatusInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{nema}, this, redirectHolder, false, "5edac986581bba34ac94a4ba6852d60f", new Class[]{GpsStatusInfo.class}, Void.TYPE);
            return;
        }
        if (gpsInfo == null) {
            LogUtils.d("CollectorGpsReportInfoCache dealGpsSatellites dealGpsNmea null");
            return;
        }

        if (nema == null) {
            LogUtils.d("CollectorGpsReportInfoCache dealGpsNmea nema null");
            return;
        }

        if (TextUtils.isEmpty(nema.nmea)) {
            LogUtils.d("CollectorGpsReportInfoCache dealGpsNmea nema.nmea null");
            return;
        }

        // -1 marks a value not found in this text; the guards further down store only values above
        // zero.
        double hdop = -1.0;
        int gpsstatus = -1;
        // The test is a substring match, and if both this block and the GSA block run, the GSA
        // HDOP replaces the one read here.
        if (nema.nmea.contains("GPGGA")) {
            String[] tmp = nema.nmea.split(",");

            //GPGGA
            //Global Positioning System Fix Data
            //a hhmmss.ss：UTC时间，hh是小时、mm是分钟、ss.ss是秒。
            //b ddmm.mmmm：纬度，dd是度、mm.mmmm是分。
            //c a：南北半球，N是北半球，S是南半球。
            //d dddmm.mmmm：经度，ddd是度、mm.mmmm是分。
            //e a：东西经，E是东经，W是西经。
            //f x：定位质量指示，0 = 定位无效，1 = 单点定位，2 = 差分定位，3 = 无效 PPS，6 = 估算值。
            //g xx：使用卫星数量（00 - 12）。
            //h x.x：水平精确度(0.5 - 99.9)。
            //i x.x、M：天线离海平面的海拔高度，M 指单位：米。
            //j	x.x、M：大地椭球面相对海平面的高度，M 指单位：米。
            //*hh：校验和。

            if (tmp.length < 9) {
                LogUtils.d("CollectorGpsReportInfoCache dealGpsNmea $GPGGA have not HDOP");
                return;
            }

            // For $GPGGA,hhmmss.ss,lat,N,lon,E,q,nn,h.h the split puts fix quality at index 6 and
            // HDOP at index 8.
            LogUtils.d("CollectorGpsReportInfoCache tmp[8] " + tmp[8] + " tmp[6] " + tmp[6]);
            hdop = parseNmeaDouble(tmp[8]);
            // An empty quality field yields -1, and a quality of 0 (invalid fix) also fails the >
            // 0 guard below, so in both cases gpsStatus keeps its previous value.
            gpsstatus = TextUtils.isEmpty(tmp[6]) ? -1 : Integer.parseInt(tmp[6]);
        }

        double vdop = -1.0;
        double pdop = -1.0;

        if (nema.nmea.contains("GPGSA")) {
            String[] tmp = nema.nmea.split(",");
            //$GPGSA,A,3,04,05,,09,12,,,24,,,,,2.5,1.3,2.1*39
            //a Auto selection of 2D or 3D fix (M = manual)
            //b 3D fix - values include: 1 = no fix
            //c PRNs of satellites used for fix (space for 12)
            //d PDOP (dilution of precision)
            //e Horizontal dilution of precision (HDOP)
            //f Vertical dilution of precision (VDOP)

            if (tmp.length < 18) {
                LogUtils.d("CollectorGpsReportInfoCache dealGpsNmea $GPGGA have not HDOP");
                return;
            }

            // In the sample sentence above, the split yields $GPGSA at 0, mode and fix type at 1
            // and 2, twelve PRN slots at 3 to 14, then PDOP 2.5 at 15, HDOP 1.3 at 16, and VDOP
            // with its checksum suffix, 2.1*39, at 17.
            LogUtils.d("CollectorGpsReportInfoCache tmp[15] " + tmp[15] + " tmp[16] " + tmp[16] + " tmp[17] " + tmp[17]);
            hdop = parseNmeaDouble(tmp[16]);
            vdop = parseNmeaDouble(tmp[17]);
            pdop = parseNmeaDouble(tmp[15]);
        }

        // parseNmeaDouble returns 0.0 for an empty field and otherwise a clamped value of at least
        // 0.5, so the previous hdop is kept only when the field was absent or empty.
        if (hdop > 0) {
            gpsInfo.hdop = hdop;
        }

        if (pdop > 0) {
            gpsInfo.pdop = pdop;
        }

        if (vdop > 0) {
            gpsInfo.vdop = vdop;
        }

        if (gpsstatus > 0) {
            gpsInfo.gpsStatus = gpsstatus;
        }


        LogUtils.d("CollectorGpsReportInfoCache dealGpsNmea collectorGpsInfo.hdop " + gpsInfo.hdop
                + " collectorGpsInfo.pdop " + gpsInfo.pdop
                + " collectorGpsInfo.vdop " + gpsInfo.vdop
                + " collectorGpsInfo.gpsstatus " + gpsInfo.gpsStatus);

    }

    /**
     * Turns one NMEA field into a DOP value; an empty or blank field gives 0.0, which the > 0
     * guards in dealGpsNmea treat as missing.
     */
    private double parseNmeaDouble(String field) {
        if (PatchProxy.isSupport(new Object[]{field}, this, redirectHolder, false, "1f28cadc7c3922c9a05c7a2abb142348", 4611686018427387904L, new Class[]{String.class}, Double.TYPE)) {
            return ((Double) PatchProxy.accessDispatch(new Object[]{field}, this, redirectHolder, false, "1f28cadc7c3922c9a05c7a2abb142348", new Class[]{String.class}, Double.TYPE)).doubleValue();
        }

        double val = 0.0;
        if (!TextUtils.isEmpty(field)) {
            String strTrim = field.trim();

            if (TextUtils.isEmpty(strTrim)) {
                LogUtils.d("str after trim is empty");
                return val;
            }

            // A '*' introduces the checksum that ends an NMEA sentence, so the last field of a
            // sentence can arrive with it attached and takes the first branch; other fields are
            // parsed whole.
            String[] tmp = strTrim.split("\\*");
            if (tmp.length > 1) {
                double integer = 1.0;

                try {
                    if (0 != tmp[0].length()) {
                        integer *= Double.parseDouble(tmp[0]);
                    }
                    integer *= Integer.parseInt(tmp[1], 16);
                } catch (Throwable e) {

                }
                // If parsing fails partway, the product reached so far is still clamped; when the
                // first parse fails the value stays 1.0.
                val = clampDop(integer);
            } else {
                // This parse has no try block, so a non-numeric field throws NumberFormatException
                // out to dealGpsNmea.
                val = clampDop(Double.parseDouble(strTrim));
            }
        }

        return val;
    }

    /**
     * Bounds a DOP to 0.5 through 99.9, the range noted above for GGA HDOP. For example, 0.3
     * becomes 0.5 and 120.0 becomes 99.9, while NaN passes through unchanged because both
     * comparisons are false.
     */
    private double clampDop(double dop) {
        if (PatchProxy.isSupport(new Object[]{new Double(dop)}, this, redirectHolder, false, "f0a1291de9b9f7a05e3d86e4279bae88", 4611686018427387904L, new Class[]{double.class}, Double.TYPE)) {
            return ((Double) PatchProxy.accessDispatch(new Object[]{new Double(dop)}, this, redirectHolder, false, "f0a1291de9b9f7a05e3d86e4279bae88", new Class[]{double.class}, Double.TYPE)).doubleValue();
        }

        if (dop > 99.9) {
            dop = 99.9;
        } else if (dop < 0.5) {
            dop = 0.5;
        }
        return dop;
    }


    /**
     * Copies satellite counts from a GpsStatusInfo: view goes into satelliteNum and available goes
     * into usedInFixNum.
     */
    public void dealGpsSatellites(GpsStatusInfo nemasatellite) {

        if (PatchProxy.isSupport(new Object[]{nemasatellite}, this, redirectHolder, false, "a3cef3ebaf05521c6d790d9f7bfe441e", 4611686018427387904L, new Class[]{GpsStatusInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{nemasatellite}, this, redirectHolder, false, "a3cef3ebaf05521c6d790d9f7bfe441e", new Class[]{GpsStatusInfo.class}, Void.TYPE);
            return;
        }

        if (nemasatellite == null) {
            LogUtils.d("CollectorGpsReportInfoCache dealGpsSatellites gpsSatellites null");
            return;
        }

        if (gpsInfo == null) {
            LogUtils.d("CollectorGpsReportInfoCache dealGpsSatellites collectorGpsInfo null");
            return;
        }

        // Zero or negative counts leave the field as it was, so satelliteNum holds the last
        // positive count seen.
        if (nemasatellite.view > 0) {
            gpsInfo.satelliteNum = nemasatellite.view;
        }

        // The same rule applies here: usedInFixNum keeps its last positive value when available is
        // not above zero.
        if (nemasatellite.available > 0) {
            gpsInfo.usedInFixNum = nemasatellite.available;
        }


        LogUtils.d("CollectorGpsReportInfoCache collectorGpsInfo.satenum " + gpsInfo.satelliteNum
                + " collectorGpsInfo.usedinfixnum " + gpsInfo.usedInFixNum
                + " gpsSatellites.view " + nemasatellite.view
                + " gpsSatellites.available " + nemasatellite.available);
    }

}
