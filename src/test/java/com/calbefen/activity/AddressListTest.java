/*
 * Robolectric tests of the address list and add-address pages against a stub server. Each test
 * registers canned answers, builds the launching activity, then builds the started page from the
 * intent it queued, and idles the main looper until the answers show. One test picks an address
 * for the order, one opens the list from a deep link and checks phone masking, and one adds an
 * address through the region dialog and checks the saved request.
 */
package com.calbefen.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calbefen.model.MemberAddress;
import com.calrevex.base.ViewRoom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The delivery addresses, opened from the order page to pick one: they are listed from the
 * servers' stand-in, and a tap on one hands it back to the order page; a new address is saved with
 * the region picked from the region picker.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressListTest extends ShowServerTest {
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aPickedAddressGoesBackToTheOrder() throws Exception {
        serveOrderAndPay();
        Activity order = Robolectric.buildActivity(Activity.class).setup().get();
        // launch starts the list from a bare order activity with request code 1001; the queued
        // intent is read back from the order's shadow and used to build the list page.
        UserAcceptAddressActivity.launch(order, true, 1001);
        Intent pick = shadowOf(order).getNextStartedActivity();
        ActivityController<UserAcceptAddressActivity> controller = Robolectric.buildActivity(UserAcceptAddressActivity.class, pick).setup();
        UserAcceptAddressActivity addresses = controller.get();

        RecyclerView list = (RecyclerView) addresses.findViewById(com.calbefen.R.id.autopaged_reyclerView);
        // Polls at most 300 rounds of 20 ms, about six seconds, idling the main looper each round
        // so callbacks posted there run. It stops once the recycler has two children, and
        // otherwise the assertion below reports the timeout.
        for (int i = 0; i < 300 && list.getChildCount() < 2; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertNotNull("the address is listed", list.getChildAt(0));
        // an address and its default, delete and edit keys have room
        ViewRoom.assertRoom(addresses.getWindow().getDecorView(), com.calbefen.R.id.action_user_address_list, com.calbefen.R.id.autopaged_reyclerView, com.calbefen.R.id.realname, com.calbefen.R.id.address,
                com.calbefen.R.id.defaultaddress_ll, com.calbefen.R.id.delete_address_ll, com.calbefen.R.id.edit_address_ll);
        // The result is read straight after the tap with no looper idling, so the page must set it
        // inside the click handling.
        list.getChildAt(0).performClick();

        // The test expects 1002 as the list's result code for a pick, distinct from the 1001
        // request code.
        assertEquals(1002, shadowOf(addresses).getResultCode());
        // The picked address comes back as a Serializable MemberAddress under the
        // SHOW_BUY_TICKET_ADDRESS extra, and its name must match the first listed address.
        MemberAddress picked = (MemberAddress) shadowOf(addresses).getResultIntent().getSerializableExtra("SHOW_BUY_TICKET_ADDRESS");
        assertEquals("Li Lei", picked.realname);
    }

    /** Opened from the user centre's link, the list masks the middle four digits of each phone number. */
    @Test
    public void theUserCentresListMasksThePhoneNumbers() throws Exception {
        serveOrderAndPay();
        // The deep link is limited to the app's own package and then used directly to build the
        // page.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("calrevex://com.calrevex.movie/useracceptaddress")).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        UserAcceptAddressActivity addresses = Robolectric.buildActivity(UserAcceptAddressActivity.class, link).setup().get();
        RecyclerView list = (RecyclerView) addresses.findViewById(com.calbefen.R.id.autopaged_reyclerView);
        for (int i = 0; i < 300 && list.getChildCount() < 2; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // Of the eleven digits, the first three and the last four stay and the middle four become
        // asterisks: 138, ****, 0000.
        assertEquals("138****0000", ((TextView) list.getChildAt(0).findViewById(com.calbefen.R.id.mobile)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aNewAddressIsSavedWithTheRegionPicked() throws Exception {
        serveOrderAndPay();
        // Two provinces, each with two cities, and two districts per city; the province and city
        // codes picked below, 130000 and 130100, must appear in this answer.
        server.answer("/myshow/ajax/region/allRegion", "{\"code\":\"200\",\"data\":{\"province\":[{\"text\":\"Beijing\",\"value\":\"110000\"},{\"text\":\"Hebei\",\"value\":\"130000\"}],"
                + "\"city\":{\"110000\":[{\"text\":\"Beijing\",\"value\":\"110100\"},{\"text\":\"Yanqing\",\"value\":\"110200\"}],\"130000\":[{\"text\":\"Shijiazhuang\",\"value\":\"130100\"},{\"text\":\"Tangshan\",\"value\":\"130200\"}]},"
                + "\"district\":{\"110100\":[{\"text\":\"Dongcheng\",\"value\":\"110101\"},{\"text\":\"Xicheng\",\"value\":\"110102\"}],\"130100\":[{\"text\":\"Changan\",\"value\":\"130102\"},{\"text\":\"Qiaoxi\",\"value\":\"130104\"}],"
                + "\"110200\":[{\"text\":\"Yanqing\",\"value\":\"110229\"},{\"text\":\"Kangzhuang\",\"value\":\"110230\"}],\"130200\":[{\"text\":\"Lunan\",\"value\":\"130202\"},{\"text\":\"Lubei\",\"value\":\"130203\"}]}}}");
        server.answer("/myshow/ajax/address/saveAddress", "{\"code\":\"200\",\"data\":15}");
        Activity order = Robolectric.buildActivity(Activity.class).setup().get();
        UserAcceptAddressActivity.launch(order, true, 1001);
        UserAcceptAddressActivity addresses = Robolectric.buildActivity(UserAcceptAddressActivity.class, shadowOf(order).getNextStartedActivity()).setup().get();
        withText(addresses.getWindow().getDecorView(), addresses.getString(com.calbefen.R.string.add_address)).performClick();
        Intent add = shadowOf(addresses).getNextStartedActivity();
        UserAddAddressActivity page = Robolectric.buildActivity(UserAddAddressActivity.class, add).setup().get();
        // The region request must have been served before the picker is opened below.
        waitFor("/myshow/ajax/region/allRegion");
        ViewRoom.assertRoom(page.getWindow().getDecorView(), com.calbefen.R.id.action_add_address, com.calbefen.R.id.iv_up_or_close, com.calbefen.R.id.tv_click_add,
                com.calbefen.R.id.add_name, com.calbefen.R.id.add_phoneNum, com.calbefen.R.id.add_address, com.calbefen.R.id.add_postcode);
        page.findViewById(com.calbefen.R.id.tv_click_add).performClick();
        Dialog regions = ShadowDialog.getLatestDialog();
        // the keys and the three wheels have room; the province wheel is dragged up a row to Hebei, and 确定 confirms it
        ViewRoom.assertRoom(regions.getWindow().getDecorView(), com.calbefen.R.id.cancel, com.calbefen.R.id.tv_city_title, com.calbefen.R.id.confirm,
                com.calbefen.R.id.proince, com.calbefen.R.id.city, com.calbefen.R.id.county);
        View provinces = regions.findViewById(com.calbefen.R.id.proince);
        // The events go straight to the wheel view in its own coordinates. The move and the up
        // both end a fifth of the wheel's height above the down, the distance the assertion below
        // expects to advance one province.
        provinces.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 400, 0));
        provinces.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 400 - provinces.getHeight() / 5, 0));
        provinces.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 400 - provinces.getHeight() / 5, 0));
        regions.findViewById(com.calbefen.R.id.confirm).performClick();
        // The expected text joins the three wheels' picks with hyphens: the second province, its
        // first city, and the second district of that city in the answer.
        assertEquals("Hebei-Shijiazhuang-Qiaoxi", ((TextView) page.findViewById(com.calbefen.R.id.add_province)).getText().toString());
        ((EditText) page.findViewById(com.calbefen.R.id.add_name)).setText("Zhao Lei");
        ((EditText) page.findViewById(com.calbefen.R.id.add_phoneNum)).setText("13700000000");
        ((EditText) page.findViewById(com.calbefen.R.id.add_address)).setText("9 Hill Road");
        withText(page.getWindow().getDecorView(), page.getString(com.calbefen.R.string.save)).performClick();
        waitFor("/myshow/ajax/address/saveAddress");
        // Takes the save request by the index of its path in paths(), which relies on paths()
        // listing recorded requests in the same order as server.requests().
        String saved = server.requests().get(paths().indexOf("/myshow/ajax/address/saveAddress")).body();
        // The body is form-encoded, so the space in the entered name arrives as '+'; the region
        // codes are those of the picked province and city.
        assertTrue(saved, saved.contains("provinceRegionCode=130000") && saved.contains("cityRegionCode=130100") && saved.contains("recipientName=Zhao+Lei"));
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }
}
