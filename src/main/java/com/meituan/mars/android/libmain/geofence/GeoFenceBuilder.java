/*
 * Collects geofence shapes and notification settings into one FenceOption, checking each value as
 * it is set, then gives that FenceOption to a new GeoFenceClient in build(). Every setter and
 * add/remove call writes into the single FenceOption created by the constructor and returns the
 * builder so calls can be chained. build() only requires that at least one fence was accepted; the
 * PendingIntent, trigger mask and GPS values may stay at their defaults. The client keeps the same
 * FenceOption instance, so fences added or removed later through either object are seen by both.
 */
package com.meituan.mars.android.libmain.geofence;

import android.app.PendingIntent;
import android.content.Context;

import com.meituan.mars.android.libmain.geofence.model.GeoShape;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Each method below starts with a PatchProxy.isSupport check; when it reports a redirect for that
 * method, accessDispatch runs instead and the method's own body is skipped.
 */
public class GeoFenceBuilder {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created once in the constructor and passed by reference to the client returned by build();
     * no method here replaces it.
     */
    private FenceOption mFenceOption;

    /**
     * 进入指定的区域
     */
    public static final int FENCE_EVENT_IN = 1;
    /**
     * 离开指定的区域
     */
    public static final int FENCE_EVENT_OUT = 2;

    /**
     * Caps how many fences addFence accepts. The cap is checked before the duplicate test, so with
     * ten fences held, adding one that repeats a stored fence still throws.
     */
    private static final int GEOFENCE_COUNT_MAX_LIMIT = 10;

