/*
 * Dialog button listener that sends a click, along with the WebPayActivity and URL captured at
 * creation, to WebPayActivity.reportLoadFailureAgain. create builds a new listener per call, so
 * each dialog can carry its own URL. onClick passes the clicked dialog and its which button code
 * through unchanged.
 */
package com.drarevel.android.pay.cashier;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class WebPayCloseClickListener implements DialogInterface.OnClickListener  {public static ChangeQuickRedirect quickRedirect;

	private final WebPayActivity activity;
	private final String url;

	public WebPayCloseClickListener(WebPayActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	/**
	 * No checks are made here: a null activity or URL is stored as given and passed on when the
	 * button is clicked.
	 */
	public static DialogInterface.OnClickListener create(WebPayActivity activity, String url) { if (PatchProxy.isSupport(new Object[]{activity, url}, null, quickRedirect, true, "bcf00ff69ff387f46c6e37d6b099afe4", 4611686018427387904L, new Class[]{WebPayActivity.class, String.class}, DialogInterface.OnClickListener.class)) {return (DialogInterface.OnClickListener)PatchProxy.accessDispatch(new Object[]{activity, url}, null, quickRedirect, true, "bcf00ff69ff387f46c6e37d6b099afe4", new Class[]{WebPayActivity.class, String.class}, DialogInterface.OnClickListener.class);} return new WebPayCloseClickListener(activity,
				url);
	}

	/**
	 * When the patch hook claims the click, reportLoadFailureAgain is not called.
	 */
	@Override public void onClick(DialogInterface dialog, int which) { if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, quickRedirect, false, "4712b29ba2cbddbd5ba0889bc169234b", 4611686018427387904L, new Class[]{DialogInterface.class, int.class}, Void.TYPE)) {PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, quickRedirect, false, "4712b29ba2cbddbd5ba0889bc169234b", new Class[]{DialogInterface.class, int.class}, Void.TYPE);} else {
		WebPayActivity.reportLoadFailureAgain(activity, url, dialog, which);}
	}
}
