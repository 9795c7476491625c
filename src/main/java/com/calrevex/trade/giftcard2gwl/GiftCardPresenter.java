/*
 * Connects a gift-card view's event streams to network requests and sends each result or failure
 * back to the view. setPresenter stores the view, then subscribes to its cancel, pay-result,
 * coupon-code and card-number streams. Each emission goes to an action object; for example,
 * LoadGiftCardAction passes card numbers to loadGiftCard through the public static
 * loadGiftCardFor. Each request method builds an rx chain from the value, applies
 * RxSchedulers.observableTransformer, and registers the subscription with addSubscription. A
 * SafeActionSubscriber pairs a success action on the view with an error action that calls back
 * into one of the three handlers, each of which shows its own message kind and logs under a
 * matching tag.
 */
package com.calrevex.trade.giftcard2gwl;

import com.meituan.android.movie.tradebase.common.PresenterHolder;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.log.CodeLogger;
import com.meituan.android.movie.tradebase.log.SafeActionSubscriber;
import com.meituan.android.movie.tradebase.pay.intent.PayInfo;
import com.meituan.android.movie.tradebase.service.MoviePayOrderService;
import com.meituan.android.movie.tradebase.service.MovieSeatService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GiftCardPresenter extends PresenterHolder<GiftCardContract> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both services are fetched once as singletons in the constructor and shared by every request
     * this presenter makes.
     */
    public MovieSeatService seatService;
    public MoviePayOrderService tradeService;

    public GiftCardPresenter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d374784c2fccce63a205084a5dae3a27", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d374784c2fccce63a205084a5dae3a27", new Class[0], Void.TYPE);
        } else {
            this.seatService = MovieSeatService.getInstance();
            this.tradeService = MoviePayOrderService.getInstance();
        }
    }

    /**
     * Besides storing the view, this is the only place the view's four streams get subscribed.
     */
    @Override
    public void setPresenter(GiftCardContract giftCardContract) {
        if (PatchProxy.isSupport(new Object[]{giftCardContract}, this, changeQuickRedirect, false, "2833b7f67bf5fe244305f8f0a8c0a75f", 4611686018427387904L, new Class[]{GiftCardContract.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{giftCardContract}, this, changeQuickRedirect, false, "2833b7f67bf5fe244305f8f0a8c0a75f", new Class[]{GiftCardContract.class}, Void.TYPE);
            return;
        }
        super.setPresenter(giftCardContract);
        // Subscribes to priceIntents with two actions of rx.functions.Actions.empty(). The subscription is
        // kept through addSubscription.
        addSubscription(giftCardContract.observeCancel().subscribe(rx.functions.Actions.empty(), rx.functions.Actions.empty()));
        // All three observe methods read this.presenter, so they must run after super.setPresenter
        // has stored the view.
        observePrice();
        observeCheck();
        observeGiftCard();
    }

    /**
     * retry() resubscribes to cardNoClicks after that stream emits an error, so card-number
     * handling keeps working; each emitted string ends up in loadGiftCard.
     */
    private void observeGiftCard() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "08c7cc85e027b9f68bb234dcbbe23793", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "08c7cc85e027b9f68bb234dcbbe23793", new Class[0], Void.TYPE);
        } else {
            ((GiftCardContract) this.presenter).cardNoClicks().retry().subscribe(LoadGiftCardAction.forPresenter(this));
        }
    }

    private void loadGiftCard(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "18c3da97762b92f0915cc29fa77cd1c9", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "18c3da97762b92f0915cc29fa77cd1c9", new Class[]{String.class}, Void.TYPE);
        } else {
            // The string is expanded by GiftCardCodeFunc and mapped by GiftInfoDataFunc; successes
            // go to the view through GiftInfoListAction and failures through CardErrorAction.
            addSubscription(rx.Observable.just(str).flatMap(GiftCardCodeFunc.create(this)).map(GiftInfoDataFunc.getInstance()).compose(RxSchedulers.observableTransformer()).subscribe(new SafeActionSubscriber(GiftInfoListAction.create((GiftCardContract) this.presenter), CardErrorAction.create(this))));
        }
    }

    private rx.Observable createGiftCardObservable(String str) {
        // The argument is not used: the list always comes from seatService.getCardList().
        return PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "95adca3fc6a7de4379e76cd6827a9b2e", 4611686018427387904L, new Class[]{String.class}, rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "95adca3fc6a7de4379e76cd6827a9b2e", new Class[]{String.class}, rx.Observable.class) : this.seatService.getCardList();
    }

    /**
     * Skipped when no view is attached, since both the message and the log class come from the
     * view.
     */
    private void onLoadGiftCardError(Throwable th) {
        if (PatchProxy.isSupport(new Object[]{th}, this, changeQuickRedirect, false, "d3ddd8b33379de55e0d8530ae0e7df8b", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{th}, this, changeQuickRedirect, false, "d3ddd8b33379de55e0d8530ae0e7df8b", new Class[]{Throwable.class}, Void.TYPE);
        } else if (this.presenter != null) {
            ((GiftCardContract) this.presenter).showError(th);
            CodeLogger.logError(this.presenter.getClass(), "load gift card", th);
        }
    }

    /**
     * Coupon codes from the view go to CardCodeAction; retry resubscribes after an error from that
     * stream.
     */
    private void observeCheck() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dde31cb06ae43d79ceac8a3f3771043b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dde31cb06ae43d79ceac8a3f3771043b", new Class[0], Void.TYPE);
        } else {
            ((GiftCardContract) this.presenter).getCouponCodes().retry().subscribe(CardCodeAction.create(this));
        }
    }

    private void queryGiftCard(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "1d4ead698bbb798f0b4fc0d40b89d766", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "1d4ead698bbb798f0b4fc0d40b89d766", new Class[]{String.class}, Void.TYPE);
        } else {
            // Same shape as loadGiftCard, but the code goes through CardStringFunc and
            // GiftInfoMapper, and failures use ErrorConsumer.
            addSubscription(rx.Observable.just(str).flatMap(CardStringFunc.create(this)).map(GiftInfoMapper.getInstance()).compose(RxSchedulers.observableTransformer()).subscribe(new SafeActionSubscriber(GiftInfoConsumer.create((GiftCardContract) this.presenter), ErrorConsumer.create(this))));
        }
    }

    private rx.Observable createCheckObservable(String str) {
        // Unlike createGiftCardObservable, this passes the code on to
        // seatService.checkGiftCardCode.
        return PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "7702e99592c3f4fee0fe790cf6373f1a", 4611686018427387904L, new Class[]{String.class}, rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "7702e99592c3f4fee0fe790cf6373f1a", new Class[]{String.class}, rx.Observable.class) : this.seatService.checkGiftCardCode(str);
    }

    /**
     * Reports check failures with showSubmitError, keeping them apart from load and price errors.
     */
    private void onCheckGiftCardError(Throwable th) {
        if (PatchProxy.isSupport(new Object[]{th}, this, changeQuickRedirect, false, "def180b77cbf21b5f8b2c78551eb31e6", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{th}, this, changeQuickRedirect, false, "def180b77cbf21b5f8b2c78551eb31e6", new Class[]{Throwable.class}, Void.TYPE);
        } else if (this.presenter != null) {
            ((GiftCardContract) this.presenter).showSubmitError(th);
            CodeLogger.logError(this.presenter.getClass(), "check gift card", th);
        }
    }

    /**
     * Pay-result intents from the view go to PayResultAction; retry keeps the stream subscribed
     * after an upstream error.
     */
    private void observePrice() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fb874d647003ad7510679e0588659c39", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fb874d647003ad7510679e0588659c39", new Class[0], Void.TYPE);
        } else {
            ((GiftCardContract) this.presenter).payResultIntents().retry().subscribe(PayResultAction.create(this));
        }
    }

    private void invokePrice(PayInfo payInfo) {
        if (PatchProxy.isSupport(new Object[]{payInfo}, this, changeQuickRedirect, false, "c33fa0c64244f3e7974a52282545933e", 4611686018427387904L, new Class[]{PayInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payInfo}, this, changeQuickRedirect, false, "c33fa0c64244f3e7974a52282545933e", new Class[]{PayInfo.class}, Void.TYPE);
        } else {
            // The PayInfo goes straight to tradeService.getPayOrder with no flatMap or map step;
            // the order reaches the view through PayOrderAction.
            addSubscription(this.tradeService.getPayOrder(payInfo).compose(RxSchedulers.observableTransformer()).subscribe(new SafeActionSubscriber(PayOrderAction.create((GiftCardContract) this.presenter), ErrorAction.create(this))));
        }
    }

    /**
     * Reports price failures with showLoadError and logs them under the "invoke price" tag.
     */
    private void onInvokePriceError(Throwable th) {
        if (PatchProxy.isSupport(new Object[]{th}, this, changeQuickRedirect, false, "09aac4565c2766e436daf16e3542e184", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{th}, this, changeQuickRedirect, false, "09aac4565c2766e436daf16e3542e184", new Class[]{Throwable.class}, Void.TYPE);
        } else if (this.presenter != null) {
            ((GiftCardContract) this.presenter).showLoadError(th);
            CodeLogger.logError(this.presenter.getClass(), "invoke price", th);
        }
    }

    /**
     * These public static bridges only forward their arguments, which lets the separate action
     * classes in this package reach the private methods above.
     */
    public static void invokePriceFor(GiftCardPresenter giftCardPresenter, PayInfo payInfo) {
        giftCardPresenter.invokePrice(payInfo);
    }

    public static void loadGiftCardFor(GiftCardPresenter giftCardPresenter, String str) {
        giftCardPresenter.loadGiftCard(str);
    }

    public static void onInvokePriceErrorFor(GiftCardPresenter giftCardPresenter, Throwable th) {
        giftCardPresenter.onInvokePriceError(th);
    }

    public static void queryGiftCardFor(GiftCardPresenter giftCardPresenter, String str) {
        giftCardPresenter.queryGiftCard(str);
    }

    public static void onCheckGiftCardErrorFor(GiftCardPresenter giftCardPresenter, Throwable th) {
        giftCardPresenter.onCheckGiftCardError(th);
    }

    public static rx.Observable createCheckObservableFor(GiftCardPresenter giftCardPresenter, String str) {
        return giftCardPresenter.createCheckObservable(str);
    }

    public static void onLoadGiftCardErrorFor(GiftCardPresenter giftCardPresenter, Throwable th) {
        giftCardPresenter.onLoadGiftCardError(th);
    }

    public static rx.Observable createGiftCardObservableFor(GiftCardPresenter giftCardPresenter, String str) {
        return giftCardPresenter.createGiftCardObservable(str);
    }
}
