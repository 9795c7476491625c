/*
 * Runs a SafeTask and contains its failures: a null task is ignored, and an Exception or
 * OutOfMemoryError thrown by execute is logged at info level instead of reaching the caller.
 */
package com.calrevex.base;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SafeRunner {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set to the simple class name in the static initializer and used as the log tag.
     */
    private static String TAG;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "52f786855b8aa4c8aa767be50ae421ea", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "52f786855b8aa4c8aa767be50ae421ea", new Class[0], Void.TYPE);
        } else {
            TAG = SafeRunner.class.getSimpleName();
        }
    }

    public SafeRunner() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2fa9452b2de9f0071bd5e9365262efbd", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2fa9452b2de9f0071bd5e9365262efbd", new Class[0], Void.TYPE);
        }
    }

    public static void runSafely(SafeTask task) {
        if (PatchProxy.isSupport(new Object[]{task}, null, changeQuickRedirect, true, "c10e10b217d9f77a6e827fbe5e26642c", 4611686018427387904L, new Class[]{SafeTask.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{task}, null, changeQuickRedirect, true, "c10e10b217d9f77a6e827fbe5e26642c", new Class[]{SafeTask.class}, Void.TYPE);
            return;
        }

        if (task == null) {
            return;
        }
        // Only Exception and OutOfMemoryError are caught, so other Errors such as
        // StackOverflowError still propagate to the caller.
        try {
            task.execute();
        } catch (Exception e) {
            Log.i(TAG, e.toString(), e);
        } catch (OutOfMemoryError e) {
            Log.i(TAG, e.toString(), e);
        }
    }

    /**
     * Unit of work passed to runSafely; execute takes and returns nothing, so any result must be
     * shared through state the task captures.
     */
    public interface SafeTask {
        void execute();
    }

}
