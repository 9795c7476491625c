/*
 * Holds one loading-time measurement: a page name and up to three durations, which toJson turns
 * into a payload of type "timer". Trackers fill it through the setters and offer it to their
 * cache. Durations that are zero or negative are left out of the metrics object, while the tags
 * always carry the page name and the current network type.
 */
package com.meituan.android.common.performance.statistics.LoadingTime;

import com.meituan.android.common.performance.statistics.StatisticsRecord;
import com.meituan.android.common.performance.utils.NetworkTypeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class LoadingTimeRecord extends StatisticsRecord {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by both trackers to endTime minus startTime, clamped at 0.
     */
    private long globalLoad;
    private String pageName;
    /**
     * Set only by PageLoadTimer, from pageLoadEnd minus startTime.
     */
    private long paintLoad;
    /**
     * Set only by LoadingTimeTracker, from lastEndTime minus startTime.
     */
    private long totalLoad;

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setGlobalLoad(long globalLoad) {
        if (PatchProxy.isSupport(new Object[]{new Long(globalLoad)}, this, changeQuickRedirect, false, "c29247d3f46035e780e1a1cddf69551c", 6917529027641081856L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(globalLoad)}, this, changeQuickRedirect, false, "c29247d3f46035e780e1a1cddf69551c", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            this.globalLoad = globalLoad;
        }
    }

    public long getGlobalLoad() {
        return this.globalLoad;
    }

    public void setTotalLoad(long totalLoad) {
        if (PatchProxy.isSupport(new Object[]{new Long(totalLoad)}, this, changeQuickRedirect, false, "b499c8d998defdd0baa8364cb60a8d98", 6917529027641081856L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(totalLoad)}, this, changeQuickRedirect, false, "b499c8d998defdd0baa8364cb60a8d98", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            this.totalLoad = totalLoad;
        }
    }

    public long getTotalLoad() {
        return this.totalLoad;
    }

    public long getPaintLoad() {
        return this.paintLoad;
    }

    public void setPaintLoad(long paintLoad) {
        if (PatchProxy.isSupport(new Object[]{new Long(paintLoad)}, this, changeQuickRedirect, false, "02098c099c135de76a6987051dc81142", 6917529027641081856L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(paintLoad)}, this, changeQuickRedirect, false, "02098c099c135de76a6987051dc81142", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            this.paintLoad = paintLoad;
        }
    }

    @Override
    public JSONObject toJson() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "abf31263621d5884424dc5461ebb4159", 6917529027641081856L, new Class[0], JSONObject.class)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "abf31263621d5884424dc5461ebb4159", new Class[0], JSONObject.class);
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "timer");
            JSONObject value = new JSONObject();
            // Only positive values are written. For example, globalLoad 320 with paintLoad 0
            // yields just "mobile.view.gload": 320, and a record with every duration at 0 yields
            // an empty metrics object.
            if (getGlobalLoad() > 0) {
                value.put("mobile.view.gload", getGlobalLoad());
            }
            if (getTotalLoad() > 0) {
                value.put("mobile.view.tload", getTotalLoad());
            }
            if (getPaintLoad() > 0) {
                value.put("mobile.view.pload", getPaintLoad());
            }
            jsonObject.put("metrics", value);
            JSONObject tags = new JSONObject();
            // org.json drops a key whose value is null, so a record whose page name was never set
            // carries only the network tag.
            tags.put("pageName", this.pageName);
            tags.put("network", NetworkTypeUtils.getNetworkType());
            jsonObject.put("tags", tags);
        } catch (JSONException e) {
        }
        return jsonObject;
    }

    public LoadingTimeRecord() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2cfa60d7bbb2af34ebeb1ae1f50abd74", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2cfa60d7bbb2af34ebeb1ae1f50abd74", new Class[0], Void.TYPE);
        }
    }
}
