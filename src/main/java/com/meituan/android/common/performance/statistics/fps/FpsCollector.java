/*
 * Measures frame pacing for each page and for the whole session, then hands the results to the
 * report cache, the custom-event recorder and the session store. Frame callbacks, page start and
 * stop, scroll begin and end, the threshold, the page name and the page id all arrive as messages
 * on one looper. There, processFrame updates counters and a sliding window of timestamps.
 * finishPage closes open spans, reports scroll fps, merges the scroll data, emits a page entity
 * and saves the session totals. The session totals outlive each page: getAppKey hands them out and
 * clears them, getUniqueId reads the stored copies and refresh deletes them.
 */
package com.meituan.android.common.performance.statistics.fps;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meituan.android.common.performance.PerformanceMonitor;
import com.meituan.android.common.performance.common.PerformanceConfig;
import com.meituan.android.common.performance.common.PerformanceManager;
import com.meituan.android.common.performance.common.PerformanceTask;
import com.meituan.android.common.performance.serialize.EnvironmentInfo;
import com.meituan.android.common.performance.serialize.FpsSessionStore;
import com.meituan.android.common.performance.serialize.SessionReporter;
import com.meituan.android.common.performance.statistics.SimpleStatisticsReporter;
import com.meituan.android.common.performance.thread.SafeRunnable;
import com.meituan.android.common.performance.thread.ThreadManager;
import com.meituan.android.common.performance.utils.GzipUtils;
import com.meituan.android.common.performance.utils.LogUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Collects frame timing per page and as a running session total. Every field is read and written
 * only on the handler's looper thread, because callers post messages instead of touching state
 * directly.
 */
public class FpsCollector extends SimpleStatisticsReporter implements PerformanceTask, EnvironmentInfo, FpsMonitor.FrameListener {

    /**
     * The session totals run from here through scrollTopSmoothTimes; they build up across pages,
     * and only getAppKey clears them.
     */
    private int totalJankFrames;
    private int totalFrames;
    private long totalSmoothTime;
    private long totalFrameTime;
    /**
     * Every top-ten array is kept in descending order by insertTopValue; slots that were never
     * filled stay 0.
     */
    private long[] jankTimes = new long[10];
    private long[] smoothTimes = new long[10];
    private long totalScrollFrameTime;
    private long totalScrollJankTime;
    private int totalScrollJankFrames;
    private int totalScrollFrames;
    private long[] scrollTopJankTimes = new long[10];
    private long[] scrollTopSmoothTimes = new long[10];
    private Handler handler;

    /**
     * processFrame counts only while this is 2; init and finishPage set it to 1, and message 2
     * sets it to 2.
     */
    private int state;
    /**
     * A value of 0 means the next frame is taken as a baseline rather than measured.
     */
    private long lastFrameTime;
    /**
     * Frame timestamps in nanoseconds; processFrame trims the list so that it spans less than
     * jankThresholdNanos.
     */
    private LinkedList<Long> frameTimestamps = new LinkedList();
    /**
     * Page sum of counted intervals (at least 15 ms each); droppedFrames is the matching page
     * count.
     */
    private long sessionDuration;
    private long jankDuration;
    /**
     * Start of the open page span, or 0 when none is open. smoothDuration collects the short
     * intervals inside it, and closeSession subtracts them.
     */
    private long smoothStartTime;
    private int jankFrames;
    private int droppedFrames;
    /**
     * Stays 0 until message 5 is handled. init queues that message before any frame message can
     * exist, so a positive window is in place before the first frame.
     */
    private long jankThresholdNanos;
    private String pageName;
    private long[] topJankTimes = new long[10];
    private long[] topSmoothTimes = new long[10];
    /**
     * The page-level scroll totals are scrollDuration, scrollJankDuration, scrollJankCount,
     * scrollDroppedFrames, scrollJankTopTotals and scrollSmoothTopTotals; mergeScrollStats adds to
     * them and resetPageStats clears them.
     */
    private long scrollDuration;
    private long scrollJankDuration;
    private long smoothDuration;
    /**
     * Largest number of intervals a threshold-long window may hold before closeSession(true) runs.
     */
    private int frameWindowSize;
    /**
     * Start of the open scroll span, or 0; scrollSmoothDuration collects the short intervals
     * inside it.
     */
    private long scrollSessionStart;
    private long scrollSmoothDuration;
    /**
     * The current scroll session consists of scrollFrameTime, scrollSmoothTime, scrollFrameCount,
     * scrollJankFrames and the two scrollTop*FrameTimes arrays; resetScrollStats clears them.
     */
    private long scrollFrameTime;
    private long scrollSmoothTime;
    private int scrollJankCount;
    private int scrollDroppedFrames;
    private long[] scrollJankTopTotals = new long[10];
    private long[] scrollSmoothTopTotals = new long[10];
    private String pageId;
    private long[] scrollTopJankFrameTimes = new long[10];
    private long[] scrollTopSmoothFrameTimes = new long[10];
    private int scrollFrameCount;
    private int scrollJankFrames;
    /**
     * Set by message 7 and cleared by resetScrollStats and resetPageStats; scroll fields are
     * updated only while it is true.
     */
    private boolean scrolling;
    /**
     * Longest counted interval while scrolling on this page. Only resetPageStats clears it, so it
     * covers every scroll session of the page.
     */
    private long maxScrollFrameTime;

