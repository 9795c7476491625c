/*
 * Launches activities from an intent but quietly drops the case where no installed activity can
 * handle it. Each method first lets PatchProxy take over the call. Otherwise it skips a null
 * intent and lets every other throwable propagate unchanged.
 */
package com.drarevel.android.presentation.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ActivityLauncher {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Starts the intent from any context. A null intent or an ActivityNotFoundException ends the
     * call silently, so the caller gets no signal that nothing opened.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{context, intent}, null, changeQuickRedirect, true, "477aabb0f9409f5c81d689b16ed018ad", 4611686018427387904L, new Class[]{Context.class, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, intent}, null, changeQuickRedirect, true, "477aabb0f9409f5c81d689b16ed018ad", new Class[]{Context.class, Intent.class}, Void.TYPE);
            return;
        }
        if (intent != null) {
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
                // no activity can handle the intent
            } catch (Throwable throwable) {
                throw throwable;
            }
        }
    }

    /**
     * Works like startActivitySafely but starts the intent through the activity with the fixed
     * request code 10. Results then arrive in that activity's onActivityResult under that code.
     */
    public static void startActivityForResultSafely(Activity activity, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{activity, intent}, null, changeQuickRedirect, true, "c2dddecbe5a7a768f7a8f1704b849c5d", 4611686018427387904L, new Class[]{Activity.class, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, intent}, null, changeQuickRedirect, true, "c2dddecbe5a7a768f7a8f1704b849c5d", new Class[]{Activity.class, Intent.class}, Void.TYPE);
            return;
        }
        if (intent != null) {
            try {
                activity.startActivityForResult(intent, 10);
            } catch (ActivityNotFoundException ignored) {
                // no activity can handle the intent
            } catch (Throwable throwable) {
                throw throwable;
            }
        }
    }
}
