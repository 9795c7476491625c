/*
 * Hands the success value of an add-favor request to DramaFavorManager.onAddFavorResponse. It
 * carries the manager and the drama id captured when the request was sent, so the handler knows
 * which stored state to update.
 */
package com.calbefen.stateasync;

import com.calbefen.model.show.NewFavorResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AddFavorCallback implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final DramaFavorManager manager;
    private final String dramaId;

    public AddFavorCallback(DramaFavorManager manager, String dramaId) {
        this.manager = manager;
        this.dramaId = dramaId;
    }

    /**
     * Factory used by onAdd when subscribing; unless a patch replaces it, it builds a new
     * callback.
     */
    public static rx.functions.Action1 create(DramaFavorManager manager, String dramaId) {
        return (rx.functions.Action1) (PatchProxy.isSupport(new Object[]{manager, dramaId}, (Object) null, changeQuickRedirect, true, "", 4611686018427387904L, new Class[]{DramaFavorManager.class, String.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{manager, dramaId}, (Object) null, changeQuickRedirect, true, "", new Class[]{DramaFavorManager.class, String.class}, rx.functions.Action1.class) : new AddFavorCallback(manager, dramaId));
    }

    @Override
    public void call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The untyped value is cast to NewFavorResponse, so the subscribed observable must
            // emit that type or a ClassCastException follows.
            DramaFavorManager.onAddFavorResponse(this.manager, this.dramaId, (NewFavorResponse) o);
        }
    }
}