    /**
     * Sets up the message handler and posts a starting threshold of 500 ms. If the shared looper
     * is null, no handler is made and every later post is silently dropped.
     */
    @Override
    public void init() {
        super.init();
        PerformanceManager.addListener(this);
        SessionReporter.getInstance().register(this);
        this.cache.setCategory("fps");
        this.cache.setImmediate(true);
        this.state = 1;
        Looper looper = ThreadManager.getInstance().getHandler().getLooper();
        if (looper != null) {
            // Message codes are 2 start, 3 finish the page, 4 frame, 5 threshold, 6 page name, 7
            // scroll begin, 8 scroll end and merge, 9 page id, and 10 scroll reset. Any new code
            // must also be posted from a method below.
            this.handler = new Handler(looper) {
                @Override
                public void handleMessage(Message message) {
                    if (message != null) {
                        try {
                            switch (message.what) {
                                case 2:
                                    // Zeroing lastFrameTime makes the next frame a baseline that
                                    // clears the page statistics. Repeated start messages are
                                    // ignored, so a page in progress is not restarted.
                                    if (FpsCollector.this.state != 2) {
                                        FpsCollector.this.state = 2;
                                        FpsCollector.this.lastFrameTime = 0L;
                                        break;
                                    }
                                    break;
                                case 3:
                                    finishPage();
                                    break;
                                case 4:
                                    // A null or non-Long payload throws here; the catch below
                                    // reports it and the handler keeps running.
                                    processFrame((Long)message.obj);
                                    break;
                                case 5:
                                    if (message.obj instanceof Long) {
                                        updateThreshold((Long)message.obj);
                                    }
                                    break;
                                case 6:
                                    if (message.obj instanceof String) {
                                        FpsCollector.this.pageName = (String)message.obj;
                                    }
                                    break;
                                case 7:
                                    // A true flag discards scroll data that was never merged.
                                    // Either way, scrolling becomes true afterwards, because
                                    // resetScrollStats sets it to false.
                                    if (message.obj instanceof Boolean && (Boolean)message.obj) {
                                        resetScrollStats();
                                    }

                                    FpsCollector.this.scrolling = true;
                                    break;
                                case 8:
                                    mergeScrollStats();
                                    break;
                                case 9:
                                    if (message.obj instanceof String) {
                                        FpsCollector.this.pageId = (String)message.obj;
                                    }
                                    break;
                                case 10:
                                    // Unlike message 8, this drops the current scroll session
                                    // without adding it to any total.
                                    resetScrollStats();
                            }
                        } catch (Throwable throwable) {
                            PerformanceMonitor.reportThrowable(throwable, "safeRun", false);
                        }
                    }

                }
            };
            Message message = Message.obtain();
            message.what = 5;
            // The default threshold applies until run() posts the configured value. At 500 ms the
            // window is 500,000,000 ns and holds 15 frames.
            message.obj = 500L;
            this.handler.sendMessage(message);
        }
    }

