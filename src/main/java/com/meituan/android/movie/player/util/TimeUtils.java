/*
 * Formats a duration in milliseconds as a clock string. Whole seconds are split into hours,
 * minutes and seconds, and the hours field is shown only when it is non-zero.
 */
package com.meituan.android.movie.player.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TimeUtils {

    public static ChangeQuickRedirect patchRedirect;

    public static String formatDuration(long duration) {
        if (PatchProxy.isSupport(new Object[]{new Long(duration)}, null, patchRedirect, true, "859dc5dc1f14d92bde752828f3023f22", 4611686018427387904L, new Class[]{Long.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Long(duration)}, null, patchRedirect, true, "859dc5dc1f14d92bde752828f3023f22", new Class[]{Long.TYPE}, String.class);
        }
        // Division drops the leftover milliseconds. For example, 3725000 ms becomes 3725 s, giving
        // h=1, m=2, s=5, which formats as "01:02:05"; 59999 ms becomes 59 s, which formats as
        // "00:59".
        int second = (int) (duration / 1000);
        int s = second % 60;
        int m = second / 60 % 60;
        // Hours do not wrap at 24, so 100 hours formats as "100:00:00".
        int h = second / 3600;
        String formatTime = null;
        try {
            if (h > 0) {
                formatTime = String.format("%02d:%02d:%02d", h, m, s);
            } else {
                formatTime = String.format("%02d:%02d", m, s);
            }
        } catch (Exception e) {

        }
        // If String.format throws, the empty catch leaves formatTime null, and null is returned.
        return formatTime;
    }
}
