/*
 * Single shared entry point for setting up the share library; configure pushes a debug flag and a
 * message prefix into the static state of ToastUtils, so they apply to every toast the library
 * shows afterwards. The instance lives in a nested holder class whose static initializer the JVM
 * runs once, on the first getInstance call, which makes creation lazy without any locking here.
 */
package com.share.library;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ShareManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holder idiom: initializing this class is what creates the instance, so nothing is built
     * until getInstance first touches it.
     */
    public static class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static ShareManager instance;

        static {
            // If a patch handles this block, instance stays null and both getInstance methods
            // return null.
            if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "1f812495293abcc85dad18d0781a3ed4", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "1f812495293abcc85dad18d0781a3ed4", new Class[0], Void.TYPE);
            } else {
                instance = new ShareManager();
            }
        }

        public static ShareManager getInstance() {
            return instance;
        }
    }

    public static ShareManager getInstance() {
        // Returns the patched result when a patch is registered, otherwise the holder's instance.
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "16078c46e51a41708fc727868bc54787", 4611686018427387904L, new Class[0], ShareManager.class) ? (ShareManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "16078c46e51a41708fc727868bc54787", new Class[0], ShareManager.class) : SingletonHolder.getInstance();
    }

    public ShareManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c48f512a96d651bf0fea72aedb0f6900", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c48f512a96d651bf0fea72aedb0f6900", new Class[0], Void.TYPE);
        }
    }

    public void initialize(Context context) {
    }

    /**
     * prefix replaces the empty default prefix in ToastUtils; a later call overwrites both values
     * for all callers.
     */
    public void configure(Context context, boolean debugEnabled, String prefix) {
        if (PatchProxy.isSupport(new Object[]{context, new Byte(debugEnabled ? (byte) 1 : (byte) 0), prefix}, this, changeQuickRedirect, false, "b4279253242b25d3090faa2916590b03", 4611686018427387904L, new Class[]{Context.class, Boolean.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Byte(debugEnabled ? (byte) 1 : (byte) 0), prefix}, this, changeQuickRedirect, false, "b4279253242b25d3090faa2916590b03", new Class[]{Context.class, Boolean.TYPE, String.class}, Void.TYPE);
            return;
        }
        ToastUtils.setDebugEnabled(debugEnabled);
        ToastUtils.setPrefix(prefix);
    }
}
