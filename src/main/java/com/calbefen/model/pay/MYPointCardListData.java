/*
 * Payload of MYPointCardWrapper: a private list of MYPointCard behind getPointCardVOList and
 * setPointCardVOList, plus a public description. The getter returns the stored list itself, so a
 * caller who changes it changes this object, and the list stays null until it is assigned.
 */
package com.calbefen.model.pay;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

@Keep
public class MYPointCardListData implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<MYPointCard> pointCardVOList;
    public String description;

    public MYPointCardListData() {
        // The constructor has no body of its own; its only work is the PatchProxy check, which
        // passes the call to accessDispatch when isSupport returns true.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9332a7042e6f2665a73e1789d433f6c2",
                6917529027641081856L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "9332a7042e6f2665a73e1789d433f6c2", new Class[0], void.class);
        }
    }

    public List<MYPointCard> getPointCardVOList() {
        return pointCardVOList;
    }

    public void setPointCardVOList(List<MYPointCard> pointCardVOList) {
        this.pointCardVOList = pointCardVOList;
    }
}
