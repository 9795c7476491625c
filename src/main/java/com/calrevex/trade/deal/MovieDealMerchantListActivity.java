/*
 * Hosts the deal merchant list. Unless a PatchProxy redirect takes over, onCreate runs the base
 * onCreate, creates a MerchantListActivity object as a module of this activity, gives it the
 * onCreate Bundle via initRouteParams and adds it with addModule.
 */
package com.calrevex.trade.deal;

import android.os.Bundle;

import com.calrevex.trade.MovieBaseActivity;
import com.meituan.android.movie.tradebase.deal.MerchantListActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieDealMerchantListActivity extends MovieBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieDealMerchantListActivity() {
        // The constructor only carries this guard; construction completes whether or not it
        // dispatches.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "63aa2414ce1e23b175f187b4088c08c4", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "63aa2414ce1e23b175f187b4088c08c4", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "3d5e4b1923e7e027a1af132428fa3aee", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "3d5e4b1923e7e027a1af132428fa3aee", new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onCreate(bundle);
            // MerchantListActivity is created here with new and used as a module, not started as a
            // screen.
            MerchantListActivity delegate = new MerchantListActivity(this);
            delegate.initRouteParams(bundle);
            addModule(delegate);
        }
    }
}
