/*
 * Buffers single logs between a producer thread and a consumer thread through a bounded queue of
 * 500, and filters each log before it is queued. offer posts a task that runs enqueue on the
 * producer thread. enqueue records the event, drops logs whose tag is blacklisted or throttled,
 * then waits on notFull while the queue is full and adds the log. A consumer task posted in the
 * constructor loops forever: it takes one log at a time under the lock and passes it to reportLog
 * outside the lock. isThrottled caps the catchexception tag per hour through a small file in the
 * cache directory. A full queue triggers updateBlacklist, which bans tags that are both frequent
 * and tightly clustered among the queued logs.
 */
package com.meituan.android.common.kitefly;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.kitefly.utils.DbSession;
import com.meituan.android.common.kitefly.utils.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 限流器
 */
public class LogThrottler {

    /**
     * When PatchProxy reports support for a method through this field, that method hands its call
     * to PatchProxy.accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;
    private ReentrantLock lock;  // 同步锁
    private OperateThread productorThread;  // 日志生产线程
    private OperateThread consumerThread;  // 日志消耗线程
    private Condition notEmpty;  // 能够消耗通知的条件
    private Condition notFull;  // 能够生产通知条件
    /**
     * Size, poll and offer are only done while lock is held, so the size check in enqueue and the
     * add that follows it cannot be split by a poll.
     */
    private ConcurrentLinkedQueue<Log> queue;  // 日志队列，并发队列
    private DealContract reporter;
    /**
     * Static, so one set is shared by every LogThrottler in the process. Tags are only added, in
     * updateBlacklist, and nothing in this class removes them, so a banned tag keeps being dropped
     * by enqueue.
     */
    private static final Set<String> blacklist = Collections.synchronizedSet(new HashSet<String>()); // 接入日志黑名单

    /**
     * Stored state of one tag's hourly window. writeLastReport writes it as a long followed by an
     * int, and readLastReport reads it back in the same order.
     */
    public static class ReportRecord {
        /**
         * Start of the current window, not the time of the last report. It is written unchanged
         * while count grows.
         */
        public long time; // 上报时间戳
        /**
         * Number of reports allowed after the first one in the window. Opening a window writes 0.
         */
        public int count;// 上报次数

        /**
         * Private, so records are only created inside LogThrottler, in readLastReport.
         */
        private ReportRecord() {
        }
    }

