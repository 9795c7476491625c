/*
 * Bar of five filter title TextViews that tracks which title is open and keeps each title's
 * selected state and right-hand arrow icon in step. The constructor inflates the layout, reads
 * arrow and color resources from the theme, styles every title, then attaches a TitleClickListener
 * to each title through TitleBindAction. A click goes to onTitleClick, which first resets the
 * titles through refreshTitleStates and TitleResetAction, then either expands the clicked title or
 * collapses it and reports the result to the TitleSelectListener. The brand, area and sort setters
 * and updateSpecialEffects change a title and then collapse the bar; setTimeRangeTitle and
 * setPriceSortTitle only change text.
 */
package com.meituan.android.movie.tradebase.cinemalist.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.cinema.MovieSubItem;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.util.CollectionUtils;
import com.meituan.android.movie.tradebase.util.MovieViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.functions.Actions;

public class MovieFilterView extends LinearLayout {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Drawable resource ids for the arrows are read from the theme in readStyleAttributes. Each is
     * 0 when its attribute is absent, and setCompoundDrawablesWithIntrinsicBounds treats 0 as no
     * drawable.
     */
    public int arrowHighlightUpRes;
    /**
     * View id of the most recently clicked title, or 0 before any click. The next click's id is
     * compared with it to decide between expanding and collapsing.
     */
    public int selectedTitleId;
    /**
     * Set by updateSpecialEffects when one of its three items is a real choice. refreshTitleStates
     * reads it so the special effects title stays highlighted while the other titles are reset.
     */
    public boolean specialEffectsSelected;
    public TitleSelectListener titleClickListener;
    /**
     * Color state list resource applied to every title's text, so the text color follows each
     * title's view state, such as selected.
     */
    public int titleSelectorRes;
    /**
     * Whether a title is currently open. onTitleClick sets or clears it, and collapseTitles clears
     * it.
     */
    public boolean titleExpanded;
    private TextView areaTitle;
    private int arrowHighlightDownRes;
    private int arrowNormalDownRes;
    private TextView brandTitle;
    private TextView sortTitle;
    private TextView specialEffectsTitle;
    private TextView timeRangeTitle;

    public interface TitleSelectListener {
        void onTitleSelected(View view, boolean expanded);
    }

