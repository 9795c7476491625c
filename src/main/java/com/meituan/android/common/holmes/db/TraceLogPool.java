/*
 * Singleton pool that recycles TraceLog objects to cut allocation. obtain reuses a pooled log,
 * refilling its method, thread, process and version fields, or builds a new one. TraceLogStore
 * hands each log back through recycle after writing it. An AtomicInteger tracks the queue length,
 * so ConcurrentLinkedQueue.size, which walks the whole queue, is not needed.
 */
package com.meituan.android.common.holmes.db;

import com.meituan.android.common.holmes.bean.TraceLog;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class TraceLogPool {
    private ConcurrentLinkedQueue<TraceLog> pool = new ConcurrentLinkedQueue<>();
    private AtomicInteger poolSize = new AtomicInteger(0);
    private int processId = android.os.Process.myPid();

    public static class InstanceHolder {
        private static final TraceLogPool INSTANCE = new TraceLogPool();
    }

    public static TraceLogPool getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public TraceLog obtain(String methodNumber, Thread thread, String versionName) {
        TraceLog traceLog = pool.poll();
        if (traceLog != null) {
            // seq and time are not set here, so a reused log keeps the values from its previous
            // use.
            traceLog.methodNumber = methodNumber;
            traceLog.threadName = thread.getName();
            traceLog.threadId = thread.getId();
            traceLog.processId = processId;
            traceLog.versionName = versionName;
            poolSize.decrementAndGet();
        } else {
            traceLog = createLog(methodNumber, thread, versionName);
        }
        return traceLog;
    }

    private TraceLog createLog(String methodNumber, Thread thread, String versionName){
        return new TraceLog(methodNumber, versionName, processId, thread.getId(), thread.getName());
    }

    public void recycle(TraceLog traceLog) {
        // Logs are accepted while the counter is at or below 1000; after that they are left for
        // garbage collection.
        if (traceLog != null && poolSize.get() <= 1000) {
            poolSize.incrementAndGet();
            pool.add(traceLog);
        }
    }

    public void clear() {
        pool.clear();
    }
}
