package com.sankuai.common.utils;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ImageUtils {
    /**
     * Reads only the image header (inJustDecodeBounds) to find the MIME type without decoding
     * pixels. The url is treated as a local file path. Returns "" for empty input, unknown formats
     * or any error, never null.
     */
    public static String getImageMimeType(String url){
        if (PatchProxy.isSupport(new Object[]{url}, null, quickRedirect, true, "63395ad8b1738b97331ec3a688259322", 4611686018427387904L, new Class[]{String.class}, String.class)){
            return (String)PatchProxy.accessDispatch(new Object[]{url}, null, quickRedirect, true, "63395ad8b1738b97331ec3a688259322", new Class[]{String.class}, String.class);
        }
        String mimeType = "";
        try {
            if (!TextUtils.isEmpty(url)) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(url, options);
                mimeType = options.outMimeType;
                if (TextUtils.isEmpty(mimeType)) {
                    mimeType = "";
                }
            }
        } catch (Throwable e) {
        }
        return mimeType;
    }

    public static ChangeQuickRedirect quickRedirect;

}