    public MovieFilterView(Context context) {
        // Delegates to the two-argument constructor with no XML attributes, so all setup happens
        // there.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "b1c03c54d0e5b5ae5888dc55f3afef10", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "b1c03c54d0e5b5ae5888dc55f3afef10", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public MovieFilterView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, patchRedirect, false, "ddcf49c582e933543d0e3803b9f4e45d", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, patchRedirect, false, "ddcf49c582e933543d0e3803b9f4e45d", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        // Explicit starting state: no title chosen (id 0), nothing expanded, and special effects
        // not highlighted.
        this.selectedTitleId = 0;
        this.specialEffectsSelected = false;
        this.titleExpanded = false;
        // Inflation must come before the findViewById calls below, which look the titles up inside
        // the inflated layout.
        inflate(context, R.layout.movie_filter_layout, this);
        // Resources are read here because the styling loop below needs titleSelectorRes and
        // arrowNormalDownRes.
        readStyleAttributes();
        this.areaTitle = (TextView) super.findViewById(R.id.movie_filter_area);
        this.sortTitle = (TextView) super.findViewById(R.id.movie_filter_nearest);
        this.brandTitle = (TextView) super.findViewById(R.id.movie_filter_brand);
        this.timeRangeTitle = (TextView) findViewById(R.id.movie_filter_time_range);
        this.specialEffectsTitle = (TextView) super.findViewById(R.id.movie_filter_special_effects);
        // The sort title starts with the distance-sort string from CopyWriterManager.
        this.sortTitle.setText(CopyWriterManager.getInstance().getString(R.string.movie_cinema_sort_distance));
        // Every title gets the selector text color and a normal down arrow on its right. An
        // exception for one title is swallowed, so the remaining titles are still styled.
        for (TextView textView : Arrays.asList(new TextView[]{this.areaTitle, this.sortTitle, this.brandTitle, this.timeRangeTitle, this.specialEffectsTitle})) {
            try {
                textView.setTextColor(android.support.v4.content.ContextCompat.getColorStateList(getContext(), this.titleSelectorRes));
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, this.arrowNormalDownRes, 0);
            } catch (Exception e) {
            }
        }
        // Observable.just emits the five titles synchronously on subscribe, and TitleBindAction
        // gives each one its own click listener.
        rx.Observable.just(this.areaTitle, this.sortTitle, this.brandTitle, this.timeRangeTitle, this.specialEffectsTitle).subscribe(TitleBindAction.create(this));
    }

    /**
     * Static entry used by TitleBindAction. Each listener captures the title it belongs to, so
     * onTitleClick later receives both that title and the clicked view.
     */
    public static void bindTitleClick(MovieFilterView movieFilterView, TextView textView) {
        if (PatchProxy.isSupport(new Object[]{movieFilterView, textView}, null, patchRedirect, true, "fe670bb19fe3d2eaec46dff4d47c926c", 4611686018427387904L, new Class[]{MovieFilterView.class, TextView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieFilterView, textView}, null, patchRedirect, true, "fe670bb19fe3d2eaec46dff4d47c926c", new Class[]{MovieFilterView.class, TextView.class}, Void.TYPE);
            return;
        }
        textView.setOnClickListener(TitleClickListener.create(movieFilterView, textView));
    }

    public static void onTitleClick(MovieFilterView movieFilterView, TextView textView, View view) {
        if (PatchProxy.isSupport(new Object[]{movieFilterView, textView, view}, null, patchRedirect, true, "e519ebb748e818d4557e7ae1175a9ae6", 4611686018427387904L, new Class[]{MovieFilterView.class, TextView.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieFilterView, textView, view}, null, patchRedirect, true, "e519ebb748e818d4557e7ae1175a9ae6", new Class[]{MovieFilterView.class, TextView.class, View.class}, Void.TYPE);
            return;
        }
        // Every title is reset to unselected with a normal arrow first, so only the title handled
        // below can end up highlighted.
        movieFilterView.refreshTitleStates();
        // Expands when nothing is open or a different title was open. For example, with area open
        // (selectedTitleId equal to area's id), clicking brand selects brand, gives it an up arrow
        // and notifies (brand, true). Clicking area again while it is open takes the else branch.
        if (!movieFilterView.titleExpanded || movieFilterView.selectedTitleId != view.getId()) {
            movieFilterView.titleExpanded = true;
            view.setSelected(true);
            movieFilterView.setArrowDrawable(textView, movieFilterView.arrowHighlightUpRes);
            movieFilterView.notifyTitleClick(view, movieFilterView.titleExpanded);
        } else if (movieFilterView.selectedTitleId == view.getId()) {
            movieFilterView.titleExpanded = false;
            movieFilterView.notifyTitleClick(view, movieFilterView.titleExpanded);
        }
        // Recorded on every click, including a collapse, so the next click is compared against
        // this title.
        movieFilterView.selectedTitleId = view.getId();
    }

    private void readStyleAttributes() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "656314915f4ebadc70f9da82efbeedf9", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "656314915f4ebadc70f9da82efbeedf9", new Class[0], Void.TYPE);
            return;
        }
        // Passing no AttributeSet makes obtainStyledAttributes read the MovieCinemaFilter
        // attributes from the context theme.
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(R.styleable.MovieCinemaFilter);
        this.arrowNormalDownRes = obtainStyledAttributes.getResourceId(R.styleable.MovieCinemaFilter_movieFilterArrowNormalDown, 0);
        this.arrowHighlightDownRes = obtainStyledAttributes.getResourceId(R.styleable.MovieCinemaFilter_movieFilterArrowHighlightDown, 0);
        this.arrowHighlightUpRes = obtainStyledAttributes.getResourceId(R.styleable.MovieCinemaFilter_movieFilterArrowHighlightUp, 0);
        this.titleSelectorRes = obtainStyledAttributes.getResourceId(R.styleable.MovieCinemaFilter_movieFilterTitleSelector, 0);
        // The TypedArray is recycled only after all four ids have been copied into fields.
        obtainStyledAttributes.recycle();
    }

    public void setTimeRangeVisible(boolean visible) {
        if (PatchProxy.isSupport(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "fbc3f792410574ed37892c1cf8dee9e6", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "fbc3f792410574ed37892c1cf8dee9e6", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        MovieViewUtils.setVisible(this.timeRangeTitle, visible);
    }

    /**
     * Forwards to the listener only when one is set. With no listener, clicks still change title
     * states, but nothing is notified.
     */
    public void notifyTitleClick(View view, boolean expanded) {
        if (PatchProxy.isSupport(new Object[]{view, new Byte(expanded ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "66d2f4a803f2f3500d90023376a188e8", 4611686018427387904L, new Class[]{View.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, new Byte(expanded ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "66d2f4a803f2f3500d90023376a188e8", new Class[]{View.class, Boolean.TYPE}, Void.TYPE);
        } else if (this.titleClickListener != null) {
            this.titleClickListener.onTitleSelected(view, expanded);
        }
    }

    public void refreshTitleStates() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "241703b73651eeb68c6596a0fb556565", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "241703b73651eeb68c6596a0fb556565", new Class[0], Void.TYPE);
            return;
        }
        // Resets area, sort, brand and time range to unselected with the normal arrow. The empty
        // error action keeps an error from being thrown out of subscribe.
        rx.Observable.just(this.areaTitle, this.sortTitle, this.brandTitle, this.timeRangeTitle).subscribe(TitleResetAction.create(this), rx.functions.Actions.empty());
        // Special effects is left out of the reset above. It keeps a highlighted down arrow and
        // selected state while specialEffectsSelected is true, and returns to the normal arrow
        // otherwise.
        setArrowDrawable(this.specialEffectsTitle, this.specialEffectsSelected ? this.arrowHighlightDownRes : this.arrowNormalDownRes);
        this.specialEffectsTitle.setSelected(this.specialEffectsSelected);
    }

    /**
     * Called by TitleResetAction for each title that refreshTitleStates emits.
     */
    public static void resetTitle(MovieFilterView movieFilterView, TextView textView) {
        if (PatchProxy.isSupport(new Object[]{movieFilterView, textView}, null, patchRedirect, true, "5bc77617f1543af27990e9281c44fd26", 4611686018427387904L, new Class[]{MovieFilterView.class, TextView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieFilterView, textView}, null, patchRedirect, true, "5bc77617f1543af27990e9281c44fd26", new Class[]{MovieFilterView.class, TextView.class}, Void.TYPE);
            return;
        }
        textView.setSelected(false);
        movieFilterView.setArrowDrawable(textView, movieFilterView.arrowNormalDownRes);
    }

    /**
     * Resets the titles and marks the bar closed without notifying the listener. selectedTitleId
     * is kept, but because titleExpanded is now false, the next click on any title, including the
     * last one, expands it.
     */
    public void collapseTitles() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "6fd45e084c3484b166c50fb2992336f5", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "6fd45e084c3484b166c50fb2992336f5", new Class[0], Void.TYPE);
            return;
        }
        refreshTitleStates();
        this.titleExpanded = false;
    }

    /**
     * Sets only the right-hand compound drawable and clears left, top and bottom. A resource id of
     * 0 removes the arrow.
     */
    public void setArrowDrawable(TextView textView, int i) {
        if (PatchProxy.isSupport(new Object[]{textView, new Integer(i)}, this, patchRedirect, false, "958875e7ac7b03d0c7f7ac509052a012", 4611686018427387904L, new Class[]{TextView.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{textView, new Integer(i)}, this, patchRedirect, false, "958875e7ac7b03d0c7f7ac509052a012", new Class[]{TextView.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, i, 0);
    }

    public void setTitleClickListener(TitleSelectListener titleSelectListener) {
        this.titleClickListener = titleSelectListener;
    }

    public void setBrandFilterTitle(MovieSubItem movieSubItem) {
        String title;
        if (PatchProxy.isSupport(new Object[]{movieSubItem}, this, patchRedirect, false, "aaba30e8b21d4a6fd222963c49960679", 4611686018427387904L, new Class[]{MovieSubItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieSubItem}, this, patchRedirect, false, "aaba30e8b21d4a6fd222963c49960679", new Class[]{MovieSubItem.class}, Void.TYPE);
            return;
        }
        // A null item, or one whose name equals the 'all' string, shows the default brand label
        // instead of an item name.
        if (movieSubItem == null || TextUtils.equals(movieSubItem.name, CopyWriterManager.getInstance().getString(R.string.movie_filter_all))) {
            title = CopyWriterManager.getInstance().getString(R.string.movie_filter_brand);
        } else {
            title = movieSubItem.name;
        }
        this.brandTitle.setText(title);
        collapseTitles();
    }

    public void updateSpecialEffects(MovieSubItem firstItem, MovieSubItem secondItem, MovieSubItem thirdItem) {
        if (PatchProxy.isSupport(new Object[]{firstItem, secondItem, thirdItem}, this, patchRedirect, false, "c6b8cf7708bfcd1baf0993fbc6d75f70", 4611686018427387904L, new Class[]{MovieSubItem.class, MovieSubItem.class, MovieSubItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{firstItem, secondItem, thirdItem}, this, patchRedirect, false, "c6b8cf7708bfcd1baf0993fbc6d75f70", new Class[]{MovieSubItem.class, MovieSubItem.class, MovieSubItem.class}, Void.TYPE);
            return;
        }
        // The three items are checked in order. The first one that is non-null, has an id other
        // than -1 and is not named like the 'all' string highlights the arrow and sets the flag.
        // For example, (all, null, item with id 5) highlights through the last branch.
        if (firstItem != null && firstItem.id != -1 && !CopyWriterManager.getInstance().getString(R.string.movie_filter_all).equals(firstItem.name)) {
            setArrowDrawable(this.specialEffectsTitle, this.arrowHighlightDownRes);
            this.specialEffectsSelected = true;
        } else if (secondItem != null && secondItem.id != -1 && !CopyWriterManager.getInstance().getString(R.string.movie_filter_all).equals(secondItem.name)) {
            setArrowDrawable(this.specialEffectsTitle, this.arrowHighlightDownRes);
            this.specialEffectsSelected = true;
        } else if (thirdItem == null || thirdItem.id == -1 || CopyWriterManager.getInstance().getString(R.string.movie_filter_all).equals(thirdItem.name)) {
            // The arrow is not changed here. collapseTitles below calls refreshTitleStates, which
            // picks the normal arrow from the cleared flag.
            this.specialEffectsSelected = false;
        } else {
            setArrowDrawable(this.specialEffectsTitle, this.arrowHighlightDownRes);
            this.specialEffectsSelected = true;
        }
        // Collapsing reapplies the special effects arrow and selected state from the flag, so the
        // flag must be set before this call.
        collapseTitles();
    }

    public void setAreaTitle(MovieSubItem areaItem, MovieSubItem subAreaItem) {
        String title;
        if (PatchProxy.isSupport(new Object[]{areaItem, subAreaItem}, this, patchRedirect, false, "573e4e6003d36282181b20d7adbba516", 4611686018427387904L, new Class[]{MovieSubItem.class, MovieSubItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{areaItem, subAreaItem}, this, patchRedirect, false, "573e4e6003d36282181b20d7adbba516", new Class[]{MovieSubItem.class, MovieSubItem.class}, Void.TYPE);
            return;
        }
        // With no area, the area placeholder is shown. With no sub-area or an 'all' sub-area, the
        // area name is shown unless the area itself is 'all'. Otherwise the sub-area name is
        // shown; for example, area X with sub-area Y shows Y.
        if (areaItem == null) {
            title = CopyWriterManager.getInstance().getString(R.string.movie_filter_area);
        } else if (subAreaItem == null || TextUtils.equals(subAreaItem.name, CopyWriterManager.getInstance().getString(R.string.movie_filter_all))) {
            title = TextUtils.equals(areaItem.name, CopyWriterManager.getInstance().getString(R.string.movie_filter_all)) ? CopyWriterManager.getInstance().getString(R.string.movie_filter_area) : areaItem.name;
        } else {
            title = subAreaItem.name;
        }
        this.areaTitle.setText(title);
        collapseTitles();
    }

    /**
     * Unlike the brand, area and sort setters, this one does not call collapseTitles.
     */
    public void setTimeRangeTitle(List<MovieSubItem> list) {
        String title;
        if (PatchProxy.isSupport(new Object[]{list}, this, patchRedirect, false, "90b0a8748e52cbbbbbf819c74f784732", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, patchRedirect, false, "90b0a8748e52cbbbbbf819c74f784732", new Class[]{List.class}, Void.TYPE);
        } else if (isAllTimeRange(list)) {
            this.timeRangeTitle.setText(CopyWriterManager.getInstance().getString(R.string.movie_filter_time_range));
        } else {
            // Shows the first selected name, with an ellipsis added when more ranges follow: [A,
            // B] shows "A…" and [A] shows "A". isAllTimeRange has already excluded empty lists.
            String name = list.get(0).name;
            if (list.size() > 1) {
                title = name + "…";
            } else {
                title = name;
            }
            this.timeRangeTitle.setText(title);
        }
    }

    private boolean isAllTimeRange(List<MovieSubItem> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, patchRedirect, false, "9fdd7c892e5d47cf4bcf14ee05891f32", 4611686018427387904L, new Class[]{List.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{list}, this, patchRedirect, false, "9fdd7c892e5d47cf4bcf14ee05891f32", new Class[]{List.class}, Boolean.TYPE)).booleanValue();
        } else if (CollectionUtils.isEmpty(list) || (list.size() == 1 && list.get(0).id == 100000000)) {
            return true;
        } else {
            return false;
        }
    }

    public void setSortFilterTitle(MovieSubItem movieSubItem) {
        if (PatchProxy.isSupport(new Object[]{movieSubItem}, this, patchRedirect, false, "e5427442c42730186393c426495ee67c", 4611686018427387904L, new Class[]{MovieSubItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieSubItem}, this, patchRedirect, false, "e5427442c42730186393c426495ee67c", new Class[]{MovieSubItem.class}, Void.TYPE);
            return;
        }
        // movieSubItem must be non-null, because its name is read directly.
        this.sortTitle.setText(movieSubItem.name);
        collapseTitles();
    }

    public void setPriceSortTitle() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8cf5f03b4403ce2c61808d75d2958718", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8cf5f03b4403ce2c61808d75d2958718", new Class[0], Void.TYPE);
            return;
        }
        // Switches only the sort label to the price-sort string; arrows and the expanded state
        // stay unchanged.
        this.sortTitle.setText(CopyWriterManager.getInstance().getString(R.string.movie_cinema_sort_price));
    }
}
