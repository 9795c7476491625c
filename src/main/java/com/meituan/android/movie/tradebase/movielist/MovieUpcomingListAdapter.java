/*
 * Adapter for a list that mixes group header strings, movie rows and horizontal trailer rows, with
 * a pinned header drawn over it. setItems drops repeated header strings, getItemViewType sorts
 * each item by its class, and getView builds the matching row. getView wraps movie rows in a
 * divider layout and gives each trailer row a fresh LatestTrailerAdapter. bindMovieItem and
 * bindPurchaseButton choose between stars and release time, and between the wish and purchase
 * views, by the movie's flags and showst. Clicks go into the base adapter's detailSubject and
 * trailer events into trailerScrollSubject, both read by the presenter's observe methods.
 */
package com.meituan.android.movie.tradebase.movielist;

import com.meituan.android.movie.tradebase.bridge.holder.MovieImageLoaderHolder;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.common.SpacingItemDecoration;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.android.movie.tradebase.movielist.MovieListPresenter.LongRange;
import com.meituan.android.movie.tradebase.util.TradeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * Mixed-item list adapter: a List item is a trailer row (type 1), a String is a group header (type
 * 0), anything else is a movie row (type 2).
 */
public class MovieUpcomingListAdapter extends BaseMovieListAdapter<Object> implements PinnedHeaderAdapter {
    /**
     * Static hook used by every dispatch check in this adapter, for instance and static methods
     * alike.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Kept as the tag of a trailer row, so that a recycled row keeps its RecyclerView, layout
     * manager and spacing and skips inflation.
     */
    public static class TrailerHolder {
        public RecyclerView recyclerView;

        /**
         * Private, so only this adapter creates holders.
         */
        private TrailerHolder() {
        }
    }

    /**
     * Holds only the adapter of the most recently bound trailer row; earlier rows keep theirs
     * through their own RecyclerView.
     */
    private LatestTrailerAdapter trailerAdapter;
    /**
     * A PublishSubject is hot: subscribers receive only the events emitted after they subscribe.
     */
    public rx.subjects.PublishSubject<LongRange> trailerScrollSubject;

    public MovieUpcomingListAdapter(Context context) {
        // The base constructor runs first in every case; only the subject creation depends on the
        // dispatch check.
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "c63d8ea47f4ef64198f58d0ae03223d4", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "c63d8ea47f4ef64198f58d0ae03223d4", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // Created after the patch check, so a patched constructor that returns early leaves this
        // subject null.
        this.trailerScrollSubject = rx.subjects.PublishSubject.create();
    }

    @Override
    public void setItems(List<Object> items) {
        // A dispatched setItems stores nothing through this body, so duplicates are not removed on
        // that path.
        if (PatchProxy.isSupport(new Object[]{items}, this, changeQuickRedirect, false, "a5b1408a98d7e9db1c2808503d9b82d4", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{items}, this, changeQuickRedirect, false, "a5b1408a98d7e9db1c2808503d9b82d4", new Class[]{List.class}, Void.TYPE);
            return;
        }
        // Duplicate headers are dropped before storing, so each header string appears once.
        super.setItems(removeDuplicateStrings(items));
    }

    /**
     * Keeps the first occurrence of each String and every non-String item in order; null input
     * yields an empty list. Example: ["A", m1, "A", m2] becomes ["A", m1, m2]. The contains check
     * makes this quadratic in the number of items.
     */
    private List<Object> removeDuplicateStrings(List<Object> originalList) {
        // When dispatched, the returned list comes from PatchProxy and the null and duplicate
        // handling below does not run.
        if (PatchProxy.isSupport(new Object[]{originalList}, this, changeQuickRedirect, false, "cd0f77ae05f5b582a8ba7ef028056b47", 4611686018427387904L, new Class[]{List.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{originalList}, this, changeQuickRedirect, false, "cd0f77ae05f5b582a8ba7ef028056b47", new Class[]{List.class}, List.class);
        } else if (originalList == null) {
            // Null input gives an empty list rather than passing null on to the base adapter.
            return new ArrayList();
        } else {
            List<Object> newList = new ArrayList();
            for (int i = 0; i < originalList.size(); i++) {
                Object obj = originalList.get(i);
                // Non-strings pass whatever their value, so equal movie entries are both kept.
                // Strings compare by equals, so two separate "A" instances count as one header.
                if (!(obj instanceof String) || !newList.contains(obj)) {
                    newList.add(obj);
                }
            }
            return newList;
        }
    }

    // Header items are plain strings.
    @Override
    public boolean isItemSelectable(int overallPosition) {
        // A dispatched check returns PatchProxy's boolean, which getHeaderPosition then relies on.
        if (PatchProxy.isSupport(new Object[]{new Integer(overallPosition)}, this, changeQuickRedirect, false, "36461a0db05c4cc3c47df361e4a0bd7f", 4611686018427387904L, new Class[]{Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(overallPosition)}, this, changeQuickRedirect, false, "36461a0db05c4cc3c47df361e4a0bd7f", new Class[]{Integer.TYPE}, Boolean.TYPE)).booleanValue();
        }
        // Positions at or past the end count as not selectable instead of throwing.
        if (overallPosition >= getCount() || !(getItem(overallPosition) instanceof String)) {
            return false;
        }
        return true;
    }

