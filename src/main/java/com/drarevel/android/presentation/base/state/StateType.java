/*
 * Each constant carries a fixed slot number from 0 to 3, in declaration order.
 */
package com.drarevel.android.presentation.base.state;

/**
 * The four faces of a StateLayout; index is the slot of the face's view.
 */
public enum StateType {
    NORMAL(0), LOADING(1), EMPTY(2), ERROR(3);

    public final int index;

    StateType(int index) {
        this.index = index;
    }
}
