/*
 * Reads and writes string, boolean and long values in one private SharedPreferences file, and
 * removes keys from it. Each getter and setter comes in a pair of overloads. The form without a
 * Context fetches AccountManager.getContext() and forwards to the form that takes one, so the
 * shorter forms need AccountManager to hold a context before they are called. Writes use an Editor
 * committed with apply. Every method offers the call to PatchProxy first and skips its own body
 * when a patch takes it.
 */
package com.drarevel.account.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.drarevel.account.AccountManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Static helpers over the single SharedPreferences file "com.drarevel.account_sdksetting" opened in
 * private mode (0). Every getter and setter here must keep using the same file name, or the values
 * will not be found.
 */
public final class PreferenceUtils {

    // Robust hot-fix redirect; when a patch is installed, calls are dispatched to it
    public static ChangeQuickRedirect patchRedirect;

    /**
     * This overload only resolves the context and delegates. When it is not patched, a patch on
     * the three-argument putString still applies.
     */
    public static void putString(String key, String value) {
        if (PatchProxy.isSupport(new Object[]{key, value}, null, patchRedirect, true, "4a0285174f259080501cf8f62ebb3053", 4611686018427387904L, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{key, value}, null, patchRedirect, true, "4a0285174f259080501cf8f62ebb3053", new Class[]{String.class, String.class}, Void.TYPE);
        } else {
            putString(AccountManager.getContext(), key, value);
        }
    }

    public static void putString(Context context, String key, String value) {
        if (PatchProxy.isSupport(new Object[]{context, key, value}, null, patchRedirect, true, "34de00fd17a3ad9ce319dceb0fc7e4bf", 4611686018427387904L, new Class[]{Context.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, key, value}, null, patchRedirect, true, "34de00fd17a3ad9ce319dceb0fc7e4bf", new Class[]{Context.class, String.class, String.class}, Void.TYPE);
        } else {
            // Android caches SharedPreferences instances per file name, so reopening by name on
            // each call reuses the same instance. A null context throws NullPointerException here.
            SharedPreferences.Editor edit = context.getSharedPreferences("com.drarevel.account_sdksetting", 0).edit();
            edit.putString(key, value);
            // apply returns before the disk write finishes. Reads through the same file already
            // see the new value.
            edit.apply();
        }
    }

