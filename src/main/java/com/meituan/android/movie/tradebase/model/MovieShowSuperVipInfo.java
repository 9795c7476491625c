/*
 * Holds a super-VIP entry for a showing as public serializable strings (title, tag, process, url).
 * The two getters turn a null title or process into an empty string, so callers can display them
 * without a null check.
 */
package com.meituan.android.movie.tradebase.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@Keep
public class MovieShowSuperVipInfo implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String title;
    public String tag;
    public String process;
    public String url;

    public MovieShowSuperVipInfo() {
        // When PatchProxy reports a registered patch, construction is dispatched to it; otherwise
        // nothing extra runs.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "058593d26f98b6d4f1b74eb42dbd7b43", 6917529027641081856L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "058593d26f98b6d4f1b74eb42dbd7b43", new Class[0], void.class);
        }
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getProcess() {
        return process == null ? "" : process;
    }

}
