/*
 * Draws one month as a grid of day cells and lets the user pick highlighted days. setYearMonth
 * (for a non-blank string), setListDate and notifyChanges rebuild the grid through updateCells,
 * which tags each cell with a CardGridItem, pads the grid with hidden previous- and next-month
 * cells, and makes listed show dates clickable; setCurDate only takes effect on the next rebuild.
 * rowIndex, kept current by rebuilds and clicks, names the row of the highlighted day, and the
 * arrow icon animates the other rows around it. The expanded flag is static, so separate cards can
 * sync to it through ExpandCollapseAnimation().
 */
package com.calbefen.view.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calbefen.R;
import com.calbefen.model.show.DramaPlayDate;
import com.calbefen.util.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarCard extends RelativeLayout {
    private static final String TAG = CalendarCard.class.getSimpleName();
    /**
     * Offset of the day-of-month digits in a show date string; for a yyyy-MM-dd string,
     * substring(8) leaves dd.
     */
    private static final int STR_START = 8;
    /**
     * Booking codes read from DramaPlayDate.booking and mapped to CardGridItem.DAY_STATE in
     * updateCells; a code matching no case leaves the day NOMAL.
     */
    private static final String DAY_STATE_NORMAL = "1";
    private static final String DAY_STATE_CLOSE = "2";
    private static final String DAY_STATE_UNOPEN = "3";
    private static final String DAY_STATE_NULL = "4";
    private static final String DAY_STATE_PAUSE = "5";
    /**
     * Shared by every CalendarCard: the arrow state last set by any card, which
     * ExpandCollapseAnimation() copies onto this card.
     */
    private static boolean isSelected = true;

    private OnCellItemClick mOnCellItemClick;
    private int mYear;
    private int mMonth;
    private View mCardDays;
    private ImageView mArrowIcon;
    /**
     * Day cells in row-major order; a cell's row is taken as its index / 7.
     */
    private ArrayList<RelativeLayout> cells = new ArrayList();
    private Context mContext;
    private LinearLayout cardGrid;
    private LinearLayout mLinear;
    /**
     * Index of the cell checked for a next-month filler: when that cell is one, the last grid row
     * is left out of the animation and the linear view is hidden.
     */
    private int mItemCount = 35;
    /**
     * Grid row of the highlighted day; startAnimation leaves this row (and the one after it when
     * selected) unanimated.
     */
    private int rowIndex = 1;
    /**
     * Show date to highlight when mShowCurDate is true; compared case-insensitively with
     * DramaPlayDate.showdate.
     */
    private String mCurDate;
    private boolean mShowCurDate;
    private boolean mNumberOnly = false;
    private boolean mNumberDate = false;
    /**
     * Day numbers marked selectable when mNumberOnly is set; only the first entry also gets the
     * round marker.
     */
    private List<Integer> listNumber = new ArrayList<>();
    /**
     * Show dates used when mNumberDate is set; the list passed to setListDate is held by
     * reference.
     */
    private List<DramaPlayDate> mListDate = new ArrayList<>();
    private List<Integer> listText = new ArrayList<>();
    /**
     * Base calendar cloned by updateCells, so every field other than year, month and day comes
     * from the moment the card was built.
     */
    private Calendar dateDisplay;

    public CalendarCard(Context context) {
        super(context);
        init(context);
    }

    public CalendarCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CalendarCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // In a layout preview the card stays empty: nothing is inflated and no cells are built.
        if (isInEditMode()) {
            return;
        }
        // Inflated against this card without attaching it, so the layout's own root params (full
        // width) come with it when addView attaches it below.
        View mView = LayoutInflater.from(context).inflate(R.layout.layout_card_view,this,false);
        this.mContext = context;
        if (dateDisplay == null) {
            dateDisplay = Calendar.getInstance();
        }
        cardGrid = mView.findViewById(R.id.cardGrid);
        mLinear = mView.findViewById(R.id.linear);
        mCardDays = mView.findViewById(R.id.cardDays);
        mArrowIcon = mView.findViewById(R.id.calendar_arrow);

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        TextView cardDay1 = mView.findViewById(R.id.cardDay1);
        TextView cardDay2 = mView.findViewById(R.id.cardDay2);
        TextView cardDay3 = mView.findViewById(R.id.cardDay3);
        TextView cardDay4 = mView.findViewById(R.id.cardDay4);
        TextView cardDay5 = mView.findViewById(R.id.cardDay5);
        TextView cardDay6 = mView.findViewById(R.id.cardDay6);
        TextView cardDay7 = mView.findViewById(R.id.cardDay7);
        // Header runs Sunday to Saturday, matching getDaySpacing, which puts Sunday in the first
        // column.
        cardDay1.setText("日");
        cardDay2.setText("一");
        cardDay3.setText("二");
        cardDay4.setText("三");
        cardDay5.setText("四");
        cardDay6.setText("五");
        cardDay7.setText("六");
        // Each grid row must be a LinearLayout of RelativeLayouts, each holding the round marker
        // TextView at child 0 and the date TextView at child 1; updateCells and the click handler
        // rely on that order.
        for (int i = 0; i < cardGrid.getChildCount(); i++) {
            LinearLayout linearLayout = (LinearLayout) cardGrid.getChildAt(i);
            for (int j = 0; j < linearLayout.getChildCount(); j++) {
                RelativeLayout relativeLayout = (RelativeLayout) linearLayout.getChildAt(j);
                cells.add(relativeLayout);
            }
        }
        this.addView(mView);
        // mYear and mMonth are still 0 here; setYearMonth later redraws for a real month.
        updateCells();
        mArrowIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between selected (down icon, type 1 animation) and unselected (up icon,
                // type 0 animation).
                mArrowIcon.setSelected(!mArrowIcon.isSelected());
                if (mArrowIcon.isSelected()) {
                    mArrowIcon.setImageResource(R.drawable.calendar_arrow_down);
                } else {
                    mArrowIcon.setImageResource(R.drawable.calendar_arrow_up);
                }
                startAnimation();
                // Published to the static flag so other cards can follow via
                // ExpandCollapseAnimation().
                isSelected = mArrowIcon.isSelected();
            }
        });

        // Starts selected; half a second later the down icon is set and the type 1 animation runs
        // once, on the Looper of the thread that built the card.
        mArrowIcon.setSelected(true);
        isSelected = mArrowIcon.isSelected();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mArrowIcon.setImageResource(R.drawable.calendar_arrow_down);
                startAnimation();
            }
        },500L);
    }

    private void startAnimation() {
        // Example with rowIndex 2: when selected, every row but 2 and 3 gets the type 1 animation;
        // when unselected, every row but 2 gets type 0.
        for (int i = 0; i < cardGrid.getChildCount(); i++) {
            LinearLayout linearLayout = (LinearLayout) cardGrid.getChildAt(i);
            // The last row is skipped when the cell at mItemCount is tagged as a next-month
            // filler, meaning that row holds no day of this month.
            if (i == cardGrid.getChildCount() - 1 && cells.get(mItemCount) != null && cells.get(mItemCount).getTag() != null && ((CardGridItem) cells.get(mItemCount).getTag()).isMonthFlag()) {
                //最后一行只有下月的日期时，不对最后一行做动画
            } else if (mArrowIcon.isSelected()) {
                if (i == rowIndex || i == (rowIndex + 1)) {
                } else {
                    initAnimationView(linearLayout, 1);
                }
            } else {
                if (i == rowIndex) {
                } else {
                    initAnimationView(linearLayout, 0);
                }
            }
        }
    }

    public void ExpandCollapseAnimation() {
        // Acts only when the shared flag differs from this card's arrow, so on an already synced
        // card it does nothing.
        if (isSelected != mArrowIcon.isSelected()) {
            if (isSelected) {
                mArrowIcon.setImageResource(R.drawable.calendar_arrow_down);
            } else {
                mArrowIcon.setImageResource(R.drawable.calendar_arrow_up);
            }
            mArrowIcon.setSelected(isSelected);
            startAnimation();
        }
    }

    private void initAnimationView(final View view, final int type) {
        ExpandCollapseAnimation animation = new ExpandCollapseAnimation(
                view,
                type);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // After a type 1 animation, a ScrollView two levels up is scrolled by the row's
                // bottom coordinate over 400 ms.
                if (type == 1 && getParent().getParent() instanceof ScrollView) {
                    int bottom = view.getBottom();
                    ((ScrollView) getParent().getParent()).smoothScrollBy(bottom, 400);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animation.setDuration(400);
        view.startAnimation(animation);
    }

    /**
     * 根据日历的规则，返回某月第一天前的空格子数目
     * 
     * @param day
     *            某月第一天呈现的星期
     * @return 返回前面的空格子数目
     */
    private int getDaySpacing(int day) {
        // Calendar numbers Sunday 1 to Saturday 7, so this is the column of the first day: a month
        // starting on Wednesday (4) gets 3 leading fillers, one starting on Saturday gets 6.
        return Calendar.SATURDAY == day ? 6 : day - 1;
    }

    /**
     * 根据日历的规则，返回某月最后一天后的空格子数目
     * 
     * @param day
     *            某月最后一天呈现的星期
     */
    private int getDaySpacingEnd(int day) {
        // Gives 8 minus the weekday of the last day, one more than the cells left in its row: a
        // month ending on Thursday (5) gets 3 fillers, two finishing the row and one on the next
        // row's first cell; a month ending on Saturday gets 1, on the next row.
        return Calendar.SATURDAY + Calendar.SUNDAY - day;
    }

    private void updateCells() {
        Integer index = 0;
        // Reset before the day loop, which sets it to the row of the last cell whose round marker
        // ends up visible.
        rowIndex = 1;
        Calendar currentMonth = null;
        if (!(dateDisplay == null)) {
            currentMonth = (Calendar) dateDisplay.clone();
        } else {
            currentMonth = Calendar.getInstance();
        }
        // Calendar resolves set fields lazily, so these three calls take effect together when
        // DAY_OF_WEEK is read.
        currentMonth.set(Calendar.YEAR, mYear);
        currentMonth.set(Calendar.MONTH, mMonth);
        currentMonth.set(Calendar.DAY_OF_MONTH, 1);
        int daySpacing = getDaySpacing(currentMonth.get(Calendar.DAY_OF_WEEK));
        if (daySpacing > 0) {
            Calendar lastMonth = (Calendar) currentMonth.clone();
            lastMonth.add(Calendar.MONTH, -1);
            // Leading fillers hold the previous month's last days: with 3 fillers after a 30-day
            // month they are tagged 28, 29 and 30, and stay invisible.
            lastMonth.set(Calendar.DAY_OF_MONTH, lastMonth.getActualMaximum(Calendar.DAY_OF_MONTH) - daySpacing + 1);
            for (int i = 0; i < daySpacing; i++) {
                RelativeLayout relativeLayout = cells.get(index);
                relativeLayout.setTag(new CardGridItem(lastMonth.get(Calendar.DAY_OF_MONTH)));
                relativeLayout.setVisibility(View.INVISIBLE);
                index++;
                lastMonth.add(Calendar.DATE, 1);
            }
        }

        int dayMin = currentMonth.get(Calendar.DAY_OF_MONTH);
        currentMonth.set(Calendar.DAY_OF_MONTH, currentMonth.getActualMaximum(Calendar.DAY_OF_MONTH));
        // One past the last day, so the loop runs from 1 to the last day inclusive.
        int daysInMonth = currentMonth.get(Calendar.DAY_OF_MONTH) + 1;
        for (int i = dayMin; i < daysInMonth; i++) {
            // Day i - 1 plus one day gives day i; for i = 1 the lenient calendar reads day 0 as
            // the previous month's last day, and the add brings it back to the 1st.
            currentMonth.set(Calendar.DAY_OF_MONTH, i - 1);
            Calendar temp = (Calendar) currentMonth.clone();
            temp.add(Calendar.DAY_OF_MONTH, 1);
            RelativeLayout relativeLayout = cells.get(index);
            CardGridItem item = new CardGridItem(i);
            item.setDate(temp);
            item.setState(CardGridItem.DATE_STATE.NOMAL);
            item.setDayState(CardGridItem.DAY_STATE.NOMAL);
            item.setRowIndex(index / 7);
            // Cells are reused across months, so each day first has its marker, color, boldness,
            // listener and clickable flag reset.
            relativeLayout.setVisibility(View.VISIBLE);
            index++;
            TextView tvround = (TextView) relativeLayout.getChildAt(0);
            TextView tvdate = (TextView) relativeLayout.getChildAt(1);
            tvdate.setText(Integer.toString(i));
            tvround.setVisibility(View.GONE);
            setTextColor(tvdate, CardGridItem.DATE_STATE.NOMAL);
            tvdate.getPaint().setFakeBoldText(false);
            relativeLayout.setOnClickListener(null);
            relativeLayout.setClickable(false);

            // listNumber mode: each matching entry makes the day selectable in the highlight
            // color, and only the entry at position 0 shows the round marker.
            if (mNumberOnly && listNumber != null && !listNumber.isEmpty()) {
                //有可点击的数字
                for (int k = 0; k < listNumber.size(); k++) {
                    if (i == listNumber.get(k)) {
                        if (k == 0) {
                            tvdate.setTextColor(Color.parseColor("#ffffff"));
                            tvround.setVisibility(View.VISIBLE);
                        }

                        item.setState(CardGridItem.DATE_STATE.SELECT);
                        setTextColor(tvdate, CardGridItem.DATE_STATE.SELECT);
                        relativeLayout.setClickable(true);
                    }
                }
            }

            if (mNumberDate && mListDate != null && !mListDate.isEmpty()) {
                //有可点击的数字
                for (int k = 0; k < mListDate.size(); k++) {
                    // Matching uses only the day number from getIntDay; an unparsable date gives
                    // -1 and matches nothing.
                    if (i == getIntDay(mListDate.get(k).showdate)) {
                        String booking = mListDate.get(k).booking.trim();
                        CardGridItem.DAY_STATE state = CardGridItem.DAY_STATE.NOMAL;
                        switch (booking) {
                            case DAY_STATE_NORMAL:
                                state = CardGridItem.DAY_STATE.NOMAL;
                                break;
                            case DAY_STATE_CLOSE:
                                state = CardGridItem.DAY_STATE.CLOSE;
                                break;
                            case DAY_STATE_UNOPEN:
                                state = CardGridItem.DAY_STATE.UNOPEN;
                                break;
                            case DAY_STATE_NULL:
                                state = CardGridItem.DAY_STATE.NULL;
                                break;
                            default:
                                break;
                        }

                        item.setDayState(state);

                        // The round marker goes to the entry equal to mCurDate when mShowCurDate
                        // is set, otherwise to the list's first entry; other listed days get the
                        // dark COLOR text.
                        boolean isInList = false;
                        if (StringUtils.isNotEmpty(mCurDate) && mListDate.get(k).showdate.equalsIgnoreCase(mCurDate)) {
                            isInList = true;
                        }

                        if (isInList && mShowCurDate) {
                            setTextColor(tvdate, CardGridItem.DATE_STATE.SELECT);
                            tvround.setVisibility(View.VISIBLE);
                        } else if (!mShowCurDate && k == 0) {
                            setTextColor(tvdate, CardGridItem.DATE_STATE.SELECT);
                            tvround.setVisibility(View.VISIBLE);
                        } else {
                            setTextColor(tvdate, CardGridItem.DATE_STATE.COLOR);
                        }

                        // Stored state is COLOR even for the highlighted day, so a later click
                        // elsewhere turns it back to dark text, not gray.
                        item.setState(CardGridItem.DATE_STATE.COLOR);

                        relativeLayout.setClickable(true);

                    }
                }

            }

            relativeLayout.setTag(item);

            // Later marked days overwrite earlier ones, so rowIndex ends as the row of the last
            // highlighted day in the month.
            if (tvround.getVisibility() == View.VISIBLE && relativeLayout.getTag() != null)
                rowIndex = ((CardGridItem) relativeLayout.getTag()).getRowIndex();

            if (relativeLayout.isClickable()) {
                // The listener captures this cell's views and item; a click clears marker and bold
                // text on every cell, restores each color from its tag's stored state, then
                // highlights this cell, moves rowIndex to its row and reports the item.
                relativeLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (RelativeLayout rl : cells) {
                            rl.getChildAt(0).setVisibility(View.GONE);
                            TextView temp_tv = (TextView) rl.getChildAt(1);
                            CardGridItem cardGridItem = (CardGridItem) rl.getTag();
                            if (cardGridItem != null)
                                setTextColor(temp_tv, cardGridItem.getState());
                            temp_tv.getPaint().setFakeBoldText(false);
                        }
                        tvround.setVisibility(View.VISIBLE);
                        setTextColor(tvdate, CardGridItem.DATE_STATE.SELECT);
                        tvdate.getPaint().setFakeBoldText(true);
                        if (relativeLayout.getTag() != null)
                            rowIndex = ((CardGridItem) relativeLayout.getTag()).getRowIndex();
                        if (mOnCellItemClick != null) {
                            mOnCellItemClick.onCellClick(v, item);
                        }
                    }
                });
            }
        }

        // The trailing filler count is taken from mYear/mMonth. The
        // index < cells.size() check keeps it from running past the grid.
        Calendar endMonth = null;
        if (!(dateDisplay == null)) {
            endMonth=(Calendar)dateDisplay.clone();
        }else{
            endMonth = Calendar.getInstance();
        }
        endMonth.set(Calendar.DAY_OF_MONTH, 1);
        endMonth.set(Calendar.YEAR, mYear);
        endMonth.set(Calendar.MONTH, mMonth);
        endMonth.set(Calendar.DAY_OF_MONTH, endMonth.getActualMaximum(Calendar.DAY_OF_MONTH));
        int daySpacingEnd = getDaySpacingEnd(endMonth.get(Calendar.DAY_OF_WEEK));
        if (daySpacingEnd > 0) {
            for (int i = 0; i < daySpacingEnd; i++) {
                if (index < cells.size()) {
                    RelativeLayout relativeLayout = cells.get(index);
                    // Trailing fillers are numbered 1, 2 and so on and flagged as next month;
                    // startAnimation and the check below look for that flag.
                    CardGridItem item = new CardGridItem(i + 1);
                    item.setMonthFlag(true);
                    relativeLayout.setTag(item);
                    relativeLayout.setVisibility(View.INVISIBLE);
                    index++;
                }
            }
        }

        // Remaining cells are only hidden; their tags from earlier updates are left as they were.
        for (int i = index; i < cells.size(); i++) {
            RelativeLayout relativeLayout = cells.get(i);
            relativeLayout.setVisibility(View.INVISIBLE);
        }

        // When the cell at mItemCount is a next-month filler the linear view is hidden, otherwise
        // shown; with no tag on that cell its visibility is left unchanged.
        if (cells.get(mItemCount) != null && cells.get(mItemCount).getTag() != null) {
            if (((CardGridItem) cells.get(mItemCount).getTag()).isMonthFlag()) {
                mLinear.setVisibility(View.GONE);
            } else {
                mLinear.setVisibility(View.VISIBLE);
            }
        }
    }

    private int getIntDay(String day) {
        String days;
        // Blank input, like any unparsable text, leaves the result at -1, which no day number
        // equals.
        if (StringUtils.isBlank(day)) {
            days = "";
        } else {
            // Takes everything from index 8 on: for yyyy-MM-dd that is the two-digit day, so 07
            // parses as 7.
            days = day.substring(STR_START, day.length());
        }
        int intday = -1;
        try {
            intday = Integer.parseInt(days);
        } catch (NumberFormatException e) {
            Log.i(TAG, e.toString(), e);
        } catch (Exception e) {
            Log.i(TAG, e.toString(), e);
        }
        return intday;
    }

    private void setTextBelowState(TextView tvDate_below, CardGridItem.DAY_STATE state) {
        switch (state) {
        case NOMAL:
            tvDate_below.setVisibility(View.INVISIBLE);
            break;
        case CLOSE:
            tvDate_below.setText("暂停中");
            tvDate_below.setVisibility(View.VISIBLE);
            break;
        case UNOPEN:
            tvDate_below.setText("暂停中");
            tvDate_below.setVisibility(View.VISIBLE);
            break;
        case NULL:
            tvDate_below.setText("已售罄");
            tvDate_below.setVisibility(View.VISIBLE);
            break;
        }
    }

    private void setTextColor(TextView tvDate, CardGridItem.DATE_STATE state) {
        // NOMAL gives gray for plain days, COLOR dark text for listed days, SELECT orange for the
        // highlighted day.
        switch (state) {
        case NOMAL:
            tvDate.setTextColor(Color.parseColor("#cccccc"));
            break;
        case COLOR:
            tvDate.setTextColor(Color.parseColor("#333333"));
            break;
        case SELECT:
            tvDate.setTextColor(Color.parseColor("#ff5200"));
            break;
        }
    }

    public void setOnCellItemClick(OnCellItemClick onCellItemClick) {
        this.mOnCellItemClick = onCellItemClick;
    }

    public void notifyChanges() {
        // Redraws from the current fields; needed after setCurDate or after changing the list
        // passed to setListDate.
        updateCells();
    }

    public void setListDate(List<DramaPlayDate> mListDate, boolean mNumberDate) {
        // Kept by reference, so later edits to the caller's list show on the next rebuild.
        this.mListDate = mListDate;
        this.mNumberDate = mNumberDate;
        updateCells();
    }

    public void setYearMonth(String date) {
        if (!StringUtils.isBlank(date)) {
            // Expects yyyy-MM: characters 0 to 3 are the year and everything from index 5 the
            // month, so a month part of 03 gives mMonth 2 in Calendar's zero-based numbering.
            String years = date.substring(0, 4);
            String months = date.substring(5, date.length());
            int year = 0, month = 0;
            try {
                year = Integer.parseInt(years);
                month = Integer.parseInt(months);
            } catch (Exception e) {
                Log.i(TAG, e.toString(), e);
            }
            mYear = year;
            mMonth = month - 1;
            notifyChanges();
        }
    }

    public void setCurDate(String mCurDate, boolean mShowCurDate) {
        // Stored only; the grid changes on the next rebuild, so call this before setListDate or
        // notifyChanges.
        this.mCurDate = mCurDate;
        this.mShowCurDate = mShowCurDate;
    }
}
