/*
 * Click listener on the action-bar close button. It routes each click back into the activity's
 * private close handler through the static callOnCloseClicked bridge, and that handler ends in
 * onBackPressed. createListener builds one instance per activity, and the listener keeps only that
 * activity reference.
 */
package com.calrevex.trade;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShareClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final MovieFansMeetingShareActivity activity;

    public ShareClickListener(MovieFansMeetingShareActivity movieFansMeetingShareActivity) {
        this.activity = movieFansMeetingShareActivity;
    }

    public static View.OnClickListener createListener(MovieFansMeetingShareActivity movieFansMeetingShareActivity) {
        // When PatchProxy reports a redirect, the patched code supplies the listener and no new
        // ShareClickListener is created.
        if (PatchProxy.isSupport(new Object[]{movieFansMeetingShareActivity}, null, changeQuickRedirect, true, "951528972832481d650713ff358933e7", 4611686018427387904L, new Class[]{MovieFansMeetingShareActivity.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{movieFansMeetingShareActivity}, null, changeQuickRedirect, true, "951528972832481d650713ff358933e7", new Class[]{MovieFansMeetingShareActivity.class}, View.OnClickListener.class);
        }
        return new ShareClickListener(movieFansMeetingShareActivity);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "741c859af189dd3bd4c1a9089d73e262", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "741c859af189dd3bd4c1a9089d73e262", new Class[]{View.class}, Void.TYPE);
        } else {
            // The clicked view is passed along, but the handler does not use it and simply goes
            // back.
            MovieFansMeetingShareActivity.callOnCloseClicked(this.activity, view);
        }
    }
}
