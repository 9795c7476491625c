/*
 * Wraps a RemoteInfo delegate and forwards dispose and getVersion to it; both may throw
 * RemoteException, which passes straight to the caller.
 */
package com.sankuai.meituan.mapsdk.maps.model;

import android.os.RemoteException;
import com.sankuai.meituan.mapsdk.maps.interfaces.RemoteInfo;

/**
 * A heat map; its vendor's heat map does the work.
 */
public class HeatOverlay {
    private final RemoteInfo delegate;

    public HeatOverlay(RemoteInfo delegate) {
        this.delegate = delegate;
    }

    public RemoteInfo getDelegate() {
        return delegate;
    }

    public void dispose() throws RemoteException {
        delegate.dispose();
    }

    public String getVersion() throws RemoteException {
        return delegate.getVersion();
    }


}
