/*
 * Drives the password login from the main screen. The stub server is given the login reply, and
 * the test clicks through the me tab into LoginMainActivity. It fills the form, clicks login, then
 * checks the recorded request body, the manager's user id and the name on the me tab. The second
 * test gets a captcha error instead. It types a code into the dialog that appears and checks that
 * the verify request carries that code and the error's request code, while the user stays logged
 * out.
 */
package com.drarevel.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calrevex.main.CalrevexMainActivity;
import com.calrevex.stubserver.StubServer;
import com.drarevel.account.utils.MiscUtils;
import com.drarevel.account.view.MoviePhoneInputWithDeleteForAccount;
import com.drarevel.account.view.MovieLoginByPasswordLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Logs in by user name and password on the login screen that the me tab opens, against the servers'
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest extends AccountServerTest {


    @Test
    public void fromTheMeTabTheUserNameAndPasswordLogTheUserIn() throws Exception {
        // Replies are registered before any screen is built, because the click sends its request
        // at once.
        server.answer("/api/account/v1/userNamePasswdLogin", "{\"success\":true,\"data\":{\"userId\":5,\"userName\":\"film_fan\","
                + "\"nickName\":\"Film Fan\",\"avatarUrl\":\"" + server.url("/a.png") + "\",\"mobile\":\"13800000000\",\"token\":\"tk5\"}}");
        Activity main = Robolectric.buildActivity(CalrevexMainActivity.class).setup().get();
        main.findViewById(com.calrevex.R.id.side_menu_me).performClick();
        // A second of looper time lets the me tab's switch and layout finish before its login
        // entry is clicked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        main.findViewById(com.calrevex.R.id.click_to_login).performClick();
        // The main activity only records the intent it started. The login screen is built from
        // that recorded intent, so this step fails if the click started nothing.
        LoginMainActivity login = Robolectric.buildActivity(LoginMainActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        MovieLoginByPasswordLayout form = (MovieLoginByPasswordLayout) login.findViewById(R.id.content_password);
        ((MoviePhoneInputWithDeleteForAccount) form.findViewById(R.id.phone_editView)).getEditPhoneInput().setText("film_fan");
        ((MoviePhoneInputWithDeleteForAccount) form.findViewById(R.id.password_editView)).getEditPhoneInput().setText("secret123");

        form.findViewById(R.id.login_button).performClick();

        StubServer.RecordedRequest request = next("/api/account/v1/userNamePasswdLogin");
        assertNotNull("the login request reaches the stand-in", request);
        // The body is form-encoded, so fields are matched as name=value substrings. The body
        // itself is the failure message, so a failing run shows what was sent.
        assertTrue(request.body(), request.body().contains("userName=film_fan"));
        // The password goes out as the result of MiscUtils.md5 on the typed text, not as the text
        // itself.
        assertTrue(request.body().contains("password=" + MiscUtils.md5("secret123")));

        waitForLogin();
        assertEquals(5, AccountManager.getInstance().getUserId());
        // A successful login finishes the login screen.
        assertTrue(login.isFinishing());
        // Another second of looper time lets the me tab rebind to the new user before its name is
        // read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The name text is the first child of the user_name group, not the group itself.
        TextView name = (TextView) ((ViewGroup) main.findViewById(com.calrevex.R.id.user_name)).getChildAt(0);
        assertEquals("the me tab shows the user", "Film Fan", name.getText().toString());
    }

    @Test
    public void whenTheServerAsksForTheCaptchaTheNextLoginCarriesIt() throws Exception {
        // The error reply carries requestCode rq9 and an image src. The verify request checked
        // below must echo rq9, so the captcha step reuses what this reply gave.
        server.answer("/api/account/v1/userNamePasswdLogin",
                "{\"success\":false,\"error\":{\"code\":10010201,\"message\":\"captcha\",\"action\":\"login\",\"requestCode\":\"rq9\",\"src\":\"" + server.url("/c.png") + "\"}}");
        server.answer("/api/account/v1/captcha/verify", "{\"success\":true,\"data\":{\"responseCode\":\"rc9\"}}");
        // Built straight from the login action intent, skipping the main screen, since this test
        // only needs the form.
        LoginMainActivity login = Robolectric.buildActivity(LoginMainActivity.class,
                new Intent("com.drarevel.android.intent.action.login")).setup().get();
        MovieLoginByPasswordLayout form = (MovieLoginByPasswordLayout) login.findViewById(R.id.content_password);
        ((MoviePhoneInputWithDeleteForAccount) form.findViewById(R.id.phone_editView)).getEditPhoneInput().setText("film_fan");
        ((MoviePhoneInputWithDeleteForAccount) form.findViewById(R.id.password_editView)).getEditPhoneInput().setText("secret123");
        form.findViewById(R.id.login_button).performClick();
        assertNotNull(next("/api/account/v1/userNamePasswdLogin"));

        Dialog dialog = null;
        // Loops until the newest dialog has a code_input view, for at most 200 rounds of 25 ms.
        // Stopping at the first non-null dialog could catch the progress dialog instead.
        for (int i = 0; i < 200 && (dialog == null || dialog.findViewById(R.id.code_input) == null); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
            dialog = ShadowDialog.getLatestDialog(); // a progress dialog may come first
        }
        assertNotNull("the image captcha is asked for", dialog);
        ((EditText) dialog.findViewById(R.id.code_input)).setText("x7y8");
        dialog.findViewById(R.id.confirm).performClick();

        StubServer.RecordedRequest verify = next("/api/account/v1/captcha/verify");
        assertNotNull(verify);
        assertTrue(verify.body(), verify.body().contains("captcha=x7y8"));
        assertTrue(verify.body().contains("requestCode=rq9"));
        // The manager keeps the typed code. Verifying alone does not log the user in, because no
        // second login is sent here.
        assertEquals("x7y8", AccountManager.getInstance().getCaptcha());
        assertFalse(AccountManager.getInstance().isLoggedIn());
    }
}
