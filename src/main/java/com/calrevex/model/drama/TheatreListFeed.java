/*
 * Holds a list of Theatre entries plus a total count and an info string. Unless PatchProxy
 * redirects the constructor, the list starts empty and info starts as "". addTheatre appends to
 * the public mTheatreList, and getListTheatre returns that same list.
 */
package com.calrevex.model.drama;

import android.support.annotation.Keep;

import com.calrevex.model.Feed;
import com.calbefen.model.theatre.Theatre;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class TheatreListFeed extends Feed implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed serial version so serialized instances stay compatible.
     */
    private static final long serialVersionUID = 1L;
    private int total;
    private String info;
    /**
     * Public, so callers can also change the list without going through addTheatre.
     */
    public List<Theatre> mTheatreList;

    public TheatreListFeed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7d768114eef924105bd5bb6dc66185e1", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7d768114eef924105bd5bb6dc66185e1", new Class[0], Void.TYPE);
            // Returning here skips the defaults, so a redirected constructor leaves mTheatreList
            // and info to the redirect.
            return;
        }
        this.info = "";
        this.mTheatreList = new ArrayList<>();
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getInfo() {
        return this.info;
    }

    public int getTotal() {
        return this.total;
    }

    public void addTheatre(Theatre theatre) {
        if (PatchProxy.isSupport(new Object[]{theatre}, this, changeQuickRedirect, false, "f77caf4952629c3338649d9e452bd22d", 4611686018427387904L, new Class[]{Theatre.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{theatre}, this, changeQuickRedirect, false, "f77caf4952629c3338649d9e452bd22d", new Class[]{Theatre.class}, Void.TYPE);
        } else {
            // Unlike addDrama, there is no null check here, so a null theatre is stored in the
            // list.
            this.mTheatreList.add(theatre);
        }
    }

    public List<Theatre> getListTheatre() {
        return this.mTheatreList;
    }
}
