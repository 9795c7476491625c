/*
 * Callback that receives the clicked view and its position index.
 */
package com.calrevex.base;

import android.view.View;

public interface ItemClickCallback {
    /** 当item被点击时调用 */
    void onItemClick(View view, int position);
}