    @Override
    public void run() {
        if (this.handler != null) {
            Message message = Message.obtain();
            message.what = 5;
            // Replaces the 500 ms default. The value still passes through case 5, so a value that
            // is not a Long, or is not positive, leaves the old threshold in place.
            message.obj = PerformanceConfig.getInstance().getSwitches().getFpsThreshold();
            this.handler.sendMessage(message);
        }

    }

    /**
     * Posts a Boolean payload for the scroll codes, for example 7 with true to start a fresh
     * scroll.
     */
    public void sendFlag(int what, boolean value) {
        if (this.handler != null) {
            Message message = Message.obtain();
            message.what = what;
            // Only case 7 reads this Boolean; for codes 8 and 10 the payload is ignored.
            message.obj = value;
            this.handler.sendMessage(message);
        }

    }

    /**
     * Zero or negative thresholds are ignored and the previous values are kept.
     */
    private void updateThreshold(long thresholdMillis) {
        if (thresholdMillis > 0L) {
            // For a threshold of 1,000 ms the window is 1,000,000,000 ns and frameWindowSize is
            // 30. The count is truncated, so 45 ms gives 30 × 45 / 1000 = 1.
            this.jankThresholdNanos = TimeUnit.NANOSECONDS.convert(thresholdMillis, TimeUnit.MILLISECONDS);
            // frames expected at 30 fps within the threshold
            this.frameWindowSize = (int) (30L * thresholdMillis / 1000L);
        }

    }

    /**
     * Starts frame callbacks and the page measurement. It always returns true.
     */
    @Override
    public boolean shouldReportNow() {
        // Frame callbacks start before message 2 is queued, so frames handled ahead of it are
        // ignored while state is still 1.
        FpsMonitor.getInstance().start(this);
        if (this.handler != null) {
            this.handler.sendEmptyMessage(2);
        }

        return true;
    }

    /**
     * Ends the page on the handler thread. Frames already queued before message 3 are still
     * counted.
     */
    @Override
    public boolean shouldReportOnStop() {
        if (this.handler != null) {
            // Frame callbacks keep arriving after this; finishPage sets state to 1, so
            // processFrame ignores them.
            this.handler.sendEmptyMessage(3);
        }

        return true;
    }

    public void setPageName(String name) {
        if (this.handler != null) {
            Message message = Message.obtain();
            message.what = 6;
            // A null name fails the instanceof check in case 6, so the previous name stays.
            message.obj = name;
            this.handler.sendMessage(message);
        }

    }

    public void sendPageId(String id) {
        if (this.handler != null) {
            Message message = Message.obtain();
            message.what = 9;
            // As with the page name, a null id leaves the previous pageId in place.
            message.obj = id;
            this.handler.sendMessage(message);
        }

    }

    /**
     * Runs on the frame callback thread. The timestamp is boxed and handed over, so counters are
     * never touched here.
     */
    @Override
    public void onFrame(long frameTimeNanos) {
        if (this.handler != null) {
            Message message = Message.obtain();
            message.what = 4;
            // Autoboxed to Long, which is the type case 4 casts back to.
            message.obj = frameTimeNanos;
            this.handler.sendMessage(message);
        }

    }

