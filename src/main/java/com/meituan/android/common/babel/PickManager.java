/*
 * Decides per event name whether data may be collected, using a config that remote settings can
 * replace while the app runs. register subscribes a listener to the "uploader" key. Each accepted
 * update is parsed into a fresh PickConfig and swapped into the shared static config, which
 * isAllowed then reads. The static block, register, the listener and isAllowed each first ask
 * PatchProxy.isSupport, and when it answers true they hand the call to PatchProxy.accessDispatch
 * instead of running their own body.
 */
package com.meituan.android.common.babel;

import android.text.TextUtils;

import com.meituan.android.common.horn.ChangeListener;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.kitefly.KiteflyConfig;
import com.meituan.android.common.kitefly.utils.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONArray;
import org.json.JSONObject;

public class PickManager {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Written by the listener and setConfig and read by isAllowed. It can be null if setConfig is
     * given null or the static block's body is redirected, and isAllowed treats null as allow-all.
     */
    private static PickConfig config;

    static {
        // When a redirect is reported, accessDispatch runs instead and config stays null.
        // Otherwise config starts with toggle false and an empty blacklist, so isAllowed answers
        // false for every name until an update arrives.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "5dd5e4edbf4743ba8d1e4abc459bde4d", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "5dd5e4edbf4743ba8d1e4abc459bde4d", new Class[0], Void.TYPE);
        } else {
            config = new PickConfig();
        }
    }

    /**
     * Replaces the whole config reference rather than editing the current object in place, and
     * returns the value just stored; null is accepted.
     */
    public static PickConfig setConfig(PickConfig pickConfig) {
        config = pickConfig;
        return config;
    }

    /**
     * 注册Horn
     */
    public static void register() {
        // Hands Horn a listener for the "uploader" key; the config only changes when that listener
        // runs.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "7e17b34006a0ff716fed96696c606a83", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "7e17b34006a0ff716fed96696c606a83", new Class[0], Void.TYPE);
        } else {
            Horn.subscribe("uploader", new ChangeListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(boolean enable, String result) {
                    if (PatchProxy.isSupport(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0), result}, this, changeQuickRedirect, false, "b2d5c777ade6449148427f6ef54de716", 6917529027641081856L, new Class[]{Boolean.TYPE, String.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0), result}, this, changeQuickRedirect, false, "b2d5c777ade6449148427f6ef54de716", new Class[]{Boolean.TYPE, String.class}, Void.TYPE);
                        return;
                    }
                    Logger.debug("FLY_DEBUG", "enable:" + enable);
                    Logger.debug("FLY_DEBUG", "result:" + result);
                    // Updates with enable false or an empty result are ignored and leave the
                    // previous config in place.
                    if (enable && !TextUtils.isEmpty(result)) {
                        // A new object is filled and swapped in only after the whole parse
                        // succeeds, so isAllowed does not read a half-built blacklist.
                        PickConfig _config = new PickConfig();
                        try {
                            // optJSONObject yields null when "pick" is missing, so the next line
                            // throws and the catch below keeps the old config.
                            JSONObject pickObj = new JSONObject(result).optJSONObject("pick");
                            _config.toggle = pickObj.optBoolean("toggle");
                            // getJSONArray throws if "blacklist" is missing, unlike optBoolean for
                            // "toggle", which falls back to false. Either throw skips both
                            // setConfig and handleHornResult.
                            JSONArray blacklistArray = pickObj.getJSONArray("blacklist");
                            _config.blacklist.clear();
                            for (int i = 0; i < blacklistArray.length(); i++) {
                                _config.blacklist.add(blacklistArray.getString(i));
                            }
                            // This runs before handleHornResult, so an exception from that call
                            // still leaves the new config installed. Example:
                            // {"pick":{"toggle":true,"blacklist":["a"]}} makes isAllowed("a")
                            // false and isAllowed("b") true.
                            setConfig(_config);
                            KiteflyConfig.handleHornResult(result);
                        } catch (Throwable ignored) {
                            ignored.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * 是否允许采集数据
     *
     * @param eventName 事件名
     * @return 是否允许采集
     */
    public static boolean isAllowed(String eventName) {
        if (PatchProxy.isSupport(new Object[]{eventName}, null, changeQuickRedirect, true, "dc79499217cf582196db7ffbb0308834", 6917529027641081856L, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{eventName}, null, changeQuickRedirect, true, "dc79499217cf582196db7ffbb0308834", new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        try {
            // A null config, from setConfig(null) or a redirected static block, allows every
            // event.
            if (config == null) {
                return true;
            }
            // The blacklist wins over the toggle: a listed name is refused even when toggle is
            // true.
            if (config.blacklist.contains(eventName)) {
                return false;
            }
            return config.toggle;
        } catch (Throwable ignored) {
            ignored.printStackTrace();
            // Any unexpected error fails open and allows collection.
            return true;
        }
    }
}
