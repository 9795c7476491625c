/*
 * Adapts the IShareBridge interface to a share library by translating between two numbering
 * schemes for share channels and logging each step through ShareAnalytics. The multi-channel share
 * method builds a ShareDialog that shows a button only for each channel key present in the input.
 * Each button converts its ShareParams with convertModel before handing it to ShareUtils. The
 * single-channel share skips the dialog and calls ShareUtils directly. convertChannel maps bridge
 * channels 1, 3, 4 and 5 to library ids 2, 1, 4 and 3, and convert2ShareBrideChannel maps
 * ResultCallback platforms back to bridge channels before logging. Most methods, including the
 * anonymous listeners, first ask PatchProxy whether a patch replaces them and, if so, return
 * through accessDispatch without running their own body.
 */
package com.drarevel.android.calrevex.medium.services;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.support.v4.util.ArraySet;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.Toast;

import com.calrevex.base.share.ShareDialog;
import com.drarevel.android.calrevex.medium.R;
import com.drarevel.android.service.share.IShareBridge;
import com.drarevel.android.service.share.ShareParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.share.library.ResultCallback;
import com.share.library.ShareContent;
import com.share.library.ShareUtils;

import java.util.Arrays;
import java.util.Set;

public class ShareBridge implements IShareBridge {
    /**
     * Patch redirect passed to the PatchProxy checks in this class; each anonymous listener
     * declares its own field of the same name, which shadows this one inside it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Channels reported by getHostAppChannelSet; the static initializer fills it with 1, 3, 4 and
     * 5, the same keys share() looks up in platformParams.
     */
    private static Set<Integer> SUPPORT_CHANNEL_SET;
    /**
     * Backs getHostAppImageChannelSet; it holds the same four values as SUPPORT_CHANNEL_SET but is
     * a separate set object, so changing one leaves the other as it was.
     */
    private static Set<Integer> SUPPORT_IMAGE_CHANNEL_SET;

