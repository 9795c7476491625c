/*
 * Robolectric test of the point card page. HiddenColorShadow applies to every test, and each test
 * starts its own stub server before it runs and stops it afterwards. Launched with a 360 total,
 * the page lists the two answered cards, and each card's text shows what it pays and what remains.
 */
package com.calbefen.activity;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbefen.R;
import com.calrevex.base.ViewRoom;
import com.calrevex.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The point cards, opened from the order page with the order's total: each card from the
 * servers' stand-in says how much of the total it pays and what it keeps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HiddenColorShadow.class, qualifiers = "w360dp-h640dp-xxhdpi")
public class PointCardTest {
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = StubServer.start();
        // The server's host and port are published in the mock_host system property before any
        // page is built.
        System.setProperty("mock_host", server.hostAndPort());
    }

    @After
    public void stop() {
        // Cleared before the stop so that no later test sees this run's host.
        System.clearProperty("mock_host");
        server.stop();
    }

    @Test
    public void aCardPaysWhatItHoldsUpToTheTotal() throws Exception {
        // Card C1 holds 500 and card C2 holds 100, both with useStatus 0.
        server.answer("/myshow/ajax/pointcard/list", "{\"code\":\"200\",\"data\":{\"description\":\"Cards\",\"pointCardVOList\":["
                + "{\"cardCode\":\"C1\",\"cardNo\":1001,\"restMoney\":500,\"endDate\":0,\"useStatus\":0},"
                + "{\"cardCode\":\"C2\",\"cardNo\":1002,\"restMoney\":100,\"endDate\":0,\"useStatus\":0}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MYShowPointCardActivity.class).putExtra("totalPrice", new BigDecimal("360"));
        MYShowPointCardActivity cards = Robolectric.buildActivity(MYShowPointCardActivity.class, intent).setup().get();

        LinearLayout list = (LinearLayout) cards.findViewById(R.id.cards_container);
        for (int i = 0; i < 300 && list.getChildCount() < 2; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(2, list.getChildCount());
        String big = ((TextView) list.getChildAt(0).findViewById(R.id.price_desc_tv)).getText().toString();
        String small = ((TextView) list.getChildAt(1).findViewById(R.id.price_desc_tv)).getText().toString();
        // The first card pays min(500, 360) = 360 and keeps 500 - 360 = 140; the second pays all
        // of its 100, which is under 360, and keeps 0.
        assertTrue(big, big.contains("可用360元") && big.contains("剩余140"));
        assertTrue(small, small.contains("可用100元") && small.contains("剩余0"));
        // the code's field, its check and the scan key under the title bar have room, and so have both cards' terms and ticks
        ViewRoom.assertRoom(cards.getWindow().getDecorView(), R.id.pink_actionbar, R.id.et_gift_card_code, R.id.bt_gift_card_check, R.id.ll_scan, R.id.price_desc_tv);
        // The second card's row is checked on its own for its terms and its tick.
        ViewRoom.assertRoom(list.getChildAt(1), R.id.price_desc_tv, R.id.select_item);
        assertEquals("兑换", ((TextView) cards.findViewById(R.id.bt_gift_card_check)).getText().toString());
    }
}
