/*
 * Wraps a Tencent map heat overlay behind the RemoteInfo interface: disposing removes the overlay,
 * and the version string is the overlay's id. Each member first asks PatchProxy whether a patch is
 * installed in changeQuickRedirect and, if so, hands the call to it instead of running the local
 * body.
 */
package com.sankuai.meituan.mapsdk.tencentadapter;

import android.os.RemoteException;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.interfaces.RemoteInfo;
import com.tencent.tencentmap.mapsdk.maps.model.HeatOverlay;

public class HeatOverlayAdapter implements RemoteInfo {
    
    /**
     * PatchRedirect
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    
    /**
     * Stored by the constructor's local branch; both methods dereference it, so a null overlay
     * makes them throw unless a patch handles the call.
     */
    public HeatOverlay overlay;

    public HeatOverlayAdapter(HeatOverlay overlay) {
        if(PatchProxy.isSupport(new Object[]{overlay},this,changeQuickRedirect,false,"745ed1a697a79c2e38dd09e4294a3cef",6917529027641081856L,new Class[]{HeatOverlay.class},Void.TYPE)){ 
            PatchProxy.accessDispatch(new Object[]{overlay},this,changeQuickRedirect,false,"745ed1a697a79c2e38dd09e4294a3cef", new Class[]{HeatOverlay.class}, void.class);
        }else{
            this.overlay = overlay;
        }
    }

    @Override
    public void dispose() throws RemoteException {

        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,"d3d1c471bad3205afa7727f5cfd1b81c",4611686018427387904L,new Class[0],Void.TYPE)){ 
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,"d3d1c471bad3205afa7727f5cfd1b81c", new Class[]{}, void.class);
        }else{

            // Takes the overlay off the map, but this adapter still holds its reference afterward.
            overlay.remove();
        }
    }

    @Override
    public String getVersion() throws RemoteException {
        // Reports the overlay's id, not a version number, unless a patch supplies the string.
        return PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,"8e52c9be6e6641e20c604e455b75c372",4611686018427387904L,new Class[0],String.class)?(String) PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,"8e52c9be6e6641e20c604e455b75c372",new Class[]{},String.class):overlay.getId();
    }
}
