/*
 * Tracks location requests and starts or stops the shared LocateEngine according to how many of
 * them are running. addRequest builds a GpsDriveRequest or TimerRequest with this manager as its
 * listener, stores it in allRequests and starts it. The request reports back through
 * onRequestStart and onRequestStop, which keep startedRequests free of duplicates and move the
 * LifecycleCounter up or down. The counter's onStart hook seeds the engine with the first valid
 * location snapshot held by any stored request's config, and its onStop hook stops the engine.
 * removeRequest finds a request by callback identity, stops it and drops it from allRequests.
 */
package com.meituan.android.common.locate.megrez.library.request;

import com.meituan.android.common.locate.megrez.library.LocateConfig;
import com.meituan.android.common.locate.megrez.library.LocateEngine;
import com.meituan.android.common.locate.megrez.library.utils.LifecycleCounter;
import com.meituan.android.common.locate.megrez.library.utils.MegrezLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Iterator;

public class RequestManager implements RequestListener {

    /**
     * PatchProxy.isSupport checks this holder for a replacement implementation of each method;
     * when one exists, accessDispatch runs it and the method body below is skipped.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Entries leave this list only through removeRequest, and getStartLocation scans it in
     * insertion order.
     */
    private ArrayList<LocationRequest> allRequests; // 所有被加入的请求，包括已经停止的

    /**
     * Each request appears here at most once, so its size stays in step with the increase and
     * decrease calls made on requestTask.
     */
    private ArrayList<LocationRequest> startedRequests; // 执行中的请求

    /**
     * Counter whose onStart and onStop hooks, set in the constructor, start and stop LocateEngine.
     */
    private LifecycleCounter requestTask;

