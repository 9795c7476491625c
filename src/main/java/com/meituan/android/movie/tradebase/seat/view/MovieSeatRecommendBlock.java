/*
 * Builds the seat-page block that shows a legend of seat types above a row of choices, and turns a
 * chosen recommended group into an event. setData passes non-null seat info to bindSeatInfo.
 * bindSeatInfo rebuilds the legend, may log an ad view, shows or hides the ad mark, then fills
 * selectLayout in one of two modes chosen by partPrice: one SeatPartView per section sorted by
 * index, or up to five count buttons, each tagged with a MovieBest. onBestSeatClick takes a view
 * tagged this way, turns its seats into MovieSeatInfoBean values and publishes them on
 * selectSubject, which getSeatData returns.
 */
package com.meituan.android.movie.tradebase.seat.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.bridge.MovieImageLoader;
import com.meituan.android.movie.tradebase.bridge.holder.MovieImageLoaderHolder;
import com.meituan.android.movie.tradebase.common.view.DataReceiver;
import com.meituan.android.movie.tradebase.common.view.MovieLinearCenterDividerLayout;
import com.meituan.android.movie.tradebase.common.view.MovieLinearDividerLayout;
import com.meituan.android.movie.tradebase.common.view.TagInfo;
import com.meituan.android.movie.tradebase.seat.SeatPresenter;
import com.meituan.android.movie.tradebase.seat.intent.SeatDataSupplier;
import com.meituan.android.movie.tradebase.seat.model.MovieBest;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfo;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfoBean;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatTypeBean;
import com.meituan.android.movie.tradebase.seat.model.MovieSeats;
import com.meituan.android.movie.tradebase.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 推荐组合
 */
public class MovieSeatRecommendBlock extends LinearLayout implements DataReceiver<MovieSeatInfo>, SeatDataSupplier<SeatPresenter.BestRecommendResult> {
    /**
     * Passed to the PatchProxy.isSupport and accessDispatch checks that guard most methods here.
     * When isSupport returns true the call goes through accessDispatch and the local body is
     * skipped; setPartPrice and getSeatData have no such check.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Labels for the one-tap recommendation buttons, indexed by button position. bindSeatInfo
     * reads seatCountLabels[i] for i below getBuyNumLimit(), capped at the length of this array.
     */
    private static String[] seatCountLabels;

