/*
 * Turns crashes reported through onNativeCrashed into Java Throwables for a listener. register
 * stores the first listener, loads the native library and calls initSnare. onNativeCrashed is kept
 * by @Keep so it survives shrinking under its name. It joins the error text, a Java stack found by
 * getJavaStackString, an optional finalizing object name and a pthread stack into one message.
 * That message becomes a Throwable that is printed and handed to the listener.
 */
package com.meituan.snare.core;

import android.os.Looper;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Field;
import java.util.Set;

public class JNIExceptionCatcher{
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "snare";
    /**
     * Static, so a listener registered through one instance also receives crashes reported to any
     * other instance.
     */
    private static ExceptionListener exceptionListener;

    public void register(ExceptionListener listener){
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "363dfcad05f9cd7613d1941121b8bce7", 4611686018427387904L, new Class[]{ExceptionListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "363dfcad05f9cd7613d1941121b8bce7", new Class[]{ExceptionListener.class}, Void.TYPE);
        } else if (exceptionListener == null){
            exceptionListener = listener;
            initNative();
        }
    }

    public void unregister(ExceptionListener listener){
        // Clears whatever listener is stored, whichever argument is passed; after this, crashes
        // reaching onNativeCrashed are only printed.
        exceptionListener = null;
    }

    public JNIExceptionCatcher() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d7bcf8f0da2e95c35f71bcc83b491a50", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d7bcf8f0da2e95c35f71bcc83b491a50", new Class[0], Void.TYPE);
        }
    }


    private void initNative(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e8f9fa24a35fd96503c0358848dea0f0", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e8f9fa24a35fd96503c0358848dea0f0", new Class[0], Void.TYPE);
        } else {
            // Any failure, such as an UnsatisfiedLinkError from loading the library or from
            // initSnare, is swallowed, so register never throws and native crash capture is simply
            // absent.
            try{
                System.loadLibrary("snare_1.0");
                initSnare();
            } catch (Throwable e) {}
        }
    }
    public native void initSnare();
    private String stackToStr(StackTraceElement[] stVec) {
        if (PatchProxy.isSupport(new Object[]{stVec}, this, changeQuickRedirect, false, "3528b111bca3ea5b78d8be362baf191d", 4611686018427387904L, new Class[]{StackTraceElement[].class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{stVec}, this, changeQuickRedirect, false, "3528b111bca3ea5b78d8be362baf191d", new Class[]{StackTraceElement[].class}, String.class);
        }
        // Each frame becomes one line indented by four spaces and ending in a newline; an empty
        // array gives an empty string.
        StringBuilder sb = new StringBuilder();
        for (StackTraceElement stackTraceElement : stVec) {
            sb.append("    " + stackTraceElement.toString() + "\n");
        }
        return sb.toString();
    }
    private String getJavaStackString(String javaThreadName, int threadCnt) {
        if (PatchProxy.isSupport(new Object[]{javaThreadName, new Integer(threadCnt)}, this, changeQuickRedirect, false, "12e92d03491357cb84c35f89fdd00aef", 4611686018427387904L, new Class[]{String.class, int.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{javaThreadName, new Integer(threadCnt)}, this, changeQuickRedirect, false, "12e92d03491357cb84c35f89fdd00aef", new Class[]{String.class, int.class}, String.class);
        }
        // When threadCnt is 1, the main looper thread's stack is returned and javaThreadName is
        // not used.
        if (threadCnt == 1 && Looper.getMainLooper() != null) {
            Thread thread = Looper.getMainLooper().getThread();
            if (thread != null) {
                return stackToStr(thread.getStackTrace());
            }
        }
        try {
            // Otherwise live threads are searched for the first whose name equals javaThreadName;
            // a null or empty name matches nothing, and any failure while listing threads falls
            // through to the empty result.
            Set<Thread> allThread = Thread.getAllStackTraces().keySet();
            if (allThread != null) {
                for (Thread t : allThread) {
                    if (!TextUtils.isEmpty(javaThreadName) && javaThreadName.equals(t.getName())) {
                        return stackToStr(t.getStackTrace());
                    }
                }
            }
        } catch (Throwable e2) {
        }
        return "";
    }

    @Keep
    public int onNativeCrashed(String errStr, String aThreadName, int aThreadCnt, String pThreadStack) {
        if (PatchProxy.isSupport(new Object[]{errStr, aThreadName, new Integer(aThreadCnt), pThreadStack}, this, changeQuickRedirect, false, "9760cd52bf76db529d17749a9516cc2d", 4611686018427387904L, new Class[]{String.class, String.class, Integer.TYPE, String.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{errStr, aThreadName, new Integer(aThreadCnt), pThreadStack}, this, changeQuickRedirect, false, "9760cd52bf76db529d17749a9516cc2d", new Class[]{String.class, String.class, Integer.TYPE, String.class}, Integer.TYPE)).intValue();
        }

        String javaStackString = getJavaStackString(aThreadName, aThreadCnt);
        StringBuilder exceptionStringBuilder = new StringBuilder();
        // Example: errStr "abc" gets a newline before the Java stack, while "abc\n" is used as is,
        // so the two parts never run together on one line; a null or empty errStr leaves only the
        // Java stack.
        if (errStr == null || errStr.length() <= 0) {
            exceptionStringBuilder.append(javaStackString);
        } else if (errStr.endsWith("\n")){
            exceptionStringBuilder.append(errStr).append(javaStackString);
        } else {
            exceptionStringBuilder.append(errStr).append("\n").append(javaStackString);
        }
        // The finalizing object name is added only when the chosen Java stack shows the finalizer
        // daemon inside doFinalize; a null or empty name adds nothing.
        if (javaStackString.contains("java.lang.Daemons$FinalizerDaemon.doFinalize")) {
            String doFinalizeName = getCurrentFinalizingObjectName();
            if (!(doFinalizeName == null || doFinalizeName.length() == 0)) {
                exceptionStringBuilder.append("\n").append("finalizingObject Name: ").append(doFinalizeName);
            }
        }
        String resultStringBuilder = exceptionStringBuilder.toString();
        // The pthread stack goes last, after a newline; when it is null the message ends with the
        // Java part.
        if (pThreadStack != null) {
            resultStringBuilder = exceptionStringBuilder.append("\n").append(pThreadStack).toString();
        }

        // The Throwable only carries the text: its own stack trace is that of the current thread,
        // and the listener receives Thread.currentThread(), not the thread named by aThreadName.
        Throwable pThread = new Throwable(resultStringBuilder);
        pThread.printStackTrace();
        if (exceptionListener != null) {
            exceptionListener.onException(Thread.currentThread(), pThread);
        }

        return 66;
    }

    private String getCurrentFinalizingObjectName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "75294695da16b7d5bc3c298f415d6648", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "75294695da16b7d5bc3c298f415d6648", new Class[0], String.class);
        }
        try {
            // Reads the static INSTANCE of the runtime's FinalizerDaemon by reflection, then that
            // instance's finalizingObject; a missing field, an access error or a null object
            // (toString on null) lands in the catch and yields null.
            Class clazz = Class.forName("java.lang.Daemons$FinalizerDaemon");
            Field field = clazz.getDeclaredField("INSTANCE");
            field.setAccessible(true);
            Object fieldObj = field.get(null);
            Field finalizingObject = clazz.getDeclaredField("finalizingObject");
            finalizingObject.setAccessible(true);
            return finalizingObject.get(fieldObj).toString();
        } catch (Throwable e) {
            Log.i("FinalizerDaemon", "onNativeCrashed: "+e);
            return null;
        }
    }
}
