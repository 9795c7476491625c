/*
 * Wraps a list of photo records read from a response and implements CacheableResult so its origin
 * can be reported through setOriginFrom. dataIsFromNet starts false and turns true only when the
 * reported origin is NET.
 */
package com.drarevel.android.data.actor.model;

import android.support.annotation.Keep;

import com.drarevel.android.domain.actor.repository.model.PhotoInfo;
import com.meituan.android.movie.cache.CacheableResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

@Keep
public class PhotoInfosWrap implements CacheableResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<PhotoInfo> photos;
    public boolean dataIsFromNet;

    public PhotoInfosWrap() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5b27373adc9cc0587a504012c6d9f964", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5b27373adc9cc0587a504012c6d9f964", new Class[0], Void.TYPE);
        }
    }

    /**
     * Any origin other than NET leaves the flag unchanged.
     */
    @Override
    public void setOriginFrom(CacheableResult.CacheOrigin cacheOrigin) {
        if (cacheOrigin == CacheableResult.CacheOrigin.NET) {
            dataIsFromNet = true;
        }
    }
}
