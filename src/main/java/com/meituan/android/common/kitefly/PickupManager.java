/*
 * Acts on two server-sent JSON configs: handlePickupConfig reads a "pick" object and, when pickup
 * is on and the network rule allows it, copies each matching daily log in files/kitefly_pickup to
 * a "_tobe" snapshot and uploads that snapshot through an uploader class loaded by name;
 * handleDirectConfig copies "direct" values into static settings. The uploader reports back to
 * FileUploadCallback. On success it reports a Log carrying the URL through the DealContract given
 * to the constructor, and deletes the snapshot once that report is accepted. Failures are cached
 * as crash logs on the same DealContract, and both public methods print and swallow every
 * Throwable.
 */
package com.meituan.android.common.kitefly;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.fileuploader.PickupUploadCallback;
import com.meituan.android.common.kitefly.utils.AppInfoUtils;
import com.meituan.android.common.kitefly.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PickupManager {

    private Context context;

    /**
     * Used only to build upload callbacks, which report and cache logs through it.
     */
    private DealContract config;

    public PickupManager(Context context, DealContract config) {
        this.context = context;
        this.config = config;
    }

    /**
     * Null or empty text returns at once; otherwise the first try block fills a PickupConfig and
     * the second decides from it which files to upload.
     */
    public void handlePickupConfig(String text) {
        PickupConfig pickupConfig = null;
        try {
            if (TextUtils.isEmpty(text)) {
                return;
            } else {
                JSONObject jsonObject = new JSONObject(text);
                JSONObject pickConfig = jsonObject.optJSONObject("pick");
                pickupConfig = new PickupConfig();
                // A missing "net" reads as 0, which later limits uploading to times when Wi-Fi is
                // connected.
                pickupConfig.net = pickConfig.optInt("net");
                pickupConfig.id = pickConfig.optInt("id");
                pickupConfig.pickup = pickConfig.optBoolean("pickup");
                pickupConfig.dates.clear();
                JSONArray times = pickConfig.optJSONArray("dates");
                if (times != null) {
                    int size = times.length();
                    for (int i = 0; i < size; i++) {
                        // Each entry must parse with the yyyy_MM_dd pattern; a malformed entry
                        // throws, ends the loop and keeps the dates parsed before it.
                        String time = times.getString(i);
                        SimpleDateFormat format = new SimpleDateFormat("yyyy_MM_dd", Locale.CHINA);//日期格式化
                        Calendar cal = Calendar.getInstance(Locale.CHINA);
                        cal.setTime(format.parse(time));
                        pickupConfig.dates.add(cal);
                    }
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        try {
            // Uploads only when pickup is true and either net is nonzero or Wi-Fi is connected;
            // for example, net 0 on mobile data uploads nothing.
            if (pickupConfig.pickup && (pickupConfig.net != 0 || AppInfoUtils.isWifiConnected(context))) {
                // With listed dates each one names a log file; with an empty list only today's
                // file is tried.
                if (pickupConfig.dates.size() != 0) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy_MM_dd", Locale.CHINA);
                    for (Calendar calendar : pickupConfig.dates) {
                        Date date = calendar.getTime();
                        String fileName;
                        if (date == null) {
                            fileName = format.format(new Date());
                        } else {
                            fileName = format.format(date);
                        }
                        // Logs are named <yyyy_MM_dd>v2.txt, so the formatted date plus "v2.txt"
                        // gives the file name.
                        File mainLog = new File(context.getFilesDir() + "/kitefly_pickup", fileName + "v2.txt");
                        if (mainLog.exists()) {
                            File tobeLog = new File(context.getFilesDir() + "/kitefly_pickup", fileName + "v2_tobe.txt");
                            // The upload works on a copy, so the main log can keep being written;
                            // only the copy is deleted after a successful report.
                            copyFile(mainLog, tobeLog);
                            uploadFile(tobeLog, pickupConfig);
                        } else {
                            // A listed date without a log file is skipped; later dates are still
                            // processed.
                            continue;
                        }
                    }
                } else {
                    // Unlike the dated branch, this one checks that the directory exists before
                    // looking for today's file.
                    File logDir = new File(context.getFilesDir() + "/kitefly_pickup");
                    if (logDir.exists()) {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy_MM_dd", Locale.CHINA);
                        String fileName = format.format(new Date());
                        Logger.info("FLY_DEBUG", "current time " + fileName);
                        File mainLog = new File(logDir, fileName + "v2.txt");
                        if (mainLog.exists()) {
                            File tobeLog = new File(logDir, fileName + "v2_tobe.txt");
                            copyFile(mainLog, tobeLog);
                            uploadFile(tobeLog, pickupConfig);
                        }
                    }
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Replaces des with a byte copy of src in 4 KB chunks. The finally block flushes, syncs and
     * closes even if the copy throws, so written bytes reach storage before the file goes to the
     * uploader. A failed sync is ignored.
     */
    private void copyFile(File src, File des) throws IOException {
        if (des.exists()) {
            des.delete();
        }
        FileOutputStream os = new FileOutputStream(des);
        try {
            byte[] buffer = new byte[1024 * 4];
            try (InputStream is = new FileInputStream(src)) {
                int read;
                // read returns -1 at end of stream, which stops the loop.
                while ((read = is.read(buffer)) >= 0) {
                    os.write(buffer, 0, read);
                }
            }
        } finally {
            os.flush();
            try {
                os.getFD().sync();
            } catch (IOException ignored) {
            }
            os.close();
        }
    }

    /**
     * Writes the "direct" values straight into static DealContract and ReportStats fields; missing
     * keys become 0 or false through optInt/optBoolean.
     */
    public void handleDirectConfig(String configStr) {
        try {
            if (TextUtils.isEmpty(configStr)) {
                return;
            } else {
                JSONObject jsonObject = new JSONObject(configStr);
                // If the JSON has no "direct" object, the first optInt call throws and is caught
                // before any static field is written.
                JSONObject direct = jsonObject.optJSONObject("direct");
                DirectConfig config = new DirectConfig();
                config.reportThreshold = direct.optInt("report_threshold");
                // Each value goes into the local DirectConfig and straight into its static field;
                // the DirectConfig itself is dropped when the method returns.
                DealContract.maxLogCount = config.reportThreshold;
                config.reportGap = direct.optInt("report_gap");
                DealContract.clearIntervalSeconds = config.reportGap;
                config.calculateIndex = direct.optBoolean("calculate_index");
                DealContract.createdTimeEnabled = config.calculateIndex;
                config.calculateLoss = direct.optBoolean("calculate_loss");
                ReportStats.debugEnabled = config.calculateLoss;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Calls the static init and then the static fileUpload(File, PickupUploadCallback) on
     * PickupUploader, passing a new FileUploadCallback; if the class or a method cannot be found,
     * the error is printed and nothing is uploaded.
     */
    private void uploadFile(File file, PickupConfig config) {
        Class<?> uploaderClz;
        try {
            uploaderClz = Class.forName("com.meituan.android.common.fileuploader.PickupUploader");
            uploaderClz.getMethod("init").invoke(null);
            uploaderClz.getMethod("fileUpload", File.class,
                    Class.forName("com.meituan.android.common.fileuploader.PickupUploadCallback"))
                    .invoke(null, file, new FileUploadCallback(file, this.config, config));

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the parsed "pick" settings; its private constructor leaves PickupManager as the only
     * place that builds one.
     */
    public static class PickupConfig {
        public int net;
        public boolean pickup;
        public int id;
        /**
         * Parsed upload dates; an empty list means only today's log is tried.
         */
        public List<Calendar> dates = new ArrayList<>();

        private PickupConfig() {
        }
    }

    public static class DirectConfig {
        public int reportThreshold;
        public int reportGap;
        public boolean calculateIndex;
        public boolean calculateLoss;

        private DirectConfig() {
        }
    }

    /**
     * Keeps the snapshot file, the DealContract and the pickup settings, so the upload result can
     * be reported with its id and net and the file deleted afterwards.
     */
    public static class FileUploadCallback implements PickupUploadCallback {

        private File file;

        private DealContract config;

        private PickupConfig pickupConfig;

        public FileUploadCallback(File file, DealContract config, PickupConfig pickupConfig) {
            this.file = file;
            this.config = config;
            this.pickupConfig = pickupConfig;
        }

        @Override
        public void onSuccess(URL url) {
            try {
                // Any Throwable here, including one from a null URL, is cached as a crash log
                // instead of reaching the uploader.
                reportLog(file, url.toString());
            } catch (Throwable t) {
                config.cacheLog(ReportLogs.buildCrashLog(t));
            }
            //上报主业务日志，在日志的extra字段里面加上 babelUploaderId
        }

        @Override
        public void onFailed(Throwable ex) {
            config.cacheLog(ReportLogs.buildCrashLog(ex));
        }

        private void reportLog(final File file, final String path) {
            // Runs on the shared DealContract executor, off the callback thread.
            DealContract.executor.execute(new Runnable() {
                @Override
                public void run() {
                    // An empty URL string reports nothing and leaves the snapshot in place.
                    if (!TextUtils.isEmpty(path)) {
                        Map<String, Object> extra = new HashMap<>();
                        // Adds the pickup id and the net flag to the log details, so the reported
                        // upload can be matched to its config.
                        extra.put("babelUploaderId", pickupConfig.id);
                        extra.put("net", pickupConfig.net);
                        Log log = new Log.Builder(path)
                                .level(0)
                                .tag("babelUploader")
                                .details(extra)
                                .build();
                        // The snapshot is deleted only when reportLog returns true; otherwise it
                        // stays until the next copyFile replaces it.
                        if (config.reportLog(log)) {
                            //上传文件日志，删除本地日志
                            file.delete();
                        }
                    }
                }
            });
        }
    }
}
