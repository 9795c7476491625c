/*
 * Opens the feedback page with no user logged in and checks its version line and its submit
 * checks. submit fills the content and contact boxes, clicks next and returns the message of the
 * latest alert dialog, so each check reads the dialog that the click opened.
 */
package com.calrevex.activity.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import com.calrevex.R;
import com.calrevex.base.TestAccounts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The user centre's feedback page: what it asks for before it sends anything. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedbackTest {
    private MoreComplainActivity page;

    @Before
    public void setUp() {
        TestAccounts.initWithNoUser(RuntimeEnvironment.getApplication());
        // A new page for each test, built after the accounts are set up.
        page = Robolectric.buildActivity(MoreComplainActivity.class).setup().get();
    }

    private String submit(String content, String contact) {
        ((EditText) page.findViewById(R.id.more_complain_content)).setText(content);
        ((EditText) page.findViewById(R.id.more_complain_email)).setText(contact);
        page.findViewById(R.id.btn_next).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return Shadows.shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void showsTheAppAndDeviceItWillReport() {
        String info = ((TextView) page.findViewById(R.id.tvComplainVersion)).getText().toString();
        assertTrue(info, info.startsWith(page.getString(R.string.app_name)));
        assertTrue(info, info.contains("Android v"));
    }

    @Test
    public void asksForContentThatFitsAndForAContact() {
        // Content of two spaces counts as no content and gets the content-required message.
        assertEquals(page.getString(R.string.more_complain_content), submit("  ", "a@b.example"));
        // A char array of 151 zero chars with each one replaced by x gives 151 characters, which
        // the page must reject as too long.
        assertEquals(page.getString(R.string.more_complain_content_max), submit(new String(new char[151]).replace('\0', 'x'), "a@b.example"));
        // A contact of a single space counts as missing.
        assertEquals(page.getString(R.string.more_complain_required_email), submit("good app", " "));
    }
}
