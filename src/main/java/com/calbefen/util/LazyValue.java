/*
 * Computes a value on first request and hands back the same instance afterwards. Subclasses supply
 * createInstance, and getValue calls it under a lock on this object only while the cached field is
 * still null.
 */
package com.calbefen.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class LazyValue<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * volatile, so a thread that sees a non-null value on the unlocked first check also sees that
     * object fully built.
     */
    private volatile T value;

    public abstract T createInstance();

    public LazyValue() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7923410ffa114c9331b9d5cfeae013f5", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7923410ffa114c9331b9d5cfeae013f5", new Class[0], Void.TYPE);
        }
    }

    public T getValue() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "feb97e11f9dfc0b38aa3dd936e34bf87", 4611686018427387904L, new Class[0], Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "feb97e11f9dfc0b38aa3dd936e34bf87", new Class[0], Object.class);
        }
        // Double-checked locking so createInstance() runs at most once
        if (this.value == null) {
            synchronized (this) {
                // If createInstance returns null, the field stays null and the next getValue call
                // runs it again.
                if (this.value == null) {
                    this.value = createInstance();
                }
            }
        }
        return this.value;
    }
}
