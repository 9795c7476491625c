/*
 * Serializable table of regions. It holds a list of provinces and two maps from a string key to
 * lists of cities and of districts, each entry being a text and value pair.
 */
package com.calbefen.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

@Keep
public class MYAllRegion implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    private List<SimpleRegion> province;
    /**
     * Public and without accessors, unlike province; a key with no entry gives null from
     * HashMap.get.
     */
    public HashMap<String, List<SimpleRegion>> city;
    public HashMap<String, List<SimpleRegion>> district;

    public MYAllRegion() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "23ead8e9bab5a9f6aec3333ffccd2343", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "23ead8e9bab5a9f6aec3333ffccd2343", new Class[0], Void.TYPE);
        }
    }

    public List<SimpleRegion> getProvince() {
        return this.province;
    }

    public void setProvince(List<SimpleRegion> list) {
        this.province = list;
    }

    @Keep
    public static class SimpleRegion implements Serializable {
        public String text;
        public String value;
    }
}
