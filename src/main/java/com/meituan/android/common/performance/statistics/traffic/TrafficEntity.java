/*
 * Holds one page's traffic byte counts, split into business and image traffic, each with a
 * separate flag variant, and turns them into JSON as a StatisticsRecord. Callers set the page name
 * and the four counts through the setters, then toJson builds a record of type "timer" whose
 * metrics object carries the counts and whose tags object carries the page name. Counts never set
 * stay 0, which for three of the four means they are left out of the output.
 */
package com.meituan.android.common.performance.statistics.traffic;

import com.meituan.android.common.performance.utils.LogUtils;
import com.meituan.android.common.performance.statistics.StatisticsRecord;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

/**
 * 当前Activity生命周期内的流量信息
 *
 */
public class TrafficEntity extends StatisticsRecord {

    /**
     * Hot-patch hook: when PatchProxy.isSupport reports a patch, a method's call is sent to
     * accessDispatch instead of running its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Sent as the only tag; a null name ends up as no pageName key, since org.json put with a null
     * value removes the mapping.
     */
    private String pageName;
    /**
     * Reported under mobile.business.flagTraffic only when greater than 0.
     */
    private long businessFlagTraffic;//业务请求发生的流量
    /**
     * Reported under mobile.img.flagTraffic only when greater than 0.
     */
    private long imgFlagTraffic;//图片请求发生的流量
    private long businessTraffic;//业务请求发生的流量
    private long imgTraffic;//图片请求发生的流量


    public TrafficEntity() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f4d3327cfd97e63f59827e45753720fe", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f4d3327cfd97e63f59827e45753720fe", new Class[0], Void.TYPE);
        }
    }

    /**
     * Unlike the traffic setters, the page name accessors have no PatchProxy check, so a patch
     * cannot redirect them.
     */
    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getPageName() {
        return this.pageName;
    }

    public void setBusinessFlagTraffic(long businessFlagTraffic) {
        if (PatchProxy.isSupport(new Object[]{new Long(businessFlagTraffic)}, this, patchRedirect, false, "dcead7cc5c21805e7c6d3b2ae0bbd325", 6917529027641081856L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(businessFlagTraffic)}, this, patchRedirect, false, "dcead7cc5c21805e7c6d3b2ae0bbd325", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            this.businessFlagTraffic = businessFlagTraffic;
        }
    }

    public void setBusinessTraffic(long businessTraffic) {
        if (PatchProxy.isSupport(new Object[]{new Long(businessTraffic)}, this, patchRedirect, false, "88c62d5867300ec2c9a7d308e600dd55", 6917529027641081856L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(businessTraffic)}, this, patchRedirect, false, "88c62d5867300ec2c9a7d308e600dd55", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            this.businessTraffic = businessTraffic;
        }
    }

    public void setImgTraffic(long imgTraffic) {
        if (PatchProxy.isSupport(new Object[]{new Long(imgTraffic)}, this, patchRedirect, false, "77ca3733c43f5003b6292abcde725cbe", 6917529027641081856L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(imgTraffic)}, this, patchRedirect, false, "77ca3733c43f5003b6292abcde725cbe", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            this.imgTraffic = imgTraffic;
        }
    }

    public void setImgFlagTraffic(long imgFlagTraffic) {
        if (PatchProxy.isSupport(new Object[]{new Long(imgFlagTraffic)}, this, patchRedirect, false, "2c3fe36db8ceb3750fed36768fb7db00", 6917529027641081856L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(imgFlagTraffic)}, this, patchRedirect, false, "2c3fe36db8ceb3750fed36768fb7db00", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            this.imgFlagTraffic = imgFlagTraffic;
        }
    }

    @Override
    public JSONObject toJson() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "1774bd663caf9ce75c5a9b98587104e0", 6917529027641081856L, new Class[0], JSONObject.class)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "1774bd663caf9ce75c5a9b98587104e0", new Class[0], JSONObject.class);
        }
        JSONObject json = new JSONObject();
        try {
            // Every record uses the fixed type "timer"; the counts themselves go into the nested
            // metrics object.
            json.put("type", "timer");
            JSONObject metrics = new JSONObject();
            // Zero or negative values (such as -1) are left out entirely rather than sent.
            if (this.businessFlagTraffic > 0) {
                metrics.put("mobile.business.flagTraffic", this.businessFlagTraffic);
            }
            if (this.imgFlagTraffic > 0) {
                metrics.put("mobile.img.flagTraffic", this.imgFlagTraffic);
            }
            // The only metric written unconditionally, so even 0 or a negative value is sent.
            // Example: businessTraffic 0 and imgTraffic 2048 with both flag counts 0 give metrics
            // {"mobile.business.traffic":0,"mobile.img.traffic":2048}.
            metrics.put("mobile.business.traffic", this.businessTraffic);
            if (this.imgTraffic > 0) {
                metrics.put("mobile.img.traffic", this.imgTraffic);
            }
            json.put("metrics", metrics);
            JSONObject tags = new JSONObject();
            tags.put("pageName", this.getPageName());
            json.put("tags", tags);
        } catch (Throwable th) {
            LogUtils.logError("TrafficEntity", th.toString());
        }
        return json;
    }
}
