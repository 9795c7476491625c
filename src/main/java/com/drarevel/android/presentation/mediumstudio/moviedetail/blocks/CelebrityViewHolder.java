/*
 * Holds one celebrity row's avatar, name and role views, found by id once when the holder is
 * built, plus the row root that CelebrityAdapter styles and makes clickable.
 */
package com.drarevel.android.presentation.mediumstudio.moviedetail.blocks;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.android.presentation.mediumstudio.R;

public class CelebrityViewHolder extends RecyclerView.ViewHolder {

    public ImageView avatar;

    public TextView name;

    public TextView role;

    public View rootView;

    public CelebrityViewHolder(View itemView) {
        super(itemView);
        avatar = (ImageView) itemView.findViewById(R.id.avatar);
        name = (TextView) itemView.findViewById(R.id.name);
        role = (TextView) itemView.findViewById(R.id.role);
        this.rootView = itemView;
    }
}
