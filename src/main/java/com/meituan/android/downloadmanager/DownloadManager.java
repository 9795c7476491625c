/*
 * Runs resumable HTTP downloads keyed by URL and reports their outcome on the main thread.
 * startTask records a DownloadInfo in taskInfos, builds a DownloadTask and submits it to
 * DownloadThreadPool while keeping it in runningTasks. On a pool thread the task reads the headers
 * of a HEAD-style request and compares them with the local file and a JSON state file. It then
 * reports an already finished file, resumes from the saved break point, or pre-sizes the file and
 * starts from zero, streaming the body with writeResponseBody. Every callback is posted through a
 * main-looper Handler and dropped once the task is cancelled. pauseTask cancels a task, and error
 * paths drop its info through removeTask.
 */
package com.meituan.android.downloadmanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.android.downloadmanager.callback.DownloadCallback;
import com.meituan.android.downloadmanager.model.DownloadInfo;
import com.meituan.android.downloadmanager.model.DownloadStateData;
import com.meituan.android.downloadmanager.report.ReportUtil;
import com.meituan.android.downloadmanager.retrofit.DownloadClient;
import com.meituan.android.downloadmanager.util.DownloadUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.raw.RawCall;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * @desc 下载管理器
 */
public class DownloadManager {

    /**
     * Read by the PatchProxy guard that opens every method body in this file. When isSupport
     * reports a redirect, accessDispatch supplies the result and the body is skipped. DownloadTask
     * declares its own field of this name, so its guards read that one instead.
     */
    public static ChangeQuickRedirect redirectPatch;

    /**
     * 下载任务初始状态
     */
    public static final int IDLE = 1;

    /**
     * 下载任务执行中
     */
    public static final int PROCESSING = 2;

    /**
     * 下载任务暂停中
     */
    public static final int PAUSING = 3;

    /**
     * 下载任务完成
     */
    public static final int FINISHED = 4;

    /**
     * 下载任务错误
     */
    public static final int ERROR = 5;

    /**
     * Shared by all tasks: each startTask call overwrites it, and every report reads it, so a
     * report carries the key passed to the most recent startTask.
     */
    private String appKey;

    /**
     * 下载任务信息, 出错时会被移除
     */

    private Map<String, DownloadInfo> taskInfos;

    /**
     * 运行中的任务
     */
    private Map<String, DownloadTask> runningTasks;

    /**
     * Application context taken in the constructor; it resolves the default download path and the
     * state file path for each URL.
     */
    private Context appContext;

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed manager
     * to other threads.
     */
    private static volatile DownloadManager instance = null;

    /**
     * 网络请求工厂
     */
    private RawCall.Factory callFactory;

    /**
     * Converts DownloadStateData to and from the JSON kept in the per-URL state file; readState
     * returns null when it is absent.
     */
    private Gson gson;

