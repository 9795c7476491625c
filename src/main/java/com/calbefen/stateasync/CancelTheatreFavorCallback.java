/*
 * Carries the manager and the id of a cancel-favor request into an rx Action1, so that the success
 * Result it receives reaches FavorStateManager.onCancelFavorResponse along with that id. Callers
 * obtain it from create, and call runs once for each emitted item. Every entry point first checks
 * PatchProxy with patchRedirect and returns the dispatched outcome whenever a patch handles the
 * call.
 */
package com.calbefen.stateasync;

import com.calbefen.net.model.Result;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Success action for a cancel request; it stores the cancelled id under the field name theatreId
 * and passes it to the static response handler.
 */
public final class CancelTheatreFavorCallback implements rx.functions.Action1 {
    /**
     * This field is static, so one value serves all instances, and it is passed to each PatchProxy
     * check below.
     */
    public static ChangeQuickRedirect patchRedirect;
    private final FavorStateManager manager;

    private final String theatreId;

    /**
     * The parameter is named specialId but is stored unchanged as theatreId, and create always
     * passes its theatreId argument here.
     */
    public CancelTheatreFavorCallback(FavorStateManager manager, String specialId) {
        this.manager = manager;
        this.theatreId = specialId;
    }

    public static rx.functions.Action1 create(FavorStateManager manager, String theatreId) {
        // If a patch supports this factory, its dispatched listener is returned and no new
        // callback is built.
        if (PatchProxy.isSupport(new Object[]{manager, theatreId}, null, patchRedirect, true, "c50580521c800a70b94330e7f5489f1a", 4611686018427387904L, new Class[]{FavorStateManager.class, String.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{manager, theatreId}, null, patchRedirect, true, "c50580521c800a70b94330e7f5489f1a", new Class[]{FavorStateManager.class, String.class}, rx.functions.Action1.class);
        }
        return new CancelTheatreFavorCallback(manager, theatreId);
    }

    @Override
    public void call(Object o) {
        // A patched call runs in place of the cast and forward below, so the manager is not
        // notified by this method.
        if (PatchProxy.isSupport(new Object[]{o}, this, patchRedirect, false, "1ee4f61f42b3d109bca99d93d2c94452", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, patchRedirect, false, "1ee4f61f42b3d109bca99d93d2c94452", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The cast assumes the cancel-favor observable emits Result; any other type throws
        // ClassCastException.
        Result data = (Result) o;
        // Passes the id that cancelFavor sent, which onCancelFavorResponse uses as the key in the
        // states map.
        FavorStateManager.onCancelFavorResponse(manager, theatreId, data);
    }
}
