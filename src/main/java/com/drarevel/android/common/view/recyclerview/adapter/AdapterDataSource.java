/*
 * Declares a positional item source: a count plus, for each position, a view, an enabled flag, a
 * view type and an int id.
 */
package com.drarevel.android.common.view.recyclerview.adapter;

import android.view.View;
import android.view.ViewGroup;

public interface AdapterDataSource
{
    int getCount();
    
    View getView(final int position, final View convertView, final ViewGroup parent);
    
    boolean isEnabled(final int position);
    
    int getItemViewType2(final int position);
    
    int getItemId2(final int position);
}
