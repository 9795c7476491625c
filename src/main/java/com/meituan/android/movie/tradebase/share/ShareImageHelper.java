/*
 * Shares one bitmap as an image to each image channel the host app reports through the
 * IShareBridge provider. The bitmap is first saved to a temporary file. One ShareParams is then
 * built per channel around that file path and the thumbnail string, and the whole SparseArray goes
 * to the bridge in a single share call.
 */
package com.meituan.android.movie.tradebase.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;

import com.drarevel.android.service.share.IShareBridge;
import com.drarevel.android.service.share.ShareParams;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.meituan.android.movie.tradebase.util.ImageStoreUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Set;

public final class ShareImageHelper {

    /**
     * Read at the start of shareImageToChannels; when PatchProxy supports the call, the dispatched
     * code runs and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void shareImageToChannels(Activity activity, String thumbnail, Bitmap thumbnailBmp) {
        if (PatchProxy.isSupport(new Object[]{activity, thumbnail, thumbnailBmp}, null, changeQuickRedirect, true, "ea84c2ae6d773bde2932fc34cb0f74b5", 4611686018427387904L, new Class[]{Activity.class, String.class, Bitmap.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{activity, thumbnail, thumbnailBmp}, null, changeQuickRedirect, true, "ea84c2ae6d773bde2932fc34cb0f74b5", new Class[]{Activity.class, String.class, Bitmap.class}, void.class);
            return;
        }
        IShareBridge shareBridge = (IShareBridge) ServiceProviderLoader.getProvider(activity.getApplicationContext(), IShareBridge.class);
        Set<Integer> hostAppChannelSet = shareBridge.getHostAppImageChannelSet();
        // A null or empty set returns before the bitmap is saved, so no temporary file is written
        // when there is nothing to share to.
        if (hostAppChannelSet == null || hostAppChannelSet.isEmpty()) {
            return;
        }
        String shareImagePath = ImageStoreUtils.saveTempImage((Context) activity, thumbnailBmp);
        // Sized to the channel count, so every append fits the initial capacity.
        SparseArray<ShareParams> channelContentMap = new SparseArray<>(hostAppChannelSet.size());
        for (int channel : hostAppChannelSet) {
            ShareParams params = new ShareParams();
            params.type = 1;
            params.content = shareImagePath;
            // Channel 3 carries the thumbnail as imageUrl with an empty title; any other channel
            // carries it as the title with an empty imageUrl.
            if (channel == 3) {
                params.title = "";
                params.imageUrl = thumbnail;
            } else {
                params.title = thumbnail;
                params.imageUrl = "";
            }
            // Keys come from a Set and cannot repeat, so no entry is overwritten here.
            channelContentMap.append(channel, params);
        }
        shareBridge.share(activity, channelContentMap);
    }
}
