/*
 * Holds a value produced on demand by the subclass's createValue and caches the first non-null
 * result, so later getValue calls return that same object.
 */
package com.calrevex.base;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class LazyValue<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * volatile so that a thread which sees it non-null outside the lock also sees the fully built
     * value.
     */
    private volatile T cachedValue;

    public LazyValue() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "05e8e0f742f27834fce9c9832ab99e5a", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "05e8e0f742f27834fce9c9832ab99e5a", new Class[0], Void.TYPE);
        }
    }

    public abstract T createValue();

    public T getValue() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0bec9ce1d44c10b26fd5922b1824bc48", 4611686018427387904L, new Class[0], Object.class))
            return (T) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0bec9ce1d44c10b26fd5922b1824bc48", new Class[0], Object.class);

        // double-checked locking
        if (cachedValue == null) {
            synchronized (this) {
                if (cachedValue == null) {
                    // If createValue returns null, nothing is cached, so the next getValue calls
                    // it again.
                    cachedValue = createValue();
                }
            }
        }
        return cachedValue;
    }
}
