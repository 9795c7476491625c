/*
 * Renders a string as a QR code bitmap. ZXing's MultiFormatWriter encodes the text into a
 * BitMatrix at a requested 500 by 500, and each set module becomes an opaque black pixel while
 * each clear one becomes opaque white.
 */
package com.calbefen.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class QrCodeUtil {
    private static int sMargin;
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "ecc72f31d2921015e3b4c7a50c32bebd", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "ecc72f31d2921015e3b4c7a50c32bebd", new Class[0], Void.TYPE);
        } else {
            sMargin = 30;
        }
    }

    public static Bitmap encodeQrBitmap(String content) throws WriterException {
        if (PatchProxy.isSupport(new Object[]{content}, null, changeQuickRedirect, true, "b25d19dc9c705957c7bdd93bb815771b", 4611686018427387904L, new Class[]{String.class}, Bitmap.class)) {
            return (Bitmap)PatchProxy.accessDispatch(new Object[]{content}, null, changeQuickRedirect, true, "b25d19dc9c705957c7bdd93bb815771b", new Class[]{String.class}, Bitmap.class);
        } else {
            int size = 500;
            // Throws WriterException when ZXing cannot encode the content.
            BitMatrix matrix = (new MultiFormatWriter()).encode(content, BarcodeFormat.QR_CODE, size, size);
            // The size is read back from the matrix rather than assumed to be 500.
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            // Row-major buffer: pixel (x, y) sits at y*width + x, the layout that setPixels
            // expects with stride width.
            int[] pixels = new int[width * height];

            for(int y = 0; y < height; ++y) {
                for(int x = 0; x < width; ++x) {
                    if (matrix.get(x, y)) {
                        // -16777216 is 0xFF000000, opaque black in ARGB; -1 is 0xFFFFFFFF, opaque
                        // white.
                        pixels[y * width + x] = -16777216;
                    } else {
                        pixels[y * width + x] = -1;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        }
    }
}
