/*
 * Queues network-log work for a background LogWriter thread. Each write, send or flush request
 * becomes a LogTask in pendingQueue, which is shared with the writer, and the writer is notified
 * after each add. init must run first, in the main process with external storage mounted. It sets
 * the device id and log directories, starts the writer, loads ConfigLoader, resends persisted
 * records and registers a connectivity receiver on the main thread. Until logDirectory is set,
 * every enqueue method does nothing. The writer reports back through mainHandler, whose message
 * 273 triggers LogConfig.sendPendingFile.
 */
package com.dianping.networklog;

import android.content.ContentResolver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;

import com.meituan.android.time.ServerTime;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

public class NetworkLogger {
    /**
     * The internal files directory plus networklog_v3; its emptiness is what gates every enqueue
     * method.
     */
    String logDirectory;
    private String externalLogDirectory;
    private String deviceId;
    private String filesDirPath;
    private ConfigLoader configLoader;
    private Context appContext;
    private boolean initialized;
    private volatile static NetworkLogger instance;
    private LogWriter writer;
    /**
     * Shared with LogWriter, which drains it on its own thread; the concurrent queue lets caller
     * threads add without locking.
     */
    private ConcurrentLinkedQueue<LogTask> pendingQueue = new ConcurrentLinkedQueue<LogTask>();
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Runs on the main looper and is handed to the writer; for message 273, obj carries a file
     * path string and arg1 an int, both passed on to LogConfig.sendPendingFile.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 273:
                    LogConfig.sendPendingFile((String)msg.obj,msg.arg1);
                    break;
                default:
                    break;
            }
        }
    };

    // 伪装的Huid
    private final static String fallbackId = new String(new char[] {
            0x43, 0x47, 0x55, 0x31, 0x45, 0x44, 0x45, 0x31, 0x50, 0x71, 0x52, 0x63, 0x66, 0x66, 0x6b,
            0x70 });




    private NetworkLogger() {

    }

    /**
     * Turns a yyyy-MM-dd file name into epoch millis at the start of that day in the default time
     * zone, or 0 on failure. enqueueSend then skips any name that gives 0 or less.
     */
    private long parseTime(String ts) {
        long ret = 0;
        try {
            ret = dateFormat.parse(ts).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Double-checked locking; the volatile field makes the constructed instance visible to other
     * threads.
     */
    public static NetworkLogger getInstance() {
        if (instance == null) {
            synchronized (NetworkLogger.class) {
                if (instance == null) {
                    instance = new NetworkLogger();
                }
            }
        }
        return instance;
    }

    /**
     * Listens for connectivity changes through NetworkChangeReceiver; a registration failure is
     * printed and logging continues without it.
     */
    private void registerNetworkReceiver(Context context) {
        IntentFilter networkFileter = new IntentFilter();
        networkFileter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        try {
            context.registerReceiver(new NetworkChangeReceiver(), networkFileter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Prefers ANDROID_ID, read through the content resolver, and falls back to fallbackId when the
     * value is empty, null or throws.
     */
    private void initDeviceId(Context context) {
        String androidId = "";
        ContentResolver cr = context.getContentResolver();
        if (cr != null) {
            try {
                androidId = Settings.Secure.getString(cr, Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(androidId)) {
            deviceId = androidId;
        } else {
            deviceId = NetworkLogger.fallbackId;
        }
    }

    /**
     * Either directory can stay null: logDirectory when getFilesDir returns null, and
     * externalLogDirectory when external storage gives no directory. Both values are passed to the
     * writer as they are.
     */
    private void initDirectories(Context context) {
        File extFilesDir = null;
        extFilesDir = context.getExternalFilesDir(null);
        File filesDir = context.getFilesDir();
        if (filesDir != null) {
            filesDirPath = filesDir.getAbsolutePath();
            logDirectory = new StringBuilder(filesDirPath).append(File.separator)
                    .append("networklog_v3").toString();
        }

        if ((extFilesDir != null) && !TextUtils.isEmpty(extFilesDir.getAbsolutePath())) {
            externalLogDirectory = new StringBuilder(extFilesDir.getAbsolutePath())
                    .append(File.separator).append("networklog_v3").toString();
        }
    }

    /**
     * Needs configLoader to be loaded, so it runs only from the runnable posted after
     * configLoader.load in init; it resends each stored record with the flag argument fixed to
     * true.
     */
    private void sendPersistedRecords() {
        List<PendingRecord> pending = configLoader.loadPendingRecords();
        for (PendingRecord record : pending) {
            LogConfig.sendPendingRecord(record.files, record.logId, record.isRealtime,
                    record.netType, record.limit, true, record.isDebug);
        }
    }

    // 过期缓存文件
    private void cleanExpiredRecords() {
        // Keys are treated as millisecond timestamps. With now 1,000,000 and expireMillis 100,000,
        // the threshold is 900,000, so key 899999 is removed, 950000 is kept, and a non-numeric
        // key is removed in the catch.
        Map<String, ?> tasks = OldTaskStore.getAllTasks(LogConfig.getContext());
        long expireThresh = TimeUtils.now() - LogConfig.expireMillis;
        for (Map.Entry<String, ?> entry : tasks.entrySet()) {
            long ts = 0;
            try {
                ts = Long.parseLong(entry.getKey());
                if (ts <= expireThresh) {
                    OldTaskStore.removeTask(LogConfig.getContext(),entry.getKey());
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                OldTaskStore.removeTask(LogConfig.getContext(),entry.getKey());
            }

        }

    }

    /**
     * Silently drops the message when init has not set logDirectory, when msg is empty, or when
     * the queue already holds LogConfig.maxQueueSize tasks. The thread details are read here
     * because the record is written later on the writer thread.
     */
    void enqueueWrite(String msg, int level, int streamId, String logId, String tags[]) {
        if (!TextUtils.isEmpty(logDirectory) && !TextUtils.isEmpty(msg)) {
            LogTask task = new LogTask();
            task.type = LogTask.Type.WRITE;
            WriteRecord record = new WriteRecord();
            String threadName = Thread.currentThread().getName();
            long threadId = Thread.currentThread().getId();
            // True only when the calling thread is the main looper thread.
            boolean isMain = Looper.getMainLooper() == Looper.myLooper();
            long serverTs = ServerTime.currentTimeMillis();
            record.content = msg;
            record.serverTime = serverTs;
            record.localTime = System.currentTimeMillis();
            record.level = level;
            record.type = streamId;
            record.logId = logId;
            record.isMainThread = isMain;
            record.threadId = threadId;
            record.threadName = threadName;
            record.tags = tags;
            task.writeRecord = record;
            if (pendingQueue.size() < LogConfig.maxQueueSize) {
                pendingQueue.add(task);
                // Without a writer, the task stays queued with nothing woken.
                if (null != writer) {
                    writer.notifyWriter();
                }
            }
        }
    }

    /**
     * Adds one SEND task per non-empty file name that parses to a positive date and skips the
     * others. flushSeconds is stored in the netType field, logName repeats logId, and timestamp
     * holds the parsed millis as text. No maxQueueSize check is applied here.
     */
    void enqueueSend(String files[], String logId, boolean isRealtime, int flushSeconds, int limit,
            boolean isWifiLocalOnly, boolean isDebug, SendCallback callback) {
        if (!TextUtils.isEmpty(logDirectory) && !TextUtils.isEmpty(logId) && null != files
                && files.length > 0) {
            for (String file : files) {
                if (!TextUtils.isEmpty(file)) {
                    long fileTime = parseTime(file);
                    if (fileTime > 0) {

                        LogTask task = new LogTask();
                        SendRecord record = new SendRecord();
                        record.logId = logId;
                        record.timestamp = "" + fileTime;
                        record.logName = logId;
                        record.limit = limit;
                        record.wifiOnly = isWifiLocalOnly;
                        record.netType = flushSeconds;
                        record.isRealtime = isRealtime;
                        record.filePath = file;
                        record.isDebug = isDebug;
                        record.callback = callback;
                        task.type = LogTask.Type.SEND;
                        task.sendRecord = record;
                        pendingQueue.add(task);
                        if (null != writer) {
                            writer.notifyWriter();
                        }
                    }
                }
            }
        }
    }

    /**
     * initialized is set before the process and storage checks, so a call that returns early still
     * blocks every later call. Any exception is printed and leaves the remaining steps undone.
     */
    void init() {
        Context context = LogConfig.getContext();
        if (!initialized && null != context) {
            try {
                initialized = true;
                appContext = context.getApplicationContext();
                // 仅适用于主进程，其他进程没必要
                if (!ProcessUtils.isMainProcess(context)) {
                    return;
                }
                String state = Environment.getExternalStorageState();
                if (!Environment.MEDIA_MOUNTED.equals(state)) {
                    return;
                }

                initDeviceId(appContext);
                initDirectories(context);


                if (!TextUtils.isEmpty(logDirectory)) {
                    File dir = new File(logDirectory);
                    // Creates the log directory and any missing parents when it does not exist
                    // yet.
                    if (!dir.exists() && !dir.isDirectory()) {
                        dir.mkdirs();
                    }
                    // Created once and started here, with the shared queue, directories, device
                    // id, network helper and main handler.
                    if (null == writer) {
                        writer = new LogWriter(pendingQueue, logDirectory, filesDirPath,
                                externalLogDirectory, deviceId, new NetworkTypeHelper(appContext),
                                mainHandler);
                        writer.start();
                    }
                    configLoader = ConfigLoader.getInstance();
                    configLoader.load(appContext);

                    // Posted to the main thread after configLoader.load returns, so the persisted
                    // resends see loaded config, and the receiver is registered from the main
                    // thread.
                    mainHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            sendPersistedRecords();
                            registerNetworkReceiver(appContext);

                        }
                    });
                }
                // Runs even when logDirectory is empty, but not after an early return above.
                this.cleanExpiredRecords();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void flush() {
        if (!TextUtils.isEmpty(logDirectory)) {

            // The FLUSH task bypasses the queue-size cap used for writes.
            LogTask task = new LogTask();
            task.type = LogTask.Type.FLUSH;
            pendingQueue.add(task);
            if (null != writer) {
                writer.notifyWriter();
            }
        }

    }


}
