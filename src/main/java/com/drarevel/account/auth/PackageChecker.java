/*
 * Reports whether apps are installed by asking PackageManager for their package info.
 * isQqInstalled accepts either of two QQ client packages and checks the second only when the first
 * is missing. isPackageInstalled treats a null or empty name as not installed and turns
 * NameNotFoundException into false.
 */
package com.drarevel.account.auth;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 包的判断
 */
public final class PackageChecker {
    public static ChangeQuickRedirect changeQuickRedirect;// patch的标记

    public static boolean isQqInstalled(Context context) {
        return PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "99773b6ac85d869060d8244547d1af7b", 4611686018427387904L, new Class[]{Context.class}, Boolean.TYPE) ? (Boolean)PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "99773b6ac85d869060d8244547d1af7b", new Class[]{Context.class}, Boolean.TYPE) : isPackageInstalled(context, "com.tencent.mobileqq") || isPackageInstalled(context, "com.tencent.qqlite");
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        if (PatchProxy.isSupport(new Object[]{context, packageName}, null, changeQuickRedirect, true, "614793cf9136c4ba4b5fb63ce1550742", 4611686018427387904L, new Class[]{Context.class, String.class}, Boolean.TYPE)) {
            return (Boolean)PatchProxy.accessDispatch(new Object[]{context, packageName}, null, changeQuickRedirect, true, "614793cf9136c4ba4b5fb63ce1550742", new Class[]{Context.class, String.class}, Boolean.TYPE);
        } else if (TextUtils.isEmpty(packageName)) {
            return false;
        } else {
            try {
                // Flags 0 requests no extra details, and the returned PackageInfo is discarded;
                // only whether the lookup throws matters. On Android versions with
                // package-visibility rules, a package hidden from this app also throws here and so
                // reports false.
                context.getPackageManager().getPackageInfo(packageName, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
    }
}
