/*
 * Handles taps on a row's checkmark icon by passing the adapter, holder and entry captured at bind
 * time to the adapter's selection toggle. The toggle flips the entry's selected state and reports
 * the updated lists; the icon is visible only in select mode.
 */
package com.calrevex.adapter;

import android.view.View;

import com.calrevex.model.MYFavor;

public final class SelectIconClickListener implements View.OnClickListener {
    private final DramaFavorAdapter adapter;
    private final DramaFavorAdapter.DramaFavorHolder holder;
    private final MYFavor favor;

    public SelectIconClickListener(DramaFavorAdapter adapter, DramaFavorAdapter.DramaFavorHolder holder, MYFavor favor) {
        this.adapter = adapter;
        this.holder = holder;
        this.favor = favor;
    }

    public static View.OnClickListener create(DramaFavorAdapter adapter, DramaFavorAdapter.DramaFavorHolder holder, MYFavor favor) {
        return new SelectIconClickListener(adapter, holder, favor);
    }

    @Override
    public void onClick(View view) {
        DramaFavorAdapter.onSelectClick(adapter, holder, favor, view);
    }
}
