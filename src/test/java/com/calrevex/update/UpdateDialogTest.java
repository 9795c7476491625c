package com.calrevex.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.widget.TextView;

import com.calrevex.R;
import com.meituan.android.uptodate.model.VersionInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The update dialog that the checker's events bring up over the current screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdateDialogTest {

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
        assertEquals("更新 9.9", ((TextView) dialog.findViewById(R.id.title_update)).getText().toString());
        assertEquals("fixes", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        assertTrue(dialog.findViewById(R.id.btn_cancel).isEnabled());

        controller.onUpdateEvent(3, version("10.0", 0));
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals("更新 10.0", ((TextView) dialog.findViewById(R.id.title_update)).getText().toString());

        controller.dismissAll();
        assertFalse(dialog.isShowing());
    }

    /** A forced update can't be put off: no cancel button, no cancel by back or touch. */
    @Test
    public void forcedUpdateCannotBeCancelled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new UpdateDialogController(activity).onUpdateEvent(3, version("9.9", 1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(dialog.findViewById(R.id.btn_cancel).isEnabled());
        assertFalse(org.robolectric.Shadows.shadowOf(dialog).isCancelable());
    }
}
