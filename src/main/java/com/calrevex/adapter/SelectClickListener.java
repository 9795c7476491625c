/*
 * Turns a tap on a whole favorite row into a call to the adapter's item-click handler, passing the
 * adapter, entry and holder captured at bind time. The adapter's mode at tap time decides between
 * opening the entry and toggling its checkmark.
 */
package com.calrevex.adapter;

import android.view.View;

import com.calrevex.model.MYFavor;

public final class SelectClickListener implements View.OnClickListener {
    private final DramaFavorAdapter adapter;
    private final MYFavor favor;
    private final DramaFavorAdapter.DramaFavorHolder holder;

    public SelectClickListener(DramaFavorAdapter adapter, MYFavor favor, DramaFavorAdapter.DramaFavorHolder holder) {
        this.adapter = adapter;
        this.favor = favor;
        this.holder = holder;
    }

    public static View.OnClickListener create(DramaFavorAdapter adapter, MYFavor favor, DramaFavorAdapter.DramaFavorHolder holder) {
        return new SelectClickListener(adapter, favor, holder);
    }

    @Override
    public void onClick(View view) {
        DramaFavorAdapter.handleItemClickStatic(adapter, favor, holder, view);
    }
}
