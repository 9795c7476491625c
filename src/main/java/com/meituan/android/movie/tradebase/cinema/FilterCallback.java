/*
 * Declares six callback methods that pass one, two or three MovieSubItem values, or a list of
 * them, to a listener for filter group and item events.
 */
package com.meituan.android.movie.tradebase.cinema;

import java.util.List;

public interface FilterCallback {
    void onGroupCleared(MovieSubItem movieSubItem);

    void onGroupPicked(MovieSubItem movieSubItem);

    void onGroupsLoaded(List<MovieSubItem> list);

    void onItemChanged(MovieSubItem movieSubItem, MovieSubItem movieSubItem2);

    void onPicked(MovieSubItem movieSubItem, MovieSubItem movieSubItem2);

    void onRestored(MovieSubItem movieSubItem, MovieSubItem movieSubItem2, MovieSubItem movieSubItem3);
}
