/*
 * Adapts the activity's bitmap-capture step to an RxJava Func1, so the share-click chain can turn
 * a permission result into the fragment's captured Bitmap, or into null when nothing is ready.
 * createFunc ties each instance to one activity. call casts the item to Boolean and hands it to
 * the activity's static callFetchShareBitmap bridge.
 */
package com.calrevex.trade;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BitmapFetchFunc implements rx.functions.Func1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final MovieFansMeetingShareActivity activity;

    public BitmapFetchFunc(MovieFansMeetingShareActivity movieFansMeetingShareActivity) {
        this.activity = movieFansMeetingShareActivity;
    }

    public static rx.functions.Func1 createFunc(MovieFansMeetingShareActivity movieFansMeetingShareActivity) {
        // When PatchProxy reports a redirect for this method, the patched code supplies the
        // function and the constructor below is not reached.
        if (PatchProxy.isSupport(new Object[]{movieFansMeetingShareActivity}, null, changeQuickRedirect, true, "25d03e1daf2542c2ca73cdf8850f8b1a", 4611686018427387904L, new Class[]{MovieFansMeetingShareActivity.class}, rx.functions.Func1.class)) {
            return (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{movieFansMeetingShareActivity}, null, changeQuickRedirect, true, "25d03e1daf2542c2ca73cdf8850f8b1a", new Class[]{MovieFansMeetingShareActivity.class}, rx.functions.Func1.class);
        }
        return new BitmapFetchFunc(movieFansMeetingShareActivity);
    }

    @Override
    public Object call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "64bf06ac056a0e920b1d9a6c60390b39", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "64bf06ac056a0e920b1d9a6c60390b39", new Class[]{Object.class}, Object.class);
        }
        // Expects a Boolean from the preceding filter. The result may be null, and
        // BitmapNonNullFunc drops that null next.
        return MovieFansMeetingShareActivity.callFetchShareBitmap(this.activity, (Boolean) obj);
    }
}
