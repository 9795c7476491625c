/*
 * Saves a previewed image, given by URL or local path, into the device camera folder and asks the
 * media scanner to index the new file. savePic picks one of three paths: URLs ending in ".gif" are
 * fetched as raw bytes through GlideImageLoader and written as they are, other URLs with an
 * existing cache file are copied byte by byte from that file, and the rest are loaded as a Bitmap
 * and re-encoded as PNG. The two loader paths finish later in callbacks, which write the file,
 * broadcast a scan request and show a toast. Every method and callback first asks PatchProxy
 * whether it supports a replacement and, if so, hands its arguments to accessDispatch instead of
 * running its own body. The static showToast flag is shared by all calls of the bitmap path.
 */
package com.calbefen.view.preview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import com.calbefen.net.GlideImageLoader;
import com.calbefen.util.CacheFileUtil;
import com.calbefen.util.ToastUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImgPreviewHelper {
    /**
     * Passed to every PatchProxy check in the static methods and the constructor; each anonymous
     * callback declares its own instance field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = ImgPreviewHelper.class.getSimpleName();
    /**
     * Reset to false each time saveCommonPic starts and set true by the first successful bitmap
     * write, so that write's success toast appears at most once until the next reset.
     */
    private static boolean showToast = false;

    public ImgPreviewHelper() {
        // When PatchProxy reports support, construction is handed to accessDispatch; the
        // constructor has no other body either way.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b8a8e3e1cafbb88c4f317d5e508282ec", 6917529027641081856L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b8a8e3e1cafbb88c4f317d5e508282ec", new Class[0], void.class);
        }
    }

    /**
     * The target file is named from the current time in milliseconds, so a ".gif" URL saved at
     * time 1000 goes to 1000.gif and any other URL to 1000.jpg. Any Exception or OutOfMemoryError
     * raised while choosing, creating or starting the save is logged and shown as a long "save
     * failed" toast.
     */
    public static void savePic(final Context context, final String url) {
        if (PatchProxy.isSupport(new Object[]{context, url}, null, changeQuickRedirect, true, "b8ade8f85a0abdc551c444ebdeb11383", 4611686018427387904L, new Class[]{Context.class, String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, url}, null, changeQuickRedirect, true, "b8ade8f85a0abdc551c444ebdeb11383", new Class[]{Context.class, String.class}, void.class);
            // Returning here skips the local body entirely once the dispatch has run.
            return;
        }
        try {
            // GIFs are downloaded as raw bytes, cached images are copied, anything else is decoded and re-encoded
            boolean isGif = false;
            // isCached starts true and is cleared for GIFs and when no cache file is found, so
            // only an existing cache file selects the copy path.
            boolean isCached = true;
            String suf = ".jpg";
            String ori = url;
            // Only a URL whose last four characters are ".gif" counts as a GIF, and such URLs skip
            // the cache lookup.
            if (ori.endsWith(".gif")) {
                suf = ".gif";
                isGif = true;
                isCached = false;
            } else {
                // For other URLs, ori becomes the cache file's absolute path when that file
                // exists, so saveToFile reads the local copy; otherwise ori stays the URL for the
                // loader.
                File file = CacheFileUtil.getCacheFile(url);
                if (file != null && file.exists()) {
                    ori = file.getAbsolutePath();
                } else {
                    isCached = false;
                }
            }
            final File sfile = new File("/sdcard/DCIM/Camera/" + System.currentTimeMillis() + suf);
            // mkdirs creates the camera folder when it is missing; the target file is otherwise
            // created by the FileOutputStream in whichever save path runs.
            if (!sfile.getParentFile().exists()) {
                sfile.getParentFile().mkdirs();
                sfile.createNewFile();
            }
            // The GIF and bitmap paths return before anything is written, because their loader
            // answers through a callback; only the copy path has finished when this branch ends.
            if (isGif) {
                saveGifPic(context, ori, sfile);
            } else if (isCached) {
                saveToFile(context, ori, sfile);
            } else {
                saveCommonPic(context, ori, sfile);
            }
            // This broadcast goes out as soon as the chosen save returns, so for the loader paths
            // the file may still be empty; their callbacks broadcast again after writing.
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            intent.setData(Uri.fromFile(sfile));
            context.sendBroadcast(intent);
        } catch (Exception e1) {
            Log.i(TAG, e1.toString(), e1);
            ToastUtil.showLong(context, "保存失败");
        } catch (OutOfMemoryError e2) {
            Log.i(TAG, e2.toString(), e2);
            ToastUtil.showLong(context, "保存失败");
        }
    }

    private static void saveGifPic(final Context context, String ori, final File sfile) {
        if (PatchProxy.isSupport(new Object[]{context, ori, sfile}, null, changeQuickRedirect, true, "7639d6001483c07038eb0cfc3a53dd43", 4611686018427387904L, new Class[]{Context.class, String.class, File.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, ori, sfile}, null, changeQuickRedirect, true, "7639d6001483c07038eb0cfc3a53dd43", new Class[]{Context.class, String.class, File.class}, void.class);
            return;
        }
        // Toasts "saving to sd card" before the download starts; the result is reported only by
        // the callback's later toast.
        ToastUtil.show(context, "正在保存到sd卡");
        GlideImageLoader.getInstance().loadGif(context, ori, new GlideImageLoader.ByteArrayCallback() {

            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(byte[] bytes) {
                if (PatchProxy.isSupport(new Object[]{bytes}, this, changeQuickRedirect, false, "38efb1aec160ba5b19939e0b4c876de6", 4611686018427387904L, new Class[]{byte[].class}, void.class)) {
                    PatchProxy.accessDispatch(new Object[]{bytes}, this, changeQuickRedirect, false, "38efb1aec160ba5b19939e0b4c876de6", new Class[]{byte[].class}, void.class);
                } else if (bytes != null) {
                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(sfile);
                        fos.write(bytes);
                        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                        intent.setData(Uri.fromFile(sfile));
                        context.sendBroadcast(intent);
                        ToastUtil.show(context, "图片已保存至" + sfile.getParentFile().getAbsolutePath() + "文件夹中");
                    } catch (FileNotFoundException e) {
                        Log.i(ImgPreviewHelper.TAG, e.toString(), e);
                        ToastUtil.show(context, "保存失败");
                    } catch (IOException e) {
                        Log.i(ImgPreviewHelper.TAG, e.toString(), e);
                        ToastUtil.show(context, "保存失败");
                    } catch (Exception e) {
                        Log.i(ImgPreviewHelper.TAG, e.toString(), e);
                        ToastUtil.show(context, "保存失败");
                    } finally {
                        // The stream is closed whether or not the write worked; a close failure is
                        // only logged, so it never replaces the toast already shown.
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (Exception e2) {
                                Log.i(ImgPreviewHelper.TAG, e2.toString(), e2);
                            }
                        }
                    }
                } else {
                    ToastUtil.show(context, "保存失败");
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "7aada2aced7b8f984a5bd3ec8cd1ca47", 4611686018427387904L, new Class[]{Throwable.class}, void.class)) {
                    PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "7aada2aced7b8f984a5bd3ec8cd1ca47", new Class[]{Throwable.class}, void.class);
                } else {
                    // The throwable is neither logged nor inspected; every load failure gives the
                    // same "save failed" toast.
                    ToastUtil.show(context, "保存失败");
                }
            }
        });
    }

    private static void saveCommonPic(final Context context, String url, final File sfile) {
        if (PatchProxy.isSupport(new Object[]{context, url, sfile}, null, changeQuickRedirect, true, "46d65a2e0b5137195e3c50cb89f2eb40", 4611686018427387904L, new Class[]{Context.class, String.class, File.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, url, sfile}, null, changeQuickRedirect, true, "46d65a2e0b5137195e3c50cb89f2eb40", new Class[]{Context.class, String.class, File.class}, void.class);
            return;
        }
        // Clearing the flag before the load lets this save's first successful write show its
        // success toast.
        showToast = false;
        ToastUtil.show(context, "正在保存到sd卡");
        // "/600.600/" is passed unchanged to loadBitmap together with the URL.
        GlideImageLoader.getInstance().loadBitmap(context, url, "/600.600/", new GlideImageLoader.BitmapCallback() {

            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Bitmap bitmap) {
                if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false, "c38d7f24b9e3c661a78470ed2b5e0848", 4611686018427387904L, new Class[]{Bitmap.class}, void.class)) {
                    PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, false, "c38d7f24b9e3c661a78470ed2b5e0848", new Class[]{Bitmap.class}, void.class);
                } else if (bitmap != null) {
                    try {
                        FileOutputStream out = new FileOutputStream(sfile);
                        // PNG is lossless, so the quality value of 100 does not change the output;
                        // the stream is not closed in this callback.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                        intent.setData(Uri.fromFile(sfile));
                        context.sendBroadcast(intent);
                        // Only the first success since the last reset shows the toast; any later
                        // successful call still writes and broadcasts, but stays silent.
                        if (!ImgPreviewHelper.showToast) {
                            ImgPreviewHelper.showToast = true;
                            ToastUtil.show(context, "图片已保存至" + sfile.getParentFile().getAbsolutePath() + "文件夹中");
                        }
                    } catch (OutOfMemoryError e) {
                        Log.i(ImgPreviewHelper.TAG, e.toString(), e);
                        ToastUtil.show(context, "保存失败");
                    } catch (Exception e1) {
                        ToastUtil.show(context, "保存失败");
                        Log.i(ImgPreviewHelper.TAG, e1.toString(), e1);
                    }
                } else {
                    // A null bitmap gives "image load failed", which is kept apart from the "save
                    // failed" toast used for write errors and onFailed.
                    ToastUtil.show(context, "图片加载失败");
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "bb663b6229811532d21387be8e94ae28", 4611686018427387904L, new Class[]{Throwable.class}, void.class)) {
                    PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "bb663b6229811532d21387be8e94ae28", new Class[]{Throwable.class}, void.class);
                } else {
                    ToastUtil.show(context, "保存失败");
                }
            }
        });
    }

    /**
     * Copies the file at path ori into f and toasts the target folder when done. If ori does not
     * exist or f is null, nothing is written and no toast is shown. Any exception during the copy
     * gives a "save failed" toast.
     */
    public static void saveToFile(Context context, String ori, File f) {
        if (PatchProxy.isSupport(new Object[]{context, ori, f}, null, changeQuickRedirect, true, "6878d446e772d492b1a23d7a5ffc6381", 4611686018427387904L, new Class[]{Context.class, String.class, File.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, ori, f}, null, changeQuickRedirect, true, "6878d446e772d492b1a23d7a5ffc6381", new Class[]{Context.class, String.class, File.class}, void.class);
            return;
        }
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            File file = new File(ori);
            if (file.exists() && f != null) {
                fis = new FileInputStream(file);
                fos = new FileOutputStream(f);
                // Copies in 1024-byte chunks, so a 2500-byte file takes reads of 1024, 1024 and
                // 452 bytes before read returns -1.
                byte[] buffer = new byte[1024];
                while (true) {
                    int len = fis.read(buffer);
                    // read returns -1 at end of stream, and any value not above zero ends the
                    // loop.
                    if (len > 0) {
                        fos.write(buffer, 0, len);
                    } else {
                        break;
                    }
                }
                ToastUtil.show(context, "图片已保存至" + f.getParentFile().getAbsolutePath() + "文件夹中");
            }
        } catch (Exception e) {
            Log.i(TAG, e.toString(), e);
            ToastUtil.show(context, "保存失败");
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
                if (fos != null) {
                    // The output is flushed before it is closed; errors here are only logged,
                    // after the success or failure toast has already been shown.
                    fos.flush();
                    fos.close();
                }
            } catch (Exception e1) {
                Log.i(TAG, e1.toString(), e1);
            }
        }
    }
}
