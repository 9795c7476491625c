/*
 * Shows a month and week calendar above a paged list of shows for the chosen day, loading each
 * page through DramaApi with RxJava. A picked date resets paging to page one and replaces the
 * list, while scrolling to the bottom while idle asks for the next page. mCurPage,
 * canStillLoadAfter, isLoading and isHasMore are shared by the load, success, failure and scroll
 * callbacks, and every subscription goes into mSubscription so a new date or onDestroy can cancel
 * it. Each method first asks PatchProxy whether a replacement is registered in
 * changeQuickRedirect; if so, it dispatches there and returns without running its own body.
 */
package com.calbefen.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.calbefen.R;
import com.calbefen.adapter.HotShowAdapter;
import com.calbefen.base.BaseActivity;
import com.calbefen.model.show.Drama;
import com.calbefen.model.show.DramaListFeed;
import com.calbefen.net.CacheDuration;
import com.calbefen.net.DramaApi;
import com.calbefen.net.DramaApiHolder;
import com.calbefen.net.SchedulerTransformer;
import com.calbefen.statistic.StatisticTracker;
import com.calbefen.util.DateUtils;
import com.calbefen.util.IntentRouter;
import com.calbefen.util.ScreenUtil;
import com.calbefen.view.CommonLoadView;
import com.calbefen.view.PinkActionBar;
import com.calbefen.view.calendar.entity.DPInfo;
import com.calbefen.view.calendar.views.MonthView;
import com.calbefen.view.calendar.views.WeekView;
import com.meituan.android.movie.cache.CachePolicy;
import com.meituan.android.time.ServerTime;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

/**
 * 日历页面,按所选日期分页加载演出列表
 */
