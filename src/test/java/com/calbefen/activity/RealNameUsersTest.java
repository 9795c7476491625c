package com.calbefen.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calbefen.R;
import com.calbefen.model.show.MYSaveRealNameUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The real-name ticket holders, opened from the order page to pick them: the holders from the
 * servers' stand-in are listed with the name's first letter and the id number's middle hidden.
 */
@RunWith(RobolectricTestRunner.class)
public class RealNameUsersTest extends ShowServerTest {
    private static void collectTexts(View view, List<String> out) {
        if (view instanceof TextView) out.add(String.valueOf(((TextView) view).getText()));
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), out);
        }
    }

    @Test
    public void theHoldersAreListed() throws Exception {
        server.answer("/myshow/ajax/realName/allRealNameUserList", "{\"code\":\"200\",\"data\":[{\"id\":7,\"userName\":\"Han Meimei\","
                + "\"idNumber\":\"110101199001011234\",\"idType\":1}]}");
        Activity order = Robolectric.buildActivity(Activity.class).setup().get();
        MYRealNameUserListActivity.launch(order, 11, 51, 1, 1008, 1, new ArrayList<MYSaveRealNameUser>());
        MYRealNameUserListActivity holders = Robolectric.buildActivity(MYRealNameUserListActivity.class,
                shadowOf(order).getNextStartedActivity()).setup().get();

        RecyclerView list = (RecyclerView) holders.findViewById(R.id.autopaged_reyclerView);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 300 && !String.valueOf(texts).contains("an Meimei"); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
            list.measure(0, 0);
            list.layout(0, 0, 480, 800);
            texts.clear();
            collectTexts(list, texts);
        }
        assertTrue(texts.toString(), texts.contains("姓名： *an Meimei"));
        assertTrue(texts.toString(), texts.contains("身份证： 1101**********1234"));
    }
}
