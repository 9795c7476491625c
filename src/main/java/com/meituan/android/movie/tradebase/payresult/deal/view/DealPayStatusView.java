/*
 * Shows one deal's pay status as a vertical block with a title, a description, an icon and three
 * action views (rebuy, refresh, to order list), and turns taps on those actions into RxJava
 * streams. setData stores the status and picks a layout by its code, and that code decides which
 * actions are visible and which fallback icon is drawn. Each observe method maps clicks on one
 * action and throttles them to one per 400 ms. Call setImageLoader before setData if remote icons
 * are wanted, because loadIcon checks the loader at the moment the status is shown.
 */
package com.meituan.android.movie.tradebase.payresult.deal.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.bridge.MovieImageLoader;
import com.meituan.android.movie.tradebase.common.RxView;
import com.meituan.android.movie.tradebase.common.view.DataReceiver;
import com.meituan.android.movie.tradebase.common.view.TagInfo;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.payresult.deal.model.MovieDealPayStatus;
import com.meituan.android.movie.tradebase.payresult.seat.intent.DealsIntent;
import com.meituan.android.movie.tradebase.payresult.seat.intent.ErrorIntent;
import com.meituan.android.movie.tradebase.payresult.seat.intent.ResultIntent;
import com.meituan.android.movie.tradebase.util.ToastUtils;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

public class DealPayStatusView extends LinearLayout implements DataReceiver<MovieDealPayStatus>, ErrorIntent<MovieDealPayStatus>, DealsIntent<MovieDealPayStatus>, ResultIntent<MovieDealPayStatus> {
/**
 * Static and shared by all instances; every PatchProxy check in this class receives it.
 */
public static ChangeQuickRedirect changeQuickRedirect;
   private View rebuyView;
   private TextView descView;
   private MovieImageLoader imageLoader;
   /**
    * Last non-null status given to setData; the click mappers return it, so clicks before the
    * first setData yield null.
    */
   private MovieDealPayStatus payStatus;
   private View refreshView;
   private View toOrderListView;
   private TextView titleView;