    /**
     * Frames are counted only while state is 2. The first frame after a start is just a baseline.
     */
    private void processFrame(long frameTime) {
        if (this.state == 2) {
            long interval;
            if (this.lastFrameTime == 0L) {
                // The per-page reset happens here, on the first frame after a start, and not when
                // message 2 is handled.
                this.lastFrameTime = frameTime;
                this.resetPageStats();
            } else {
                // Frame timestamps are in nanoseconds, so 15,000,000 and 33,000,000 below are 15
                // ms and 33 ms.
                interval = frameTime - this.lastFrameTime;
                this.lastFrameTime = frameTime;
                // Intervals under 15 ms are not counted in the frame totals. They only extend the
                // smooth spans that closeSession later subtracts.
                if (interval < 15000000L) {
                    if (this.smoothStartTime > 0L) {
                        this.smoothDuration += interval;
                    }

                    if (this.scrolling && this.scrollSessionStart > 0L) {
                        this.scrollSmoothDuration += interval;
                    }
                } else {
                    // Only intervals of at least 15 ms add to the frame counts and durations.
                    this.sessionDuration += interval;
                    this.totalFrameTime += interval;
                    // droppedFrames is the page value later passed to setTotalFrameCount;
                    // totalFrames is the session count.
                    ++this.droppedFrames;
                    ++this.totalFrames;
                    if (this.scrolling) {
                        this.scrollFrameTime += interval;
                        ++this.scrollFrameCount;
                        if (this.maxScrollFrameTime < interval) {
                            this.maxScrollFrameTime = interval;
                        }
                    }
                }

                // Every measured frame goes into the window, short or long; the baseline frame
                // does not.
                this.frameTimestamps.add(frameTime);

                // once the window spans the threshold, judge it by its frame count, then slide it forward
                if (this.frameTimestamps.getLast() - this.frameTimestamps.getFirst() >= this.jankThresholdNanos) {
                    // With a 500 ms threshold, more than 15 intervals in the window closes the
                    // open spans. Otherwise a span starts at the last timestamp.
                    if (this.frameTimestamps.size() - 1 > this.frameWindowSize) {
                        this.closeSession(true);
                    } else if (this.frameTimestamps.size() - 1 <= this.frameWindowSize) {
                        if (this.smoothStartTime == 0L) {
                            // The span starts at the newest timestamp, for example after a window
                            // of 10 intervals across 520 ms with a 500 ms threshold.
                            this.smoothStartTime = this.frameTimestamps.getLast();
                        }

                        if (this.scrolling) {
                            if (this.scrollSessionStart == 0L) {
                                this.scrollSessionStart = this.frameTimestamps.getLast();
                            }
                        } else {
                            // Outside scrolling, a span that was just started is closed again in
                            // the same frame. The full flag is false, so only the scroll span is
                            // affected.
                            this.closeSession(false);
                        }
                    }

                    // Trims from the front until the window is shorter than the threshold. The
                    // newest timestamp always stays, so getLast and getFirst never see an empty
                    // list.
                    do {
                        this.frameTimestamps.removeFirst();
                    } while (this.frameTimestamps.getLast() - this.frameTimestamps.getFirst() >= this.jankThresholdNanos);
                }

                // Intervals of 33 ms or more are recorded as jank in the page, session and scroll
                // top-ten lists.
                if (interval >= 33000000L) {
                    // A jank interval is also at least 15 ms, so it was already counted above;
                    // jankFrames therefore never exceeds droppedFrames.
                    ++this.jankFrames;
                    ++this.totalJankFrames;
                    this.insertTopValue(interval, this.topJankTimes);
                    this.insertTopValue(interval, this.jankTimes);
                    if (this.scrolling) {
                        ++this.scrollJankFrames;
                        this.insertTopValue(interval, this.scrollTopJankFrameTimes);
                    }
                }
            }

        }
    }

    /**
     * Closes open spans at the newest window timestamp. The full flag controls only the page span;
     * an open scroll span is always closed. The period is the elapsed time minus the time already
     * counted as smooth. For example, a span from 1,000 ms to 1,800 ms with 200 ms already counted
     * gives 600 ms.
     */
    private void closeSession(boolean full) {
        if (full && this.smoothStartTime > 0L) {
            // getLast requires a non-empty window. Callers reach this point only after at least
            // one timestamp has been added.
            long period = this.frameTimestamps.getLast() - this.smoothStartTime - this.smoothDuration;
            // A zero period leaves the top lists unchanged, because insertTopValue replaces a slot
            // only with a strictly larger value.
            this.insertTopValue(period, this.topSmoothTimes);
            this.insertTopValue(period, this.smoothTimes);
            // jankDuration is the page sum of closed periods, and totalSmoothTime is the session
            // sum.
            this.jankDuration += period;
            this.totalSmoothTime += period;
            this.smoothStartTime = 0L;
            this.smoothDuration = 0L;
        }

        if (this.scrollSessionStart > 0L) {
            long scrollPeriod = this.frameTimestamps.getLast() - this.scrollSessionStart - this.scrollSmoothDuration;
            this.insertTopValue(scrollPeriod, this.scrollTopSmoothFrameTimes);
            this.scrollSmoothTime += scrollPeriod;
            this.scrollSessionStart = 0L;
            this.scrollSmoothDuration = 0L;
        }

    }

