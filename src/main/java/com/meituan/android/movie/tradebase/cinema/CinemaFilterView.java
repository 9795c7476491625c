/*
 * Builds a cinema filter panel with three single-choice groups (services, hall types and show
 * types), each filled with clickable item views from the options passed to bind. bind first merges
 * the caller's current choices from CinemaFilterParams into the option lists so those choices can
 * be shown, then either shows the empty view or rebuilds each group. Item clicks toggle one child
 * per group, reset re-selects each group's catch-all item, and confirm reads the selected child of
 * each group into the selected fields, reports them through selectionListener and calls dismiss().
 * Three small listener classes route clicks back into the static handlers here. Every method first
 * asks PatchProxy whether to hand the call to accessDispatch, and if so skips its own body.
 */
package com.meituan.android.movie.tradebase.cinema;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.util.CollectionUtils;
import com.meituan.android.movie.tradebase.util.guava.ImmutableLists;
import com.meituan.android.movie.tradebase.view.MovieFeatureGroupView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collections;
import java.util.List;

import rx.functions.Action3;

public class CinemaFilterView extends FilterContentView {
    /**
     * Passed to every PatchProxy check in this class; the static handlers pass null as the target
     * and true as the static flag.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * 选择器变动回调
     */
    public Action3<MovieSubItem, MovieSubItem, MovieSubItem> selectionListener;

    /**
     * 服务设施分组
     */
    private TextView serviceTitle;
    private MovieFeatureGroupView serviceGroup;

    /**
     * 影厅服务分组
     */
    private TextView hallTitle;
    private MovieFeatureGroupView hallGroup;

    /**
     * 语言版本
     */
    private TextView showTypeTitle;
    private MovieFeatureGroupView showTypeGroup;

    /**
     * 重置按钮
     */
    private View resetView;

    /**
     * 确认按钮
     */
    private View confirmView;


    /**
     * 服务分类总的选项
     */
    private MovieSubItem serviceOptions;

    /**
     * 影厅分类总的选项
     */
    private MovieSubItem hallOptions;

    /**
     * 语言版本总的选项
     */
    private MovieSubItem showTypeOptions;

    /**
     * 选中的服务设施
     */
    private MovieSubItem selectedService;

    /**
     * 选中的影厅服务
     */
    private MovieSubItem selectedHall;

    /**
     * 选中的语言版本
     */
    private MovieSubItem selectedShowType;

    /**
     * 选项和展示容器
     */
    private LinearLayout serviceFilterContainer;

    /**
     * 筛选条件为空
     */
    private View emptyView;


