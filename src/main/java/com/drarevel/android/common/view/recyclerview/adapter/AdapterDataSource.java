package com.drarevel.android.common.view.recyclerview.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * Data source with ListView-style callbacks: count, view creation, enabled state, type and id per
 * position.
 */
public interface AdapterDataSource
{
    int getCount();
    
    View getView(final int p0, final View p1, final ViewGroup p2);
    
    boolean isEnabled(final int p0);
    
    int getItemViewType2(final int p0);
    
    int getItemId2(final int p0);
}
