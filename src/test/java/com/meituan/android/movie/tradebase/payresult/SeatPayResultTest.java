/*
 * Runs SeatPayResultPresenter against a view built by the TradeServerTest helper, with no server
 * answer registered for order 77, and waits for the view's showLoadError call.
 */
package com.meituan.android.movie.tradebase.payresult;

import static org.junit.Assert.assertTrue;

import com.meituan.android.movie.tradebase.TradeServerTest;
import com.meituan.android.movie.tradebase.payresult.seat.SeatPayResultPresenter;
import com.meituan.android.movie.tradebase.payresult.seat.SeatPayResultView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The seat pay result's error path (SeatPayResultPageTest runs the page itself): when the paid
 * order cannot be loaded from the servers' stand-in, the presenter shows the load error.
 */
@RunWith(RobolectricTestRunner.class)
public class SeatPayResultTest extends TradeServerTest {
    @Test
    public void anOrderThatCannotBeLoadedShowsTheLoadError() throws Exception {
        // The view comes from the base class's view helper, with payComplete and order id 77 as
        // its arguments.
        new SeatPayResultPresenter().setPresenter(view(SeatPayResultView.class, "payComplete", 77L));

        // The value that await gives for showLoadError must be a Throwable, so the test fails if
        // the error path hands the view anything else or nothing.
        assertTrue(await("showLoadError") instanceof Throwable);
    }
}
