/*
 * An RxJava Func1 that casts each received value to MovieCinemaShowList and returns whatever
 * CinemaShowPresenter.fillMissingShowDates gives back. The class has no instance fields, so one
 * shared instance, built in the static initializer and handed out by getInstance, serves every
 * caller. Each entry point, including the static initializer, first lets PatchProxy run a
 * registered patch.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.cinema.model.MovieCinemaShowList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShowListMapFunc implements rx.functions.Func1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Assigned once when the class is initialized; being private, it is reached only through
     * getInstance.
     */
    private static ShowListMapFunc INSTANCE;

    public static rx.functions.Func1 getInstance() {
        // Returns that same instance on every call unless a patch intercepts; sharing works
        // because the class keeps no per-instance state.
        return PatchProxy.isSupport(new Object[0], (Object)null, patchRedirect, true, "0e8607d09d5dfa3a8b6afa74c708ad11", 4611686018427387904L, new Class[0], rx.functions.Func1.class)?(rx.functions.Func1)PatchProxy.accessDispatch(new Object[0], (Object)null, patchRedirect, true, "0e8607d09d5dfa3a8b6afa74c708ad11", new Class[0], rx.functions.Func1.class):INSTANCE;
    }

    @Override
    public Object call(Object movieCinemaShowList) {
        // The cast throws ClassCastException if the value is not a MovieCinemaShowList.
        return PatchProxy.isSupport(new Object[]{movieCinemaShowList}, this, patchRedirect, false, "c25e4a79e600633d3c94db70de3db3b7", 4611686018427387904L, new Class[]{Object.class}, Object.class)?PatchProxy.accessDispatch(new Object[]{movieCinemaShowList}, this, patchRedirect, false, "c25e4a79e600633d3c94db70de3db3b7", new Class[]{Object.class}, Object.class):CinemaShowPresenter.fillMissingShowDates((MovieCinemaShowList)movieCinemaShowList);
    }

    static {
        // The static initializer is also routed through PatchProxy; when it reports a patch, the
        // instance below is not created here.
        if(PatchProxy.isSupport(new Object[0], (Object)null, patchRedirect, true, "bd223b2fa37b4b33c9dbabe79d7f99a1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], (Object)null, patchRedirect, true, "bd223b2fa37b4b33c9dbabe79d7f99a1", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new ShowListMapFunc();
        }
    }
}
