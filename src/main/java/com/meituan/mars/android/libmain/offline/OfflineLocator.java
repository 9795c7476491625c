/*
 * Estimates a position offline by looking up the visible cell towers and Wi-Fi access points in
 * binary files under the app's files directory "offline" folder, then feeding each match to a
 * CliqueLocator for one combined estimate. getOfflineLocation chooses area files by geohashing a
 * supplied coordinate, while getOfflineUserLocation reads fixed "user" files. Both send every cell
 * through getCellLocationFromFile and up to 50 Wi-Fi results through getWifiLocationFromFile,
 * which binary-search sorted 16-byte records and decode a hit with parseLocation. Two volatile
 * flags report whether each lookup is in progress, and a static last accepted location is kept
 * apart from the lookups.
 */
package com.meituan.mars.android.libmain.offline;

import android.content.Context;
import android.location.Location;
import android.net.wifi.ScanResult;
import android.os.Bundle;

import com.meituan.mars.android.libmain.MtLocation;
import com.meituan.mars.android.libmain.log.Alog;
import com.meituan.mars.android.libmain.provider.CellInfo;
import com.meituan.mars.android.libmain.utils.LocationUtils;
import com.meituan.mars.android.libmain.utils.LogUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.List;

public class OfflineLocator {

    private Context context;
    /**
     * Holds the first instance built through getInstance; the constructor is public, so other
     * instances can still exist.
     */
    private static OfflineLocator instance = null;

    /**
     * Each flag is set true when its lookup starts and reset to false on every return path of that
     * lookup.
     */
    private volatile boolean offlineRunning = false;
    private volatile boolean userRunning = false;

    public OfflineLocator(Context context) {
        this.context = context;
    }

    /**
     * Only the context passed on the first call is kept; contexts passed on later calls are
     * ignored.
     */
    public static synchronized OfflineLocator getInstance(Context context) {
        if (instance == null) {
            instance = new OfflineLocator(context);
        }
        return instance;
    }

    //离线数据 cell和wifi中的经纬度存储的格式为：经纬度乘以1.2E6的int值，转成4字节byte存储
    public MtLocation getOfflineLocation(List<CellInfo> cellInfos, List<ScanResult> scanResults, double mLat, double mLng) {
        // Returns null if any step throws or if estimation fails, and otherwise returns the
        // combined estimate tagged "offline".
        LogUtils.d("OfflineSeek enter getOfflineResult");
        setOfflineRunning(true);
        MtLocation mtLocation;
        try {
            // Cell files are keyed by a 6-character geohash and Wi-Fi files by a 7-character one,
            // so the reference coordinate decides which area files are searched.
            String bHash = GeoHash.encode(mLat, mLng, 6).getHash();
            String wHash = GeoHash.encode(mLat, mLng, 7).getHash();
            String wifiUrl = context.getFilesDir().getAbsolutePath() + "/offline/" + wHash + ".wifi.bin";

            CliqueLocator cliqueLocator = new CliqueLocator();

            // 打印offline目录下的所有文件名
            String filePath = context.getFilesDir().getAbsolutePath() + "/offline";
            File dir = new File(filePath);
            File[] files = dir.listFiles();
            StringBuilder fileStrs = new StringBuilder();
            if (files != null) {
                for (File file : files) {
                    String fileName = file.getName();
                    fileStrs.append(fileName).append("\n");
                }
                LogUtils.d("OfflineSeek current file: " + fileStrs.toString());
            }

            // No null check here: a null list throws into the outer catch and the method returns
            // null; each cell's file is opened again for every lookup.
            for (CellInfo c : cellInfos) {
                String cellType = c.radioType;
                // Each radio type in an area has its own file, named "<geohash>.<radioType>.bin".
                String cellUrl = context.getFilesDir().getAbsolutePath() + "/offline/" + bHash + "." + cellType + ".bin";

                Location loc = getCellLocationFromFile(c, cellUrl);
                if (loc != null) {
                    // The record string is "lat|lng|accuracy|1|trainTime", with type 1 for cells
                    // and the rssi cast to int; if the train time can't be read, the last field is
                    // empty.
                    cliqueLocator.addScanRecord(1, loc.getLatitude() + "|" + loc.getLongitude() + "|" + loc.getAccuracy() + "|1|" +
                            getFileTrainTime(cellUrl), (int) c.rssi);
                    LogUtils.d("OfflineSeek add cell location");
                }
            }

            // Counts every scanned result whether or not it is found, so at most the first 50
            // results are looked up.
            int count = 0;
            for (ScanResult t : scanResults) {
                if (count == 50) break;
                Location loc = getWifiLocationFromFile(t, wifiUrl);
                if (loc != null) {
                    cliqueLocator.addScanRecord(0, loc.getLatitude() + "|" + loc.getLongitude() + "|" + loc.getAccuracy() + "|1|" +
                            getFileTrainTime(wifiUrl), t.level);
                    LogUtils.d("OfflineSeek add wifi location");
                }
                count++;
            }

            Location cliqueLocation;
            try {
                // Any exception from estimating or tagging is handled here: the flag is cleared
                // and null returned, without falling through to the outer catch.
                cliqueLocation = cliqueLocator.estimateLocation();
                cliqueLocation.setTime(System.currentTimeMillis());

                // The estimate may come back without extras, so a Bundle is added before the
                // "from" tag is written.
                if (cliqueLocation.getExtras() == null) {
                    cliqueLocation.setExtras(new Bundle());
                }
                cliqueLocation.getExtras().putString("from", "offline");

                LogUtils.d("OfflineSeek doGetPos: " + cliqueLocation.getLongitude() + " " + cliqueLocation.getLatitude());
                // Only this path records the result through logLocation; the user lookup writes it
                // to Alog alone.
                OfflineLogUtils.getInstance(context).logLocation(cliqueLocation);
                Alog.writeEncoded("offline", OfflineLogUtils.getInstance(context).buildLocationJson(cliqueLocation).toString());
            } catch (Exception e) {
                LogUtils.d("OfflineSeek doGetPos failed: " + e.getMessage());
                setOfflineRunning(false);
                return null;
            }

            setOfflineRunning(false);
            mtLocation = new MtLocation(cliqueLocation, 0);
            return mtLocation;
        } catch (Throwable e) {
            // Flow then reaches the reset below, so the flag is cleared on this path too.
            LogUtils.d("OfflineSeek getOfflineResult " + e.getMessage());
        }
        setOfflineRunning(false);
        return null;
    }

