package com.drarevel.account.auth.hook;

import android.content.Intent;

/**
 * Like ResultCheckingAuthHook, but the result is passed on without reporting whether it was
 * consumed.
 */
public interface ActivityResultAuthHook extends AuthHook<Void, String> {
    /**
     * 处理 activity result
     *
     * @param requestCode    code
     * @param resultCode     code
     * @param data           data
     * @param isPortraitMode 是否是竖屏状态
     */
    void onActivityResult(int requestCode, int resultCode, Intent data, boolean isPortraitMode);
}
