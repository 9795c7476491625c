/*
 * Holds a process-wide error state and fans error codes out to registered listeners. reportError
 * records the code and raises the flag, then dispatchError calls every listener in registration
 * order. ErrorListener instances get onError directly, and for other objects a declared
 * onNewErrorHappended(int) method is looked up and invoked reflectively. reset clears the flag but
 * keeps the listeners registered.
 */
package com.meituan.android.common.locate.megrez.library.sensor;

import com.meituan.android.common.locate.megrez.library.utils.MegrezLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Method;
import java.util.concurrent.CopyOnWriteArrayList;

public class ErrorDispatcher {

    /**
     * A replacement implementation found here by PatchProxy.isSupport is run by accessDispatch in
     * place of the body that follows.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Set by reportError and cleared only by reset; getHasError reads it without locking.
     */
    private static boolean hasError;

    /**
     * Keeps the int default 0 until the first reportError, while reset sets it to 1.
     */
    private static int errorCode;

    /**
     * CopyOnWriteArrayList lets dispatchError iterate a snapshot while listeners are added or
     * removed, even from inside a callback.
     */
    private static CopyOnWriteArrayList<Object> listeners;

    public static int getErrorCode() {
        return PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "3954f627898b3288602dd43b3ae29899", 4611686018427387904L, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "3954f627898b3288602dd43b3ae29899", new Class[0], Integer.TYPE)).intValue() : errorCode;
    }

    public static boolean getHasError() {
        return PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "7d4ce38487abed41901144a9109a1c86", 4611686018427387904L, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "7d4ce38487abed41901144a9109a1c86", new Class[0], Boolean.TYPE)).booleanValue() : hasError;
    }

    static {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "dd718622a3e54174a6272d292c7e7237", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "dd718622a3e54174a6272d292c7e7237", new Class[0], Void.TYPE);
        } else {
            hasError = false;
            listeners = new CopyOnWriteArrayList<>();
        }
    }

    public static void reportError(int type) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type)}, null, quickRedirect, true, "177bbf8d2cafeeeaeb3657fc4df6aeb4", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(type)}, null, quickRedirect, true, "177bbf8d2cafeeeaeb3657fc4df6aeb4", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // State is updated before dispatching, so listeners that call getErrorCode or getHasError
        // see the new values.
        hasError = true;
        errorCode = type;
        dispatchError(type);
    }

    public interface ErrorListener {
        void onError(int type);
    }

    public static void addListener(ErrorListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, null, quickRedirect, true, "8b29d25d54412888eaefe503e3e56a93", 4611686018427387904L, new Class[]{ErrorListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, null, quickRedirect, true, "8b29d25d54412888eaefe503e3e56a93", new Class[]{ErrorListener.class}, Void.TYPE);
        } else {
            MegrezLogger.log("addlistener errorlistener");
            // Duplicates are not filtered; a listener added twice is called twice for each error.
            listeners.add(listener);
        }
    }

    public static boolean removeListener(Object listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, null, quickRedirect, true, "2f78fa230e01f92bd939d0a1f6c6e2ad", 4611686018427387904L, new Class[]{Object.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{listener}, null, quickRedirect, true, "2f78fa230e01f92bd939d0a1f6c6e2ad", new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
        }
        MegrezLogger.log("removeListener obj");
        // Removes the first equal element and returns whether one was found, so a listener added
        // twice needs two calls.
        return listeners.remove(listener);
    }

    private static Method findErrorMethod(Object listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, null, quickRedirect, true, "a3b5dde18073a814ccd1762946f0d250", 4611686018427387904L, new Class[]{Object.class}, Method.class)) {
            return (Method) PatchProxy.accessDispatch(new Object[]{listener}, null, quickRedirect, true, "a3b5dde18073a814ccd1762946f0d250", new Class[]{Object.class}, Method.class);
        }

        Method m = null;
        Class<?> clz = listener.getClass();
        try {
            // getDeclaredMethod searches only the listener's own class, not its superclasses, and
            // needs an exact int parameter; any failure is logged and null is returned.
            m = clz.getDeclaredMethod("onNewErrorHappended", int.class);
        } catch (Throwable e) {
            MegrezLogger.log("ErrorProvider" + e.getMessage());
        }
        return m;
    }

    public static void dispatchError(int type) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type)}, null, quickRedirect, true, "fbabadf320dfede01e15cf2b43124f48", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(type)}, null, quickRedirect, true, "fbabadf320dfede01e15cf2b43124f48", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        MegrezLogger.log("dispatchError error");
        // Listeners run on the reporting thread, in registration order.
        for (Object object : listeners) {
            // An exception from onError propagates out of dispatchError and the remaining
            // listeners are not called; only the reflective path below catches exceptions.
            if (object instanceof ErrorListener) {
                ((ErrorListener) object).onError(type);
            } else {
                Method method = findErrorMethod(object);
                if (method != null) {
                    try {
                        if (!method.isAccessible()) {
                            // Needed so a private or otherwise inaccessible declared method can be
                            // invoked.
                            method.setAccessible(true);
                        }
                        // type is boxed and unboxed into the int parameter; an exception thrown
                        // inside the method arrives wrapped in InvocationTargetException and is
                        // logged.
                        method.invoke(object, type);
                    } catch (Throwable e) {
                        MegrezLogger.log("ErrorProvider" + e.getMessage());
                    }
                }
            }
        }

    }

    public static void reset() {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "c400e5bf901760f0bfcfed9d3c00d3d6", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "c400e5bf901760f0bfcfed9d3c00d3d6", new Class[0], Void.TYPE);
        } else {
            // Listeners are left registered; only the flag and code are reset.
            hasError = false;
            errorCode = 1;
        }
    }
}
