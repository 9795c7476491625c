/*
 * Appends location fixes as JSON records to a size-capped offline.log in the app's files
 * directory. logLocation makes sure the file exists, stops once it has reached 51200 bytes, builds
 * a record with buildLocationJson and writes its bytes through appendBytes. A record holds
 * coordinates, accuracy, time and address, plus Wi-Fi and cell tower arrays when the constructor
 * set the providers. The file reference and directory path are static, so all instances share them
 * and each constructor call given a non-null Context resets them. The static initializer, the
 * constructor and each method first offer the call to PatchProxy and skip their own body when it
 * takes it.
 */
package com.meituan.mars.android.libmain.offline;

import android.content.Context;
import android.location.Location;

import com.meituan.mars.android.collector.utils.CollectorFileUtil;
import com.meituan.mars.android.libmain.provider.CellTowerProvider;
import com.meituan.mars.android.libmain.provider.WifiInfoProvider;
import com.meituan.mars.android.libmain.utils.LocationUtils;
import com.meituan.mars.android.libmain.utils.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONObject;

public class OfflineLogUtils {
    /**
     * When this is still null at write time, logLocation rebuilds it from filesDirPath.
     */
    private static File logFile;
    private static String filesDirPath;
    private static OfflineLogUtils instance = null;
    private CellTowerProvider cellTowerProvider;
    private WifiInfoProvider wifiInfoProvider;

    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        // filesDirPath gets its initial value only when no redirect takes the static initializer.
        if(PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "439a57482c88d56443858ab429215c41", 4611686018427387904L, new Class[0], Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "439a57482c88d56443858ab429215c41", new Class[0], Void.TYPE);
        } else {
            filesDirPath = "";
        }
    }

    /**
     * With a null Context nothing is set: the static file fields keep their earlier values and
     * both providers stay null, so records then carry no tower arrays.
     */
    public OfflineLogUtils(Context ctx) {
        if(PatchProxy.isSupport(new Object[]{ctx}, this, changeQuickRedirect, false, "5f41cf147ea3db74526642ee9783bcd6", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{ctx}, this, changeQuickRedirect, false, "5f41cf147ea3db74526642ee9783bcd6", new Class[]{Context.class}, Void.TYPE);
            return;
        }

        if (ctx != null) {
            filesDirPath = ctx.getFilesDir().getPath();
            logFile = new File(filesDirPath + "/offline.log");
            // A failed create is only logged; logLocation tries again before each write.
            if (!logFile.exists()) {
                try {
                    logFile.createNewFile();
                    LogUtils.d("OfflineLogUtils create log file success");
                } catch (IOException e) {
                    LogUtils.d("OfflineLogUtils create log file exception: " + e.getMessage());
                }
            }
            this.cellTowerProvider = CellTowerProvider.getInstance(ctx);
            this.wifiInfoProvider = WifiInfoProvider.getInstance(ctx);
        }
    }

    /**
     * Synchronized on the class; only the first Context reaches the constructor, and later ones
     * are ignored.
     */
    public static synchronized OfflineLogUtils getInstance(Context ctx) {
        if(PatchProxy.isSupport(new Object[]{ctx}, null, changeQuickRedirect, true, "63cc0fb7787566454e2d47615a3fb349", 4611686018427387904L, new Class[]{Context.class}, OfflineLogUtils.class)){
            return (OfflineLogUtils) PatchProxy.accessDispatch(new Object[]{ctx}, null, changeQuickRedirect, true, "63cc0fb7787566454e2d47615a3fb349", new Class[]{Context.class}, OfflineLogUtils.class);
        }

        if (instance == null) {
            instance = new OfflineLogUtils(ctx);
        }
        return instance;
    }

    /**
     * 离线日志记录成功GPS信息
     * @param location GPS信息
     */
    public void logLocation(Location location) {
        if(PatchProxy.isSupport(new Object[]{location}, this, changeQuickRedirect, false, "9c08b5141654da91475224854ddbfa61", 4611686018427387904L, new Class[]{Location.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{location}, this, changeQuickRedirect, false, "9c08b5141654da91475224854ddbfa61", new Class[]{Location.class}, Void.TYPE);
            return;
        }

        if (logFile == null) {
            logFile = new File(filesDirPath + "/offline.log");
        }
        if (!logFile.exists()) {
            try {
                logFile.createNewFile();
                LogUtils.d("OfflineLogUtils create offline log file success");
            } catch (IOException e) {
                LogUtils.d("OfflineLogUtils create Offline log failed");
            }
        }
        // The cap is checked before writing, so the last record can overrun it: at 51000 bytes a
        // 600-byte record is still written, leaving 51600, and every later call returns here.
        if (logFile.length() >= 51200) {
            LogUtils.d("OfflineLogUtils offline log file is full");
            return;
        }
        JSONObject jsonObject = buildLocationJson(location);
        // An empty file is opened without append, so the first record starts at offset 0; each
        // later record goes right after the previous bytes, since appendBytes adds no separator.
        boolean append = logFile.length() != 0;
        // Only the encoding exception is caught here; write errors are caught and logged inside
        // appendBytes.
        try {
            // 经过十六进制编码再解码后写入文件
            appendBytes(logFile, LocationUtils.hex2ba(LocationUtils.ba2hex(jsonObject.toString().getBytes("UTF-8"))), append);
        } catch (UnsupportedEncodingException e) {
            LogUtils.d("OfflineLogUtils " + e.getMessage());
        }
    }

    /**
     * 格式化GPS输出
     */
    public JSONObject buildLocationJson(Location location) {
        if(PatchProxy.isSupport(new Object[]{location}, this, changeQuickRedirect, false, "896f66dbd49febe2cb18c4250d6a4654", 4611686018427387904L, new Class[]{Location.class}, JSONObject.class)){
            return (JSONObject)PatchProxy.accessDispatch(new Object[]{location}, this, changeQuickRedirect, false, "896f66dbd49febe2cb18c4250d6a4654", new Class[]{Location.class}, JSONObject.class);
        }

        // Fields are added in order and the first exception stops the rest: if getExtras() returns
        // null, the record keeps only lat, lon, accuracy and time.
        JSONObject result = new JSONObject();
        try {
            result.put("lat", location.getLatitude());
            result.put("lon", location.getLongitude());
            result.put("accuracy", location.getAccuracy());
            result.put("time", location.getTime());
            result.put("address", location.getExtras().getString("address", ""));
            JSONObject wifitowerRoot = new JSONObject();
            // The array is read back under 'wifi_towers'; if fillWifiTowers left none there,
            // getJSONArray throws and the catch ends the build, so cell towers are left out too.
            if (this.wifiInfoProvider != null) {
                this.wifiInfoProvider.fillWifiTowers(wifitowerRoot, this.wifiInfoProvider.getScanResults());
                JSONArray wifitowerArray = wifitowerRoot.getJSONArray("wifi_towers");
                result.put("wifi_towers", wifitowerArray);
            }
            JSONObject celltowerRoot = new JSONObject();
            if (this.cellTowerProvider != null) {
                this.cellTowerProvider.fillCellTowers(celltowerRoot, this.cellTowerProvider.getCellInfos());
                JSONArray celltowerArray = celltowerRoot.getJSONArray("cell_towers");
                result.put("cell_towers", celltowerArray);
            }
        } catch (Exception e) {
            // Errors are only logged; the partly filled object is still returned.
            LogUtils.d("OfflineLogUtils d exception: " + e.getMessage());
        }
        return result;
    }

    /**
     * 将字节写入文件，append为true时追加到文件末尾
     */
    private static synchronized boolean appendBytes(File file, byte[] bytes, boolean append) {
        // The boolean is boxed as a Byte of 1 or 0 for PatchProxy's argument array.
        if(PatchProxy.isSupport(new Object[]{file, bytes, new Byte(append ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "4a04bbd428f4d01b13a19adbc840d55f", 4611686018427387904L, new Class[]{File.class, byte[].class, boolean.class}, boolean.class)){
            return (boolean) PatchProxy.accessDispatch(new Object[]{file, bytes, new Byte(append ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "4a04bbd428f4d01b13a19adbc840d55f", new Class[]{File.class, byte[].class, boolean.class}, boolean.class);
        }

        // Turns false if opening, writing or the first close throws.
        boolean fileIsAppended = true;
        FileOutputStream fileOutputStream = null;
        DataOutputStream dataOutputStream = null;
        try {
            // With append false an existing file is truncated; with true the bytes go after its
            // current end.
            fileOutputStream = new FileOutputStream(file, append);
            dataOutputStream = new DataOutputStream(fileOutputStream);
            dataOutputStream.write(bytes);
            // A close that throws inside the try also makes the result false; the closes in
            // finally cover the case where write threw first.
            dataOutputStream.close();
        } catch (Throwable throwable) {
            fileIsAppended = false;
            // Errors are logged under CollectorFileUtil as the tag class, not this class.
            LogUtils.log(CollectorFileUtil.class, throwable);
        } finally {
            // Close failures here are logged but leave the result unchanged.
            if (dataOutputStream != null) {
                try {
                    dataOutputStream.close();
                } catch (IOException e) {
                    LogUtils.log(CollectorFileUtil.class, e);
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    LogUtils.log(CollectorFileUtil.class, e);
                }
            }
        }
        return fileIsAppended;
    }

}
