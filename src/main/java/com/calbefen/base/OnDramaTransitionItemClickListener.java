/*
 * Callback for a tapped drama item, with its image view, id and extras bundle.
 */
package com.calbefen.base;

import android.os.Bundle;
import android.widget.ImageView;

public interface OnDramaTransitionItemClickListener {
    void onDramaClick(ImageView view, String dramaId, Bundle bundle);
}
