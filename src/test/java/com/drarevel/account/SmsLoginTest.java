/*
 * Drives the SMS-code login. Before each test, the login screen is built from its action intent
 * and switched to the code tab, and the tests type a mobile number into that tab's form. A valid
 * number asks the server for a code, then the typed code and mobile go to the quick-login path,
 * and the reply's user becomes the logged-in user. A five-digit number sends no code request.
 */
package com.drarevel.account;

import android.content.Intent;
import android.widget.EditText;

import com.calrevex.stubserver.StubServer;
import com.drarevel.account.view.MovieLoginByPhoneLayout;
import com.drarevel.account.view.MoviePhoneInputWithDeleteForAccount;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Logs in by a code sent by SMS on the login screen's code tab, against the servers' stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest extends AccountServerTest {

    private LoginMainActivity login;
    private MovieLoginByPhoneLayout form;

    @Before
    public void openTheCodeTab() {
        login = Robolectric.buildActivity(LoginMainActivity.class,
                new Intent("com.drarevel.android.intent.action.login")).setup().get();
        // The tab is clicked before the form is fetched, so the tests act on the code tab's views.
        login.findViewById(R.id.auth_code_login).performClick();
        form = (MovieLoginByPhoneLayout) login.findViewById(R.id.content_auth_code);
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
        StubServer.RecordedRequest send = next("/api/account/v1/sendMobileValidCode");
        assertNotNull("the code is asked for", send);
        assertEquals("/api/account/v1/sendMobileValidCode", send.path());
        assertTrue(send.body(), send.body().contains("mobile=13800000000"));

        ((EditText) form.findViewById(R.id.code_input)).setText("2468");
        form.findViewById(R.id.login_button).performClick();
        StubServer.RecordedRequest request = next("/api/account/v1/mobileQuickLogin");
        assertNotNull("the login is sent", request);
        assertEquals("/api/account/v1/mobileQuickLogin", request.path());
        // The typed code travels as mobileValidCode alongside the mobile in one request.
        assertTrue(request.body(), request.body().contains("mobileValidCode=2468"));
        assertTrue(request.body().contains("mobile=13800000000"));

        waitForLogin();
        assertEquals(6, AccountManager.getInstance().getUserId());
        assertTrue(login.isFinishing());
    }

    @Test
    public void aWrongMobileNumberSendsNoCode() throws Exception {
        typePhone("12345");

        form.findViewById(R.id.validate_code_tv).performClick();

        // Waits 300 ms for any request. A request to another path is allowed; only one ending in
        // sendMobileValidCode fails the test. Unlike next, this does not idle the main looper.
        StubServer.RecordedRequest sent = server.takeRequest(300, TimeUnit.MILLISECONDS);
        assertTrue("no code is asked for", sent == null || !sent.path().endsWith("sendMobileValidCode"));
        assertFalse(AccountManager.getInstance().isLoggedIn());
    }
}