    /**
     * Clears page counters and scroll totals, but not the scroll-session fields that
     * resetScrollStats owns, nor the session totals.
     */
    private void resetPageStats() {
        this.sessionDuration = 0L;
        this.jankDuration = 0L;
        this.smoothStartTime = 0L;
        this.jankFrames = 0;
        this.droppedFrames = 0;
        this.topJankTimes = new long[10];
        this.topSmoothTimes = new long[10];
        this.scrollDuration = 0L;
        this.scrollJankDuration = 0L;
        this.scrollSessionStart = 0L;
        this.scrollJankCount = 0;
        this.scrollDroppedFrames = 0;
        this.scrollJankTopTotals = new long[10];
        this.scrollSmoothTopTotals = new long[10];
        this.scrolling = false;
        this.maxScrollFrameTime = 0L;
        // The baseline frame is not added to the window, so the window starts again with the next
        // measured frame.
        this.frameTimestamps.clear();
    }

    /**
     * Clears one scroll session only. The page-level scroll totals stay, because they are built up
     * by mergeScrollStats.
     */
    private void resetScrollStats() {
        this.scrollFrameTime = 0L;
        this.scrollSmoothTime = 0L;
        this.scrollSessionStart = 0L;
        this.scrollJankFrames = 0;
        this.scrollFrameCount = 0;
        this.scrollSmoothDuration = 0L;
        this.scrollSessionStart = 0L;
        this.scrollTopJankFrameTimes = new long[10];
        this.scrollTopSmoothFrameTimes = new long[10];
        // Message 7 sets scrolling back to true right after this call.
        this.scrolling = false;
    }

    /**
     * Folds the current scroll session into the page and session totals, then clears it. Calling
     * this twice without a new scroll adds zeros.
     */
    private void mergeScrollStats() {
        this.scrollDuration += this.scrollFrameTime;
        this.scrollJankDuration += this.scrollSmoothTime;
        this.scrollJankCount += this.scrollJankFrames;
        this.scrollDroppedFrames += this.scrollFrameCount;
        // Each merge keeps the ten largest values from the page totals and this session, as
        // mergeTopValues shows.
        this.scrollJankTopTotals = this.mergeTopValues(this.scrollJankTopTotals, this.scrollTopJankFrameTimes);
        this.scrollSmoothTopTotals = this.mergeTopValues(this.scrollSmoothTopTotals, this.scrollTopSmoothFrameTimes);
        this.totalScrollFrameTime += this.scrollFrameTime;
        this.totalScrollJankTime += this.scrollSmoothTime;
        this.totalScrollJankFrames += this.scrollJankFrames;
        this.totalScrollFrames += this.scrollFrameCount;
        this.scrollTopJankTimes = this.mergeTopValues(this.scrollTopJankTimes, this.scrollTopJankFrameTimes);
        this.scrollTopSmoothTimes = this.mergeTopValues(this.scrollTopSmoothTimes, this.scrollTopSmoothFrameTimes);
        this.resetScrollStats();
    }

    // keeps the array sorted in descending order, dropping the smallest value
    private void insertTopValue(long value, long[] top) {
        // The value moves down the array, swapping with each smaller slot. Inserting 40 into
        // [50,30,10,0,…] gives [50,40,30,10,0,…]; when the array is full, the last value falls
        // off.
        for (int i = 0; i < top.length; ++i) {
            long current = top[i];
            if (value > current) {
                top[i] = value;
                value = current;
            }
        }

    }

