/*
 * Drives a filter panel with two tabs, district and subway, and each tab shows a two-level option
 * list. The constructor runs initViews, which must happen before bindFilter because it fills the
 * header, list and tab view fields. bindFilter stores the option trees and the current selections,
 * then picks the subway tab when a subway line is already chosen and the district tab otherwise.
 * showTab then marks that tab and builds a FilterSelectView for it. A tab click switches tabs only
 * when that tab is not already selected, and a pick in either list calls the matching listener and
 * dismisses the panel.
 */
package com.meituan.android.movie.tradebase.cinema;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.util.LayoutUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CinemaFilterDistrictSubwayView extends FilterContentView {
    /**
     * Static redirect slot read by every PatchProxy check in this class; when a check reports a
     * replacement, the method body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public LinearLayout filterHeader;
    public LinearLayout listContainer;
    /**
     * Option tree for the district tab, taken from MovieCinemaFilterInfo.district in bindFilter;
     * when it and subway are both null, showTab hides the panel content.
     */
    public MovieSubItem district;
    /**
     * Current district choice and its sub-choice, copied from the district and area fields of
     * CinemaFilterParams and handed to the district FilterSelectView.
     */
    public MovieSubItem districtSelection;
    public MovieSubItem districtSubSelection;
    public RelativeLayout districtLayout;
    public rx.functions.Action2<MovieSubItem, MovieSubItem> districtListener;
    /**
     * 0 means the district tab and 1 the subway tab, matching the values that setTab and showTab
     * test.
     */
    public int selectedTab;
    public MovieSubItem subway;
    /**
     * Current subway line and station, taken from the line and station fields of
     * CinemaFilterParams; a non-null line makes bindFilter open the subway tab.
     */
    public MovieSubItem subwaySelection;
    public MovieSubItem subwaySubSelection;
    public RelativeLayout subwayLayout;
    public rx.functions.Action2<MovieSubItem, MovieSubItem> subwayListener;

    public CinemaFilterDistrictSubwayView(Context context) {
        super(context);
        // When a registered replacement takes over construction, the early return skips initViews
        // and leaves every view field null.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "42fa976b8bb75876109c6a2ef0376404", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "42fa976b8bb75876109c6a2ef0376404", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        initViews();
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.movie_cinema_filter_district_subway;
    }

    public void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "807eb6facca07a4b80d62a8e1c993540", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "807eb6facca07a4b80d62a8e1c993540", new Class[0], Void.TYPE);
            return;
        }
        // Views are looked up once here and kept in public fields, which the static tab handlers
        // and showTab read directly.
        this.filterHeader = (LinearLayout) super.findViewById(R.id.filter_header);
        this.listContainer = (LinearLayout) super.findViewById(R.id.list_container);
        this.districtLayout = (RelativeLayout) super.findViewById(R.id.filter_district_layout);
        this.subwayLayout = (RelativeLayout) super.findViewById(R.id.filter_subway_layout);
        // The subway tab routes through SubwayTabClickListener to onSubwayTabClicked on this view.
        this.subwayLayout.setOnClickListener(SubwayTabClickListener.create(this));
        this.districtLayout.setOnClickListener(ItemClickForwarder.create(this));
        this.listContainer.setOnClickListener(SingletonClickListener.getInstance());
    }

    /**
     * Switches to the subway tab only if it is not already selected, so repeated clicks do not
     * rebuild the list. The district tab is deselected at the same time so only one tab shows as
     * selected.
     */
    public static void onSubwayTabClicked(CinemaFilterDistrictSubwayView owner, View view) {
        if (PatchProxy.isSupport(new Object[]{owner, view}, null, changeQuickRedirect, true, "d077d4a7148866e937c0d40c2b840301", 4611686018427387904L, new Class[]{CinemaFilterDistrictSubwayView.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{owner, view}, null, changeQuickRedirect, true, "d077d4a7148866e937c0d40c2b840301", new Class[]{CinemaFilterDistrictSubwayView.class, View.class}, Void.TYPE);
        } else if (!owner.subwayLayout.isSelected()) {
            owner.subwayLayout.setSelected(true);
            owner.districtLayout.setSelected(false);
            owner.showSubwayList();
        }
    }

    /**
     * Mirrors onSubwayTabClicked for the district tab: a click on an already selected district tab
     * does nothing, and otherwise the tabs swap selection and the district list is rebuilt.
     */
    public static void onDistrictTabClicked(CinemaFilterDistrictSubwayView owner, View view) {
        if (PatchProxy.isSupport(new Object[]{owner, view}, null, changeQuickRedirect, true, "a30cf3a3778954e3df1165e9aca154e5", 4611686018427387904L, new Class[]{CinemaFilterDistrictSubwayView.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{owner, view}, null, changeQuickRedirect, true, "a30cf3a3778954e3df1165e9aca154e5", new Class[]{CinemaFilterDistrictSubwayView.class, View.class}, Void.TYPE);
        } else if (!owner.districtLayout.isSelected()) {
            owner.districtLayout.setSelected(true);
            owner.subwayLayout.setSelected(false);
            owner.showDistrictList();
        }
    }

    // Consumes clicks on the list container so they do not reach the views below.
    public static void onListContainerClick(View view) {
        // Apart from the PatchProxy redirect the body is empty; the click is absorbed simply by
        // being handled.
        if (PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true, "9c2ce6c8486a2250faa328ee7cdb8e57", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, true, "9c2ce6c8486a2250faa328ee7cdb8e57", new Class[]{View.class}, Void.TYPE);
        }
    }

    /**
     * Returns this so the district and subway setters can be chained; a null listener is allowed
     * because both selection callbacks check for null before calling.
     */
    public CinemaFilterDistrictSubwayView setDistrictListener(rx.functions.Action2<MovieSubItem, MovieSubItem> listener) {
        this.districtListener = listener;
        return this;
    }

    public CinemaFilterDistrictSubwayView setSubwayListener(rx.functions.Action2<MovieSubItem, MovieSubItem> listener) {
        this.subwayListener = listener;
        return this;
    }

    /**
     * Null arguments are swapped for fresh empty objects so the field reads below do not throw.
     * For example, params with line set and station null give selectedTab 1 and a subway list with
     * that line preselected, while params with no line give selectedTab 0.
     */
    public void bindFilter(MovieCinemaFilterInfo filterInfo, CinemaFilterParams filterParams) {
        int i = 0;
        if (PatchProxy.isSupport(new Object[]{filterInfo, filterParams}, this, changeQuickRedirect, false, "89172557f6271b8a80650a8e35f3513f", 4611686018427387904L, new Class[]{MovieCinemaFilterInfo.class, CinemaFilterParams.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{filterInfo, filterParams}, this, changeQuickRedirect, false, "89172557f6271b8a80650a8e35f3513f", new Class[]{MovieCinemaFilterInfo.class, CinemaFilterParams.class}, Void.TYPE);
            return;
        }
        if (filterInfo == null) {
            filterInfo = new MovieCinemaFilterInfo();
        }
        if (filterParams == null) {
            filterParams = new CinemaFilterParams();
        }
        this.district = filterInfo.district;
        this.subway = filterInfo.subway;
        this.districtSelection = filterParams.district;
        this.districtSubSelection = filterParams.area;
        this.subwaySelection = filterParams.line;
        this.subwaySubSelection = filterParams.station;
        // Only the subway line decides the tab; a district selection alone, or no selection at
        // all, leaves i at 0.
        if (this.subwaySelection != null) {
            i = 1;
        }
        this.selectedTab = i;
        showTab(this.selectedTab);
    }

    /**
     * When both option trees are null, the header and list are hidden (8 is View.GONE) and no list
     * is built; otherwise the tab is marked and its list is built. A tab value other than 0 or 1
     * marks neither tab and builds no list.
     */
    private void showTab(int tab) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(tab)}, this, changeQuickRedirect, false, "49ce39fc17e9ca53e2d080cb48cefd24", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(tab)}, this, changeQuickRedirect, false, "49ce39fc17e9ca53e2d080cb48cefd24", new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (this.district == null && this.subway == null) {
            this.listContainer.setVisibility(8);
            this.filterHeader.setVisibility(8);
        } else {
            setTab(tab);
            if (tab == 1) {
                showSubwayList();
            } else if (tab == 0) {
                showDistrictList();
            }
        }
    }

    /**
     * Sets both tabs on every call so at most one is selected: tab 1 selects only subway, tab 0
     * selects only district, and any other value selects neither.
     */
    private void setTab(int tab) {
        boolean subwaySelected;
        boolean districtSelected = true;
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(tab)}, this, changeQuickRedirect, false, "b69c77ebcb7ea7c5d344ae6f7f4bbe8c", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(tab)}, this, changeQuickRedirect, false, "b69c77ebcb7ea7c5d344ae6f7f4bbe8c", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        RelativeLayout relativeLayout = this.subwayLayout;
        if (tab == 1) {
            subwaySelected = true;
        } else {
            subwaySelected = false;
        }
        relativeLayout.setSelected(subwaySelected);
        RelativeLayout relativeLayout2 = this.districtLayout;
        if (tab != 0) {
            districtSelected = false;
        }
        relativeLayout2.setSelected(districtSelected);
    }

    private void showSubwayList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "239a26f2db28e919755d63eeaba31f11", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "239a26f2db28e919755d63eeaba31f11", new Class[0], Void.TYPE);
            return;
        }
        // A new FilterSelectView is built on each call from the subway tree and the selections
        // stored by bindFilter, then passed with the list_content view to
        // LayoutUtils.replaceViewStub. A pick made in the list does not update these stored
        // fields.
        FilterSelectView subwaySelectView = new FilterSelectView(getContext(), this.subway, this.subwaySelection, this.subwaySubSelection);
        subwaySelectView.setSelectListener(SubItemPairCallback.create(this));
        LayoutUtils.replaceViewStub(super.findViewById(R.id.list_content), subwaySelectView);
    }

    /**
     * The listener, when set, receives the picked line first and the station second; the panel is
     * dismissed whether or not a listener was set.
     */
    public static void onSubwayItemSelected(CinemaFilterDistrictSubwayView owner, MovieSubItem item, MovieSubItem subItem) {
        if (PatchProxy.isSupport(new Object[]{owner, item, subItem}, null, changeQuickRedirect, true, "5c5476df13e130e76ff6dc61875f0171", 4611686018427387904L, new Class[]{CinemaFilterDistrictSubwayView.class, MovieSubItem.class, MovieSubItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{owner, item, subItem}, null, changeQuickRedirect, true, "5c5476df13e130e76ff6dc61875f0171", new Class[]{CinemaFilterDistrictSubwayView.class, MovieSubItem.class, MovieSubItem.class}, Void.TYPE);
            return;
        }
        if (owner.subwayListener != null) {
            owner.subwayListener.call(item, subItem);
        }
        owner.dismiss();
    }

    private void showDistrictList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ecb20f75208037d1b7875ae7cc0998a6", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ecb20f75208037d1b7875ae7cc0998a6", new Class[0], Void.TYPE);
            return;
        }
        // Built the same way as in showSubwayList, but from the district tree and the stored
        // district and area selections, with a callback from SubItemSortCallback.
        FilterSelectView districtSelectVew = new FilterSelectView(getContext(), this.district, this.districtSelection, this.districtSubSelection);
        districtSelectVew.setSelectListener(SubItemSortCallback.create(this));
        LayoutUtils.replaceViewStub(super.findViewById(R.id.list_content), districtSelectVew);
    }

    /**
     * Passes the picked district and sub-area to districtListener if one is set, then always
     * dismisses the panel.
     */
    public static void onDistrictItemSelected(CinemaFilterDistrictSubwayView owner, MovieSubItem select, MovieSubItem subSelect) {
        if (PatchProxy.isSupport(new Object[]{owner, select, subSelect}, null, changeQuickRedirect, true, "cccdda4a97cd37037c14a5f0d7b9fc9b", 4611686018427387904L, new Class[]{CinemaFilterDistrictSubwayView.class, MovieSubItem.class, MovieSubItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{owner, select, subSelect}, null, changeQuickRedirect, true, "cccdda4a97cd37037c14a5f0d7b9fc9b", new Class[]{CinemaFilterDistrictSubwayView.class, MovieSubItem.class, MovieSubItem.class}, Void.TYPE);
            return;
        }
        if (owner.districtListener != null) {
            owner.districtListener.call(select, subSelect);
        }
        owner.dismiss();
    }
}
