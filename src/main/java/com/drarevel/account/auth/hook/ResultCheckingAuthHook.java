package com.drarevel.account.auth.hook;

import android.content.Intent;

/**
 * For SDKs whose result arrives through Activity.onActivityResult and which can say whether a
 * given result was theirs.
 */
public interface ResultCheckingAuthHook extends AuthHook<Void, String> {
    /**
     * 处理 activity result
     *
     * @param requestCode    code
     * @param resultCode     code
     * @param data           data
     * @param isPortraitMode 是否是竖屏状态
     * @return 是否成功处理了这个结果
     */
    boolean handleActivityResult(int requestCode, int resultCode, Intent data, boolean isPortraitMode);
}