    /**
     * Views are looked up only on the normal path; when PatchProxy dispatches the constructor,
     * initViews is not run here.
     */
    public CinemaFilterView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "9052f82ecfb862f02d497e8ae0462a70", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "9052f82ecfb862f02d497e8ae0462a70", new Class[]{Context.class}, Void.TYPE);
        } else {
            initViews();
        }
    }


    /**
     * Supplies the service filter layout resource in place of the parent's.
     */
    @Override
    public int getContentViewLayoutId() {
        return R.layout.movie_cinema_filter_service;
    }

    /**
     * Caches the child views by id and wires the reset and confirm buttons; bind, showEmptyState
     * and the click handlers dereference these fields, so this must run before any of them.
     */
    public void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "a03da746c1dacd31d67c1a648b15bb1e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "a03da746c1dacd31d67c1a648b15bb1e", new Class[0], Void.TYPE);
            return;
        }

        serviceFilterContainer = (LinearLayout)super.findViewById(R.id.service_filter_container);
        emptyView = super.findViewById(R.id.service_empty);

        serviceTitle = (TextView)super.findViewById(R.id.service_title);
        serviceGroup = (MovieFeatureGroupView)super.findViewById(R.id.service_group);

        hallTitle = (TextView)super.findViewById(R.id.hall_title);
        hallGroup = (MovieFeatureGroupView)super.findViewById(R.id.hall_group);

        showTypeTitle = (TextView)super.findViewById(R.id.show_type_title);
        showTypeGroup = (MovieFeatureGroupView)super.findViewById(R.id.show_type_group);

        resetView = super.findViewById(R.id.reset);
        confirmView = findViewById(R.id.confirm);
        // Each listener object holds this view and calls back into onResetClicked or
        // onConfirmClicked.
        resetView.setOnClickListener(ResetClickListener.create(this));
        confirmView.setOnClickListener(ConfirmClickListener.create(this));

    }

    /**
     * Static entry for ResetClickListener; the clicked view is not used, only filterView is reset.
     */
    public static void onResetClicked(CinemaFilterView filterView, View view) {
        if (PatchProxy.isSupport(new Object[]{filterView, view}, null, quickRedirect, true, "09e60a83c3a2fbac9b4c34492733a895", 4611686018427387904L, new Class[]{CinemaFilterView.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{filterView, view}, null, quickRedirect, true, "09e60a83c3a2fbac9b4c34492733a895", new Class[]{CinemaFilterView.class, View.class}, Void.TYPE);
            return;
        }
        filterView.resetSelections();
    }

    /**
     * Static entry for ConfirmClickListener; like the reset handler it ignores the clicked view.
     */
    public static void onConfirmClicked(CinemaFilterView filterView, View view) {
        if (PatchProxy.isSupport(new Object[]{filterView, view}, null, quickRedirect, true, "c4af293d9cebf8f3ff90d82d64f974c2", 4611686018427387904L, new Class[]{CinemaFilterView.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{filterView, view}, null, quickRedirect, true, "c4af293d9cebf8f3ff90d82d64f974c2", new Class[]{CinemaFilterView.class, View.class}, Void.TYPE);
            return;
        }
        filterView.confirmSelection();
    }

    /**
     * Returns this so calls can be chained, for example with setSelectionListener. A null
     * filterInfo gives the empty state; a non-null one has its option lists changed in place by
     * mergeSelections.
     */
    public CinemaFilterView bind(MovieCinemaFilterInfo filterInfo, CinemaFilterParams params) {
        if (PatchProxy.isSupport(new Object[]{filterInfo, params}, this, quickRedirect, false, "6bbabd93836b36fa961a50c5193a65f7", 4611686018427387904L, new Class[]{MovieCinemaFilterInfo.class, CinemaFilterParams.class}, CinemaFilterView.class)) {
            return (CinemaFilterView) PatchProxy.accessDispatch(new Object[]{filterInfo, params}, this, quickRedirect, false, "6bbabd93836b36fa961a50c5193a65f7", new Class[]{MovieCinemaFilterInfo.class, CinemaFilterParams.class}, CinemaFilterView.class);
        }
        // Must run before the option fields are read: it sets the selected fields from params and
        // appends any chosen item missing from filterInfo's lists, so populateGroup can show it as
        // selected.
        mergeSelections(filterInfo, params);
        serviceOptions = (null == filterInfo) ? null : filterInfo.service;
        hallOptions = (null == filterInfo) ? null : filterInfo.hallType;
        showTypeOptions = (null == filterInfo) ? null : filterInfo.showType;

        // The empty view is shown only when all three categories are null or have no sub items; if
        // any one has items, the panel is shown and each empty category is hidden on its own in
        // populateGroup.
        if (((null == this.serviceOptions || CollectionUtils.isEmpty(serviceOptions.subItems)) &&
                (null == hallOptions || CollectionUtils.isEmpty(hallOptions.subItems)) &&
                (null == showTypeOptions || CollectionUtils.isEmpty(showTypeOptions.subItems)))) {
            showEmptyState();
        } else {
            // Restores what showEmptyState hides, in case an earlier bind showed the empty state.
            serviceFilterContainer.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            resetView.setVisibility(View.VISIBLE);
            populateGroup(serviceOptions, this.selectedService, serviceTitle, serviceGroup);
            populateGroup(hallOptions, this.selectedHall, hallTitle, hallGroup);
            populateGroup(showTypeOptions, this.selectedShowType, showTypeTitle, showTypeGroup);
        }

        return this;
    }

    /**
     * Hides the option container and the reset button together, leaving the empty view; the
     * confirm button is not touched.
     */
    private void showEmptyState() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "b061710b575c0b0ff42c3fb3007563e8", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "b061710b575c0b0ff42c3fb3007563e8", new Class[0], Void.TYPE);
            return;
        }

        serviceFilterContainer.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        resetView.setVisibility(View.GONE);
    }

    /**
     * Stores the callback that confirmSelection calls with the service, hall and show type
     * choices, in that order; returns this for chaining. A null listener just skips the callback.
     */
    public CinemaFilterView setSelectionListener(
        Action3<MovieSubItem, MovieSubItem, MovieSubItem> listener) {
        this.selectionListener = listener;
        return this;
    }

    /**
     * Rebuilds one group from options: each sub item becomes a FilterServiceItemView whose click
     * toggles within this group. An item starts selected when its id equals selectedFeature's id;
     * names are not compared here, unlike containsItem. Example: options with ids -1, 2, 5 and a
     * saved choice with id 5 select only the third item; with no saved choice none match, and the
     * fallback below selects the catch-all item.
     */
    private void populateGroup(MovieSubItem options, MovieSubItem selectedFeature, View title, MovieFeatureGroupView group) {
        if (PatchProxy.isSupport(new Object[]{options, selectedFeature, title, group}, this, quickRedirect, false, "2ede9bfec5c05ed3c53fd0745fca421b", 4611686018427387904L, new Class[]{MovieSubItem.class, MovieSubItem.class, View.class, MovieFeatureGroupView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{options, selectedFeature, title, group}, this, quickRedirect, false, "2ede9bfec5c05ed3c53fd0745fca421b", new Class[]{MovieSubItem.class, MovieSubItem.class, View.class, MovieFeatureGroupView.class}, Void.TYPE);
            return;
        }
        // A null or empty category hides both its title and its group.
        if (null == options || CollectionUtils.isEmpty(options.subItems)) {
            title.setVisibility(View.GONE);
            group.setVisibility(View.GONE);
        } else {
            // Any children the group already has are replaced by the new views.
            group.removeAllViews();
            for (MovieSubItem feature : options.subItems) {
                // Every child added is a FilterServiceItemView; resetGroup and findSelectedItem
                // cast children to that type.
                FilterServiceItemView itemView = new FilterServiceItemView(getContext());
                itemView.setData(feature);
                // Each item gets its own listener bound to this group, so a click only changes
                // selections inside the same group.
                itemView.setOnClickListener(FilterItemClickListener.create(this, group));
                itemView.setSelected(null == selectedFeature ? false : selectedFeature.id == feature.id);
                group.addView(itemView);
            }
            // 兜底的处理，如果一条选项都没有选中，设定"全部"选项为选中状态。
            if (findSelectedItem(group) == null) {
                resetGroup(group);
            }

            title.setVisibility(View.VISIBLE);
            group.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static entry for FilterItemClickListener, forwarding the group the item belongs to and the
     * clicked item.
     */
    public static void onItemClicked(CinemaFilterView filterView, MovieFeatureGroupView group, View view) {
        if (PatchProxy.isSupport(new Object[]{filterView, group, view}, null, quickRedirect, true, "df960e858a6a6f360e8921e838a81360", 4611686018427387904L, new Class[]{CinemaFilterView.class, MovieFeatureGroupView.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{filterView, group, view}, null, quickRedirect, true, "df960e858a6a6f360e8921e838a81360", new Class[]{CinemaFilterView.class, MovieFeatureGroupView.class, View.class}, Void.TYPE);
            return;
        }
        filterView.toggleSelection(group, view);
    }

    /**
     * Keeps at most one selected child per group: every other child is cleared and the clicked
     * child flips. Clicking the already selected item leaves the group with nothing selected, and
     * confirmSelection then reports null for that category. Example: with A selected, clicking B
     * clears A and selects B; clicking B again clears it.
     */
    public void toggleSelection(MovieFeatureGroupView group, View itemView) {
        if (PatchProxy.isSupport(new Object[]{group, itemView}, this, quickRedirect, false, "7e87f888c06de9c45b50c97ca667fcd4", 4611686018427387904L, new Class[]{MovieFeatureGroupView.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{group, itemView}, this, quickRedirect, false, "7e87f888c06de9c45b50c97ca667fcd4", new Class[]{MovieFeatureGroupView.class, View.class}, Void.TYPE);
            return;
        }
        for (int i = 0; i < group.getChildCount(); i++) {
            if (itemView != group.getChildAt(i)) {
                group.getChildAt(i).setSelected(false);
            } else {
                ((View)group.getChildAt(i)).setSelected(!itemView.isSelected());
            }
        }
    }

    /**
     * Returns the first selected child scanning from index 0, or null when the group is empty or
     * nothing is selected.
     */
    private FilterServiceItemView findSelectedItem(MovieFeatureGroupView group) {
        if (PatchProxy.isSupport(new Object[]{group}, this, quickRedirect, false, "dfa87b1d033afe2a39b281cca0fb995f", 4611686018427387904L, new Class[]{MovieFeatureGroupView.class}, FilterServiceItemView.class)) {
            return (FilterServiceItemView) PatchProxy.accessDispatch(new Object[]{group}, this, quickRedirect, false, "dfa87b1d033afe2a39b281cca0fb995f", new Class[]{MovieFeatureGroupView.class}, FilterServiceItemView.class);
        }

        for (int x = 0; x < group.getChildCount(); x++) {
            if (group.getChildAt(x).isSelected()) {
                return (FilterServiceItemView)group.getChildAt(x);
            }
        }
        return null;
    }

    /**
     * Returns every group to its catch-all choice on screen only; the selected fields and the
     * listener are untouched until confirmSelection runs.
     */
    public void resetSelections() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "b1beaf05734271f8ee8d05149acd4443", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "b1beaf05734271f8ee8d05149acd4443", new Class[0], Void.TYPE);
            return;
        }
        resetGroup(serviceGroup);
        resetGroup(hallGroup);
        resetGroup(showTypeGroup);
    }

    /**
     * Selects each child whose data name equals the movie_filter_all text from CopyWriterManager
     * or whose id is -1, and clears all others; a null group is ignored. Example: children (the
     * all text, id 0), (other name, id 4), (other name, id -1) end as selected, cleared, selected,
     * so more than one child can be selected when several match.
     */
    private void resetGroup(MovieFeatureGroupView group) {
        if (PatchProxy.isSupport(new Object[]{group}, this, quickRedirect, false, "5e9e67dc75819f49efa3d0ba017041d8", 4611686018427387904L, new Class[]{MovieFeatureGroupView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{group}, this, quickRedirect, false, "5e9e67dc75819f49efa3d0ba017041d8", new Class[]{MovieFeatureGroupView.class}, Void.TYPE);
            return;
        }

        if (group != null) {
            for (int i = 0; i < group.getChildCount(); i++) {
                FilterServiceItemView child = (FilterServiceItemView)group.getChildAt(i);
                if (!TextUtils.equals(child.getData().name,
                    CopyWriterManager.getInstance().getString(R.string.movie_filter_all)) && child.getData().id != -1) {
                    ((FilterServiceItemView)group.getChildAt(i)).setSelected(false);
                } else {
                    ((FilterServiceItemView)group.getChildAt(i)).setSelected(true);
                }
            }
        }
    }

    /**
     * Copies the data of each group's selected child into the selected fields, null where a group
     * has nothing selected, then notifies the listener and calls dismiss(). These fields are
     * replaced from params on the next bind.
     */
    public void confirmSelection() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "80123e5e8769555873d701acf9480a75", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "80123e5e8769555873d701acf9480a75", new Class[0], Void.TYPE);
            return;
        }

        FilterServiceItemView serviceItemView = findSelectedItem(serviceGroup);
        selectedService = serviceItemView == null ? null : serviceItemView.getData();

        FilterServiceItemView hallItemView = findSelectedItem(hallGroup);
        selectedHall = hallItemView == null ? null : hallItemView.getData();

        FilterServiceItemView languageItemView = findSelectedItem(showTypeGroup);
        selectedShowType = languageItemView == null ? null : languageItemView.getData();

        // With no listener set, the choices are still stored and the panel still dismissed.
        if (selectionListener != null) {
            selectionListener.call(selectedService, selectedHall, selectedShowType);
        }
        dismiss();
    }

    /**
     * Sets the three selected fields from params, all null when params is null, and when
     * selectInfo is present makes sure each non-null choice appears in its category, creating the
     * category and list when missing. The same selectInfo object is changed and returned; bind
     * ignores the return value.
     */
    private MovieCinemaFilterInfo mergeSelections(MovieCinemaFilterInfo selectInfo,
        CinemaFilterParams params) {
        if (PatchProxy.isSupport(new Object[]{selectInfo, params}, this, quickRedirect, false, "69b3b37056d980943f02e92aa47cddc1", 4611686018427387904L, new Class[]{MovieCinemaFilterInfo.class, CinemaFilterParams.class}, MovieCinemaFilterInfo.class)) {
            return (MovieCinemaFilterInfo) PatchProxy.accessDispatch(new Object[]{selectInfo, params}, this, quickRedirect, false, "69b3b37056d980943f02e92aa47cddc1", new Class[]{MovieCinemaFilterInfo.class, CinemaFilterParams.class}, MovieCinemaFilterInfo.class);
        }
        selectedHall = null == params ? null : params.hallType;
        selectedService = null == params ? null : params.service;
        selectedShowType = null == params ? null : params.showType;
        if (null != selectInfo) {
            if (null != selectedService) {
                if (null == selectInfo.service) {
                    // A service category created here has no list yet, so the next check gives it
                    // one before the choice is added.
                    selectInfo.service = new MovieSubItem();
                }
                if (null == selectInfo.service.subItems) {
                    selectInfo.service.subItems = ImmutableLists.newArrayList();
                }
                if (!containsItem(selectInfo.service.subItems, selectedService)) {
                    selectInfo.service.subItems.add(selectedService);
                }
            }
            if (null != selectedHall) {
                if (null == selectInfo.hallType) {
                    selectInfo.hallType = new MovieSubItem();
                    // A new hall category starts with just the choice, so containsItem finds it
                    // below and nothing is added to this single-item list.
                    selectInfo.hallType.subItems = Collections.singletonList(selectedHall);
                }
                if (null == selectInfo.hallType.subItems) {
                    selectInfo.hallType.subItems = ImmutableLists.newArrayList();
                }
                if (!containsItem(selectInfo.hallType.subItems, selectedHall)) {
                    // 如果子项中没有当前选项，则将当前选项加入到列表中保障展示出来并设定为选中的状态
                    selectInfo.hallType.subItems.add(selectedHall);
                }
            }
            if (null != selectedShowType) {
                if (null == selectInfo.showType) {
                    selectInfo.showType = new MovieSubItem();
                    // As with the hall category, the new list already holds the choice, so the add
                    // below is skipped.
                    selectInfo.showType.subItems = Collections.singletonList(selectedShowType);
                }
                if (null == selectInfo.showType.subItems) {
                    selectInfo.showType.subItems = ImmutableLists.newArrayList();
                }
                if (!containsItem(selectInfo.showType.subItems, selectedShowType)) {
                    // 如果子项中没有当前选项，则将当前选项加入到列表中保障展示出来并设定为选中的状态
                    selectInfo.showType.subItems.add(selectedShowType);
                }
            }
        }
        return selectInfo;
    }

    /**
     * Matches on both id and name, skipping null entries; items and thisItem must be non-null,
     * which mergeSelections ensures by checking the choice and creating the list first. Example: a
     * stored item with id 3 named X does not match a choice with id 3 named Y.
     */
    private boolean containsItem(List<MovieSubItem> items, MovieSubItem thisItem) {
        if (PatchProxy.isSupport(new Object[]{items, thisItem}, this, quickRedirect, false, "b79d14a0d0b4d1580c4a5b31144e72af", 4611686018427387904L, new Class[]{List.class, MovieSubItem.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{items, thisItem}, this, quickRedirect, false, "b79d14a0d0b4d1580c4a5b31144e72af", new Class[]{List.class, MovieSubItem.class}, Boolean.TYPE);
        }

        for (MovieSubItem item : items) {
            if (null != item) {
                if (item.id == thisItem.id && TextUtils.equals(item.name, thisItem.name)) {
                    return true;
                }
            }
        }
        return false;
    }
}
