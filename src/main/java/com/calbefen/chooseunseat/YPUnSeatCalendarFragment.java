/*
 * Shows a drama's play dates on a calendar and, below it, the show items for the selected date.
 * The newInstance factories store the drama, play dates, month, calendar response and preferred
 * first date in fields through private setters. initDatas then picks the initial date and fills
 * the list from the response's dayMap. The calendar is inflated from a ViewStub 400 ms later.
 * mClickDate and mLastClickDate are shared by the setup code, the cell-click listener and
 * refreshListView, so a tap refreshes the list only when it lands on a date other than the one
 * last shown.
 */
package com.calbefen.chooseunseat;

import android.os.Handler;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import com.calbefen.R;
import com.calbefen.model.show.Drama;
import com.calbefen.model.show.DramaPlayDate;
import com.calbefen.model.show.YPShowUnSeatCalendarResponse;
import com.calbefen.model.show.YPShowsItem;
import com.calbefen.model.show.YPShowsPrice;
import com.calbefen.view.calendarview.CalendarCard;
import com.calbefen.view.calendarview.CardGridItem;
import com.calbefen.view.calendarview.OnCellItemClick;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public class YPUnSeatCalendarFragment extends MYUnSeatCommonFragment implements View.OnClickListener {
    /**
     * Static, so one value serves every instance; each PatchProxy.isSupport check below reads it,
     * and when that check succeeds the call goes to accessDispatch instead of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    //calendar
    public CalendarCard mCalendarCard;
    private RelativeLayout mTitleBar;
    /**
     * Show items keyed by date string and looked up with mClickDate. It is assigned only when the
     * response has a non-empty dayMap and otherwise stays null.
     */
    private LinkedHashMap<String, List<YPShowsItem>> mDatas;
    private String mCurrentMonth;
    /**
     * The date currently selected, either picked in setData or formatted from the tapped calendar
     * cell.
     */
    private String mClickDate;
    /**
     * The date whose list was last shown. setData sets it to the initial date and refreshListView
     * updates it, so it acts as the guard against redundant refreshes.
     */
    private String mLastClickDate;
    private List<DramaPlayDate> mListPlayDate;
    /**
     * When non-null, its showdate replaces the first entry of mListPlayDate as the initial
     * selection.
     */
    private DramaPlayDate mFirstPlayDate;
    private YPShowUnSeatCalendarResponse mRespsone;

    /**
     * Builds the fragment and injects each argument through the private setters; the values live
     * only in instance fields.
     */
    public static YPUnSeatCalendarFragment newInstance(Drama mDrama, YPShowUnSeatCalendarResponse response,
                                                       List<DramaPlayDate> playDates, String month, DramaPlayDate dramaPlayDate1) {
        if (PatchProxy.isSupport(new Object[]{mDrama, response, playDates, month, dramaPlayDate1}, null, changeQuickRedirect, true, "a680c9b58e7cf4c0bd708787c2826d91", 4611686018427387904L, new Class[]{Drama.class, YPShowUnSeatCalendarResponse.class, List.class, String.class, DramaPlayDate.class}, YPUnSeatCalendarFragment.class)) {
            return (YPUnSeatCalendarFragment) PatchProxy.accessDispatch(new Object[]{mDrama, response, playDates, month, dramaPlayDate1}, null, changeQuickRedirect, true, "a680c9b58e7cf4c0bd708787c2826d91", new Class[]{Drama.class, YPShowUnSeatCalendarResponse.class, List.class, String.class, DramaPlayDate.class}, YPUnSeatCalendarFragment.class);
        } else {
            YPUnSeatCalendarFragment fragment = new YPUnSeatCalendarFragment();
            fragment.setDrama(mDrama);
            fragment.setDramaPlayDate(playDates);
            fragment.setDate(month);
            fragment.setResponse(response);
            fragment.setFirstDramaPlayDate(dramaPlayDate1);
            return fragment;
        }
    }

    /**
     * Same as the five-argument factory, plus the transition flag, which is stored in the
     * inherited mTransition field.
     */
    public static YPUnSeatCalendarFragment newInstance(Drama mDrama, YPShowUnSeatCalendarResponse response,
                                                       List<DramaPlayDate> playDates, String month, DramaPlayDate dramaPlayDate1, boolean transition) {
        if (PatchProxy.isSupport(new Object[]{mDrama, response, playDates, month, dramaPlayDate1, new Byte(transition ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "7432bd0d24d677ed121bbd6a38dcd762", 4611686018427387904L, new Class[]{Drama.class, YPShowUnSeatCalendarResponse.class, List.class, String.class, DramaPlayDate.class, boolean.class}, YPUnSeatCalendarFragment.class)) {
            return (YPUnSeatCalendarFragment) PatchProxy.accessDispatch(new Object[]{mDrama, response, playDates, month, dramaPlayDate1, new Byte(transition ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "7432bd0d24d677ed121bbd6a38dcd762", new Class[]{Drama.class, YPShowUnSeatCalendarResponse.class, List.class, String.class, DramaPlayDate.class, boolean.class}, YPUnSeatCalendarFragment.class);
        } else {
            YPUnSeatCalendarFragment fragment = new YPUnSeatCalendarFragment();
            fragment.setDrama(mDrama);
            fragment.setDramaPlayDate(playDates);
            fragment.setDate(month);
            fragment.setResponse(response);
            fragment.setFirstDramaPlayDate(dramaPlayDate1);
            fragment.setTransition(transition);
            return fragment;
        }
    }

    public YPUnSeatCalendarFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4527dc8b63470f335a32b3ece8df5316", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4527dc8b63470f335a32b3ece8df5316", new Class[0], Void.TYPE);
        }
    }

    private void setDrama(Drama mDrama) {
        this.mDrama = mDrama;
    }

    private void setDramaPlayDate(List<DramaPlayDate> playDates) {
        this.mListPlayDate = playDates;
    }

    private void setDate(String month) {
        this.mCurrentMonth = month;
    }

    private void setResponse(YPShowUnSeatCalendarResponse response) {
        this.mRespsone = response;
    }

    private void setFirstDramaPlayDate(DramaPlayDate date) {
        this.mFirstPlayDate = date;
    }

    private void setTransition(boolean trans) {
        this.mTransition = trans;
    }

    /**
     * Runs super.initView first, then looks up the title bar in mRootView and hides it.
     */
    @Override
    public void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "81b0d0d7dbc186418ac26a955fd5cbe3", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "81b0d0d7dbc186418ac26a955fd5cbe3", new Class[0], Void.TYPE);
            return;
        }
        super.initView();
        mTitleBar = (RelativeLayout) mRootView.findViewById(R.id.rl_title_bar);
        mTitleBar.setVisibility(View.GONE);
    }

    @Override
    public void initDatas() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "62625960e88fe5b3f8870f3d9d728411", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "62625960e88fe5b3f8870f3d9d728411", new Class[0], Void.TYPE);
            return;
        }
        // The no-argument setData below does all the initial selection and loading.
        setData();
    }

    /**
     * Re-reads dayMap from the stored response and redraws the list for the current mClickDate.
     * The calendar and the selection are left alone, and nothing happens when dayMap is null or
     * empty.
     */
    public void reSetData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "42631c86a46e0fd0331c7ecfb5cbcf31", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "42631c86a46e0fd0331c7ecfb5cbcf31", new Class[0], Void.TYPE);
            return;
        }
        // 初始化数据
        if (mRespsone != null && mRespsone.dayMap != null && mRespsone.dayMap.size() > 0) {
            mDatas = mRespsone.dayMap;
            refreshListView(mDatas.get(mClickDate));
        }
    }

    private void setData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1050a12d2ce73558688ea7fe9ef103bc", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1050a12d2ce73558688ea7fe9ef103bc", new Class[0], Void.TYPE);
            return;
        }
        // 初始化参数
        if (mListPlayDate != null && !mListPlayDate.isEmpty()) {
            // 默认选中
            mClickDate = mListPlayDate.get(0).showdate;
            // For example, if the list's first showdate differs from mFirstPlayDate's, the
            // calendar and list open on mFirstPlayDate's date instead.
            if (mFirstPlayDate != null) {
                mClickDate = mFirstPlayDate.showdate;
            }
            // Marks the initial date as already shown, so tapping its cell does not reload the
            // same list.
            mLastClickDate = mClickDate;
            // new Handler() binds to the calling thread's Looper, so initCalendarView runs on that
            // thread 400 ms later. The list fill below runs immediately, before the calendar
            // exists.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "febc35d215af6d17856d9ae20259aef7", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "febc35d215af6d17856d9ae20259aef7", new Class[0], Void.TYPE);
                        return;
                    }
                    initCalendarView();
                }
            }, 400);
            // 初始化数据
            if (mRespsone != null && mRespsone.dayMap != null && mRespsone.dayMap.size() > 0) {
                mDatas = mRespsone.dayMap;
                refreshListView(mDatas.get(mClickDate));
            }
        }
    }


    /**
     * Inflates the calendar once. After inflate the ViewStub is replaced in the hierarchy, so
     * findViewById no longer finds vs_calendar and a second call does nothing.
     */
    final void initCalendarView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7a9f129c8b63b7995ed9f1b79a23de3a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7a9f129c8b63b7995ed9f1b79a23de3a", new Class[0], Void.TYPE);
            return;
        }
        ViewStub vsCalendar = (ViewStub) mRootView.findViewById(R.id.vs_calendar);
        if (vsCalendar != null) {
            vsCalendar.inflate();
            mCalendarCard = (CalendarCard) mRootView.findViewById(R.id.head_calendar);
            // The calendar is given the selected date, the month to display and the play dates,
            // all from the fields set up earlier.
            mCalendarCard.setCurDate(mClickDate, true);
            mCalendarCard.setYearMonth(mCurrentMonth);
            mCalendarCard.setListDate(mListPlayDate, true);
            mCalendarCard.setOnCellItemClick(new OnCellItemClick() {
                @Override
                public void onCellClick(View v, CardGridItem item) {
                    if (PatchProxy.isSupport(new Object[]{v, item}, this, changeQuickRedirect, false, "4c97be3b15128003aa3e462ba45335f1", 4611686018427387904L, new Class[]{View.class, CardGridItem.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v, item}, this, changeQuickRedirect, false, "4c97be3b15128003aa3e462ba45335f1", new Class[]{View.class, CardGridItem.class}, Void.TYPE);
                        return;
                    }
                    doUmengCustomEvent("PlayItemCalendar_DateChanged", "PlayItemCalendar_DateChanged");
                    //清除上一次选中的票价
                    if (mLastSelectedItem != null) {
                        List<YPShowsPrice> prices = mLastSelectedItem.getPrices();
                        if (prices != null && !prices.isEmpty()) {
                            for (YPShowsPrice price : prices) {
                                price.isSelected = false;
                            }
                        }
                    }
                    // The cell's date is formatted as year-month-day with zero-padded month and
                    // day, which is the string used both as the dayMap key and for comparison with
                    // mLastClickDate.
                    mClickDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(item.getDate().getTime()) + "";
                    // Tapping the date whose list is already shown skips the refresh.
                    if (!mClickDate.equals(mLastClickDate) && mDatas != null) {
                        // mDatas is only set when the response has a non-empty dayMap; without it
                        // there is no list to refresh. A date missing from the map passes null to
                        // refreshListView.
                        refreshListView(mDatas.get(mClickDate));
                    }
                }
            });
        }
    }

    /**
     * Records mClickDate as the date now shown, then passes the list, which may be null, to the
     * inherited single-argument setData, not the no-argument setData of this class.
     */
    private void refreshListView(List<YPShowsItem> dataList) {
        if (PatchProxy.isSupport(new Object[]{dataList}, this, changeQuickRedirect, false, "d3e2aa44867b25ff0de7f5f6c5d2d0cf", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dataList}, this, changeQuickRedirect, false, "d3e2aa44867b25ff0de7f5f6c5d2d0cf", new Class[]{List.class}, Void.TYPE);
        } else {
            mLastClickDate = mClickDate;
            setData(dataList);
        }
    }
}
