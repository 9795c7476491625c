/*
 * Writes each log entry as JSON text plus a trailing comma into time-named text files under
 * "codelog_dir", and also hands a reduced JSON copy to LogConfig.write. Writes run as tasks on a
 * five-thread pool that share one writer and one AtomicLong character counter. When the counter
 * reaches the slice size, a new file is started and the oldest files beyond the slice count are
 * deleted. open must run before any logging, because it resets the counter, picks the newest
 * existing file or a new one, and creates the writer. Error-level entries are also passed to
 * LogFormatter.postLog.
 */
package com.dianping.codelog.Appender;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.dianping.codelog.Codelog;
import com.dianping.codelog.Utils.CodelogConfig;
import com.dianping.codelog.Utils.DebugLog;
import com.dianping.codelog.Utils.LogFormatter;
import com.dianping.codelog.Utils.LogListener;
import com.dianping.networklog.LogConfig;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

public final class FileAppender implements Appender {
    /**
     * Evaluated when the class loads, so Codelog must already hold a context by then. With no
     * context the parent is null, and the directory becomes the relative path "codelog_dir".
     */
    private static final File logDir = new File(Codelog.getContext() == null ? null : Codelog.getContext().getFilesDir(), "codelog_dir");
    /**
     * Compared against a running count of String lengths (characters), not bytes, and the newline
     * is not counted.
     */
    private static final long maxLogSize = CodelogConfig.getInstance().getSliceSize();
    /**
     * One less than the slice count, because cleanOldFiles keeps list indices 0 through this
     * value. For example, a slice count of 5 gives 4, which keeps the five newest files.
     */
    private static final int maxFileCount = CodelogConfig.getInstance().getSliceCount() - 1;

    private BufferedWriter writer = null;
    private ExecutorService executor = Executors.newFixedThreadPool(5);

    private String tag = FileAppender.class.getSimpleName();

    private String currentFileName;

    /**
     * Counts characters queued into the current file since open or the last rotation. open sets it
     * to 0 even when it reuses an existing file, so text already in that file is not counted.
     */
    private AtomicLong writtenLength;

    private static FileAppender instance = null;

    /**
     * The holder's static initializer creates the object once, and JVM class initialization makes
     * that creation thread-safe.
     */
    public static FileAppender getInstance() {
        if (instance == null) {
            instance = InstanceHolder.instance;
        }
        return instance;
    }

    private FileAppender() {
        if (logDir == null) {
            Log.e(tag, "LOG_DIR_PATH is not init.");
        } else {
            if (!logDir.exists()) {
                Log.e(tag, logDir + (logDir.mkdirs() ? "create success." : "create fail."));
            }

            // 先删除旧文件夹
            deleteLegacyDir();

            // 创建计数器
            writtenLength = new AtomicLong();
        }
    }

    /**
     * Sorts by last-modified time, oldest first, so reverse=true yields newest first. Only
     * regular, non-hidden files are kept. If the directory cannot be listed, the result is empty.
     */
    public List<File> listLogFiles(boolean reverse) {
        final File[] files = logDir == null ? null : logDir.listFiles();

        List<File> result = new ArrayList<>();
        if (files != null) {
            Arrays.sort(files, new FileModifiedComparator());

            if (reverse) {
                for (int i = files.length - 1; i >= 0; i--) {
                    File file = files[i];

                    if (isLogFile(file)) {
                        result.add(file);
                    }
                }
            } else {
                for (File file : files) {
                    if (isLogFile(file)) {
                        result.add(file);
                    }
                }
            }
        }
        return result;
    }

    private boolean isLogFile(File file) {
        return file != null && file.isFile() && !file.isHidden() && !file.isDirectory();
    }

