/*
 * Runs the deal order confirmation screen as an ActivityDelegate that also serves as the
 * DealOrderView for a DealPresenter. Opening the page checks login, then either restores a saved
 * pre-order from the bundle or loads the deal and turns it into a pre-order. The deal comes from
 * the intent extra, or is fetched by dealId from the route URI. bindPreOrder then wires that
 * pre-order into the views. From then on, quantity, coupon, discount-card and submit inputs are
 * exposed as rx Observables of DealOrderParams, and the show* callbacks rebind prices, open the
 * cashier or show errors. The failureState string and the onActivityResult request codes decide
 * whether an error leads to a retry, a release of the submitted order, or leaving the page.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import com.meituan.android.movie.tradebase.common.RxView;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.meituan.android.movie.tradebase.ErrorCodeException;
import com.meituan.android.movie.tradebase.ErrorUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.ServerException;
import com.meituan.android.movie.tradebase.bridge.holder.ApplicationContextHolder;
import com.meituan.android.movie.tradebase.common.ActivityDelegate;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.common.view.MovieNumberPicker;
import com.meituan.android.movie.tradebase.common.view.MoviePhoneInputItem;
import com.meituan.android.movie.tradebase.common.view.indep.MovieFormDefaultItem;
import com.meituan.android.movie.tradebase.common.view.indep.MovieFormNumberPickerItem;
import com.meituan.android.movie.tradebase.coupon.view.CouponListDialog;
import com.meituan.android.movie.tradebase.deal.DealOrderParams;
import com.meituan.android.movie.tradebase.deal.bean.MovieCouponOrderParams;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealDetail;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealOrderSubmitResult;
import com.meituan.android.movie.tradebase.deal.indep.view.BigImageDialog;
import com.meituan.android.movie.tradebase.deal.indep.view.MovieDealPayMoreDetailBlock;
import com.meituan.android.movie.tradebase.deal.indep.view.MovieDealPayPromotionBlock;
import com.meituan.android.movie.tradebase.deal.indep.view.MovieDealPayRefundBlock;
import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.android.movie.tradebase.deal.view.MovieDealMoreDetailDialog;
import com.meituan.android.movie.tradebase.deal.view.MovieDealOrderTopItem;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.log.CodeLogger;
import com.meituan.android.movie.tradebase.log.SafeActionSubscriber;
import com.meituan.android.movie.tradebase.model.MovieDealOrderRelease;
import com.meituan.android.movie.tradebase.model.MovieDealPriceCellItemModel;
import com.meituan.android.movie.tradebase.model.MovieDiscountCardPriceInfo;
import com.meituan.android.movie.tradebase.model.MovieMmcsResponse;
import com.meituan.android.movie.tradebase.model.PromotionPriceSelector;
import com.meituan.android.movie.tradebase.pay.model.MovieDealPreOrder;
import com.meituan.android.movie.tradebase.pay.model.MovieDrarevelCoupon;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.service.MovieDealService;
import com.meituan.android.movie.tradebase.show.intent.MutablePair;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.ErrorDialogHelper;
import com.meituan.android.movie.tradebase.util.StringUtils;
import com.meituan.android.movie.tradebase.util.ToastUtils;
import com.meituan.android.movie.tradebase.util.UriParamUtils;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Holds all page state in fields shared across the rx callbacks. The public static helpers take
 * the presenter as their first argument and serve as the bodies of this class's lambdas and
 * listeners, so each one only forwards to or updates that instance.
 */
public class DealOrderActivityPresenter extends ActivityDelegate<OrderSubmitCallback> implements DealOrderView {
    /**
     * Read by the PatchProxy.isSupport guards at the top of the methods. When a redirect is
     * reported for a method, its arguments go to PatchProxy.accessDispatch and the method's own
     * body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Records which load failed last: "deal_info_faild" after a failed pre-order load,
     * "pay_deal_faild" after showPayError, and empty at start. onErrorDialogButton and
     * onActivityResult (requestCode 3 with RESULT_OK) read it to pick loadDealDetail or
     * emitCurrentParams as the retry; any other value retries nothing.
     */
    public String failureState;

    /**
     * The coupon dialog most recently opened by showCouponDialog, or null before the first one.
     * While it is showing, showToast sends messages to it instead of the activity, bindOrderInfo
     * refreshes its data, and refreshPrices shows the voucher toast instead of the discount-card
     * text.
     */
    public CouponListDialog couponDialog;

    /**
     * Replaced by a new dialog on each more-detail click; the field keeps only the latest one.
     */
    public MovieDealMoreDetailDialog dealBriefDialog;

    /**
     * Holds the deal-detail and pre-order load subscriptions, and onRestart clears it, which
     * unsubscribes any load still running. The release, click and quantity subscriptions made
     * elsewhere are not added here.
     */
    public rx.subscriptions.CompositeSubscription subscriptions;

    /**
     * Created anew on each bindPreOrder and given this presenter through setPresenter.
     * requestPreOrder feeds it and onDestroy releases it; it stays null until a pre-order has been
     * bound.
     */
    public DealPresenter orderStateHelper;

    /**
     * Looked up once in the constructor. It supplies the fallback mobile in resolvePhone and the
     * user id that makes the saved-phone preference key specific to each user.
     */
    public ILoginSession loginSession;

    /**
     * Inflated in initViews only while still null; later calls reuse the same instance.
     */
    private View contentView;
    private LinearLayout contentContainer;
    private LinearLayout orderInfoLayout;
    private MovieDealOrderTopItem orderTopItem;
    private MovieDealPayMoreDetailBlock moreDetailBlock;
    private MovieDealPayRefundBlock refundBlock;
    private MovieFormNumberPickerItem numberPicker;
    private MovieDealPayPromotionBlock promotionBlock;
    private MovieFormDefaultItem couponsItem;
    private MoviePhoneInputItem phoneItem;
    private MovieFormDefaultItem priceTotalItem;
    private Button submitButton;

    /**
     * The last successful submit result, or the one restored from the bundle in restoreState.
     * onActivityResult and releaseOrder read its paymentInfo.disOrderId, and releaseOrder skips
     * the release request while it is null.
     */
    private MovieDealOrderSubmitResult submitResult;
    /**
     * The pre-order currently bound. buildOrderParams, buildCurrentParams, parseOriginPrice and
     * hasDiscountCard read it, so the params builders need it set first.
     */
    private MovieDealPreOrder preOrder;

    /**
     * Copied from the intent URI in bindPreOrder and sent as the id of each DealOrderParams built
     * by buildOrderParams or buildCurrentParams.
     */
    private long cinemaId;
    /**
     * Whether order params ask for the discount card, as their selected flag. It is set from the
     * pre-order on bind and forced true on return from the discount-card pay result page. Each
     * promotion-block toggle overwrites it in buildDiscountCardParams.
     */
    private boolean withDiscountCard;
    /**
     * The phone that last passed validation in observeResult; null until a submit click passes the
     * check.
     */
    private String userPhone;
    /**
     * The total shown last: allNeedPay from refreshPrices, or the origin-price fallback from
     * refreshTotal. buildCurrentParams sends it as info.
     */
    private String totalPriceText;

    /**
     * Chooses the toast text in refreshPrices from the promotion info and the quantity. It is
     * reset when the discount-card pay result page returns.
     */
    private PromotionPriceSelector discountCardHelper;

    /**
     * Resubmits built by emitCurrentParams. They merge into observeResult after the phone check,
     * so they skip validation but still save the phone and show progress.
     */
    private rx.subjects.PublishSubject<DealOrderParams> submitSubject;
    /**
     * Merged into payCancel after the picker's progress step, so its values show no loading text.
     */
    private rx.subjects.PublishSubject<Integer> numberSubject;
    /**
     * Carries quantities. bindPreOrder subscribes to it to build order params and request a new
     * pre-order, and emitQuantity is the only producer in this class.
     */
    private rx.subjects.PublishSubject<Integer> quantitySubject;
    /**
     * Coupon lists picked in the dialog, forwarded by onCouponsSelected and turned into params by
     * pointCard.
     */
    private rx.subjects.PublishSubject<List<MovieDrarevelCoupon>> couponsSubject;
    /**
     * Emits disOrderId when requestCode 1 comes back with any result other than RESULT_OK;
     * observeOrderId exposes it.
     */
    private rx.subjects.PublishSubject<Long> orderIdSubject;

