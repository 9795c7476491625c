/*
 * Builds the rows of a search suggestion list from optional movie and drama hot-word blocks plus
 * the user's recent searches, which are kept in preferences as one string. Callers feed it through
 * insertKey, putDramaHotWord, putMovieHotWord or clear, and each of these ends in initData.
 * initData posts a rebuild of the shared lists field and then calls notifyDataSetChanged.
 * getItemViewType maps each row object's class to a view type, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder hands the row object to that holder. Nearly every method
 * first asks PatchProxy whether a patched body should run instead.
 */
package com.calrevex.activity.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrevex.R;
import com.calrevex.activity.movie.adapter.viewholder.BaseViewHolder;
import com.calrevex.activity.search.SearchRecord;
import com.calrevex.activity.search.adapter.viewholder.DramaHotViewHolder;
import com.calrevex.activity.search.adapter.viewholder.ITagViewClickListener;
import com.calrevex.activity.search.adapter.viewholder.MovieHotViewHolder;
import com.calrevex.activity.search.adapter.viewholder.RecordViewHolder;
import com.calrevex.activity.search.adapter.viewholder.SearchRecordClearViewHolder;
import com.calrevex.activity.search.adapter.viewholder.SearchRecordViewHolder;
import com.calrevex.base.ItemClickCallback;
import com.calrevex.base.util.StringUtils;
import com.calrevex.model.json.HotWordFeed;
import com.calbefen.util.CallbackHandler;
import com.drarevel.account.utils.PreferenceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * The row kind is taken from the Java class of each element in lists, so adding a row kind means
 * changing getItemViewType, onCreateViewHolder and onBindViewHolder together.
 */
