/*
 * Hand-written Binder interface with one call, sendLog, that carries a log string between
 * processes. The service side extends BinderStub and implements sendLog. Clients call asInterface,
 * which returns the stub itself in the same process and otherwise wraps the IBinder in
 * BinderProxy. Proxy and stub must agree on transaction code 1, on the descriptor string, and on
 * the order of the interface token before the string.
 */
package com.meituan.android.common.holmes;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IHolmesBinder extends IInterface {
    void sendLog(String log) throws RemoteException;

    public static abstract class BinderStub extends Binder implements IHolmesBinder {

        public BinderStub() {
            attachInterface(this, "com.meituan.android.common.holmes.IHolmesBinder");
        }

        public static IHolmesBinder asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }

            // Only a local object attached with this descriptor is returned directly; anything
            // else is treated as remote.
            IInterface iInterface = binder.queryLocalInterface("com.meituan.android.common.holmes.IHolmesBinder");
            if (iInterface != null && iInterface instanceof IHolmesBinder) {
                return (IHolmesBinder) iInterface;
            }

            return new BinderProxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case IBinder.INTERFACE_TRANSACTION: {
                    reply.writeString("com.meituan.android.common.holmes.IHolmesBinder");
                    return true;
                }
                case 1: {
                    // Rejects parcels whose interface token does not match the descriptor, before
                    // the string is read.
                    data.enforceInterface("com.meituan.android.common.holmes.IHolmesBinder");
                    String log = data.readString();
                    this.sendLog(log);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static class BinderProxy implements IHolmesBinder {

            private IBinder remote;

            BinderProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void sendLog(String log) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.meituan.android.common.holmes.IHolmesBinder");
                    data.writeString(log);
                    // Flags 0 makes the call synchronous, so transact waits for the reply;
                    // readException rethrows any exception the stub wrote into it.
                    remote.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
