/*
 * Answers two questions about the running app: whether Wi-Fi is connected, and which versionName
 * the installed package declares. getAppVersionName is the entry point that needs no context: it
 * takes one from ContextHolder and delegates to getVersionName. The static block, constructor and
 * each method first check PatchProxy for a redirect and use the dispatched result when it applies.
 * logTag is set in the static block and used only when the package lookup throws.
 */
package com.calbefen.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.calbefen.bridge.ContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * app info and status
 */
public class AppInfoUtil
{

	public static ChangeQuickRedirect patchRedirect;
	private static String logTag;

	static
	{
		if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "de6900c07ebb4f7308e831600b45650c", 4611686018427387904L, new Class[0], Void.TYPE))
		{
			PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "de6900c07ebb4f7308e831600b45650c", new Class[0], Void.TYPE);
		}
		else
		{
			logTag = AppInfoUtil.class.getSimpleName();
		}
	}

	public AppInfoUtil()
	{
		if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "3001bae709eb7b2ba778729a9e795ca2", 6917529027641081856L, new Class[0], Void.TYPE))
		{
			PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "3001bae709eb7b2ba778729a9e795ca2", new Class[0], Void.TYPE);
		}
	}

	/**
	 * Only the Wi-Fi network type is inspected, so a device online over mobile data still gets
	 * false. No Wi-Fi entry at all also gives false.
	 */
	public static boolean isWifiConnected(Context context)
	{
		if (PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true, "423b04bb65a45602786712fed6ba0018", 4611686018427387904L, new Class[]{Context.class}, Boolean.TYPE))
		{
			return (Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true, "423b04bb65a45602786712fed6ba0018", new Class[]{Context.class}, Boolean.TYPE);
		}
		else
		{
			// context must be non-null; a null context throws NullPointerException here.
			ConnectivityManager manager     = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo         wifiNetInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			return wifiNetInfo != null && wifiNetInfo.isConnected();
		}
	}

	public static String getVersionName(Context context)
	{
		if (PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true, "3a0ac4e71d6ad5287e1476eafe1bf535", 4611686018427387904L, new Class[]{Context.class}, String.class))
		{
			return (String) PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true, "3a0ac4e71d6ad5287e1476eafe1bf535", new Class[]{Context.class}, String.class);
		}
		else
		{
			// This initial value is what callers receive when the lookup below throws.
			String         str            = "";
			PackageManager packageManager = context.getPackageManager();
			try
			{
				// Flag 0 asks for the basic PackageInfo only. versionName comes from the manifest
				// and can itself be null, so null may be returned without any exception.
				PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
				str = packageInfo.versionName;

			}
			catch (Exception localNameNotFoundException)
			{
				// Any exception is caught here, not only the name-not-found case, and it is logged
				// at info level and swallowed.
				Log.i(logTag, localNameNotFoundException.toString(), localNameNotFoundException);
			}
			return str;
		}
	}

	public static String getAppVersionName()
	{
		if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "44ccc03545888e4d6bfb11988e8d56dd", 4611686018427387904L, new Class[0], String.class))
		{
			return (String) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "44ccc03545888e4d6bfb11988e8d56dd", new Class[0], String.class);
		}
		else
		{
			// If ContextHolder.getContext() returns null, getVersionName throws
			// NullPointerException at getPackageManager; otherwise the same rules apply.
			return getVersionName(ContextHolder.getContext());
		}
	}
}
