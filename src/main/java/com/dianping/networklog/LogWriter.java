/*
 * Single daemon consumer of the shared LogTask queue. Producers add tasks and call notifyWriter,
 * and run handles the tasks one at a time in queue order. Writes append newline-separated JSON to
 * one file per local day, and the file stays open until the day changes. Sends flush first, fill
 * in the SendRecord, then run an UploadTask on this same thread. writer and currentFile are
 * touched only from this thread.
 */
package com.dianping.networklog;

import android.os.Handler;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Queue;

/**
 * The writer thread: takes the jobs of the queue in order. A line goes to the file of its day
 * (named by the day's first millisecond), one JSON object a line; a send uploads a day's file
 * with UploadTask.
 */
class LogWriter extends Thread {
    private final Queue<LogTask> queue;
    private final String logDirectory;
    private final String deviceId;
    private final NetworkTypeHelper networkTypeHelper;
    private final Handler mainHandler;
    private final Object lock = new Object();
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private Writer writer;
    private String currentFile;

    LogWriter(Queue<LogTask> queue, String logDirectory, String filesDirPath, String externalLogDirectory,
              String deviceId, NetworkTypeHelper networkTypeHelper, Handler mainHandler) {
        super("networklog-writer");
        this.queue = queue;
        this.logDirectory = logDirectory;
        this.deviceId = deviceId;
        this.networkTypeHelper = networkTypeHelper;
        this.mainHandler = mainHandler;
        setDaemon(true);
    }

    void notifyWriter() {
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    @Override
    public void run() {
        // isEmpty is checked again under the lock because notifyWriter takes the same lock. A task
        // that a producer adds and then announces is therefore either seen here or wakes the wait,
        // and the five-second timeout bounds any wait anyway.
        while (!isInterrupted()) {
            LogTask task = queue.poll();
            if (task == null) {
                synchronized (lock) {
                    if (queue.isEmpty()) {
                        try {
                            lock.wait(5000);
                        } catch (InterruptedException e) {
                            // An interrupt during the wait ends the thread; an interrupt at any
                            // other time ends it at the next loop check.
                            return;
                        }
                    }
                }
                continue;
            }
            // A failing job is only printed, so one bad write or upload does not stop the thread.
            try {
                if (task.type == LogTask.Type.WRITE) {
                    write(task.writeRecord);
                } else if (task.type == LogTask.Type.FLUSH) {
                    flushFile();
                } else if (task.type == LogTask.Type.SEND) {
                    send(task.sendRecord);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns midnight of the millisecond's day in the default time zone, found by formatting to
     * yyyy-MM-dd and parsing back. For example, any time at 15:30 maps to 00:00 of the same day. A
     * parse failure returns 0, so those lines go to file "0".
     */
    static long dayStart(long millis, SimpleDateFormat format) {
        try {
            return format.parse(format.format(new Date(millis))).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    private void write(WriteRecord record) throws Exception {
        String fileName = String.valueOf(dayStart(record.localTime, dateFormat));
        // The file is reopened on a day change or after closing. Append mode continues a file left
        // over from an earlier run.
        if (!fileName.equals(currentFile) || writer == null) {
            closeFile();
            File dir = new File(logDirectory);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            writer = new OutputStreamWriter(new FileOutputStream(new File(dir, fileName), true), "UTF-8");
            currentFile = fileName;
        }
        JSONObject line = new JSONObject();
        // Short keys: c content, f type, l local time, s server time, lv level, n thread name, i
        // thread id, m main-thread flag. id and t are added only when a log id or tags exist.
        line.put("c", record.content);
        line.put("f", record.type);
        line.put("l", record.localTime);
        line.put("s", record.serverTime);
        line.put("lv", record.level);
        line.put("n", record.threadName);
        line.put("i", record.threadId);
        line.put("m", record.isMainThread);
        if (!TextUtils.isEmpty(record.logId)) {
            line.put("id", record.logId);
        }
        if (record.tags != null) {
            JSONArray tags = new JSONArray();
            for (String tag : record.tags) {
                tags.put(tag);
            }
            line.put("t", tags);
        }
        // Nothing is flushed here. Lines reach the file on a FLUSH or SEND job, or when the file
        // is closed.
        writer.write(line.toString());
        writer.write('\n');
    }

    private void flushFile() throws Exception {
        if (writer != null) {
            writer.flush();
        }
    }

    private void closeFile() {
        if (writer != null) {
            try {
                writer.close();
            } catch (Exception ignored) {
            }
            writer = null;
            currentFile = null;
        }
    }

    private void send(SendRecord record) throws Exception {
        flushFile();
        File file = new File(logDirectory, record.timestamp);
        record.fileName = record.timestamp;
        record.fileDate = record.filePath;
        record.filePath = file.isFile() ? file.getAbsolutePath() : null;
        record.taskId = record.logId;
        record.unionId = deviceId;
        record.key = deviceId;
        record.isWifi = networkTypeHelper != null && "wifi".equals(networkTypeHelper.getNetworkTypeName());
        // A wifi-only send on another network ends here, without uploading and without reporting a
        // result.
        if (record.wifiOnly && !record.isWifi) {
            return;
        }
        record.uploadType = record.isRealtime ? 1 : 2;
        record.sizeLimited = record.limit > 0;
        // limit is in kilobytes: 512 gives 524,288 bytes, and 0 leaves sizeLimited false.
        record.maxSize = record.limit * 1024L;
        UploadTask task = new UploadTask(record);
        task.setResultListener(LogConfig.getResultListener());
        // run is called directly, so later queue jobs wait until the upload returns.
        task.run();
    }
}
