package com.meituan.android.movie.tradebase.indep.emember;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.meituan.android.movie.tradebase.TradeServerTest;
import com.meituan.android.movie.tradebase.indep.emember.payresult.PayResultPresenter2;
import com.meituan.android.movie.tradebase.indep.emember.payresult.PayResultView;
import com.meituan.android.movie.tradebase.indep.emember.payresult.model.MovieEmemberCardPayResultParams;
import com.meituan.android.movie.tradebase.indep.emember.payresult.model.MovieEmemberCardStatusInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The result of buying a discount (e-member) card: when paying is done the presenter asks the
 * servers' stand-in for the card's apply status and shows it, or shows the failure.
 */
@RunWith(RobolectricTestRunner.class)
public class EmemberCardPayResultTest extends TradeServerTest {
    @Test
    public void theCardsApplyStatusIsLoadedAndShown() throws Exception {
        server.answer("/emember/v2/discountCard/apply/status.json",
                "{\"success\":true,\"data\":{\"applyStatus\":10,\"applyDesc\":\"opened\"}}");

        new PayResultPresenter2(31L, 9L).setPresenter(view(PayResultView.class, "payComplete", new MovieEmemberCardPayResultParams(31L, 9L)));

        MovieEmemberCardStatusInfo status = (MovieEmemberCardStatusInfo) await("showStatus");
        assertTrue(status.isSuccessStatus());
        assertEquals("opened", status.getApplyDesc());
        assertTrue(server.requests().get(0).query().contains("applyOrderId=31"));
    }

    @Test
    public void aStatusThatCannotBeLoadedShowsTheError() throws Exception {
        new PayResultPresenter2(31L, 9L).setPresenter(view(PayResultView.class, "payComplete", new MovieEmemberCardPayResultParams(31L, 9L)));

        assertTrue(await("showError") instanceof Throwable);
    }
}
