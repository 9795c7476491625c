/*
 * Copies the source pixels into an int array, blurs them through a scratch array of the same size,
 * and writes the result into a fresh ARGB_8888 bitmap with the source's dimensions.
 */
package com.meituan.android.movie.tradebase.util;

import android.graphics.Bitmap;

/**
 * Blurs a bitmap in software, without RenderScript: a box blur, run horizontally then vertically.
 * The source bitmap is left as it is; a new bitmap is returned.
 */
public class BitmapBlurHelper {
    private final Bitmap source;

    public BitmapBlurHelper(Bitmap source) {
        this.source = source;
    }

    /** A radius below 1 gives an unblurred copy. */
    public Bitmap blur(int radius) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        if (radius >= 1) {
            int[] tmp = new int[w * h];
            // Rows first (neighbours 1 apart, rows w apart) into tmp, then columns (neighbours w
            // apart, columns 1 apart) back into pixels.
            pass(pixels, tmp, w, h, radius, 1, w);
            pass(tmp, pixels, h, w, radius, w, 1);
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /** Averages each pixel with its neighbours along lines of length n, stepping by step. */
    private static void pass(int[] in, int[] out, int n, int lines, int radius, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < n; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                // The window is clipped at the edges: with radius 2, pixel 0 averages only pixels
                // 0 to 2.
                for (int k = Math.max(0, i - radius); k <= Math.min(n - 1, i + radius); k++) {
                    int p = in[base + k * step];
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    count++;
                }
                // Integer division rounds each channel down; red values 10, 0 and 0 average to 3.
                out[base + i * step] = ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
            }
        }
    }
}
