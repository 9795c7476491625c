/*
 * Carries a tag string and an icon reference as public fields, and renders both in toString unless
 * a PatchProxy redirect handles the call.
 */
package com.calrevex.model.json;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@Keep
public class PlayDateIconList implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public IconUrl iconUrl;
    public String tag;

    @Keep
    public static class IconUrl implements Serializable {
        public String imgHeight;
        public String imgIcon;
        public String imgWight;
    }

    public PlayDateIconList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e634f9c9b1e5e8c1534a1587b9b37a66", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e634f9c9b1e5e8c1534a1587b9b37a66", new Class[0], Void.TYPE);
        }
    }

    public String toString() {
        // Example: tag "hot" with iconUrl null gives PlayDateIconList{tag='hot', iconUrl=null}.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "769719b66f24f25a404110b15c94ccf1", 4611686018427387904L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "769719b66f24f25a404110b15c94ccf1", new Class[0], String.class) : "PlayDateIconList{tag='" + this.tag + '\'' + ", iconUrl=" + this.iconUrl + '}';
    }
}
