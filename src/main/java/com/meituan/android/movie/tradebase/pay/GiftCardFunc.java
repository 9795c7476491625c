/*
 * Maps a gift card click, delivered as a Void event, to a stream of PayInfo intents for the pay
 * activity. call first logs a click statistic. It then picks whichever card view the activity's
 * discountCardBlock shows, checking the point card first and the guide point card second, and maps
 * that view's changeDeal stream through StringMapper or StringMapperWithArgs built around this
 * instance. The two static builders fill a fresh PayInfo from the shared activity state: common
 * params, the selected-coupon flag, the pay order and the point card text. Every method first
 * defers to PatchProxy.accessDispatch when changeQuickRedirect supports it.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.pay.intent.PayInfo;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class GiftCardFunc implements Func1<Void, Observable<PayInfo>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Source of all state read here, namely discountCardBlock, payOrder, getPointCardText and
     * fillCommonParams; the builders read these values at the moment they run.
     */
    public final MoviePayActivity activity;

    // Reports the gift card click, then maps the shown card input to pay intents
    @Override
    public Observable<PayInfo> call(Void v) {
        Observable observable;
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "8b840d6223da11baadcbbb670fac1d70", 4611686018427387904L, new Class[]{Void.class}, Observable.class)) {
            observable = (Observable) PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "8b840d6223da11baadcbbb670fac1d70", new Class[]{Void.class}, Observable.class);
        } else {
            // The map carries a single tag, module_name set to gift_card, which is sent with the
            // click event name that MovieStatistics.getText looks up under
            // BID_PAY_SEAT_CLICK_GIFT_CARD.
            Map<String, Object> firstTagValue = new HashMap<>();
            firstTagValue.put("module_name", "gift_card");
            MovieStatistics.sendClick(MovieStatistics.getText(activity.getContext(), "BID_PAY_SEAT_CLICK_GIFT_CARD"), firstTagValue);
            // The click is reported even when neither card view exists; in that case
            // Observable.empty() completes at once without emitting any PayInfo.
            observable = activity.discountCardBlock.hasPointCardView() ? activity.discountCardBlock.getPointCardView().changeDeal().map(StringMapper.create(this))
                    : activity.discountCardBlock.hasGuidePointCardView() ? activity.discountCardBlock.getGuidePointCardView().changeDeal().map(StringMapperWithArgs.create(this)) : Observable.empty();
        }
        return observable;
    }

    public static PayInfo createGiftCardPayInfo(GiftCardFunc giftCardFunc, String str) {
        PayInfo payIntent;
        if (PatchProxy.isSupport(new Object[]{giftCardFunc, str}, null, changeQuickRedirect, true, "b6c34734bb069807ee47d29995fb7564", 4611686018427387904L, new Class[]{GiftCardFunc.class, String.class}, PayInfo.class)) {
            payIntent = (PayInfo) PatchProxy.accessDispatch(new Object[]{giftCardFunc, str}, null, changeQuickRedirect, true, "b6c34734bb069807ee47d29995fb7564", new Class[]{GiftCardFunc.class, String.class}, PayInfo.class);
        } else {
            // Identical to createPointCardPayInfo except for payType, which is 10 here and 13
            // there.
            payIntent = new PayInfo();
            giftCardFunc.activity.fillCommonParams(payIntent);
            payIntent.payType = 10;
            // hasSelectedCoupon is copied as a boolean at build time, so a coupon chosen later
            // leaves this PayInfo unchanged.
            payIntent.hasPointCard = giftCardFunc.activity.discountCardBlock.hasSelectedCoupon();
            payIntent.order = giftCardFunc.activity.payOrder;
            payIntent.dealSelectedTag = giftCardFunc.activity.getPointCardText();
        }
        return payIntent;
    }

    public static PayInfo createPointCardPayInfo(GiftCardFunc giftCardFunc, String str) {
        PayInfo orderIntent;
        if (PatchProxy.isSupport(new Object[]{giftCardFunc, str}, null, changeQuickRedirect, true, "4bf887a31bab542b1c67832fc4056497", 4611686018427387904L, new Class[]{GiftCardFunc.class, String.class}, PayInfo.class)) {
            orderIntent = (PayInfo) PatchProxy.accessDispatch(new Object[]{giftCardFunc, str}, null, changeQuickRedirect, true, "4bf887a31bab542b1c67832fc4056497", new Class[]{GiftCardFunc.class, String.class}, PayInfo.class);
        } else {
            orderIntent = new PayInfo();
            giftCardFunc.activity.fillCommonParams(orderIntent);
            orderIntent.payType = 13;
            orderIntent.hasPointCard = giftCardFunc.activity.discountCardBlock.hasSelectedCoupon();
            orderIntent.order = giftCardFunc.activity.payOrder;
            orderIntent.dealSelectedTag = giftCardFunc.activity.getPointCardText();
        }
        return orderIntent;
    }

    public GiftCardFunc(MoviePayActivity activity) {
        this.activity = activity;
    }
}
