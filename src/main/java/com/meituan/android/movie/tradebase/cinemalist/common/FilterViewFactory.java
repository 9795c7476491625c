/*
 * Builds the dropdown content for one filter tab of the cinema list, chosen by filterId. Most tabs
 * get a FilterLoadingLayout whose error and empty clicks both run fetchAction. It wraps a filter
 * view that is bound to the filter info and the current params and that reports picks to the
 * presenter through small Rx adapter classes. The layout's state depends first on isLoading and
 * then on whether filterInfo holds data for that tab. The sort tab is built from local options and
 * returned without the wrapper.
 */
package com.meituan.android.movie.tradebase.cinemalist.common;

import android.content.Context;
import android.view.View;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.cinema.CinemaFilterDistrictSubwayView;
import com.meituan.android.movie.tradebase.cinema.CinemaFilterParams;
import com.meituan.android.movie.tradebase.cinema.CinemaFilterView;
import com.meituan.android.movie.tradebase.cinema.FilterCallback;
import com.meituan.android.movie.tradebase.cinema.FilterLoadingLayout;
import com.meituan.android.movie.tradebase.cinema.MovieCinemaFilterInfo;
import com.meituan.android.movie.tradebase.cinema.MovieSubItem;
import com.meituan.android.movie.tradebase.cinema.SingleLevelFilterView;
import com.meituan.android.movie.tradebase.cinema.TimeRangeFilter;
import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;

import java.util.Arrays;

public final class FilterViewFactory {

    public static View createFilterView(Context context, MovieCinemaFilterInfo filterInfo,
                                        CinemaFilterParams params, FilterCallback presenter,
                                        rx.functions.Action0 fetchAction, boolean isLoading, int filterId) {
        FilterLoadingLayout loadingLayout = new FilterLoadingLayout(context);
        // Error and empty clicks share fetchAction, so both retry the same load.
        loadingLayout.setOnErrorLayoutClickListener(ErrorClickAction.create(fetchAction));
        loadingLayout.setOnEmptyLayoutClickListener(EmptyClickAction.create(fetchAction));

        // layout states: 3 while loading, 1 when the filter has data, 2 otherwise
        if (filterId == R.id.movie_filter_area) {
            CinemaFilterDistrictSubwayView view = new CinemaFilterDistrictSubwayView(context);
            // District picks reach onPicked through DistrictSelectAction, and subway picks reach
            // onItemChanged through SubwaySelectAction.
            view.setDistrictListener(DistrictSelectAction.create(presenter))
                    .setSubwayListener(SubwaySelectAction.create(presenter))
                    .bindFilter(filterInfo, params);
            view.setDismissAction(fetchAction);
            loadingLayout.setEmptyStateText(CopyWriterManager.getInstance().getString(R.string.movie_empty_area));
            loadingLayout.addView(view);
            if (isLoading) {
                loadingLayout.setState(3);
            } else if (filterInfo != null && (filterInfo.hasDistrict() || filterInfo.hasSubway())) {
                loadingLayout.setState(1);
            } else {
                loadingLayout.setState(2);
            }
        } else if (filterId == R.id.movie_filter_nearest) {
            SingleLevelFilterView sortView = new SingleLevelFilterView(context);
            // Sort options are built locally, so this tab has no loading or empty state and
            // filterInfo may be null here; params must not be null, because params.sort is read.
            sortView.bindData(createSortOptions(), params.sort)
                    .setItemSelectListener(SortSelectAction.create(presenter))
                    .setCheckableMode(false)
                    .setDismissAction(fetchAction);
            return sortView;
        } else if (filterId == R.id.movie_filter_brand) {
            MovieSubItem selectedBrand = params.brand;
            // A null filterInfo gives the view null options; the layout then shows the empty state
            // unless isLoading is set.
            MovieSubItem options = filterInfo != null ? filterInfo.brand : null;
            SingleLevelFilterView filterView = new SingleLevelFilterView(context);
            filterView.bindData(options, selectedBrand)
                    .setItemSelectListener(SubItemCallback.create(presenter))
                    .setDismissAction(fetchAction);
            loadingLayout.setEmptyStateText(CopyWriterManager.getInstance().getString(R.string.movie_empty_brand));
            loadingLayout.addView(filterView);
            if (isLoading) {
                loadingLayout.setState(3);
            } else if (filterInfo != null && filterInfo.hasBrand()) {
                loadingLayout.setState(1);
            } else {
                loadingLayout.setState(2);
            }
        } else if (filterId == R.id.movie_filter_time_range) {
            TimeRangeFilter view = new TimeRangeFilter(context);
            view.setFilterInfo(filterInfo, params)
                    .setSelectionCallback(ListCallback.create(presenter))
                    .setDismissAction(fetchAction);
            loadingLayout.setEmptyStateText(
                    CopyWriterManager.getInstance().getString(R.string.movie_empty_time_range));
            loadingLayout.addView(view);
            if (isLoading) {
                loadingLayout.setState(3);
            } else if (filterInfo != null && filterInfo.hasTimeRanges()) {
                loadingLayout.setState(1);
            } else {
                loadingLayout.setState(2);
            }
        } else if (filterId == R.id.movie_filter_special_effects) {
            CinemaFilterView view = new CinemaFilterView(context);
            view.bind(filterInfo, params)
                    .setSelectionListener(SubItemTripleCallback.create(presenter))
                    .setDismissAction(fetchAction);
            loadingLayout.setEmptyStateText(
                    CopyWriterManager.getInstance().getString(R.string.movie_empty_special_effects));
            loadingLayout.addView(view);
            if (isLoading) {
                loadingLayout.setState(3);
            } else if (filterInfo != null && (filterInfo.hasService() || filterInfo.hasHallType())) {
                loadingLayout.setState(1);
            } else {
                loadingLayout.setState(2);
            }
        }
        // Kept out of Android's instance-state save and restore; the contents are rebuilt from
        // filterInfo and params on each call.
        loadingLayout.setSaveEnabled(false);
        // An unmatched filterId reaches this line with an empty layout that has no child and no
        // state set.
        return loadingLayout;
    }

    public static void runErrorAction(rx.functions.Action0 errorAction, MovieLoadingLayoutBase container) {
        errorAction.call();
    }

    public static void runEmptyAction(rx.functions.Action0 emptyAction, MovieLoadingLayoutBase container) {
        emptyAction.call();
    }

    /**
     * Returns a parent item whose subItems are the two sort choices, distance with id 1 and price
     * with id 2, with names taken from CopyWriterManager.
     */
    private static MovieSubItem createSortOptions() {
        MovieSubItem options = new MovieSubItem();
        MovieSubItem option = new MovieSubItem();
        option.name = CopyWriterManager.getInstance().getString(R.string.movie_cinema_sort_distance);
        option.id = 1;
        MovieSubItem option2 = new MovieSubItem();
        option2.name = CopyWriterManager.getInstance().getString(R.string.movie_cinema_sort_price);
        option2.id = 2;
        options.subItems = Arrays.asList(option, option2);
        return options;
    }

    /**
     * Builds a standalone item with the same name and the same id 2 as the price option in
     * createSortOptions, so it carries the same values as that option.
     */
    public static MovieSubItem createPriceSortItem(Context context) {
        MovieSubItem subItem = new MovieSubItem();
        subItem.name = CopyWriterManager.getInstance().getString(R.string.movie_cinema_sort_price);
        subItem.id = 2;
        return subItem;
    }
}
