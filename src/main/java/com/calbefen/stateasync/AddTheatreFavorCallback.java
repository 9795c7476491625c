/*
 * Wraps the manager and the requested id into an rx Action1, so that when the add-favor request
 * succeeds, its emitted response goes to FavorStateManager.onAddFavorResponse together with that
 * id. Callers get an instance from create and subscribe it as the success action, and call runs
 * once for each emitted item. Both entry points first ask PatchProxy, through patchRedirect,
 * whether a patch takes over. If one does, they return its dispatched result instead of running
 * their own body.
 */
package com.calbefen.stateasync;

import com.calbefen.model.show.NewFavorResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Success action for an add request; it holds the manager and id so the static response handler
 * receives both.
 */
public final class AddTheatreFavorCallback implements rx.functions.Action1 {
    /**
     * This field is static and shared by every instance, and each PatchProxy check in this class
     * reads it.
     */
    public static ChangeQuickRedirect patchRedirect;
    private final FavorStateManager manager;

    private final String theatreId;

    public AddTheatreFavorCallback(FavorStateManager manager, String theatreId) {
        this.manager = manager;
        this.theatreId = theatreId;
    }

    /**
     * Static factory used in place of the constructor. Without a patch it returns a fresh instance
     * that holds both arguments as given, with no null checks.
     */
    public static rx.functions.Action1 create(FavorStateManager manager, String theatreId) {
        // When PatchProxy reports a patch for this method, the patch's dispatched Action1 replaces
        // the normal construction.
        if (PatchProxy.isSupport(new Object[]{manager, theatreId}, null, patchRedirect, true, "97d7b38a82894092a2db1890cc20378b", 4611686018427387904L, new Class[]{FavorStateManager.class, String.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{manager, theatreId}, null, patchRedirect, true, "97d7b38a82894092a2db1890cc20378b", new Class[]{FavorStateManager.class, String.class}, rx.functions.Action1.class);
        }
        return new AddTheatreFavorCallback(manager, theatreId);
    }

    @Override
    public void call(Object o) {
        // This is the same patch check for call. A patched body runs instead, and then the
        // response is not forwarded to the manager here.
        if (PatchProxy.isSupport(new Object[]{o}, this, patchRedirect, false, "34851959bf893f73158debee91298cc6", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, patchRedirect, false, "34851959bf893f73158debee91298cc6", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The cast assumes the add-favor observable emits NewFavorResponse; any other type throws
        // ClassCastException.
        NewFavorResponse data = (NewFavorResponse) o;
        // The theatreId passed here is the id string that addFavor sent, so the handler updates
        // that entry in the states map.
        FavorStateManager.onAddFavorResponse(manager, theatreId, data);
    }
}
