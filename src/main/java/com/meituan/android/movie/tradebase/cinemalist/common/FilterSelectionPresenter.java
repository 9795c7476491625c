/*
 * Holds one CinemaFilterParams instance and applies each filter selection callback to it. Each
 * handler writes the chosen items into that shared params object, refreshes the matching title on
 * the filter view, and then passes the same params object to the change listener. All six handlers
 * follow that order of write, retitle and notify, so the listener always sees the params after the
 * update.
 */
package com.meituan.android.movie.tradebase.cinemalist.common;

import com.meituan.android.movie.tradebase.cinema.MovieSubItem;
import com.meituan.android.movie.tradebase.cinema.CinemaFilterParams;
import com.meituan.android.movie.tradebase.cinema.FilterCallback;
import com.meituan.android.movie.tradebase.cinemalist.common.view.MovieFilterView;

import java.util.List;

public class FilterSelectionPresenter implements FilterCallback {

    /**
     * Mutated in place and never replaced, so the caller that passed it in sees every change.
     */
    private CinemaFilterParams filterState;
    private MovieFilterView filterView;
    private rx.functions.Action1<CinemaFilterParams> onFilterChanged;


    public FilterSelectionPresenter(CinemaFilterParams params, MovieFilterView filterView,
                                    rx.functions.Action1<CinemaFilterParams> onFilterChanged) {
        this.filterState = params;
        this.filterView = filterView;
        this.onFilterChanged = onFilterChanged;
    }

    private void notifyChanged() {
        onFilterChanged.call(filterState);
    }

    @Override
    public void onPicked(MovieSubItem district, MovieSubItem subway) {
        // District and area exclude line and station: picking a district clears any line and
        // station first, and onItemChanged does the reverse.
        filterState.clearLineAndStation();
        filterState.district = district;
        filterState.area = subway;
        filterView.setAreaTitle(district, subway);
        notifyChanged();
    }

    @Override
    public void onItemChanged(MovieSubItem line, MovieSubItem station) {
        filterState.clearDistrictAndArea();
        filterState.line = line;
        filterState.station = station;
        filterView.setAreaTitle(line, station);
        notifyChanged();
    }

    @Override
    public void onGroupPicked(MovieSubItem subItem) {
        filterState.brand = subItem;
        filterView.setBrandFilterTitle(subItem);
        notifyChanged();
    }

    @Override
    public void onGroupsLoaded(List<MovieSubItem> groups) {
        // Stores the list reference itself, so a null or empty list is passed through unchanged.
        filterState.timeRanges = groups;
        filterView.setTimeRangeTitle(groups);
        notifyChanged();
    }

    @Override
    public void onGroupCleared(MovieSubItem subItem) {
        filterState.sort = subItem;
        filterView.setSortFilterTitle(subItem);
        notifyChanged();
    }

    @Override
    public void onRestored(MovieSubItem special, MovieSubItem hallType, MovieSubItem showType) {
        filterState.service = special;
        filterState.hallType = hallType;
        filterState.showType = showType;
        filterView.updateSpecialEffects(special, hallType, showType);
        notifyChanged();
    }
}
