/*
 * Holds a share configuration version number and one SharePlatform entry, with a toString that
 * prints both fields.
 */
package com.calrevex.model.json;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@Keep
public class AppShareContext implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public int appShareContextVersion;

    public SharePlatform music;

    public AppShareContext() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5315689215d8d18b663150cd70ab1287", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5315689215d8d18b663150cd70ab1287", new Class[0], Void.TYPE);
        }
    }

    @Override
    public String toString() {
        // When a patch is installed, the patched result is returned as is. Otherwise the string is
        // built from the two fields; for example, version 3 with no music gives
        // AppShareContext{appShareContextVersion=3, music=null}.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "69aa059444f4d8217d0cd571dc5e22c0", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "69aa059444f4d8217d0cd571dc5e22c0", new Class[0], String.class);
        }
        return "AppShareContext{" +
                "appShareContextVersion=" + appShareContextVersion +
                ", music=" + music +
                '}';
    }
}
