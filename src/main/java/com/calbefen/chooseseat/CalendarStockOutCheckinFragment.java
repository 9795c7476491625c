/*
 * Shows a full-screen dialog where the user picks a performance date, with one pager tab for each
 * month. The shows come from newInstance or are fetched by drama id. onCreateView inflates and
 * wires the views, then initData picks a path: with no shows it requests the show list; otherwise,
 * when no sales channels are held and a drama is set, it requests those first. Paths that end up
 * with a show list run filterCalrevexData, which groups shows by day and by month title with a
 * booking code per date, then setData, which sorts the months and rebuilds one
 * YPUnSeatCalendarFragment per month. Both requests go into one CompositeSubscription that is
 * cleared in onDestroy, and each method first lets PatchProxy supply a replacement body.
 */
package com.calbefen.chooseseat;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.calbefen.R;
import com.calbefen.chooseunseat.YPUnSeatCalendarFragment;
import com.calbefen.model.show.Drama;
import com.calbefen.model.show.DramaPlayDate;
import com.calbefen.model.show.MYUnSeatSalesPlanChannel;
import com.calbefen.model.show.MYUnSeatSalesPlanChannelResponse;
import com.calbefen.model.show.YPShowUnSeatCalendarResponse;
import com.calbefen.model.show.YPShowUnSeatListResponse;
import com.calbefen.model.show.YPShowsItem;
import com.calbefen.net.DramaApiHolder;
import com.calbefen.net.SchedulerTransformer;
import com.calbefen.util.StatisticsHelper;
import com.calbefen.util.ToastUtil;
import com.calbefen.view.CommonLoadView;
import com.calbefen.view.GWViewPager;
import com.calbefen.view.PagerSlidingTabStrip;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * 不对座区域 日期选择
 */
public class CalendarStockOutCheckinFragment extends DialogFragment {

    /**
     * Every PatchProxy.isSupport check in this class reads this static field. When a check returns
     * true, the method returns or does whatever accessDispatch gives, and the local body after the
     * else does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = CalendarStockOutCheckinFragment.class.getSimpleName();
    /**
     * Holds the month pages built by setData. setData clears and refills it, and onDestroyView
     * removes the same fragments from the child fragment manager.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private ImageView mCloseFragment;
    private Drama mDrama;
    /**
     * Passed unchanged to every month page created in setData. It stays false when the
     * two-argument newInstance is used.
     */
    private boolean mTransition;
    /**
     * The cached show list. newInstance sets it, and loadPlays replaces it after a fetch, so later
     * rebuilds from the channel callbacks use the latest list.
     */
    private List<YPShowsItem> mList;
    private View mRootView;
    private PagerSlidingTabStrip mSlidingTab;
    private GWViewPager mViewPager;
    private CommonLoadView mLoadView;
    private TicketCanlendarAdapter mTicketCanlendarAdapter;
    /**
     * Holds both network subscriptions (show list and sales channels) so that onDestroy can cancel
     * any still pending.
     */
    private CompositeSubscription mSubscription = new CompositeSubscription();

    /**
     * Stays null until a channel request returns a non-null response. While it is null, initData
     * requests channels again whenever it runs with a non-empty list and a drama.
     */
    private List<MYUnSeatSalesPlanChannel> salesPlanChannel;

    /**
     * Public no-argument constructor, as fragments need for re-creation. An instance built this
     * way has null drama and list, because the factories store them in fields rather than in the
     * arguments Bundle.
     */
    public CalendarStockOutCheckinFragment() {

    }

