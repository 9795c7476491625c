/*
 * Serializable bean for one promotion on an order: a tag, a title and a partake flag. It has plain
 * getters and setters, and only the constructor goes through the PatchProxy check.
 */
package com.meituan.android.movie.tradebase.seatorder.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@Keep
public class NodePromotion implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String tag;
    private String title;
    private boolean partake;

    public NodePromotion() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c571e28d5e036b9f2ac9a467d6141590", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c571e28d5e036b9f2ac9a467d6141590", new Class[0], Void.TYPE);
        }
    }

    public boolean isPartake() {
        return this.partake;
    }

    /**
     * Sets the flag that isPartake reads; a fresh instance reports false until this is called.
     */
    public void setIsPartake(boolean partake) {
        this.partake = partake;
    }

    public String getTag() {
        return this.tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