    @Override
    public void open() {
        writtenLength.set(0L);

        File file = getLatestFile();
        // Appends to the newest existing file so a restart keeps writing where it left off. A
        // millisecond timestamp names a new file only when none exists.
        currentFileName = file == null ? System.currentTimeMillis() + ".txt" : file.getName();
        DebugLog.info(tag, "currentFileName:" +currentFileName);
        /**
         * 新建或获取最后一个文件的句柄
         */
        writer = createWriter(currentFileName);

        if (CodelogConfig.isLogEnabled()) {
            // At startup the trim runs with no delay and only when logging is enabled.
            cleanOldFiles(0L);
        }
    }

    /**
     * Synchronized on the instance, as writeLine is, so a rotation and a task submission do not
     * interleave. Returns false only when createWriter yields null. The counter and current file
     * name change only on success.
     */
    private synchronized boolean rotateFile() {
        String newFileName = System.currentTimeMillis() + ".txt";
        // The new file is created before the trim, so its fresh timestamp puts it at index 0 and
        // it always survives the deletion.
        writer = createWriter(newFileName);

        if (writer != null) {
            // Blocks this pool thread for 800 ms before listing and deleting files.
            if (cleanOldFiles(800L)) {
                writtenLength.set(0L);
                currentFileName = newFileName;
                return true;
            } else {
                DebugLog.error(tag, "delete log file: " + currentFileName + " fail.");
            }
        } else {
            DebugLog.error(tag, "new log file fail.");
        }

        return false;
    }

    @Override
    public void info(String level, String tag, String log) {
        JSONObject json = LogFormatter.buildJson(level, System.currentTimeMillis(), tag, LogFormatter.formatMessage(log));

        // A null JSON becomes an empty string, which writeLine ignores, so nothing is written to
        // the file.
        String writeLog = json == null ? "" : json.toString() + ",";
        uploadJson(json);

        writeLine(writeLog);
    }

    /**
     * Same as info, but it passes hasException to buildJson. Codelog calls it only for Throwable
     * classes.
     */
    public void info(String level, String tag, String log, boolean hasException) {
        JSONObject json = LogFormatter.buildJson(level, System.currentTimeMillis(), tag, LogFormatter.formatMessage(log), hasException);

        String writeLog = json == null ? "" : json.toString() + ",";

        uploadJson(json);
        writeLine(writeLog);
    }

    @Override
    public void error(String level, String tag, String log) {
        JSONObject json = LogFormatter.buildJson(level, System.currentTimeMillis(), tag, LogFormatter.formatMessage(log));
        String writeLog = json == null ? "" : json.toString() + ",";

        uploadJson(json);

        writeLine(writeLog);

        // The first argument is true only when the level equals the configured error level,
        // ignoring case. The listener logs through DebugLog when onStart is called, and onStop
        // does nothing.
        LogFormatter.postLog(CodelogConfig.getLevelError().equalsIgnoreCase(level), json, new LogListener() {
            @Override
            public void onStart() {
                DebugLog.error(FileAppender.this.tag, "post log fail xxx.");
            }

            @Override
            public void onStop() {

            }
        });
    }

    public void error(String level, String tag, String log, boolean hasException) {
        JSONObject json = LogFormatter.buildJson(level, System.currentTimeMillis(), tag, LogFormatter.formatMessage(log), hasException);

        String writeLog = json == null ? "" : json.toString() + ",";
        uploadJson(json);
        writeLine(writeLog);

        LogFormatter.postLog(CodelogConfig.getLevelError().equalsIgnoreCase(level),json, new LogListener() {
            @Override
            public void onStart() {
                DebugLog.error(FileAppender.this.tag, "post log fail xxx.");
            }

            @Override
            public void onStop() {

            }
        });
    }

