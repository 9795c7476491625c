/*
 * Tracker whose durations come from AsyncLoadSpanTracker totals rather than clock stamps.
 * markLoadStart turns sumSpanTime into the span for globalLoad, and markPageLoad turns
 * totalLoadingTime into pageLoadEnd. report, reached through stop, queues both as globalLoad and
 * paintLoad. LoadingTimeManager.stop calls these in that order and then discards the timer.
 */
package com.meituan.android.common.performance.statistics.LoadingTime;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Tracker whose span comes from AsyncLoadSpanTracker totals instead of wall-clock marks, and which
 * reports a paint cost as well as the total.
 */
public class PageLoadTimer extends LoadingTimeTracker {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * An end offset measured from the fixed start of 1, so the paint cost is pageLoadEnd minus 1.
     */
    private long pageLoadEnd;

    public PageLoadTimer(String pageName) {
        super(pageName);
        if (PatchProxy.isSupport(new Object[]{pageName}, this, changeQuickRedirect, false, "b700081b3c7a497818d9343505c27923", 6917529027641081856L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{pageName}, this, changeQuickRedirect, false, "b700081b3c7a497818d9343505c27923", new Class[]{String.class}, Void.TYPE);
        }
    }

    public void markLoadStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f3db88683aa32e4468e4f1820e10d928", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f3db88683aa32e4468e4f1820e10d928", new Class[0], Void.TYPE);
            return;
        }
        // A sum of 0 or less leaves the earlier marks as they were.
        long spanTime = AsyncLoadSpanTracker.sumSpanTime();
        if (spanTime > 0) {
            // A start of 1 keeps the span reportable, since report() skips a start of 0
            this.startTime = 1;
            this.endTime = this.startTime + spanTime;
            // lastEndTime is cleared because this class's report never reads it.
            this.lastEndTime = 0;
        }
    }

    public void markPageLoad() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "968edd30f87f0a7f1614dbea54b1dca6", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "968edd30f87f0a7f1614dbea54b1dca6", new Class[0], Void.TYPE);
            return;
        }
        long spanTime = AsyncLoadSpanTracker.totalLoadingTime();
        if (spanTime > 0) {
            // Uses the same baseline of 1 as markLoadStart, so both costs come out as the raw
            // totals. For example, a totalLoadingTime of 480 gives pageLoadEnd 481 and a paintCost
            // of 480.
            this.startTime = 1;
            this.pageLoadEnd = this.startTime + spanTime;
        }
    }

    @Override
    public void report() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "04f3bc1a86b965b66b029e9cafd5b971", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "04f3bc1a86b965b66b029e9cafd5b971", new Class[0], Void.TYPE);
            return;
        }
        if (this.startTime != 0) {
            long totalCost = this.endTime - this.startTime;
            if (totalCost < 0) {
                totalCost = 0;
            }
            long paintCost = this.pageLoadEnd - this.startTime;
            if (paintCost < 0) {
                paintCost = 0;
            }
            // A record is queued only if a cost is non-zero and, when totalCost is positive, it is
            // at least paintCost. Example: a sum of 500 with a total of 480 is emitted as global
            // 500 and paint 480. A sum of 300 with a total of 480 is dropped and its marks are
            // kept. A sum of 0 with a total of 480 emits paint only.
            if ((totalCost != 0 || paintCost != 0) && (totalCost <= 0 || totalCost >= paintCost)) {
                LoadingTimeRecord statisticsRecord = new LoadingTimeRecord();
                statisticsRecord.setPageName(this.name);
                statisticsRecord.setPaintLoad(paintCost);
                statisticsRecord.setGlobalLoad(totalCost);
                this.cache.offer(statisticsRecord);
                this.startTime = 0;
                this.endTime = 0;
                this.lastEndTime = 0;
                this.pageLoadEnd = 0;
                this.pendingTags.clear();
            }
        }
    }
}
