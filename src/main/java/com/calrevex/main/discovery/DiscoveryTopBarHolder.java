/*
 * Wires the discovery screen's top bar. The constructor looks up each view under the given parent,
 * sizes the bar and its background around the status bar, fills in the city name and the calendar
 * day, attaches three click listeners and logs a view event. The listeners call back through the
 * static dispatch methods into the private open methods, which start the city settings, search or
 * calendar screens from the stored context. Callers restyle the shared views through
 * setTopBarState and replace the label through setCityName. Most methods first ask PatchProxy and
 * skip their own body when accessDispatch handles the call.
 */
package com.calrevex.main.discovery;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvovia.bridge.DramaBridge;
import com.calrevex.R;
import com.calrevex.activity.common.CitySettingActivity;
import com.calrevex.activity.search.SearchAllActivity;
import com.calrevex.base.statistic.StatisticsHelper;
import com.calrevex.main.CalrevexMainActivity;
import com.calrevex.main.fragment.OnMenuSelector;
import com.calrevex.util.DateUtils;
import com.calrevex.util.LocationHelper;
import com.calrevex.util.ScreenUtils;
import com.calbefen.util.BitmapUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Date;

/**
 * Holds the discovery screen's top bar views and switches them between the transparent state over
 * the header and the opaque state once scrolled. The context is cast to CalrevexMainActivity in the
 * click handlers, so the parent view must belong to that activity.
 */
public class DiscoveryTopBarHolder implements OnMenuSelector {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Context of the parent view; it supplies resources and starts activities, and it is cast to
     * CalrevexMainActivity for the event and transition calls.
     */
    public Context context;
    private TextView cityName;
    private RelativeLayout topBar;
    private View searchPlate;
    private ImageView topBarBg;
    private View searchTopDivider;
    private ImageView searchIcon;
    private View calendarLayout;
    private TextView calendarDayText;
    private TextView searchSrcText;

    public DiscoveryTopBarHolder(View parentView) {
        // If PatchProxy.isSupport returns true, accessDispatch runs instead and the whole view
        // setup below is skipped.
        if (PatchProxy.isSupport(new Object[]{parentView}, this, changeRedirect, false, "ebdc095108617a1a87ca841911323c18", 6917529027641081856L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{parentView}, this, changeRedirect, false, "ebdc095108617a1a87ca841911323c18", new Class[]{View.class}, Void.TYPE);
            return;
        }
        context = parentView.getContext();
        // Setting a top margin equal to the status bar height keeps the bar's contents below the
        // status bar. The bar must sit in a RelativeLayout, or the cast of its layout params
        // fails.
        topBar = (RelativeLayout) parentView.findViewById(R.id.discovery_top_bar);
        ((RelativeLayout.LayoutParams) topBar.getLayoutParams()).setMargins(0, ScreenUtils.getStatusBarHeight(context), 0, 0);

        searchPlate = parentView.findViewById(R.id.discovery_search_plate);
        // mutate gives this view its own drawable state, so the alpha change does not spread to
        // other views that share the same background. The value 150 matches the transparent state
        // that setTopBarState restores.
        searchPlate.getBackground().mutate().setAlpha(150);

        topBarBg = (ImageView) parentView.findViewById(R.id.discovery_topbar_bg);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topBarBg.getLayoutParams();
        // The background spans the status bar height plus the action bar height, so it also covers
        // the area behind the status bar; setTopBarState later sets its alpha.
        layoutParams.height = ScreenUtils.getStatusBarHeight(context) + context.getResources().getDimensionPixelSize(R.dimen.actionbar_height);
        Bitmap bMap = BitmapUtil.decodeResource(parentView.getContext(), R.drawable.white_bg);
        topBarBg.setBackgroundDrawable(new BitmapDrawable(bMap));

        cityName = (TextView) parentView.findViewById(R.id.discovery_city_name);
        // Starts with LocationHelper.getCityNameWithDefault; setCityName can replace this text
        // later.
        cityName.setText(LocationHelper.getCityNameWithDefault(context));

        // The parent view goes to the listener as well, because openCitySettings builds its intent
        // from that view's context.
        cityName.setOnClickListener(CityNameClickListener.create(this, parentView));

        searchTopDivider = parentView.findViewById(R.id.search_top_divider);

        searchSrcText = (TextView) parentView.findViewById(R.id.discovery_search_src_text);
        searchSrcText.setOnClickListener(SearchClickListener.create(this));

        searchIcon = (ImageView) parentView.findViewById(R.id.discovery_search_icon);


        calendarLayout = parentView.findViewById(R.id.icon_calendar_layout);
        calendarDayText = (TextView) parentView.findViewById(R.id.calendar_day_tv);
        calendarLayout.setOnClickListener(CalendarClickListener.create(this));
        // Show the third part of the formatted current date on the calendar icon
        String currentDate = DateUtils.formatDate(new Date(com.meituan.android.time.ServerTime.currentTimeMillis()));
        // If the formatted date is empty, the calendar text stays as laid out.
        if (!TextUtils.isEmpty(currentDate)) {
            String[] dates = currentDate.split("-");
            // The date is split on hyphens. A value with three or more parts shows the part at
            // index 2, so "a-b-c-d" shows "c". A value with fewer parts leaves the text unchanged.
            if (dates != null && dates.length >= 3) {
                calendarDayText.setText(dates[2]);
            }
        }
        // Logs a module view event each time a holder is built, with a newly created
        // DiscoveryFragment as the page argument.
        StatisticsHelper.sendModelView(new DiscoveryFragment(), "b_6jychfep", "c_f740bkf7", null);
    }

