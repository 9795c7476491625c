/*
 * RxJava Func1 tied to one RelationItemView. The row's observeClick uses it to turn each Void
 * click event into the row's jump URL through extractJumpUrl.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import com.meituan.android.movie.tradebase.orderdetail.view.OrderRelationView.RelationItemView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class RelationClickFunc implements Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The row whose jumpUrl is read; the function keeps no other state.
     */
    private final RelationItemView relationItemView;

    public RelationClickFunc(RelationItemView relationItemView2) {
        this.relationItemView = relationItemView2;
    }

    public static Func1 create(RelationItemView relationItemView2) {
        // When no patch is registered through changeQuickRedirect, create returns a new function
        // per observeClick call, bound to that row.
        if (PatchProxy.isSupport(new Object[]{relationItemView2}, null, changeQuickRedirect, true, "7b18ef1ed0107eca071d989033bbafb4", 4611686018427387904L, new Class[]{RelationItemView.class}, Func1.class)) {
            return (Func1) PatchProxy.accessDispatch(new Object[]{relationItemView2}, null, changeQuickRedirect, true, "7b18ef1ed0107eca071d989033bbafb4", new Class[]{RelationItemView.class}, Func1.class);
        }
        return new RelationClickFunc(relationItemView2);
    }

    @Override
    public Object call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "256b44b7a340a523d96a5ea9bcf9bc6d", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "256b44b7a340a523d96a5ea9bcf9bc6d", new Class[]{Object.class}, Object.class);
        }
        // jumpUrl is read on every call rather than captured at creation, so a null URL is passed
        // downstream as null.
        return RelationItemView.extractJumpUrl(this.relationItemView, (Void) obj);
    }
}
