/*
 * Producer side of tracing. record filters out sampled methods and ignored threads, takes a
 * TraceLog from the pool and offers it to a 6000-slot bounded queue, dropping it when the queue is
 * full. A background producer thread takes logs one at a time, stamps the sequence number and
 * time, feeds the sampler and buffers the logs, handing 601-log batches to the TaskQueue consumer.
 * A command log with a positive taskType, posted by submitTask, instead hands over the current
 * buffer as a tagged task.
 */
package com.meituan.android.common.holmes.trace;

import android.os.Process;

import com.meituan.android.common.holmes.HolmesContext;
import com.meituan.android.common.holmes.bean.TraceLog;
import com.meituan.android.common.holmes.db.TraceLogPool;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

public class TraceRecorder {

    /**
     * Static, so sequence numbers keep rising across recorder instances in the process.
     */
    private static AtomicLong sequence = new AtomicLong();
    /**
     * Worked by the producer thread: processLog appends to it and swaps in a new list after each
     * hand-off.
     */
    private List<TraceLog> buffer = null;
    private TraceSampler sampler;
    private TaskQueue consumer;//消费者
    private BoundedQueue<TraceLog> queue;

    public TraceRecorder() {
        this.sampler = new TraceSampler();
        this.queue = new BoundedQueue<>(6000);
        buffer = new LinkedList<>();
        consumer = new TaskQueue();
        startProducer();
    }

    private void startProducer() {
        new Thread(new Runnable() {
            @Override
            public void run() {//生产者真实生产行为
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                // isEnabled is re-checked only between takes.
                while (Holmes.getInstance().isEnabled()) {
                    TraceLog log = null;
                        try {
                            log = queue.take();
                        } catch (Throwable t) {
                            Holmes.getInstance().handleError(t,false);
                        }
                    if (log != null) {
                        processLog(log);
                    }
                }
            }
        },
        "Trace-producer").start();
    }

    private void processLog(TraceLog log) {
        if (log.taskType > 0) {//消费指令
            submitTaskBatch(buffer, log);//一批指令
            // A fresh list is needed because the old one now belongs to the consumer's task.
            buffer = new LinkedList<>();//生产下一个buffer
        } else {
            log.seq = sequence.incrementAndGet();
            log.time = System.currentTimeMillis();//毫秒级别时间记录
            // Time is stamped before sampling because the sampler's batching and repeat checks
            // read log.time.
            if (HolmesContext.getStrategy().isEnabled()) sampler.sample(log);
            buffer.add(log);
            // The test is greater than 600, so a batch holds 601 logs when it is handed off.
            if (buffer.size() > 600) {
                submitBatch(buffer);
                buffer = new ArrayList<>(600);
            }
        }
    }

    /**
     * 将一批日志交给消费者
     */
    private void submitBatch(Collection<TraceLog> logs) {
          consumer.enqueue(logs, null);//schedule to consume
    }

    private void submitTaskBatch(Collection<TraceLog> logs, TraceLog lastLog) {
          consumer.enqueue(logs, lastLog);
    }

    /**
     * 向队列中插入一条Trace记录
     *
     * @param methodSignature 方法签名
     * @param thread 触发方法的线程
     * @param appVersion 应用版本
     */
    public void record(String methodSignature, Thread thread, String appVersion) {
        if (Holmes.getInstance().isEnabled() && !sampler.isSampled(methodSignature)
                && !sampler.isIgnored(thread.getName())) {
            TraceLog obtain = TraceLogPool.getInstance().obtain(methodSignature, thread, appVersion);
            boolean offered = queue.offer(obtain);
            if (!offered) {
                if (HolmesContext.isDebug()) {
                    System.err.println("[holmes -- Producer] 丢数据了.............. ");
                }
            }
        }
    }

    public Set<String> getSampledMethods() {
        return sampler != null ? sampler.getSampledMethods() : null;
    }

    public void stop() {
        if (consumer != null) {
            consumer.clear();
        }
        if (buffer != null) {
            buffer.clear();
        }
        if (sampler != null) {
            sampler.shutdown();
        }

        TraceLogPool.getInstance().clear();
    }

    public boolean submitTaskType(int taskType) {
        return submitTask(-1, taskType);
    }

    public boolean submitTask(int taskId, int taskType) {
        // A command log that carries only taskId and taskType; the method returns false when the
        // bounded queue is full.
        TraceLog taskLog = new TraceLog("", "", -1, -1, "");
        taskLog.taskId = taskId;
        taskLog.taskType = taskType;
        return queue.offer(taskLog);
    }
}
