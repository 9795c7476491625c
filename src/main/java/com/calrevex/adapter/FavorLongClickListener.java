package com.calrevex.adapter;

import android.view.View;

import com.calrevex.model.MYFavor;

/**
 * Holds the item bound at bind time so a long press acts on that item.
 */
public final class FavorLongClickListener implements View.OnLongClickListener {
    private final DramaFavorAdapter adapter;
    private final MYFavor favor;

    public FavorLongClickListener(DramaFavorAdapter adapter, MYFavor favor) {
        this.adapter = adapter;
        this.favor = favor;
    }

    public static View.OnLongClickListener create(DramaFavorAdapter adapter, MYFavor favor) {
        return new FavorLongClickListener(adapter, favor);
    }

    @Override
    public boolean onLongClick(View view) {
        // The result from the adapter is returned unchanged. In normal mode the adapter returns
        // true, so the press is consumed.
        return DramaFavorAdapter.handleItemLongClickStatic(adapter, favor, view);
    }
}
