/*
 * Forwards each emitted String, together with the page stored by the constructor, to
 * MovieDealOrderDetailPage.openRouteForResult. create and call both check PatchProxy first and
 * defer to a supported patch rather than running their own body.
 */
package com.meituan.android.movie.tradebase.dealorder.indep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class StringErrorConsumer implements rx.functions.Action1 {


    public static ChangeQuickRedirect patchRedirect;

    /**
     * Final page reference that openRouteForResult gets as its first argument on every call.
     */
    private final MovieDealOrderDetailPage presenter;

    public static rx.functions.Action1 create(MovieDealOrderDetailPage movieDealOrderDetailPage) {
        if (PatchProxy.isSupport(new Object[]{movieDealOrderDetailPage}, null, patchRedirect, true, "d9388d21a4c6d142bb8594858c878a05", 4611686018427387904L, new Class[]{MovieDealOrderDetailPage.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{movieDealOrderDetailPage}, null, patchRedirect, true, "d9388d21a4c6d142bb8594858c878a05", new Class[]{MovieDealOrderDetailPage.class}, rx.functions.Action1.class);
        }
        return new StringErrorConsumer(movieDealOrderDetailPage);
    }


    public StringErrorConsumer(MovieDealOrderDetailPage movieDealOrderDetailPage) {
        this.presenter = movieDealOrderDetailPage;
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "dd367387a4bba6b6cdcec70394cfe8ff", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "dd367387a4bba6b6cdcec70394cfe8ff", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The String cast happens before the call, so a value of any other type ends in
            // ClassCastException and openRouteForResult never runs for it.
            MovieDealOrderDetailPage.openRouteForResult(this.presenter, (String) obj);
        }
    }

}
