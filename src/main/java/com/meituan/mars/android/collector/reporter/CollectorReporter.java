/*
 * Uploads the location-collection files found on disk, throttled by time, data volume and network
 * type. report() passes three gates: no scan is running, the byte budget for the current window is
 * not used up, and at least six minutes have passed since the last start. It then runs a
 * CollectorFileScanner whose callback hands up to nine non-empty files to reportFileAsync. Each
 * file is posted to the collector handler after index × 6000 ms, then run on CollectorThreadPool
 * under CollectorFileUtil's lock, where reportOneFile reads, gzips and sends it and deletes it on
 * success. Counters shared between runs live in the collectorConfig preferences and in the static
 * lastReportTime.
 */
package com.meituan.mars.android.collector.reporter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.meituan.mars.android.collector.LocationCollector;
import com.meituan.mars.android.collector.utils.CellUtils;
import com.meituan.mars.android.collector.utils.CollectorFileScanner;
import com.meituan.mars.android.collector.utils.CollectorFileUtil;
import com.meituan.mars.android.collector.utils.CollectorThreadPool;
import com.meituan.mars.android.libmain.provider.NetworkRequester;
import com.meituan.mars.android.libmain.utils.LogUtils;
import com.meituan.mars.android.libmain.utils.StreamUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPOutputStream;

public class CollectorReporter {

