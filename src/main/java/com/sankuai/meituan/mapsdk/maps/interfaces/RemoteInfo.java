/*
 * Reports a version string and disposes of the object; both calls declare RemoteException.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

import android.os.RemoteException;

public interface RemoteInfo {
    void dispose() throws RemoteException;

    String getVersion() throws RemoteException;
}
