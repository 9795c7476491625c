/*
 * Base class that opens a SharedPreferences file for subclasses and exposes it through the
 * protected preferences field. The file name comes from the second constructor argument.
 */
package com.sankuai.meituan.mapsdk.mapcore.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class PreferenceStore {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected SharedPreferences preferences;

    public PreferenceStore(Context context, String mapsdk) {
        String fileName = null;
        if (PatchProxy.isSupport(new Object[]{context, mapsdk}, this, changeQuickRedirect, false, "011e9b6b4f7fd8da0a61ec23cd4921fe", 6917529027641081856L, new Class[]{Context.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, mapsdk}, this, changeQuickRedirect, false, "011e9b6b4f7fd8da0a61ec23cd4921fe", new Class[]{Context.class, String.class}, Void.TYPE);
            // When the patch dispatch is taken, the constructor returns early and preferences is
            // not assigned here.
            return;
        }
        // Non-release builds keep their preferences in a separate "test:" file
        if (isRelease()) {
            fileName = String.format("%s", new Object[]{mapsdk});
        } else {
            fileName = String.format("test:%s", new Object[]{mapsdk});
        }
        // isRelease returns true, so MapSdkPreference opens a file named "mapsdk". Mode 0 is
        // Context.MODE_PRIVATE.
        this.preferences = context.getApplicationContext().getSharedPreferences(fileName, 0);
    }

    private boolean isRelease() {
        return true;
    }
}
