/*
 * Models the common status part of a server reply: Gson fills msg, code, errcode, error and
 * result, and success() reads the status through getCode(), which prefers code and falls back to
 * errcode. Each method first asks PatchProxy whether changeQuickRedirect supplies a replacement
 * for it. If so, that replacement's result is returned and the body below does not run.
 */
package com.calrevex.model;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.calrevex.model.ypbuild.UnProguardable;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

/**
 * 数据模型
 */
@Keep
public class Feed implements UnProguardable, Serializable {
	public static ChangeQuickRedirect changeQuickRedirect;
	private static final long serialVersionUID = 3882593805010103829L;

	public Feed(){
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "348f5886e70bcfdb7506b45c3e8cb4e4", 6917529027641081856L, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "348f5886e70bcfdb7506b45c3e8cb4e4", new Class[0], Void.TYPE);
		}
	}

	public boolean success() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f6b8b41bcba14cf5512e35a097fd7149", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
			return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f6b8b41bcba14cf5512e35a097fd7149", new Class[0], Boolean.TYPE)).booleanValue();
		}
		// An empty status counts as success. Example: code null and errcode "1001" gives false,
		// while code "0000" gives true whatever errcode holds.
		return TextUtils.isEmpty(getCode()) ? true : "0000".equalsIgnoreCase(getCode());
	}

	public static final String STATUS_OK = "200";

	/**
	 * Gson fills msg from either the "message" or the "msg" key.
	 */
	@SerializedName(alternate = {"msg"}, value = "message")
	public String msg;

	public String code;
	public String errcode;
	public String error;
	public String result;

	public String getCode() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b7b39b5cf8144da8607b0072fe64bcca", 4611686018427387904L, new Class[0], String.class)) {
			return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b7b39b5cf8144da8607b0072fe64bcca", new Class[0], String.class);
		}
		// TextUtils.isEmpty treats null and "" alike, so an empty code string also falls back to
		// errcode.
		if (!TextUtils.isEmpty(this.code))
			return code;
		else
			return errcode;
	}
}
