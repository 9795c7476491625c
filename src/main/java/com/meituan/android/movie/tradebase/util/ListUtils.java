/*
 * Bounds check for list indexes: isValidIndex is true only for a non-null list and an index from 0
 * to size minus one, so a null or empty list gives false for every index.
 */
package com.meituan.android.movie.tradebase.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class ListUtils {

    // Robust hot-patch hook; when a patch is installed, PatchProxy dispatches the calls to it.
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isValidIndex(List<?> list, int i) {
        if (PatchProxy.isSupport(new Object[]{list, new Integer(i)}, null, changeQuickRedirect, true, "504daa78630f2dd6cc94b7195cd5102e", 4611686018427387904L, new Class[]{List.class, Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{list, new Integer(i)}, null, changeQuickRedirect, true, "504daa78630f2dd6cc94b7195cd5102e", new Class[]{List.class, Integer.TYPE}, Boolean.TYPE)).booleanValue();
        }
        // For a list of size 3, indexes 0, 1 and 2 pass, while -1 and 3 fail.
        return list != null && list.size() > 0 && i >= 0 && i < list.size();
    }
}
