/*
 * A HybirdHeader that can be passed to the cache layer as a CacheableResult, and records in a
 * public flag whether that layer reported the network as the data's origin.
 */
package com.drarevel.android.data.sns.model;

import com.drarevel.android.domain.repository.sns.model.HybirdHeader;
import com.meituan.android.movie.cache.CacheableResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HybirdHeaderWrap extends HybirdHeader implements CacheableResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts false and is only ever set to true; a later non-NET origin does not reset it.
     */
    public boolean originFromNet;

    public HybirdHeaderWrap() {
        // When PatchProxy reports a patch for this constructor, the call is routed to it;
        // otherwise nothing runs here.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c7aef8181b668b6b91ef528a2c0be9ec", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c7aef8181b668b6b91ef528a2c0be9ec", new Class[0], Void.TYPE);
        }
    }

    @Override // com.meituan.android.movie.cache.CacheableResult
    public void setOriginFrom(CacheOrigin cacheOrigin) {
        if (cacheOrigin == CacheOrigin.NET) {
            this.originFromNet = true;
        }
    }
}
