/*
 * Decides when to fetch offline positioning data around a located fix, then downloads it and
 * stores it as .bin files under the app's offline directory. onLocationGot turns each fix's GPS
 * extras into a 6-character and a 7-character geohash and counts a hit for each unless that
 * geohash was downloaded in the last 24 hours. recordHitAndDownload ranks the counts and passes
 * frequently hit cells to scheduleDownload. scheduleDownload checks a five-minute gap, a Wi-Fi
 * connection and a daily 2 MiB budget kept in SharedPreferences, then queues a background task
 * that fetches the cell and its neighbours through HttpURLConnection or the NetworkRequester.
 * saveOfflineData records the time, writes the file and deletes it if its head and tail markers
 * are wrong. The constructor, reached through getInstance, must run first because it sets context
 * and preferences.
 */
package com.meituan.mars.android.libmain.offline;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.mars.android.libmain.MtLocation;
import com.meituan.mars.android.libmain.provider.NetworkRequester;
import com.meituan.mars.android.libmain.updater.ClientInfo;
import com.meituan.mars.android.libmain.utils.BackgroundTaskRunner;
import com.meituan.mars.android.libmain.utils.LocationUtils;
import com.meituan.mars.android.libmain.utils.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

//collect the info & download the offline data
public class OfflineDataDownloader {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Single instance handed out by getInstance; it keeps the Context of the first caller that
     * built it.
     */
    private static OfflineDataDownloader instance;
    /**
     * Static, so it is shared by the class. It is the "offline" preferences file, holding the
     * daily byte counter DownloadedData and the lastDownTime timestamp read by scheduleDownload.
     */
    private static SharedPreferences preferences;
    private Context context;
    private NetworkRequester requester;
    /**
     * Base query for downloadViaHttp; it already ends in '?', so "location=..." is appended with
     * no separator.
     */
    private String stationUrl = "https://api.example/locate/v2/sdk/station?";
    /**
     * Hit counts keyed by 6-character geohash for the caller's cell type; entries are added and
     * incremented but nothing here removes them.
     */
    private HashMap<String, Integer> cellHitCounts = new HashMap<>();
    /**
     * Hit counts keyed by 7-character geohash, always used with type "wifi".
     */
    private HashMap<String, Integer> wifiHitCounts = new HashMap<>();
    /**
     * Milliseconds at which saveOfflineData last started for each geohash, seeded from
     * OfflineDbManager and shared by both precisions; a missing key reads as 0, meaning never
     * downloaded.
     */
    private HashMap<String, Long> lastDownloadTimes = new HashMap<>();

