/*
 * A request that reports for its whole lifetime. Starting it notifies the listener and posts the
 * report task at once; stopping it notifies the listener and cancels the task. No GPS condition is
 * involved.
 */
package com.meituan.android.common.locate.megrez.library.request;

import com.meituan.android.common.locate.megrez.library.LocateConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TimerRequest extends LocationRequest {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * All state is set up by the base constructor; nothing extra is created here.
     */
    public TimerRequest(RequestListener r, LocationCallback locationCallback, LocateConfig config) {
        super(r, locationCallback, config);
        if (PatchProxy.isSupport(new Object[]{r, locationCallback, config}, this, patchRedirect, false, "7189885065ee889eb5b0432147777e14", 6917529027641081856L, new Class[]{RequestListener.class, LocationCallback.class, LocateConfig.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{r, locationCallback, config}, this, patchRedirect, false, "7189885065ee889eb5b0432147777e14", new Class[]{RequestListener.class, LocationCallback.class, LocateConfig.class}, Void.TYPE);
        }
    }

    @Override
    public void onStart() {
        // notifyStart runs before the report task is posted, the same order GpsDriveRequest uses
        // when GPS is lost.
        if (!PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "3374fb879b88dcb21692767399956d3f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            notifyStart();
            stopTimer();
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "3374fb879b88dcb21692767399956d3f", new Class[0], Void.TYPE);
    }

    @Override
    public void onStop() {
        if (!PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c65267c2b99bebfb31ea0774d01e321d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            // This mirrors onStart: notifyStop runs first, then startTimer cancels the report
            // task.
            notifyStop();
            startTimer();
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c65267c2b99bebfb31ea0774d01e321d", new Class[0], Void.TYPE);
    }
}
