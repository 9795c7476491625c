/*
 * Checks PayHelper's payment observables from start to return. Each pay call starts the bank's app
 * or web page from a plain activity. The matching return activity, built with the intent the bank
 * would send back, then completes the observable. Each subscription records either the PayResult
 * or the error into results, so one entry means exactly one answer. A cancel or failure arrives as
 * an error whose message is a cashier string resource. StandInAnswer holds the answer that the
 * return screens read, and resetAnswer restores it after each test. CashierLauncher's deep link
 * and PayManager's bridge check are covered too.
 */
package com.drarevel.android.pay.cashier;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.calrevex.alipay.AliPayEntryActivity;
import com.calrevex.icbcPay.PayResultHandler;
import com.drarevel.android.pay.cashier.bankabc.BankABCCallbackActivity;
import com.drarevel.android.pay.cashier.bridge.PayManager;
import com.drarevel.android.pay.cashier.ccb.CCBResultActivity;
import com.drarevel.android.pay.cashier.model.ABCBankPayParam;
import com.drarevel.android.pay.cashier.model.CcbPayParam;
import com.drarevel.android.pay.cashier.model.IcbcB2CPayParams;
import com.icbc.paysdk.StandInAnswer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * A payment goes out to the bank's app and comes back through the app's return screens; the
 * stand-in bank answers unpaid unless the test sets another answer.
 */
@RunWith(RobolectricTestRunner.class)
public class PayReturnTest {

    /**
     * Results and errors share the list in arrival order; a new test instance starts it empty.
     */
    private final List<Object> results = new ArrayList<>();

    @After
    public void resetAnswer() {
        // The answer is set through a static call, so a paid answer set by one test would
        // otherwise carry into the next.
        StandInAnswer.set("0", "4000");
    }

    /**
     * A started activity to pay from; its getString gives the messages the tests expect.
     */
    private Activity caller() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Fills every field of the request; no test asserts anything about these values.
     */
    private IcbcB2CPayParams params() {
        IcbcB2CPayParams p = new IcbcB2CPayParams();
        p.interfaceName = "ICBC_WAPB_THIRD";
        p.interfaceVersion = "1.0.0.0";
        p.tranData = "data";
        p.merSignMsg = "sign";
        p.merCert = "cert";
        return p;
    }

    private void listen(rx.Observable<PayHelper.PayResult<String>> pay) {
        // Both callbacks feed one list, so a test checks the count and then the type of the single
        // entry.
        pay.subscribe(r -> results.add(r), e -> results.add(e));
    }

    @Test
    public void icbcReturnReportsTheUnpaidAnswerAsCancel() {
        Activity activity = caller();
        listen(PayHelper.getInstance().icbcPay(activity, params()));
        assertTrue("nothing is answered before the bank app comes back", results.isEmpty());

        // An empty intent is enough for the return screen; the outcome comes from the answer held
        // in StandInAnswer.
        PayResultHandler handler = Robolectric.buildActivity(PayResultHandler.class, new Intent()).setup().get();
        // Idling the looper lets any posted delivery run before the count is checked.
        ShadowLooper.idleMainLooper();

        assertEquals(1, results.size());
        assertTrue(results.get(0) instanceof RuntimeException);
        // On this path an unpaid answer is reported as a cancel, not as a failure.
        assertEquals(activity.getString(R.string.cashier_pay_cancel), ((Throwable) results.get(0)).getMessage());
        assertTrue(handler.isFinishing());
    }

    @Test
    public void icbcReturnWithAPaidAnswerSucceeds() {
        StandInAnswer.set("1", "9000");
        Activity activity = caller();
        listen(PayHelper.getInstance().icbcPay(activity, params()));

        // The looper is not idled here: the success is already in results once setup returns.
        Robolectric.buildActivity(PayResultHandler.class, new Intent()).setup();

        assertEquals(1, results.size());
        PayHelper.PayResult result = (PayHelper.PayResult) results.get(0);
        assertTrue(result.isSuccess());
        // The success carries the succeed text as its data.
        assertEquals(activity.getString(R.string.cashier_pay_result_succeed_txt), result.getData());
    }

