/*
 * Saves a loaded bitmap to storage for an AdActivity. The file write runs on a background thread,
 * then the result is reported on the UI thread: the save indicator is hidden, the media scanner is
 * told about a new file, and a success or failure toast is shown. Each method and each posted
 * lambda first asks PatchProxy whether a redirect is present and, if so, runs accessDispatch in
 * place of its own body.
 */
package com.calrevex.activity.common;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import com.calrevex.R;
import com.calrevex.net.my.ImageLoader;
import com.calrevex.util.BackgroundThread;
import com.calrevex.util.ImageFileUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

/**
 * Holds the activity and the source url; the url is passed to saveBitmap along with the bitmap.
 */
class SaveImageCallback implements ImageLoader.BitmapCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final AdActivity activity;
    private final String url;

    public SaveImageCallback(AdActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false, "68d1f680fa3eaf97323466b0449d46d0", 4611686018427387904L, new Class[]{Bitmap.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, false, "68d1f680fa3eaf97323466b0449d46d0", new Class[]{Bitmap.class}, Void.TYPE);
        } else {
            // Writing the file stays off the UI thread. Only the toast and view work below goes
            // back through runOnUiThread, because Android requires views to be touched on that
            // thread.
            BackgroundThread.post(() -> {
                if (PatchProxy.isSupport(new Object[]{bitmap, url}, this, changeQuickRedirect, false, "4559f696807cf34bb6ca5d6b5096b4c6", 4611686018427387904L, new Class[]{Bitmap.class, String.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{bitmap, url}, this, changeQuickRedirect, false, "4559f696807cf34bb6ca5d6b5096b4c6", new Class[]{Bitmap.class, String.class}, Void.TYPE);
                } else {
                    String path = ImageFileUtils.saveBitmap(activity, bitmap, url);
                    activity.runOnUiThread(() -> {
                        if (PatchProxy.isSupport(new Object[]{path}, this, changeQuickRedirect, false, "b2f7cec3592f0a4076c02f61411f7096", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{path}, this, changeQuickRedirect, false, "b2f7cec3592f0a4076c02f61411f7096", new Class[]{String.class}, Void.TYPE);
                        } else {
                            activity.hideSaveImage();
                            // saveBitmap gives null when the file could not be written.
                            if (path == null) {
                                Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.common_gallery_image_save_failed), Toast.LENGTH_LONG).show();
                                return;
                            }
                            // The scan broadcast makes the new file visible to gallery apps. It is
                            // sent only once a non-null path is known, so a failed save never
                            // reaches it.
                            activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(path))));
                            Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.yp_discovery_save_image_success), Toast.LENGTH_LONG).show();
                        }
                    });
                }
            });

        }
    }

    @Override
    public void onFailed(Throwable error) {

    }
}
