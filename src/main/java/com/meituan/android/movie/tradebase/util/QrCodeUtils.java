/*
 * Renders text as a QR code bitmap of the requested size using ZXing, painting set modules black
 * and the rest white. Empty content or a failed encode returns null.
 */
package com.meituan.android.movie.tradebase.util;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Hashtable;

public final class QrCodeUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static Bitmap createQrCode(String content, int width, int height) {
        if (PatchProxy.isSupport(new Object[]{content, new Integer(width), new Integer(height)}, null, changeQuickRedirect, true,
                "ef72f2580baf29cffaf02506de7b925c", 4611686018427387904L,
                new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Bitmap.class)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{content, new Integer(width), new Integer(height)}, null,
                    changeQuickRedirect, true, "ef72f2580baf29cffaf02506de7b925c",
                    new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Bitmap.class);
        }
        try {
            if (TextUtils.isEmpty(content)) {
                return null;
            }
            // The UTF-8 hint lets non-ASCII text such as Chinese be encoded instead of being
            // limited to the encoder's default ISO-8859-1.
            Hashtable hashtable = new Hashtable();
            hashtable.put(EncodeHintType.CHARACTER_SET, "utf-8");
            BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hashtable);
            // Pixels are stored row-major, so with width 200 the module at x 3, y 2 lands at index
            // 2*200+3 = 403; setPixels below reads them back with the same stride.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        // Opaque black in ARGB; the -1 on the other branch is opaque white.
                        pixels[(y * width) + x] = -16777216;
                    } else {
                        pixels[(y * width) + x] = -1;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            return null;
        }
    }
}
