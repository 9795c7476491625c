/*
 * Serializable ad entry holding ids, image, link, slogan, display limits, a Monitor,
 * MaterialContent and a list of AdCandidate objects kept behind a getter and setter.
 * DrareVelAdResponse.AdvertVO holds lists of these entries in its config.
 */
package com.calbefen.model;

import android.support.annotation.Keep;

import com.calbefen.model.ad.AdCandidate;
import com.calbefen.model.ad.MaterialContent;
import com.calbefen.model.ad.Monitor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

@Keep
public class DrareVelAdModel implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public long adId;
    private List<AdCandidate> candidates;
    public MaterialContent content;
    public int delayTime;
    public long frame;
    public String image;
    public String link;
    public long materialId;
    public int maxShowCount;
    public Monitor monitor;
    public String slogan;

    /**
     * Nothing is initialised here, so every field keeps its Java default (null or 0) until set.
     */
    public DrareVelAdModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f4999175b83b9709e5f9a67606db8ed6", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f4999175b83b9709e5f9a67606db8ed6", new Class[0], Void.TYPE);
        }
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getCandidates.
     */
    public void setCandidates(List<AdCandidate> list) {
        this.candidates = list;
    }

    public List<AdCandidate> getCandidates() {
        return this.candidates;
    }
}