    public OfflineDataDownloader(Context context) {
        // When PatchProxy.isSupport reports a redirect for this method, the call goes to
        // PatchProxy.accessDispatch and the body below is skipped; the same guard opens every
        // method in this class.
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "cfd304e60e0ca20132b09e3930cc77b5", 6917529027641081856L, new Class[]{Context.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "cfd304e60e0ca20132b09e3930cc77b5", new Class[]{Context.class}, void.class);
            return;
        }
        // A null context returns before context and preferences are assigned, so this instance
        // keeps both fields null.
        if (context == null) {
            LogUtils.d("OfflineDataDownloader context is null");
            return;
        }
        this.context = context;
        preferences = context.getSharedPreferences("offline", Context.MODE_PRIVATE);
        // deleteInfo runs before the stored times are read, so lastDownloadTimes is filled only
        // from what the database still holds afterwards.
        OfflineDbManager.getInstance(context).deleteInfo();
        OfflineDbManager.getInstance(context).getOfflineDbData(context, lastDownloadTimes);
        LogUtils.d("OfflineDataDownloader " + lastDownloadTimes.size());
    }

    /**
     * Synchronized so two first calls cannot build two instances; once built, later calls ignore
     * their context argument.
     */
    public synchronized static OfflineDataDownloader getInstance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, quickRedirect, true, "69606c27850ada93a5bae6ce25f30515", 4611686018427387904L, new Class[]{Context.class}, OfflineDataDownloader.class)) {
            return (OfflineDataDownloader) PatchProxy.accessDispatch(new Object[]{context}, null, quickRedirect, true, "69606c27850ada93a5bae6ce25f30515", new Class[]{Context.class}, OfflineDataDownloader.class);
        }
        if (instance == null) {
            instance = new OfflineDataDownloader(context);
        }
        return instance;
    }

    /**
     * Entry point for each new fix: it counts hits for a coarse cell under the caller's type and a
     * finer cell under "wifi", and may trigger downloads through recordHitAndDownload.
     */
    public void onLocationGot(NetworkRequester requester, MtLocation location, String type) {
        if (PatchProxy.isSupport(new Object[]{requester, location, type}, this, quickRedirect, false, "af3fe1da673c0521c5a9577005f48213", 4611686018427387904L, new Class[]{NetworkRequester.class, MtLocation.class, String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{requester, location, type}, this, quickRedirect, false, "af3fe1da673c0521c5a9577005f48213", new Class[]{NetworkRequester.class, MtLocation.class, String.class}, void.class);
            return;
        }
        if (location == null) {
            return;
        }
        // A null requester keeps the one stored by an earlier call; that field later picks
        // downloadViaRetrofit over downloadViaHttp.
        if (requester != null) {
            this.requester = requester;
        }
        LogUtils.d("OfflineDataDownloader onLocationGot");
        Bundle twoWgs = location.getExtras();
        // Missing extras read as 0, which encodes to the cell at latitude 0, longitude 0.
        double gpsLat = twoWgs.getDouble("gpslat", 0);
        double gpsLng = twoWgs.getDouble("gpslng", 0);
        // Precision 6 is a cell of roughly 1.2 km by 0.6 km, counted in cellHitCounts under the
        // caller's type.
        String geoHash = GeoHash.encode(gpsLat, gpsLng, 6).getHash();
        LogUtils.d("OfflineDataDownloader gpsLat: " + gpsLat + " gpsLng: " + gpsLng);
        long lastDownloadTime = lastDownloadTimes.containsKey(geoHash) ? lastDownloadTimes.get(geoHash) : 0;
        // 86400000 ms is 24 hours. A cell never downloaded has time 0, so it always passes; one
        // downloaded 23 hours ago is neither counted nor considered until the day has passed.
        if (System.currentTimeMillis() - lastDownloadTime > 86400000) {
            recordHitAndDownload(type, geoHash, cellHitCounts);
        }

        // The finer precision-7 cell, about 153 m square, is counted separately for wifi data,
        // with its own 24-hour check against the same lastDownloadTimes map.
        geoHash = GeoHash.encode(gpsLat, gpsLng, 7).getHash();
        lastDownloadTime = lastDownloadTimes.containsKey(geoHash) ? lastDownloadTimes.get(geoHash) : 0;
        if (System.currentTimeMillis() - lastDownloadTime > 86400000) {
            recordHitAndDownload("wifi", geoHash, wifiHitCounts);
        }
    }

    /**
     * Adds one hit for geoHash in the given counter map, then, if the key was already present,
     * looks at the most-hit keys of that map and schedules downloads for eligible ones.
     */
    private void recordHitAndDownload(String type, String geoHash, HashMap<String, Integer> hitCounts) {
        if (PatchProxy.isSupport(new Object[]{type, geoHash, hitCounts}, this, quickRedirect, false, "b9ac28fd87a8673c5a61f1be5c7f7639", 4611686018427387904L, new Class[]{String.class, String.class, HashMap.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{type, geoHash, hitCounts}, this, quickRedirect, false, "b9ac28fd87a8673c5a61f1be5c7f7639", new Class[]{String.class, String.class, HashMap.class}, void.class);
            return;
        }
        LogUtils.d("OfflineDataDownloader downloadOfflineData");
        // The first sighting only stores 1 and schedules nothing; the third sighting of the same
        // geohash raises it to 3, the first count that can trigger a download.
        if (hitCounts.containsKey(geoHash)) {
            LogUtils.d("OfflineDataDownloader containsKey: " + geoHash);
            // 出现了，加1
            int useTimes = hitCounts.get(geoHash) + 1;
            hitCounts.put(geoHash, useTimes);
            LogUtils.d("OfflineDataDownloader geohash: " + geoHash + " hit times: " + useTimes);
            // The ranking covers the whole map, not only the key just hit. For example, counts
            // {a:5, d:4, b:3, c:3} examine a, d and one of b or c, so the cell just hit may not be
            // among them.
            LinkedHashMap<String, Integer> sortedHitCounts = sortByUseTimes(hitCounts);
            Iterator<String> it = sortedHitCounts.keySet().iterator();
            int rank = 0;
            // Only the three most-hit entries are examined. A download is scheduled for each of
            // them that has at least three hits and was not downloaded in the last 24 hours. Ties
            // keep the HashMap's own order, so which entries rank third is not fixed.
            while (it.hasNext() && rank < 3) {
                String key = it.next();
                useTimes = sortedHitCounts.get(key);
                LogUtils.d("OfflineDataDownloader rank " + (rank + 1) + " geoHash " + key + " useTimes " + useTimes);
                long lastDownloadTime = lastDownloadTimes.containsKey(key) ? lastDownloadTimes.get(key) : 0;
                if (useTimes >= 3 && System.currentTimeMillis() - lastDownloadTime > 86400000) {
                    // Every call here passes through scheduleDownload's five-minute gap, and the
                    // first call that gets past all its checks writes lastDownTime, so later
                    // entries in the same pass are refused.
                    scheduleDownload(type, key);
                }
                rank++;
            }
        } else {
            // 第一次出现
            hitCounts.put(geoHash, 1);
            LogUtils.d("OfflineDataDownloader hit " + geoHash + " times 1");
        }
    }

    // 下载流量上限是2M
    private synchronized boolean isDownloadLimitReached() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "fbc1c5beca1dae8fc6f4fac90fb19e45", 4611686018427387904L, new Class[0], boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "fbc1c5beca1dae8fc6f4fac90fb19e45", new Class[0], boolean.class);
        }
        // 已经下载的超过给定值
        long downloaded = preferences.getLong("DownloadedData", 0);
        // 2 * 1024 * 1024 is 2,097,152 bytes. downloadViaHttp adds to the counter and
        // scheduleDownload clears it on a new day, so once it is reached, downloads stop until the
        // day changes.
        if (downloaded >= 2 * 1024 * 1024) {
            return true;
        }

        return false;
    }

    /**
     * Applies the rate, network and budget checks, then queues downloads for the given cell and
     * its neighbours; type is final because the background task reads it.
     */
    private void scheduleDownload(final String type, String geoHash) {
        if (PatchProxy.isSupport(new Object[]{type, geoHash}, this, quickRedirect, false, "bc5e0bbc52d120261cf23a116897e56a", 4611686018427387904L, new Class[]{String.class, String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{type, geoHash}, this, quickRedirect, false, "bc5e0bbc52d120261cf23a116897e56a", new Class[]{String.class, String.class}, void.class);
            return;
        }
        // The gap check reads the stored lastDownTime before the day reset; with nothing stored it
        // is 0, so the first call passes. Example: last 1,000,000 and now 1,299,000 gives 299,000
        // < 300,000, so the call returns.
        long lastDownTime = preferences.getLong("lastDownTime", 0);
        long curTime = System.currentTimeMillis();
        //2. 频率小于等于5分钟
        if (System.currentTimeMillis() - lastDownTime < 300000) {
            LogUtils.d("OfflineDataDownloader gap is too short");
            return;
        }

        // On a new calendar day, as LocationUtils.isSameDay decides, the byte counter is cleared
        // before the limit check so earlier usage does not block today's downloads.
        if (!LocationUtils.isSameDay(lastDownTime, curTime)) {
            preferences.edit().putLong("DownloadedData", 0).apply();
        }

        //1. wifi没连接，直接返回
        if (!LocationUtils.isWifiConnected(context)) {
            LogUtils.d("OfflineDataDownloader wifi unconnected");
            return;
        }
        // 3. 达到上限
        if (isDownloadLimitReached()) {
            LogUtils.d("OfflineDataDownloader reachDownloadMax");
            return;
        }

        // lastDownTime is written before any download runs, so a pass whose downloads fail or save
        // nothing still starts the five-minute gap.
        preferences.edit().putLong("lastDownTime", System.currentTimeMillis()).apply();

        // 生成当前、及周围8个geohash
        final GeoHash hash = GeoHash.fromString(geoHash);

        // Slot 0 holds the requested cell and the following slots hold the cells from
        // getNeighbors, so the area around a frequently hit spot is fetched, not just the spot
        // itself.
        final GeoHash[] geoHashes = new GeoHash[9];
        geoHashes[0] = hash;
        GeoHash[] neighborHashes = hash.getNeighbors();
        for (int j = 0; j < neighborHashes.length; j++) {
            geoHashes[j + 1] = neighborHashes[j];
        }

        // The downloads run off the calling thread, one after another in this loop; both download
        // methods are synchronized on this instance, so requests from different passes do not run
        // at the same time.
        BackgroundTaskRunner.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "6dbecd8925d605247f6ff3c0965df728", 4611686018427387904L, new Class[0], void.class)) {
                    PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "6dbecd8925d605247f6ff3c0965df728", new Class[0], void.class);
                    return;
                }
                for (int i = 0; i < geoHashes.length; i++) {
                    GeoHash geoHash = geoHashes[i];
                    // An empty type skips every cell. requester is read again for each cell, so
                    // one set by onLocationGot during the loop switches the remaining cells to
                    // downloadViaRetrofit.
                    if (!TextUtils.isEmpty(type)) {
                        if (requester == null) {
                            downloadViaHttp(geoHash.getHash(), type);
                        } else {
                            downloadViaRetrofit(geoHash.getHash(), type);
                        }
                    }
                }
            }
        });

    }

    /**
     * Builds the query by hand, fetches one cell with HttpURLConnection, saves the body on success
     * and adds the response length to the daily byte counter.
     */
    private synchronized void downloadViaHttp(String geoHash, String type) {
        if (PatchProxy.isSupport(new Object[]{geoHash, type}, this, quickRedirect, false, "907dd9e926626059067d2004e44b2e2e", 4611686018427387904L, new Class[]{String.class, String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{geoHash, type}, this, quickRedirect, false, "907dd9e926626059067d2004e44b2e2e", new Class[]{String.class, String.class}, void.class);
            return;
        }
        try {
            StringBuffer spliceUrl = new StringBuffer();
            spliceUrl.append(stationUrl);

            // The cell centre is cut, not rounded, to at most six decimals: 31.23046875 becomes
            // 31.230468, and a value with six or fewer decimals is kept as it is.
            LatLng center = GeoHash.fromString(geoHash).getCenter();
            String latitude = center.getLatitude() + "";
            String longitude = center.getLongitude() + "";
            String[] latArr = latitude.split("\\.");
            String[] lngArr = longitude.split("\\.");
            if (latArr.length > 1) {
                if (latArr[1].length() > 6)
                    latitude = latArr[0] + "." + latArr[1].substring(0, 6);
                else
                    latitude = latArr[0] + "." + latArr[1];
            }
            if (lngArr.length > 1) {
                if (lngArr[1].length() > 6)
                    longitude = lngArr[0] + "." + lngArr[1].substring(0, 6);
                else
                    longitude = lngArr[0] + "." + lngArr[1];
            }
            spliceUrl.append("location=" + latitude + "," + longitude);

            // gsm, cdma and wifi map to type 1, 2 and 3; any other non-empty type sends no type
            // parameter.
            if (!TextUtils.isEmpty(type)) {
                if ("gsm".equals(type)) {
                    spliceUrl.append("&type=").append("1");
                } else if ("cdma".equals(type)) {
                    spliceUrl.append("&type=").append("2");
                } else if ("wifi".equals(type)) {
                    spliceUrl.append("&type=").append("3");
                }
            }
            // When a file for this cell and type already exists, even an empty one, its train time
            // is sent so the server can compare it with its own data.
            if (hasOfflineFile(geoHash, type)) {
                spliceUrl.append("&traintime=").append(OfflineLocator.getFileTrainTime(context.getFilesDir().getAbsolutePath() + "/offline/" + geoHash + "." + type + ".bin"));
            }
            ClientInfo clientInfo = new ClientInfo(context);
            // Source name and version name are joined with no separator.
            spliceUrl.append("&client_source=").append(clientInfo.getSourceName() + clientInfo.getVersionName());
            LogUtils.d("OfflineDataDownloader url: " + spliceUrl.toString());
            URL url = new URL(spliceUrl.toString());
            final HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestProperty("X-Stream-Response", "1");
            connection.setRequestProperty("parse", "false");
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            try {
                connection.connect();
                // Data is saved only when the HTTP status is 200 and the X-StatusCode header also
                // reads "200"; any other pair is only logged.
                if (connection.getResponseCode() != 200) {
                    LogUtils.d("OfflineDataDownloader request offline data service failed");
                } else {
                    String mtStatusCode = connection.getHeaderField("X-StatusCode");
                    if ("200".equals(mtStatusCode)) {
                        LogUtils.d("OfflineDataDownloader download offline data success " + geoHash + " " + type);
                        saveOfflineData(connection.getInputStream(), geoHash, type);
                    } else {
                        LogUtils.d("OfflineDataDownloader download offline data failed " + geoHash + " " + type + " " + mtStatusCode);
                    }
                }
                // The declared content length is added to DownloadedData after every response that
                // gets this far, whether or not it was saved; getContentLength gives -1 when the
                // server sends no length.
                int downloaded = (int) (connection.getContentLength());
                long totalDownloaded = preferences.getLong("DownloadedData", 0) + downloaded;
                preferences.edit().putLong("DownloadedData", totalDownloaded).apply();
            } catch (IOException e) {
                LogUtils.d("OfflineDataDownloader download exception: " + e.getMessage());
            }
        } catch (Throwable e) {
            // The outer catch covers failures while building the URL, the ClientInfo or the
            // connection; the inner one covers I/O errors during the exchange.
            LogUtils.d("OfflineDataDownloader post exception: " + e.getMessage());
        }
    }

    /**
     * Fetches one cell through the NetworkRequester, with the same coordinate handling as
     * downloadViaHttp, and saves any stream it returns. Nothing in this method adds to
     * DownloadedData.
     */
    private synchronized void downloadViaRetrofit(String geoHash, String type) {
        if (PatchProxy.isSupport(new Object[]{geoHash, type}, this, quickRedirect, false, "fbaefde956b58b593060b76291cf64dc", 4611686018427387904L, new Class[]{String.class, String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{geoHash, type}, this, quickRedirect, false, "fbaefde956b58b593060b76291cf64dc", new Class[]{String.class, String.class}, void.class);
            return;
        }
        try {
            LatLng center = GeoHash.fromString(geoHash).getCenter();
            String latitude = center.getLatitude() + "";
            String longitude = center.getLongitude() + "";
            String[] latArr = latitude.split("\\.");
            String[] lngArr = longitude.split("\\.");
            if (latArr.length > 1) {
                if (latArr[1].length() > 6)
                    latitude = latArr[0] + "." + latArr[1].substring(0, 6);
                else
                    latitude = latArr[0] + "." + latArr[1];
            }
            if (lngArr.length > 1) {
                if (lngArr[1].length() > 6)
                    longitude = lngArr[0] + "." + lngArr[1].substring(0, 6);
                else
                    longitude = lngArr[0] + "." + lngArr[1];
            }

            // Same mapping as downloadViaHttp, except that an unknown type is sent as 0 rather
            // than left out.
            int typeInt = 0;
            if (!TextUtils.isEmpty(type)) {
                if ("gsm".equals(type)) {
                    typeInt = 1;
                } else if ("cdma".equals(type)) {
                    typeInt = 2;
                } else if ("wifi".equals(type)) {
                    typeInt = 3;
                }
            }
            // With no local file, traintime stays the empty string.
            String traintime = "";
            if (hasOfflineFile(geoHash, type)) {
                traintime = OfflineLocator.getFileTrainTime(context.getFilesDir().getAbsolutePath() + "/offline/" + geoHash + "." + type + ".bin");
            }

            ClientInfo clientInfo = new ClientInfo(context);
            InputStream stream = requester.getOfflineData(latitude + "," + longitude, typeInt, traintime, clientInfo.getSourceName() + clientInfo.getVersionName(), preferences);
            // A null stream saves nothing and leaves lastDownloadTimes unchanged, so the cell
            // stays eligible the next time it ranks.
            if (stream == null) {
                return;
            } else {
                saveOfflineData(stream, geoHash, type);
            }
        } catch (Exception e) {
            LogUtils.d("OfflineDataDownloader retrofit download offline data exception: " + e.getMessage());
        }
    }

    /**
     * Called at the start of saveOfflineData, before the storage cap and file check, so a cell
     * counts as downloaded for 24 hours even if its file is refused or deleted afterwards.
     */
    private void recordDownloadTime(String geoHash) {
        if (PatchProxy.isSupport(new Object[]{geoHash}, this, quickRedirect, false, "29f3577fac383ebd2aca271458af4a32", 4611686018427387904L, new Class[]{String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{geoHash}, this, quickRedirect, false, "29f3577fac383ebd2aca271458af4a32", new Class[]{String.class}, void.class);
            return;
        }
        // The in-memory map takes no new keys and no refreshed times once it holds 100 entries,
        // while OfflineDbManager.addInfo is still called for every save.
        if (lastDownloadTimes.size() < 100) {
            lastDownloadTimes.put(geoHash, System.currentTimeMillis());
        }
        OfflineDbManager.getInstance(context).addInfo(geoHash, System.currentTimeMillis());
    }

    /**
     * Writes a downloaded stream to offline/<geohash>.<type>.bin under the app's files directory,
     * after the time is recorded and the storage cap is checked. The file is kept only if
     * isFileComplete accepts it.
     */
    private void saveOfflineData(InputStream inputStream, String geoHash, String type) {
        if (PatchProxy.isSupport(new Object[]{inputStream, geoHash, type}, this, quickRedirect, false, "35c6afcddcf75db4ebe4e7d4b7b9744a", 4611686018427387904L, new Class[]{InputStream.class, String.class, String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{inputStream, geoHash, type}, this, quickRedirect, false, "35c6afcddcf75db4ebe4e7d4b7b9744a", new Class[]{InputStream.class, String.class, String.class}, void.class);
            return;
        }
        recordDownloadTime(geoHash);
        File fileDir = new File(context.getFilesDir(), "offline");

        //判断存储空间是否已满
        if (fileDir != null && fileDir.exists()) {
            long totalSize = sizeOf(fileDir);
            // 10485760 bytes is 10 MiB of files under offline, summed recursively by sizeOf; once
            // reached, the new data is not written at all.
            if (totalSize >= 10485760L) {
                LogUtils.d("OfflineDataDownloader offline data has reached max");
                return;
            }
            File file = new File(fileDir.getAbsolutePath() + "/" + geoHash + "." + type + ".bin");
            // An older non-empty file for the same cell and type is removed first; getOfflineFile
            // then creates a fresh empty file to write into.
            if (file.exists() && file.length() != 0) {
                file.delete();
                LogUtils.d("OfflineDataDownloader " + file.getAbsolutePath() + " has been deleted");
            }
        }
        try {
            // Copies the stream in 4 KB chunks until read returns -1; an exception leaves whatever
            // part was written, and the check below judges it.
            FileOutputStream fos = new FileOutputStream(getOfflineFile(geoHash, type));
            byte data[] = new byte[4096];
            int len = -1;
            while ((len = inputStream.read(data, 0, data.length)) != -1) {
                fos.write(data, 0, len);
            }
            fos.close();
            inputStream.close();
            LogUtils.d("OfflineDataDownloader write bin to file success " + geoHash);

        } catch (Exception e) {
            LogUtils.d("write bin to file error " + geoHash);
        }
        // A file without the expected head and tail markers, such as a cut-off transfer or an
        // empty file, is deleted, so no partial file is kept.
        if (!isFileComplete(geoHash, type)) {
            LogUtils.d("OfflineDataDownloader checkFileComplete failed " + geoHash);
            getOfflineFile(geoHash, type).delete();
        } else {
            LogUtils.d("OfflineDataDownloader checkFileComplete success");
        }
    }

    /**
     * Checks only that the file exists, so an empty file counts and makes the caller send a
     * traintime; an empty geohash gives false.
     */
    private boolean hasOfflineFile(String geoHash, String type) {
        if (PatchProxy.isSupport(new Object[]{geoHash, type}, this, quickRedirect, false, "48bae84ef20cb24b7ff0aa7657467963", 4611686018427387904L, new Class[]{String.class, String.class}, boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{geoHash, type}, this, quickRedirect, false, "48bae84ef20cb24b7ff0aa7657467963", new Class[]{String.class, String.class}, boolean.class);
        }
        if (TextUtils.isEmpty(geoHash)) {
            LogUtils.d("OfflineDataDownloader getFile type is null");
            return false;
        }
        File file = new File(context.getFilesDir().getAbsolutePath() + "/offline/" + geoHash + "." + type + ".bin");
        return file.exists();
    }

    /**
     * Accepts a file only if its first and last four bytes hold the expected marker values; any
     * read error counts as incomplete.
     */
    private boolean isFileComplete(String geoHash, String type) {
        if (PatchProxy.isSupport(new Object[]{geoHash, type}, this, quickRedirect, false, "d1da3c10ee3df969d105f6c76b2fb5b2", 4611686018427387904L, new Class[]{String.class, String.class}, boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{geoHash, type}, this, quickRedirect, false, "d1da3c10ee3df969d105f6c76b2fb5b2", new Class[]{String.class, String.class}, boolean.class);
        }
        File file = getOfflineFile(geoHash, type);
        if (null == file || !file.exists()) {
            return false;
        }
        byte data[] = new byte[4];
        byte tail[] = new byte[4];
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(file, "r");
            raf.read(data, 0, 4);
            // A file shorter than 4 bytes makes the seek position negative, which throws, so the
            // catch returns false.
            raf.seek(file.length() - 4);
            raf.readFully(tail);
            // The first 4 bytes, decoded by LocationUtils.getIntFrom4Ba, must equal 0x28c8 and the
            // last 4 bytes must equal Integer.MAX_VALUE; both must match.
            boolean headComplete = LocationUtils.getIntFrom4Ba(data) == 0x28c8; // 10440
            boolean endComplete = 2147483647 == LocationUtils.getIntFrom4Ba(tail);
            return headComplete && endComplete;
        } catch (Throwable th) {
            LogUtils.d("OfflineDataDownloader checkFileComplete exception: " + th.getMessage() + "file name: " + file.getName());
            return false;
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Adds file lengths recursively; a directory whose listFiles returns null, such as one that
     * cannot be read, counts as 0.
     */
    private long sizeOf(File fileDir) {
        if (PatchProxy.isSupport(new Object[]{fileDir}, this, quickRedirect, false, "00da2008c3c2c541663a77b5c7d6be1c", 4611686018427387904L, new Class[]{File.class}, long.class)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{fileDir}, this, quickRedirect, false, "00da2008c3c2c541663a77b5c7d6be1c", new Class[]{File.class}, long.class);
        }
        if (fileDir.isFile()) {
            return fileDir.length();
        } else {
            long result = 0;
            File[] children = fileDir.listFiles();
            if (children != null) {
                for (File child : children) {
                    result += sizeOf(child);
                }
            }
            return result;
        }
    }

    /**
     * Creates the offline directory and an empty file when they are missing, so the returned file
     * exists unless createNewFile failed. An empty geohash returns null without touching the disk.
     */
    private File getOfflineFile(String geoHash, String type) {
        if (PatchProxy.isSupport(new Object[]{geoHash, type}, this, quickRedirect, false, "d01c28986eb9733c84dbe96fad939b97", 4611686018427387904L, new Class[]{String.class, String.class}, File.class)) {
            return (File) PatchProxy.accessDispatch(new Object[]{geoHash, type}, this, quickRedirect, false, "d01c28986eb9733c84dbe96fad939b97", new Class[]{String.class, String.class}, File.class);
        }
        if (TextUtils.isEmpty(geoHash)) {
            LogUtils.d("OfflineDataDownloader getFile type is null");
            return null;
        }
        File fileDir = new File(context.getFilesDir(), "offline");
        if (!fileDir.exists()) {
            fileDir.mkdir();

        }
        File file = new File(fileDir, geoHash + "." + type + ".bin");
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return file;
    }

    /**
     * Returns a new insertion-ordered map with the highest counts first, for example {a:1, b:4,
     * c:2} gives b, c, a; null or empty input gives an empty map.
     */
    private LinkedHashMap<String, Integer> sortByUseTimes(Map<String, Integer> unSortMap) {
        if (PatchProxy.isSupport(new Object[]{unSortMap}, this, quickRedirect, false, "56de36e1f870b515ef7b4dcf210cddd9", 4611686018427387904L, new Class[]{Map.class}, LinkedHashMap.class)) {
            return (LinkedHashMap<String, Integer>) PatchProxy.accessDispatch(new Object[]{unSortMap}, this, quickRedirect, false, "56de36e1f870b515ef7b4dcf210cddd9", new Class[]{Map.class}, LinkedHashMap.class);
        }
        // map to list
        LinkedHashMap<String, Integer> sortedMap = new LinkedHashMap<String, Integer>();
        if (unSortMap != null && !unSortMap.isEmpty()) {
            List<Map.Entry<String, Integer>> list = new ArrayList<>(unSortMap.entrySet());
            // 排序
            Collections.sort(list, new Comparator<Object>() {
                // 逆序
                public int compare(Object o1, Object o2) {
                    return compareEntries((Map.Entry<String, Integer>) o1, (Map.Entry<String, Integer>) o2);
                }

                public int compareEntries(Map.Entry<String, Integer> entry, Map.Entry<String, Integer> other) {
                    if (PatchProxy.isSupport(new Object[]{entry, other}, this, quickRedirect, false, "d6cb104f1c0253fcc50429fda3277537", 4611686018427387904L, new Class[]{Map.Entry.class, Map.Entry.class}, Integer.TYPE))
                        return (Integer) PatchProxy.accessDispatch(new Object[]{entry, other}, this, quickRedirect, false, "d6cb104f1c0253fcc50429fda3277537", new Class[]{Map.Entry.class, Map.Entry.class}, Integer.TYPE);

                    int v1 = 0, v2 = 0;
                    try {
                        v1 = ((Integer) entry.getValue()).intValue();
                        v2 = ((Integer) other.getValue()).intValue();
                    } catch (NumberFormatException e) {
                        v1 = 0;
                        v2 = 0;
                    }
                    // Subtracting v1 from v2 puts the larger count first, which is what the
                    // ranking in recordHitAndDownload relies on.
                    return v2 - v1;
                }
            });
            for (Map.Entry<String, Integer> entry : list) {
                sortedMap.put(entry.getKey(), entry.getValue());
            }
        }
        return sortedMap;
    }

}
