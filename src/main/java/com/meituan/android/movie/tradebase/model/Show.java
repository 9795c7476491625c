/*
 * Groups the showings of one date: the date string, a preferential flag, the PList showings and
 * the PreInfo promotions, all in a serializable form. Two transient links, to another Show and to
 * a Movie, are skipped by Java serialization. Aggregate checks walk plist, and getMgeStr turns
 * that list into a JSON array of per-showing maps using Gson.
 */
package com.meituan.android.movie.tradebase.model;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Keep
public class Show implements Serializable {

    /**
     * isDiscountDate compares preferential against the literal 1, which is this constant's value.
     */
    private static final int IS_PREFERENTIAL = 1;
    public static ChangeQuickRedirect changeQuickRedirect;

    private String showDate;
    private int preferential;
    private List<PList> plist;
    private List<PreInfo> preInfo;
    /**
     * hasShow reads this flag; only the value 1 means true.
     */
    public int hasShow;
    /**
     * Because nextShow and movie are transient, a deserialized Show has both null until
     * setNextShow and setMovie are called.
     */
    private transient Show nextShow;
    private transient Movie movie;

    public Show() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9243ad313639b010c070366610ed253c", 6917529027641081856L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9243ad313639b010c070366610ed253c", new Class[0], void.class);
        }
    }

    public String getShowDate() {
        return showDate;
    }

    public void setShowDate(String showDate) {
        this.showDate = showDate;
    }

    public int getPreferential() {
        return preferential;
    }

    public void setPreferential(int preferential) {
        this.preferential = preferential;
    }

    public List<PList> getPlist() {
        return plist;
    }

    public void setPlist(List<PList> plist) {
        this.plist = plist;
    }

    public List<PreInfo> getPreInfo() {
        return preInfo;
    }

    public void setPreInfo(List<PreInfo> preInfo) {
        this.preInfo = preInfo;
    }

    public boolean hasShow() {
        return this.hasShow == 1;
    }

    public boolean hasVipPrice() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6b8f42ca3d74410e0a2e20b05909a4d5", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6b8f42ca3d74410e0a2e20b05909a4d5", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Treats a null plist as having no VIP price, like hasPlist and getMgeStr.
        // Returns true at the first showing that has a VIP price.
        for (int i = 0; this.plist != null && i < this.plist.size(); i++) {
            // Delegates the per-showing rule to PList.hasVipPrice, which needs both a price and a
            // price name.
            if (this.plist.get(i).hasVipPrice()) {
                return true;
            }
        }
        return false;
    }

    public boolean isDiscountDate() {
        return this.preferential == 1;
    }

    public boolean hasPlist() {
        // False for both a null and an empty list.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "430642f3bc6ab4be0439a20942752e80", 4611686018427387904L, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "430642f3bc6ab4be0439a20942752e80", new Class[0], Boolean.TYPE)).booleanValue() : (this.plist == null || this.plist.isEmpty()) ? false : true;
    }

    public Show getNextShow() {
        return this.nextShow;
    }

    public void setNextShow(Show nextShow) {
        this.nextShow = nextShow;
    }

    public Movie getMovie() {
        return this.movie;
    }

    public void setMovie(Movie movie) {
        this.movie = movie;
    }

    public String getMgeStr() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5437ca01fe5608e1e074e3973dea0eb7", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5437ca01fe5608e1e074e3973dea0eb7", new Class[0], String.class);
        }
        // Builds one map per showing, keyed show_id, price and preferential, and adds vip_price
        // only for a non-empty vipPrice. A null or empty plist serializes as "[]". For example,
        // one showing with seqNo "12", sellPr "35" and no VIP price, on a date with preferential
        // 1, gives a one-element array whose map holds just those three keys.
        Gson gson = new Gson();
        List<Map<String, Object>> list = new ArrayList<>();
        if (this.plist != null && this.plist.size() > 0) {
            for (PList pList : this.plist) {
                Map<String, Object> map = new HashMap<>();
                map.put("show_id", pList.seqNo);
                map.put("price", pList.sellPr);
                if (!TextUtils.isEmpty(pList.vipPrice)) {
                    map.put("vip_price", pList.vipPrice);
                }
                // The date-level preferential value is copied into every showing's map as a
                // number.
                map.put("preferential", Integer.valueOf(this.preferential));
                list.add(map);
            }
        }
        return gson.toJson((Object) list);
    }
}
