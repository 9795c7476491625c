/*
 * Carries the list of banner entries for an advert. Banner holds one entry's text, link, numeric
 * ids and a Monitor, and the list is only read or replaced whole through its getter and setter.
 */
package com.calrevex.model.json;

import android.support.annotation.Keep;

import com.calbefen.model.ad.Monitor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

/**
 * 广告
 */
@Keep
public class Advert implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    private List<Banner> indexbanner;

    public Advert() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e02d9ecaaaa0bf9536f0c5d31d63ff6a", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e02d9ecaaaa0bf9536f0c5d31d63ff6a", new Class[0], Void.TYPE);
        }
    }

    @Keep
    public static class Banner implements Serializable {
        public String id;
        /**
         * title and link start as empty strings, so a Banner built through its default constructor
         * that never has these fields set returns "" rather than null.
         */
        public String title = "";
        public String type;
        public String link = "";
        public String content;
        public String advlogo;

        public long adId;
        public long frame;
        public long materialId;
        public Monitor monitor;
    }

    public void setIndexbanner(List<Banner> banners) {
        indexbanner = banners;
    }

    public List<Banner> getIndexbanner() {
        return indexbanner;
    }
}
