/*
 * Feeds a sectioned release list to a RecyclerView. Items are plain Objects, and
 * getNormalItemViewType picks a row type from each item's class. createNormalView uses that type
 * to inflate a layout, and bindNormalView uses it to cast and fill the row. Title strings become
 * text rows, trailer and coming-movie sections become horizontal nested lists with their own
 * adapters, and any other item is bound as a Movie cell through the two shared static binders. The
 * nested lists are remembered so resetScroll can return them to the start. The AdapterDataSource
 * methods expose the title rows, so a position can be mapped back to its section title and that
 * title drawn as a separate view.
 */
package com.drarevel.android.presentation.mediumstudio.moviereleaselist;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.model.MovieHeadLine;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.common.view.recyclerview.adapter.AdapterDataSource;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.ItemViewHolder;
import com.drarevel.android.component.MovieItemView;
import com.drarevel.android.presentation.mediumstudio.R;
import com.drarevel.android.router.medium.ActivityStarter;
import com.drarevel.utils.CollectionUtils;
import com.drarevel.utils.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ReleaseListAdapter extends HeaderFooterAdapter<Object> implements AdapterDataSource {
    /**
     * Every method below first asks PatchProxy whether a redirect is installed for it. If so, the
     * call goes to accessDispatch with its arguments boxed into an Object array, and the normal
     * body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so one binder instance serves every adapter and every movie cell. It keeps no
     * per-row state and reads everything from the Movie passed to bind.
     */
    public static MovieItemView.RecommendBinder categoryBinder;
    public static MovieItemView.ScoreBinder headlineBinder;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "fcde0869e3a6ff533167e682d645c614", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "fcde0869e3a6ff533167e682d645c614", new Class[0], Void.TYPE);
        } else {
            // Shows the category behind a fixed label. When the movie has no category it writes an
            // empty string rather than leaving the old text, since cell views are reused.
            categoryBinder = new MovieItemView.RecommendBinder() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void bind(TextView propertyTextView, Movie movie) {
                    if (PatchProxy.isSupport(new Object[]{propertyTextView, movie}, this, changeQuickRedirect, false, "4708354c268170d88ac6615306da5011", 4611686018427387904L, new Class[]{TextView.class, Movie.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{propertyTextView, movie}, this, changeQuickRedirect, false, "4708354c268170d88ac6615306da5011", new Class[]{TextView.class, Movie.class}, Void.TYPE);
                    } else {
                        propertyTextView.setText(TextUtils.isEmpty(movie.getCat()) ? "" : "类型:" + movie.getCat());
                    }
                }
            };
            // Shows the movie's first headline of type guide as a tappable link with an arrow, or
            // the plain description when there is none.
            headlineBinder = new MovieItemView.ScoreBinder() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void bind(TextView scoreTextView, Movie movie) {
                    if (PatchProxy.isSupport(new Object[]{scoreTextView, movie}, this, changeQuickRedirect, false, "b23fe5ae0b42f32d9b7408328ca95537", 4611686018427387904L, new Class[]{TextView.class, Movie.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{scoreTextView, movie}, this, changeQuickRedirect, false, "b23fe5ae0b42f32d9b7408328ca95537", new Class[]{TextView.class, Movie.class}, Void.TYPE);
                        return;
                    }
                    // Linear scan that stops at the first match, so with several guide headlines
                    // only the earliest in the list is used. An empty list skips the loop and
                    // leaves headLine null.
                    MovieHeadLine headLine = null;
                    if (!CollectionUtils.isEmpty(movie.getHeadLinesVO())) {
                        int i = 0;
                        while (true) {
                            if (i >= movie.getHeadLinesVO().size()) {
                                break;
                            }
                            MovieHeadLine temp = movie.getHeadLinesVO().get(i);
                            if ("guide".equals(temp.getType())) {
                                headLine = temp;
                                break;
                            }
                            i++;
                        }
                    }
                    // The fallback resets the drawable, colour, listener and clickability that the
                    // headline branch sets, because a reused view may still carry them from a
                    // movie that had a headline.
                    if (headLine == null) {
                        scoreTextView.setText(movie.getDesc());
                        scoreTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        scoreTextView.setTextColor(-10066330);
                        scoreTextView.setOnClickListener(null);
                        scoreTextView.setClickable(false);
                        return;
                    }
                    // Copied to a final local so the anonymous click listener can capture it.
                    final MovieHeadLine finalHeadLine = headLine;
                    scoreTextView.setText(headLine.getTitle());
                    scoreTextView.setTextColor(-2277320);
                    // The padding and arrow drawable sit at the right end of the text.
                    // setClickable pairs with the listener set below and is undone in the fallback
                    // branch.
                    scoreTextView.setCompoundDrawablePadding(DensityUtils.dp2px(6.0f));
                    scoreTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.movie_arrow_right_red, 0);
                    scoreTextView.setClickable(true);
                    scoreTextView.setOnClickListener(new View.OnClickListener() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "574b1fd6eb7b3f64ef9e9c17ea4b566f", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "574b1fd6eb7b3f64ef9e9c17ea4b566f", new Class[]{View.class}, Void.TYPE);
                            } else if (!TextUtils.isEmpty(finalHeadLine.getUrl())) {
                                Intent intent = new Intent("android.intent.action.VIEW");
                                intent.setData(Uri.parse(finalHeadLine.getUrl()));
                                ActivityStarter.startActivity(v.getContext(), intent);
                            }
                        }
                    });
                }
            };
        }
    }

    /**
     * Nested lists from the most recently created trailer and coming-movie rows. Each is null
     * until createNormalView has made a row of that type, and is replaced each time another such
     * row is created.
     */
    private RecyclerView expectList;
    private RecyclerView trailerList;

    /**
     * Scrolls both nested horizontal lists back to their first item, skipping any that has not
     * been created yet.
     */
    public void resetScroll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "691602c48f55d003b6171c16be086299", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "691602c48f55d003b6171c16be086299", new Class[0], Void.TYPE);
            return;
        }
        if (this.trailerList != null) {
            this.trailerList.scrollToPosition(0);
        }
        if (this.expectList != null) {
            this.expectList.scrollToPosition(0);
        }
    }

    /**
     * The patch check comes after super(context) because Java requires the superclass constructor
     * call first, so it runs even when the rest is redirected.
     */
    public ReleaseListAdapter(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "2c381ddf8e86c6dbacf83343e019b962", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "2c381ddf8e86c6dbacf83343e019b962", new Class[]{Context.class}, Void.TYPE);
        }
    }

    @Override
    public View createNormalView(ViewGroup parent, int viewType) {
        View v;
        HeaderFooterRcview trailerRv;
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, "c000973c3149689c959808b562ac7c5e", 4611686018427387904L, new Class[]{ViewGroup.class, Integer.TYPE}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, "c000973c3149689c959808b562ac7c5e", new Class[]{ViewGroup.class, Integer.TYPE}, View.class);
        }
        // viewType comes from getNormalItemViewType: 0 is a title, 1 a trailer section, 2 a
        // coming-movie section, and anything else a movie cell. Each nested list and its adapter
        // are created only here, when the row view is made; bindNormalView only swaps the items.
        switch (viewType) {
            case 0:
                v = inflater.inflate(R.layout.movie_upcoming_list_title, parent, false);
                break;
            case 1:
                v = inflater.inflate(R.layout.movie_upcoming_trailer, parent, false);
                trailerRv = (HeaderFooterRcview) v.findViewById(R.id.rv_hot_movie_content);
                // Stored before setup so resetScroll can reach this list.
                this.trailerList = trailerRv;
                trailerRv.setHasFixedSize(true);
                trailerRv.setHorizontalScrollBarEnabled(false);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                // 0 is LinearLayoutManager's horizontal orientation, giving a sideways scrolling
                // strip inside the vertical list.
                layoutManager.setOrientation(0);
                trailerRv.setLayoutManager(layoutManager);
                trailerRv.setAdapter(new UpcomingTrailerAdapter(context));
                break;
            case 2:
                v = inflater.inflate(R.layout.movie_upcoming_expect_movie, parent, false);
                RecyclerView hotRv = (RecyclerView) v.findViewById(R.id.upcoming_expect_movie);
                hotRv.setHorizontalScrollBarEnabled(false);
                hotRv.setHasFixedSize(true);
                LinearLayoutManager layoutManager2 = new LinearLayoutManager(this.context);
                layoutManager2.setOrientation(0);
                hotRv.setLayoutManager(layoutManager2);
                this.expectList = hotRv;
                hotRv.setAdapter(new UpcomingMovieAdapter(context));
                break;
            default:
                v = inflater.inflate(R.layout.movie_list_item_with_headline_new, parent, false);
                break;
        }
        return v;
    }

    @Override
    public void bindNormalView(ItemViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, "7055d0c21884ecf0d774f80ae5396a2e", 4611686018427387904L, new Class[]{ItemViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, "7055d0c21884ecf0d774f80ae5396a2e", new Class[]{ItemViewHolder.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // The type is recomputed from the item itself, so the casts below hold only while getItem
        // returns the same object that getNormalItemViewType classified.
        int viewType = getNormalItemViewType(position);
        Object obj = getItem(position);
        switch (viewType) {
            case 0:
                holder.setText(R.id.content, obj.toString());
                return;
            // Hands the section's trailers to the nested adapter created in createNormalView, so
            // the row view is reused and only its data changes.
            case 1:
                ((UpcomingTrailerAdapter) ((HeaderFooterRcview) holder.findView(R.id.rv_hot_movie_content)).getAdapter())
                        .setItems(((MovieReleaseListViewModel.TrailerSection) obj).trailers);
                return;
            case 2:
                ((UpcomingMovieAdapter) ((HeaderFooterRcview) holder.findView(R.id.upcoming_expect_movie)).getAdapter())
                        .setItems(((MovieReleaseListViewModel.ComingMovieSection) obj).movies);
                return;
            // Every movie cell gets the same shared binders, and the adapter position travels with
            // the movie in MoviePosition.
            case 3:
                Movie movie = (Movie) obj;
                ((MovieItemView) holder.findView(R.id.movie_cell)).setShowFlag(true)
                        .setScoreBinder(headlineBinder)
                        .setRecommendBinder(categoryBinder)
                        .bind(new MovieItemView.MoviePosition(movie, position));
                return;
            default:
                return;
        }
    }

    @Override
    public int getNormalItemViewType(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "0f976b807ba5396d2d7dd3ad3bb4079d", 4611686018427387904L, new Class[]{Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "0f976b807ba5396d2d7dd3ad3bb4079d", new Class[]{Integer.TYPE}, Integer.TYPE)).intValue();
        }
        // Classifies by runtime class: a String is a title (0), TrailerSection is 1,
        // ComingMovieSection is 2. Anything else, including null, falls through to 3 and is later
        // cast to Movie.
        Object obj = getItem(position);
        if (obj instanceof String) {
            return 0;
        }
        if (obj instanceof MovieReleaseListViewModel.TrailerSection) {
            return 1;
        }
        return obj instanceof MovieReleaseListViewModel.ComingMovieSection ? 2 : 3;
    }

    @Override
    public boolean isEnabled(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "34469f8d380da23e772c641a562fd486", 4611686018427387904L, new Class[]{Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "34469f8d380da23e772c641a562fd486", new Class[]{Integer.TYPE}, Boolean.TYPE)).booleanValue();
        }
        // Only section titles count as enabled. The position is an adapter position, so header
        // and footer rows and positions past the end return false instead of failing in getItem.
        if (position >= getCount() || !(getNormalItem(position) instanceof String)) {
            return false;
        }
        return true;
    }

    // Position of the nearest section title at or before the given position.
    @Override
    public int getItemViewType2(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "a0123793cb27dbb8efd9861a697934d7", 4611686018427387904L, new Class[]{Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "a0123793cb27dbb8efd9861a697934d7", new Class[]{Integer.TYPE}, Integer.TYPE)).intValue();
        }
        // Walks backward one position at a time. For a movie at position 5 under titles at 0 and
        // 4, isEnabled(5) is false and isEnabled(4) is true, so it returns 4.
        int titlePosition = position;
        while (titlePosition >= 0) {
            if (!isEnabled(titlePosition)) {
                titlePosition--;
            } else {
                return titlePosition;
            }
        }
        // Falls back to 0 when no title is found at or before position.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), view, viewGroup}, this, changeQuickRedirect, false, "e116733f2b62bf6ad0913a40b99f6cff", 4611686018427387904L, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(i), view, viewGroup}, this, changeQuickRedirect, false, "e116733f2b62bf6ad0913a40b99f6cff", new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        } else {
            // Reuses the given view when present and inflates the title layout only for a new one.
            // The cast to String means i must be a title position, such as one returned by
            // getItemViewType2.
            View convertView = view;
            if (convertView == null) {
                convertView = this.inflater.inflate(R.layout.movie_upcoming_list_title, viewGroup, false);
            }
            ((TextView) convertView.findViewById(R.id.content)).setText((String) getNormalItem(i));
            return convertView;
        }
    }

    @Override
    public int getItemId2(int i) {
        // The position itself serves as the id, so an id stays with an item only while that item
        // keeps its position.
        return i;
    }

    @Override
    public int getCount() {
        // Delegates to getItemCount, which isEnabled also relies on for its bounds check.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "611a57a2bd58944429541be7d7670bd1", 4611686018427387904L, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "611a57a2bd58944429541be7d7670bd1", new Class[0], Integer.TYPE)).intValue() : getItemCount();
    }
}
