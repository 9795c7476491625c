package com.meituan.android.movie.tradebase.pay;

import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.widget.LinearLayout;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.ActivityDelegate;
import com.meituan.android.movie.tradebase.common.MovieBaseView;
import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;
import com.meituan.android.movie.tradebase.common.view.MoviePhoneInputItem;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealList;
import com.meituan.android.movie.tradebase.deal.model.MoviePayOrderDealsPrice;
import com.meituan.android.movie.tradebase.model.MovieDealOrderRelease;
import com.meituan.android.movie.tradebase.pay.model.MovieMultiPayInfo;
import com.meituan.android.movie.tradebase.pay.model.MoviePayInfoBase;
import com.meituan.android.movie.tradebase.pay.model.MoviePayOrder;
import com.meituan.android.movie.tradebase.pay.view.MoviePayOrderSubmitBlock;
import com.meituan.android.movie.tradebase.pay.view.MoviePaySeatDealsBlock;
import com.meituan.android.movie.tradebase.pay.view.PriceListView;
import com.meituan.android.movie.tradebase.pay.intent.PayInfo;
import com.meituan.android.movie.tradebase.pay.intent.ConfirmIntent;
import com.meituan.android.movie.tradebase.pay.presenter.PayPresenter2;
import com.meituan.android.movie.tradebase.service.MoviePayOrderService;
import com.meituan.android.movie.tradebase.show.intent.Pair2;
import com.meituan.android.movie.tradebase.model.PromotionPriceSelector;
import com.meituan.android.movie.tradebase.ErrorUtils;
import com.meituan.android.movie.tradebase.ServerException;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.log.CodeLogger;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.util.ErrorDialogHelper;
import com.meituan.android.movie.tradebase.util.TradeUtils;
import com.meituan.android.movie.tradebase.util.UriParamUtils;
import com.drarevel.fluid.core.BlockingDialogHolder;
import com.drarevel.fluid.core.PendingBlocker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;

/* 在线选座下单页 */
public class MoviePayActivity extends ActivityDelegate<MovieBaseView> implements PayView3, ConfirmIntent<MoviePayOrderService.MoviePayParams>, DealSelectionDialog.Listener {
    public static ChangeQuickRedirect quickRedirect;

    private HashMap<Long, PromotionPriceSelector> promotionInfoCache;
    private float dealTotal;

    public PendingBlocker fluidController;
    private MovieLoadingLayoutBase loadingLayout;
    public LinearLayout container;
    public NestedScrollView scrollView;
    public MoviePaySeatDealsBlock seatDealsBlock;
    private PriceListView discountCardBlock;

    public MoviePhoneInputItem phoneInput;
    public MoviePayOrderSubmitBlock submitBlock;

    public int maxHeight;
    private boolean dealsSelected;

    public MoviePayOrder payOrder;
    public long orderId;
    public String orderId2;
    public MoviePayInfoBase payInfo;
    public boolean isFirst;
    public PayPresenter2 presenter;

    public CouponListDialog couponDialog;

    public rx.subjects.b<Void> refreshSubject;
    public rx.subjects.b<Pair2<Throwable, Integer>> errorSubject;
    public rx.subjects.b<rx.functions.b<MovieDealOrderRelease>> releaseSubject;
    public rx.subjects.c<PayPresenter2.OrderRequest> dealSelectSubject;

    private rx.functions.b<PayPresenter2.OrderPriceInfo> dealChosenCallback;

    @Override
    public void showTimeout(Throwable throwable) {

    }