    /**
     * 初始化
     *
     */
    public LogThrottler(Context context, DealContract reporter) {
        if (PatchProxy.isSupport(new Object[]{context, reporter}, this, changeQuickRedirect, false, "54de8b8a573f9b2e597a94df37a49298", 6917529027641081856L, new Class[]{Context.class, DealContract.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, reporter}, this, changeQuickRedirect, false, "54de8b8a573f9b2e597a94df37a49298", new Class[]{Context.class, DealContract.class}, Void.TYPE);
            return;
        }
        // Everything the consumer task touches is created before that task is posted.
        queue = new ConcurrentLinkedQueue<Log>();
        this.context = context;
        lock = new ReentrantLock(true);  // 设置锁的策略,固定为公平锁策略
        // Both conditions come from the same fair lock, so awaiting either one releases that lock
        // until the thread is signalled.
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

            // The consumer uses this captured argument; the reporter field is only assigned at the
            // end of the constructor.
            final DealContract tempReporter = reporter;
            consumerThread.postTask(new Runnable() {

                public ChangeQuickRedirect changeQuickRedirect;
                // These counters belong to the runnable and change only in debug mode. logCount
                // counts each log passed to reportLog, and the other two split that count by the
                // returned result.
                public int logCount = 0;
                public int successCount = 0;
                public int failCount = 0;

                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d8896dda8fb3c533bc26d68bb5f98296", 6917529027641081856L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d8896dda8fb3c533bc26d68bb5f98296", new Class[0], Void.TYPE);
                        return;
                    }
                    try {
                        for (; ; ) {
                            // -1 means no timing is taken while debug is off; the duration line
                            // below is printed only in debug mode.
                            long startTime = KiteflyConfig.debug ? System.currentTimeMillis() : -1;
                            Log log = null;
                            final ReentrantLock lock = LogThrottler.this.lock;
                            try {
                                lock.lockInterruptibly();   // 尝试获取锁
                            } catch (InterruptedException ignored) {
                            }
                            // This is the same wait, take and signal step as on the producer side:
                            // await notEmpty while the queue is empty, poll one log, then wake a
                            // producer waiting on a full queue.
                            try {
                                while (LogThrottler.this.queue.size() == 0)   // 当日志队列为空时进行等待
                                    LogThrottler.this.notEmpty.await();
                                log = LogThrottler.this.queue.poll();
                                LogThrottler.this.notFull.signal();
                            } finally {
                                lock.unlock();
                            }
                            // A null log or a null reporter drops the taken log, and the loop
                            // waits for the next one.
                            if (log == null || tempReporter == null)
                            {
                                continue;
                            }
                            // reportLog runs after the lock is released, so a slow report does not
                            // hold up the producer's access to the queue.
                            boolean result = tempReporter.reportLog(log);
                            if (KiteflyConfig.debug) {
                                if (result) {
                                    successCount++;
                                } else {
                                    failCount++;
                                }
                                Logger.info("FLY_DEBUG", "log tag:" + log.tag);
                                Logger.info("FLY_DEBUG", "log info:" + log.log);
                                Logger.info("FLY_DEBUG", "log count:" + (++logCount));
                                Logger.info("FLY_DEBUG", "log success count:" + successCount);
                                Logger.info("FLY_DEBUG", "log fail count:" + failCount);
                                // startTime is read at the top of the pass, so the duration covers
                                // the wait for a log, the take and reportLog.
                                Logger.info("FLY_DEBUG", "log duration:" + (System.currentTimeMillis() - startTime));
                                Logger.info("FLY_DEBUG", "log end:" + System.currentTimeMillis());
                                Logger.info("FLY_DEBUG", "log env:" + Thread.currentThread().getName());
                            }
                        }
                    } catch (Throwable e) {
                        // Any Throwable leaves the loop, so no further logs are consumed. It is
                        // logged and sent to reportError when the reporter field is set.
                        Logger.error("FLY_DEBUG", "Throttler mConsumer", e);
                        if (LogThrottler.this.reporter != null)
                            LogThrottler.this.reporter.reportError(e);
                    }
                }
            });
        }
        this.reporter = reporter;
    }

    /**
     * 当前是否被限流
     */
    public boolean isThrottled(String tag) {
        boolean throttled = false;
        if (PatchProxy.isSupport(new Object[]{tag}, this, changeQuickRedirect, false, "24df0d69ac748ec0bf673d6a1c9df225", 6917529027641081856L, new Class[]{String.class}, Boolean.TYPE)) {
            throttled = ((Boolean) (PatchProxy.accessDispatch(new Object[]{tag}, this, changeQuickRedirect, false, "24df0d69ac748ec0bf673d6a1c9df225", new Class[]{String.class}, Boolean.TYPE))).booleanValue();
            return throttled;
        } else {
            // 目前只对catchexception限流
            if ("catchexception".equals(tag)) {
                // A window lasts one hour (3600000 ms), measured from the time stored in the
                // record. A current time earlier than the stored time also opens a new window.
                long currentTimeMillis = System.currentTimeMillis();
                // This returns null only when reading fails, and a null record starts a new window. A
                // missing file reads as time 0, which starts a new window.
                ReportRecord record = readLastReport(tag);
                // Opening a window writes count 0 and lets this log through. Trace: the first call
                // writes 0, the next ten calls write 1 through 10 and pass, and from the twelfth
                // call on count is 10 and the log is throttled. So 11 logs pass per window.
                if (record == null) {
                    writeLastReport(tag, System.currentTimeMillis(), 0);
                } else if (currentTimeMillis - record.time < 0 || currentTimeMillis - record.time > 3600000L) {
                    //已经新的一个小时
                    writeLastReport(tag, System.currentTimeMillis(), 0);
                } else {
                    //当前小时内，超过次数，丢弃
                    if (record.count >= 10) {
                        // A throttled call does not write the file, so count stays at 10 until the
                        // window expires.
                        throttled = true;
                    } else {
                        // 没超过次数，更新，允许上报
                        writeLastReport(tag, record.time, ++record.count);
                    }
                }
            }
            return throttled;
        }
    }

    /**
     * Builds <cacheDir>/kitefly/<tag>_last_report, giving each tag its own file, e.g.
     * catchexception_last_report. The directory is created only when writing.
     */
    private File lastReportFile(String tag) {
        if (PatchProxy.isSupport(new Object[]{tag}, this, changeQuickRedirect, false, "06b881a83726baaa99fe6d5143becb55", 6917529027641081856L, new Class[]{String.class}, File.class)) {
            return (File) (PatchProxy.accessDispatch(new Object[]{tag}, this, changeQuickRedirect, false, "06b881a83726baaa99fe6d5143becb55", new Class[]{String.class}, File.class));
        } else {
            File file = new File(context.getCacheDir() + "/kitefly", tag + "_last_report");
            return file;
        }
    }

    /**
     * Returns a new record on each call: time 0 and count 0 when no file exists, which isThrottled
     * treats as an expired window; the stored values when the file exists; and null on any
     * Throwable, such as a file too short to hold a long and an int.
     */
    private ReportRecord readLastReport(String tag) {
        ReportRecord r;
        if (PatchProxy.isSupport(new Object[]{tag}, this, changeQuickRedirect, false, "fce295c0321d2d9801c476f2bcaeb812", 6917529027641081856L, new Class[]{String.class}, ReportRecord.class)) {
            return (ReportRecord) (PatchProxy.accessDispatch(new Object[]{tag}, this, changeQuickRedirect, false, "fce295c0321d2d9801c476f2bcaeb812", new Class[]{String.class}, ReportRecord.class));
        } else {
            DbSession dbSession = null;
            ObjectInputStream ois = null;
            try {
                // A DbSession is obtained from the context before the file is touched and released
                // in finally on every path, the same as in writeLastReport.
                dbSession = DbSession.obtain(context);
                File f = lastReportFile(tag);
                if (!f.exists()) {
                    r = new ReportRecord();
                    r.time = 0l;
                    r.count = 0;
                } else {
                    ois = new ObjectInputStream(new FileInputStream(f));
                    r = new ReportRecord();
                    // Reads the long and then the int, the order in which writeLastReport writes
                    // them.
                    r.time = ois.readLong();
                    r.count = ois.readInt();
                }
            } catch (Throwable e) {
                // Returning from catch still runs finally, so the stream is closed and the session
                // released.
                return null;
            } finally {
                // Failures while closing are ignored, so the session below is still released.
                try {
                    if (ois != null) {
                        ois.close();
                    }
                } catch (Throwable t) {
                }
                try {
                    if (dbSession != null) {
                        dbSession.release();
                    }
                } catch (Throwable t) {
                }
            }
            return r;
        }
    }

    /**
     * Replaces the tag's file with a new one holding time and count. On any failure the partly
     * written file is deleted, so the next read finds no file and isThrottled opens a new window.
     */
    private void writeLastReport(String tag, long time, int count) {
        if (PatchProxy.isSupport(new Object[]{tag, new Long(time), new Integer(count)}, this, changeQuickRedirect, false, "74f6207470554db0cbd10079c6e98152", 6917529027641081856L, new Class[]{String.class, Long.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tag, new Long(time), new Integer(count)}, this, changeQuickRedirect, false, "74f6207470554db0cbd10079c6e98152", new Class[]{String.class, Long.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        } else {
            DbSession dbSession = null;
            File f = null;
            ObjectOutputStream oos = null;
            try {
                dbSession = DbSession.obtain(context);
                f = lastReportFile(tag);
                if (f.exists()) {
                    f.delete();
                }
                // Creates the kitefly directory under the cache directory on the first write.
                f.getParentFile().mkdirs();
                f.createNewFile();
                oos = new ObjectOutputStream(new FileOutputStream(f));
                // Long first, then int; readLastReport must read them in this order.
                oos.writeLong(time);
                oos.writeInt(count);
                oos.flush();
            } catch (Throwable e) {
                try {
                    if (f != null && f.exists()) {
                        f.delete();
                    }
                } catch (Exception ex) {
                }
            } finally {
                try {
                    if (oos != null) {
                        oos.close();
                    }
                } catch (Throwable t) {
                }
                try {
                    if (dbSession != null) {
                        dbSession.release();
                    }
                } catch (Throwable t) {
                }
            }
        }
    }


    /**
     * 生产日志元素组件
     *
     * @param log
     */
    private void enqueue(Log log) {
        if (!PatchProxy.isSupport(new Object[]{log}, this, changeQuickRedirect, false, "0a929467d4e6f6f3b0a94c68181d6efe", 6917529027641081856L, new Class[]{Log.class}, Void.TYPE)) {
            // A null log is ignored.
            if (log == null) {
                return;
            }
            try {
                // Each non-null log whose status is not 2 is counted by ReportStats.recordHappen
                // before filtering, so blacklisted and throttled logs are still counted.
                if (log.status != 2) {
                    ReportStats.recordHappen(context);
                }
                // Filtered logs are dropped before the lock is taken. isThrottled may read and
                // write its file here, on the producer thread.
                if (blacklist.contains(log.tag) || isThrottled(log.tag)) {
                    return;
                }
                final ReentrantLock lock = this.lock;
                try {
                    lock.lockInterruptibly();
                } catch (InterruptedException ignored) {
                }
                try {
                    Logger.info("FLY_DEBUG", "logQueues's length" + this.queue.size());
                    // Capacity is 500 logs. While the queue is full, the blacklist is recomputed
                    // from the queued logs on each wakeup before waiting again. A newly banned tag
                    // only affects later enqueue calls; logs already queued stay and are still
                    // reported.
                    while (500 == this.queue.size()) {
                        // The scan runs while the lock is held, so the consumer cannot poll while
                        // the queue is being read.
                        updateBlacklist();
                        this.notFull.await();
                    }
                    this.queue.offer(log);
                    // Wakes the consumer if it is waiting on an empty queue.
                    this.notEmpty.signal();
                } finally {
                    lock.unlock();
                }
            } catch (Throwable e) {
                // Errors are logged and sent to reportError, and the log is dropped.
                Logger.error("FLY_DEBUG", "Throttler productor", e);
                if (this.reporter != null)
                    this.reporter.reportError(e);
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{log}, this, changeQuickRedirect, false, "0a929467d4e6f6f3b0a94c68181d6efe", new Class[]{Log.class}, Void.TYPE);
        }

    }

    /**
     * Log提供元素提供组件
     *
     * @param log
     */
    public void offer(final Log log) {
        if (!PatchProxy.isSupport(new Object[]{log}, this, changeQuickRedirect, false, "4faea09dcf5e3d479fdd4995b03c2f1e", 6917529027641081856L, new Class[]{Log.class}, Void.TYPE)) {
            // The caller only posts a task. Filtering, throttling and the wait for space all
            // happen in enqueue on the producer thread.
            productorThread.postTask(new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c9fe5b64656b93c207e41b42dd7c0b82", 6917529027641081856L, new Class[0], Void.TYPE)) {
                        LogThrottler.this.enqueue(log);
                    } else {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c9fe5b64656b93c207e41b42dd7c0b82", new Class[0], Void.TYPE);
                    }
                }
            });
        } else {
            PatchProxy.accessDispatch(new Object[]{log}, this, changeQuickRedirect, false, "4faea09dcf5e3d479fdd4995b03c2f1e", new Class[]{Log.class}, Void.TYPE);
        }

    }

    /**
     * 计算短时间内同一tag的时间间隔异常情况
     *
     * @param alLogs
     * @return
     */
    private Set<String> sameTypeTags(Queue<Log> alLogs) {
        if (PatchProxy.isSupport(new Object[]{alLogs}, this, changeQuickRedirect, false, "d206150ed2fb6db74e940541d7781c4e", 6917529027641081856L, new Class[]{Queue.class}, Set.class)) {
            return (Set) (PatchProxy.accessDispatch(new Object[]{alLogs}, this, changeQuickRedirect, false, "d206150ed2fb6db74e940541d7781c4e", new Class[]{Queue.class}, Set.class));
        } else {
            // 时间间隔 单位毫秒
            int gapForResult = 30;

            // Collects tags whose queued logs all fall within less than 30 ms of each other. For
            // each tag it tracks the smallest and largest ts and adds the tag when largest minus
            // smallest is under 30. Example: ts 1000, 1010 and 1025 give a gap of 25, so the tag
            // is included; 1000 and 1040 give 40, so it is not. A tag seen once has a gap of 0 and
            // is included.
            Set<String> result = new HashSet<String>();
            // key:tag,value:record_value
            Map<String, Long> heads = null;
            Map<String, Long> tails = null;
            String tag = null;
            Long ts = null;
            // A null queue yields an empty set.
            if (alLogs != null) {
                java.util.Iterator itr = alLogs.iterator();
                heads = new HashMap<String, Long>();
                tails = new HashMap<String, Long>();
                while (itr.hasNext()) {
                    Log log = (Log) itr.next();
                    tag = log.tag;

                    ts = log.ts;
                    // A log with no positive ts is given the current time, and that time is
                    // written back into the log itself, so this scan changes logs still in the
                    // queue.
                    if (ts <= 0) {
                        ts = System.currentTimeMillis();
                        log.ts = ts;
                    }

                    Long start;
                    start = heads.get(tag);
                    if (start == null) {
                        heads.put(tag, ts);
                    } else {
                        if (ts < start) {
                            heads.put(tag, ts);
                        }
                    }

                    Long end;
                    end = tails.get(tag);
                    if (end == null) {
                        tails.put(tag, ts);
                    } else {
                        if (ts > end)
                            tails.put(tag, ts);
                    }

                }

                // 再次遍历比较
                Iterator<Map.Entry<String, Long>> heditr = heads.entrySet().iterator();

                Map.Entry<String, Long> entry = null;
                String head_tag = null;
                Long head_ts = null;
                Long tail_ts = null;
                while (heditr.hasNext()) {
                    entry = heditr.next();
                    head_tag = entry.getKey();
                    head_ts = entry.getValue();

                    tail_ts = tails.get(head_tag);
                    if (tail_ts != null && head_ts != null) {
                        long gap = tail_ts - head_ts;
                        if (gap < gapForResult) {
                            result.add(head_tag);
                        }
                        Logger.info("FLY_DEBUG", "calSameTypeGap::" + head_tag + ":" + gap);
                    }

                }
            }
            return result;
        }
    }

    /**
     * 计算队列中各个tag出现的次数（250条）
     *
     * @param alLogs
     * @return
     */
    private Set<String> frequentTags(Queue<Log> alLogs) {
        if (PatchProxy.isSupport(new Object[]{alLogs}, this, changeQuickRedirect, false, "5b36b6afdb5a541481a4b2ba7ffb15ef", 6917529027641081856L, new Class[]{Queue.class}, Set.class)) {
            return (Set) (PatchProxy.accessDispatch(new Object[]{alLogs}, this, changeQuickRedirect, false, "5b36b6afdb5a541481a4b2ba7ffb15ef", new Class[]{Queue.class}, Set.class));
        } else {
            // A tag counts as frequent when at least 250 queued logs carry it. updateBlacklist
            // calls this when the queue holds 500, so a tag needs half the queue or more. Example:
            // 300 logs tagged A and 200 tagged B yield only A.
            int gapForResult = 250;

            Set<String> result = new HashSet<String>();

            Map<String, Integer> counter = null;
            String tag = null;
            if (alLogs != null) {
                counter = new HashMap<String, Integer>();
                Integer existCount = null;
                Iterator itr = alLogs.iterator();
                while (itr.hasNext()) {
                    Log log = (Log) itr.next();
                    tag = log.tag;
                    // Logs with a null or empty tag are not counted, so such a tag is never
                    // returned.
                    if (TextUtils.isEmpty(tag)) {
                        continue;
                    }
                    existCount = counter.get(tag);
                    if (existCount == null) {
                        counter.put(tag, 1);
                    } else {
                        counter.put(tag, ++existCount);
                    }
                }
                Iterator<Map.Entry<String, Integer>> entryIterator = counter.entrySet().iterator();
                while (entryIterator.hasNext()) {
                    Map.Entry<String, Integer> entry = entryIterator.next();
                    if (entry.getValue().intValue() >= gapForResult) {
                        result.add(entry.getKey());
                    }
                    Logger.info("FLY_DEBUG", "calDiffTypeCounts::" + entry.getKey() + ":" + entry.getValue());
                }
            }
            return result;
        }
    }

    /**
     * 把队列中既高频又密集出现的tag加入黑名单
     */
    private void updateBlacklist() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "649e1bb88c6bf56a58d1470071e5b93a", 6917529027641081856L, new Class[0], Void.TYPE)) {
            // A tag is banned only when it is both frequent and clustered, which is the
            // intersection of the two sets. Example: 300 logs of A whose ts span 20 ms ban A,
            // while 300 logs of A spread over five seconds do not.
            Set<String> frequentTags = frequentTags(queue);
            Set<String> sametypeTags = sameTypeTags(queue);

            Set<String> residualSet = new HashSet<String>();
            residualSet.addAll(frequentTags);
            residualSet.retainAll(sametypeTags);
            // Adds only; tags banned earlier stay in the set.
            blacklist.addAll(residualSet);
            if (!blacklist.isEmpty()) {
                Logger.info("FLY_DEBUG", "backlist is not empty~" + blacklist.toString());
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "649e1bb88c6bf56a58d1470071e5b93a", new Class[0], Void.TYPE);
        }
    }


}
