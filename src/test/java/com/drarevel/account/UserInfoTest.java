/*
 * Tests the profile and account pages against the stub server, with a user saved straight into
 * AccountManager by logIn. The nickname test calls updateUserInfo directly and checks the request,
 * the token header, the callback, the stored user and the event stream. The agreement test points
 * the online config client at the server and follows the register page's link into
 * WebViewActivity. The layout tests open the profile once it shows the server's user and check
 * with ViewRoom that rows, panels and the date dialog have room. The avatar test returns a bitmap
 * as an activity result and checks the multipart upload.
 */
package com.drarevel.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.calrevex.activity.usercenter.UserAccountActivity;
import com.calrevex.activity.usercenter.UserInfoActivity;
import com.calrevex.base.ViewRoom;
import com.calrevex.stubserver.StubServer;
import com.drarevel.account.model.MYUserInfo;
import com.drarevel.account.model.MYUserInfoParams;
import com.meituan.android.common.horn.Horn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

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
        // logIn stores only user 7 with token t7, and the update request must carry that token as
        // a header.
        logIn();
        server.answer("/api/account/v1/updateUserBasicInfoByToken",
                "{\"success\":true,\"data\":{\"userId\":7,\"mobile\":\"13600001234\",\"token\":\"t7\",\"nickName\":\"Kino\"}}");
        List<Integer> events = new ArrayList<>();
        // Subscribed before the update, so the event it raises is recorded. Codes are kept as raw
        // ints.
        AccountManager.getInstance().observeEvents().subscribe(e -> events.add(e.code));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<MYUserInfo> answered = new ArrayList<>();
        MYUserInfoParams params = new MYUserInfoParams();
        params.nickName = "Kino";

        AccountManager.getInstance().updateUserInfo(activity, params, answered::add);

        StubServer.RecordedRequest request = next("/api/account/v1/updateUserBasicInfoByToken");
        assertNotNull(request);
        assertTrue(request.body(), request.body().contains("nickName=Kino"));
        assertEquals("the logged-in user's token goes along", "t7", request.header("token"));
        // The callback adds to answered once the reply is handled. Until then the loop idles the
        // main looper, for at most 200 rounds of 25 ms.
        for (int i = 0; i < 200 && answered.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        assertEquals(1, answered.size());
        // The manager now holds the user from the reply, nickName Kino, in place of the one logIn
        // saved.
        assertEquals(7, AccountManager.getInstance().getUserInfo().userId);
        assertTrue("listeners hear that the user changed", events.contains(13));
    }

    @Test
    public void theRegisterPageOpensTheAgreementThatTheConfigNames() throws Exception {
        // the online config comes from the stand-in by the mock_host setting alone (Horn keeps the
        // context of the process's first start, so the setting goes there), as the app starts it
        server.answer("/horn", "{\"calrevex_registration_agreement_url\":\"" + server.url("/agreement.html") + "\"}");
        Horn.init(RuntimeEnvironment.getApplication());
        // commit writes synchronously, so the host is stored before the page below asks for its
        // config.
        Horn.getContext().getSharedPreferences("mock_config", 0).edit().putString("mock_host", server.hostAndPort()).commit();
        Horn.mockEnabled = false;
        RegisterAndFindPwdActivity page = Robolectric.buildActivity(RegisterAndFindPwdActivity.class,
                RegisterAndFindPwdActivity.createIntentForType(RuntimeEnvironment.getApplication(), 1)).setup().get();
        // Horn answers in order on one thread: when a later key is answered, the page has its config
        CountDownLatch answered = new CountDownLatch(1);
        Horn.subscribe("after_the_register_page", (hasData, data) -> answered.countDown());
        // Fails after ten seconds if no answer comes, so a server that never replies does not hang
        // the test.
        assertTrue(answered.await(10, TimeUnit.SECONDS));

        page.findViewById(R.id.register_agreement_tv).performClick();

        // The agreement click only records an intent, and the web activity is built from it so its
        // loaded URL can be read.
        Intent started = shadowOf(page).getNextStartedActivity();
        assertNotNull(started);
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
        ViewGroup root = (ViewGroup) web.findViewById(R.id.root);
        // The WebView is found as the root's first child, not by an id of its own.
        WebView webView = (WebView) root.getChildAt(0);
        // Matching the address from the server's config reply shows that the link came through the
        // config path.
        assertEquals(server.url("/agreement.html"), shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void theProfilesRowsItsPanelsAndTheBirthdayDialogHaveRoom() throws Exception {
        UserInfoActivity profile = openProfile();
        // The birthday string is shown exactly as the server gave it, 1990-5-20, with no zero
        // padding.
        assertEquals("1990-5-20", ((TextView) profile.findViewById(R.id.birthday_date)).getText().toString());
        View page = profile.getWindow().getDecorView();
        ViewRoom.assertRoom(page, R.id.user_pic, R.id.nick_name_rel, R.id.sex_rel, R.id.birthday_rel, R.id.introduction_rel, R.id.address_re);

        profile.findViewById(R.id.nick_name_rel).performClick();
        ViewRoom.assertRoom(page, R.id.nick_name_up_view, R.id.sure, R.id.cancel_nick);
        // The nickname panel is cancelled before the sex row is clicked, and the gender panel's
        // items are checked next.
        profile.findViewById(R.id.cancel_nick).performClick();
        profile.findViewById(R.id.sex_rel).performClick();
        ViewRoom.assertRoom(page, R.id.item_1, R.id.item_2);

        profile.findViewById(R.id.birthday_rel).performClick();
        // The birthday row opens a dialog, so its views are checked on the dialog's own window,
        // not on the page.
        Dialog dates = ShadowDialog.getLatestDialog();
        ViewRoom.assertRoom(dates.getWindow().getDecorView(), R.id.date_picker, R.id.date_cancel, R.id.date_confirm);
    }

    @Test
    public void aPhotoPickedForTheAvatarIsUploadedWithTheAppsVersion() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserInfoActivity profile = openProfile();
        server.answer("/api/account/v1/uploadUserPicByToken", userAnswer());

        profile.findViewById(R.id.user_pic).performClick();
        // The activity started by item_2 is answered with RESULT_OK and a 200 by 200 bitmap under
        // the data extra.
        profile.findViewById(R.id.item_2).performClick();
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("data", android.graphics.Bitmap.createBitmap(200, 200, android.graphics.Bitmap.Config.ARGB_8888)));

        StubServer.RecordedRequest upload = next("/api/account/v1/uploadUserPicByToken");
        assertNotNull("the photo is uploaded", upload);
        String body = upload.body();
        // The value 1.0.0 must appear after the part header name="version", at an index above
        // zero.
        assertTrue(body, body.indexOf("1.0.0", body.indexOf("name=\"version\"")) > 0);
    }

    @Test
    public void theAccountPageShowsTheMobileInARowWithRoom() throws Exception {
        logIn();

        UserAccountActivity account = Robolectric.buildActivity(UserAccountActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserAccountActivity.class)).setup().get();

        // The mobile 13600001234 is shown with its middle four digits masked, 136****1234,
        // followed by a label.
        assertEquals("136****1234 修改", ((TextView) account.findViewById(R.id.phone)).getText().toString());
        ViewRoom.assertRoom(account.getWindow().getDecorView(), R.id.bind_phone, R.id.phone, R.id.user_login_change_password);
    }

    /** The user 7 (token t7, mobile 13600001234) is logged in. */
    private static void logIn() {
        // Only the manager's stored user is set here. Unlike signInUser3, no login session is
        // initialised.
        MYUserInfo user = new MYUserInfo();
        user.userId = 7;
        user.token = "t7";
        user.mobile = "13600001234";
        AccountManager.getInstance().saveUserInfo(user);
    }

    /** The stand-in's answer with the logged-in user's whole profile. */
    private String userAnswer() {
        // The same body answers both the profile fetch and the avatar upload.
        return "{\"success\":true,\"data\":{\"userId\":7,\"token\":\"t7\",\"mobile\":\"13600001234\",\"nickName\":\"Ann\",\"gender\":2,"
                + "\"birthday\":\"1990-5-20\",\"avatarUrl\":\"" + server.url("/a.jpg") + "\",\"personalSignature\":\"Films at night\"}}";
    }

    /** The profile page, opened as the user centre opens it, once it shows the user that the stand-in answers. */
    private UserInfoActivity openProfile() throws InterruptedException {
        logIn();
        server.answer("/api/account/v1/getUserInfoByToken", userAnswer());
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class)).setup().get();
        // Polls until the nick name view reads Ann from the server's reply, so callers see the
        // fetched profile, not the saved user, which has no nickname.
        for (int i = 0; i < 200 && !"Ann".contentEquals(((TextView) profile.findViewById(R.id.nick_name)).getText()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return profile;
    }
}