    /**
     * The Context argument is neither stored nor read; the constructor only creates an empty
     * FenceOption.
     */
    public GeoFenceBuilder(Context context) throws IllegalArgumentException {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "eefb051ca2221f34b13cc37b862996fe", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "eefb051ca2221f34b13cc37b862996fe", new Class[]{Context.class}, Void.TYPE);
        } else {
            mFenceOption = new FenceOption();
        }
    }

    /**
     * 添加指定类型的fence to the builder
     */
    public GeoFenceBuilder addGeoFence(GeoShape fence) throws IllegalArgumentException {
        if (PatchProxy.isSupport(new Object[]{fence}, this, changeQuickRedirect, false, "5f623cbae5342acbfeb9be0f7fab44c3", 4611686018427387904L, new Class[]{GeoShape.class}, GeoFenceBuilder.class)) {
            return (GeoFenceBuilder) PatchProxy.accessDispatch(new Object[]{fence}, this, changeQuickRedirect, false, "5f623cbae5342acbfeb9be0f7fab44c3", new Class[]{GeoShape.class}, GeoFenceBuilder.class);
        }
        // All checks happen in FenceOption.addFence: null or over-limit input throws, while a
        // duplicate or an invalid shape is dropped silently and the builder is still returned.
        mFenceOption.addFence(fence);
        return this;
    }

    /**
     * 移除指定的geoshape
     */
    public GeoFenceBuilder removeGeoFence(GeoShape fence) {
        if (PatchProxy.isSupport(new Object[]{fence}, this, changeQuickRedirect, false, "74fad5d512b9ac384965cdd20580da44", 4611686018427387904L, new Class[]{GeoShape.class}, GeoFenceBuilder.class)) {
            return (GeoFenceBuilder) PatchProxy.accessDispatch(new Object[]{fence}, this, changeQuickRedirect, false, "74fad5d512b9ac384965cdd20580da44", new Class[]{GeoShape.class}, GeoFenceBuilder.class);
        }
        // A null fence, or one not in the list, leaves the list unchanged and raises no error.
        mFenceOption.removeFence(fence);
        return this;
    }

    /**
     * 清空所有围栏
     */
    public GeoFenceBuilder clearAllGeoFence() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4aaf140f7e05eb113af4fab62d0f866e", 4611686018427387904L, new Class[0], GeoFenceBuilder.class)) {
            return (GeoFenceBuilder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4aaf140f7e05eb113af4fab62d0f866e", new Class[0], GeoFenceBuilder.class);
        }
        // Only the fence list is emptied; interval, distance, trigger mask and PendingIntent keep
        // their values.
        mFenceOption.clear();
        return this;
    }

    /**
     * gps的间隔
     */
    public GeoFenceBuilder setGpsIntervalTime(long time) throws IllegalArgumentException {
        if (PatchProxy.isSupport(new Object[]{new Long(time)}, this, changeQuickRedirect, false, "c8f26833d362996e81036bf4522f4e8c", 4611686018427387904L, new Class[]{Long.TYPE}, GeoFenceBuilder.class)) {
            return (GeoFenceBuilder) PatchProxy.accessDispatch(new Object[]{new Long(time)}, this, changeQuickRedirect, false, "c8f26833d362996e81036bf4522f4e8c", new Class[]{Long.TYPE}, GeoFenceBuilder.class);
        }
        // Zero and negative values are rejected, so a stored gpsInterval of 0 means this setter
        // was never called successfully.
        if (time <= 0) {
            throw new IllegalArgumentException("illegal gps argument");
        }
        mFenceOption.gpsInterval = time;
        return this;
    }

    /**
     * gps的最短距离
     */
    public GeoFenceBuilder setGpsMinDistantce(long minDistance) throws IllegalArgumentException {
        if (PatchProxy.isSupport(new Object[]{new Long(minDistance)}, this, changeQuickRedirect, false, "cd7092f3bb24243210b8b1df221a9ca0", 4611686018427387904L, new Class[]{Long.TYPE}, GeoFenceBuilder.class)) {
            return (GeoFenceBuilder) PatchProxy.accessDispatch(new Object[]{new Long(minDistance)}, this, changeQuickRedirect, false, "cd7092f3bb24243210b8b1df221a9ca0", new Class[]{Long.TYPE}, GeoFenceBuilder.class);
        }
        // Same rule as the interval: minDistance stays 0 unless a positive value is set here.
        if (minDistance <= 0) {
            throw new IllegalArgumentException("illegal gps argument");
        }
        mFenceOption.minDistance = minDistance;
        return this;
    }

    /**
     * 包含围栏的通知
     *
     * @param triggerMask 1 表示进入触发围栏 2 表示出围栏 1和2的组合表示进入和出围栏都触发
     */
    public GeoFenceBuilder setInterestPendingIntent(PendingIntent intent, int triggerMask) throws IllegalArgumentException {
        if (PatchProxy.isSupport(new Object[]{intent, new Integer(triggerMask)}, this, changeQuickRedirect, false, "37b065fffbb9e5485d47f1c6e5463c20", 4611686018427387904L, new Class[]{PendingIntent.class, Integer.TYPE}, GeoFenceBuilder.class)) {
            return (GeoFenceBuilder) PatchProxy.accessDispatch(new Object[]{intent, new Integer(triggerMask)}, this, changeQuickRedirect, false, "37b065fffbb9e5485d47f1c6e5463c20", new Class[]{PendingIntent.class, Integer.TYPE}, GeoFenceBuilder.class);
        }
        // Accepted masks run from 1 to 3: FENCE_EVENT_IN | FENCE_EVENT_OUT is 3, which asks for
        // both events, while 0 or 4 throws. The mask and intent are stored together, and only
        // after both checks pass.
        if (intent == null || triggerMask < FENCE_EVENT_IN || triggerMask > (FENCE_EVENT_IN | FENCE_EVENT_OUT)) {
            throw new IllegalArgumentException("illegal argument");
        }
        mFenceOption.triggerMask = triggerMask;
        mFenceOption.pendingIntent = intent;
        return this;
    }

    public GeoFenceClient build() throws IllegalArgumentException {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "05f2673dbe726f0d27b68fda789ae50e", 4611686018427387904L, new Class[0], GeoFenceClient.class)) {
            return (GeoFenceClient) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "05f2673dbe726f0d27b68fda789ae50e", new Class[0], GeoFenceClient.class);
        }
        // A FenceOption with no fences fails canBuild and raises IllegalArgumentException; for
        // example, calling build() after clearAllGeoFence throws even if an intent was set.
        if (!FenceOption.canBuild(mFenceOption) || mFenceOption == null) {
            throw new IllegalArgumentException("illegal argument build");
        }
        // The client receives this builder's FenceOption itself, not a copy.
        return new GeoFenceClient(mFenceOption);
    }

    /**
     * Mutable settings shared by the builder and its client; the methods that change the fence
     * list are synchronized on the FenceOption instance.
     */
    public static class FenceOption {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Holds at most GEOFENCE_COUNT_MAX_LIMIT shapes. No two entries are equal, and each entry
         * passed isValid when it was added.
         */
        public ArrayList<GeoShape> fences;
        /**
         * geofence最小触发距离
         */
        public long minDistance;
        /**
         * geofence gps采样时间间隔
         */
        public long gpsInterval;
        /**
         * geofence 触发事件类型，比如进入触发，出栏触发，或两者都触发
         */
        public int triggerMask;
        /**
         * geofence相关的PendingIntent
         */
        public PendingIntent pendingIntent;

        /**
         * Starts with an empty list and zero numbers; pendingIntent stays null until
         * setInterestPendingIntent succeeds.
         */
        public FenceOption() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c433dd66ed24518010da20ed6c78e1a2", 6917529027641081856L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c433dd66ed24518010da20ed6c78e1a2", new Class[0], Void.TYPE);
                return;
            }
            fences = new ArrayList<>();
            minDistance = 0;
            gpsInterval = 0;
            triggerMask = 0;
        }

        /**
         * Used by build() as its gate: an option can be built only when it holds at least one
         * fence.
         */
        public static boolean canBuild(FenceOption option) {
            return option.hasFences();
        }

        private boolean hasFences() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c27da94b038ae65eb4062e524e662905", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c27da94b038ae65eb4062e524e662905", new Class[0], Boolean.TYPE)).booleanValue();
            }
            return fences.size() > 0;
        }

        public synchronized void addFence(GeoShape fence) throws IllegalArgumentException {
            if (PatchProxy.isSupport(new Object[]{fence}, this, changeQuickRedirect, false, "2343ccdf07bb9c598769c9788b095357", 4611686018427387904L, new Class[]{GeoShape.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{fence}, this, changeQuickRedirect, false, "2343ccdf07bb9c598769c9788b095357", new Class[]{GeoShape.class}, Void.TYPE);
                return;
            }
            if (fence == null) {
                throw new IllegalArgumentException("null argument");
            }
            // The limit counts accepted fences, so once ten are stored every further call fails
            // here, before the duplicate scan runs.
            if (fences.size() >= GEOFENCE_COUNT_MAX_LIMIT) {
                throw new IllegalArgumentException("too much fence in the list");
            }
            // Linear scan using equals; a match returns without error, so adding the same shape
            // twice keeps a single entry.
            for (GeoShape fenceTmp : fences) {
                if (fenceTmp.equals(fence)) {
                    return;
                }
            }
            // Shapes that fail isValid are skipped without an exception, so this method gives the
            // caller no sign of whether the fence was stored.
            if (fence.isValid()) {
                fences.add(fence);
            }
        }

        public synchronized void clear() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "657c2e11fbbd641b03cc2eb6ac8c749b", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "657c2e11fbbd641b03cc2eb6ac8c749b", new Class[0], Void.TYPE);
                return;
            }
            fences.clear();
        }

        public synchronized void removeFence(GeoShape fence) {
            if (PatchProxy.isSupport(new Object[]{fence}, this, changeQuickRedirect, false, "8f0d6cf40eeffcfb7befd5643fb0ed84", 4611686018427387904L, new Class[]{GeoShape.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{fence}, this, changeQuickRedirect, false, "8f0d6cf40eeffcfb7befd5643fb0ed84", new Class[]{GeoShape.class}, Void.TYPE);
                return;
            }
            if (fence == null) {
                return;
            }
            Iterator<GeoShape> iterator = fences.iterator();
            if (iterator == null) {
                return;
            }
            // Only the first matching entry is removed. The == test also matches the exact stored
            // instance, whatever equals returns for it.
            while (iterator.hasNext()) {
                GeoShape fenceTmp = iterator.next();
                if (fenceTmp == fence || fenceTmp.equals(fence)) {
                    iterator.remove();
                    break;
                }
            }
        }
    }
}
