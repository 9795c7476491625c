/*
 * Wraps a List in a ValueHolder and tracks one selected position, with -1 meaning that nothing is
 * selected. selectIndex stores only positions inside the list at the time of the call.
 * getSelectedItem and getItem read from the same held list.
 */
package com.meituan.android.movie.tradebase.viewmodel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class SelectableList<T> extends ValueHolder<List<T>> {

    public static ChangeQuickRedirect listPatchRedirect;
    /**
     * Holds -1 when nothing is selected. The field is protected, so subclasses can change it
     * without going through the bounds check.
     */
    protected int selectedIndex;

    public SelectableList(List<T> list, int i) {
        super(list);
        if (PatchProxy.isSupport(new Object[]{list, new Integer(i)}, this, listPatchRedirect, false, "cd9950e08e976455aa3fb8462c828e12", 6917529027641081856L, new Class[]{List.class, Integer.TYPE}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{list, new Integer(i)}, this, listPatchRedirect, false, "cd9950e08e976455aa3fb8462c828e12", new Class[]{List.class, Integer.TYPE}, void.class);
            return;
        }
        // Because the field starts at -1, an out-of-range initial index leaves the list unselected
        // rather than failing. For example, a list of 3 built with index 5 reports
        // getSelectedIndex() == -1.
        this.selectedIndex = -1;
        selectIndex(i);
    }

    public boolean selectIndex(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, listPatchRedirect, false, "da5fb148cf822feeb763f6f2c1c4fbec", 4611686018427387904L, new Class[]{Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, listPatchRedirect, false, "da5fb148cf822feeb763f6f2c1c4fbec", new Class[]{Integer.TYPE}, Boolean.TYPE)).booleanValue();
        }
        // A rejected index returns false and keeps the previous selection. On an empty list, every
        // index is rejected.
        if (i < 0 || i >= ((List) this.value).size()) {
            return false;
        }
        this.selectedIndex = i;
        // The inherited selected flag becomes true on the first valid selection, and nothing here
        // sets it back to false.
        this.selected = true;
        return true;
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    public T getSelectedItem() {
        if (PatchProxy.isSupport(new Object[0], this, listPatchRedirect, false, "fb6a6fc159f6f8cd11c4a613c8d5e6f7", 4611686018427387904L, new Class[0], Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[0], this, listPatchRedirect, false, "fb6a6fc159f6f8cd11c4a613c8d5e6f7", new Class[0], Object.class);
        }
        // Only -1 counts as no selection. Any other stored value is read straight from the list.
        if (this.selectedIndex == -1) {
            return null;
        }
        return (T) ((List) this.value).get(this.selectedIndex);
    }

    public T getItem(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, listPatchRedirect, false, "5d9379b2cd934e02d20728b64397723d", 4611686018427387904L, new Class[]{Integer.TYPE}, Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, listPatchRedirect, false, "5d9379b2cd934e02d20728b64397723d", new Class[]{Integer.TYPE}, Object.class);
        }
        // There is no range check here, so an index outside the list goes straight to List.get,
        // which throws IndexOutOfBoundsException for standard lists.
        return (T) ((List) this.value).get(i);
    }
}
