/*
 * Dialog button listener that routes a click to WebPayActivity.reportLoadFailure, carrying the
 * activity and URL given at creation. Each create call makes a fresh listener, so two dialogs can
 * hold different URLs. onClick adds nothing of its own and forwards the dialog and which value
 * unchanged.
 */
package com.drarevel.android.pay.cashier;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class WebPayRetryClickListener implements DialogInterface.OnClickListener  {public static ChangeQuickRedirect quickRedirect;

	private final WebPayActivity activity;
	private final String url;

	public WebPayRetryClickListener(WebPayActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	/**
	 * Neither argument is checked; null values are kept and passed on to reportLoadFailure when
	 * the button is pressed.
	 */
	public static DialogInterface.OnClickListener create(WebPayActivity activity, String url) { if (PatchProxy.isSupport(new Object[]{activity, url}, null, quickRedirect, true, "f74c6eeafc4176fcd92859b96b6697aa", 4611686018427387904L, new Class[]{WebPayActivity.class, String.class}, DialogInterface.OnClickListener.class)) {return (DialogInterface.OnClickListener)PatchProxy.accessDispatch(new Object[]{activity, url}, null, quickRedirect, true, "f74c6eeafc4176fcd92859b96b6697aa", new Class[]{WebPayActivity.class, String.class}, DialogInterface.OnClickListener.class);} return new WebPayRetryClickListener(
				activity, url);
	}

	/**
	 * A claimed patch dispatch runs in place of reportLoadFailure, which is then not called.
	 */
	@Override public void onClick(DialogInterface dialog, int which) { if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, quickRedirect, false, "d75d37408b6c59188d2628f09ef02dcc", 4611686018427387904L, new Class[]{DialogInterface.class, int.class}, Void.TYPE)) {PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, quickRedirect, false, "d75d37408b6c59188d2628f09ef02dcc", new Class[]{DialogInterface.class, int.class}, Void.TYPE);} else {
		WebPayActivity.reportLoadFailure(activity, url, dialog, which);}
	}
}
