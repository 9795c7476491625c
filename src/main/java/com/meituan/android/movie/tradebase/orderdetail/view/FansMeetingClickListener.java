/*
 * Click listener attached to the fans-meeting row while afterShow is false. Each click goes to
 * OrderDetailView.onFansMeetingClick, which expands or collapses the fans-meeting text and rotates
 * its arrow.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FansMeetingClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final OrderDetailView view;

    public FansMeetingClickListener(OrderDetailView view) {
        this.view = view;
    }

    public static View.OnClickListener create(OrderDetailView view) {
		// A patch in patchRedirect that supports this factory supplies the listener instead of the
		// constructor below.
		if (PatchProxy.isSupport(new Object[]{view}, null, patchRedirect, true, "6187bc34c786f5cc9d513836acbc4c57", 4611686018427387904L, new Class[]{OrderDetailView.class}, View.OnClickListener.class)) {
			return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{view}, null, patchRedirect, true, "6187bc34c786f5cc9d513836acbc4c57", new Class[]{OrderDetailView.class}, View.OnClickListener.class);
		}
        return new FansMeetingClickListener(view);
    }

    @Override
    public void onClick(View v) {
		if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "280b1e492ab71abe38e4ee3d78c39ad7", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "280b1e492ab71abe38e4ee3d78c39ad7", new Class[]{View.class}, Void.TYPE);
			return;
		}
        // Taps that arrive while the text is still animating are dropped inside toggleFansMeeting,
        // so rapid clicks cannot stack animations.
        OrderDetailView.onFansMeetingClick(view, v);
    }
}
