/*
 * Runs the payment step of a seat order. onCreate stores a MoviePayActivity in payHelper,
 * registers it as a module and hands it the route bundle. onActivityResult sends nearly every
 * result to payHelper, but request 2 with result -100 closes this page and goes to the superclass
 * with a delegate_ignore flag instead. onDestroy clears the gift card choice that GiftCardPage
 * keeps for this context.
 */
package com.calrevex.trade.pay;

import android.content.Intent;
import android.os.Bundle;

import com.calrevex.trade.MovieBaseActivity;
import com.calrevex.trade.giftcard2gwl.GiftCardPage;
import com.meituan.android.movie.tradebase.pay.MoviePayActivity;
import com.meituan.android.movie.tradebase.pay.PayPresenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MoviePaySeatActivity extends MovieBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned in onCreate. onActivityResult relies on it for every request and result pair except
     * 2 with -100.
     */
    private PayPresenter payHelper;

    public MoviePaySeatActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "48ad2077118cd2b2983537f4daa79a16", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "48ad2077118cd2b2983537f4daa79a16", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "dab988d80724fc9c26c52bcf00a7a287", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "dab988d80724fc9c26c52bcf00a7a287", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        this.payHelper = new MoviePayActivity(this);
        // Here the helper is added as a module before it reads the route parameters, the reverse
        // of the order used by the card pages.
        addModule(this.payHelper);
        this.payHelper.initRouteParams(bundle);
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), new Integer(i2), intent}, this, changeQuickRedirect, false, "c445e25edce8b3418013fde253dbcc34", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), new Integer(i2), intent}, this, changeQuickRedirect, false, "c445e25edce8b3418013fde253dbcc34", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
        } else if (i == 2 && i2 == -100) {
            // Close this page and pass the result on, marked so the delegate ignores it.
            finish();
            // A result with no data still needs an Intent to carry the flag, so an empty one is
            // created.
            if (intent == null) {
                intent = new Intent();
            }
            intent.putExtra("delegate_ignore", true);
            // Only this case reaches the superclass handler, and payHelper never sees it.
            super.onActivityResult(i, i2, intent);
        } else {
            // Every other pair goes to the pay helper alone. For example, request 2 with result -1
            // takes this branch.
            this.payHelper.onActivityResult(i, i2, intent);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6375ad11895a156f50457dce579ec08e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6375ad11895a156f50457dce579ec08e", new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        // Runs after super.onDestroy, so the stored gift card choice is dropped once this page is
        // torn down.
        GiftCardPage.clearSelectedCard(this);
    }
}
