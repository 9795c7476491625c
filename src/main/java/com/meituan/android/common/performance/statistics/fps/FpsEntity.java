/*
 * Carries one page's frame-rate sample, both overall and while scrolling, and serializes it as a
 * "lag" record whose values all sit under a tags object. Durations are stored in nanoseconds
 * through the setters, while the period getters and every duration in the JSON are whole
 * milliseconds, truncated. The scroll section appears only when a positive scroll total period was
 * set. The two overall top arrays must be set before toJson, which iterates them directly.
 */
package com.meituan.android.common.performance.statistics.fps;

import android.text.TextUtils;

import com.meituan.android.common.performance.statistics.StatisticsRecord;
import com.meituan.android.common.performance.utils.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Setters store values without range or null checks, and the getters for counts and arrays return
 * them as stored.
 */
public class FpsEntity extends StatisticsRecord {
    public static ChangeQuickRedirect patchRedirect;
    private String pageName;// 页面名称
    private int badFrameCount;// 卡顿帧数
    private int totalFrameCount;// 总帧数
    private long badPeriod;// 卡顿总时长，单位纳秒
    private long totalPeriod;// 总时长，单位纳秒
    private long[] topBadFrames;// 最慢的帧，单位纳秒
    private long[] topBadPeriods;// 最慢的帧对应的时长，单位纳秒
    /**
     * Scroll counterparts of the overall counts and nanosecond periods above; toJson emits them
     * only when scrollTotalPeriod is positive.
     */
    private int scrollBadFrameCount;
    private int scrollTotalFrameCount;
    private long scrollBadPeriod;
    private long scrollTotalPeriod;
    private long[] scrollTopBadFrames;
    private long[] scrollTopBadPeriods;
    /**
     * Optional; toJson adds it to tags only when it is non-empty.
     */
    private String fragment;

