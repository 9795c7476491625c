/*
 * Feeds a recycler list of movie comments in which ordinary comment rows are mixed with total
 * rows, each total row being a MovieComment whose id is -1 and whose content is the text to show.
 * getNormalItemViewType sorts each row into type 0 (a comment, drawn by MovieCommentItemView) or
 * type 1 (a total, drawn from text_view_list_total). createNormalView builds the view for a type
 * and bindNormalView fills it, using totalPositions so that comment rows are numbered without
 * counting the total rows. The AdapterDataSource methods let another view find, for any position,
 * the nearest total row at or above it and draw that row through getView.
 */
package com.drarevel.android.presentation.mediumstudio.shortcomment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarevel.android.common.model.MovieComment;
import com.drarevel.android.common.view.recyclerview.adapter.AdapterDataSource;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.ItemViewHolder;
import com.drarevel.android.presentation.mediumstudio.R;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.drarevel.utils.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class ShortCommentAdapter extends HeaderFooterAdapter<MovieComment> implements AdapterDataSource {
    /**
     * Each method below except setTotalPositions first asks PatchProxy.isSupport with this field;
     * when that is true, the arguments go to PatchProxy.accessDispatch and its result is returned
     * instead of running the body.
     */
    public static ChangeQuickRedirect quickRedirect;
    public Context context;
    /**
     * Handed to each comment row in bindNormalView so the row knows its movie.
     */
    private long movieId;
    public MediumRouter router;
    /**
     * Adapter positions of the total rows; bindNormalView reads only its size and its second
     * entry.
     */
    private List<Integer> totalPositions;

    /**
     * Keeps the caller's list itself, not a copy, and does not rebind rows already on screen.
     */
    public void setTotalPositions(List<Integer> list) {
        this.totalPositions = list;
    }

    public ShortCommentAdapter(Context context, long movieId) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, new Long(movieId)}, this, quickRedirect, false, "aac9a3b22c7ac2656a0514e30798d6d5", 6917529027641081856L, new Class[]{Context.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(movieId)}, this, quickRedirect, false, "aac9a3b22c7ac2656a0514e30798d6d5", new Class[]{Context.class, Long.TYPE}, Void.TYPE);
            // Returning here skips the assignments below, so context, movieId and router keep
            // their defaults.
            return;
        }
        this.context = context;
        this.movieId = movieId;
        // The router comes from the service loader, looked up through the same context.
        this.router = (MediumRouter) ServiceProviderLoader.getProvider(context, MediumRouter.class);
    }

    @Override
    public int getNormalItemViewType(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, quickRedirect, false, "72b4d9a3bcbf3a474c7da4d7439349cb", 4611686018427387904L, new Class[]{Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, quickRedirect, false, "72b4d9a3bcbf3a474c7da4d7439349cb", new Class[]{Integer.TYPE}, Integer.TYPE)).intValue();
        }
        // Only an id of exactly -1 marks a total row; every other id, including 0, gives type 0.
        if (((MovieComment) getItem(position)).id == -1) {
            return 1;
        }
        return 0;
    }

    @Override
    public View createNormalView(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, quickRedirect, false, "0bb3774196a646713343de474ce2ebb4", 4611686018427387904L, new Class[]{ViewGroup.class, Integer.TYPE}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, quickRedirect, false, "0bb3774196a646713343de474ce2ebb4", new Class[]{ViewGroup.class, Integer.TYPE}, View.class);
        }
        switch (viewType) {
            case 0:
                return new MovieCommentItemView(this.context);
            case 1:
                // attachToRoot is false because the list attaches the row itself.
                return this.inflater.inflate(R.layout.text_view_list_total, parent, false);
            default:
                // getNormalItemViewType only returns 0 or 1, so this branch is reached only for a
                // type from elsewhere.
                return null;
        }
    }

    @Override
    public void bindNormalView(ItemViewHolder viewHolder, int position) {
        if (PatchProxy.isSupport(new Object[]{viewHolder, new Integer(position)}, this, quickRedirect, false, "d0cd30b56b6b41aef8b6fb10a2d3266e", 4611686018427387904L, new Class[]{ItemViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewHolder, new Integer(position)}, this, quickRedirect, false, "d0cd30b56b6b41aef8b6fb10a2d3266e", new Class[]{ItemViewHolder.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        MovieComment movieComment = (MovieComment) getItem(position);
        // Type 1 rows skip this block and only get the item's content written into
        // list_total_size.
        if (getNormalItemViewType(position) == 0) {
            MovieCommentItemView commentItemView = (MovieCommentItemView) viewHolder.getItemView();
            commentItemView.setMovieId(this.movieId);
            // The index leaves out the total rows placed before this item
            if (CollectionUtils.isEmpty(this.totalPositions)) {
                commentItemView.setIndex(position);
            } else if (this.totalPositions.size() == 1) {
                // With a single total row, every comment row is assumed to sit after it, so one is
                // subtracted; position 4 becomes index 3.
                commentItemView.setIndex(position - 1);
            } else if (this.totalPositions.size() == 2) {
                // With totals at positions 0 and 5, position 3 comes before the second total and
                // gets index 2, while position 7 comes after it and gets index 5.
                commentItemView.setIndex(position < this.totalPositions.get(1).intValue() ? position - 1 : position - 2);
            } else {
                // With three or more total rows, the raw position is used unchanged.
                commentItemView.setIndex(position);
            }
            // bindComment runs after setMovieId and setIndex so the row has both values when it
            // draws the comment.
            commentItemView.bindComment(movieComment);
            return;
        }
        ((TextView) viewHolder.findView(R.id.list_total_size)).setText(movieComment.content);
    }

    /**
     * Reports true only for total rows (id -1), so the lookup below stops on those and skips
     * comment rows.
     */
    @Override
    public boolean isEnabled(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, quickRedirect, false, "f10a9cd1e07cef903c0d751ec59ab8e5", 4611686018427387904L, new Class[]{Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, quickRedirect, false, "f10a9cd1e07cef903c0d751ec59ab8e5", new Class[]{Integer.TYPE}, Boolean.TYPE)).booleanValue();
        } else if (((MovieComment) getNormalItem(position)).id == -1) {
            return true;
        } else {
            return false;
        }
    }

    // Walks back to the nearest total row at or before the position, or -1
    @Override
    public int getItemViewType2(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, quickRedirect, false, "0f5871f5a91c749554ca3570f8dcd94e", 4611686018427387904L, new Class[]{Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, quickRedirect, false, "0f5871f5a91c749554ca3570f8dcd94e", new Class[]{Integer.TYPE}, Integer.TYPE)).intValue();
        }
        // With totals at 0 and 5, position 7 checks 7, 6 and 5 and returns 5, and position 3
        // returns 0.
        int index = position;
        while (index >= 0) {
            if (isEnabled(index)) {
                return index;
            }
            index--;
        }
        // Reached when no total row is found at or before the position, for example when the list
        // has none.
        return -1;
    }

    @Override
    public int getItemId2(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, quickRedirect, false, "86cae3735b123daaa2df05cd226cfe33", 4611686018427387904L, new Class[]{Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, quickRedirect, false, "86cae3735b123daaa2df05cd226cfe33", new Class[]{Integer.TYPE}, Integer.TYPE)).intValue();
        }
        // The id is the same total-row position, so rows under one total share an id.
        return getItemViewType2(position);
    }

    @Override
    public int getCount() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "59ea88a6c639c2884877bbd5b280be31", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "59ea88a6c639c2884877bbd5b280be31", new Class[0], Integer.TYPE)).intValue();
        }
        // The count shown to the data source is the adapter's full item count.
        return getItemCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), convertView, parent}, this, quickRedirect, false, "f1ed88ad81d64000351a291101704310", 4611686018427387904L, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position), convertView, parent}, this, quickRedirect, false, "f1ed88ad81d64000351a291101704310", new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        }
        if (convertView == null) {
            // A recycled convertView is reused as it is, and a new total-row view is inflated only
            // when none is given.
            convertView = this.inflater.inflate(R.layout.text_view_list_total, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.list_total_size)).setText(((MovieComment) getNormalItem(position)).content);
        // The same total-row layout is returned whatever the position, with that item's content as
        // its text.
        return convertView;
    }
}
