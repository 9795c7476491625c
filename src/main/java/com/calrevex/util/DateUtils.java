/*
 * Formats a Date as a four-digit year, two-digit month and two-digit day joined by hyphens,
 * logging the error and returning null when formatting fails.
 */
package com.calrevex.util;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
	/**
	 * Set in the static block unless a patch handles that block, in which case it stays null.
	 */
	private static String TAG;
	public static ChangeQuickRedirect changeQuickRedirect;

	static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "ce968e510ff8a302031c6a8309387fa9", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "ce968e510ff8a302031c6a8309387fa9", new Class[0], Void.TYPE);
        } else {
            TAG = DateUtils.class.getSimpleName();
        }
	}

	public DateUtils() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9c58ecec741b9d92d1c4f12a8594ebe1", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9c58ecec741b9d92d1c4f12a8594ebe1", new Class[0], Void.TYPE);
        }
	}

	public static String formatDate(Date date){
        if (PatchProxy.isSupport(new Object[]{date}, null, changeQuickRedirect, true, "d9667db553097477e1734252ca509252", 4611686018427387904L, new Class[]{Date.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{date}, null, changeQuickRedirect, true, "d9667db553097477e1734252ca509252", new Class[]{Date.class}, String.class);
        }
		// A new formatter is built on every call because SimpleDateFormat instances are not
		// thread-safe; it uses the default locale and time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			return sdf.format(date);
		} catch (Exception e) {
			Log.i(TAG, e.toString(), e);
			return null;
		}
	}

}
