/*
 * Runs the card pay-result page: it reads ids from the launching intent's data uri, wraps the page
 * in a loading layout, publishes status requests and, once a status is known, routes the user to
 * another screen and closes. Requests leave through paramsSubject, which payComplete exposes; it
 * emits the ids plus the last stored status at start-up and on every error-layout tap, while
 * showStatus, showError and showContent switch the loading layout's state. The streams of
 * EmemberStatusController are handed out with actions bound to this presenter attached, and
 * CardStatusPresenter is created in parseIntent and released in onDestroy. initRouteParams has to
 * run before any show method, because it creates loadingLayout. Most methods first ask PatchProxy
 * whether the static redirect holds a replacement and, if so, delegate to it and skip their own
 * body.
 */
package com.meituan.android.movie.tradebase.indep.emember.payresult;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.ActivityDelegate;
import com.meituan.android.movie.tradebase.common.MovieBaseView;
import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;
import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.android.movie.tradebase.indep.emember.payresult.model.MovieEmemberCardPayResultParams;
import com.meituan.android.movie.tradebase.indep.emember.payresult.model.MovieEmemberCardStatusInfo;
import com.meituan.android.movie.tradebase.indep.emember.payresult.view.EmemberStatusController;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.util.StringUtils;
import com.meituan.android.movie.tradebase.util.UriParamUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PayResultPresenter extends ActivityDelegate<MovieBaseView> implements PayResultView {
  public static ChangeQuickRedirect redirect;

  /**
   * Carries each status request out of the presenter: parseIntent and onRetryClick emit into it
   * and payComplete exposes it. As a PublishSubject it keeps no past values, so a subscriber sees
   * only what is emitted after it subscribes.
   */
  private rx.subjects.PublishSubject<MovieEmemberCardPayResultParams>
      paramsSubject;
  /**
   * Created in initRouteParams and null before then, so showStatus, showError and showContent
   * depend on that call having run.
   */
  private MovieLoadingLayoutBase loadingLayout;
  /**
   * Built in the constructor; every stream method below reads from it, and showStatus forwards
   * each status to it.
   */
  private EmemberStatusController resultPanel;

  /**
   * Taken from the openDiscountCardPageId query value, and 0 when that value is missing or not
   * numeric. routeAfterStatus maps 1 to the deal page, 2 to order detail, 3 to the order list and
   * anything else to home.
   */
  private int discountCardPageId;

  /**
   * All three come from the uri in parseIntent and stay 0 until then. The first two go into the
   * poller and into every params object, while seatOrderId is used only for routing.
   */
  private long applyOrderId;
  private long ememberCardId;
  private long seatOrderId;

  /**
   * Receives this presenter through setPresenter right after it is built, before the first request
   * is emitted.
   */
  private CardStatusPresenter statusPoller;

  /**
   * Latest status given to showStatus, null until the first one arrives; onBackPressed and
   * routeAfterStatus treat null like a status that is neither opening nor successful.
   */
  private MovieEmemberCardStatusInfo statusInfo;

  public PayResultPresenter(Activity activity) {
    super(activity);

    // With a replacement in place, the constructor returns right after super() and leaves
    // paramsSubject and resultPanel unset.
    if (PatchProxy.isSupport(new Object[] { activity }, this, redirect, false, "1c647dbb321d8ce437f27a54dca03e62", 6917529027641081856L, new Class[] { Activity.class }, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] { activity }, this, redirect, false, "1c647dbb321d8ce437f27a54dca03e62", new Class[] { Activity.class }, Void.TYPE);
      return;
    }

    paramsSubject = rx.subjects.PublishSubject.create();
    resultPanel = new EmemberStatusController(activity);
  }

  @Override
  public void initRouteParams(Bundle bundle) {
    if (PatchProxy.isSupport(new Object[]{bundle}, this, redirect, false, "31ee00acf8833c453247925e95b49390", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{bundle}, this, redirect, false, "31ee00acf8833c453247925e95b49390", new Class[]{Bundle.class}, Void.TYPE);
      return;
    }

    super.initRouteParams(bundle);
    loadingLayout = new MovieLoadingLayoutBase(getActivity());
    // The page layout is inflated into loadingLayout, and loadingLayout becomes the content view,
    // so its state switches cover the whole page.
    View.inflate(getContext(), R.layout.movie_activity_vip_card, loadingLayout);
    setContentView(loadingLayout);

    // A tap on the error layout goes through RetryClickListener to onRetryClick, which emits a new
    // request.
    loadingLayout.setOnErrorLayoutClickListener(RetryClickListener.create(this));
    // Runs last because it can emit the first request at once, and showContent, reached through
    // payComplete, needs loadingLayout to exist.
    parseIntent();
  }

  /**
   * Static hook for RetryClickListener; the view argument is not used. The emitted params carry
   * the stored statusInfo, so a retry before any status has arrived sends null with the two ids.
   */
  public static void onRetryClick(PayResultPresenter payResultPresenter,MovieLoadingLayoutBase view) {
    if (PatchProxy.isSupport(new Object[]{payResultPresenter,view}, null, redirect, true, "228fc265215f446c2dba57bf29f89ba7", 4611686018427387904L, new Class[]{PayResultPresenter.class,MovieLoadingLayoutBase.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{payResultPresenter,view}, null, redirect, true, "228fc265215f446c2dba57bf29f89ba7", new Class[]{PayResultPresenter.class,MovieLoadingLayoutBase.class}, Void.TYPE);
      return;
    }

    payResultPresenter.paramsSubject.onNext(payResultPresenter.buildParams());
  }

  private void parseIntent() {
    if (PatchProxy.isSupport(new Object[0], this, redirect, false, "56c742e0ccb3f54d57d153946e08864b", 4611686018427387904L, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, redirect, false, "56c742e0ccb3f54d57d153946e08864b", new Class[0], Void.TYPE);
      return;
    }

    Uri uri = getIntent().getData();
    // Without a data uri the page finishes here, before statusPoller is built or any request is
    // emitted.
    if (uri == null) {
      finish();
      return;
    }

    String openDiscountCardPageId = uri.getQueryParameter("openDiscountCardPageId");
    // For example, openDiscountCardPageId=3 gives 3 and, when no seat order applies, routes to the
    // order list on success. A missing value, or one like abc, gives 0, which falls through to
    // home.
    discountCardPageId = StringUtils.isNumeric(openDiscountCardPageId) ? Integer.parseInt(openDiscountCardPageId) : 0;

    applyOrderId = UriParamUtils.getLongParam(uri, "applyOrderId");
    ememberCardId = UriParamUtils.getLongParam(uri, "ememberCardId");
    seatOrderId = UriParamUtils.getLongParam(uri, "seatOrderId");

    // The poller receives only the apply order and card ids; seatOrderId stays on this presenter
    // for routing.
    statusPoller = new CardStatusPresenter(applyOrderId, ememberCardId);
    statusPoller.setPresenter(this);

    // Emitted after the poller is attached. Because the subject does not replay, only observers of
    // payComplete already subscribed at this moment receive this first request.
    paramsSubject.onNext(buildParams());
  }

  /**
   * statusInfo is read at call time, so the params pair the fixed ids with whatever status
   * showStatus stored last, or with null.
   */
  private MovieEmemberCardPayResultParams buildParams() {
    if (PatchProxy.isSupport(new Object[0], this, redirect, false, "6097072ea3edc330f29781e21151016c", 4611686018427387904L, new Class[0], MovieEmemberCardPayResultParams.class)) {
      return (MovieEmemberCardPayResultParams)PatchProxy.accessDispatch(new Object[0], this, redirect, false, "6097072ea3edc330f29781e21151016c", new Class[0], MovieEmemberCardPayResultParams.class);
    } else {
      return new MovieEmemberCardPayResultParams(applyOrderId, ememberCardId, statusInfo);
    }
  }

  @Override public void onRestart() {
    if (PatchProxy.isSupport(new Object[0], this, redirect, false, "4757ac2289abd7bf3d8174c609239a1e", 4611686018427387904L, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, redirect, false, "4757ac2289abd7bf3d8174c609239a1e", new Class[0], Void.TYPE);
      return;
    }

    super.onRestart();
  }

  @Override public void onDestroy() {
    // the poller is never created when the page was opened without a data uri
    if (statusPoller != null) {
      // The poller is released when the page is destroyed, not when it restarts, so polling and
      // the error-tap retry keep working after the user comes back from another screen.
      statusPoller.release();
    }
    super.onDestroy();
  }

  /**
   * Always consumes the back press. While the page is finishing or the stored status is opening,
   * back does nothing; a successful status routes onward through routeAfterStatus; any other case,
   * including no status yet, just closes the page.
   */
  @Override public boolean onBackPressed() {
    if (PatchProxy.isSupport(new Object[0], this, redirect, false, "636ca11b984146e0bb369f0cb426b904", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
      return (boolean)PatchProxy.accessDispatch(new Object[0], this, redirect, false, "636ca11b984146e0bb369f0cb426b904", new Class[0], Boolean.TYPE);
    } else {

      if (isFinishing() || (statusInfo != null && statusInfo.isOpeningStatus())) {
        return true;
      }

      if (statusInfo != null && statusInfo.isSuccessStatus()) {
        routeAfterStatus();
      } else {
        finish();
      }

      return true;

    }
  }

  /**
   * Chooses the next screen from the stored status, the uri's seatOrderId and discountCardPageId,
   * checked in that order, and then closes the page. With no status it only closes.
   */
  private void routeAfterStatus() {
    if (PatchProxy.isSupport(new Object[0], this, redirect, false, "c6454078756139e76f815a0b0ba3f403", 4611686018427387904L, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, redirect, false, "c6454078756139e76f815a0b0ba3f403", new Class[0], Void.TYPE);
      return;
    }

    if (statusInfo == null) {
      finish();
      return;
    }

    // A status from a seat payment carries its own seat order id, which takes priority over the
    // uri's seatOrderId.
    if (statusInfo.isFromPaySeat()) {
      openOrderDetail(statusInfo.getSeatOrderId());
    } else if (seatOrderId > 0 || discountCardPageId == 2) {
      openOrderDetail(seatOrderId);
    } else if (discountCardPageId == 1) {
      openDeal();
    } else if (discountCardPageId == 3) {
      openOrderList();
    } else {
      openHome();
    }

    finish();
  }

  @Override public void showStatus(MovieEmemberCardStatusInfo data) {
    if (PatchProxy.isSupport(new Object[]{data}, this, redirect, false, "7620cc991e47b9acd8306700cfabbc31", 4611686018427387904L, new Class[]{MovieEmemberCardStatusInfo.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{data}, this, redirect, false, "7620cc991e47b9acd8306700cfabbc31", new Class[]{MovieEmemberCardStatusInfo.class}, Void.TYPE);
      return;
    }

    // The layout state is set before the status is stored and passed to the panel; back handling
    // and routing read the stored value later.
    loadingLayout.setState(1);
    statusInfo = data;

    resultPanel.showStatus(data);
  }

  @Override
  public void showError(Throwable e) {
    if (PatchProxy.isSupport(new Object[]{e}, this, redirect, false, "f15a34baf596b4104e4eebbc2048f93b", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{e}, this, redirect, false, "f15a34baf596b4104e4eebbc2048f93b", new Class[]{Throwable.class}, Void.TYPE);
      return;
    }

    // The layout stays in state 3 until the next params emission, such as a retry tap, resets it
    // to 0 through showContent, or until a status sets it to 1.
    loadingLayout.setState(3);
  }

  @Override public void showPayError(Throwable e) {
    //nothing
  }

  /**
   * Called through PayParamsAction for every value emitted on payComplete. params is not used;
   * only the layout's state changes, to 0.
   */
  public static void showContent(PayResultPresenter payResultPresenter,MovieEmemberCardPayResultParams params) {
    if (PatchProxy.isSupport(new Object[]{payResultPresenter,params}, null, redirect, true, "3d26a6e9a4f1788271d3dc9220c67472", 4611686018427387904L, new Class[]{PayResultPresenter.class,MovieEmemberCardPayResultParams.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{payResultPresenter,params}, null, redirect, true, "3d26a6e9a4f1788271d3dc9220c67472", new Class[]{PayResultPresenter.class,MovieEmemberCardPayResultParams.class}, Void.TYPE);
      return;
    }

    payResultPresenter.loadingLayout.setState(0);
  }

  @Override public rx.Observable<MovieEmemberCardPayResultParams> payComplete() {
    if (PatchProxy.isSupport(new Object[0], this, redirect, false, "5182e1d1c5c56b9918aa2939d1232364", 4611686018427387904L, new Class[0], rx.Observable.class)) {
      return (rx.Observable<MovieEmemberCardPayResultParams>)PatchProxy.accessDispatch(new Object[0], this, redirect, false, "5182e1d1c5c56b9918aa2939d1232364", new Class[0], rx.Observable.class);
    } else {
      // The doOnNext applies per subscription, so two subscribers would run showContent twice for
      // each emitted value. Each call returns a new observable over the same subject.
      return paramsSubject.doOnNext(PayParamsAction.create(this));
    }
  }

  /**
   * Static form used by StatusParamsMapper. The status argument is ignored, and the result is the
   * same as buildParams: the ids plus the stored statusInfo.
   */
  public static MovieEmemberCardPayResultParams toParams(PayResultPresenter payResultPresenter,MovieEmemberCardStatusInfo movieEmemberCardStatusInfo) {
    if (PatchProxy.isSupport(new Object[]{payResultPresenter,movieEmemberCardStatusInfo}, null, redirect, true, "f60bebbd47ce87c7e06e6158af0f8264", 4611686018427387904L, new Class[]{PayResultPresenter.class,MovieEmemberCardStatusInfo.class}, MovieEmemberCardPayResultParams.class)) {
      return (MovieEmemberCardPayResultParams)PatchProxy.accessDispatch(new Object[]{payResultPresenter,movieEmemberCardStatusInfo}, null, redirect, true, "f60bebbd47ce87c7e06e6158af0f8264", new Class[]{PayResultPresenter.class,MovieEmemberCardStatusInfo.class}, MovieEmemberCardPayResultParams.class);
    }

    return payResultPresenter.buildParams();
  }

  @Override public rx.Observable<MovieEmemberCardPayResultParams> observeResult() {
    if (PatchProxy.isSupport(new Object[0], this, redirect, false, "fe88d81fc0f91b06b74b0d6826c97807", 4611686018427387904L, new Class[0], rx.Observable.class)) {
      return (rx.Observable<MovieEmemberCardPayResultParams>)PatchProxy.accessDispatch(new Object[0], this, redirect, false, "fe88d81fc0f91b06b74b0d6826c97807", new Class[0], rx.Observable.class);
    } else {
      // Each panel result becomes params through StatusParamsMapper, so the stored statusInfo is
      // sent rather than the emitted value.
      return resultPanel.observeResult().map(StatusParamsMapper.create(this));
    }
  }

  @Override public rx.Observable<MovieEmemberCardStatusInfo> paySuccessObservable() {
    if (PatchProxy.isSupport(new Object[0], this, redirect, false, "85893e289469e011faa9bededb96ab81", 4611686018427387904L, new Class[0], rx.Observable.class)) {
      return (rx.Observable<MovieEmemberCardStatusInfo>)PatchProxy.accessDispatch(new Object[0], this, redirect, false, "85893e289469e011faa9bededb96ab81", new Class[0], rx.Observable.class);
    } else {
      // Each success status runs through CardStatusUpdater, bound to this presenter, before it
      // reaches the subscriber unchanged.
      return resultPanel.paySuccessObservable().doOnNext(CardStatusUpdater.create(this));
    }
  }

  @Override public rx.Observable<MovieEmemberCardStatusInfo> statusObservable() {
    if (PatchProxy.isSupport(new Object[0], this, redirect, false, "18ab3dbe8b99313d1eb789748aede73d", 4611686018427387904L, new Class[0], rx.Observable.class)) {
      return (rx.Observable<MovieEmemberCardStatusInfo>)PatchProxy.accessDispatch(new Object[0], this, redirect, false, "18ab3dbe8b99313d1eb789748aede73d", new Class[0], rx.Observable.class);
    } else {
      // Same pattern as the success stream, with CardStatusHider as the side action; the value
      // itself passes through unchanged.
      return resultPanel.statusObservable().doOnNext(CardStatusHider.create(this));
    }
  }

  /**
   * Static route to openHome; data is not used.
   */
  public static void openDefaultPage(PayResultPresenter payResultPresenter,MovieEmemberCardStatusInfo data) {
    if (PatchProxy.isSupport(new Object[]{payResultPresenter,data}, null, redirect, true, "cb39bcee3ba3c5b7e78d9db5dd4d4b8d", 4611686018427387904L, new Class[]{PayResultPresenter.class,MovieEmemberCardStatusInfo.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{payResultPresenter,data}, null, redirect, true, "cb39bcee3ba3c5b7e78d9db5dd4d4b8d", new Class[]{PayResultPresenter.class,MovieEmemberCardStatusInfo.class}, Void.TYPE);
      return;
    }

    payResultPresenter.openHome();
  }

  @Override public rx.Observable<MovieEmemberCardStatusInfo> payFailObservable() {
    if (PatchProxy.isSupport(new Object[0], this, redirect, false, "3f3b70f1a56a3384eabfedb695b1d7e4", 4611686018427387904L, new Class[0], rx.Observable.class)) {
      return (rx.Observable<MovieEmemberCardStatusInfo>)PatchProxy.accessDispatch(new Object[0], this, redirect, false, "3f3b70f1a56a3384eabfedb695b1d7e4", new Class[0], rx.Observable.class);
    } else {
      // Panel failure statuses first run CardStatusRefreshAction for this presenter.
      return resultPanel.payFailObservable().doOnNext(CardStatusRefreshAction.create(this));
    }
  }

  /**
   * Static route into routeAfterStatus. info is not used, since routing reads the stored
   * statusInfo.
   */
  public static void reroute(PayResultPresenter payResultPresenter,MovieEmemberCardStatusInfo info) {
    if (PatchProxy.isSupport(new Object[]{payResultPresenter,info}, null, redirect, true, "b5c50220b56c76a1237a1cadf16a667b", 4611686018427387904L, new Class[]{PayResultPresenter.class,MovieEmemberCardStatusInfo.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{payResultPresenter,info}, null, redirect, true, "b5c50220b56c76a1237a1cadf16a667b", new Class[]{PayResultPresenter.class,MovieEmemberCardStatusInfo.class}, Void.TYPE);
      return;
    }

    payResultPresenter.routeAfterStatus();
  }

  @Override public rx.Observable<MovieEmemberCardStatusInfo> retryObservable() {
    if (PatchProxy.isSupport(new Object[0], this, redirect, false, "214b409ae74ce3cd3798a4af0251e0d0", 4611686018427387904L, new Class[0], rx.Observable.class)) {
      return (rx.Observable<MovieEmemberCardStatusInfo>)PatchProxy.accessDispatch(new Object[0], this, redirect, false, "214b409ae74ce3cd3798a4af0251e0d0", new Class[0], rx.Observable.class);
    } else {
      // Retry statuses from the panel first run CardStatusLoadAction for this presenter.
      return resultPanel.retryObservable().doOnNext(CardStatusLoadAction.create(this));
    }
  }

  /**
   * Opens the given status's seat order id directly, without the isFromPaySeat or page-id checks
   * that routeAfterStatus makes. A null status throws NullPointerException.
   */
  public static void openSeatOrder(PayResultPresenter payResultPresenter,MovieEmemberCardStatusInfo movieEmemberCardStatusInfo) {
    if (PatchProxy.isSupport(new Object[]{payResultPresenter,movieEmemberCardStatusInfo}, null, redirect, true, "705f84da0457158ac9a67a1e7cb95033", 4611686018427387904L, new Class[]{PayResultPresenter.class,MovieEmemberCardStatusInfo.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{payResultPresenter,movieEmemberCardStatusInfo}, null, redirect, true, "705f84da0457158ac9a67a1e7cb95033", new Class[]{PayResultPresenter.class,MovieEmemberCardStatusInfo.class}, Void.TYPE);
      return;
    }

    payResultPresenter.openOrderDetail(movieEmemberCardStatusInfo.getSeatOrderId());
  }

  @Override public rx.Observable<MovieEmemberCardStatusInfo> cardStatusObservable() {
    if (PatchProxy.isSupport(new Object[0], this, redirect, false, "27e4d82ffd91e2b6a704beb050bfca25", 4611686018427387904L, new Class[0], rx.Observable.class)) {
      return (rx.Observable<MovieEmemberCardStatusInfo>)PatchProxy.accessDispatch(new Object[0], this, redirect, false, "27e4d82ffd91e2b6a704beb050bfca25", new Class[0], rx.Observable.class);
    } else {
      // Card statuses first run CardStatusShowAction for this presenter and then reach the
      // subscriber unchanged.
      return resultPanel.cardStatusObservable().doOnNext(CardStatusShowAction.create(this));
    }
  }

  public void openOrderDetail(long seatOrderId) {
    if (PatchProxy.isSupport(new Object[]{new Long(seatOrderId)}, this, redirect, false, "ae88d3ba939b64bb90081a301456e40f", 4611686018427387904L, new Class[]{long.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{new Long(seatOrderId)}, this, redirect, false, "ae88d3ba939b64bb90081a301456e40f", new Class[]{long.class}, Void.TYPE);
      return;
    }

    Intent intent = MovieRouter.seatOrderDetailIntent(seatOrderId);
    // setFlags replaces any flags the router already put on the intent. CLEAR_TOP with SINGLE_TOP
    // reuses an existing instance of the target in the task and removes the activities above it,
    // instead of stacking a new one.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    // The extra tags the launch as coming from this page, and orderid repeats the id already given
    // to the router.
    intent.putExtra("fromDiscountCardPayResultPage", true);
    intent.putExtra("orderid", seatOrderId);
    startActivity(intent);
    // Every open method closes this page after starting its target, so pressing back on the target
    // does not lead back to this page.
    finish();
  }

  public void openDeal() {
    if (PatchProxy.isSupport(new Object[0], this, redirect, false, "5056e2f19e3e772377a6d2cd51c5e2a5", 4611686018427387904L, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, redirect, false, "5056e2f19e3e772377a6d2cd51c5e2a5", new Class[0], Void.TYPE);
      return;
    }

    // The deal intent is built from a new, empty MovieDeal and id 0.
    Intent intent = MovieRouter.dealDetailIntent(new MovieDeal(), 0L);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    intent.putExtra("fromDiscountCardPayResultPage", true);
    startActivity(intent);
    finish();
  }

  public void openOrderList() {
    if (PatchProxy.isSupport(new Object[0], this, redirect, false, "525c0834b4dfed1453ede7c948c18c5e", 4611686018427387904L, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, redirect, false, "525c0834b4dfed1453ede7c948c18c5e", new Class[0], Void.TYPE);
      return;
    }

    // Same flags and tag as the other routes, aimed at the full order list.
    Intent intent = MovieRouter.allOrdersIntent();
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    intent.putExtra("fromDiscountCardPayResultPage", true);
    startActivity(intent);
    finish();
  }

  public void openHome() {
    if (PatchProxy.isSupport(new Object[0], this, redirect, false, "7945b8909d59e7f5cd6eedbe4cf0b114", 4611686018427387904L, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, redirect, false, "7945b8909d59e7f5cd6eedbe4cf0b114", new Class[0], Void.TYPE);
      return;
    }

    Intent intent = MovieRouter.movieMainIntent();
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    // Only the home route also records this page's name in fromPage.
    intent.putExtra("fromPage", "MovieEmemberCardPayResultActivity");
    intent.putExtra("fromDiscountCardPayResultPage", true);
    startActivity(intent);
    finish();
  }

  public void openCardDetail(MovieEmemberCardStatusInfo movieEmemberCardStatusInfo) {
    if (PatchProxy.isSupport(new Object[]{movieEmemberCardStatusInfo}, this, redirect, false, "f2533ba67d04b542c12e3b596901d7d7", 4611686018427387904L, new Class[]{MovieEmemberCardStatusInfo.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{movieEmemberCardStatusInfo}, this, redirect, false, "f2533ba67d04b542c12e3b596901d7d7", new Class[]{MovieEmemberCardStatusInfo.class}, Void.TYPE);
      return;
    }

    Intent intent = MovieRouter.webPageIntent(movieEmemberCardStatusInfo.getCardDetailLink());
    // addFlags keeps any flags the router set, whereas openCardDetailIfAny uses setFlags and
    // replaces them. The link is used here as given.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
    finish();
  }

  public void openCardDetailIfAny(MovieEmemberCardStatusInfo movieEmemberCardStatusInfo) {
    if (PatchProxy.isSupport(new Object[]{movieEmemberCardStatusInfo}, this, redirect, false, "715b8aaee1ca6492c7e2b4930d3147ee", 4611686018427387904L, new Class[]{MovieEmemberCardStatusInfo.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{movieEmemberCardStatusInfo}, this, redirect, false, "715b8aaee1ca6492c7e2b4930d3147ee", new Class[]{MovieEmemberCardStatusInfo.class}, Void.TYPE);
      return;
    }

    // A null or empty link just closes the page without opening anything.
    if (TextUtils.isEmpty(movieEmemberCardStatusInfo.getCardDetailLink())) {
      finish();
      return;
    }
    Intent intent = MovieRouter.webPageIntent(movieEmemberCardStatusInfo.getCardDetailLink());
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
    finish();
  }

}