   public DealPayStatusView(Context context) {
      // Delegates to the two-argument constructor so that initViews also runs for views created in
      // code.
      this(context, null);
      // This check runs only after the delegated constructor has already called initViews.
      if(PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "e5673ce3502712e5b7508461465cb547", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "e5673ce3502712e5b7508461465cb547", new Class[]{Context.class}, Void.TYPE);
      }

   }

   public DealPayStatusView(Context context, AttributeSet attrs) {
      super(context, attrs);
      if(PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "6dcd6a86e93acb1c171a0536fccbc44b", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "6dcd6a86e93acb1c171a0536fccbc44b", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
      } else {
         // Child views must be bound here, because every other method dereferences these fields.
         this.initViews();
      }

   }

   private void initViews() {
      if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7f3945c824fe0577f3fccf0fb47937db", 4611686018427387904L, new Class[0], Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7f3945c824fe0577f3fccf0fb47937db", new Class[0], Void.TYPE);
      } else {
         // 1 is LinearLayout.VERTICAL, which stacks the inflated children.
         this.setOrientation(1);
         // Inflates with this view as the attached parent, so the findViewById lookups below
         // search the inflated children.
         inflate(this.getContext(), R.layout.movie_block_deal_pay_status, this);
         this.titleView = (TextView)super.findViewById(R.id.title);
         this.descView = (TextView)super.findViewById(R.id.desc);
         this.rebuyView = super.findViewById(R.id.rebuy);
         this.refreshView = super.findViewById(R.id.refresh);
         this.toOrderListView = super.findViewById(R.id.to_order_list);
      }
   }

   // Without an image loader only the local drawable is shown; otherwise the remote icon is loaded with it as fallback.
   private void loadIcon(String icon, int fallbackRes) {
      if(PatchProxy.isSupport(new Object[]{icon, new Integer(fallbackRes)}, this, changeQuickRedirect, false, "5c2bad9e5351a37ea50bd1503e98356a", 4611686018427387904L, new Class[]{String.class, Integer.TYPE}, Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[]{icon, new Integer(fallbackRes)}, this, changeQuickRedirect, false, "5c2bad9e5351a37ea50bd1503e98356a", new Class[]{String.class, Integer.TYPE}, Void.TYPE);
      } else if(this.imageLoader == null) {
         this.titleView.setCompoundDrawablesWithIntrinsicBounds(fallbackRes, 0, 0, 0);
      } else {
         // 23 dp converted to pixels for the current density, used as both the icon width and
         // height.
         int iconSize = ViewUtils.dpToPx(this.getContext(), 23.0F);
         this.imageLoader.loadTextViewDrawable(this.getContext(), this.titleView, TagInfo.obtainFull(fallbackRes, 1, icon, iconSize, iconSize));
      }

   }

   /**
    * Shows or hides the three action views independently; the arguments come in rebuy, refresh,
    * to-order-list order.
    */
   private void setActionsVisible(boolean showRebuy, boolean showRefresh, boolean showToOrderList) {
      if(PatchProxy.isSupport(new Object[]{new Byte((byte)(showRebuy?1:0)), new Byte((byte)(showRefresh?1:0)), new Byte((byte)(showToOrderList?1:0))}, this, changeQuickRedirect, false, "25832d767ca422fa5f5327c235df7507", 4611686018427387904L, new Class[]{Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[]{new Byte((byte)(showRebuy?1:0)), new Byte((byte)(showRefresh?1:0)), new Byte((byte)(showToOrderList?1:0))}, this, changeQuickRedirect, false, "25832d767ca422fa5f5327c235df7507", new Class[]{Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE);
      } else {
         ViewUtils.setVisible(this.rebuyView, showRebuy);
         ViewUtils.setVisible(this.refreshView, showRefresh);
         ViewUtils.setVisible(this.toOrderListView, showToOrderList);
      }
   }

   /**
    * FAIL layout: remote icon with the fail drawable as fallback; rebuy and order list are shown
    * and refresh is hidden.
    */
   private void setStatusFailed(MovieDealPayStatus status) {
      if(PatchProxy.isSupport(new Object[]{status}, this, changeQuickRedirect, false, "f7c9a47ace8474d7bf89b98b0799e284", 4611686018427387904L, new Class[]{MovieDealPayStatus.class}, Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[]{status}, this, changeQuickRedirect, false, "f7c9a47ace8474d7bf89b98b0799e284", new Class[]{MovieDealPayStatus.class}, Void.TYPE);
      } else {
         this.loadIcon(status.titleIcon, R.drawable.movie_ic_pay_fail);
         this.setActionsVisible(true, false, true);
      }
   }

   /**
    * GENERATING layout: remote icon with the success drawable as fallback; refresh and order list
    * are shown and rebuy is hidden.
    */
   private void setStatusGenerating(MovieDealPayStatus status) {
      if(PatchProxy.isSupport(new Object[]{status}, this, changeQuickRedirect, false, "4ebe3ad8551e8411af384f780a2dd584", 4611686018427387904L, new Class[]{MovieDealPayStatus.class}, Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[]{status}, this, changeQuickRedirect, false, "4ebe3ad8551e8411af384f780a2dd584", new Class[]{MovieDealPayStatus.class}, Void.TYPE);
      } else {
         this.loadIcon(status.titleIcon, R.drawable.movie_ic_pay_success);
         this.setActionsVisible(false, true, true);
      }
   }

   /**
    * Used for UNKNOWN and for any unmatched code. It skips loadIcon, so titleIcon is ignored and
    * only the fail drawable is set, and it rewrites the title through setTextWithFallback with the
    * copywriter's unknown-result text as fallback. Only refresh and order list are shown.
    */
   private void setStatusUnknown(MovieDealPayStatus status) {
      if(PatchProxy.isSupport(new Object[]{status}, this, changeQuickRedirect, false, "94ed211de354b1d3df9369434cb0746d", 4611686018427387904L, new Class[]{MovieDealPayStatus.class}, Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[]{status}, this, changeQuickRedirect, false, "94ed211de354b1d3df9369434cb0746d", new Class[]{MovieDealPayStatus.class}, Void.TYPE);
      } else {
         this.titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.movie_ic_pay_fail, 0, 0, 0);
         // A missing or empty title is passed as an empty string, alongside the unknown-result
         // text.
         ViewUtils.setTextWithFallback(this.titleView, status != null && !TextUtils.isEmpty(status.title)?status.title:"", CopyWriterManager.getInstance().getString(R.string.movie_deal_pay_result_unknown));
         this.setActionsVisible(false, true, true);
      }
   }

   /**
    * Like statusForToOrderList and currentStatus, it ignores the click value and returns the
    * view's stored payStatus at the moment of the click.
    */
   public static MovieDealPayStatus statusForRefresh(DealPayStatusView view, Void click) {
      return PatchProxy.isSupport(new Object[]{view, click}, null, changeQuickRedirect, true, "169f100fe7eebd6158fae9d17e6a88da", 4611686018427387904L, new Class[]{DealPayStatusView.class, Void.class}, MovieDealPayStatus.class)?(MovieDealPayStatus)PatchProxy.accessDispatch(new Object[]{view, click}, null, changeQuickRedirect, true, "169f100fe7eebd6158fae9d17e6a88da", new Class[]{DealPayStatusView.class, Void.class}, MovieDealPayStatus.class):view.payStatus;
   }

   public static MovieDealPayStatus statusForToOrderList(DealPayStatusView view, Void click) {
      return PatchProxy.isSupport(new Object[]{view, click}, null, changeQuickRedirect, true, "176e6cfa2f7396fbf8a6e7261e9ee8d8", 4611686018427387904L, new Class[]{DealPayStatusView.class, Void.class}, MovieDealPayStatus.class)?(MovieDealPayStatus)PatchProxy.accessDispatch(new Object[]{view, click}, null, changeQuickRedirect, true, "176e6cfa2f7396fbf8a6e7261e9ee8d8", new Class[]{DealPayStatusView.class, Void.class}, MovieDealPayStatus.class):view.payStatus;
   }

   @Override
   public rx.Observable<MovieDealPayStatus> observeDeals() {
      // Rebuy taps are mapped through DealReloadFunc, then throttleFirst passes the first event
      // and drops any that arrive within 400 ms after it; taps at 0, 150 and 450 ms emit at 0 and
      // 450.
      return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5d440ff752f7111963e38018301dd542", 4611686018427387904L, new Class[0], rx.Observable.class)?(rx.Observable)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5d440ff752f7111963e38018301dd542", new Class[0], rx.Observable.class):RxView.clicks(this.rebuyView).map(DealReloadFunc.create(this)).throttleFirst(400L, TimeUnit.MILLISECONDS);
   }

   @Override
   public rx.Observable<MovieDealPayStatus> observeError() {
      // Order-list taps become the stored status through PayStatusMapper, with the same 400 ms
      // throttle as observeDeals.
      return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6de9ff4e480d1718cde04421dfc944ba", 4611686018427387904L, new Class[0], rx.Observable.class)?(rx.Observable)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6de9ff4e480d1718cde04421dfc944ba", new Class[0], rx.Observable.class):RxView.clicks(this.toOrderListView).map(PayStatusMapper.create(this)).throttleFirst(400L, TimeUnit.MILLISECONDS);
   }

   @Override
   public rx.Observable<MovieDealPayStatus> observeResult() {
      // Refresh taps are mapped through DealRetryFunc and throttled before doOnNext, so
      // DealPayStatusAction runs only for the taps that are emitted, not for those the throttle
      // drops.
      return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3f8f7c736502c6341395d7f76606fc8d", 4611686018427387904L, new Class[0], rx.Observable.class)?(rx.Observable)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3f8f7c736502c6341395d7f76606fc8d", new Class[0], rx.Observable.class):RxView.clicks(this.refreshView).map(DealRetryFunc.create(this)).throttleFirst(400L, TimeUnit.MILLISECONDS).doOnNext(DealPayStatusAction.create(this));
   }

   /**
    * Same result as statusForRefresh: view.payStatus, whatever the click value.
    */
   public static MovieDealPayStatus currentStatus(DealPayStatusView view, Void click) {
      return PatchProxy.isSupport(new Object[]{view, click}, null, changeQuickRedirect, true, "809c8c058c34045ac35efa8cb49638b0", 4611686018427387904L, new Class[]{DealPayStatusView.class, Void.class}, MovieDealPayStatus.class)?(MovieDealPayStatus)PatchProxy.accessDispatch(new Object[]{view, click}, null, changeQuickRedirect, true, "809c8c058c34045ac35efa8cb49638b0", new Class[]{DealPayStatusView.class, Void.class}, MovieDealPayStatus.class):view.payStatus;
   }

   /**
    * Returns this so the call can be chained after construction; it has no effect on a status
    * already shown until the next setData.
    */
   public DealPayStatusView setImageLoader(MovieImageLoader imageLoader) {
      this.imageLoader = imageLoader;
      return this;
   }

   @Override
   public void setData(MovieDealPayStatus status) {
      if(PatchProxy.isSupport(new Object[]{status}, this, changeQuickRedirect, false, "328d44f42887ad215637e51ab22d8cb1", 4611686018427387904L, new Class[]{MovieDealPayStatus.class}, Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[]{status}, this, changeQuickRedirect, false, "328d44f42887ad215637e51ab22d8cb1", new Class[]{MovieDealPayStatus.class}, Void.TYPE);
      } else if(status == null) {
         // A null status hides the whole view (8 is View.GONE) and leaves the previously stored
         // payStatus and texts untouched.
         this.setVisibility(8);
      } else {
         this.payStatus = status;
         // Title and description are set first through setTextOrGone; setStatusUnknown may later
         // rewrite the title.
         ViewUtils.setTextOrGone(this.titleView, status.title);
         ViewUtils.setTextOrGone(this.descView, status.desc);
         // Codes 0, 1 and 2 have their own layouts; every other value, SUCCESS (3) included, goes
         // to default and is shown like UNKNOWN. For example, status 3 shows the fail drawable
         // with the refresh and order list actions.
         switch(status.status) {
         case 0:
            this.setStatusUnknown(status);
            return;
         case 1:
            this.setStatusGenerating(status);
            return;
         case 2:
            this.setStatusFailed(status);
            return;
         default:
            this.setStatusUnknown(status);
         }
      }
   }

   /**
    * Shows a toast with the copywriter's refresh tip on the view's context; the status argument is
    * not read.
    */
   public static void showRefreshTip(DealPayStatusView view, MovieDealPayStatus status) {
      if(PatchProxy.isSupport(new Object[]{view, status}, null, changeQuickRedirect, true, "9fb949e2576bcd00ad728d48bbd5fd83", 4611686018427387904L, new Class[]{DealPayStatusView.class, MovieDealPayStatus.class}, Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[]{view, status}, null, changeQuickRedirect, true, "9fb949e2576bcd00ad728d48bbd5fd83", new Class[]{DealPayStatusView.class, MovieDealPayStatus.class}, Void.TYPE);
      } else {
         ToastUtils.showToast(view.getContext(), CopyWriterManager.getInstance().getString(R.string.movie_deal_pay_result_refresh_tip));
      }
   }
}
