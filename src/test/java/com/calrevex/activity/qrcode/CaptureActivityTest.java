/*
 * Tests the QR scanner page by building it with a key_type extra and passing decoded results
 * straight to onResultDecoded, with no camera frames involved. Mode 0 hands the raw text back.
 * Mode 1 pulls out an fcode and either returns it or, when it is empty, shows a rescan dialog. A
 * final test grants the camera permission where no camera exists and calls surfaceCreated by hand
 * to reach the camera error dialog. Every test first sets up the accounts with no user.
 */
package com.calrevex.activity.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.SurfaceView;

import com.calrevex.R;
import com.calrevex.base.TestAccounts;
import com.calrevex.base.ViewRoom;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Scanning a code: what a decoded code hands back, and what the scanner says without a camera. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CaptureActivityTest {

    /** The account module as the app's start sets it up, here with no user logged in. */
    @Before
    public void setUp() {
        TestAccounts.initWithNoUser(RuntimeEnvironment.getApplication());
    }

    private static Result code(String text) {
        // Only the text and the QR_CODE format are set; the raw bytes and result points are null.
        return new Result(text, null, null, BarcodeFormat.QR_CODE);
    }

    private static CaptureActivity scanner(int mode) {
        // Only create() and resume(), with no visible(): the tests call the decode callback
        // directly, so no window layout is needed.
        return Robolectric.buildActivity(CaptureActivity.class, new Intent().putExtra("key_type", mode)).create().resume().get();
    }

    /** In the debug mode the decoded text goes back to the caller as it is. */
    @Test
    public void debugModeHandsBackTheText() {
        CaptureActivity activity = scanner(0);
        // The second argument of onResultDecoded is null in every test here.
        activity.onResultDecoded(code("any text"), null);
        assertTrue(activity.isFinishing());
        assertEquals("any text", Shadows.shadowOf(activity).getResultIntent().getStringExtra("debug_result"));
    }

    /** A gift code's fcode is read from the query, or else is all that follows the first "=". */
    @Test
    public void giftModeHandsBackTheFcode() {
        CaptureActivity activity = scanner(1);
        // With a URL query, the fcode value up to the next "&" is returned, so G123 comes back and
        // x=1 is ignored.
        activity.onResultDecoded(code("https://m.movieapp.example/gift?fcode=G123&x=1"), null);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        assertEquals("G123", Shadows.shadowOf(activity).getResultIntent().getStringExtra("result"));

        CaptureActivity other = scanner(1);
        // There is no query here, so everything after the first "=" is returned: b=c, with the
        // second "=" kept.
        other.onResultDecoded(code("CODE=b=c"), null);
        assertEquals("b=c", Shadows.shadowOf(other).getResultIntent().getStringExtra("result"));

        // a code with no query part at all, such as "gift:..."
        CaptureActivity opaque = scanner(1);
        opaque.onResultDecoded(code("gift:fcode=G9"), null);
        assertEquals("G9", Shadows.shadowOf(opaque).getResultIntent().getStringExtra("result"));
    }

    /** An empty fcode is no gift code: the scanner stays and offers to scan again. */
    @Test
    public void giftModeWithoutFcodeAsksToRescan() {
        CaptureActivity activity = scanner(1);
        activity.onResultDecoded(code("https://m.movieapp.example/gift?fcode="), null);
        // Drains the main looper so that a dialog posted by the decode is shown before it is
        // looked up.
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals("二维码错误。", Shadows.shadowOf(dialog).getMessage().toString());
    }

    /** With the camera allowed but no camera device, opening it fails and the scanner says so. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void noCameraShowsTheCameraError() {
        // The permission is granted up front, so the page goes on to open the camera instead of
        // asking for permission.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // setup() with mode 0 attaches the views, so their layout can be checked.
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class, new Intent().putExtra("key_type", 0)).setup().get();
        ViewRoom.assertRoom(activity.getWindow().getDecorView(), R.id.back_icon, R.id.title, R.id.preview_view, R.id.viewfinder_view,
                R.id.scanline, R.id.scan_tips, R.id.camerablindtop, R.id.camerablindbottom);
        // No real surface is made here, so surfaceCreated is called by hand with the preview's
        // holder; opening the camera starts from this call.
        activity.surfaceCreated(((SurfaceView) activity.findViewById(R.id.preview_view)).getHolder());
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals(activity.getString(R.string.tip_qrcode_camer_error), Shadows.shadowOf(dialog).getMessage().toString());
    }
}
