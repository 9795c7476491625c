/*
 * Narrows OnDramaTransitionItemClickListener to a local type, redeclaring onDramaClick and adding
 * no members.
 */
package com.zenvovia.common;

import android.os.Bundle;
import android.widget.ImageView;

import com.calbefen.base.OnDramaTransitionItemClickListener;

public interface DramaItemClickListener extends OnDramaTransitionItemClickListener {
    @Override
    void onDramaClick(ImageView imageView, String dramaId, Bundle callbackValues);
}
