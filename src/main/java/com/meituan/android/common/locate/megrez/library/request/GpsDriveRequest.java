/*
 * Drives inertial location reporting from the passive GPS state. While GPS works, each fix the
 * provider delivers updates the saved speed, and a fix that passes isValidLocation also becomes
 * the saved location. When GPS is lost, these saved values are written into the request config,
 * the request listener is told to start, and the report task is posted. When GPS comes back, or
 * the request is stopped while reporting, the listener is told to stop and the task is cancelled.
 * mStarted tracks which phase is active, and the GPS listener is attached only between onStart and
 * onStop.
 */
package com.meituan.android.common.locate.megrez.library.request;

import android.location.Location;

import com.meituan.android.common.locate.megrez.library.LocateConfig;
import com.meituan.android.common.locate.megrez.library.gps.GpsStateListener;
import com.meituan.android.common.locate.megrez.library.gps.PassiveGpsLocProvider;
import com.meituan.android.common.locate.megrez.library.utils.MegrezLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GpsDriveRequest extends LocationRequest {
    private static String TAG;
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Most recent fix that passed PassiveGpsLocProvider.isValidLocation. It is null before the
     * first valid fix and again right after reporting starts, so a later loss needs a new valid
     * fix before it can start anything.
     */
    private Location lastLocation;
    private GpsStateListener mGpsStateListener;
    /**
     * Last non-zero speed taken from a fix. It is kept across fixes that have no speed or a speed
     * of 0, and it is reset to 0.0 when reporting starts.
     */
    private double mSpeed;
    /**
     * True from a successful onGpsLost until onGpsRecovered or onStop. It turns a repeated loss
     * while reporting, or a recovery while idle, into a logged no-op.
     */
    private boolean mStarted;

    static {
        // Every method here follows one pattern: PatchProxy.isSupport decides whether a patch
        // handles the call. If it does, accessDispatch runs that patch and the local body is
        // skipped.
        if (!PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "d1b736efa1b49e5fd18adb6261abd172",
                4611686018427387904L, new Class[0], Void.TYPE)) {
            TAG = "GpsDriveRequestWrapper ";
        } else {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "d1b736efa1b49e5fd18adb6261abd172",
                    new Class[0], Void.TYPE);
        }
    }

    /**
     * super stores the listener, callback and config and builds the report task before the GPS
     * listener is created here. Nothing is registered until onStart.
     */
    public GpsDriveRequest(RequestListener r, LocationCallback locationCallback, LocateConfig config) {
        super(r, locationCallback, config);
        if (!PatchProxy.isSupport(new Object[]{r, locationCallback, config}, this, patchRedirect, false,
                "7bb84c560932a056d21530412532e6c2", 6917529027641081856L,
                new Class[]{RequestListener.class, LocationCallback.class, LocateConfig.class}, Void.TYPE)) {
            mStarted = false;
            // Starts inertial reporting when GPS is lost and stops it once GPS is back
            mGpsStateListener = new GpsStateListener() {
                public ChangeQuickRedirect patchRedirect;

                @Override
                public void onGpsLost() {
                    // Three guards run in order: an active report phase, a missing saved fix, and
                    // an invalid saved fix each end the call without starting. Only the first two
                    // are logged.
                    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false,
                            "c1e3f06c93760ee49c14e72b3524b0aa", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
                                "c1e3f06c93760ee49c14e72b3524b0aa", new Class[0], Void.TYPE);
                    } else if (GpsDriveRequest.this.mStarted) {
                        MegrezLogger.log(TAG + "onGpsLost megrez has started.not continue");
                    } else if (GpsDriveRequest.this.lastLocation == null) {
                        MegrezLogger.log(TAG + "mLastAvailLocation NULL,not continue");
                    } else if (PassiveGpsLocProvider.isValidLocation(GpsDriveRequest.this.lastLocation)) {
                        // lastLocation was just checked as valid, so buildRequestConfig writes it
                        // and mSpeed into the current config. The null check covers
                        // buildRequestConfig's null return.
                        LocateConfig requestConfig = GpsDriveRequest.this.buildRequestConfig(
                                GpsDriveRequest.this.lastLocation, GpsDriveRequest.this.mSpeed);
                        if (requestConfig == null) {
                            MegrezLogger.log(TAG + "not valid requestConfig");
                        } else {
                            // The config is stored before notifyStart, so the listener, which
                            // receives this request, can already read the new start location
                            // through getRequestConfig.
                            GpsDriveRequest.this.setRequestConfig(requestConfig);
                            MegrezLogger.log(TAG + "startRealMegrezRequest");
                            GpsDriveRequest.this.notifyStart();
                            MegrezLogger.log(TAG + "startReportOut");
                            // stopTimer posts the report task, which then hands the engine's
                            // location to the callback.
                            GpsDriveRequest.this.stopTimer();
                            GpsDriveRequest.this.mStarted = true;
                            // Clearing the saved fix and speed means the next start needs values
                            // gathered after this point, not ones from before this loss.
                            GpsDriveRequest.this.lastLocation = null;
                            GpsDriveRequest.this.mSpeed = 0.0;
                        }
                    }
                }

                @Override
                public void onGpsRecovered() {
                    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false,
                            "7263b04fd62dd01ab50da8e74643bf98", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
                                "7263b04fd62dd01ab50da8e74643bf98", new Class[0], Void.TYPE);
                    } else {
                        MegrezLogger.log(TAG + "onGpsGot");
                        // Only a request that is already reporting is stopped; otherwise the event
                        // is logged and ignored.
                        if (!GpsDriveRequest.this.mStarted) {
                            MegrezLogger.log(TAG + "onGpsLost megrez NOT started.not continue");
                        } else {
                            GpsDriveRequest.this.notifyStop();
                            // startTimer cancels the report task posted in onGpsLost. mStarted is
                            // cleared last, so a following loss can start reporting again.
                            GpsDriveRequest.this.startTimer();
                            GpsDriveRequest.this.mStarted = false;
                        }
                    }
                }

                @Override
                public void onGpsLocation(Location location) {
                    if (PatchProxy.isSupport(new Object[]{location}, this, patchRedirect, false,
                            "06baad9c681aaee5f0b01776704cc5db", 4611686018427387904L, new Class[]{Location.class},
                            Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{location}, this, patchRedirect, false,
                                "06baad9c681aaee5f0b01776704cc5db", new Class[]{Location.class}, Void.TYPE);
                    } else {
                        // Every fix is passed on, including while reporting, so the saved values
                        // stay current for the next loss.
                        GpsDriveRequest.this.updateLocation(location);
                    }
                }
            };
        } else {
            PatchProxy.accessDispatch(new Object[]{r, locationCallback, config}, this, patchRedirect, false,
                    "7bb84c560932a056d21530412532e6c2",
                    new Class[]{RequestListener.class, LocationCallback.class, LocateConfig.class}, Void.TYPE);
        }
    }

    /**
     * Returns null for a null or invalid fix. Otherwise it writes a new snapshot into the current
     * config object itself, not a copy, and returns that same object. For example, a bearing of
     * 270 becomes -90 before setTime, while 90 or 180 pass through unchanged.
     */
    private LocateConfig buildRequestConfig(Location location, double speed) {
        if (!PatchProxy.isSupport(new Object[]{location, new Double(speed)}, this, patchRedirect, false, "4499bb5c5bd197cb10878b4818eddba9", 4611686018427387904L, new Class[]{Location.class, Double.TYPE}, LocateConfig.class)) {
            if (location != null && PassiveGpsLocProvider.isValidLocation(location)) {
                LocateConfig config = getRequestConfig();
                LocateConfig.LocationSnapshot snapshot = new LocateConfig.LocationSnapshot();
                snapshot.setLocation(location);
                snapshot.setOffset(speed);
                // bearing mapped into (-180, 180]
                float angle = location.getBearing();
                if (angle > 180.0f) {
                    angle -= 360.0f;
                }
                snapshot.setTime(angle);
                snapshot.setScale(1.0d);
                MegrezLogger.log(TAG + "build start loc" + location.getAltitude() + "," + location.getLongitude());
                config.setLocation(snapshot);
                return config;
            }
            return null;
        }
        return (LocateConfig) PatchProxy.accessDispatch(new Object[]{location, new Double(speed)}, this, patchRedirect, false, "4499bb5c5bd197cb10878b4818eddba9", new Class[]{Location.class, Double.TYPE}, LocateConfig.class);
    }

    /**
     * A fix with no speed or a speed of 0 leaves mSpeed unchanged: after fixes at 12.5 and then 0,
     * mSpeed stays 12.5. Speed is taken even from a fix that fails isValidLocation, while
     * lastLocation changes only for a valid one.
     */
    private void updateLocation(Location location) {
        if (!PatchProxy.isSupport(new Object[]{location}, this, patchRedirect, false, "71c1e46c84b4d972d568ff3c1528f117", 4611686018427387904L, new Class[]{Location.class}, Void.TYPE)) {
            if (location != null) {
                if (location.hasSpeed() && location.getSpeed() != 0.0f) {
                    this.mSpeed = (double) location.getSpeed();
                    MegrezLogger.log(TAG + "is valid speed" + this.mSpeed);
                }
                if (PassiveGpsLocProvider.isValidLocation(location)) {
                    MegrezLogger.log(TAG + "is valid start loc,recordit");
                    this.lastLocation = location;
                }
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{location}, this, patchRedirect, false, "71c1e46c84b4d972d568ff3c1528f117", new Class[]{Location.class}, Void.TYPE);
    }

    @Override
    public void onStart() {
        if (!PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "9146f2624e7064580ff2dcea178d3b9c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            // Only the GPS listener is attached here; reporting begins only once the provider
            // reports that GPS is lost.
            PassiveGpsLocProvider.getInstance().addGpsListener(this.mGpsStateListener);
        } else {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "9146f2624e7064580ff2dcea178d3b9c", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onStop() {
        if (!PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "eec2df141c0eaf27e320afa5c754d61e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PassiveGpsLocProvider.getInstance().removeGpsListener(this.mGpsStateListener);
            // If the request is stopped while reporting, the listener receives notifyStop and the
            // timer is cancelled, just as when GPS is regained. mStarted is then cleared.
            if (this.mStarted) {
                notifyStop();
                startTimer();
                this.mStarted = false;
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "eec2df141c0eaf27e320afa5c754d61e", new Class[0], Void.TYPE);
    }
}
