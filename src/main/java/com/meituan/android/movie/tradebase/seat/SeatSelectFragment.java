/*
 * Runs a cinema seat-selection screen. It reads show identifiers from a launch URI or a saved
 * Bundle, asks SeatPresenter for seat info, and when showSeatInfo is called with the result it
 * binds the seat map, an info header and two bottom sheets: recommend, and submit. Seat taps,
 * recommendations, submit clicks and dialog buttons arrive as RxJava streams. Static methods that
 * take the fragment as their first argument hold the per-event steps. selectedSeats is the shared
 * selection: toggleSeat edits it, while buildSubmitRequest, updateSeatSummary and fillSelectResult
 * read it. A submit is validated by setting an error on the request; once presenter.submitOrder
 * returns an order, it is kept in payOrder so that back and home open a cancel dialog.
 */
package com.meituan.android.movie.tradebase.seat;

import com.meituan.android.movie.tradebase.seat.model.MovieSeatSelection;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.drarevel.fluid.core.BlockingDialogHolder;
import com.drarevel.fluid.core.FluidBlockingException;
import com.drarevel.fluid.core.PendingBlocker;
import com.meituan.android.movie.tradebase.ErrorCodeException;
import com.meituan.android.movie.tradebase.ErrorUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.bridge.MovieImageLoader;
import com.meituan.android.movie.tradebase.bridge.holder.ApplicationContextHolder;
import com.meituan.android.movie.tradebase.bridge.holder.MovieImageLoaderHolder;
import com.meituan.android.movie.tradebase.common.ActivityDelegate;
import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.log.CodeLogger;
import com.meituan.android.movie.tradebase.pay.model.MoviePayOrder;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.seat.model.MovieBestSeatDesc;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfo;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfoBean;
import com.meituan.android.movie.tradebase.seat.model.SimpleMigrate;
import com.meituan.android.movie.tradebase.seat.view.MovieSeatInfoView;
import com.meituan.android.movie.tradebase.seat.view.MovieSeatPriceDetailBlock;
import com.meituan.android.movie.tradebase.seat.view.MovieSeatRecommendBlock;
import com.meituan.android.movie.tradebase.seat.view.MovieSeatSubmitBlock;
import com.meituan.android.movie.tradebase.seat.view.MovieSeatView;
import com.meituan.android.movie.tradebase.seat.view.SeatCancelDialog;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.android.movie.tradebase.seatorder.model.SeatOrderDeleteResultWrapper;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.CollectionUtils;
import com.meituan.android.movie.tradebase.util.ErrorDialogHelper;
import com.meituan.android.movie.tradebase.util.LayoutUtils;
import com.meituan.android.movie.tradebase.util.PopupPrefs;
import com.meituan.android.movie.tradebase.util.ToastUtils;
import com.meituan.android.movie.tradebase.util.TradeUtils;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SeatSelectFragment extends ActivityDelegate<SeatInfoView> implements SeatView {
    /**
     * Most methods in this class, and in its anonymous inner classes, start by passing this field
     * to PatchProxy.isSupport. When that check returns true, PatchProxy.accessDispatch handles the
     * call and the method's own body is skipped. When it is false, the body below runs as written.
     * The reminder accessors near the top and superShowProgress have no such check.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Schedule identifier sent as scheduleId in requestSeatInfo. It stays zero on a fresh launch
     * unless the URI has a non-empty showId and date and no seqNo. It is also restored from the
     * saved Bundle.
     */
    public long showId;
    public ILoginSession loginSession;
    public MovieSeatInfo seatInfo;
    /**
     * Registered with BlockingDialogHolder.setCurrent before each seat-info load. Its dismiss
     * finishes the screen, its cancel runs requestSeatInfo again, and isDone reports true once the
     * activity is finishing.
     */
    public PendingBlocker seatFluidCallback;
    /**
     * The order returned by the presenter. This class sets it in showPayOrder and when restoring
     * from a Bundle. It clears it in showDeleteResult, showCancelError and showRefreshError. While
     * it is non-null, back and home open the exit dialog instead of leaving.
     */
    public MoviePayOrder payOrder;
    /**
     * Current selection in click order. The constructor creates it and ensureSelectedSeats
     * replaces a null restored value, so code here reads it without null checks. showSeatInfo and
     * clearSelection empty it. toggleSeat matches entries by their getSeats() value.
     */
    public ArrayList<MovieSeatInfoBean> selectedSeats;
    public BottomSheetBehavior recommendBehavior;
    public BottomSheetBehavior submitBehavior;
    public SeatMediaLoader seatLayoutHelper;
    public MovieSeatView seatView;
    public SeatBitmapCache seatResourceHelper;
    /**
     * Starts false. In this class it is set to true only in onRecommendClick, after the seat view
     * accepts a recommendation. buildSubmitRequest copies it into isRetry.
     */
    public boolean recommendApplied;
    public MovieSeatSubmitBlock submitBlock;
    public MovieSeatPriceDetailBlock priceDetailBlock;
    public String date;
    public String seqNo;
    public SeatPresenter presenter;
    public MovieSeatRecommendBlock recommendBlock;
    public SimpleMigrate migrate;
    /**
     * Built once in the constructor from SeatInfoCallback. dispatchSeatEvents and onSeatSelected
     * pass each SeatState through it before refreshing the summary.
     */
    public rx.functions.Action1<SeatPresenter.SeatState> seatSelectAction;
    public PendingBlocker orderFluidCallback;
    /**
     * Emits each loaded MovieSeatInfo as the last step of showSeatInfo. getSeatData and
     * getSeatStatus switchMap over it, and observeSubmitEvents flatMaps it. As a PublishSubject it
     * does not replay, so anything that subscribes after an emission waits for the next load.
     */
    public rx.subjects.PublishSubject<MovieSeatInfo> seatInfoSubject;
    /**
     * Defaults to true. A non-empty "sale" query value replaces it through Boolean.parseBoolean,
     * which yields true only for "true" in any letter case. For example, "yes" gives false.
     */
    public boolean sale;
    /**
     * Latches to true the first time a manual pick takes the selection past seatInfo.preLimit.
     * After that toggleSeat never flags the amount prompt again for this instance.
     */
    private boolean preLimitReached;
    private SeatGifPopWindow seatPopup;
    private MovieSeatInfoView seatInfoTopView;
    private MediaPlayer player;
    private Dialog guideDialog;
    private TextView dateTipView;
    /**
     * Current top margin of dateTipView in pixels while the reminder slides. It starts at minus
     * the measured height, so the tip sits above its slot. It climbs by one to zero, then later
     * falls back by one to minus the height.
     */
    private int reminderOffset;
    /**
     * Measured height of dateTipView, captured once by the global-layout listener in
     * showDateReminder. It sets both the starting offset and the end point of the slide-out.
     */
    private int reminderHeight;
    /**
     * Collects subscriptions that onDestroy cancels in one unsubscribe call: the seat-click and
     * scroll streams, the three streams subscribed per seat-info load, and the reminder animation
     * timers.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;
    public SeatInfoView mvpView;
    private MovieLoadingLayoutBase loadingLayout;
    /**
     * Fed by emitSubmitEvent and merged into observeSubmitEvents. A re-submit after login or after
     * an error dialog therefore passes the same validation stages as a button press.
     */
    private rx.subjects.PublishSubject<SeatPresenter.SubmitOrderRequest> submitSubject;
    /**
     * Receives the int returned by seatView.bindSeatInfo. onLoadStatus turns 1 and 2 into tip
     * dialogs, and showSeatInfo shows the date reminder only when it is 0.
     */
    private rx.subjects.PublishSubject<Integer> seatCountSubject;
    /**
     * Selection summary sent as orderParams. It is restored from the Bundle only when logged in,
     * created on the first fillSelectResult call, and overwritten on each later one.
     */
    private MovieSeatSelection selectResult;
    /**
     * A new dialog is created on every showExitDialog call. observeCountdown and
     * observeCountdownFinish dereference it, so they only work after showExitDialog has assigned
     * it.
     */
    private SeatCancelDialog countdownDialog;

    /**
     * Sets defaults and builds the objects that initRouteParams needs: the login session, the Rx
     * subjects, the presenter and two PendingBlockers. The view is not attached here;
     * presenter.setPresenter(this) runs later, in initRouteParams.
     */
    public SeatSelectFragment(FragmentActivity activity, SeatInfoView activityView) {
        super(activity, activityView);
        // When the redirect check succeeds, the constructor returns before any field below is
        // assigned. In that case selectedSeats, subscriptions, the subjects and presenter stay
        // null.
        if (PatchProxy.isSupport(new Object[]{activity, activityView}, this, changeQuickRedirect, false, "05c27815e679569a50bd38a18ce121e0", 6917529027641081856L, new Class[]{FragmentActivity.class, SeatInfoView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, activityView}, this, changeQuickRedirect, false, "05c27815e679569a50bd38a18ce121e0", new Class[]{FragmentActivity.class, SeatInfoView.class}, Void.TYPE);
            return;
        }
        this.sale = true;
        this.selectedSeats = new ArrayList();
        this.recommendApplied = false;
        this.subscriptions = new rx.subscriptions.CompositeSubscription();
        this.seatInfoSubject = rx.subjects.PublishSubject.create();
        // validateSubmitRequest calls isLogin on this provider for every submit, and
        // initRouteParams uses it through isLogin when restoring selectResult.
        this.loginSession = (ILoginSession) ServiceProviderLoader.getProvider(ApplicationContextHolder.getContext(), ILoginSession.class);
        // Both blockers behave alike. dismiss closes the screen, cancel reloads seat info, and
        // isDone becomes true while the activity is finishing. This one is registered for seat
        // loading; orderFluidCallback is registered in submitOrder.
        this.seatFluidCallback = new PendingBlocker() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void dismiss() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "24ca09bdc9a1a661f9b37ff029f48195", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "24ca09bdc9a1a661f9b37ff029f48195", new Class[0], Void.TYPE);
                } else {
                    SeatSelectFragment.this.finish();
                }
            }

            @Override
            public void cancel() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "beb34e3a8746b8420697eee4b7066cd8", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "beb34e3a8746b8420697eee4b7066cd8", new Class[0], Void.TYPE);
                } else {
                    SeatSelectFragment.this.requestSeatInfo();
                }
            }

            @Override
            public boolean isDone() {
                return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8b2dd2b0a49ef85dce97d78a12c19861", 4611686018427387904L, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8b2dd2b0a49ef85dce97d78a12c19861", new Class[0], Boolean.TYPE)).booleanValue() : SeatSelectFragment.this.getActivity().isFinishing();
            }
        };
        // Created once and reused, so every seat event dispatched by dispatchSeatEvents or
        // onSeatSelected reaches the same callback instance.
        this.seatSelectAction = SeatInfoCallback.create(this);
        this.orderFluidCallback = new PendingBlocker() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void dismiss() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d4058b938c85231c643eed17894af799", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d4058b938c85231c643eed17894af799", new Class[0], Void.TYPE);
                } else {
                    SeatSelectFragment.this.finish();
                }
            }

            @Override
            public void cancel() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "695fb81616222ddd3ad93d5191788234", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "695fb81616222ddd3ad93d5191788234", new Class[0], Void.TYPE);
                } else {
                    SeatSelectFragment.this.requestSeatInfo();
                }
            }

            @Override
            public boolean isDone() {
                return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "606b04e9dff25b83e00c6f04b71648a8", 4611686018427387904L, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "606b04e9dff25b83e00c6f04b71648a8", new Class[0], Boolean.TYPE)).booleanValue() : SeatSelectFragment.this.getActivity().isFinishing();
            }
        };
        // The activity itself is cast to SeatInfoView. Constructing this with an activity that
        // does not implement it throws ClassCastException.
        this.mvpView = (SeatInfoView) activity;
        // The presenter is only constructed here. Its view link is set in initRouteParams, after
        // requestSeatInfo has already been called.
        this.presenter = new SeatPresenter();
        // Both subjects exist before initRouteParams, so subscribeSubmit and showSeatInfo can
        // build pipelines on them without null checks.
        this.seatCountSubject = rx.subjects.PublishSubject.create();
        this.submitSubject = rx.subjects.PublishSubject.create();
    }

    /**
     * The setters store a value and return it. Together with the getters below they give the
     * anonymous layout listener in showDateReminder and the Func1 in animateReminderOut access to
     * the private reminder fields.
     */
    public static int setReminderHeight(SeatSelectFragment seatSelectFragment, int i) {
        seatSelectFragment.reminderHeight = i;
        return i;
    }

    public static int setReminderOffset(SeatSelectFragment seatSelectFragment, int i) {
        seatSelectFragment.reminderOffset = i;
        return i;
    }

    public static TextView getDateTipView(SeatSelectFragment seatSelectFragment) {
        return seatSelectFragment.dateTipView;
    }

    public static int getReminderHeight(SeatSelectFragment seatSelectFragment) {
        return seatSelectFragment.reminderHeight;
    }

    /**
     * Forwards to the private startReminderAnimation, so the anonymous global-layout listener can
     * start the slide-in.
     */
    public static void scheduleReminderAnimation(SeatSelectFragment seatSelectFragment, int i) {
        seatSelectFragment.startReminderAnimation(i);
    }

    public static int getReminderOffset(SeatSelectFragment seatSelectFragment) {
        return seatSelectFragment.reminderOffset;
    }

    /**
     * Fills the route fields from one of two sources, then builds the screen. With a null Bundle
     * (fresh launch) it reads the intent URI and extras. Otherwise it reads the keys written by
     * onSaveInstanceState. After that it inflates the layout into a loading wrapper, starts the
     * seat-info request, subscribes the seat-view streams, finds the bottom sheets and sets their
     * start state, creates the media helpers, attaches the presenter and subscribes the submit
     * pipeline.
     */
    @Override
    public void initRouteParams(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "702b475c8557f5c4fe922f5a9590e1f2", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "702b475c8557f5c4fe922f5a9590e1f2", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.initRouteParams(bundle);
        if (bundle == null) {
            Uri data = getIntent().getData();
            if (data != null) {
                String queryParameter = data.getQueryParameter("showId");
                String queryParameter2 = data.getQueryParameter("date");
                String queryParameter3 = data.getQueryParameter("sale");
                // seqNo takes priority. With "?seqNo=s1&date=d1", seqNo and date are set and
                // showId stays 0. With "?showId=42&date=d1" and no seqNo, showId becomes 42 and
                // date d1. With showId but an empty date, neither is set. A non-numeric showId
                // makes Long.parseLong throw NumberFormatException.
                this.seqNo = data.getQueryParameter("seqNo");
                if (!TextUtils.isEmpty(queryParameter3)) {
                    this.sale = Boolean.parseBoolean(queryParameter3);
                }
                if (!TextUtils.isEmpty(this.seqNo)) {
                    this.date = queryParameter2;
                } else if (!TextUtils.isEmpty(queryParameter) && !TextUtils.isEmpty(queryParameter2)) {
                    this.showId = Long.parseLong(queryParameter);
                    this.date = queryParameter2;
                }
            }
            // simpleMigrate is read from the intent extras even when the intent has no URI. If the
            // extra is absent, migrate stays null, and the seat-count checks then use a minimum of
            // 0.
            this.migrate = (SimpleMigrate) getIntent().getSerializableExtra("simpleMigrate");
        } else {
            this.seqNo = bundle.getString("seqNo");
            this.showId = bundle.getLong("showId");
            this.date = bundle.getString("date");
            this.sale = bundle.getBoolean("sale");
            // The cast leaves null when the Bundle has no "selected" entry, so ensureSelectedSeats
            // must run before anything reads the list.
            this.selectedSeats = (ArrayList) bundle.getSerializable("selected");
            ensureSelectedSeats();
            this.migrate = (SimpleMigrate) bundle.getSerializable("simpleMigrate");
            this.payOrder = (MoviePayOrder) bundle.getSerializable("seatOrder");
            this.seatInfo = (MovieSeatInfo) bundle.getSerializable("seatInfo");
            // The saved selection summary is reused only for a logged-in session. Otherwise it
            // stays null and fillSelectResult creates a new one at the next submit.
            if (bundle.getSerializable("selectResultBean") != null && isLogin()) {
                this.selectResult = (MovieSeatSelection) bundle.getSerializable("selectResultBean");
            }
        }
        // The inflated layout lives inside loadingLayout, and setContentView must come before the
        // findViewById calls below, which search that content.
        this.loadingLayout = new MovieLoadingLayoutBase(getActivity());
        getLayoutInflater().inflate(R.layout.movie_fragment_seatselect, this.loadingLayout, true);
        setContentView(this.loadingLayout);
        requestSeatInfo();
        this.seatView = (MovieSeatView) super.findViewById(R.id.seat_area);
        // Errors in the seat-click stream are logged by SeatErrorCallback rather than crashing.
        // Both subscriptions are collected so onDestroy can drop them together.
        this.subscriptions.add(observeSeatSelection().subscribe(rx.functions.Actions.empty(), SeatErrorCallback.create(this)));
        // Scroll events from the seat map go to SeatToggleSubscriber; errors on this stream are
        // dropped by Actions.empty.
        this.subscriptions.add(this.seatView.getScrollObservable().subscribe(SeatToggleSubscriber.create(this), rx.functions.Actions.empty()));
        this.dateTipView = (TextView) findViewById(R.id.tv_tip_date);
        this.submitBlock = (MovieSeatSubmitBlock) findViewById(R.id.submit);
        this.recommendBlock = (MovieSeatRecommendBlock) findViewById(R.id.recommend);
        // The recommend sheet starts at BottomSheetBehavior.STATE_EXPANDED (3) and the submit
        // sheet at STATE_HIDDEN (5). This matches the empty-selection branch of switchBottomSheet.
        this.submitBehavior = BottomSheetBehavior.from(this.submitBlock);
        this.recommendBehavior = BottomSheetBehavior.from(this.recommendBlock);
        this.recommendBehavior.setState(3);
        this.submitBehavior.setState(5);
        this.priceDetailBlock = (MovieSeatPriceDetailBlock) findViewById(R.id.price_detail);
        this.loadingLayout.setState(0);
        this.seatResourceHelper = new SeatBitmapCache();
        this.seatLayoutHelper = new SeatMediaLoader();
        this.seatPopup = new SeatGifPopWindow(getActivity());
        // The player is created eagerly. playSeatSound creates a new one only if this field is
        // null.
        this.player = new MediaPlayer();
        // The presenter gets its view here. subscribeSubmit comes last, since observeSubmitEvents
        // reads seatInfoSubject and submitSubject from the constructor and calls into fields set
        // above.
        this.presenter.setPresenter(this);
        subscribeSubmit();
    }

    /**
     * The Boolean value is not read. Any signal closes the seat popup and stops the seat sound.
     */
    public static void onDismissSignal(SeatSelectFragment seatSelectFragment, Boolean bool) {
        if (PatchProxy.isSupport(new Object[]{seatSelectFragment, bool}, null, changeQuickRedirect, true, "addbb0940bf29dd2933b1c8f94c2afee", 4611686018427387904L, new Class[]{SeatSelectFragment.class, Boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{seatSelectFragment, bool}, null, changeQuickRedirect, true, "addbb0940bf29dd2933b1c8f94c2afee", new Class[]{SeatSelectFragment.class, Boolean.class}, Void.TYPE);
        } else {
            seatSelectFragment.dismissPopupAndStopSound();
        }
    }

    /**
     * Logs the failure under the tag "click seat", using the host class reported by getHostClass.
     */
    public static void logSeatClickError(SeatSelectFragment seatSelectFragment, Throwable error) {
        if (PatchProxy.isSupport(new Object[]{seatSelectFragment, error}, null, changeQuickRedirect, true, "240c020206027d94875f1ebe8f7c2d33", 4611686018427387904L, new Class[]{SeatSelectFragment.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{seatSelectFragment, error}, null, changeQuickRedirect, true, "240c020206027d94875f1ebe8f7c2d33", new Class[]{SeatSelectFragment.class, Throwable.class}, Void.TYPE);
        } else {
            CodeLogger.logError(seatSelectFragment.getHostClass(), "click seat", error);
        }
    }

    /**
     * Keeps the list non-null after a Bundle restore, so toggleSeat, updateSeatSummary and
     * submitOrderRequest can call size() and iterator() without checks.
     */
    private void ensureSelectedSeats() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "17cfc14261bd55be7f237ee48a87cd2e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "17cfc14261bd55be7f237ee48a87cd2e", new Class[0], Void.TYPE);
        } else {
            this.selectedSeats = this.selectedSeats == null ? new ArrayList<>() : this.selectedSeats;
        }
    }

    private void subscribeSubmit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0de5ceab64ed0bbefdf954966e1aa8f5", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0de5ceab64ed0bbefdf954966e1aa8f5", new Class[0], Void.TYPE);
        } else {
            // Every submit-pipeline error goes to SeatThrowableSubscriber. This subscription is
            // not added to subscriptions, so onDestroy does not cancel it.
            observeSubmitEvents().subscribe(rx.functions.Actions.empty(), SeatThrowableSubscriber.create(this));
        }
    }

    /**
     * Logs a failure under the tag "create order", using the host class reported by getHostClass.
     */
    public static void logOrderCreateError(SeatSelectFragment seatSelectFragment, Throwable error) {
        if (PatchProxy.isSupport(new Object[]{seatSelectFragment, error}, null, changeQuickRedirect, true, "7519ec656cd287a9ce97beddd0bdc999", 4611686018427387904L, new Class[]{SeatSelectFragment.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{seatSelectFragment, error}, null, changeQuickRedirect, true, "7519ec656cd287a9ce97beddd0bdc999", new Class[]{SeatSelectFragment.class, Throwable.class}, Void.TYPE);
        } else {
            CodeLogger.logError(seatSelectFragment.getHostClass(), "create order", error);
        }
    }

    /**
     * Registers seatFluidCallback as the current blocker before loading, so a blocker cancel
     * reruns this method and a dismiss finishes the screen. The request carries seqNo as
     * sessionKey, showId as scheduleId and date as seatPlanId. From initRouteParams either seqNo
     * or showId is populated, and the other keeps its default.
     */
    public void requestSeatInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "222c0ea25e848b810050a9d78d37b3ed", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "222c0ea25e848b810050a9d78d37b3ed", new Class[0], Void.TYPE);
            return;
        }
        BlockingDialogHolder.setCurrent(this.seatFluidCallback);
        SeatPresenter.SeatInfoRequest seatInfoRequest = new SeatPresenter.SeatInfoRequest();
        seatInfoRequest.sessionKey = this.seqNo;
        seatInfoRequest.scheduleId = this.showId;
        seatInfoRequest.seatPlanId = this.date;
        this.presenter.loadSeatInfo(seatInfoRequest);
    }

    /**
     * Chooses where to go when a new intent arrives. If "order" is true and a seatOrder extra is
     * present, it opens that order's detail and finishes. If "order" is true without an order, it
     * just finishes. If "order" is false, it opens the cinema list when cinema_list is set and the
     * order has a movie, or otherwise all orders when orderList is set, and finishes in every
     * case. cinema_list wins when both flags are set.
     */
    @Override
    public void applyRouteData(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, "b59a3c1d400478b4b4be6f0da0e5adcb", 4611686018427387904L, new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, "b59a3c1d400478b4b4be6f0da0e5adcb", new Class[]{Intent.class}, Void.TYPE);
            return;
        }
        super.applyRouteData(intent);
        boolean showOrder = intent.getBooleanExtra("order", false);
        MovieSeatOrder movieSeatOrder = (MovieSeatOrder) intent.getSerializableExtra("seatOrder");
        boolean showCinemaList = intent.getBooleanExtra("cinema_list", false);
        boolean showOrderList = intent.getBooleanExtra("orderList", false);
        if (!showOrder) {
            if (showCinemaList) {
                if (movieSeatOrder != null && movieSeatOrder.getMovie() != null) {
                    Intent cinemaListIntent = MovieRouter.cinemaListIntent(movieSeatOrder.getMovie().getId());
                    // 603979776 is Intent.FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP. An
                    // existing cinema-list activity is brought forward, and the activities above
                    // it are cleared.
                    cinemaListIntent.addFlags(603979776);
                    startActivity(cinemaListIntent);
                }
            } else if (showOrderList) {
                startActivity(MovieRouter.allOrdersIntent());
            }
            finish();
        } else if (movieSeatOrder != null) {
            Intent seatOrderDetailIntent = MovieRouter.seatOrderDetailIntent(movieSeatOrder.getId());
            // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP, so an existing order-detail activity in
            // the task is reused and the ones above it are removed.
            seatOrderDetailIntent.addFlags(67108864);
            seatOrderDetailIntent.putExtra("isSeatOrder", true);
            seatOrderDetailIntent.putExtra("seatOrder", movieSeatOrder);
            seatOrderDetailIntent.putExtra("from_movie_pay_result", true);
            startActivity(seatOrderDetailIntent);
            finish();
        } else {
            finish();
        }
    }

    /**
     * The home button is intercepted only while an order exists. Returning false in any other case
     * leaves the default handling to the host.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (PatchProxy.isSupport(new Object[]{menuItem}, this, changeQuickRedirect, false, "1a9b646cad08a7e6f4789745dcd6a8a3", 4611686018427387904L, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menuItem}, this, changeQuickRedirect, false, "1a9b646cad08a7e6f4789745dcd6a8a3", new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        }
        if (menuItem.getItemId() != android.R.id.home || this.payOrder == null) {
            return false;
        }
        showExitDialog();
        return true;
    }

    /**
     * Key code 4 is KeyEvent.KEYCODE_BACK. Back opens the exit dialog only while payOrder is set;
     * otherwise it returns false so the normal back behaviour runs.
     */
    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), keyEvent}, this, changeQuickRedirect, false, "ae8bfcb655969a9393596ada00486aa7", 4611686018427387904L, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(i), keyEvent}, this, changeQuickRedirect, false, "ae8bfcb655969a9393596ada00486aa7", new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE)).booleanValue();
        } else if (i != 4 || this.payOrder == null) {
            return false;
        } else {
            showExitDialog();
            return true;
        }
    }

    /**
     * Builds and shows a new countdown dialog, then subscribes its two button streams. The
     * subscriptions are not kept, so they end only when the streams complete.
     */
    public void showExitDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3bac2681898c4e8127bde7dc0d2f4df8", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3bac2681898c4e8127bde7dc0d2f4df8", new Class[0], Void.TYPE);
            return;
        }
        this.countdownDialog = new SeatCancelDialog(getActivity());
        this.countdownDialog.show();
        observeCountdown().subscribe();
        observeCountdownFinish().subscribe();
    }

    @Override
    public void onRestart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d6dc0ec69b41badb0bea4c77bcaba8cf", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d6dc0ec69b41badb0bea4c77bcaba8cf", new Class[0], Void.TYPE);
            return;
        }
        super.onRestart();
    }

    /**
     * Writes the same keys that the restore branch of initRouteParams reads. selectResultBean is
     * written only when non-null, because the restore side checks for null before using it.
     */
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "9a1088e042a290ac92f44c709500fc96", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "9a1088e042a290ac92f44c709500fc96", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onSaveInstanceState(bundle);
        bundle.putLong("showId", this.showId);
        bundle.putString("date", this.date);
        bundle.putString("seqNo", this.seqNo);
        bundle.putBoolean("sale", this.sale);
        bundle.putSerializable("simpleMigrate", this.migrate);
        bundle.putSerializable("seatOrder", this.payOrder);
        bundle.putSerializable("seatInfo", this.seatInfo);
        bundle.putSerializable("selected", this.selectedSeats);
        if (this.selectResult != null) {
            bundle.putSerializable("selectResultBean", this.selectResult);
        }
    }

    /**
     * Called from showSeatInfo after this.seatInfo is assigned. The header and the blocks both
     * read that field, so the order matters.
     */
    private void setupViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "af3564ae4ef8014f7e4ba9c00dc4b22a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "af3564ae4ef8014f7e4ba9c00dc4b22a", new Class[0], Void.TYPE);
            return;
        }
        setupSeatInfoTop();
        setupBlocks();
    }

    /**
     * Creates a new header view on each load and binds it with the screen width in pixels. The
     * notice statistic is sent only when the reminder has a non-empty notice list; for example,
     * three notices send notice_num 3.
     */
    private void setupSeatInfoTop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2287ae678ada23cf56827414772d306e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2287ae678ada23cf56827414772d306e", new Class[0], Void.TYPE);
            return;
        }
        this.seatInfoTopView = new MovieSeatInfoView(getActivity());
        this.seatInfoTopView.bindSeatInfo(this.seatInfo, getResources().getDisplayMetrics().widthPixels);
        observeNoticeExpand().subscribe();
        if (this.seatInfo != null && this.seatInfo.reminder != null && this.seatInfo.reminder.notice != null && this.seatInfo.reminder.notice.size() > 0) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("notice_num", Integer.valueOf(this.seatInfo.reminder.notice.size()));
            MovieStatistics.sendView(MovieStatistics.getText(getContext(), "BID_MOVIE_SEAT_VIEW_NOTICE"), hashMap);
        }
        LayoutUtils.replaceViewStub(findViewById(R.id.seat_info_top), this.seatInfoTopView);
    }

    /**
     * setPartPrice gets true whenever there is more than one section key, even if every section
     * has the same price. The guide uses the stricter hasMultiplePriceSections. For example, two
     * sections both priced 35 give setPartPrice(true) but show no guide.
     */
    private void setupBlocks() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cf474ee10aaa58bd675b20887cc14524", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cf474ee10aaa58bd675b20887cc14524", new Class[0], Void.TYPE);
            return;
        }
        this.recommendBlock.setPartPrice(this.seatInfo != null && this.seatInfo.seat != null && this.seatInfo.seat.section != null && this.seatInfo.seat.section.size() > 1);
        this.recommendBlock.setData(this.seatInfo);
        showGuideIfNeeded(hasMultiplePriceSections());
        // Errors from the price-detail click stream go to ThrowableLogAction, and errors from the
        // close stream go to ThrowablePrintAction.
        observeSubmitBlock().subscribe(rx.functions.Actions.empty(), ThrowableLogAction.getInstance());
        observePriceDetailClose().subscribe(rx.functions.Actions.empty(), ThrowablePrintAction.getInstance());
    }

    /**
     * Counts sections per sectionPrice, but only the number of distinct prices decides the result.
     * Sections A=30, B=30 and C=45 give {30:2, 45:1}, size 2, so true. Two sections both priced 30
     * give size 1, so false. HashMap accepts a null price as one more key.
     */
    private boolean hasMultiplePriceSections() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d5c85387185aa8aa0c601c0b22fb9217", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d5c85387185aa8aa0c601c0b22fb9217", new Class[0], Boolean.TYPE)).booleanValue();
        }
        HashMap hashMap = new HashMap();
        if (this.seatInfo != null && this.seatInfo.seat != null && this.seatInfo.seat.section != null) {
            for (Map.Entry<String, MovieSeatInfo.SectionInfo> entry : this.seatInfo.seat.section.entrySet()) {
                if (hashMap.containsKey(entry.getValue().sectionPrice)) {
                    hashMap.put(entry.getValue().sectionPrice, Integer.valueOf(((Integer) hashMap.get(entry.getValue().sectionPrice)).intValue() + 1));
                } else {
                    hashMap.put(entry.getValue().sectionPrice, 1);
                }
            }
        }
        return this.seatInfo != null && this.seatInfo.seat != null && this.seatInfo.seat.section != null && this.seatInfo.seat.section.size() > 1 && hashMap.size() > 1;
    }

    /**
     * Returns a new subject each call. Every bean it receives is mapped by SeatInfoMapFunc and
     * gathered by toList. toList emits its single list only when the subject completes, so
     * SeatListAction sees nothing until the subject's receiver completes it. Errors are swallowed
     * by Actions.empty.
     */
    private rx.subjects.PublishSubject<MovieSeatInfoBean> createRecommendSubject() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d03b8d6cd4dae75aa88d66eeaf40bae2", 4611686018427387904L, new Class[0], rx.subjects.PublishSubject.class)) {
            return (rx.subjects.PublishSubject) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d03b8d6cd4dae75aa88d66eeaf40bae2", new Class[0], rx.subjects.PublishSubject.class);
        }
        rx.subjects.PublishSubject<MovieSeatInfoBean> subject = rx.subjects.PublishSubject.create();
        subject.map(SeatInfoMapFunc.getInstance()).toList().subscribe(SeatListAction.create(this), rx.functions.Actions.empty());
        return subject;
    }

    public static rx.Observable toRecommendClicks(SeatSelectFragment seatSelectFragment, MovieSeatInfo movieSeatInfo) {
        if (PatchProxy.isSupport(new Object[]{seatSelectFragment, movieSeatInfo}, null, changeQuickRedirect, true, "0302f9b0078b5f17b8abac7639b29c07", 4611686018427387904L, new Class[]{SeatSelectFragment.class, MovieSeatInfo.class}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{seatSelectFragment, movieSeatInfo}, null, changeQuickRedirect, true, "0302f9b0078b5f17b8abac7639b29c07", new Class[]{SeatSelectFragment.class, MovieSeatInfo.class}, rx.Observable.class);
        }
        // For each loaded seat info, switches to the recommend-block click stream with
        // SeatResultAction applied.
        return seatSelectFragment.recommendBlock.getSeatData().doOnNext(SeatResultAction.create(seatSelectFragment));
    }

    /**
     * switchMap drops the stream built for the previous seat info whenever a new MovieSeatInfo
     * arrives, so only the latest load's stream stays subscribed.
     */
    @Override
    public rx.Observable<SeatPresenter.BestRecommendResult> getSeatData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3823dd5e7f3845ce15b857cacb3070d7", 4611686018427387904L, new Class[0], rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3823dd5e7f3845ce15b857cacb3070d7", new Class[0], rx.Observable.class);
        }
        return this.seatInfoSubject.switchMap(SeatInfoFunc.create(this));
    }

    /**
     * Returns the submit block's seat-status stream with a SeatInfoAction side effect on each
     * item. The MovieSeatInfo argument does not change what is returned.
     */
    public static rx.Observable toSeatCancelClicks(SeatSelectFragment seatSelectFragment, MovieSeatInfo movieSeatInfo) {
        if (PatchProxy.isSupport(new Object[]{seatSelectFragment, movieSeatInfo}, null, changeQuickRedirect, true, "3ea30068c63667d7901514dc96792bad", 4611686018427387904L, new Class[]{SeatSelectFragment.class, MovieSeatInfo.class}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{seatSelectFragment, movieSeatInfo}, null, changeQuickRedirect, true, "3ea30068c63667d7901514dc96792bad", new Class[]{SeatSelectFragment.class, MovieSeatInfo.class}, rx.Observable.class);
        }
        return seatSelectFragment.submitBlock.getSeatStatus().doOnNext(SeatInfoAction.create(seatSelectFragment));
    }

    /**
     * Like getSeatData, each new seat-info load replaces the previous inner stream, here built by
     * SeatInfoMapper.
     */
    @Override
    public rx.Observable<MovieSeatInfoBean> getSeatStatus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f91ff3729cdd3a0d2409ab7c9c5cce9f", 4611686018427387904L, new Class[0], rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f91ff3729cdd3a0d2409ab7c9c5cce9f", new Class[0], rx.Observable.class);
        }
        return this.seatInfoSubject.switchMap(SeatInfoMapper.create(this));
    }

    /**
     * Each seat event from the seat view is mapped by SeatInfoBeanMapper, then runs
     * SeatStateCallback and then SeatRefreshCallback, in that order. initRouteParams subscribes it
     * once, sending errors to SeatErrorCallback.
     */
    public rx.Observable<SeatPresenter.SeatState> observeSeatSelection() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7d90f458dcc46fb4f15a1b90a7c6651e", 4611686018427387904L, new Class[0], rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7d90f458dcc46fb4f15a1b90a7c6651e", new Class[0], rx.Observable.class);
        }
        return this.seatView.getSeatInfoEvents().map(SeatInfoBeanMapper.getInstance()).doOnNext(SeatStateCallback.create(this)).doOnNext(SeatRefreshCallback.create(this));
    }

    /**
     * The request is built when this runs, so it reflects the selection and recommend flag at
     * re-submit time, not at the time of the first click.
     */
    private void emitSubmitEvent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9f5ff83d2048a76e632658665a7baa17", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9f5ff83d2048a76e632658665a7baa17", new Class[0], Void.TYPE);
        } else {
            this.submitSubject.onNext(buildSubmitRequest());
        }
    }

    /**
     * payType is the int returned by seatView.loadBitmaps: only 0 lets submitOrderRequest proceed,
     * and 1 or 2 turn into a "seat" error during validation. seats refers to the live
     * selectedSeats list itself, not a copy. fillSelectResult runs after remark is built, because
     * it stores that string as the hint, and orderParams then points at the refreshed
     * selectResult.
     */
    private SeatPresenter.SubmitOrderRequest buildSubmitRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9cb8d2d14067a3b38524d360c4e766a6", 4611686018427387904L, new Class[0], SeatPresenter.SubmitOrderRequest.class)) {
            return (SeatPresenter.SubmitOrderRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9cb8d2d14067a3b38524d360c4e766a6", new Class[0], SeatPresenter.SubmitOrderRequest.class);
        }
        SeatPresenter.SubmitOrderRequest submitOrderRequest = new SeatPresenter.SubmitOrderRequest();
        submitOrderRequest.payType = this.seatView.loadBitmaps();
        submitOrderRequest.remark = buildSeatsString();
        submitOrderRequest.seats = this.selectedSeats;
        submitOrderRequest.migrate = this.migrate;
        fillSelectResult(submitOrderRequest.remark);
        submitOrderRequest.orderParams = this.selectResult;
        submitOrderRequest.isRetry = this.recommendApplied;
        return submitOrderRequest;
    }

    /**
     * Passes the recommended beans to the seat view with a new recommend subject. Only if the view
     * accepts them does it rescale the map, set recommendApplied, mark the result as recommended
     * and record index as the selection size at that moment. The statistic always reports the
     * number of recommended seats; for example, two seats give index 2. The toast appears when
     * isRecommended is true, whether set here or already set on arrival.
     */
    public static void onRecommendClick(SeatSelectFragment seatSelectFragment, SeatPresenter.BestRecommendResult bestRecommendResult) {
        if (PatchProxy.isSupport(new Object[]{seatSelectFragment, bestRecommendResult}, null, changeQuickRedirect, true, "1e7ac753a861a3f0e9b3d69e775affd9", 4611686018427387904L, new Class[]{SeatSelectFragment.class, SeatPresenter.BestRecommendResult.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{seatSelectFragment, bestRecommendResult}, null, changeQuickRedirect, true, "1e7ac753a861a3f0e9b3d69e775affd9", new Class[]{SeatSelectFragment.class, SeatPresenter.BestRecommendResult.class}, Void.TYPE);
            return;
        }
        boolean applySeatBeans = seatSelectFragment.seatView.applySeatBeans(bestRecommendResult.seatInfos, seatSelectFragment.createRecommendSubject());
        if (applySeatBeans) {
            seatSelectFragment.seatView.computeFitScales();
            seatSelectFragment.recommendApplied = true;
            bestRecommendResult.isRecommended = true;
            bestRecommendResult.index = seatSelectFragment.selectedSeats.size();
        }
        HashMap hashMap = new HashMap();
        hashMap.put("index", Integer.valueOf(bestRecommendResult.best.seats.size()));
        MovieStatistics.sendClick(MovieStatistics.getText(seatSelectFragment.getContext(), "BID_MOVIE_SEAT_CLICK_SEAT_RECOMMEND"), hashMap);
        if (bestRecommendResult.isRecommended) {
            seatSelectFragment.showRecommendToast(bestRecommendResult.best.seatDesc);
        }
    }

    /**
     * Wraps the single bean in a one-element list and reapplies it through the seat view; the
     * boolean result is not checked. The statistic joins row, column and region with the fullwidth
     * solidus U+FF0F, so row 5, column 7, region 1 becomes "5／7／1".
     */
    public static void onRecommendCancel(SeatSelectFragment seatSelectFragment, MovieSeatInfoBean movieSeatInfoBean) {
        if (PatchProxy.isSupport(new Object[]{seatSelectFragment, movieSeatInfoBean}, null, changeQuickRedirect, true, "353578054fdc49d8becc80a0ff804178", 4611686018427387904L, new Class[]{SeatSelectFragment.class, MovieSeatInfoBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{seatSelectFragment, movieSeatInfoBean}, null, changeQuickRedirect, true, "353578054fdc49d8becc80a0ff804178", new Class[]{SeatSelectFragment.class, MovieSeatInfoBean.class}, Void.TYPE);
            return;
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(movieSeatInfoBean);
        seatSelectFragment.seatView.applySeatBeans(arrayList, seatSelectFragment.createRecommendSubject());
        String seatInfo = movieSeatInfoBean.rowId + "\uff0f" + movieSeatInfoBean.columnId + "\uff0f" + movieSeatInfoBean.regionId;
        HashMap hashMap = new HashMap();
        hashMap.put("seat_info", seatInfo);
        MovieStatistics.sendClick(MovieStatistics.getText(seatSelectFragment.getContext(), "BID_MOVIE_SEAT_CLICK_SEAT_RECOMMEND_CANCEL"), hashMap);
    }

    /**
     * Wraps the bean in a SeatState with only seatInfo set; every other flag keeps its default, so
     * toggleSeat decides isLoading, isSelected and count.
     */
    public static SeatPresenter.SeatState createSeatEvent(MovieSeatInfoBean movieSeatInfoBean) {
        if (PatchProxy.isSupport(new Object[]{movieSeatInfoBean}, null, changeQuickRedirect, true, "69d403ebc65cc9a6969510c0adf95607", 4611686018427387904L, new Class[]{MovieSeatInfoBean.class}, SeatPresenter.SeatState.class)) {
            return (SeatPresenter.SeatState) PatchProxy.accessDispatch(new Object[]{movieSeatInfoBean}, null, changeQuickRedirect, true, "69d403ebc65cc9a6969510c0adf95607", new Class[]{MovieSeatInfoBean.class}, SeatPresenter.SeatState.class);
        }
        SeatPresenter.SeatState seatState = new SeatPresenter.SeatState();
        seatState.seatInfo = movieSeatInfoBean;
        return seatState;
    }

    /**
     * Builds the same minimal SeatState for a bean coming from a recommendation; all flags start
     * at their defaults.
     */
    public static SeatPresenter.SeatState createRecommendSeatEvent(MovieSeatInfoBean movieSeatInfoBean) {
        if (PatchProxy.isSupport(new Object[]{movieSeatInfoBean}, null, changeQuickRedirect, true, "534835ea12d2ad123899dc28cb50dc12", 4611686018427387904L, new Class[]{MovieSeatInfoBean.class}, SeatPresenter.SeatState.class)) {
            return (SeatPresenter.SeatState) PatchProxy.accessDispatch(new Object[]{movieSeatInfoBean}, null, changeQuickRedirect, true, "534835ea12d2ad123899dc28cb50dc12", new Class[]{MovieSeatInfoBean.class}, SeatPresenter.SeatState.class);
        }
        SeatPresenter.SeatState seatState = new SeatPresenter.SeatState();
        seatState.seatInfo = movieSeatInfoBean;
        return seatState;
    }

    /**
     * Toggles by getSeats() equality. If a selected seat matches, it is removed, the popup and
     * sound stop, and isLoading stays false. Otherwise the seat is appended and isLoading becomes
     * true. The preLimit prompt is flagged once, only for picks that are not auto-selected, only
     * when preLimit > 0 and the list then exceeds it. With preLimit 4, the fifth manual pick sets
     * isSelected and count 4. Because of short-circuiting, seatInfo is dereferenced only when that
     * check gets that far.
     */
    public static void toggleSeat(SeatSelectFragment seatSelectFragment, SeatPresenter.SeatState seatState) {
        boolean removed;
        if (PatchProxy.isSupport(new Object[]{seatSelectFragment, seatState}, null, changeQuickRedirect, true, "bec26c8c2993db64bddfddf46a5847a0", 4611686018427387904L, new Class[]{SeatSelectFragment.class, SeatPresenter.SeatState.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{seatSelectFragment, seatState}, null, changeQuickRedirect, true, "bec26c8c2993db64bddfddf46a5847a0", new Class[]{SeatSelectFragment.class, SeatPresenter.SeatState.class}, Void.TYPE);
            return;
        }
        Iterator<MovieSeatInfoBean> it = seatSelectFragment.selectedSeats.iterator();
        while (true) {
            if (!it.hasNext()) {
                removed = false;
                break;
            }
            MovieSeatInfoBean next = it.next();
            if (next.getSeats().equals(seatState.seatInfo.getSeats())) {
                it.remove();
                seatSelectFragment.dismissPopupAndStopSound();
                removed = true;
                break;
            }
        }
        if (!removed) {
            seatSelectFragment.selectedSeats.add(seatState.seatInfo);
            if (!seatState.seatInfo.autoSelected && !seatSelectFragment.preLimitReached && seatSelectFragment.seatInfo.preLimit > 0 && seatSelectFragment.selectedSeats.size() > seatSelectFragment.seatInfo.preLimit) {
                seatSelectFragment.preLimitReached = true;
                seatState.isSelected = true;
                seatState.count = seatSelectFragment.seatInfo.preLimit;
            }
            seatState.isLoading = true;
            seatState.seatInfos = seatSelectFragment.selectedSeats;
        }
    }

    /**
     * Runs every state in the batch through seatSelectAction first, then refreshes the bottom
     * sheets and price detail once for the whole batch rather than once per seat.
     */
    public static void dispatchSeatEvents(SeatSelectFragment seatSelectFragment, List list) {
        if (PatchProxy.isSupport(new Object[]{seatSelectFragment, list}, null, changeQuickRedirect, true, "d6d093f529715d7a941ae9e26105d646", 4611686018427387904L, new Class[]{SeatSelectFragment.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{seatSelectFragment, list}, null, changeQuickRedirect, true, "d6d093f529715d7a941ae9e26105d646", new Class[]{SeatSelectFragment.class, List.class}, Void.TYPE);
            return;
        }
        for (SeatPresenter.SeatState seatState : (List<SeatPresenter.SeatState>) list) {
            seatSelectFragment.seatSelectAction.call(seatState);
        }
        seatSelectFragment.updateSeatSummary();
    }

    /**
     * Handles one seat event, refreshes the summary, then logs it. The statistic key depends on
     * isLoading, which toggleSeat sets to true only when it appended the seat. A removal therefore
     * logs the SELECT_CANCEL key.
     */
    public static void onSeatSelected(SeatSelectFragment seatSelectFragment, SeatPresenter.SeatState seatState) {
        if (PatchProxy.isSupport(new Object[]{seatSelectFragment, seatState}, null, changeQuickRedirect, true, "ab6d061619f350563be252a648a7bd6e", 4611686018427387904L, new Class[]{SeatSelectFragment.class, SeatPresenter.SeatState.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{seatSelectFragment, seatState}, null, changeQuickRedirect, true, "ab6d061619f350563be252a648a7bd6e", new Class[]{SeatSelectFragment.class, SeatPresenter.SeatState.class}, Void.TYPE);
            return;
        }
        seatSelectFragment.seatSelectAction.call(seatState);
        seatSelectFragment.updateSeatSummary();
        String seatInfo = seatState.seatInfo.rowId + "\uff0f" + seatState.seatInfo.columnId + "\uff0f" + seatState.seatInfo.regionId;
        HashMap hashMap = new HashMap();
        hashMap.put("seat_info", seatInfo);
        MovieStatistics.sendClick(seatState.isLoading ? MovieStatistics.getText(seatSelectFragment.getContext(), "BID_MOVIE_SEAT_CLICK_SEAT_SELECT") : MovieStatistics.getText(seatSelectFragment.getContext(), "BID_MOVIE_SEAT_CLICK_SEAT_SELECT_CANCEL"), hashMap);
    }

    /**
     * Acts only when toggleSeat flagged the preLimit crossing. count holds preLimit, so the
     * formatted number is count + 1; with preLimit 4 the prompt shows 5. The same text is shown as
     * a toast and recorded by showToastTip.
     */
    public static void showAmountPrompt(SeatSelectFragment seatSelectFragment, SeatPresenter.SeatState seatState) {
        if (PatchProxy.isSupport(new Object[]{seatSelectFragment, seatState}, null, changeQuickRedirect, true, "138f5a0d960032413cdbea7d7f91f47c", 4611686018427387904L, new Class[]{SeatSelectFragment.class, SeatPresenter.SeatState.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{seatSelectFragment, seatState}, null, changeQuickRedirect, true, "138f5a0d960032413cdbea7d7f91f47c", new Class[]{SeatSelectFragment.class, SeatPresenter.SeatState.class}, Void.TYPE);
        } else if (seatState.isSelected) {
            ToastUtils.showToast(seatSelectFragment.activity, CopyWriterManager.getInstance().getFormattedString(R.string.movie_seat_amount_prompt, Integer.valueOf(seatState.count + 1)));
            seatSelectFragment.showToastTip(CopyWriterManager.getInstance().getFormattedString(R.string.movie_seat_amount_prompt, Integer.valueOf(seatState.count + 1)));
        }
    }

    /**
     * Shows nothing itself. It only records a view event with the displayed text under the
     * "content" key, so the caller must show the toast separately.
     */
    private void showToastTip(String content) {
        if (PatchProxy.isSupport(new Object[]{content}, this, changeQuickRedirect, false, "59c28b65a0ad562b15184bd181905422", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{content}, this, changeQuickRedirect, false, "59c28b65a0ad562b15184bd181905422", new Class[]{String.class}, Void.TYPE);
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("content", content);
        MovieStatistics.sendView(MovieStatistics.getText(getContext(), "BID_MOVIE_SEAT_VIEW_TOAST_TIP"), hashMap);
    }

    /**
     * Order matters: the sheets are switched first, then the submit block is bound to the current
     * list. Price detail is refreshed only for a non-empty selection, using the count and the
     * first seat's sectionId. Three seats whose first seat is in section "A" call
     * getPriceDetail(3, "A"). On an empty list the price block keeps its previous data.
     */
    private void updateSeatSummary() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "80067947508939e803a875838437f8bc", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "80067947508939e803a875838437f8bc", new Class[0], Void.TYPE);
            return;
        }
        switchBottomSheet();
        this.submitBlock.bindSeats(this.seatInfo, this.selectedSeats);
        if (this.selectedSeats != null && this.selectedSeats.size() > 0) {
            this.priceDetailBlock.setData(this.seatInfo.getPriceDetail(this.selectedSeats.size(), this.selectedSeats.get(0).sectionId));
        }
    }

    /**
     * Exactly one sheet is shown. View visibility 8 is GONE and 0 is VISIBLE. Sheet state 3 is
     * STATE_EXPANDED and 5 is STATE_HIDDEN. An empty or null selection shows the recommend sheet;
     * any selection shows the submit sheet.
     */
    private void switchBottomSheet() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "271228c20bc46a8bda397cc72bcadbc6", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "271228c20bc46a8bda397cc72bcadbc6", new Class[0], Void.TYPE);
        } else if (CollectionUtils.isEmpty(this.selectedSeats)) {
            this.submitBlock.setVisibility(8);
            this.submitBehavior.setState(5);
            this.recommendBlock.setVisibility(0);
            this.recommendBehavior.setState(3);
        } else {
            this.recommendBlock.setVisibility(8);
            this.recommendBehavior.setState(5);
            this.submitBlock.setVisibility(0);
            this.submitBehavior.setState(3);
        }
    }

    /**
     * Subscribed in showSeatInfo and added to subscriptions. Each limit event from the seat view
     * runs the SeatChangeCallback side effect.
     */
    public rx.Observable<SeatPresenter.SeatCoordinate> observeSelectLimit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2042848b78626cb524dbaab7395d5c53", 4611686018427387904L, new Class[0], rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2042848b78626cb524dbaab7395d5c53", new Class[0], rx.Observable.class);
        }
        return this.seatView.getLimitEvents().doOnNext(SeatChangeCallback.create(this));
    }

    /**
     * row acts as a reason code here. Code 1 shows movie_only_can_buy_one_areas, code 2 formats
     * movie_buy_too_much with the column value, and code 3 shows movie_only_can_buy_one_section.
     * Any other code shows nothing.
     */
    public static void showSelectLimitToast(SeatSelectFragment seatSelectFragment, SeatPresenter.SeatCoordinate seatCoordinate) {
        if (PatchProxy.isSupport(new Object[]{seatSelectFragment, seatCoordinate}, null, changeQuickRedirect, true, "223c037321349d71978563f97cdeaf46", 4611686018427387904L, new Class[]{SeatSelectFragment.class, SeatPresenter.SeatCoordinate.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{seatSelectFragment, seatCoordinate}, null, changeQuickRedirect, true, "223c037321349d71978563f97cdeaf46", new Class[]{SeatSelectFragment.class, SeatPresenter.SeatCoordinate.class}, Void.TYPE);
            return;
        }
        switch (seatCoordinate.row) {
            case 1:
                ToastUtils.showToast(seatSelectFragment.getActivity(), CopyWriterManager.getInstance().getString(R.string.movie_only_can_buy_one_areas));
                return;
            case 2:
                ToastUtils.showToast(seatSelectFragment.getActivity(), CopyWriterManager.getInstance().getFormattedString(R.string.movie_buy_too_much, Integer.valueOf(seatCoordinate.column)));
                return;
            case 3:
                ToastUtils.showToast(seatSelectFragment.getActivity(), CopyWriterManager.getInstance().getString(R.string.movie_only_can_buy_one_section));
                return;
            default:
                return;
        }
    }

    /**
     * Tap events from the seat view, each passed to SeatSelectCallback as a side effect.
     * showSeatInfo subscribes it.
     */
    public rx.Observable<SeatPresenter.SeatCounts> observeSeatClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d1340022952b00a99ee57678e67c28cb", 4611686018427387904L, new Class[0], rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d1340022952b00a99ee57678e67c28cb", new Class[0], rx.Observable.class);
        }
        return this.seatView.getTapEvents().doOnNext(SeatSelectCallback.create(this));
    }

    /**
     * Any popup or sound from a previous tap is always stopped first. The popup is then placed at
     * the seat view's location and given the cached movie for maxCount. It is shown only when
     * isFull is set and a movie exists for that count. The sound starts only if the player exists
     * and is not already playing.
     */
    public static void onSeatClick(SeatSelectFragment seatSelectFragment, SeatPresenter.SeatCounts seatCounts) {
        if (PatchProxy.isSupport(new Object[]{seatSelectFragment, seatCounts}, null, changeQuickRedirect, true, "9bc3c4fcd54ddbdb5420674cefc47ab3", 4611686018427387904L, new Class[]{SeatSelectFragment.class, SeatPresenter.SeatCounts.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{seatSelectFragment, seatCounts}, null, changeQuickRedirect, true, "9bc3c4fcd54ddbdb5420674cefc47ab3", new Class[]{SeatSelectFragment.class, SeatPresenter.SeatCounts.class}, Void.TYPE);
            return;
        }
        seatSelectFragment.dismissPopupAndStopSound();
        seatSelectFragment.seatPopup.setOffset(seatSelectFragment.seatView.getLocation());
        seatSelectFragment.seatPopup.setMovie(seatSelectFragment.seatResourceHelper.getMovie(seatCounts.maxCount));
        if (seatCounts.isFull && seatSelectFragment.seatPopup.getMovie() != null) {
            seatSelectFragment.seatPopup.showAt(seatSelectFragment.seatView, seatCounts.seatCount, seatCounts.selectedCount);
            if (seatSelectFragment.player != null && !seatSelectFragment.player.isPlaying()) {
                seatSelectFragment.playSeatSound(seatCounts.maxCount);
            }
        }
    }

    /**
     * Reuses the player through stop and reset, or creates one if the field is null. Stream type 3
     * is AudioManager.STREAM_MUSIC. Nothing is prepared when getLabel returns an empty string.
     * prepareAsync returns at once, so playback has to start from the prepared listener. An
     * IOException from setDataSource is swallowed and the sound is skipped.
     */
    private void playSeatSound(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "db6295c1ced403ad28057465bd25f9f1", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "db6295c1ced403ad28057465bd25f9f1", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        if (this.player != null) {
            this.player.stop();
            this.player.reset();
        } else {
            this.player = new MediaPlayer();
        }
        try {
            this.player.setAudioStreamType(3);
            if (!TextUtils.isEmpty(this.seatResourceHelper.getLabel(i))) {
                this.player.setDataSource(this.seatResourceHelper.getLabel(i));
                this.player.setOnPreparedListener(SeatPlayerListener.create(this));
                this.player.prepareAsync();
            }
        } catch (IOException e) {
        }
    }

    /**
     * Starts playback on the fragment's shared player field.
     */
    public static void startPlayback(SeatSelectFragment seatSelectFragment, MediaPlayer mediaPlayer) {
        if (PatchProxy.isSupport(new Object[]{seatSelectFragment, mediaPlayer}, null, changeQuickRedirect, true, "2ed97a2317af6923628225f7395645dc", 4611686018427387904L, new Class[]{SeatSelectFragment.class, MediaPlayer.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{seatSelectFragment, mediaPlayer}, null, changeQuickRedirect, true, "2ed97a2317af6923628225f7395645dc", new Class[]{SeatSelectFragment.class, MediaPlayer.class}, Void.TYPE);
        } else {
            seatSelectFragment.player.start();
        }
    }

    /**
     * Checks both fields for null, so it can run before the popup or player exist. An
     * IllegalStateException from isPlaying or stop is swallowed, so the player's state at call
     * time does not matter.
     */
    public void dismissPopupAndStopSound() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ee5f3ae3b4e2995e2b7965917daddd11", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ee5f3ae3b4e2995e2b7965917daddd11", new Class[0], Void.TYPE);
            return;
        }
        if (this.seatPopup != null && this.seatPopup.isShowing()) {
            this.seatPopup.dismiss();
        }
        try {
            if (this.player != null && this.player.isPlaying()) {
                this.player.stop();
            }
        } catch (IllegalStateException e) {
        }
    }

    /**
     * Dereferences player without a null check; onDestroy checks the field first. An
     * IllegalStateException from isPlaying, stop or release is swallowed. The field still refers
     * to the released player afterwards.
     */
    public void releasePlayer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a3b96446960cd4e6c9427f05342fc817", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a3b96446960cd4e6c9427f05342fc817", new Class[0], Void.TYPE);
            return;
        }
        try {
            if (this.player.isPlaying()) {
                this.player.stop();
            }
            this.player.release();
        } catch (IllegalStateException e) {
        }
    }

    /**
     * Sound is stopped before the player is released. Unsubscribing the composite also stops any
     * reminder slide or hide timers still running, since those were added to it.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9a2437652561ded61ccbf53e3c3aa9f0", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9a2437652561ded61ccbf53e3c3aa9f0", new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        dismissPopupAndStopSound();
        // On destroy, the presenter, the rx subscriptions, the media player and the media cache
        // are all released.
        if (this.presenter != null) {
            this.presenter.release();
        }
        if (this.subscriptions != null) {
            this.subscriptions.unsubscribe();
        }
        if (this.player != null) {
            releasePlayer();
        }
        if (this.seatLayoutHelper != null) {
            this.seatLayoutHelper.clearCache();
        }
    }

    /**
     * Maps each submit-button click through SeatRefreshFunc; the MovieSeatInfo argument does not
     * change the result.
     */
    public static rx.Observable toSubmitRequests(SeatSelectFragment seatSelectFragment, MovieSeatInfo movieSeatInfo) {
        if (PatchProxy.isSupport(new Object[]{seatSelectFragment, movieSeatInfo}, null, changeQuickRedirect, true, "4908df50e6af4515fb91860186769ad2", 4611686018427387904L, new Class[]{SeatSelectFragment.class, MovieSeatInfo.class}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{seatSelectFragment, movieSeatInfo}, null, changeQuickRedirect, true, "4908df50e6af4515fb91860186769ad2", new Class[]{SeatSelectFragment.class, MovieSeatInfo.class}, rx.Observable.class);
        }
        return seatSelectFragment.submitBlock.submitClicks().map(SeatRefreshFunc.create(seatSelectFragment));
    }

    /**
     * The click's Void value is not read. It builds a request from the state at click time.
     */
    public static SeatPresenter.SubmitOrderRequest createSubmitRequest(SeatSelectFragment seatSelectFragment, Void ignored) {
        if (PatchProxy.isSupport(new Object[]{seatSelectFragment, ignored}, null, changeQuickRedirect, true, "039fabc93fe4ea06ff49ac7cc7139d02", 4611686018427387904L, new Class[]{SeatSelectFragment.class, Void.class}, SeatPresenter.SubmitOrderRequest.class)) {
            return (SeatPresenter.SubmitOrderRequest) PatchProxy.accessDispatch(new Object[]{seatSelectFragment, ignored}, null, changeQuickRedirect, true, "039fabc93fe4ea06ff49ac7cc7139d02", new Class[]{SeatSelectFragment.class, Void.class}, SeatPresenter.SubmitOrderRequest.class);
        }
        return seatSelectFragment.buildSubmitRequest();
    }

    /**
     * Merges two request sources: an inner stream derived from each seat info through
     * SeatInfoTransformer, and the manual submitSubject. Because flatMap is used, streams from
     * earlier loads stay subscribed when new info arrives. Each request passes four doOnNext
     * stages in the listed order. The filter then drops those for which SeatMapper returns false,
     * and SeatAction runs for the rest.
     */
    public rx.Observable<SeatPresenter.SubmitOrderRequest> observeSubmitEvents() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "72e201019de802eaf740c45b2e7c3f85", 4611686018427387904L, new Class[0], rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "72e201019de802eaf740c45b2e7c3f85", new Class[0], rx.Observable.class);
        }
        return this.seatInfoSubject.flatMap(SeatInfoTransformer.create(this)).mergeWith(this.submitSubject).doOnNext(SeatEventCallback.create(this)).doOnNext(SeatDataCallback.create(this)).doOnNext(SeatReloadCallback.create(this)).doOnNext(SeatUpdateCallback.create(this)).filter(SeatMapper.getInstance()).doOnNext(SeatAction.create(this));
    }

    /**
     * Registers orderFluidCallback as the current blocker, so a blocker cancel reloads seat info
     * and a dismiss finishes the screen.
     */
    public static void submitOrder(SeatSelectFragment seatSelectFragment, SeatPresenter.SubmitOrderRequest submitOrderRequest) {
        if (PatchProxy.isSupport(new Object[]{seatSelectFragment, submitOrderRequest}, null, changeQuickRedirect, true, "fc3ca3bcc02dd37f01a3666a14a6dfac", 4611686018427387904L, new Class[]{SeatSelectFragment.class, SeatPresenter.SubmitOrderRequest.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{seatSelectFragment, submitOrderRequest}, null, changeQuickRedirect, true, "fc3ca3bcc02dd37f01a3666a14a6dfac", new Class[]{SeatSelectFragment.class, SeatPresenter.SubmitOrderRequest.class}, Void.TYPE);
        } else {
            BlockingDialogHolder.setCurrent(seatSelectFragment.orderFluidCallback);
        }
    }

    // Later checks override earlier ones; a missing login wins over all others.
    public static void validateSubmitRequest(SeatSelectFragment seatSelectFragment, SeatPresenter.SubmitOrderRequest submitOrderRequest) {
        if (PatchProxy.isSupport(new Object[]{seatSelectFragment, submitOrderRequest}, null, changeQuickRedirect, true, "b63b599c2861115c40473b0569bd9dda", 4611686018427387904L, new Class[]{SeatSelectFragment.class, SeatPresenter.SubmitOrderRequest.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{seatSelectFragment, submitOrderRequest}, null, changeQuickRedirect, true, "b63b599c2861115c40473b0569bd9dda", new Class[]{SeatSelectFragment.class, SeatPresenter.SubmitOrderRequest.class}, Void.TYPE);
            return;
        }
        // Examples: empty remark gives code 100. A migrate seat count of 3 with 2 seats gives code
        // 200. payType 1 or 2 gives a "seat" error whose code is payType and whose data is the
        // request. Logged out gives -1. With no seats and no login, 100 is set first, then
        // replaced by -1. A null migrate means a minimum of 0, so the count check cannot fail.
        if (TextUtils.isEmpty(submitOrderRequest.remark)) {
            submitOrderRequest.error = new ErrorCodeException(CopyWriterManager.getInstance().getString(R.string.movie_seat_prompt_select), 100);
        }
        if (submitOrderRequest.seats.size() < (submitOrderRequest.migrate != null ? submitOrderRequest.migrate.getSeatCount() : 0)) {
            submitOrderRequest.error = new ErrorCodeException(CopyWriterManager.getInstance().getString(R.string.movie_seat_count_less), 200);
        }
        if (submitOrderRequest.payType == 1 || submitOrderRequest.payType == 2) {
            submitOrderRequest.error = new ErrorCodeException("seat", submitOrderRequest.payType, submitOrderRequest);
        }
        if (!seatSelectFragment.loginSession.isLogin()) {
            submitOrderRequest.error = new ErrorCodeException("not login", -1);
        }
    }

    /**
     * Returns TRUE only when none of the validation checks set an error on the request.
     */
    public static Boolean isSubmitValid(SeatPresenter.SubmitOrderRequest submitOrderRequest) {
        if (PatchProxy.isSupport(new Object[]{submitOrderRequest}, null, changeQuickRedirect, true, "e6669fb68302a97e023b382993bfffab", 4611686018427387904L, new Class[]{SeatPresenter.SubmitOrderRequest.class}, Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{submitOrderRequest}, null, changeQuickRedirect, true, "e6669fb68302a97e023b382993bfffab", new Class[]{SeatPresenter.SubmitOrderRequest.class}, Boolean.class);
        }
        return Boolean.valueOf(submitOrderRequest.error == null);
    }

    /**
     * The "seat" message is checked before the codes and routes to showSeatEmptyTip with the
     * request stored as data. Codes 200 and 100 show a toast and record the same text. Code -1 is
     * not handled here; handleNotLogin deals with it.
     */
    public static void handleValidation(SeatSelectFragment seatSelectFragment, SeatPresenter.SubmitOrderRequest submitOrderRequest) {
        if (PatchProxy.isSupport(new Object[]{seatSelectFragment, submitOrderRequest}, null, changeQuickRedirect, true, "3e65f732a914f14ba963f60dffcaa345", 4611686018427387904L, new Class[]{SeatSelectFragment.class, SeatPresenter.SubmitOrderRequest.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{seatSelectFragment, submitOrderRequest}, null, changeQuickRedirect, true, "3e65f732a914f14ba963f60dffcaa345", new Class[]{SeatSelectFragment.class, SeatPresenter.SubmitOrderRequest.class}, Void.TYPE);
        } else if (submitOrderRequest.error instanceof ErrorCodeException) {
            ErrorCodeException errorCodeException = (ErrorCodeException) submitOrderRequest.error;
            if (errorCodeException.getMessage().equals("seat")) {
                seatSelectFragment.showSeatEmptyTip((SeatPresenter.SubmitOrderRequest) errorCodeException.data);
            } else if (errorCodeException.getErrorCode() == 200) {
                ToastUtils.showToast(seatSelectFragment.activity, CopyWriterManager.getInstance().getString(R.string.movie_seat_count_less));
                seatSelectFragment.showToastTip(CopyWriterManager.getInstance().getString(R.string.movie_seat_count_less));
            } else if (errorCodeException.getErrorCode() == 100) {
                ToastUtils.showToast(seatSelectFragment.activity, CopyWriterManager.getInstance().getString(R.string.movie_seat_prompt_select));
                seatSelectFragment.showToastTip(CopyWriterManager.getInstance().getString(R.string.movie_seat_prompt_select));
            }
        }
    }

    /**
     * Acts only on the -1 code set for a missing login. It opens the login flow with
     * SeatAltRouteListener as the result listener.
     */
    public static void handleNotLogin(SeatSelectFragment seatSelectFragment, SeatPresenter.SubmitOrderRequest submitOrderRequest) {
        if (PatchProxy.isSupport(new Object[]{seatSelectFragment, submitOrderRequest}, null, changeQuickRedirect, true, "7bfdab25d29c7421f0e032b72af095c9", 4611686018427387904L, new Class[]{SeatSelectFragment.class, SeatPresenter.SubmitOrderRequest.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{seatSelectFragment, submitOrderRequest}, null, changeQuickRedirect, true, "7bfdab25d29c7421f0e032b72af095c9", new Class[]{SeatSelectFragment.class, SeatPresenter.SubmitOrderRequest.class}, Void.TYPE);
        } else if ((submitOrderRequest.error instanceof ErrorCodeException) && ((ErrorCodeException) submitOrderRequest.error).getErrorCode() == -1) {
            MovieRouter.login(seatSelectFragment.getActivity(), SeatAltRouteListener.create(seatSelectFragment));
        }
    }

    /**
     * A signal of 1 re-sends a freshly built request through submitSubject; any other value is
     * ignored.
     */
    public static void onRefreshSignal(SeatSelectFragment seatSelectFragment, int i) {
        if (PatchProxy.isSupport(new Object[]{seatSelectFragment, new Integer(i)}, null, changeQuickRedirect, true, "e3c88388a9d97186b9efd3463983a417", 4611686018427387904L, new Class[]{SeatSelectFragment.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{seatSelectFragment, new Integer(i)}, null, changeQuickRedirect, true, "e3c88388a9d97186b9efd3463983a417", new Class[]{SeatSelectFragment.class, Integer.TYPE}, Void.TYPE);
        } else if (i == 1) {
            seatSelectFragment.emitSubmitEvent();
        }
    }

    /**
     * Checks the request again before submitting: payType must be 0, the selection at least the
     * migrate seat count, and the remark non-empty. Only then is the progress shown and
     * presenter.submitOrder called. The submit click statistic is sent for every request that
     * reaches this method, even when nothing is submitted.
     */
    public static void submitOrderRequest(SeatSelectFragment seatSelectFragment, SeatPresenter.SubmitOrderRequest submitOrderRequest) {
        if (PatchProxy.isSupport(new Object[]{seatSelectFragment, submitOrderRequest}, null, changeQuickRedirect, true, "6fca2e06e5aa55bb2c7d80829d4316fb", 4611686018427387904L, new Class[]{SeatSelectFragment.class, SeatPresenter.SubmitOrderRequest.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{seatSelectFragment, submitOrderRequest}, null, changeQuickRedirect, true, "6fca2e06e5aa55bb2c7d80829d4316fb", new Class[]{SeatSelectFragment.class, SeatPresenter.SubmitOrderRequest.class}, Void.TYPE);
        } else {
            if (submitOrderRequest.payType == 0 && seatSelectFragment.selectedSeats.size() >= (seatSelectFragment.migrate != null ? seatSelectFragment.migrate.getSeatCount() : 0) && !TextUtils.isEmpty(submitOrderRequest.remark)) {
                seatSelectFragment.superShowProgress(CopyWriterManager.getInstance().getString(R.string.movie_seat_submit_progress));
                seatSelectFragment.presenter.submitOrder(submitOrderRequest);
            }
            MovieStatistics.sendClick(MovieStatistics.getText(seatSelectFragment.getContext(), "BID_MOVIE_SEAT_CLICK_SUBMMIT"));
        }
    }

    /**
     * Picks the image toast by payType 1 or 2 and records its text. Any other value throws
     * IllegalArgumentException. validateSubmitRequest builds the "seat" error only for 1 and 2.
     */
    private void showSeatEmptyTip(SeatPresenter.SubmitOrderRequest submitOrderRequest) {
        if (PatchProxy.isSupport(new Object[]{submitOrderRequest}, this, changeQuickRedirect, false, "3aed72bf19b68c647b447837a404326a", 4611686018427387904L, new Class[]{SeatPresenter.SubmitOrderRequest.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{submitOrderRequest}, this, changeQuickRedirect, false, "3aed72bf19b68c647b447837a404326a", new Class[]{SeatPresenter.SubmitOrderRequest.class}, Void.TYPE);
            return;
        }
        switch (submitOrderRequest.payType) {
            case 1:
                ToastUtils.showImageResourceToast(this.activity, R.drawable.movie_toast_middle_seat_empty, CopyWriterManager.getInstance().getString(R.string.movie_seat_middle_empty_tip), 1);
                showToastTip(CopyWriterManager.getInstance().getString(R.string.movie_seat_middle_empty_tip));
                return;
            case 2:
                ToastUtils.showImageResourceToast(this.activity, R.drawable.movie_toast_next_seat_empty, CopyWriterManager.getInstance().getString(R.string.movie_seat_next_empty_tip), 1);
                showToastTip(CopyWriterManager.getInstance().getString(R.string.movie_seat_next_empty_tip));
                return;
            default:
                throw new IllegalArgumentException("Cannot resolve case " + submitOrderRequest.payType);
        }
    }

    /**
     * Back clicks from the countdown dialog are filtered by SeatOrderCreateAction, mapped by
     * SeatOrderCancelAction, and passed to SeatLongSubscriber.
     */
    public rx.Observable<Long> observeCountdown() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "49e10c2fc219385361ea8747ec953a14", 4611686018427387904L, new Class[0], rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "49e10c2fc219385361ea8747ec953a14", new Class[0], rx.Observable.class);
        }
        return this.countdownDialog.backClicks().filter(SeatOrderCreateAction.create(this)).map(SeatOrderCancelAction.create(this)).doOnNext(SeatLongSubscriber.create(this));
    }

    /**
     * TRUE while an order is held. getPayOrderId below dereferences payOrder, so it must only run
     * while this returns TRUE.
     */
    public static Boolean hasPayOrder(SeatSelectFragment seatSelectFragment, Void ignored) {
        if (PatchProxy.isSupport(new Object[]{seatSelectFragment, ignored}, null, changeQuickRedirect, true, "9d626bf2cebaa966d420f28062b4eaf2", 4611686018427387904L, new Class[]{SeatSelectFragment.class, Void.class}, Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{seatSelectFragment, ignored}, null, changeQuickRedirect, true, "9d626bf2cebaa966d420f28062b4eaf2", new Class[]{SeatSelectFragment.class, Void.class}, Boolean.class);
        }
        return Boolean.valueOf(seatSelectFragment.payOrder != null);
    }

    /**
     * Reads the held order's id and throws NullPointerException if payOrder is null.
     */
    public static Long getPayOrderId(SeatSelectFragment seatSelectFragment, Void ignored) {
        if (PatchProxy.isSupport(new Object[]{seatSelectFragment, ignored}, null, changeQuickRedirect, true, "17da77d7aa5d864ee7fc8196c954f285", 4611686018427387904L, new Class[]{SeatSelectFragment.class, Void.class}, Long.class)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{seatSelectFragment, ignored}, null, changeQuickRedirect, true, "17da77d7aa5d864ee7fc8196c954f285", new Class[]{SeatSelectFragment.class, Void.class}, Long.class);
        }
        return Long.valueOf(seatSelectFragment.payOrder.getId());
    }

    /**
     * Shows a loading progress, then asks the presenter to delete the order with this id. Both
     * showDeleteResult and showCancelError clear payOrder and finish.
     */
    public static void fetchOrder(SeatSelectFragment seatSelectFragment, Long l) {
        if (PatchProxy.isSupport(new Object[]{seatSelectFragment, l}, null, changeQuickRedirect, true, "257059f507bb25d6000dead0e5ad3d13", 4611686018427387904L, new Class[]{SeatSelectFragment.class, Long.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{seatSelectFragment, l}, null, changeQuickRedirect, true, "257059f507bb25d6000dead0e5ad3d13", new Class[]{SeatSelectFragment.class, Long.class}, Void.TYPE);
            return;
        }
        seatSelectFragment.showProgress(CopyWriterManager.getInstance().getString(R.string.movie_data_loading));
        seatSelectFragment.presenter.deleteOrder(l.longValue());
    }

    /**
     * The continue-button stream of the current countdown dialog; showExitDialog subscribes it
     * with no further action.
     */
    public rx.Observable<Void> observeCountdownFinish() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "90605579f28c07facb5482f82ee45b73", 4611686018427387904L, new Class[0], rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "90605579f28c07facb5482f82ee45b73", new Class[0], rx.Observable.class);
        }
        return this.countdownDialog.continueClicks();
    }

    /**
     * Expand and collapse events from the header's subject, each passed to SeatBooleanSubscriber;
     * setupSeatInfoTop subscribes it on every load.
     */
    public rx.Observable<Boolean> observeNoticeExpand() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bad738e83f962c290169091941755f88", 4611686018427387904L, new Class[0], rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bad738e83f962c290169091941755f88", new Class[0], rx.Observable.class);
        }
        return this.seatInfoTopView.getSubject().doOnNext(SeatBooleanSubscriber.create(this));
    }

    /**
     * true sends the FAN_MEETING_PACKUP click key, false sends FAN_MEETING.
     */
    public static void trackFanMeeting(SeatSelectFragment seatSelectFragment, Boolean bool) {
        if (PatchProxy.isSupport(new Object[]{seatSelectFragment, bool}, null, changeQuickRedirect, true, "718b826d49e90f544b9d2307ed6688cc", 4611686018427387904L, new Class[]{SeatSelectFragment.class, Boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{seatSelectFragment, bool}, null, changeQuickRedirect, true, "718b826d49e90f544b9d2307ed6688cc", new Class[]{SeatSelectFragment.class, Boolean.class}, Void.TYPE);
            return;
        }
        MovieStatistics.sendClick(bool.booleanValue() ? MovieStatistics.getText(seatSelectFragment.getContext(), "BID_MOVIE_SEAT_CLICK_FAN_MEETING_PACKUP") : MovieStatistics.getText(seatSelectFragment.getContext(), "BID_MOVIE_SEAT_CLICK_FAN_MEETING"));
    }

    /**
     * Passes each bind result to SeatIntegerSubscriber. It must be subscribed before
     * seatCountSubject emits, since a PublishSubject drops values sent with no subscriber.
     */
    public rx.Observable<Integer> observeLoadStatus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7d016ec96fae5f34371ed23df0e66790", 4611686018427387904L, new Class[0], rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7d016ec96fae5f34371ed23df0e66790", new Class[0], rx.Observable.class);
        }
        return this.seatCountSubject.doOnNext(SeatIntegerSubscriber.create(this));
    }

    /**
     * Statuses 1 and 2 each show a blocking tip dialog and record its text. 0 and other values do
     * nothing here; showSeatInfo handles 0 by showing the date reminder.
     */
    public static void onLoadStatus(SeatSelectFragment seatSelectFragment, Integer num) {
        if (PatchProxy.isSupport(new Object[]{seatSelectFragment, num}, null, changeQuickRedirect, true, "df18081c4bf26a69fb38beef7da1bc07", 4611686018427387904L, new Class[]{SeatSelectFragment.class, Integer.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{seatSelectFragment, num}, null, changeQuickRedirect, true, "df18081c4bf26a69fb38beef7da1bc07", new Class[]{SeatSelectFragment.class, Integer.class}, Void.TYPE);
            return;
        }
        switch (num.intValue()) {
            case 1:
                TradeUtils.showTipDialog(seatSelectFragment.activity, CopyWriterManager.getInstance().getString(R.string.movie_seat_error_load_failed), true);
                seatSelectFragment.showDialogTip(CopyWriterManager.getInstance().getString(R.string.movie_seat_error_load_failed));
                return;
            case 2:
                TradeUtils.showTipDialog(seatSelectFragment.activity, CopyWriterManager.getInstance().getString(R.string.movie_seat_error_no_stock), true);
                seatSelectFragment.showDialogTip(CopyWriterManager.getInstance().getString(R.string.movie_seat_error_no_stock));
                return;
            default:
                return;
        }
    }

    /**
     * Records the dialog text under the "content" key for the DIALOG_TIP view event; it shows no
     * dialog itself.
     */
    private void showDialogTip(String content) {
        if (PatchProxy.isSupport(new Object[]{content}, this, changeQuickRedirect, false, "4cf38134aed9f6225f771c47efa8518f", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{content}, this, changeQuickRedirect, false, "4cf38134aed9f6225f771c47efa8518f", new Class[]{String.class}, Void.TYPE);
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("content", content);
        MovieStatistics.sendView(MovieStatistics.getText(getContext(), "BID_MOVIE_SEAT_VIEW_DIALOG_TIP"), hashMap);
    }

    /**
     * Called with loaded seat info. The steps follow a strict order. The old selection is cleared
     * and seatInfo stored before setupViews reads it. The media loader is set up before the seat
     * view gets the bitmap cache. The seat map is bound, and the three streams are subscribed
     * before seatCountSubject receives the bind result, so onLoadStatus sees it. The loading state
     * and summary are updated. seatInfoSubject is emitted last, so its streams start with the
     * views ready.
     */
    @Override
    public void showSeatInfo(MovieSeatInfo movieSeatInfo) {
        if (PatchProxy.isSupport(new Object[]{movieSeatInfo}, this, changeQuickRedirect, false, "2a05ed483fe7c68480b7ce88d3fd89b5", 4611686018427387904L, new Class[]{MovieSeatInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieSeatInfo}, this, changeQuickRedirect, false, "2a05ed483fe7c68480b7ce88d3fd89b5", new Class[]{MovieSeatInfo.class}, Void.TYPE);
            return;
        }
        this.selectedSeats.clear();
        this.host.showSeatInfo(movieSeatInfo);
        this.seatInfo = movieSeatInfo;
        this.seatLayoutHelper.init(getActivity(), movieSeatInfo, this.seatResourceHelper);
        this.seatView.setMovieSeatResourceHelper(this.seatResourceHelper);
        setupViews();
        int bindSeatInfo = this.seatView.bindSeatInfo(movieSeatInfo, createRecommendSubject());
        this.subscriptions.add(observeSelectLimit().subscribe());
        this.subscriptions.add(observeSeatClick().subscribe());
        this.subscriptions.add(observeLoadStatus().subscribe());
        this.seatCountSubject.onNext(Integer.valueOf(bindSeatInfo));
        if (bindSeatInfo == 0) {
            showDateReminder(movieSeatInfo);
        }
        this.loadingLayout.setState(1);
        updateSeatSummary();
        this.seatInfoSubject.onNext(movieSeatInfo);
    }

    /**
     * Does nothing without a non-empty defaultReminder. Text without both braces is set as is.
     * With "Show on {Friday} only", the span covers "{Friday" (indexes 8 to 15). Deleting '{'
     * shifts '}' to 14, which is removed next, so the span ends up covering "Friday". Span flag 33
     * is SPAN_EXCLUSIVE_EXCLUSIVE. After the text is set, a view event records the reminder.
     */
    private void showDateReminder(MovieSeatInfo movieSeatInfo) {
        if (PatchProxy.isSupport(new Object[]{movieSeatInfo}, this, changeQuickRedirect, false, "159fd82243bc0c9427fa1a441980e4be", 4611686018427387904L, new Class[]{MovieSeatInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieSeatInfo}, this, changeQuickRedirect, false, "159fd82243bc0c9427fa1a441980e4be", new Class[]{MovieSeatInfo.class}, Void.TYPE);
            return;
        }
        if (movieSeatInfo != null && movieSeatInfo.reminder != null && !TextUtils.isEmpty(movieSeatInfo.reminder.defaultReminder)) {
            String reminder = movieSeatInfo.reminder.defaultReminder;
            if (!reminder.contains("{") || !reminder.contains("}")) {
                this.dateTipView.setText(reminder);
            } else {
                // Text between the braces is highlighted and the braces themselves are removed.
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(reminder);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.movie_color_dd4038)), reminder.indexOf(123), reminder.indexOf(125), 33);
                spannableStringBuilder.delete(reminder.indexOf(123), reminder.indexOf(123) + 1).delete(reminder.indexOf(125) - 1, reminder.indexOf(125));
                this.dateTipView.setText(spannableStringBuilder);
            }
            // The height is known only after layout, so the listener waits for it and removes
            // itself to run once. A tip 60 px high gets a top margin of -60, which puts it just
            // above its slot, and the slide-in then starts with height 60.
            this.dateTipView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onGlobalLayout() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "df71eb7fc97116a92dfc648e896d45b6", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "df71eb7fc97116a92dfc648e896d45b6", new Class[0], Void.TYPE);
                        return;
                    }
                    getDateTipView(SeatSelectFragment.this).getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    SeatSelectFragment.setReminderHeight(SeatSelectFragment.this, getDateTipView(SeatSelectFragment.this).getMeasuredHeight());
                    SeatSelectFragment.setReminderOffset(SeatSelectFragment.this, -SeatSelectFragment.getReminderHeight(SeatSelectFragment.this));
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(getDateTipView(SeatSelectFragment.this).getLayoutParams());
                    layoutParams.setMargins(0, SeatSelectFragment.getReminderOffset(SeatSelectFragment.this), 0, 0);
                    getDateTipView(SeatSelectFragment.this).setLayoutParams(layoutParams);
                    SeatSelectFragment.scheduleReminderAnimation(SeatSelectFragment.this, SeatSelectFragment.getReminderHeight(SeatSelectFragment.this));
                }
            });
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("content", reminder);
            MovieStatistics.sendView(MovieStatistics.getText(getContext(), "BID_MOVIE_SEAT_VIEW_DATE_REMIND"), hashMap);
        }
    }

    /**
     * Emits a tick every 5 ms on the main thread, through repeat after a delayed single item. It
     * stops once the takeUntil predicate returns true; the first true tick is the last item. A 60
     * px tip needs 60 ticks, at least about 300 ms. The subscription is added to subscriptions, so
     * onDestroy stops it.
     */
    private void startReminderAnimation(int reminderHeight) {
        if (PatchProxy.isSupport(new Object[]{new Integer(reminderHeight)}, this, changeQuickRedirect, false, "5bb9f6ecbd30dadfd59740ec645c0314", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(reminderHeight)}, this, changeQuickRedirect, false, "5bb9f6ecbd30dadfd59740ec645c0314", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        this.subscriptions.add(rx.Observable.just("").delay(5L, TimeUnit.MILLISECONDS).repeat(Long.MAX_VALUE).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).takeUntil(SeatIndexedStringFunc.create(this, reminderHeight)).subscribe(rx.functions.Actions.empty(), SeatErrorSubscriber.getInstance()));
    }

    /**
     * Moves the tip down one pixel per call by raising the top margin. When the margin reaches 0
     * (after 60 calls for a 60 px tip) it schedules the hide and returns true; otherwise it
     * returns false.
     */
    public static Boolean stepReminderAnimation(SeatSelectFragment seatSelectFragment, int reminderHeight, String tick) {
        if (PatchProxy.isSupport(new Object[]{seatSelectFragment, new Integer(reminderHeight), tick}, null, changeQuickRedirect, true, "444a1827a6caacd5f235de635dc67ef9", 4611686018427387904L, new Class[]{SeatSelectFragment.class, Integer.TYPE, String.class}, Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{seatSelectFragment, new Integer(reminderHeight), tick}, null, changeQuickRedirect, true, "444a1827a6caacd5f235de635dc67ef9", new Class[]{SeatSelectFragment.class, Integer.TYPE, String.class}, Boolean.class);
        }
        seatSelectFragment.reminderOffset += 1;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(seatSelectFragment.dateTipView.getLayoutParams());
        layoutParams.setMargins(0, seatSelectFragment.reminderOffset, 0, 0);
        seatSelectFragment.dateTipView.setLayoutParams(layoutParams);
        if (seatSelectFragment.reminderOffset >= 0) {
            seatSelectFragment.scheduleReminderDismiss(reminderHeight);
            return true;
        }
        return false;
    }

    /**
     * Takes an error and does nothing with it unless the redirect check handles the call.
     */
    public static void handleIgnoredError(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, null, changeQuickRedirect, true, "c25fa024e2523e30560d3d6fc13761de", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{error}, null, changeQuickRedirect, true, "c25fa024e2523e30560d3d6fc13761de", new Class[]{Throwable.class}, Void.TYPE);
        }
    }

    /**
     * Waits five seconds after the tip is fully shown, then hands the height to
     * SeatIndexedLongSubscriber. Errors are ignored, and the timer is added to subscriptions.
     */
    private void scheduleReminderDismiss(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "48b5e34b0e2d1f9f10b8cf58a26920a8", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "48b5e34b0e2d1f9f10b8cf58a26920a8", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            this.subscriptions.add(rx.Observable.timer(5L, TimeUnit.SECONDS).subscribe(SeatIndexedLongSubscriber.create(this, i), rx.functions.Actions.empty()));
        }
    }

    /**
     * Reverses the slide: each tick lowers the margin by one pixel. The stream stops once the
     * margin is at or below minus the height, so a 60 px tip at 0 ends after 60 steps with margin
     * -60, hidden above its slot. Errors go to SeatFailureSubscriber.
     */
    public static void animateReminderOut(SeatSelectFragment seatSelectFragment, int i, Long l) {
        if (PatchProxy.isSupport(new Object[]{seatSelectFragment, new Integer(i), l}, null, changeQuickRedirect, true, "8f47f8c7023f94b3abaa3a3d4193b310", 4611686018427387904L, new Class[]{SeatSelectFragment.class, Integer.TYPE, Long.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{seatSelectFragment, new Integer(i), l}, null, changeQuickRedirect, true, "8f47f8c7023f94b3abaa3a3d4193b310", new Class[]{SeatSelectFragment.class, Integer.TYPE, Long.class}, Void.TYPE);
        } else {
            seatSelectFragment.subscriptions.add(rx.Observable.just(Long.valueOf(1L)).repeat(Long.MAX_VALUE).delay(5L, TimeUnit.MILLISECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).takeUntil(new rx.functions.Func1<Long, Boolean>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Boolean call(Long tick) {
                    if (PatchProxy.isSupport(new Object[]{tick}, this, changeQuickRedirect, false, "611ae517e23fb9c0ef6c5f2b35f2011d", 4611686018427387904L, new Class[]{Long.class}, Boolean.class)) {
                        return (Boolean) PatchProxy.accessDispatch(new Object[]{tick}, this, changeQuickRedirect, false, "611ae517e23fb9c0ef6c5f2b35f2011d", new Class[]{Long.class}, Boolean.class);
                    }
                    SeatSelectFragment.setReminderOffset(seatSelectFragment, SeatSelectFragment.getReminderOffset(seatSelectFragment) - 1);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(SeatSelectFragment.getDateTipView(seatSelectFragment).getLayoutParams());
                    layoutParams.setMargins(0, SeatSelectFragment.getReminderOffset(seatSelectFragment), 0, 0);
                    SeatSelectFragment.getDateTipView(seatSelectFragment).setLayoutParams(layoutParams);
                    return SeatSelectFragment.getReminderOffset(seatSelectFragment) <= (-i);
                }
            }).subscribe(rx.functions.Actions.empty(), SeatFailureSubscriber.getInstance()));
        }
    }

    /**
     * Takes an error and does nothing with it unless the redirect check handles the call.
     */
    public static void handleIgnoredErrorSilently(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, null, changeQuickRedirect, true, "b88ed33be2e576fef0e9988b8796f58e", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{error}, null, changeQuickRedirect, true, "b88ed33be2e576fef0e9988b8796f58e", new Class[]{Throwable.class}, Void.TYPE);
        }
    }

    /**
     * Shows the network error message in a tip dialog. The loading layout is set to state 3 with
     * its own errorView hidden, so the dialog is the only visible error display.
     */
    @Override
    public void showSubmitError(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, "d14514222ec2a496a246872a4040bc16", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, "d14514222ec2a496a246872a4040bc16", new Class[]{Throwable.class}, Void.TYPE);
            return;
        }
        TradeUtils.showTipDialog(this.activity, ErrorUtils.getNetworkErrorMessage(this.activity, error), true);
        this.loadingLayout.setState(3);
        ViewUtils.setVisible(this.loadingLayout.errorView, false);
    }

    /**
     * payOrder is cleared before finishing, so a later back press does not open the exit dialog
     * again.
     */
    @Override
    public void showDeleteResult(SeatOrderDeleteResultWrapper.SeatOrderDeleteResult seatOrderDeleteResult) {
        if (PatchProxy.isSupport(new Object[]{seatOrderDeleteResult}, this, changeQuickRedirect, false, "608beee66aba9b7c6bc2b09f3060cd94", 4611686018427387904L, new Class[]{SeatOrderDeleteResultWrapper.SeatOrderDeleteResult.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{seatOrderDeleteResult}, this, changeQuickRedirect, false, "608beee66aba9b7c6bc2b09f3060cd94", new Class[]{SeatOrderDeleteResultWrapper.SeatOrderDeleteResult.class}, Void.TYPE);
            return;
        }
        this.payOrder = null;
        finish();
    }

    /**
     * A failed cancel is handled like a success: the order is dropped and the screen closes.
     */
    @Override
    public void showCancelError(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, "f3fcaaf2388c0f358788aa4ae137ea1d", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, "f3fcaaf2388c0f358788aa4ae137ea1d", new Class[]{Throwable.class}, Void.TYPE);
            return;
        }
        this.payOrder = null;
        finish();
    }

    /**
     * The order is stored first, so back and home open the exit dialog when the user returns. The
     * submit progress is hidden before the pay screen opens; the order travels as the "seat"
     * extra, flagged as the first visit and as coming from seat selection.
     */
    @Override
    public void showPayOrder(MoviePayOrder moviePayOrder) {
        if (PatchProxy.isSupport(new Object[]{moviePayOrder}, this, changeQuickRedirect, false, "aa2a27f8a1a1cfbf89bec1b4b425c436", 4611686018427387904L, new Class[]{MoviePayOrder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{moviePayOrder}, this, changeQuickRedirect, false, "aa2a27f8a1a1cfbf89bec1b4b425c436", new Class[]{MoviePayOrder.class}, Void.TYPE);
            return;
        }
        this.payOrder = moviePayOrder;
        MovieStatistics.sendOrderEvent("c_ndgZv", String.valueOf(moviePayOrder.getId()), getClass().getName());
        hideProgress();
        Intent paySeatIntent = MovieRouter.paySeatIntent(moviePayOrder.getId());
        paySeatIntent.putExtra("seat", moviePayOrder);
        paySeatIntent.putExtra("first", true);
        paySeatIntent.putExtra("from_seat", true);
        startActivity(paySeatIntent);
    }

    /**
     * FluidBlockingException gets only the progress hidden. Any other error is recorded, shown in
     * a dialog with retry and cancel actions, and the summary is rebuilt. payOrder is then
     * cleared, so back no longer opens the exit dialog.
     */
    @Override
    public void showRefreshError(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, "835cd74ea7a3e70a0e4857126f2354f1", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, "835cd74ea7a3e70a0e4857126f2354f1", new Class[]{Throwable.class}, Void.TYPE);
            return;
        }
        hideProgress();
        if (!(error instanceof FluidBlockingException)) {
            showDialogTip(ErrorUtils.getNetworkErrorMessage(getContext(), error));
            showErrorDialog(error);
            updateSeatSummary();
            this.payOrder = null;
        }
    }

    /**
     * Confirm goes to SeatRetryAction and cancel to SeatRefreshAction; the builder picks the
     * error's message and layout.
     */
    private void showErrorDialog(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, "e3991e72410f8258b0f6023f1c0d869a", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, "e3991e72410f8258b0f6023f1c0d869a", new Class[]{Throwable.class}, Void.TYPE);
        } else {
            new ErrorDialogHelper.Builder(getActivity()).setError(error).setConfirmListener(SeatRetryAction.create(this)).setCancelListener(SeatRefreshAction.create(this)).build().showError();
        }
    }

    /**
     * Calls navigate with a SeatRouteListener bound to this fragment.
     */
    public static void reloadSeats(SeatSelectFragment seatSelectFragment) {
        if (PatchProxy.isSupport(new Object[]{seatSelectFragment}, null, changeQuickRedirect, true, "3e993934382c680974e2f3b69241db16", 4611686018427387904L, new Class[]{SeatSelectFragment.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{seatSelectFragment}, null, changeQuickRedirect, true, "3e993934382c680974e2f3b69241db16", new Class[]{SeatSelectFragment.class}, Void.TYPE);
        } else {
            seatSelectFragment.navigate(SeatRouteListener.create(seatSelectFragment));
        }
    }

    /**
     * A signal of 1 builds a new request and sends it through submitSubject; other values are
     * ignored.
     */
    public static void onRefreshSignalRequested(SeatSelectFragment seatSelectFragment, int i) {
        if (PatchProxy.isSupport(new Object[]{seatSelectFragment, new Integer(i)}, null, changeQuickRedirect, true, "e5f5298339c29b5364dd4d14b0ddb908", 4611686018427387904L, new Class[]{SeatSelectFragment.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{seatSelectFragment, new Integer(i)}, null, changeQuickRedirect, true, "e5f5298339c29b5364dd4d14b0ddb908", new Class[]{SeatSelectFragment.class, Integer.TYPE}, Void.TYPE);
        } else if (i == 1) {
            seatSelectFragment.emitSubmitEvent();
        }
    }

    /**
     * Clears the list and the seat view's selection marks, but does not call updateSeatSummary, so
     * the bottom sheets keep their state until the next refresh.
     */
    public static void clearSelection(SeatSelectFragment seatSelectFragment) {
        if (PatchProxy.isSupport(new Object[]{seatSelectFragment}, null, changeQuickRedirect, true, "3ed1df6961377c149ab5c8ec2290747e", 4611686018427387904L, new Class[]{SeatSelectFragment.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{seatSelectFragment}, null, changeQuickRedirect, true, "3ed1df6961377c149ab5c8ec2290747e", new Class[]{SeatSelectFragment.class}, Void.TYPE);
            return;
        }
        seatSelectFragment.selectedSeats.clear();
        seatSelectFragment.seatView.resetSelection();
    }

    /**
     * Joins each selected seat's getSeats() value with "|" and removes the trailing separator. For
     * example, "1_2" and "1_3" give "1_2|1_3". An empty or null list returns "", which validation
     * turns into code 100.
     */
    private String buildSeatsString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "017731e7b1d522ec734549b7472d0007", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "017731e7b1d522ec734549b7472d0007", new Class[0], String.class);
        } else if (this.selectedSeats == null || this.selectedSeats.isEmpty()) {
            return "";
        } else {
            StringBuilder sb = new StringBuilder();
            for (MovieSeatInfoBean seat : this.selectedSeats) {
                sb.append(seat.getSeats()).append("|");
            }
            return sb.deleteCharAt(sb.length() - 1).toString();
        }
    }

    /**
     * Reuses the existing selectResult, so restored values are overwritten field by field. It
     * dereferences seatInfo and seatView, so it needs a completed load. The seat map and price
     * text both come from seatView.lastSeatId. The count is the list size, or 0 for a null list,
     * and the hint is the seat string passed in.
     */
    private void fillSelectResult(String hint) {
        int i;
        if (PatchProxy.isSupport(new Object[]{hint}, this, changeQuickRedirect, false, "771cbfa37d1955e78a51985630e0864d", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{hint}, this, changeQuickRedirect, false, "771cbfa37d1955e78a51985630e0864d", new Class[]{String.class}, Void.TYPE);
            return;
        }
        if (this.selectResult == null) {
            this.selectResult = new MovieSeatSelection();
        }
        this.selectResult.setSeats(this.selectedSeats);
        this.selectResult.setOrderId(this.seatInfo.getMovieId());
        this.selectResult.setHallName(this.seatInfo.getMovieName());
        this.selectResult.setSessionId(this.seatInfo.getSeqNo());
        this.selectResult.setSeatMap(this.seatView.lastSeatId);
        this.selectResult.setPriceText(this.seatInfo.getSelectedSectionName(this.seatView.lastSeatId));
        MovieSeatSelection result = this.selectResult;
        if (this.selectedSeats != null) {
            i = this.selectedSeats.size();
        } else {
            i = 0;
        }
        result.setSeatCount(i);
        this.selectResult.setHint(hint);
    }

    /**
     * Each price-detail click from the submit block runs the SeatInfoSubscriber side effect;
     * setupBlocks subscribes it on every load.
     */
    public rx.Observable<MovieSeatInfo> observeSubmitBlock() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4099145ac49486e6a5045e6230a62e68", 4611686018427387904L, new Class[0], rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4099145ac49486e6a5045e6230a62e68", new Class[0], rx.Observable.class);
        }
        return this.submitBlock.priceDetailClicks().doOnNext(SeatInfoSubscriber.create(this));
    }

    /**
     * Changes visibility only from GONE (8) to VISIBLE (0); a block that is INVISIBLE stays as it
     * is.
     */
    public static void showPriceDetail(SeatSelectFragment seatSelectFragment, MovieSeatInfo movieSeatInfo) {
        if (PatchProxy.isSupport(new Object[]{seatSelectFragment, movieSeatInfo}, null, changeQuickRedirect, true, "c9a64b18e73555faa2e013a4dcf24eb7", 4611686018427387904L, new Class[]{SeatSelectFragment.class, MovieSeatInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{seatSelectFragment, movieSeatInfo}, null, changeQuickRedirect, true, "c9a64b18e73555faa2e013a4dcf24eb7", new Class[]{SeatSelectFragment.class, MovieSeatInfo.class}, Void.TYPE);
        } else if (seatSelectFragment.priceDetailBlock.getVisibility() == 8) {
            seatSelectFragment.priceDetailBlock.setVisibility(0);
        }
    }

    /**
     * Always sets the price-detail block to GONE (8), whatever its current state.
     */
    public static void hidePriceDetail(SeatSelectFragment seatSelectFragment, Void ignored) {
        if (PatchProxy.isSupport(new Object[]{seatSelectFragment, ignored}, null, changeQuickRedirect, true, "1f316b61b21a3230e098b9219f8e5a50", 4611686018427387904L, new Class[]{SeatSelectFragment.class, Void.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{seatSelectFragment, ignored}, null, changeQuickRedirect, true, "1f316b61b21a3230e098b9219f8e5a50", new Class[]{SeatSelectFragment.class, Void.class}, Void.TYPE);
        } else {
            seatSelectFragment.priceDetailBlock.setVisibility(8);
        }
    }

    /**
     * Close events from the price-detail block, each passed to SeatVoidSubscriber; setupBlocks
     * subscribes it.
     */
    public rx.Observable<Void> observePriceDetailClose() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d1bda1b362dea83c691e40c76216ac68", 4611686018427387904L, new Class[0], rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d1bda1b362dea83c691e40c76216ac68", new Class[0], rx.Observable.class);
        }
        return this.priceDetailBlock.observeClose().doOnNext(SeatVoidSubscriber.create(this));
    }

    /**
     * The toast text falls back to the normal-tip string when remind is empty; it is final so the
     * callback can capture it. A toast appears only when img is non-empty. A loaded bitmap gives a
     * bitmap toast, a null bitmap gives the default drawable, and a load error goes to the
     * callback's default onError.
     */
    private void showRecommendToast(MovieBestSeatDesc movieBestSeatDesc) {
        if (PatchProxy.isSupport(new Object[]{movieBestSeatDesc}, this, changeQuickRedirect, false, "3abbc5c96545d2bbb4200a15dc4fa6a3", 4611686018427387904L, new Class[]{MovieBestSeatDesc.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieBestSeatDesc}, this, changeQuickRedirect, false, "3abbc5c96545d2bbb4200a15dc4fa6a3", new Class[]{MovieBestSeatDesc.class}, Void.TYPE);
            return;
        }
        final String toastText = TextUtils.isEmpty(movieBestSeatDesc.remind) ? CopyWriterManager.getInstance().getString(R.string.movie_seats_recommend_normal_toast_tip) : movieBestSeatDesc.remind;
        if (!TextUtils.isEmpty(movieBestSeatDesc.img)) {
            MovieImageLoaderHolder.getLoader().loadImage(getContext(), movieBestSeatDesc.img, new MovieImageLoader.ImageLoadCallback() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onBitmapLoaded(Bitmap bitmap) {
                    if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false, "87d4566be667f66312eae07622e69427", 4611686018427387904L, new Class[]{Bitmap.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, false, "87d4566be667f66312eae07622e69427", new Class[]{Bitmap.class}, Void.TYPE);
                    } else if (bitmap != null) {
                        ToastUtils.showBitmapToast(SeatSelectFragment.this.getActivity(), bitmap, toastText, 2);
                    } else {
                        ToastUtils.showImageResourceToast(SeatSelectFragment.this.getActivity(), R.drawable.movie_seats_recommend_toast_normal_tip, toastText, 2);
                    }
                }

                @Override
                public void onError(Throwable error) {
                    if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, "37c1bbb3d3d060d2b90c8863b6178627", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, "37c1bbb3d3d060d2b90c8863b6178627", new Class[]{Throwable.class}, Void.TYPE);
                        return;
                    }
                    super.onError(error);
                }
            });
        }
    }

    /**
     * Acts only on ACTION_UP (1) while the price-detail block is shown. A touch inside the submit
     * block's price-detail view is consumed and the block stays open. A touch outside the submit
     * block closes it and is consumed. A touch elsewhere in the submit block closes it and returns
     * false.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (PatchProxy.isSupport(new Object[]{motionEvent}, this, changeQuickRedirect, false, "3a632fa042d4cbf4df5e0fbdc164acf6", 4611686018427387904L, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{motionEvent}, this, changeQuickRedirect, false, "3a632fa042d4cbf4df5e0fbdc164acf6", new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
        } else if (motionEvent.getAction() != 1 || this.priceDetailBlock == null || !this.priceDetailBlock.isShown()) {
            return false;
        } else {
            if (isTouchInViews(motionEvent, this.submitBlock.priceDetailView)) {
                return true;
            }
            if (!isTouchInViews(motionEvent, this.submitBlock)) {
                this.priceDetailBlock.setVisibility(8);
                return true;
            }
            this.priceDetailBlock.setVisibility(8);
            return false;
        }
    }

    /**
     * Stops at the first view that contains the touch. An empty array returns false.
     */
    public boolean isTouchInViews(MotionEvent motionEvent, View... viewArr) {
        if (PatchProxy.isSupport(new Object[]{motionEvent, viewArr}, this, changeQuickRedirect, false, "d375752ad9c3871c8677b93be9fb94e5", 4611686018427387904L, new Class[]{MotionEvent.class, View[].class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{motionEvent, viewArr}, this, changeQuickRedirect, false, "d375752ad9c3871c8677b93be9fb94e5", new Class[]{MotionEvent.class, View[].class}, Boolean.TYPE)).booleanValue();
        }
        boolean touched = false;
        for (View view : viewArr) {
            touched |= isTouchInView(motionEvent, view);
            if (touched) {
                break;
            }
        }
        return touched;
    }

    /**
     * The drawing rect is offset by the view's on-screen location to give its bounds in screen
     * coordinates. Rect.contains counts the left and top edges as inside and the right and bottom
     * edges as outside.
     */
    public boolean isTouchInView(MotionEvent motionEvent, View view) {
        if (PatchProxy.isSupport(new Object[]{motionEvent, view}, this, changeQuickRedirect, false, "efb40f05d5fc9c7fd070f8622d7b562d", 4611686018427387904L, new Class[]{MotionEvent.class, View.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{motionEvent, view}, this, changeQuickRedirect, false, "efb40f05d5fc9c7fd070f8622d7b562d", new Class[]{MotionEvent.class, View.class}, Boolean.TYPE)).booleanValue();
        }
        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();
        Rect rect = new Rect();
        int[] iArr = new int[2];
        view.getDrawingRect(rect);
        view.getLocationOnScreen(iArr);
        rect.offset(iArr[0], iArr[1]);
        return rect.contains(x, y);
    }

    /**
     * The guide runs only when requested, the activity exists and is not finishing, and the
     * preference flag is not yet set. SeatRunnable is posted on the recommend block's message
     * queue instead of running now.
     */
    private void showGuideIfNeeded(boolean show) {
        if (PatchProxy.isSupport(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "a86ed56df7db1dc52f610951a63f8275", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "a86ed56df7db1dc52f610951a63f8275", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (this.activity != null && !this.activity.isFinishing() && show && !PopupPrefs.getInstance().getBoolean(this.activity, PopupPrefs.PopupPrefsKeys.MOVIE_SELECT_SEAT_LAYER)) {
            this.recommendBlock.post(SeatRunnable.create(this));
        }
    }

    /**
     * Builds a full-size dialog anchored at the bottom (gravity 80 is Gravity.BOTTOM, size -1 is
     * MATCH_PARENT) with a transparent, unpadded window. The seat region and the footer are sized
     * to the recommend block's white-space and footer heights. Clicks on the content go to
     * SeatClickListener, and touches outside cancel it. After showing, it sets the preference flag
     * so showGuideIfNeeded skips the guide later.
     */
    public static void showGuideDialog(SeatSelectFragment seatSelectFragment) {
        if (PatchProxy.isSupport(new Object[]{seatSelectFragment}, null, changeQuickRedirect, true, "890f819cc911e86130257a57eae3403f", 4611686018427387904L, new Class[]{SeatSelectFragment.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{seatSelectFragment}, null, changeQuickRedirect, true, "890f819cc911e86130257a57eae3403f", new Class[]{SeatSelectFragment.class}, Void.TYPE);
            return;
        }
        seatSelectFragment.guideDialog = new Dialog(seatSelectFragment.activity, R.style.movieSelectSeatGuideStyle);
        View inflate = seatSelectFragment.activity.getLayoutInflater().inflate(R.layout.movie_select_seat_part_dialog, null);
        ((FrameLayout) inflate.findViewById(R.id.movie_dialog_seat)).setLayoutParams(new LinearLayout.LayoutParams(-1, seatSelectFragment.recommendBlock.getWhiteSpaceHeight()));
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.movie_dialog_footer);
        inflate.setOnClickListener(SeatClickListener.create(seatSelectFragment));
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, seatSelectFragment.recommendBlock.getFooterButtonHeight()));
        seatSelectFragment.guideDialog.setContentView(inflate);
        WindowManager.LayoutParams attributes = seatSelectFragment.guideDialog.getWindow().getAttributes();
        attributes.gravity = 80;
        attributes.width = -1;
        attributes.height = -1;
        seatSelectFragment.guideDialog.getWindow().setAttributes(attributes);
        seatSelectFragment.guideDialog.getWindow().getDecorView().setBackgroundColor(0);
        seatSelectFragment.guideDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        seatSelectFragment.guideDialog.setCanceledOnTouchOutside(true);
        seatSelectFragment.guideDialog.show();
        PopupPrefs.getInstance().setBoolean(seatSelectFragment.activity, PopupPrefs.PopupPrefsKeys.MOVIE_SELECT_SEAT_LAYER, true);
    }

    /**
     * Checks for null before dismissing and then drops the reference. A second call, or one after
     * the dialog is already gone, does nothing.
     */
    public static void dismissGuideDialog(SeatSelectFragment seatSelectFragment, View view) {
        if (PatchProxy.isSupport(new Object[]{seatSelectFragment, view}, null, changeQuickRedirect, true, "57a2c1cb6c0559339c3d21aee3823a86", 4611686018427387904L, new Class[]{SeatSelectFragment.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{seatSelectFragment, view}, null, changeQuickRedirect, true, "57a2c1cb6c0559339c3d21aee3823a86", new Class[]{SeatSelectFragment.class, View.class}, Void.TYPE);
        } else if (seatSelectFragment.guideDialog != null && seatSelectFragment.guideDialog.isShowing()) {
            seatSelectFragment.guideDialog.dismiss();
            seatSelectFragment.guideDialog = null;
        }
    }

    /**
     * Calls the base showProgress through super, so static methods such as submitOrderRequest can
     * show the submit progress message.
     */
    private void superShowProgress(String message) {
        super.showProgress(message);
    }
}