public class SearchRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Hook read by every PatchProxy guard below; while it is null, the original method bodies run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Preference key holding all stored records as one comma-separated string, shared by every
     * instance whatever its recordType.
     */
    private static final String SP_RECORD = "searchRecord";
    /**
     * View type codes returned by getItemViewType; TYPE_DRAFT is the fallback for an unknown row
     * class, and onCreateViewHolder creates no holder for it.
     */
    public static final int TYPE_DRAFT = 0;
    public static final int TYPE_RECORD = 1;
    public static final int TYPE_CLEAR = 2;
    private static final int TYPE_DRAMA_HOT = 3;
    private static final int TYPE_MOVIE_HOT = 4;
    private static final int TYPE_RECORD_ITEM = 5;
    public static final String cinema_type = "cinema_record";
    public static final String deafault_type = "deafault_type";
    /**
     * Mixed row objects in display order: MovieWordsBean, DramaWordsBean, an Integer header,
     * SearchRecord items and a trailing String for the clear row. initData rebuilds it from
     * scratch each time.
     */
    private List<Object> lists;
    private LayoutInflater mInflater;
    /**
     * Hot-word blocks set by putDramaHotWord and putMovieHotWord; null leaves that block out of
     * the list.
     */
    private HotWordFeed.DramaWordsBean mDrama;
    private HotWordFeed.MovieWordsBean mMovie;
    private Context mContext;
    private ItemClickCallback iItemClickListener;
    private ITagViewClickListener mTagListener;
    /**
     * Told whether to show a record title on each rebuild; may be null, and every call is checked
     * for that.
     */
    private IRecordTitleShowToggle mToogleListener;
    /**
     * Tag written with each new record and matched when records are read back, so adapters created
     * with different values show different records from the same stored string.
     */
    private String recordType;

    public SearchRecordAdapter(Context context, IRecordTitleShowToggle listener, String recordType) {
        // PatchProxy guard: when a patch is registered for this method, the patched body runs and
        // the original body is skipped.
        if (PatchProxy.isSupport(new Object[]{context, listener, recordType}, this, changeQuickRedirect, false, "5b9f85f011ca57f8aa810cc8e28bfd49", 6917529027641081856L, new Class[]{Context.class, IRecordTitleShowToggle.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, listener, recordType}, this, changeQuickRedirect, false, "5b9f85f011ca57f8aa810cc8e28bfd49", new Class[]{Context.class, IRecordTitleShowToggle.class, String.class}, Void.TYPE);
            return;
        }
        lists = new ArrayList<>();
        this.mContext = context;
        this.mToogleListener = listener;
        mInflater = LayoutInflater.from(mContext);
        this.recordType = recordType;
    }

    public void setIItemClickListener(ItemClickCallback listener) {
        iItemClickListener = listener;
    }

    public void setITagViewListener(ITagViewClickListener listener) {
        mTagListener = listener;
    }

    /**
     * Ignores blank keys, otherwise moves the key to the front of the stored records and rebuilds
     * the rows.
     */
    public void insertKey(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, "b23b65c8a3d90fe6ea5ecd4f1e52c302", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, "b23b65c8a3d90fe6ea5ecd4f1e52c302", new Class[]{String.class}, Void.TYPE);
            return;
        }
        if (StringUtils.isBlankText(key)) {
            return;
        }
        // Storage is written before initData so that the posted rebuild reads the new record.
        setSpSort(key);
        initData();
    }

    // Records are stored as "key:type," entries, newest first, at most five. A ',' in the key is
    // stored as "%2C" (and a '%' as "%25"), so it doesn't split the entry.
    private void setSpSort(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, "07c97b65eafc7bec26efc1856f816532", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, "07c97b65eafc7bec26efc1856f816532", new Class[]{String.class}, Void.TYPE);
            return;
        }
        // A missing value and an empty string both lead to a list holding only the new entry.
        String storedRecords = PreferenceUtils.getString(SP_RECORD);
        // '%' is escaped before ',' so that a literal "%2C" typed in a key becomes "%252C" and is
        // not read back as a comma. For example, "a,b" is stored as "a%2Cb".
        String storedKey = key.replace("%", "%25").replace(",", "%2C");
        StringBuffer buffer = new StringBuffer();
        int count = 0;
        // The new entry is written first so that it lands at the top of the list.
        if (!TextUtils.isEmpty(key)) {
            buffer.append(storedKey).append(":").append(recordType).append(",");
            count++;
        }
        if (!TextUtils.isEmpty(storedRecords)) {
            String[] records = storedRecords.split(",");
            for (String tempKey : records) {
                // Only an old entry with exactly the same key and type is dropped, so the same
                // search is not stored twice. For example, inserting "ab" keeps "abc:x".
                if (tempKey.equals(storedKey + ":" + recordType)) continue;
                // The new entry counts toward the limit, so with three old entries stored "z"
                // gives "z:t,a:t,b:t,c:t," and a sixth distinct entry pushes out the oldest.
                if (count >= 5) break;
                count++;
                buffer.append(tempKey).append(",");
            }
        }
        // Always ends with ',', which split drops as a trailing empty item when the string is read
        // back.
        PreferenceUtils.putString(SP_RECORD, buffer.toString());
    }

    /**
     * Erases every stored record for all record types, then rebuilds the rows.
     */
    public void clear() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ed6265d9177b666ac9e593ff1f44b22d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ed6265d9177b666ac9e593ff1f44b22d", new Class[0], Void.TYPE);
            return;
        }
        // Storage is erased only when more than one row is shown. A non-empty record section adds
        // at least three rows (header, record and clear), so it always passes this test, while a
        // list holding a single hot-word block leaves storage untouched.
        if (lists != null && lists.size() > 1) {
            PreferenceUtils.putString(SP_RECORD, null);
        }
        initData();
    }

    /**
     * Does the rebuild in a posted Runnable, so lists changes after this method returns and not
     * during the caller's own work.
     */
    public void initData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a690a1aee8c5281cb76b2816a50236ed", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a690a1aee8c5281cb76b2816a50236ed", new Class[0], Void.TYPE);
            return;
        }
        new CallbackHandler().post(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c5db4ea93e67c672d2b944bebc01d76f", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c5db4ea93e67c672d2b944bebc01d76f", new Class[0], Void.TYPE);
                    return;
                }
                // lists is cleared and refilled in place rather than replaced, so getItemCount and
                // getData read the same object while the rebuild runs.
                lists.clear();
                List<SearchRecord> items = new ArrayList<>();
                if (mDrama != null) {
                    lists.add(mDrama);
                }
                // Inserting at index 0 puts the movie block above the drama block, whichever of
                // the two was set first.
                if (mMovie != null) {
                    lists.add(0, mMovie);
                }
                getSearchRecords(items);
                lists.addAll(items);
                if (!items.isEmpty()) {
                    if (mToogleListener != null) {
                        mToogleListener.toggleRecordTitleShow(false);
                    }
                    // Inserts the header Integer just before the records. With both hot blocks and
                    // two records, [movie, drama, r1, r2] has size 4, so the header goes in at 4 -
                    // 2 = 2, giving [movie, drama, 5, r1, r2] before the clear text is added.
                    lists.add(lists.size() - items.size(), TYPE_RECORD_ITEM);
                    // The clear row is a String, and that is what getItemViewType turns into
                    // TYPE_CLEAR.
                    lists.add(mContext.getString(R.string.search_clear_word));
                } else {
                    if (mToogleListener != null) {
                        mToogleListener.toggleRecordTitleShow(false);
                    }
                }
                // Rows can be added, removed or reordered on any rebuild, so the whole list is
                // refreshed instead of single items.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Replaces the drama block; passing null removes it on the rebuild.
     */
    public void putDramaHotWord(HotWordFeed.DramaWordsBean dramaWords) {
        if (PatchProxy.isSupport(new Object[]{dramaWords}, this, changeQuickRedirect, false, "074ad2c53f52af308b503035866b4a2e", 4611686018427387904L, new Class[]{HotWordFeed.DramaWordsBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dramaWords}, this, changeQuickRedirect, false, "074ad2c53f52af308b503035866b4a2e", new Class[]{HotWordFeed.DramaWordsBean.class}, Void.TYPE);
            return;
        }
        this.mDrama = dramaWords;
        initData();
    }

    /**
     * Replaces the movie block; passing null removes it on the rebuild.
     */
    public void putMovieHotWord(HotWordFeed.MovieWordsBean movieWordsBean) {
        if (PatchProxy.isSupport(new Object[]{movieWordsBean}, this, changeQuickRedirect, false, "d184f9396187bc8b3d422c4c554bb66f", 4611686018427387904L, new Class[]{HotWordFeed.MovieWordsBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieWordsBean}, this, changeQuickRedirect, false, "d184f9396187bc8b3d422c4c554bb66f", new Class[]{HotWordFeed.MovieWordsBean.class}, Void.TYPE);
            return;
        }
        this.mMovie = movieWordsBean;
        initData();
    }

    /**
     * Fills recordList with the stored records for this recordType, newest first, as setSpSort
     * wrote them.
     */
    private void getSearchRecords(List<SearchRecord> recordList) {
        if (PatchProxy.isSupport(new Object[]{recordList}, this, changeQuickRedirect, false, "aa817f52003024ff873aed175799a8b3", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{recordList}, this, changeQuickRedirect, false, "aa817f52003024ff873aed175799a8b3", new Class[]{List.class}, Void.TYPE);
            return;
        }
        // The list is cleared first, so any earlier contents of the argument are dropped.
        recordList.clear();
        String storedRecords = PreferenceUtils.getString(SP_RECORD);
        if (!TextUtils.isEmpty(storedRecords)) {
            String[] strings = storedRecords.split(",");
            for (String s : strings) {
                // An entry passes if this adapter's type text appears anywhere in it, not only
                // after the ':'. An empty or null recordType matches nothing, so such an adapter
                // shows no records.
                if (!TextUtils.isEmpty(recordType) && s.contains(recordType)) {
                    // Each entry is expected in the form "key:type", a ',' or '%' of its key
                    // escaped. The type follows the last ':', so a key that itself contains ':'
                    // stays whole.
                    int sep = s.lastIndexOf(':');
                    SearchRecord record = new SearchRecord();
                    // Decoding runs in the opposite order to encoding: "a%2Cb" becomes "a,b", and
                    // "%252C" becomes "%2C".
                    record.setKey(s.substring(0, sep).replace("%2C", ",").replace("%25", "%"));
                    record.setRecordtype(s.substring(sep + 1));
                    recordList.add(record);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "94d83397085ae91332f76f25e92ef243", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "94d83397085ae91332f76f25e92ef243", new Class[0], Integer.TYPE)).intValue();
        }
        // Returns the same value as lists.size(); the empty check changes nothing.
        return !lists.isEmpty() ? lists.size() : 0;
    }

    /**
     * Returns a fresh plain Object, not null, when there are no rows. Otherwise it returns the row
     * at pos, and an index outside the list still throws.
     */
    public Object getData(int pos) {
        return PatchProxy.isSupport(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, "40ecc13bdf929d49df3dd120ecfe5c6e", 4611686018427387904L, new Class[]{Integer.TYPE}, Object.class) ? PatchProxy.accessDispatch(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, "40ecc13bdf929d49df3dd120ecfe5c6e", new Class[]{Integer.TYPE}, Object.class) : !lists.isEmpty() ? lists.get(pos) : new Object();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (PatchProxy.isSupport(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false, "41228863e7877bf56ed07c43b308bb73", 4611686018427387904L, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false, "41228863e7877bf56ed07c43b308bb73", new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Hot and header holders get typed data; every other holder, which means the record and
        // clear rows, is cast to BaseViewHolder and receives the raw row object.
        if (viewHolder instanceof DramaHotViewHolder) {
            HotWordFeed.DramaWordsBean hotBean = (HotWordFeed.DramaWordsBean) lists.get(position);
            ((DramaHotViewHolder) viewHolder).setView(hotBean);
        } else if (viewHolder instanceof RecordViewHolder) {
            ((RecordViewHolder) viewHolder).setView(mContext.getString(R.string.search_record));
        } else if (viewHolder instanceof MovieHotViewHolder) {
            HotWordFeed.MovieWordsBean hotBean = (HotWordFeed.MovieWordsBean) lists.get(position);
            ((MovieHotViewHolder) viewHolder).setView(hotBean);
        } else {
            ((BaseViewHolder) viewHolder).resetView(lists.get(position));
        }
    }

    /**
     * Only the record and clear holders get the item click callback, and only the two hot-word
     * holders get the tag listener. Listeners set after a holder is created do not reach that
     * holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (PatchProxy.isSupport(new Object[]{viewGroup, new Integer(viewType)}, this, changeQuickRedirect, false, "29ae8ec2cad591c4303424537b203b15", 4611686018427387904L, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{viewGroup, new Integer(viewType)}, this, changeQuickRedirect, false, "29ae8ec2cad591c4303424537b203b15", new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        }
        View view;
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_RECORD:
                view = mInflater.inflate(R.layout.adapter_search_record_list_item, viewGroup, false);
                viewHolder = new SearchRecordViewHolder(view).setOnItemClickListener(iItemClickListener);
                break;
            case TYPE_CLEAR:
                view = mInflater.inflate(R.layout.adapter_search_record_list_clear, viewGroup, false);
                viewHolder = new SearchRecordClearViewHolder(view).setOnItemClickListener(iItemClickListener);
                break;
            case TYPE_DRAMA_HOT:
                view = mInflater.inflate(R.layout.adapter_search_drama_hot, viewGroup, false);
                viewHolder = new DramaHotViewHolder(view).setTagViewListener(mTagListener);
                break;
            case TYPE_MOVIE_HOT:
                view = mInflater.inflate(R.layout.adapter_search_movie_hot, viewGroup, false);
                viewHolder = new MovieHotViewHolder(view).setOnTagListener(mTagListener);
                break;
            case TYPE_RECORD_ITEM:
                view = mInflater.inflate(R.layout.adapter_search_record_item, viewGroup, false);
                viewHolder = new RecordViewHolder(view);
                break;
            // TYPE_DRAFT and any other code leave viewHolder null and return it.
            default:
                return viewHolder;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "47db9b75787bbae70be8dd3ebcda492e", 4611686018427387904L, new Class[]{Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "47db9b75787bbae70be8dd3ebcda492e", new Class[]{Integer.TYPE}, Integer.TYPE)).intValue();
        }
        // Rows whose class matches none of the checks below fall back to TYPE_DRAFT.
        int type = TYPE_DRAFT;
        Object object = lists.get(position);
        if (object instanceof SearchRecord) {
            type = TYPE_RECORD;
        } else if (object instanceof String) {
            type = TYPE_CLEAR;
        } else if (object instanceof HotWordFeed.DramaWordsBean) {
            type = TYPE_DRAMA_HOT;
        } else if (object instanceof Integer) {
            type = TYPE_RECORD_ITEM;
        } else if (object instanceof HotWordFeed.MovieWordsBean) {
            type = TYPE_MOVIE_HOT;
        }
        return type;
    }

    /**
     * Callback that lets the host show or hide a record title.
     */
    public static interface IRecordTitleShowToggle {
        void toggleRecordTitleShow(boolean show);
    }
}