    /**
     * PatchProxy hook: when PatchProxy.isSupport reports a patch for a method, accessDispatch runs
     * in its place and the body below is skipped. This holds for each method here that starts with
     * that check.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static and kept only in memory, so all instances share it and it starts at 0 in each
     * process. isReportTimeout reads it and advances it.
     */
    public static long lastReportTime; // 上传结果时间
    private Context context; //采集模块的context
    /**
     * Set by report() before the scan and cleared in onScanFinished, so it covers handing out the
     * files, not the delayed uploads that follow.
     */
    private boolean isReporting; // 是否处于location采集结果上传状态
    /**
     * Checked when each file's upload runs, after its delay, so stop() also cancels uploads that
     * are still waiting.
     */
    private boolean isStopped; // 是否终止上传
    /**
     * Next upload index. onHaveFile stops at 9, so one scan queues indices 0 to 8, and the last of
     * these is delayed 48 s.
     */
    private int reportNum;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "1cb4e335a64735d0c02f35fd5ace42f7", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "1cb4e335a64735d0c02f35fd5ace42f7", new Class[0], Void.TYPE);
        } else {
            lastReportTime = 0L;
        }
    }

    public CollectorReporter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "16741c59af6f27825cd182bae9b99a3e", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "16741c59af6f27825cd182bae9b99a3e", new Class[0], Void.TYPE);
        } else {
            reportNum = 0; // 本轮已安排上传的文件数
            // May be null; reportOneFile checks it before use.
            context = LocationCollector.getContext();
            isReporting = false;
            isStopped = false;
        }
    }

    /**
     * 结束上传
     */
    public void stop() {
        // Only sets the flag. Queued uploads return when they check it, while an upload already
        // past its second check still completes.
        isStopped = true;
    }

    /**
     * 上传手机采集的结果
     */
    public void report() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cb844432fb2672f4be889de78d334194", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cb844432fb2672f4be889de78d334194", new Class[0], Void.TYPE);
        } else if (isReporting) {
            LogUtils.d("CollectorReporter is reporting");
        } else if (isReportLimitReached()) {
            LogUtils.d("CollectorReporter is reachReportMax");
        } else {
            // Checked last because isReportTimeout stores the current time when it returns true,
            // so that time is taken only when a scan will actually start.
            if (!isReportTimeout()) {
                LogUtils.d("CollectorReporter is not TimeOut");
                return;
            }
            // Set before scanning, so a second report() during the scan is turned away by the
            // isReporting check.
            isReporting = true;
            reportAllFiles();
        }
    }

    /**
     * True when the clock is behind lastReportTime or more than 360000 ms (6 min) have passed
     * since it. For example, lastReportTime 0 at startup gives true and stores now; a call 5 min
     * later gives false and leaves the stored time unchanged.
     */
    private boolean isReportTimeout() {
        boolean timeout;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cf49c15835f1b652b4463e994fee23b3", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cf49c15835f1b652b4463e994fee23b3", new Class[0], Boolean.TYPE)).booleanValue();
        }
        long currentTimeMillis = System.currentTimeMillis();
        if (lastReportTime <= currentTimeMillis) {
            timeout = false;
        } else {
            timeout = true;
        }
        if (currentTimeMillis - lastReportTime > 360000) {
            timeout = true;
        }
        // Only a true result moves lastReportTime, so the 6-minute gap is measured from the last
        // accepted start.
        if (timeout) {
            lastReportTime = currentTimeMillis;
        }
        LogUtils.d("CollectorReporter currentTime " + currentTimeMillis + "lastTime " + lastReportTime);
        return timeout;
    }

    /**
     * Enforces a budget of 2097152 bytes (2 MiB) of uploaded file size per window of 93600000 ms
     * (26 h), with both values kept in collectorConfig. ReportedData grows in reportOneFile after
     * each successful upload.
     */
    private boolean isReportLimitReached() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cfc809951041f9db5a95e31ade68dfc2", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cfc809951041f9db5a95e31ade68dfc2", new Class[0], Boolean.TYPE)).booleanValue();
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("collectorConfig", 0);
        long currentTimeMillis = System.currentTimeMillis();
        long reportedData = sharedPreferences.getLong("ReportedData", 0L);
        long startTime = sharedPreferences.getLong("ReportStartTime", 0L);
        // 统计周期结束或时间回拨时重新计数
        if (currentTimeMillis <= startTime || currentTimeMillis > startTime && currentTimeMillis - startTime >= 93600000) {
            // For example, on first use ReportStartTime is 0, so the window test passes, a new
            // window starts now and the count reads as 0, which lets the report go ahead.
            reportedData = 0;
            sharedPreferences.edit().putLong("ReportStartTime", currentTimeMillis).apply();
            sharedPreferences.edit().putLong("ReportedData", 0L).apply();
        }
        LogUtils.d("CollectorReporter currentTime " + currentTimeMillis + " lastStartTime " + startTime + " haveReportData " + reportedData);
        // Because the test is >=, a total of exactly 2097152 already blocks. The limit is checked
        // only before a scan, so the uploads of one scan can carry the total past it.
        return reportedData >= 2097152;
    }

    /**
     * The scanner drives the work through its callback: onHaveFile is called for each file, then
     * onScanFinished resets the per-scan state.
     */
    private void reportAllFiles() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4289da342576a5331713b236304b58e3", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4289da342576a5331713b236304b58e3", new Class[0], Void.TYPE);
            return;
        }
        CollectorFileScanner collectorFileScanner = new CollectorFileScanner();
        collectorFileScanner.setFileCallback(new CollectorFileScanner.FileCallback() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onHaveFile(File currentFile) {
                if (PatchProxy.isSupport(new Object[]{currentFile}, this, changeQuickRedirect, false, "449321c65829e88105cfb9074cd306cf", 4611686018427387904L, new Class[]{File.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{currentFile}, this, changeQuickRedirect, false, "449321c65829e88105cfb9074cd306cf", new Class[]{File.class}, Void.TYPE);
                } else if (currentFile == null) {
                    LogUtils.d("CollectorReporter onHaveFile currentFile null");
                } else if (!currentFile.exists()) {
                } else {
                    // Empty files are skipped and left on disk, not deleted.
                    if (currentFile.length() <= 0) {
                        LogUtils.d("CollectorReporter onHaveFile " + currentFile.getAbsolutePath() + " length " + currentFile.length());
                    } else if (reportNum >= 9) {
                        LogUtils.d("CollectorReporter onHaveFile reportNum >= 9 " + reportNum);
                    } else {
                        // The post-increment passes the current count as the index, so the first
                        // file gets 0 and no delay, the second gets 6000 ms, and so on.
                        reportFileAsync(currentFile, reportNum++);
                    }
                }
            }

            @Override
            public void onScanFinished() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "78e475fd90099e43c34986433c30405e", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "78e475fd90099e43c34986433c30405e", new Class[0], Void.TYPE);
                    return;
                }
                // Reset here so the next scan starts its indices and delays from 0 again. Files
                // beyond the ninth wait for a later scan.
                reportNum = 0;
                isReporting = false;
            }
        });
        collectorFileScanner.scan();
    }

    /**
     * Uploads a single file. Index i staggers the uploads: reportFileAsync queues the file after
     * i * 6000 ms, so index 3 waits 18 s. The file is deleted and its size added to ReportedData
     * only on success.
     */
    private void reportOneFile(File file, int index) {
        boolean reported;
        if (PatchProxy.isSupport(new Object[]{file, new Integer(index)}, this, changeQuickRedirect, false, "700bc1d6596c4ebf0e84f36277bf342c", 4611686018427387904L, new Class[]{File.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{file, new Integer(index)}, this, changeQuickRedirect, false, "700bc1d6596c4ebf0e84f36277bf342c", new Class[]{File.class, Integer.TYPE}, Void.TYPE);
        } else if (isStopped) {
            LogUtils.d("CollectorReporter is stop");
        } else if (context == null) {
            LogUtils.d("CollectorReporter currentContext is null");
        } else if (file == null) {
        } else {
            try {
                LogUtils.d("CollectorReporter reportOneFile currentIndex " + index + " currentInfoFile " + file.getAbsolutePath());
                // Index 0 skips the gc request; each later file asks for a collection before it is
                // loaded into memory.
                if (index > 0) {
                    System.gc();
                }
            } catch (Exception e) {
                LogUtils.log(getClass(), e);
            }
            // Wi-Fi uploads go ahead at once. Without Wi-Fi a high-speed mobile link is required,
            // and LastReportTime limits mobile uploads to one per 86400000 ms (24 h) across all
            // files and scans.
            if (!CellUtils.isWifiConnected(context)) {
                if (!CellUtils.isHighSpeedConnected(context)) {
                    LogUtils.d("CollectorReporter wifi or high speed network is not connected");
                    return;
                }
                SharedPreferences sharedPreferences = context.getSharedPreferences("collectorConfig", 0);
                long lastTime = sharedPreferences.getLong("LastReportTime", 0L);
                if (System.currentTimeMillis() - lastTime < 86400000) {
                    LogUtils.d("CollectorReporter ReportTime gap is not enough");
                    return;
                }
                // The time is stored before sending, so a mobile upload that then fails still uses
                // up that 24 h slot.
                sharedPreferences.edit().putLong("LastReportTime", System.currentTimeMillis()).apply();
                LogUtils.d("CollectorReporter Flow report and lastReportTime is: " + System.currentTimeMillis());
            }
            // isStopped is checked again because stop() may have been called meanwhile.
            if (isStopped) {
                LogUtils.d("CollectorReporter after sleep is stop");
                return;
            }
            byte[] data;
            // An OutOfMemoryError or a read exception leaves the file in place for a later scan;
            // only a null result deletes it.
            try {
                data = CollectorFileUtil.readFile(file);
            } catch (OutOfMemoryError e2) {
                System.gc();
                LogUtils.log(getClass(), e2);
                return;
            } catch (Exception e3) {
                LogUtils.log(getClass(), e3);
                return;
            }
            if (data == null) {
                LogUtils.d("CollectorReporter reportOneFileThread " + file.getAbsolutePath() + " infoByte null delete " + file.delete());
                return;
            }
            LogUtils.d("CollectorReporter reportOneFile currentInfoFile " + file.getAbsolutePath() + " infoByte.length " + data.length);
            try {
                // If compression throws, data keeps the uncompressed bytes and those are sent
                // instead.
                data = gzipCompress(data);
            } catch (IOException e4) {
                e4.printStackTrace();
            }
            // When a requester is present it does the send: a normal return counts as success
            // whatever the response says, and an IOException counts as failure.
            NetworkRequester requester = LocationCollector.getRequester();
            if (requester != null) {
                LogUtils.d("CollectorReporter collect report by retrofit");
                try {
                    LogUtils.d("CollectorReporter response is:" + requester.reportCollectorRecord(data));
                    reported = true;
                } catch (IOException e5) {
                    e5.printStackTrace();
                    reported = false;
                }
            } else {
                try {
                    // Fallback path: a plain HttpURLConnection POST, where only HTTP 200 counts as
                    // success.
                    reported = uploadBytes(data);
                } catch (IOException e6) {
                    e6.printStackTrace();
                    reported = false;
                }
            }
            if (reported) {
                SharedPreferences collectorConfig = context.getSharedPreferences("collectorConfig", 0);
                // Adds the on-disk size, read before the delete, to the budget checked by
                // isReportLimitReached; the gzip size is not what is counted.
                collectorConfig.edit().putLong("ReportedData", collectorConfig.getLong("ReportedData", 0L) + file.length()).apply();
                CollectorFileUtil.deleteFile(file);
                LogUtils.d("CollectorReporter reportLocalFile response done");
            }
        }
    }

    /**
     * Queues the upload on the shared pool after the file's staggered delay. If no pool or no
     * collector handler exists, the file is silently left for the next scan.
     */
    private void reportFileAsync(final File file, final int index) {
        if (PatchProxy.isSupport(new Object[]{file, new Integer(index)}, this, changeQuickRedirect, false, "ccc2bb75bd33eb476ebeea490038127e", 4611686018427387904L, new Class[]{File.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{file, new Integer(index)}, this, changeQuickRedirect, false, "ccc2bb75bd33eb476ebeea490038127e", new Class[]{File.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        final CollectorThreadPool collectorThreadPool = CollectorThreadPool.getInstance();
        Handler handler = LocationCollector.getHandler();
        if (collectorThreadPool == null || handler == null) {
            return;
        }
        final Runnable upload = new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f2ea9c1b9d2a60860005f5a16e13cb92", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f2ea9c1b9d2a60860005f5a16e13cb92", new Class[0], Void.TYPE);
                    return;
                }
                // Each upload holds this lock for its whole run, including the network send.
                // Uploads therefore run one at a time and never overlap other code holding the
                // lock. Without a lock the upload is skipped and the file stays on disk.
                Object lock = CollectorFileUtil.getLock();
                if (lock == null) {
                    LogUtils.d("CollectorReporter CollectorFileUtil lock null");
                    return;
                }
                synchronized (lock) {
                    reportOneFile(file, index);
                }
            }
        };
        // The staggered delay runs on the collector's handler, not on the pool's one thread, so
        // it holds up neither the lock nor the other tasks, and the delays don't add up.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                collectorThreadPool.execute(upload);
            }
        }, index * 6000L);
    }

    /**
     * Sends the bytes as one POST body and returns true only for HTTP 200, after reading and
     * logging the response body. Any other code returns false, and I/O errors are thrown for
     * reportOneFile to treat as failure.
     */
    private boolean uploadBytes(byte[] data) throws IOException {
        boolean success;
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "0e8605efb8e969737acd12151f337c69", 4611686018427387904L, new Class[]{byte[].class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "0e8605efb8e969737acd12151f337c69", new Class[]{byte[].class}, Boolean.TYPE)).booleanValue();
        }
        HttpURLConnection httpURLConnection = (HttpURLConnection) new URL("https://api.mobile.example/locate/v2/sdk/locationreport").openConnection();
        httpURLConnection.setDoOutput(true);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("Content-Type", "application/octet-stream");
        httpURLConnection.setConnectTimeout(5000);
        httpURLConnection.connect();
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
        OutputStream outputStream = httpURLConnection.getOutputStream();
        // The body is fully written and closed before getResponseCode, which completes the request
        // and waits for the reply.
        StreamUtils.copy(byteArrayInputStream, outputStream);
        outputStream.close();
        if (httpURLConnection.getResponseCode() == 200) {
            InputStream inputStream = httpURLConnection.getInputStream();
            String readString = StreamUtils.readString(inputStream);
            inputStream.close();
            LogUtils.d("collector upload response:" + readString);
            success = true;
        } else {
            success = false;
        }
        return success;
    }

    /**
     * Compresses the whole array in memory. Empty input still yields a valid gzip stream holding
     * only a header and trailer.
     */
    public static byte[] gzipCompress(byte[] data) throws IOException {
        if (PatchProxy.isSupport(new Object[]{data}, null, changeQuickRedirect, true, "325d583019a9d7c038ffdf2a3b650d76", 4611686018427387904L, new Class[]{byte[].class}, byte[].class)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{data}, null, changeQuickRedirect, true, "325d583019a9d7c038ffdf2a3b650d76", new Class[]{byte[].class}, byte[].class);
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(byteArrayOutputStream);
        gZIPOutputStream.write(data);
        // close() must come before toByteArray because it writes the remaining compressed data and
        // the gzip trailer; without it the output would be cut short.
        gZIPOutputStream.close();
        return byteArrayOutputStream.toByteArray();
    }
}
