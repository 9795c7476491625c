/*
 * Callback through which the wish list fragment reports the paging total to its host.
 */
package com.drarevel.android.presentation.mediumstudio.mine;

public interface WishCountListener {
    void onWishCountChanged(int count);
}
