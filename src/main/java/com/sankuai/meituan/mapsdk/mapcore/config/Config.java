/*
 * Top-level payload of the config response, holding only the Adapter parsed from the "adapter"
 * key; getAdapter returns null when the response had no adapter, so callers must check before
 * reaching the base-map rules.
 */
package com.sankuai.meituan.mapsdk.mapcore.config;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Description: 动态配置
 */
public class Config {

    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("adapter")
    private Adapter mAdapter;

    public Config() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "62c10cc82a5bc08175c86ff9ff3e0917", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "62c10cc82a5bc08175c86ff9ff3e0917", new Class[0], Void.TYPE);
        }
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
    }
}
