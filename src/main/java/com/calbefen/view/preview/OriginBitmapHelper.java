/*
 * Keeps one shared store for a preview session: an in-memory list of ViewPicture entries and a
 * single JPEG on disk holding the original bitmap. getInstance creates the helper lazily, and its
 * constructor picks a temp directory and creates it. The directory is under the app's external
 * files when external storage reports mounted, otherwise under internal files. setOriginBitmap
 * writes the bitmap to temp.jpg there and getOriginBitmap reads that path back through BitmapUtil,
 * so a get can only see what an earlier set wrote. reset clears the list and deletes the file.
 */
package com.calbefen.view.preview;

import android.graphics.Bitmap;
import android.os.Environment;

import com.calbefen.bridge.ContextHolder;
import com.calbefen.util.BitmapUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.util.ArrayList;

public class OriginBitmapHelper {
    /**
     * While PatchProxy.isSupport reports a patch for a method, accessDispatch runs that patch and
     * the method's own body below the check is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = OriginBitmapHelper.class.getSimpleName();
    /**
     * Created on first use in getInstance and never cleared here, so the list and temp directory
     * outlive any one screen that uses them.
     */
    private static OriginBitmapHelper instance;
    /**
     * getOriginList hands out this very object, so callers share it; setOriginList refills it
     * instead of replacing it, keeping those references valid.
     */
    private ArrayList<ViewPicture> list;
    private File imageTempDir;

    public OriginBitmapHelper() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "41dc662ed7ca3df376385dea9bfb6784", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "41dc662ed7ca3df376385dea9bfb6784", new Class[0], Void.TYPE);
            return;
        }
        this.list = new ArrayList<>();
        // getExternalStorageState returns "mounted" (Environment.MEDIA_MOUNTED) when external
        // storage is usable; any other state falls back to app-internal storage.
        if (Environment.getExternalStorageState().equals("mounted")) {
            this.imageTempDir = new File(ContextHolder.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "temp");
        } else {
            this.imageTempDir = new File(ContextHolder.getContext().getFilesDir(), "/download/temp");
        }
        // Created up front so later writes to temp.jpg have an existing parent directory.
        if (!this.imageTempDir.exists()) {
            this.imageTempDir.mkdirs();
        }
    }

    public static OriginBitmapHelper getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "55de65be8b851540a56cd38086c1bc4f", 4611686018427387904L, new Class[0], OriginBitmapHelper.class)) {
            return (OriginBitmapHelper) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "55de65be8b851540a56cd38086c1bc4f", new Class[0], OriginBitmapHelper.class);
        }
        // The first call builds the helper and its temp directory; later calls return the same
        // object.
        if (instance == null) {
            instance = new OriginBitmapHelper();
        }
        return instance;
    }

    public Bitmap getOriginBitmap() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fc686cfd4e3258975478651a415949e3", 4611686018427387904L, new Class[0], Bitmap.class)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fc686cfd4e3258975478651a415949e3", new Class[0], Bitmap.class);
        }
        Bitmap decodeFileNoPurge = null;
        // Any exception from decoding is swallowed, leaving the result null.
        try {
            decodeFileNoPurge = BitmapUtil.decodeFileNoPurge(this.imageTempDir.getAbsolutePath() + "/temp.jpg");
        } catch (Exception e) {
        }
        return decodeFileNoPurge;
    }

    public void setOriginBitmap(Bitmap bitmap) {
        if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false, "84dacc0399823ffea08c39900840ebc6", 4611686018427387904L, new Class[]{Bitmap.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, false, "84dacc0399823ffea08c39900840ebc6", new Class[]{Bitmap.class}, Void.TYPE);
        } else if (bitmap != null) {
            try {
                BitmapUtil.saveBitmapToFile(bitmap, this.imageTempDir.getAbsolutePath() + "/temp.jpg");
            } catch (Exception e) {
            }
        }
    }

    public ArrayList<ViewPicture> getOriginList() {
        return this.list;
    }

    public void setOriginList(ArrayList<ViewPicture> arrayList) {
        if (PatchProxy.isSupport(new Object[]{arrayList}, this, changeQuickRedirect, false, "576f63712b36ec5196ac2b30c8dcb3dd", 4611686018427387904L, new Class[]{ArrayList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{arrayList}, this, changeQuickRedirect, false, "576f63712b36ec5196ac2b30c8dcb3dd", new Class[]{ArrayList.class}, Void.TYPE);
        } else if (arrayList != null && !arrayList.isEmpty()) {
            this.list.clear();
            this.list.addAll(arrayList);
        }
    }

    public void reset() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "aff864bb799a97814f967bc384bfbf9f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "aff864bb799a97814f967bc384bfbf9f", new Class[0], Void.TYPE);
            return;
        }
        this.list.clear();
        try {
            // Same fixed path used by get/setOriginBitmap; once deleted, getOriginBitmap has no
            // file to decode.
            File file = new File(this.imageTempDir.getAbsolutePath() + "/temp.jpg");
            if (file != null && file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
        }
    }
}
