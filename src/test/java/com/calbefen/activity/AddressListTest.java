package com.calbefen.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.calbefen.model.MemberAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The delivery addresses, opened from the order page to pick one: they are listed from the
 * servers' stand-in, and a tap on one hands it back to the order page.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressListTest extends ShowServerTest {
    @Test
    public void aPickedAddressGoesBackToTheOrder() throws Exception {
        server.answer("/myshow/ajax/address/allAddressList", "{\"code\":\"200\",\"data\":[{\"recipientAddressId\":5,\"recipientName\":\"Li Lei\","
                + "\"recipientMobileNo\":\"13800000000\",\"provinceName\":\"\",\"cityName\":\"\",\"districtName\":\"\",\"detailedAddress\":\"1 Park Road\"}]}");
        Activity order = Robolectric.buildActivity(Activity.class).setup().get();
        UserAcceptAddressActivity.launch(order, true, 1001);
        Intent pick = shadowOf(order).getNextStartedActivity();
        ActivityController<UserAcceptAddressActivity> controller = Robolectric.buildActivity(UserAcceptAddressActivity.class, pick).setup();
        UserAcceptAddressActivity addresses = controller.get();

        RecyclerView list = (RecyclerView) addresses.findViewById(com.calbefen.R.id.autopaged_reyclerView);
        for (int i = 0; i < 300 && list.getChildCount() < 2; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
            list.measure(0, 0);
            list.layout(0, 0, 480, 800);
        }
        assertNotNull("the address is listed", list.getChildAt(0));
        list.getChildAt(0).performClick();

        assertEquals(1002, shadowOf(addresses).getResultCode());
        MemberAddress picked = (MemberAddress) shadowOf(addresses).getResultIntent().getSerializableExtra("SHOW_BUY_TICKET_ADDRESS");
        assertEquals("Li Lei", picked.realname);
    }
}
