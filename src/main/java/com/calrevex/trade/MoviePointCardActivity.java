/*
 * Screen that hosts a GiftCardPage module. On creation it builds the page, passes the saved-state
 * bundle to the page's initRouteParams, and registers the page with the base activity through
 * addModule.
 */
package com.calrevex.trade;

import android.os.Bundle;

import com.calrevex.trade.giftcard2gwl.GiftCardPage;
import com.meituan.android.movie.tradebase.common.MovieBaseView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MoviePointCardActivity extends MovieBaseActivity implements MovieBaseView {

    public static ChangeQuickRedirect changeQuickRedirect;

    public MoviePointCardActivity() {
        // With no PatchProxy redirect, this constructor adds nothing beyond the superclass setup.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6d9ca31aa02deb15d88d8ed87d725397", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6d9ca31aa02deb15d88d8ed87d725397", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "a12a390f5d334506f2fd1b6ab76d4243", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "a12a390f5d334506f2fd1b6ab76d4243", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // The base activity is set up before any module is added. The bundle is null on a fresh
        // start and non-null after recreation, and initRouteParams receives it in either case.
        super.onCreate(bundle);
        GiftCardPage giftCardPage = new GiftCardPage(this);
        giftCardPage.initRouteParams(bundle);
        addModule(giftCardPage);
    }
}
