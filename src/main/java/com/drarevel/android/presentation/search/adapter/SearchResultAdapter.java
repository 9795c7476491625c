/*
 * Feeds a RecyclerView of mixed search results by mapping each item's class to a view type: cinema
 * 1, movie 2, actor 3, news 4, folded cinema row 5, section title 6, recommend marker 7, and
 * anything else 0. createNormalView builds a matching view for that type, and bindNormalView fills
 * it. setWindow swaps in an ItemWindow's list as the adapter items and keeps the window, so movie
 * rows can be numbered relative to its start. Actor, cinema and news views are bound through
 * BlockView and get this adapter as their RefreshListener, so a block can trigger refresh, which
 * calls notifyDataSetChanged. The keyword reaches each result view only once, when that view is
 * created.
 */
package com.drarevel.android.presentation.search.adapter;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.ItemViewHolder;
import com.drarevel.android.data.search.vertical.model.ActorInfo;
import com.drarevel.android.data.search.vertical.model.CinemaInfoSearch;
import com.drarevel.android.data.search.vertical.model.NewsSearchInfo;
import com.drarevel.android.presentation.search.R;
import com.drarevel.android.presentation.search.blocks.ActorItemView;
import com.drarevel.android.presentation.search.blocks.CinemaItemBlock;
import com.drarevel.android.presentation.search.blocks.FoldItemBlock;
import com.drarevel.android.presentation.search.blocks.MovieItemView;
import com.drarevel.android.presentation.search.blocks.NewsItemView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchResultAdapter extends HeaderFooterAdapter<Object> implements RefreshListener {
    /**
     * Redirect slot that every PatchProxy.isSupport call in the adapter's own methods checks. When
     * isSupport matches, the call goes to PatchProxy.accessDispatch and the normal body is
     * skipped; the nested classes use their own patchRedirect fields instead.
     */
    public static ChangeQuickRedirect typeIds;
    /**
     * Plain data holder for a folded cinema row. It is passed to FoldItemBlock.setData and has no
     * behaviour of its own.
     */
    public static class CinemaSection {
        public int offset;
        public int total;
        public int count;
        public int rank;
        public String title;
    }

    /**
     * Section header item that holds a list type and turns it into a title through the titles map
     * filled in the constructor. bindNormalView shows that text for view type 6.
     */
    public static class TitleProvider {
        public static ChangeQuickRedirect patchRedirect;
        public SparseIntArray titles;

        public TitleProvider(int type) {
            if (PatchProxy.isSupport(new Object[]{new Integer(type)}, this, patchRedirect, false, "6df9395dee1009e6aa1a4c71da29a230", 6917529027641081856L, new Class[]{Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(type)}, this, patchRedirect, false, "6df9395dee1009e6aa1a4c71da29a230", new Class[]{Integer.TYPE}, Void.TYPE);
                return;
            }
            // Only types 0, 1, 2 and 4 get a title; type 3 has no entry.
            this.titles = new SparseIntArray();
            this.type = type;
            this.titles.put(1, R.string.search_split_title_actor);
            this.titles.put(2, R.string.search_split_title_cinema);
            this.titles.put(0, R.string.search_split_title_movie);
            this.titles.put(4, R.string.search_split_title_news);
        }

        public int type;

        public String getTitle(Context context) {
            // SparseIntArray.get returns 0 for a missing key, so an unmapped type such as 3 yields
            // an empty string rather than a lookup with id 0.
            return PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "21ebfa48adfaa42d487fced9f636e47b", 4611686018427387904L, new Class[]{Context.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "21ebfa48adfaa42d487fced9f636e47b", new Class[]{Context.class}, String.class) : this.titles.get(type) != 0 ? context.getString(this.titles.get(type)) : "";
        }
    }

    /**
     * Pairs the adapter's item list with an inclusive range [start, end] of adapter positions. The
     * constructor's -1 for both ends means no range, so contains is false for every non-negative
     * position.
     */
    public static class ItemWindow {
        public static ChangeQuickRedirect patchRedirect;
        public List<Object> items;
        public int start;
        public int end;

        public ItemWindow() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "2143e43047420c3bf0d4db5ac81b1e6e", 6917529027641081856L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "2143e43047420c3bf0d4db5ac81b1e6e", new Class[0], Void.TYPE);
                return;
            }
            this.items = new ArrayList<>();
            this.start = -1;
            this.end = -1;
        }

        public boolean contains(int i) {
            // Both ends count: with start 3 and end 7, positions 3 through 7 are inside.
            return i >= this.start && i <= this.end;
        }

        // Converts an adapter position inside [start, end] into an index relative to start.
        public int toLocalPosition(int i) {
            // With start 3 and end 7, position 5 gives 2, while position 9 lies outside and comes
            // back unchanged as 9.
            return PatchProxy.isSupport(new Object[]{new Integer(i)}, this, patchRedirect, false, "00734ca20ff941a5a0a74c894f061233", 4611686018427387904L, new Class[]{Integer.TYPE}, Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, patchRedirect, false, "00734ca20ff941a5a0a74c894f061233", new Class[]{Integer.TYPE}, Integer.TYPE)).intValue() : contains(i) ? i - this.start : i;
        }
    }

    public interface OnKeywordChangeListener {
        void onKeywordChanged(String keyword, boolean autoComplete);
    }

    /**
     * Marker item with no data whose presence yields view type 7, which inflates the recommend
     * layout and is never bound.
     */
    public static class RecommendMarker {
    }

    public String keyword;
    /**
     * View types whose views are bound through BlockView, set to 3, 1, 2 and 4 in the constructor.
     * bindNormalView tests type 2 first, so only 3, 1 and 4 actually reach the BlockView branch.
     */
    public List<Integer> typeIds2;

    public boolean isSpecialType(int i) {
        return PatchProxy.isSupport(new Object[]{new Integer(i)}, this, typeIds, false, "b70f706a9b5fbbdc3d995d5055f3fa74", 4611686018427387904L, new Class[]{Integer.TYPE}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, typeIds, false, "b70f706a9b5fbbdc3d995d5055f3fa74", new Class[]{Integer.TYPE}, Boolean.TYPE)).booleanValue() : this.typeIds2.contains(Integer.valueOf(i));
    }

    /**
     * Window used to turn movie positions into local ones. Until setWindow is called it is empty
     * with range -1..-1, so movie rows get their adapter position unchanged.
     */
    public ItemWindow window;

    public SearchResultAdapter(Context context, String keyword) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, keyword}, this, typeIds, false, "51b9ceb1e7cd07b3d874dbcdadd515b3", 6917529027641081856L, new Class[]{Context.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, keyword}, this, typeIds, false, "51b9ceb1e7cd07b3d874dbcdadd515b3", new Class[]{Context.class, String.class}, Void.TYPE);
        } else {
            this.typeIds2 = Arrays.asList(new Integer[]{3, 1, 2, 4});
            this.window = new ItemWindow();
            this.keyword = keyword;
        }
    }

    /**
     * Replaces both the window and the adapter items from the same ItemWindow, which keeps the
     * positions given to toLocalPosition tied to the list being shown.
     */
    public void setWindow(ItemWindow itemWindow) {
        if (PatchProxy.isSupport(new Object[]{itemWindow}, this, typeIds, false, "78be420392ac295e730c24e5b1ee351a", 4611686018427387904L, new Class[]{ItemWindow.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{itemWindow}, this, typeIds, false, "78be420392ac295e730c24e5b1ee351a", new Class[]{ItemWindow.class}, Void.TYPE);
            return;
        }
        this.window = itemWindow;
        super.setItems(itemWindow.items);
    }

    /**
     * Only affects views created after this call, because createNormalView copies the keyword into
     * each view once; rows that already exist keep the earlier keyword.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getNormalItemViewType(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, typeIds, false, "f74be02eed62f43726085cc10ddab0f4", 4611686018427387904L, new Class[]{Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, typeIds, false, "f74be02eed62f43726085cc10ddab0f4", new Class[]{Integer.TYPE}, Integer.TYPE)).intValue();
        }
        Object item = getItem(i);
        if (item instanceof CinemaInfoSearch) {
            return 1;
        }
        if (item instanceof Movie) {
            return 2;
        }
        if (item instanceof ActorInfo) {
            return 3;
        }
        if (item instanceof NewsSearchInfo) {
            return 4;
        }
        if (item instanceof CinemaSection) {
            return 5;
        }
        if (item instanceof TitleProvider) {
            return 6;
        }
        return item instanceof RecommendMarker ? 7 : 0;
    }

    @Override
    public void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, typeIds, false, "f39e4c906816df5f689a5be1ba84b599", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, typeIds, false, "f39e4c906816df5f689a5be1ba84b599", new Class[0], Void.TYPE);
        } else {
            notifyDataSetChanged();
        }
    }

    @Override
    public View createNormalView(ViewGroup viewGroup, int i) {
        if (PatchProxy.isSupport(new Object[]{viewGroup, new Integer(i)}, this, typeIds, false, "baff0056d28a5f0cd389ff4e1d62ebf2", 4611686018427387904L, new Class[]{ViewGroup.class, Integer.TYPE}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{viewGroup, new Integer(i)}, this, typeIds, false, "baff0056d28a5f0cd389ff4e1d62ebf2", new Class[]{ViewGroup.class, Integer.TYPE}, View.class);
        } else if (i == 3) {
            ActorItemView actorItemView = new ActorItemView(viewGroup.getContext());
            actorItemView.setKeyword(this.keyword);
            return actorItemView;
        } else if (i == 1) {
            CinemaItemBlock cinemaItemView = new CinemaItemBlock(viewGroup.getContext());
            cinemaItemView.setKeyword(this.keyword);
            return cinemaItemView;
        } else if (i == 2) {
            MovieItemView movieItemView = new MovieItemView(viewGroup.getContext());
            movieItemView.setKeyword(this.keyword);
            return movieItemView;
        } else if (i == 4) {
            NewsItemView newsItemView = new NewsItemView(viewGroup.getContext());
            newsItemView.setKeyword(this.keyword);
            return newsItemView;
        } else if (i == 5) {
            FoldItemBlock foldItemView = new FoldItemBlock(viewGroup.getContext());
            // The fold view is tagged with its view type, which in this branch is always 5.
            foldItemView.setTag(Integer.valueOf(i));
            return foldItemView;
        } else if (i == 6) {
            return this.inflater.inflate(R.layout.search_result_split_title, viewGroup, false);
        } else {
            if (i == 7) {
                return this.inflater.inflate(R.layout.search_only_recommend, viewGroup, false);
            }
            // Fallback for type 0 and any other unlisted type: a bare TextView with a fixed
            // message that bindNormalView never touches.
            TextView textView = new TextView(viewGroup.getContext());
            textView.setText("不支持的类型！");
            return textView;
        }
    }

    @Override
    public void bindNormalView(ItemViewHolder itemViewHolder, int i) {
        if (PatchProxy.isSupport(new Object[]{itemViewHolder, new Integer(i)}, this, typeIds, false, "a6899e80ec97634efafc2e37ed8efb65", 4611686018427387904L, new Class[]{ItemViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{itemViewHolder, new Integer(i)}, this, typeIds, false, "a6899e80ec97634efafc2e37ed8efb65", new Class[]{ItemViewHolder.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        int normalItemViewType = getNormalItemViewType(i);
        if (normalItemViewType == 2) {
            ((MovieItemView) itemViewHolder.itemView).bind((Movie) getItem(i), this.window.toLocalPosition(i));
        } else if (isSpecialType(normalItemViewType)) {
            // Actor, cinema and news rows get the raw adapter position and this adapter as their
            // refresh listener. The listener is set again on every bind, so a reused view always
            // points back here.
            BlockView blockView = (BlockView) itemViewHolder.itemView;
            blockView.bind(getItem(i), i);
            blockView.setRefreshListener(this);
        } else if (normalItemViewType == 5) {
            ((FoldItemBlock) itemViewHolder.itemView).setData((CinemaSection) getItem(i));
        } else if (normalItemViewType == 6) {
            ((TextView) itemViewHolder.itemView.findViewById(R.id.title)).setText(((TitleProvider) getItem(i)).getTitle(this.context));
        }
    }
}
