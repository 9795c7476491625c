/*
 * Header block of the seat screen: it shows the movie name, a show-time line, an optional Chinese
 * dubbing icon and, when the bound seat info has reminder notices, a strip with the first notice.
 * initViews inflates the layout and routes taps on the notice-count text to onNoticeClick, and
 * bindSeatInfo then fills the views and stores the info. The full notice list is built once into a
 * cached PopupWindow. onNoticeClick shows that popup in place of the strip, and dismissNoticePopup
 * or a touch outside the popup brings the strip back.
 */
package com.meituan.android.movie.tradebase.seat.view;

import android.content.Context;
import android.graphics.drawable.PaintDrawable;
import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.common.statistics.utils.LogUtil;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.bridge.MovieImageLoader;
import com.meituan.android.movie.tradebase.bridge.holder.MovieImageLoaderHolder;
import com.meituan.android.movie.tradebase.common.RxView;
import com.meituan.android.movie.tradebase.common.view.BaseLoadingLayout;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfo;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.MovieDateFormatter;
import com.meituan.android.movie.tradebase.util.ViewUtils;

import java.util.HashMap;

public class MovieSeatInfoView extends BaseLoadingLayout {

    /**
     * Log tag used by both error loggers below.
     */
    private static final String TAG = "movieseatinfo";

    private LinearLayout infoLayout;
    private LinearLayout cinemaTopLayout;
    private ImageView chineseDubbingIcon;
    private TextView movieNameText;
    private TextView movieTimeText;
    private TextView fansMeetingText;
    private TextView tipNumText;
    private ImageView noticeIcon;
    private RelativeLayout fansMeetingLayout;
    /**
     * Last info passed to bindSeatInfo; onNoticeClick and showNoticePopup read its reminder, so
     * they expect a bound info with at least one notice.
     */
    private MovieSeatInfo seatInfo;
    /**
     * Null until showNoticePopup builds it; dismissNoticePopup resets it to null so the next open
     * rebuilds it from the current seatInfo.
     */
    private PopupWindow noticePopup;
    private MovieImageLoader imageLoader;

    /**
     * Created in initViews and exposed only as an Observable through getSubject.
     */
    private rx.subjects.PublishSubject<Boolean> subject;


    public MovieSeatInfoView(Context context) {
        super(context);
        // Defaults to the holder's loader; setImageLoader must replace it before bindSeatInfo,
        // because every notice icon is loaded there or in showNoticePopup.
        imageLoader = MovieImageLoaderHolder.getLoader();
    }

    @Override
    public void initViews() {
        // Every view field below is assigned here, so this must run before bindSeatInfo or any
        // click handler.
        inflate(getContext(), R.layout.movie_block_seat_info_top, this);
        subject = rx.subjects.PublishSubject.create();
        infoLayout = (LinearLayout) findViewById(R.id.info_layout);
        cinemaTopLayout = (LinearLayout) findViewById(R.id.seat_info_cinema_top);
        chineseDubbingIcon = (ImageView) findViewById(R.id.chinese_dubbing);
        movieNameText = (TextView) findViewById(R.id.movie_name);
        movieTimeText = (TextView) findViewById(R.id.movie_time);
        fansMeetingText = (TextView) findViewById(R.id.fans_meeting_text);
        noticeIcon = (ImageView) findViewById(R.id.seat_info_notice_icon);
        tipNumText = (TextView) findViewById(R.id.tv_num_tip);
        fansMeetingLayout = (RelativeLayout) findViewById(R.id.fans_meeting_layout);
        // Each tap on the count text emits Void into NoticeClickAction, which opens the popup;
        // stream errors only get logged through ShowNoticeErrorAction.
        RxView.clicks(tipNumText).subscribe(NoticeClickAction.create(this), ShowNoticeErrorAction.getInstance());
    }

