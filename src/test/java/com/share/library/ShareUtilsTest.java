/*
 * Shares one fixed page through ShareUtils on a device with no WeChat, QQ or Weibo app, and checks
 * what the user and the caller are told. WeChat and QQ answer with a toast, and Weibo starts
 * WeiboShareActivity, which closes with a failure status. Content or platform types that cannot be
 * shared reach the ResultCallback as failures.
 */
package com.share.library;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.share.library.action.WeiboShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shares a page to WeChat, QQ and Weibo; none of their apps is on the device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareUtilsTest {

    /**
     * Built anew on each call, so every share gets its own object.
     */
    static ShareContent page() {
        return new ShareContent("Dune", null, null, null, "Now showing", "https://m.portal.example/movie/1");
    }

    @Test
    public void wechatAndQqAnswerThatTheirAppIsMissing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareUtils.shareByChannel(activity, page(), new PlatformInfo("Wechat", "WeChat"), null);
        // Runs the main-thread work still waiting, so a toast posted by the share is shown before
        // the latest toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());

        ShareUtils.shareByChannel(activity, page(), new PlatformInfo("QQ", "QQ"), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未安装QQ客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weiboOpensItsScreenWhichReportsAFailure() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Type 1 leads to Weibo here: the assertions below expect the Weibo screen to have been
        // started.
        ShareUtils.shareToPlatform(activity, page(), 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(WeiboShareActivity.class.getName(), started.getComponent().getClassName());

        // Robolectric only records the started intent, so it is replayed into a real
        // WeiboShareActivity to see what that screen does.
        ActivityController<WeiboShareActivity> controller = Robolectric.buildActivity(WeiboShareActivity.class, started);
        WeiboShareActivity weibo = controller.setup().get();
        assertTrue(weibo.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(weibo).getResultCode());
        // The screen finishes with RESULT_OK but carries status 2, which is the same failure code
        // the callbacks give in the test below.
        assertEquals(2, shadowOf(weibo).getResultIntent().getIntExtra("sina_weibo_share_status", 0));
    }

    @Test
    public void badContentAndUnknownPlatformsReportFailure() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<int[]> results = new ArrayList<int[]>();
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onResult(int shareType, int errCode) {
                results.add(new int[]{shareType, errCode});
            }
        };
        // Null content with type 3, and a valid page with the unknown type 9, must each give
        // exactly one callback with error code 2, and the unknown type is passed back unchanged.
        ShareUtils.doShare(activity, null, 3, null, callback);
        ShareUtils.doShare(activity, page(), 9, null, callback);
        assertEquals(2, results.size());
        assertEquals(2, results.get(0)[1]);
        assertEquals(9, results.get(1)[0]);
        assertEquals(2, results.get(1)[1]);
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weiboScreenWithoutContentSaysSoAndCloses() {
        // Started with an intent that has no extras, so the screen has nothing to share.
        WeiboShareActivity weibo = Robolectric.buildActivity(WeiboShareActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(weibo.isFinishing());
        assertEquals("分享数据不能为空！", ShadowToast.getTextOfLatestToast());
    }
}