    static {
        // The label array is assigned only in the else branch, so when the dispatch path is taken
        // it is not set here.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "d7ba4333c41721b7001ab3378738e889", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "d7ba4333c41721b7001ab3378738e889", new Class[0], Void.TYPE);
        } else {
            // Five labels, so bindSeatInfo never builds more than five count buttons, whatever
            // getBuyNumLimit returns.
            seatCountLabels = new String[]{"1人", "2人", "3人", "4人", "5人"};
        }
    }

    /**
     * Chooses the mode of bindSeatInfo: true gives one view per section, false gives count
     * buttons. It is read only during binding, so it must be set before bindSeatInfo runs to
     * affect that bind.
     */
    public boolean partPrice;
    /**
     * Stream of chosen recommendations, exposed by getSeatData. As a PublishSubject it only
     * delivers to subscribers present at the time of onNext, so a subscriber added after a click
     * does not see that click.
     */
    public rx.subjects.PublishSubject<SeatPresenter.BestRecommendResult> selectSubject;
    private View advertisingIcon;
    public Button submitButton;
    public ViewGroup seatInfoBottom;
    public MovieLinearCenterDividerLayout iconsLayout;
    public MovieLinearDividerLayout selectLayout;
    public MovieImageLoader imageLoader;
    private TextView recommendLabel;

    public MovieSeatRecommendBlock(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // If dispatched, the constructor returns before inflation, and none of the view fields
        // below are assigned here.
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "dfe9114cfafe95d3156a7f7d1f73fe46", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "dfe9114cfafe95d3156a7f7d1f73fe46", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        // The loader is used by bindSeatInfo to fetch remote legend icons.
        this.imageLoader = MovieImageLoaderHolder.getLoader();
        this.selectSubject = rx.subjects.PublishSubject.create();
        setOrientation(LinearLayout.VERTICAL);
        inflate(getContext(), R.layout.movie_block_seat_recommend, this);
        this.recommendLabel = (TextView) findViewById(R.id.recommend_label);
        this.seatInfoBottom = (ViewGroup) findViewById(R.id.seat_info_bottom);
        this.iconsLayout = (MovieLinearCenterDividerLayout) super.findViewById(R.id.ll_icons);
        this.advertisingIcon = super.findViewById(R.id.ic_advertising);
        this.submitButton = (Button) super.findViewById(R.id.submit_order);
        // Starts with background level 0 and the button disabled.
        this.submitButton.getBackground().setLevel(0);
        this.submitButton.setEnabled(false);
        this.selectLayout = (MovieLinearDividerLayout) super.findViewById(R.id.select_layout);
        // Five dividers and a right margin of 5 dp apply until a part-price bind changes them. For
        // example, at density 2.0 the cast gives 10 px.
        this.selectLayout.setDividerNum(5);
        this.selectLayout.setDividerRightMargin((int) (5.0f * getContext().getResources().getDisplayMetrics().density));
    }

    public void setPartPrice(boolean partPrice) {
        this.partPrice = partPrice;
    }

    /**
     * Assumes movieSeatInfo is non-null; setData filters null out before calling.
     */
    public void bindSeatInfo(MovieSeatInfo movieSeatInfo) {
        if (PatchProxy.isSupport(new Object[]{movieSeatInfo}, this, changeQuickRedirect, false, "e08251dcfde656fe960671a7b1b58148", 4611686018427387904L, new Class[]{MovieSeatInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieSeatInfo}, this, changeQuickRedirect, false, "e08251dcfde656fe960671a7b1b58148", new Class[]{MovieSeatInfo.class}, Void.TYPE);
            return;
        }
        List<MovieSeatTypeBean> seatTypeList = movieSeatInfo.getSeatTypeList();
        // The legend is rebuilt only when seat types exist. With an empty or null list the old
        // legend views stay, and no ad view is logged.
        if (!CollectionUtils.isEmpty(seatTypeList) && seatTypeList.size() > 0) {
            this.iconsLayout.removeAllViews();
            for (MovieSeatTypeBean movieSeatTypeBean : seatTypeList) {
                // Inflated against iconsLayout with attachToRoot false, so the XML layout params
                // apply, and the view is attached by addView below.
                TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.movie_textview_seat_type, this.iconsLayout, false);
                textView.setText(movieSeatTypeBean.legendName);
                // The local drawable is always set first, so each legend row has an icon even when
                // legendIcon is empty or the remote load does not finish.
                Drawable drawable = getContext().getResources().getDrawable(R.drawable.movie_ic_can_select_small);
                textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                int intrinsicHeight = drawable.getIntrinsicHeight();
                int intrinsicWidth = drawable.getIntrinsicWidth();
                if (!TextUtils.isEmpty(movieSeatTypeBean.legendIcon)) {
                    // Passes the local drawable's intrinsic width and height along with the remote
                    // icon and the local resource id.
                    this.imageLoader.loadTextViewDrawable(getContext(), textView, TagInfo.obtainFull(R.drawable.movie_ic_can_select_small, 1, movieSeatTypeBean.legendIcon, intrinsicWidth, intrinsicHeight));
                }
                this.iconsLayout.addView(textView);
            }
            if (movieSeatInfo.seat != null && movieSeatInfo.seat.image != null && movieSeatInfo.seat.image.adReport != null) {
                // Logs an ad "view" event with the report's cid as category and viewBid as action.
                // This happens on every bind that has seat types and an ad report.
                trackAdEvent("view", movieSeatInfo.seat.image.adReport.cid, movieSeatInfo.seat.image.adReport.viewBid, movieSeatInfo.seat.image.adReport);
            }
        }
        // VISIBLE (0) only when the seat image exists and displayAd is true. A missing seat or
        // image hides the ad mark (GONE, 8).
        if (movieSeatInfo.seat != null && movieSeatInfo.seat.image != null && movieSeatInfo.seat.image.displayAd) {
            this.advertisingIcon.setVisibility(0);
        } else {
            this.advertisingIcon.setVisibility(8);
        }
        // Every child of selectLayout gets full width and a height of 27 dp. For example, at
        // density 3.0 the height is 81 px.
        MovieLinearDividerLayout.DividerLayoutParams dividerLayoutParams = new MovieLinearDividerLayout.DividerLayoutParams(-1, (int) (27.0f * getContext().getResources().getDisplayMetrics().density));
        // Part-price mode replaces the count buttons with one view per section and hides the
        // recommendation label.
        if (this.partPrice) {
            dividerLayoutParams.topMargin = (int) (1.0f * getContext().getResources().getDisplayMetrics().density);
            this.recommendLabel.setVisibility(8);
            // Compares raw pixels, not dp. A screen 540 px wide gets 2 dividers and a 720 px one
            // gets 3.
            if (getContext().getResources().getDisplayMetrics().widthPixels < 600) {
                this.selectLayout.setDividerNum(2);
            } else {
                this.selectLayout.setDividerNum(3);
            }
            // selectLayout is cleared here, so binding twice in this mode replaces the section
            // views.
            this.selectLayout.setDividerRightMargin(2);
            this.selectLayout.removeAllViews();
            MovieSeatInfo.MovieSeat movieSeat = movieSeatInfo.seat;
            // Views are added only for a non-empty section map. Otherwise selectLayout is left
            // empty after the clear above.
            if (movieSeat != null && movieSeat.section != null && movieSeat.section.size() > 0) {
                List<MovieSeatInfo.SectionInfo> sortSections = sortSections(movieSeat.section);
                for (MovieSeatInfo.SectionInfo sectionInfo : sortSections) {
                    this.selectLayout.addView(new SeatPartView(getContext(), sectionInfo), dividerLayoutParams);
                }
                // Both branches return, so part-price mode never reaches the count-button code
                // below.
                return;
            }
            return;
        }
        // Count-button mode uses a 7 dp top margin instead of 1 dp.
        dividerLayoutParams.topMargin = (int) (7.0f * getContext().getResources().getDisplayMetrics().density);
        List<MovieBest> bestSeatList = movieSeatInfo.getBestSeatList();
        if (!CollectionUtils.isEmpty(bestSeatList)) {
            this.recommendLabel.setVisibility(0);
            // Old buttons are removed only when there is a new non-empty list. With an empty list
            // the previous buttons stay and only the label is hidden.
            this.selectLayout.removeAllViews();
            // Buttons from index countValidBests onward are disabled. For example, with four
            // bests, a limit of 3 and the second best having no seats: countValidBests returns 1,
            // the loop makes three buttons, and only the first is enabled.
            int countValidBests = countValidBests(bestSeatList, movieSeatInfo.getBuyNumLimit());
            // The button count is the smallest of the list size, the purchase limit and the five
            // labels. Five bests with a limit of 4 give four buttons.
            for (int i = 0; i < Math.min(Math.min(bestSeatList.size(), movieSeatInfo.getBuyNumLimit()), seatCountLabels.length); i++) {
                // Inflated with a null root, so the XML root's layout params are dropped and
                // dividerLayoutParams from addView take their place.
                TextView seatCountButton = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.movie_layout_best_seats_button, null);
                seatCountButton.setText(seatCountLabels[i]);
                // The tag carries the MovieBest that onBestSeatClick reads back.
                seatCountButton.setTag(bestSeatList.get(i));
                seatCountButton.setEnabled(countValidBests > i);
                seatCountButton.setOnClickListener(RecommendClickListener.create(this));
                this.selectLayout.addView(seatCountButton, dividerLayoutParams);
            }
            return;
        }
        this.recommendLabel.setVisibility(8);
    }

    /**
     * Expects a view whose tag is a non-null MovieBest with a non-null seats list, as the count
     * buttons carry. A null tag or null seats would throw NullPointerException.
     */
    public static void onBestSeatClick(MovieSeatRecommendBlock movieSeatRecommendBlock, View view) {
        if (PatchProxy.isSupport(new Object[]{movieSeatRecommendBlock, view}, null, changeQuickRedirect, true, "22bf46a606779c76c54bf4da3e7ab421", 4611686018427387904L, new Class[]{MovieSeatRecommendBlock.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieSeatRecommendBlock, view}, null, changeQuickRedirect, true, "22bf46a606779c76c54bf4da3e7ab421", new Class[]{MovieSeatRecommendBlock.class, View.class}, Void.TYPE);
            return;
        }
        List<MovieSeatInfoBean> arrayList = new ArrayList<>();
        MovieBest movieBest = (MovieBest) view.getTag();
        for (MovieSeats movieSeats : movieBest.seats) {
            // Every recommended seat is wrapped with the flag true and keeps its row, column,
            // section and row number.
            arrayList.add(new MovieSeatInfoBean(movieSeats.getRowId(), movieSeats.getColumnId(), movieSeats.getSectionId(), movieSeats.getRowNum(), true));
        }
        SeatPresenter.BestRecommendResult bestRecommendResult = new SeatPresenter.BestRecommendResult();
        bestRecommendResult.best = movieBest;
        bestRecommendResult.seatInfos = arrayList;
        // Emits on the calling thread to whoever subscribed through getSeatData.
        movieSeatRecommendBlock.selectSubject.onNext(bestRecommendResult);
    }

    /**
     * Counts the leading usable entries of the list, capped at limit. Counting stops at the first null
     * entry or the first entry with no seats, even if later entries are usable.
     */
    private int countValidBests(List<MovieBest> list, int limit) {
        if (PatchProxy.isSupport(new Object[]{list, new Integer(limit)}, this, changeQuickRedirect, false, "fc28f3c4864711f53799dcb500b24037", 4611686018427387904L, new Class[]{List.class, Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{list, new Integer(limit)}, this, changeQuickRedirect, false, "fc28f3c4864711f53799dcb500b24037", new Class[]{List.class, Integer.TYPE}, Integer.TYPE)).intValue();
        }
        int count = 0;
        // Checks run in order: index in range, entry non-null, seats non-empty, index below limit.
        // The null check must come before the seats access, or a null entry would throw. A limit
        // of 0 or an empty list gives 0.
        while (count < list.size() && list.get(count) != null && list.get(count).seats.size() != 0 && count < limit) {
            count++;
        }
        return count;
    }

    @Override // com.meituan.android.movie.tradebase.common.view.DataReceiver
    public void setData(MovieSeatInfo movieSeatInfo) {
        if (PatchProxy.isSupport(new Object[]{movieSeatInfo}, this, changeQuickRedirect, false, "32452396737a699b7f0466ad4fc3138d", 4611686018427387904L, new Class[]{MovieSeatInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieSeatInfo}, this, changeQuickRedirect, false, "32452396737a699b7f0466ad4fc3138d", new Class[]{MovieSeatInfo.class}, Void.TYPE);
        } else if (movieSeatInfo == null) {
            // Null hides the whole block. A non-null value goes to bindSeatInfo, which changes
            // child views only and does not set this block's own visibility.
            setVisibility(8);
        } else {
            bindSeatInfo(movieSeatInfo);
        }
    }

    @Override // com.meituan.android.movie.tradebase.seat.intent.SeatDataSupplier
    public rx.Observable<SeatPresenter.BestRecommendResult> getSeatData() {
        return this.selectSubject;
    }

    /**
     * Returns the height of the submit button's parent, which is 0 until that parent has been laid
     * out.
     */
    public int getFooterButtonHeight() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b727d7d010aec4fd7664bcc2164282c7", 4611686018427387904L, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b727d7d010aec4fd7664bcc2164282c7", new Class[0], Integer.TYPE)).intValue() : ((ViewGroup) this.submitButton.getParent()).getHeight();
    }

    /**
     * Uses the measured height, which is 0 until seatInfoBottom has been measured.
     */
    public int getWhiteSpaceHeight() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "322edbee2a84b5c719e499fcfd0d2d03", 4611686018427387904L, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "322edbee2a84b5c719e499fcfd0d2d03", new Class[0], Integer.TYPE)).intValue() : this.seatInfoBottom.getMeasuredHeight();
    }

    private List<MovieSeatInfo.SectionInfo> sortSections(Map<String, MovieSeatInfo.SectionInfo> map) {
        if (PatchProxy.isSupport(new Object[]{map}, this, changeQuickRedirect, false, "ed758e831537a53f772b5710ea40c570", 4611686018427387904L, new Class[]{Map.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{map}, this, changeQuickRedirect, false, "ed758e831537a53f772b5710ea40c570", new Class[]{Map.class}, List.class);
        }
        // Collects the map's values, skipping null ones. Map order does not matter because the
        // list is sorted afterward.
        ArrayList arrayList = new ArrayList();
        for (String sectionKey : map.keySet()) {
            MovieSeatInfo.SectionInfo sectionInfo = map.get(sectionKey);
            if (sectionInfo != null && sectionInfo != null) {
                arrayList.add(sectionInfo);
            }
        }
        Collections.sort(arrayList, SectionInfoComparator.getInstance());
        return arrayList;
    }

    /**
     * Gives ascending order by index. For example, indexes 3 and 1 give 2, a positive number, so
     * the first section sorts after the second.
     */
    public static int compareSectionIndex(MovieSeatInfo.SectionInfo sectionInfo, MovieSeatInfo.SectionInfo sectionInfo2) {
        return PatchProxy.isSupport(new Object[]{sectionInfo, sectionInfo2}, null, changeQuickRedirect, true, "fd492bbee4fc87e74cf32e384b598677", 4611686018427387904L, new Class[]{MovieSeatInfo.SectionInfo.class, MovieSeatInfo.SectionInfo.class}, Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[]{sectionInfo, sectionInfo2}, null, changeQuickRedirect, true, "fd492bbee4fc87e74cf32e384b598677", new Class[]{MovieSeatInfo.SectionInfo.class, MovieSeatInfo.SectionInfo.class}, Integer.TYPE)).intValue() : sectionInfo.index - sectionInfo2.index;
    }

    private void trackAdEvent(String label, String category, String action, MovieSeatInfo.AdReport adReport) {
        if (PatchProxy.isSupport(new Object[]{label, category, action, adReport}, this, changeQuickRedirect, false, "4facee3738055c2889e58ff83247a48e", 4611686018427387904L, new Class[]{String.class, String.class, String.class, MovieSeatInfo.AdReport.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{label, category, action, adReport}, this, changeQuickRedirect, false, "4facee3738055c2889e58ff83247a48e", new Class[]{String.class, String.class, String.class, MovieSeatInfo.AdReport.class}, Void.TYPE);
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        // Extra values from valLab are copied into a new map, so the builder never gets the
        // report's own map.
        if (adReport.valLab != null) {
            hashMap.putAll(adReport.valLab);
        }
        IAnalyseClient.LogEventBuilder logEventBuilder = new IAnalyseClient.LogEventBuilder();
        logEventBuilder.setLabel(label);
        logEventBuilder.setCategory(category);
        logEventBuilder.setAction(action);
        // Params are set only when valLab added at least one entry. An absent or empty valLab
        // sends the event without params.
        if (hashMap.size() > 0) {
            logEventBuilder.setParams(hashMap);
        }
        ((IAnalyseClient) ServiceProviderLoader.getProvider(getContext(), IAnalyseClient.class)).advancedLogMge(logEventBuilder.build());
    }
}
