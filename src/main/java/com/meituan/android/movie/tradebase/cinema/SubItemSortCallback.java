/*
 * Two-argument callback that receives a group and an area item and passes them, with the view
 * captured at creation, to CinemaFilterDistrictSubwayView.onDistrictItemSelected. create and call
 * each let PatchProxy run a redirect instead of their body when one is installed.
 */
package com.meituan.android.movie.tradebase.cinema;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SubItemSortCallback implements rx.functions.Action2 {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Handler owner, fixed at creation.
     */
    private final CinemaFilterDistrictSubwayView holder;

    public SubItemSortCallback(CinemaFilterDistrictSubwayView holder) {
        this.holder = holder;
    }

    public static rx.functions.Action2 create(CinemaFilterDistrictSubwayView holder) {
        if (PatchProxy.isSupport(new Object[]{holder}, null, patchRedirect, true, "107963e9caffcce0c171395d7bb2fcce", 4611686018427387904L, new Class[]{CinemaFilterDistrictSubwayView.class}, rx.functions.Action2.class)) {
            return (rx.functions.Action2) PatchProxy.accessDispatch(new Object[]{holder}, null, patchRedirect, true, "107963e9caffcce0c171395d7bb2fcce", new Class[]{CinemaFilterDistrictSubwayView.class}, rx.functions.Action2.class);
        }
        return new SubItemSortCallback(holder);
    }

    @Override
    public void call(Object group, Object areaItem) {
        if (PatchProxy.isSupport(new Object[]{group, areaItem}, this, patchRedirect, false, "a697dc72e926fd81940b9f91efae7048", 4611686018427387904L, new Class[]{Object.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{group, areaItem}, this, patchRedirect, false, "a697dc72e926fd81940b9f91efae7048", new Class[]{Object.class, Object.class}, Void.TYPE);
        } else {
            // Both arguments must be MovieSubItem or null, since the raw Action2 delivers Object
            // and the cast throws ClassCastException on any other type. The order is group first,
            // area item second.
            CinemaFilterDistrictSubwayView.onDistrictItemSelected(holder, (MovieSubItem) group, (MovieSubItem) areaItem);
        }
    }

}
