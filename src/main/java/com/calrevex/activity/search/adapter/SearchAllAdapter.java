/*
 * Turns per-category search results into one flat list of mixed row objects for a RecyclerView:
 * group headers, result items, load-more and loading footers, and a no-result row. Callers store
 * each category's pages with putData and set totals, header texts, flags and the category order,
 * then call initAllData. initAllData rebuilds mList by calling one builder per category in
 * mTypeList order. getItemViewType maps each object's class to a view type, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder pushes the object and the highlight text into
 * the holder.
 */
package com.calrevex.activity.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrevex.R;
import com.calrevex.activity.movie.adapter.viewholder.BaseViewHolder;
import com.calrevex.activity.search.adapter.viewholder.ActorAttentionViewHolder;
import com.calrevex.activity.search.adapter.viewholder.CinemaAttentionViewHolder;
import com.calrevex.activity.search.adapter.viewholder.GroupViewHolder;
import com.calrevex.activity.search.adapter.viewholder.IContentClickListener;
import com.calrevex.activity.search.adapter.viewholder.LoadMoresViewHolder;
import com.calrevex.activity.search.adapter.viewholder.LoadingViewHolder;
import com.calrevex.activity.search.adapter.viewholder.NoSearchResultViewHolder;
import com.calrevex.activity.search.adapter.viewholder.SearchDramaHeadBlankHolder;
import com.calrevex.activity.search.adapter.viewholder.SearchDramaViewHolder;
import com.calrevex.activity.search.adapter.viewholder.SearchMovieViewHolder;
import com.calrevex.activity.search.adapter.viewholder.TheatreViewHolder;
import com.calrevex.base.ItemClickCallback;
import com.calrevex.model.Actor;
import com.calrevex.model.Cinema;
import com.calrevex.model.Movie;
import com.calrevex.model.SearchDramaHeadBlank;
import com.calrevex.model.SearchGroup;
import com.calrevex.model.drama.SreachDrama;
import com.calbefen.model.theatre.Theatre;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each row's object class decides its view type, so the flat list may freely mix Actor, Movie,
 * Cinema, SreachDrama, Theatre, SearchGroup, SearchLoadMore, Integer and String entries.
 */