public class DramaCalendarActivity extends BaseActivity implements HotShowAdapter.ISwitchToShowDetail,
    HotShowAdapter.ISwitchToShowDetailOrBuy, MonthView.OnDateChangeListener, MonthView.OnDatePickedListener {

  /**
   * Hook checked by PatchProxy at the top of each method; while it holds no replacement, the
   * normal bodies run.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Page size sent as the request's count; a full page is not taken to mean more pages, only the
   * server's paging flag is.
   */
  private static final int MAX_NUM = 15;
  private CommonLoadView mLoadView;
  /**
   * Page number of the next request, starting at 1; bumped only after a page that returned rows.
   */
  private int mCurPage;
  private View mHotFootLoadingView;
  private View mTheEndTip;
  /**
   * Gate for scroll paging: the scroll listener sets it false before requesting, so a second idle
   * event cannot fire a duplicate request for the same page.
   */
  private boolean canStillLoadAfter;
  private boolean mLastItemVisible;
  private ListView mLvShow;
  private HotShowAdapter mShowAdapter;
  private List<Drama> mListDrama;
  /**
   * Today's date from server time, formatted by DateUtils; used as the request date until a day is
   * picked and sent with every click event as todayDate.
   */
  private String sDate;
  private PinkActionBar mActionBar;
  private MonthView monthView;
  private WeekView weekView;
  private Calendar now;
  /**
   * Null until the user picks a selectable day; once set, its year, month and strG replace sDate
   * as the request date.
   */
  private DPInfo dateInfo;
  /**
   * True from onLoadDramaStart until success or failure; onDatePicked reads it to decide whether
   * an older request must be cancelled.
   */
  private boolean isLoading;
  /**
   * Paging flag of the last non-empty page; false when that page had no paging object.
   */
  private boolean isHasMore;

  private CompositeSubscription mSubscription;

  public DramaCalendarActivity() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 6917529027641081856L, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
      return;
    }
    // Paging starts at page 1 and scroll paging is allowed until a response says otherwise.
    mCurPage = 1;
    canStillLoadAfter = true;
    mLastItemVisible = false;
    mListDrama = new ArrayList<>();
    sDate = "";
    isLoading = false;
    isHasMore = false;
    mSubscription = new CompositeSubscription();
  }

  @Override
  public boolean enableActionBarOverlay() {
    return true;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "", new Class[]{Bundle.class}, Void.TYPE);
      return;
    }
    super.onCreate(savedInstanceState);

    hideActionBar();

    mActionBar = (PinkActionBar) findViewById(R.id.pink_actionbar);
    mActionBar.setLeftKey(new PinkActionBar.IActionBarClickListener() {
      @Override
      public void onActionBarClicked() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
          PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
          return;
        }
        finish();
      }
    });

    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mActionBar.getLayoutParams();
    // The activity asks for action bar overlay, so the custom bar is pushed below the status bar
    // by its height.
    params.topMargin = ScreenUtil.getStatusBarResHeight(this);

    now = Calendar.getInstance();
    // Calendar.MONTH is zero-based, hence the +1 in the title shown as year.month.
    mActionBar.setTitle(now.get(Calendar.YEAR) + "." + (now.get(Calendar.MONTH) + 1));
    monthView = (MonthView) findViewById(R.id.month_calendar);
    weekView = (WeekView) findViewById(R.id.week_calendar);
    mLvShow = (ListView) findViewById(R.id.listview_show);
    mLoadView = (CommonLoadView) findViewById(R.id.load_view);
    monthView.setTodayDisplay(true);
    monthView.setOnDateChangeListener(this);
    monthView.setOnDatePickedListener(this);
    // Server time is used so the calendar's today matches the server's date rather than the device
    // clock.
    sDate = DateUtils.formatDateSimple(new Date(ServerTime.currentTimeMillis()));
    if (!TextUtils.isEmpty(sDate)) {
      // Only text that splits on "-" into at least three parts is parsed; year and month become
      // ints, while the day is passed to the month view as text.
      if (sDate.split("-") != null && sDate.split("-").length >= 3) {
        int yyyy = Integer.parseInt(sDate.split("-")[0]);
        int mm = Integer.parseInt(sDate.split("-")[1]);
        monthView.setDay(yyyy, mm, (sDate.split("-")[2]));
        weekView.setDate(yyyy, mm);
      }
    } else {
      // Fallback when the formatted date is empty: both calendars show the device's current month.
      weekView.setDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
      monthView.setDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
    }

    weekView.setTodayDisplay(true);
    weekView.setOnDatePickedListener(this);
    initListView();
    initHotFooterLoadMore();

    // The activity serves as both adapter callbacks, so taps on a row come back to
    // switchToShowDetail or switchToShowDetailOrBuy.
    mShowAdapter = new HotShowAdapter(this, mListDrama, this, this);
    mLvShow.setAdapter(mShowAdapter);

    // Retry from the load view reloads the current page with the cached API and clears the list on
    // success.
    mLoadView.setCommonLoadListener(() -> loadDramaList(true,true));
  }

  /**
   * Marks the load as started, then requests page mCurPage of MAX_NUM items for the picked date,
   * or for today while no date has been picked; results and errors are delivered through the
   * scheduler transformer to onLoadDramaSuccess or onLoadDramaFailed. clearListAndHeader means the
   * response replaces the list instead of appending to it.
   */
  private void loadDramaList(boolean clearListAndHeader , boolean isCache) {
    if (PatchProxy.isSupport(new Object[]{new Byte(clearListAndHeader ? (byte) 1 : (byte) 0), new Byte(isCache ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{boolean.class , boolean.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{new Byte(clearListAndHeader ? (byte) 1 : (byte) 0), new Byte(isCache ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "", new Class[]{boolean.class , boolean.class}, Void.TYPE);
      return;
    }
    this.onLoadDramaStart();
    mSubscription.add(create(isCache).rxDramaListWithDate("0", Integer.toString(mCurPage), Integer.toString(MAX_NUM), dateInfo != null ? dateInfo.year + "-" + dateInfo.month + "-" + dateInfo.strG : sDate)
        .compose(SchedulerTransformer.getSchedulerTransformer()).subscribe(feed -> onLoadDramaSuccess(feed, clearListAndHeader , !isCache), throwable -> this.onLoadDramaFailed(clearListAndHeader)));

  }

  /**
   * Picks the cached API, which prefers a cached response up to one day old, when isCache is true,
   * and the default API otherwise.
   */
  private DramaApi create(boolean isCache){
    if (PatchProxy.isSupport(new Object[]{new Byte(isCache ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{boolean.class}, DramaApi.class)) {
      return (DramaApi)PatchProxy.accessDispatch(new Object[]{new Byte(isCache ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "", new Class[]{boolean.class}, DramaApi.class);
    }
    return isCache ? DramaApiHolder.getInstance().getCachedApi(CachePolicy.PREFER_CACHE,CacheDuration.ONE_DAY) : DramaApiHolder.getInstance().getDefaultApi();
  }

  private void initHotFooterLoadMore() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
      return;
    }
    // The footer is added here, before onCreate calls setAdapter, which older ListView versions
    // require for footers.
    View mFooterView = this.getLayoutInflater().inflate(R.layout.walalist_loading_layout, null);
    mLvShow.addFooterView(mFooterView);
    mHotFootLoadingView = mFooterView.findViewById(R.id.wala_list_foot_layout);
    mHotFootLoadingView.setBackgroundColor(getResources().getColor(R.color.play_date_bg));
    // The loading row stays hidden until a response reports more pages.
    mHotFootLoadingView.setVisibility(View.GONE);
    mTheEndTip = mFooterView.findViewById(R.id.end_tips);
  }

  @Override
  public int getContentView() {
    return R.layout.layout_drama_calendar;
  }

  /**
   * Called by the month view when the shown month changes; the title is updated only once the
   * action bar is bound.
   */
  @Override
  public void onDateChange(int year, int month) {
    if (PatchProxy.isSupport(new Object[]{new Integer(year), new Integer(month)}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{int.class, int.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{new Integer(year), new Integer(month)}, this, changeQuickRedirect, false, "", new Class[]{int.class, int.class}, Void.TYPE);
      return;
    }
    if (mActionBar != null) {
      mActionBar.setTitle(month + "");
    }
  }

  @Override
  public void onDatePicked(DPInfo dateInfo) {
    if (PatchProxy.isSupport(new Object[]{dateInfo}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{DPInfo.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{dateInfo}, this, changeQuickRedirect, false, "", new Class[]{DPInfo.class}, Void.TYPE);
      return;
    }
    // Same year, month and day text as the current pick means the list already shows this day, so
    // nothing is reloaded.
    if (this.dateInfo != null && this.dateInfo.year == dateInfo.year && this.dateInfo.month == dateInfo.month && this.dateInfo.strG.equals(dateInfo.strG)) {
      return;
    }
    if (dateInfo.canSelect) {
      this.dateInfo = dateInfo;
      if (isLoading) {
        // 上一次的加载(旧日期或其下一页)还在进行: 取消它, 改为加载新选的日期
        mSubscription.clear();
        // CompositeSubscription.clear unsubscribes every pending request but keeps the composite
        // usable, so the new load below can still be added to it.
        isLoading = false;
      }
      if (!isLoading) {
        mCurPage = 1;
        mLoadView.startLoad();
        loadDramaList(true,false);
        Map<String, String> map = new HashMap<>();
        map.put("selectDate", this.dateInfo.year + "-" + this.dateInfo.month + "-" + this.dateInfo.strG);
        map.put("todayDate", sDate);
        StatisticTracker.trackModelClick(this, "", "", map);
      }
    }
  }

  /**
   * Handles a loaded page: clears the list when replacing it, appends non-empty data, advances
   * mCurPage and sets the footer from the paging flag. For example, page 1 with 15 rows and
   * hasMore true leaves mCurPage at 2, scroll paging open and the loading row shown; hasMore false
   * shows the end tip instead.
   */
  public void onLoadDramaSuccess(DramaListFeed dramaListFeed, boolean clearListAndHeader , boolean isNetwork) {
    if (PatchProxy.isSupport(new Object[]{dramaListFeed, new Byte(clearListAndHeader ? (byte) 1 : (byte) 0), new Byte(isNetwork ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{DramaListFeed.class, boolean.class, boolean.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{dramaListFeed, new Byte(clearListAndHeader ? (byte) 1 : (byte) 0), new Byte(isNetwork ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "", new Class[]{DramaListFeed.class, boolean.class, boolean.class}, Void.TYPE);
      return;
    }
    // Cleared first so a new date pick or scroll can start a load even if the code below fails.
    isLoading = false;

    List<Drama> data = dramaListFeed.getDramaList();
    if (clearListAndHeader) {
      // The list is cleared even when the response is empty, so a day without shows never keeps
      // the previous day's rows.
      mListDrama.clear();
    }

    if (data != null && !data.isEmpty()) {
      mCurPage++;
      isHasMore = dramaListFeed.getPaging() != null ? dramaListFeed.getPaging().isHasMore() : false;
      // 判断是否可继续加载
      if (dramaListFeed.getPaging() == null || !isHasMore) {
        canStillLoadAfter = false;
        mHotFootLoadingView.setVisibility(View.GONE);
        mTheEndTip.setVisibility(View.VISIBLE);
      } else {
        canStillLoadAfter = true;
        mHotFootLoadingView.setVisibility(View.VISIBLE);
        mTheEndTip.setVisibility(View.GONE);
      }

      mListDrama.addAll(data);
      int index=0;
      for (Drama drama : data){
        Map<String, String> map = new HashMap<>();
        map.put("drama_id", drama.dramaid);
        // The index counts from 0 within this page only, not across the whole list.
        map.put("index", Integer.toString(index++));
        StatisticTracker.trackModelView(this, "", "", map);
      }
      mLoadView.loadSuccess();
      mShowAdapter.notifyDataSetChanged();
      if (clearListAndHeader) {
        // After a replacement the list jumps back to the top instead of keeping the old scroll
        // position.
        mLvShow.setSelection(0);
      }
    } else {
      if (clearListAndHeader) {
        mShowAdapter.notifyDataSetChanged();
        mLoadView.loadSuccess();
        // Empty first page: the adapter is refreshed over the now-empty list and the no-data view
        // is shown.
        mLoadView.noData(R.drawable.default_noactivity, "小格没有找到当天的演出");
      } else {
        // Empty later page: no more rows, so the footer turns into the end tip and
        // canStillLoadAfter stays false as the scroll listener left it.
        mHotFootLoadingView.setVisibility(View.GONE);
        mTheEndTip.setVisibility(View.VISIBLE);
        mLoadView.loadSuccess();
      }
    }
  }

  /**
   * On a first-page failure the list is emptied and the load view shows its failure state, whose
   * retry calls loadDramaList again; on a paging failure, scroll paging is reopened only if the
   * last page said more exist, so the same page is asked for again on the next scroll to the
   * bottom.
   */
  public void onLoadDramaFailed(boolean clearListAndHeader) {
    if (PatchProxy.isSupport(new Object[]{new Byte(clearListAndHeader ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{boolean.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{new Byte(clearListAndHeader ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "", new Class[]{boolean.class}, Void.TYPE);
      return;
    }
    isLoading = false;
    if (clearListAndHeader) {
      mListDrama.clear();
      mShowAdapter.notifyDataSetChanged();
      mLoadView.loadFail();
    } else {
      if (isHasMore) {
        canStillLoadAfter = isHasMore;
      }
    }
  }

  /**
   * Shows the full-screen loader only when no rows are shown, so loading a further page keeps the
   * current rows visible.
   */
  public void onLoadDramaStart() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
      return;
    }
    isLoading = true;
    if (mListDrama != null && mListDrama.isEmpty()) {
      mLoadView.startLoad();
    }
  }

  @Override
  public void switchToShowDetail(ImageView logo, String showId) {
    if (PatchProxy.isSupport(new Object[]{logo, showId}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{ImageView.class, String.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{logo, showId}, this, changeQuickRedirect, false, "", new Class[]{ImageView.class, String.class}, Void.TYPE);
      return;
    }
    IntentRouter.openDrama(this, showId, false, false);
    Map<String, String> map = new HashMap<>();
    map.put("selectDate", dateInfo.year + "-" + dateInfo.month + "-" + dateInfo.strG);
    map.put("todayDate", sDate);
    map.put("drama_id", showId);
    StatisticTracker.trackModelClick(this, "", "", map);
  }

  @Override
  public void switchToShowDetailOrBuy(boolean isBuy, Drama show, ImageView logo) {
    if (PatchProxy.isSupport(new Object[]{new Byte(isBuy ? (byte) 1 : (byte) 0), show, logo}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{boolean.class, Drama.class, ImageView.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{new Byte(isBuy ? (byte) 1 : (byte) 0), show, logo}, this, changeQuickRedirect, false, "", new Class[]{boolean.class, Drama.class, ImageView.class}, Void.TYPE);
      return;
    }
    if (!isBuy) {
      this.switchToBuy(show, logo);
      Map<String, String> map = new HashMap<>();
      map.put("selectDate", dateInfo.year + "-" + dateInfo.month + "-" + dateInfo.strG);
      map.put("todayDate", sDate);
      map.put("drama_id", show != null ? show.dramaid : "");
      StatisticTracker.trackModelClick(this, "", "", map);
    } else {
      IntentRouter.openDrama(this, show.dramaid, false, false);
      Map<String, String> map = new HashMap<>();
      map.put("selectDate", dateInfo.year + "-" + dateInfo.month + "-" + dateInfo.strG);
      map.put("todayDate", sDate);
      map.put("drama_id", show != null ? show.dramaid : "");
      StatisticTracker.trackModelClick(this, "", "", map);
    }

  }


  private void switchToBuy(Drama drama, ImageView logo) {
    if (PatchProxy.isSupport(new Object[]{drama, logo}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Drama.class, ImageView.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{drama, logo}, this, changeQuickRedirect, false, "", new Class[]{Drama.class, ImageView.class}, Void.TYPE);
      return;
    }

    this.afterLoadDrama(drama, logo);

  }

  /**
   * Routes a show by its seat mode: seat-selected and any other mode open seat choice, and the
   * unseated mode opens the show page with its first flag set. A null show opens nothing.
   */
  private void afterLoadDrama(Drama drama, ImageView logo) {
    if (PatchProxy.isSupport(new Object[]{drama, logo}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Drama.class, ImageView.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{drama, logo}, this, changeQuickRedirect, false, "", new Class[]{Drama.class, ImageView.class}, Void.TYPE);
      return;
    }
    if (drama != null) {
      if(drama.isSelectedSeat()){
        IntentRouter.openChooseSeat(this, drama.dramaid);
      } else if (drama.isSelectedUnseat()){
        IntentRouter.openDrama(this, drama.dramaid, true, false);
      } else {
        IntentRouter.openChooseSeat(this, drama.dramaid);
      }
    }
  }

  private void initListView() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
      return;
    }
    mLvShow.setOnScrollListener(new AbsListView.OnScrollListener() {

      @Override
      public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        if (PatchProxy.isSupport(new Object[]{absListView, new Integer(scrollState)}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{AbsListView.class, int.class}, Void.TYPE)) {
          PatchProxy.accessDispatch(new Object[]{absListView, new Integer(scrollState)}, this, changeQuickRedirect, false, "", new Class[]{AbsListView.class, int.class}, Void.TYPE);
          return;
        }
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
          // 停止滑动时已到底部,加载下一页
          if (mLastItemVisible && canStillLoadAfter) {
            // Closed before the request so repeated idle events send one request per page; success
            // or failure sets it again.
            canStillLoadAfter = false;
            loadDramaList(false,false);
          }
        }
      }

      @Override
      public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (PatchProxy.isSupport(new Object[]{view, new Integer(firstVisibleItem), new Integer(visibleItemCount), new Integer(totalItemCount)}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{AbsListView.class, int.class, int.class, int.class}, Void.TYPE)) {
          PatchProxy.accessDispatch(new Object[]{view, new Integer(firstVisibleItem), new Integer(visibleItemCount), new Integer(totalItemCount)}, this, changeQuickRedirect, false, "", new Class[]{AbsListView.class, int.class, int.class, int.class}, Void.TYPE);
          return;
        }
        // True when the last visible row reaches the row before the end, so the footer counts as
        // the end. For example, 16 rows plus the footer give 17; with 12 first and 5 visible, 17
        // >= 16 is true.
        mLastItemVisible = totalItemCount > 0 && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
      }
    });
  }

  @Override
  public void onDestroy() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
      return;
    }
    // Clearing the subscriptions cancels any request still running, so no result arrives after the
    // activity is destroyed.
    super.onDestroy();
    mSubscription.clear();
  }
}
