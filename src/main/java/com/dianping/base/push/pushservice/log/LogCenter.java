/*
 * Buffers push log lines and upload requests in a shared queue that a single background writer
 * thread drains. Callers go through writeLog and enqueueSend. These lazily run init, which sets up
 * the context, device info, the external log directory and the writer thread, and then queue a
 * WRITE or SEND entry and wake the writer. The writer appends WRITE lines to one file per day,
 * named by that day's local-midnight milliseconds. On each new day it deletes files older than
 * seven days and gzips the earlier ones. A SEND entry gzips the requested day and posts it on a
 * separate upload thread when the current network is allowed; otherwise the request is saved in
 * SharedPreferences and requeued on a later init.
 */
package com.dianping.base.push.pushservice.log;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONObject;

import com.dianping.base.push.pushservice.PushBootstrap;
import com.dianping.logreportswitcher.LogReportSwitcher;

public class LogCenter {
    /**
     * Published through double-checked locking in getInstance; volatile makes the fully
     * constructed instance visible to threads that skip the lock.
     */
    private static volatile LogCenter instance;
    private static String logTag = "PushLogCenter";
    private Context context;
    /**
     * Set once init gets through without an exception, even when no log directory could be found;
     * the enqueue methods only call init while this is false.
     */
    private boolean initialized;
    /**
     * Null or empty when external storage was not mounted at init; the enqueue and file methods
     * return early in that case.
     */
    private String logDirectory;
    private LogWriterThread writerThread;
    private String deviceModel;
    private String osVersion;
    private int appVersion;
    private SharedPreferences prefs;
    private NetworkHelper networkHelper;
    /**
     * Shared between caller threads and the writer thread, holding WRITE and SEND entries in
     * arrival order. writeLog stops adding once 50 entries wait, while the send paths add without
     * a limit.
     */
    private ConcurrentLinkedQueue<LogEntry> pendingQueue = new ConcurrentLinkedQueue<LogEntry>();
    /**
     * SimpleDateFormat is not thread-safe; callers and the writer thread share these, so each use locks it.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

    /**
     * Lazily creates the singleton; the second null check inside the lock stops two racing threads
     * from each building one.
     */
    public static LogCenter getInstance() {
        if (instance == null) {
            synchronized (LogCenter.class) {
                if (instance == null) {
                    instance = new LogCenter();
                }
            }
        }
        return instance;
    }

    private LogCenter() {
    }

