/*
 * Holds the details of one showing for an order: start and end times, language, dim, sequence
 * number, tips, a fans meeting text, an after-show flag and a time range description. Only the
 * constructor and the two time setters go through the PatchProxy check, so a registered
 * replacement can take over those writes. Every other accessor reads or writes its field directly.
 */
package com.meituan.android.movie.tradebase.seatorder.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@Keep
public class NodeShow implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private long endTime;
    /**
     * Times are raw long values with no unit or zone conversion here, and nothing checks that
     * startTime comes before endTime.
     */
    private long startTime;
    private String language;
    private String dim;
    private String seqNo;
    private String tips;
    private String fansMeeting;
    private boolean afterShow;
    /**
     * Public field with no accessor, so it is read and set directly rather than through a getter.
     */
    public String showTimeRangeDesc;

    public NodeShow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cf32002de5ed5a15e776cfd5fdddd92c", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cf32002de5ed5a15e776cfd5fdddd92c", new Class[0], Void.TYPE);
        }
    }

    public String getDim() {
        return this.dim;
    }

    public void setDim(String dim) {
        this.dim = dim;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public void setEndTime(long endTime) {
        // The long is boxed into an Object array for the PatchProxy check. When a replacement
        // handles the call, endTime is left unchanged here.
        if (PatchProxy.isSupport(new Object[]{new Long(endTime)}, this, changeQuickRedirect, false, "2e3b115c68c995c22f1b9d515513b409", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(endTime)}, this, changeQuickRedirect, false, "2e3b115c68c995c22f1b9d515513b409", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            this.endTime = endTime;
        }
    }

    public String getLanguage() {
        return this.language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getSeqNo() {
        return this.seqNo;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public void setStartTime(long startTime) {
        // Routed the same way as setEndTime: the field is written only when no replacement takes
        // the call.
        if (PatchProxy.isSupport(new Object[]{new Long(startTime)}, this, changeQuickRedirect, false, "d5cb13d94f5cfa0138515b54127f0435", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(startTime)}, this, changeQuickRedirect, false, "d5cb13d94f5cfa0138515b54127f0435", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            this.startTime = startTime;
        }
    }

    public String getTips() {
        return this.tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getFansMeeting() {
        return this.fansMeeting;
    }

    public void setFansMeeting(String fansMeeting) {
        this.fansMeeting = fansMeeting;
    }

    public boolean isAfterShow() {
        return this.afterShow;
    }

    public void setAfterShow(boolean afterShow) {
        this.afterShow = afterShow;
    }
}
