/*
 * Opens RegisterAndFindPwdActivity with type 2, which the action=findpwd checks show to be the
 * find-password flow, and checks its captcha traffic against the stub server. Opening the page
 * requests an image captcha at once. The send button posts the mobile and the typed captcha to the
 * verify path, and the refresh link requests another captcha. Both tests poll the manager's stored
 * codes to know when a reply has been handled.
 */
package com.drarevel.account;

import android.widget.EditText;

import com.calrevex.stubserver.StubServer;
import com.drarevel.account.view.MoviePhoneInputWithDeleteForAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Finding a lost password starts with the image captcha and the SMS code of the first step,
 * against the servers' stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterAndFindPwdTest extends AccountServerTest {



    @Test
    public void findingThePasswordAsksForTheCaptchaThenSendsTheCode() throws Exception {
        server.answer("/api/account/v1/captcha/info",
                "{\"success\":true,\"data\":{\"requestCode\":\"rq1\",\"src\":\"" + server.url("/captcha.png") + "\"}}");
        server.answer("/api/account/v1/captcha/verify", "{\"success\":true,\"data\":{\"responseCode\":\"rc1\"}}");

        RegisterAndFindPwdActivity page = Robolectric.buildActivity(RegisterAndFindPwdActivity.class,
                RegisterAndFindPwdActivity.createIntentForType(RuntimeEnvironment.getApplication(), 2)).setup().get();
        // The captcha request is sent when the page is created, with no click.
        StubServer.RecordedRequest captcha = next("/api/account/v1/captcha/info");
        assertNotNull("the first step asks for an image captcha", captcha);
        assertTrue(captcha.body(), captcha.body().contains("action=findpwd"));

        ((MoviePhoneInputWithDeleteForAccount) page.findViewById(R.id.phone_editView)).getEditPhoneInput().setText("13700000000");
        ((EditText) page.findViewById(R.id.my_image_validate_view).findViewById(R.id.code_input)).setText("ab12");
        // The send button goes to the verify path, and the mobile and typed captcha travel
        // together in that one request.
        page.findViewById(R.id.sendcode_button).performClick();

        StubServer.RecordedRequest verify = next("/api/account/v1/captcha/verify");
        assertNotNull("the captcha and mobile are sent for the SMS code", verify);
        assertTrue(verify.body(), verify.body().contains("mobile=13700000000"));
        assertTrue(verify.body().contains("captcha=ab12"));
        assertTrue(verify.body().contains("action=findpwd"));
        // A fixed wait of 40 rounds of 25 ms, about a second, gives the verify reply time to be
        // handled. Its responseCode rc1 is then read from the manager.
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        assertEquals("rc1", AccountManager.getInstance().getCaptchaResponseCode());
    }

    @Test
    public void changingTheCaptchaImageAsksForANewOne() throws Exception {
        server.answer("/api/account/v1/captcha/info",
                "{\"success\":true,\"data\":{\"requestCode\":\"rq1\",\"src\":\"" + server.url("/captcha.png") + "\"}}");
        RegisterAndFindPwdActivity page = Robolectric.buildActivity(RegisterAndFindPwdActivity.class,
                RegisterAndFindPwdActivity.createIntentForType(RuntimeEnvironment.getApplication(), 2)).setup().get();
        assertNotNull(next("/api/account/v1/captcha/info"));
        // Waits until rq1 from the first reply is stored, so the refresh click comes after the
        // first captcha is handled. The first request was already taken, so the next match must be
        // a new one.
        for (int i = 0; i < 200 && !"rq1".equals(AccountManager.getInstance().getVerifyCode()); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }

        page.findViewById(R.id.refresh_image_code_tv).performClick();

        assertNotNull("the refresh button asks for a new captcha", next("/api/account/v1/captcha/info"));
    }
}