    @Test
    public void alipayThroughIcbcReturnsUnpaid() {
        Activity activity = caller();
        listen(PayHelper.getInstance().icbcAlipay(activity, params()));

        AliPayEntryActivity entry = Robolectric.buildActivity(AliPayEntryActivity.class, new Intent()).setup().get();

        assertEquals(1, results.size());
        // Unlike icbcPay, an unpaid answer on this path is reported with the failed text.
        assertEquals(activity.getString(R.string.cashier_pay_result_failed_txt), ((Throwable) results.get(0)).getMessage());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void cashierLauncherOpensTheCashierThroughItsDeepLink() {
        Activity activity = caller();
        // Trade number T100, pay token P200 and request code 1010 must all come back on the
        // started intent.
        CashierLauncher.launch(activity, "T100", "P200", 1010);

        // launch starts the cashier for a result, so the intent is read from the for-result queue
        // with its request code.
        org.robolectric.shadows.ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(forResult);
        assertEquals(1010, forResult.requestCode);
        Intent started = forResult.intent;
        Uri data = started.getData();
        assertEquals("T100", data.getQueryParameter("trade_number"));
        assertEquals("P200", data.getQueryParameter("pay_token"));
        // The intent is resolved through the package manager, so the check covers the manifest's
        // deep-link filter as well as the query.
        assertEquals(CashierActivity.class.getName(),
                activity.getPackageManager().resolveActivity(started, 0).activityInfo.name);
    }

    @Test
    public void payManagerRefusesToRunWithoutTheAppsBridge() {
        // With no bridge set, getBridge throws a RuntimeException.
        PayManager.setBridge(null);
        try {
            PayManager.getBridge();
            fail("the cashier needs the bridge that the app sets at start");
        } catch (RuntimeException expected) {
            // the message tells to set it first
        }
    }
    @Test
    public void ccbPayOpensTheBankPageAndItsReturnReportsUnpaid() {
        Activity activity = caller();
        CcbPayParam param = new CcbPayParam();
        // The test checks only the intent started for this address and never loads the page.
        param.ccbUrl = "http://127.0.0.1:1/ccb";
        listen(PayHelper.getInstance().ccbPay(activity, param, "T7", 77));

        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebPayActivity.class.getName(),
                activity.getPackageManager().resolveActivity(page, 0).activityInfo.name);
        // The started web page carries payChannel 13 in its query.
        assertEquals("13", page.getData().getQueryParameter("payChannel"));

        // The return carries SUCCESS=N for order T7, the trade number given to ccbPay, and is
        // reported with the failed text.
        Intent back = new Intent().putExtra("CCBPARAM", "SUCCESS=N&ORDERID=T7");
        CCBResultActivity result = Robolectric.buildActivity(CCBResultActivity.class, back).setup().get();

        assertEquals(1, results.size());
        assertEquals(activity.getString(R.string.cashier_pay_result_failed_txt), ((Throwable) results.get(0)).getMessage());
        assertTrue(result.isFinishing());
    }

    @Test
    public void abcWithoutTheBankAppOrAPageFailsAtOnce() {
        Activity activity = caller();
        ABCBankPayParam param = new ABCBankPayParam();
        param.tokenId = "tk";
        // The param has no redirect URL and no bank app can be started, so the observable fails at
        // once with the not-supported text.
        listen(PayHelper.getInstance().bankABCPay(activity, param, 78));

        assertEquals(1, results.size());
        assertEquals(activity.getString(R.string.cashier_not_support_bankabc), ((Throwable) results.get(0)).getMessage());
    }

    @Test
    public void abcReturnWithTheCancelAnswerReportsCancel() {
        Activity activity = caller();
        ABCBankPayParam param = new ABCBankPayParam();
        param.tokenId = "tk";
        param.payRedirectURL = "http://127.0.0.1:1/abc";
        listen(PayHelper.getInstance().bankABCPay(activity, param, 79));
        assertTrue("the bank's web page is opened instead of the app", results.isEmpty());

        // STT=9999 in from_bankabc_param is reported as a cancel.
        Intent back = new Intent().putExtra("from_bankabc_param", "STT=9999&Msg=cancel");
        Robolectric.buildActivity(BankABCCallbackActivity.class, back).setup();

        assertEquals(1, results.size());
        assertEquals(activity.getString(R.string.cashier_pay_cancel), ((Throwable) results.get(0)).getMessage());
    }

    @Test
    public void abcReturnWithAFailureAnswerWithoutAMessageReportsFailure() {
        Activity activity = caller();
        ABCBankPayParam param = new ABCBankPayParam();
        param.tokenId = "tk";
        param.payRedirectURL = "http://127.0.0.1:1/abc";
        listen(PayHelper.getInstance().bankABCPay(activity, param, 80));

        // A failure code with no Msg field falls back to the failed text.
        Robolectric.buildActivity(BankABCCallbackActivity.class, new Intent().putExtra("from_bankabc_param", "STT=PA500401")).setup();

        assertEquals(1, results.size());
        assertEquals(activity.getString(R.string.cashier_pay_result_failed_txt), ((Throwable) results.get(0)).getMessage());
    }
}
