/*
 * Wraps a Result whose payload is a list of MYMovie and exposes that payload through getList. Each
 * code path here starts with a PatchProxy check against the static changeQuickRedirect, and when
 * that check reports support, the dispatched call replaces the normal body.
 */
package com.calrevex.model.json;

import android.support.annotation.Keep;

import com.calrevex.net.my.model.Result;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

@Keep
public class MovieAttentionWrapper extends Result<List<MYMovie>> implements Serializable {
    /**
     * Stays null until something outside this class assigns it; PatchProxy.isSupport receives it
     * on every call below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG;

    static {
        // When the static initializer is dispatched, tag keeps this null, so TAG ends up null
        // instead of the simple class name.
        String tag = null;
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "67a1750d73c409422bb1397d7d127194", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "67a1750d73c409422bb1397d7d127194", new Class[0], Void.TYPE);
        } else {
            tag = MovieAttentionWrapper.class.getSimpleName();
        }
        TAG = tag;
    }

    public MovieAttentionWrapper() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "049c0b5e50077ca0b0e8472152e13c23", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "049c0b5e50077ca0b0e8472152e13c23", new Class[0], Void.TYPE);
        }
    }

    public List<MYMovie> getList() {
        // On the normal path it takes the payload from the Result base through getData and casts
        // it to List.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b9206f7ce9df45aa47ac6d29537007d0", 4611686018427387904L, new Class[0], List.class) ? (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b9206f7ce9df45aa47ac6d29537007d0", new Class[0], List.class) : (List) getData();
    }
}
