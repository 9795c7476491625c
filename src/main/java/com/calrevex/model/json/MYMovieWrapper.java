/*
 * Wraps a Result that carries one MYMovieFeed and exposes it through getMovieModel. The class also
 * sets TAG to its simple class name once, at class load.
 */
package com.calrevex.model.json;

import android.support.annotation.Keep;

import com.calrevex.net.my.model.Result;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@Keep
public class MYMovieWrapper extends Result<MYMovieFeed> implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static String TAG;

    static {
        // Class initialisation also goes through the patch check. When a patch handles it, the
        // else branch is skipped and TAG stays null.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "bd47f585a453dc75155dde2e925d6b99", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "bd47f585a453dc75155dde2e925d6b99", new Class[0], Void.TYPE);
        } else {
            TAG = MYMovieWrapper.class.getSimpleName();
        }
    }

    public MYMovieWrapper() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "227509b007a5fe638e85d7b9678722fc", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "227509b007a5fe638e85d7b9678722fc", new Class[0], Void.TYPE);
        }
    }

    /**
     * Returns whatever getData() returns, with no null check, so callers must handle a null feed
     * when the Result carries no data.
     */
    public MYMovieFeed getMovieModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f918a732b97f8e0d95f6980cde3e1250", 4611686018427387904L, new Class[0], MYMovieFeed.class)) {
            return (MYMovieFeed) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f918a732b97f8e0d95f6980cde3e1250", new Class[0], MYMovieFeed.class);
        }
        return getData();
    }
}
