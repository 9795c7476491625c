/*
 * Contract for one share target: send the content and report through the callback.
 */
package com.share.library.action;

import com.share.library.ResultCallback;
import com.share.library.ShareContent;

public interface ShareAction {
    void share(ShareContent shareContent, ResultCallback callback);
}
