/*
 * Buffers batches of logs between two worker threads through a bounded hand-off queue of at most
 * five lists. offer posts a task to the producer thread, and that task runs enqueue: it waits on
 * notFull while five lists are queued, then adds the list and signals notEmpty. A task posted to
 * the consumer thread in the constructor loops forever. Each pass waits on notEmpty while the
 * queue is empty, polls one list, signals notFull and calls reportLogs after the lock is released.
 * Both sides share the queue, one fair lock and its two conditions, and every size check, offer
 * and poll happens while that lock is held.
 */
package com.meituan.android.common.kitefly;

import android.content.Context;

import com.meituan.android.common.kitefly.utils.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class ListThrottler {


    /**
     * When PatchProxy reports support for a method through this field, that method hands its call
     * to PatchProxy.accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Guards every size check, offer and poll on the queue. Both conditions below come from it,
     * and Condition.await and signal may only be called while it is held.
     */
    private ReentrantLock lock;  // 同步锁
    private OperateThread productorThread;  // 日志生产线程
    private OperateThread consumerThread;  // 日志消耗线程
    private Condition notEmpty;  // 能够消耗通知的条件
    private Condition notFull;  // 能够生产通知条件
    private ConcurrentLinkedQueue<List<Log>> queue;  // 日志队列，并发队列
    private DealContract reporter;
    private Context context;

    /**
     * 初始化
     *
     */
    public ListThrottler(Context context, DealContract reporter) {
        if (PatchProxy.isSupport(new Object[]{context, reporter}, this, changeQuickRedirect, false, "398ef5db028228156f11f07f63df4a98", 6917529027641081856L, new Class[]{Context.class, DealContract.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, reporter}, this, changeQuickRedirect, false, "398ef5db028228156f11f07f63df4a98", new Class[]{Context.class, DealContract.class}, Void.TYPE);
            return;
        }
        // The queue, lock and conditions are all built before any thread starts, so the consumer
        // task finds them set.
        queue = new ConcurrentLinkedQueue<List<Log>>();
        this.context = context;
        lock = new ReentrantLock(true);  // 设置锁的策略,固定为公平锁策略
        // Both conditions share the one fair lock, so awaiting either one releases that lock until
        // the thread is signalled.
        notEmpty = lock.newCondition();
        notFull = lock.newCondition();

        // Each thread is started and given its handler before any task is posted to it. offer
        // relies on productorThread being set here.
        if (productorThread == null) {
            productorThread = new OperateThread("productor", reporter);
            productorThread.start();
            productorThread.initHandler();
        }
        if (consumerThread == null) {
            consumerThread = new OperateThread("consumer", reporter);
            consumerThread.start();
            consumerThread.initHandler();

            // The consumer loop uses the reporter passed to the constructor, captured by the
            // runnable, not the field assigned at the end.
            consumerThread.postTask(new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "62edebbf860bd91b80dd6b534dd47382", 6917529027641081856L, new Class[0], Void.TYPE)) {
                        try {
                            // Each pass takes exactly one list. The lock covers only the take, not
                            // the report, so the producer can keep filling the queue while
                            // reportLogs runs.
                            for (; ; ) {
                                List<Log> list = null;
                                final ReentrantLock lock = ListThrottler.this.lock;
                                try {
                                    lock.lockInterruptibly();   // 尝试获取锁
                                } catch (InterruptedException ignored) {
                                }
                                try {
                                    // A while loop rechecks the size after every wakeup, because
                                    // await can return while the queue is still empty.
                                    while (ListThrottler.this.queue.size() == 0)   // 当日志队列为空时进行等待
                                        ListThrottler.this.notEmpty.await();
                                    list = ListThrottler.this.queue.poll();
                                    // A slot has just been freed, so one producer waiting on a
                                    // full queue is woken.
                                    ListThrottler.this.notFull.signal();
                                } finally {
                                    lock.unlock();
                                }
                                // A null list or a null reporter drops the taken list, and the
                                // loop goes back to wait for the next one.
                                if (list == null || reporter == null)
                                {
                                    continue;
                                }
                                reporter.reportLogs(list);
                            }
                        } catch (Throwable e) {
                            // Any Throwable from the wait or from reportLogs leaves the loop, so
                            // no more lists are consumed. It is logged and passed to reportError
                            // when the reporter field is set.
                            Logger.error("FLY_DEBUG", "Throttler mConsumer", e);
                            if (ListThrottler.this.reporter != null)
                                ListThrottler.this.reporter.reportError(e);
                        }
                    } else {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "62edebbf860bd91b80dd6b534dd47382", new Class[0], Void.TYPE);
                    }

                }
            });
        }
        this.reporter = reporter;
    }

    /**
     * 目前不做处理
     */
    private void trim() {
    }

    /**
     * 生产日志元素组件
     *
     * @param list
     */
    private void enqueue(List<Log> list) {
        if (!PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "5c998d237a50d6faf7ae2cdc2f6befe1", 6917529027641081856L, new Class[]{List.class}, Void.TYPE)) {
            // A null list never reaches the queue.
            if (list == null) {
                return;
            }
            try {
                final ReentrantLock lock = this.lock;
                try {
                    lock.lockInterruptibly();
                } catch (InterruptedException ignored) {
                }
                try {
                    Logger.info("FLY_DEBUG", "logQueues's length" + this.queue.size());
                    // Capacity is five lists. With five queued, a sixth list waits here until the
                    // consumer polls one and signals notFull; the size then goes from 4 back to 5.
                    while (5 == this.queue.size()) {
                        // trim runs on each wakeup while the queue is full. Its body is empty, so
                        // a full queue simply waits.
                        trim();
                        this.notFull.await();
                    }
                    this.queue.offer(list);
                    // Wakes the consumer if it is waiting on an empty queue.
                    this.notEmpty.signal();
                } finally {
                    lock.unlock();
                }
            } catch (Throwable e) {
                // Errors while waiting or adding are logged and sent to reportError, and the list
                // is dropped.
                Logger.error("FLY_DEBUG", "Throttler productor", e);
                if (this.reporter != null)
                    this.reporter.reportError(e);
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "5c998d237a50d6faf7ae2cdc2f6befe1", new Class[]{List.class}, Void.TYPE);
        }

    }

    /**
     * Log提供元素提供组件
     *
     * @param list
     */
    public void offer(final List<Log> list) {
        if (!PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "4235e7b80600bee560b482af452b64b8", 6917529027641081856L, new Class[]{List.class}, Void.TYPE)) {
            // The caller only posts a task. The wait for free space happens in enqueue on the
            // producer thread, not on the caller's thread.
            productorThread.postTask(new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e6bffbb518c75a744aec3541c0238f01", 6917529027641081856L, new Class[0], Void.TYPE)) {
                        ListThrottler.this.enqueue(list);
                    } else {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e6bffbb518c75a744aec3541c0238f01", new Class[0], Void.TYPE);
                    }
                }
            });
        } else {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "4235e7b80600bee560b482af452b64b8", new Class[]{List.class}, Void.TYPE);
        }

    }
}