    /**
     * Returns the first snapshot, in insertion order, that passes isValidLocation, or null when
     * none does; e.g. with configs holding (lat 0, lon 121.5) then (lat 31.2, lon 121.5), the
     * second is returned because a zero latitude fails the check.
     */
    private LocateConfig.LocationSnapshot getStartLocation() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "fca2a12e551251618adc4f68baa2429a", 4611686018427387904L, new Class[0], LocateConfig.LocationSnapshot.class)) {
            return (LocateConfig.LocationSnapshot) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "fca2a12e551251618adc4f68baa2429a", new Class[0], LocateConfig.LocationSnapshot.class);
        }
        // Locks the list object itself, while addRequest, removeRequest and the listener callbacks
        // lock the manager instance.
        synchronized (allRequests) {
            Iterator<LocationRequest> iterator = allRequests.iterator();
            while (iterator.hasNext()) {
                LocateConfig config = iterator.next().getRequestConfig();
                LocateConfig.LocationSnapshot location = config.getLocation();
                if (location != null && isValidLocation(location)) {
                    return location;
                }
            }
        }
        return null;
    }

    public RequestManager() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "276427f99ae03997419f626ef8419b2f", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "276427f99ae03997419f626ef8419b2f", new Class[0], Void.TYPE);
            return;
        }
        requestTask = new LifecycleCounter() {
            public ChangeQuickRedirect quickRedirect;

            @Override
            public String getTag() {
                return "RequestManager ";
            }

            @Override
            public void onStart() {
                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "d68b7fd0244545e11d4a84afcdd2c7ae", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "d68b7fd0244545e11d4a84afcdd2c7ae", new Class[0], Void.TYPE);
                    return;
                }

                // Stopped requests stay in allRequests, so their configs can still supply the
                // start location.
                LocateConfig.LocationSnapshot startLocation = getStartLocation();
                if (startLocation != null) {
                    // The engine is seeded with the snapshot's location together with its time,
                    // scale and offset.
                    LocateEngine.getInstance().startWithLocation(startLocation.getLocation(), startLocation.getTime(), startLocation.getScale(), startLocation.getOffset());
                } else {
                    // With no valid snapshot the engine is not started; only this log line records
                    // it.
                    MegrezLogger.log("RequestManager Exception!!! can not find valid start location");
                }
            }

            @Override
            public void onStop() {
                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "d9902d067d3f449cf2f9c35e522e49de", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "d9902d067d3f449cf2f9c35e522e49de", new Class[0], Void.TYPE);
                    return;
                }
                LocateEngine.getInstance().stop();
            }
        };

        allRequests = new ArrayList<>();
        startedRequests = new ArrayList<>();
    }



    /**
     * 位置非空且经纬度都不为0时才视为有效
     */
    private static boolean isValidLocation(LocateConfig.LocationSnapshot location) {
        if (PatchProxy.isSupport(new Object[]{location}, null, quickRedirect, true, "a1866fa778a77cb1765f4eba807f84f8", 4611686018427387904L, new Class[]{LocateConfig.LocationSnapshot.class}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{location}, null, quickRedirect, true, "a1866fa778a77cb1765f4eba807f84f8", new Class[]{LocateConfig.LocationSnapshot.class}, Boolean.TYPE);
        }
        // The comparisons with 0 are exact, so a point with latitude 0.0 and longitude 100.0 is
        // rejected just like a missing location.
        if (location == null || location.getLocation() == null || location.getLocation().getLongitude() == 0 || location.getLocation().getLatitude() == 0) {
            return false;
        }
        return true;
    }

    public void addRequest(LocateConfig config, LocationCallback callback) {
        if (PatchProxy.isSupport(new Object[]{config, callback}, this, quickRedirect, false, "95fc0aeec0b7a4a20a00638c0987b801", 4611686018427387904L, new Class[]{LocateConfig.class, LocationCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{config, callback}, this, quickRedirect, false, "95fc0aeec0b7a4a20a00638c0987b801", new Class[]{LocateConfig.class, LocationCallback.class}, Void.TYPE);
            return;
        }
        LocationRequest request;
        // config is dereferenced here without a null check, so callers must pass a non-null
        // config.
        if (config.isForceMode()) {
            request = new GpsDriveRequest(this, callback, config);
        } else {
            request = new TimerRequest(this, callback, config);
        }
        // Adding before start() means that if start reports back synchronously, onRequestStart
        // re-enters this same monitor, which Java allows, and the request is already listed.
        synchronized (this) {
            allRequests.add(request);
            request.start();
        }
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "3292e9a080c12987a47fd30fea40923d", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "3292e9a080c12987a47fd30fea40923d", new Class[0], String.class);
        }
        // The last field prints the engine's isSensorAvailable result under the label "engine
        // started".
        return "allRequest:" + allRequests.size() + " startedRequest:" + startedRequests.size() + " engine started:" + LocateEngine.getInstance().isSensorAvailable();
    }

    /**
     * A callback that was never added, or was already removed, is ignored.
     */
    public synchronized void removeRequest(LocationCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, this, quickRedirect, false, "f569fcba0be558f95b2e3e112743935a", 4611686018427387904L, new Class[]{LocationCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, quickRedirect, false, "f569fcba0be558f95b2e3e112743935a", new Class[]{LocationCallback.class}, Void.TYPE);
            return;
        }
        LocationRequest request = findRequest(callback);
        if (request != null) {
            // Stopping before removal means any onRequestStop that stop() triggers runs while the
            // request is still in allRequests.
            request.stop();
            allRequests.remove(request);
        }
    }

    @Override
    public synchronized void onRequestStart(LocationRequest request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, quickRedirect, false, "7a5aa9921618f980292b0f881b373463", 4611686018427387904L, new Class[]{LocationRequest.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{request}, this, quickRedirect, false, "7a5aa9921618f980292b0f881b373463", new Class[]{LocationRequest.class}, Void.TYPE);
            return;
        }
        MegrezLogger.log("RequestManager startRealListener");
        // Repeated start reports for one request count once, so the counter rises by one per
        // distinct running request.
        if (!startedRequests.contains(request)) {
            startedRequests.add(request);
            requestTask.increase();
        }
    }

    @Override
    public synchronized void onRequestStop(LocationRequest request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, quickRedirect, false, "3b06dff5eb6c4599cb6d806676e3a8b9", 4611686018427387904L, new Class[]{LocationRequest.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{request}, this, quickRedirect, false, "3b06dff5eb6c4599cb6d806676e3a8b9", new Class[]{LocationRequest.class}, Void.TYPE);
            return;
        }
        // Only requests that were counted are decremented, so a stop report for an unknown or
        // already stopped request leaves the counter unchanged.
        if (startedRequests.contains(request)) {
            startedRequests.remove(request);
            requestTask.decrease();
        }
    }

    /**
     * Compares callbacks with ==, so only the same instance matches, not an equal one; the first
     * match wins and null is returned when none matches. Its caller, removeRequest, holds the
     * manager's lock.
     */
    private LocationRequest findRequest(LocationCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, this, quickRedirect, false, "785410fcd32a4e79a0609b583b2579aa", 4611686018427387904L, new Class[]{LocationCallback.class}, LocationRequest.class)) {
            return (LocationRequest) PatchProxy.accessDispatch(new Object[]{callback}, this, quickRedirect, false, "785410fcd32a4e79a0609b583b2579aa", new Class[]{LocationCallback.class}, LocationRequest.class);
        }
        Iterator<LocationRequest> iterator = allRequests.iterator();
        while (iterator.hasNext()) {
            LocationRequest request = iterator.next();
            if (callback == request.extractLocationCallback()) {
                return request;
            }
        }
        return null;
    }
}
