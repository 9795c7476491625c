/*
 * Subclasses supply onShareImage, and this class does the rest. onCreate lays out the screen and
 * adds the fragment once. onSave writes the picture through saveImage and shows a snackbar with
 * the outcome. onShare passes straight on to onShareImage.
 */
package com.drarevel.android.common.view.gallery;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;

import com.drarevel.android.common.view.R;
import com.drarevel.utils.SnackbarUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * A screen of full-size pictures: it shows an ImageGalleryFragment with the intent's extras
 * ("data", "index", "disable_save", "disable_share"), saves a picture on the fragment's save
 * button and hands sharing on to the screen that extends it.
 */
public abstract class GalleryImageActivity extends AppCompatActivity implements ImageActionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_gallery);
        // Runs only on the first creation: after a restore the fragment manager brings back the
        // old fragment, and adding again would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, ImageGalleryFragment.newInstance(getIntent().getExtras()))
                    .commit();
        }
    }

    @Override
    public void onSave(Bitmap bitmap, int position) {
        // A null name makes the file name from the current time; position is not used.
        File file = saveImage(bitmap, null);
        SnackbarUtils.showMessage(this, file != null ? R.string.common_gallery_image_saved : R.string.common_gallery_image_save_failed);
    }

    @Override
    public void onShare(Bitmap bitmap, int position, String url) {
        onShareImage(bitmap, position, url);
    }

    public abstract void onShareImage(Bitmap image, int pos, String link);

    /**
     * Writes the bitmap as a JPEG into the app's pictures folder; a null name gives one from the
     * time. Returns the file, or null when there is no bitmap or the write fails.
     */
    protected File saveImage(Bitmap bitmap, String name) {
        if (bitmap == null) {
            return null;
        }
        // Android returns null here when external storage is unavailable, and the internal files
        // folder is used instead.
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = getFilesDir();
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // The name has the form gallery_<millis>.jpg, so two saves in the same millisecond write
        // the same file.
        File file = new File(dir, name != null ? name : "gallery_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the highest JPEG setting. compress returning false gives null, and
            // try-with-resources closes the stream either way.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out) ? file : null;
        } catch (Exception e) {
            return null;
        }
    }
}
