/*
 * Robolectric tests that feed a WeChat share response into WXEntryActivity and check which
 * broadcasts it sends and that it finishes. sharedBack builds the activity, drops any broadcasts
 * sent before the response, passes a SendMessageToWX.Resp with the given error code to
 * onHandleResp, and returns the broadcasts as text. Each test then compares that list's toString
 * form.
 */
package com.calrevex.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.calrevex.base.TestAccounts;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Coming back from a WeChat share: the result goes out as broadcasts and the entry screen closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WeChatReturnTest {

    private static List<String> sharedBack(int errCode) {
        Application app = RuntimeEnvironment.getApplication();
        TestAccounts.initWithNoUser(app);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).create().get();
        // Broadcasts sent while the activity was being created are cleared, so the list holds only
        // those that follow onHandleResp.
        Shadows.shadowOf(app).clearBroadcastIntents();
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        entry.onHandleResp(resp);
        assertTrue(entry.isFinishing());
        List<String> sent = new ArrayList<>();
        for (Intent intent : Shadows.shadowOf(app).getBroadcastIntents()) {
            // An intent without a "result" extra appears as its bare action, such as
            // SHARE_SUCCESS_ACTION; one with it appears as action=value, such as weixinshare=0.
            sent.add(intent.getAction() + (intent.hasExtra("result") ? "=" + intent.getIntExtra("result", 99) : ""));
        }
        return sent;
    }

    @Test
    public void sharedTellsOfSuccess() {
        assertEquals("[SHARE_SUCCESS_ACTION, weixinshare=0]", sharedBack(BaseResp.ErrCode.ERR_OK).toString());
    }

    @Test
    public void cancelledTellsOnlyTheResult() {
        // A cancelled share sends only the result broadcast, with the cancel code as its value and
        // no SHARE_SUCCESS_ACTION.
        assertEquals("[weixinshare=" + BaseResp.ErrCode.ERR_USER_CANCEL + "]", sharedBack(BaseResp.ErrCode.ERR_USER_CANCEL).toString());
    }
}
