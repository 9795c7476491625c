/*
 * Tracks overlapping asynchronous loads in process-wide static state. onLoadingStart and
 * onLoadingEnd raise and lower a pending count; when the count returns to zero, the period from
 * the first start to the last end is saved as one span. sumSpanTime adds up the saved spans and
 * then resets the tracker, after which events are ignored. The start, end and sum methods are
 * synchronized on the class, while reset and the page name accessors are not.
 */
package com.meituan.android.common.performance.statistics.LoadingTime;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * 记录页面启动时异步加载的耗时区间
 * start到end之间（pending计数归零前）算作一个区间
 * 结束的时候用AsyncLoadSpanTracker.sumSpanTime()取值
 */
public class AsyncLoadSpanTracker {
    /**
     * startTime, endTime and extraTime are read by totalLoadingTime but never assigned here, so it
     * returns 0 unless they are set elsewhere.
     */
    private static long startTime;
    private static long endTime;
    /**
     * Starts minus ends in the open sequence; 0 when no sequence is open.
     */
    private static long pendingCount;
    /**
     * Timestamp of the first start of the open sequence, or 0 when none is open.
     */
    private static long firstStartTime;
    /**
     * Timestamp of the most recent end; becomes the span's end when the count reaches zero.
     */
    private static long lastEndTime;
    private static long extraTime;

    private static Set<TimeSpan> spans;//已结束的加载区间

    private static String pageName;


    static{
       // In this class the set is created only here, so it exists once per process until reset()
       // sets it to null.
       spans = new HashSet<>();
    }

    /**
     * TimeSpan does not override equals or hashCode, so the set treats two spans with the same
     * times as different and keeps both.
     */
    public static class TimeSpan {
        public volatile long startTime;
        public volatile long endTime;

        private TimeSpan() {
        }
    }

    public static void reset(){
        if (spans != null){
            spans.clear();
        }
        // Only the span set and the page name are cleared; pendingCount, firstStartTime and
        // lastEndTime keep their values.
        spans = null;
        pageName = null;
    }

    /**
     * 并行异步任务耗时求和，取值后会清空记录
     */
    public static synchronized long sumSpanTime(){
        // While a sequence is still open (firstStartTime > 0) the sum returns 0 and keeps the
        // records, so an unfinished load is never counted as zero.
        if (spans == null || firstStartTime > 0){
            return 0;
        }
        long result = 0;
        for (TimeSpan elem: spans){
            // Spans with a missing timestamp are skipped rather than treated as zero, which would
            // add a huge negative or positive value.
            if (elem.endTime <= 0 || elem.startTime <= 0){continue;}
            // For example, a span from 1,000 to 1,250 adds 250 to the sum.
            long span = elem.endTime - elem.startTime;
            if (span <= 0) {continue;}//异常情况
            result += span;
        }
        // reset() leaves spans null, so every later start or end call is ignored and sumSpanTime
        // returns 0 until spans is created again.
        reset();//取值后清除之前的记录
        return result;
    }

    public static synchronized long totalLoadingTime(){
        if (startTime <=0 || endTime <=0){
            return 0;
        }
        // For example, a start of 100, an end of 400 and an extraTime of 50 give 300 + 50 = 350.
        long result = endTime - startTime;
        if (result <= 0){
            return 0;
        }
        if (extraTime > 0){
            result += extraTime;
        }
        return result;
    }

    /**
     * 异步load开始的调用
     */
    public static synchronized void onLoadingStart(long currentTimeMillis) {
        // After reset(), spans is null and loading events are dropped; non-positive timestamps are
        // also ignored.
        if (spans == null || currentTimeMillis <=0){return;}
        // Every start raises the count, but only the first one of a sequence sets firstStartTime:
        // starts at 100 and 150 leave pending 2 and first 100.
        pendingCount += 1;
        if (firstStartTime <= 0){
            firstStartTime = currentTimeMillis;
        }
    }

    /**
     * load结束的调用
     */
    public static synchronized void onLoadingEnd(long currentTimeMillis) {
        if (spans == null || currentTimeMillis <= 0) {return;}
        // The count drops before the mismatch check, so the check below resets it when the end had
        // no start.
        pendingCount -= 1;
        lastEndTime = currentTimeMillis;
        // An end with no recorded start means the counts no longer match, so the open sequence is
        // discarded instead of producing a span.
        if (firstStartTime <= 0) {//异常情况，start数对不上
            firstStartTime = 0;
            lastEndTime = 0;
            pendingCount = 0;
            return;
        }
        // Overlapping loads merge into one span: with starts at 100 and 150 and ends at 180 and
        // 300, a single span of 300-100=200 is recorded.
        if (pendingCount != 0){
            return;
        }
        // A new span runs from the first start to the latest end of the sequence that just closed.
        TimeSpan span = new TimeSpan();
        span.startTime = firstStartTime;
        span.endTime = lastEndTime;
        spans.add(span);
        //序列结束后重置，下次busy属于新的序列，防止旧序列被重复读取
        firstStartTime = 0;
        lastEndTime = 0;
        pendingCount = 0;
    }

    public static String getPageName() {
        // A null or empty name falls back to "homepage"; setPageName likewise ignores empty input,
        // so the name can never be cleared through it.
        if (TextUtils.isEmpty(pageName)){
            return "homepage";
        }
        return pageName;
    }

    public static void setPageName(String pageName) {
        if (!TextUtils.isEmpty(pageName)){
            AsyncLoadSpanTracker.pageName = pageName;
        }
    }
}
