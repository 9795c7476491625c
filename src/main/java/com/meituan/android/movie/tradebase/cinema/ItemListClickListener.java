/*
 * Passes list item clicks on to ItemListBlock.onListItemClick with the block that owns the list.
 */
package com.meituan.android.movie.tradebase.cinema;

import android.view.View;
import android.widget.AdapterView;

public final class ItemListClickListener implements AdapterView.OnItemClickListener {

    private final ItemListBlock owner;

    public ItemListClickListener(ItemListBlock owner) {
        this.owner = owner;
    }

    /**
     * Factory that wraps a new listener bound to the given owner.
     */
    public static AdapterView.OnItemClickListener create(ItemListBlock owner) {
        return new ItemListClickListener(owner);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        ItemListBlock.onListItemClick(owner, parent, view, position, id);
    }
}
