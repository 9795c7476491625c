/*
 * Builds a timestamped JPEG path in the activity's cache directory and sends an image-capture
 * intent asking the camera to write there. It returns that file's uri to the caller, who reads the
 * photo once the result for requestCode arrives.
 */
package com.calrevex.base.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Starts the camera app with a file of the app's to write the photo to.
 */
public class CameraHelper {

    /** Starts activities for a result from an activity. */
    public static class ActivityLauncher {
        private final Activity activity;

        public ActivityLauncher(Activity activity) {
            this.activity = activity;
        }

        public File getCacheDir() {
            // getExternalCacheDir can return null, for example when external storage is
            // unavailable, and internal cache is used then.
            File dir = activity.getExternalCacheDir();
            return dir != null ? dir : activity.getCacheDir();
        }

        public void startActivityForResult(Intent intent, int requestCode) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Asks the camera for a photo into a new file and returns that file's uri, which holds the
     * photo when the result comes back with requestCode.
     */
    public static Uri takePhoto(ActivityLauncher launcher, int requestCode) {
        // The file is only named here, not created; the millisecond timestamp keeps names distinct
        // between calls made in different milliseconds.
        File file = new File(launcher.getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        launcher.startActivityForResult(intent, requestCode);
        // The uri is returned because the capture result is read from this file, which the caller
        // must keep until the result arrives.
        return uri;
    }
}
