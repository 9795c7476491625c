package com.calrevex.base.knb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.calrevex.base.TestAccounts;
import com.dianping.titans.js.IJSHandlerDelegate;
import com.dianping.titansmodel.OrderResult;
import com.dianping.titansmodel.PhotoListResult;
import com.dianping.titansmodel.apimodel.PaymentParams;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Web pages: a link opens in the app's web screen, and the page's pay and image calls come back to it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebPageTest {

    @Before
    public void setUp() {
        TestAccounts.initWithNoUser(RuntimeEnvironment.getApplication());
    }

    /** What a page hears back from the app through the bridge. */
    static class Page<T> implements IJSHandlerDelegate<T> {
        final Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        final List<String> heard = new ArrayList<>();
        T result;
        OnActivityResultListener listener;

        @Override
        public Context getContext() {
            return activity;
        }

        @Override
        public void successCallback(T result) {
            heard.add("success");
            this.result = result;
        }

        @Override
        public void failCallback(T result) {
            heard.add("fail");
            this.result = result;
        }

        @Override
        public void setOnActivityResultListener(OnActivityResultListener listener) {
            this.listener = listener;
        }
    }

    /** The app's web link resolves to its web screen, which shows the page's url in its web fragment. */
    @Test
    public void webLinkOpensTheWebScreen() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = KNBActivity.buildWebIntent(app, "https://m.movieapp.example/page");
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        assertNotNull(info);
        assertEquals(KNBActivity.class.getName(), info.activityInfo.name);
        assertEquals("https://m.movieapp.example/page", KNBActivity.getQueryParam(intent.getData(), "url"));
        assertEquals("", KNBActivity.getQueryParam(intent.getData(), "params"));

        KNBActivity screen = Robolectric.buildActivity(KNBActivity.class, intent).setup().get();
        android.support.v4.app.Fragment page = screen.getSupportFragmentManager().findFragmentById(com.calrevex.R.id.content_layout);
        assertEquals(GuideShareWebFragment.class, page.getClass());
        assertEquals("https://m.movieapp.example/page", page.getArguments().getString("url"));
    }

    /** A page's pay call goes to the cashier; the cashier's answer on request 2 goes back to the page. */
    @Test
    public void payGoesToTheCashierAndItsAnswerBackToThePage() {
        final List<String> launched = new ArrayList<>();
        JsBridgePerformer performer = new JsBridgePerformer((context, tradeNo, payToken, channel) ->
                launched.add(tradeNo + "/" + payToken + "/" + channel));
        PaymentParams params = new PaymentParams();
        params.tradeno = "T1";
        params.paytoken = "P1";

        Page<OrderResult> paid = new Page<>();
        performer.pay(params, paid);
        assertEquals("T1/P1/2", launched.get(0));
        paid.listener.onActivityResult(1, Activity.RESULT_OK, null);
        assertEquals(0, paid.heard.size());
        paid.listener.onActivityResult(2, Activity.RESULT_OK, null);
        assertEquals("success", paid.heard.get(0));
        assertEquals("pay for success", paid.result.errorMsg);

        Page<OrderResult> cancelled = new Page<>();
        performer.pay(params, cancelled);
        cancelled.listener.onActivityResult(2, Activity.RESULT_CANCELED, null);
        assertEquals("fail", cancelled.heard.get(0));
        assertEquals("pay for failure", cancelled.result.errorMsg);
    }

    /** A cashier that can't start fails the page's call at once, with no listener left waiting. */
    @Test
    public void payThatCannotStartFailsThePage() {
        JsBridgePerformer performer = new JsBridgePerformer((context, tradeNo, payToken, channel) -> {
            throw new IllegalStateException("no cashier");
        });
        Page<OrderResult> page = new Page<>();
        performer.pay(new PaymentParams(), page);
        assertEquals("fail", page.heard.get(0));
        assertEquals("no cashier", page.result.errorMsg);
        assertNull(page.listener);
    }

    /** Choosing an image: no parameters fail; a cancelled gallery pick answers with the reason. */
    @Test
    public void chooseImageAnswersThePage() {
        JsBridgePerformer performer = new JsBridgePerformer((context, tradeNo, payToken, channel) -> { });
        Page<PhotoListResult> none = new Page<>();
        performer.chooseImage(null, none);
        assertEquals("choose data is null", none.result.errorMsg);

        Page<PhotoListResult> gallery = new Page<>();
        performer.chooseImage(new com.dianping.titansmodel.apimodel.PhotoPickParams(), gallery);
        assertNotNull(gallery.listener);
        gallery.listener.onActivityResult(302, Activity.RESULT_CANCELED, null);
        assertEquals("choose gallery cancelled.", gallery.result.errorMsg);
    }

    /** The app's ad/web screen keeps links of its own site; any other link goes on to the web screen. */
    @Test
    public void adScreenHandsOtherSitesToTheWebScreen() {
        Application app = RuntimeEnvironment.getApplication();
        com.calrevex.activity.common.AdActivity ad = Robolectric.buildActivity(com.calrevex.activity.common.AdActivity.class,
                new Intent().putExtra(com.calrevex.activity.common.AdActivity.WEB_LINK, "https://other.example/a")).create().get();
        assertEquals(true, ad.isFinishing());
        Intent next = org.robolectric.Shadows.shadowOf(ad).getNextStartedActivity();
        assertEquals("https://other.example/a", KNBActivity.getQueryParam(next.getData(), "url"));
        assertEquals(KNBActivity.class.getName(), app.getPackageManager().resolveActivity(next, 0).activityInfo.name);

        com.calrevex.activity.common.AdActivity own = Robolectric.buildActivity(com.calrevex.activity.common.AdActivity.class,
                new Intent().putExtra(com.calrevex.activity.common.AdActivity.WEB_LINK, "https://m.movieapp.example/a")).setup().get();
        assertEquals(false, own.isFinishing());
        assertNull(org.robolectric.Shadows.shadowOf(own).getNextStartedActivity());
    }
}
