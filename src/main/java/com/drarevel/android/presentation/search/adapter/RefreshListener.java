/*
 * Single-method callback; SearchAdapter answers it by rebinding every row.
 */
package com.drarevel.android.presentation.search.adapter;

public interface RefreshListener {
    void refresh();
}
