/*
 * Drives a switch that flips a screen between a content view and a flow layout of movie names, and
 * keeps the selected movie in a SelectableList shared with callers. Switch taps flow from
 * RxView.clicks through SwitchStateMapper, which calls toggleSelected and yields the new state,
 * and SubjectForwarder into switchSubject; observeSelected exposes that stream with statistics
 * reporting attached. Movie taps go from FlowItemClickListener to FlowAdapter.onItemClick, which
 * updates the model, emits it on selectionSubject and redraws. The switch and flow layout are
 * either passed in or inflated into the content view's parent when first needed, and bindViewState
 * must supply a model before the flow layout is first built, since setupAdapter reads it.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxView;
import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.view.MovieSingleViewTypeFlowLayout;
import com.meituan.android.movie.tradebase.viewmodel.SelectableList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MovieFlowLayoutPresenter implements ShowItemContract<Movie> {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Emits the shared selection model each time a movie item is tapped; as a PublishSubject it
     * reaches only observers already subscribed.
     */
    private rx.subjects.PublishSubject<SelectableList<Movie>> selectionSubject;
    /**
     * Null until bindViewState; setupAdapter, onBindView and onItemClick all dereference it.
     */
    private SelectableList<Movie> selectionModel;
    private Context context;
    /**
     * The non-flow view, shown or hidden opposite the flow layout; its parent is the container
     * that inflated views are attached to.
     */
    private View contentView;
    /**
     * Its selected state decides whether the flow layout is showing, see isEnabled and
     * toggleSelected.
     */
    private View switchView;
    private MovieSingleViewTypeFlowLayout flowLayout;
    /**
     * Replaced on every setupAdapter call; null until a flow layout and a model are both present.
     */
    private FlowAdapter adapter;
    /**
     * Carries the switch state after each tap, true when the flow layout has just been shown.
     */
    private rx.subjects.PublishSubject<Boolean> switchSubject;
    /**
     * Last value given to setSelected, returned by isVisible; kept apart from the switch's own
     * selected state.
     */
    private boolean flowOn;

    /**
     * Used by FlowAdapter.onItemClick and onBindView to reach the model through a presenter
     * reference.
     */
    public static SelectableList getSelectionModel(MovieFlowLayoutPresenter presenter) {
        return presenter.selectionModel;
    }

    public static rx.subjects.PublishSubject getSelectionSubject(MovieFlowLayoutPresenter presenter) {
        return presenter.selectionSubject;
    }

    public static void refreshAdapter(MovieFlowLayoutPresenter presenter) {
        presenter.notifyAdapterChanged();
    }

    /**
     * With no switch and no flow layout, the switch is inflated by setSelected(true) and the flow
     * layout the first time the switch turns on.
     */
    public MovieFlowLayoutPresenter(Context context, View contentView) {
        this(context, contentView, null, null);
        if (PatchProxy.isSupport(new Object[]{context, contentView}, this, patchRedirect, false, "48d1bd049b2781f8982bbcf0c048fa5c", 6917529027641081856L, new Class[]{Context.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, contentView}, this, patchRedirect, false, "48d1bd049b2781f8982bbcf0c048fa5c", new Class[]{Context.class, View.class}, Void.TYPE);
        }
    }

    public MovieFlowLayoutPresenter(Context context, View view, View switchView, MovieSingleViewTypeFlowLayout flowLayout) {
        if (PatchProxy.isSupport(new Object[]{context, view, switchView, flowLayout}, this, patchRedirect, false, "3238fe39f92d19f38f86b44501a4cc38", 6917529027641081856L, new Class[]{Context.class, View.class, View.class, MovieSingleViewTypeFlowLayout.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, view, switchView, flowLayout}, this, patchRedirect, false, "3238fe39f92d19f38f86b44501a4cc38", new Class[]{Context.class, View.class, View.class, MovieSingleViewTypeFlowLayout.class}, Void.TYPE);
            return;
        }
        this.context = context;
        this.contentView = view;
        this.switchView = switchView;
        this.flowLayout = flowLayout;
        // Both subjects must exist before initSwitch, which subscribes the click stream into
        // switchSubject.
        this.selectionSubject = rx.subjects.PublishSubject.create();
        this.switchSubject = rx.subjects.PublishSubject.create();
        if (this.switchView != null) {
            // A supplied switch is wired at once; an inflated one is wired by inflateSwitchView.
            initSwitch();
        }
        // setupAdapter reads selectionModel, so a supplied flow layout gets its adapter once
        // bindViewState binds a model.
        if (this.flowLayout != null && this.selectionModel != null) {
            setupAdapter();
        }
    }

    @Override // com.meituan.android.movie.tradebase.show.view.ShowItemContract
    public View getView() {
        // Returns the switch, which stays null until one is supplied or setSelected(true) inflates
        // it.
        return this.switchView;
    }

    @Override // com.meituan.android.movie.tradebase.show.view.ShowItemContract
    public rx.Observable<SelectableList<Movie>> observeViewState() {
        // Handed out directly, so callers see only emissions made after they subscribe.
        return this.selectionSubject;
    }

    @Override // com.meituan.android.movie.tradebase.show.view.ShowItemContract
    public void bindViewState(SelectableList<Movie> selectableList) {
        if (PatchProxy.isSupport(new Object[]{selectableList}, this, patchRedirect, false, "09b809699ef8c7463ffbc2efbce9d20b", 4611686018427387904L, new Class[]{SelectableList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{selectableList}, this, patchRedirect, false, "09b809699ef8c7463ffbc2efbce9d20b", new Class[]{SelectableList.class}, Void.TYPE);
            return;
        }
        this.selectionModel = selectableList;
        // With a flow layout present, a new adapter is built over the new model's list; otherwise
        // an existing adapter is only refreshed, and nothing happens when there is none.
        if (this.flowLayout != null && this.selectionModel != null) {
            setupAdapter();
        } else {
            notifyAdapterChanged();
        }
    }

    /**
     * A no-op until setupAdapter has created an adapter.
     */
    private void notifyAdapterChanged() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "3bb113d4b49347416e5d53e7f5e74c43", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "3bb113d4b49347416e5d53e7f5e74c43", new Class[0], Void.TYPE);
        } else if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override // com.meituan.android.movie.tradebase.show.view.ShowItemContract
    public void setVisibility(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, patchRedirect, false, "87d55c824829e303299b7f08336bb9ce", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, patchRedirect, false, "87d55c824829e303299b7f08336bb9ce", new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (this.selectionModel != null) {
            this.selectionModel.selectIndex(position);
            notifyAdapterChanged();
        }
    }

    @Override // com.meituan.android.movie.tradebase.show.view.ShowItemContract
    public void setSelected(boolean isSelected) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isSelected ? (byte) 1 : 0)}, this, patchRedirect, false, "7e513d464d24673856ad006e2fde7e29", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isSelected ? (byte) 1 : 0)}, this, patchRedirect, false, "7e513d464d24673856ad006e2fde7e29", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Recorded before any early return, so isVisible reflects the request even when the switch
        // is hidden.
        this.flowOn = isSelected;
        if (!isSelected) {
            if (this.switchView != null) {
                // When the flow layout is showing, callOnClick fires the switch as if tapped, so
                // the click stream from initSwitch toggles back to the content view and emits
                // false before the switch is made INVISIBLE (4), keeping its space.
                if (isEnabled()) {
                    this.switchView.callOnClick();
                }
                this.switchView.setVisibility(4);
                return;
            }
            return;
        }
        // The switch is inflated lazily on the first turn-on, then made VISIBLE (0).
        if (this.switchView == null) {
            inflateSwitchView();
        }
        this.switchView.setVisibility(0);
    }

    @Override // com.meituan.android.movie.tradebase.show.view.ShowItemContract
    public boolean isEnabled() {
        // True only when a switch exists and is selected, which toggleSelected keeps in step with
        // the flow layout being shown.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "2a63ae30e699757a53df1016613581a6", 4611686018427387904L, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "2a63ae30e699757a53df1016613581a6", new Class[0], Boolean.TYPE)).booleanValue() : this.switchView != null && this.switchView.isSelected();
    }

    @Override // com.meituan.android.movie.tradebase.show.view.ShowItemContract
    public void setAlpha(float offset) {
        if (PatchProxy.isSupport(new Object[]{new Float(offset)}, this, patchRedirect, false, "d28e799caac41b4f0adb4d4c25ed8484", 4611686018427387904L, new Class[]{Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Float(offset)}, this, patchRedirect, false, "d28e799caac41b4f0adb4d4c25ed8484", new Class[]{Float.TYPE}, Void.TYPE);
            return;
        }
        if (this.switchView != null && offset != 0.0f) {
            // Example: translation -10 and offset -30 give -40; with getRight 100, offset -200
            // gives -210, clamped to -100, and any positive sum becomes 0.
            float translationX = offset + this.switchView.getTranslationX();
            // The right edge in the parent is the distance that pushes the switch wholly past the
            // left edge.
            int width = this.switchView.getRight();
            // slide the switch, clamped between its resting place and fully off the left edge
            if (translationX > 0.0f) {
                translationX = 0.0f;
            } else if (translationX < (-width)) {
                translationX = -width;
            }
            this.switchView.setTranslationX(translationX);
        }
    }

    @Override // com.meituan.android.movie.tradebase.show.view.ShowItemContract
    public boolean isVisible() {
        // Reports the last setSelected request, not whether the flow layout is actually displayed.
        return this.flowOn;
    }

    /**
     * Flips the switch's selected state, shows the matching view and returns the new state; needs
     * switchView to be non-null.
     */
    private boolean toggleSelected() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "18e339359b91bbe475bc72c4fc8b377c", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "18e339359b91bbe475bc72c4fc8b377c", new Class[0], Boolean.TYPE)).booleanValue();
        }
        this.switchView.setSelected(this.switchView.isSelected() ? false : true);
        if (this.switchView.isSelected()) {
            showFlowLayout();
        } else {
            showListView();
        }
        return this.switchView.isSelected();
    }

    private void showListView() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f72c3be8f66bf0e5ce966e897d06029d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f72c3be8f66bf0e5ce966e897d06029d", new Class[0], Void.TYPE);
            return;
        }
        // Content becomes VISIBLE (0) and the flow layout GONE (8), so it gives up its space.
        this.contentView.setVisibility(0);
        if (this.flowLayout != null) {
            this.flowLayout.setVisibility(8);
        }
    }

    private void showFlowLayout() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e460c6369d0a5bd3528611b598fa5c86", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e460c6369d0a5bd3528611b598fa5c86", new Class[0], Void.TYPE);
            return;
        }
        // Content becomes INVISIBLE (4) and keeps its space; on first use the flow layout is
        // inflated, which also builds its adapter.
        this.contentView.setVisibility(4);
        if (this.flowLayout != null) {
            this.flowLayout.setVisibility(0);
        } else {
            inflateFlowLayout();
        }
    }

    private void inflateSwitchView() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "52645646dc0df646d9ebe520d0390bdc", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "52645646dc0df646d9ebe520d0390bdc", new Class[0], Void.TYPE);
            return;
        }
        ViewGroup scrollView = (ViewGroup) this.contentView.getParent();
        // Inflating with attachToRoot true adds the layout to the content view's parent and
        // returns that parent, which is then searched for the switch id; the cast needs the parent
        // to be a ViewGroup.
        this.switchView = LayoutInflater.from(this.context).inflate(R.layout.movie_view_flowlayout_movielist_switch, scrollView, true).findViewById(R.id.iv_movieListLayoutSwitch);
        initSwitch();
    }

    private void initSwitch() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b39381344fb3d3a0d0216c12d7ed7a96", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b39381344fb3d3a0d0216c12d7ed7a96", new Class[0], Void.TYPE);
            return;
        }
        // Starts in the content-view state and sends a view event with type 1 each time a switch
        // is wired.
        this.switchView.setSelected(false);
        Map<String, Object> valLab = new HashMap<>();
        valLab.put("type", 1);
        MovieStatistics.sendView(MovieStatistics.getText(this.context, "BID_MOVIE_SHOW_VIEW_SHOW_FLOW_LAYOUT"), valLab);
        // Each tap is mapped by SwitchStateMapper, which toggles the layout and yields the new
        // state, and SubjectForwarder pushes that Boolean into switchSubject.
        rx.Observable<Boolean> switchClickOb = RxView.clicks(this.switchView).map(SwitchStateMapper.create(this));
        rx.subjects.PublishSubject<Boolean> subject = this.switchSubject;
        switchClickOb.subscribe(SubjectForwarder.create(subject));
    }

    /**
     * Bridge for SwitchStateMapper; the Void click value is ignored and the result is the switch
     * state after toggling.
     */
    public static Boolean toggleSelection(MovieFlowLayoutPresenter instance, Void unused) {
        if (PatchProxy.isSupport(new Object[]{instance, unused}, null, patchRedirect, true, "a5fcf4fbcf96ffa0e05d94484ad5f76d", 4611686018427387904L, new Class[]{MovieFlowLayoutPresenter.class, Void.class}, Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{instance, unused}, null, patchRedirect, true, "a5fcf4fbcf96ffa0e05d94484ad5f76d", new Class[]{MovieFlowLayoutPresenter.class, Void.class}, Boolean.class);
        }
        return Boolean.valueOf(instance.toggleSelected());
    }

    @Override // com.meituan.android.movie.tradebase.show.view.ShowItemContract
    public rx.Observable<Boolean> observeSelected() {
        // Builds a new observable on each call; reporting runs once per emission for every
        // subscriber, and only taps after subscribing are seen.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "2983972ebc847cfd5d5a33ebe4955f7b", 4611686018427387904L, new Class[0], rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "2983972ebc847cfd5d5a33ebe4955f7b", new Class[0], rx.Observable.class) : this.switchSubject.doOnNext(FlowSwitchAction.create(this));
    }

    /**
     * Sends a click event, then a view event with the opposite type: isFlowLayout true gives click
     * type 1 and view type 2, false gives click 2 and view 1. A null Boolean throws when unboxed.
     */
    public static void reportSwitchChange(MovieFlowLayoutPresenter instance, Boolean isFlowLayout) {
        // i stays 1 unless isFlowLayout is true, and becomes the view event's type.
        int i = 1;
        if (PatchProxy.isSupport(new Object[]{instance, isFlowLayout}, null, patchRedirect, true, "c5079f7809c31986b82f3277e083f9e1", 4611686018427387904L, new Class[]{MovieFlowLayoutPresenter.class, Boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{instance, isFlowLayout}, null, patchRedirect, true, "c5079f7809c31986b82f3277e083f9e1", new Class[]{MovieFlowLayoutPresenter.class, Boolean.class}, Void.TYPE);
            return;
        }
        Map<String, Object> valLab = new HashMap<>();
        valLab.put("type", Integer.valueOf(isFlowLayout.booleanValue() ? 1 : 2));
        MovieStatistics.sendClick(MovieStatistics.getText(instance.context, "BID_MOVIE_SHOW_CLICK_FLOW_LAYOUT_SWITCH"), valLab);
        Map<String, Object> valLab2 = new HashMap<>();
        String typeKey = "type";
        if (isFlowLayout.booleanValue()) {
            i = 2;
        }
        valLab2.put(typeKey, Integer.valueOf(i));
        MovieStatistics.sendView(MovieStatistics.getText(instance.context, "BID_MOVIE_SHOW_VIEW_SHOW_FLOW_LAYOUT"), valLab2);
    }

    private void inflateFlowLayout() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "a9af16d83a6add0840e8101a6fe51242", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "a9af16d83a6add0840e8101a6fe51242", new Class[0], Void.TYPE);
            return;
        }
        ViewGroup scrollView = (ViewGroup) this.contentView.getParent();
        // Attaches to the content view's parent as the switch does, then builds the adapter at
        // once, so selectionModel must already be bound.
        this.flowLayout = (MovieSingleViewTypeFlowLayout) LayoutInflater.from(this.context).inflate(R.layout.movie_view_flowlayout_movielist, scrollView, true).findViewById(R.id.movieListFlowLayout);
        setupAdapter();
    }

    private void setupAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f12d1840c78a9647e9c0e088f978451a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f12d1840c78a9647e9c0e088f978451a", new Class[0], Void.TYPE);
            return;
        }
        // Each call makes a new adapter over the model's current list and item layout and installs
        // it in place of any earlier one.
        this.adapter = new FlowAdapter(this.selectionModel.getValue(), R.layout.movie_view_flowlayout_item_textview);
        this.flowLayout.setAdapter(this.adapter);
    }

    /**
     * Renders each movie in the bound list as a text item and routes taps back to the presenter's
     * selection model.
     */
    public final class FlowAdapter extends MovieSingleViewTypeFlowLayout.Adapter<Movie> {
        public ChangeQuickRedirect patchRedirect;

        /**
         * Example: with index 0 selected, a tap at position 2 calls selectIndex(2), emits the same
         * model object so observers read the new index, and the redraw marks only item 2 selected.
         */
        public void onItemClick(FlowAdapter instance, int position, View v) {
            if (PatchProxy.isSupport(new Object[]{instance, new Integer(position), v}, null, patchRedirect, true, "822a6050b77bfc82cfd7e728fab747a3", 4611686018427387904L, new Class[]{FlowAdapter.class, Integer.TYPE, View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{instance, new Integer(position), v}, null, patchRedirect, true, "822a6050b77bfc82cfd7e728fab747a3", new Class[]{FlowAdapter.class, Integer.TYPE, View.class}, Void.TYPE);
                return;
            }
            MovieFlowLayoutPresenter presenter = instance.getPresenter();
            MovieFlowLayoutPresenter.getSelectionModel(presenter).selectIndex(position);
            MovieFlowLayoutPresenter.getSelectionSubject(presenter).onNext(MovieFlowLayoutPresenter.getSelectionModel(presenter));
            MovieFlowLayoutPresenter.refreshAdapter(presenter);
        }

        /**
         * The list is the model's getValue at the time setupAdapter ran.
         */
        public FlowAdapter(List<Movie> list, int layoutId) {
            super(list, layoutId);
            if (PatchProxy.isSupport(new Object[]{MovieFlowLayoutPresenter.this, list, new Integer(layoutId)}, this, patchRedirect, false, "586b17604bb38bfbf338b1c8afd2e83c", 6917529027641081856L, new Class[]{MovieFlowLayoutPresenter.class, List.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{MovieFlowLayoutPresenter.this, list, new Integer(layoutId)}, this, patchRedirect, false, "586b17604bb38bfbf338b1c8afd2e83c", new Class[]{MovieFlowLayoutPresenter.class, List.class, Integer.TYPE}, Void.TYPE);
            }
        }

        @Override // com.meituan.android.movie.tradebase.view.MovieSingleViewTypeFlowLayout.Adapter
        public void onBindView(MovieSingleViewTypeFlowLayout.ViewHolder holder, int position) {
            if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, patchRedirect, false, "3ed5ec850b831b866cbe0a0370470d0e", 4611686018427387904L, new Class[]{MovieSingleViewTypeFlowLayout.ViewHolder.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, patchRedirect, false, "3ed5ec850b831b866cbe0a0370470d0e", new Class[]{MovieSingleViewTypeFlowLayout.ViewHolder.class, Integer.TYPE}, Void.TYPE);
                return;
            }
            // The item is read from the model by position, so the model must hold at least
            // position + 1 items.
            TextView tvCinemaItem = (TextView) holder.getView(R.id.tv_fillet_bg);
            tvCinemaItem.setText(((Movie) MovieFlowLayoutPresenter.getSelectionModel(MovieFlowLayoutPresenter.this).getItem(position)).getName());
            // Only the item at getSelectedIndex is marked; every other item is cleared explicitly,
            // so a previously selected one loses the state on redraw.
            if (position == MovieFlowLayoutPresenter.getSelectionModel(MovieFlowLayoutPresenter.this).getSelectedIndex()) {
                tvCinemaItem.setSelected(true);
            } else {
                tvCinemaItem.setSelected(false);
            }
            // A new listener on every bind captures this position.
            tvCinemaItem.setOnClickListener(FlowItemClickListener.create(this, position));
        }

        private MovieFlowLayoutPresenter getPresenter() {
            return MovieFlowLayoutPresenter.this;
        }
    }
}
