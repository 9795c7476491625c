/*
 * Saves a SharedPreferences.Editor's pending changes, using the asynchronous apply() on API level
 * 9 and later and the blocking commit() on older platforms.
 */
package com.meituan.android.time.utils;

import android.content.SharedPreferences;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 兼容SharedPreferences.Editor的commit()和apply()调用
 */
public class PrefsEditorUtils {

    // Robust hot-patch redirect
    public static ChangeQuickRedirect patchRedirect;

    public static void applyOrCommit(SharedPreferences.Editor editor) {
        // When PatchProxy reports a Robust patch for this method, the call is handed to it and
        // neither apply() nor commit() runs here.
        if (PatchProxy.isSupport(new Object[]{editor}, null, patchRedirect, true, "0a579e959664c49c478a3dabeeb819d7", 6917529027641081856L, new Class[]{SharedPreferences.Editor.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{editor}, null, patchRedirect, true, "0a579e959664c49c478a3dabeeb819d7", new Class[]{SharedPreferences.Editor.class}, void.class);
        } else if (Build.VERSION.SDK_INT >= 9) {
            editor.apply();
        } else {
            // The boolean result of commit() is discarded, so a failed write goes unreported.
            editor.commit();
        }
    }

}
