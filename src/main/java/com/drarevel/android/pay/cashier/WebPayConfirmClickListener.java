/*
 * Dialog button listener that hands a click to WebPayActivity.retryLoad, together with the
 * activity and URL fixed when the listener was built. Every create call yields a separate
 * listener, so each dialog keeps its own URL. The dialog and which code that Android supplies are
 * forwarded as they are.
 */
package com.drarevel.android.pay.cashier;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class WebPayConfirmClickListener implements DialogInterface.OnClickListener  {public static ChangeQuickRedirect quickRedirect;

	private final WebPayActivity activity;
	private final String url;

	public WebPayConfirmClickListener(WebPayActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	/**
	 * Arguments are stored without checks, so a null activity or URL reaches retryLoad only when
	 * the click happens.
	 */
	public static DialogInterface.OnClickListener create(WebPayActivity activity, String url) { if (PatchProxy.isSupport(new Object[]{activity, url}, null, quickRedirect, true, "fb66da015535b68a283b168954505d3c", 4611686018427387904L, new Class[]{WebPayActivity.class, String.class}, DialogInterface.OnClickListener.class)) {return (DialogInterface.OnClickListener)PatchProxy.accessDispatch(new Object[]{activity, url}, null, quickRedirect, true, "fb66da015535b68a283b168954505d3c", new Class[]{WebPayActivity.class, String.class}, DialogInterface.OnClickListener.class);} return new WebPayConfirmClickListener(
				activity, url);
	}

	/**
	 * If the patch hook claims this click, retryLoad is skipped and only the dispatch runs.
	 */
	@Override public void onClick(DialogInterface dialog, int which) { if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, quickRedirect, false, "9eafc246175dbb822df864478fafd484", 4611686018427387904L, new Class[]{DialogInterface.class, int.class}, Void.TYPE)) {PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, quickRedirect, false, "9eafc246175dbb822df864478fafd484", new Class[]{DialogInterface.class, int.class}, Void.TYPE);} else {
		WebPayActivity.retryLoad(activity, url, dialog, which);}
	}
}