    // Position of the nearest header at or before the given position, 0 if there is none.
    @Override
    public int getHeaderPosition(int overallPosition) {
        // A dispatched lookup returns PatchProxy's position instead of scanning.
        if (PatchProxy.isSupport(new Object[]{new Integer(overallPosition)}, this, changeQuickRedirect, false, "2ba02144eb95568d26c77ffe6a671ed4", 4611686018427387904L, new Class[]{Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(overallPosition)}, this, changeQuickRedirect, false, "2ba02144eb95568d26c77ffe6a671ed4", new Class[]{Integer.TYPE}, Integer.TYPE)).intValue();
        }
        // Scans backwards; for position 5 with headers at 0 and 3 this returns 3.
        for (int i = overallPosition; i >= 0; i--) {
            if (isItemSelectable(i)) {
                return i;
            }
        }
        // Also returned when no header lies at or before the position, for example a list that
        // starts with a movie, so position 0 is used whatever it holds.
        return 0;
    }

    /**
     * Returns 0 for every position, whatever the item.
     */
    @Override
    public int getItemLayoutType(int pos) {
        return 0;
    }

    /**
     * Used both for header rows in getView and for the pinned header; pos must hold a String, or
     * the cast below throws.
     */
    @Override
    public View getHeaderView(int pos, View convertView, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(pos), convertView, parent}, this, changeQuickRedirect, false, "d96de32a61280bdc9f5ffb752b381081", 4611686018427387904L, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(pos), convertView, parent}, this, changeQuickRedirect, false, "d96de32a61280bdc9f5ffb752b381081", new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        }
        // A new header view is inflated on every call and convertView is ignored.
        TextView textView = (TextView) this.inflater.inflate(R.layout.movie_group_header, parent, false);
        textView.setText((String) getItem(pos));
        return textView;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        View ret;
        if (PatchProxy.isSupport(new Object[]{new Integer(pos), convertView, parent}, this, changeQuickRedirect, false, "a8eeb3b9e8074f2016cbaadcf5a4bb02", 4611686018427387904L, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(pos), convertView, parent}, this, changeQuickRedirect, false, "a8eeb3b9e8074f2016cbaadcf5a4bb02", new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        } else if (getItemViewType(pos) == 1) {
            TrailerHolder holder;
            // Trailer rows build their RecyclerView once and reuse it through the view tag
            // afterwards.
            if (convertView == null) {
                holder = new TrailerHolder();
                ret = this.inflater.inflate(R.layout.movie_listitem_trailer, parent, false);
                holder.recyclerView = (RecyclerView) ret;
                // 0 is horizontal orientation, not reversed.
                holder.recyclerView.setLayoutManager(new LinearLayoutManager(this.context, 0, false));
                // Adds 8dp of spacing between trailer cards, converted to pixels for this context.
                holder.recyclerView.addItemDecoration(new SpacingItemDecoration(TradeUtils.dpToPx(this.context, 8.0f)));
                // The trailer adapter is bound to the current item; a recycled view is given a
                // new adapter for its item below.
                this.trailerAdapter = new LatestTrailerAdapter(this.context, getItem(pos), MovieImageLoaderHolder.getLoader());
                holder.recyclerView.setAdapter(this.trailerAdapter);
                // Scroll events from the trailer row are re-emitted through this adapter's wish
                // subject.
                this.trailerAdapter.observeScroll().doOnNext(HeaderClickAction.create(this)).subscribe();
                // Storing the holder lets the reuse branch below find the RecyclerView without
                // another lookup.
                ret.setTag(holder);
            } else {
                holder = (TrailerHolder) convertView.getTag();
                ret = convertView;
                // Same adapter setup as for a new row, applied to the reused RecyclerView with the
                // item now at pos.
                this.trailerAdapter = new LatestTrailerAdapter(this.context, getItem(pos), MovieImageLoaderHolder.getLoader());
                holder.recyclerView.setAdapter(this.trailerAdapter);
                this.trailerAdapter.observeScroll().doOnNext(HeaderClickAction.create(this)).subscribe();
            }
        } else if (getItemViewType(pos) == 0) {
            ret = getHeaderView(pos, convertView, parent);
        } else if (convertView == null) {
            // The base adapter builds the movie row; it is then wrapped so a divider can be drawn
            // after it.
            convertView = super.getView(pos, convertView, parent);
            LinearLayout wrapper = new LinearLayout(parent.getContext());
            wrapper.setDividerDrawable(android.support.v4.content.ContextCompat.getDrawable(parent.getContext(), R.drawable.movie_divider_list_10));
            // 1 is vertical orientation.
            wrapper.setOrientation(1);
            // 4 is SHOW_DIVIDER_END, so the divider is drawn after the single row.
            wrapper.setShowDividers(4);
            wrapper.addView(convertView);
            // The inner row's tag is copied to the wrapper so that recycling, which hands back the
            // wrapper, still finds the holder.
            wrapper.setTag(convertView.getTag());
            ret = wrapper;
        } else {
            // A recycled wrapper goes to the base getView as convertView and depends on the copied
            // tag.
            ret = super.getView(pos, convertView, parent);
        }
        return ret;
    }

    /**
     * Takes the adapter as an argument, so a static caller can push into that instance's subject.
     */
    public static void emitWishEvent(MovieUpcomingListAdapter adapter, LongRange longRange) {
        if (PatchProxy.isSupport(new Object[]{adapter, longRange}, null, changeQuickRedirect, true, "7748d6dfb1abe8949b5597abccee73fc", 4611686018427387904L, new Class[]{MovieUpcomingListAdapter.class, LongRange.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{adapter, longRange}, null, changeQuickRedirect, true, "7748d6dfb1abe8949b5597abccee73fc", new Class[]{MovieUpcomingListAdapter.class, LongRange.class}, Void.TYPE);
        } else {
            // Pushes the trailer event to subscribers of observeScroll.
            adapter.trailerScrollSubject.onNext(longRange);
        }
    }

    @Override
    public void bindMovieItem(ViewHolder holder, Movie movie, int pos) {
        // A dispatched bind leaves every view of the holder as it was, including the wish tag.
        if (PatchProxy.isSupport(new Object[]{holder, movie, new Integer(pos)}, this, changeQuickRedirect, false, "5d2debb19c42a845ed92b6a42893b5a5", 4611686018427387904L, new Class[]{ViewHolder.class, Movie.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, movie, new Integer(pos)}, this, changeQuickRedirect, false, "5d2debb19c42a845ed92b6a42893b5a5", new Class[]{ViewHolder.class, Movie.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        String timeInfo;
        // Most-wished movies show a release time instead of stars; the time view is hidden when
        // that text is empty.
        if (movie.isMostWished()) {
            // 0 is View.VISIBLE and 8 is View.GONE, here and in the rest of this adapter.
            holder.timeInfoView.setVisibility(0);
            holder.starsView.setVisibility(8);
            timeInfo = movie.getReleaseTextWithWeek();
            if (TextUtils.isEmpty(timeInfo)) {
                holder.timeInfoView.setVisibility(8);
            } else {
                holder.timeInfoView.setVisibility(0);
                holder.timeInfoView.setText(timeInfo);
            }
        } else {
            holder.timeInfoView.setVisibility(8);
            holder.starsView.setVisibility(0);
            // Non-most-wished movies always show the star text, even when it is empty.
            holder.starsView.setText(movie.getStarLabelText());
        }
        // These visibility settings are provisional: bindPurchaseButton, called last, decides
        // between the wish and purchase views.
        holder.wishView.setVisibility(0);
        holder.purchaseView.setVisibility(8);
        // The movie id is stored as the tag so wish-toggle handling can read which movie was
        // toggled.
        holder.wishView.setTag(Long.valueOf(movie.getId()));
        // The checked state comes from the Movie, so a wish toggled through onWishToggled shows on
        // the next bind.
        holder.wishView.setChecked(movie.isMovieWished());
        bindPurchaseButton(holder, movie);
    }

    /**
     * Starts with purchase shown and wish hidden, then switches back for any showst other than 3
     * or 4. Example: showst 1 ends with the wish view visible and the purchase view gone.
     */
    public void bindPurchaseButton(ViewHolder holder, Movie movie) {
        if (PatchProxy.isSupport(new Object[]{holder, movie}, this, changeQuickRedirect, false, "6f4a9133add33d8082fb2e1cc86cd6ce", 4611686018427387904L, new Class[]{ViewHolder.class, Movie.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, movie}, this, changeQuickRedirect, false, "6f4a9133add33d8082fb2e1cc86cd6ce", new Class[]{ViewHolder.class, Movie.class}, Void.TYPE);
            return;
        }
        holder.wishView.setVisibility(8);
        holder.purchaseView.setVisibility(0);
        // Showst 4 uses the purchase style and buy click; 3 uses the selector-styled purchase text
        // with a detail click; any other value falls back to the wish view.
        if (movie.getShowst() == 4) {
            // For showst 4 the base adapter styles the button, and the click listener is then set
            // to BuyClickListener.
            super.bindPurchaseButton(holder, movie);
            holder.purchaseView.setOnClickListener(BuyClickListener.create(this, movie));
        } else if (movie.getShowst() == 3) {
            // buttonSelectorRes and textSelectorRes are inherited from the base adapter, so both
            // styles share its selector resources.
            holder.purchaseView.setBackgroundResource(this.buttonSelectorRes);
            // The label is looked up through CopyWriterManager rather than read directly from
            // resources.
            holder.purchaseView.setText(CopyWriterManager.getInstance().getString(R.string.movie_purchase_text));
            holder.purchaseView.setTextColor(android.support.v4.content.ContextCompat.getColorStateList(this.context, this.textSelectorRes));
            holder.purchaseView.setOnClickListener(DetailClickListener.create(this, movie));
        } else {
            // No click listener is set on this path, so a listener left from an earlier bind stays
            // on the hidden purchase view.
            holder.wishView.setVisibility(0);
            holder.purchaseView.setVisibility(8);
        }
    }

    /**
     * Buy clicks go to the same detailSubject as detail clicks, so subscribers cannot tell them
     * apart.
     */
    public static void emitBuyClick(MovieUpcomingListAdapter adapter, Movie movie, View view) {
        if (PatchProxy.isSupport(new Object[]{adapter, movie, view}, null, changeQuickRedirect, true, "07cb7b324c1d51e83a25451d452ba5a0", 4611686018427387904L, new Class[]{MovieUpcomingListAdapter.class, Movie.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{adapter, movie, view}, null, changeQuickRedirect, true, "07cb7b324c1d51e83a25451d452ba5a0", new Class[]{MovieUpcomingListAdapter.class, Movie.class, View.class}, Void.TYPE);
            return;
        }
        // The view argument is not used; only the Movie is emitted.
        adapter.detailSubject.onNext(movie);
    }

    public static void emitDetailClick(MovieUpcomingListAdapter adapter, Movie movie, View view) {
        if (PatchProxy.isSupport(new Object[]{adapter, movie, view}, null, changeQuickRedirect, true, "dac5b52a2249c87c984983cb2572c0f5", 4611686018427387904L, new Class[]{MovieUpcomingListAdapter.class, Movie.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{adapter, movie, view}, null, changeQuickRedirect, true, "dac5b52a2249c87c984983cb2572c0f5", new Class[]{MovieUpcomingListAdapter.class, Movie.class, View.class}, Void.TYPE);
            return;
        }
        // Same subject and payload as emitBuyClick.
        adapter.detailSubject.onNext(movie);
    }

    @Override
    public int getItemViewType(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "2caa28695e7bd8ee3a2036d2638cf56e", 4611686018427387904L, new Class[]{Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "2caa28695e7bd8ee3a2036d2638cf56e", new Class[]{Integer.TYPE}, Integer.TYPE)).intValue();
        }
        // The order of these checks sets the type ids; they must stay within getViewTypeCount's 3.
        if (getItem(position) instanceof List) {
            // A List item is a trailer row and is checked before String.
            return 1;
        }
        if (getItem(position) instanceof String) {
            return 0;
        }
        // Everything else, including null items, is a movie row.
        return 2;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover the types 0 to 2 that getItemViewType returns; the list view sizes its
        // recycler pools from this count.
        return 3;
    }

    /**
     * No dispatch check here, so this always returns the same subject created in the constructor.
     */
    @Override
    public rx.Observable<LongRange> observeScroll() {
        // Exposes the wish subject, which carries trailer scroll events relayed by
        // HeaderClickAction.
        return this.trailerScrollSubject;
    }
}