    @Override
    public void showDealList(MovieDealList dealList) {
        // Every method starts with a PatchProxy check. When a patch is installed, that call
        // replaces the rest of the method body and the method returns right away.
        if (PatchProxy.isSupport(new Object[]{dealList}, this, quickRedirect, false, "3a93dcb874a24ac2ba93aedfb0d313fe", 4611686018427387904L, new Class[]{MovieDealList.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{dealList}, this, quickRedirect, false, "3a93dcb874a24ac2ba93aedfb0d313fe", new Class[]{MovieDealList.class}, void.class);
            return;
        }
        setDealList(dealList);
        // refreshSubject fires after the deal list is applied, so listeners see the new list.
        refreshSubject.onNext(null);
        // Deal list view statistics are sent only when a pay order is already present.
        if (null != payOrder) {
            Map<String, Object> map = new HashMap<>();
            map.put("deal_id", dealList.getMgeDealIds());
            map.put("index", dealList.getMgeDealIndexs());
            MovieStatistics.sendView(MovieStatistics.getText(getContext(), "BID_PAY_SEAT_VIEW_DEAL_LIST"), map);
        }
    }

    @Override
    public void showLoadError(Throwable e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, quickRedirect, false, "b664bcc679e04eda571a22cd3d257407", 4611686018427387904L, new Class[]{Throwable.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, quickRedirect, false, "b664bcc679e04eda571a22cd3d257407", new Class[]{Throwable.class}, void.class);
            return;
        }
        // Callbacks that arrive after the activity starts finishing are dropped, so no views are
        // touched.
        if (isFinishing2()) {
            return;
        }
        loadingLayout.setState(3);
        loadingLayout.setErrorStateText(ErrorUtils.getNetworkErrorMessage(getActivity(), e));
        ServerException se = ErrorUtils.findCause(e, ServerException.class);

        // Only server error 105112 gets a blocking dialog that finishes the page. Every other
        // failure, including ones without a ServerException cause, goes to errorSubject with code
        // 101.
        if (se == null || se.getErrorCode() != 105112) {
            errorSubject.onNext(new Pair2<Throwable, Integer>(e, 101));
            return;
        }

        // The dialog is shown before the dismiss listener is attached, then shown again. A dismiss
        // of the first showing never reaches the listener, so finishing the page depends on the
        // second show.
        Dialog errorDialog = buildErrorDialog(e);
        errorDialog.show();

        errorDialog.setOnDismissListener(DialogDismissListener.create(this));
        errorDialog.show();
    }

