/*
 * Fans megrez callbacks out to a list of MegrezListener objects: each callback method loops over
 * the listeners and invokes the same method with the same arguments, in the order the listeners
 * were added. A single shared instance is built in the static initializer and returned by
 * getInstance, and addListener grows its list. The list is a CopyOnWriteArrayList, so registration
 * can happen on one thread while events are dispatched on another.
 */
package com.meituan.mars.android.libmain.megrez;

import android.location.Location;

import com.meituan.android.common.locate.megrez.library.model.InertialLocation;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Forwards every megrez event to all registered listeners
 */
public class LocationDispatcher implements MegrezListener {

    /**
     * Checked at the top of every member here: when PatchProxy.isSupport is true for a call,
     * accessDispatch handles it and the normal body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set only in the static block. If that block takes the dispatch branch, the field stays null
     * and getInstance returns null unless that call is dispatched too.
     */
    private static LocationDispatcher instance;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "793a10111b5735625ef328c6e008b41c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "793a10111b5735625ef328c6e008b41c", new Class[0], Void.TYPE);
        } else {
            instance = new LocationDispatcher();
        }
    }

    /**
     * Each loop iterates a snapshot of this list, so a listener added while an event is being
     * delivered gets only later events, and no ConcurrentModificationException arises.
     */
    private CopyOnWriteArrayList<MegrezListener> listeners;

    /**
     * The constructor is public, so other instances can be built, each with its own empty list;
     * only the static one is reached through getInstance.
     */
    public LocationDispatcher() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b2b08ef5a7b5cf323e1c0b70a7bdc0b7", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b2b08ef5a7b5cf323e1c0b70a7bdc0b7", new Class[0], Void.TYPE);
        } else {
            listeners = new CopyOnWriteArrayList<>();
        }
    }

    public static LocationDispatcher getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "b0a13f9d00e533c1f3873e5dd7a4ac34", 4611686018427387904L, new Class[0], LocationDispatcher.class)) {
            return (LocationDispatcher) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "b0a13f9d00e533c1f3873e5dd7a4ac34", new Class[0], LocationDispatcher.class);
        }
        return instance;
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "04e1a5027a17183e95097ed4185def2a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "04e1a5027a17183e95097ed4185def2a", new Class[0], Void.TYPE);
            return;
        }
        // A listener that throws ends the loop, so listeners registered after it miss this event;
        // the same holds in every dispatch method below.
        for (MegrezListener listener : listeners) {
            listener.onStop();
        }
    }

    @Override
    public void onLog(String log) {
        if (PatchProxy.isSupport(new Object[]{log}, this, changeQuickRedirect, false, "e911beb22f9d03b325078267c9ce0c0a", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{log}, this, changeQuickRedirect, false, "e911beb22f9d03b325078267c9ce0c0a", new Class[]{String.class}, Void.TYPE);
            return;
        }
        // The log string goes to each listener unchanged, and a listener added twice receives it
        // twice.
        for (MegrezListener listener : listeners) {
            listener.onLog(log);
        }
    }

    @Override
    public void onLocationUpdate(Location location, double bearing, int flag) {
        if (PatchProxy.isSupport(new Object[]{location, new Double(bearing), new Integer(flag)}, this, changeQuickRedirect, false, "ef0a3f53094dfbb3c02e0fd131a7aeb4", 4611686018427387904L, new Class[]{Location.class, Double.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{location, new Double(bearing), new Integer(flag)}, this, changeQuickRedirect, false, "ef0a3f53094dfbb3c02e0fd131a7aeb4", new Class[]{Location.class, Double.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Every listener receives the same Location reference, so a change one listener makes to
        // it is seen by the listeners after it.
        for (MegrezListener listener : listeners) {
            listener.onLocationUpdate(location, bearing, flag);
        }
    }

    @Override
    public void onError(String error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, "822197cfd5e5318bede7b78b6bcb79bb", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, "822197cfd5e5318bede7b78b6bcb79bb", new Class[]{String.class}, Void.TYPE);
            return;
        }
        // With no listeners registered, the loop does nothing and the error is dropped without a
        // trace.
        for (MegrezListener listener : listeners) {
            listener.onError(error);
        }
    }

    @Override
    public void onInertialLocation(InertialLocation location) {
        if (PatchProxy.isSupport(new Object[]{location}, this, changeQuickRedirect, false, "f60878aa0d83cc528bdafe7116293f08", 4611686018427387904L, new Class[]{InertialLocation.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{location}, this, changeQuickRedirect, false, "f60878aa0d83cc528bdafe7116293f08", new Class[]{InertialLocation.class}, Void.TYPE);
            return;
        }
        // The InertialLocation object is shared across all listeners, like the Location in
        // onLocationUpdate.
        for (MegrezListener listener : listeners) {
            listener.onInertialLocation(location);
        }
    }

    @Override
    public void onLocation(Location location) {
        if (PatchProxy.isSupport(new Object[]{location}, this, changeQuickRedirect, false, "2407d87396f9c74d4200dd664887b347", 4611686018427387904L, new Class[]{Location.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{location}, this, changeQuickRedirect, false, "2407d87396f9c74d4200dd664887b347", new Class[]{Location.class}, Void.TYPE);
            return;
        }
        // Delivers only the Location, with no bearing or flag; this path does not call
        // onLocationUpdate, so listeners see each kind only when the source sends it.
        for (MegrezListener listener : listeners) {
            listener.onLocation(location);
        }
    }

    @Override
    public void onWarning(String warning) {
        if (PatchProxy.isSupport(new Object[]{warning}, this, changeQuickRedirect, false, "18a03f520363f35785aa51ac3f7e18d9", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{warning}, this, changeQuickRedirect, false, "18a03f520363f35785aa51ac3f7e18d9", new Class[]{String.class}, Void.TYPE);
            return;
        }
        // MegrezInit's log listener reaches here from a BackgroundExecutor task, so warnings from
        // the engine arrive on that executor's thread.
        for (MegrezListener listener : listeners) {
            listener.onWarning(warning);
        }
    }

    @Override
    public void onStatus(int flag) {
        if (PatchProxy.isSupport(new Object[]{new Integer(flag)}, this, changeQuickRedirect, false, "23c955282a6cd9f66a33d889bc604537", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(flag)}, this, changeQuickRedirect, false, "23c955282a6cd9f66a33d889bc604537", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // The flag passes through as an int, and its meaning is left to each listener.
        for (MegrezListener listener : listeners) {
            listener.onStatus(flag);
        }
    }

    public void addListener(MegrezListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "a447204b589732436b5221f3544dc341", 4611686018427387904L, new Class[]{MegrezListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "a447204b589732436b5221f3544dc341", new Class[]{MegrezListener.class}, Void.TYPE);
            return;
        }
        // There is no duplicate or null check: a listener added twice is called twice per event,
        // and a null entry would make the next dispatch throw a NullPointerException.
        listeners.add(listener);
    }
}