    public void setImageLoader(MovieImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void bindSeatInfo(MovieSeatInfo seatInfo, int panelWidth) {
        // A null info is ignored, so the views keep whatever an earlier bind set.
        if (seatInfo == null) {
            return;
        }

        this.seatInfo = seatInfo;

        if (seatInfo.movie != null) {
            // An empty or missing name leaves the previous text in place instead of clearing it.
            if (!TextUtils.isEmpty(seatInfo.movie.movieName)) {
                movieNameText.setText(seatInfo.movie.movieName);
            }
        }

        // Label, two spaces, showTime, two spaces, then lang and dim joined, e.g. showTime
        // "19:30", lang "English", dim "3D" give "<label>  19:30  English3D"; with no show it
        // stays empty.
        StringBuilder timeInfo = new StringBuilder();
        if (seatInfo.show != null) {
            timeInfo.append(MovieDateFormatter.getRelativeDateLabel(seatInfo.show.showDate))
                    .append("  ").append(seatInfo.show.showTime)
                    .append("  ").append(seatInfo.show.lang).append(seatInfo.show.dim);
        }
        // langWarn equal to 1 is the only value that shows the dubbing icon.
        if (seatInfo.show != null && seatInfo.show.langWarn == 1) {
            movieTimeText.setText(timeInfo.toString());
            // show chinese dubbing
            ViewUtils.setVisible(chineseDubbingIcon, true);
            // shrink the info row so the dubbing icon still fits
            int totalWidth = panelWidth > 0 ? panelWidth : ViewUtils.getScreenWidth(getContext());
            // Usable width is the panel width (or the screen width when panelWidth is 0 or less)
            // minus 15dp on each side; e.g. at 3px per dp, 1080 gives 1080 - 90 = 990.
            int contentWidth = totalWidth - ViewUtils.dpToPx(getContext(), 15.0F) * 2;
            // A measure spec of 0 means UNSPECIFIED, so both views report their natural width
            // rather than one limited by the parent.
            infoLayout.measure(0, 0);
            chineseDubbingIcon.measure(0, 0);
            // With info 900px and icon 120px, 1020 is more than 990, so the info row is fixed at
            // 990 - 120 = 870px.
            if (infoLayout.getMeasuredWidth() + chineseDubbingIcon.getMeasuredWidth() > contentWidth) {
                infoLayout.getLayoutParams().width = (contentWidth - chineseDubbingIcon.getMeasuredWidth());
            }
        } else {
            ViewUtils.setVisible(chineseDubbingIcon, false);
            movieTimeText.setText(timeInfo.toString());
        }

        // The notice strip is shown only for a non-empty notice list, and it always shows the
        // first notice.
        if (seatInfo.reminder != null && seatInfo.reminder.notice != null && seatInfo.reminder.notice.size() > 0) {
            //有见面会
            fansMeetingLayout.setVisibility(VISIBLE);
            fansMeetingText.setText(seatInfo.reminder.notice.get(0).detail);
            imageLoader.loadImage(getContext(), seatInfo.reminder.notice.get(0).imgUrl, noticeIcon);
            // With two or more notices the popup is built up front but not shown, and the count
            // text reads e.g. "3个通知" for three notices.
            if (seatInfo.reminder.notice.size() > 1) {
                showNoticePopup(seatInfo.reminder);
                tipNumText.setText(seatInfo.reminder.notice.size() + "个通知");
            } else {
                // With one notice the count text is blank; after the next layout pass it stays
                // visible (still tappable) only if the notice text is at least as wide as its
                // view.
                tipNumText.setText("");
                fansMeetingText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removing the listener first makes the check run once per bind.
                        fansMeetingText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        double width = fansMeetingText.getWidth();
                        if (fansMeetingText.getPaint().measureText(fansMeetingText.getText().toString()) >= width) {
                            tipNumText.setVisibility(VISIBLE);
                        } else {
                            tipNumText.setVisibility(INVISIBLE);
                        }
                    }
                });
            }
        } else {
            //无见面会
            fansMeetingLayout.setVisibility(GONE);
        }
    }

    /**
     * Exposed as an Observable so callers can subscribe but cannot emit.
     */
    public rx.Observable<Boolean> getSubject() {
        return subject;
    }

    public static void onNoticeClick(MovieSeatInfoView view, Void nil) {
        // Hides the strip while the popup shows the same notices; the popup's dismiss listener
        // makes it visible again.
        view.fansMeetingLayout.setVisibility(INVISIBLE);
        // Builds the popup only if none is cached, e.g. with a single notice or after
        // dismissNoticePopup cleared it.
        view.showNoticePopup(view.seatInfo.reminder);
        // Drops the popup 2dp below the cinema row.
        view.noticePopup.showAsDropDown(view.cinemaTopLayout, 0, ViewUtils.dpToPx(view.getContext(), 2.0F));
        HashMap<String, Object> jsonObject = new HashMap<>();
        // click_type "1" marks opening the notice popup; dismissNoticePopup sends "2" with the
        // same event id.
        jsonObject.put("click_type", "1");
        MovieStatistics.sendClick(MovieStatistics.getText(view.getContext(), "BID_MOVIE_SEAT_CLICK_NOTICE"), jsonObject);

    }

    /**
     * Error sink for the count-text click stream wired in initViews.
     */
    public static void logError(Throwable e) {
        LogUtil.i(TAG, e);
    }

    /**
     * 创建通知popupwindow（含多条通知）
     */
    private void showNoticePopup(MovieSeatInfo.ReminderBean reminderBean) {
        // A cached popup is reused unchanged, so a later call with a different reminder does not
        // rebuild it.
        if (noticePopup == null) {
            LinearLayout view = (LinearLayout) inflate(getContext(), R.layout.movie_block_seat_info_popwindow, null);
            TextView noticeText = (TextView) view.findViewById(R.id.pop_notice_text);
            TextView popNumTip = (TextView) view.findViewById(R.id.pop_num_tip);
            ImageView noticeIcon = (ImageView) view.findViewById(R.id.pop_notice_icon);
            // The count and the icon URLs come from the stored seatInfo, while the texts come from
            // the argument; the calls here pass seatInfo.reminder, so they match.
            if (seatInfo.reminder.notice.size() > 1) {
                popNumTip.setText(seatInfo.reminder.notice.size() + "个通知");
            } else {
                popNumTip.setText("");
            }
            noticeText.setText(reminderBean.notice.get(0).detail);
            imageLoader.loadImage(getContext(), seatInfo.reminder.notice.get(0).imgUrl, noticeIcon);

            // Tapping the popup's own count text closes it through dismissNoticePopup; errors only
            // get logged.
            RxView.clicks(popNumTip).subscribe(DismissNoticeAction.create(this), DismissNoticeErrorAction.getInstance());

            // Notices from index 1 become stacked rows under the first one.
            for (int i = 1; i < reminderBean.notice.size(); i++) {
                RelativeLayout layoutItem = (RelativeLayout) inflate(getContext(),
                        R.layout.movie_block_seat_info_notice_item, null);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // First extra row: 5dp below; last: 5dp above and 10dp below; others 5dp both
                // ways. With two notices, index 1 is both first and last, and the first branch
                // wins, so it gets only 5dp below.
                if (i == 1) {
                    layoutParams.setMargins(0, 0, 0, ViewUtils.dpToPx(getContext(), 5.0F));
                } else if (i == reminderBean.notice.size() - 1) {
                    layoutParams.setMargins(0, ViewUtils.dpToPx(getContext(), 5.0F),
                            0, ViewUtils.dpToPx(getContext(), 10.0F));
                } else {
                    layoutParams.setMargins(0, ViewUtils.dpToPx(getContext(), 5.0F), 0, ViewUtils.dpToPx(getContext(), 5.0F));

                }

                layoutItem.setLayoutParams(layoutParams);
                TextView noticeTextItem = (TextView) layoutItem.findViewById(R.id.notice_text_item);
                ImageView noticeIconItem = (ImageView) layoutItem.findViewById(R.id.notice_icon_item);
                noticeTextItem.setText(reminderBean.notice.get(i).detail);
                imageLoader.loadImage(getContext(), seatInfo.reminder.notice.get(i).imgUrl, noticeIconItem);
                view.addView(layoutItem);
            }
            // The popup spans the full width and wraps its height to the rows.
            noticePopup = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // A background drawable is set so that, together with outside touchability, tapping
            // outside dismisses the popup.
            noticePopup.setBackgroundDrawable(new PaintDrawable());
            noticePopup.setOutsideTouchable(true);

            // Runs on every dismissal; a dismissal by outside touch leaves noticePopup cached, so
            // the next onNoticeClick reuses it.
            noticePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    getFansMeetingLayout(MovieSeatInfoView.this).setVisibility(VISIBLE);

                }
            });
        }
    }

    private static RelativeLayout getFansMeetingLayout(MovieSeatInfoView view) {
        return view.fansMeetingLayout;
    }

    public static void dismissNoticePopup(MovieSeatInfoView view, Void nil) {
        // Does nothing, and sends no event, unless a popup exists and is showing.
        if (view.noticePopup != null && view.noticePopup.isShowing()) {
            view.fansMeetingLayout.setVisibility(VISIBLE);
            view.noticePopup.dismiss();
            // Clearing the reference makes the next onNoticeClick rebuild the popup from the
            // current seatInfo.
            view.noticePopup = null;
            HashMap<String, Object> jsonObject = new HashMap<>();
            jsonObject.put("click_type", "2");
            MovieStatistics.sendClick(MovieStatistics.getText(view.getContext(), "BID_MOVIE_SEAT_CLICK_NOTICE"), jsonObject);
        }
    }

    /**
     * Error sink for the popup count-text click stream wired in showNoticePopup.
     */
    public static void logPopupError(Throwable e) {
        LogUtil.i(TAG, e);
    }
}
