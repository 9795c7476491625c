/*
 * Instant command "instant_trace" that either reads recorded trace logs from the Holmes singleton
 * or uploads the holmes database file and reports a link. execute picks the branch from the
 * traceType argument. queryTraceLogs parses the paging and thread filters, and when nothing comes
 * back it explains why using the method-number set, the log count and storage figures. uploadLinks
 * blocks the calling thread on a latch until the uploader callback fires or three minutes pass.
 */
package com.meituan.android.common.holmes.commands.instant;

import android.text.TextUtils;

import com.meituan.android.common.holmes.bean.Data;
import com.meituan.android.common.holmes.bean.TraceLog;
import com.meituan.android.common.holmes.HolmesContext;
import com.meituan.android.common.holmes.trace.Holmes;
import com.meituan.android.common.holmes.util.StorageUtils;
import com.meituan.android.common.moon.function.upload.FileUploader;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class TraceInstantCommand implements InstantCommand {

    @Override
    public String getName() {
        return "instant_trace";
    }

    @Override
    public Data execute(String requestId, Map<String, String> args) throws Exception {
        // A null map yields a Data of type "default" that carries only an error. Otherwise this
        // object is replaced by the chosen branch's result.
        Data data = new Data(requestId, "default");
        if (args == null) {
            data.addError("trace log args is null");
            return data;
        }
        String traceType = args.get("traceType");
        // An absent, empty or "0" traceType means query. Any other value, such as "1", means
        // upload.
        if (TextUtils.isEmpty(traceType) || traceType.equals("0")) {
            data = queryTraceLogs(requestId, args);
        } else {
            data = uploadLinks(requestId);
        }
        return data;
    }

    /**
     * 查询 Trace 日志
     * @param requestId 请求 ID
     * @param args 查询参数
     * @return 数据实体
     */
    private Data queryTraceLogs(String requestId, Map<String, String> args) {
        Data data = new Data(requestId, "trace");
        String start = args.get("start");
        // size must be present and numeric. It is parsed outside any try, so a bad value leaves
        // execute as a NumberFormatException, unlike thread and forwardSize.
        int size = Integer.valueOf(args.get("size"));
        String threadStr = args.get("thread");
        int threadId = 0;
        String forwardSize = args.get("forwardSize");
        int forward = 0;
        // A thread or forwardSize value that fails to parse is recorded as an error, and that
        // filter stays 0. The query still runs.
        if (!TextUtils.isEmpty(threadStr)) {
            try {
                threadId = Integer.valueOf(threadStr);
            } catch (NumberFormatException e) {
                data.addError(e);
            }
        }
        if (!TextUtils.isEmpty(forwardSize)) {
            try {
                forward = Integer.valueOf(forwardSize);
            } catch (NumberFormatException e) {
                data.addError(e);
            }
        }
        List<List<TraceLog>> traceLogs = Holmes.getInstance().queryLogs(start, forward, size, threadId);
        Set<String> blackList = Holmes.getInstance().getMethodNumbers();
        if (traceLogs == null) {
            // With no logs, the message is chosen in this order: start found in the method-number
            // set; else a positive total log count, meaning logs exist but none matched; else
            // diagnostics for a missing database with free storage figures.
            if (blackList != null && blackList.contains(start)) {
                data.addInfo("The method has been marked as blacklist ");
            } else {
                long logCount = Holmes.getInstance().getLogCount();
                if (logCount > 0) {
                    data.addInfo("Trace log not found. ");
                    data.addInfo("Trace log total count: " + logCount);
                } else {
                    data.addInfo("Trace log databases not exist.");
                    data.addInfo("DB path: " + Holmes.getInstance().getStorageInfo());
                    data.addInfo("Internal available storage size: " + StorageUtils.getDataAvailableMb());
                    data.addInfo("External available storage size: " + StorageUtils.getExternalAvailableMb());
                }
            }
        } else {
            // On success the method-number set, when non-null, is attached next to the logs.
            if (blackList != null) {
                data.setBlackSet(blackList);
            }
            data.setTraceLog(traceLogs);
        }
        return data;

    }

    /**
     * 上传 DB 文件
     * @param requestId 请求 ID
     * @return 上传结果实体
     */
    private Data uploadLinks(String requestId) {
        final Data data = new Data(requestId, "link");
        String filePath = HolmesContext.getContext().getDatabasePath("holmes.db").getPath();
        // The latch releases on the first countDown from either callback.
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        FileUploader.upload(filePath, new FileUploader.UploadCallback() {
            @Override
            public void onSuccess(String link) {
                countDownLatch.countDown();
                data.addLink(link);
            }

            @Override
            public void onFailure(String error) {
                countDownLatch.countDown();
                data.addInfo(error);
            }
        });
        try {
            // Waits at most 3*60*1000 = 180000 ms. The boolean result is ignored, so after a
            // timeout data is returned with neither a link nor an error message.
            countDownLatch.await(3 * 60 * 1000, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // An interrupt is recorded as info text and is not rethrown.
            data.addInfo(e.getMessage());
        }
        return data;
    }
}
