/*
 * Holds the photo list returned by the photo list endpoints. Through the CacheableResult callback
 * it records whether that result was delivered from the network; dataIsFromNet defaults to false.
 */
package com.drarevel.android.data.mediumstudio.gallery.model;

import android.support.annotation.Keep;

import com.drarevel.android.domain.repository.mediumstudio.gallery.model.PhotoInfo;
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
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5f96839f0f24fcad57eb9cde519a1624", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5f96839f0f24fcad57eb9cde519a1624", new Class[0], Void.TYPE);
        }
    }

    /**
     * Only NET sets the flag, and other origins leave it as it is, so once the flag is true it
     * never returns to false.
     */
    @Override
    public void setOriginFrom(CacheableResult.CacheOrigin cacheOrigin) {
        if (cacheOrigin == CacheableResult.CacheOrigin.NET) {
            dataIsFromNet = true;
        }
    }
}