    /**
     * Lazily builds the shared manager. Only the context of the first successful call is used;
     * contexts passed later are ignored. Objects made through the public constructor keep their
     * own separate maps.
     */
    public static DownloadManager getInstance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, redirectPatch, true, "4bc3855d48ed3d89673599d40dbfa0be", 4611686018427387904L, new Class[]{Context.class}, DownloadManager.class)) {
            return (DownloadManager) PatchProxy.accessDispatch(new Object[]{context}, null, redirectPatch, true, "4bc3855d48ed3d89673599d40dbfa0be", new Class[]{Context.class}, DownloadManager.class);
        } else {
            // The outer check skips the lock once the instance exists, and the inner check inside
            // the lock stops two racing threads from both constructing one.
            if (null == instance) {
                synchronized (DownloadManager.class) {
                    if (null == instance) {
                        instance = new DownloadManager(context);
                    }
                }
            }
            return instance;
        }
    }

    /**
     * 下载任务进度等回调
     */
    public interface DownloadListener {

        /**
         * 文件已下载完成，无需再下载
         */
        void onStart();

        /**
         * 从断点处开始下载
         *
         * @param totalBytes
         * @param breakPointBytes
         */
        void onProgress(long totalBytes, long breakPointBytes);


        /**
         * 下载结束
         *
         * @param isTimeout 是否因超时结束
         */
        void onFinish(boolean isTimeout);
    }


    /**
     * 下载任务执行类
     */
    public class DownloadTask implements Runnable {

        /**
         * Hides the outer static field of the same name, so guards inside the task read this
         * per-instance field.
         */
        public ChangeQuickRedirect redirectPatch;
        /**
         * 下载任务实体封装类
         */
        private DownloadInfo taskInfo;

        /**
         * 回调联系类
         */
        private DownloadCallback callback;

        /**
         * The single key for this download: it indexes taskInfos and runningTasks, is the request
         * target, and derives both the data file path and the state file path.
         */
        private String url;

        /**
         * Bound to the main looper, so every callback posted here runs on the main thread whatever
         * thread the task runs on. Only post is used; handleMessage just defers to the superclass.
         */
        private Handler handler;

        /**
         * 是否取消任务
         */
        private boolean cancelled;

        /**
         * Copied from the DownloadInfo and passed unchanged to every report this task sends.
         */
        private String reportType;

        /**
         * 文件全路径
         */
        private String filePath;

        /**
         * 重试次数
         */
        private int retryCount;

        /**
         * 下载字节数
         */
        private long downloadedBytes;

        /**
         * 当前网络请求
         */
        private Call call;

        /**
         * Captures what the task needs from the info and resolves the output path once. If the
         * guard dispatches, the fields stay unset.
         */
        public DownloadTask(DownloadInfo taskInfo, final DownloadCallback callback) {
            if (PatchProxy.isSupport(new Object[]{DownloadManager.this, taskInfo, callback}, this, redirectPatch, false, "3f0fb6298f5dd94d061cf14bcf752294", 6917529027641081856L, new Class[]{DownloadManager.class, DownloadInfo.class, DownloadCallback.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{DownloadManager.this, taskInfo, callback}, this, redirectPatch, false, "3f0fb6298f5dd94d061cf14bcf752294", new Class[]{DownloadManager.class, DownloadInfo.class, DownloadCallback.class}, void.class);
                return;
            }
            // Looper.getMainLooper is named explicitly, so the task can be constructed on any
            // thread and still deliver callbacks on the main thread.
            handler = new Handler(Looper.getMainLooper()) {
                public ChangeQuickRedirect redirectPatch;

                @Override
                public void handleMessage(Message msg) {
                    if (PatchProxy.isSupport(new Object[]{msg}, this, redirectPatch, false, "6618810982c98118e10eedbdd411f9e4", 4611686018427387904L, new Class[]{Message.class}, void.class)) {
                        PatchProxy.accessDispatch(new Object[]{msg}, this, redirectPatch, false, "6618810982c98118e10eedbdd411f9e4", new Class[]{Message.class}, void.class);
                    } else {
                        super.handleMessage(msg);
                    }
                }
            };
            this.taskInfo = taskInfo;
            this.callback = callback;
            url = taskInfo.url;
            reportType = taskInfo.reportType;
            // The path comes from the requested directory and the URL; an empty result falls back
            // to a default location under the application context.
            filePath = DownloadUtil.getFilePath(taskInfo.destDir, url);
            if (TextUtils.isEmpty(filePath)) {
                filePath = DownloadUtil.getDefaultFilePath(appContext, url);
            }
            // Each startTask builds a new task, so a pause flag set on an earlier task never
            // carries over to this one.
            cancelled = false;
        }

        /**
         * Runs on a pool thread. It marks the info PROCESSING, so startTask will not submit it
         * again, then runs resumeFromServer synchronously. The listener passed in turns each
         * outcome into callbacks: onStart means the file is already complete, onProgress starts
         * the range download itself, and onFinish reports failure or timeout.
         */
        @Override
        public void run() {
            if (PatchProxy.isSupport(new Object[0], this, redirectPatch, false, "f828fdc65d3e35ed9f35721544407c39", 4611686018427387904L, new Class[0], void.class)) {
                PatchProxy.accessDispatch(new Object[0], this, redirectPatch, false, "f828fdc65d3e35ed9f35721544407c39", new Class[0], void.class);
                return;
            }
            taskInfo.state = PROCESSING;
            resumeFromServer(new DownloadListener() {
                public ChangeQuickRedirect redirectPatch;

                @Override
                public void onStart() {
                    if (PatchProxy.isSupport(new Object[0], this, redirectPatch, false, "736071f0c282e55caac2029699497bef", 4611686018427387904L, new Class[0], void.class)) {
                        PatchProxy.accessDispatch(new Object[0], this, redirectPatch, false, "736071f0c282e55caac2029699497bef", new Class[0], void.class);
                    } else {
                        // Reached only when the file on disk has the expected size and the state
                        // file marks it complete; it delivers onSuccess rather than a start event.
                        handler.post(new Runnable() {
                            public ChangeQuickRedirect redirectPatch;

                            @Override
                            public void run() {
                                if (PatchProxy.isSupport(new Object[0], this, redirectPatch, false, "170fcd1b261e102dd6233b0288a69475", 4611686018427387904L, new Class[0], void.class)) {
                                    PatchProxy.accessDispatch(new Object[0], this, redirectPatch, false, "170fcd1b261e102dd6233b0288a69475", new Class[0], void.class);
                                } else if (!cancelled && callback != null) {
                                    callback.onSuccess(filePath);
                                }
                            }
                        });
                    }
                }

                @Override
                public void onProgress(final long totalBytes, final long breakPointBytes) {
                    if (PatchProxy.isSupport(new Object[]{new Long(totalBytes), new Long(breakPointBytes)}, this, redirectPatch, false, "a2fb3564f5f7387baddd3410509ddce3", 4611686018427387904L, new Class[]{long.class, long.class}, void.class)) {
                        PatchProxy.accessDispatch(new Object[]{new Long(totalBytes), new Long(breakPointBytes)}, this, redirectPatch, false, "a2fb3564f5f7387baddd3410509ddce3", new Class[]{long.class, long.class}, void.class);
                    } else {
                        handler.post(new Runnable() {
                            public ChangeQuickRedirect redirectPatch;

                            @Override
                            public void run() {
                                if (PatchProxy.isSupport(new Object[0], this, redirectPatch, false, "45cac70a6593507e4fcfebae3e9c02b8", 4611686018427387904L, new Class[0], void.class)) {
                                    PatchProxy.accessDispatch(new Object[0], this, redirectPatch, false, "45cac70a6593507e4fcfebae3e9c02b8", new Class[0], void.class);
                                } else if (!cancelled && callback != null) {
                                    // The callback's onStart receives the total size and is posted
                                    // before the range request begins, so it arrives ahead of any
                                    // progress.
                                    callback.onStart(totalBytes);
                                }
                            }
                        });

                        // A paused task skips the request entirely. Resetting retryCount gives
                        // each new range download a fresh budget of 10 socket retries.
                        if (!cancelled) {
                            //请求之前，设置重连次数为0
                            retryCount = 0;
                            // Only saveProgress can throw IOException here, because requestRange
                            // catches all of its own exceptions. This path leaves the info in
                            // taskInfos marked ERROR, so a later startTask submits it again.
                            try {
                                //请求之前将断点及重连次数保存到文件
                                saveProgress(breakPointBytes, totalBytes, false, retryCount);
                                //同步请求
                                requestRange(breakPointBytes, totalBytes);
                            } catch (IOException e1) {
                                taskInfo.state = ERROR;
                                sendReport("io", 0, appKey, reportType, url);
                                // The handler is always set by the constructor, so this check
                                // passes whenever the constructor body ran.
                                if (handler != null) {
                                    notifyCallback(callback, false);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFinish(final boolean isTimeout) {
                    if (PatchProxy.isSupport(new Object[]{new Byte(isTimeout ? (byte) 1 : (byte) 0)}, this, redirectPatch, false, "d769ef140649114df8c195deb8c71b0a", 4611686018427387904L, new Class[]{boolean.class}, void.class)) {
                        PatchProxy.accessDispatch(new Object[]{new Byte(isTimeout ? (byte) 1 : (byte) 0)}, this, redirectPatch, false, "d769ef140649114df8c195deb8c71b0a", new Class[]{boolean.class}, void.class);
                    } else {
                        // Posted to the main thread; isTimeout is true only when
                        // resumeFromServer's header request failed with SocketTimeoutException.
                        handler.post(new Runnable() {
                            public ChangeQuickRedirect redirectPatch;

                            @Override
                            public void run() {
                                if (PatchProxy.isSupport(new Object[0], this, redirectPatch, false, "ef35c973df08c90a655c2e0f2f9ed20d", 4611686018427387904L, new Class[0], void.class)) {
                                    PatchProxy.accessDispatch(new Object[0], this, redirectPatch, false, "ef35c973df08c90a655c2e0f2f9ed20d", new Class[0], void.class);
                                } else if (callback != null && !cancelled) {
                                    if (!isTimeout) {
                                        callback.onFail();
                                    } else {
                                        callback.onTimeout();
                                    }
                                }
                            }
                        });
                    }
                }
            });
        }

        /**
         * 从断点处请求剩余内容
         *
         * @param breakPointBytes
         * @param totalBytes
         */
        private void requestRange(long breakPointBytes, long totalBytes) {
            // Stores the request in call so cancelDownload can abort it. The Range value is
            // open-ended: for a break point of 1048576 the header is "bytes=1048576-", asking for
            // everything from that byte on. The call runs synchronously on the pool thread, and
            // writeResponseBody runs inside it.
            if (PatchProxy.isSupport(new Object[]{new Long(breakPointBytes), new Long(totalBytes)}, this, redirectPatch, false, "10dbb77e98d123ec95bb3986b4199dc8", 4611686018427387904L, new Class[]{long.class, long.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{new Long(breakPointBytes), new Long(totalBytes)}, this, redirectPatch, false, "10dbb77e98d123ec95bb3986b4199dc8", new Class[]{long.class, long.class}, void.class);
                return;
            }
            //同步请求下载内容
            call = DownloadClient.getInstance(callFactory).downloadBody(url, "bytes=" + breakPointBytes + "-");
            try {
                Response response = call.execute();
                ResponseBody body = (ResponseBody) response.body();
                // Both a full response (200) and a partial response (206) are accepted. A partial
                // body is written starting at breakPointBytes, a full body from the start of the file.
                if ((response.code() == 200 || response.code() == 206) && body != null) {
                    //获取到内容后，将outputFile传到流拷贝方法
                    if (cancelled || TextUtils.isEmpty(filePath)) {
                        // Returns with no callback and no state change. For a paused task,
                        // pauseTask has already marked the info.
                        return;
                    }
                    // Example: with a break point of 5 MiB, a 206 writes from 5 MiB on, but a
                    // server that ignores Range answers 200 with the whole file, which is written
                    // from offset 0 over the old bytes.
                    writeResponseBody(body, new File(filePath), response.code() == 206 ? breakPointBytes : 0, totalBytes);
                } else {
                    // Any other status, or a missing body, is final: the info is dropped from both
                    // maps, reported as "other", and the caller gets onFail.
                    taskInfo.state = ERROR;
                    removeTask(url);
                    sendReport("other", 0, appKey, reportType, url);
                    notifyCallback(callback, false);
                }
            } catch (Exception e) {
                // Reached mainly when execute fails, since writeResponseBody catches its own
                // exceptions. Timeouts are reported separately, but the callback is onFail in both
                // cases.
                taskInfo.state = ERROR;
                removeTask(url);
                if (e instanceof SocketTimeoutException) {
                    sendReport("timeout", 0, appKey, reportType, url);
                } else {
                    sendReport("other", 0, appKey, reportType, url);
                }
                if (this.callback != null) {
                    notifyCallback(callback, false);
                }
            }
        }

        /**
         * Sets the flag first, so the write loop and any callbacks already posted see it. It then
         * cancels whichever request call holds at that moment (header or range) on a new thread,
         * away from the caller, and ignores any exception the cancel throws.
         */
        private void cancelDownload() {
            if (PatchProxy.isSupport(new Object[0], this, redirectPatch, false, "327483cfb07405922d55735b7d9114d8", 4611686018427387904L, new Class[0], void.class)) {
                PatchProxy.accessDispatch(new Object[0], this, redirectPatch, false, "327483cfb07405922d55735b7d9114d8", new Class[0], void.class);
            } else {
                cancelled = true;
                new Thread(new Runnable() {
                    public ChangeQuickRedirect redirectPatch;

                    @Override
                    public void run() {
                        if (PatchProxy.isSupport(new Object[0], this, redirectPatch, false, "75620bae8b69f769f7ef47a0bf3bcfd0", 4611686018427387904L, new Class[0], void.class)) {
                            PatchProxy.accessDispatch(new Object[0], this, redirectPatch, false, "75620bae8b69f769f7ef47a0bf3bcfd0", new Class[0], void.class);
                        } else if (call != null) {
                            try {
                                call.cancel();
                            } catch (Exception e) {
                            }
                        }
                    }
                }).start();
            }
        }

        /**
         * 将响应流从断点处写入目标文件，并定期把断点记录到状态文件
         *
         * @param body
         * @param outputFile
         * @param bytesAlreadyReceived
         * @param totalLength
         */
        private void writeResponseBody(ResponseBody body, File outputFile, long bytesAlreadyReceived, long totalLength) {
            // Streams the body into the file from its starting offset. The live count is
            // bytesAlreadyReceived, while downloadedBytes holds only the last break point written
            // to the state file. Persisting at 1 MiB steps and posting progress at most every 1.5
            // s keeps disk and main-thread work bounded. Cancellation, end of stream and socket
            // errors each take a different exit.
            if (PatchProxy.isSupport(new Object[]{body, outputFile, new Long(bytesAlreadyReceived), new Long(totalLength)}, this, redirectPatch, false, "1126658ddac03e5931d5ca4004ff9097", 4611686018427387904L, new Class[]{ResponseBody.class, File.class, long.class, long.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{body, outputFile, new Long(bytesAlreadyReceived), new Long(totalLength)}, this, redirectPatch, false, "1126658ddac03e5931d5ca4004ff9097", new Class[]{ResponseBody.class, File.class, long.class, long.class}, void.class);
                return;
            }
            long lastUpdate = System.currentTimeMillis();
            // Starts equal to the offset, so the first save happens after a further 1 MiB, not
            // after 1 MiB of file content.
            downloadedBytes = bytesAlreadyReceived;
            InputStream inputStream = body.source();
            RandomAccessFile outputStream = null;
            try {
                try {
                    if (!outputFile.exists()) {
                        outputFile.createNewFile();
                    }
                    // In "rwd" mode every write of file content goes synchronously to storage, so
                    // bytes on disk are never behind the break point later saved.
                    outputStream = new RandomAccessFile(outputFile, "rwd");
                    // skip previous bytes
                    outputStream.seek(bytesAlreadyReceived);
                    // The 4096-byte buffer caps how much is read and written per pass; each pass
                    // then checks the save threshold, the progress timer and the cancel flag.
                    byte data[] = new byte[4096];
                    int len;
                    // read returns -1 at end of stream, which ends the loop; a return of 0 would
                    // end it too.
                    while ((len = inputStream.read(data)) > 0) {
                        outputStream.write(data, 0, len);
                        bytesAlreadyReceived += len;
                        //下载的字节数减去已记录的字节数大于每1M，就更新下已下载的字节数到文件
                        if (bytesAlreadyReceived - downloadedBytes >= (1024 * 1024)) {
                            // Example: starting at 0, after 256 reads of 4096 bytes the count
                            // reaches 1048576, the difference hits the threshold and the state
                            // file records 1048576. The saved point lags the file by less than 1
                            // MiB, and that stretch is fetched again and overwritten on resume.
                            downloadedBytes = bytesAlreadyReceived;

                            saveProgress(downloadedBytes, totalLength, false, retryCount);
                        }
                        //用来判断更新progress的时间，我们只希望每1.5秒更新
                        if (System.currentTimeMillis() - lastUpdate > 1500 && handler != null) {
                            notifyProgress(bytesAlreadyReceived, totalLength);
                            lastUpdate = System.currentTimeMillis();
                        }
                        // Cancellation is checked only between reads. A blocking read is
                        // interrupted by call.cancel() in cancelDownload, which surfaces as an exception.
                        if (cancelled) break;
                    }

                    // Reaching end of stream without cancellation counts as completion. The state
                    // is saved with the break point set to totalLength and isComplete true, which
                    // later runs read through isComplete to skip the download.
                    if (null != handler && !cancelled) {
                        downloadedBytes = totalLength;
                        saveProgress(downloadedBytes, totalLength, true, retryCount);
                        sendReport("success", 1, appKey, reportType, url);
                        taskInfo.state = FINISHED;
                        // Only drops the task from runningTasks and the pool queue; the info stays
                        // in taskInfos as FINISHED, so startTask accepts it again and
                        // resumeFromServer then finds the complete file.
                        cancelTask(url);
                        notifyStarted();
                    }
                } catch (Exception e) {
                    // An aborted call from cancelDownload surfaces here as an exception. The info
                    // is marked PAUSING but is then dropped through removeTask, so the next
                    // startTask builds a new info, which still resumes from the state file.
                    if (cancelled) {
                        taskInfo.state = PAUSING;
                        removeTask(url);
                    } else {
                        taskInfo.state = ERROR;
                        // Socket timeouts and socket errors go to the retry branches; any other
                        // IOException fails the task at once with an "io" report.
                        if (!(e instanceof SocketTimeoutException) && !(e instanceof SocketException)) {
                            if (e instanceof IOException) {
                                sendReport("io", 0, appKey, reportType, url);
                                if (handler != null) {
                                    notifyCallback(callback, false);
                                }
                            }
                        } else if (retryCount < 10) {
                            // Cancels the failed request before a new one replaces it in call.
                            if (call != null) {
                                call.cancel();
                            }
                            retryCount++;
                            try {
                                // Records the new retry count and resumes from downloadedBytes,
                                // the last saved point, not the live count, so up to 1 MiB is
                                // fetched again.
                                saveProgress(downloadedBytes, totalLength, false, retryCount);
                                requestRange(downloadedBytes, totalLength);
                            } catch (Exception e2) {
                                sendReport("io", 0, appKey, reportType, url);
                                if (handler != null) {
                                    notifyCallback(callback, false);
                                }
                            }
                        } else if (null != handler) {
                            // Retries are used up: the info is dropped, the report names timeout
                            // or other, and the caller gets onFail in both cases.
                            removeTask(url);
                            if (e instanceof SocketTimeoutException) {
                                sendReport("timeout", 0, appKey, reportType, url);
                            } else {
                                sendReport("other", 0, appKey, reportType, url);
                            }
                            notifyCallback(callback, false);
                        }
                    }
                }
            } finally {
                // Closes the response stream, the file and the body whether the loop finished,
                // broke on cancel or threw.
                DownloadUtil.closeQuietly(inputStream);
                DownloadUtil.closeQuietly(outputStream);
                DownloadUtil.closeQuietly(body);
            }
        }

        /**
         * 将下载进度写入文件
         *
         * @param breakPointBytes
         * @param totalBytes
         * @param isComplete
         * @param retryTimes
         * @throws IOException
         */
        private void saveProgress(long breakPointBytes, long totalBytes, boolean isComplete, int retryTimes) throws IOException {
            // Replaces the in-memory view of progress with a new DownloadStateData and writes it
            // as JSON. The state file is the only record a later run reads back through readState,
            // for both the break point and the completion flag.
            if (PatchProxy.isSupport(new Object[]{new Long(breakPointBytes), new Long(totalBytes), new Byte(isComplete ? (byte) 1 : (byte) 0), new Integer(retryTimes)}, this, redirectPatch, false, "cd894c39320e7366886dab0e6166fc9e", 4611686018427387904L, new Class[]{long.class, long.class, boolean.class, int.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{new Long(breakPointBytes), new Long(totalBytes), new Byte(isComplete ? (byte) 1 : (byte) 0), new Integer(retryTimes)}, this, redirectPatch, false, "cd894c39320e7366886dab0e6166fc9e", new Class[]{long.class, long.class, boolean.class, int.class}, void.class);
                return;
            }
            DownloadStateData stateData = new DownloadStateData();
            stateData.retryCount = retryTimes;
            stateData.isComplete = isComplete;
            stateData.breakPointBytes = breakPointBytes;
            stateData.totalBytes = totalBytes;

            writeStateFile(gson.toJson(stateData));
        }

        /**
         * Posts the values captured at call time. The cancel check runs later on the main thread,
         * so progress queued just before a pause is dropped.
         */
        private void notifyProgress(final long bytesAlreadyReceived, final long totalLength) {
            if (PatchProxy.isSupport(new Object[]{new Long(bytesAlreadyReceived), new Long(totalLength)}, this, redirectPatch, false, "2e859ab17078f2f6c072647ac3f54a88", 4611686018427387904L, new Class[]{long.class, long.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{new Long(bytesAlreadyReceived), new Long(totalLength)}, this, redirectPatch, false, "2e859ab17078f2f6c072647ac3f54a88", new Class[]{long.class, long.class}, void.class);
            } else {
                handler.post(new Runnable() {
                    public ChangeQuickRedirect redirectPatch;

                    @Override
                    public void run() {
                        if (PatchProxy.isSupport(new Object[0], this, redirectPatch, false, "fbd9003f049c62aa8b824abac8658842", 4611686018427387904L, new Class[0], void.class)) {
                            PatchProxy.accessDispatch(new Object[0], this, redirectPatch, false, "fbd9003f049c62aa8b824abac8658842", new Class[0], void.class);
                        } else if (callback != null && !cancelled) {
                            callback.onProgress(bytesAlreadyReceived, totalLength);
                        }
                    }
                });
            }
        }

        /**
         * 任务下载完成的通知
         */
        private void notifyStarted() {
            // Posts onSuccess with the output path after a stream has ended normally.
            if (PatchProxy.isSupport(new Object[0], this, redirectPatch, false, "9fb1243dd63b06287cefcb1430e3579c", 4611686018427387904L, new Class[0], void.class)) {
                PatchProxy.accessDispatch(new Object[0], this, redirectPatch, false, "9fb1243dd63b06287cefcb1430e3579c", new Class[0], void.class);
            } else {
                handler.post(new Runnable() {
                    public ChangeQuickRedirect redirectPatch;

                    @Override
                    public void run() {
                        if (PatchProxy.isSupport(new Object[0], this, redirectPatch, false, "a7cf4cceb948a8b9b11908bb89c4a21a", 4611686018427387904L, new Class[0], void.class)) {
                            PatchProxy.accessDispatch(new Object[0], this, redirectPatch, false, "a7cf4cceb948a8b9b11908bb89c4a21a", new Class[0], void.class);
                        } else if (callback != null && !cancelled) {
                            callback.onSuccess(filePath);
                        }
                    }
                });
            }
        }

        /**
         * 任务结束的通知
         *
         * @param downloadCallback
         * @param isTimeout
         */
        private void notifyCallback(final DownloadCallback downloadCallback, final boolean isTimeout) {
            // Uses the callback passed in rather than the field. isTimeout picks onTimeout over
            // onFail, but every caller in this file passes false, so only onFail is reached
            // through it.
            if (PatchProxy.isSupport(new Object[]{downloadCallback, new Byte(isTimeout ? (byte) 1 : (byte) 0)}, this, redirectPatch, false, "5a59cbf768450caa23038139532419b2", 4611686018427387904L, new Class[]{DownloadCallback.class, boolean.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{downloadCallback, new Byte(isTimeout ? (byte) 1 : (byte) 0)}, this, redirectPatch, false, "5a59cbf768450caa23038139532419b2", new Class[]{DownloadCallback.class, boolean.class}, void.class);
            } else {
                handler.post(new Runnable() {
                    public ChangeQuickRedirect redirectPatch;

                    @Override
                    public void run() {
                        if (PatchProxy.isSupport(new Object[0], this, redirectPatch, false, "fb93ba279de6ea5c10a4c0142086f363", 4611686018427387904L, new Class[0], void.class)) {
                            PatchProxy.accessDispatch(new Object[0], this, redirectPatch, false, "fb93ba279de6ea5c10a4c0142086f363", new Class[0], void.class);
                        } else if (downloadCallback != null && !cancelled) {
                            if (!isTimeout) {
                                downloadCallback.onFail();
                            } else {
                                downloadCallback.onTimeout();
                            }
                        }
                    }
                });
            }
        }

        /**
         * 断点续传。如果在记录文件里面发现下载已完成，则不需要下载了
         *
         * @param listener
         */
        private void resumeFromServer(DownloadListener listener) {
            // Decides among resume, already done and restart. Example: the headers give
            // Content-Length 1000 plus a Content-Range, the local file is 1000 bytes, and the
            // state file says incomplete, so the download resumes at the saved break point.
            // Because a restart pre-sizes the file to the total length, a partly written file also
            // passes the size check. Progress therefore comes from the state file, never from the
            // file length.
            if (PatchProxy.isSupport(new Object[]{listener}, this, redirectPatch, false, "84b6be5d9fbbcdf603e8c7e1c2aaa017", 4611686018427387904L, new Class[]{DownloadListener.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{listener}, this, redirectPatch, false, "84b6be5d9fbbcdf603e8c7e1c2aaa017", new Class[]{DownloadListener.class}, void.class);
                return;
            }
            //是否需要重新开始下载链接标识
            boolean restart;

            //先请求头信息，获取文件大小及是否支持断点续传
            call = DownloadClient.getInstance(callFactory).headInfo(url);

            try {
                // Only the headers are used; the status code of this request is not checked.
                List<Header> headers = call.execute().headers();

                //文件流大小
                long totalBytes = parseContentLength(headers);

                //ContentRange是类似 bytes 512-1000/1000 这样来表示的，所以是支持断点续传的
                boolean supportRange = hasContentRange(headers);

                //文件已经存在，且与本地一直，说明已经下载过，可能下载完成，可能是暂停继续下载
                boolean fileExisted = isFileComplete(totalBytes);

                //下载未完成标识
                boolean processing = !isComplete();

                if (supportRange && fileExisted && processing && listener != null) {
                    //需要从断点后继续下
                    //从文件中读取断点、重连次数
                    DownloadStateData stateUtils = readState();
                    //如果记录文件被删除，则重新下载
                    if (stateUtils != null && listener != null) {
                        // Seeds the saved point so the first 1 MiB save threshold and any retry
                        // count from the stored break point.
                        downloadedBytes = stateUtils.breakPointBytes;
                        // Runs the whole resumed download synchronously before this method
                        // continues.
                        listener.onProgress(totalBytes, stateUtils.breakPointBytes);
                        restart = false;
                    } else {
                        // A missing or unreadable state file means the break point is unknown, so
                        // the download restarts from zero.
                        restart = true;
                    }
                } else if (fileExisted && !processing && listener != null) {
                    //已经下载过并完成
                    sendReport("success", 1, appKey, reportType, url);
                    sendReport("success", 2, appKey, reportType, url);
                    restart = false;
                    // The info is dropped before it is marked FINISHED, so the next startTask
                    // builds a new one.
                    removeTask(url);
                    listener.onStart();

                    taskInfo.state = FINISHED;
                } else {
                    // Covers a server without Content-Range, a size mismatch or a missing file.
                    restart = true;
                }

                if (restart) {
                    //无法续传,则删除文件,重头开始下
                    if (!TextUtils.isEmpty(filePath)) {
                        // Removes both the data file and its state file, so no stale break point
                        // survives the restart.
                        new File(filePath).delete();
                        new File(DownloadUtil.getStateFilePath(appContext, url)).delete();
                    }

                    RandomAccessFile outputStream = null;
                    try {
                        outputStream = new RandomAccessFile(filePath, "rwd");
                        // Pre-sizes the file to the reported total. Example: a Content-Length of
                        // 1000 gives a 1000-byte file before any data arrives, and a missing
                        // header gives 0.
                        outputStream.setLength(totalBytes);
                        downloadedBytes = 0;
                        retryCount = 0;
                        //初始化保存断点
                        saveProgress(downloadedBytes, totalBytes, false, retryCount);

                        if (listener != null) {
                            // Starts the download from byte 0 inside this try, so the file opened
                            // above stays open until the whole download returns.
                            listener.onProgress(totalBytes, 0);
                        }

                    } catch (Exception e) {
                        // Failure to create, size or record the new file is final: "io" report,
                        // ERROR, info dropped, then onFail through the listener.
                        sendReport("io", 0, appKey, reportType, url);
                        taskInfo.state = ERROR;
                        removeTask(url);
                        if (listener != null) {
                            listener.onFinish(false);
                        }
                    } finally {
                        if (null != outputStream) {
                            DownloadUtil.closeQuietly(outputStream);
                        }
                    }
                }
            } catch (Exception e) {
                // The header request failed. A timeout ends in onTimeout through onFinish(true),
                // and anything else ends in onFail.
                taskInfo.state = ERROR;
                removeTask(url);
                if (listener != null) {
                    if (e instanceof SocketTimeoutException) {
                        sendReport("timeout", 0, appKey, reportType, url);
                        listener.onFinish(true);
                    } else {
                        sendReport("other", 0, appKey, reportType, url);
                        listener.onFinish(false);
                    }
                }
            }
        }

        /**
         * Returns null when gson is unset, the state file is missing, or the JSON fails to parse.
         * Because parse errors are swallowed, a corrupt state file behaves like a missing one and
         * forces a restart.
         */
        private DownloadStateData readState() {
            if (PatchProxy.isSupport(new Object[0], this, redirectPatch, false, "ed40a7051290838cc542f08ace987a4d", 4611686018427387904L, new Class[0], DownloadStateData.class)) {
                return (DownloadStateData) PatchProxy.accessDispatch(new Object[0], this, redirectPatch, false, "ed40a7051290838cc542f08ace987a4d", new Class[0], DownloadStateData.class);
            } else {
                File stateFile = new File(DownloadUtil.getStateFilePath(appContext, url));
                if (gson != null && stateFile != null && stateFile.exists()) {
                    String content = DownloadUtil.readFile(stateFile);
                    try {
                        return gson.fromJson(content, DownloadStateData.class);
                    } catch (Exception e) {
                    }
                }
                return null;
            }
        }

        /**
         * Creates the state file if absent, ignoring whether creation succeeded, then writes it;
         * an IOException reaches the saveProgress caller.
         */
        private void writeStateFile(String content) throws IOException {
            if (PatchProxy.isSupport(new Object[]{content}, this, redirectPatch, false, "5ed09b966e72c4838fb727564cab33c0", 4611686018427387904L, new Class[]{String.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{content}, this, redirectPatch, false, "5ed09b966e72c4838fb727564cab33c0", new Class[]{String.class}, void.class);
            } else {
                File stateFile = new File(DownloadUtil.getStateFilePath(appContext, url));
                if (!stateFile.exists()) {
                    stateFile.createNewFile();
                }
                DownloadUtil.writeFile(stateFile, content);
            }
        }

        /**
         * 判断下载是否完成
         *
         * @return
         */
        private boolean isComplete() {
            // True only when a state file parses and its isComplete flag is set; a missing or
            // corrupt file counts as not complete.
            if (PatchProxy.isSupport(new Object[0], this, redirectPatch, false, "8c725b4354622856f61e92d9eeea5064", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, redirectPatch, false, "8c725b4354622856f61e92d9eeea5064", new Class[0], Boolean.TYPE)).booleanValue();
            } else {
                DownloadStateData downloadStateData = readState();
                if (null != downloadStateData && downloadStateData.isComplete) {
                    return true;
                } else {
                    return false;
                }
            }
        }

        /**
         * 判断本地文件是否完整
         *
         * @param totalSize
         * @return
         */
        private boolean isFileComplete(final long totalSize) {
            // Tests size only. Since a restart pre-sizes the file, a half-written file of the
            // right length also returns true, and with a missing Content-Length an existing empty
            // file matches a total of 0.
            if (PatchProxy.isSupport(new Object[]{new Long(totalSize)}, this, redirectPatch, false, "0d1216d364c90a8abe797bfb0d1d5b72", 4611686018427387904L, new Class[]{Long.TYPE}, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Long(totalSize)}, this, redirectPatch, false, "0d1216d364c90a8abe797bfb0d1d5b72", new Class[]{Long.TYPE}, Boolean.TYPE)).booleanValue();
            } else if (!TextUtils.isEmpty(filePath)) {
                File file = new File(filePath);
                if (file.exists() && totalSize == file.length()) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }

        /**
         * 判断是否支持断点续传
         *
         * @param headers
         * @return
         */
        private boolean hasContentRange(final List<Header> headers) {
            // Any header whose name equals "Content-Range" exactly counts, whatever its value; the
            // match is case-sensitive.
            if (PatchProxy.isSupport(new Object[]{headers}, this, redirectPatch, false, "e44dad99c6b14b56259ab66407e496d4", 4611686018427387904L, new Class[]{List.class}, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{headers}, this, redirectPatch, false, "e44dad99c6b14b56259ab66407e496d4", new Class[]{List.class}, Boolean.TYPE)).booleanValue();
            } else if (!DownloadUtil.isEmpty(headers)) {
                for (Header header : headers) {
                    if (header != null && TextUtils.equals("Content-Range", header.getName())) {
                        return true;
                    }
                }
                return false;
            } else {
                return false;
            }
        }

        /**
         * 从headers获得文件长度
         *
         * @param headers
         * @return
         */
        private long parseContentLength(final List<Header> headers) {
            // Returns the first Content-Length value that parses as a long, skipping unparsable
            // ones, and 0 when none is found or the list is empty.
            if (PatchProxy.isSupport(new Object[]{headers}, this, redirectPatch, false, "631466439d3a36d8ca212a1e882c8e17", 4611686018427387904L, new Class[]{List.class}, Long.TYPE)) {
                return ((Long) PatchProxy.accessDispatch(new Object[]{headers}, this, redirectPatch, false, "631466439d3a36d8ca212a1e882c8e17", new Class[]{List.class}, Long.TYPE)).longValue();
            } else {
                if (DownloadUtil.isEmpty(headers)) {
                    return 0;
                } else {
                    for (Header header : headers) {
                        if (header != null && TextUtils.equals("Content-Length", header.getName())) {
                            try {
                                return Long.parseLong(header.getValue());
                            } catch (Exception e) {

                            }
                        }
                    }
                    return 0;
                }
            }
        }
    }

    /**
     * Both maps are concurrent because pool threads remove entries while callers add and read
     * them. The application context keeps the long-lived manager off the caller's own context.
     */
    public DownloadManager(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, redirectPatch, false, "1d5dad815820800640a18cb7dfd2c7e0", 6917529027641081856L, new Class[]{Context.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, redirectPatch, false, "1d5dad815820800640a18cb7dfd2c7e0", new Class[]{Context.class}, void.class);
            return;
        }
        taskInfos = new ConcurrentHashMap<>();
        // 运行中的任务
        runningTasks = new ConcurrentHashMap<>();
        appContext = context.getApplicationContext();
        gson = new Gson();
    }

    /**
     * 停止下载任务,并把任务信息标记为暂停
     *
     * @param destPath
     */
    public void pauseTask(String destPath) {
        if (PatchProxy.isSupport(new Object[]{destPath}, this, redirectPatch, false, "f7460d80e77d1a011bed17d46c3c5de1", 4611686018427387904L, new Class[]{String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{destPath}, this, redirectPatch, false, "f7460d80e77d1a011bed17d46c3c5de1", new Class[]{String.class}, void.class);
        } else if (TextUtils.isEmpty(destPath)) {
            return;
        } else {
            // The task is taken out of the queue if it has not started yet. cancelDownload then stops it
            // if it is running. The info is kept and marked PAUSING so that startTask can resume
            // it.
            DownloadTask task = runningTasks.remove(destPath);
            if (task != null) {
                DownloadThreadPool.getInstance().remove(task);
                task.cancelDownload();
            }
            // If the running task then fails while cancelled, its catch block calls removeTask and
            // this info is dropped again; if it leaves its read loop on the flag instead, the info
            // stays PAUSING.
            DownloadInfo info = taskInfos.get(destPath);
            if (info != null) {
                info.state = PAUSING;
            }
        }

    }

    /**
     * 启动或者继续下载，并且会添加到等待列表中
     *
     * @param url       下载链接--唯一标识
     * @param destDir   文件存放路径，为空时使用默认路径
     * @param appKey    埋点需要的appkey
     * @param reportType 埋点需要的type
     * @param downloadCallback
     */
    public void startTask(String url, String destDir, String appKey, String reportType, DownloadCallback downloadCallback) {
        if (PatchProxy.isSupport(new Object[]{url, destDir, appKey, reportType, downloadCallback}, this, redirectPatch, false, "08683d22f461e05e3df53856fe02f9d1", 4611686018427387904L, new Class[]{String.class, String.class, String.class, String.class, DownloadCallback.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{url, destDir, appKey, reportType, downloadCallback}, this, redirectPatch, false, "08683d22f461e05e3df53856fe02f9d1", new Class[]{String.class, String.class, String.class, String.class, DownloadCallback.class}, void.class);
        } else if (TextUtils.isEmpty(url)) {
            return;
        } else {
            // Overwrites the shared key for every task, including ones already running.
            this.appKey = appKey;
            //先查找暂停任务,继续
            DownloadInfo info = taskInfos.get(url);
            //暂停任务不存在，创建一个任务，加入等待任务
            if (info == null) {
                // destDir and reportType are taken only when the info is first created; a later
                // call for the same URL keeps the stored values.
                info = new DownloadInfo();
                info.url = url;
                info.state = IDLE;
                info.destDir = destDir;
                info.reportType = reportType;
                taskInfos.put(url, info);
            }
            //如果可以执行，则入线程池
            if (info.state == IDLE || info.state == ERROR || info.state == PAUSING || info.state == FINISHED) {
                DownloadTask task = new DownloadTask(info, downloadCallback);
                runningTasks.put(url, task);
                DownloadThreadPool.getInstance().execute(task);
            }
        }
    }

    /**
     * 只从执行中的移除
     *
     * @param destPath
     */
    private void cancelTask(String destPath) {
        // Removes the task from runningTasks and the pool queue without cancelling its request;
        // taskInfos keeps the info.
        if (PatchProxy.isSupport(new Object[]{destPath}, this, redirectPatch, false, "322b134225570d43a94a4ac565fc5e4d", 4611686018427387904L, new Class[]{String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{destPath}, this, redirectPatch, false, "322b134225570d43a94a4ac565fc5e4d", new Class[]{String.class}, void.class);
        } else {
            DownloadTask task = runningTasks.remove(destPath);
            if (task != null) {
                DownloadThreadPool.getInstance().remove(task);
            }
        }

    }

    /**
     * Also drops the info, so the next startTask for this key creates a fresh IDLE DownloadInfo
     * with the new directory and report type.
     */
    private void removeTask(String destPath) {
        if (PatchProxy.isSupport(new Object[]{destPath}, this, redirectPatch, false, "98538af38bbeafad9e9725f43fac3696", 4611686018427387904L, new Class[]{String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{destPath}, this, redirectPatch, false, "98538af38bbeafad9e9725f43fac3696", new Class[]{String.class}, void.class);
        } else {
            cancelTask(destPath);
            taskInfos.remove(destPath);
        }

    }

    /**
     * Static and fire-and-forget. Failures send stage 0, a finished download sends stage 1, and a
     * file found already complete also sends stage 2.
     */
    private static void sendReport(String status, int stage, String appKey, String reportType, String url) {
        if (PatchProxy.isSupport(new Object[]{status, new Integer(stage), appKey, reportType, url}, null, redirectPatch, true, "5e06db38f320c8b407b51d5f1d92480c", 4611686018427387904L, new Class[]{String.class, Integer.TYPE, String.class, String.class, String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{status, new Integer(stage), appKey, reportType, url}, null, redirectPatch, true, "5e06db38f320c8b407b51d5f1d92480c", new Class[]{String.class, Integer.TYPE, String.class, String.class, String.class}, void.class);
        } else {
            ReportUtil.sendReport(ReportUtil.buildReportMap(status, stage, reportType, url));
        }
    }

}
