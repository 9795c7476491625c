/*
 * Opens on a URI, picks one destination from its query values, starts it and closes itself without
 * setting any layout of its own. onCreate reads orderId and poiId with 0 as the default. A
 * non-zero orderId wins and opens the seat payment page; otherwise a non-zero poiId opens the
 * cinema page; otherwise the movie main page opens. Each intent gets the same flags and its own
 * marker extras before startActivity, and finish runs on every path.
 */
package com.meituan.android.movie.tradebase;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.util.UriParamUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieIToNativeCommonActivity extends Activity {
    public static ChangeQuickRedirect quickRedirect;

    public MovieIToNativeCommonActivity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1fe7be9c4a602442ead59651265b55df", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "1fe7be9c4a602442ead59651265b55df", new Class[0], Void.TYPE);
        }
    }

    @Override // android.app.Activity
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "507cf6b00f5629ec223008be0b678a43", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, quickRedirect, false, "507cf6b00f5629ec223008be0b678a43", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        Uri data = getIntent().getData();
        // Example: orderId=12&poiId=34 opens the seat payment page for 12 and ignores poiId.
        // orderId=0&poiId=34 opens the cinema page for 34. With neither key present, the main page
        // opens.
        long orderId = UriParamUtils.getLongParamOrDefault(data, "orderId", 0L);
        long poiId = UriParamUtils.getLongParamOrDefault(data, "poiId", 0L);
        if (orderId != 0) {
            Intent paySeatIntent = MovieRouter.paySeatIntent(orderId);
            paySeatIntent.putExtra("fromSuperVipCardPayResultPage", "fromSuperVipCardPayResultPage");
            paySeatIntent.setFlags(603979776);
            startActivity(paySeatIntent);
        } else if (poiId != 0) {
            Intent poiCinemaIntent = MovieRouter.poiCinemaIntent(poiId);
            poiCinemaIntent.setFlags(603979776);
            startActivity(poiCinemaIntent);
        } else {
            Intent movieMainIntent = MovieRouter.movieMainIntent();
            movieMainIntent.setFlags(603979776);
            // Only the main page receives a fromPage value and a boolean marker; the cinema intent
            // carries no extras.
            movieMainIntent.putExtra("fromPage", "MovieEmemberCardPayResultActivity");
            movieMainIntent.putExtra("fromDiscountCardPayResultPage", true);
            startActivity(movieMainIntent);
        }
        // finish runs after startActivity on every branch, so this activity does not stay on the
        // back stack behind the target.
        finish();
    }
}
