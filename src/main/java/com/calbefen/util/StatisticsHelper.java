/*
 * Routes the app's analytics calls to the Umeng MobclickAgent, one static method per agent call
 * with the same arguments, so callers never touch that SDK directly. Each method first offers the
 * call to PatchProxy through the shared changeQuickRedirect field and reaches MobclickAgent only
 * when that check returns false. Page calls take a page name, session calls take a Context, and
 * events take an id plus either one label or a map of attributes. The class keeps no state of its
 * own, so every setting and record lives in the agent.
 */
package com.calbefen.util;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class StatisticsHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Pair each call with onPageEnd using the same pageName, so both calls describe the same page.
     */
    public static void onPageStart(String pageName) {
        if (PatchProxy.isSupport(new Object[]{pageName}, null, changeQuickRedirect, true, "f36b816cd5568aca5f1c84254e197dbb", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{pageName}, null, changeQuickRedirect, true, "f36b816cd5568aca5f1c84254e197dbb", new Class[]{String.class}, Void.TYPE);
        } else {
            MobclickAgent.onPageStart(pageName);
        }
    }

    public static void onPageEnd(String pageName) {
        if (PatchProxy.isSupport(new Object[]{pageName}, null, changeQuickRedirect, true, "02729ec0a38bfaaf212ed7dabe3c2885", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{pageName}, null, changeQuickRedirect, true, "02729ec0a38bfaaf212ed7dabe3c2885", new Class[]{String.class}, Void.TYPE);
        } else {
            MobclickAgent.onPageEnd(pageName);
        }
    }

    /**
     * Call this from the same screen that called onResume, so each resume reported to the agent
     * has a matching pause.
     */
    public static void onPause(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "fb7388da0411a03ec1a89fd47e85a935", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "fb7388da0411a03ec1a89fd47e85a935", new Class[]{Context.class}, Void.TYPE);
        } else {
            MobclickAgent.onPause(context);
        }
    }

    public static void onResume(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "8714080b7df8cb049a83a4e0db81dd47", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "8714080b7df8cb049a83a4e0db81dd47", new Class[]{Context.class}, Void.TYPE);
        } else {
            MobclickAgent.onResume(context);
        }
    }

    /**
     * Sends one string label per event; use onEventWithMap to attach several attributes under the
     * same eventId.
     */
    public static void onEvent(Context context, String eventId, String label) {
        if (PatchProxy.isSupport(new Object[]{context, eventId, label}, null, changeQuickRedirect, true, "3f2d4fbd65532f2c2f5352413455f1ca", 4611686018427387904L, new Class[]{Context.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, eventId, label}, null, changeQuickRedirect, true, "3f2d4fbd65532f2c2f5352413455f1ca", new Class[]{Context.class, String.class, String.class}, Void.TYPE);
        } else {
            MobclickAgent.onEvent(context, eventId, label);
        }
    }

    public static void onEventWithMap(Context context, String eventId, Map<String, String> map) {
        if (PatchProxy.isSupport(new Object[]{context, eventId, map}, null, changeQuickRedirect, true, "074bc461bfc6e9ffb3538aa454355d7f", 4611686018427387904L, new Class[]{Context.class, String.class, Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, eventId, map}, null, changeQuickRedirect, true, "074bc461bfc6e9ffb3538aa454355d7f", new Class[]{Context.class, String.class, Map.class}, Void.TYPE);
        } else {
            // The map's keys and values are handed to the agent with no checks in this method, so
            // empty or null entries reach MobclickAgent as they are.
            MobclickAgent.onEvent(context, eventId, map);
        }
    }

    public static void flush(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "d275b967c44cf1e7c9105dfe3bb52653", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "d275b967c44cf1e7c9105dfe3bb52653", new Class[]{Context.class}, Void.TYPE);
        } else {
            // Forwards to MobclickAgent.flush with the given context; this class holds no buffer
            // of its own to send.
            MobclickAgent.flush(context);
        }
    }

    public static void setDebugMode(boolean debug) {
        // The flag is boxed as Byte 1 or 0 for the PatchProxy argument array, while the class
        // array still declares boolean.
        if (PatchProxy.isSupport(new Object[]{new Byte(debug ? (byte) 1 : 0)}, null, changeQuickRedirect, true, "73eef5c343d4306839a5e67320412e36", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(debug ? (byte) 1 : 0)}, null, changeQuickRedirect, true, "73eef5c343d4306839a5e67320412e36", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            MobclickAgent.setDebugMode(debug);
        }
    }
}
