/*
 * Holds the parameters of a location request and decides whether they are usable. A LocateConfig
 * carries a force flag, a long interval and an optional LocationSnapshot. The snapshot pairs an
 * android Location with time, scale and offset values. LocateConfig.isValid consults
 * LocationSnapshot.isValid only when force mode is off. Constructors and most methods first ask
 * PatchProxy.isSupport whether a patch redirect applies; if so, they hand the call to
 * PatchProxy.accessDispatch and skip their own body, while plain getters and two setLocation
 * methods skip this check.
 */
package com.meituan.android.common.locate.megrez.library;

import android.location.Location;

import com.meituan.android.common.locate.megrez.library.utils.MegrezLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * megrez locate config
 */
public final class LocateConfig {
    /**
     * Passed to every PatchProxy check in the outer class; nothing in this file assigns it.
     */
    public static ChangeQuickRedirect patchRedirect;
    private boolean forceMode;
    /**
     * Request interval; isValid rejects only negative values, so 0 is accepted, and this class
     * fixes no unit for it.
     */
    private long interval;
    /**
     * May be null; isValid tolerates a null snapshot only when force mode is on.
     */
    private LocationSnapshot location;

    /**
     * Mutable holder of a starting position whose fields are public as well as reachable through
     * accessors; only the setters for scale, time and offset route through PatchProxy.
     */
    public static class LocationSnapshot {
        public static ChangeQuickRedirect patchRedirect;
        public Location location;
        public double scale;
        public double time;
        public double offset;

        public LocationSnapshot() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "a68d5c45339fc24ac778fc38893e3da7", 6917529027641081856L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "a68d5c45339fc24ac778fc38893e3da7", new Class[0], Void.TYPE);
            } else {
                // Scale starts at 1.0 and offset at 0.0, while time stays 0.0 and location stays
                // null, so isValid returns false until setLocation supplies a Location.
                scale = 1.0d;
                offset = 0.0d;
            }
        }

        public LocationSnapshot(Location location, double time, double scale, double offset) {
            if (PatchProxy.isSupport(new Object[]{location, new Double(time), new Double(scale), new Double(offset)}, this, patchRedirect, false, "43a454a36fbc411157a42981b8f9dc72", 6917529027641081856L, new Class[]{Location.class, Double.TYPE, Double.TYPE, Double.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{location, new Double(time), new Double(scale), new Double(offset)}, this, patchRedirect, false, "43a454a36fbc411157a42981b8f9dc72", new Class[]{Location.class, Double.TYPE, Double.TYPE, Double.TYPE}, Void.TYPE);
                return;
            }
            // These defaults are overwritten by the arguments just below, so the snapshot ends up
            // holding exactly the values passed in.
            this.scale = 1.0d;
            this.offset = 0.0d;
            this.location = location;
            this.time = time;
            this.scale = scale;
            // the offset argument is applied
            this.offset = offset;
        }

        public double getOffset() {
            return offset;
        }

        public void setOffset(double offset) {
            if (PatchProxy.isSupport(new Object[]{new Double(offset)}, this, patchRedirect, false, "4d58c3df9c9a5b210a4ac9814907e302", 4611686018427387904L, new Class[]{Double.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Double(offset)}, this, patchRedirect, false, "4d58c3df9c9a5b210a4ac9814907e302", new Class[]{Double.TYPE}, Void.TYPE);
            } else {
                this.offset = offset;
            }
        }

        public Location getLocation() {
            return location;
        }

        public void setLocation(Location location) {
            this.location = location;
        }

        public double getTime() {
            return time;
        }

        public void setTime(double time) {
            if (PatchProxy.isSupport(new Object[]{new Double(time)}, this, patchRedirect, false, "6bb2359a2347d07199919ae007e87cb1", 4611686018427387904L, new Class[]{Double.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Double(time)}, this, patchRedirect, false, "6bb2359a2347d07199919ae007e87cb1", new Class[]{Double.TYPE}, Void.TYPE);
            } else {
                this.time = time;
            }
        }

        public double getScale() {
            return scale;
        }

        public void setScale(double scale) {
            if (PatchProxy.isSupport(new Object[]{new Double(scale)}, this, patchRedirect, false, "4f514d1a7c53e4a0d305a05961a13c2d", 4611686018427387904L, new Class[]{Double.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Double(scale)}, this, patchRedirect, false, "4f514d1a7c53e4a0d305a05961a13c2d", new Class[]{Double.TYPE}, Void.TYPE);
            } else {
                this.scale = scale;
            }
        }

        /**
         * Accepts a time in the closed range -180 to 180 together with a non-null location: time
         * 180.0 passes and 180.5 fails. Each bound is tested as a negated comparison, so a NaN
         * time also passes.
         */
        public boolean isValid() {
            return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "215907426b4b851625916c1538e6fbf1", 4611686018427387904L, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "215907426b4b851625916c1538e6fbf1", new Class[0], Boolean.TYPE)).booleanValue() : (!(time < -180.0d) && !(time > 180.0d) && location != null);
        }
    }

    public LocateConfig() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "7592eb110265877f61b85193ae9c0468", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "7592eb110265877f61b85193ae9c0468", new Class[0], Void.TYPE);
        } else {
            // A default config has forceMode false, interval 0 and no snapshot, so isValid logs
            // the missing-params message and returns false until setLocation supplies a valid
            // snapshot.
            forceMode = false;
        }
    }

    public LocateConfig(boolean forceMode, long interval, LocationSnapshot locationSnapshot) {
        if (PatchProxy.isSupport(new Object[]{new Byte(forceMode ? (byte) 1 : (byte) 0), new Long(interval), locationSnapshot}, this, patchRedirect, false, "35148b19deea29877f1e63daee8d9c8e", 6917529027641081856L, new Class[]{Boolean.TYPE, Long.TYPE, LocationSnapshot.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(forceMode ? (byte) 1 : (byte) 0), new Long(interval), locationSnapshot}, this, patchRedirect, false, "35148b19deea29877f1e63daee8d9c8e", new Class[]{Boolean.TYPE, Long.TYPE, LocationSnapshot.class}, Void.TYPE);
            return;
        }
        // Stores the arguments as given with no checks, so callers rely on isValid before using
        // the config.
        this.forceMode = false;
        this.forceMode = forceMode;
        this.interval = interval;
        location = locationSnapshot;
    }

    public LocationSnapshot getLocation() {
        return location;
    }

    public void setLocation(LocationSnapshot locationSnapshot) {
        location = locationSnapshot;
    }

    public boolean isForceMode() {
        return forceMode;
    }

    public long getInterval() {
        return interval;
    }

    /**
     * The checks run in order and the first matching branch wins. A negative interval fails with a
     * log. Without force mode, a null snapshot fails with a log. Otherwise force mode passes
     * outright, and a non-forced config passes only if its snapshot is valid, failing silently if
     * not. The null test must come before location.isValid() to avoid a NullPointerException.
     * Examples: interval -1 gives false; forceMode true with a null snapshot gives true; forceMode
     * false with a snapshot time of 200 gives false with no log.
     */
    public boolean isValid() {
        boolean valid = false;
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "563a573c5cf4929b299a6b48cb4af51e", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "563a573c5cf4929b299a6b48cb4af51e", new Class[0], Boolean.TYPE)).booleanValue();
        }
        if (interval < 0) {
            MegrezLogger.log("exception:interval too short");
        } else if (!forceMode && location == null) {
            MegrezLogger.log("exception:not valid force mode params");
        } else if (forceMode || location.isValid()) {
            valid = true;
        }
        return valid;
    }
}