    public FpsEntity() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "9727078433f5ca5e322046318a060c22", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "9727078433f5ca5e322046318a060c22", new Class[0], Void.TYPE);
        }
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getPageName() {
        return pageName;
    }

    public int getBadFrameCount() {
        return badFrameCount;
    }

    public void setBadFrameCount(int badFrameCount) {
        this.badFrameCount = badFrameCount;
    }

    public int getTotalFrameCount() {
        return totalFrameCount;
    }

    /**
     * Counts are not checked against each other; toJson writes badFrameCount and totalFrameCount
     * as given.
     */
    public void setTotalFrameCount(int totalFrameCount) {
        this.totalFrameCount = totalFrameCount;
    }

    public long getBadPeriod() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "50dfb091fe3b87597ae4a2d51418d30d", 6917529027641081856L, new Class[0], Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "50dfb091fe3b87597ae4a2d51418d30d", new Class[0], Long.TYPE)).longValue();
        }
        // Truncates toward zero: a stored 16,666,667 ns gives 16, and anything under 1,000,000 ns
        // gives 0.
        return TimeUnit.MILLISECONDS.convert(badPeriod, TimeUnit.NANOSECONDS);
    }

    /**
     * Takes nanoseconds, so setBadPeriod(250_000_000L) later reads back as 250 from getBadPeriod.
     */
    public void setBadPeriod(long badPeriod) {
        if (PatchProxy.isSupport(new Object[]{new Long(badPeriod)}, this, patchRedirect, false, "90f0d554942beb76656221dbcb36fd8b", 6917529027641081856L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(badPeriod)}, this, patchRedirect, false, "90f0d554942beb76656221dbcb36fd8b", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            this.badPeriod = badPeriod;
        }
    }

    public long getTotalPeriod() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "93784ef7a3d792d5544f62f139986d5e", 6917529027641081856L, new Class[0], Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "93784ef7a3d792d5544f62f139986d5e", new Class[0], Long.TYPE)).longValue();
        }
        // Same nanosecond-to-millisecond truncation as getBadPeriod; for example, 1,500,000,000 ns
        // gives 1500.
        return TimeUnit.MILLISECONDS.convert(totalPeriod, TimeUnit.NANOSECONDS);
    }

    public void setTotalPeriod(long totalPeriod) {
        if (PatchProxy.isSupport(new Object[]{new Long(totalPeriod)}, this, patchRedirect, false, "a3434e71a03b6b9c9b40e99ac70c8314", 6917529027641081856L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(totalPeriod)}, this, patchRedirect, false, "a3434e71a03b6b9c9b40e99ac70c8314", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            this.totalPeriod = totalPeriod;
        }
    }

    /**
     * Returns the array as set, not a copy; toJson reads it through this getter.
     */
    public long[] getTopBadFrames() {
        return topBadFrames;
    }

    /**
     * Values are in nanoseconds; toJson later skips any entry that is not positive.
     */
    public void setTopBadFrames(long[] topBadFrames) {
        this.topBadFrames = topBadFrames;
    }

    public long[] getTopBadPeriods() {
        return topBadPeriods;
    }

    public int getScrollBadFrameCount() {
        return scrollBadFrameCount;
    }

    public void setScrollBadFrameCount(int scrollBadFrameCount) {
        this.scrollBadFrameCount = scrollBadFrameCount;
    }

    public int getScrollTotalFrameCount() {
        return scrollTotalFrameCount;
    }

    public void setScrollTotalFrameCount(int scrollTotalFrameCount) {
        this.scrollTotalFrameCount = scrollTotalFrameCount;
    }

    public long getScrollBadPeriod() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c6814f6d07c5f1a5b2b08f0b3de44d2e", 6917529027641081856L, new Class[0], Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c6814f6d07c5f1a5b2b08f0b3de44d2e", new Class[0], Long.TYPE)).longValue();
        }
        // Returns milliseconds from the stored nanoseconds, like getBadPeriod.
        return TimeUnit.MILLISECONDS.convert(scrollBadPeriod, TimeUnit.NANOSECONDS);
    }

    public void setScrollBadPeriod(long scrollBadPeriod) {
        if (PatchProxy.isSupport(new Object[]{new Long(scrollBadPeriod)}, this, patchRedirect, false, "b327bdd804bef2eded39806822c36572", 6917529027641081856L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(scrollBadPeriod)}, this, patchRedirect, false, "b327bdd804bef2eded39806822c36572", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            this.scrollBadPeriod = scrollBadPeriod;
        }
    }

    public long getScrollTotalPeriod() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8345378826f3f2524ed341798e0f9416", 6917529027641081856L, new Class[0], Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8345378826f3f2524ed341798e0f9416", new Class[0], Long.TYPE)).longValue();
        }
        return TimeUnit.MILLISECONDS.convert(scrollTotalPeriod, TimeUnit.NANOSECONDS);
    }

    public void setScrollTotalPeriod(long scrollTotalPeriod) {
        if (PatchProxy.isSupport(new Object[]{new Long(scrollTotalPeriod)}, this, patchRedirect, false, "38a84ee13b82cb95bf3b0cbf9abda0fd", 6917529027641081856L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(scrollTotalPeriod)}, this, patchRedirect, false, "38a84ee13b82cb95bf3b0cbf9abda0fd", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            this.scrollTotalPeriod = scrollTotalPeriod;
        }
    }

    public long[] getScrollTopBadFrames() {
        return scrollTopBadFrames;
    }

    /**
     * Values are in nanoseconds; toJson reads them only when scrollTotalPeriod is positive.
     */
    public void setScrollTopBadFrames(long[] scrollTopBadFrames) {
        this.scrollTopBadFrames = scrollTopBadFrames;
    }

    public long[] getScrollTopBadPeriods() {
        return scrollTopBadPeriods;
    }

    public void setScrollTopBadPeriods(long[] scrollTopBadPeriods) {
        this.scrollTopBadPeriods = scrollTopBadPeriods;
    }

    /**
     * Paired with setTopBadFrames, but toJson filters each array on its own, so the two JSON
     * arrays can end up with different lengths.
     */
    public void setTopBadPeriods(long[] topBadPeriods) {
        this.topBadPeriods = topBadPeriods;
    }

    public void setFragment(String fragment) {
        this.fragment = fragment;
    }

    @Override
    public JSONObject toJson() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "4a4557e47e0012b64c2d8698f9227ad4", 6917529027641081856L, new Class[0], JSONObject.class)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "4a4557e47e0012b64c2d8698f9227ad4", new Class[0], JSONObject.class);
        }
        // Every JSONException from a put lands in the catch below, which logs it and returns the
        // object as built so far.
        JSONObject json = new JSONObject();
        try {
            json.put("type", "lag");

            long[] top3Frames = getTopBadFrames();
            JSONArray topBadFrames = new JSONArray();
            // Only positive entries are kept, each converted to whole milliseconds; for example,
            // {40,000,000, 0, 0} ns becomes [40], so zero slots never reach the JSON.
            for (long topBadFrame : top3Frames) {
                if (topBadFrame > 0) {
                    // MILLISECONDS.convert truncates, so 16,900,000 ns is written as 16.
                    topBadFrames.put(TimeUnit.MILLISECONDS.convert(topBadFrame, TimeUnit.NANOSECONDS));
                }
            }
            long[] top3Periods = getTopBadPeriods();
            JSONArray topBadPeriods = new JSONArray();
            for (long topPeriod : top3Periods) {
                if (topPeriod > 0) {
                    topBadPeriods.put(TimeUnit.MILLISECONDS.convert(topPeriod, TimeUnit.NANOSECONDS));
                }
            }

            JSONObject tags = new JSONObject();
            // The page name goes in as given; the counts are written raw, while the two periods
            // come from the getters and so are in milliseconds.
            tags.put("pageName", getPageName());
            if (!TextUtils.isEmpty(fragment)) {
                tags.put("fragment", fragment);
            }
            tags.put("badFrameCount", getBadFrameCount());
            tags.put("badPeriod", getBadPeriod());
            tags.put("totalFrameCount", getTotalFrameCount());
            tags.put("totalPeriod", getTotalPeriod());
            tags.put("topBadFrame", topBadFrames);
            tags.put("topBadPeriod", topBadPeriods);
            // Tests the raw nanosecond field, not the millisecond getter, so a scroll total of
            // 500,000 ns still adds the scroll section even though getScrollTotalPeriod returns 0.
            if (scrollTotalPeriod > 0) {
                // The scroll arrays are read only inside this branch, so they need to be set only
                // when a positive scroll total period was set.
                long[] top3BadWhenScrolls = getScrollTopBadFrames();
                JSONArray topBadWhenScrolls = new JSONArray();
                // Same positive-only filtering and truncation as the overall arrays.
                for (long topFrame : top3BadWhenScrolls) {
                    if (topFrame > 0) {
                        topBadWhenScrolls.put(TimeUnit.MILLISECONDS.convert(topFrame, TimeUnit.NANOSECONDS));
                    }
                }
                long[] top3BadPeriodsWhenScrolls = getScrollTopBadPeriods();
                JSONArray topBadPeriodsWhenScrolls = new JSONArray();
                for (long topPeriod : top3BadPeriodsWhenScrolls) {
                    if (topPeriod > 0) {
                        topBadPeriodsWhenScrolls.put(TimeUnit.MILLISECONDS.convert(topPeriod, TimeUnit.NANOSECONDS));
                    }
                }
                // Scroll counts go in raw and scroll periods through their millisecond getters,
                // mirroring the overall tags.
                tags.put("scrollBadFrameCount", getScrollBadFrameCount());
                tags.put("scrollBadPeriod", getScrollBadPeriod());
                tags.put("scrollTotalFrameCount", getScrollTotalFrameCount());
                tags.put("scrollTotalPeriod", getScrollTotalPeriod());
                tags.put("scrollTopBadFrame", topBadWhenScrolls);
                tags.put("scrollTopBadPeriod", topBadPeriodsWhenScrolls);
            }
            // tags is attached only after all its keys are set, so a failure earlier leaves json
            // holding just its type.
            json.put("tags", tags);
        } catch (JSONException e) {
            // The log text is all that records a failure; toJson never throws JSONException to its
            // caller.
            LogUtils.logErrorWithThrowable("FpsEntity", "FpsEntiry - toJson : " + e.getMessage(), e);
        }
        return json;
    }
}
