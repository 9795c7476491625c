/*
 * Holds one scale-and-translate result for a carousel item and recycles such objects through a
 * shared pool. obtain takes a pooled instance and overwrites its four fields, or allocates a new
 * one when the pool is empty, and recycle hands an instance back. Because a recycled object is
 * handed out again by the next obtain, a caller must stop using it after recycle.
 */
package com.meituan.android.movie.tradebase.show.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ItemTransform {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Shared by all callers and holds at most one spare object; SimplePool.acquire returns null
     * when it is empty, and SimplePool does no locking.
     */
    public static final TransformPool pool = new TransformPool(1);

    /**
     * Public and mutable so that obtain can refill a pooled instance in place.
     */
    public float scaleX;
    public float scaleY;
    public float translationX;
    public float translationY;

    public ItemTransform(float scaleX, float scaleY, float translationX, float translationY) {
        if (PatchProxy.isSupport(new Object[]{new Float(scaleX), new Float(scaleY), new Float(translationX), new Float(translationY)}, this, patchRedirect, false, "27b1e4ea85432d77033ad316c120bd27", 6917529027641081856L, new Class[]{Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Float(scaleX), new Float(scaleY), new Float(translationX), new Float(translationY)}, this, patchRedirect, false, "27b1e4ea85432d77033ad316c120bd27", new Class[]{Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE}, Void.TYPE);
        } else {
            this.scaleX = scaleX;
            this.scaleY = scaleY;
            this.translationX = translationX;
            this.translationY = translationY;
        }
    }

    public static ItemTransform obtain(float scaleX, float scaleY, float translationX, float translationY) {
        if (PatchProxy.isSupport(new Object[]{new Float(scaleX), new Float(scaleY), new Float(translationX), new Float(translationY)}, null, patchRedirect, true, "74dd3cea3dce394a998c81abce1d9f3b", 4611686018427387904L, new Class[]{Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE}, ItemTransform.class)) {
            return (ItemTransform) PatchProxy.accessDispatch(new Object[]{new Float(scaleX), new Float(scaleY), new Float(translationX), new Float(translationY)}, null, patchRedirect, true, "74dd3cea3dce394a998c81abce1d9f3b", new Class[]{Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE}, ItemTransform.class);
        } else {
            // Null means the pool is empty, for example on the first call or when the only spare
            // was already taken, so a new object is built.
            ItemTransform transform = pool.acquire();
            if (transform == null) {
                return new ItemTransform(scaleX, scaleY, translationX, translationY);
            } else {
                transform.scaleX = scaleX;
                transform.scaleY = scaleY;
                transform.translationX = translationX;
                transform.translationY = translationY;
                return transform;
            }
        }
    }

    public static void recycle(ItemTransform transform) {
        if (PatchProxy.isSupport(new Object[]{transform}, null, patchRedirect, true, "0aba523bdb589a0e6fdf39fe51aad430", 4611686018427387904L, new Class[]{ItemTransform.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{transform}, null, patchRedirect, true, "0aba523bdb589a0e6fdf39fe51aad430", new Class[]{ItemTransform.class}, Void.TYPE);
        } else {
            // SimplePool.release keeps nothing and returns false when its single slot is already
            // filled, and throws IllegalStateException if this same object is already in the pool,
            // so an instance must be recycled only once per obtain.
            pool.release(transform);
        }
    }

    public static class TransformPool extends android.support.v4.util.Pools.SimplePool<ItemTransform> {

        TransformPool(int maxPoolSize) {
            super(maxPoolSize);
        }
    }
}
