/*
 * Drives the snack deal order confirmation page for deal 31 at cinema 12 with a signed-in user.
 * open() registers answers for the deal-by-id and pre-order paths and checks that the router's pay
 * intent resolves to the confirmation activity. It then polls until the submit key can be found.
 * The tests check the form's title, quantity and reduction key, and the room of its rows and of
 * the more dialog. They also check that cancelling a turned-down submit's dialog closes the page,
 * and that a submit still reaches the server after the first module's onRestart.
 */
package com.meituan.android.movie.tradebase.deal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.calrevex.base.ViewRoom;
import com.calrevex.trade.deal.MovieDealOrderConfirmationActivity;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.TradeServerTest;
import com.meituan.android.movie.tradebase.common.view.indep.MovieFormNumberPickerItem;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.deal.model.MovieDeal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/**
 * Confirming a snack deal order: for a signed-in user the page loads the deal and its pre-order
 * from the servers' stand-in and shows the order form, its quantity starting at one.
 */
@RunWith(RobolectricTestRunner.class)
public class DealOrderConfirmationTest extends TradeServerTest {
    /**
     * Runs before every test so the form is always opened by a signed-in user; signIn comes from
     * TradeServerTest.
     */
    @Before
    public void signedIn() {
        signIn();
    }

    /** Opens the order form of deal 31 and waits until its submit key is there. */
    private MovieDealOrderConfirmationActivity open() throws Exception {
        server.answer("/goods/queryDealById.json", "{\"data\":{\"dealDetail\":{\"dealId\":31,\"title\":\"Popcorn\"}}}");
        // The pre-order answer sets maxNumber 5 and a pricePackage of quantity 1 at 20 with 5 off,
        // so 15 to pay (20 − 5). It also carries an activity price, a discount card, two menus and
        // two terms, which is the data behind the offer, card and more rows checked below.
        server.answer("/gprice/preOrder.json", "{\"success\":true,\"data\":{\"dealBrief\":{\"dealId\":31,\"title\":\"Popcorn\",\"maxNumber\":5,"
                + "\"originPrice\":\"15\",\"value\":\"20\",\"dealTip\":\"\",\"imageUrl\":\"http://img.example/d31.jpg\",\"priceText\":\"15\","
                + "\"category\":1,\"recommendPersonNum\":2,\"refundTag\":{\"supportTimeRefund\":1,\"supportExpireRefund\":1},"
                + "\"validTime\":[{\"title\":\"Valid\",\"content\":\"30 days\"},{\"title\":\"Hours\",\"content\":\"10-22\"}],"
                + "\"menus\":[{\"title\":\"Snacks\",\"items\":[{\"name\":\"Popcorn\",\"amount\":\"1\",\"price\":12,\"subtotal\":12},{\"name\":\"Cola\",\"amount\":\"2\",\"price\":4,\"subtotal\":8}]},"
                + "{\"title\":\"Extras\",\"items\":[{\"name\":\"Napkins\",\"amount\":\"2\",\"price\":0,\"subtotal\":0},{\"name\":\"Straws\",\"amount\":\"2\",\"price\":0,\"subtotal\":0}]}],"
                + "\"terms\":[{\"title\":\"Pick up\",\"content\":\"At the counter\"},{\"title\":\"Refund\",\"content\":\"Any time\"}]},"
                + "\"promotionInfo\":{\"title\":\"Snack offer\",\"promotionPrice\":\"15\",\"originSellPrice\":\"20\",\"promotionLogo\":\"Hot\",\"discountCardPrice\":\"\",\"priceText\":\"\","
                + "\"activityPriceInfo\":{\"activityId\":5,\"activityReduceMoney\":\"2\",\"activityTag\":\"Snack day\",\"exceedActivityId\":0,\"promotionQuantity\":1,\"withoutPromotionQuantity\":0},"
                + "\"discountCardPriceInfo\":{\"discountCardPromotionId\":8,\"discountCardReduceMoney\":\"3\",\"discountCardStatus\":1,\"discountCardTag\":\"Gold card\","
                + "\"discountCardUrl\":\"http://card.example\",\"exceedDiscountCardPromotionId\":0,\"promotionQuantity\":1,\"withDiscountCard\":true,\"withoutPromotionQuantity\":0}},"
                + "\"pricePackage\":{\"quantity\":1,\"totalOriginSellPrice\":\"20\",\"allReducePay\":\"5\",\"allNeedPay\":\"15\"}}}");
        MovieDeal deal = new MovieDeal();
        deal.dealId = 31;
        Intent intent = MovieRouter.dealPayIntent(deal, 12L);
        // the route that the app builds leads to the page
        org.junit.Assert.assertEquals(MovieDealOrderConfirmationActivity.class.getName(), org.robolectric.RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        MovieDealOrderConfirmationActivity activity = Robolectric.buildActivity(MovieDealOrderConfirmationActivity.class, intent).setup().get();
        // At most 200 rounds of idling with 20 ms sleeps until the submit key exists. The activity
        // is returned either way, so the caller checks the key for null itself.
        for (int i = 0; i < 200 && activity.findViewById(R.id.movie_btn_submit_order) == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return activity;
    }

    @Test
    public void theOrderFormOfTheDealIsShown() throws Exception {
        MovieDealOrderConfirmationActivity activity = open();
        View submit = activity.findViewById(R.id.movie_btn_submit_order);
        // On failure the message lists the recorded requests, showing which loads were made.
        assertTrue(String.valueOf(server.requests()), submit != null);
        assertTrue(server.requests().stream().anyMatch(r -> r.path().equals("/gprice/preOrder.json")));
        assertTrue(((TextView) activity.findViewById(R.id.movie_deal_title)).getText().toString().endsWith("Popcorn"));
        // the quantity starts at one, the least that can be bought
        assertEquals(1, ((MovieFormNumberPickerItem) activity.findViewById(R.id.number_picker_item)).getValue());
        // The reduction key is expected to be disabled while the quantity is at its starting
        // value.
        assertFalse(activity.findViewById(R.id.movie_reduction_image).isEnabled());

        // the offers, the member card and the more row have room; the more row opens the deal's meals and notes
        ViewRoom.assertRoom(activity.getWindow().getDecorView(), R.id.activity_promotion, R.id.discount_card, R.id.more_detail_item);
        activity.findViewById(R.id.more_detail_item).performClick();
        // Idling lets the work queued by the click run before the latest dialog is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Dialog more = (Dialog) ShadowDialog.getLatestDialog();
        ViewRoom.assertRoom(more.getWindow().getDecorView(), R.id.buy_notes_block, R.id.muti_meal_block, R.id.close);
        // Clicking close must dismiss the dialog.
        more.findViewById(R.id.close).performClick();
        assertFalse(more.isShowing());
    }

    /** A submit turned down with a code that offers a retry: cancelling its dialog closes the page. */
    @Test
    public void cancellingTheDialogOfATurnedDownSubmitClosesThePage() throws Exception {
        // Submit is answered with success false, resultCode 401 and a message; the page is
        // expected to answer it with an AlertDialog.
        server.answer("/trade/submitSellOrder.json", "{\"success\":false,\"resultCode\":401,\"errMsg\":\"Busy\"}");
        MovieDealOrderConfirmationActivity activity = open();
        ((com.meituan.android.movie.tradebase.common.view.MoviePhoneInputItem) activity.findViewById(R.id.phone_item)).setPhoneNumber("13812345678");

        // Submit is clicked only after a phone number is set on the phone item.
        activity.findViewById(R.id.movie_btn_submit_order).performClick();
        // Waits until the latest dialog is a support AlertDialog rather than an earlier dialog, at
        // most 200 rounds of 20 ms.
        for (int i = 0; i < 200 && !(ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idles so the work from the negative button's click runs before the page is checked.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // The negative button, the cancel, must leave the activity finishing.
        assertTrue(activity.isFinishing());
    }

    /** Back on the form from another page (the cashier, say), the order can still be submitted. */
    @Test
    public void theOrderIsSubmittedOnReturnToTheForm() throws Exception {
        // The first module's onRestart runs on the open form, as after a trip to another page,
        // before the phone is filled and submit is clicked.
        MovieDealOrderConfirmationActivity activity = open();
        ((com.calrevex.trade.MovieBaseActivity) activity).modules.get(0).onRestart();
        ((com.meituan.android.movie.tradebase.common.view.MoviePhoneInputItem) activity.findViewById(R.id.phone_item)).setPhoneNumber("13812345678");

        activity.findViewById(R.id.movie_btn_submit_order).performClick();
        // At most 100 rounds of 20 ms until a submit request is recorded. No answer is registered
        // for the submit path, so only the request is checked, not its outcome.
        for (int i = 0; i < 100 && server.requests().stream().noneMatch(r -> r.path().equals("/trade/submitSellOrder.json")); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertTrue(server.requests().stream().anyMatch(r -> r.path().equals("/trade/submitSellOrder.json")));
    }
}