    //从用户数据中获取离线定位
    public MtLocation getOfflineUserLocation(List<CellInfo> cellInfos, List<ScanResult> scanResults) {
        // Needs no reference coordinate: cells are read from "user.<radioType>.bin" and Wi-Fi from
        // "user.wifi.bin", and a null list is simply skipped rather than failing the lookup.
        LogUtils.d("OfflineSeek enter getOfflineUserResult");
        setUserRunning(true);
        MtLocation mtLocation;
        try {
            CliqueLocator cliqueLocator = new CliqueLocator();

            if (null != cellInfos) {
                for (CellInfo c : cellInfos) {
                    String cell_type = c.radioType;
                    String file_url = context.getFilesDir().getAbsolutePath() + "/offline/user." + cell_type + ".bin";

                    Location loc = getCellLocationFromFile(c, file_url);
                    if (loc != null) {
                        cliqueLocator.addScanRecord(1, loc.getLatitude() + "|" + loc.getLongitude() + "|" + loc.getAccuracy() + "|1|" +
                                getFileTrainTime(file_url), (int) c.rssi);
                        LogUtils.d("OfflineSeek add cell location");
                    } else {
                        // Cells with no match are written to the encoded log with their
                        // identifiers.
                        Alog.writeEncoded("offlineUser", "cellInfo not include: " + c.radioType + " " + c.cid + " " + c.lac + " " + c.nid + " " + c.bid + " " + c.sid);
                    }
                }
            }

            if (null != scanResults) {
                String file_url = context.getFilesDir().getAbsolutePath() + "/offline/user.wifi.bin";

                int count = 0;
                for (ScanResult t : scanResults) {
                    if (count == 50) break;
                    Location loc = getWifiLocationFromFile(t, file_url);
                    if (loc != null) {
                        cliqueLocator.addScanRecord(0, loc.getLatitude() + "|" + loc.getLongitude() + "|" + loc.getAccuracy() + "|1|" +
                                getFileTrainTime(file_url), t.level);
                        LogUtils.d("OfflineSeek add wifi location");
                    }
                    count++;
                }
            }

            // Runs even when no record was added; whatever estimateLocation does then decides the
            // result, and any exception yields null through the catch below.
            Location cliqueLocation = cliqueLocator.estimateLocation();
            cliqueLocation.setTime(System.currentTimeMillis());

            if (cliqueLocation.getExtras() == null) {
                cliqueLocation.setExtras(new Bundle());
            }
            cliqueLocation.getExtras().putString("from", "offlineUser");

            LogUtils.d("OfflineSeek doGetPos: " + cliqueLocation.getLongitude() + " " + cliqueLocation.getLatitude());
            Alog.writeEncoded("offlineUser", OfflineLogUtils.getInstance(context).buildLocationJson(cliqueLocation).toString());

            setUserRunning(false);
            mtLocation = new MtLocation(cliqueLocation, 0);
            return mtLocation;

        } catch (Throwable e) {
            LogUtils.d("OfflineSeek getOfflineResult " + e.getMessage());
            setUserRunning(false);
            return null;
        }
    }

