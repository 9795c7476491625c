/*
 * Hosts seat selection and titles the screen with the cinema's name. onCreate builds a
 * SeatSelectFragment with this activity for both arguments, passes it the route bundle and then
 * registers it as a module. Because the activity implements SeatInfoView, seat info arrives in
 * showSeatInfo, which sets the title only when the info names a cinema.
 */
package com.calrevex.trade.seat;

import android.os.Bundle;
import android.text.TextUtils;

import com.calrevex.trade.MovieBaseActivity;
import com.meituan.android.movie.tradebase.seat.SeatSelectFragment;
import com.meituan.android.movie.tradebase.seat.SeatInfoView;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieSelectSeatActivity extends MovieBaseActivity implements SeatInfoView {
    /**
     * Used by the PatchProxy checks below. A dispatched replacement skips the method body that
     * follows it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieSelectSeatActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f864f94a553f70a204124ddc5c97d088", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f864f94a553f70a204124ddc5c97d088", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "978f540a022fe44994f52560e81270d7", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "978f540a022fe44994f52560e81270d7", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        SeatSelectFragment seatSelectFragment = new SeatSelectFragment(this, this);
        // The route parameters are read before addModule here, the same order the member card
        // pages use.
        seatSelectFragment.initRouteParams(bundle);
        addModule(seatSelectFragment);
    }

    /**
     * Can be called more than once, and each call with a usable name overwrites the previous
     * title.
     */
    @Override
    public void showSeatInfo(MovieSeatInfo movieSeatInfo) {
        if (PatchProxy.isSupport(new Object[]{movieSeatInfo}, this, changeQuickRedirect, false, "6ded2e62b07f831f23f77cb57701455c", 4611686018427387904L, new Class[]{MovieSeatInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieSeatInfo}, this, changeQuickRedirect, false, "6ded2e62b07f831f23f77cb57701455c", new Class[]{MovieSeatInfo.class}, Void.TYPE);
        } else if (movieSeatInfo != null && !TextUtils.isEmpty(movieSeatInfo.getCinemaName())) {
            setTitle(movieSeatInfo.getCinemaName());
        }
    }
}
