/*
 * Shows the result page after a member card payment. onCreate builds a PayResultPresenter on this
 * activity as its MovieBaseView, passes it the route bundle, registers it with addModule, and then
 * turns off the action bar's up and home buttons.
 */
package com.calrevex.trade.pay;

import android.os.Bundle;

import com.calrevex.trade.MovieBaseActivity;
import com.meituan.android.movie.tradebase.common.MovieBaseView;
import com.meituan.android.movie.tradebase.indep.emember.payresult.PayResultPresenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieEmemberCardPayResultActivity extends MovieBaseActivity implements MovieBaseView {
    /**
     * Passed to each PatchProxy check in this class. When isSupport reports a replacement for a
     * method, accessDispatch runs it and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieEmemberCardPayResultActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fe21861f316bbf56b5add039fb84d3d6", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fe21861f316bbf56b5add039fb84d3d6", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "d76c4d92971242bbe968f70549110b8a", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "d76c4d92971242bbe968f70549110b8a", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        PayResultPresenter presenter = new PayResultPresenter(this);
        // Here the presenter reads the route parameters before addModule registers it.
        presenter.initRouteParams(bundle);
        addModule(presenter);
        // getSupportActionBar returns null when the theme has no action bar, so both calls are
        // guarded.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(false);
        }
    }
}
