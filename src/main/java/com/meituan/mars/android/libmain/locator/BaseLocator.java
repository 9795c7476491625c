/*
 * Base class for locators: it keeps the context and the manager given at construction, logs each
 * lifecycle step with the runtime class name, and passes results on through dispatchLocation.
 * Subclasses call start and stop through super and build MtLocation objects. dispatchLocation
 * posts each one to the ThreadHelper thread, where the manager receives it first and
 * LocationReporter is updated next. destroy clears both fields, so it has to be the last call.
 * Every method first asks PatchProxy; when it reports a redirect, accessDispatch runs and the body
 * below is skipped.
 */
package com.meituan.mars.android.libmain.locator;

import android.content.Context;

import com.meituan.mars.android.libmain.MtLocation;
import com.meituan.mars.android.libmain.MtLocationManager;
import com.meituan.mars.android.libmain.provider.LocationReporter;
import com.meituan.mars.android.libmain.utils.LogUtils;
import com.meituan.mars.android.libmain.utils.ThreadHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class BaseLocator implements LocatorLifecycle {
    /**
     * Redirect hook read by every PatchProxy.isSupport check in this class; SystemLocator uses its
     * own field.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Both fields are set in the constructor and nulled by destroy; subclasses read context to
     * reach system services and preferences.
     */
    protected Context context;
    protected MtLocationManager locationManager;

    public BaseLocator(Context context, MtLocationManager locationManager) {
        // When a redirect is taken, neither field is assigned and logCreated is not called.
        if (PatchProxy.isSupport(new Object[]{context, locationManager}, this, quickRedirect, false, "21f9c82aeda896954e6f32520fec517d", 6917529027641081856L, new Class[]{Context.class, MtLocationManager.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, locationManager}, this, quickRedirect, false, "21f9c82aeda896954e6f32520fec517d", new Class[]{Context.class, MtLocationManager.class}, Void.TYPE);
            return;
        }
        this.context = context;
        this.locationManager = locationManager;
        // Runs after both assignments, so the null check in logCreated sees the context actually
        // passed in.
        logCreated();
    }

    /**
     * Called from the constructor; the message shows whether the locator was built with a null
     * context.
     */
    public void logCreated() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "bca99e3718c3cf4c06b25a7d60f8bfb2", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "bca99e3718c3cf4c06b25a7d60f8bfb2", new Class[0], Void.TYPE);
        } else if (this.context == null) {
            LogUtils.d(getClass().getName() + "create context is null");
        } else {
            LogUtils.d(getClass().getName() + " is created");
        }
    }

    /**
     * Only logs; SystemLocator calls this through super before registering for updates.
     */
    @Override
    public void start() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "37733a994fef069f885e90f8f4e192f1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "37733a994fef069f885e90f8f4e192f1", new Class[0], Void.TYPE);
        } else {
            LogUtils.d(getClass().getName() + " onStart");
        }
    }

    /**
     * Only logs; SystemLocator calls this through super before removing its listener.
     */
    @Override
    public void stop() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "14ad8d3733eea735902062d50c531f47", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "14ad8d3733eea735902062d50c531f47", new Class[0], Void.TYPE);
        } else {
            LogUtils.d(getClass().getName() + " onStop");
        }
    }

    /**
     * After this both fields are null, so start() or a dispatch made afterwards will throw a
     * NullPointerException; a dispatch queued before this still reaches the manager.
     */
    @Override
    public void destroy() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "ae52714422c8ae72db01a2e480267f83", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "ae52714422c8ae72db01a2e480267f83", new Class[0], Void.TYPE);
            return;
        }
        LogUtils.d(getClass().getName() + " is destroyed");
        // After this the locator holds no reference to the manager or the context.
        this.locationManager = null;
        this.context = null;
    }

    /**
     * Returns without waiting; the manager and the reporter see the location later, on the thread
     * behind ThreadHelper.
     */
    public void dispatchLocation(final MtLocation location) {
        if (PatchProxy.isSupport(new Object[]{location}, this, quickRedirect, false, "43924ed4cc3a2aeee7b4e2ad92365796", 4611686018427387904L, new Class[]{MtLocation.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{location}, this, quickRedirect, false, "43924ed4cc3a2aeee7b4e2ad92365796", new Class[]{MtLocation.class}, Void.TYPE);
        } else {
            // Deliver the result on the locator's worker thread
            final MtLocationManager manager = this.locationManager;
            ThreadHelper.getInstance().post(new Runnable() {
                public ChangeQuickRedirect quickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "fb26ade132b4f59f8c375fa650808f67", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "fb26ade132b4f59f8c375fa650808f67", new Class[0], Void.TYPE);
                        return;
                    }
                    // Uses the manager read when the task was posted, so a destroy() in between
                    // does not affect it.
                    manager.onLocationGot(location);
                    // Runs only after onLocationGot returns, so an exception there skips this
                    // reporter update.
                    LocationReporter.getInstance().update(location);
                }
            });
        }
    }
}
