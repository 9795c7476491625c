/*
 * Row view contract taking a keyword, a refresh listener and positioned data.
 */
package com.drarevel.android.presentation.search.adapter;

public interface BlockView<D> {
    void setKeyword(String keyword);

    void setRefreshListener(RefreshListener listener);

    void bind(D data, int position);
}
