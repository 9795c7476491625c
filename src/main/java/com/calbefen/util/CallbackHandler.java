/*
 * An Android Handler that forwards each message it receives to a Handler.Callback given at
 * construction, so message handling can be supplied without subclassing. The no-argument
 * constructor leaves callback null, which makes that instance drop every message. Both
 * constructors and handleMessage first check PatchProxy for a redirect and dispatch to it instead
 * when it applies.
 */
package com.calbefen.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * handler with callback
 */
public class CallbackHandler extends Handler
{
	public static ChangeQuickRedirect patchRedirect;
	/**
	 * Null unless the two-argument constructor set it; nothing here reassigns it afterwards.
	 */
	private Callback     callback;


	/**
	 * The implicit super() binds to the calling thread's Looper, so this constructor must run on a
	 * thread that has one.
	 */
	public CallbackHandler()
	{
		if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f2ddd473b41d93ec86c9c3f39b91c297", 6917529027641081856L, new Class[0], Void.TYPE))
		{
			PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f2ddd473b41d93ec86c9c3f39b91c297", new Class[0], Void.TYPE);
		}
		else
		{
			callback = null;
		}
	}

	public CallbackHandler(Looper looper, Callback callback)
	{
		// Java requires super(looper) first, so the handler is bound to the given looper even when
		// the redirect below takes over the rest.
		super(looper);
		if (PatchProxy.isSupport(new Object[]{looper, callback}, this, patchRedirect, false, "f2bd120596e888861fa4d52db05c0880", 6917529027641081856L, new Class[]{Looper.class, Callback.class}, Void.TYPE))
		{
			PatchProxy.accessDispatch(new Object[]{looper, callback}, this, patchRedirect, false, "f2bd120596e888861fa4d52db05c0880", new Class[]{Looper.class, Callback.class}, Void.TYPE);
		}
		else
		{
			this.callback = callback;
		}
	}

	@Override
	public void handleMessage(Message msg)
	{
		if (PatchProxy.isSupport(new Object[]{msg}, this, patchRedirect, false, "8a23e0d5f5be260fe239e2ea2e073c63", 4611686018427387904L, new Class[]{Message.class}, Void.TYPE))
		{
			PatchProxy.accessDispatch(new Object[]{msg}, this, patchRedirect, false, "8a23e0d5f5be260fe239e2ea2e073c63", new Class[]{Message.class}, Void.TYPE);
		}
		else
		{
			// With no callback, the message is silently ignored.
			if (callback == null)
			{
				return;
			}
			if (callback != null)
			{
				// Callback.handleMessage returns a boolean, and it is discarded here.
				callback.handleMessage(msg);
			}
		}
	}
}
