/*
 * Rx action that shows emitted values on a CinemaListView: each Long item is unboxed and passed to
 * the captured view's showCinemaId. PatchProxy may reroute create and call before the local code
 * runs.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class CinemaIdSelectAction implements Action1 {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * View that receives every unboxed value. It is set once by the constructor.
     */
    private final CinemaListView selector;

    public CinemaIdSelectAction(CinemaListView cinemaListView) {
        this.selector = cinemaListView;
    }

    public static Action1 create(CinemaListView cinemaListView) {
        return PatchProxy.isSupport(new Object[]{cinemaListView}, null, quickRedirect, true, "2cd726a8059968a7c3da61cf8cbc4ee3", 4611686018427387904L, new Class[]{CinemaListView.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{cinemaListView}, null, quickRedirect, true, "2cd726a8059968a7c3da61cf8cbc4ee3", new Class[]{CinemaListView.class}, Action1.class) : new CinemaIdSelectAction(cinemaListView);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, quickRedirect, false, "cad13111eaa40d9c471f4b1fe690b17d", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, quickRedirect, false, "cad13111eaa40d9c471f4b1fe690b17d", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Unboxing happens here, so a null item throws NullPointerException and a non-Long
            // item throws ClassCastException, both before showCinemaId is reached.
            this.selector.showCinemaId(((Long) obj).longValue());
        }
    }
}
