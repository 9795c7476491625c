/*
 * Checks the update dialog. Two tests drive UpdateDialogController directly with event code 3 and
 * a VersionInfo from version(), then read the views of the latest dialog. The middle test runs the
 * whole path: the settings screen's check button, a stub server that answers the update check and
 * serves the package, the install prompt and the installer intent. waitForDialog polls the main
 * looper because the check and the download finish off the test's thread.
 */
package com.calrevex.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.calrevex.R;
import com.calrevex.activity.usercenter.UserSetActivity;
import com.calrevex.base.TestAccounts;
import com.calrevex.stubserver.StubServer;
import com.meituan.android.uptodate.UpdateDownloadTest;
import com.meituan.android.uptodate.model.VersionInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The update dialog that the checker's events bring up over the current screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdateDialogTest {

    /**
     * Sets only the name, the change log and the force flag; in these tests 1 makes a forced
     * update and 0 an optional one.
     */
    private static VersionInfo version(String name, int force) {
        VersionInfo info = new VersionInfo();
        info.versionname = name;
        info.changeLog = "<b>fixes</b>";
        info.forceupdate = force;
        return info;
    }

    /** A new version shows the dialog with its name and change log; a second event rebinds the same dialog. */
    @Test
    public void newVersionShowsTheDialogOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateDialogController controller = new UpdateDialogController(activity);
        controller.onUpdateEvent(3, version("9.9", 0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // The title joins a fixed label with the version name. The change log "<b>fixes</b>" is
        // shown as "fixes", so it is rendered as HTML rather than as raw text.
        assertEquals("更新 9.9", ((TextView) dialog.findViewById(R.id.title_update)).getText().toString());
        assertEquals("fixes", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        assertTrue(dialog.findViewById(R.id.btn_cancel).isEnabled());

        controller.onUpdateEvent(3, version("10.0", 0));
        // A second event with a new version reuses the same dialog instance and rewrites its
        // title.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals("更新 10.0", ((TextView) dialog.findViewById(R.id.title_update)).getText().toString());

        controller.dismissAll();
        assertFalse(dialog.isShowing());
    }

    /** The settings' update check: the stand-in's new version, "立即更新" downloads it and the install prompt opens the installer. */
    @Test
    public void updateNowDownloadsAndTheInstallPromptOpensTheInstaller() throws Exception {
        StubServer server = StubServer.start();
        // The stub's host is given here as a system property rather than a preference; the finally
        // block clears it so that later tests don't see it.
        System.setProperty("mock_host", server.hostAndPort());
        try {
            Application app = RuntimeEnvironment.getApplication();
            UpdateDownloadTest.startFresh();
            TestAccounts.initWithNoUser(app);
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            // The answer's appurl points back at the stub server, so the download also goes to it.
            // It describes version code 990, name 9.9, not forced.
            server.answer("/appupdate/check", "{\"versioninfo\":{\"isUpdated\":true,\"versioncode\":990,\"versionname\":\"9.9\","
                    + "\"changeLog\":\"fixes\",\"forceupdate\":0,\"appurl\":\"" + server.url("/app-990.apk") + "\"}}");
            // Serves the package with status 200 and the package-archive MIME type, the same type
            // the installer intent is required to carry.
            server.answer(null, "/app-990.apk", 200, "application/vnd.android.package-archive", "apk bytes");
            UserSetActivity settings = Robolectric.buildActivity(UserSetActivity.class).setup().get();
            settings.findViewById(R.id.check_update).performClick();
            waitForDialog(UpdateDialog.class).findViewById(R.id.btn_ok).performClick();
            waitForDialog(InstallTipDialog.class).findViewById(R.id.btn_ok).performClick();

            Intent installer = Shadows.shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, installer.getAction());
            assertEquals("application/vnd.android.package-archive", installer.getType());
            // Dismisses whatever the settings screen's update helper still shows, so no dialog
            // stays up after the test.
            settings.mUpdateHelper.dismissAll();
        } finally {
            System.clearProperty("mock_host");
            server.stop();
        }
    }

    /**
     * Polls up to 200 times, 50 ms apart (about ten seconds), until the latest dialog is of the
     * given type and showing. Only the latest dialog counts, so a dialog of that type that another
     * dialog has replaced does not end the wait. After the wait, it asserts the condition with the
     * type's name in the message.
     */
    private static Dialog waitForDialog(Class<? extends Dialog> type) throws InterruptedException {
        for (int i = 0; i < 200 && !(type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing()); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(type.getSimpleName() + " shows", type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** A forced update can't be put off: no cancel button, no cancel by back or touch. */
    @Test
    public void forcedUpdateCannotBeCancelled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Force flag 1 must both disable the cancel button and make the dialog not cancelable.
        new UpdateDialogController(activity).onUpdateEvent(3, version("9.9", 1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(dialog.findViewById(R.id.btn_cancel).isEnabled());
        assertFalse(org.robolectric.Shadows.shadowOf(dialog).isCancelable());
    }
}
