package com.meituan.android.movie.tradebase.pay;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import com.drarevel.fluid.core.PendingBlocker;
import com.meituan.android.movie.tradebase.ErrorCodeException;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.ServerException;
import com.meituan.android.movie.tradebase.common.ActivityDelegate;
import com.meituan.android.movie.tradebase.common.MovieBaseView;
import com.meituan.android.movie.tradebase.common.view.MoviePhoneInputItem;
import com.meituan.android.movie.tradebase.coupon.GiftCardActivity;
import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDealsParams;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.model.MovieDealOrderRelease;
import com.meituan.android.movie.tradebase.pay.intent.ConfirmIntent;
import com.meituan.android.movie.tradebase.pay.model.MovieDrarevelCoupon;
import com.meituan.android.movie.tradebase.pay.model.MovieMultiPayInfo;
import com.meituan.android.movie.tradebase.pay.model.MoviePayInfoBase;
import com.meituan.android.movie.tradebase.pay.model.MoviePayOrder;
import com.meituan.android.movie.tradebase.pay.model.MoviePriceActivityAndCoupon;
import com.meituan.android.movie.tradebase.pay.presenter.PayPresenter2;
import com.meituan.android.movie.tradebase.pay.view.MoviePayOrderSubmitBlock;
import com.meituan.android.movie.tradebase.pay.view.MoviePaySeatDealsBlock;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.service.MoviePayOrderService;
import com.meituan.android.movie.tradebase.show.intent.Pair;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.CollectionUtils;
import com.meituan.android.movie.tradebase.util.StringUtils;
import com.meituan.android.movie.tradebase.util.TradeUtils;
import java.util.ArrayList;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class MoviePayActivity
        extends ActivityDelegate<MovieBaseView>
        implements PayView3, ConfirmIntent<MoviePayOrderService.MoviePayParams>, DealSelectionDialog.Listener {

    private static final int ORDER_FAILED = 101;

    public LinearLayout container;
    public MoviePayOrderSubmitBlock submitBlock;
    public MoviePaySeatDealsBlock seatDealsBlock;
    public NestedScrollView scrollView;
    private PopupWindow countDownPopup;
    public MoviePhoneInputItem phoneInput;

    public PayPresenter2 presenter;

    public long orderId;
    public MoviePayOrder payOrder;
    public MoviePayInfoBase payInfo;

    public rx.subjects.b<MoviePayOrderService.MoviePayParams> seatInfoSubject;
    public rx.subjects.b<Pair<Throwable, Integer>> errorSubject;
    public rx.subjects.b<Void> refreshSubject;

    public rx.subscriptions.b subscriptions;
    public rx.j<Long> countDownSubscriber;
    private CountDownHelper countDownHelper;
    public boolean isFirst;
    public long currentCinemaId;
    public PendingBlocker fluidController;
    public Drawable backgroundDrawable;
    public int initialTitleColor;
    public double payAmount;
    public double discountAmount;

    public rx.subjects.b<rx.functions.b<MovieDealOrderRelease>> releaseSubject;
    public rx.functions.b<MovieDealOrderRelease> releaseAction;
    public String orderId2;
    public boolean isDiscountApplied;
    private float dealTotal;
    private String pointCardCode;

    @Override
    public void onRestart() {
        super.onRestart();
        // Returning to this screen drops the presenter state, the running countdown, the pending
        // subscriptions and any saved gift card, so that stale order data is not reused.
        presenter.clearState();
        if (countDownHelper != null) {
            countDownHelper.cancelCountDown();
        }
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
        backgroundDrawable = null;
        GiftCardActivity.clearSavedGift(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The countdown popup is dismissed while the window still exists, since a popup left
        // showing after the activity is destroyed would outlive its window.
        if (countDownPopup != null && countDownPopup.isShowing()) {
            countDownPopup.dismiss();
        }
    }

    /**
     * An empty message means the phone is valid. The empty-number check runs first, so an empty
     * field reports the empty-phone text rather than the format error.
     */
    public void validatePhone() throws Exception {
        String error = "";
        if (TextUtils.isEmpty(getPhoneNumber())) {
            error = CopyWriterManager.getInstance().getString5(R.string.movie_phone_empty);
        } else if (!TradeUtils.isPhoneNumber(getPhoneNumber())) {
            error = CopyWriterManager.getInstance().getString5(R.string.movie_phone_error);
        }
        if (!TextUtils.isEmpty(error)) {
            throw new Exception(error);
        }
    }

    public void requestSubmit() {
        seatInfoSubject.onNext(buildPayRequest());
    }

    @Override
    public rx.d<MoviePayOrderService.MoviePayParams> confirm() {
        // Each submit click either errors out or emits the order info, which is then pushed into
        // seatInfoSubject. Both subscribing and observing happen on the main thread because the
        // error and service handlers touch views.
        return submitBlock.submitClicks().d(new Func1<Void, rx.d<MoviePayOrderService.MoviePayParams>>() {
            @Override
            public rx.d<MoviePayOrderService.MoviePayParams> call(Void aVoid) {
                // Once the discount has been applied, a further submit is refused with error code
                // 1. handleError shows that code in a dialog whose confirm button finishes the
                // screen.
                if (isDiscountApplied) {
                    throw new ErrorCodeException(CopyWriterManager.getInstance().getString5(R.string.movie_seat_pay_timeout), 1);
                }

                // Phone validation failures are rethrown as error code 2, which handleError shows
                // in a dialog that only dismisses, so the user can correct the number and submit
                // again.
                try {
                    validatePhone();
                    return rx.d.a(getPayOrderInfo(MoviePayActivity.this));
                } catch (Exception e) {
                    throw new ErrorCodeException(e.getMessage(), 2);
                }
            }
        })
                .d(seatInfoSubject)
                .a(AndroidSchedulers.mainThread())
                .b(AndroidSchedulers.mainThread())
                .a(ThrowableReporter2.create(this))
                .b(ServiceCallAction.create(this));
    }

    /**
     * Only ErrorCodeException codes 1 and 2 get a dialog. Every other throwable is dropped
     * silently here, but the progress indicator is hidden in all cases.
     */
    public static void handleError(MoviePayActivity activity, Throwable throwable) {
        if (throwable instanceof ErrorCodeException) {
            int errCode = ((ErrorCodeException) throwable).getErrorCode();
            switch (errCode) {
                case 1:
                    new AlertDialog.Builder(activity.activity)
                            .a(CopyWriterManager.getInstance().getString5(R.string.movie_dialog_title))
                            .b(throwable.getMessage())
                            .a(CopyWriterManager.getInstance().getString5(R.string.movie_confirm),
                                    DialogClickListener2.create(activity))
                            .b()
                            .show();
                    break;
                case 2:
                    new AlertDialog.Builder(activity.activity)
                            .a(CopyWriterManager.getInstance().getString5(R.string.movie_dialog_title))
                            .b(throwable.getMessage())
                            .a(CopyWriterManager.getInstance().getString5(R.string.movie_confirm), SingletonDialogClickListener.getInstance())
                            .b()
                            .show();
                    break;
                default:
                    break;
            }
        }
        activity.hideProgress();
    }

    public static void dismissAndFinish(MoviePayActivity activity, DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.activity.finish();
    }

    public static void dismissDialog2(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static void showSubmitting(MoviePayActivity activity, MoviePayOrderService.MoviePayParams params) {
        activity.showProgress(CopyWriterManager.getInstance().getString5(R.string.movie_submitting));
        MovieStatistics.sendClick(MovieStatistics.getText(activity.getContext(), "BID_PAY_SEAT_CLICK_SUBMIT"));
    }

    public String getPhoneNumber() {
        return phoneInput.getPhoneNumber();
    }

    /**
     * This always returns a new list, empty when there is no price cell or no chosen coupons, so
     * callers never receive null.
     */
    private List<MovieDrarevelCoupon> getChosenCoupons2() {
        ArrayList<MovieDrarevelCoupon> coupons = new ArrayList<>();
        MoviePriceActivityAndCoupon priceCell = payOrder.getActivityAndCouponCell();
        if (priceCell != null) {
            List<MovieDrarevelCoupon> chosenCoupons = priceCell.getChosenCouponList();
            if (!CollectionUtils.isEmpty(chosenCoupons)) {
                coupons.addAll(chosenCoupons);
            }
        }
        return coupons;
    }

    /**
     * Builds the submit payload from the current screen state. payOrder must already be loaded,
     * since its id, price type, discount-card flag and member-card param are read without a null
     * check. Amounts are sent as strings via String.valueOf, so a payAmount of 35.0 goes out as
     * "35.0".
     */
    private MoviePayOrderService.MoviePayParams buildPayRequest() {
        // builder() is static and only reached through the cast null reference
        return ((MoviePayOrderService.MoviePayParams) null)
                .builder()
                .orderId(payOrder.getId())
                .cinemaId(currentCinemaId)
                .coupons(getChosenCoupons2())
                .dealItems(seatDealsBlock != null ? MovieChosenDealsParams.getRequestDealParams(seatDealsBlock.getCurrentStateParams()) : new ArrayList())
                .payAmount(String.valueOf(payAmount))
                .discountAmount(String.valueOf(discountAmount))
                .withDiscountCard(payOrder.isWithDiscountCard())
                .phone(getPhoneNumber())
                .priceType(payOrder.getPriceType())
                .pointCardParam(getPointCardParam())
                .dealTotal(String.valueOf(dealTotal))
                .memberCardParam(payOrder.getEmemberCardParamString())
                .chosenCoupons(getChosenCoupons())
                .riskToken(MovieRouter.riskVerifyToken())
                .build();
    }

    public String getPointCardParam() {
        // The point-card parameter is sent only when the order has a "pointCard" price cell.
        // Otherwise, or when payOrder is still null, it is sent as an empty string.
        if (payOrder == null || payOrder.getPriceCell("pointCard") == null) {
            return "";
        } else {
            return getPointCardText();
        }
    }

    public String getPointCardText() {
        if (!StringUtils.isEmptyOrNullString(pointCardCode)) {
            return pointCardCode;
        } else {
            return "";
        }
    }

    @Override
    public void showPayInfo(MoviePayInfoBase payInfo, boolean success) {
        // The order event is sent before the finishing and discount checks, so it still fires when
        // the rest of the result is ignored. The cast assumes a successful result is always a
        // MovieMultiPayInfo.
        if (success && !isFinishing2()) {
            MovieMultiPayInfo info = (MovieMultiPayInfo) payInfo;
            MovieStatistics.sendOrderEvent("c_TGioz", String.valueOf(info.getSellOrderIdListStr()), getClass().getName());
        }
        hideProgress();
        // Once the discount is applied or the screen is closing, the result is dropped after
        // hiding progress, so no dialog or navigation starts.
        if (isDiscountApplied || isFinishing2()) {
            return;
        }

        if (success) {
            final MovieMultiPayInfo info = (MovieMultiPayInfo) payInfo;
            setPayInfo(payInfo);
            if (info.isRequestSucceed()) {
                // A server total that differs from what the page showed needs explicit
                // confirmation. The dialog cannot be cancelled by tapping outside, and its cancel
                // button goes through DialogClickListener.
                if (isAmountMatched(info)) {
                    // A non-empty pay prompt must be acknowledged before continuing to payment.
                    // With no prompt, payment starts at once.
                    if (!TextUtils.isEmpty(info.getPayPrompt())) {
                        new AlertDialog.Builder(activity)
                                .a(CopyWriterManager.getInstance().getString5(R.string.movie_confirm),
                                        PayInfoDialogClickListener.create(this, payInfo))
                                .a(CopyWriterManager.getInstance().getString5(R.string.movie_dialog_title))
                                .b(info.getPayPrompt())
                                .b()
                                .show();
                    } else {
                        goToPay(info);
                    }
                } else {
                    String amount = TradeUtils.formatDecimal(info.allNeedPay);
                    String message = CopyWriterManager.getInstance().getFormattedString(R.string.movie_pay_price_changed_prompt, new Object[]{amount});
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                            .a(false)
                            .a(CopyWriterManager.getInstance().getString5(R.string.movie_dialog_title))
                            .b(message)
                            .a(CopyWriterManager.getInstance().getString5(R.string.movie_confirm_to_pay),
                                    MultiPayDialogClickListener.create(this, info))
                            .b(CopyWriterManager.getInstance().getString5(R.string.movie_cancel),
                                    DialogClickListener.create(this));
                    builder.b().show();
                }
            } else {
                // A failed request without a server message falls back to the generic
                // submit-failure text. It is reported through errorSubject tagged with
                // ORDER_FAILED.
                String errMsg = info.getMessage();
                if (TextUtils.isEmpty(errMsg)) {
                    errMsg = CopyWriterManager.getInstance().getString5(R.string.movie_submit_order_failure);
                }
                errorSubject.onNext(new Pair<Throwable, Integer>(new ServerException(errMsg, info.errCode), ORDER_FAILED));
            }
        } else {
            // When the call was not successful, the raw payInfo is still handed to goToPay.
            // goToPay does nothing when payInfo is null.
            goToPay(payInfo);
        }
    }

    public static void confirmPriceChange(MoviePayActivity activity, MovieMultiPayInfo info, DialogInterface dialog, int which) {
        activity.goToPay(info);
    }

    /**
     * Pushes the stored release action so the order is released when the user declines the changed
     * price.
     */
    public static void releaseOrder(MoviePayActivity activity, DialogInterface dialog, int which) {
        activity.releaseSubject.onNext(activity.releaseAction);
    }

    public static void payAfterConfirm(MoviePayActivity activity, MoviePayInfoBase payInfo, DialogInterface dialog, int which) {
        activity.goToPay(payInfo);
    }

    /**
     * Orders that still need payment open the cashier with the trade number and token. Fully
     * covered orders skip the cashier and go straight to the seat pay result for orderId.
     */
    public void goToPay(MoviePayInfoBase payInfo) {
        if (payInfo != null) {
            if (payInfo.isNeedPay()) {
                MovieRouter.cashier2(getActivity(), payInfo.getTradeNo(), payInfo.getPayToken(), 2);
            } else {
                startActivity2(MovieRouter.seatPayResultIntent(orderId));
            }
        }
    }

}
