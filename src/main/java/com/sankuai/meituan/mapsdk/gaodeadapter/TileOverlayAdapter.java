/*
 * Wraps an AMap TileOverlay behind the SDK's RemoteInfo interface. dispose removes the overlay
 * from the map and getVersion returns its id, each after PatchProxy has had the chance to redirect
 * the call.
 */
package com.sankuai.meituan.mapsdk.gaodeadapter;

import android.os.RemoteException;

import com.amap.api.maps.model.TileOverlay;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.interfaces.RemoteInfo;

public class TileOverlayAdapter implements RemoteInfo {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The field is public and not final, so other code can reach or replace the tile overlay. Both
     * methods act on whatever it holds when called.
     */
    public TileOverlay overlay;

    public TileOverlayAdapter(TileOverlay tileOverlay) {
        if (PatchProxy.isSupport(new Object[]{tileOverlay}, this, patchRedirect, false, "4ccfa17e1766f6b43439dd3caf6523a7", 6917529027641081856L, new Class[]{TileOverlay.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tileOverlay}, this, patchRedirect, false, "4ccfa17e1766f6b43439dd3caf6523a7", new Class[]{TileOverlay.class}, Void.TYPE);
            return;
        }
        this.overlay = tileOverlay;
    }

    @Override
    public void dispose() throws RemoteException {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "044ac052b70ecd3318a1ab5f6fbfbef2", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "044ac052b70ecd3318a1ab5f6fbfbef2", new Class[0], Void.TYPE);
            return;
        }
        // The RemoteException in the signature comes from the interface. After removal, the
        // adapter still holds the overlay reference.
        this.overlay.remove();
    }

    @Override
    public String getVersion() throws RemoteException {
        // The version reported is the overlay's AMap id string.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "4d1a001e50e2b04db953c21a2f3d888a", 4611686018427387904L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "4d1a001e50e2b04db953c21a2f3d888a", new Class[0], String.class) : this.overlay.getId();
    }
}
