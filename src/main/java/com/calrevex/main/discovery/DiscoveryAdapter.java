/*
 * Counts and items are read from DiscoveryList on every call, so the adapter holds no copy and
 * must be notified after that list changes. The view type picked for a position later selects the
 * delegate that creates and binds that row.
 */
package com.calrevex.main.discovery;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.calrevex.main.adapterdelegates.AdapterDelegate;
import com.calrevex.main.discovery.delegate.BannerDelegate;
import com.calrevex.main.discovery.delegate.DiscountDelegate;
import com.calrevex.main.discovery.delegate.DiscoveryHotMovieDelegate;
import com.calrevex.main.discovery.delegate.HotDramaDelegate;
import com.calrevex.main.discovery.delegate.TheatreAdapterDelegate;
import com.calrevex.main.discovery.entity.DiscoveryEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The home feed's list: each row of the DiscoveryList is shown by the first delegate that takes
 * it; the view type is that delegate's index, so the banner's is 0.
 */
public class DiscoveryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final DiscoveryList list;
    /**
     * Order matters: reordering changes which delegate wins an item that several accept, and it
     * renumbers every view type.
     */
    private final List<AdapterDelegate<DiscoveryEntity>> delegates = new ArrayList<>();

    public DiscoveryAdapter(Activity activity, DiscoveryList list, DiscoveryActionHandler handler) {
        this.list = list;
        delegates.add(new BannerDelegate(activity, handler));
        delegates.add(new DiscoveryHotMovieDelegate(activity, handler));
        delegates.add(new DiscountDelegate(activity, handler));
        delegates.add(new HotDramaDelegate(activity, handler));
        delegates.add(new TheatreAdapterDelegate(activity, handler));
    }

    @Override
    public int getItemViewType(int position) {
        DiscoveryEntity item = list.getItem(position);
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).isForViewType(item, position)) {
                // For example, an item accepted by both DiscountDelegate and HotDramaDelegate gets
                // view type 2.
                return i;
            }
        }
        // An item that no delegate accepts throws here, so every kind of entity the list can hold
        // needs a delegate.
        throw new IllegalStateException("no row for " + item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegates.get(viewType).onCreateViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The delegate is found from the holder's view type, not by asking isForViewType again.
        delegates.get(holder.getItemViewType()).onBindViewHolder(list.getItem(position), position, holder);
    }

    @Override
    public int getItemCount() {
        return list.getCount();
    }
}