    // merges two descending arrays into the ten largest values
    private long[] mergeTopValues(long[] left, long[] right) {
        // For example, left [50,30,0,…] and right [40,0,…] merge to [50,40,30,0,…].
        long[] merged = new long[10];
        int rightIndex = 0;
        int leftIndex = 0;

        for (int i = 0; i < 10; ++i) {
            // On ties the left value is taken first. The combined index never passes 9, so neither
            // array can be read past its end.
            if (right[rightIndex] > left[leftIndex]) {
                merged[i] = right[rightIndex];
                ++rightIndex;
            } else {
                merged[i] = left[leftIndex];
                ++leftIndex;
            }
        }

        return merged;
    }

    /**
     * Returning state to 1 stops processFrame from counting. A page with no counted frames reports
     * nothing.
     */
    private void finishPage() {
        this.state = 1;
        // droppedFrames is non-zero only after at least one interval of 15 ms or more was measured
        // on this page.
        if (this.droppedFrames != 0) {
            // Order matters here. Open spans must close before the scroll stats are merged, and
            // the merge must happen before the page entity reads the scroll totals.
            this.closeSession(true);
            this.reportScrollFps();
            this.mergeScrollStats();
            this.reportPageStats();
            // Runs after the merge, so the saved totals include the scroll session that just
            // ended.
            this.saveSessionTotals();
        }
    }

    private void saveSessionTotals() {
        // The same session totals are also drained by getAppKey, so this saves whatever has
        // accumulated since that last call.
        if (this.totalFrames != 0) {
            // The totals are not cleared after saving, so each finished page stores the running
            // totals again, including those of earlier pages.
            final FpsEntity entity = new FpsEntity();
            entity.setPageName("session");
            entity.setBadFrameCount(this.totalJankFrames);
            entity.setTotalFrameCount(this.totalFrames);
            entity.setBadPeriod(this.totalSmoothTime);
            entity.setTotalPeriod(this.totalFrameTime);
            entity.setTopBadPeriods(this.smoothTimes);
            entity.setTopBadFrames(this.jankTimes);
            entity.setScrollBadFrameCount(this.totalScrollJankFrames);
            entity.setScrollTotalFrameCount(this.totalScrollFrames);
            entity.setScrollBadPeriod(this.totalScrollJankTime);
            entity.setScrollTotalPeriod(this.totalScrollFrameTime);
            entity.setScrollTopBadPeriods(this.scrollTopSmoothTimes);
            entity.setScrollTopBadFrames(this.scrollTopJankTimes);
            // Writing to storage is done on the serial thread so the handler thread never blocks
            // on I/O.
            ThreadManager.getInstance().runSerialTask(new SafeRunnable() {
                @Override
                public void doWork() {
                    FpsSessionStore.saveSession(entity.toJson().toString());
                }
            });
        }
    }

    private void reportPageStats() {
        FpsEntity entity = new FpsEntity();
        entity.setPageName(this.pageName);
        entity.setFragment(this.pageId);
        entity.setBadFrameCount(this.jankFrames);
        entity.setTotalFrameCount(this.droppedFrames);
        entity.setBadPeriod(this.jankDuration);
        entity.setTotalPeriod(this.sessionDuration);
        entity.setTopBadPeriods(this.topSmoothTimes);
        entity.setTopBadFrames(this.topJankTimes);
        entity.setScrollBadFrameCount(this.scrollJankCount);
        entity.setScrollTotalFrameCount(this.scrollDroppedFrames);
        entity.setScrollBadPeriod(this.scrollJankDuration);
        entity.setScrollTotalPeriod(this.scrollDuration);
        entity.setScrollTopBadPeriods(this.scrollSmoothTopTotals);
        entity.setScrollTopBadFrames(this.scrollJankTopTotals);
        // Debug rates divide by sessionDuration. That value is non-zero here, because
        // droppedFrames is non-zero only when a counted interval was added.
        if (GzipUtils.isEnabled()) {
            // For example, 30 counted intervals over 1,000,000,000 ns give 100 − 30 ×
            // 1.666666667e9 / 1e9 = 50%.
            LogUtils.logDebug("FPS", "丢帧率：" + (100.0D - (double) this.droppedFrames * 1.666666667E9D / (double) this.sessionDuration) + "%");
            // For example, 200,000,000 ns of closed periods over 1,000,000,000 ns give 20%.
            LogUtils.logDebug("FPS", "卡顿率：" + (double) this.jankDuration * 100.0D / (double) this.sessionDuration + "%");
            if (this.scrollDuration > 0L) {
                LogUtils.logDebug("FPS", "滚动丢帧率：" + (100.0D - (double) this.scrollDroppedFrames * 1.666666667E9D / (double) this.scrollDuration) + "%");
                LogUtils.logDebug("FPS", "滚动卡顿率：" + (double) this.scrollJankDuration * 100.0D / (double) this.scrollDuration + "%");
            }
        }

        // The page entity is queued in the inherited cache, which init set to category "fps" with
        // immediate on.
        this.cache.offer(entity);
    }

