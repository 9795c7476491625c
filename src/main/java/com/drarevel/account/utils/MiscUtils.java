/*
 * Stateless static helpers that check a number's shape, compare values, probe connectivity,
 * convert screen units and hash text. The methods share no state. Each one first lets a PatchProxy
 * hot patch take the call before running its own body.
 */
package com.drarevel.account.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class MiscUtils {

    // Robust hot-fix redirect; when a patch is installed, calls are dispatched to it
    public static ChangeQuickRedirect patchRedirect;

    /**
     * String.matches requires the whole string to fit the pattern: three digits, then four digits
     * or four asterisks, then four digits. For example, 13812345678 and 138****5678 match, while
     * 138**345678 and any twelve-character string do not. A null number throws
     * NullPointerException.
     */
    public static boolean isMaskedNumber(String number) {
        return PatchProxy.isSupport(new Object[]{number}, null, patchRedirect, true, "bee0c5e5045889245b91884c3ec6434a", 4611686018427387904L, new Class[]{String.class}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{number}, null, patchRedirect, true, "bee0c5e5045889245b91884c3ec6434a", new Class[]{String.class}, Boolean.TYPE)).booleanValue() : number.matches("[0-9]{3}([0-9]{4}|[*]{4})[0-9]{4}");
    }

    /**
     * Two nulls are equal, and a null against a non-null is not. Otherwise the result is whatever
     * first.equals(second) returns, which calls equals on the first argument only.
     */
    public static boolean isEqual(Object first, Object second) {
        if (PatchProxy.isSupport(new Object[]{first, second}, null, patchRedirect, true, "0196bd07e1394fbfc16f32bad5a06606", 4611686018427387904L, new Class[]{Object.class, Object.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{first, second}, null, patchRedirect, true, "0196bd07e1394fbfc16f32bad5a06606", new Class[]{Object.class, Object.class}, Boolean.TYPE)).booleanValue();
        } else if (first == null) {
            return second == null;
        } else {
            return first.equals(second);
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        boolean available = false;
        if (PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true, "151ea150aae0bbcfe306d77db1f6ff39", 4611686018427387904L, new Class[]{Context.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true, "151ea150aae0bbcfe306d77db1f6ff39", new Class[]{Context.class}, Boolean.TYPE)).booleanValue();
        }
        if (context == null) {
            return false;
        }
        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE. A missing manager and no
        // active network both leave the result false.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        NetworkInfo activeNetworkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        if (activeNetworkInfo != null) {
            available = activeNetworkInfo.isAvailable();
        }
        return available;
    }

    public static int dpToPx(Context context, float f) {
        if (!PatchProxy.isSupport(new Object[]{context, new Float(f)}, null, patchRedirect, true, "b45004574d55ff2a2d6ed6014d6dca20", 4611686018427387904L, new Class[]{Context.class, Float.TYPE}, Integer.TYPE)) {
            // Rounds to the nearest pixel by adding 0.5 before truncating. At density 2.75, 10dp
            // gives 27.5 + 0.5 = 28.0, so 28 px. Truncation goes toward zero, so -1dp at density 2
            // gives -2 + 0.5 = -1.5, which casts to -1. A null context or null resources yields 0.
            return (context == null || context.getResources() == null) ? 0 : (int) ((context.getResources().getDisplayMetrics().density * f) + 0.5f);
        } else {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{context, new Float(f)}, null, patchRedirect, true, "b45004574d55ff2a2d6ed6014d6dca20", new Class[]{Context.class, Float.TYPE}, Integer.TYPE)).intValue();
        }
    }

    public static String md5(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, null, patchRedirect, true, "0e8a76ba66c1d3c982aea751864ce569", 4611686018427387904L, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{text}, null, patchRedirect, true, "0e8a76ba66c1d3c982aea751864ce569", new Class[]{String.class}, String.class);
        }
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            // Encoding as UTF-8 makes the digest of a given string the same whatever the device's
            // default charset.
            messageDigest.update(text.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
        }
        byte[] digest = messageDigest.digest();
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < digest.length; i++) {
            // Each byte is masked with 255 to read it as 0 to 255. Values below 16 get a leading
            // zero so every byte takes exactly two lowercase hex characters: byte 0x0A becomes
            // "0a", and a 16-byte MD5 digest becomes 32 characters.
            if (Integer.toHexString(digest[i] & 255).length() == 1) {
                stringBuffer.append("0" + Integer.toHexString(digest[i] & 255));
            } else {
                stringBuffer.append(Integer.toHexString(digest[i] & 255));
            }
        }
        return stringBuffer.toString();
    }
}
