/*
 * Small static helpers for checking and formatting text: emptiness and zero tests, a
 * sign-and-digits test, and two shared DecimalFormat patterns built once in the static
 * initializer. isNumeric first calls isEmptyOrNullString, so the literal text "null" counts as not
 * numeric.
 */
package com.meituan.android.movie.tradebase.util;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.DecimalFormat;
import java.util.regex.Pattern;

public final class StringUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * "0.##" keeps at most two fraction digits and drops trailing zeros: 3.14159 gives "3.14",
     * 12.50 gives "12.5" and 7.0 gives "7". The symbols follow the default locale, so the decimal
     * separator may not be a dot.
     */
    public static final DecimalFormat decimalFormat;
    /**
     * "00" pads to at least two integer digits: 5 gives "05", while 12 and 123 stay as they are.
     */
    private static final DecimalFormat zeroPadFormat;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "72a737428bb5b7ec20315cb0115297a3", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "72a737428bb5b7ec20315cb0115297a3", new Class[0], Void.TYPE);
            decimalFormat = null;
            zeroPadFormat = null;
        } else {
            decimalFormat = new DecimalFormat("0.##");
            zeroPadFormat = new DecimalFormat("00");
        }
    }

    public static boolean isEmptyOrNullString(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, null, changeQuickRedirect, true, "169695239f5ab4f4946718b977a7c04d", 4611686018427387904L, new Class[]{String.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{text}, null, changeQuickRedirect, true, "169695239f5ab4f4946718b977a7c04d", new Class[]{String.class}, Boolean.TYPE);
        }
        // Case-sensitive: null, "" and "null" count as empty, but "NULL" does not.
        return TextUtils.isEmpty(text) || TextUtils.equals(text, "null");
    }

    public static String formatDouble(double d) {
        if (PatchProxy.isSupport(new Object[]{new Double(d)}, null, changeQuickRedirect, true, "30d48ba8ed7787e76927839d8813e410", 4611686018427387904L, new Class[]{Double.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Double(d)}, null, changeQuickRedirect, true, "30d48ba8ed7787e76927839d8813e410", new Class[]{Double.TYPE}, String.class);
        }
        return decimalFormat.format(d);
    }

    public static String formatPaddedInt(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, null, changeQuickRedirect, true, "b773d744dde35e5b331d56672c41f07f", 4611686018427387904L, new Class[]{Integer.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, null, changeQuickRedirect, true, "b773d744dde35e5b331d56672c41f07f", new Class[]{Integer.TYPE}, String.class);
        }
        return zeroPadFormat.format(i);
    }

    public static boolean isNumeric(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, null, changeQuickRedirect, true, "f91832bb7c15816908bc51496a5b2abc", 4611686018427387904L, new Class[]{String.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{text}, null, changeQuickRedirect, true, "f91832bb7c15816908bc51496a5b2abc", new Class[]{String.class}, Boolean.TYPE);
        } else if (isEmptyOrNullString(text)) {
            return false;
        } else {
            // The whole string must be an optional + or - followed by digits: "-12" and "+7" pass,
            // while "1.5" and "12a" fail. The digit run may be empty, so a lone "+" or "-" also
            // passes.
            return Pattern.compile("^[-\\+]?[\\d]*$").matcher(text).matches();
        }
    }

    public static boolean isZeroOrEmpty(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, null, changeQuickRedirect, true, "0255eef4b1f767c3ec9ab38f08b5ccd8", 4611686018427387904L, new Class[]{String.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{text}, null, changeQuickRedirect, true, "0255eef4b1f767c3ec9ab38f08b5ccd8", new Class[]{String.class}, Boolean.TYPE);
        } else if (TextUtils.isEmpty(text)) {
            return true;
        } else {
            // Whole-string match of zeros, with an optional dot followed by more zeros. "0",
            // "000", "0.00" and "." are true; "0.01", " 0" and "-0" are false.
            if (text.matches("[0]*(\\.[0]*)?")) {
                return true;
            }
            return false;
        }
    }
}
