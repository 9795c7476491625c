/*
 * Starts a discount card payment from the launching intent's URI and hands the outcome to the pay
 * result screen. initRouteParams sets the layout and then calls startPayFromIntent, which stores
 * four ids from the URI and opens the cashier with request code 1025. onActivityResult later reads
 * those stored ids, so startPayFromIntent must run before the cashier returns. The activity
 * finishes when the URI is missing, and also after any return with code 1025, whether or not
 * payment succeeded.
 */
package com.meituan.android.movie.tradebase.indep.emember.pay;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.ActivityDelegate;
import com.meituan.android.movie.tradebase.common.MovieBaseView;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.util.UriParamUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BuyDiscountCardPresenter extends ActivityDelegate<MovieBaseView> {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * These four ids are copied from the launch URI and only passed unchanged into the pay result
     * intent.
     */
    private long openDiscountCardPageId;
    private long applyOrderId;
    private long ememberCardId;
    private long seatOrderId;

    public BuyDiscountCardPresenter(Activity activity) {
        super(activity, null);
        // When PatchProxy.isSupport reports a registered replacement, accessDispatch runs that
        // instead; every method here has the same guard and then skips its own body.
        if (PatchProxy.isSupport(new Object[]{activity}, this, patchRedirect, false, "04d1ea8a4f215fe707b61b50e4088b2c", 6917529027641081856L, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, patchRedirect, false, "04d1ea8a4f215fe707b61b50e4088b2c", new Class[]{Activity.class}, Void.TYPE);
        }
    }

    @Override
    public void initRouteParams(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, "61708c77fff187ee593ef4cb9990f68e", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, "61708c77fff187ee593ef4cb9990f68e", new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.initRouteParams(bundle);
            activity.setContentView(R.layout.movie_activity_buy_discount_card);
            startPayFromIntent();
        }
    }

    private void startPayFromIntent() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "4b73ac812cf5ae0ed33ee6f658848cb2", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "4b73ac812cf5ae0ed33ee6f658848cb2", new Class[0], Void.TYPE);
            return;
        }
        Uri data = getIntent().getData();
        // Without URI data there are no payment parameters, so the activity closes and the cashier
        // is never opened.
        if (data == null) {
            finish();
            return;
        }
        // The trade number and pay token go only to the cashier and are not kept.
        String trade_number = UriParamUtils.getStringParam(data, "trade_number");
        String pay_token = UriParamUtils.getStringParam(data, "pay_token");
        applyOrderId = UriParamUtils.getLongParam(data, "applyOrderId");
        ememberCardId = UriParamUtils.getLongParam(data, "ememberCardId");
        seatOrderId = UriParamUtils.getLongParam(data, "seatOrderId");
        openDiscountCardPageId = UriParamUtils.getLongParam(data, "openDiscountCardPageId");

        // 1025 must match the case in onActivityResult, or the result is ignored and this activity
        // stays open.
        MovieRouter.cashier(getActivity(), trade_number, pay_token, 1025);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, patchRedirect, false, "30cd53c2898142b575c13f285cacacb0", 4611686018427387904L, new Class[]{int.class, int.class, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, patchRedirect, false, "30cd53c2898142b575c13f285cacacb0", new Class[]{int.class, int.class, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1025: //支付前往支付后返回
                // Only RESULT_OK opens the result screen; any other result just finishes. Other
                // request codes get only the base handling.
                if (resultCode == Activity.RESULT_OK) {
                    startActivity(MovieRouter.discountCardPayResultIntent(applyOrderId, ememberCardId, seatOrderId, openDiscountCardPageId));
                }
                finish();
                break;
        }
    }
}
