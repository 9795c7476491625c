/*
 * Process-wide singleton that fronts a TraceLogStore. initialize must be called before anything
 * else: it creates the store and registers a listener, and until then reads return null or 0 and
 * saves are dropped. The listener supplies the row cap that the store reads back through
 * getMaxTraceCount and receives the store's errors through reportError. dispatchRequest looks up a
 * QueryRequest by id, runs a query by method or by time, and passes the result as JSON to the
 * request's callback.
 */
package com.meituan.android.common.holmes.db;

import android.content.Context;
import android.util.SparseArray;

import com.meituan.android.common.holmes.bean.Data;
import com.meituan.android.common.holmes.bean.TraceLog;
import com.meituan.android.common.holmes.util.JsonUtil;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * 日志数据库管理中心
 */
public class TraceLogManager {

    /**
     * Holder idiom: INSTANCE is built when the holder class is first loaded, which the JVM makes
     * thread-safe and lazy.
     */
    public static final class ManagerHolder {
        private static final TraceLogManager INSTANCE = new TraceLogManager();
    }

    public static TraceLogManager getInstance() {
        return ManagerHolder.INSTANCE;
    }

    public TraceLogManager() {
        requests = new SparseArray<QueryRequest>();
    }

    private int pendingCount = 0;
    private SparseArray<QueryRequest> requests;

    private TraceLogStore traceLogStore;
    private TraceLogListener listener;
    private Context appContext;

    public void initialize(Context context, TraceLogListener traceLogListener) {
        appContext = context.getApplicationContext();
        listener = traceLogListener;

        // The store is created only once; later initialize calls replace only the context and
        // listener.
        if (traceLogStore == null) {
            traceLogStore = new TraceLogStore(context);
        }
    }

    public String getDatabasePath() {
        return traceLogStore == null ? null : traceLogStore.getDatabasePath();
    }

    public int getRowCount() {
        return traceLogStore == null ? 0 : traceLogStore.getRowCount();
    }

    private List<TraceLog> queryTraceLogsFromLatest(String methodNumber, int limit, int type) {
        return traceLogStore == null ? null : traceLogStore.queryTraceLogsFromLatest(methodNumber, limit, type);
    }

    private List<TraceLog> queryTraceLogsByTime(long start, long end, String threadName, int limit) {
        return traceLogStore == null ? null : traceLogStore.queryTraceLogsByTime(start, end, threadName, limit);
    }

    public List<List<TraceLog>> queryTraceLogSequences(String methodNumber, int pre, int next, int viewType) {
        return traceLogStore == null ? null : traceLogStore.queryTraceLogSequences(methodNumber, pre, next, viewType);
    }

    public void saveTraceLogs(Collection<TraceLog> traceLogs) {
        // Null or empty collections are ignored, as are saves made before initialize.
        if (traceLogs != null && !traceLogs.isEmpty() && traceLogStore != null) {
            traceLogStore.insertTraceLogs(traceLogs);
        }
    }

    public int getMaxTraceCount() {
        // Without a listener, or when it returns zero or less, -1 is returned and the store falls
        // back to its own default cap.
        return listener != null && listener.getMaxTraceCount() > 0 ? listener.getMaxTraceCount() : -1;
    }

    public void reportError(Throwable throwable, boolean query) {
        if (listener != null) {
            listener.onError(throwable, query);
        }
    }

    private static String toTraceJson(List<TraceLog> traces) {
        if (traces == null) {
            return null;
        }

        // The list is wrapped as a single sequence in a Data object; a null list gives a null
        // result, so the callback receives null.
        Data data = new Data("-1", "trace");
        data.setTraceLog(Collections.singletonList(traces));

        return JsonUtil.getSerializer().toJson(data);
    }

    public void dispatchRequest(int requestId) {
        // Dispatches are serialized on the manager; the store also takes its own lock for each
        // query.
        synchronized (this) {
            QueryRequest request = requests.get(requestId);
            if (request != null && request.callback != null) {
                List<TraceLog> traceLogs = null;
                // A type other than 0 or 1 leaves traceLogs null, so the callback is still
                // invoked, with null.
                switch (request.type) {
                    //根据方法查
                    case 0:
                        // The request's offset is passed as the mode argument, which picks where
                        // the window starts relative to the latest hit.
                        traceLogs = queryTraceLogsFromLatest(request.methodNumber, request.limit, request.offset);
                        break;

                    //根据时间查
                    case 1:
                        traceLogs = queryTraceLogsByTime(request.startTime, request.endTime, request.threadName, request.limit);
                        break;
                }
                request.callback.onResult(toTraceJson(traceLogs));
            }
        }
    }

    /**
     * 数据库监听器
     */
    public interface TraceLogListener {
        int getMaxTraceCount();
        void onError(Throwable error, boolean query);
    }

    /**
     * For type 0 dispatchRequest reads methodNumber, limit and offset; for type 1 it reads
     * startTime, endTime, threadName and limit.
     */
    public static class QueryRequest{
        public int type;
        public String methodNumber;
        public int limit;
        public int offset;
        public long startTime;
        public long endTime;
        public String threadName;
        public ResultCallback callback;

        private QueryRequest() {}
    }

    public interface ResultCallback {
        /**
         * json
         */
        void onResult(String result);
    }
}
