/*
 * Wraps a server Result whose data is a single string, and hands that string out through
 * getOnlineParam(). That method returns getData() unchanged unless the PatchProxy redirect
 * supplies another value.
 */
package com.calrevex.model;

import android.support.annotation.Keep;

import com.calrevex.net.my.model.Result;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

/**
 * 配置项
 */
@Keep
public class OnlineParamFeed extends Result<String> implements Serializable {
	public static ChangeQuickRedirect changeQuickRedirect;
	private static final String TAG = OnlineParamFeed.class.getSimpleName();

	public OnlineParamFeed() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a9adad3d67809b666cacedcadb1dbbe3", 6917529027641081856L, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a9adad3d67809b666cacedcadb1dbbe3", new Class[0], Void.TYPE);
		}
	}

	public String getOnlineParam() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d93e9af99d1f5ddf8c8acd06c97d0d7f", 4611686018427387904L, new Class[0], String.class)) {
			return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d93e9af99d1f5ddf8c8acd06c97d0d7f", new Class[0], String.class);
		}
		// No parsing or defaulting happens here, so a missing value comes back as whatever Result
		// holds for its data.
		return getData();
	}
}
