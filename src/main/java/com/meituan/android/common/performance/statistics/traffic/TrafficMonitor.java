/*
 * Measures byte totals from UidTraffic, subtracts the image share counted by TrafficAccumulator,
 * and turns the differences into TrafficEntity records. Public calls only post numbered messages
 * to a Handler on ThreadManager's looper, so baselines, snapshots and the page name change in the
 * order the messages were sent: 0 starts a session, 3 names the page, 2 snapshots the current page
 * and 1 flushes. A flush offers the page session to the inherited cache and saves an idle
 * "session" record through TrafficSessionStore on a serial task. getAppKey, getUniqueId and
 * refresh build, read and clear idle session records for the SessionReporter this monitor
 * registers with.
 */
package com.meituan.android.common.performance.statistics.traffic;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.meituan.android.common.performance.PerformanceMonitor;
import com.meituan.android.common.performance.serialize.EnvironmentInfo;
import com.meituan.android.common.performance.serialize.SessionReporter;
import com.meituan.android.common.performance.serialize.TrafficSessionStore;
import com.meituan.android.common.performance.statistics.SimpleStatisticsReporter;
import com.meituan.android.common.performance.thread.SafeRunnable;
import com.meituan.android.common.performance.thread.ThreadManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * 流量统计业务层
 */

public class TrafficMonitor extends SimpleStatisticsReporter implements EnvironmentInfo {

    /**
     * Hot-patch hook checked by every PatchProxy.isSupport call below; when it reports support,
     * the call goes to PatchProxy.accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Source of cumulative byte totals; each reading is compared against one of the baselines
     * below rather than used on its own.
     */
    private UidTraffic trafficSource;
    /**
     * startTraffic and startClock hold the byte total and accumulator count at the start of the
     * current session; currentTraffic and currentClock hold the values snapshotted by message 2
     * and are reset to 0 at each start.
     */
    private long startTraffic;
    private long currentTraffic;
    private long startClock;
    private long currentClock;
    /**
     * Written only by message 3 on the handler thread; volatile, so any thread sees the latest
     * write.
     */
    private volatile String pageName;
    /**
     * Baselines for the idle "session" record, set only by markSession from getAppKey and 0 until
     * then, so the first idle delta spans the full totals.
     */
    private long lastTraffic;
    private long lastClock;
    /**
     * Stays null if no looper was available in init, which turns every posting method into a
     * no-op.
     */
    private Handler handler;

