/*
 * Robolectric tests of the real-name holder list and the add-holder page against a stub server.
 * Texts are gathered from the recycler with collectTexts while the main looper is idled, because
 * the rows fill only after the list answer arrives. The second test saves a holder, swaps in new
 * answers and hands the add page's result back to the list, then picks the new row and confirms
 * it.
 */
package com.calbefen.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calbefen.R;
import com.calbefen.model.show.MYSaveRealNameUser;
import com.calrevex.base.ViewRoom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The real-name ticket holders, opened from the order page to pick them: the holders from the
 * servers' stand-in are listed with the name's first letter and the id number's middle hidden; a
 * holder added there is listed, picked and confirmed back to the order.
 */
@RunWith(RobolectricTestRunner.class)
public class RealNameUsersTest extends ShowServerTest {
    /**
     * Depth-first walk that collects every TextView's text, a parent's before its children's;
     * views without text add nothing.
     */
    private static void collectTexts(View view, List<String> out) {
        if (view instanceof TextView) out.add(String.valueOf(((TextView) view).getText()));
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), out);
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theHoldersAreListed() throws Exception {
        server.answer("/myshow/ajax/realName/allRealNameUserList", "{\"code\":\"200\",\"data\":[{\"id\":7,\"userName\":\"Han Meimei\","
                + "\"idNumber\":\"110101199001011234\",\"idType\":1}]}");
        Activity order = Robolectric.buildActivity(Activity.class).setup().get();
        MYRealNameUserListActivity.launch(order, 11, 51, 1, 1008, 1, new ArrayList<MYSaveRealNameUser>());
        MYRealNameUserListActivity holders = Robolectric.buildActivity(MYRealNameUserListActivity.class,
                shadowOf(order).getNextStartedActivity()).setup().get();

        RecyclerView list = (RecyclerView) holders.findViewById(R.id.autopaged_reyclerView);
        List<String> texts = new ArrayList<>();
        // Looks for the name's tail because its first letter is masked. texts is cleared and
        // refilled every round so old reads do not linger, for up to about six seconds.
        for (int i = 0; i < 300 && !String.valueOf(texts).contains("an Meimei"); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
            texts.clear();
            collectTexts(list, texts);
        }
        // The name keeps all but its first letter. The 18-digit id keeps its first four and last
        // four digits, and the ten digits between them are shown as asterisks.
        assertTrue(texts.toString(), texts.contains("姓名： *an Meimei"));
        assertTrue(texts.toString(), texts.contains("身份证： 1101**********1234"));
        ViewRoom.assertRoom(holders.getWindow().getDecorView(), R.id.action_user_address_list, R.id.autopaged_reyclerView);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aNewHolderIsAddedAndConfirmed() throws Exception {
        // Shared by both list answers, so the second answer is the first one plus the new holder.
        String holders = "{\"id\":7,\"userName\":\"Han Meimei\",\"idNumber\":\"110101199001011234\",\"idType\":1,\"swipered\":false},"
                + "{\"id\":8,\"userName\":\"Li Lei\",\"idNumber\":\"110101198802022345\",\"idType\":1,\"swipered\":false}";
        server.answer("/myshow/ajax/realName/allRealNameUserList", "{\"code\":\"200\",\"data\":[" + holders + "]}");
        // The save answer's data, 9, is the new holder's id, matching the third holder in the
        // later list answer and the id asserted at the end.
        server.answer("/myshow/ajax/realName/saveRealNameUser", "{\"code\":\"200\",\"data\":\"9\"}");
        Activity order = Robolectric.buildActivity(Activity.class).setup().get();
        MYRealNameUserListActivity.launch(order, 11, 51, 1, 1008, 1, new ArrayList<MYSaveRealNameUser>());
        MYRealNameUserListActivity list = Robolectric.buildActivity(MYRealNameUserListActivity.class,
                shadowOf(order).getNextStartedActivity()).setup().get();
        waitFor("/myshow/ajax/realName/allRealNameUserList");
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.autopaged_reyclerView);
        // The add key sits among the rows and is found by its string resource text.
        withText(rows, list.getString(R.string.show_add_real_name)).performClick();
        Intent add = shadowOf(list).getNextStartedActivity();
        MYAddRealNameUserActivity page = Robolectric.buildActivity(MYAddRealNameUserActivity.class, add).setup().get();
        ViewRoom.assertRoom(page.getWindow().getDecorView(), R.id.action_add_address, R.id.add_name, R.id.add_idNum, R.id.add_real_name_tv);
        ((EditText) page.findViewById(R.id.add_name)).setText("Wang Fang");
        ((EditText) page.findViewById(R.id.add_idNum)).setText("110101199202023456");
        page.findViewById(R.id.add_real_name_tv).performClick();
        waitFor("/myshow/ajax/realName/saveRealNameUser");
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());

        // Clears the earlier answers so the reload after the result gets the three-holder list and
        // the confirm gets its check answer.
        server.clear();
        server.answer("/myshow/ajax/realName/checkCanTicket/v2", "{\"code\":\"200\",\"data\":true}");
        server.answer("/myshow/ajax/realName/allRealNameUserList", "{\"code\":\"200\",\"data\":[" + holders
                + ",{\"id\":9,\"userName\":\"Wang Fang\",\"idNumber\":\"110101199202023456\",\"idType\":1,\"swipered\":false}]}");
        // Delivers the add page's RESULT_OK to the list; the wait below needs the list to reload
        // on that result.
        shadowOf(list).receiveResult(add, Activity.RESULT_OK, null);
        waitFor("/myshow/ajax/realName/allRealNameUserList");
        // Child 2 is the third row, the new holder, as long as the rows follow the answer's order.
        View added = rows.getChildAt(2);
        assertNotNull(withText(added, "姓名： *ang Fang"));
        // a holder's pick, delete and edit keys and the confirm key have room
        ViewRoom.assertRoom(list.getWindow().getDecorView(), R.id.item_view_real_name, R.id.selected_user_icon, R.id.delete_user_ll, R.id.edit_user_ll,
                R.id.confirm_btn_real_name);
        added.findViewById(R.id.selected_user_icon).performClick();
        list.findViewById(R.id.confirm_btn_real_name).performClick();
        waitFor("/myshow/ajax/realName/checkCanTicket/v2");
        // The test expects 1009 as the list's result code for a confirmed pick; the picked holders
        // come back as a serializable list under MYREALNAME_SELECTED.
        assertEquals(1009, shadowOf(list).getResultCode());
        List<MYSaveRealNameUser> picked = (List<MYSaveRealNameUser>) shadowOf(list).getResultIntent().getSerializableExtra(MYRealNameUserListActivity.MYREALNAME_SELECTED);
        assertEquals(9, picked.get(0).id);
    }
}