    public static String getString(String key) {
        // Resolves the context the same way as the short putString, so it reads the same file the
        // short writer wrote.
        return PatchProxy.isSupport(new Object[]{key}, null, patchRedirect, true, "03f0d5cc6d77ff054ca33e61982d65e2", 4611686018427387904L, new Class[]{String.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{key}, null, patchRedirect, true, "03f0d5cc6d77ff054ca33e61982d65e2", new Class[]{String.class}, String.class) : getString(AccountManager.getContext(), key);
    }

    public static String getString(Context context, String key) {
        // Returns null when the key is absent. If the key holds a non-string value,
        // SharedPreferences throws ClassCastException.
        return PatchProxy.isSupport(new Object[]{context, key}, null, patchRedirect, true, "bbc7c04fe04f84bb554993f283b89368", 4611686018427387904L, new Class[]{Context.class, String.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{context, key}, null, patchRedirect, true, "bbc7c04fe04f84bb554993f283b89368", new Class[]{Context.class, String.class}, String.class) : context.getSharedPreferences("com.drarevel.account_sdksetting", 0).getString(key, null);
    }

    public static void putBoolean(String key, boolean value) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, while the Class array still
        // declares a primitive boolean. Both must change together if the signature does.
        if (PatchProxy.isSupport(new Object[]{key, Byte.valueOf(value ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, "8e7162a347b4508c8079293595fcd515", 4611686018427387904L, new Class[]{String.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{key, Byte.valueOf(value ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, "8e7162a347b4508c8079293595fcd515", new Class[]{String.class, Boolean.TYPE}, Void.TYPE);
        } else {
            putBoolean(AccountManager.getContext(), key, value);
        }
    }

    public static void putBoolean(Context context, String key, boolean value) {
        if (PatchProxy.isSupport(new Object[]{context, key, Byte.valueOf(value ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, "2bb2bf22b49de3f426e07c5ef7620815", 4611686018427387904L, new Class[]{Context.class, String.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, key, Byte.valueOf(value ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, "2bb2bf22b49de3f426e07c5ef7620815", new Class[]{Context.class, String.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // The value is stored as a boolean, so reading this key back with getString or getLong
        // throws ClassCastException.
        SharedPreferences.Editor edit = context.getSharedPreferences("com.drarevel.account_sdksetting", 0).edit();
        edit.putBoolean(key, value);
        edit.apply();
    }

    /**
     * defaultValue is returned when the key has never been written.
     */
    public static boolean getBoolean(String key, boolean defaultValue) {
        return PatchProxy.isSupport(new Object[]{key, Byte.valueOf(defaultValue ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, "49b8c6f919c4f77cfcb581514b18cc13", 4611686018427387904L, new Class[]{String.class, Boolean.TYPE}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{key, Byte.valueOf(defaultValue ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, "49b8c6f919c4f77cfcb581514b18cc13", new Class[]{String.class, Boolean.TYPE}, Boolean.TYPE)).booleanValue() : getBoolean(AccountManager.getContext(), key, defaultValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        // The default is used only when the key is absent. A stored false wins over a default of
        // true.
        return PatchProxy.isSupport(new Object[]{context, key, Byte.valueOf(defaultValue ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, "aa74be84c8b8167455596bc0b8074def", 4611686018427387904L, new Class[]{Context.class, String.class, Boolean.TYPE}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{context, key, Byte.valueOf(defaultValue ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, "aa74be84c8b8167455596bc0b8074def", new Class[]{Context.class, String.class, Boolean.TYPE}, Boolean.TYPE)).booleanValue() : context.getSharedPreferences("com.drarevel.account_sdksetting", 0).getBoolean(key, defaultValue);
    }

    /**
     * The default is taken as an int and widened to long, so defaults beyond the int range cannot
     * be expressed. For example, defaultValue = -1 yields -1L.
     */
    public static long getLong(String key, int defaultValue) {
        return PatchProxy.isSupport(new Object[]{key, Integer.valueOf(defaultValue)}, null, patchRedirect, true, "0daaa0f569d70cd5098c8d26c31f2973", 4611686018427387904L, new Class[]{String.class, Integer.TYPE}, Long.TYPE) ? ((Long) PatchProxy.accessDispatch(new Object[]{key, Integer.valueOf(defaultValue)}, null, patchRedirect, true, "0daaa0f569d70cd5098c8d26c31f2973", new Class[]{String.class, Integer.TYPE}, Long.TYPE)).longValue() : getLong(AccountManager.getContext(), key, defaultValue);
    }

    public static long getLong(Context context, String key, int defaultValue) {
        // A key written by putString or putBoolean makes getLong throw ClassCastException instead
        // of falling back to the default.
        return PatchProxy.isSupport(new Object[]{context, key, Integer.valueOf(defaultValue)}, null, patchRedirect, true, "d32eb1f662c30ec3004e21e5e9a8d4e5", 4611686018427387904L, new Class[]{Context.class, String.class, Integer.TYPE}, Long.TYPE) ? ((Long) PatchProxy.accessDispatch(new Object[]{context, key, Integer.valueOf(defaultValue)}, null, patchRedirect, true, "d32eb1f662c30ec3004e21e5e9a8d4e5", new Class[]{Context.class, String.class, Integer.TYPE}, Long.TYPE)).longValue() : context.getSharedPreferences("com.drarevel.account_sdksetting", 0).getLong(key, (long) defaultValue);
    }

    public static void putLong(String key, long value) {
        // Long.valueOf boxes the value for the generic argument array, and Long.TYPE keeps the
        // declared parameter as a primitive long.
        if (PatchProxy.isSupport(new Object[]{key, Long.valueOf(value)}, null, patchRedirect, true, "5cef60eb59722554e27ff16d96fed51b", 4611686018427387904L, new Class[]{String.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{key, Long.valueOf(value)}, null, patchRedirect, true, "5cef60eb59722554e27ff16d96fed51b", new Class[]{String.class, Long.TYPE}, Void.TYPE);
        } else {
            putLong(AccountManager.getContext(), key, value);
        }
    }

    public static void putLong(Context context, String key, long value) {
        if (PatchProxy.isSupport(new Object[]{context, key, Long.valueOf(value)}, null, patchRedirect, true, "28dce213d846aa54bc8495ceb6c08f9f", 4611686018427387904L, new Class[]{Context.class, String.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, key, Long.valueOf(value)}, null, patchRedirect, true, "28dce213d846aa54bc8495ceb6c08f9f", new Class[]{Context.class, String.class, Long.TYPE}, Void.TYPE);
            return;
        }
        // Any long value is stored and read back at full width. Only the getLong default is
        // limited to int.
        SharedPreferences.Editor edit = context.getSharedPreferences("com.drarevel.account_sdksetting", 0).edit();
        edit.putLong(key, value);
        edit.apply();
    }

    public static void remove(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, null, patchRedirect, true, "97da1a6ac8c241330f7102de5bdffc16", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{key}, null, patchRedirect, true, "97da1a6ac8c241330f7102de5bdffc16", new Class[]{String.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(key)) {
            // Unlike the other helpers, remove has no Context overload and always uses
            // AccountManager.getContext().
            SharedPreferences.Editor edit = AccountManager.getContext().getSharedPreferences("com.drarevel.account_sdksetting", 0).edit();
            edit.remove(key);
            edit.apply();
        }
    }
}
