/*
 * Shows one filter sub-item as a text tag inflated from a layout and keeps that item so callers
 * can read it back.
 */
package com.meituan.android.movie.tradebase.cinema;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;

public class FilterServiceItemView extends LinearLayout {

    private MovieSubItem item;
    private TextView tagView;

    public FilterServiceItemView(Context context) {
        super(context);
        initView();
    }


    public void initView() {
        View.inflate(getContext(), R.layout.movie_cinema_filter_service_item, this);
        tagView = (TextView) super.findViewById(R.id.tag_content);
    }

    /**
     * A null item hides the view and leaves the stored item and text as they were.
     */
    public void setData(MovieSubItem data) {
        if (data == null) {
            setVisibility(View.GONE);
            return;
        }
        this.item = data;
        tagView.setText(data.name);
    }

    public MovieSubItem getData() {
        return item;
    }
}
