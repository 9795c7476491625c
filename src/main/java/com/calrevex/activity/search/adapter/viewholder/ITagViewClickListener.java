/*
 * Tag click callback that receives the tapped tag's text, not its position.
 */
package com.calrevex.activity.search.adapter.viewholder;

/**
 * 热门搜索标签点击回调
 */
public interface ITagViewClickListener {
    void onTagClick(String tagStr);
}
