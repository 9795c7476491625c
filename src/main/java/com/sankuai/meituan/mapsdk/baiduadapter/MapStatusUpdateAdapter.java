/*
 * Carries a Baidu MapStatusUpdate through the shared SDK as an opaque ObjectProvider value.
 */
package com.sankuai.meituan.mapsdk.baiduadapter;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.interfaces.ObjectProvider;

public class MapStatusUpdateAdapter implements ObjectProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    private MapStatusUpdate mapStatusUpdate;

    public MapStatusUpdateAdapter(MapStatusUpdate mUpdate) {
        if (PatchProxy.isSupport(new Object[]{mUpdate}, this, changeQuickRedirect, false, "bedb4d6d6ff94a7f480cc61de1240436", 6917529027641081856L, new Class[]{MapStatusUpdate.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mUpdate}, this, changeQuickRedirect, false, "bedb4d6d6ff94a7f480cc61de1240436", new Class[]{MapStatusUpdate.class}, Void.TYPE);
            return;
        }
        this.mapStatusUpdate = mUpdate;
    }

    @Override
    public Object getValue() {
        // Returns the exact instance passed to the constructor, or null if a PatchProxy redirect
        // skipped the constructor body.
        return mapStatusUpdate;
    }
}
