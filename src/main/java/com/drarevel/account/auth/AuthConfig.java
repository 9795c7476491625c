/*
 * Reads the identifiers the third-party logins need through AppMetaData, using one fixed key per
 * value. The Weibo and QQ app ids go through getMetaDataWithoutPrefix with a "string" type
 * argument. The Weibo redirect URI and the Weixin app id go through plain getMetaData. Each call
 * performs a fresh lookup with no caching, and every method first offers itself to PatchProxy so
 * that a registered patch can replace the lookup.
 */
package com.drarevel.account.auth;

import android.content.Context;

import com.drarevel.account.utils.AppMetaData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 配置
 */
public final class AuthConfig {
    public static  ChangeQuickRedirect changeQuickRedirect;// patch的标记

    public static String getWeiboAppId(Context context) {
        return PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "8e3a7c30b18de7a67c165905a84c12eb", 4611686018427387904L, new Class[]{Context.class}, String.class) ? (String)PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "8e3a7c30b18de7a67c165905a84c12eb", new Class[]{Context.class}, String.class) : AppMetaData.getMetaDataWithoutPrefix(context, "com.drarevel.account.sina_weibo.appid", "string");
    }

    /**
     * Unlike the two app-id lookups that take a type argument, this one calls getMetaData with
     * only the key, as getWeixinAppId also does.
     */
    public static String getWeiboRedirectUri(Context context) {
        return PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "67af9aebba920d3c4fe906cd2ae643df", 4611686018427387904L, new Class[]{Context.class}, String.class) ? (String)PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "67af9aebba920d3c4fe906cd2ae643df", new Class[]{Context.class}, String.class) : AppMetaData.getMetaData(context, "com.drarevel.account.sina_weibo.redirecturi");
    }

    /**
     * The key string must match the meta-data entry exactly. Whatever AppMetaData returns for an
     * absent key is passed straight to the caller.
     */
    public static String getQqAppId(Context context) {
        return PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "c6c5e56f884bc0c6d6d6ae1b53bf34d8", 4611686018427387904L, new Class[]{Context.class}, String.class) ? (String)PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "c6c5e56f884bc0c6d6d6ae1b53bf34d8", new Class[]{Context.class}, String.class) : AppMetaData.getMetaDataWithoutPrefix(context, "com.drarevel.account.qq.appid", "string");
    }

    public static String getWeixinAppId(Context context) {
        return PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "8c187918f856035907ba8a9654dd12d9", 4611686018427387904L, new Class[]{Context.class}, String.class) ? (String)PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "8c187918f856035907ba8a9654dd12d9", new Class[]{Context.class}, String.class) : AppMetaData.getMetaData(context, "com.drarevel.account.weixin.appid");
    }
}
