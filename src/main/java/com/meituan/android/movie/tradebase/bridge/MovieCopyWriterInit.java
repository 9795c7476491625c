/*
 * Service-loader provider with a single getter, through which the trade module obtains the host's
 * CopyWriterManager.
 */
package com.meituan.android.movie.tradebase.bridge;

import com.drarevel.android.serviceloader.IProvider;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;

/**
 * Hands the trade module the copy-writer manager that the host app set up, with its cache.
 */
public interface MovieCopyWriterInit extends IProvider {
    CopyWriterManager getCopyWriterHelper();
}
