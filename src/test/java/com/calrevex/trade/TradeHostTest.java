/*
 * Checks the trade host activity and its routes. A host keeps a list of ActivityDelegate pages in
 * its modules field and passes its lifecycle calls and the back key to each page in the order the
 * pages were added. The tests build hosts with Robolectric, add recording Page objects, drive the
 * lifecycle through the controller and read the shared heard list. The last test resolves each
 * trade route URI to the activity that the app's manifest maps it to.
 */
package com.calrevex.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.calrevex.base.TestAccounts;
import com.calrevex.trade.deal.MovieDealListActivity;
import com.meituan.android.movie.tradebase.common.ActivityDelegate;
import com.meituan.android.movie.tradebase.deal.CinemaDealPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** A trade host: it hosts the trade part's page and hands its lifecycle and back key on to it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TradeHostTest {

    @Before
    public void setUp() {
        // Runs before each test, so every host is created with the account module set up and no
        // user signed in.
        TestAccounts.initWithNoUser(RuntimeEnvironment.getApplication());
    }

    /** A page of the host that records what it hears, and may keep the back key. */
    static class Page extends ActivityDelegate {
        /**
         * One list shared by all pages and the test, so entries from different pages interleave in
         * the order the calls happened.
         */
        final List<String> heard;
        final boolean keepsBack;

        Page(MovieBaseActivity host, List<String> heard, boolean keepsBack) {
            super(host, null);
            this.heard = heard;
            this.keepsBack = keepsBack;
        }

        @Override
        public void onResume() {
            heard.add(this + " resume");
        }

        @Override
        public void onPause() {
            heard.add(this + " pause");
        }

        @Override
        public boolean onBackPressed() {
            heard.add(this + " back");
            // The value returned tells the host whether this page keeps the back key; true keeps
            // the host open.
            return keepsBack;
        }

        @Override
        public String toString() {
            // Each entry in heard is prefixed with "keeper" or "plain", so the recorded order
            // shows which page each call reached.
            return keepsBack ? "keeper" : "plain";
        }
    }

    /** The deal list host opens with the trade part's deal presenter as its page. */
    @Test
    public void dealListHostsTheDealPresenter() {
        // setClass targets the activity directly, so this intent is never resolved by its URI;
        // cinemaId=1 only gives the page an id.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("calrevex://com.calrevex.movie/deal/list?cinemaId=1"));
        intent.setClass(RuntimeEnvironment.getApplication(), MovieDealListActivity.class);
        MovieDealListActivity host = Robolectric.buildActivity(MovieDealListActivity.class, intent).create().get();
        // Creating the host must leave exactly one module, the deal presenter.
        assertEquals(1, host.modules.size());
        assertTrue(host.modules.get(0) instanceof CinemaDealPresenter);
    }

    /** Every page hears the lifecycle in the order added; any page that keeps the back key keeps the host open. */
    @Test
    public void pagesHearTheLifecycleAndMayKeepTheBackKey() {
        ActivityController<MovieBaseActivity> controller = Robolectric.buildActivity(MovieBaseActivity.class).create();
        MovieBaseActivity host = controller.get();
        List<String> heard = new ArrayList<>();
        host.addModule(new Page(host, heard, false));
        host.addModule(new Page(host, heard, true));
        // start, resume, pause: each page records resume and then pause, plain before keeper,
        // because that is the order in which they were added.
        controller.start().resume().pause();
        // Both pages hear back, even though the keeper returns true, so the host asks every page
        // rather than stopping at the first that keeps the key. Because one kept it, the host does
        // not finish.
        host.onBackPressed();
        assertEquals("[plain resume, keeper resume, plain pause, keeper pause, plain back, keeper back]", heard.toString());
        assertFalse(host.isFinishing());

        heard.clear();
        // Removing index 1 drops the keeper; the plain page returns false, so this time back
        // finishes the host.
        host.modules.remove(1);
        host.onBackPressed();
        assertEquals("[plain back]", heard.toString());
        assertTrue(host.isFinishing());
    }

    /** The trade pages' routes, as the app's router config names them, open the app's trade hosts. */
    @Test
    public void tradeRoutesOpenTheirHosts() {
        com.calrevex.trade.bridge.MovieRouterConfigImpl routes = new com.calrevex.trade.bridge.MovieRouterConfigImpl();
        String[][] expected = {
                {routes.dealList(), "com.calrevex.trade.deal.MovieDealListActivity"},
                {routes.dealDetail(), "com.calrevex.trade.deal.MovieDealDetailActivity"},
                {routes.payDeal(), "com.calrevex.trade.deal.MovieDealOrderConfirmationActivity"},
                {routes.dealPayResult(), "com.calrevex.trade.deal.MovieDealPayResultActivity"},
                {routes.dealOrderDetail(), "com.calrevex.trade.deal.MovieDealOrderDetailActivity"},
                {routes.moreMerchantList(), "com.calrevex.trade.deal.MovieDealMerchantListActivity"},
                {routes.seatOrderDetail(), "com.calrevex.trade.order.seat.MovieSeatOrderDetailActivity"},
                {routes.capture(), "com.calrevex.activity.qrcode.CaptureActivity"},
        };
        for (String[] route : expected) {
            // setPackage limits resolution to this app's own activities.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(route[0])).setPackage(RuntimeEnvironment.getApplication().getPackageName());
            android.content.pm.ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            // A route that resolves to nothing fails with the route as the message and null as the
            // actual name.
            assertEquals(route[0], route[1], info == null ? null : info.activityInfo.name);
        }
    }
}
