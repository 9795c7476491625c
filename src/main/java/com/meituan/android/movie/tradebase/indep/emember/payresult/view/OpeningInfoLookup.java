/*
 * Func1 bound to one EmemberOpeningView, which that view's observeResult uses to turn each refresh
 * tap into the status the view holds. create returns a new instance on every call. call casts the
 * tap item to Void and passes it with the view to EmemberOpeningView.getStatusInfoOf.
 */
package com.meituan.android.movie.tradebase.indep.emember.payresult.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class OpeningInfoLookup implements Func1 {
    public static ChangeQuickRedirect redirect;
    /**
     * The view whose statusInfo is read each time a tap reaches call, held as long as the stream
     * holds this mapper.
     */
    private final EmemberOpeningView view;

    public OpeningInfoLookup(EmemberOpeningView view) {
        this.view = view;
    }

    public static Func1 create(EmemberOpeningView view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, redirect, true, "10576f551dcde238e2aae84ba0682c51", 4611686018427387904L, new Class[]{EmemberOpeningView.class}, Func1.class)) {
            return (Func1) PatchProxy.accessDispatch(new Object[]{view}, null, redirect, true, "10576f551dcde238e2aae84ba0682c51", new Class[]{EmemberOpeningView.class}, Func1.class);
        }
        return new OpeningInfoLookup(view);
    }

    @Override
    public Object call(Object ignored) {
        if (PatchProxy.isSupport(new Object[]{ignored}, this, redirect, false, "ab6669ab2b1cc1f898c55b37e655184a", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{ignored}, this, redirect, false, "ab6669ab2b1cc1f898c55b37e655184a", new Class[]{Object.class}, Object.class);
        }
        // Only a null item survives the Void cast; any other item throws ClassCastException before
        // the stored status is read.
        return EmemberOpeningView.getStatusInfoOf(this.view, (Void) ignored);
    }
}
