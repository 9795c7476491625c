/*
 * Base iterator for subclasses that supply hasNext and next but must refuse removal, because
 * remove is final and throws UnsupportedOperationException unless PatchProxy takes over the call.
 */
package com.meituan.android.movie.tradebase.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Iterator;

public abstract class ReadOnlyIterator<E> implements Iterator<E> {
    public static ChangeQuickRedirect patchRedirect;

    public ReadOnlyIterator() {
        // The constructor does nothing beyond giving PatchProxy a chance to intercept
        // construction.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "7ced9c075df56b6a68f34be69673099d", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "7ced9c075df56b6a68f34be69673099d", new Class[0], Void.TYPE);
        }
    }

    @Override
    @Deprecated
    public final void remove() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "390b1ab184becae3ad8c85e8063b61a5", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "390b1ab184becae3ad8c85e8063b61a5", new Class[0], Void.TYPE);
        } else {
            throw new UnsupportedOperationException();
        }
    }
}
