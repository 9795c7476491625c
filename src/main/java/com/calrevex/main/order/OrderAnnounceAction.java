/*
 * Adapts an RxJava Action1 to ShowOrderFragment. Each value it receives is cast to
 * MYAnnounceResponse and passed, with the stored fragment, to the static
 * ShowOrderFragment.callShowAnnounce.
 */
package com.calrevex.main.order;

import com.zenvovia.model.MYAnnounceResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OrderAnnounceAction implements rx.functions.Action1 {

    /**
     * Shared by all instances; PatchProxy reads it in the guard at the top of create and call.
     */
    public static ChangeQuickRedirect redirectInfo;
    private final ShowOrderFragment presenter;

    public OrderAnnounceAction(ShowOrderFragment presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(ShowOrderFragment presenter) {
        // When PatchProxy.isSupport accepts the call, accessDispatch supplies the returned Action1
        // and no new instance is built here.
        if (PatchProxy.isSupport(new Object[]{presenter}, null, redirectInfo, true, "7d3d629753af4b78568f421e5303e536", 4611686018427387904L, new Class[]{ShowOrderFragment.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, redirectInfo, true, "7d3d629753af4b78568f421e5303e536", new Class[]{ShowOrderFragment.class}, rx.functions.Action1.class);
        }
        return new OrderAnnounceAction(presenter);
    }

    @Override
    public void call(Object arg0) {
        if (PatchProxy.isSupport(new Object[]{arg0}, this, redirectInfo, false, "6d160349701bf0afefba82032bbb5d57", 4611686018427387904L, new Class[]{Object.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{arg0}, this, redirectInfo, false, "6d160349701bf0afefba82032bbb5d57", new Class[]{Object.class}, void.class);
            return;
        }
        // Anything other than a MYAnnounceResponse fails this cast with ClassCastException; a null
        // value passes the cast unchanged.
        ShowOrderFragment.callShowAnnounce(presenter, (MYAnnounceResponse) arg0);
    }
}
