package com.meituan.android.common.fileuploader;

import java.net.URL;

/**
 * Told how a file upload ended: where the file now is, or why it failed.
 */
public interface PickupUploadCallback {

    void onSuccess(URL url);

    void onFailed(Throwable ex);
}
