/*
 * Adapts an Action1<String> to the Action1<Throwable> shape used for RxJava error callbacks. wrap
 * builds the adapter. Its call method later hands each incoming error, together with the stored
 * string action, to UserManager.notifyFailure. wrap and call check PatchProxy for a redirect
 * before their own bodies.
 */
package com.calbefen.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * error action that hands the throwable and the wrapped {@link Action1} to {@link UserManager#notifyFailure}
 */
public final class ErrorActionWrapper implements Action1<Throwable>
{

	public static ChangeQuickRedirect patchRedirect;

	/**
	 * Final and set once, so each wrapper always forwards to the action it was built with; a null
	 * action is stored unchanged.
	 */
	private final Action1<String> action;

	public ErrorActionWrapper(Action1<String> action)
	{
		this.action = action;
	}

	/**
	 * Returns a new wrapper on every call; no instance is cached or shared.
	 */
	public static Action1<Throwable> wrap(Action1<String> action)
	{
		if (PatchProxy.isSupport(new Object[]{action}, null, patchRedirect, true, "bbe294e3545959398a15893931267cf2", 4611686018427387904L, new Class[]{Action1.class}, Action1.class))
		{
			return (Action1) PatchProxy.accessDispatch(new Object[]{action}, null, patchRedirect, true, "bbe294e3545959398a15893931267cf2", new Class[]{Action1.class}, Action1.class);
		}
		return new ErrorActionWrapper(action);
	}

	@Override
	public void call(Throwable throwable)
	{
		if (PatchProxy.isSupport(new Object[]{throwable}, this, patchRedirect, false, "e8f88964264f15551cc3df304942ba62", 4611686018427387904L, new Class[]{Object.class}, void.class))
		{
			PatchProxy.accessDispatch(new Object[]{throwable}, this, patchRedirect, false, "e8f88964264f15551cc3df304942ba62", new Class[]{Object.class}, void.class);
		}
		else
		{
			// The throwable and the action go on unchanged; how a string reaches action is decided
			// inside notifyFailure.
			UserManager.notifyFailure(action, (Throwable)throwable);
		}
	}

}
