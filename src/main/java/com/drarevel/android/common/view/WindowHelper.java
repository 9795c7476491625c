/*
 * Static wrappers that add a view to a WindowManager or remove it. Null arguments and any thrown
 * exception become a false result instead of a crash, and true is returned only when the window
 * call completed.
 */
package com.drarevel.android.common.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WindowHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean addView(WindowManager wm, View v, ViewGroup.LayoutParams p) {
        if (PatchProxy.isSupport(new Object[]{wm, v, p}, null, changeQuickRedirect, true, "08ec8a24429c5271994413b2ff31aee1", 4611686018427387904L, new Class[]{WindowManager.class, View.class, ViewGroup.LayoutParams.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{wm, v, p}, null, changeQuickRedirect, true, "08ec8a24429c5271994413b2ff31aee1", new Class[]{WindowManager.class, View.class, ViewGroup.LayoutParams.class}, Boolean.TYPE);
        }
        boolean done = false;
        // All three arguments are needed; if any is null, no call is made and false is returned.
        if (wm != null && v != null && p != null) {
            try {
                // Any exception from the window manager, such as adding a view that is already
                // attached or using a window token that is no longer valid, leaves done false.
                wm.addView(v, p);
                done = true;
            } catch (Exception e) {
                // a failed add is reported through the return value
            }
        }
        return done;
    }

    public static boolean removeView(WindowManager wm, View v) {
        if (PatchProxy.isSupport(new Object[]{wm, v}, null, changeQuickRedirect, true, "34c18e4fda6c33cd559232ca5f89b898", 4611686018427387904L, new Class[]{WindowManager.class, View.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{wm, v}, null, changeQuickRedirect, true, "34c18e4fda6c33cd559232ca5f89b898", new Class[]{WindowManager.class, View.class}, Boolean.TYPE);
        }
        boolean done = false;
        if (wm != null && v != null) {
            try {
                // Removes the view synchronously, before this returns; a view that is not attached
                // to this window manager throws, and the catch turns that into false.
                wm.removeViewImmediate(v);
                done = true;
            } catch (Exception e) {
                // a failed removal is reported through the return value
            }
        }
        return done;
    }
}
