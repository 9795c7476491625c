/*
 * Holds one page of an actor's works read from a response, exposing the movies list as the page
 * data. It also implements CacheableResult so it can record whether the result came from the
 * network.
 */
package com.drarevel.android.data.actor.model;

import android.support.annotation.Keep;

import com.drarevel.android.domain.actor.repository.model.ActorWork;
import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.android.movie.cache.CacheableResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

@Keep
public class ActorWorks extends PageBase<ActorWork> implements CacheableResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<ActorWork> movies;

    public boolean dataIsFromNet;

    /**
     * Returns the movies field itself, so the page data is null when the response carried no
     * movies list.
     */
    @Override
    public List<ActorWork> getData() {
        return movies;
    }

    public ActorWorks() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5daaa7cb01fc498bd18f8140fbdeebfa", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5daaa7cb01fc498bd18f8140fbdeebfa", new Class[0], Void.TYPE);
        }
    }

    /**
     * Only the NET origin sets the flag and nothing clears it. The flag stays false for every
     * other origin and stays true once set.
     */
    @Override
    public void setOriginFrom(CacheableResult.CacheOrigin cacheOrigin) {
        if (cacheOrigin == CacheableResult.CacheOrigin.NET) {
            dataIsFromNet = true;
        }
    }
}
