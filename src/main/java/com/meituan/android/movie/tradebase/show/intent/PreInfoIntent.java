/*
 * Exposes a stream that emits whole lists of PreInfo rather than single items.
 */
package com.meituan.android.movie.tradebase.show.intent;

import com.meituan.android.movie.tradebase.model.PreInfo;

import java.util.List;

public interface PreInfoIntent {
    rx.Observable<List<PreInfo>> preInfos();
}
