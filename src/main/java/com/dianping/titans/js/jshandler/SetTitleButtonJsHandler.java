/*
 * exec fills mText, mIcon, mDisable and mBitmap fresh for each call and only then runs the
 * subclass's setTitleButton, so the subclass reads one consistent set. At most one icon form
 * survives: after inline data mIcon is null, and otherwise mBitmap is null.
 */
package com.dianping.titans.js.jshandler;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.dianping.titans.js.JsHost;

/**
 * The common part of the four title button handlers: reads text, icon and disable from the call
 * (an icon of inline base64 image data becomes mBitmap, any other icon is a url kept in mIcon),
 * then lets the subclass set its button on the main thread.
 */
public abstract class SetTitleButtonJsHandler extends BaseJsHandler {
    protected String mText;
    protected String mIcon;
    protected boolean mDisable;
    protected Bitmap mBitmap;
    /**
     * The listener of a button that the page wants no callback from: it goes back in the page.
     */
    protected final View.OnClickListener mDefaultClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            JsHost host = jsHost();
            if (host != null && host.getWebView() != null && host.getWebView().canGoBack()) {
                host.getWebView().goBack();
            } else if (host != null && host.getActivity() != null) {
                host.getActivity().onBackPressed();
            }
        }
    };

    public abstract void setTitleButton();

    @Override
    public void exec() {
        // optString gives "" for a missing key, so mText and mIcon start non-null, and disable
        // defaults to false.
        mText = jsBean().argsJson.optString("text");
        mIcon = jsBean().argsJson.optString("icon");
        mDisable = jsBean().argsJson.optBoolean("disable", false);
        mBitmap = null;
        // Only an icon that starts with "data:" is decoded, using the part after the first comma
        // as base64; for example, "data:image/png;base64,PAYLOAD" decodes PAYLOAD. Bad base64
        // throws, and bytes that are not an image make decodeByteArray return null; both leave
        // mBitmap null, and mIcon is cleared either way, so the subclass gets neither a bitmap nor
        // a url.
        if (!TextUtils.isEmpty(mIcon) && mIcon.startsWith("data:")) {
            int comma = mIcon.indexOf(',');
            try {
                byte[] bytes = Base64.decode(mIcon.substring(comma + 1), Base64.DEFAULT);
                mBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } catch (Exception e) {
                mBitmap = null;
            }
            mIcon = null;
        }
        // setTitleButton changes views, so it runs on the main thread; from another thread it is
        // posted and runs after exec returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setTitleButton();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    setTitleButton();
                }
            });
        }
    }

    /**
     * Type 1 lets any page set the title buttons without the white list check.
     */
    @Override
    public int jsHandlerType() {
        return 1;
    }
}
