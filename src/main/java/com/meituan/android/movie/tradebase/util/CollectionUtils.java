/*
 * Null-tolerant list helpers where a null list counts as empty with size zero, and each method
 * first lets PatchProxy take over the call when PatchProxy.isSupport reports support for it.
 */
package com.meituan.android.movie.tradebase.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class CollectionUtils {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * True for null or for a list with no elements, so callers need no separate null test before
     * iterating.
     */
    public static <T> boolean isEmpty(List<T> list) {
        return PatchProxy.isSupport(new Object[]{list}, null, patchRedirect, true, "10a0477b89f45a56c5084d7cbed6ab30", 4611686018427387904L, new Class[]{List.class}, Boolean.TYPE)?((Boolean)PatchProxy.accessDispatch(new Object[]{list}, null, patchRedirect, true, "10a0477b89f45a56c5084d7cbed6ab30", new Class[]{List.class}, Boolean.TYPE)).booleanValue():(list == null || list.isEmpty());
    }

    /**
     * Returns 0 for null instead of throwing, which keeps size(null) == 0 consistent with
     * isEmpty(null) being true.
     */
    public static <T> int size(List<T> list) {
        return PatchProxy.isSupport(new Object[]{list}, null, patchRedirect, true, "90f760eb5120836848050363354372df", 4611686018427387904L, new Class[]{List.class}, Integer.TYPE)?((Integer)PatchProxy.accessDispatch(new Object[]{list}, null, patchRedirect, true, "90f760eb5120836848050363354372df", new Class[]{List.class}, Integer.TYPE)).intValue():(list == null?0:list.size());
    }
}