    public static void finishOnDismiss(MoviePayActivity payActivity, DialogInterface dialog) {
        if (PatchProxy.isSupport(new Object[]{payActivity, dialog}, null, quickRedirect, true, "0abc969bb9a4be3e5a62b23b8df96dbc", 4611686018427387904L, new Class[]{MoviePayActivity.class, DialogInterface.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{payActivity, dialog}, null, quickRedirect, true, "0abc969bb9a4be3e5a62b23b8df96dbc", new Class[]{MoviePayActivity.class, DialogInterface.class}, void.class);
            return;
        }
        payActivity.superFinish();
    }

    @Override
    public void showPayOrder(MoviePayOrder moviePayOrder) {
        if (PatchProxy.isSupport(new Object[]{moviePayOrder}, this, quickRedirect, false, "e66fd67a2293ca62d9aa6f5d153b8094", 4611686018427387904L, new Class[]{MoviePayOrder.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{moviePayOrder}, this, quickRedirect, false, "e66fd67a2293ca62d9aa6f5d153b8094", new Class[]{MoviePayOrder.class}, void.class);
            return;
        }
        if (isFinishing2()) {
            return;
        }

        // A null order shows the error state, which is state 3, instead of loading.
        if (moviePayOrder == null) {
            loadingLayout.setState(3);
            return;
        }

        // State 1 is set before the order is loaded and the two message dialogs are shown in turn.
        loadingLayout.setState(1);
        TradeUtils.setStatusBarColor(activity.getWindow(), maxHeight);
        startLoadingOrder(moviePayOrder);

        showOrderMessageDialog();
        showOrderErrorDialog();
    }

    @Override
    public void showPayResult(PayPresenter2.OrderPriceInfo orderPriceInfo, PayInfo payInfo) {
        if (PatchProxy.isSupport(new Object[]{orderPriceInfo, payInfo}, this, quickRedirect, false, "a1a465fc1bf17922059acb8fe2101644", 4611686018427387904L, new Class[]{PayPresenter2.OrderPriceInfo.class, PayInfo.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{orderPriceInfo, payInfo}, this, quickRedirect, false, "a1a465fc1bf17922059acb8fe2101644", new Class[]{PayPresenter2.OrderPriceInfo.class, PayInfo.class}, void.class);
            return;
        }
        if (isFinishing2()) {
            return;
        }

        // The progress is hidden before the callback and the price update.
        hideProgress();

        // dealChosenCallback is invoked before the null-price check, so it also runs when
        // orderPriceInfo.price is null. The callback must be assigned before any pay result
        // arrives.
        dealChosenCallback.call(orderPriceInfo);

        MoviePayOrderDealsPrice priceDeals = orderPriceInfo.price;
        if (priceDeals != null) {
            long cId = orderPriceInfo.firstId;
            // One PromotionPriceSelector is kept for each firstId, so the promotion toast text
            // state lasts across repeated price results for the same deal.
            if (!promotionInfoCache.containsKey(orderPriceInfo.firstId)) {
                promotionInfoCache.put(orderPriceInfo.firstId, new PromotionPriceSelector());
            }
            // The lookup uses cId, which equals firstId, so the entry made just above always
            // exists. An empty or null text means no toast is shown.
            String to = promotionInfoCache.get(cId).selectPriceText(priceDeals.getPromotionInfoByDealId(String.valueOf(cId)), orderPriceInfo.secondId);
            if (!TextUtils.isEmpty(to)) {
                showToast(getActivity(), to);
            }
            // When payInfo.q is null, an empty map is passed as the chosen-deal params. The
            // trailing 0 is passed through unchanged.
            updatePriceDisplay(priceDeals, payInfo.q == null ? new android.support.v4.util.f() : payInfo.q.genNextStateDealChosenParams(), 0);
        }
    }

    private void setPayInfo(MoviePayInfoBase payInfo) {
        this.payInfo = payInfo;
    }

    /* 校验服务端应付总额与本地计算的金额是否一致 */
    private boolean isAmountMatched(MovieMultiPayInfo multiPayInfo) {
        if (PatchProxy.isSupport(new Object[]{multiPayInfo}, this, quickRedirect, false, "46fa6f9b20810eb8b4f89894bc83dccb", 4611686018427387904L, new Class[]{MovieMultiPayInfo.class}, boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{multiPayInfo}, this, quickRedirect, false, "46fa6f9b20810eb8b4f89894bc83dccb", new Class[]{MovieMultiPayInfo.class}, boolean.class);
        }
        // The discount card money only counts when the union-pay apply flag is set; otherwise it
        // adds zero. payOrder must be non-null here or this line throws.
        float discountCardMoney = payOrder.isDiscountCardUnionPayApply() ? payOrder.getDiscountCardUnionPayMoney() : 0.00f;
        // Both amounts go through String.valueOf before BigDecimal so the float's printed decimal
        // is used, not its binary expansion. For example, 0.1f becomes exactly 0.10, not
        // 0.100000001490116...
        BigDecimal serverAmount = new BigDecimal(String.valueOf(multiPayInfo.allNeedPay)).setScale(2, RoundingMode.HALF_UP);
        // The client total is pay money plus dealTotal plus the union-pay discount card money, all
        // rounded HALF_UP to 2 places. For example, 35.5 + 12.0 + 0.0 gives 47.50, which matches a
        // server value of 47.5.
        BigDecimal clientAmount = new BigDecimal(String.valueOf(payOrder.getPayMoney())).add(new BigDecimal(String.valueOf(dealTotal))).add(new BigDecimal(String.valueOf(discountCardMoney))).setScale(2, RoundingMode.HALF_UP);

        // compareTo is used rather than equals, so 47.5 and 47.50 count as equal. Both sides are
        // already at scale 2 here anyway.
        if (clientAmount.compareTo(serverAmount) == 0) {
            return true;
        }
        return false;
    }

    @Override
    public void showError(Throwable throwable) {
        /* 发送异常主题，同时记录日志 */
        if (PatchProxy.isSupport(new Object[]{throwable}, this, quickRedirect, false, "6f798a505bb7b98d10007421c6218b36", 4611686018427387904L, new Class[]{Throwable.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, quickRedirect, false, "6f798a505bb7b98d10007421c6218b36", new Class[]{Throwable.class}, void.class);
            return;
        }
        // errorSubject emission and logging happen only while the activity is active. The order id
        // is attached to the log as text.
        if (!isFinishing2()) {
            errorSubject.onNext(new Pair2<Throwable, Integer>(throwable, 101));
            Map map = new HashMap<>();
            map.put("orderId", String.valueOf(orderId));
            CodeLogger.logErrorWithValue(getHostClass(), "pay seat order", map, throwable);
        }
    }

    @Override
    public void showErrorForIntent(Throwable throwable, PayInfo payInfo) {
        if (PatchProxy.isSupport(new Object[]{throwable, payInfo}, this, quickRedirect, false, "c82498e8653d07cd8b87c8dbe397e9a2", 4611686018427387904L, new Class[]{Throwable.class, PayInfo.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{throwable, payInfo}, this, quickRedirect, false, "c82498e8653d07cd8b87c8dbe397e9a2", new Class[]{Throwable.class, PayInfo.class}, void.class);
            return;
        }
        // A null throwable is ignored completely, so nothing is emitted on errorSubject.
        if (isFinishing2() || throwable == null) {
            return;
        }
        errorSubject.onNext(new Pair2<Throwable, Integer>(throwable, 102));/* 转发到错误主题 */
        // payInfo.r selects which control to roll back after a failed intent. Values that are not
        // listed only emit the error.
        switch (payInfo.r) {
            case 0:
                // The coupon checkbox is reset to the order's own discount-card state, undoing the
                // user's toggle.
                if (discountCardBlock.hasCouponView()) {
                    discountCardBlock.getCouponView().setChecked(payInfo.d.isWithDiscountCard());
                }
                break;
            case 1:
                // The coupon dialog is refreshed only while it is visible. Otherwise the failure
                // leaves it alone.
                if (couponDialog != null && couponDialog.isShowing()) {
                    couponDialog.setOrder(payInfo.d);
                }
                break;
            case 4:
            // Cases 4 and 5 both reset the deal selection to payInfo.q's next state, without
            // notifying. payInfo.q must be non-null here.
            case 5: /* 此处需要重置选项 */
                seatDealsBlock.setSelectedParams(payInfo.q.genNextStateDealChosenParams(), false);
                break;
            case 11:
                initDiscountCardUnionPay();
                break;
        }
    }

    private void parseOrderArguments() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "d9214ef3e1f69680f2fd8154bc234158", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "d9214ef3e1f69680f2fd8154bc234158", new Class[0], void.class);
            return;
        }
        Bundle bundle = getIntent2().getExtras();
        if (bundle != null) {
            // An order passed in as a serializable "seat" extra takes precedence over a bare
            // "orderid" long.
            payOrder = (MoviePayOrder) bundle.getSerializable("seat");
            if (null != payOrder) {
                orderId = payOrder.getId();
            } else {
                orderId = bundle.getLong("orderid");
            }
            // isFirst is only overwritten when the key is present, so without it the field keeps
            // its current value.
            if (bundle.containsKey("first")) {
                isFirst = bundle.getBoolean("first", false);
            }
            dealsSelected = bundle.getBoolean("from_seat");
        }

        // A URI fallback runs only when no id came from the extras. Four spellings of the
        // parameter are accepted, with 0 as the default.
        if (0 == orderId) {
            //尝试从uri中获取orderId
            Uri uri = getIntent2().getData();
            orderId = UriParamUtils.getLongParam(uri, new String[]{"orderId", "orderID", "order_id", "orderid"}, 0L);
        }

        // A missing or non-positive id from every source throws, so the page cannot continue
        // without an order.
        if (orderId <= 0) {
            throw new IllegalArgumentException("Order id <= 0.");
        }
    }

    private void handlePayError(Throwable throwable, int code) {
        if (PatchProxy.isSupport(new Object[]{throwable, Integer.valueOf(code)}, this, quickRedirect, false, "6f62193faf8c7022624e8291cb6270dd", 4611686018427387904L, new Class[]{Throwable.class, Integer.TYPE}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{throwable, Integer.valueOf(code)}, this, quickRedirect, false, "6f62193faf8c7022624e8291cb6270dd", new Class[]{Throwable.class, Integer.TYPE}, void.class);
            return;
        }
        hideProgress();
        ServerException se = ErrorUtils.findCause(throwable, ServerException.class);

        if (se != null) {
            // Codes 105613 and 10000 show a notice whose dismissal is handled by
            // PayDismissListener.
            if (se.getErrorCode() == 105613 || se.getErrorCode() == 10000) {
                new android.support.v7.app.c.a(activity).b(se.getMessage()).a(CopyWriterManager.getInstance().getString5(R.string.movie_dialog_title)).a(CopyWriterManager.getInstance().getString5(R.string.movie_i_got_it), PayDialogClickListener.getInstance()).a(PayDismissListener.create(this)).b().show();
                return;
            } else if (se.getErrorCode() == 105610) {
                // Code 105610 shows a notice and then emits null on releaseSubject, which signals
                // a deal release with no callback.
                new android.support.v7.app.c.a(activity).b(se.getMessage()).a(CopyWriterManager.getInstance().getString5(R.string.movie_dialog_title)).a(CopyWriterManager.getInstance().getString5(R.string.movie_i_got_it), PayClickActionListener.create(this)).a(PayDismissActionListener.create(this)).b().show();
                releaseSubject.onNext(null);
                return;
            } else if (se.getErrorCode() == 105680) {
                // Code 105680 hands off to risk verification, and no error dialog is shown.
                MovieRouter.startRiskVerify2(getActivity(), se.getMessage(), "", "", PayRouteProvider.getInstance());
                return;
            }
        }
        // Anything not matched above, including a missing ServerException, falls through to the
        // generic dialog. Its confirm action carries the code.
        showErrorDialog(throwable, code);
    }

    public static void dismissDialog(DialogInterface dialog, int which) {
        if (PatchProxy.isSupport(new Object[]{dialog, Integer.valueOf(which)}, null, quickRedirect, true, "1f190c958d5e769b36b49dfce9322d39", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{dialog, Integer.valueOf(which)}, null, quickRedirect, true, "1f190c958d5e769b36b49dfce9322d39", new Class[]{DialogInterface.class, Integer.TYPE}, void.class);
            return;
        }
        dialog.dismiss();
    }

    public static void resetDiscountCardOnDismiss(MoviePayActivity payActivity, DialogInterface dialog) {
        if (PatchProxy.isSupport(new Object[]{payActivity, dialog}, null, quickRedirect, true, "62bf1bb9afaabc0d0985d78f862f9d26", 4611686018427387904L, new Class[]{MoviePayActivity.class, DialogInterface.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{payActivity, dialog}, null, quickRedirect, true, "62bf1bb9afaabc0d0985d78f862f9d26", new Class[]{MoviePayActivity.class, DialogInterface.class}, void.class);
            return;
        }
        // On dismiss, the discount card state is restored to the order's current flag. -1 is
        // passed as the second argument.
        payActivity.changeDiscountCard(payActivity.payOrder.isWithDiscountCard(), -1);
    }

    public static void finishOnClick(MoviePayActivity payActivity, DialogInterface dialog, int which) {
        if (PatchProxy.isSupport(new Object[]{payActivity, dialog, Integer.valueOf(which)}, null, quickRedirect, true, "4c5884441fb8b3c9f99f3cd70bce2a69", 4611686018427387904L, new Class[]{MoviePayActivity.class, DialogInterface.class, Integer.TYPE}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{payActivity, dialog, Integer.valueOf(which)}, null, quickRedirect, true, "4c5884441fb8b3c9f99f3cd70bce2a69", new Class[]{MoviePayActivity.class, DialogInterface.class, Integer.TYPE}, void.class);
            return;
        }
        payActivity.superFinish();
    }

    public static void finishOnNoticeDismiss(MoviePayActivity payActivity, DialogInterface dialog) {
        if (PatchProxy.isSupport(new Object[]{payActivity, dialog}, null, quickRedirect, true, "d151448e9f2aa3f37924f0ec772255cd", 4611686018427387904L, new Class[]{MoviePayActivity.class, DialogInterface.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{payActivity, dialog}, null, quickRedirect, true, "d151448e9f2aa3f37924f0ec772255cd", new Class[]{MoviePayActivity.class, DialogInterface.class}, void.class);
            return;
        }
        payActivity.superFinish();
    }

    private void showErrorDialog(Throwable throwable, int code) {
        if (PatchProxy.isSupport(new Object[]{throwable, Integer.valueOf(code)}, this, quickRedirect, false, "f09729f41f7a1abccf0f1ab5f42963fd", 4611686018427387904L, new Class[]{Throwable.class, Integer.TYPE}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{throwable, Integer.valueOf(code)}, this, quickRedirect, false, "f09729f41f7a1abccf0f1ab5f42963fd", new Class[]{Throwable.class, Integer.TYPE}, void.class);
            return;
        }
        new ErrorDialogHelper.Builder(getActivity()).setError(throwable).setConfirmListener(PayIndexedAction.create(this, code)).build().showError();
    }

    /* 打开路由，结果回调时带上 code */
    public static void openRouteForCode(MoviePayActivity payActivity, int code) {
        if (PatchProxy.isSupport(new Object[]{payActivity, Integer.valueOf(code)}, null, quickRedirect, true, "c14806d2641c3b41b3fafdcb6d2611b4", 4611686018427387904L, new Class[]{MoviePayActivity.class, Integer.TYPE}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{payActivity, Integer.valueOf(code)}, null, quickRedirect, true, "c14806d2641c3b41b3fafdcb6d2611b4", new Class[]{MoviePayActivity.class, Integer.TYPE}, void.class);
            return;
        }
        // The login route's result callback carries the code back to onRouteResult.
        MovieRouter.login2(payActivity.getActivity(), RouteIndexCallback.create(payActivity, code));
    }

    public static void onRouteResult(MoviePayActivity payActivity, int code, int result) {
        if (PatchProxy.isSupport(new Object[]{payActivity, Integer.valueOf(code), Integer.valueOf(result)}, null, quickRedirect, true, "a5aaf8075a88b4ab2ebc416012cc3549", 4611686018427387904L, new Class[]{MoviePayActivity.class, Integer.TYPE, Integer.TYPE}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{payActivity, Integer.valueOf(code), Integer.valueOf(result)}, null, quickRedirect, true, "a5aaf8075a88b4ab2ebc416012cc3549", new Class[]{MoviePayActivity.class, Integer.TYPE, Integer.TYPE}, void.class);
            return;
        }
        // The page reloads only for code 101 with result 1. Other codes or results do nothing.
        if (result == 1 && code == 101) {
            payActivity.reload();
        }
    }

    private Dialog buildErrorDialog(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, quickRedirect, false, "b587e64317378ca6fe2db9affff0a202", 4611686018427387904L, new Class[]{Throwable.class}, Dialog.class)) {
            return (Dialog) PatchProxy.accessDispatch(new Object[]{throwable}, this, quickRedirect, false, "b587e64317378ca6fe2db9affff0a202", new Class[]{Throwable.class}, Dialog.class);
        }
        String message = ErrorUtils.getNetworkErrorMessage(activity, throwable);
        return new android.support.v7.app.c.a(activity).b(message).a(CopyWriterManager.getInstance().getString5(R.string.movie_i_got_it), PayDefaultClickListener.getInstance()).a(CopyWriterManager.getInstance().getString5(R.string.movie_dialog_title)).b();
    }

    public static void cancelDialog(DialogInterface dialog, int which) {
        if (PatchProxy.isSupport(new Object[]{dialog, Integer.valueOf(which)}, null, quickRedirect, true, "ff97623b3819db92c0032989b8424909", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{dialog, Integer.valueOf(which)}, null, quickRedirect, true, "ff97623b3819db92c0032989b8424909", new Class[]{DialogInterface.class, Integer.TYPE}, void.class);
            return;
        }
        dialog.cancel();
    }

    public static void showLoadingOnDealSelect(MoviePayActivity payActivity, PayPresenter2.OrderRequest request) {
        if (PatchProxy.isSupport(new Object[]{payActivity, request}, null, quickRedirect, true, "5f06eff5a2d504d89e9a38057b28380f", 4611686018427387904L, new Class[]{MoviePayActivity.class, PayPresenter2.OrderRequest.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{payActivity, request}, null, quickRedirect, true, "5f06eff5a2d504d89e9a38057b28380f", new Class[]{MoviePayActivity.class, PayPresenter2.OrderRequest.class}, void.class);
            return;
        }
        // Each deal selection first puts the loading layout into state 0, then installs
        // fluidController as the current blocking dialog.
        payActivity.loadingLayout.setState(0);
        BlockingDialogHolder.setCurrent(payActivity.fluidController);
    }

    @Override
    public rx.d<PayPresenter2.OrderRequest> getDealSelectStream() {
        // Deal selections are exposed through the subject with a per-event action attached.
        // Subscribers see the selection only after that action.
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "071abff550c31e2abf5f3194313be07a", 4611686018427387904L, new Class[0], rx.d.class) ? (rx.d) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "071abff550c31e2abf5f3194313be07a", new Class[0], rx.d.class) : dealSelectSubject.b(PayStateAction.create(this));
    }
}
