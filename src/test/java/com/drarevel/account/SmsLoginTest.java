package com.drarevel.account;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.calrevex.stubserver.StubServer;
import com.drarevel.account.utils.PreferenceUtils;
import com.drarevel.account.view.MovieLoginByPhoneLayout;
import com.drarevel.account.view.MoviePhoneInputWithDeleteForAccount;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Logs in by a code sent by SMS on the login screen's code tab, against the servers' stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest {

    private StubServer server;
    private LoginMainActivity login;
    private MovieLoginByPhoneLayout form;

    @Before
    public void start() throws Exception {
        server = StubServer.start();
        System.setProperty("mock_host", server.hostAndPort());
        Application app = RuntimeEnvironment.getApplication();
        PreferenceUtils.putLong(app, "my_account_token_refresh", System.currentTimeMillis());
        AccountManager.getInstance().init(new AccountLoginTest.Host());
        login = Robolectric.buildActivity(LoginMainActivity.class,
                new Intent("com.drarevel.android.intent.action.login")).setup().get();
        login.findViewById(R.id.auth_code_login).performClick();
        form = (MovieLoginByPhoneLayout) login.findViewById(R.id.content_auth_code);
    }

    @After
    public void stop() {
        AccountManager.getInstance().logout();
        System.clearProperty("mock_host");
        server.stop();
    }

    private StubServer.RecordedRequest next() throws InterruptedException {
        StubServer.RecordedRequest request = null;
        for (int i = 0; i < 200 && request == null; i++) {
            ShadowLooper.idleMainLooper();
            request = server.takeRequest(50, TimeUnit.MILLISECONDS);
        }
        return request;
    }

    private void typePhone(String phone) {
        ((MoviePhoneInputWithDeleteForAccount) form.findViewById(R.id.phone_editView)).getEditPhoneInput().setText(phone);
    }

    @Test
    public void theSmsCodeLogsTheUserIn() throws Exception {
        server.answer("/api/account/v1/sendMobileValidCode", "{\"success\":true,\"data\":{\"responseCode\":\"rc1\"}}");
        server.answer("/api/account/v1/mobileQuickLogin",
                "{\"success\":true,\"data\":{\"userId\":6,\"mobile\":\"13800000000\",\"token\":\"tk6\"}}");
        typePhone("13800000000");

        form.findViewById(R.id.validate_code_tv).performClick();
        StubServer.RecordedRequest send = next();
        assertNotNull("the code is asked for", send);
        assertEquals("/api/account/v1/sendMobileValidCode", send.path());
        assertTrue(send.body(), send.body().contains("mobile=13800000000"));

        ((EditText) form.findViewById(R.id.code_input)).setText("2468");
        form.findViewById(R.id.login_button).performClick();
        StubServer.RecordedRequest request = next();
        assertNotNull("the login is sent", request);
        assertEquals("/api/account/v1/mobileQuickLogin", request.path());
        assertTrue(request.body(), request.body().contains("mobileValidCode=2468"));
        assertTrue(request.body().contains("mobile=13800000000"));

        for (int i = 0; i < 200 && !AccountManager.getInstance().isLoggedIn(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        assertEquals(6, AccountManager.getInstance().getUserId());
        assertTrue(login.isFinishing());
    }

    @Test
    public void aWrongMobileNumberSendsNoCode() throws Exception {
        typePhone("12345");

        form.findViewById(R.id.validate_code_tv).performClick();

        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS));
        assertFalse(AccountManager.getInstance().isLoggedIn());
    }
}
