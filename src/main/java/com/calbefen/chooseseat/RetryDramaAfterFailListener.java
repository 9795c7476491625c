/*
 * Turns a retry request from the load view into a call to the choose-seat activity's static
 * retryDramaAfterFail. lambdaFactory$ binds one activity into a new listener. commonLoad then
 * passes that activity to the handler whenever no patch claims the call. Its only difference from
 * RetryDramaAfterErrorListener is the handler it calls, so swapping the two changes which retry
 * path runs.
 */
package com.calbefen.chooseseat;

import com.calbefen.view.CommonLoadView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Second retry listener for the load view; it differs from the one above only in calling the
 * activity's retryDramaAfterFail.
 */
public final class RetryDramaAfterFailListener implements CommonLoadView.CommonLoadListener {
    /**
     * Static redirect shared by every listener of this class. While it is null, the original
     * factory and commonLoad run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Final and assigned only in the constructor, so retries always go to the activity the
     * listener was made for.
     */
    private final YPShowChooseSeatActivity activity;

    public RetryDramaAfterFailListener(YPShowChooseSeatActivity activity) {
        this.activity = activity;
    }

    public static CommonLoadView.CommonLoadListener lambdaFactory$(YPShowChooseSeatActivity activity) {
        // When patched, the redirect returns the listener and nothing is constructed here.
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "9dd11158f34cd156634ab897f8bdc62b", 4611686018427387904L, new Class[]{YPShowChooseSeatActivity.class}, CommonLoadView.CommonLoadListener.class)) {
            return (CommonLoadView.CommonLoadListener) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "9dd11158f34cd156634ab897f8bdc62b", new Class[]{YPShowChooseSeatActivity.class}, CommonLoadView.CommonLoadListener.class);
        }
        // A new listener is built per call, so listeners for different activities never share
        // state.
        return new RetryDramaAfterFailListener(activity);
    }

    @Override // com.calbefen.view.CommonLoadView.CommonLoadListener
    public void commonLoad() {
        // Only one of the patched body and the activity handler ever runs for a single retry tap.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cc0465949917a71792dacff86fe7e361", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cc0465949917a71792dacff86fe7e361", new Class[0], Void.TYPE);
        } else {
            // Retry is forwarded with the captured activity; any reload logic lives in the
            // handler.
            YPShowChooseSeatActivity.retryDramaAfterFail(this.activity);
        }
    }
}
