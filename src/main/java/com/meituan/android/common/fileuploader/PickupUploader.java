/*
 * Static entry point that builds one FileUploadClient and forwards file uploads to it. init or
 * init(token) must run first. Each obtains the application context by reflection, creates the
 * client once, and sets isInit only when a context was found. The fileUpload overloads forward to
 * the matching FileUploadClient.upload only after that; before it they return silently and the
 * callback is never called.
 */
package com.meituan.android.common.fileuploader;

import android.app.Application;
import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.lang.reflect.Method;

public class PickupUploader {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created by whichever init succeeds first and not replaced afterwards.
     */
    private static FileUploadClient client;
    /**
     * Volatile so the unsynchronized fileUpload methods read the flag that the synchronized init
     * methods write. It flips to true only after a non-null client has been stored.
     */
    private static volatile boolean isInit;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true,
                "075e88fd8ee2e0a661f77bd5a9d1d5b9", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true,
                    "075e88fd8ee2e0a661f77bd5a9d1d5b9", new Class[0], Void.TYPE);
        } else {
            // Starts false, so every fileUpload call is ignored until an init succeeds.
            isInit = false;
        }
    }

    /**
     * Returns the application context, or null when any step of the reflection chain fails.
     */
    private static Context getApplicationContext() {
        if (PatchProxy.isSupport(
                new Object[0], null, changeQuickRedirect, true, "18d9c9482d0ca26838e8177bc71f1333",
                4611686018427387904L, new Class[0], Context.class)) {
            return (Context) PatchProxy.accessDispatch(
                    new Object[0], null, changeQuickRedirect, true,
                    "18d9c9482d0ca26838e8177bc71f1333", new Class[0], Context.class);
        } else {
            Context context = null;

            try {
                // The current Application is obtained reflectively from ActivityThread
                Class<?> activityThread = Class.forName("android.app.ActivityThread");
                Method currentApplication = activityThread.getDeclaredMethod("currentApplication");
                // invoke(null) works because currentApplication is static. If it returns null, the
                // next line throws into the catch and the method returns null.
                Application application = (Application) currentApplication.invoke(null);
                context = application.getApplicationContext();
            } catch (Throwable e) {
                e.printStackTrace();
            }

            return context;
        }
    }

    /**
     * Synchronized with init(String), so at most one client is created. When no context is found,
     * isInit stays false and a later call can try again.
     */
    public static synchronized void init() {
        if (PatchProxy.isSupport(
                new Object[0], null,
                changeQuickRedirect, true, "fb3b9724b51fc7524cce609ccdb82362",
                4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(
                    new Object[0], null,
                    changeQuickRedirect, true, "fb3b9724b51fc7524cce609ccdb82362",
                    new Class[0], Void.TYPE);
        } else {
            if (!isInit) {
                Context applicationContext = getApplicationContext();
                if (applicationContext != null) {
                    client = new FileUploadClient(applicationContext);
                    isInit = true;
                }
            }

        }
    }

    /**
     * Sets FileUploadClient.token only on the first successful init; if init() already succeeded,
     * this call does nothing and the token passed here is dropped. A null or empty token also
     * falls back to the manifest through loadToken.
     */
    public static synchronized void init(String token) {
        if (PatchProxy.isSupport(
                new Object[] { token }, null, changeQuickRedirect, true,
                "28509fe9406e8dee21620995129b2ae3", 4611686018427387904L,
                new Class[] { String.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(
                    new Object[] { token }, null,
                    changeQuickRedirect, true, "28509fe9406e8dee21620995129b2ae3",
                    new Class[] { String.class }, Void.TYPE);
        } else {
            if (!isInit) {
                Context applicationContext = getApplicationContext();
                if (applicationContext != null) {
                    client = new FileUploadClient(applicationContext);
                    // Stored before isInit is set, so an upload started after init already sees
                    // the caller's token.
                    FileUploadClient.token = token;
                    isInit = true;
                }
            }

        }
    }

    /**
     * new File(path) throws NullPointerException for a null path, and that exception is not caught
     * here.
     */
    public static void fileUpload(String path, PickupUploadCallback callback) {
        if (PatchProxy.isSupport(
                new Object[] { path, callback }, null,
                changeQuickRedirect, true, "e84f689da2a8c1f5ff92206c4c3cfe0a", 4611686018427387904L,
                new Class[] { String.class, PickupUploadCallback.class },
                Void.TYPE)) {
            PatchProxy.accessDispatch(
                    new Object[] { path, callback }, null,
                    changeQuickRedirect, true, "e84f689da2a8c1f5ff92206c4c3cfe0a",
                    new Class[] { String.class,
                                  PickupUploadCallback.class }, Void.TYPE);
        } else {
            // When either check fails, the upload is dropped and the callback is not called.
            if (isInit && client != null) {
                client.upload(new File(path), callback);
            }

        }
    }

    /**
     * Passes the File straight through, so a null file reaches upload and is reported via
     * onFailed.
     */
    public static void fileUpload(File file, PickupUploadCallback callback) {
        if (PatchProxy.isSupport(new Object[] { file, callback }, null,
                                 changeQuickRedirect, true, "760a842830ce7a46b168da95faeecba1",
                                 4611686018427387904L,
                                 new Class[] { File.class,
                                               PickupUploadCallback.class },
                                 Void.TYPE)) {
            PatchProxy.accessDispatch(
                    new Object[] { file, callback }, null,
                    changeQuickRedirect, true, "760a842830ce7a46b168da95faeecba1",
                    new Class[] { File.class,
                                  PickupUploadCallback.class }, Void.TYPE);
        } else {
            if (isInit && client != null) {
                client.upload(file, callback);
            }

        }
    }

    /**
     * Same as the path overload, but it forwards the prefix, which becomes the fileNamePrefix
     * request parameter when non-empty.
     */
    public static void fileUpload(String path, String fileNamePrefix,
                                  PickupUploadCallback callback) {
        if (PatchProxy.isSupport(
                new Object[] { path, fileNamePrefix, callback }, null,
                changeQuickRedirect, true, "3edf6dc12959dec35798d8c66674af78", 4611686018427387904L,
                new Class[] { String.class, String.class,
                              PickupUploadCallback.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(
                    new Object[] { path, fileNamePrefix, callback }, null,
                    changeQuickRedirect, true, "3edf6dc12959dec35798d8c66674af78",
                    new Class[] { String.class, String.class,
                                  PickupUploadCallback.class }, Void.TYPE);
        } else {
            if (isInit && client != null) {
                client.upload(new File(path), fileNamePrefix, callback);
            }

        }
    }

    /**
     * The other overloads reach the same three-argument upload, either directly or through the
     * two-argument one.
     */
    public static void fileUpload(File file, String fileNamePrefix, PickupUploadCallback callback) {
        if (PatchProxy.isSupport(new Object[] { file, fileNamePrefix, callback }, null,
                                 changeQuickRedirect, true, "cd16323d9f9ff8d76694c8dd4795b9a9",
                                 4611686018427387904L,
                                 new Class[] { File.class, String.class, PickupUploadCallback.class },
                                 Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { file, fileNamePrefix, callback }, null,
                                      changeQuickRedirect, true,
                                      "cd16323d9f9ff8d76694c8dd4795b9a9",
                                      new Class[] { File.class, String.class, PickupUploadCallback.class },
                                      Void.TYPE);
        } else {
            if (isInit && client != null) {
                client.upload(file, fileNamePrefix, callback);
            }

        }
    }

    /**
     * Holds no state, since all behavior is static; the body only runs the PatchProxy check.
     */
    public PickupUploader() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                                 false, "e484255e7fd29772c2a45d7a52162854", 6917529027641081856L,
                                 new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                                      false, "e484255e7fd29772c2a45d7a52162854",
                                      new Class[0], Void.TYPE);
        }
    }
}
