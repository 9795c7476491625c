/*
 * Callback receiving a clicked view together with its integer position.
 */
package com.calrevex.activity.search.adapter.viewholder;

import android.view.View;

public interface IContentClickListener {
    void onFolloToClick(View view, int position);
}
