/*
 * Delivers a successful area response to the choose-seat activity, together with the show item the
 * action was built for. The factory pairs an activity with a YPShowsItem. Each call casts the
 * emitted value to YPShowsAreasResponse and passes all three to the static onAreasLoaded handler.
 * The item travels inside the action instead of being read back from the activity, so the handler
 * always gets the item given at creation. Patch checks on the factory and on call let a patch
 * replace either step.
 */
package com.calbefen.chooseseat;

import com.calbefen.model.show.YPShowsAreasResponse;
import com.calbefen.model.show.YPShowsItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * Success action for the area load; it keeps the show item that was current when the request
 * started.
 */
public final class AreasLoadedAction implements Action1 {
    /**
     * Static redirect consulted by both the factory and call. While it is null, the original code
     * runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both references are final and set only by the constructor.
     */
    private final YPShowChooseSeatActivity activity;
    /**
     * A null item is stored and forwarded as is, because nothing here checks it.
     */
    private final YPShowsItem item;

    /**
     * The item is captured at creation, so the handler sees that item even if the selection
     * changes later.
     */
    public AreasLoadedAction(YPShowChooseSeatActivity activity, YPShowsItem item) {
        this.activity = activity;
        this.item = item;
    }

    public static Action1 lambdaFactory$(YPShowChooseSeatActivity activity, YPShowsItem item) {
        // A Robust redirect can supply the action instead of building one with these two values.
        if (PatchProxy.isSupport(new Object[]{activity, item}, null, changeQuickRedirect, true, "a80ad6df753ffc4b012568647a79a8b2", 4611686018427387904L, new Class[]{YPShowChooseSeatActivity.class, YPShowsItem.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{activity, item}, null, changeQuickRedirect, true, "a80ad6df753ffc4b012568647a79a8b2", new Class[]{YPShowChooseSeatActivity.class, YPShowsItem.class}, Action1.class);
        }
        // A new action is made per call, so actions built for different items each keep their own
        // item.
        return new AreasLoadedAction(activity, item);
    }

    @Override // rx.functions.Action1
    public void call(Object response) {
        // A patched callback takes over, and the return prevents the default area handling.
        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "30d59a10c9d4ea67276cfbd19c309de6", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "30d59a10c9d4ea67276cfbd19c309de6", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The handler receives the captured item along with the response, which is cast to
        // YPShowsAreasResponse.
        YPShowChooseSeatActivity.onAreasLoaded(this.activity, this.item, (YPShowsAreasResponse) response);
    }
}
