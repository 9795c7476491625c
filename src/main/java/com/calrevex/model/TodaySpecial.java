/*
 * Serializable record of id, title, url and tag strings, all null after construction, built
 * directly or through the static create factory. Both the constructor and create first offer the
 * call to the Robust PatchProxy hook.
 */
package com.calrevex.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@Keep
public class TodaySpecial implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String id;
    public String title;
    public String url;
    public String tag; // 标签名称

    public TodaySpecial() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "93daa7b97b11370e032cce3fdf862e90",
                6917529027641081856L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "93daa7b97b11370e032cce3fdf862e90", new Class[0], void.class);
        }
    }

    public static TodaySpecial create(){
        // Static hook call: it passes null as the receiver and true as the static flag; when
        // patched, the patch's object is returned instead of a new one.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "344f09c3280bc1215b74c4da7437094f",
                4611686018427387904L, new Class[0], TodaySpecial.class)) {
            return (TodaySpecial) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true,
                    "344f09c3280bc1215b74c4da7437094f", new Class[0], TodaySpecial.class);
        }
        return new TodaySpecial();
    }
}