    static {
        // Both sets are assigned only in the else branch, that is, only when no patch takes over
        // class initialization.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "f8f3d441f3e06bd82394a8f032bff22a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "f8f3d441f3e06bd82394a8f032bff22a", new Class[0], Void.TYPE);
        } else {
            // The listed order 1, 5, 4, 3 has no effect, since a set only records membership.
            SUPPORT_CHANNEL_SET = new ArraySet<Integer>(Arrays.asList(Integer.valueOf(1), Integer.valueOf(5), Integer.valueOf(4), Integer.valueOf(3)));
            SUPPORT_IMAGE_CHANNEL_SET = new ArraySet<Integer>(Arrays.asList(Integer.valueOf(1), Integer.valueOf(5), Integer.valueOf(4), Integer.valueOf(3)));
        }
    }

    /**
     * Sets up no state; apart from the patch check the constructor does nothing.
     */
    public ShareBridge() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "08202e436d9d3198920dc5ce3470e552", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "08202e436d9d3198920dc5ce3470e552", new Class[0], Void.TYPE);
        }
    }

    /**
     * Shows one share dialog covering several channels. platformParams is keyed by bridge channel,
     * and only keys 1, 3, 4 and 5 are read. Example: with keys 3 and 5 present, firstShow is the
     * entry for 3, and only the two matching buttons are visible.
     */
    @Override // com.drarevel.android.service.share.IShareBridge
    public void share(final Activity activity, final SparseArray<ShareParams> platformParams) {
        if (PatchProxy.isSupport(new Object[]{activity, platformParams}, this, changeQuickRedirect, false, "bfb5525120db48d51ce328b8766382b0", 4611686018427387904L, new Class[]{Activity.class, SparseArray.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, platformParams}, this, changeQuickRedirect, false, "bfb5525120db48d51ce328b8766382b0", new Class[]{Activity.class, SparseArray.class}, Void.TYPE);
        } else if (platformParams == null || platformParams.size() == 0) {
            // A null or empty array stops here with a short toast (0 is Toast.LENGTH_SHORT), and
            // no dialog or analytics follow.
            Toast.makeText(activity, "分享数据不能为空!", 0).show();
        } else {
            // Each flag records only whether a key exists; together they decide firstShow and
            // which dialog buttons are visible.
            final boolean hasQQ = platformParams.get(1) != null;
            boolean hasWeibo = platformParams.get(3) != null;
            boolean hasWeixin = platformParams.get(5) != null;
            boolean hasFriend = platformParams.get(4) != null;
            // Takes the first present entry in the order 1, 3, 5, 4. If the array has entries but
            // none under these keys, firstShow is null. The dialog then still opens with every
            // button hidden, and the callbacks log with null params.
            final ShareParams firstShow = hasQQ ? platformParams.get(1) : hasWeibo ? platformParams.get(3) : hasWeixin ? platformParams.get(5) : hasFriend ? platformParams.get(4) : null;
            // The callbacks log result and cancel events against this one entry, whichever button
            // was tapped, not against the tapped channel's own entry.
            final ShareParams logPrams = firstShow;
            // Used by the buttons for keys 3, 5 and 4; the key-1 path does not pass it.
            ResultCallback resultCallback = new ResultCallback() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override // com.share.library.ResultCallback
                public void onResult(int platform, int result) {
                    if (PatchProxy.isSupport(new Object[]{new Integer(platform), new Integer(result)}, this, changeQuickRedirect, false, "c236f2a0c3903f7c7c0af4579cab6aa9", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{new Integer(platform), new Integer(result)}, this, changeQuickRedirect, false, "c236f2a0c3903f7c7c0af4579cab6aa9", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
                    } else if (result == 2) {
                        ShareAnalytics.logShareWithChannel(activity, logPrams, ShareBridge.this.convert2ShareBrideChannel(platform));
                    } else if (result == 3) {
                        ShareAnalytics.logShare(activity, logPrams);
                    }
                }
            };
            ShareDialog.ShareListener shareListener = new ShareDialog.ShareListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override // com.calrevex.base.share.ShareDialog.ShareListener
                public void onShareQQ() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3d90d0c9e824006df58bfd5855408b5c", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3d90d0c9e824006df58bfd5855408b5c", new Class[0], Void.TYPE);
                        return;
                    }
                    // Logs with bridge channel 1 before sharing, then calls shareToPlatform with
                    // library id 2, which equals convertChannel(1). No ResultCallback is passed,
                    // so resultCallback never reports on this path.
                    ShareAnalytics.logShareResultWithChannel(activity, (ShareParams) platformParams.get(1), 1);
                    ShareUtils.shareToPlatform(activity, ShareBridge.this.convertModel((ShareParams) platformParams.get(1), 1), 2);
                }

                @Override // com.calrevex.base.share.ShareDialog.ShareListener
                public void onShareSina() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4fc38b88647b54329c63ff8cf89593fd", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4fc38b88647b54329c63ff8cf89593fd", new Class[0], Void.TYPE);
                        return;
                    }
                    // Bridge channel 3 is shared as library id 1, matching convertChannel(3); the
                    // entry is read again from platformParams when the button is tapped.
                    ShareAnalytics.logShareResultWithChannel(activity, (ShareParams) platformParams.get(3), 3);
                    ShareUtils.doShare(activity, ShareBridge.this.convertModel((ShareParams) platformParams.get(3), 3), 1, null, resultCallback);
                }

                @Override // com.calrevex.base.share.ShareDialog.ShareListener
                public void onShareWeixin() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "21a364d0005dc686f6d980a6da1871a2", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "21a364d0005dc686f6d980a6da1871a2", new Class[0], Void.TYPE);
                        return;
                    }
                    // Bridge channel 5 goes out as library id 3, the value convertChannel(5)
                    // gives.
                    ShareAnalytics.logShareResultWithChannel(activity, (ShareParams) platformParams.get(5), 5);
                    ShareUtils.doShare(activity, ShareBridge.this.convertModel((ShareParams) platformParams.get(5), 5), 3, null, resultCallback);
                }

                @Override // com.calrevex.base.share.ShareDialog.ShareListener
                public void onShareFriend() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "be603f20bb61869d3b1342d88f9c2733", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "be603f20bb61869d3b1342d88f9c2733", new Class[0], Void.TYPE);
                        return;
                    }
                    // Bridge channel 4 maps to library id 4 unchanged.
                    ShareAnalytics.logShareResultWithChannel(activity, (ShareParams) platformParams.get(4), 4);
                    ShareUtils.doShare(activity, ShareBridge.this.convertModel((ShareParams) platformParams.get(4), 4), 4, null, resultCallback);
                }
            };
            // 0 shows a channel button, 8 hides it
            Dialog shareDialog = new ShareDialog(activity, R.style.shareDialog, shareListener, hasWeixin ? 0 : 8, hasFriend ? 0 : 8, hasWeibo ? 0 : 8, hasQQ ? 0 : 8);
            // The visibility flags passed to the constructor follow the order of keys 5, 4, 3, 1,
            // which differs from the order firstShow checks. Cancelling the dialog logs a plain
            // share event for logPrams.
            shareDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override // android.content.DialogInterface.OnCancelListener
                public void onCancel(DialogInterface dialog) {
                    if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, "0de06b4a04d9f5d2efeb74ed7166d5c9", 4611686018427387904L, new Class[]{DialogInterface.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, "0de06b4a04d9f5d2efeb74ed7166d5c9", new Class[]{DialogInterface.class}, Void.TYPE);
                    } else {
                        ShareAnalytics.logShare(activity, logPrams);
                    }
                }
            });
            // Logged once as the dialog opens, before show(), and only when one of the four known
            // keys was present.
            if (firstShow != null) {
                ShareAnalytics.logShareResult(activity, firstShow);
            }
            shareDialog.show();
        }
    }

    /**
     * Shares straight to one bridge channel without a dialog. Example: channel 5 converts to
     * library id 3 and is shared, with its result logged through the callback. Channel 2 converts
     * to -1, so it is logged with the raw channel and rejected with a toast.
     */
    @Override // com.drarevel.android.service.share.IShareBridge
    public void share(final Activity activity, int channel, final ShareParams shareParams) {
        if (PatchProxy.isSupport(new Object[]{activity, new Integer(channel), shareParams}, this, changeQuickRedirect, false, "699a370c14f0b07cb002220f4bdd3d5c", 4611686018427387904L, new Class[]{Activity.class, Integer.TYPE, ShareParams.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, new Integer(channel), shareParams}, this, changeQuickRedirect, false, "699a370c14f0b07cb002220f4bdd3d5c", new Class[]{Activity.class, Integer.TYPE, ShareParams.class}, Void.TYPE);
            return;
        }
        final int finalChannel = convertChannel(channel);
        if (finalChannel != -1) {
            // Analytics receives the bridge channel, while doShare receives the converted library
            // id.
            ShareAnalytics.logShareResultWithChannel(activity, shareParams, channel);
            ShareUtils.doShare(activity, convertModel(shareParams, channel), finalChannel, null, new ResultCallback() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override // com.share.library.ResultCallback
                public void onResult(int platform, int result) {
                    if (PatchProxy.isSupport(new Object[]{new Integer(platform), new Integer(result)}, this, changeQuickRedirect, false, "3728a6e78c5e9d8e8284f3307007759b", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{new Integer(platform), new Integer(result)}, this, changeQuickRedirect, false, "3728a6e78c5e9d8e8284f3307007759b", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
                    } else if (result == 2) {
                        ShareAnalytics.logShareWithChannel(activity, shareParams, ShareBridge.this.convert2ShareBrideChannel(platform));
                    } else if (result == 3) {
                        ShareAnalytics.logShare(activity, shareParams);
                    }
                }
            });
            return;
        }
        // Reached only for unsupported channels: logs with the unconverted channel, then shows a
        // short toast.
        ShareAnalytics.logShareWithChannel(activity, shareParams, channel);
        Toast.makeText(activity, "不支持该分享渠道!", 0).show();
    }

    // Maps a bridge channel to the share library's platform id
    private int convertChannel(int channel) {
        // Any channel other than 1, 3, 4 and 5 yields -1, which share() uses to choose between
        // sharing and the unsupported-channel toast.
        if (PatchProxy.isSupport(new Object[]{new Integer(channel)}, this, changeQuickRedirect, false, "b30585c2ada1f435b6c9d33b0dd3d1fe", 4611686018427387904L, new Class[]{Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(channel)}, this, changeQuickRedirect, false, "b30585c2ada1f435b6c9d33b0dd3d1fe", new Class[]{Integer.TYPE}, Integer.TYPE)).intValue();
        }
        // The table is 1 to 2, 3 to 1, 4 to 4 and 5 to 3, and on these four values it is the exact
        // inverse of convert2ShareBrideChannel.
        if (channel == 1) {
            return 2;
        }
        if (channel == 3) {
            return 1;
        }
        if (channel == 4) {
            return 4;
        }
        if (channel == 5) {
            return 3;
        }
        return -1;
    }

    // Maps a share library platform id back to the bridge channel
    private int convert2ShareBrideChannel(int channel) {
        // Called only from the ResultCallback handlers to turn a library platform id into a bridge
        // channel for logging; unknown ids become -1.
        if (PatchProxy.isSupport(new Object[]{new Integer(channel)}, this, changeQuickRedirect, false, "f77e9c5e781e8a527178718ae12e11eb", 4611686018427387904L, new Class[]{Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(channel)}, this, changeQuickRedirect, false, "f77e9c5e781e8a527178718ae12e11eb", new Class[]{Integer.TYPE}, Integer.TYPE)).intValue();
        }
        // Example: platform 2 gives channel 1, and convertChannel(1) gives 2 again, so a round
        // trip keeps the channel.
        if (channel == 2) {
            return 1;
        }
        if (channel == 1) {
            return 3;
        }
        if (channel == 4) {
            return 4;
        }
        if (channel == 3) {
            return 5;
        }
        return -1;
    }

    /**
     * Needs no setup; nothing in this class reads the context.
     */
    @Override // com.drarevel.android.service.share.IShareBridge
    public void init(Context context) {
    }

    /**
     * Returns the static set itself rather than a copy, so every caller shares one instance.
     */
    @Override // com.drarevel.android.service.share.IShareBridge
    public Set<Integer> getHostAppChannelSet() {
        return SUPPORT_CHANNEL_SET;
    }

    @Override // com.drarevel.android.service.share.IShareBridge
    public Set<Integer> getHostAppImageChannelSet() {
        return SUPPORT_IMAGE_CHANNEL_SET;
    }

    /**
     * No mini-program id is configured here, so an empty string is returned rather than null.
     */
    @Override // com.drarevel.android.service.share.IShareBridge
    public String getMiniProgramId() {
        return "";
    }

    /**
     * Builds the library's ShareContent from bridge ShareParams; shareParams must be non-null,
     * since its fields are read directly. For type 1 the text goes into content and retryCount is
     * set to 2. For any other type, the same content field becomes the url.
     */
    private ShareContent convertModel(ShareParams shareParams, int channel) {
        if (PatchProxy.isSupport(new Object[]{shareParams, new Integer(channel)}, this, changeQuickRedirect, false, "9a2f6c8df3468cb20ad354a995fbf2cc", 4611686018427387904L, new Class[]{ShareParams.class, Integer.TYPE}, ShareContent.class)) {
            return (ShareContent) PatchProxy.accessDispatch(new Object[]{shareParams, new Integer(channel)}, this, changeQuickRedirect, false, "9a2f6c8df3468cb20ad354a995fbf2cc", new Class[]{ShareParams.class, Integer.TYPE}, ShareContent.class);
        }
        ShareContent shareContent = new ShareContent();
        shareContent.title = shareParams.title;
        shareContent.imagePath = shareParams.imageUrl;
        // The link gains share=Android unless it already carries a share value.
        shareContent.siteUrl = appendChannelAndroid(shareParams.link);
        if (shareParams.type == 1) {
            shareContent.content = shareParams.content;
            shareContent.retryCount = 2;
        } else {
            shareContent.url = shareParams.content;
        }
        return shareContent;
    }

    /**
     * Returns an empty string for a null or empty url, and returns the url unchanged when its
     * share query parameter is non-empty. Otherwise it returns the url rebuilt with share=Android
     * appended. Example: a link ending in ?id=7 becomes one ending in ?id=7&share=Android, while a
     * link already carrying share=wx comes back as is.
     */
    private static String appendChannelAndroid(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, true, "07db5947337303600c5c9a34059705ac", 4611686018427387904L, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{url}, null, changeQuickRedirect, true, "07db5947337303600c5c9a34059705ac", new Class[]{String.class}, String.class);
        }
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        Uri uri = Uri.parse(url);
        String channel = uri.getQueryParameter("share");
        if (TextUtils.isEmpty(channel)) {
            return uri.buildUpon().appendQueryParameter("share", "Android").build().toString();
        }
        return url;
    }
}
