/*
 * Bound service that lets a push-triggered caller hand a data string to HolmesCore.processPushData
 * through an IHolmesBinder stub. It initialises HolmesCore when created and returns the binder
 * only for bind intents whose from_push extra is true.
 */
package com.meituan.android.common.holmes.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.meituan.android.common.holmes.HolmesCore;
import com.meituan.android.common.holmes.IHolmesBinder;
import com.sankuai.common.utils.ServiceForegroundHelper;

public class HolmesService extends Service {

    private IHolmesBinder.BinderStub binder = new IHolmesBinder.BinderStub() {
        @Override
        public void sendLog(String data) throws RemoteException {
            HolmesCore.processPushData(data);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before any binding is served, so sendLog always reaches an initialised HolmesCore.
        HolmesCore.init(getApplicationContext());
        ServiceForegroundHelper.startForeground(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Any other bind intent gets no binder, so only HolmesServiceConnector's marked intent can
        // reach sendLog.
        if (intent != null && intent.getBooleanExtra("from_push", false)) {
            return binder;
        }
        return null;
    }
}