    /**
     * Wraps the whole entry string under "log" and copies "level", "time" (as "timestamp") and
     * "category". A missing key makes getString throw; the catch swallows that, so nothing is sent
     * for that entry.
     */
    private void uploadJson(JSONObject json) {
        if (json == null) {
            return;
        }

        String logStr = json.toString();
        JSONObject logEntry = new JSONObject();
        try {
            logEntry.put("log", logStr);
            logEntry.put("level", json.getString("level"));
            logEntry.put("timestamp", json.getString("time"));
            logEntry.put("category", json.getString("category"));

            LogConfig.write(logEntry.toString(), 3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The synchronization covers only task submission; counting and writing happen later on a pool
     * thread.
     */
    private synchronized void writeLine(final String line) {

        if (!TextUtils.isEmpty(line)) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // The length is added before the check. Example: with a size of 1000 and 950
                    // counted, an 80-character line brings the count to 1030, which triggers
                    // rotation. That line is then queued again, counted as 80 in the new file and
                    // written there. If rotation fails, the line is not written.
                    writtenLength.addAndGet(line.length());

                    if (writtenLength.get() < maxLogSize) {
                        try {
                            writer.write(line + "\n");
                            writer.flush();
                        } catch (IOException | NullPointerException e) {
                            DebugLog.error(tag, "write interupt " + e);
                            e.printStackTrace();
                        }
                    } else {
                        if (rotateFile()) {
                            writeLine(line);
                        } else {
                            DebugLog.error(tag, "reset fail...");
                        }
                    }
                }
            });
        }
    }

    /**
     * Waits delayMillis, then deletes every file at a newest-first index greater than
     * maxFileCount. It returns true whether or not the deletions succeed.
     */
    public boolean cleanOldFiles(long delayMillis) {
        SystemClock.sleep(delayMillis);

        List<File> logFiles = listLogFiles(true);

        if (logFiles != null && !logFiles.isEmpty()) {
            for (int i = 0; i < logFiles.size(); i++) {
                if (i > maxFileCount) {
                    File file = logFiles.get(i);
                    if (file != null) {
                        DebugLog.error(tag, "delete " + file.getName() + " " + file.delete());
                    }
                }
            }
        }

        return true;
    }

    /**
     * Opens the file in append mode as UTF-8 with a 1024-character buffer. Returns null if the
     * file cannot be created, or if any exception is caught.
     */
    private BufferedWriter createWriter(String fileName) {
        BufferedWriter writer = null;

        try {
            File file = new File(logDir, fileName);
            if(!file.exists()){
                file.createNewFile();
            }
            if (file.exists()) {
                FileOutputStream outputStream = new FileOutputStream(file, true);
                writer = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"), 1024);
                DebugLog.error(tag, "create new file or get latest file: " + fileName);
            } else {
                writer = null;
                DebugLog.error(tag, "file doesn't exists: " + fileName);
            }
        }catch(Exception e){
            if(e != null){
                e.printStackTrace();
            }
        }


        return writer;
    }

    private File getLatestFile() {
        List<File> files = listLogFiles(true);

        return files == null || files.isEmpty() ? null : files.get(0);
    }

    /**
     * Deletes the regular files in "novalogbase" and then the folder itself. The folder removal
     * fails if subfolders remain. Returns true when there is no context or the folder cannot be
     * listed.
     */
    private boolean deleteLegacyDir() {
        boolean result = true;

        Context context = Codelog.getContext();
        if (context != null) {
            try {
                File dir = new File(context.getFilesDir(), "novalogbase");

                File[] files = dir.listFiles();
                if (files != null) {
                    for (File file : files) {
                        if (file.isFile()) {
                            file.delete();
                        }
                    }

                    result = dir.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    public static final class InstanceHolder {
        static final FileAppender instance = new FileAppender();
    }

    /**
     * Orders files by last-modified time, ascending. It returns the sign of the long difference
     * rather than casting it to int, so large gaps cannot overflow into the wrong sign.
     */
    public static class FileModifiedComparator implements Comparator {
        FileModifiedComparator() {
        }

        @Override
        public int compare(Object first, Object second) {
            return this.compareByModified((File) first, (File) second);
        }

        public int compareByModified(File first, File second) {
            long diff = first.lastModified() - second.lastModified();
            return diff > 0L ? 1 : (diff == 0L ? 0 : -1);
        }
    }
}
