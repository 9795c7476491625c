/*
 * Static logging entry points taking a tag and a message, plus a Throwable for error. Each method
 * first asks PatchProxy.isSupport whether patchRedirect can handle the call. Only when it can is
 * the call passed to PatchProxy.accessDispatch with the same arguments. Otherwise the method
 * returns without doing anything else.
 */
package com.meituan.android.movie.player.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class Logger {

    /**
     * Shared by all four methods and passed to every PatchProxy call. While it stays unset, the
     * methods do nothing.
     */
    public static ChangeQuickRedirect patchRedirect;

    public static void info(String tag, String message) {
        // The argument array and the Class array must match the method signature in order,
        // (String, String) here, or the dispatch cannot line up with this method.
        if (PatchProxy.isSupport(new Object[]{tag, message}, null, patchRedirect, true, "4ffbf4eddb93a1857fd39397f27e4500", 4611686018427387904L, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tag, message}, null, patchRedirect, true, "4ffbf4eddb93a1857fd39397f27e4500", new Class[]{String.class, String.class}, Void.TYPE);
        }
    }

    public static void debug(String tag, String message) {
        if (PatchProxy.isSupport(new Object[]{tag, message}, null, patchRedirect, true, "0c4950de1ca82e82eb8c9208f52ac112", 4611686018427387904L, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tag, message}, null, patchRedirect, true, "0c4950de1ca82e82eb8c9208f52ac112", new Class[]{String.class, String.class}, Void.TYPE);
        }
    }

    public static void warn(String tag, String message) {
        if (PatchProxy.isSupport(new Object[]{tag, message}, null, patchRedirect, true, "ebece7dfc89c3637cf825b79ca7a54c7", 4611686018427387904L, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tag, message}, null, patchRedirect, true, "ebece7dfc89c3637cf825b79ca7a54c7", new Class[]{String.class, String.class}, Void.TYPE);
        }
    }

    /**
     * Same pattern as the other methods, but the throwable is a third argument in both arrays, so
     * its type list is (String, String, Throwable).
     */
    public static void error(String tag, String message, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{tag, message, throwable}, null, patchRedirect, true, "789a1c93a258d90490cb20a2d15a7370", 4611686018427387904L, new Class[]{String.class, String.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tag, message, throwable}, null, patchRedirect, true, "789a1c93a258d90490cb20a2d15a7370", new Class[]{String.class, String.class, Throwable.class}, Void.TYPE);
        }
    }
}
