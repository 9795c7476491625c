/*
 * Feed subtype that carries one CinemaDetail through a plain getter and setter. The constructor
 * only offers its empty body to PatchProxy for replacement, and instances are Serializable with
 * serialVersionUID 1.
 */
package com.calrevex.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@Keep
public class CinemaDetailFeed extends Feed implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 1L;
    public CinemaDetailFeed() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ff8abd42f78a53801fd8b1938082b311", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ff8abd42f78a53801fd8b1938082b311", new Class[0], Void.TYPE);
            return;
        }
    }
    /**
     * Stays null until setCinemaDetail runs or a deserializer fills it; getCinemaDetail does no
     * null check.
     */
    private CinemaDetail cinemaDetail;

    public CinemaDetail getCinemaDetail() {
        return cinemaDetail;
    }

    public void setCinemaDetail(CinemaDetail cinemaDetail) {
        this.cinemaDetail = cinemaDetail;
    }

}
