/*
 * Defines a Binder callback contract through which playback events (play, pause, stop, a new song,
 * a buffering percentage, and position and duration progress) are delivered across processes. The
 * Stub side receives transactions in onTransact, checks the interface token and calls the matching
 * abstract method on the implementation. The Proxy side packs each call into a Parcel and sends it
 * through the remote IBinder. asInterface chooses between them: an object in the same process is
 * returned as it is, otherwise it is wrapped in a Proxy. Both sides share DESCRIPTOR and the
 * transaction codes, and each Proxy method must write its arguments in the same order its Stub
 * case reads them. Most methods first ask PatchProxy whether a hot patch replaces them and, if so,
 * run that patch instead of the body shown.
 */
package com.calrevex.activity.movie.music;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public interface OnPlaybackListener extends IInterface {

    /**
     * When called through a Proxy, each callback crosses a process boundary, so it can fail with
     * RemoteException if the remote side has died.
     */
    void onMusicPlayed() throws RemoteException;

    void onMusicPaused() throws RemoteException;

    void onMusicStopped() throws RemoteException;

    void onPlayNewSong() throws RemoteException;

    void onPufferingUpdate(int percent) throws RemoteException;

    /**
     * Both values travel as two ints in this order, currPos first and duration second.
     */
    void onPlayProgressUpdate(int currPos, int duration) throws RemoteException;


    /**
     * Implementations extend this class to receive callbacks; the Binder framework calls
     * onTransact with incoming calls, which then dispatches to the abstract methods.
     */
    static abstract class Stub extends Binder implements OnPlaybackListener {
        /**
         * PatchProxy.isSupport consults this shared static field to decide whether a patch takes
         * over a method of Stub.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3c720a1406f246c969ccdbd80feeadf7", 6917529027641081856L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3c720a1406f246c969ccdbd80feeadf7", new Class[0], Void.TYPE);
            } else {
                // Registering this object under DESCRIPTOR is what lets queryLocalInterface in
                // asInterface hand it back directly to callers in the same process.
                this.attachInterface(this, DESCRIPTOR);
            }
        }

        /**
         * Cast an IBinder object into an com.calrevex.activity.movie.music.OnPlaybackListener interface,
         * generating a proxy if needed.
         */
        public static OnPlaybackListener asInterface(IBinder obj) {
            if (PatchProxy.isSupport(new Object[]{obj}, null, changeQuickRedirect, true, "449a92760a0efae57372ce9a2458a803", 4611686018427387904L, new Class[]{IBinder.class}, OnPlaybackListener.class)) {
                return (OnPlaybackListener) PatchProxy.accessDispatch(new Object[]{obj}, null, changeQuickRedirect, true, "449a92760a0efae57372ce9a2458a803", new Class[]{IBinder.class}, OnPlaybackListener.class);
            } else if (obj == null) {
                return null;
            } else {
                // queryLocalInterface returns the object attached in the Stub constructor only
                // when the binder lives in this process; for a remote binder it returns null.
                IInterface iin = (IInterface) obj.queryLocalInterface(DESCRIPTOR);
                if (iin == null || !(iin instanceof OnPlaybackListener)) {
                    // Without a usable local object, every call is marshalled through the binder
                    // by a Proxy.
                    return new OnPlaybackListener.Stub.Proxy(obj);
                } else {
                    return (OnPlaybackListener) iin;
                }
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (PatchProxy.isSupport(new Object[]{new Integer(code), data, reply, new Integer(flags)}, this, changeQuickRedirect, false, "c64d58eff78549fd70897a79cf5ff718", 4611686018427387904L, new Class[]{Integer.TYPE, Parcel.class, Parcel.class, Integer.TYPE}, Boolean.TYPE)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(code), data, reply, new Integer(flags)}, this, changeQuickRedirect, false, "c64d58eff78549fd70897a79cf5ff718", new Class[]{Integer.TYPE, Parcel.class, Parcel.class, Integer.TYPE}, Boolean.TYPE);
            } else {
                switch (code) {
                    // Answers the framework's descriptor query with the interface name, without
                    // calling any listener method.
                    case INTERFACE_TRANSACTION: {
                        reply.writeString(DESCRIPTOR);
                        return true;
                    }
                    case TRANSACTION_onMusicPlayed: {
                        // Rejects the Parcel unless its leading token, written by
                        // writeInterfaceToken on the Proxy side, equals DESCRIPTOR.
                        data.enforceInterface(DESCRIPTOR);
                        this.onMusicPlayed();
                        // Tells the caller's readException that the call finished normally.
                        reply.writeNoException();
                        return true;
                    }
                    case TRANSACTION_onMusicPaused: {
                        data.enforceInterface(DESCRIPTOR);
                        this.onMusicPaused();
                        reply.writeNoException();
                        return true;
                    }
                    case TRANSACTION_onMusicStopped: {
                        data.enforceInterface(DESCRIPTOR);
                        this.onMusicStopped();
                        reply.writeNoException();
                        return true;
                    }
                    case TRANSACTION_onPlayNewSong: {
                        data.enforceInterface(DESCRIPTOR);
                        this.onPlayNewSong();
                        reply.writeNoException();
                        return true;
                    }
                    case TRANSACTION_onPufferingUpdate: {
                        data.enforceInterface(DESCRIPTOR);
                        // The only argument is read back as one int, mirroring the single writeInt
                        // in the Proxy.
                        int percent = data.readInt();
                        this.onPufferingUpdate(percent);
                        reply.writeNoException();
                        return true;
                    }
                    case TRANSACTION_onPlayProgressUpdate: {
                        data.enforceInterface(DESCRIPTOR);
                        // Reads must follow the Proxy's write order: for a call with currPos 5000
                        // and duration 180000, the first readInt gives 5000 and the second 180000.
                        int currPos = data.readInt();
                        int duration = data.readInt();
                        this.onPlayProgressUpdate(currPos, duration);
                        reply.writeNoException();
                        return true;
                    }
                }
                // Any code not handled above goes to the default Binder handling.
                return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Both Stub and Proxy use this name as the interface token, so changing it on one side
         * alone makes enforceInterface reject every call.
         */
        private static final java.lang.String DESCRIPTOR = "com.calrevex.activity.movie.music.OnPlaybackListener";

        /**
         * Each code is an offset from FIRST_CALL_TRANSACTION; onTransact dispatches on these
         * values, so sender and receiver must number the methods identically.
         */
        public static final int TRANSACTION_onMusicPlayed = (IBinder.FIRST_CALL_TRANSACTION + 0);
        public static final int TRANSACTION_onMusicPaused = (IBinder.FIRST_CALL_TRANSACTION + 1);
        public static final int TRANSACTION_onMusicStopped = (IBinder.FIRST_CALL_TRANSACTION + 2);
        public static final int TRANSACTION_onPlayNewSong = (IBinder.FIRST_CALL_TRANSACTION + 3);
        public static final int TRANSACTION_onPufferingUpdate = (IBinder.FIRST_CALL_TRANSACTION + 4);
        public static final int TRANSACTION_onPlayProgressUpdate = (IBinder.FIRST_CALL_TRANSACTION + 5);


        /**
         * Client-side implementation that turns each interface call into a synchronous transaction
         * on the wrapped binder.
         */
        public static class Proxy implements OnPlaybackListener {
            public static ChangeQuickRedirect changeQuickRedirect;
            /**
             * The binder of the remote Stub; every call is sent through it and asBinder returns
             * it.
             */
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                if (PatchProxy.isSupport(new Object[]{remote}, this, changeQuickRedirect, false, "56abaaefad03d9f3db4c1b7d80526524", 6917529027641081856L, new Class[]{IBinder.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{remote}, this, changeQuickRedirect, false, "56abaaefad03d9f3db4c1b7d80526524", new Class[]{IBinder.class}, Void.TYPE);
                } else {
                    mRemote = remote;
                }
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Gives the token name that every outgoing call in this Proxy writes.
             */
            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onMusicPlayed() throws RemoteException {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "365333f175b7b8c141effe3581f4114e", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "365333f175b7b8c141effe3581f4114e", new Class[0], Void.TYPE);
                    return;
                }
                // Parcels come from a shared pool and are returned in the finally block even when
                // the transaction throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags of 0 make the call blocking, so the caller waits until the remote
                    // onTransact has returned its reply.
                    mRemote.transact(Stub.TRANSACTION_onMusicPlayed, _data, _reply, 0);
                    // Rethrows on this side any exception the remote side wrote into the reply
                    // instead of writeNoException.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onMusicPaused() throws RemoteException {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9f9211717bd6762a95d10840e3d30afa", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9f9211717bd6762a95d10840e3d30afa", new Class[0], Void.TYPE);
                    return;
                }
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onMusicPaused, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onMusicStopped() throws RemoteException {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1814da5fca7dff0ed4bbfd1d2ceecfc8", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1814da5fca7dff0ed4bbfd1d2ceecfc8", new Class[0], Void.TYPE);
                    return;
                }
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onMusicStopped, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onPlayNewSong() throws RemoteException {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "113d69559727798cd243fc383ee63df1", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "113d69559727798cd243fc383ee63df1", new Class[0], Void.TYPE);
                    return;
                }
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onPlayNewSong, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onPufferingUpdate(int percent) throws RemoteException {
                if (PatchProxy.isSupport(new Object[]{percent}, this, changeQuickRedirect, false, "89f1ffc496c85bb59baad54af6f211c2", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{percent}, this, changeQuickRedirect, false, "89f1ffc496c85bb59baad54af6f211c2", new Class[]{Integer.TYPE}, Void.TYPE);
                    return;
                }
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The buffering value is the only payload after the interface token.
                    _data.writeInt(percent);
                    mRemote.transact(Stub.TRANSACTION_onPufferingUpdate, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onPlayProgressUpdate(int currPos, int duration) throws RemoteException {
                if (PatchProxy.isSupport(new Object[]{currPos, duration}, this, changeQuickRedirect, false, "61c1dc211e81e4bf10e1485ead927577", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{currPos, duration}, this, changeQuickRedirect, false, "61c1dc211e81e4bf10e1485ead927577", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
                    return;
                }
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // currPos is written before duration because the Stub reads them in that
                    // order.
                    _data.writeInt(currPos);
                    _data.writeInt(duration);
                    mRemote.transact(Stub.TRANSACTION_onPlayProgressUpdate, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

    }
}