    /**
     * Average fps is frames per second of scroll time. For example, 60 frames over 2,000,000,000
     * ns gives 30. Minimum fps comes from the longest single scroll frame: 50 ms gives 20.
     */
    private void reportScrollFps() {
        if (this.scrollDuration > 0L) {
            int avgFps = (int) (1000000000L * (long) this.scrollDroppedFrames / this.scrollDuration);
            // Only intervals of at least 15 ms reach maxScrollFrameTime, so minFps is at most 1e9
            // / 15,000,000 = 66.
            int minFps = this.maxScrollFrameTime > 0L ? (int) (1000000000L / this.maxScrollFrameTime) : avgFps;
            Map metrics = new HashMap();
            metrics.put("mobile.fps.scroll.avg.v2", avgFps);
            metrics.put("mobile.fps.scroll.min.v2", minFps);
            HashMap tags = new HashMap();
            // pageName is null if no message 6 with a String was handled.
            tags.put("pageName", this.pageName);
            PerformanceMonitor.recordCustomEvent("timer", metrics, tags);
        }

    }

    /**
     * Returns the session totals as JSON and clears them, so each total is handed out once. It
     * returns an empty string when no frame was counted.
     */
    @Override
    public String getAppKey() {
        if (totalFrames == 0) {
            return "";
        } else {
            FpsEntity entity = new FpsEntity();
            entity.setPageName("session");
            entity.setBadFrameCount(totalJankFrames);
            entity.setTotalFrameCount(totalFrames);
            entity.setBadPeriod(totalSmoothTime);
            entity.setTotalPeriod(totalFrameTime);
            entity.setTopBadPeriods(smoothTimes);
            entity.setTopBadFrames(jankTimes);
            entity.setScrollBadFrameCount(totalScrollJankFrames);
            entity.setScrollTotalFrameCount(totalScrollFrames);
            entity.setScrollBadPeriod(totalScrollJankTime);
            entity.setScrollTotalPeriod(totalScrollFrameTime);
            entity.setScrollTopBadPeriods(scrollTopSmoothTimes);
            entity.setScrollTopBadFrames(scrollTopJankTimes);
            // The arrays are replaced with new ones rather than zeroed, so the arrays given to the
            // entity are never overwritten here.
            totalJankFrames = 0;
            totalFrames = 0;
            totalSmoothTime = 0L;
            totalFrameTime = 0L;
            jankTimes = new long[10];
            smoothTimes = new long[10];
            totalScrollJankFrames = 0;
            totalScrollFrames = 0;
            totalScrollJankTime = 0L;
            totalScrollFrameTime = 0L;
            scrollTopJankTimes = new long[10];
            scrollTopSmoothTimes = new long[10];
            return entity.toJson().toString();
        }
    }

    @Override
    public String getToken() {
        return "logs";
    }

    @Override
    public void refresh() {
        // Deletes every session that saveSessionTotals stored.
        FpsSessionStore.deleteSessions();
    }

    /**
     * Returns the first stored session, or null when none are stored.
     */
    @Override
    public String getUniqueId() {
        List<String> sessions = FpsSessionStore.loadSessions();
        // This relies on loadSessions returning a list, possibly empty, and never null.
        return sessions.size() > 0 ? sessions.get(0) : null;
    }

    @Override
    public void release() {
        super.release();
        // Frame callbacks stop and the reporter unregisters, but messages already posted to the
        // handler are not removed and still run.
        FpsMonitor.getInstance().release();
        SessionReporter.getInstance().unregister(this);
    }

}
