/*
 * Turns a stream of location fixes into geofence status events. start() resets the first-fix state
 * and registers an anonymous listener with the shared MtLocationManager; each fix goes through
 * handleLocation. handleLocation converts GPS-provider coordinates, tests them against the fences
 * in the FenceOption and compares the result with the previous inside/outside state. Status codes
 * are posted to a main-thread Handler and delivered there to registered GeofenceListeners, and
 * enter/leave transitions allowed by the trigger mask also fire the PendingIntent. The FenceOption
 * is the builder's own instance, so fence edits through either object change what later fixes are
 * tested against.
 */
package com.meituan.mars.android.libmain.geofence;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.meituan.mars.android.libmain.MtLocation;
import com.meituan.mars.android.libmain.MtLocationManager;
import com.meituan.mars.android.libmain.defination.ILocationChangeListener;
import com.meituan.mars.android.libmain.geofence.model.GeoShape;
import com.meituan.mars.android.libmain.utils.LocationUtils;
import com.meituan.mars.android.libmain.utils.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public class GeoFenceClient {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 首次定位
     */
    public static final int STATUS_FIRST_LOCATE = 0;
    /**
     * 进入围栏
     */
    public static final int STATUS_ENTER_FENCE = 1;
    /**
     * 离开围栏
     */
    public static final int STATUS_LEAVE_FENCE = 2;
    /**
     * 在围栏内
     */
    public static final int STATUS_STAY_IN = 3;
    /**
     * 在围栏外
     */
    public static final int STATUS_STAY_OUT = 4;
    private Handler handler;
    /**
     * Set to true by reset() in start() and cleared after the first valid fix is handled. While it
     * is true, the next fix reports STATUS_FIRST_LOCATE instead of a transition.
     */
    private boolean firstLocate;
    /**
     * Inside/outside result of the previous valid fix. It is false after reset, which is also the
     * baseline for the first transition check.
     */
    private boolean inFence;
    /**
     * Guarded by synchronizing on the list itself during add, remove and notification.
     */
    private ArrayList<GeofenceListener> listeners;
    private GeoFenceBuilder.FenceOption fenceOption;
    private MtLocationManager locationManager;

    private ILocationChangeListener locationListener;

    public GeoFenceClient(GeoFenceBuilder.FenceOption option) {
        if (PatchProxy.isSupport(new Object[]{option}, this, changeQuickRedirect, false, "9333891b511cea237fad03353445e75a", 6917529027641081856L, new Class[]{GeoFenceBuilder.FenceOption.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{option}, this, changeQuickRedirect, false, "9333891b511cea237fad03353445e75a", new Class[]{GeoFenceBuilder.FenceOption.class}, Void.TYPE);
            return;
        }
        // Bound to the main looper so that notifyListeners, run from posted Runnables, passes its
        // main-thread check.
        handler = new Handler(Looper.getMainLooper());
        firstLocate = false;
        inFence = false;
        listeners = new ArrayList<GeofenceListener>();
        locationListener = new ILocationChangeListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLocationChanged(MtLocation location) {
                if (PatchProxy.isSupport(new Object[]{location}, this, changeQuickRedirect, false, "b5a198586bfd0320383a839ced669cf0", 4611686018427387904L, new Class[]{MtLocation.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{location}, this, changeQuickRedirect, false, "b5a198586bfd0320383a839ced669cf0", new Class[]{MtLocation.class}, Void.TYPE);
                } else {
                    // MtLocation is handed on as a Location; all fence logic runs in
                    // handleLocation on the thread this callback runs on.
                    handleLocation(location);
                }
            }

            @Override
            public void onError(MtLocation mtLocation) {
                if (PatchProxy.isSupport(new Object[]{mtLocation}, this, changeQuickRedirect, false, "544f1e888d26bf503d95fdd5ab7cb5d3", 4611686018427387904L, new Class[]{MtLocation.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{mtLocation}, this, changeQuickRedirect, false, "544f1e888d26bf503d95fdd5ab7cb5d3", new Class[]{MtLocation.class}, Void.TYPE);
                } else {
                    // Errors are only logged; fence state and listeners are left as they were.
                    LogUtils.d("GeoFenceClient error:" + mtLocation.getMessage());
                }
            }
        };
        fenceOption = option;
        locationManager = MtLocationManager.getInstance();
    }

    public void start() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1d44b4397c13ac9d12c587798892638d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1d44b4397c13ac9d12c587798892638d", new Class[0], Void.TYPE);
        } else {
            // reset() runs before registration, so the first fix after every start, including a
            // restart after stop(), reports STATUS_FIRST_LOCATE.
            reset();
            locationManager.requestLocationUpdates("both", 1000L, 0, locationListener);
        }
    }

    public void stop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cc43ce88e869fb837c3f8a7cd019ad9c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cc43ce88e869fb837c3f8a7cd019ad9c", new Class[0], Void.TYPE);
        } else {
            // Only unregisters the location listener; firstLocate and inFence keep their values
            // until the next start().
            locationManager.removeUpdates(locationListener);
        }
    }

    private void handleLocation(Location location) {
        if (PatchProxy.isSupport(new Object[]{location}, this, changeQuickRedirect, false, "548176ae792e1532bb271a962c52826a", 4611686018427387904L, new Class[]{Location.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{location}, this, changeQuickRedirect, false, "548176ae792e1532bb271a962c52826a", new Class[]{Location.class}, Void.TYPE);
            return;
        }
        // A null or invalid fix is logged and ignored, leaving both flags unchanged, so a pending
        // first-fix state carries over to the next valid fix.
        if (location != null && LocationUtils.isValidLocation(location)) {
            LogUtils.d("GeoFenceClient " + location.getLatitude() + "," + location.getLongitude());
            // Only fixes whose provider equals "gps" (any case) go through gps2Mars. The converted
            // values overwrite latitude and longitude on the passed object itself; fixes from
            // other providers are tested as delivered.
            if(location.getProvider().equalsIgnoreCase("gps")){
                double[] latlng = LocationUtils.gps2Mars(new double[]{location.getLatitude(), location.getLongitude()});
                location.setLatitude(latlng[0]);
                location.setLongitude(latlng[1]);
            }
            // Altitude is not considered here, and a single containing fence is enough to count as
            // inside.
            boolean isInnerFence = isInAnyFence(location, false);
            // After the first fix, the pair (inside now, inside before) picks exactly one status:
            // (true,false) enter, (false,true) leave, (true,true) stay in, (false,false) stay out.
            if (!firstLocate) {
                if (isInnerFence && !inFence) {
                    postStatus(STATUS_ENTER_FENCE);
                } else if (!isInnerFence && inFence) {
                    postStatus(STATUS_LEAVE_FENCE);
                } else if (isInnerFence && inFence) {
                    postStatus(STATUS_STAY_IN);
                } else if (!isInnerFence && !inFence) {
                    postStatus(STATUS_STAY_OUT);
                }
            } else {
                // The first fix posts two statuses in order, STATUS_FIRST_LOCATE and then STAY_IN
                // or STAY_OUT. Both go through the same Handler queue, so listeners receive them
                // in that order.
                postStatus(STATUS_FIRST_LOCATE);
                if (isInnerFence) {
                    postStatus(STATUS_STAY_IN);
                } else if (!isInnerFence) {
                    postStatus(STATUS_STAY_OUT);
                }
            }
            // The intent fires only on a transition that the mask asks for. Because inFence is
            // false after reset, a first fix inside a fence with mask 1 or 3 also sends it,
            // although listeners get FIRST_LOCATE and STAY_IN rather than ENTER. Send failures are
            // caught and logged, so the state below still updates.
            if (fenceOption.pendingIntent != null &&
                    ((isInnerFence && !inFence && hasStatus(STATUS_ENTER_FENCE)) || (!isInnerFence && inFence && hasStatus(STATUS_LEAVE_FENCE)))
                    ) {
                try {
                    fenceOption.pendingIntent.send();
                } catch (Throwable e) {
                    LogUtils.log(getClass(), e);
                }
            }
            // Updated last so that the intent check above still compares against the previous
            // state.
            inFence = isInnerFence;
            firstLocate = false;
        } else {
            LogUtils.d("GeoFenceClient location null");
        }
    }

    private final boolean hasStatus(int status) {
        // Bit test against triggerMask. With mask 3, both 1 and 2 give true; with mask 2, (2 & 1)
        // is 0, so entering does not fire the intent.
        return (fenceOption.triggerMask & status) == status;
    }

    private void postStatus(final int status) {
        if (PatchProxy.isSupport(new Object[]{new Integer(status)}, this, changeQuickRedirect, false, "b8684e40ee45d5223aa139a152ff98b8", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(status)}, this, changeQuickRedirect, false, "b8684e40ee45d5223aa139a152ff98b8", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // Each status reaches listeners asynchronously on the main thread, after
            // handleLocation has returned and possibly after inFence has changed.
            handler.post(new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "96b755df2dbebe82afae01cd978e13fc", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "96b755df2dbebe82afae01cd978e13fc", new Class[0], Void.TYPE);
                    } else {
                        notifyListeners(Integer.valueOf(status));
                    }
                }
            });
        }
    }

    private void reset() {
        firstLocate = true;
        inFence = false;
    }

    private boolean isInAnyFence(Location location, boolean altitude) {
        if (PatchProxy.isSupport(new Object[]{location, new Byte(altitude ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "a981acb41f8d944909379ed887d11232", 4611686018427387904L, new Class[]{Location.class, Boolean.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{location, new Byte(altitude ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "a981acb41f8d944909379ed887d11232", new Class[]{Location.class, Boolean.TYPE}, Boolean.TYPE)).booleanValue();
        }
        // Returns at the first fence that contains the point; an empty list gives false, so every
        // fix then counts as outside.
        for (GeoShape fence : fenceOption.fences) {
            if (fence.containsLocation(location, altitude)) {
                return true;
            }
        }
        return false;
    }

    public void addGeoFence(GeoShape fence) throws IllegalArgumentException {
        if (PatchProxy.isSupport(new Object[]{fence}, this, changeQuickRedirect, false, "657cf9159b8f84028bc5a960710b5d2d", 4611686018427387904L, new Class[]{GeoShape.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{fence}, this, changeQuickRedirect, false, "657cf9159b8f84028bc5a960710b5d2d", new Class[]{GeoShape.class}, Void.TYPE);
        } else {
            // Same checks as the builder's addFence: it throws on null, or when ten fences are
            // already held.
            fenceOption.addFence(fence);
        }
    }

    public void removeGeoFence(GeoShape fence) {
        if (PatchProxy.isSupport(new Object[]{fence}, this, changeQuickRedirect, false, "6c73d5c08078413d3730ddb1d4f1d2a3", 4611686018427387904L, new Class[]{GeoShape.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{fence}, this, changeQuickRedirect, false, "6c73d5c08078413d3730ddb1d4f1d2a3", new Class[]{GeoShape.class}, Void.TYPE);
        } else {
            fenceOption.removeFence(fence);
        }
    }

    private void notifyListeners(Integer status) {
        if (PatchProxy.isSupport(new Object[]{status}, this, changeQuickRedirect, false, "1a17a5dcea441470f412545dc9da702a", 4611686018427387904L, new Class[]{Integer.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{status}, this, changeQuickRedirect, false, "1a17a5dcea441470f412545dc9da702a", new Class[]{Integer.class}, Void.TYPE);
            return;
        }
        // Delivers only on the main thread; a call from any other thread does nothing, which is
        // why postStatus goes through the main-looper Handler.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            try {
                // The try wraps the whole loop, so an exception from one listener is logged and
                // the remaining listeners do not receive this status.
                synchronized (listeners) {
                    for (GeofenceListener listener : listeners) {
                        listener.onGeofenceChanaged(status);
                    }
                }
            } catch (Throwable e) {
                LogUtils.log(getClass(), e);
            }
        }
    }

    /**
     * 监听围栏相关事件
     */
    public void registerGeofenceListener(GeofenceListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "c4b0e604cb201f7adca3bc321a4cefcd", 4611686018427387904L, new Class[]{GeofenceListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "c4b0e604cb201f7adca3bc321a4cefcd", new Class[]{GeofenceListener.class}, Void.TYPE);
            return;
        }
        synchronized (listeners) {
            // No duplicate check here, so a listener registered twice receives each status twice.
            listeners.add(listener);
        }
    }

    /**
     * 取消监听围栏相关事件
     */
    public void removeGeofenceListener(GeofenceListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "84a9c76039984d89f3dfea26a1f8f7f3", 4611686018427387904L, new Class[]{GeofenceListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "84a9c76039984d89f3dfea26a1f8f7f3", new Class[]{GeofenceListener.class}, Void.TYPE);
            return;
        }
        synchronized (listeners) {
            // ArrayList.remove drops one matching occurrence; a listener that was never registered
            // is ignored.
            listeners.remove(listener);
        }
    }

}
