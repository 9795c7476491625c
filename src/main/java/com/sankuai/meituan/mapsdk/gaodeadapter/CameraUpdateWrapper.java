/*
 * Holds an AMap CameraUpdate behind the SDK's ObjectProvider interface, so SDK code can carry the
 * AMap object and read it back unchanged through getValue.
 */
package com.sankuai.meituan.mapsdk.gaodeadapter;

import com.amap.api.maps.CameraUpdate;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.interfaces.ObjectProvider;

public class CameraUpdateWrapper implements ObjectProvider {

    public static ChangeQuickRedirect changeQuickRedirect;

    private CameraUpdate cameraUpdate;

    public CameraUpdateWrapper(CameraUpdate cameraUpdate) {
        // When PatchProxy.isSupport reports a redirect, construction is handed to accessDispatch
        // and the assignment below is skipped.
        if (PatchProxy.isSupport(new Object[]{cameraUpdate}, this, changeQuickRedirect, false, "", 6917529027641081856L, new Class[]{CameraUpdate.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cameraUpdate}, this, changeQuickRedirect, false, "", new Class[]{CameraUpdate.class}, Void.TYPE);
        } else {
            this.cameraUpdate = cameraUpdate;
        }
    }

    @Override
    public Object getValue() {
        return cameraUpdate;
    }
}
