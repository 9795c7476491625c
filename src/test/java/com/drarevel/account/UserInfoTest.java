package com.drarevel.account;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.calrevex.stubserver.StubServer;
import com.drarevel.account.model.MYUserInfo;
import com.drarevel.account.model.MYUserInfoParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The logged-in user changes the profile against the servers' stand-in, and the register page
 * opens the agreement.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoTest extends AccountServerTest {


    @Test
    public void theNewNickNameIsSentAndTheAnsweredUserIsKept() throws Exception {
        MYUserInfo user = new MYUserInfo();
        user.userId = 11;
        user.mobile = "13600000000";
        user.token = "tk11";
        AccountManager.getInstance().saveUserInfo(user);
        server.answer("/api/account/v1/updateUserBasicInfoByToken",
                "{\"success\":true,\"data\":{\"userId\":11,\"mobile\":\"13600000000\",\"token\":\"tk11\",\"nickName\":\"Kino\"}}");
        List<Integer> events = new ArrayList<>();
        AccountManager.getInstance().observeEvents().subscribe(e -> events.add(e.code));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<MYUserInfo> answered = new ArrayList<>();
        MYUserInfoParams params = new MYUserInfoParams();
        params.nickName = "Kino";

        AccountManager.getInstance().updateUserInfo(activity, params, answered::add);

        StubServer.RecordedRequest request = next("/api/account/v1/updateUserBasicInfoByToken");
        assertNotNull(request);
        assertTrue(request.body(), request.body().contains("nickName=Kino"));
        assertEquals("the logged-in user's token goes along", "tk11", request.header("token"));
        for (int i = 0; i < 200 && answered.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        assertEquals(1, answered.size());
        assertEquals(11, AccountManager.getInstance().getUserInfo().userId);
        assertTrue("listeners hear that the user changed", events.contains(13));
    }

    @Test
    public void theRegisterPageOpensTheAgreementThatTheConfigNames() {
        RegisterAndFindPwdActivity page = Robolectric.buildActivity(RegisterAndFindPwdActivity.class,
                RegisterAndFindPwdActivity.createIntentForType(RuntimeEnvironment.getApplication(), 1)).setup().get();
        RegisterHornChangeListener.create(page).onChanged(true,
                "{\"calrevex_registration_agreement_url\":\"" + server.url("/agreement.html") + "\"}");

        page.findViewById(R.id.register_agreement_tv).performClick();

        Intent started = shadowOf(page).getNextStartedActivity();
        assertNotNull(started);
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
        ViewGroup root = (ViewGroup) web.findViewById(R.id.root);
        WebView webView = (WebView) root.getChildAt(0);
        assertEquals(server.url("/agreement.html"), shadowOf(webView).getLastLoadedUrl());
    }
}