    /**
     * File layout: records start at byte 13 and the last 4 bytes are not records, so the record
     * area is length minus 17 bytes and must be a whole number of 16-byte records. Example: length
     * 49 leaves 32 bytes, two records at offsets 13 and 29. A missing file throws and the catch
     * returns null; radio type "gsm" uses the GSM key layout, and every other type uses the CDMA
     * one.
     */
    private Location getCellLocationFromFile(CellInfo cellInfo, String cellUrl) {
        Location loc;
        RandomAccessFile file = null;
        try {
            file = new RandomAccessFile(cellUrl, "r");

            long file_length = file.length();
            if (file.length() == 0) {
                LogUtils.d("OfflineSeek getOfflineLocation file length is 0 " + cellUrl);
                loc = null;
            } else {
                LogUtils.d("OfflineSeek  getOfflineLocation file: " + cellUrl);
                LogUtils.d("OfflineSeek  cellInfo : " + cellInfo.radioType + " lac:" + cellInfo.lac + " cid:" + cellInfo.cid + " sid:" + cellInfo.sid + " nid:" + cellInfo.nid + " bid:" + cellInfo.bid);

                long begin = 13;
                // end is the offset just past the last record (13 + 16 × count), so the midpoint
                // formula in the searches always lands on a record start. Example: begin 13, end
                // 45 gives (32 / 16) / 2 = 1 record in, probing offset 29.
                long end = (file.length() - 4);

                if ("gsm".equals(cellInfo.radioType)) {
                }
                int resultSize = 16;
                if (((file_length - 4 - 1 - 8 - 4) % resultSize) != 0) {
                    //文件的内容出错
                    LogUtils.d("OfflineSeek cell bin content error: " + cellUrl);
                    loc = null;
                } else {
                    if ("gsm".equals(cellInfo.radioType)) {
                        loc = searchGsmLocation(cellInfo, begin, end, file, resultSize);
                    } else {
                        loc = searchCdmaLocation(cellInfo, begin, end, file, resultSize);
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.d("getOfflineLocation cellInfo failed: " + e.getMessage());
            loc = null;
        } finally {
            closeQuietly(file);
        }
        return loc;
    }

    /**
     * Each key is the MAC turned into a number by removing colons and parsing as hex, for both the
     * record and the scan's BSSID, so records must be sorted ascending by that value. At most 26
     * probes are made; a BSSID that doesn't parse as hex throws and yields null.
     */
    private Location getWifiLocationFromFile(ScanResult t, String wifiUrl) {
        Location loc;
        RandomAccessFile file = null;
        try {
            file = new RandomAccessFile(wifiUrl, "r");

            long file_length = file.length();
            long begin = 13;
            long end = (file.length() - 4);
            long ret;
            if (((file_length - 4 - 1 - 8 - 4) % 16) != 0) {
                //文件的内容出错
                loc = null;
                LogUtils.d("OfflineSeek wifi bin content error: " + wifiUrl);
            } else {
                loc = null;
                LogUtils.d("OfflineSeek getOfflineLocation file: " + wifiUrl);
                byte[] buf = new byte[16];
                int count = 0;
                while (begin <= end) {
                    count++;
                    if (count > 26) {
                        LogUtils.d("OfflineSeek wifi seek over times");
                        break;
                    }
                    //文件指针要从结果的开头位置处开始
                    ret = begin + ((end - begin) / 16 / 2) * 16;
                    file.seek(ret);
                    file.readFully(buf);
                    byte[] macBuf = new byte[6];
                    System.arraycopy(buf, 0, macBuf, 0, 6);
                    //得到MAC地址
                    String mac = LocationUtils.getMacFrom6Ba(macBuf);
                    mac = mac.replace(":", "");
                    String target_mac = t.BSSID.replace(":", "");
                    //比较大小
                    long res = Long.valueOf(mac, 16);
                    long targetMacValue = Long.valueOf(target_mac, 16);
                    if (targetMacValue == res) {
                        loc = parseLocation(buf, "wifi");
                        break;
                    } else if (targetMacValue < res) {
                        // Drops the probed record and every record after it: end moves to the
                        // record just before the probe. Example: begin 13, end 45, probe 29 gives
                        // end 13, so the next probe reads 13.
                        end = (begin + ((end - begin) / 16 / 2 - 1) * 16);
                    } else {
                        // Drops the probed record and every record before it: begin moves to the
                        // record just after the probe.
                        begin += ((end - begin) / 16 / 2 + 1) * 16;
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.d("getOfflineLocation wifiInfo failed: " + e.getMessage());
            loc = null;
        } finally {
            closeQuietly(file);
        }
        return loc;
    }

    //查询CDMA的位置信息
    private Location searchCdmaLocation(CellInfo cellInfo, long begin, long end, RandomAccessFile file, int resultSize) throws IOException {
        // The key is sid, nid and bid, each read unsigned from 2 bytes at offsets 0, 2 and 4 and
        // compared in that order, so records must be sorted by (sid, nid, bid). A mismatch at any
        // level narrows the range the same way, and the loop gives up after 1000 probes.
        Location loc = null;
        byte[] buf = new byte[resultSize];
        //文件指针要从结果的开头位置处开始
        long ret;
        int count = 0;
        while (begin <= end) {
            count++;
            if (count > 1000) {
                LogUtils.d("OfflineSeek cdma seek over times");
                break;
            }
            ret = begin + ((end - begin) / resultSize / 2) * resultSize;
            file.seek(ret);
            file.readFully(buf);
            byte[] sidBuf = new byte[2];
            System.arraycopy(buf, 0, sidBuf, 0, 2);
            int currSid = LocationUtils.getShortFrom2Ba(sidBuf) & 0xFFFF;
            int targetSid = cellInfo.sid;
            if (targetSid == currSid) {
                byte[] nidBuf = new byte[2];
                System.arraycopy(buf, 2, nidBuf, 0, 2);
                int currNid = LocationUtils.getShortFrom2Ba(nidBuf) & 0xFFFF;
                int targetNid = cellInfo.nid;
                if (targetNid == currNid) {
                    byte[] bidBuf = new byte[2];
                    System.arraycopy(buf, 4, bidBuf, 0, 2);
                    int currBid = LocationUtils.getShortFrom2Ba(bidBuf) & 0xFFFF;
                    int targetBid = cellInfo.bid;
                    if (targetBid == currBid) {
                        loc = parseLocation(buf, "cdma");
                        break;
                    } else if (targetBid < currBid) {
                        end = begin + ((end - begin) / resultSize / 2 - 1) * resultSize;
                    } else {
                        begin += ((end - begin) / resultSize / 2 + 1) * resultSize;
                    }
                } else if (targetNid < currNid) {
                    end = begin + ((end - begin) / resultSize / 2 - 1) * resultSize;
                } else {
                    begin += ((end - begin) / resultSize / 2 + 1) * resultSize;
                }
            } else if (targetSid < currSid) {
                end = begin + ((end - begin) / resultSize / 2 - 1) * resultSize;
            } else {
                begin += ((end - begin) / resultSize / 2 + 1) * resultSize;
            }
        }
        return loc;
    }

    /**
     * The key is lac, read unsigned from 2 bytes at offset 0, then cid from 4 bytes at offset 2
     * compared as a signed int, so records must be sorted by (lac, cid) under those comparisons.
     * At most 1000 probes are made.
     */
    private Location searchGsmLocation(CellInfo cellInfo, long begin, long end, RandomAccessFile file, int resultSize) throws IOException {
        Location loc = null;
        long ret;
        byte[] buf = new byte[resultSize];
        int count = 0;
        while (begin <= end) {
            count++;
            if (count > 1000) {
                LogUtils.d("OfflineSeek gsm seek over times");
                break;
            }
            //文件指针要从结果的开头位置处开始
            ret = begin + ((end - begin) / resultSize / 2) * resultSize;
            file.seek(ret);
            file.readFully(buf);
            byte[] lacBuf = new byte[2];
            System.arraycopy(buf, 0, lacBuf, 0, 2);
            int currLac = LocationUtils.getShortFrom2Ba(lacBuf) & 0xFFFF;
            int targetLac = cellInfo.lac;
            if (targetLac == currLac) {
                LogUtils.d("OfflineSeek targetLac = currlac " + currLac);
                byte[] cidBuf = new byte[4];
                System.arraycopy(buf, 2, cidBuf, 0, 4);
                int currCid = LocationUtils.getIntFrom4Ba(cidBuf);
                int targetCid = cellInfo.cid;
                if (targetCid == currCid) {
                    LogUtils.d("OfflineSeek targetCid = currcid " + currCid);
                    loc = parseLocation(buf, "gsm");
                    break;
                } else if (targetCid < currCid) {
                    end = begin + ((end - begin) / resultSize / 2 - 1) * resultSize;
                } else {
                    begin += ((end - begin) / resultSize / 2 + 1) * resultSize;
                }
            } else if (targetLac < currLac) {
                end = begin + ((end - begin) / resultSize / 2 - 1) * resultSize;
            } else {
                begin += ((end - begin) / resultSize / 2 + 1) * resultSize;
            }
        }
        return loc;
    }

    private Location parseLocation(byte[] buf, String locType) {
        LogUtils.d("OfflineSeek enter getLocation");
        // All three record types put the position at byte 6, after a 6-byte key: bytes 6–9
        // latitude, 10–13 longitude, 14–15 accuracy.
        int offset = 0;
        Location loc;
        if ("wifi".equals(locType)) {
            offset = 6;
        } else if ("gsm".equals(locType)) {
            offset = 6;
        } else {
            offset = 6;
        }
        byte[] latitude = new byte[4];
        byte[] longitude = new byte[4];
        byte[] accuracy = new byte[2];
        System.arraycopy(buf, offset, latitude, 0, 4);
        System.arraycopy(buf, offset + 4, longitude, 0, 4);
        System.arraycopy(buf, offset + 8, accuracy, 0, 2);

        loc = new Location("gears");
        loc.setAccuracy((float) LocationUtils.getShortFrom2Ba(accuracy));
        // Per the format note above, each stored int is the degree value times 1.2E6; for example
        // 48,000,000 / 1.2E6 = 40.0.
        double lat = LocationUtils.getIntFrom4Ba(latitude) / 1.2E6;
        double lng = LocationUtils.getIntFrom4Ba(longitude) / 1.2E6;
        // The converted pair becomes the returned coordinates, while the unconverted values are
        // kept in extras as "gpslat" and "gpslng".
        double[] latlng = LocationUtils.gps2Mars(new double[]{lat, lng});
        loc.setLatitude(latlng[0]);
        loc.setLongitude(latlng[1]);

        // 保存离线定位返回的原始gps值
        Bundle bundle = new Bundle();
        bundle.putDouble("gpslat", lat);
        bundle.putDouble("gpslng", lng);
        loc.setExtras(bundle);

        LogUtils.d("OfflineSeek getLocation: " + locType);
        return loc;
    }

    /**
     * Reads the 8 bytes at offsets 5–12, the header just before the first record, as a long and
     * returns it in decimal. Any failure, including a missing or short file, returns an empty
     * string.
     */
    public static String getFileTrainTime(String fileUrl) {
        String content = "";
        RandomAccessFile file = null;
        try {
            file = new RandomAccessFile(fileUrl, "r");
            file.seek(5);
            byte[] contentBuf = new byte[8];
            file.readFully(contentBuf);
            long trainTime = LocationUtils.getLongFrom8Ba(contentBuf);
            LogUtils.d("OfflineSeek getTrainTime: " + trainTime + fileUrl);
            content = Long.toString(trainTime);
            return content;
        } catch (Exception e) {
            LogUtils.d("OfflineSeek getFileTrainTime exception: " + e.getMessage());
            return content;
        } finally {
            closeQuietly(file);
        }
    }

    /**
     * Close failures are only logged, so a close error never hides the result already computed.
     */
    private static void closeQuietly(RandomAccessFile file) {
        if (file == null) {
            return;
        }
        try {
            file.close();
        } catch (IOException e) {
            LogUtils.d("OfflineSeek close file exception: " + e.getMessage());
        }
    }

    /**
     * Shared by all instances and guarded by the class lock through the two static synchronized
     * methods below.
     */
    private static MtLocation lastLocation = null;

    /**
     * Stores a new MtLocation built from the argument only when locCorrect accepts it; otherwise
     * the previous value is kept.
     */
    public static synchronized void updateLocation(MtLocation location) {
        if (LocationUtils.locCorrect(location)) {
            lastLocation = new MtLocation(location);
        }
    }

    public static synchronized MtLocation getLastLocation() {
        return lastLocation;
    }


    /**
     * The getters and setters synchronize on the instance although the fields are also volatile;
     * the setters are called only from within the two lookups.
     */
    public synchronized boolean getOfflineRunning() {
        return this.offlineRunning;
    }

    private synchronized void setOfflineRunning(boolean running) {
        this.offlineRunning = running;
    }

    public synchronized boolean getUserRunning() {
        return this.userRunning;
    }

    private synchronized void setUserRunning(boolean running) {
        this.userRunning = running;
    }

}
