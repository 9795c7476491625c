/*
 * Builds one tag view per show item for a single-choice picker, with each item's isSelected flag
 * as the selection state. setClickPosition marks exactly one item, getView picks one of three
 * layouts by pType and styles the tag by that flag, and clicks on unselected tags go to the
 * registered listener. Views do not refresh on their own after a selection change.
 */
package com.calbefen.view.pv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbefen.R;
import com.calbefen.model.show.YPShowsItem;

import java.util.ArrayList;
import java.util.List;

public class PlayViewAdapter {

    private static final String TAG = PlayViewAdapter.class.getSimpleName();

    /**
     * The constructor replaces this list with the caller's list itself, not a copy, so selection
     * flags are written into the caller's items; a null list makes getCount throw.
     */
    private List<YPShowsItem> mList = new ArrayList<>();
    private Context mContext;
    private OnTagClickListener mOnTagClickListener;

    public PlayViewAdapter(Context context, List<YPShowsItem> list) {
        mList = list;
        mContext = context;
    }

    /**
     * An out-of-range or negative index leaves every flag unchanged; with three items and index 1
     * the flags become false, true, false.
     */
    public void setClickPosition(int lastClickPosition) {
        if (mList == null || mList.isEmpty() || lastClickPosition >= mList.size() || lastClickPosition < 0) {
            return;
        }
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).isSelected = (i == lastClickPosition);
        }
    }

    public int getCount() {
        return mList.size();
    }

    public YPShowsItem getItem(final int position) {
        return mList.get(position);
    }

    /**
     * The position doubles as the id.
     */
    public int getItemId(int position) {
        return position;
    }

    /**
     * A fresh layout is inflated on every call and the passed convertView is ignored; pType 1 and
     * 2 get their own layouts, and any other value gets the third.
     */
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final YPShowsItem item = mList.get(position);
        if (item.getPType() == 1) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_pv_line1_item, null);
        } else if (item.getPType() == 2) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_pv_line2_item, null);
        } else {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_pv_line3_item, null);
        }
        // All three layouts must contain these ids, or the calls below throw NullPointerException.
        View llSubContainer01 = convertView.findViewById(R.id.ll_play_line);
        TextView tv_01 = (TextView) convertView.findViewById(R.id.tv_line1);
        TextView tv_02 = (TextView) convertView.findViewById(R.id.tv_line2);

        // A pType outside 1 to 3 gets the third layout but no text.
        if (item.getPType() == 1) {
            tv_01.setText(item.startTimeDateFormatted);
            tv_02.setText(String.format("%s %s", item.startTimeWeekFormatted, item.startTimeTimeFormatted));
        } else if (item.getPType() == 2) {
            tv_01.setText(item.name);
            tv_02.setText(item.showNote);
        } else if (item.getPType() == 3) {
            tv_01.setText(item.name);
            tv_02.setText(item.showNote);
        }

        if (item.isSelected) {
            llSubContainer01.setBackgroundResource(R.drawable.shape_price_item_bg_selected);
            tv_01.setSelected(true);
            tv_02.setSelected(true);
            // The second line is enabled only while the tag is selected.
            tv_02.setEnabled(true);
        } else {
            llSubContainer01.setBackgroundResource(R.drawable.shape_price_item_bg);
            tv_01.setSelected(false);
            tv_02.setSelected(false);
            tv_02.setEnabled(false);
        }

        /**
         * 处理通用tag点击事件
         */
        llSubContainer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so one set after binding still gets clicks.
                // A tap on the selected tag does nothing.
                if (mOnTagClickListener != null && !item.isSelected) {
                    mOnTagClickListener.onClick(view, item, position);
                }
            }
        });

        return convertView;
    }

    /**
     * tag中的点击回调监听
     */
    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public interface OnTagClickListener {
        void onClick(View view, YPShowsItem product, int position);
    }
}
