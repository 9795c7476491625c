/*
 * Shows the result page after a seat payment and reports a fixed page id for statistics. onCreate
 * hides the action bar's up and home buttons. It then builds a SeatPayResultFragment with this
 * activity for both constructor arguments, registers it with addModule and passes it the route
 * bundle.
 */
package com.calrevex.trade.pay;

import android.os.Bundle;

import com.calrevex.trade.MovieBaseActivity;
import com.meituan.android.movie.tradebase.common.MovieBaseView;
import com.meituan.android.movie.tradebase.payresult.seat.SeatPayResultFragment;
import com.meituan.android.movie.tradebase.statistics.StatisticsInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public class MovieSeatPayResultActivity extends MovieBaseActivity implements MovieBaseView, StatisticsInfo {
    /**
     * Read by every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieSeatPayResultActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a2eae991b0d68680c9e5c9df0c5ac92e", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a2eae991b0d68680c9e5c9df0c5ac92e", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "c3fb74a2fe252d375f94c6d3b1e22b03", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "c3fb74a2fe252d375f94c6d3b1e22b03", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        // Guarded because getSupportActionBar is null when the theme provides no action bar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(false);
        }
        SeatPayResultFragment seatPayResultFragment = new SeatPayResultFragment(this, this);
        addModule(seatPayResultFragment);
        // Unlike the member card result page, this page registers the module before it passes the
        // route parameters.
        seatPayResultFragment.initRouteParams(bundle);
    }

    @Override
    public String getBid() {
        // A constant page id supplied through StatisticsInfo. It is the same for every order.
        return "c_6vcf9cp";
    }

    @Override
    public Map<String, Object> getStatisticsParams() {
        // Returns null rather than an empty map, so callers get no extra statistics parameters and
        // must handle the null.
        return null;
    }
}
