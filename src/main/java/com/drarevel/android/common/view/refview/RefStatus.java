/*
 * Holds one of four integer fold states that RefEllipsisTextView reads and writes.
 */
package com.drarevel.android.common.view.refview;

public interface RefStatus {
    int UNFOLDED = 3;
    int FOLDED = 2;
    int NORMAL = 1;
    int TO_BE_MEASURED = 0;

    int getStatus();

    void setStatus(int i);
}