    /**
     * Sets failureState to empty and creates every subject and the subscription holder before any
     * lifecycle callback can use them. The login service is looked up with the application
     * context, not the activity.
     */
    public DealOrderActivityPresenter(FragmentActivity father) {
        super(father);
        if (PatchProxy.isSupport(new Object[]{father}, this, changeQuickRedirect, false, "59b03932e5e826e4ab246cb50c27d00a", 6917529027641081856L, new Class[]{FragmentActivity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{father}, this, changeQuickRedirect, false, "59b03932e5e826e4ab246cb50c27d00a", new Class[]{FragmentActivity.class}, Void.TYPE);
            return;
        }
        this.failureState = "";
        this.discountCardHelper = new PromotionPriceSelector();
        this.orderIdSubject = rx.subjects.PublishSubject.create();
        this.subscriptions = new rx.subscriptions.CompositeSubscription();
        this.loginSession = (ILoginSession) ServiceProviderLoader.getProvider(ApplicationContextHolder.getContext(), ILoginSession.class);
        this.submitSubject = rx.subjects.PublishSubject.create();
        this.numberSubject = rx.subjects.PublishSubject.create();
        this.quantitySubject = rx.subjects.PublishSubject.create();
        this.couponsSubject = rx.subjects.PublishSubject.create();
    }

    @Override
    public void initRouteParams(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "f34675ae04e9cf1fa51e0beeb9f30e9b", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "f34675ae04e9cf1fa51e0beeb9f30e9b", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.initRouteParams(bundle);
        // The layout is set before the login branch, so the page has its content view even while
        // the login step is pending.
        setContentView(R.layout.movie_activity_deal_order_confirmation);
        // When logged in, the page restores or loads. Otherwise navigate gets a callback:
        // handleStepResult re-enters this method on result 1, which sets the content view and
        // checks login again; any other result finishes the page.
        if (isLogin()) {
            restoreState(bundle);
        } else {
            navigate(resultCode -> handleStepResult(this, bundle, resultCode));
        }
    }

    /**
     * Click handler for the coupon row when the pre-order has a coupon cell; it opens the coupon
     * dialog on that cell's data.
     */
    public static void onCouponCellClick(DealOrderActivityPresenter dealOrderActivityPresenter, MovieDealPriceCellItemModel movieDealPriceCellItemModel, View view) {
        if (PatchProxy.isSupport(new Object[]{dealOrderActivityPresenter, movieDealPriceCellItemModel, view}, null, changeQuickRedirect, true, "4d766c72fc05750cff1250178167d382", 4611686018427387904L, new Class[]{DealOrderActivityPresenter.class, MovieDealPriceCellItemModel.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dealOrderActivityPresenter, movieDealPriceCellItemModel, view}, null, changeQuickRedirect, true, "4d766c72fc05750cff1250178167d382", new Class[]{DealOrderActivityPresenter.class, MovieDealPriceCellItemModel.class, View.class}, Void.TYPE);
        } else {
            dealOrderActivityPresenter.showCouponDialog(movieDealPriceCellItemModel);
        }
    }

    /**
     * Click handler for the coupon row when there is no coupon cell; it opens the dialog with null
     * data.
     */
    public static void onEmptyCouponClick(DealOrderActivityPresenter dealOrderActivityPresenter, View view) {
        if (PatchProxy.isSupport(new Object[]{dealOrderActivityPresenter, view}, null, changeQuickRedirect, true, "3bb1bd43752abc36e611e39a407a2c8f", 4611686018427387904L, new Class[]{DealOrderActivityPresenter.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dealOrderActivityPresenter, view}, null, changeQuickRedirect, true, "3bb1bd43752abc36e611e39a407a2c8f", new Class[]{DealOrderActivityPresenter.class, View.class}, Void.TYPE);
        } else {
            dealOrderActivityPresenter.showCouponDialog(null);
        }
    }

    /**
     * Selection listener of the coupon dialog. The chosen list goes to couponsSubject, which
     * pointCard turns into order params.
     */
    public static void onCouponsSelected(DealOrderActivityPresenter dealOrderActivityPresenter, View view, List<MovieDrarevelCoupon> list) {
        if (PatchProxy.isSupport(new Object[]{dealOrderActivityPresenter, view, list}, null, changeQuickRedirect, true, "3d933792fba799d05714f674a15ea892", 4611686018427387904L, new Class[]{DealOrderActivityPresenter.class, View.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dealOrderActivityPresenter, view, list}, null, changeQuickRedirect, true, "3d933792fba799d05714f674a15ea892", new Class[]{DealOrderActivityPresenter.class, View.class, List.class}, Void.TYPE);
        } else {
            dealOrderActivityPresenter.couponsSubject.onNext(list);
        }
    }

    /**
     * Only result 1 retries the page setup with the original bundle; every other result ends the
     * page.
     */
    public static void handleStepResult(DealOrderActivityPresenter dealOrderActivityPresenter, Bundle bundle, int i) {
        if (PatchProxy.isSupport(new Object[]{dealOrderActivityPresenter, bundle, new Integer(i)}, null, changeQuickRedirect, true, "1997706c79677f7cd4e68533987e7bae", 4611686018427387904L, new Class[]{DealOrderActivityPresenter.class, Bundle.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dealOrderActivityPresenter, bundle, new Integer(i)}, null, changeQuickRedirect, true, "1997706c79677f7cd4e68533987e7bae", new Class[]{DealOrderActivityPresenter.class, Bundle.class, Integer.TYPE}, Void.TYPE);
        } else if (i == 1) {
            dealOrderActivityPresenter.initRouteParams(bundle);
        } else {
            dealOrderActivityPresenter.finish();
        }
    }

    /**
     * A non-null bundle means saved state: the submit result and pre-order come from it and no
     * network load runs. A null bundle starts the load chain.
     */
    private void restoreState(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "cce0c087bbd746192311ca65979d5b22", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "cce0c087bbd746192311ca65979d5b22", new Class[]{Bundle.class}, Void.TYPE);
        } else if (bundle != null) {
            // The keys match the ones onRestoreInstanceState writes.
            this.submitResult = (MovieDealOrderSubmitResult) bundle.getSerializable("key_submit_result");
            // bindPreOrder finishes the page if the saved pre-order is null.
            bindPreOrder((MovieDealPreOrder) bundle.getSerializable("key_pre_order"));
        } else {
            loadDealDetail();
        }
    }

    /**
     * Loads the deal and then its pre-order. A deal passed in the intent extra "movie_deal" is
     * used as is; otherwise the detail is fetched first. This is also the retry target after a
     * failed deal-info load.
     */
    private void loadDealDetail() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d9e2bd0476f4bc8a5d1259d396a5b6cb", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d9e2bd0476f4bc8a5d1259d396a5b6cb", new Class[0], Void.TYPE);
            return;
        }
        long cinemaId = getCinemaId();
        MovieDeal movieDeal = (MovieDeal) getIntent().getSerializableExtra("movie_deal");
        // The progress stays up until onPreOrderLoaded, onPreOrderError or onDealDetailError hides
        // it.
        showProgressRes(R.string.movie_data_loading);
        if (movieDeal != null) {
            loadPreOrder(movieDeal, cinemaId);
            return;
        }
        // For example, dealId=123 in the route URI requests the detail of deal 123 with the cinema
        // id read above, and true as the third argument.
        long longParam = UriParamUtils.getLongParam(getRouteUri(), "dealId");
        // The subscription is kept in subscriptions so that onRestart can cancel a fetch still
        // running.
        this.subscriptions.add(MovieDealService.getInstance().getDealDetail(longParam, cinemaId, true).compose(RxSchedulers.observableTransformer()).subscribe((MovieDealDetail movieDealDetail) -> onDealDetailLoaded(this, cinemaId, movieDealDetail), (Throwable error) -> onDealDetailError(this, error)));
    }

    /**
     * Hands the fetched deal on to the pre-order load with the same cinema id.
     */
    public static void onDealDetailLoaded(DealOrderActivityPresenter dealOrderActivityPresenter, long cinemaId, MovieDealDetail movieDealDetail) {
        if (PatchProxy.isSupport(new Object[]{dealOrderActivityPresenter, new Long(cinemaId), movieDealDetail}, null, changeQuickRedirect, true, "a5a616d9be01efe6d629b45f02d7b8ca", 4611686018427387904L, new Class[]{DealOrderActivityPresenter.class, Long.TYPE, MovieDealDetail.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dealOrderActivityPresenter, new Long(cinemaId), movieDealDetail}, null, changeQuickRedirect, true, "a5a616d9be01efe6d629b45f02d7b8ca", new Class[]{DealOrderActivityPresenter.class, Long.TYPE, MovieDealDetail.class}, Void.TYPE);
        } else {
            dealOrderActivityPresenter.loadPreOrder(movieDealDetail.dealDetail, cinemaId);
        }
    }

    /**
     * A failed deal-detail fetch is not retried: the user sees the network tip and the page
     * closes.
     */
    public static void onDealDetailError(DealOrderActivityPresenter dealOrderActivityPresenter, Throwable error) {
        if (PatchProxy.isSupport(new Object[]{dealOrderActivityPresenter, error}, null, changeQuickRedirect, true, "7251098dffb31c5e947b54799ed4b857", 4611686018427387904L, new Class[]{DealOrderActivityPresenter.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dealOrderActivityPresenter, error}, null, changeQuickRedirect, true, "7251098dffb31c5e947b54799ed4b857", new Class[]{DealOrderActivityPresenter.class, Throwable.class}, Void.TYPE);
            return;
        }
        dealOrderActivityPresenter.hideProgress();
        dealOrderActivityPresenter.showToast(CopyWriterManager.getInstance().getString(R.string.movie_net_error_tips));
        dealOrderActivityPresenter.finish();
    }

    /**
     * Runs one (deal, cinema id) pair through the mapper from DealPresenter.createDealMapper.
     * SafeActionSubscriber routes the response or the error to the two static handlers, and the
     * subscription is kept for onRestart.
     */
    private void loadPreOrder(MovieDeal movieDeal, long cinemaId) {
        if (PatchProxy.isSupport(new Object[]{movieDeal, new Long(cinemaId)}, this, changeQuickRedirect, false, "78300206eb8f8d9b484dea24174fa279", 4611686018427387904L, new Class[]{MovieDeal.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieDeal, new Long(cinemaId)}, this, changeQuickRedirect, false, "78300206eb8f8d9b484dea24174fa279", new Class[]{MovieDeal.class, Long.TYPE}, Void.TYPE);
            return;
        }
        rx.Subscription subscribe = rx.Observable.just(new MutablePair<>(movieDeal, Long.valueOf(cinemaId))).compose(DealPresenter.createDealMapper()).subscribe(new SafeActionSubscriber<>((MovieMmcsResponse movieMmcsResponse) -> onPreOrderLoaded(this, movieMmcsResponse), (Throwable error) -> onPreOrderError(this, error)));
        this.subscriptions.add(subscribe);
    }

    /**
     * Resolves the pre-order response into one of three outcomes. With no data, the page closes
     * with a network tip. An empty dealTip binds the pre-order. A non-empty dealTip shows the tip
     * and the page closes.
     */
    public static void onPreOrderLoaded(DealOrderActivityPresenter dealOrderActivityPresenter, MovieMmcsResponse movieMmcsResponse) {
        if (PatchProxy.isSupport(new Object[]{dealOrderActivityPresenter, movieMmcsResponse}, null, changeQuickRedirect, true, "732c72000ce5c2e557fa0bc2c75f0e42", 4611686018427387904L, new Class[]{DealOrderActivityPresenter.class, MovieMmcsResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dealOrderActivityPresenter, movieMmcsResponse}, null, changeQuickRedirect, true, "732c72000ce5c2e557fa0bc2c75f0e42", new Class[]{DealOrderActivityPresenter.class, MovieMmcsResponse.class}, Void.TYPE);
            return;
        }
        // Progress is hidden first, so every branch below leaves it off.
        dealOrderActivityPresenter.hideProgress();
        if (movieMmcsResponse.getData() == null) {
            dealOrderActivityPresenter.showToast(CopyWriterManager.getInstance().getString(R.string.movie_net_error_tips));
            dealOrderActivityPresenter.finish();
            return;
        }
        MovieDealPreOrder movieDealPreOrder = (MovieDealPreOrder) movieMmcsResponse.getData();
        String dealTip = "";
        if (movieDealPreOrder.dealBrief != null) {
            dealTip = movieDealPreOrder.dealBrief.dealTip;
        }
        // For example, a null dealBrief gives dealTip "", so the pre-order is bound. A promotion
        // priceText, when present, is toasted before binding.
        if (TextUtils.isEmpty(dealTip)) {
            if (movieDealPreOrder.promotionInfo != null && !TextUtils.isEmpty(movieDealPreOrder.promotionInfo.priceText)) {
                dealOrderActivityPresenter.showToast(movieDealPreOrder.promotionInfo.priceText);
            }
            dealOrderActivityPresenter.bindPreOrder(movieDealPreOrder);
        } else if (dealOrderActivityPresenter.isCouponDialogShowing()) {
            dealOrderActivityPresenter.couponDialog.showToast(dealTip);
            dealOrderActivityPresenter.finish();
        } else {
            // The deal cannot be ordered: show its tip and leave once the user confirms.
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(dealOrderActivityPresenter.getContext());
            builder.setMessage(dealTip);
            // Pressing the negative button finishes the page.
            builder.setNegativeButton("我知道了", new DialogInterface.OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    if (PatchProxy.isSupport(new Object[]{dialogInterface, new Integer(i)}, this, changeQuickRedirect, false, "94f2c1500026d23342d8d070fb48d6c9", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{dialogInterface, new Integer(i)}, this, changeQuickRedirect, false, "94f2c1500026d23342d8d070fb48d6c9", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                    } else {
                        dealOrderActivityPresenter.finish();
                    }
                }
            });
            builder.create().show();
        }
    }

    /**
     * Marks the failure as deal_info_faild, so the error dialog's confirm button, or RESULT_OK for
     * requestCode 3, reruns loadDealDetail. The error is also logged under the activity class.
     */
    public static void onPreOrderError(DealOrderActivityPresenter dealOrderActivityPresenter, Throwable error) {
        if (PatchProxy.isSupport(new Object[]{dealOrderActivityPresenter, error}, null, changeQuickRedirect, true, "af0df8dda9f8e974682f3826ebefc0bb", 4611686018427387904L, new Class[]{DealOrderActivityPresenter.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dealOrderActivityPresenter, error}, null, changeQuickRedirect, true, "af0df8dda9f8e974682f3826ebefc0bb", new Class[]{DealOrderActivityPresenter.class, Throwable.class}, Void.TYPE);
            return;
        }
        dealOrderActivityPresenter.hideProgress();
        dealOrderActivityPresenter.failureState = "deal_info_faild";
        dealOrderActivityPresenter.showErrorDialog(error);
        CodeLogger.logError(dealOrderActivityPresenter.getActivity().getClass(), "get deal pre pay order", error);
    }

    /**
     * Routes a toast to the coupon dialog while it is showing, otherwise to the activity, so
     * messages raised during coupon selection appear inside the dialog.
     */
    private void showToast(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, "dcd6d3f2f2dcd686c90efab186906ac3", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, "dcd6d3f2f2dcd686c90efab186906ac3", new Class[]{String.class}, Void.TYPE);
        } else if (isCouponDialogShowing()) {
            this.couponDialog.showToast(message);
        } else {
            ToastUtils.showToast(getActivity(), message);
        }
    }

    /**
     * Binds a pre-order and wires the page for later changes. The views are looked up, filled and
     * priced, then a fresh DealPresenter receives this presenter, and quantitySubject is hooked up
     * to request a new pre-order for each quantity. A null pre-order closes the page.
     */
    private void bindPreOrder(MovieDealPreOrder movieDealPreOrder) {
        if (PatchProxy.isSupport(new Object[]{movieDealPreOrder}, this, changeQuickRedirect, false, "9eb05c8fedbc788dea6f74503b792b71", 4611686018427387904L, new Class[]{MovieDealPreOrder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieDealPreOrder}, this, changeQuickRedirect, false, "9eb05c8fedbc788dea6f74503b792b71", new Class[]{MovieDealPreOrder.class}, Void.TYPE);
            return;
        }
        // The cinema id is re-read here; buildOrderParams and buildCurrentParams copy this field
        // into id.
        this.cinemaId = getCinemaId();
        this.preOrder = movieDealPreOrder;
        if (this.preOrder == null) {
            finish();
            return;
        }
        // Read after preOrder is assigned, because hasDiscountCard reads that field.
        this.withDiscountCard = hasDiscountCard();
        this.orderStateHelper = new DealPresenter();
        // initViews must run before bindOrderInfo and refreshPrices, which write into the views it
        // looks up. It must also run before setPresenter, because the DealOrderView observables
        // read numberPicker, promotionBlock and submitButton.
        initViews();
        bindOrderInfo(this.preOrder);
        refreshPrices(this.preOrder);
        this.orderStateHelper.setPresenter(this);
        // Actions.empty drops errors on this chain, and buildOrderParams finds preOrder already
        // set. For example, emitQuantity with 3 on the picker builds params with count 3 and sends
        // them to createPreOrder.
        this.quantitySubject.map((Integer quantity) -> buildOrderParams(quantity)).subscribe((DealOrderParams dealOrderParams) -> requestPreOrder(this, dealOrderParams), rx.functions.Actions.empty());
    }

    /**
     * Forwards the params built for a quantity to the DealPresenter created in bindPreOrder.
     */
    public static void requestPreOrder(DealOrderActivityPresenter dealOrderActivityPresenter, DealOrderParams dealOrderParams) {
        if (PatchProxy.isSupport(new Object[]{dealOrderActivityPresenter, dealOrderParams}, null, changeQuickRedirect, true, "2a7ca38e512f6bfacba2f58b791d6861", 4611686018427387904L, new Class[]{DealOrderActivityPresenter.class, DealOrderParams.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dealOrderActivityPresenter, dealOrderParams}, null, changeQuickRedirect, true, "2a7ca38e512f6bfacba2f58b791d6861", new Class[]{DealOrderActivityPresenter.class, DealOrderParams.class}, Void.TYPE);
        } else {
            dealOrderActivityPresenter.orderStateHelper.createPreOrder(dealOrderParams);
        }
    }

    @Override
    public void onRestart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9ec221f37b1d005299a854ec90f86c57", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9ec221f37b1d005299a854ec90f86c57", new Class[0], Void.TYPE);
            return;
        }
        // clear unsubscribes pending deal and pre-order loads but keeps the holder usable for
        // later adds.
        this.subscriptions.clear();
        super.onRestart();
    }

    @Override
    public void onDestroy() {
        // The DealPresenter is null if the page never bound a pre-order. It is released only here:
        // a released one would handle no later quantity change or submit.
        if (this.orderStateHelper != null) {
            this.orderStateHelper.release();
        }
        super.onDestroy();
    }

    /**
     * False while no pre-order is bound; otherwise the pre-order's own flag.
     */
    private boolean hasDiscountCard() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2f46b8257e47b6c84d3d6a0a3e181d92", 4611686018427387904L, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2f46b8257e47b6c84d3d6a0a3e181d92", new Class[0], Boolean.TYPE)).booleanValue() : this.preOrder != null && this.preOrder.isWithDiscountCard();
    }

    @Override
    public void applyRouteData(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, "d702edb489af9b432d16b6f4ce760008", 4611686018427387904L, new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, "d702edb489af9b432d16b6f4ce760008", new Class[]{Intent.class}, Void.TYPE);
            return;
        }
        super.applyRouteData(intent);
        if (intent.getBooleanExtra("fromDiscountCardPayResultPage", false)) {
            this.discountCardHelper.reset();
            this.withDiscountCard = true;
            // emitQuantity reads numberPicker, so this path expects bindPreOrder to have set up
            // the views.
            emitQuantity();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false, "8d108bea90fe150a39f72e5585bef05e", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false, "8d108bea90fe150a39f72e5585bef05e", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, intent);
        // With RESULT_OK, the pay-result page opens for disOrderId and this page closes. Any other
        // result emits disOrderId on orderIdSubject. Both paths need submitResult to be set.
        if (requestCode == 1) {
            if (resultCode == -1) {
                long disOrderId = this.submitResult.paymentInfo.disOrderId;
                startActivity(MovieRouter.dealPayResultIntent(disOrderId));
                finish();
            } else {
                this.orderIdSubject.onNext(this.submitResult.paymentInfo.disOrderId);
            }
        } else if (requestCode == 2) {
            emitQuantity();
        }
        // requestCode 3 with RESULT_OK retries by failureState and returns early, so the page
        // stays open even when failureState is empty.
        if (resultCode == -1) {
            if (requestCode == 3) {
                if ("pay_deal_faild".equals(this.failureState)) {
                    emitCurrentParams();
                    return;
                } else if ("deal_info_faild".equals(this.failureState)) {
                    loadDealDetail();
                    return;
                } else {
                    return;
                }
            }
        }
        // Any other result for requestCode 3 closes the activity unless it is already finishing;
        // for example, resultCode 0 lands here.
        if (requestCode == 3 && !getActivity().isFinishing()) {
            getActivity().finish();
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "99b844622d5e5f15500437b707ca5bfd", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "99b844622d5e5f15500437b707ca5bfd", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onRestoreInstanceState(bundle);
        bundle.putSerializable("key_submit_result", this.submitResult);
        bundle.putSerializable("key_pre_order", this.preOrder);
    }

    /**
     * Reads cinemaId from the intent's data URI through UriParamUtils.
     */
    private long getCinemaId() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "15e90307608a58afac37f3b9f039d1a1", 4611686018427387904L, new Class[0], Long.TYPE) ? ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "15e90307608a58afac37f3b9f039d1a1", new Class[0], Long.TYPE)).longValue() : UriParamUtils.getLongParam(getIntent().getData(), "cinemaId");
    }

    /**
     * Looks up the form views on each call and adds the content view to the content_view
     * container, with -1 (MATCH_PARENT) for both width and height.
     */
    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "51507d2a994c8a78de7f1efeeabcbd23", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "51507d2a994c8a78de7f1efeeabcbd23", new Class[0], Void.TYPE);
            return;
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
        this.contentContainer = (LinearLayout) findViewById(R.id.content_view);
        if (this.contentView == null) {
            this.contentView = LayoutInflater.from(this.activity).inflate(R.layout.movie_activity_deal_order_confirmation_content, null);
        }
        this.contentContainer.addView(this.contentView, layoutParams);
        this.orderInfoLayout = (LinearLayout) findViewById(R.id.movie_form_deal_order_info);
        this.orderTopItem = (MovieDealOrderTopItem) findViewById(R.id.info_item);
        this.moreDetailBlock = (MovieDealPayMoreDetailBlock) findViewById(R.id.more_detail_item);
        this.refundBlock = (MovieDealPayRefundBlock) findViewById(R.id.refund_block);
        this.numberPicker = (MovieFormNumberPickerItem) findViewById(R.id.number_picker_item);
        // Saving is turned off on the inner picker, so the platform does not save and restore that
        // view's state.
        this.numberPicker.findViewById(R.id.movie_view_form_item_number_picker).setSaveEnabled(false);
        this.promotionBlock = (MovieDealPayPromotionBlock) findViewById(R.id.promotion_block);
        this.couponsItem = (MovieFormDefaultItem) findViewById(R.id.coupons);
        this.couponsItem.showArrow();
        this.priceTotalItem = (MovieFormDefaultItem) findViewById(R.id.price_total_item);
        this.phoneItem = (MoviePhoneInputItem) findViewById(R.id.phone_item);
        this.submitButton = (Button) findViewById(R.id.movie_btn_submit_order);
    }

    /**
     * Fills the order views from a pre-order, on first bind and again for each pre-order passed to
     * showPreOrder or showPayPreOrder. It also replaces the preOrder field, so later params use
     * the newest pre-order.
     */
    private void bindOrderInfo(MovieDealPreOrder movieDealPreOrder) {
        if (PatchProxy.isSupport(new Object[]{movieDealPreOrder}, this, changeQuickRedirect, false, "f17fc3ecbde252a822b6e55544838ff2", 4611686018427387904L, new Class[]{MovieDealPreOrder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieDealPreOrder}, this, changeQuickRedirect, false, "f17fc3ecbde252a822b6e55544838ff2", new Class[]{MovieDealPreOrder.class}, Void.TYPE);
            return;
        }
        this.preOrder = movieDealPreOrder;
        this.orderTopItem.setData(movieDealPreOrder);
        // retry resubscribes to the click stream after an upstream error, so a failure does not
        // end big-image clicks. Each call to this method adds another subscription.
        this.orderTopItem.observeOrderClicks().retry().subscribe((MovieDealPreOrder order) -> showBigImage(this, order), (Throwable error) -> ignoreError(error));
        this.numberPicker.setTitle(CopyWriterManager.getInstance().getString(R.string.movie_deal_order_number));
        // Caps the picker at the pre-order's allowed maximum; each rebind updates the cap.
        this.numberPicker.setMaxSelectCount(movieDealPreOrder.getAllowBuyMaxCount());
        // The refund block is left untouched when the brief or its refund tag is missing.
        if (movieDealPreOrder.dealBrief != null && movieDealPreOrder.dealBrief.refundTag != null) {
            this.refundBlock.setData(movieDealPreOrder.dealBrief.refundTag);
        }
        this.moreDetailBlock.setOnClickListener(view -> onMoreDetailClick(this, movieDealPreOrder, view));
        // With a coupon cell, its display and desc label the row, clicks open the dialog on it,
        // and an open dialog gets the new cell. Without a cell, fixed copy is shown and clicks
        // open an empty dialog.
        if (movieDealPreOrder.isExistCouponPriceCell()) {
            MovieDealPriceCellItemModel couponPriceCell = movieDealPreOrder.getCouponPriceCell();
            this.couponsItem.setTitle(couponPriceCell.display);
            this.couponsItem.setSubtitle(couponPriceCell.desc);
            this.couponsItem.setOnClickListener(view -> onCouponCellClick(this, couponPriceCell, view));
            if (isCouponDialogShowing()) {
                this.couponDialog.setData(movieDealPreOrder.getCouponPriceCell());
            }
        } else {
            this.couponsItem.setTitle(CopyWriterManager.getInstance().getString(R.string.movie_deal_coupon_list_dialog_title));
            this.couponsItem.setSubtitle(CopyWriterManager.getInstance().getString(R.string.movie_no_available_coupons_desc));
            this.couponsItem.setOnClickListener(view -> onEmptyCouponClick(this, view));
        }
        // A saved phone for this user wins over the login mobile.
        this.phoneItem.setPhoneNumber(resolvePhone());
        ViewUtils.setVisible(this.orderInfoLayout, true);
    }

    /**
     * Shows the deal brief dialog and reports the click with module_name meal_more.
     */
    public static void onMoreDetailClick(DealOrderActivityPresenter dealOrderActivityPresenter, MovieDealPreOrder movieDealPreOrder, View view) {
        if (PatchProxy.isSupport(new Object[]{dealOrderActivityPresenter, movieDealPreOrder, view}, null, changeQuickRedirect, true, "9dbc662c223c080fd475dcdcea08d81e", 4611686018427387904L, new Class[]{DealOrderActivityPresenter.class, MovieDealPreOrder.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dealOrderActivityPresenter, movieDealPreOrder, view}, null, changeQuickRedirect, true, "9dbc662c223c080fd475dcdcea08d81e", new Class[]{DealOrderActivityPresenter.class, MovieDealPreOrder.class, View.class}, Void.TYPE);
            return;
        }
        dealOrderActivityPresenter.showDealBrief(movieDealPreOrder.dealBrief);
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("module_name", "meal_more");
        MovieStatistics.sendClick(MovieStatistics.getText(dealOrderActivityPresenter.getContext(), "BID_DEAL_ORDER_CLICK_MORE_DETAIL"), hashMap);
    }

    /**
     * Does nothing when the pre-order, its brief or the image URL is missing.
     */
    public static void showBigImage(DealOrderActivityPresenter dealOrderActivityPresenter, MovieDealPreOrder movieDealPreOrder) {
        if (PatchProxy.isSupport(new Object[]{dealOrderActivityPresenter, movieDealPreOrder}, null, changeQuickRedirect, true, "595465f1ecc959b0ba7b4f9835ae4341", 4611686018427387904L, new Class[]{DealOrderActivityPresenter.class, MovieDealPreOrder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dealOrderActivityPresenter, movieDealPreOrder}, null, changeQuickRedirect, true, "595465f1ecc959b0ba7b4f9835ae4341", new Class[]{DealOrderActivityPresenter.class, MovieDealPreOrder.class}, Void.TYPE);
        } else if (movieDealPreOrder != null && movieDealPreOrder.dealBrief != null && !TextUtils.isEmpty(movieDealPreOrder.dealBrief.imageUrl)) {
            new BigImageDialog(dealOrderActivityPresenter.activity, movieDealPreOrder.dealBrief.imageUrl).show();
        }
    }

    // Errors from the top item's click stream are ignored.
    public static void ignoreError(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, null, changeQuickRedirect, true, "2112f55b8d0a5336817fb566d14ffd1b", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{error}, null, changeQuickRedirect, true, "2112f55b8d0a5336817fb566d14ffd1b", new Class[]{Throwable.class}, Void.TYPE);
        }
    }

    /**
     * Builds a new dialog on each call and keeps it in dealBriefDialog.
     */
    private void showDealBrief(MovieDealPreOrder.DealBriefBean dealBriefBean) {
        if (PatchProxy.isSupport(new Object[]{dealBriefBean}, this, changeQuickRedirect, false, "fbdf6a0c64792bbf86a1a9cf4ce1f4fd", 4611686018427387904L, new Class[]{MovieDealPreOrder.DealBriefBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dealBriefBean}, this, changeQuickRedirect, false, "fbdf6a0c64792bbf86a1a9cf4ce1f4fd", new Class[]{MovieDealPreOrder.DealBriefBean.class}, Void.TYPE);
            return;
        }
        this.dealBriefDialog = new MovieDealMoreDetailDialog(getActivity());
        this.dealBriefDialog.bindDealBrief(dealBriefBean);
        this.dealBriefDialog.show();
    }

    /**
     * True only when a coupon dialog exists and is showing.
     */
    public boolean isCouponDialogShowing() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2275e1e963910a4a6abfe3514754f2d0", 4611686018427387904L, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2275e1e963910a4a6abfe3514754f2d0", new Class[0], Boolean.TYPE)).booleanValue() : this.couponDialog != null && this.couponDialog.isShowing();
    }

    /**
     * Pushes the picker's current value into quantitySubject, which triggers a new pre-order
     * request. It runs after an error is acknowledged, after the release that follows a cancelled
     * payment, on return from the discount card, and after plain submit failures.
     */
    public void emitQuantity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fbb5b7cb57b623f185fc5c55a12a47c1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fbb5b7cb57b623f185fc5c55a12a47c1", new Class[0], Void.TYPE);
        } else {
            this.quantitySubject.onNext(Integer.valueOf(this.numberPicker.getValue()));
        }
    }

    /**
     * Sends the coupon-list click statistic and opens a new dialog that replaces couponDialog.
     * Null data is passed on when the pre-order has no coupon cell.
     */
    private void showCouponDialog(MovieDealPriceCellItemModel movieDealPriceCellItemModel) {
        if (PatchProxy.isSupport(new Object[]{movieDealPriceCellItemModel}, this, changeQuickRedirect, false, "78b57a37c9afaef569059abd7eec5117", 4611686018427387904L, new Class[]{MovieDealPriceCellItemModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieDealPriceCellItemModel}, this, changeQuickRedirect, false, "78b57a37c9afaef569059abd7eec5117", new Class[]{MovieDealPriceCellItemModel.class}, Void.TYPE);
            return;
        }
        MovieStatistics.sendClick(MovieStatistics.getText(getContext(), "BID_DEAL_ORDER_CLICK_COUPONS_LIST"));
        this.couponDialog = new CouponListDialog(getActivity());
        this.couponDialog.setData(movieDealPriceCellItemModel);
        this.couponDialog.setSelectListener((view, list) -> onCouponsSelected(this, view, list));
        this.couponDialog.show();
    }

    @Override
    public void showSubmitError(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, "bcd9f811c4eecc5eedcf9ebc8575d66f", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, "bcd9f811c4eecc5eedcf9ebc8575d66f", new Class[]{Throwable.class}, Void.TYPE);
            return;
        }
        showErrorToast(error);
        refreshTotal();
    }

    @Override
    public void showPreOrder(MovieDealPreOrder movieDealPreOrder) {
        if (PatchProxy.isSupport(new Object[]{movieDealPreOrder}, this, changeQuickRedirect, false, "685f21b03d11d9182cbb901c02673113", 4611686018427387904L, new Class[]{MovieDealPreOrder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieDealPreOrder}, this, changeQuickRedirect, false, "685f21b03d11d9182cbb901c02673113", new Class[]{MovieDealPreOrder.class}, Void.TYPE);
            return;
        }
        bindOrderInfo(movieDealPreOrder);
        refreshPrices(movieDealPreOrder);
    }

    @Override
    public void showPreOrderError(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, "9e5b16cfdc5bf4bbe05bf69ff7252afb", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, "9e5b16cfdc5bf4bbe05bf69ff7252afb", new Class[]{Throwable.class}, Void.TYPE);
            return;
        }
        showErrorToast(error);
        refreshTotal();
    }

    /**
     * ErrorUtils turns the throwable into a network message, and showToast chooses between the
     * dialog and the activity.
     */
    public void showErrorToast(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, "7598270761f5deb0b3ec915f7f30e35b", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, "7598270761f5deb0b3ec915f7f30e35b", new Class[]{Throwable.class}, Void.TYPE);
        } else {
            showToast(ErrorUtils.getNetworkErrorMessage(this.activity, error));
        }
    }

    @Override
    public void showPayPreOrder(MovieDealPreOrder movieDealPreOrder) {
        if (PatchProxy.isSupport(new Object[]{movieDealPreOrder}, this, changeQuickRedirect, false, "27fb0100d781129f4be7d392296ebb63", 4611686018427387904L, new Class[]{MovieDealPreOrder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieDealPreOrder}, this, changeQuickRedirect, false, "27fb0100d781129f4be7d392296ebb63", new Class[]{MovieDealPreOrder.class}, Void.TYPE);
            return;
        }
        bindOrderInfo(movieDealPreOrder);
        refreshPrices(movieDealPreOrder);
    }

    @Override
    public void showOrderSubmitResult(MovieDealOrderSubmitResult movieDealOrderSubmitResult) {
        if (PatchProxy.isSupport(new Object[]{movieDealOrderSubmitResult}, this, changeQuickRedirect, false, "932cefabc0b9e828927b4e086cbd31cb", 4611686018427387904L, new Class[]{MovieDealOrderSubmitResult.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieDealOrderSubmitResult}, this, changeQuickRedirect, false, "932cefabc0b9e828927b4e086cbd31cb", new Class[]{MovieDealOrderSubmitResult.class}, Void.TYPE);
            return;
        }
        hideProgress();
        if (movieDealOrderSubmitResult.success) {
            // Stored before any branch, because the cashier result, the release call and the saved
            // state all read paymentInfo.disOrderId from it.
            this.submitResult = movieDealOrderSubmitResult;
            this.host.onOrderSubmitted(movieDealOrderSubmitResult);
            MovieDealOrderSubmitResult.PaymentInfo paymentInfo = movieDealOrderSubmitResult.paymentInfo;
            if (!TextUtils.isEmpty(paymentInfo.priceChangeTips)) {
                // The dialog is not cancelable, so the user must pick one of two ways: confirm,
                // which pays, or cancel, which releases the order and then requests a fresh
                // pre-order.
                new android.support.v7.app.AlertDialog.Builder(this.activity).setCancelable(false).setMessage(paymentInfo.priceChangeTips).setTitle(CopyWriterManager.getInstance().getString(R.string.movie_tip)).setPositiveButton(CopyWriterManager.getInstance().getString(R.string.movie_confirm_to_pay), (dialogInterface, which) -> onConfirmPay(this, paymentInfo, dialogInterface, which)).setNegativeButton(CopyWriterManager.getInstance().getString(R.string.movie_cancel), (dialogInterface, which) -> onCancelPay(this, dialogInterface, which)).create().show();
            } else if (movieDealOrderSubmitResult.needPay()) {
                payWithInfo(paymentInfo);
            } else {
                // No payment is needed, so the order detail page opens for disOrderId.
                startActivity(MovieRouter.dealOrderDetailIntent(movieDealOrderSubmitResult.paymentInfo.disOrderId));
                finish();
            }
        } else if (movieDealOrderSubmitResult.errorCode == 10000) {
            // Acknowledging this dialog requests a fresh pre-order for the current quantity.
            new android.support.v7.app.AlertDialog.Builder(this.activity).setTitle(CopyWriterManager.getInstance().getString(R.string.movie_tip)).setMessage(movieDealOrderSubmitResult.errorMessage).setPositiveButton(CopyWriterManager.getInstance().getString(R.string.movie_i_got_it), (dialogInterface, which) -> onErrorAcknowledged(this, dialogInterface, which)).create().show();
        } else if (isRetryableCode(movieDealOrderSubmitResult.resultCode)) {
            // The ServerException carries resultCode here but errorCode in the next branch.
            // failureState is left as it was, so the dialog's confirm button retries whatever it
            // last named, if anything.
            showErrorDialog(new ServerException(movieDealOrderSubmitResult.errorMessage, movieDealOrderSubmitResult.resultCode));
        } else if (isDuplicateOrderCode(movieDealOrderSubmitResult.errorCode)) {
            showErrorDialog(new ServerException(movieDealOrderSubmitResult.errorMessage, movieDealOrderSubmitResult.errorCode));
        } else {
            // Any other failure toasts the message and reprices with the current quantity.
            showToast(movieDealOrderSubmitResult.errorMessage);
            emitQuantity();
        }
    }

    /**
     * Confirm on the price-change dialog: pay with the stored payment info.
     */
    public static void onConfirmPay(DealOrderActivityPresenter dealOrderActivityPresenter, MovieDealOrderSubmitResult.PaymentInfo paymentInfo, DialogInterface dialogInterface, int i) {
        if (PatchProxy.isSupport(new Object[]{dealOrderActivityPresenter, paymentInfo, dialogInterface, new Integer(i)}, null, changeQuickRedirect, true, "79923dcb72ba2452941b4fe16698d274", 4611686018427387904L, new Class[]{DealOrderActivityPresenter.class, MovieDealOrderSubmitResult.PaymentInfo.class, DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dealOrderActivityPresenter, paymentInfo, dialogInterface, new Integer(i)}, null, changeQuickRedirect, true, "79923dcb72ba2452941b4fe16698d274", new Class[]{DealOrderActivityPresenter.class, MovieDealOrderSubmitResult.PaymentInfo.class, DialogInterface.class, Integer.TYPE}, Void.TYPE);
        } else {
            dealOrderActivityPresenter.payWithInfo(paymentInfo);
        }
    }

    /**
     * Cancel on the price-change dialog releases the submitted order, then requests a fresh
     * pre-order. emitQuantity runs whether the release succeeds or fails.
     */
    public static void onCancelPay(DealOrderActivityPresenter dealOrderActivityPresenter, DialogInterface dialogInterface, int i) {
        if (PatchProxy.isSupport(new Object[]{dealOrderActivityPresenter, dialogInterface, new Integer(i)}, null, changeQuickRedirect, true, "41bacafde98a43e0fd88e66d25ba8f26", 4611686018427387904L, new Class[]{DealOrderActivityPresenter.class, DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dealOrderActivityPresenter, dialogInterface, new Integer(i)}, null, changeQuickRedirect, true, "41bacafde98a43e0fd88e66d25ba8f26", new Class[]{DealOrderActivityPresenter.class, DialogInterface.class, Integer.TYPE}, Void.TYPE);
        } else {
            dealOrderActivityPresenter.releaseOrder(dealOrderActivityPresenter::emitQuantity);
        }
    }

    /**
     * Acknowledging the errorCode 10000 dialog requests a fresh pre-order.
     */
    public static void onErrorAcknowledged(DealOrderActivityPresenter dealOrderActivityPresenter, DialogInterface dialogInterface, int i) {
        if (PatchProxy.isSupport(new Object[]{dealOrderActivityPresenter, dialogInterface, new Integer(i)}, null, changeQuickRedirect, true, "bf95a5a2a6fad02371f8faf66de3e230", 4611686018427387904L, new Class[]{DealOrderActivityPresenter.class, DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dealOrderActivityPresenter, dialogInterface, new Integer(i)}, null, changeQuickRedirect, true, "bf95a5a2a6fad02371f8faf66de3e230", new Class[]{DealOrderActivityPresenter.class, DialogInterface.class, Integer.TYPE}, Void.TYPE);
        } else {
            dealOrderActivityPresenter.emitQuantity();
        }
    }

    /**
     * Checked against errorCode, while isRetryableCode is checked against resultCode.
     */
    private boolean isDuplicateOrderCode(int i) {
        return i == 612;
    }

    /**
     * Opens the cashier with the trade number and pay token; null payment info does nothing. The 1
     * passed here is the same value that onActivityResult checks first.
     */
    public void payWithInfo(MovieDealOrderSubmitResult.PaymentInfo paymentInfo) {
        if (PatchProxy.isSupport(new Object[]{paymentInfo}, this, changeQuickRedirect, false, "900a12506d838501a5ee75de8e34ad8b", 4611686018427387904L, new Class[]{MovieDealOrderSubmitResult.PaymentInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{paymentInfo}, this, changeQuickRedirect, false, "900a12506d838501a5ee75de8e34ad8b", new Class[]{MovieDealOrderSubmitResult.PaymentInfo.class}, Void.TYPE);
        } else if (paymentInfo != null) {
            MovieRouter.cashier(getActivity(), paymentInfo.tradeNo, paymentInfo.payToken, 1);
        }
    }

    @Override
    public void showPayError(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, "05de334a65b077fe9c3fe35a0158edd5", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, "05de334a65b077fe9c3fe35a0158edd5", new Class[]{Throwable.class}, Void.TYPE);
            return;
        }
        hideProgress();
        this.failureState = "pay_deal_faild";
        showErrorDialog(error);
    }

    /**
     * For example, 403 gives true and 406 gives false.
     */
    private boolean isRetryableCode(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "f9f6d52196aa2236de323684d5b992a5", 4611686018427387904L, new Class[]{Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "f9f6d52196aa2236de323684d5b992a5", new Class[]{Integer.TYPE}, Boolean.TYPE)).booleanValue();
        }
        return Arrays.asList(401, 402, 403, 404, 405).contains(Integer.valueOf(i));
    }

    /**
     * Cancel releases any submitted order, then closes the page unless it is already finishing.
     * Confirm passes 1 to onErrorDialogButton, which retries by failureState.
     */
    private void showErrorDialog(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, "fe4caa07a3ecbbc79f3f42e104d75e34", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, "fe4caa07a3ecbbc79f3f42e104d75e34", new Class[]{Throwable.class}, Void.TYPE);
        } else {
            new ErrorDialogHelper.Builder(getActivity()).setError(error).setCancelListener(() -> onErrorDialogCancel(this)).setConfirmListener(() -> onErrorDialogButton(this, 1)).build().showError();
        }
    }

    public static void onErrorDialogCancel(DealOrderActivityPresenter dealOrderActivityPresenter) {
        if (PatchProxy.isSupport(new Object[]{dealOrderActivityPresenter}, null, changeQuickRedirect, true, "a5f8d7a02b362c6e855bb892703daf28", 4611686018427387904L, new Class[]{DealOrderActivityPresenter.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dealOrderActivityPresenter}, null, changeQuickRedirect, true, "a5f8d7a02b362c6e855bb892703daf28", new Class[]{DealOrderActivityPresenter.class}, Void.TYPE);
        } else {
            dealOrderActivityPresenter.releaseOrder(() -> finishIfActive(dealOrderActivityPresenter));
        }
    }

    /**
     * Only button 1 acts. pay_deal_faild resubmits the current params and deal_info_faild reloads
     * the deal; an empty or any other failureState does nothing.
     */
    public static void onErrorDialogButton(DealOrderActivityPresenter dealOrderActivityPresenter, int i) {
        if (PatchProxy.isSupport(new Object[]{dealOrderActivityPresenter, new Integer(i)}, null, changeQuickRedirect, true, "ca8a8220263d52239d28fbf33bbf1c84", 4611686018427387904L, new Class[]{DealOrderActivityPresenter.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dealOrderActivityPresenter, new Integer(i)}, null, changeQuickRedirect, true, "ca8a8220263d52239d28fbf33bbf1c84", new Class[]{DealOrderActivityPresenter.class, Integer.TYPE}, Void.TYPE);
        } else if (i == 1) {
            if ("pay_deal_faild".equals(dealOrderActivityPresenter.failureState)) {
                dealOrderActivityPresenter.emitCurrentParams();
            } else if ("deal_info_faild".equals(dealOrderActivityPresenter.failureState)) {
                dealOrderActivityPresenter.loadDealDetail();
            }
        }
    }

    /**
     * Skips finish when the activity is already finishing, for example when the release callback
     * runs after the user has left.
     */
    public static void finishIfActive(DealOrderActivityPresenter dealOrderActivityPresenter) {
        if (PatchProxy.isSupport(new Object[]{dealOrderActivityPresenter}, null, changeQuickRedirect, true, "567a0e7af07bd18ab876d155015696d2", 4611686018427387904L, new Class[]{DealOrderActivityPresenter.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dealOrderActivityPresenter}, null, changeQuickRedirect, true, "567a0e7af07bd18ab876d155015696d2", new Class[]{DealOrderActivityPresenter.class}, Void.TYPE);
        } else if (!dealOrderActivityPresenter.getActivity().isFinishing()) {
            dealOrderActivityPresenter.finish();
        }
    }

    @Override
    public rx.Observable<DealOrderParams> payCancel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cca3f5236e2a5e35ec06389ac9cb8447", 4611686018427387904L, new Class[0], rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cca3f5236e2a5e35ec06389ac9cb8447", new Class[0], rx.Observable.class);
        }
        // Each picker change shows progress and becomes order params with checked set to true.
        return this.numberPicker.payCancel().doOnNext((MovieNumberPicker.ValueChange valueChange) -> onQuantityChanging(this, valueChange)).flatMap((MovieNumberPicker.ValueChange valueChange) -> toQuantity(valueChange)).mergeWith(this.numberSubject).map((Integer num) -> buildQuantityParams(this, num));
    }

    /**
     * Shows the loading text before the new quantity becomes params.
     */
    public static void onQuantityChanging(DealOrderActivityPresenter dealOrderActivityPresenter, MovieNumberPicker.ValueChange valueChange) {
        if (PatchProxy.isSupport(new Object[]{dealOrderActivityPresenter, valueChange}, null, changeQuickRedirect, true, "7c867fca5d18ac2ecbc869c4a94e4275", 4611686018427387904L, new Class[]{DealOrderActivityPresenter.class, MovieNumberPicker.ValueChange.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dealOrderActivityPresenter, valueChange}, null, changeQuickRedirect, true, "7c867fca5d18ac2ecbc869c4a94e4275", new Class[]{DealOrderActivityPresenter.class, MovieNumberPicker.ValueChange.class}, Void.TYPE);
        } else {
            dealOrderActivityPresenter.showProgress(CopyWriterManager.getInstance().getString(R.string.movie_data_loading));
        }
    }

    /**
     * Wraps the change's value in a one-item Observable for flatMap.
     */
    public static rx.Observable<Integer> toQuantity(MovieNumberPicker.ValueChange valueChange) {
        if (PatchProxy.isSupport(new Object[]{valueChange}, null, changeQuickRedirect, true, "b84630ce00531416db004665eb75b4ad", 4611686018427387904L, new Class[]{MovieNumberPicker.ValueChange.class}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{valueChange}, null, changeQuickRedirect, true, "b84630ce00531416db004665eb75b4ad", new Class[]{MovieNumberPicker.ValueChange.class}, rx.Observable.class);
        }
        return rx.Observable.just(Integer.valueOf(valueChange.value));
    }

    /**
     * Builds params for the given quantity from the bound pre-order.
     */
    public static DealOrderParams buildQuantityParams(DealOrderActivityPresenter dealOrderActivityPresenter, Integer num) {
        if (PatchProxy.isSupport(new Object[]{dealOrderActivityPresenter, num}, null, changeQuickRedirect, true, "5929bd16b5c4156a3e48eca20114065e", 4611686018427387904L, new Class[]{DealOrderActivityPresenter.class, Integer.class}, DealOrderParams.class)) {
            return (DealOrderParams) PatchProxy.accessDispatch(new Object[]{dealOrderActivityPresenter, num}, null, changeQuickRedirect, true, "5929bd16b5c4156a3e48eca20114065e", new Class[]{DealOrderActivityPresenter.class, Integer.class}, DealOrderParams.class);
        }
        DealOrderParams buildOrderParams = dealOrderActivityPresenter.buildOrderParams(num.intValue());
        // Quantity changes set checked to true; coupon selections in buildCouponParams set it to
        // false.
        buildOrderParams.checked = true;
        return buildOrderParams;
    }

    /**
     * Shows progress when a coupon selection starts its reprice.
     */
    public static void onCouponsChanging(DealOrderActivityPresenter dealOrderActivityPresenter, List<MovieDrarevelCoupon> list) {
        if (PatchProxy.isSupport(new Object[]{dealOrderActivityPresenter, list}, null, changeQuickRedirect, true, "9470211c244dd5d762b27b3829e120da", 4611686018427387904L, new Class[]{DealOrderActivityPresenter.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dealOrderActivityPresenter, list}, null, changeQuickRedirect, true, "9470211c244dd5d762b27b3829e120da", new Class[]{DealOrderActivityPresenter.class, List.class}, Void.TYPE);
        } else {
            dealOrderActivityPresenter.showProgress(CopyWriterManager.getInstance().getString(R.string.movie_data_loading));
        }
    }

    @Override
    public rx.Observable<DealOrderParams> pointCard() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dbf33163e0cbec46cdad28be77b491a7", 4611686018427387904L, new Class[0], rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dbf33163e0cbec46cdad28be77b491a7", new Class[0], rx.Observable.class);
        }
        return this.couponsSubject.doOnNext((List<MovieDrarevelCoupon> list) -> onCouponsChanging(this, list)).map((List<MovieDrarevelCoupon> list) -> buildCouponParams(this, list));
    }

    /**
     * Takes the current quantity from the picker and replaces the pre-order's chosen vouchers with
     * the dialog's list. checked is set to false, as buildOrderParams already does.
     */
    public static DealOrderParams buildCouponParams(DealOrderActivityPresenter dealOrderActivityPresenter, List<MovieDrarevelCoupon> list) {
        if (PatchProxy.isSupport(new Object[]{dealOrderActivityPresenter, list}, null, changeQuickRedirect, true, "06cfb5fd37edf291794e0a4d088105ec", 4611686018427387904L, new Class[]{DealOrderActivityPresenter.class, List.class}, DealOrderParams.class)) {
            return (DealOrderParams) PatchProxy.accessDispatch(new Object[]{dealOrderActivityPresenter, list}, null, changeQuickRedirect, true, "06cfb5fd37edf291794e0a4d088105ec", new Class[]{DealOrderActivityPresenter.class, List.class}, DealOrderParams.class);
        }
        DealOrderParams buildOrderParams = dealOrderActivityPresenter.buildOrderParams(dealOrderActivityPresenter.numberPicker.getValue());
        buildOrderParams.drarevelCoupons = list;
        buildOrderParams.checked = false;
        return buildOrderParams;
    }

    /**
     * Base params shared by quantity, coupon and discount-card changes: cinema id, bound
     * pre-order, discount-card flag and count. The coupons are those already chosen in the coupon
     * cell, or an empty list when there is no cell. preOrder must be bound before this runs.
     */
    private DealOrderParams buildOrderParams(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "0794f80fe2e75812a570c0ef958153b4", 4611686018427387904L, new Class[]{Integer.TYPE}, DealOrderParams.class)) {
            return (DealOrderParams) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "0794f80fe2e75812a570c0ef958153b4", new Class[]{Integer.TYPE}, DealOrderParams.class);
        }
        DealOrderParams dealOrderParams = new DealOrderParams();
        // id is filled from the cinemaId field.
        dealOrderParams.id = this.cinemaId;
        dealOrderParams.preOrder = this.preOrder;
        dealOrderParams.selected = this.withDiscountCard;
        dealOrderParams.count = i;
        dealOrderParams.checked = false;
        dealOrderParams.drarevelCoupons = this.preOrder.isExistCouponPriceCell() ? this.preOrder.getCouponPriceCell().chosenVoucher : new ArrayList<>();
        return dealOrderParams;
    }

    /**
     * Full submit params from the page state: a single MovieCouponOrderParams with the deal id,
     * current quantity and promotion id, plus cinema id, discount-card flag and chosen vouchers.
     * checked is true. Unlike buildOrderParams, it sets no preOrder or count field.
     */
    public DealOrderParams buildCurrentParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bcfaafdc7a7ae9bfe2ca22eafac3b2b7", 4611686018427387904L, new Class[0], DealOrderParams.class)) {
            return (DealOrderParams) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bcfaafdc7a7ae9bfe2ca22eafac3b2b7", new Class[0], DealOrderParams.class);
        }
        DealOrderParams dealOrderParams = new DealOrderParams();
        dealOrderParams.couponOrderParams = Collections.singletonList(new MovieCouponOrderParams(this.preOrder.getDealId(), this.numberPicker.getValue(), this.preOrder.getPromotionId()));
        // message carries the phone taken at the last valid submit, and onSubmitParams saves it
        // from here. info carries the displayed total text.
        dealOrderParams.message = this.userPhone;
        dealOrderParams.info = this.totalPriceText;
        dealOrderParams.id = this.cinemaId;
        dealOrderParams.selected = this.withDiscountCard;
        dealOrderParams.drarevelCoupons = this.preOrder.isExistCouponPriceCell() ? this.preOrder.getCouponPriceCell().chosenVoucher : new ArrayList<>();
        dealOrderParams.checked = true;
        return dealOrderParams;
    }

    /**
     * For example, with no saved phone, the default "" falls back to loginSession.getMobile().
     */
    public String resolvePhone() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ce9cd625bd2aa254d46a0514d344aa54", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ce9cd625bd2aa254d46a0514d344aa54", new Class[0], String.class);
        }
        String readSavedPhone = readSavedPhone();
        return TextUtils.isEmpty(readSavedPhone) ? this.loginSession.getMobile() : readSavedPhone;
    }

    /**
     * Reads movie_config in private mode (0) under a key specific to each user. User id 42 reads
     * moviePayDealLocalUserPhone42, with an empty default.
     */
    public String readSavedPhone() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a0d22eab953d0e2d91b4beaa254437ba", 4611686018427387904L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a0d22eab953d0e2d91b4beaa254437ba", new Class[0], String.class) : this.activity.getSharedPreferences("movie_config", 0).getString("moviePayDealLocalUserPhone" + this.loginSession.getUserId(), "");
    }

    // Accepts 11 digits, or 3 digits, 4 asterisks and 4 digits for a masked number.
    public boolean isValidPhone(String phone) {
        return PatchProxy.isSupport(new Object[]{phone}, this, changeQuickRedirect, false, "4cb6b121292e5e0464e1f53f3047a86a", 4611686018427387904L, new Class[]{String.class}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{phone}, this, changeQuickRedirect, false, "4cb6b121292e5e0464e1f53f3047a86a", new Class[]{String.class}, Boolean.TYPE)).booleanValue() : phone.matches("[0-9]{3}([0-9]{4}|[*]{4})[0-9]{4}");
    }

    /**
     * Saves the phone carried in message for each params item that reaches this step, whether it
     * came from a click or from submitSubject.
     */
    public static void onSubmitParams(DealOrderActivityPresenter dealOrderActivityPresenter, DealOrderParams dealOrderParams) {
        if (PatchProxy.isSupport(new Object[]{dealOrderActivityPresenter, dealOrderParams}, null, changeQuickRedirect, true, "bab6393b2b7b6c9787257ad00cb341d2", 4611686018427387904L, new Class[]{DealOrderActivityPresenter.class, DealOrderParams.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dealOrderActivityPresenter, dealOrderParams}, null, changeQuickRedirect, true, "bab6393b2b7b6c9787257ad00cb341d2", new Class[]{DealOrderActivityPresenter.class, DealOrderParams.class}, Void.TYPE);
        } else {
            dealOrderActivityPresenter.savePhone(dealOrderParams.message);
        }
    }

    /**
     * apply writes without blocking. The key matches readSavedPhone, so the next bind prefills
     * this number.
     */
    public void savePhone(String phone) {
        if (PatchProxy.isSupport(new Object[]{phone}, this, changeQuickRedirect, false, "0aaab0431b57db4778870f2c858e7058", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{phone}, this, changeQuickRedirect, false, "0aaab0431b57db4778870f2c858e7058", new Class[]{String.class}, Void.TYPE);
        } else {
            this.activity.getSharedPreferences("movie_config", 0).edit().putString("moviePayDealLocalUserPhone" + this.loginSession.getUserId(), phone).apply();
        }
    }

    /**
     * Only error codes 0 (empty phone) and 1 (invalid phone) from observeResult are toasted; other
     * throwables pass with no message. The error still travels on down the stream.
     */
    public static void onSubmitInputError(DealOrderActivityPresenter dealOrderActivityPresenter, Throwable error) {
        if (PatchProxy.isSupport(new Object[]{dealOrderActivityPresenter, error}, null, changeQuickRedirect, true, "c243993746dfc08ef239160d7c958c4a", 4611686018427387904L, new Class[]{DealOrderActivityPresenter.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dealOrderActivityPresenter, error}, null, changeQuickRedirect, true, "c243993746dfc08ef239160d7c958c4a", new Class[]{DealOrderActivityPresenter.class, Throwable.class}, Void.TYPE);
        } else if (error instanceof ErrorCodeException) {
            switch (((ErrorCodeException) error).getErrorCode()) {
                case 0:
                case 1:
                    dealOrderActivityPresenter.showToast(error.getMessage());
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Shows the submit progress text; showOrderSubmitResult and showPayError hide it.
     */
    public static void onSubmitStart(DealOrderActivityPresenter dealOrderActivityPresenter, DealOrderParams dealOrderParams) {
        if (PatchProxy.isSupport(new Object[]{dealOrderActivityPresenter, dealOrderParams}, null, changeQuickRedirect, true, "ca57ae635734d255a7071468720de7e9", 4611686018427387904L, new Class[]{DealOrderActivityPresenter.class, DealOrderParams.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dealOrderActivityPresenter, dealOrderParams}, null, changeQuickRedirect, true, "ca57ae635734d255a7071468720de7e9", new Class[]{DealOrderActivityPresenter.class, DealOrderParams.class}, Void.TYPE);
        } else {
            dealOrderActivityPresenter.showProgressRes(R.string.movie_activity_deal_order_confirmation_progress);
        }
    }

    /**
     * Resubmits the current page state without a click; it is the retry after a pay failure.
     */
    public void emitCurrentParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d320cc0599ea9fdd12f80707c61578c2", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d320cc0599ea9fdd12f80707c61578c2", new Class[0], Void.TYPE);
        } else {
            this.submitSubject.onNext(buildCurrentParams());
        }
    }

    @Override
    public rx.Observable<DealOrderParams> observeResult() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "98c5f9cfb643ae73a1be62c0e8ba5329", 4611686018427387904L, new Class[0], rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "98c5f9cfb643ae73a1be62c0e8ba5329", new Class[0], rx.Observable.class);
        }
        // Each submit click validates the phone number first; invalid input turns into an ErrorCodeException.
        return RxView.clicks(this.submitButton).flatMap(new rx.functions.Func1<Void, rx.Observable<DealOrderParams>>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public rx.Observable<DealOrderParams> call(Void click) {
                if (PatchProxy.isSupport(new Object[]{click}, this, changeQuickRedirect, false, "952f21ad89d94b3e0d668b1b67fa5f67", 4611686018427387904L, new Class[]{Void.class}, rx.Observable.class)) {
                    return (rx.Observable) PatchProxy.accessDispatch(new Object[]{click}, this, changeQuickRedirect, false, "952f21ad89d94b3e0d668b1b67fa5f67", new Class[]{Void.class}, rx.Observable.class);
                }
                // For example, "" fails with code 0, "12345" fails with code 1, and "12345678901"
                // passes.
                String phoneNumber = phoneItem.getPhoneNumber();
                if (TextUtils.isEmpty(phoneNumber)) {
                    return rx.Observable.error(new ErrorCodeException(CopyWriterManager.getInstance().getString(R.string.movie_activity_deal_order_confirmation_tip_empty_phone_number), 0));
                }
                if (!isValidPhone(phoneNumber)) {
                    return rx.Observable.error(new ErrorCodeException(CopyWriterManager.getInstance().getString(R.string.movie_activity_deal_order_confirmation_tip_wrong_phone_number), 1));
                }
                // Stored in the outer presenter so that buildCurrentParams, and any later
                // resubmit, carry this phone.
                userPhone = phoneNumber;
                return rx.Observable.just(buildCurrentParams());
            }
        }).mergeWith(this.submitSubject).doOnNext((DealOrderParams dealOrderParams) -> onSubmitParams(this, dealOrderParams)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).doOnError((Throwable error) -> onSubmitInputError(this, error)).doOnNext((DealOrderParams dealOrderParams) -> onSubmitStart(this, dealOrderParams));
    }

    /**
     * Runs the action at once when nothing has been submitted. Otherwise it asks the service to
     * release submitResult's order and runs the action once the call returns, whether it succeeds
     * or fails. This subscription is not kept in subscriptions.
     */
    public void releaseOrder(rx.functions.Action0 action) {
        if (PatchProxy.isSupport(new Object[]{action}, this, changeQuickRedirect, false, "8277c659b63dfc0f5c5b8c674a95dc23", 4611686018427387904L, new Class[]{rx.functions.Action0.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{action}, this, changeQuickRedirect, false, "8277c659b63dfc0f5c5b8c674a95dc23", new Class[]{rx.functions.Action0.class}, Void.TYPE);
        } else if (this.submitResult == null) {
            action.call();
        } else {
            MovieDealService.getInstance().releaseOrder(this.submitResult.paymentInfo.disOrderId).toSingle().compose(RxSchedulers.singleTransformer()).subscribe((MovieDealOrderRelease movieDealOrderRelease) -> onOrderReleased(action, movieDealOrderRelease), (Throwable error) -> onOrderReleaseFailed(action, error));
        }
    }

    /**
     * On a successful release, the caller's action continues.
     */
    public static void onOrderReleased(rx.functions.Action0 action, MovieDealOrderRelease movieDealOrderRelease) {
        if (PatchProxy.isSupport(new Object[]{action, movieDealOrderRelease}, null, changeQuickRedirect, true, "d6d8e599e3128c585fba903b6ee448fb", 4611686018427387904L, new Class[]{rx.functions.Action0.class, MovieDealOrderRelease.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{action, movieDealOrderRelease}, null, changeQuickRedirect, true, "d6d8e599e3128c585fba903b6ee448fb", new Class[]{rx.functions.Action0.class, MovieDealOrderRelease.class}, Void.TYPE);
        } else {
            action.call();
        }
    }

    /**
     * A failed release is not reported, and the caller's action still runs.
     */
    public static void onOrderReleaseFailed(rx.functions.Action0 action, Throwable error) {
        if (PatchProxy.isSupport(new Object[]{action, error}, null, changeQuickRedirect, true, "7abd624d27c4604fb61400891704d290", 4611686018427387904L, new Class[]{rx.functions.Action0.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{action, error}, null, changeQuickRedirect, true, "7abd624d27c4604fb61400891704d290", new Class[]{rx.functions.Action0.class, Throwable.class}, Void.TYPE);
        } else {
            action.call();
        }
    }

    /**
     * Fallback total when a pre-order update fails: the origin price times the quantity, with the
     * promotion block cleared. For example, origin "39.9" and quantity 2 give 79.8, stored as
     * "79.8" in totalPriceText.
     */
    public void refreshTotal() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9bf2fb441a9dc4af3f19cdb771f6a357", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9bf2fb441a9dc4af3f19cdb771f6a357", new Class[0], Void.TYPE);
            return;
        }
        double parseOriginPrice = parseOriginPrice() * this.numberPicker.getValue();
        this.promotionBlock.setData(null);
        this.priceTotalItem.setPriceText(StringUtils.formatDouble(parseOriginPrice));
        this.totalPriceText = String.valueOf(parseOriginPrice);
        hideProgress();
    }

    /**
     * Any parse failure, including a missing price, yields 0.0, so refreshTotal gives a zero total
     * instead of failing. For example, "39.9" gives 39.9 and "abc" gives 0.0.
     */
    public double parseOriginPrice() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f48058f431b47b95ae1d9fcffc3061be", 4611686018427387904L, new Class[0], Double.TYPE)) {
            return ((Double) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f48058f431b47b95ae1d9fcffc3061be", new Class[0], Double.TYPE)).doubleValue();
        }
        try {
            return Double.parseDouble(this.preOrder.getDealOriginPrice());
        } catch (Exception e) {
            return 0.0d;
        }
    }

    /**
     * Shows the server's allNeedPay as the total and keeps it for submits. It then picks one
     * toast: the coupon cell's voucherToast while the coupon dialog is open, otherwise the
     * discount-card text chosen for this quantity. Progress is hidden at the end.
     */
    public void refreshPrices(MovieDealPreOrder movieDealPreOrder) {
        if (PatchProxy.isSupport(new Object[]{movieDealPreOrder}, this, changeQuickRedirect, false, "e1e5918e58a94b618ec0065030ef4f71", 4611686018427387904L, new Class[]{MovieDealPreOrder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieDealPreOrder}, this, changeQuickRedirect, false, "e1e5918e58a94b618ec0065030ef4f71", new Class[]{MovieDealPreOrder.class}, Void.TYPE);
            return;
        }
        String allNeedPay = movieDealPreOrder.pricePackage.allNeedPay;
        this.promotionBlock.setData(movieDealPreOrder);
        this.priceTotalItem.setPriceText(allNeedPay);
        this.totalPriceText = allNeedPay;
        if (isCouponDialogShowing()) {
            if (movieDealPreOrder.isExistCouponPriceCell() && movieDealPreOrder.getCouponPriceCell() != null && !TextUtils.isEmpty(movieDealPreOrder.getCouponPriceCell().voucherToast)) {
                showToast(movieDealPreOrder.getCouponPriceCell().voucherToast);
            }
        } else {
            // An empty result means no toast.
            String selectPriceText = this.discountCardHelper.selectPriceText(movieDealPreOrder.promotionInfo, this.numberPicker.getValue());
            if (!TextUtils.isEmpty(selectPriceText)) {
                showToast(selectPriceText);
            }
        }
        hideProgress();
    }

    @Override
    public rx.Observable<DealOrderParams> activity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7e7adb91ecbec72486c631bc05a00388", 4611686018427387904L, new Class[0], rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7e7adb91ecbec72486c631bc05a00388", new Class[0], rx.Observable.class);
        }
        return this.promotionBlock.activity().map((Boolean bool) -> buildDiscountCardParams(this, bool));
    }

    public static DealOrderParams buildDiscountCardParams(DealOrderActivityPresenter dealOrderActivityPresenter, Boolean bool) {
        if (PatchProxy.isSupport(new Object[]{dealOrderActivityPresenter, bool}, null, changeQuickRedirect, true, "25672465cab7b03da521d43a1ec8cb1b", 4611686018427387904L, new Class[]{DealOrderActivityPresenter.class, Boolean.class}, DealOrderParams.class)) {
            return (DealOrderParams) PatchProxy.accessDispatch(new Object[]{dealOrderActivityPresenter, bool}, null, changeQuickRedirect, true, "25672465cab7b03da521d43a1ec8cb1b", new Class[]{DealOrderActivityPresenter.class, Boolean.class}, DealOrderParams.class);
        }
        // The flag persists, so later quantity, coupon and submit params carry the same choice.
        dealOrderActivityPresenter.withDiscountCard = bool.booleanValue();
        return dealOrderActivityPresenter.buildOrderParams(dealOrderActivityPresenter.numberPicker.getValue());
    }

    @Override
    public rx.Observable<MovieDiscountCardPriceInfo> observeDiscountCard() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d0e2d7dc1ae644e466ad00cf9c5fa3e8", 4611686018427387904L, new Class[0], rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d0e2d7dc1ae644e466ad00cf9c5fa3e8", new Class[0], rx.Observable.class);
        }
        return this.promotionBlock.observeDiscountCard().filter((MovieDiscountCardPriceInfo movieDiscountCardPriceInfo) -> hasDiscountCardUrl(movieDiscountCardPriceInfo)).doOnNext((MovieDiscountCardPriceInfo movieDiscountCardPriceInfo) -> openDiscountCard(this, movieDiscountCardPriceInfo));
    }

    /**
     * False for a null info or an empty discountCardUrl.
     */
    public static Boolean hasDiscountCardUrl(MovieDiscountCardPriceInfo movieDiscountCardPriceInfo) {
        Boolean valueOf;
        if (PatchProxy.isSupport(new Object[]{movieDiscountCardPriceInfo}, null, changeQuickRedirect, true, "3ece54851710d39d0a9a87c4a68f980d", 4611686018427387904L, new Class[]{MovieDiscountCardPriceInfo.class}, Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{movieDiscountCardPriceInfo}, null, changeQuickRedirect, true, "3ece54851710d39d0a9a87c4a68f980d", new Class[]{MovieDiscountCardPriceInfo.class}, Boolean.class);
        }
        if (movieDiscountCardPriceInfo == null || TextUtils.isEmpty(movieDiscountCardPriceInfo.discountCardUrl)) {
            valueOf = Boolean.valueOf(false);
        } else {
            valueOf = Boolean.valueOf(true);
        }
        return valueOf;
    }

    /**
     * Request code 2 brings the result back to onActivityResult, which requests a fresh pre-order.
     */
    public static void openDiscountCard(DealOrderActivityPresenter dealOrderActivityPresenter, MovieDiscountCardPriceInfo movieDiscountCardPriceInfo) {
        if (PatchProxy.isSupport(new Object[]{dealOrderActivityPresenter, movieDiscountCardPriceInfo}, null, changeQuickRedirect, true, "096bbabf834b4afbeeb9bd71727d920f", 4611686018427387904L, new Class[]{DealOrderActivityPresenter.class, MovieDiscountCardPriceInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dealOrderActivityPresenter, movieDiscountCardPriceInfo}, null, changeQuickRedirect, true, "096bbabf834b4afbeeb9bd71727d920f", new Class[]{DealOrderActivityPresenter.class, MovieDiscountCardPriceInfo.class}, Void.TYPE);
        } else {
            dealOrderActivityPresenter.startActivityForResult(MovieRouter.discountCardPageIntent(movieDiscountCardPriceInfo.discountCardUrl, 1), 2);
        }
    }

    @Override
    public rx.Observable<Long> observeOrderId() {
        return this.orderIdSubject;
    }
}
