/*
 * Shows a multi-select panel of time-range options, with one FilterServiceItemView per
 * MovieSubItem plus reset and confirm buttons. setFilterInfo first merges the already chosen
 * ranges from CinemaFilterParams into the offered list. It then builds the option views, marks the
 * chosen ones, and falls back to the "all" option when none match. Taps toggle options through
 * SubItemClickListener and keep "all" in step; reset selects only "all". Confirm gathers the data
 * of each selected option view, passes the list to selectionCallback and dismisses the panel; the
 * selected flags of timeRangeGroup's children are the only selection state.
 */
package com.meituan.android.movie.tradebase.cinema;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.guava.ImmutableLists;
import com.meituan.android.movie.tradebase.view.MovieFeatureGroupView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class TimeRangeFilter extends FilterContentView {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Holds the option views in render order; updateAllOption, selectAllOption and confirm read
     * their selected flags back.
     */
    private MovieFeatureGroupView timeRangeGroup;
    private View resetView;
    private View confirmView;
    /**
     * Receives the selected options on confirm. It may be null, in which case confirm only
     * dismisses.
     */
    public Action1<List<MovieSubItem>> selectionCallback;

    public TimeRangeFilter(Context context) {
        super(context);
        // When the constructor is redirected, initViews is skipped and the view fields stay null;
        // selectAllOption checks for that.
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "e9f8ac2216697ec28a0c5a70a8299822", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "e9f8ac2216697ec28a0c5a70a8299822", new Class[]{Context.class}, Void.TYPE);
        } else {
            initViews();
        }
    }

    @Override
    public int getContentViewLayoutId() {
        // Supplies the layout in which initViews looks up time_range_group, reset and confirm.
        return R.layout.movie_cinema_filter_time_range;
    }

    public void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "2ad05086e8a55a957b166550d320efc6", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "2ad05086e8a55a957b166550d320efc6", new Class[0], Void.TYPE);
            return;
        }
        timeRangeGroup = (MovieFeatureGroupView) findViewById(R.id.time_range_group);
        resetView = findViewById(R.id.reset);
        confirmView = findViewById(R.id.confirm);
        // Both buttons route through small listener classes to the static onResetClicked and
        // onConfirmClicked below.
        resetView.setOnClickListener(TimeRangeResetClickListener.create(this));
        confirmView.setOnClickListener(TimeRangeConfirmClickListener.create(this));
    }

    /**
     * Reset only changes the selection on screen; nothing reaches selectionCallback until confirm.
     */
    public static void onResetClicked(TimeRangeFilter host, View view) {
        if (PatchProxy.isSupport(new Object[]{host, view}, null, patchRedirect, true, "d3cee20c62184cacebcc6cb67eb9cac8", 4611686018427387904L, new Class[]{TimeRangeFilter.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{host, view}, null, patchRedirect, true, "d3cee20c62184cacebcc6cb67eb9cac8", new Class[]{TimeRangeFilter.class, View.class}, Void.TYPE);
        } else {
            host.selectAllOption();
        }
    }

    public static void onConfirmClicked(TimeRangeFilter host, View view) {
        if (PatchProxy.isSupport(new Object[]{host, view}, null, patchRedirect, true, "c191dba733147ad90632084161a7f14f", 4611686018427387904L, new Class[]{TimeRangeFilter.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{host, view}, null, patchRedirect, true, "c191dba733147ad90632084161a7f14f", new Class[]{TimeRangeFilter.class, View.class}, Void.TYPE);
        } else {
            host.confirm();
        }
    }

    /**
     * A null filterInfo is replaced by an empty one before merging. mergeFilterInfo changes
     * filterInfo in place, so the caller's object gains any chosen ranges it lacked. Returns this
     * for chaining with setSelectionCallback.
     */
    public TimeRangeFilter setFilterInfo(MovieCinemaFilterInfo filterInfo, CinemaFilterParams filterParams) {
        if (PatchProxy.isSupport(new Object[]{filterInfo, filterParams}, this, patchRedirect, false, "a0074838ea7cda18a3bfd0cc20f3b216", 4611686018427387904L, new Class[]{MovieCinemaFilterInfo.class, CinemaFilterParams.class}, TimeRangeFilter.class)) {
            return (TimeRangeFilter) PatchProxy.accessDispatch(new Object[]{filterInfo, filterParams}, this, patchRedirect, false, "a0074838ea7cda18a3bfd0cc20f3b216", new Class[]{MovieCinemaFilterInfo.class, CinemaFilterParams.class}, TimeRangeFilter.class);
        }
        if (filterInfo == null) {
            filterInfo = new MovieCinemaFilterInfo();
        }
        mergeFilterInfo(filterInfo, filterParams);
        // Renders the merged list, so chosen ranges that were missing from filterInfo still appear
        // as options.
        renderSubItems(filterInfo.timeRanges, filterParams.timeRanges);
        return this;
    }

    public TimeRangeFilter setSelectionCallback(Action1<List<MovieSubItem>> callback) {
        this.selectionCallback = callback;
        return this;
    }

    /**
     * Adds one option view per sub-item, each with its own SubItemClickListener. An option is
     * preselected when some selected range shares its id. If nothing matched, for example when the
     * selection list is empty, the "all" option is selected instead.
     */
    private void renderSubItems(MovieSubItem timeRanges, List<MovieSubItem> selectedTimeRanges) {
        if (PatchProxy.isSupport(new Object[]{timeRanges, selectedTimeRanges}, this, patchRedirect, false, "0088d0173f12d716ba425ef101dfa7a7", 4611686018427387904L, new Class[]{MovieSubItem.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{timeRanges, selectedTimeRanges}, this, patchRedirect, false, "0088d0173f12d716ba425ef101dfa7a7", new Class[]{MovieSubItem.class, List.class}, Void.TYPE);
            return;
        }
        // Either a null node or noSubItems() being true hides the whole group and adds no views.
        if (timeRanges == null || timeRanges.noSubItems()) {
            timeRangeGroup.setVisibility(View.GONE);
            return;
        }
        if (selectedTimeRanges == null)
            selectedTimeRanges = new ArrayList<>();
        int size = timeRanges.subItems.size();
        boolean isAllOptionSelected = true;
        for (int i = 0; i < size; i++) {
            final MovieSubItem timeRange = timeRanges.subItems.get(i);
            final FilterServiceItemView itemView = new FilterServiceItemView(getContext());
            itemView.setData(timeRange);
            itemView.setOnClickListener(SubItemClickListener.create(this, itemView, timeRange));
            for (MovieSubItem selectedAirLine : selectedTimeRanges) {
                // Only ids are compared here, not names; each match also records that a specific
                // option, not "all", is chosen.
                if (selectedAirLine.id == timeRange.id) {
                    itemView.setSelected(true);
                    isAllOptionSelected = false;
                }
            }
            timeRangeGroup.addView(itemView);
        }
        // Reached only when no option was preselected. The panel then opens with "all" selected if
        // the group has that option.
        if (isAllOptionSelected) {
            selectAllOption();
        }
        timeRangeGroup.setVisibility(View.VISIBLE);
    }

    /**
     * Tapping the "all" option always reselects it and clears the rest, so it cannot be toggled
     * off directly. Any other option flips its selected state. Turning it on sends a click event
     * with the option's name as "type", and updateAllOption then syncs the "all" option.
     */
    public static void onSubItemClicked(TimeRangeFilter host, FilterServiceItemView itemView, MovieSubItem timeRange, View view) {
        if (PatchProxy.isSupport(new Object[]{host, itemView, timeRange, view}, null, patchRedirect, true, "9459224ea4608642062c4aa448a2a16a", 4611686018427387904L, new Class[]{TimeRangeFilter.class, FilterServiceItemView.class, MovieSubItem.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{host, itemView, timeRange, view}, null, patchRedirect, true, "9459224ea4608642062c4aa448a2a16a", new Class[]{TimeRangeFilter.class, FilterServiceItemView.class, MovieSubItem.class, View.class}, Void.TYPE);
            return;
        }
        if (itemView.getData().id == 100000000) {
            host.selectAllOption();
        } else {
            itemView.setSelected(!itemView.isSelected());
            if (itemView.isSelected()) {
                Map<String, Object> map = new HashMap<>();
                map.put("type", timeRange.name);
                MovieStatistics.sendClick("b_182kprnx", map);
            }
            host.updateAllOption();
        }
    }

    /**
     * Sets the "all" option selected exactly when no regular option is. The scan stops at the
     * first selected regular option, so the index of "all" is known only if it comes earlier in
     * the group; if it was not seen, nothing changes. Example: children [all, A, B] with A
     * selected. Index 0 is recorded, the loop breaks at A, and "all" is cleared.
     */
    public void updateAllOption() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "2dd2979b8b19eb630954d258709e9849", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "2dd2979b8b19eb630954d258709e9849", new Class[0], Void.TYPE);
            return;
        }
        boolean isAllSelected = true;
        int allOptionIndex = -1;
        for (int i = 0; i < timeRangeGroup.getChildCount(); i++) {
            FilterServiceItemView childView = (FilterServiceItemView) timeRangeGroup.getChildAt(i);
            if (childView.getData().id == 100000000)
                allOptionIndex = i;
            else if (childView.isSelected()) {
                isAllSelected = false;
                break;
            }
        }
        if (allOptionIndex > -1)
            timeRangeGroup.getChildAt(allOptionIndex).setSelected(isAllSelected);
    }

    /**
     * Follows child order and includes the "all" option's data when it is selected, so the
     * callback may receive that item alone.
     */
    private List<MovieSubItem> getSelectedTimeRangeList() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "26e9ef5ac9e778e1915f04955b7a014e", 4611686018427387904L, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "26e9ef5ac9e778e1915f04955b7a014e", new Class[0], List.class);
        }
        List<MovieSubItem> selectedList = new ArrayList<>();
        for (int i = 0; i < timeRangeGroup.getChildCount(); i++) {
            if (timeRangeGroup.getChildAt(i).isSelected())
                selectedList.add(((FilterServiceItemView) timeRangeGroup.getChildAt(i)).getData());
        }
        return selectedList;
    }

    private void selectAllOption() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d83637b229256bbd91513f1f8b878108", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d83637b229256bbd91513f1f8b878108", new Class[0], Void.TYPE);
            return;
        }
        // Returns early when initViews has not set timeRangeGroup. In a group without an "all"
        // option, every option ends up cleared.
        if (timeRangeGroup == null) return;
        // the item with id 100000000 stands for "all"; selecting it clears the others
        for (int i = 0; i < timeRangeGroup.getChildCount(); i++) {
            FilterServiceItemView itemView = (FilterServiceItemView) timeRangeGroup.getChildAt(i);
            if (itemView.getData().id == 100000000)
                itemView.setSelected(true);
            else
                itemView.setSelected(false);
        }

    }

    /**
     * The callback runs before dismiss(); an empty list is passed when nothing is selected.
     */
    public void confirm() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "5bf5ab6e60fa374b35ca5caaafcfcd13", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "5bf5ab6e60fa374b35ca5caaafcfcd13", new Class[0], Void.TYPE);
            return;
        }
        List<MovieSubItem> selectedList = getSelectedTimeRangeList();
        if (selectionCallback != null) {
            selectionCallback.call(selectedList);
        }
        dismiss();
    }

    /**
     * Appends each chosen range from filterParams that filterInfo.timeRanges does not yet contain,
     * creating the MovieSubItem and its sub-item list when they are null. With null filterParams
     * nothing is appended, but missing containers are still created. A null
     * filterParams.timeRanges skips the whole block.
     */
    private MovieCinemaFilterInfo mergeFilterInfo(MovieCinemaFilterInfo filterInfo, CinemaFilterParams filterParams) {
        if (PatchProxy.isSupport(new Object[]{filterInfo, filterParams}, this, patchRedirect, false, "acf49657e22a9bef03df14b92bcd8d01", 4611686018427387904L, new Class[]{MovieCinemaFilterInfo.class, CinemaFilterParams.class}, MovieCinemaFilterInfo.class)) {
            return (MovieCinemaFilterInfo) PatchProxy.accessDispatch(new Object[]{filterInfo, filterParams}, this, patchRedirect, false, "acf49657e22a9bef03df14b92bcd8d01", new Class[]{MovieCinemaFilterInfo.class, CinemaFilterParams.class}, MovieCinemaFilterInfo.class);
        }
        List<MovieSubItem> airlineList;
        if (filterParams != null) {
            airlineList = filterParams.timeRanges;
        } else {
            airlineList = new ArrayList<>();
        }
        if (filterInfo != null && airlineList != null) {
            if (filterInfo.timeRanges == null) {
                filterInfo.timeRanges = new MovieSubItem();
            }
            if (filterInfo.timeRanges.subItems == null) {
                filterInfo.timeRanges.subItems = ImmutableLists.newArrayList();
            }
            for (MovieSubItem timeRange : airlineList) {
                // A range counts as present only when both id and name match. A param with id 3
                // named "Night" is therefore added beside an existing id 3 named "Evening".
                if (!containsSubItem(filterInfo.timeRanges.subItems, timeRange)) {
                    filterInfo.timeRanges.subItems.add(timeRange);
                }
            }
        }
        return filterInfo;
    }

    /**
     * Linear scan over list; null entries are skipped rather than compared.
     */
    private boolean containsSubItem(List<MovieSubItem> list, MovieSubItem target) {
        if (PatchProxy.isSupport(new Object[]{list, target}, this, patchRedirect, false, "43f54d0025e77abc1a24417e8edb5100", 4611686018427387904L, new Class[]{List.class, MovieSubItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{list, target}, this, patchRedirect, false, "43f54d0025e77abc1a24417e8edb5100", new Class[]{List.class, MovieSubItem.class}, Boolean.TYPE)).booleanValue();
        }
        for (MovieSubItem existing : list) {
            if (existing != null && existing.id == target.id && TextUtils.equals(existing.name, target.name)) {
                return true;
            }
        }
        return false;
    }
}
