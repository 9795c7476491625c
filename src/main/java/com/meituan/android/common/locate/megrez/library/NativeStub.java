/*
 * Gates calls into a JNI inertial-location engine behind one static available flag. While the flag
 * is false, every public method except the constructor and setAvailable returns false (or -1 for
 * getVersion) without touching native code. Otherwise each passes its arguments straight to the
 * matching private native method and returns that result. The flag starts false, so
 * setAvailable(true) must be called before any engine call can reach native code. initEngine is
 * the one wrapper that makes two native calls, nativeInitNative before nativeInitialEngine.
 */
package com.meituan.android.common.locate.megrez.library;

import com.meituan.android.common.locate.megrez.library.model.InertialLocation;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NativeStub {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Defaults to false; written only by setAvailable and read by every gated wrapper.
     */
    private static boolean available;

    public NativeStub() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c5fd9b94e99a35a6bcbf6c2122f60e37", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c5fd9b94e99a35a6bcbf6c2122f60e37", new Class[0], Void.TYPE);
        }
    }

    /**
     * Private native entry points implemented in the loaded JNI library; the wrappers below reach
     * them only while available is true.
     */
    private static native void nativeDestroy();

    private static native boolean nativeGetLocation(InertialLocation inertialLocation);

    private static native int nativeGetVersion();

    private static native void nativeInitNative();

    private static native boolean nativeInitialEngine(double d, double d2, int[] iArr, double[] dArr);

    private static native boolean nativeResetEngine(double d);

    private static native boolean nativeSendInertialData(double[] dArr, int[] iArr, Object[] objArr, int i);

    private static native boolean nativeSetLocation(double d, InertialLocation inertialLocation);

    /**
     * Setting this to false makes every later wrapper call return false or -1 immediately, without
     * calling native code, whatever state the engine was left in.
     */
    public static void setAvailable(boolean isAvailable) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isAvailable ? (byte) 1 : 0)}, null, changeQuickRedirect, true, "6bac53270078ebf27f57a1ccfbc005fc", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isAvailable ? (byte) 1 : 0)}, null, changeQuickRedirect, true, "6bac53270078ebf27f57a1ccfbc005fc", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            available = isAvailable;
        }
    }

    public static boolean initEngine(double mag, double age, int[] config, double[] params) {
        if (PatchProxy.isSupport(new Object[]{new Double(mag), new Double(age), config, params}, null, changeQuickRedirect, true, "d38b015bc827f26ec6cd260e002ae84e", 4611686018427387904L, new Class[]{Double.TYPE, Double.TYPE, int[].class, double[].class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Double(mag), new Double(age), config, params}, null, changeQuickRedirect, true, "d38b015bc827f26ec6cd260e002ae84e", new Class[]{Double.TYPE, Double.TYPE, int[].class, double[].class}, Boolean.TYPE)).booleanValue();
        } else if (!available) {
            return false;
        } else {
            // nativeInitNative runs before nativeInitialEngine on every initEngine call, repeated
            // ones included. Its own outcome is not checked; only the engine initialisation result
            // is returned.
            nativeInitNative();
            return nativeInitialEngine(mag, age, config, params);
        }
    }

    public static boolean resetEngine(double initTime) {
        if (PatchProxy.isSupport(new Object[]{new Double(initTime)}, null, changeQuickRedirect, true, "ed20b7ea212e3c3126196fe1fc338406", 4611686018427387904L, new Class[]{Double.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Double(initTime)}, null, changeQuickRedirect, true, "ed20b7ea212e3c3126196fe1fc338406", new Class[]{Double.TYPE}, Boolean.TYPE)).booleanValue();
        }
        // As in every boolean wrapper here, false means either that native calls are disabled or
        // that the native call itself reported failure.
        return !available ? false : nativeResetEngine(initTime);
    }

    public static boolean setLocation(double timestamp, InertialLocation inertialLocation) {
        if (PatchProxy.isSupport(new Object[]{new Double(timestamp), inertialLocation}, null, changeQuickRedirect, true, "04906ef3385791435c0765c3b6823cea", 4611686018427387904L, new Class[]{Double.TYPE, InertialLocation.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Double(timestamp), inertialLocation}, null, changeQuickRedirect, true, "04906ef3385791435c0765c3b6823cea", new Class[]{Double.TYPE, InertialLocation.class}, Boolean.TYPE)).booleanValue();
        }
        return !available ? false : nativeSetLocation(timestamp, inertialLocation);
    }

    /**
     * Nothing here checks the arrays against each other or against databaseSize; they go to native
     * code as given, null included.
     */
    public static boolean sendInertialData(double[] inputdata, int[] indata_length, Object[] dv, int databaseSize) {
        if (PatchProxy.isSupport(new Object[]{inputdata, indata_length, dv, new Integer(databaseSize)}, null, changeQuickRedirect, true, "ccc9606af95f4c35574e2beb88b91c00", 4611686018427387904L, new Class[]{double[].class, int[].class, Object[].class, Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{inputdata, indata_length, dv, new Integer(databaseSize)}, null, changeQuickRedirect, true, "ccc9606af95f4c35574e2beb88b91c00", new Class[]{double[].class, int[].class, Object[].class, Integer.TYPE}, Boolean.TYPE)).booleanValue();
        }
        return !available ? false : nativeSendInertialData(inputdata, indata_length, dv, databaseSize);
    }

    public static boolean getLocation(InertialLocation inertialLocation) {
        if (PatchProxy.isSupport(new Object[]{inertialLocation}, null, changeQuickRedirect, true, "e96388b9ef8bbba7b6115663ee217d0c", 4611686018427387904L, new Class[]{InertialLocation.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{inertialLocation}, null, changeQuickRedirect, true, "e96388b9ef8bbba7b6115663ee217d0c", new Class[]{InertialLocation.class}, Boolean.TYPE)).booleanValue();
        }
        // The caller's InertialLocation instance is handed to native code; when available is false
        // it is left untouched and false is returned.
        return !available ? false : nativeGetLocation(inertialLocation);
    }

    public static int getVersion() {
        // -1 is the result both when available is false and when nativeGetVersion throws.
        int res = -1;
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "bdf5ab5c2fb9635b33f422afd5d6c32e", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "bdf5ab5c2fb9635b33f422afd5d6c32e", new Class[0], Integer.TYPE)).intValue();
        }
        if (available) {
            // Unlike the other wrappers, this catches any Throwable from the native call, so an
            // UnsatisfiedLinkError from an unlinked method yields -1 instead of propagating.
            try {
                res = nativeGetVersion();
            } catch (Throwable th) {
            }
        }
        return res;
    }
}
