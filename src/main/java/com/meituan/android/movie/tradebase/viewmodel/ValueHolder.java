/*
 * Holds one value of any type plus a selected flag that starts false. Subclasses such as
 * SelectableList read and write both protected fields directly.
 */
package com.meituan.android.movie.tradebase.viewmodel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ValueHolder<T> {

    public static ChangeQuickRedirect patchRedirect;
    protected T value;
    /**
     * Only initialised to false here; SelectableList sets it to true on a valid selection.
     */
    protected boolean selected;

    public T getValue() {
        return this.value;
    }


    public ValueHolder(T t) {
        if (PatchProxy.isSupport(new Object[]{t}, this, patchRedirect, false, "8b3f768e8fd8b76087a6f875f3c88b5e", 6917529027641081856L, new Class[]{Object.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{t}, this, patchRedirect, false, "8b3f768e8fd8b76087a6f875f3c88b5e", new Class[]{Object.class}, void.class);
            return;
        }
        this.selected = false;
        this.value = t;
    }
}
