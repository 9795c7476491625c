/*
 * Two-argument callback that receives a pair of selected sub-items and passes them, with the view
 * captured at creation, to CinemaFilterDistrictSubwayView.onSubwayItemSelected. It mirrors
 * SubItemSortCallback, which routes to the district handler instead.
 */
package com.meituan.android.movie.tradebase.cinema;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Implements the raw Action2, so arguments arrive as Object and are cast in call.
 */
public final class SubItemPairCallback implements rx.functions.Action2 {

    public static ChangeQuickRedirect patchRedirect;
    private final CinemaFilterDistrictSubwayView holder;

    public SubItemPairCallback(CinemaFilterDistrictSubwayView holder) {
        this.holder = holder;
    }

    public static rx.functions.Action2 create(CinemaFilterDistrictSubwayView holder) {
        if (PatchProxy.isSupport(new Object[]{holder}, null, patchRedirect, true, "c9abf88c8e0e87e9c392793906db8f69", 4611686018427387904L, new Class[]{CinemaFilterDistrictSubwayView.class}, rx.functions.Action2.class)) {
            return (rx.functions.Action2) PatchProxy.accessDispatch(new Object[]{holder}, null, patchRedirect, true, "c9abf88c8e0e87e9c392793906db8f69", new Class[]{CinemaFilterDistrictSubwayView.class}, rx.functions.Action2.class);
        }
        return new SubItemPairCallback(holder);
    }

    @Override
    public void call(Object selectedGroup, Object selectedSubway) {
        if (PatchProxy.isSupport(new Object[]{selectedGroup, selectedSubway}, this, patchRedirect, false, "5bb018db14b3d47223ab0365c399d683", 4611686018427387904L, new Class[]{Object.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{selectedGroup, selectedSubway}, this, patchRedirect, false, "5bb018db14b3d47223ab0365c399d683", new Class[]{Object.class, Object.class}, Void.TYPE);
        } else {
            // Both arguments must be MovieSubItem or null, because any other type makes the cast
            // throw ClassCastException. The first argument is the group and the second is the
            // chosen subway item.
            CinemaFilterDistrictSubwayView.onSubwayItemSelected(holder, (MovieSubItem) selectedGroup, (MovieSubItem) selectedSubway);
        }
    }

}