    public TrafficMonitor() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "63c568327907bbd14d1d82e7795cea93", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "63c568327907bbd14d1d82e7795cea93", new Class[0], Void.TYPE);
            return;
        }
        trafficSource = new UidTraffic();
    }

    @Override
    public void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "60a2f841ffa66e448b7fd92e8b1c2db0", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "60a2f841ffa66e448b7fd92e8b1c2db0", new Class[0], Void.TYPE);
            return;
        }
        super.init();
        // Tags what this monitor offers to the inherited cache as "traffic", and registers with
        // SessionReporter, a registration that release undoes.
        cache.setCategory("traffic");
        SessionReporter.getInstance().register(this);
        // Messages are handled on ThreadManager's looper, so every read and write of the session
        // fields inside handleMessage happens on that one thread in posting order.
        Looper looper = ThreadManager.getInstance().getHandler().getLooper();
        if (looper != null) {
            this.handler = new Handler(looper) {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handleMessage(Message msg) {
                    if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, "29fba162bf64e2fd0fc3cd8e5c8f457a", 6917529027641081856L, new Class[]{Message.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, "29fba162bf64e2fd0fc3cd8e5c8f457a", new Class[]{Message.class}, Void.TYPE);
                        return;
                    }
                    if (msg != null) {
                        try {
                            switch (msg.what) {
                                case 0:
                                    // Message 0 takes new start baselines and clears the page
                                    // snapshot.
                                    startSession(trafficSource.getTotalBytes(), TrafficAccumulator.getInstance().getCount());
                                    break;
                                case 1:
                                    // Message 1 flushes the page session into the cache, then the
                                    // idle session into the store; each method takes its own
                                    // counter readings.
                                    flushSession();
                                    flushIdle();
                                    break;
                                case 2:
                                    // Message 2 snapshots the counters only if its obj equals the
                                    // current page name, so a snapshot posted for a page that
                                    // message 3 has since replaced is dropped.
                                    if (msg.obj instanceof CharSequence && TextUtils.equals((CharSequence) msg.obj, pageName)) {
                                        currentTraffic = trafficSource.getTotalBytes();
                                        currentClock = TrafficAccumulator.getInstance().getCount();
                                    }
                                    break;
                                case 3:
                                    if (msg.obj instanceof String) {
                                        // Non-String objects, including null, leave the page name
                                        // unchanged.
                                        pageName = (String) msg.obj;
                                    }
                                    break;
                            }
                        } catch (final Throwable e) {
                            // Reported with the "safeRun" tag and not rethrown, so a failing case
                            // does not stop later messages from being handled.
                            PerformanceMonitor.reportThrowable(e, "safeRun", false);
                        }
                    }
                }
            };
            // Posts the first start so that a session baseline exists before any flush.
            handler.sendEmptyMessage(0);
        }
    }

    /*page methods*/
    public void onPageChanged(String currentPageName) {
        if (PatchProxy.isSupport(new Object[]{currentPageName}, this, changeQuickRedirect, false, "57d4b29850be8efbba53645f624c78f4", 6917529027641081856L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{currentPageName}, this, changeQuickRedirect, false, "57d4b29850be8efbba53645f624c78f4", new Class[]{String.class}, Void.TYPE);
            return;
        }
        if (handler != null) {
            // The name travels in msg.obj and is applied on the handler thread by case 3, after
            // any messages already queued.
            Message msg = Message.obtain();
            msg.what = 3;
            msg.obj = currentPageName;
            handler.sendMessage(msg);
        }
    }

    @Override
    public boolean shouldReportNow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f6c28287966fec9986ac4c593bcae029", 6917529027641081856L, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f6c28287966fec9986ac4c593bcae029", new Class[0], Boolean.TYPE);
        }
        // Restarts the session by posting message 0; returns true whether or not a handler exists.
        if (handler != null) {
            handler.sendEmptyMessage(0);
        }
        return true;
    }

    @Override
    public boolean shouldReportOnStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f46693d238d0d7b51f147739aa93da38", 6917529027641081856L, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f46693d238d0d7b51f147739aa93da38", new Class[0], Boolean.TYPE);
        }
        // Posts message 1 so the flush runs on the handler thread; returns true whether or not a
        // handler exists.
        if (handler != null) {
            handler.sendEmptyMessage(1);
        }
        return true;
    }

    private void flushSession() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2eab75f237cb8f1ee46f0dddd7dbad62", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2eab75f237cb8f1ee46f0dddd7dbad62", new Class[0], Void.TYPE);
            return;
        }
        /* with session  */
        long endTraffic = trafficSource.getTotalBytes();
        // A zero or negative total reading skips the record entirely.
        if (endTraffic > 0) {
            // Example: start 1000, snapshot 1500, end 3000 bytes; start count 100, snapshot 300,
            // now 700. Page is 500 and total 2000 bytes, image totals 600 and 200, so after
            // subtraction the total is 1400 and the page 300.
            long pageTraffic = currentTraffic - startTraffic;/*页面数据流量*/
            long totalTraffic = endTraffic - startTraffic;/*session 图片+页面*/
            long totalImgTraffic = TrafficAccumulator.getInstance().getCount() - startClock;
            long pageImgTraffic = currentClock - startClock;

            // Image counts are subtracted only when positive, so a smaller accumulator reading
            // leaves the byte totals as they are.
            if (totalImgTraffic > 0) {
                totalTraffic = totalTraffic - totalImgTraffic;
            }

            if (pageImgTraffic > 0) {
                pageTraffic = pageTraffic - pageImgTraffic;
            }

            // Only the total decides whether a record is offered; the page figures are stored as
            // computed.
            if (totalTraffic > 0) {
                TrafficEntity entity = new TrafficEntity();
                entity.setPageName(pageName);
                entity.setBusinessTraffic(totalTraffic);
                entity.setBusinessFlagTraffic(pageTraffic);
                entity.setImgFlagTraffic(pageImgTraffic);
                entity.setImgTraffic(totalImgTraffic);
                cache.offer(entity);
            }
        }
    }

    private void flushIdle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9be46de5fec956eb3fc78a2fb01fb2ab", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9be46de5fec956eb3fc78a2fb01fb2ab", new Class[0], Void.TYPE);
            return;
        }
        /* idle session */
        long endTraffic = trafficSource.getTotalBytes();
        if (endTraffic > 0) {
            // Measured from the markSession baselines, which this method does not move, so
            // successive idle flushes cover overlapping periods until getAppKey marks again.
            long totalTraffic = endTraffic - lastTraffic;/*session 图片+页面*/
            long totalImgTraffic = TrafficAccumulator.getInstance().getCount() - lastClock;
            if (totalImgTraffic > 0) {
                totalTraffic = totalTraffic - totalImgTraffic;
            }
            if (totalTraffic > 0) {
                final TrafficEntity entity = new TrafficEntity();
                entity.setPageName("session");
                entity.setBusinessTraffic(totalTraffic);
                entity.setImgTraffic(totalImgTraffic);
                // The entity is serialized and saved as a task on ThreadManager's serial queue
                // rather than on the handler thread.
                ThreadManager.getInstance().runSerialTask(new SafeRunnable() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void doWork() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f9cde6e396f91d7db8fdb30cc4683b09", 6917529027641081856L, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f9cde6e396f91d7db8fdb30cc4683b09", new Class[0], Void.TYPE);
                        } else {
                            TrafficSessionStore.saveSession(entity.toJson().toString());
                        }
                    }
                });
            }
        }
    }

    @Override
    public String getAppKey() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6c48792d3b62dd69e4070844fb8eea08", 6917529027641081856L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6c48792d3b62dd69e4070844fb8eea08", new Class[0], String.class);
        }
        /* session end */
        long totalTraffic = trafficSource.getTotalBytes();
        long totalImgTraffic = TrafficAccumulator.getInstance().getCount();
        // Example: last mark 5000 bytes and count 800, now 9000 and 1800; image is 1000 and
        // business 4000 - 1000 = 3000, returned as a "session" JSON record.
        long oldTotalTraffic = totalTraffic - this.lastTraffic;
        long oldImgTraffic = totalImgTraffic - this.lastClock;

        // The mark moves before the check below, so even when null is returned the measured period
        // is not carried into the next call.
        markSession(totalTraffic, totalImgTraffic);

        if (oldImgTraffic > 0) {
            oldTotalTraffic = oldTotalTraffic - oldImgTraffic;
        }
        if (oldTotalTraffic > 0) {
            TrafficEntity entity = new TrafficEntity();
            entity.setPageName("session");
            entity.setBusinessTraffic(oldTotalTraffic);
            entity.setImgTraffic(oldImgTraffic);
            return entity.toJson().toString();
        }
        return null;
    }

    private void startSession(long totalTraffic, long totalImgTraffic) {
        if (PatchProxy.isSupport(new Object[]{new Long(totalTraffic), new Long(totalImgTraffic)}, this, changeQuickRedirect, false, "1e1b44d1963dc571fc77941b115de5c6", 6917529027641081856L, new Class[]{Long.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(totalTraffic), new Long(totalImgTraffic)}, this, changeQuickRedirect, false, "1e1b44d1963dc571fc77941b115de5c6", new Class[]{Long.TYPE, Long.TYPE}, Void.TYPE);
            return;
        }
        this.startTraffic = totalTraffic;
        // Zero here means no page snapshot has been taken in this session yet.
        this.currentTraffic = 0;
        this.startClock = totalImgTraffic;
        this.currentClock = 0;
    }

    private void markSession(long totalTraffic, long totalImgTraffic) {
        if (PatchProxy.isSupport(new Object[]{new Long(totalTraffic), new Long(totalImgTraffic)}, this, changeQuickRedirect, false, "b02d655f0669c5ac7eb18eb25186445e", 6917529027641081856L, new Class[]{Long.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(totalTraffic), new Long(totalImgTraffic)}, this, changeQuickRedirect, false, "b02d655f0669c5ac7eb18eb25186445e", new Class[]{Long.TYPE, Long.TYPE}, Void.TYPE);
            return;
        }
        // Called only from getAppKey, on that method's calling thread.
        this.lastTraffic = totalTraffic;
        this.lastClock = totalImgTraffic;
    }

    @Override
    public String getToken() {
        return "tsd";
    }

    @Override
    public void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c3875b1c35c2999988a5b1d437a28229", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c3875b1c35c2999988a5b1d437a28229", new Class[0], Void.TYPE);
        } else {
            // Clears the records held by TrafficSessionStore, which flushIdle writes to.
            TrafficSessionStore.clearSessions();
        }
    }

    @Override
    public String getUniqueId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6915b095021c0d5820f29bac25afa802", 6917529027641081856L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6915b095021c0d5820f29bac25afa802", new Class[0], String.class);
        }
        // Returns the first stored session JSON, or null when the list is empty; nothing is
        // removed here.
        List<String> list = TrafficSessionStore.loadSessions();
        return list.size() > 0 ? list.get(0) : null;
    }

    @Override
    public void release() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "baf546dd7f6a77689eb0d96c8e95b345", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "baf546dd7f6a77689eb0d96c8e95b345", new Class[0], Void.TYPE);
            return;
        }
        // Undoes the registration made in init.
        super.release();
        SessionReporter.getInstance().unregister(this);
    }
}
