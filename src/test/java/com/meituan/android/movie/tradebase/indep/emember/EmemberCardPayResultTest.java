/*
 * Robolectric tests of the card's pay-result page and of CardStatusPresenter, answered by the
 * server inherited from TradeServerTest. A test registers a JSON body for the status path with
 * server.answer, builds the page from MovieRouter's intent and then polls. Each round drains the
 * main looper and sleeps 20 ms, for up to 100 rounds, so a load that ends off the main thread can
 * post its result back to the views. The last test drives the presenter alone, with no page.
 */
package com.meituan.android.movie.tradebase.indep.emember;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.calrevex.base.ViewRoom;
import com.calrevex.trade.pay.MovieEmemberCardPayResultActivity;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.TradeServerTest;
import com.meituan.android.movie.tradebase.indep.emember.payresult.CardStatusPresenter;
import com.meituan.android.movie.tradebase.indep.emember.payresult.PayResultView;
import com.meituan.android.movie.tradebase.indep.emember.payresult.model.MovieEmemberCardPayResultParams;
import com.meituan.android.movie.tradebase.route.MovieRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The result of buying a discount (e-member) card: the router's result intent opens the app's
 * MovieEmemberCardPayResultActivity, which asks the servers' stand-in for the card's apply status
 * and shows it; a status that cannot be loaded shows the failure.
 */
@RunWith(RobolectricTestRunner.class)
public class EmemberCardPayResultTest extends TradeServerTest {
    @Test
    public void theCardsApplyStatusIsLoadedAndShown() throws Exception {
        // applyDesc and desc are the strings asserted below as the title and subtitle.
        server.answer("/emember/v2/discountCard/apply/status.json", "{\"success\":true,\"data\":{\"applyStatus\":10,\"applyDesc\":\"opened\","
                + "\"desc\":\"Gold card, 10% off\",\"subDesc\":\"valid for a year\",\"icon\":\"http://img.example/card.png\","
                + "\"cardDetailLink\":\"calrevex://com.calrevex.movie/web?url=card\",\"seatOrderId\":0}}");
        // Only the first argument is checked later: it must reach the status request as
        // applyOrderId=31.
        Intent intent = MovieRouter.discountCardPayResultIntent(31L, 9L, 0L, 1L);
        assertEquals(MovieEmemberCardPayResultActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);

        Activity page = Robolectric.buildActivity(MovieEmemberCardPayResultActivity.class, intent).setup().get();
        TextView title = null;
        // The title view may not exist until the status arrives, so the loop ends when it appears;
        // after about 2 s of sleep it gives up, and getText below then throws on null.
        for (int i = 0; i < 100 && title == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            title = page.findViewById(R.id.success_title_tv);
        }

        assertEquals("opened", title.getText().toString());
        assertEquals("Gold card, 10% off", ((TextView) page.findViewById(R.id.success_sub_title_tv)).getText().toString());
        // get(0) relies on the status request being the first one the server recorded.
        assertTrue(server.requests().get(0).query().contains("applyOrderId=31"));
        // the status and its two keys have room
        ViewRoom.assertRoom(page.getWindow().getDecorView(), R.id.movie_emember_status_block, R.id.success_title_tv, R.id.success_see_detail_tv,
                R.id.success_to_buy_tv);
    }

    /** Back on the result page from elsewhere, a tap on the load error loads the card's status again. */
    @Test
    public void aTapOnTheLoadErrorLoadsTheStatusAfterThePageRestarts() throws Exception {
        org.robolectric.android.controller.ActivityController<MovieEmemberCardPayResultActivity> page = Robolectric.buildActivity(MovieEmemberCardPayResultActivity.class,
                MovieRouter.discountCardPayResultIntent(31L, 9L, 0L, 1L)).setup();
        // The loading layout is taken as the first child of the content frame, not found by id.
        com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase layout = (com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase)
                ((android.view.ViewGroup) page.get().findViewById(android.R.id.content)).getChildAt(0);
        // No answer is registered yet, so the first status load is expected to end in state 3
        // before the page is cycled.
        for (int i = 0; i < 100 && layout.getState() != 3; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Driving the controller through pause, stop, restart, start and resume sends the page
        // down its restart path while the layout still holds state 3.
        page.pause().stop().restart().start().resume();
        // Registered only after the restart, so a successful load can only come from the tap.
        server.answer("/emember/v2/discountCard/apply/status.json", "{\"success\":true,\"data\":{\"applyStatus\":10,\"applyDesc\":\"opened\",\"seatOrderId\":0}}");
        layout.errorView.performClick();
        // Waits for state 1; if it never comes, the assertion below reports the state reached.
        for (int i = 0; i < 100 && layout.getState() != 1; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, layout.getState());
    }

    @Test
    public void aStatusThatCannotBeLoadedShowsTheError() throws Exception {
        // The presenter gets the ids directly and a view made by the inherited view helper; with
        // no answer registered for the status path, await must yield a Throwable passed to
        // showError.
        new CardStatusPresenter(31L, 9L).setPresenter(view(PayResultView.class, "payComplete", new MovieEmemberCardPayResultParams(31L, 9L)));

        assertTrue(await("showError") instanceof Throwable);
    }
}
