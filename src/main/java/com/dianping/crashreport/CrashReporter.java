/*
 * Coordinates crash reporting from capture to upload. init stores the application, config and
 * policy, and points CrashSender at another server base when one is configured. It also fixes the
 * report file paths. reportCrash needs init to have run first. It checks the policy, builds the
 * JSON and text through CrashJsonBuilder, and writes the text to the network log. It then saves
 * general and JNI reports to disk and hands the report to CrashSender. Types are numeric: 1 is a
 * general crash (THROWABLE), 2 is JNI and 3 is ANR; when reading, 4 selects the JNI backup file.
 */
package com.dianping.crashreport;

import android.app.Application;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.UUID;

import org.json.JSONObject;

import com.dianping.codelog.Codelog;
import com.dianping.codelog.Utils.DebugLog;
import com.dianping.crashreport.init.InitConfig;
import com.dianping.util.FileUtils;

public class CrashReporter {
    /**
     * Report paths live under the app files directory. init sets them only while they are still
     * null.
     */
    public static File crashFile;
    public static File crashBackupFile;
    public static File jniCrashFile;
    public static File jniCrashBackupFile;
    /**
     * Holds the last-modified time of the out_of_memory marker read during init. init resets it to
     * 0 before returning.
     */
    public static long outOfMemoryTime;
    private static Application appContext;
    private static ReportPolicy reportPolicy;
    private static InitConfig config;
    public final static String logTag = CrashReporter.class.getSimpleName();

    public static void init(Application application, InitConfig newConfig) {
        init(application, newConfig, new DefaultReportPolicy());
    }

    /**
     * Repeated calls replace the context, config, policy and URL. The file paths and the
     * out-of-memory check run only while crashFile and jniCrashFile are still null.
     */
    public static void init(Application application, InitConfig newConfig, ReportPolicy customPolicy) {
        appContext = application;
        config = newConfig;
        // A non-null base replaces CrashSender's default endpoint with the base plus
        // /broker-service/crashlog. Null keeps the current endpoint.
        String standIn = com.dianping.util.ServerStandIn.baseUrl(application);
        if (standIn != null) {
            CrashSender.reportUrl = standIn + "/broker-service/crashlog";
        }
        reportPolicy = customPolicy;

        if (crashFile == null) {
            crashFile = new File(appContext.getFilesDir(), "crash_report");
            crashBackupFile = new File(appContext.getFilesDir(), "crash_report.bak");
            // The marker sits next to crash_report. Its modification time is captured and the file
            // is deleted, so it is noticed only once.
            File oomFile = new File(crashFile.getParent(), "out_of_memory");
            if (oomFile.exists()) {
                outOfMemoryTime = oomFile.lastModified();
                oomFile.delete();
            }
            // If the marker was modified at time t and init runs at t + 4000 ms, then t + 10000 is
            // still later, so a debug build shows the low-memory toast. At t + 12000 ms no toast
            // appears.
            if (outOfMemoryTime + 10000 > System.currentTimeMillis() && config.isDebug()) {
                Toast.makeText(appContext, "内存不足", Toast.LENGTH_LONG).show();
            }
            outOfMemoryTime = 0;
        }
        if (jniCrashFile == null) {
            jniCrashFile = new File(appContext.getFilesDir(), "jni_crash_report");
            jniCrashBackupFile = new File(appContext.getFilesDir(), "jni_crash_report.bak");
        }
    }

    /**
     * Type 3 counts as present because ANR reports are sent from memory, not from a file. Unknown
     * types return false.
     */
    public static boolean hasReport(int type) {
        boolean exists = true;
        if (type == 1) {
            exists = crashFile != null && crashFile.exists();
        } else if (type == 2) {
            exists = jniCrashFile != null && jniCrashFile.exists();
        } else if (type == 3) {
            exists = true;
        } else {
            exists = false;
        }
        return exists;
    }