    /**
     * Takes the context from PushLogContext on first use. Without one it returns and leaves
     * initialized false, so the next enqueue call tries again. Callers run it under the LogCenter
     * class lock.
     */
    private void init() {
        if (context == null) {
            context = PushLogContext.getContext();
        }

        // Skips the rest when an earlier call already finished with a directory.
        if (initialized && logDirectory != null) {
            return;
        }

        Context ctx = context;
        if (ctx == null) {
            return;
        }

        try {
            networkHelper = new NetworkHelper(ctx);
            collectDeviceInfo(ctx);

            prefs = ctx.getSharedPreferences("PUSH_FILE_NAME", 0);

            // The directory is only set up when external storage reports mounted and the app has
            // an external files dir, giving <external files dir>/pushlog.
            if (TextUtils.isEmpty(logDirectory) && "mounted".equals(Environment.getExternalStorageState())) {
                File externfilesdir = ctx.getExternalFilesDir(null);
                if (externfilesdir != null && !TextUtils.isEmpty(externfilesdir.getAbsolutePath())) {
                    logDirectory = externfilesdir.getAbsolutePath() + File.separator + "pushlog";
                    if (!TextUtils.isEmpty(logDirectory)) {
                        File localfile = new File(logDirectory);
                        if (!(localfile.exists() || localfile.isDirectory())) {
                            localfile.mkdirs();
                        }
                    }

                    // A saved upload from an earlier network mismatch is requeued here. Because
                    // initialized is still false, enqueueUpload calls init again; that nested call
                    // finds logDirectory set, skips this block and starts the writer thread, so
                    // the check below finds it already running.
                    restorePendingUpload();
                }
            }

            if (writerThread == null) {
                writerThread = new LogWriterThread();
                writerThread.start();
            }

            // Reached even when no directory was set, so later writes see initialized as true and
            // return on the empty directory instead of retrying init.
            initialized = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void collectDeviceInfo(Context context) {
        deviceModel = Build.MODEL;
        osVersion = String.valueOf(Build.VERSION.SDK_INT);
        appVersion = PushLogUtils.getVersionCode(context);
    }

    /**
     * Builds the JSON line written at the top of each new day file. It returns an empty string if
     * building throws, and writeToFile then writes just a newline.
     */
    private String buildHeader(String unionId) {
        String header = "";
        try {
            JSONObject object = new JSONObject();
            object.put("model", deviceModel);
            object.put("os", osVersion);
            object.put("version", appVersion);
            object.put("PushToken", unionId);
            object.put("PhoneType", "1");
            object.put("SdkVersion", PushBootstrap.DEFAULT_CODE);
            object.put("AppName", context.getPackageName());

            header = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return header;
    }

    /**
     * Drops the line when reporting for "push" is switched off. When logging is disabled it also
     * discards anything still queued. The line is time-stamped and queued only while fewer than 50
     * entries wait, so under load extra lines are lost rather than blocking the caller.
     */
    public void writeLog(String content) {
        if (!LogReportSwitcher.getInstance().isReportEnabled("push")) {
            return;
        }
        if (!PushLogContext.isEnabled()) {
            if (!pendingQueue.isEmpty()) {
                pendingQueue.clear();
            }
            return;
        }

        if (!initialized) {
            // Uses the same class lock as getInstance so concurrent callers run init one at a
            // time.
            synchronized (LogCenter.class) {
                init();
            }
        }

        if (TextUtils.isEmpty(logDirectory)) {
            return;
        }

        LogEntry entry = new LogEntry();
        entry.action = LogAction.WRITE;
        LogContent logContent = new LogContent();
        logContent.content = formatLogLine(content);
        entry.content = logContent;
        if (pendingQueue.size() < 50) {
            pendingQueue.add(entry);
            if (writerThread != null) {
                writerThread.notifyWriter();
            }
        }
    }

    /**
     * Produces "<yyyy-MM-dd HH:mm:ss.SSS>\t<message>", the form each body line of a day file
     * takes.
     */
    private String formatLogLine(String message) {
        return currentTimestamp() + "\t" + message;
    }

    private String currentTimestamp() {
        long now = System.currentTimeMillis();
        synchronized (timeFormat) {
            return timeFormat.format(new Date(now));
        }
    }

    private boolean fileExists(String name) {
        boolean exists = false;
        if (!TextUtils.isEmpty(logDirectory)) {
            File file = new File(logDirectory + File.separator + name);
            if (file != null && file.exists() && file.isFile()) {
                exists = true;
            }
        }
        return exists;
    }

    /**
     * Returns local midnight of the current day by formatting now as yyyy-MM-dd and parsing it
     * back; for example, 14:30:05 today becomes 00:00:00 today in the default time zone. This
     * value names the day's log file, and it is 0 if the parse fails.
     */
    public long todayMillis() {
        long date = System.currentTimeMillis();
        long midnightMillis = 0;
        synchronized (dateFormat) {
            String dateString = dateFormat.format(new Date(date));
            try {
                midnightMillis = dateFormat.parse(dateString).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return midnightMillis;
    }

    /**
     * Queues a request to upload one day's log. date must be yyyy-MM-dd, and network is a
     * comma-separated list of labels from NetworkHelper.getNetworkType, such as "wifi,4g". Nothing
     * is queued without a log directory, a non-empty union id, and a date that parses to a
     * positive time.
     */
    public void enqueueSend(String date,String uploadUrl,String network) {
        if (!PushLogContext.isEnabled()) {
            if (!pendingQueue.isEmpty()) {
                pendingQueue.clear();
            }
            return;
        }

        if (!initialized) {
            synchronized (LogCenter.class) {
                init();
            }
        }

        final String unionId = PushLogContext.currentUnionId();
        if (TextUtils.isEmpty(logDirectory)
                || TextUtils.isEmpty(unionId)) {
            return;
        }

        long dayMillis = parseDateMillis(date);
        if (dayMillis > 0) {
            LogEntry entry = new LogEntry();
            LogUpload upload = new LogUpload();
            upload.unionId = unionId;
            // date holds the day's midnight millis as text, which is the file name the writer
            // uses; sendDate keeps the caller's yyyy-MM-dd string for the logdate header.
            upload.date = dayMillis + "";
            upload.sendDate = date;
            upload.uploadNetwork = network;
            entry.action = LogAction.SEND;
            entry.upload = upload;
            pendingQueue.add(entry);
            if (writerThread != null) {
                writerThread.notifyWriter();
            }
        }
    }


    /**
     * Parses a yyyy-MM-dd string to that day's local midnight in milliseconds. An unparsable
     * string yields 0, which enqueueSend rejects.
     */
    public long parseDateMillis(String date) {
        long millis = 0;
        synchronized (dateFormat) {
            try {
                millis = dateFormat.parse(date).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return millis;
    }

    /**
     * Requeues an upload restored from SharedPreferences. Unlike enqueueSend, it takes an already
     * built upload and checks it with isValid.
     */
    private void enqueueUpload(LogUpload upload) {
        if (!PushLogContext.isEnabled()) {
            if (!pendingQueue.isEmpty()) {
                pendingQueue.clear();
            }
            return;
        }

        if (!initialized) {
            synchronized (LogCenter.class) {
                init();
            }
        }

        if (TextUtils.isEmpty(logDirectory)
                || upload == null
                || !upload.isValid()) {
            return;
        }

        LogEntry entry = new LogEntry();
        entry.action = LogAction.SEND;
        entry.upload = upload;
        pendingQueue.add(entry);
        if (writerThread != null) {
            writerThread.notifyWriter();
        }
    }

    /**
     * Gzips the named day file into <name>.gzip beside it; delete says whether the plain file is
     * removed afterwards. The day rollover passes true for past days, while uploadLog passes false
     * so the plain file stays in place for further writes.
     */
    private void archiveFile(String fileName, boolean delete) {
        if (TextUtils.isEmpty(logDirectory)
                || TextUtils.isEmpty(fileName)) {
            return;
        }

        String filePath = logDirectory + File.separator + fileName;
        File localfile = new File(filePath);
        if (localfile.exists() && localfile.isFile()) {
            String downfilename = logDirectory + File.separator + fileName + ".gzip";
            if (fileExists(downfilename) && delete) {
                localfile.delete();
            } else {
                // The plain file is only removed when compression reports success, so a failed
                // compression keeps the raw log.
                boolean r = PushLogUtils.compressToGzip(filePath, downfilename);
                if (r && delete) {
                    localfile.delete();
                }
            }
        }
    }

    /**
     * Runs on the writer thread. It uploads only if the current network label matches one entry of
     * uploadNetwork, ignoring case. For example, "wifi,4g" on a "4g" connection matches; on "3g"
     * it does not, and the request is saved for a later init instead.
     */
    private void uploadLog(LogUpload upload) {
        Log.d(logTag, "doSendLog2Net");
        if (TextUtils.isEmpty(logDirectory)
                || upload == null
                || !upload.isValid()) {
            return;
        }

        String downfilename = logDirectory + File.separator + upload.date + ".gzip";

        String[] uploadNetworks = upload.uploadNetwork.split(",");
        if (uploadNetworks == null || uploadNetworks.length == 0) {
            return;
        }
        boolean bnetwork = false;
        String networkType = networkHelper.getNetworkType();
        for (String network : uploadNetworks) {
            if (networkType.equalsIgnoreCase(network)) {
                bnetwork = true;
            }
        }

        if (bnetwork) {
            File file = new File(downfilename);
            // Rebuilds the archive from the plain day file without deleting it, so lines written
            // since an earlier archive are included.
            if (fileExists(upload.date)) {
                archiveFile(upload.date, false);
            }
            if (file.exists() && file.isFile()) {
                // The upload runs on its own thread so network I/O does not hold up the writer
                // thread.
                new UploadThread(upload).start();
            }
        } else {
            savePendingUpload(upload);
        }
    }

    /**
     * Keeps a single pending upload under one preference key, so a later save replaces an earlier
     * one; apply writes asynchronously.
     */
    private void savePendingUpload(LogUpload upload) {
        if (prefs == null) {
            return;
        }
        if (upload != null && upload.isValid()) {
            try {
                JSONObject object = new JSONObject();
                object.put("date", upload.date);
                object.put("unionId", upload.unionId);
                object.put("sendDate", upload.sendDate);
                object.put("uploadNetwork", upload.uploadNetwork);

                prefs.edit().putString("PUSH_FILE_KEY", object.toString()).apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void restorePendingUpload() {
        try {
            if (prefs == null) {
                return;
            }

            // This reads the key that savePendingUpload writes.
            String dataString = prefs.getString("PUSH_FILE_KEY", null);
            if (!TextUtils.isEmpty(dataString)) {
                JSONObject object = new JSONObject(dataString);
                LogUpload upload = new LogUpload();
                upload.date = object.optString("date");
                upload.sendDate = object.optString("sendDate");
                upload.unionId = object.optString("unionId");
                upload.uploadNetwork = object.optString("uploadNetwork");

                enqueueUpload(upload);
                // The saved upload is cleared once it is requeued.
                prefs.edit().remove("PUSH_FILE_KEY").apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when external storage is mounted and its free space (available blocks times block
     * size) exceeds 52428800 bytes, which is 50 MiB. Any exception counts as not enough space,
     * which stops writing.
     */
    private boolean hasEnoughStorage() {
        boolean enoughSpace = false;
        if (PushLogContext.getContext() != null) {
            try {
                if ("mounted".equals(Environment.getExternalStorageState())) {
                    File file = Environment.getExternalStorageDirectory();
                    if (file != null) {
                        StatFs mStatFs = new StatFs(file.getPath());
                        long blockSize = mStatFs.getBlockSize();
                        if (mStatFs.getAvailableBlocks() * blockSize > 52428800) {
                            enoughSpace = true;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return enoughSpace;
    }

    public enum LogAction {
        WRITE, SEND
    }

    /**
     * A queue item: WRITE entries carry content and SEND entries carry upload.
     */
    public class LogEntry {
        private LogAction action;
        private LogContent content;
        private LogUpload upload;

        private LogEntry() {
        }

        /**
         * handleEntry drops entries that fail this check without acting on them.
         */
        private boolean isValid() {
            if (action == null) {
                return false;
            }

            if (action == LogAction.SEND) {
                return upload != null && upload.isValid();
            } else if (action == LogAction.WRITE) {
                return content != null && content.isValid();
            }
            return false;
        }
    }

    public class LogContent {
        private String content;

        private LogContent() {
        }

        private boolean isValid() {
            return !TextUtils.isEmpty(content);
        }
    }

    public class LogUpload {
        private String date;
        private String sendDate;
        private String unionId;
        private String uploadNetwork;

        private LogUpload() {
        }

        /**
         * uploadNetwork is not part of the check.
         */
        public boolean isValid() {
            return !TextUtils.isEmpty(date)
                    && !TextUtils.isEmpty(sendDate)
                    && !TextUtils.isEmpty(unionId);
        }
    }

    /**
     * The consumer of pendingQueue. It sleeps on lock while the queue is empty and is woken by
     * notifyWriter. The writer and lastDay fields are used only by this thread's own methods.
     */
    public class LogWriterThread extends Thread {
        private Object lock = new Object();
        private boolean running = true;
        /**
         * True while the loop is handling entries. notifyWriter skips the notify then, since the
         * loop polls again before it waits.
         */
        private boolean writing;
        /**
         * Midnight millis of the day whose file is open. It starts at 0, so the first write runs
         * the rollover cleanup.
         */
        private long lastDay;
        private FileWriter writer;

        private LogWriterThread() {
        }

        /**
         * Reads writing without the lock. notify only wakes the loop if it is already waiting on
         * lock.
         */
        private void notifyWriter() {
            if (!writing) {
                synchronized (lock) {
                    lock.notify();
                }
            }
        }

        @Override
        public void run() {
            super.run();
            while (running) {
                synchronized (lock) {
                    try {
                        // The lock is taken once per entry, so notifyWriter may briefly wait for
                        // the current entry to finish.
                        LogEntry entry = pendingQueue.poll();
                        if (entry != null && !TextUtils.isEmpty(logDirectory)) {
                            writing = true;
                            handleEntry(entry);
                        } else {
                            writing = false;
                            lock.wait();
                        }
                    } catch (Exception e) {
                        // An exception starts a fresh writer on the same queue and ends this one.
                        // Queued entries are kept, and the writer field then points at the new
                        // thread.
                        e.printStackTrace();
                        writerThread = new LogWriterThread();
                        writerThread.start();
                        running = false;
                        writing = false;
                    }
                }
            }
        }

        /**
         * Dispatches a valid entry: WRITE appends to the day file and SEND goes to uploadLog.
         */
        private void handleEntry(LogEntry entry) {
            if (TextUtils.isEmpty(logDirectory)) {
                return;
            }
            if (entry.isValid()) {
                if (entry.action == LogAction.WRITE) {
                    writeToFile(entry.content.content);
                } else if (entry.action == LogAction.SEND) {
                    uploadLog(entry.upload);
                }
            }
        }

        /**
         * Appends one line to the file named by lastDay, creating the file with a header line when
         * it is new.
         */
        private void writeToFile(String content) {
            Log.d(logTag, "doWriteLog2File");
            if (lastDay < todayMillis()) {
                // on a new day: drop logs older than seven days and compress earlier days' files
                long oldestKeptMillis = todayMillis() - 7 * 24 * 3600 * 1000;
                File logDir = new File(logDirectory);
                if (logDir.isDirectory()) {
                    String[] files = logDir.list();
                    if (files != null) {
                        for (String filename : files) {
                            try {
                                if (!TextUtils.isEmpty(filename)) {
                                    // Names are expected as <millis> or <millis>.gzip. A name
                                    // whose first part is not a number throws in the Long parse
                                    // and is skipped by the empty catch.
                                    String[] nameParts = filename.split("\\.");
                                    if (nameParts != null) {
                                        long nameLong = new Long(nameParts[0]).longValue();
                                        if (nameLong <= oldestKeptMillis) {
                                            File file = new File(logDirectory + File.separator + filename);
                                            file.delete();
                                        } else if (nameParts.length == 1 && nameLong != todayMillis()) {
                                            archiveFile(filename, true);
                                        }
                                    }
                                }
                            } catch (Exception e1) {
                            }
                        }
                    }
                }

                lastDay = todayMillis();

                // Closing the old writer makes the code below open the new day's file.
                try {
                    if (writer != null) {
                        writer.close();
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                writer = null;
            }

            try {
                File file = new File(logDirectory + File.separator + lastDay);
                boolean needWriteHeader = false;
                // A missing file is created and any open writer is dropped, so the header is
                // written once at the top of each new file.
                if (!file.exists() && !file.isFile()) {
                    file.createNewFile();
                    if (writer != null) {
                        writer.close();
                    }
                    writer = null;
                    needWriteHeader = true;
                }

                if (writer == null) {
                    writer = new FileWriter(file, true);
                }

                if (needWriteHeader && file.length() == 0) {
                    String unionId = PushLogContext.currentUnionId();
                    String header = buildHeader(unionId);
                    writer.write(header + "\n");
                }

                // A line is written only while the file is at most 5 MiB (5 * 1024 * 1024 bytes)
                // and storage has over 50 MiB free; otherwise it is dropped.
                if (!(file.exists() && file.isFile() && file.length() > 5 * 1024 * 1024)
                        && hasEnoughStorage() && writer != null) {
                    writer.write(content + "\n");
                    writer.flush();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /**
     * Posts one day's gzip archive and, when the upload does not succeed, saves the request for a
     * later init.
     */
    public class UploadThread extends Thread {
        private byte[] buffer = new byte[1024];
        private LogUpload upload;
        private int attempts = 0;
        private String filePath;

        /**
         * upload stays null when there is no log directory, and run then returns without doing
         * anything.
         */
        public UploadThread(LogUpload upload) {
            if (!TextUtils.isEmpty(logDirectory)) {
                this.upload = upload;
            }
            filePath = new String(logDirectory + File.separator + upload.date + ".gzip");
        }

        @Override
        public void run() {
            super.run();
            if (upload == null || TextUtils.isEmpty("" + upload.date) || TextUtils.isEmpty(logDirectory)) {
                return;
            }

            File file = new File(filePath);
            if (file.exists() && file.isFile()) {
                if (!upload()) {
                    savePendingUpload(upload);
                }
            }
        }

        /**
         * Streams the gzip file as a chunked POST and succeeds only on HTTP 200 with a JSON body
         * whose status is "success". A different status or an exception retries by calling upload
         * again while attempts is at most 3; attempts is a field, so the count carries across
         * these nested calls. A non-200 code returns false without retrying.
         */
        private boolean upload() {
            boolean success = false;
            HttpURLConnection connection = null;
            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                attempts++;

                String url;
                if (PushBootstrap.isPushEnabled(context)) {
                    url = "https://push-test.example/sdklog/sdklogrpt";
                } else {
                    url = "https://push.example/sdklog/sdklogrpt";
                }

                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.addRequestProperty("Content-Type", "binary/octet-stream");
                connection.addRequestProperty("PushToken", upload.unionId);
                connection.addRequestProperty("logdate", upload.sendDate);
                connection.addRequestProperty("PhoneType", "1");
                connection.addRequestProperty("SdkVersion", PushBootstrap.DEFAULT_CODE);
                connection.addRequestProperty("AppName", context.getPackageName());
                connection.addRequestProperty("networkType", networkHelper.getNetworkType());
                // 0 asks for the default chunk size, so the file is streamed without knowing its
                // length up front.
                connection.setChunkedStreamingMode(0);
                connection.setReadTimeout(15000);
                connection.setConnectTimeout(15000);
                connection.setDoInput(true);
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");

                outputStream = connection.getOutputStream();
                FileInputStream ifStream = new FileInputStream(filePath);
                if (ifStream != null) {
                    int length = -1;
                    while ((length = ifStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, length);
                    }
                    outputStream.flush();
                }

                int code = connection.getResponseCode();
                if (code == HttpURLConnection.HTTP_OK) {
                    ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();
                    inputStream = connection.getInputStream();
                    int len = -1;
                    while ((len = inputStream.read(buffer)) != -1) {
                        byteOutputStream.write(buffer, 0, len);
                    }
                    String response = new String(byteOutputStream.toByteArray());
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.optString("status");
                    if ("success".equals(status)) {
                        success = true;
                    } else {
                        if (attempts <= 3) {
                            upload();
                        }
                        success = false;
                    }
                } else {
                    success = false;
                }

                Log.d(logTag, "upload log : response code :" + code);
            } catch (Exception e) {
                success = false;
                if (attempts <= 3) {
                    upload();
                }
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }

            return success;
        }
    }
}
