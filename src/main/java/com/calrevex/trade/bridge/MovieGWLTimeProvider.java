/*
 * Gives the movie trade module server-corrected time in a fixed GMT+8 zone. today() combines the
 * other two methods: it takes the zone from timeZone() and the instant from currentTimeMillis(),
 * then clears the time-of-day fields to get midnight in that zone. Each method is guarded by a
 * PatchProxy redirect check on the shared changeQuickRedirect.
 */
package com.calrevex.trade.bridge;

import android.content.Context;

import com.meituan.android.movie.tradebase.bridge.MovieTimeProvider;
import com.meituan.android.time.ServerTime;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public final class MovieGWLTimeProvider implements MovieTimeProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void init(Context context) {
    }

    public MovieGWLTimeProvider() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a9b925002f343dde0717c8a9dc9ef8ae", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a9b925002f343dde0717c8a9dc9ef8ae", new Class[0], Void.TYPE);
        }
    }

    @Override // com.meituan.android.movie.tradebase.bridge.MovieTimeProvider
    public long currentTimeMillis() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3316c1db20c6f2e9d2a15e8cffae4390", 4611686018427387904L, new Class[0], Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3316c1db20c6f2e9d2a15e8cffae4390", new Class[0], Long.TYPE)).longValue();
        }
        // ServerTime.currentTimeMillis() is corrected against the server, so it can differ from
        // System.currentTimeMillis() on a device with a skewed clock.
        return ServerTime.currentTimeMillis();
    }

    @Override // com.meituan.android.movie.tradebase.bridge.MovieTimeProvider
    public TimeZone timeZone() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ef85c3dac0bac15b64c0e9f5e353f95a", 4611686018427387904L, new Class[0], TimeZone.class)) {
            return (TimeZone) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ef85c3dac0bac15b64c0e9f5e353f95a", new Class[0], TimeZone.class);
        }
        // The device's default zone is never consulted, so every caller sees GMT+8 whatever the
        // phone is set to.
        return TimeZone.getTimeZone("GMT+8:00");
    }

    @Override // com.meituan.android.movie.tradebase.bridge.MovieTimeProvider
    public Calendar today() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1c1e811dbcd9e34ce0b1be97e9edbe78", 4611686018427387904L, new Class[0], Calendar.class)) {
            return (Calendar) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1c1e811dbcd9e34ce0b1be97e9edbe78", new Class[0], Calendar.class);
        }
        Calendar instance = Calendar.getInstance(Locale.CHINA);
        // The zone must be set before the time and before the fields are cleared, so that midnight
        // is taken in GMT+8. For example, at 23:30 GMT+8 the result is 00:00:00.000 of that GMT+8
        // day, while a device in UTC would still be at 15:30 of it.
        instance.setTimeZone(timeZone());
        instance.setTimeInMillis(currentTimeMillis());
        // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so all four are zeroed.
        instance.set(11, 0);
        instance.set(12, 0);
        instance.set(13, 0);
        instance.set(14, 0);
        return instance;
    }
}