    /**
     * Reads a whole report file as a string in the platform charset, for types 1 to 4. It returns
     * null for an unknown type, a missing file, an I/O error, or more than 64000 available bytes.
     * CrashSender.send ignores a null result.
     */
    public static String readReport(int type) {
        String info = null;
        File file = null;

        if (type == 1) {
            file = crashFile;
        } else if (type == 2) {
            file = jniCrashFile;
        } else if (type == 3) {
            file = crashBackupFile;
        } else if (type == 4) {
            file = jniCrashBackupFile;
        }

        if (file != null && file.exists()) {
            FileInputStream report = null;
            try {
                report = new FileInputStream(file);
                int len = report.available();
                if (len > 64000) {
                    return info;
                }
                byte[] infoBytes = new byte[len];
                report.read(infoBytes);
                info = new String(infoBytes);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (report != null) {
                    try {
                        report.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return info;
    }

    /**
     * Removes only the primary files for types 1 and 2. Backups and other types are left alone and
     * give false.
     */
    public static boolean deleteReport(int type) {
        boolean result = false;

        if (type == 1) {
            if (crashFile != null) {
                result = crashFile.delete();
            }
        } else if (type == 2) {
            if (jniCrashFile != null) {
                result = jniCrashFile.delete();
            }
        }

        return result;
    }

    /**
     * Returns the text up to the first newline, wherever it falls. With no newline it returns at
     * most the first 100 characters. For example, a\nb gives a, a 150-character line gives its
     * first 100 characters, and a 40-character line comes back whole. reason must be non-null.
     */
    public static String firstLineOf(String reason) {
        int newLine = 100;
        if (reason.indexOf('\n') != -1) {
            newLine = reason.indexOf('\n');
        } else if (100 >= reason.length()) {
            newLine = reason.length();
        }
        return reason.substring(0, newLine);
    }

    /**
     * init must have run first, because reportPolicy is dereferenced before the try block.
     */
    public static void reportCrash(final int crashType, String thread, String content) {
        // isEnabled is checked first, so with the default policy a disabled type does not use up
        // the count that allowReport keeps.
        if (!reportPolicy.isEnabled(crashType) || !reportPolicy.allowReport(crashType, config.isDebug(), appContext)) {
            Codelog.error(CrashReporter.class, "report = false, crashType = " + crashType);
            return;
        }
        final String uuid = UUID.randomUUID().toString();
        Codelog.error(CrashReporter.class, "report = true, uuid = " + uuid);
        String reason = firstLineOf(content);
        try {
            JSONObject crash = CrashJsonBuilder.buildReport(crashType, config, thread, reason);
            // The uuid is added before buildContent, so it appears both in the JSON and in the
            // text lines.
            CrashJsonBuilder.putUuid(crash, uuid);
            String crashInfo = CrashJsonBuilder.buildContent(config, crash, content);
            // The full text is passed to LogConfig.write with the value 7 and flushed at once,
            // before the disk write and the upload.
            com.dianping.networklog.LogConfig.write(crashInfo, 7);
            com.dianping.networklog.LogConfig.flush();
            // Types 1 and 2 are written to disk before upload, so a failed or cut-off send leaves
            // them in place.
            saveReport(crashType, crash, crashInfo);
            Log.i(logTag, "CrashUUID=" + uuid);

            if (hasReport(crashType)) {
                String info;
                // ANR uploads the JSON held in memory. Other types re-read the saved file, which
                // now holds the JSON with uuid and crashContent.
                if (crashType == 3) {
                    info = crash.toString();
                } else {
                    info = readReport(crashType);
                }
                CrashSender.SendCallback callback = null;
                // Only file-backed types get a callback. After a successful upload it deletes the
                // primary report file on the sender thread and logs the outcome.
                if (crashType != 3) {
                    callback = new CrashSender.SendCallback() {
                        @Override
                        public void onSent() {
                            boolean isSuccess = deleteReport(crashType);
                            if (isSuccess) {
                                DebugLog.info(logTag, "------->删除文件成功");
                            } else {
                                DebugLog.info(logTag, "------->删除文件失败");
                                Codelog.error(CrashReporter.class, "上传文件成功以后删除备份文件失败");
                            }
                        }
                    };
                }
                CrashSender.send(crashType, info, callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The JSON goes to the primary file and the text to the backup. ANR (type 3) and unknown types
     * are not written.
     */
    private static void saveReport(int type, JSONObject crash, String crashInfo) {
        File file = null;
        File backupFile = null;

        if (type == 1 || type == 2) {
            if (type == 1) {
                file = crashFile;
                backupFile = crashBackupFile;
            } else {
                file = jniCrashFile;
                backupFile = jniCrashBackupFile;
            }

            FileUtils.writeToFile(file, crash.toString());
            FileUtils.writeToFile(backupFile, crashInfo);
        }
    }
}
