/*
 * Delivers the share data fetched for a guide page back to its GuideShareWebFragment.
 * requestGuideShare subscribes an instance made by create, and each emitted value is cast to
 * GuideShareBean and passed to applyShareBean, which stores it and refreshes the title-bar share
 * button. The action holds only its owning fragment, and it runs on the main thread that the
 * subscription observes on.
 */
package com.calrevex.base.knb;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GuideShareAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect patchRedirect;
    private final GuideShareWebFragment owner;

    public GuideShareAction(GuideShareWebFragment guideShareWebFragment) {
        this.owner = guideShareWebFragment;
    }

    public static rx.functions.Action1 create(GuideShareWebFragment guideShareWebFragment) {
        return PatchProxy.isSupport(new Object[]{guideShareWebFragment}, null, patchRedirect, true, "c3d75b4070dbabc092217dc8aedf6dbe", 4611686018427387904L, new Class[]{GuideShareWebFragment.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{guideShareWebFragment}, null, patchRedirect, true, "c3d75b4070dbabc092217dc8aedf6dbe", new Class[]{GuideShareWebFragment.class}, rx.functions.Action1.class) : new GuideShareAction(guideShareWebFragment);
    }

    @Override // rx.functions.b
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "69d88cd73ad96a13b118c1a58d351063", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "69d88cd73ad96a13b118c1a58d351063", new Class[]{Object.class}, Void.TYPE);
        } else {
            // A null value, which the mapper yields for a failed result, passes the cast and leads
            // the fragment to hide its native share button.
            GuideShareWebFragment.applyShareBean(this.owner, (GuideShareBean) obj);
        }
    }
}
