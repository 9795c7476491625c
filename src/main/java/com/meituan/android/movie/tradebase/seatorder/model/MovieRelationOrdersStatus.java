/*
 * Carries a success flag and an optional data bean with an order status text, and exposes that
 * text through one guarded getter.
 */
package com.meituan.android.movie.tradebase.seatorder.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@Keep
public class MovieRelationOrdersStatus
        implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MovieRelationOrdersStatus.MovieDataBean data;
    public boolean success;

    public MovieRelationOrdersStatus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "495f950004ab03349fe3225351de8b91", 6917529027641081856L, new Class[0], void.class)) {
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "495f950004ab03349fe3225351de8b91", new Class[0], void.class);
        return;
    }
}

/**
 * Returns orderStatusDesc only when success is true and data is non-null, otherwise an empty
 * string; for example, success false with data set still gives the empty string. A null
 * orderStatusDesc passes through as null.
 */
public String getDesc() {
    if ((this.success) && (this.data != null)) {
        return this.data.orderStatusDesc;
    }
    return "";
}

@Keep
public static class MovieDataBean
        implements Serializable {
    public String orderStatusDesc;
}
}