    /**
     * Applies the StockDialogStyle theme with STYLE_NORMAL before the dialog is created, so the
     * dialog window picks up that style.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "64cf4613352cfca62770a3b822ea35d7", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "64cf4613352cfca62770a3b822ea35d7", new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onCreate(savedInstanceState);
            setStyle(DialogFragment.STYLE_NORMAL, R.style.StockDialogStyle);
        }
    }

    /**
     * Clears the subscription after the superclass teardown, so pending show-list or channel
     * responses no longer reach setData or the load view.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5053604f8fab8da72b7ec56956a98f72", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5053604f8fab8da72b7ec56956a98f72", new Class[0], Void.TYPE);
        } else {
            super.onDestroy();
            mSubscription.clear();
        }
    }

    /**
     * Resizes the dialog window to fill the screen in both directions. This runs after
     * super.onStart because the dialog and its window exist by then; with no dialog nothing is
     * resized.
     */
    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bcea94eca80c0b47506b2b4bd24f88be", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bcea94eca80c0b47506b2b4bd24f88be", new Class[0], Void.TYPE);
        } else {
            super.onStart();
            Dialog dialog = getDialog();
            if (dialog != null) {
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            }
        }
    }

    /**
     * Builds an instance holding the drama and a possibly null or empty show list, leaving
     * transition false. An empty or null list makes the dialog fetch shows itself.
     */
    public static CalendarStockOutCheckinFragment newInstance(Drama drama, List<YPShowsItem> list) {
        if (PatchProxy.isSupport(new Object[]{drama, list}, null, changeQuickRedirect, true, "9908d8f06147c083008bfef44fba84a3", 4611686018427387904L, new Class[]{Drama.class, List.class}, CalendarStockOutCheckinFragment.class)) {
            return (CalendarStockOutCheckinFragment) PatchProxy.accessDispatch(new Object[]{drama, list}, null, changeQuickRedirect, true, "9908d8f06147c083008bfef44fba84a3", new Class[]{Drama.class, List.class}, CalendarStockOutCheckinFragment.class);
        } else {
            CalendarStockOutCheckinFragment f = new CalendarStockOutCheckinFragment();
            f.initData(drama, list);
            return f;
        }
    }

    /**
     * Same as the two-argument factory but also records the transition flag, which is handed on to
     * every month page.
     */
    public static CalendarStockOutCheckinFragment newInstance(Drama drama, List<YPShowsItem> list, boolean transition) {
        if (PatchProxy.isSupport(new Object[]{drama, list, new Byte(transition ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "8c44d805ad30f863d4a499c31a411cd3", 4611686018427387904L, new Class[]{Drama.class, List.class, Boolean.TYPE}, CalendarStockOutCheckinFragment.class)) {
            return (CalendarStockOutCheckinFragment) PatchProxy.accessDispatch(new Object[]{drama, list, new Byte(transition ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "8c44d805ad30f863d4a499c31a411cd3", new Class[]{Drama.class, List.class, Boolean.TYPE}, CalendarStockOutCheckinFragment.class);
        } else {
            CalendarStockOutCheckinFragment f = new CalendarStockOutCheckinFragment();
            f.initData(drama, list, transition);
            return f;
        }
    }

    /**
     * Stores the references as given; the list is kept as the same object the caller passed.
     */
    private void initData(Drama drama, List<YPShowsItem> list) {
        mDrama = drama;
        mList = list;
    }

    private void initData(Drama drama, List<YPShowsItem> list, boolean transition) {
        mDrama = drama;
        mList = list;
        mTransition = transition;
    }

    /**
     * Sets the host activity's window to pan for the soft keyboard, reuses the root view if it was
     * inflated before, re-wires the views, styles the dialog window, then starts the data flow.
     * The data flow runs again each time the view is recreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "9b9e20afa3acbaadda2b7a4eb9f66439", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "9b9e20afa3acbaadda2b7a4eb9f66439", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        } else {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            // The root view is inflated only once per fragment instance, so a later onCreateView
            // returns the same view tree that initView then looks up again.
            if (mRootView == null) {
                mRootView = inflater.inflate(R.layout.yp_calendar_stockout_checkin_fragment, container, false);
            }
            initView();
            Dialog dialog = getDialog();
            // getDialog is used without a null check here, so this path expects the fragment to be
            // shown as a dialog. The window gets the slide-up animation style and a transparent
            // background in place of the default one.
            dialog.getWindow().setWindowAnimations(R.style.appear_form_bottom);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            initData();
            return mRootView;
        }
    }

    /**
     * Finds the close button, tab strip, pager and load view in the root view, and attaches
     * listeners. It has to run before initData, because setData and loadPlays use these fields.
     */
    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "32804d58e21eaf48548f68b51ff6fffc", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "32804d58e21eaf48548f68b51ff6fffc", new Class[0], Void.TYPE);
        } else {
            mCloseFragment = (ImageView) mRootView.findViewById(R.id.close_select_ticket_fragment);
            // The close handler records a close event labelled with the drama name, or with an
            // empty name when there is no drama, and then dismisses the dialog.
            mCloseFragment.setOnClickListener(view -> {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "d4b5575dada57a284fddab325b529ab2", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "d4b5575dada57a284fddab325b529ab2", new Class[]{View.class}, Void.TYPE);
                } else {
                    HashMap<String, String> labels = new HashMap<>();
                    labels.put("dramaname", mDrama == null ? "" : mDrama.dramaname);
                    StatisticsHelper.onEventWithMap(getContext(), "Drama_PlayItem_Close", labels);
                    dismiss();
                }
            });
            mSlidingTab = (PagerSlidingTabStrip) mRootView.findViewById(R.id.theatre_tab);
            mViewPager = (GWViewPager) mRootView.findViewById(R.id.theatre_pager);
            // Keeps one page on each side of the current month alive, so neighbouring month
            // fragments are not destroyed while the user swipes.
            mViewPager.setOffscreenPageLimit(1);
            mLoadView = (CommonLoadView) mRootView.findViewById(R.id.common_loading_view);
            // The load view's retry callback calls loadData again, so after a failed show-list
            // request the user can trigger a new fetch.
            mLoadView.setCommonLoadListener(() -> {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2e495fa1e3c0dfc854602e66a3558145", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2e495fa1e3c0dfc854602e66a3558145", new Class[0], Void.TYPE);
                } else {
                    loadData();
                }
            });
        }
    }

    /**
     * Chooses the path. With a null or empty list it fetches shows. With shows but no channels and
     * a drama set, it fetches channels, and both channel callbacks then build the pages. Otherwise
     * it builds the pages straight from the cached list.
     */
    private void initData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "eedbc7b44d534eace9454b6d9be94e15", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "eedbc7b44d534eace9454b6d9be94e15", new Class[0], Void.TYPE);
        } else {
            if (mList == null || mList.isEmpty()) {
                loadData();
            } else {
                if (salesPlanChannel == null && mDrama != null) {
                    getSalesPlanChannel(mDrama.dramaid);
                } else {
                    setData(filterCalrevexData(mList));
                }
            }
        }

    }

    /**
     * Fetches the show list for the current drama. With no drama it does nothing, and the load
     * view keeps whatever state it had.
     */
    private void loadData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2b0cb978944f485daba202df274ac069", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2b0cb978944f485daba202df274ac069", new Class[0], Void.TYPE);
        } else if (mDrama != null) {
            loadPlays(mDrama.dramaid, Integer.valueOf(mDrama.vote_type));
        }
    }

    /**
     * Shows the loading state, then subscribes to the show-list request. On success it hides the
     * loader, stores the returned list and rebuilds the pages. On error it switches the load view
     * to its failed state, which offers a retry.
     */
    private void loadPlays(String dramaid, int votetype) {
        if (PatchProxy.isSupport(new Object[]{dramaid, new Integer(votetype)}, this, changeQuickRedirect, false, "7ca44a3ec9ce1d59c1adf20adc95ebb2", 4611686018427387904L, new Class[]{String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dramaid, new Integer(votetype)}, this, changeQuickRedirect, false, "7ca44a3ec9ce1d59c1adf20adc95ebb2", new Class[]{String.class, Integer.TYPE}, Void.TYPE);
        } else {
            if (mLoadView != null) {
                mLoadView.startLoad();
                mLoadView.setVisibility(View.VISIBLE);
            }
            mSubscription.add(DramaApiHolder.getInstance().getDefaultApi()
                .rxShowList(dramaid, votetype)
                .compose(SchedulerTransformer.getSchedulerTransformer())
                .subscribe(o -> {
                    if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, "75f4da382f9255651e2d8ed4310d2463", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "75f4da382f9255651e2d8ed4310d2463", new Class[]{Object.class}, Void.TYPE);
                    } else {
                        YPShowUnSeatListResponse response = (YPShowUnSeatListResponse) o;
                        if (mLoadView != null) {
                            mLoadView.loadSuccess();
                            mLoadView.setVisibility(View.GONE);
                        }
                        // With a null response the loader is hidden but mList and the pages are
                        // left as they were.
                        if (response != null) {
                            mList = response.getList();
                            setData(filterCalrevexData(mList));
                        }
                    }
                }, e -> {
                    if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "7529d20f634cd775723e6c7a9cf3b7c1", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "7529d20f634cd775723e6c7a9cf3b7c1", new Class[]{Object.class}, Void.TYPE);
                    } else {
                        if (mLoadView != null) {
                            mLoadView.loadFail();
                        }
                    }
                }));
        }
    }

    /**
     * Turns a show list into a calendar response. dayMap maps each local day string to its shows,
     * in the order they appear. monthMap maps each month title to the set of dated booking entries
     * for that month. It returns null if the fragment is detached partway, because resolving the
     * month title needs an attached context.
     */
    private YPShowUnSeatCalendarResponse filterCalrevexData(List<YPShowsItem> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "fd9fffe063eea010ad189e45d99cbd54", 4611686018427387904L, new Class[]{List.class}, YPShowUnSeatCalendarResponse.class)) {
            return (YPShowUnSeatCalendarResponse) PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "fd9fffe063eea010ad189e45d99cbd54", new Class[]{List.class}, YPShowUnSeatCalendarResponse.class);
        } else {
            YPShowUnSeatCalendarResponse response = new YPShowUnSeatCalendarResponse();
            LinkedHashMap<String, List<YPShowsItem>> dayShowItemMap = new LinkedHashMap<>();

            LinkedHashMap<String, HashSet<DramaPlayDate>> monthMap1 = new LinkedHashMap<>();
            for (YPShowsItem showItem : list) {
                // Each show's start time is read in the device's default time zone. A show at
                // 23:30 and one at 00:30 the next local day land under two different day keys.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(showItem.start_time);
                Date date = calendar.getTime();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                String dateStr = sdf.format(date);
                // Two shows on the same day share one key, and the second is appended to that
                // day's list. Key order in the LinkedHashMap follows the first show seen for each
                // day.
                if (!dayShowItemMap.containsKey(dateStr)) {
                    List<YPShowsItem> items = new ArrayList<>();
                    items.add(showItem);
                    dayShowItemMap.put(dateStr, items);
                } else {
                    dayShowItemMap.get(dateStr).add(showItem);
                }

                DramaPlayDate playDate = new DramaPlayDate();
                playDate.showdate = dateStr;
                // Paused is checked first, so a show that is both paused and sold out gets "5".
                // Sold out gets "4", and every other show, normal or not, gets "1". setData treats
                // "1" as a bookable date.
                if (showItem.isPause()) {
                    playDate.booking = "5";
                } else if (showItem.isSellOut()) {
                    playDate.booking = "4";
                } else if (showItem.isNormal()) {
                    playDate.booking = "1";
                } else {
                    playDate.booking = "1";
                }
                // getString needs the fragment to be attached. A null return here makes setData
                // skip building anything.
                if(!isAdded()){
                    return null;
                }
                // Calendar.MONTH counts from zero, so one is added: a March show passes 2 + 1 = 3
                // to the month title format.
                String monthText = getString(R.string.show_calendar_title,calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH)+1);
                // Each month gets a LinkedHashSet, so its entries keep the order in which dates
                // were first seen. Whether two shows on the same date collapse into one entry
                // depends on DramaPlayDate's equals and hashCode.
                if (!monthMap1.containsKey(monthText)) {
                    LinkedHashSet<DramaPlayDate> monthSet = new LinkedHashSet<>();
                    monthSet.add(playDate);
                    monthMap1.put(monthText, monthSet);
                } else {
                    HashSet<DramaPlayDate> monthSet = monthMap1.get(monthText);
                    if (!monthSet.contains(playDate)) {
                        monthSet.add(playDate);
                    } else {
                        if ("1".equals(playDate.booking)) {  //可订
                            monthSet.add(playDate);
                        }
                    }
                }
            }
            response.dayMap = dayShowItemMap;
            response.monthMap = monthMap1;
            return response;
        }
    }

    //确定当前的fragment
    private void setData(YPShowUnSeatCalendarResponse response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "05c56178ed780501ff24ea050d488f20", 4611686018427387904L, new Class[]{YPShowUnSeatCalendarResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "05c56178ed780501ff24ea050d488f20", new Class[]{YPShowUnSeatCalendarResponse.class}, Void.TYPE);
        } else {
            List<String> calendarTitle = new ArrayList<>();
            int datePosition = -1;
            // A null response, as returned when the fragment was detached, leaves the pager,
            // adapter and tab strip untouched, and mFragmentList is not cleared either.
            if (response != null) {
                LinkedHashMap<String, HashSet<DramaPlayDate>> monthMap = response.monthMap;
                mFragmentList.clear();
                if (monthMap != null && monthMap.size() > 0) {
                    calendarTitle.addAll(monthMap.keySet());
                    // Month titles are ordered by parsing each one with the yyyy-MM pattern. If
                    // either title fails to parse, the exception is logged and the pair compares
                    // as equal, leaving their relative order to the sort.
                    Collections.sort(calendarTitle, (s1, s2) -> {
                        if (PatchProxy.isSupport(new Object[]{s1, s2}, null, changeQuickRedirect, true, "d9a7eb17f49a032d331023eb5d9ed6b6", 4611686018427387904L, new Class[]{String.class, String.class}, Integer.TYPE)) {
                            return (Integer) PatchProxy.accessDispatch(new Object[]{s1, s2}, null, changeQuickRedirect, true, "d9a7eb17f49a032d331023eb5d9ed6b6", new Class[]{String.class, String.class}, Integer.TYPE);
                        } else {
                            int ret = 0;
                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM");
                            try {
                                Date date1 = df.parse(s1);
                                Date date2 = df.parse(s2);
                                if (date1.getTime() > date2.getTime()) {
                                    ret = 1;
                                } else if (date1.getTime() < date2.getTime()) {
                                    ret = -1;
                                }
                            } catch (Exception e) {
                                Log.i(TAG, e.toString(), e);
                            }
                            return ret;
                        }
                    });

                    // For each month in sorted order, the first bookable entry in insertion order
                    // becomes that page's preselected date (ctemp). The index of the first month
                    // that has any bookable entry becomes datePosition. For example, with sorted
                    // months A, B, C where A has only "4" and "5" entries and B has a "1" entry,
                    // datePosition becomes 1 and A's page receives a null preselected date.
                    for (int i = 0; i < calendarTitle.size(); i++) {
                        String key = calendarTitle.get(i);

                        DramaPlayDate ctemp = null;
                        HashSet<DramaPlayDate> monthDramaPlayData = monthMap.get(key);
                        for (DramaPlayDate temp : monthDramaPlayData) {
                            if ("1".equalsIgnoreCase(temp.booking)) {  //可订
                                if (datePosition == -1) {
                                    datePosition = i;
                                }
                                ctemp = temp;
                                break;
                            }
                        }

                        // The month's entries are copied into a list in set order, and each page
                        // also receives the whole response, so it can reach the per-day shows in
                        // dayMap.
                        List<DramaPlayDate> items = new ArrayList<>();
                        items.addAll(monthDramaPlayData);
                        YPUnSeatCalendarFragment sf = YPUnSeatCalendarFragment.newInstance(mDrama,
                            response, items,
                            key, ctemp, mTransition);
                        // setData runs again for every reload or channel callback, and
                        // mFragmentList is cleared first, so each call rebuilds the pages.
                        mFragmentList.add(sf);
                    }
                }

                // A new adapter over the child fragment manager is created on every rebuild, so
                // the month pages are nested in this dialog and the titles line up with
                // mFragmentList by index.
                mTicketCanlendarAdapter = new TicketCanlendarAdapter(getChildFragmentManager(), mFragmentList, calendarTitle);
                mViewPager.setAdapter(mTicketCanlendarAdapter);

                // 显示第一个有可订日期的月份
                if (datePosition != -1) {
                    mViewPager.setCurrentItem(datePosition);
                } else {
                    // 否则显示默认月份
                    mViewPager.setCurrentItem(0);
                }

                // The tab strip has to be bound to the pager after the adapter is set, so it reads
                // the new month titles. The text size is 14 dp converted to pixels for the current
                // display.
                mSlidingTab.setViewPager(mViewPager);
                mSlidingTab.setTextColor(Color.parseColor("#999999"));
                mSlidingTab.setTextSize(ToastUtil.dip2px(getActivity(), 14.0F));
                mSlidingTab.setIndicatorBackgorund(R.drawable.select_time_arrow_up_);
                mSlidingTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                    // The listener's own redirect field. Inside onPageSelected, `this` is the
                    // anonymous listener, so that method's PatchProxy check reads this field and
                    // not the fragment's static one.
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    // When a month becomes current, two custom events are sent and the page's data
                    // is reset. If the page already has a calendar card, its expand or collapse
                    // animation runs. Then a date-scroll event is logged with the drama name.
                    @Override
                    public void onPageSelected(int position) {
                        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "c07702420a9c0255655248afc3ecce10", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "c07702420a9c0255655248afc3ecce10", new Class[]{Integer.TYPE}, Void.TYPE);
                        } else {
                            doUmengCustomEvent("PlayItemCalendar_DateScroll", "PlayItemCalendar_DateScroll");
                            doUmengCustomEvent("PlayItemCalendar_MonthChanged", "PlayItemCalendar_MonthChanged");
                            Fragment fragment = mTicketCanlendarAdapter.getItem(position);
                            if (fragment != null && fragment instanceof YPUnSeatCalendarFragment) {
                                ((YPUnSeatCalendarFragment) fragment).reSetData();
                                if (((YPUnSeatCalendarFragment) fragment).mCalendarCard != null) {
                                    ((YPUnSeatCalendarFragment) fragment).mCalendarCard.ExpandCollapseAnimation();
                                }
                            }
                            HashMap<String, String> labels = new HashMap<>();
                            // An empty name is sent when there is no drama, as in the close button
                            // handler.
                            labels.put("dramaname", mDrama == null ? "" : mDrama.dramaname);
                            StatisticsHelper.onEventWithMap(getContext(), "PlayItemCalendar_DateScroll", labels);
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                // In this lambda, `this` is the fragment, so the check uses the outer redirect
                // field. A tap on the month tabs only logs the month-changed event.
                mSlidingTab.setOnClickListener(() -> {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bee12bf6238ca5714fbde0dbe34481c2", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bee12bf6238ca5714fbde0dbe34481c2", new Class[0], Void.TYPE);
                    } else {
                        HashMap<String, String> labels = new HashMap<>();
                        labels.put("dramaname", mDrama == null ? "" : mDrama.dramaname);
                        StatisticsHelper.onEventWithMap(getContext(), "PlayItemCalendar_MonthChanged", labels);
                    }
                });
            }
        }
    }

    /**
     * Requests the sales channels for the drama and stores them when the response is non-null.
     * Success and failure both rebuild the pages from mList when it is non-empty, so the calendar
     * still appears if the channel request fails.
     */
    public void getSalesPlanChannel(String dramaid) {
        if (PatchProxy.isSupport(new Object[]{dramaid}, this, changeQuickRedirect, false, "93a82815f18dfd45c09d6531761cbc55", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dramaid}, this, changeQuickRedirect, false, "93a82815f18dfd45c09d6531761cbc55", new Class[]{String.class}, Void.TYPE);
        } else {
            mSubscription.add(DramaApiHolder.getInstance().getDefaultApi()
                .rxChannel(dramaid, "false")
                .compose(SchedulerTransformer.getSchedulerTransformer())
                .subscribe(o -> {
                    if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, "abc2b37eb53bfaa8b9910aa651b695e8", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "abc2b37eb53bfaa8b9910aa651b695e8", new Class[]{Object.class}, Void.TYPE);
                    } else {
                        MYUnSeatSalesPlanChannelResponse response = (MYUnSeatSalesPlanChannelResponse) o;
                        if (response != null) {
                            salesPlanChannel = response.getChannel();
                        }
                        if (mList != null && !mList.isEmpty()) {
                            setData(filterCalrevexData(mList));
                        }
                    }
                }, e -> {
                    if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "e15bcf8713cc4fbed4e741e8881ebb50", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "e15bcf8713cc4fbed4e741e8881ebb50", new Class[]{Object.class}, Void.TYPE);
                    } else {
                        if (mList != null && !mList.isEmpty()) {
                            setData(filterCalrevexData(mList));
                        }
                    }
                }));
        }
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "76991c700ccaa0379a2273c5bfcc84c0", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "76991c700ccaa0379a2273c5bfcc84c0", new Class[0], Void.TYPE);
        } else {
            // Removes the child calendar fragments through the child manager when the activity is
            // not finishing, and commits the transaction. Skipped when there are no pages.
            if (getActivity() != null && !getActivity().isFinishing() && mFragmentList != null && !mFragmentList.isEmpty()) {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                for (int i = 0; i < mFragmentList.size(); i++) {
                    transaction.remove(mFragmentList.get(i));
                }
                transaction.commit();
            }
            // The superclass teardown runs after the child pages are removed, whether or not the
            // removal branch ran.
            super.onDestroyView();
        }
    }

    /**
     * Sends a custom statistics event. When values is null or empty, the event name itself is sent
     * as the value. Both callers in onPageSelected pass identical event and value strings.
     */
    public void doUmengCustomEvent(String event, String values){
        if (PatchProxy.isSupport(new Object[]{event, values}, this, changeQuickRedirect, false, "537b32d20dd1f297900994d0c8e724bc", 4611686018427387904L, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event, values}, this, changeQuickRedirect, false, "537b32d20dd1f297900994d0c8e724bc", new Class[]{String.class, String.class}, Void.TYPE);
        } else {
            if (TextUtils.isEmpty(values)) {
                StatisticsHelper.onEvent(getActivity(), event, event);
            } else {
                StatisticsHelper.onEvent(getActivity(), event, values);
            }
        }
    }
}
