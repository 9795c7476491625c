/*
 * Wraps a Baidu HeatMap in the SDK's RemoteInfo interface: dispose removes the heat map from the
 * map, and getVersion returns an identity string. Both methods, like the constructor, first let
 * PatchProxy take the call through patchRedirect.
 */
package com.sankuai.meituan.mapsdk.baiduadapter;

import android.os.RemoteException;

import com.baidu.mapapi.map.HeatMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.interfaces.RemoteInfo;

public class HeatMapAdapter implements RemoteInfo {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set once, on the constructor's non-dispatched path; neither method checks it for null.
     */
    private HeatMap heatMap;

    public HeatMapAdapter(final HeatMap heatMap) {
        if (PatchProxy.isSupport(new Object[]{heatMap}, this, patchRedirect, false, "bba8956fbb65073d857ba63631afe002", 6917529027641081856L, new Class[]{HeatMap.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{heatMap}, this, patchRedirect, false, "bba8956fbb65073d857ba63631afe002", new Class[]{HeatMap.class}, Void.TYPE);
        } else {
            this.heatMap = heatMap;
        }
    }

    @Override
    public void dispose() throws RemoteException {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "333a31f225a141e066855284e2390e17", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "333a31f225a141e066855284e2390e17", new Class[0], Void.TYPE);
        } else {
            // Removes the heat map layer but keeps the reference, so a second dispose calls
            // removeHeatMap again on the same object.
            this.heatMap.removeHeatMap();
        }
    }

    @Override
    public String getVersion() throws RemoteException {
        // The version is the heat map's hash code as decimal text: stable for one object, but not
        // unique across objects.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d751f52e0bea576bfe1ba629a2b39255", 4611686018427387904L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d751f52e0bea576bfe1ba629a2b39255", new Class[0], String.class) : String.valueOf(this.heatMap.hashCode());
    }
}
