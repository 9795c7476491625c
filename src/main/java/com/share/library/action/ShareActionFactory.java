/*
 * Maps a share type number to a ShareAction. TYPE_WEIBO is handled inline by starting
 * WeiboShareActivity with the content as an extra; QQ goes to QqShareHandler, and both WeChat
 * types go to ShareByWeixin, which gets the type so one class can tell them apart.
 */
package com.share.library.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.share.library.ResultCallback;
import com.share.library.ShareContent;

/**
 * The share action of a share type: 1 Weibo, 2 QQ, 3 a WeChat chat, 4 WeChat moments.
 */
public class ShareActionFactory {
    public static final int TYPE_WEIBO = 1;
    public static final int TYPE_QQ = 2;
    public static final int TYPE_WECHAT = 3;
    public static final int TYPE_WECHAT_MOMENTS = 4;

    public static ShareAction create(final Context context, int shareType, ResultCallback callback) {
        switch (shareType) {
            case TYPE_WEIBO:
                return new ShareAction() {
                    @Override
                    public void share(ShareContent shareContent, ResultCallback resultCallback) {
                        Intent intent = new Intent(context, WeiboShareActivity.class);
                        // The content rides as an intent extra under "share_module", which
                        // putExtra accepts only because ShareContent is Serializable or
                        // Parcelable.
                        intent.putExtra("share_module", shareContent);
                        if (!(context instanceof Activity)) {
                            // Starting an activity from a non-Activity context, e.g. the
                            // application context, needs FLAG_ACTIVITY_NEW_TASK or Android throws.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intent);
                    }
                };
            case TYPE_QQ:
                return new QqShareHandler(context);
            case TYPE_WECHAT:
            case TYPE_WECHAT_MOMENTS:
                return new ShareByWeixin(context, shareType);
            default:
                // Any other number, e.g. 0 or 5, throws IllegalArgumentException.
                throw new IllegalArgumentException("unsupported share type " + shareType);
        }
    }
}
