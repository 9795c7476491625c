/*
 * Holds a Tencent camera update so that code knowing only the ObjectProvider interface can carry
 * it and get it back through getValue. The converter's toMeituanCameraUpdate wraps updates this
 * way.
 */
package com.sankuai.meituan.mapsdk.tencentadapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;

public class CameraUpdateWrapper implements com.sankuai.meituan.mapsdk.maps.interfaces.ObjectProvider{
    public static ChangeQuickRedirect changeRedirect;
    private CameraUpdate cameraUpdate;
    public CameraUpdateWrapper(CameraUpdate cu){
        // When a patch is registered for this constructor, the dispatch runs instead of the body
        // and the field is left unset.
        if (PatchProxy.isSupport(new Object[]{cu}, this, changeRedirect, false, "",
                                 6917529027641081856L, new Class[]{CameraUpdate.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{cu}, this, changeRedirect, false, "",
                                      new Class[]{CameraUpdate.class}, void.class);
            return;
        }
        cameraUpdate = cu;
    }

    @Override
    public Object getValue() {
        return cameraUpdate;
    }
}
