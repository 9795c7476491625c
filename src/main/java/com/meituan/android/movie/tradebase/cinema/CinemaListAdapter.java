/*
 * Fills a list of cinema rows and reports user actions through Rx subjects. getItemView reuses or
 * creates a row view and rebinds its listeners and data for each position. Row clicks feed
 * cinemaClickSubject and send a click event, while clicks on a show inside a row open seat
 * selection or show a toast. The empty view depends on dateMatched, which setDateMatched computes
 * from dates and selectedDate, so those two should be set first.
 */
package com.meituan.android.movie.tradebase.cinema;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.bridge.MovieBatchesImageManager;
import com.meituan.android.movie.tradebase.cinema.model.CinemaPoiPage;
import com.meituan.android.movie.tradebase.cinema.model.MovieShowDate;
import com.meituan.android.movie.tradebase.cinema.view.MovieCinemaItemView;
import com.meituan.android.movie.tradebase.common.BaseStatusListAdapter;
import com.meituan.android.movie.tradebase.home.intent.CinemaSelectionSource;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.show.view.MovieNoShowView;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.CollectionUtils;
import com.meituan.android.movie.tradebase.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CinemaListAdapter extends BaseStatusListAdapter<MovieCinema> implements CinemaSelectionSource<MovieCinema> {

    private String selectedDate;
    /**
     * Emits a cinema each time its row is clicked; as a PublishSubject it reaches only observers
     * subscribed at that moment.
     */
    public rx.subjects.PublishSubject<MovieCinema> cinemaClickSubject = rx.subjects.PublishSubject.create();
    public rx.subjects.PublishSubject<String> dateClickSubject = rx.subjects.PublishSubject.create();
    public List<MovieShowDate> dates = new ArrayList<>();
    /**
     * When true, the empty list offers the next date instead of the plain empty layout.
     */
    public boolean dateMatched;
    private rx.subjects.PublishSubject<CinemaPoiPage> eventSubject = rx.subjects.PublishSubject.create();
    public MovieBatchesImageManager batchesImageManager;
    /**
     * Optional hook run after each row is bound, letting callers adjust the view for that cinema.
     */
    public rx.functions.Action2<MovieCinemaItemView, MovieCinema> onCellBound;

    @Override
    public View getItemView(View recycled, ViewGroup parent, final MovieCinema cinema, final int index) {
        MovieCinemaItemView view = (MovieCinemaItemView) recycled;
        // A new view is built only when there is nothing to recycle; focus blocking and the image
        // manager are set once at creation.
        if (view == null) {
            view = new MovieCinemaItemView(parent.getContext());
            view.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            view.setBatchesImageManager(batchesImageManager);
        }
        // Listeners are replaced on every bind because a recycled view may have held another
        // cinema and index.
        view.setCellShowOnClickListener(CinemaCellBinder.create(this, cinema, index));
        view.setOnClickListener(CinemaRowClickListener.create(this, cinema, index));
        view.setData(cinema);
        if (onCellBound != null) {
            onCellBound.call(view, cinema);
        }
        return view;
    }

    /**
     * A show that allows seat entry starts seat selection for its sequence number and cinema;
     * otherwise its forbidden tip is shown as a toast.
     */
    public static void onCellShowClick(CinemaListAdapter adapter, MovieCinema cinema, int index, View view, MovieCinema.CellShow cellShow, int click_index) {
        if (cellShow.enterSeat) {
            Intent intent = MovieRouter.selectSeatIntent(cellShow.seqNo, "", cinema.cinemaId);
            adapter.getContext().startActivity(intent);
            adapter.trackCinemaExpand(cinema, index, click_index);
        } else {
            ToastUtils.showToast(adapter.getContext(), cellShow.forbiddenTip);
        }
    }

    public static void onCinemaClick(CinemaListAdapter adapter, MovieCinema cinema, int index, View view) {
        adapter.cinemaClickSubject.onNext(cinema);
        adapter.trackCinemaClick(cinema, index);
    }

    /**
     * Plain row clicks report no expanded show, so both show fields are 0.
     */
    private void trackCinemaClick(MovieCinema cinema, int index) {
        Map<String, Object> map = buildCinemaParams(cinema, index);
        map.put("is_opened", 0);
        map.put("opened_index", 0);
        MovieStatistics.sendClick(MovieStatistics.getText(getContext(), "BID_MOVIE_CINEMA_CLICK_CINEAM_LIST_ITEM"), map);
    }

    /**
     * click_index is zero-based, so the first show in a row is reported as opened_index 1.
     */
    private void trackCinemaExpand(MovieCinema cinema, int index, int click_index) {
        Map<String, Object> map = buildCinemaParams(cinema, index);
        map.put("is_opened", 1);
        map.put("opened_index", click_index + 1);
        MovieStatistics.sendClick(MovieStatistics.getText(getContext(), "BID_MOVIE_CINEMA_CLICK_CINEAM_LIST_ITEM"), map);
    }

    private Map<String, Object> buildCinemaParams(MovieCinema cinema, int index) {
        Map<String, Object> map = new HashMap<>();
        // index is zero-based; the first row is reported as 1.
        map.put("index", index + 1);
        // marks 1 and 3 are reported with their values swapped
        int type = cinema.mark == 1 ? 3 : cinema.mark == 3 ? 1 : cinema.mark;
        map.put("type", type);
        map.put("cinema_id", cinema.cinemaId);
        return map;
    }

    @Override
    public View getEmptyView(ViewGroup parent) {
        // 有date confirm的时候日期为1的时候，显示获取其他的日期文案
        if (dateMatched) {
            // The date variant points the user to another day's shows.
            return buildDateEmptyView(parent);
        } else {
            return inflater.inflate(R.layout.movie_view_cinema_list_empty, parent, false);
        }
    }

    /**
     * The second entry in dates is offered as the next date; with fewer than two dates it stays
     * null and the click emits null.
     */
    public View buildDateEmptyView(ViewGroup parent) {
        View result = inflater.inflate(R.layout.movie_view_movie_cinema_list_empty, parent, false);
        MovieNoShowView noShowView = (MovieNoShowView) result.findViewById(R.id.empty_text);
        String tomorrowDate = null;
        if (CollectionUtils.size(dates) > 1) {
            tomorrowDate = dates.get(1).date;
        }
        noShowView.setStateAndDate(3, tomorrowDate);
        noShowView.setShowTipDesc(getContext().getString(R.string.movie_poi_cinema_list_empty));
        noShowView.setOnDateClickListener(KeywordClickListener.create(this, tomorrowDate));
        return result;
    }

    public static void onDateClick(CinemaListAdapter adapter, String date, View view) {
        adapter.dateClickSubject.onNext(date);
    }

    /**
     * Rebinds all rows after the selected date changes.
     */
    public void setSelectedDate(String selectedDate) {
        this.selectedDate = selectedDate;
        notifyDataSetChanged();
    }

    public void setDates(List<MovieShowDate> dates) {
        // A null list is replaced by an empty one so size checks and lookups here never see null.
        this.dates = dates == null ? new ArrayList<MovieShowDate>() : dates;
    }

    public CinemaListAdapter(Context context, MovieBatchesImageManager manager) {
        super(context);
        this.batchesImageManager = manager;
    }

    /**
     * The match holds only when value is true, dates is not empty and its first date equals
     * selectedDate; with no dates it is always false.
     */
    public void setDateMatched(boolean value) {
        boolean dateValid = !CollectionUtils.isEmpty(dates) && TextUtils.equals(dates.get(0).date, selectedDate);
        dateMatched = value && dateValid;
    }

    @Override
    public rx.Observable<MovieCinema> observeCinemaSelection() {
        return cinemaClickSubject;
    }

    public rx.Observable<String> getDateClickObservable() {
        return dateClickSubject;
    }

    /**
     * Observers of this stream receive nothing from the methods shown here.
     */
    public rx.Observable<CinemaPoiPage> getEventObservable() {
        return eventSubject;
    }
}
