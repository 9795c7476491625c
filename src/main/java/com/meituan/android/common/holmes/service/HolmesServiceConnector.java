/*
 * Singleton that delivers one data string to HolmesService. send stores the string and binds to
 * the service. When the connection arrives, the stored string is passed to sendLog and the service
 * is unbound straight away. The bind intent sets from_push so that HolmesService's onBind returns
 * its binder.
 */
package com.meituan.android.common.holmes.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.meituan.android.common.holmes.HolmesContext;
import com.meituan.android.common.holmes.IHolmesBinder;

public class HolmesServiceConnector {

    /**
     * Holds only the latest string; a second send before the connection arrives replaces the
     * first, and the field is not cleared after delivery.
     */
    private String pendingPushData;

    private IHolmesBinder service = null;

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder paramIBinder) {
            service = IHolmesBinder.BinderStub.asInterface(paramIBinder);
            try {
                if (service != null && !TextUtils.isEmpty(pendingPushData)) {
                    service.sendLog(pendingPushData);
                }
            } catch (RemoteException e) {
                //ignore
            }
            // Unbinding right after one delivery keeps each binding short; the next send binds
            // again.
            unbindHolmesService();
        }

        @Override
        public void onServiceDisconnected(ComponentName paramComponentName) {
            service = null;
        }
    };

    public void send(String data) {
        if (!TextUtils.isEmpty(data)) {
            pendingPushData = data;
            bindHolmesService();
        }
    }

    private HolmesServiceConnector() {
    }

    public static HolmesServiceConnector getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The holder class is initialised on the first getInstance call, which gives a single instance
     * without explicit locking.
     */
    public static class InstanceHolder {

        private static final HolmesServiceConnector INSTANCE = new HolmesServiceConnector();
    }

    private void bindHolmesService() {
        if (HolmesContext.getContext() != null) {
            final Intent i = new Intent();
            i.putExtra("from_push", true);
            i.setClassName(HolmesContext.getContext(), "com.meituan.android.common.holmes.service.HolmesService");
            i.setPackage(HolmesContext.getContext().getPackageName());
            i.setAction("com.meituan.android.holmes.intent.action.HOLMESERVICE");
            HolmesContext.getContext().bindService(i, connection, Context.BIND_AUTO_CREATE);
        }
    }

    private void unbindHolmesService() {
        if (HolmesContext.getContext() != null) {
            try {
                // unbindService throws when this connection is not currently bound, for example
                // when it was never bound or was already unbound; that exception is swallowed.
                HolmesContext.getContext().unbindService(connection);
            } catch (Exception e) {
                //ignore
            }
        }
    }
}
