/*
 * Consumer side of tracing. enqueue wraps each log batch in a Task, tagged with the command type
 * and id taken from an optional command log. A single background thread, started by the
 * constructor, drains the tasks in order. Each task's logs are saved to storage; type 2 then tells
 * Holmes that a flush finished, and type 3 dispatches a request for the task id. The thread sleeps
 * on the lock while the queue is empty, and the idle flag lets producers take the lock only when
 * it may be waiting.
 */
package com.meituan.android.common.holmes.trace;

import android.os.Process;

import com.meituan.android.common.holmes.HolmesContext;
import com.meituan.android.common.holmes.bean.TraceLog;
import com.meituan.android.common.holmes.db.TraceLogManager;

import java.util.Collection;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class TaskQueue {

    private volatile ConcurrentLinkedQueue<Task> queue = new ConcurrentLinkedQueue<>();
    private final Object lock = new Object();
    private AtomicBoolean idle = new AtomicBoolean(false);

    public TaskQueue() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                while (true) {
                    if (queue.isEmpty()) {
                        synchronized (lock) {
                            try {
                                if (HolmesContext.isDebug()) {
                                    System.out.println("[holmes -- Consumer] 没活干了，休息一会 ^-^ ");
                                }
                                // Set inside the lock before the second emptiness check, so an
                                // enqueue that lands between the two checks still sees idle and
                                // notifies.
                                idle.set(true);
                                if (queue.isEmpty()) {
                                    lock.wait();
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Ends the thread for good once tracing is disabled; nothing in this class
                    // starts it again.
                    if (!Holmes.getInstance().isEnabled())return;
                    Task task = queue.poll();//拿走，真实消费行为
                    if (task != null) {//确保不空
                        Collection<TraceLog> logs = task.getTraces();
                        TraceLogManager.getInstance().saveTraceLogs(logs);
                        // Type 0 (a plain batch) and type 1 (background) need nothing beyond the
                        // save.
                        switch (task.getTaskType()) {
                            case 2://刷新记录
                                Holmes.getInstance().onFlushDone();
                                break;
                            case 3://上报记录
                                TraceLogManager.getInstance().dispatchRequest(task.getTaskId());
                                break;
                        }
                    }
                }
            }
        },
        "Trace-Consumer").start();
    }

    /**
     * 添加一批日志到队列中，并唤醒消费者
     *
     * @param logs producer生产日志缓存
     * @param lastLog 任务指令日志，可为null
     */
    public void enqueue(Collection<TraceLog> logs, TraceLog lastLog) {
        Task task = new Task(logs);
        if (lastLog != null) {
            // Without a command log, the task keeps type 0 and id 0.
            task.setTaskType(lastLog.taskType);
            task.setTaskId(lastLog.taskId);
        }
        queue.offer(task);

        notifyConsumer();//消费
    }

    public void clear() {
        // Drops unsaved batches and wakes the consumer so it re-checks isEnabled and can exit.
        queue.clear();
        notifyConsumer();
    }

    private void notifyConsumer() {
        //通知消费
        if (idle.compareAndSet(true, false)) {
            synchronized (lock) {
                // notify is enough because only the one consumer thread waits on this lock.
                lock.notify();
                if (HolmesContext.isDebug()) {
                    System.out.println("[holmes -- Consumer] 别懒了，来活了....");
                }
            }
        }
    }

    public static class Task {

        private int taskType;
        private int taskId;
        private Collection<TraceLog> traces;

        public Task(Collection<TraceLog> traces) {
            this.traces = traces;
        }

        public Collection<TraceLog> getTraces() {
            return traces;
        }

        public void setTaskType(int taskType) {
            this.taskType = taskType;
        }

        public int getTaskType() {
            return taskType;
        }

        public void setTaskId(int taskId) {
            this.taskId = taskId;
        }

        public int getTaskId() {
            return taskId;
        }
    }
}