public class SearchAllAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static hook read by nearly every method: when PatchProxy.isSupport reports support, the call
     * is handed to PatchProxy.accessDispatch and the local body below it is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * type_draft：草稿
     * type_actor:演员/影人
     * type_user:用户
     * type_movie:影片
     * type_hot:活动
     * type_cinema:影院
     * type_drama:话剧/演出
     * type_theatre:剧院
     */
    public final static int TYPE_DRAFT = 0;
    /**
     * These category numbers have three uses: keys into maps, view types, and the type carried by
     * SearchLoadMore. The matching slot in mTotals and mInfos is the number minus one, so actor
     * uses index 0 and theatre uses index 6.
     */
    public final static int TYPE_ACTOR = 1;
    public final static int TYPE_USER = 2;
    public final static int TYPE_MOVIE = 3;
    public final static int TYPE_HOT = 4;
    public final static int TYPE_CINEMA = 5;
    public final static int TYPE_DRAMA = 6;
    public final static int TYPE_THEATRE = 7;

    /**
     * These view types are used only for rows that are not category items, and they are chosen so
     * they do not overlap the category numbers 0 to 7.
     */
    private final static int TYPE_GROUP = 8;
    private final static int TYPE_LOAD_MORE = 9;
    private static final int LOADING_TYPE = 12;  //加载
    private final static int TYPE_DRAMA_HEAD_BLANK = 14;

    /**
     * 加载更多中
     */
    public final static int LOADING = 10;
    /**
     * 加载结束
     */
    public final static int LOADING_END = 11;
    /**
     * Holds LOADING or LOADING_END; onBindViewHolder shows the loading row only while this equals
     * 10 (LOADING).
     */
    private int mState;
    /**
     * 总的数据结果集
     */
    private List<Object> mList;
    /**
     * 搜索高亮参数
     */
    private String mText;

    /**
     * The order of this list sets the order of the sections in mList. A category that appears
     * twice is built twice, and a number with no matching case, such as TYPE_DRAFT, is skipped.
     */
    private List<Integer> mTypeList;

    private IContentClickListener mIContentListener;
    /**
     * item的点击事件
     */
    private ItemClickCallback mItemClickListener;

    private LayoutInflater mInflater;

    private Context mContext;

    /**
     * When true, initAllData puts a no-result String at the top. The movie and drama builders then
     * switch to fixed recommendation headers and may add a SearchLoadMore flagged as no-result.
     */
    private boolean mIsNoResult;

    /**
     * When false, a section with fewer items than its total gets a SearchLoadMore row. When true,
     * that row is replaced by a LOADING_END marker, or by nothing if mIsLoad is false.
     */
    private boolean mLoadMore;

    /**
     * Set through setLoadMore. It only matters while mLoadMore is true, where it decides whether a
     * partly loaded section ends in a loading marker.
     */
    private boolean mIsLoad;

    private boolean mTypeDramaOnly;

    private String[] mInfos;

    /**
     * Server totals per category, indexed by category number minus one, for example index 2 for
     * movies. The builders compare them with the loaded count to decide whether more rows can be
     * loaded.
     */
    private int[] mTotals;

    private String mCollectionType;

    private static final int NO_RESULT_ITEM = 13;

    /**
     * Accumulated result pages per category number. initAllData reads these buckets to rebuild
     * mList, and clear empties them.
     */
    private HashMap<Integer, List<Object>> maps;

    public SearchAllAdapter(Context mContext) {
        if (PatchProxy.isSupport(new Object[]{mContext}, this, changeQuickRedirect, false, "e93f7f4f6a76da2a86685706c2213fb4", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mContext}, this, changeQuickRedirect, false, "e93f7f4f6a76da2a86685706c2213fb4", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // mList and maps start empty, so getItemCount is 0 until initAllData builds the rows.
        mList = new ArrayList<Object>();
        maps = new HashMap<>();
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setIItemClickListener(ItemClickCallback listener) {
        mItemClickListener = listener;
    }

    public void setIContentClickListener(IContentClickListener listener) {
        mIContentListener = listener;
    }

    public void isNoResult(boolean isNoResult) {
        mIsNoResult = isNoResult;
    }

    public List<Object> getData() {
        return mList;
    }

    /**
     * 设置加载更多数据
     */
    public void putData(int type, List<Object> list) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type), list}, this, changeQuickRedirect, false, "457b7b6f68d379aca1ce2ed4a85c0969", 4611686018427387904L, new Class[]{Integer.TYPE, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(type), list}, this, changeQuickRedirect, false, "457b7b6f68d379aca1ce2ed4a85c0969", new Class[]{Integer.TYPE, List.class}, Void.TYPE);
            return;
        }
        // The bucket is created even when the incoming page is null or empty, so getList returns
        // an empty list rather than null for a type that was put at least once.
        List<Object> object = maps.get(type);
        if (object == null) {
            object = new ArrayList<>();
            maps.put(type, object);
        }
        if (list == null || list.isEmpty()) {
            return;
        }
        // Pages are appended, so repeated calls accumulate pages until clear; nothing is shown
        // until initAllData rebuilds mList.
        object.addAll(list);
    }

    public void setTypeList(List<Integer> mTypeList) {
        this.mTypeList = mTypeList;
    }

    public void setState(int state, boolean refresh) {
        if (PatchProxy.isSupport(new Object[]{new Integer(state), new Byte(refresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "5f157c0873e7bc4409bbb3aad409cdcb", 4611686018427387904L, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(state), new Byte(refresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "5f157c0873e7bc4409bbb3aad409cdcb", new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // The new state is stored first so that the rebinding below sees it when the loading
        // footer is shown or hidden.
        mState = state;
        if (refresh) {
            // Only the last row is refreshed, because that is where the builders place the footer.
            // On an empty list this asks for position -1, which updateItem ignores.
            updateItem(getItemCount() - 1);
        }
    }

    public void updateItem(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "a36afe45a692539815d6546011a29720", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "a36afe45a692539815d6546011a29720", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // Positions outside 0 to getItemCount()-1 are ignored rather than passed to
            // notifyItemChanged.
            if (getItemCount() <= position || position <= -1) {
                return;
            }
            notifyItemChanged(position);
        }
    }

    public void setLoadMore(boolean loadMore) {
        mIsLoad = loadMore;
    }

    public void isLoadMore(boolean loadMore) {
        mLoadMore = loadMore;
    }

    public List<Object> getList(int type) {
        // Returns the stored bucket for the category, which is null if putData was never called
        // for that type since the last clear.
        return PatchProxy.isSupport(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, "597332b9fdfb9b22cfd3b6459cfb3172", 4611686018427387904L, new Class[]{Integer.TYPE}, List.class) ? (List) PatchProxy.accessDispatch(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, "597332b9fdfb9b22cfd3b6459cfb3172", new Class[]{Integer.TYPE}, List.class) : maps.get(type);
    }

    public void setHighlight(String text) {
        mText = text;
    }

    public void clear() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "439cc3c252a3c85a16a2c28d36a20a9f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "439cc3c252a3c85a16a2c28d36a20a9f", new Class[0], Void.TYPE);
        } else {
            // Both the rows and the stored pages are dropped, but the view is not notified here; a
            // following initAllData call calls notifyDataSetChanged.
            mList.clear();
            maps.clear();
        }
    }

    public void setTotals(int[] totals) {
        this.mTotals = totals;
    }

    public void setInfo(String[] infos) {
        this.mInfos = infos;
    }

    public void setTotal(int position, int total) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), new Integer(total)}, this, changeQuickRedirect, false, "53daa2f5f25df95b02c2d089c6d081a1", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position), new Integer(total)}, this, changeQuickRedirect, false, "53daa2f5f25df95b02c2d089c6d081a1", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            if (mTotals == null) {
                return;
            }
            // position is one-based: setTotal(3, 40) writes mTotals[2], the movie total. Callers
            // pass a category number from 1 to mTotals.length.
            mTotals[position - 1] = total;
        }
    }

    public void isCollectionType(String collectionType) {
        this.mCollectionType = collectionType;
    }

    /**
     * 列表非空时返回 true
     */
    private boolean isListEmpty(List<Object> object) {
        // Returns true only when the list is non-null and has items; the builders use this to
        // return early, adding no header, on a null or empty bucket.
        return PatchProxy.isSupport(new Object[]{object}, this, changeQuickRedirect, false, "dbde3c28176b13a8f7bfbee067e66672", 4611686018427387904L, new Class[]{List.class}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{object}, this, changeQuickRedirect, false, "dbde3c28176b13a8f7bfbee067e66672", new Class[]{List.class}, Boolean.TYPE)).booleanValue() : !(object == null || object.isEmpty());
    }

    /**
     * 影片
     */
    private void movieData(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "d4d7cae01449ce5e0c2085d503f53c0c", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "d4d7cae01449ce5e0c2085d503f53c0c", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        List<Object> objectList = maps.get(position);
        if (!isListEmpty(objectList)) {
            return;
        }
        // In no-result mode the header is the fixed hot-movie title. Otherwise the total and info
        // at index 2 are used, but only when mTotals has more than two entries.
        if (mIsNoResult) {
            mList.add(new SearchGroup(mContext.getString(R.string.hot_movie)));
        } else if (mTotals != null && mTotals.length > 0 && 2 < mTotals.length) {
            mList.add(new SearchGroup(mTotals[2], mInfos[2]));
        }
        mList.addAll(objectList);
        // Footer rule: with a total of 25 and 3 loaded movies and mLoadMore false, the rows are
        // header, 3 movies, then SearchLoadMore(TYPE_MOVIE). When all 25 are loaded, a flagged
        // SearchLoadMore is added only in no-result mode.
        if (mTotals != null && mTotals.length > 0 && 2 < mTotals.length) {
            if (objectList.size() < mTotals[2]) {
                if (!mLoadMore) {
                    mList.add(new SearchLoadMore(TYPE_MOVIE));
                } else if (mIsLoad) {
                    mList.add(LOADING_END);
                }
            } else {
                // This branch is reached when the loaded count has reached the total.
                if (mIsNoResult) {
                    mList.add(new SearchLoadMore(TYPE_MOVIE, mIsNoResult));
                }
            }
        }
    }

    public void setTypeDramaOnly(boolean bool) {
        this.mTypeDramaOnly = bool;
    }

    /**
     * 话剧演出
     */
    private void dramaData(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "55121c295aebfcd073d2e6a361d97c11", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "55121c295aebfcd073d2e6a361d97c11", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        List<Object> objectList = maps.get(position);
        if (!isListEmpty(objectList)) {
            return;
        }

        // Unlike the other sections, drama gets a header only in no-result mode, and it uses the
        // fixed recommendation title instead of a total-based group.
        if (mIsNoResult) {
            mList.add(new SearchGroup(mContext.getString(R.string.recommend_drama)));
        }
        mList.addAll(objectList);
        // The footer uses the drama total at index 5 and follows the same rules as the movie
        // section. It is skipped entirely when mTotals has six or fewer entries.
        if (mTotals != null && mTotals.length > 0 && mTotals.length > 5) {
            if (objectList.size() < mTotals[5]) {
                if (!mLoadMore) {
                    mList.add(new SearchLoadMore(TYPE_DRAMA));
                } else if (mIsLoad) {
                    mList.add(LOADING_END);
                }
            } else {
                if (mIsNoResult) {
                    mList.add(new SearchLoadMore(TYPE_DRAMA, mIsNoResult));
                }
            }
        }
    }

    /**
     * 影院
     */
    private void cinemaData(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "dc5e4ee77330607dda39545bf26a5ba3", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "dc5e4ee77330607dda39545bf26a5ba3", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        List<Object> objectList = maps.get(position);
        if (!isListEmpty(objectList)) {
            return;
        }
        // mTotals and mInfos are read here without a null or length check, so both must hold at
        // least five entries before a cinema section is built.
        mList.add(new SearchGroup(mTotals[4], mInfos[4]));
        mList.addAll(objectList);
        if (objectList.size() < mTotals[4]) {
            if (!mLoadMore) {
                mList.add(new SearchLoadMore(TYPE_CINEMA));
            } else if (mIsLoad) {
                mList.add(LOADING_END);
            }
        }
    }

    /**
     * 影人
     */
    private void actorData(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "828f9ef735c03f8a094a4fbc07d4258e", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "828f9ef735c03f8a094a4fbc07d4258e", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        List<Object> objectList = maps.get(position);
        if (!isListEmpty(objectList)) {
            return;
        }
        // The actor section reads index 0 of mTotals and mInfos. Its header, items and footer
        // follow the same pattern as the cinema section.
        mList.add(new SearchGroup(mTotals[0], mInfos[0]));
        mList.addAll(objectList);
        if (objectList.size() < mTotals[0]) {
            if (!mLoadMore) {
                mList.add(new SearchLoadMore(TYPE_ACTOR));
            } else if (mIsLoad) {
                mList.add(LOADING_END);
            }
        }

    }

    /**
     * 用户
     */
    private void userData(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "62fc5068da4799c712a5cc5cc0f289b2", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "62fc5068da4799c712a5cc5cc0f289b2", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        List<Object> objectList = maps.get(position);
        if (!isListEmpty(objectList)) {
            return;
        }
        // The user section uses index 1. It adds SearchLoadMore(TYPE_USER), but getItemViewType
        // has no branch for user result objects.
        mList.add(new SearchGroup(mTotals[1], mInfos[1]));
        mList.addAll(objectList);
        if (objectList.size() < mTotals[1]) {
            if (!mLoadMore) {
                mList.add(new SearchLoadMore(TYPE_USER));
            } else if (mIsLoad) {
                mList.add(LOADING_END);
            }
        }
    }

    /**
     * 活动
     */
    private void activityData(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "ba6333fde2af36378b9598398d50b1e2", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "ba6333fde2af36378b9598398d50b1e2", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        List<Object> objectList = maps.get(position);
        if (!isListEmpty(objectList)) {
            return;
        }
        // The activity section uses index 3, and its load-more row carries TYPE_HOT.
        mList.add(new SearchGroup(mTotals[3], mInfos[3]));
        mList.addAll(objectList);
        if (objectList.size() < mTotals[3]) {
            if (!mLoadMore) {
                mList.add(new SearchLoadMore(TYPE_HOT));
            } else if (mIsLoad) {
                mList.add(LOADING_END);
            }
        }
    }

    /**
     * 剧院
     */
    private void theatreData(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "abb9b70347fa742e4c3f50bc8a94587e", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "abb9b70347fa742e4c3f50bc8a94587e", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        List<Object> objectList = maps.get(position);
        if (!isListEmpty(objectList)) {
            return;
        }
        // The theatre section uses index 6, so mTotals and mInfos need at least seven entries
        // before it is built.
        mList.add(new SearchGroup(mTotals[6], mInfos[6]));
        mList.addAll(objectList);
        if (objectList.size() < mTotals[6]) {
            if (!mLoadMore) {
                mList.add(new SearchLoadMore(TYPE_THEATRE));
            } else if (mIsLoad) {
                // The Integer added here is the value 7, not LOADING_END. getItemViewType still
                // maps any Integer to LOADING_TYPE, so it is drawn as the loading row.
                mList.add(TYPE_THEATRE);
            }
        }
    }

    /**
     * 初始化所有数据
     */
    public void initAllData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "56175e8b8f5034080573bdfd3201a1e1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "56175e8b8f5034080573bdfd3201a1e1", new Class[0], Void.TYPE);
            return;
        }
        // The whole list is rebuilt from maps on each call, so stored pages that are still present
        // reappear in full.
        mList.clear();

        if (mIsNoResult) {
            // Inserting a String at index 0 makes the first row the no-result item, because
            // getItemViewType maps any String to NO_RESULT_ITEM.
            mList.add(0, mContext.getString(R.string.search_no_result_data));
        }

        // Without categories the view is notified of the cleared list before returning, so no
        // stale rows remain.
        if (mTypeList == null || mTypeList.isEmpty()) {
            notifyDataSetChanged();
            return;
        }

        // Each category number is passed to its builder as the maps key, so the section for the
        // category at mTypeList index i follows all sections before it.
        for (int i = 0; i < mTypeList.size(); i++) {
            switch (mTypeList.get(i)) {
                case TYPE_MOVIE:
                    /**热映影片**/
                    movieData(TYPE_MOVIE);
                    break;
                case TYPE_USER:
                    /**用户**/
                    userData(TYPE_USER);
                    break;
                case TYPE_ACTOR:
                    /**影人**/
                    actorData(TYPE_ACTOR);
                    break;
                case TYPE_CINEMA:
                    /**影院**/
                    cinemaData(TYPE_CINEMA);
                    break;
                case TYPE_HOT:
                    /**活动**/
                    activityData(TYPE_HOT);
                    break;
                case TYPE_THEATRE:
                    /**剧院**/
                    theatreData(TYPE_THEATRE);
                    break;
                case TYPE_DRAMA:
                    /**推荐演出**/
                    dramaData(TYPE_DRAMA);
                    break;
            }
        }
        // The full refresh is needed because the rebuilt list can differ from the old one in
        // length and row types at any position.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Returns the size of mList; the isEmpty check still yields 0 for an empty list, the same
        // value size gives.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "703a2455a87fd50cf09769e2f91578a0", 4611686018427387904L, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "703a2455a87fd50cf09769e2f91578a0", new Class[0], Integer.TYPE)).intValue() : mList.isEmpty() ? 0 : mList.size();
    }

    public Object getData(int position) {
        // Gives callers the raw row object at a position, which may be a header, a footer marker
        // or an item; out-of-range positions throw from List.get.
        return PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "8e65fdd48caf049ef5af7d8aba78fbfe", 4611686018427387904L, new Class[]{Integer.TYPE}, Object.class) ? PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "8e65fdd48caf049ef5af7d8aba78fbfe", new Class[]{Integer.TYPE}, Object.class) : mList.get(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, "6f28d9619e553474031b1ba2cec867ce", 4611686018427387904L, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, "6f28d9619e553474031b1ba2cec867ce", new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // The order of the instanceof checks matters: holders with their own bind signatures are
        // handled first, and everything else falls through to the generic BaseViewHolder branch.
        if (holder instanceof ActorAttentionViewHolder) {
            ActorAttentionViewHolder viewHolder = (ActorAttentionViewHolder) holder;
            viewHolder.setText(mText).setView((Actor) mList.get(position));
        } else if (holder instanceof TheatreViewHolder) {
            ((TheatreViewHolder) holder).setTextView(mText).setView((Theatre) mList.get(position), position);
        } else if (holder instanceof CinemaAttentionViewHolder) {
            ((CinemaAttentionViewHolder) holder).setTextView(mText).setView((Cinema) mList.get(position));
        } else if (holder instanceof LoadingViewHolder) {
            // 10 is the LOADING state, so the spinner shows only while a page is in flight and
            // hides after setState(LOADING_END, true).
            if (mState == 10) {
                ((LoadingViewHolder) holder).show();
            } else {
                ((LoadingViewHolder) holder).hide();
            }
        } else if (holder instanceof NoSearchResultViewHolder) {
            ((NoSearchResultViewHolder) holder).setText(mContext.getString(R.string.search_no_result_data));
        } else if (holder instanceof SearchDramaHeadBlankHolder) {
            // 空白头部无需绑定数据
        } else {
            // Group, movie, drama and load-more holders are bound here through resetView. A holder
            // type that has no branch above and is not a BaseViewHolder would fail this cast.
            BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
            baseViewHolder.setText(mText).resetView(mList.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, "0dcccc1c13775ec0a7302ab7e0a8ea83", 4611686018427387904L, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, "0dcccc1c13775ec0a7302ab7e0a8ea83", new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        }
        // holder stays null for any viewType without a case, including 0, which getItemViewType
        // returns for unmatched objects.
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case TYPE_GROUP: //小标题
                view = mInflater.inflate(R.layout.adapter_search_group, parent, false);
                holder = new GroupViewHolder(view).setOnItemClickListener(mItemClickListener);
                break;
            case TYPE_ACTOR: //影人
                view = mInflater.inflate(R.layout.adapter_search_actor_item, parent, false);
                holder = new ActorAttentionViewHolder(view, this, mContext, mCollectionType).setOnItemClickListener(mItemClickListener);
                break;
            case TYPE_MOVIE: //影片
                view = mInflater.inflate(R.layout.item_search_view_holder, parent, false);
                holder = new SearchMovieViewHolder(view).setOnItemClickListener(mItemClickListener);
                break;
            case TYPE_CINEMA: //影院

                view = mInflater.inflate(R.layout.search_adaper_cinema_item_layout, parent, false);
                // The cinema holder is wired through setItemClickListener, whereas the other
                // holders use setOnItemClickListener.
                holder = new CinemaAttentionViewHolder(view, mContext).setItemClickListener(mItemClickListener);
                break;
            case TYPE_DRAMA: //演出
                view = mInflater.inflate(R.layout.adapter_search_show_item, parent, false);
                holder = new SearchDramaViewHolder(view).setOnItemClickListener(mItemClickListener);
                break;
            case TYPE_LOAD_MORE: //加载更多
                view = mInflater.inflate(R.layout.layout_load_more_search, parent, false);
                holder = new LoadMoresViewHolder(view).setOnItemClickListener(mItemClickListener);
                break;
            case LOADING_TYPE:
                view = mInflater.inflate(R.layout.walalist_loading_layout, parent, false);
                holder = new LoadingViewHolder(view);
                break;
            case NO_RESULT_ITEM:
                view = mInflater.inflate(R.layout.layout_search_no_result_item, parent, false);
                holder = new NoSearchResultViewHolder(view);
                break;
            case TYPE_THEATRE:
                view = mInflater.inflate(R.layout.venue_search_result_item, parent, false);
                holder = new TheatreViewHolder(view, mContext, mCollectionType).setOnItemClickListener(mItemClickListener);
                break;
            case TYPE_DRAMA_HEAD_BLANK:
                view = mInflater.inflate(R.layout.layout_search_drama_head_blank, parent, false);
                holder = new SearchDramaHeadBlankHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "ef347f9b9b6b83589b20042ee36d8824", 4611686018427387904L, new Class[]{Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "ef347f9b9b6b83589b20042ee36d8824", new Class[]{Integer.TYPE}, Integer.TYPE)).intValue();
        }
        // The view type is decided only by the row object's class. Any Integer becomes a loading
        // row and any String becomes the no-result row, whatever its value.
        Object type = mList.get(position);
        if (type instanceof SearchGroup) {
            return TYPE_GROUP;
        } else if (type instanceof SearchDramaHeadBlank) {
            return TYPE_DRAMA_HEAD_BLANK;
        } else if (type instanceof Actor) {
            return TYPE_ACTOR;
        } else if (type instanceof Movie) {
            return TYPE_MOVIE;
        } else if (type instanceof Cinema) {
            return TYPE_CINEMA;
        } else if (type instanceof SreachDrama) {
            return TYPE_DRAMA;
        } else if (type instanceof SearchLoadMore) {
            return TYPE_LOAD_MORE;
        } else if (type instanceof Integer) {
            return LOADING_TYPE;
        } else if (type instanceof String) {
            return NO_RESULT_ITEM;
        } else if (type instanceof Theatre) {
            return TYPE_THEATRE;
        }
        // Reached for objects matching none of the classes above. 0 equals TYPE_DRAFT, which
        // onCreateViewHolder does not handle.
        return 0;
    }

    /**
     * Footer marker for a section: type records which category to load more of, and mIsNoResult,
     * false unless set by the second constructor, marks footers added in no-result mode.
     */
    public static class SearchLoadMore {
        public int type;
        public boolean mIsNoResult;

        public SearchLoadMore(int type) {
            this.type = type;
        }

        public SearchLoadMore(int type, boolean mIsNoResult) {
            this.mIsNoResult = mIsNoResult;
            this.type = type;
        }
    }
}
