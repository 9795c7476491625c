/*
 * Fans dispatched locations out, process-wide, to the registered listeners. The copy-on-write list
 * lets listeners be added or removed while update is iterating.
 */
package com.meituan.mars.android.libmain.provider;

import com.meituan.mars.android.libmain.MtLocation;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each location that a locator dispatched on to the library's own listeners (the
 * triggers that time the next network location, the track recorder).
 */
public final class LocationReporter {

    private static final LocationReporter INSTANCE = new LocationReporter();

    private final CopyOnWriteArrayList<LocationListener> listeners = new CopyOnWriteArrayList<>();

    public interface LocationListener {
        void onLocationChanged(MtLocation location);
    }

    private LocationReporter() {
    }

    public static LocationReporter getInstance() {
        return INSTANCE;
    }

    public void addListener(LocationListener listener) {
        if (listener != null) {
            // addIfAbsent keeps one registration per listener, so registering the same listener
            // twice still gives one callback per location.
            listeners.addIfAbsent(listener);
        }
    }

    public void removeListener(LocationListener listener) {
        listeners.remove(listener);
    }

    /** The newest location: every listener is told of it. */
    public void update(MtLocation location) {
        if (location == null) {
            return;
        }
        // Listeners run on the caller's thread in the order they registered, over a snapshot of
        // the list; an exception from one listener reaches the caller and skips the listeners
        // after it.
        for (LocationListener listener : listeners) {
            listener.onLocationChanged(location);
        }
    }
}
