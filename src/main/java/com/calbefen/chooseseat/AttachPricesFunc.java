/*
 * Combines two results into one value. The areas response and the unseated price list are cast to
 * their model types and handed to the activity's static attachPrices, whose return value is the
 * combined result. The class keeps no per-call state, so one instance is built in the static
 * initializer and every unpatched lambdaFactory$ call returns it. Patch checks sit in front of the
 * initializer, the factory and call. A patch that takes over the initializer therefore also
 * decides what the unpatched factory can hand out.
 */
package com.calbefen.chooseseat;

import com.calbefen.model.show.MYUnSeatPriceListResponse;
import com.calbefen.model.show.YPShowsAreasResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func2;

/**
 * Stateless combiner that merges the area response and the unseated price list into one value. It
 * captures nothing, so a single shared instance is enough.
 */
public final class AttachPricesFunc implements Func2 {
    /**
     * Static redirect read by every patch check in this class, including the one in the static
     * initializer.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // stays null when the static initializer is patched
    private static AttachPricesFunc instance;

    static {
        // A redirect here replaces the whole static setup, including the creation of the shared
        // instance.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "b4720d7f22c125c3d90a5046294f4509", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "b4720d7f22c125c3d90a5046294f4509", new Class[0], Void.TYPE);
        } else {
            // Class initialization runs before any static method here can execute, so an unpatched
            // factory always finds this instance set.
            instance = new AttachPricesFunc();
        }
    }

    public static Func2 lambdaFactory$() {
        // Without a patch this returns the shared instance and allocates nothing; if the static
        // setup was patched, the result can be null.
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "ef758788990509618b40b7ee8e053fe1", 4611686018427387904L, new Class[0], Func2.class) ? (Func2) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "ef758788990509618b40b7ee8e053fe1", new Class[0], Func2.class) : instance;
    }

    /**
     * The instance holds no fields, so reusing it for many pairs carries nothing over from one
     * call to the next.
     */
    @Override // rx.functions.h
    public Object call(Object areas, Object prices) {
        // A patched combiner's result is returned as is, so its type rests on the patch alone.
        if (PatchProxy.isSupport(new Object[]{areas, prices}, this, changeQuickRedirect, false, "f829e874acd69b79accfbddfd785c66c", 4611686018427387904L, new Class[]{Object.class, Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{areas, prices}, this, changeQuickRedirect, false, "f829e874acd69b79accfbddfd785c66c", new Class[]{Object.class, Object.class}, Object.class);
        }
        // The first argument must be the areas response and the second the price list; swapping
        // their order breaks the casts.
        return YPShowChooseSeatActivity.attachPrices((YPShowsAreasResponse) areas, (MYUnSeatPriceListResponse) prices);
    }
}
