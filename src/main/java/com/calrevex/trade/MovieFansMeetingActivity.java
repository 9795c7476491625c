/*
 * Activity whose screen is driven by a FansMeetingPresenter. onCreate runs the base activity
 * setup, creates the presenter with this activity as its view, passes it the creation bundle, and
 * registers it as a module.
 */
package com.calrevex.trade;

import android.os.Bundle;

import com.meituan.android.movie.tradebase.fansmeeting.FansMeetingPresenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MovieFansMeetingActivity extends MovieBaseActivity implements com.meituan.android.movie.tradebase.common.MovieBaseView {

    /**
     * Patch hook that PatchProxy.isSupport checks in each method of this activity.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieFansMeetingActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "32a275387f9f6b52f4e8fefd69f22d42", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "32a275387f9f6b52f4e8fefd69f22d42", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "c5a1da1f2843f2243b24223ee2a045ce", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "c5a1da1f2843f2243b24223ee2a045ce", new Class[]{Bundle.class}, Void.TYPE);
            // Returning here skips the base onCreate and the presenter setup, leaving all of it to
            // the patch.
            return;
        }
        // Base setup runs before the presenter is created and attached.
        super.onCreate(bundle);
        FansMeetingPresenter fansMeetingPresenter = new FansMeetingPresenter(this);
        // Receives the saved-state bundle, which is null when the activity is first created.
        fansMeetingPresenter.initRouteParams(bundle);
        addModule(fansMeetingPresenter);
    }
}
