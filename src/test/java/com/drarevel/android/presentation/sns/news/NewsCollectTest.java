package com.drarevel.android.presentation.sns.news;

import android.support.v4.view.MenuItemCompat;
import android.view.View;

import com.drarevel.account.AccountServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Collecting a news as a signed-in user: a collect that the servers' stand-in refuses leaves the
 * favour icon as it was.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsCollectTest extends AccountServerTest {
    @Test
    public void aRefusedCollectLeavesTheFavourIconUncollected() throws Exception {
        signInUser3();
        server.answer("/ugc/like/2.json", "{\"data\":{\"success\":false}}");
        MYNewsDetailActivity page = Robolectric.buildActivity(MYNewsDetailActivity.class, RelativeNewsTest.newsPage(server)).setup().get();
        View favour = MenuItemCompat.getActionView(shadowOf(page).getOptionsMenu().findItem(com.calrevex.R.id.favor)).findViewById(com.calrevex.R.id.image);
        for (int i = 0; i < 100 && favour.getVisibility() != View.VISIBLE; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        favour.performClick();
        for (int i = 0; i < 100 && !(favour.isEnabled() && server.requests().toString().contains("POST /ugc/like/2.json")); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(server.requests().toString(), favour.isEnabled());
        assertFalse(favour.isSelected());
    }
}