    private void openCitySettings(View parent, View v) {
        if (PatchProxy.isSupport(new Object[]{parent, v}, this, changeRedirect, false, "213ec82adc62d7008deba5af0251f3db", 4611686018427387904L, new Class[]{View.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{parent, v}, this, changeRedirect, false, "213ec82adc62d7008deba5af0251f3db", new Class[]{View.class, View.class}, Void.TYPE);
            return;
        }
        ((CalrevexMainActivity) context).doUmengCustomEvent("RECOMMEND_SEARCH_CHANGE_CITY", "首页城市");
        // The intent is built from the parent view's context, but it is started through the stored
        // context.
        Intent intent = new Intent(parent.getContext(), CitySettingActivity.class);
        context.startActivity(intent);
    }

    private void openSearch(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeRedirect, false, "17290526990fd7501d0e61b23da64403", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeRedirect, false, "17290526990fd7501d0e61b23da64403", new Class[]{View.class}, Void.TYPE);
            return;
        }
        com.calbefen.util.StatisticsHelper.onEvent(v.getContext(), "Home_search", "点击首页搜索");
        Intent intent = new Intent(context, SearchAllActivity.class);
        intent.putExtra("hot_type", "show_hot_all");
        // The overridePendingTransition call right after this start gives the new screen the
        // main_to_schedule_in entry animation, and the 0 means no exit animation for the current
        // one; the override only takes effect when it follows startActivity.
        context.startActivity(intent);
        ((CalrevexMainActivity) context).overridePendingTransition(R.anim.main_to_schedule_in, 0);
    }

    private void openCalendar(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeRedirect, false, "3fd68d92543e1c2d1e8a2612565dc775", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeRedirect, false, "3fd68d92543e1c2d1e8a2612565dc775", new Class[]{View.class}, Void.TYPE);
            return;
        }
        // The calendar intent comes from DramaBridge. After the screen starts, a click event is
        // logged with a new DiscoveryFragment as the page argument.
        Intent intent = DramaBridge.dramaCalendarIntent();
        context.startActivity(intent);
        StatisticsHelper.sendModelClick(new DiscoveryFragment(), "b_a008icnn", "c_f740bkf7", null);
    }

    /**
     * Either condition alone selects the opaque style: topAreaHided true, or headBarALpha exactly
     * 255. The background takes headBarALpha in both branches. For example, false with 120 gives a
     * background at alpha 120 with white text, a white arrow, a hidden divider and plate alpha
     * 150. False with 255 switches to dark grey text, a grey arrow, a visible divider, the dark
     * search icon and plate alpha 200.
     */
    public void setTopBarState(boolean topAreaHided, int headBarALpha) {
        if (PatchProxy.isSupport(new Object[]{new Byte(topAreaHided ? (byte) 1 : (byte) 0), new Integer(headBarALpha)}, this, changeRedirect, false, "d5704a79dc9f47561c78db101c8b7310", 4611686018427387904L, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(topAreaHided ? (byte) 1 : (byte) 0), new Integer(headBarALpha)}, this, changeRedirect, false, "d5704a79dc9f47561c78db101c8b7310", new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE);
        } else if (topAreaHided || headBarALpha == 255) {
            setArrowDrawable(R.drawable.arrow_down_grey);
            searchTopDivider.setVisibility(View.VISIBLE);
            topBarBg.getBackground().mutate().setAlpha(headBarALpha);
            searchIcon.setImageResource(R.drawable.search_bluck);
            searchPlate.getBackground().mutate().setAlpha(200);
            cityName.setTextColor(context.getResources().getColor(R.color.dark_grey));
        } else {
            topBarBg.getBackground().mutate().setAlpha(headBarALpha);
            searchTopDivider.setVisibility(View.INVISIBLE);
            setArrowDrawable(R.drawable.discovery_down_arrow_icon);
            searchPlate.getBackground().mutate().setAlpha(150);
            cityName.setTextColor(context.getResources().getColor(R.color.white));
        }
    }

    private void setArrowDrawable(int resId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(resId)}, this, changeRedirect, false, "1f17fef80e8f9da356cddfa07cbc4308", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(resId)}, this, changeRedirect, false, "1f17fef80e8f9da356cddfa07cbc4308", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        Drawable drawable = context.getResources().getDrawable(resId);
        // setCompoundDrawables draws with the drawable's current bounds, so the bounds are set to
        // its minimum size first; without them the arrow would not show. Passing null for the
        // left, top and bottom sides clears any drawables there.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        cityName.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * A null name is ignored and the current label stays; an empty string is shown as it is.
     */
    public void setCityName(String name) {
        if (PatchProxy.isSupport(new Object[]{name}, this, changeRedirect, false, "c7a853b98459070cc7d53add7301c18d", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{name}, this, changeRedirect, false, "c7a853b98459070cc7d53add7301c18d", new Class[]{String.class}, Void.TYPE);
        } else if (name != null) {
            cityName.setText(name);
        }
    }

    @Override
    public void onSelect(int view, String item) {
    }

    @Override
    public void onSelect(int view, int position) {
    }

    // Entry points for the click listeners
    public static void dispatchOpenSearch(DiscoveryTopBarHolder holder, View view) {
        // Reached from SearchClickListener.onClick; the clicked view passed through here is the
        // context source for the search event in openSearch.
        holder.openSearch(view);
    }

    public static void dispatchOpenCitySettings(DiscoveryTopBarHolder holder, View parent, View view) {
        // Called from CityNameClickListener with the stored parent view first and the clicked view
        // second.
        holder.openCitySettings(parent, view);
    }

    public static void dispatchOpenCalendar(DiscoveryTopBarHolder holder, View view) {
        // Reached from the listener that the constructor sets on the calendar layout.
        holder.openCalendar(view);
    }
}
