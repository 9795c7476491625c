/*
 * Measures one named span in wall-clock milliseconds and queues the result as a LoadingTimeRecord
 * in a cache tagged "loadTime". start stamps startTime and clears both end marks, and markEnd
 * keeps only the first end after a start. stop calls report, which turns the marks into globalLoad
 * and totalLoad and resets the state once a record is queued. init must run before report, because
 * report writes to the cache that init sets up.
 */
package com.meituan.android.common.performance.statistics.LoadingTime;

import com.meituan.android.common.performance.statistics.StatisticsReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public class LoadingTimeTracker extends StatisticsReporter {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected long endTime;
    /**
     * Volatile because markEnd may run on the main thread while report reads this field on another
     * thread.
     */
    protected volatile long lastEndTime;
    protected String name;
    /**
     * Cleared each time a record is queued.
     */
    protected ArrayList<String> pendingTags;
    protected long startTime;

    @Override
    public void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b5a25efca18747e7740c5689a569d0a4", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b5a25efca18747e7740c5689a569d0a4", new Class[0], Void.TYPE);
            return;
        }
        super.init();
        this.cache.setTag("loadTime");
    }

    public void start() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a4bb0fad8e02566996c741788a784a19", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a4bb0fad8e02566996c741788a784a19", new Class[0], Void.TYPE);
            return;
        }
        this.startTime = System.currentTimeMillis();
        this.endTime = 0;
        this.lastEndTime = 0;
    }

    public void stop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "23da507ef81b9a6383643911d4cbe801", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "23da507ef81b9a6383643911d4cbe801", new Class[0], Void.TYPE);
            return;
        }
        report();
    }

    public void markEnd() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7e7caadaf50dc4eb4912c72e8be8f4ae", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7e7caadaf50dc4eb4912c72e8be8f4ae", new Class[0], Void.TYPE);
        } else if (this.endTime == 0) {
            this.endTime = System.currentTimeMillis();
            this.lastEndTime = this.endTime;
        }
    }

    public void report() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a3c9a8139825a06d933ae470670861f1", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a3c9a8139825a06d933ae470670861f1", new Class[0], Void.TYPE);
            return;
        }
        // A startTime of 0 means no span was started, or the last one was already reported, so
        // nothing is emitted.
        if (this.startTime != 0) {
            // Example: with start at 1000 and markEnd at 1250, both costs are 250. If markEnd
            // never ran, endTime is 0 and 0 minus 1000 clamps to 0.
            long totalCost = this.endTime - this.startTime;
            if (totalCost < 0) {
                totalCost = 0;
            }
            long lastCost = this.lastEndTime - this.startTime;
            if (lastCost < 0) {
                lastCost = 0;
            }
            // When both costs are 0, the marks are kept, so a later markEnd followed by another
            // report can still emit the span.
            if (totalCost != 0 || lastCost != 0) {
                LoadingTimeRecord statisticsRecord = new LoadingTimeRecord();
                statisticsRecord.setPageName(this.name);
                statisticsRecord.setGlobalLoad(totalCost);
                statisticsRecord.setTotalLoad(lastCost);
                this.cache.offer(statisticsRecord);
                this.startTime = 0;
                this.endTime = 0;
                this.lastEndTime = 0;
                this.pendingTags.clear();
            }
        }
    }

    public LoadingTimeTracker(String pageName) {
        if (PatchProxy.isSupport(new Object[]{pageName}, this, changeQuickRedirect, false, "b9a57ebd8374117e1776bcb8b6e63fc8", 6917529027641081856L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{pageName}, this, changeQuickRedirect, false, "b9a57ebd8374117e1776bcb8b6e63fc8", new Class[]{String.class}, Void.TYPE);
            return;
        }
        this.pendingTags = new ArrayList<>();
        this.name = pageName;
    }
}
