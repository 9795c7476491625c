/*
 * Static helpers that decode images at reduced resolution, scale or copy bitmaps, save them as
 * JPEG files and turn content or document Uris into file-system paths. Decoding runs in two
 * passes: a bounds-only decode fills outWidth and outHeight, a sample size is computed from them,
 * and a second decode allocates the pixels. File decoding uses a pixel budget through
 * calculateInSampleSize and computeSampleSize, while Uri decoding first buffers the whole stream
 * with readStreamToBytes and then uses computePowerOfTwoSampleSize. getRealPathFromUri picks a
 * lookup by document provider, querying through getDataColumn and otherwise falling back to
 * getPathFromUri. The static patch hook is the only shared state, and every method checks it
 * before running its own body.
 */
package com.calbefen.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build.VERSION;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtil {

    // Hot-patch redirect hook; when set, calls are dispatched to the patch instead.
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Tag for the exception logs below; a few success and failure messages are logged with an
     * empty tag instead.
     */
    private static final String logTag = BitmapUtil.class.getSimpleName();

    /**
     * The class holds no instance state and all its methods are static, so the constructor does
     * nothing beyond the patch check.
     */
    public BitmapUtil() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ca9621737c1124374cb4aaa7294ff133", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ca9621737c1124374cb4aaa7294ff133", new Class[0], Void.TYPE);
        }
    }

    public static Bitmap scaleBitmap(Bitmap src, int newWidth, int newHeight) {
        // Every method opens with this guard: when the hook supports the signature, the boxed
        // arguments go to the patch and its result is returned in place of the body; otherwise the
        // code below runs.
        if (PatchProxy.isSupport(new Object[]{src, newWidth, newHeight}, null, patchRedirect, true, "6e04f62694b5ae1279483e7c4b01f19e", 4611686018427387904L, new Class[]{Bitmap.class, Integer.TYPE, Integer.TYPE}, Bitmap.class)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{src, new Integer(newWidth), new Integer(newHeight)}, null, patchRedirect, true, "6e04f62694b5ae1279483e7c4b01f19e", new Class[]{Bitmap.class, Integer.TYPE, Integer.TYPE}, Bitmap.class);
        }
        int width = src.getWidth();
        int height = src.getHeight();
        Matrix matrix = new Matrix();
        // Each axis is scaled on its own, so the aspect ratio is not kept; 200x100 to 100x100
        // gives factors 0.5 and 1.0. The float cast matters, since integer 100 / 200 would be 0.
        matrix.postScale((float) newWidth / width, (float) newHeight / height);
        return Bitmap.createBitmap(src, 0, 0, width, height, matrix, true);
    }

    public static Bitmap decodeSampledFile(String pathName, int width, int height) {
        if (PatchProxy.isSupport(new Object[]{pathName, new Integer(width), new Integer(height)}, null, patchRedirect, true, "6566d6336ef3ea1499fb1c5b92879e76", 4611686018427387904L, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Bitmap.class)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{pathName, new Integer(width), new Integer(height)}, null, patchRedirect, true, "6566d6336ef3ea1499fb1c5b92879e76", new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Bitmap.class);
        }
        Bitmap result = null;
        try {
            Options options = new Options();
            // The first decode only reads the dimensions into outWidth and outHeight without
            // allocating pixels; the flag must be cleared before the second decode or that one
            // would return no bitmap either.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(pathName, options);
            options.inJustDecodeBounds = false;
            // width * height is passed as a pixel budget and -1 as no minimum side. Example: a
            // 4000x3000 file with 800 and 600 gives a budget of 480000, sqrt(12000000 / 480000) =
            // 5, which rounds to 8, so the image decodes at 500x375.
            options.inSampleSize = calculateInSampleSize(options, -1, width * height);
            return BitmapFactory.decodeFile(pathName, options);
        } catch (OutOfMemoryError e) {
            Log.i(logTag, e.toString(), e);
            return result;
        } catch (Exception e) {
            Log.i(logTag, e.toString(), e);
            return result;
        }
    }

    public static Bitmap decodeFileNoPurge(String pathName) {
        if (PatchProxy.isSupport(new Object[]{pathName}, null, patchRedirect, true, "e4c1a90402da9ddd4a0f85185c3c8b7d", 4611686018427387904L, new Class[]{String.class}, Bitmap.class)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{pathName}, null, patchRedirect, true, "e4c1a90402da9ddd4a0f85185c3c8b7d", new Class[]{String.class}, Bitmap.class);
        }
        try {
            Options options = new Options();
            // These flags are deprecated and have no effect from API 21 on; on older platforms
            // they let the decoder drop and recreate the pixel data.
            options.inPurgeable = true;
            options.inInputShareable = true;
            return BitmapFactory.decodeFile(pathName, options);
        } catch (OutOfMemoryError e) {
            // Failures give null here without any logging.
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    public static File saveBitmapToFile(Bitmap bm, String path) {
        if (PatchProxy.isSupport(new Object[]{bm, path}, null, patchRedirect, true, "66a84b346a217bbe3dea3c505be3f087", 4611686018427387904L, new Class[]{Bitmap.class, String.class}, File.class)) {
            return (File) PatchProxy.accessDispatch(new Object[]{bm, path}, null, patchRedirect, true, "66a84b346a217bbe3dea3c505be3f087", new Class[]{Bitmap.class, String.class}, File.class);
        }
        File result = null;
        if (bm != null) {
            File f = new File(path);
            FileOutputStream fOut = null;
            try {
                // createNewFile does not create missing parent directories; in that case the
                // stream constructor throws FileNotFoundException and the method returns null.
                f.createNewFile();
                fOut = new FileOutputStream(f);
                // The file is written as JPEG at full quality, and result is set only when
                // compress reports success, so a false result leaves null even though the file now
                // exists.
                if (bm.compress(CompressFormat.JPEG, 100, fOut)) {
                    fOut.flush();
                    Log.d("", "存储成功");
                    result = f;
                }
                if (fOut != null) {
                    try {
                        fOut.close();
                    } catch (IOException e) {
                        Log.i(logTag, e.toString(), e);
                    }
                }
            } catch (FileNotFoundException e) {
                Log.i(logTag, e.toString(), e);
                Log.d("", "存储失败");
                if (fOut != null) {
                    try {
                        fOut.close();
                    } catch (IOException closeException) {
                        Log.i(logTag, closeException.toString(), closeException);
                    }
                }
            } catch (Exception e) {
                Log.i(logTag, e.toString(), e);
                Log.d("", "存储失败");
                if (fOut != null) {
                    try {
                        fOut.close();
                    } catch (IOException closeException) {
                        Log.i(logTag, closeException.toString(), closeException);
                    }
                }
            } catch (Throwable t) {
                if (fOut != null) {
                    try {
                        fOut.close();
                    } catch (IOException closeException) {
                        Log.i(logTag, closeException.toString(), closeException);
                    }
                }
                throw t;
            }
        }
        return result;
    }

    public static int calculateInSampleSize(Options options, int width, int height) {
        if (PatchProxy.isSupport(new Object[]{options, new Integer(width), new Integer(height)}, null, patchRedirect, true, "5400dc57ec554aad3f8a917de5ea4f2b", 4611686018427387904L, new Class[]{Options.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{options, new Integer(width), new Integer(height)}, null, patchRedirect, true, "5400dc57ec554aad3f8a917de5ea4f2b", new Class[]{Options.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE)).intValue();
        }
        int roundedSize;
        int initialSize = computeSampleSize(options, width, height);
        // Small sizes round up to a power of two, larger ones to a multiple of 8.
        if (initialSize <= 8) {
            roundedSize = 1;
            // Doubling finds the smallest power of two not below initialSize: 3 becomes 4 and 5
            // becomes 8.
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            // Rounds up to the next multiple of 8: 9 becomes 16 and 17 becomes 24. BitmapFactory
            // rounds a non-power-of-two sample size down to a power of two, so 24 decodes like 16.
            roundedSize = ((initialSize + 7) / 8) * 8;
        }
        return roundedSize;
    }

    // width is the minimum side length and height the maximum pixel count; -1 means no limit.
    private static int computeSampleSize(Options options, int width, int height) {
        if (PatchProxy.isSupport(new Object[]{options, new Integer(width), new Integer(height)}, null, patchRedirect, true, "0a6e615a1eecd8699d5aa83b6627dbc1", 4611686018427387904L, new Class[]{Options.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{options, new Integer(width), new Integer(height)}, null, patchRedirect, true, "0a6e615a1eecd8699d5aa83b6627dbc1", new Class[]{Options.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE)).intValue();
        }
        int initialSize;
        double w = (double) options.outWidth;
        double h = (double) options.outHeight;
        if (height == -1) {
            initialSize = 1;
        } else {
            // Smallest divisor whose square brings the pixel count under the budget: 4000x3000
            // with a budget of 480000 gives ceil(sqrt(25)) = 5.
            initialSize = (int) Math.ceil(Math.sqrt((w * h) / ((double) height)));
        }
        int lowerBound;
        if (width == -1) {
            lowerBound = 128;
        } else {
            // Largest divisor that keeps both sides at or above the minimum side: 1000x800 with a
            // minimum of 300 gives min(3, 2) = 2.
            lowerBound = (int) Math.min(Math.floor(w / ((double) width)), Math.floor(h / ((double) width)));
        }
        // When a minimum side is given, the result is the larger of the two values; with no
        // minimum side, initialSize is returned as computed, and with neither limit the result is
        // 1.
        if (lowerBound >= initialSize) {
            if (height == -1 && width == -1) {
                initialSize = 1;
            } else if (width != -1) {
                initialSize = lowerBound;
            }
        }
        return initialSize;
    }

    public static Bitmap decodeSampledUri(Context context, Uri uri, int width, int height) {
        if (PatchProxy.isSupport(new Object[]{context, uri, new Integer(width), new Integer(height)}, null, patchRedirect, true, "0810912293b315202c9882b504af22e0", 4611686018427387904L, new Class[]{Context.class, Uri.class, Integer.TYPE, Integer.TYPE}, Bitmap.class)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{context, uri, new Integer(width), new Integer(height)}, null, patchRedirect, true, "0810912293b315202c9882b504af22e0", new Class[]{Context.class, Uri.class, Integer.TYPE, Integer.TYPE}, Bitmap.class);
        }
        Bitmap result = null;
        try {
            // The stream is read fully into memory because the decoder needs the data twice, once
            // for the bounds and once for the pixels. Only Exceptions are caught here, so a
            // failure to open the Uri gives null while Errors still propagate.
            return decodeSampledByteArray(readStreamToBytes(context.getContentResolver().openInputStream(uri)), width, height);
        } catch (Exception e) {
            Log.i(logTag, e.toString(), e);
            return result;
        }
    }

    public static Bitmap decodeSampledByteArray(byte[] source, int width, int height) {
        if (PatchProxy.isSupport(new Object[]{source, new Integer(width), new Integer(height)}, null, patchRedirect, true, "eb54ebd88884cf9826803666cfb858a7", 4611686018427387904L, new Class[]{byte[].class, Integer.TYPE, Integer.TYPE}, Bitmap.class)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{source, new Integer(width), new Integer(height)}, null, patchRedirect, true, "eb54ebd88884cf9826803666cfb858a7", new Class[]{byte[].class, Integer.TYPE, Integer.TYPE}, Bitmap.class);
        }
        Options options = new Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(source, 0, source.length, options);
        // The sample size can only be computed after the bounds pass, because it reads outWidth
        // and outHeight.
        options.inSampleSize = computePowerOfTwoSampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(source, 0, source.length, options);
    }

    public static byte[] readStreamToBytes(InputStream inputStream) throws Exception {
        if (PatchProxy.isSupport(new Object[]{inputStream}, null, patchRedirect, true, "0e0e18356d5c3cfde2ce712ac9b86c7a", 4611686018427387904L, new Class[]{InputStream.class}, byte[].class)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{inputStream}, null, patchRedirect, true, "0e0e18356d5c3cfde2ce712ac9b86c7a", new Class[]{InputStream.class}, byte[].class);
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // The stream is copied in 1024-byte chunks until read returns -1 at end of stream.
        byte[] buffer = new byte[1024];
        try {
            while (true) {
                int length = inputStream.read(buffer);
                if (length == -1) {
                    break;
                }
                bos.write(buffer, 0, length);
            }
        } catch (Exception e) {
            Log.i(logTag, e.toString(), e);
        } finally {
            // Both streams are closed in finally; an IOException from closing the input stream
            // propagates to the caller.
            bos.close();
            if (inputStream != null) {
                inputStream.close();
            }
        }
        return bos.toByteArray();
    }

    public static Bitmap decodeResource(Context context, int res) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(res)}, null, patchRedirect, true, "3f22ed3be0ad034185e385ab174357b3", 4611686018427387904L, new Class[]{Context.class, Integer.TYPE}, Bitmap.class)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{context, new Integer(res)}, null, patchRedirect, true, "3f22ed3be0ad034185e385ab174357b3", new Class[]{Context.class, Integer.TYPE}, Bitmap.class);
        }
        Options opt = new Options();
        // RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888 and drops the alpha channel.
        opt.inPreferredConfig = Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        InputStream is = context.getResources().openRawResource(res);
        // An unknown resource id makes openRawResource throw Resources.NotFoundException, which
        // propagates; data that cannot be decoded gives null.
        return BitmapFactory.decodeStream(is, null, opt);
    }

    public static int computePowerOfTwoSampleSize(Options options, int width, int height) {
        if (PatchProxy.isSupport(new Object[]{options, new Integer(width), new Integer(height)}, null, patchRedirect, true, "4fe113857affdcb2c7c36c28b45db3fa", 4611686018427387904L, new Class[]{Options.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{options, new Integer(width), new Integer(height)}, null, patchRedirect, true, "4fe113857affdcb2c7c36c28b45db3fa", new Class[]{Options.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE)).intValue();
        }
        int sampleSize = 1;
        int outHeight = options.outHeight;
        int outWidth = options.outWidth;
        // Images already within the target on both axes keep a sample size of 1.
        if (outHeight > height || outWidth > width) {
            int halfHeight = outHeight / 2;
            int halfWidth = outWidth / 2;
            while (true) {
                // The result is the smallest power of two at which half the sampled size fits the
                // target on both axes. Example: 4000x3000 with a target of 1000x1000 gives halves
                // of 2000x1500; 2000 > 1000 doubles the size to 2, then 1000 and 750 both fit, so
                // it decodes at 2000x1500.
                if (halfHeight / sampleSize <= height) {
                    if (halfWidth / sampleSize <= width) {
                        break;
                    }
                }
                sampleSize *= 2;
            }
        }
        return sampleSize;
    }

    public static Bitmap copyBitmap(Bitmap bitmap, Config config) {
        if (PatchProxy.isSupport(new Object[]{bitmap, config}, null, patchRedirect, true, "c93e2a0056c457ccaed0a2c20eb6debd", 4611686018427387904L, new Class[]{Bitmap.class, Config.class}, Bitmap.class)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{bitmap, config}, null, patchRedirect, true, "c93e2a0056c457ccaed0a2c20eb6debd", new Class[]{Bitmap.class, Config.class}, Bitmap.class);
        }
        Bitmap result = null;
        try {
            // The copy has the source's size in the requested config, and drawing into it converts
            // the pixels to that config.
            Bitmap copy = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), config);
            Canvas canvas = new Canvas(copy);
            Paint paint = new Paint();
            // -16777216 is 0xFF000000, opaque black; only its full alpha matters, so the source is
            // drawn at full opacity.
            paint.setColor(-16777216);
            canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
            return copy;
        } catch (OutOfMemoryError e) {
            Log.i(logTag, e.toString(), e);
            // After running out of memory, a garbage collection is requested and null is returned.
            System.gc();
            return result;
        } catch (Exception e) {
            Log.i(logTag, e.toString(), e);
            return result;
        }
    }

    public static Bitmap getBitmapFromView(ImageView view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, patchRedirect, true, "9a69f6dfe9133591339750a608c036d4", 4611686018427387904L, new Class[]{ImageView.class}, Bitmap.class)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{view}, null, patchRedirect, true, "9a69f6dfe9133591339750a608c036d4", new Class[]{ImageView.class}, Bitmap.class);
        }
        Bitmap bm = null;
        if (view != null) {
            Drawable d = view.getDrawable();
            // Only these two drawable kinds yield a bitmap; any other drawable, or none, gives
            // null.
            if (d instanceof BitmapDrawable) {
                bm = ((BitmapDrawable) d).getBitmap();
            } else if (d instanceof pl.droidsonroids.gif.GifDrawable) {
                bm = ((pl.droidsonroids.gif.GifDrawable) d).getCurrentFrame();
            }
        }
        return bm;
    }

    public static String getPathFromUri(Context context, Uri mUri) {
        if (PatchProxy.isSupport(new Object[]{context, mUri}, null, patchRedirect, true, "413456803c687949a5673641d68d704a", 4611686018427387904L, new Class[]{Context.class, Uri.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, mUri}, null, patchRedirect, true, "413456803c687949a5673641d68d704a", new Class[]{Context.class, Uri.class}, String.class);
        } else if (mUri == null) {
            return null;
        } else {
            String path = null;
            String scheme = mUri.getScheme();
            if (scheme == null) {
                // A Uri without a scheme is taken as a plain path.
                return mUri.getPath();
            }
            // Only content Uris are queried; file and every other scheme give null here.
            if (!"content".equals(scheme)) {
                return path;
            }
            // Exceptions from query itself happen outside the try block and propagate.
            Cursor cursor = context.getContentResolver().query(mUri, new String[]{"_data"}, null, null, null);
            if (cursor == null) {
                return path;
            }
            try {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex("_data");
                    // getColumnIndex returns -1 when the provider has no _data column, which
                    // leaves the path null.
                    if (index > -1) {
                        path = cursor.getString(index);
                    }
                }
                return path;
            } catch (Exception e) {
                Log.i(logTag, e.toString(), e);
                return path;
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception closeException) {
                        Log.i(logTag, closeException.toString(), closeException);
                    }
                }
            }
        }
    }

    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        if (PatchProxy.isSupport(new Object[]{context, uri, selection, selectionArgs}, null, patchRedirect, true, "e62cb21da24c2cec17cc03ac1070169e", 4611686018427387904L, new Class[]{Context.class, Uri.class, String.class, String[].class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, uri, selection, selectionArgs}, null, patchRedirect, true, "e62cb21da24c2cec17cc03ac1070169e", new Class[]{Context.class, Uri.class, String.class, String[].class}, String.class);
        }
        String[] projection = new String[]{"_data"};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            // A missing _data column makes getColumnIndexOrThrow throw IllegalArgumentException,
            // which propagates after the cursor is closed in finally.
            String string = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            return string;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static String getRealPathFromUri(Context context, Uri uri) {
        String selection;
        String[] selectionArgs;
        Uri contentUri = null;
        if (PatchProxy.isSupport(new Object[]{context, uri}, null, patchRedirect, true, "8ee3cdbc05b79a3866d4292e74b73f51", 4611686018427387904L, new Class[]{Context.class, Uri.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, uri}, null, patchRedirect, true, "8ee3cdbc05b79a3866d4292e74b73f51", new Class[]{Context.class, Uri.class}, String.class);
        }
        // On API 19 and above, only the three document providers below are resolved. Any other
        // document Uri returns null there; file Uris give their path, and other Uris use the
        // generic column lookup.
        if (VERSION.SDK_INT >= 19) {
            if (isExternalStorageDocument(uri)) {
                // A document id such as "primary:DCIM/a.jpg" splits into the volume "primary" and
                // the relative path "DCIM/a.jpg", which is appended to the external storage root.
                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                String type = split[0];
                // Ids on other volumes fall through to the document check below and give null.
                if ("primary".equalsIgnoreCase(type)) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if (isDownloadsDocument(uri)) {
                // For the downloads provider, the document id is parsed as a numeric row id and
                // appended to the public downloads Uri. A non-numeric id gives null.
                try {
                    return getDataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(DocumentsContract.getDocumentId(uri)).longValue()), null, null);
                } catch (NumberFormatException e) {
                    Log.i(logTag, e.toString(), e);
                    return null;
                }
            } else {
                if (isMediaDocument(uri)) {
                    // Example: "image:42" selects the external images table and looks up row _id
                    // 42.
                    String[] split = DocumentsContract.getDocumentId(uri).split(":");
                    String type = split[0];
                    if ("image".equals(type)) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if ("video".equals(type)) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if ("audio".equals(type)) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }
                    // The id is passed as a selection argument rather than concatenated into the
                    // selection.
                    selection = "_id=?";
                    selectionArgs = new String[]{split[1]};
                    return getDataColumn(context, contentUri, selection, selectionArgs);
                }
            }
            if (DocumentsContract.isDocumentUri(context, uri)) {
                return null;
            }
            if ("file".equalsIgnoreCase(uri.getScheme())) {
                return uri.getPath();
            }
        }
        return getPathFromUri(context, uri);
    }

    private static boolean isExternalStorageDocument(Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, null, patchRedirect, true, "a06d7641ab1769f8dfc4f25695b0d132", 4611686018427387904L, new Class[]{Uri.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{uri}, null, patchRedirect, true, "a06d7641ab1769f8dfc4f25695b0d132", new Class[]{Uri.class}, Boolean.TYPE)).booleanValue();
        }
        // Each provider check compares the Uri authority exactly; a null authority gives false.
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    private static boolean isDownloadsDocument(Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, null, patchRedirect, true, "f1d20cce7263800350ad7856a9f32a65", 4611686018427387904L, new Class[]{Uri.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{uri}, null, patchRedirect, true, "f1d20cce7263800350ad7856a9f32a65", new Class[]{Uri.class}, Boolean.TYPE)).booleanValue();
        }
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    private static boolean isMediaDocument(Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, null, patchRedirect, true, "f36a6815819b99c34f27f3ca00fa0867", 4611686018427387904L, new Class[]{Uri.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{uri}, null, patchRedirect, true, "f36a6815819b99c34f27f3ca00fa0867", new Class[]{Uri.class}, Boolean.TYPE)).booleanValue();
        }
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    public static String saveTempShareImage(Bitmap bm) {
        if (PatchProxy.isSupport(new Object[]{bm}, null, patchRedirect, true, "45ecc74a13cf0b62b5fb4a241cadd84f", 4611686018427387904L, new Class[]{Bitmap.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{bm}, null, patchRedirect, true, "45ecc74a13cf0b62b5fb4a241cadd84f", new Class[]{Bitmap.class}, String.class);
        }
        // The file name carries the current time in milliseconds, so two calls within the same
        // millisecond use the same file and the second overwrites the first.
        String fileName = Environment.getExternalStorageDirectory().getPath() + "/sharetemp/tempshare" + System.currentTimeMillis() + ".jpg";
        FileOutputStream fileOutputStream = null;
        File file = new File(fileName);
        // Missing parent directories are created first because createNewFile does not create them.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        try {
            file.createNewFile();
            fileOutputStream = new FileOutputStream(file);
            // JPEG quality 90 gives a smaller file than the full-quality saveBitmapToFile.
            bm.compress(CompressFormat.JPEG, 90, fileOutputStream);
            fileOutputStream.flush();
            // The path is returned after the flush, and the finally block still closes the stream
            // before the method returns.
            return fileName;
        } catch (Exception e) {
            Log.i(logTag, e.toString(), e);
            // Any failure gives null, and an empty or partly written file may be left at the path.
            return null;
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException closeException) {
                    Log.i(logTag, closeException.toString(), closeException);
                }
            }
        }
    }
}
