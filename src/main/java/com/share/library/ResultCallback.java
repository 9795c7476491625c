/*
 * Receives the outcome of one share; ShareUtils.doShare reports errCode 2 on its failure paths.
 */
package com.share.library;

public interface ResultCallback {
    void onResult(int shareType, int errCode);
}
