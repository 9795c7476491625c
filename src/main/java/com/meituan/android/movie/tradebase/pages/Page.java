/*
 * One loaded page of items, with an offset that PageList sums.
 */
package com.meituan.android.movie.tradebase.pages;

import java.util.List;

public interface Page<D> {

    int offset();

    List<D> getList();

}
